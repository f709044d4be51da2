/*
 * Shows a small popup list of playback speeds by a speed icon and applies the one picked.
 * showOrHideSpeedList toggles the popup and builds it lazily. Choosing an entry swaps the icon,
 * passes the float speed to the SetSpeed2SDK callback and closes the list. Each close path
 * notifies the DissmissTitleBar callback, and hideSpeedList closes the list from outside.
 */
package com.zalvarix.comes.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import androidx.core.content.ContextCompat;

import com.zalvarix.comes.R;
import com.zalvarix.comes.utils.DeviceUtils;

/**
 * 播放器 切换倍速类
 */

class PlaySpeedManager {
    private Context context;
    private ListPopupWindow playSpeedlpw;

    /**
     * Three parallel arrays indexed by list position: position 2 gives label 1.2X, icon speed_12
     * and speed 1.2F, so they must keep the same length and order.
     */
    private final float[] playSpeeds = {0.7F, 1.0F, 1.2F, 1.5F};
    private final String[] playSpeedStrs = {"0.7X", "1.0X", "1.2X", "1.5X"};
    private final Integer[] playSpeedImg = {
            R.mipmap.speed_07,
            R.mipmap.speed_10,
            R.mipmap.speed_12,
            R.mipmap.speed_15};
    private SetSpeed2SDK setSpeed2SDK;
    private DissmissTitleBar dissmissTitleBat;

    PlaySpeedManager(Context context, DissmissTitleBar dissmissTitleBat, SetSpeed2SDK setSpeed2SDK) {
        this.context = context;
        this.dissmissTitleBat = dissmissTitleBat;
        this.setSpeed2SDK = setSpeed2SDK;
    }

    void hideSpeedList() {
        if (playSpeedlpw != null && playSpeedlpw.isShowing()) {
            playSpeedlpw.dismiss();
            // Nulling the field makes the next showOrHideSpeedList build a fresh popup whose
            // listeners capture that call's ivSpeed.
            playSpeedlpw = null;
            if (dissmissTitleBat != null)
                dissmissTitleBat.dissmissTitleBat();
        }
    }

    void showOrHideSpeedList(View viewInPhone, ImageView ivSpeed) {
        if (playSpeedlpw != null && playSpeedlpw.isShowing()) {
            playSpeedlpw.dismiss();
            playSpeedlpw = null;
            if (dissmissTitleBat != null)
                dissmissTitleBat.dissmissTitleBat();
            return;
        }
        // After a dismiss by touch outside, only the dismiss listener runs, so this field stays
        // non-null and the old popup is reused with the ivSpeed captured when it was built.
        if (playSpeedlpw == null) {
            playSpeedlpw = new ListPopupWindow(context);
            playSpeedlpw.setAdapter(new ArrayAdapter<>(context, R.layout.speed_popup_window_item, R.id.list_pop_item, playSpeedStrs));
            playSpeedlpw.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                Drawable drawable = ContextCompat.getDrawable(context, playSpeedImg[position]);
                ivSpeed.setImageDrawable(drawable);
                if (null != setSpeed2SDK) {
                    setSpeed2SDK.setSpeed2SDK(playSpeeds[position]);
                }
                playSpeedlpw.dismiss();
                playSpeedlpw = null;
                if (dissmissTitleBat != null)
                    dissmissTitleBat.dissmissTitleBat();

            });

            playSpeedlpw.setOnDismissListener(() -> {
                if (dissmissTitleBat != null)
                    dissmissTitleBat.dissmissTitleBat();
            });
            playSpeedlpw.setBackgroundDrawable(null);
        }
        int width = DeviceUtils.dp2px(context, 100.0F);
        int height = DeviceUtils.dp2px(context, 150.0F);
        if(viewInPhone!=null) {
            playSpeedlpw.setAnchorView(viewInPhone);
            // Negative offsets move the popup up by its own height and center it on the anchor:
            // with width 300 px and a 60 px anchor, the horizontal offset is -((300 - 60) / 2) =
            // -120.
            playSpeedlpw.setVerticalOffset(-height);
            playSpeedlpw.setHorizontalOffset(-((width - viewInPhone.getWidth()) / 2));
        }
        playSpeedlpw.setModal(true);
        playSpeedlpw.setWidth(width);
        playSpeedlpw.setHeight(height);
        playSpeedlpw.show();
    }

    public interface SetSpeed2SDK {
        void setSpeed2SDK(float speed);
    }

    public interface DissmissTitleBar {
        void dissmissTitleBat();
    }
}
