/*
 * Shows a playback-speed picker as a popup list above an anchor view and reports the chosen speed
 * through SetSpeed2SDK. The popup is built lazily on first show. It is set to null whenever code
 * dismisses it, so the next show rebuilds it. Each close path, and the popup's own dismiss
 * listener, calls back through DissmissTitleBar.
 */
package com.zalvarix.comes.live.playback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import androidx.core.content.ContextCompat;

import com.zalvarix.comes.R;
import com.zalrerex.cloudlive.util.DimensionUtils;

public class PlaySpeedManager {
    private Context context;
    private ListPopupWindow playSpeedlpw;
    /**
     * The three arrays are parallel and indexed by list position: position 2 gives 1.2f, "1.2X"
     * and speed_12, so they must keep the same length and order.
     */
    private final float playSpeeds[] = {
            0.7f,1.0f, 1.2f,1.5f
    };
    private final String playSpeedStrs[] = {
            "0.7X","1.0X", "1.2X", "1.5X"
    };
    private final Integer playSpeedImg[] = {
            R.mipmap.speed_07,R.mipmap.speed_10, R.mipmap.speed_12, R.mipmap.speed_15
    };
    private DissmissTitleBar dissmissTitleBat;
    private SetSpeed2SDK setSpeed2SDK;

    public PlaySpeedManager(Context context, DissmissTitleBar dissmissTitleBat, SetSpeed2SDK setSpeed2SDK) {
        this.context = context;
        this.dissmissTitleBat = dissmissTitleBat;
        this.setSpeed2SDK = setSpeed2SDK;
    }

    public void hideSpeedList() {
        // Does nothing when no popup exists or it is not on screen.
        if (playSpeedlpw == null || !playSpeedlpw.isShowing()) {
            return;
        }
        playSpeedlpw.dismiss();
        playSpeedlpw = null;
        if (dissmissTitleBat != null) {
            dissmissTitleBat.dissmissTitleBat();
        }
    }

    public void showOrHideSpeedList(View anchor,final ImageView imView) {
        // Works as a toggle: a visible popup is closed and nothing new is shown.
        if (playSpeedlpw != null && playSpeedlpw.isShowing()) {
            playSpeedlpw.dismiss();
            playSpeedlpw = null;
            if (dissmissTitleBat != null) {
                dissmissTitleBat.dissmissTitleBat();
            }
            return;
        } else if (playSpeedlpw == null) {
            playSpeedlpw = new ListPopupWindow(context);
            playSpeedlpw.setAdapter(new ArrayAdapter<>(context, R.layout.speed_popup_window_item, R.id.list_pop_item, playSpeedStrs));
            playSpeedlpw.setOnItemClickListener((parent, view, position, id) -> {
                Drawable drawable = ContextCompat.getDrawable(context, playSpeedImg[position]);
                imView.setImageDrawable(drawable);
                if (setSpeed2SDK != null) {
                    setSpeed2SDK.setSpeed2SDK(playSpeeds[position] );
                }
                playSpeedlpw.dismiss();
                playSpeedlpw = null;
                if (dissmissTitleBat != null) {
                    dissmissTitleBat.dissmissTitleBat();
                }

            });
            playSpeedlpw.setOnDismissListener(() -> {
                if (dissmissTitleBat != null) {
                    dissmissTitleBat.dissmissTitleBat();
                }
            });
            playSpeedlpw.setBackgroundDrawable(null);
        }
        int w = DimensionUtils.dip2px(context, 100);
        int h = DimensionUtils.dip2px(context, 150);

        // The vertical offset lifts the popup by its own height. The horizontal offset centres it
        // on the anchor: with w at 300 px and an anchor 100 px wide, the offset is -(300-100)/2 =
        // -100.
        if (anchor != null) {
            playSpeedlpw.setAnchorView(anchor);
            playSpeedlpw.setVerticalOffset(-h);
            playSpeedlpw.setHorizontalOffset(-(w - anchor.getWidth())/2);
        }
        playSpeedlpw.setModal(true);
        playSpeedlpw.setWidth(w);
        playSpeedlpw.setHeight(h);
        playSpeedlpw.show();
    }

    public interface  DissmissTitleBar{
        void dissmissTitleBat();
    }

    public interface  SetSpeed2SDK{
        void setSpeed2SDK(float speed);
    }

}
