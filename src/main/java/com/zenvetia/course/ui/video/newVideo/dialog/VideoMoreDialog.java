/*
 * Shows a dialog with feedback and change-line entries, laid out as a bottom sheet or a right-side
 * panel. onCreate inflates the layout, binds the views, sizes the window from the orientation
 * given to the constructor, and wires both entries to onClick. onClick forwards the tap to the
 * optional VideoLinesListener and then cancels the dialog. The listener is read only when an entry
 * is tapped, so it can be set at any time before a click.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

/**
 * Description: 视频界面更多操作
 **/

public class VideoMoreDialog extends Dialog implements View.OnClickListener {

    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;
    /**
     * Compared only with VERTICAL, so any other value, not just HORIZONTAL, gets the side-panel
     * layout.
     */
    private int orientation;

    private Context context;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_change_line)
    TextView tvChangeLine;

    /**
     * When false, onCreate hides the change-line entry, so only feedback can be tapped.
     */
    private boolean isGensee = true;

    private VideoLinesListener listener;

    public VideoMoreDialog(@NonNull Context context, @StyleRes int themeResId, int orientation, boolean isGensee) {
        super(context, themeResId);
        this.orientation = orientation;
        this.context = context;
        this.isGensee = isGensee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_more);
        // Binding must follow setContentView so the views exist, and must precede setOrientation
        // and setListeners, which dereference rootView and the text views.
        ButterKnife.bind(this);
        setOrientation();
        setListeners();
        if (!isGensee) {
            tvChangeLine.setVisibility(View.GONE);
        }
    }

    private void setOrientation() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // If the window has no attributes, no gravity, size or background is applied and the theme
        // defaults stay.
        if (lp != null) {
            //横竖屏不同的样式设置
            if (orientation == VERTICAL) {
                window.setGravity(Gravity.BOTTOM);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                rootView.setBackgroundResource(R.drawable.top_radius_4_white);
            } else {
                window.setGravity(Gravity.RIGHT);
                // A fixed panel 210dp wide, converted to pixels for this context, with height set
                // to fill the screen.
                lp.width = (int) Utils.dip2px(context, 210.0F);
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                rootView.setBackgroundResource(R.drawable.left_radius_4_white);
            }
        }
    }

    private void setListeners() {
        tvFeedback.setOnClickListener(this);
        tvChangeLine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_feedback) {
            if (listener != null) {
                listener.onFeedback();
            }
            // Cancels whether or not a listener is set, so a tap on either entry always closes the
            // dialog.
            cancel();

        } else if (i == R.id.tv_change_line) {
            if (listener != null) {
                listener.onChangeLines();
            }
            cancel();
        }
    }

    public void setVideoLinesListener(VideoLinesListener listener) {
        this.listener = listener;
    }
}
