/*
 * Presents four playback-speed rows and reports the chosen one to a VideoLinesListener as an index
 * from 0 to 3. onCreate sets the layout, binds views through ButterKnife, sizes the window by
 * orientation, gathers the row views into parallel arrays and wires clicks. It then highlights the
 * row given by getSpeed. A row click highlights that row, records a statistic, toasts the speed
 * and notifies the listener if one is set. It then cancels and asks the hosting
 * NewVideoOnliveActivity to close its more-operation panels.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

public class VideoSpeedPlayDialog extends OutsideClickDialog implements View.OnClickListener {

    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;
    /**
     * Row count. ivLines and tvLines are sized by it, and indices 0 to 3 match rows 01 to 04.
     */
    private static final int SPEED = 4;


    private int orientation;
    /**
     * Row index highlighted at creation. A value outside 0 to 3 matches no row, so every row stays
     * unhighlighted.
     */
    private int getSpeed;
    /**
     * Cast to NewVideoOnliveActivity on most clicks and on outside touches, so it must be that
     * activity.
     */
    private Context context;
    /**
     * Chooses the statistics label: freeclass when true, replaypage otherwise.
     */
    private boolean isFreevide;

    /**
     * This field and the other bound fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.iv_line_01)
    ImageView ivLine01;
    @BindView(R.id.tv_line_01)
    TextView tvLine01;
    @BindView(R.id.ll_line_01)
    RelativeLayout llLine01;
    @BindView(R.id.iv_line_02)
    ImageView ivLine02;
    @BindView(R.id.tv_line_02)
    TextView tvLine02;
    @BindView(R.id.ll_line_02)
    RelativeLayout llLine02;
    @BindView(R.id.iv_line_03)
    ImageView ivLine03;
    @BindView(R.id.tv_line_03)
    TextView tvLine03;
    @BindView(R.id.ll_line_03)
    RelativeLayout llLine03;
    @BindView(R.id.iv_line_04)
    ImageView ivLine04;
    @BindView(R.id.tv_line_04)
    TextView tvLine04;
    @BindView(R.id.ll_line_04)
    RelativeLayout llLine04;
    @BindView(R.id.dialog_back)
    ImageView ivBack;
    @BindView(R.id.iv_more_operation_speed)
    ImageView ivMoreOperation;

    /**
     * Parallel arrays filled by initDatas. Index i holds the marker image and the label of row
     * i+1.
     */
    private ImageView[] ivLines;
    private TextView[] tvLines;


    /**
     * Optional; while it is null, row clicks skip the callback.
     */
    private VideoLinesListener listener;

    public VideoSpeedPlayDialog(@NonNull Context context, int themeResId, int orientation,int getSpeed,boolean isFreevide) {
        super(context, themeResId);
        this.context = context;
        this.orientation = orientation;
        this.getSpeed = getSpeed;
        this.isFreevide = isFreevide;

    }

    /**
     * Same window sizing as the screen-setting dialog: bottom, full width and 400 dp in portrait,
     * otherwise right, 237 dp and full height. ivMoreOperation is hidden in both branches, so it
     * must already be bound.
     */
    public void setOrientation() {
        Window window = this.getWindow();
        WindowManager.LayoutParams windowManagerLayoutParams;
        windowManagerLayoutParams = window.getAttributes();
        if (windowManagerLayoutParams != null) {
            if (orientation == VERTICAL) {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                windowManagerLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                windowManagerLayoutParams.height = (int) (Utils.dip2px(context, 400));
                window.setAttributes(windowManagerLayoutParams);
                ivMoreOperation.setVisibility(View.GONE);

            } else {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                windowManagerLayoutParams.width = (int) (Utils.dip2px(context, 237));
                windowManagerLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowManagerLayoutParams);
                ivMoreOperation.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Only stores the value; the window changes when setOrientation() runs next.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_speed_play);
        // Binding must precede setOrientation and initDatas, both of which read the bound fields.
        ButterKnife.bind(this);
        setOrientation();
        initDatas();
        setListeners();
        // Runs last because it indexes the arrays that initDatas fills.
        updateLines(getSpeed);
    }



    private void initDatas() {
        ivLines = new ImageView[SPEED];
        ivLines[0] = ivLine01;
        ivLines[1] = ivLine02;
        ivLines[2] = ivLine03;
        ivLines[3] = ivLine04;

        tvLines = new TextView[SPEED];
        tvLines[0] = tvLine01;
        tvLines[1] = tvLine02;
        tvLines[2] = tvLine03;
        tvLines[3] = tvLine04;
    }

    private void setListeners() {
        llLine01.setOnClickListener(this);
        llLine02.setOnClickListener(this);
        llLine03.setOnClickListener(this);
        llLine04.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMoreOperation.setOnClickListener(this);
    }

    // 点击弹窗外部时关闭更多操作面板
    @Override
    protected void onTouchOutside() {
        ((NewVideoOnliveActivity)context).closeMoreOperationLand();
        ((NewVideoOnliveActivity)context).closeMoreOperationFragment();
    }

    /**
     * Each row passes its own index to updateLines and the listener: row 01 gives 0 at normal
     * speed, 02 gives 1 at 1.25x, 03 gives 2 at 1.5x, and 04 gives 3 at 2x.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_line_01) {
            updateLines(0);
            if (isFreevide) {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "freeclass");
            } else {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "replaypage");
            }
            ToastManager.showText(context, "正常速度播放");

            // The listener receives the index, not a multiplier; mapping index to rate is left to
            // the listener.
            if (listener != null) {
                listener.onSelectedSpeed(0);
            }
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();


        } else if (i == R.id.ll_line_02) {
            if (isFreevide) {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "freeclass");
            } else {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "replaypage");
            }
            updateLines(1);
            ToastManager.showText(context, "1.25倍速度播放");
            if (listener != null) {
                listener.onSelectedSpeed(1);
            }
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();


        } else if (i == R.id.ll_line_03) {
            if (isFreevide) {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "freeclass");
            } else {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "replaypage");
            }
            ToastManager.showText(context, "1.5倍速度播放");
            updateLines(2);
            if (listener != null) {
                listener.onSelectedSpeed(2);
            }
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();


        } else if (i == R.id.ll_line_04) {
            if (isFreevide) {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "freeclass");
            } else {
                UserActionStatisticUtil.recordAction(context, "click_videospeed_choose", "replaypage");
            }
            ToastManager.showText(context, "2倍速度播放");
            updateLines(3);
            if (listener != null) {
                listener.onSelectedSpeed(3);
            }
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();

        } else if (i == R.id.dialog_back) {
            // Back only cancels and leaves the activity's panels open, unlike every other branch
            // here.
            cancel();

        } else if (i == R.id.iv_more_operation_speed) {
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();

        }
    }


    /**
     * Shows the marker and the first color only on the row equal to pisition, and resets the other
     * rows. For example, pisition 2 shows ivLine03, colors tvLine03 and hides the other three
     * markers.
     */
    private void updateLines(int pisition) {
        for (int index = 0; index < SPEED; index++) {
            if (pisition == index) {
                ivLines[index].setVisibility(View.VISIBLE);
                tvLines[index].setTextColor(Color.parseColor("#CE0000"));

            } else {
                ivLines[index].setVisibility(View.GONE);
                tvLines[index].setTextColor(Color.parseColor("#323232"));
            }
        }
    }


    /**
     * Replaces any earlier listener, and null stops callbacks. Since it is read only on click, it
     * can be set before or after the dialog is shown.
     */
    public void setVideoLinesListener(VideoLinesListener listener) {
        this.listener = listener;
    }

}
