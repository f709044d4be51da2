/*
 * Shows a text watermark that jumps to a random spot inside its parent view at random intervals.
 * startShowWatermark creates the TextView once, attaches it if detached and starts the move loop
 * on the Handler; stopShowWatermark ends the loop and detaches the view. reShow moves it at once
 * while it is showing, and remove drops every queued callback on the Handler without detaching the
 * view.
 */
package com.zalvarix.comes.live;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WaterMakManager {

    private TextView tvWatermak;
    private boolean isShowWatermark = false;
    private Context context;

    /**
     * Each run places the view and then reposts itself; it stops rescheduling once the view has no
     * parent.
     */
    private final Runnable watermarkRandomPositionRun = new Runnable() {
        @Override
        public void run() {
            ViewGroup parent = (ViewGroup)tvWatermak.getParent();
            if(parent == null){
                return;
            }
            // Keeps the view fully inside the parent: a parent width of 1000 and a text width of
            // 200 give x in [0, 800).
            double x = new Double(Math.random() * (parent.getWidth() - tvWatermak.getWidth()));
            double y = new Double(Math.random() * (parent.getHeight() - tvWatermak.getHeight()));
            tvWatermak.setX((float)x);
            tvWatermak.setY((float)y);
            int delay = (int) (Math.random() * 12000) + 6000;//6秒变换一次水印位置，随机（0-12秒）+6秒，也就是6秒到18秒时间段变换一次
            handler.postDelayed(this, delay);
        }
    };

    private Handler handler;

    WaterMakManager(Context context){
        handler = new Handler();
        this.context = context;
    }

    void reShow(){
        if(isShowWatermark){
            handler.removeCallbacks(watermarkRandomPositionRun);
            handler.post(watermarkRandomPositionRun);
        }
    }

    public void remove(){
        handler.removeCallbacksAndMessages(null);
    }

    public void startShowWatermark(ViewGroup parent, String text){
        ensureWatermak();
        tvWatermak.setText(text);
        // Attaching only when detached lets repeated starts just update the text.
        if(tvWatermak.getParent() == null){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            parent.addView(tvWatermak, layoutParams);
        }
        isShowWatermark = true;
        // Removing first keeps one move loop queued across repeated starts.
        handler.removeCallbacks(watermarkRandomPositionRun);
        handler.post(watermarkRandomPositionRun);
    }

    public void stopShowWatermark(){
        isShowWatermark = false;
        handler.removeCallbacks(watermarkRandomPositionRun);
        if(tvWatermak == null || tvWatermak.getParent() == null){
            return;
        }
        ViewGroup parent = (ViewGroup)tvWatermak.getParent();
        parent.removeView(tvWatermak);
    }

    private void ensureWatermak(){
        if(tvWatermak == null){
            tvWatermak = new TextView(context);
            // White at alpha 0x66, about 40% opaque, with a black shadow so the text stays visible
            // on bright frames.
            tvWatermak.setTextColor(0x66ffffff);
            tvWatermak.setShadowLayer(10, 0, 0, Color.BLACK);
        }
    }
}
