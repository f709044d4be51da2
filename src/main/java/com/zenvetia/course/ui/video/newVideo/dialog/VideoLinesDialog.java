/*
 * Lets the user pick one of three playback lines. Each row shows an icon and a text color that
 * mark the selected line. The constructor stores the starting line and playback context. onCreate
 * binds views with ButterKnife, sizes the window, fills the icon and text arrays, wires clicks and
 * highlights the starting line. A row click highlights that line, records a statistic tagged by
 * page type, reports the 0-based index to the listener, cancels the dialog and asks the host
 * activity to close its more-operation panels.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

/**
 * {选择线路类 dialog}
 */
public class VideoLinesDialog extends OutsideClickDialog implements View.OnClickListener {

    public static final int VERTICAL = 0;//竖屏
    public static final int HORIZONTAL=1;//横屏

    /**
     * Must match the three rows bound below and the array entries filled in initDatas, because
     * updateLines indexes both arrays from 0 to LINES-1.
     */
    private static final int LINES = 3;//此数字表示线路个数

    private Context context;

    @BindView(R.id.dialog_back)
    ImageView ivBack;
    @BindView(R.id.iv_more_operation_changeline)
    ImageView ivMoreOperation;
    @BindView(R.id.ll_line_01)
    RelativeLayout llLine01;
    @BindView(R.id.ll_line_02)
    RelativeLayout llLine02;
    @BindView(R.id.ll_line_03)
    RelativeLayout llLine03;
    @BindView(R.id.tv_line_01)
    TextView tvLine01;
    @BindView(R.id.tv_line_02)
    TextView tvLine02;
    @BindView(R.id.tv_line_03)
    TextView tvLine03;
    @BindView(R.id.iv_line_01)
    ImageView ivLine01;
    @BindView(R.id.iv_line_02)
    ImageView ivLine02;
    @BindView(R.id.iv_line_03)
    ImageView ivLine03;

    private ImageView[] ivLines;
    private TextView[] tvLines;
    private VideoLinesListener listener;
    private int orientation;
    /**
     * 0-based index of the line highlighted when the dialog opens; a value outside 0..2 highlights
     * no row.
     */
    private int linePostion;
    /**
     * isfreeVideo takes precedence in statistics. When it is false, isOnlive chooses between the
     * live-page and replay-page tags.
     */
    private boolean isfreeVideo;
    private boolean isOnlive;

    public VideoLinesDialog(@NonNull Context context, @StyleRes int themeResId, int orientation, int currentPosition, boolean isfreeVideo, boolean isOnlive) {
        super(context, themeResId);
        this.orientation = orientation;
        this.context = context;
        this.linePostion=currentPosition;
        this.isfreeVideo = isfreeVideo;
        this.isOnlive = isOnlive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_lines);
        // Binding must come first, because setOrientation hides ivMoreOperation and updateLines
        // reads the arrays built from the bound views.
        ButterKnife.bind(this);
        setOrientation();
        initDatas();
        setListeners();
        updateLines(linePostion);
    }

    /**
     * Portrait docks the dialog at the bottom, full width and 400dp tall. Any other orientation
     * docks it on the right, 237dp wide and full height. The more-operation icon is hidden in both
     * cases.
     */
    public void setOrientation() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            if(orientation == VERTICAL){
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) Utils.dip2px(context,400);
                window.setAttributes(lp);
                ivMoreOperation.setVisibility(View.GONE);
            }else{
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                lp.width = (int) Utils.dip2px(context,237);
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                ivMoreOperation.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Only stores the value; setOrientation() has to run again for the window to change.
     */
    public void  setOrientation(int orientation){
        this.orientation = orientation;
    }

    private void initDatas() {
        ivLines = new ImageView[LINES];
        ivLines[0] = ivLine01;
        ivLines[1] = ivLine02;
        ivLines[2] = ivLine03;
        tvLines = new TextView[LINES];
        tvLines[0] = tvLine01;
        tvLines[1] = tvLine02;
        tvLines[2] = tvLine03;
    }

    private void setListeners() {
        llLine01.setOnClickListener(this);
        llLine02.setOnClickListener(this);
        llLine03.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMoreOperation.setOnClickListener(this);
    }

    /**
     * The three row branches differ only in their index. Tapping the second row, for example,
     * highlights index 1, records line number 2 under "freeclass", "livepage" or "replaypage", and
     * then calls onSelected(1).
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_line_01) {
            updateLines(0);
            if(isfreeVideo){
                UserActionStatisticUtil.recordAction(context, "click_line_choose", "freeclass", 1);
            }else{
                if(isOnlive){
                    UserActionStatisticUtil.recordAction(context, "click_line_choose", "livepage", 1);
                }else{
                    UserActionStatisticUtil.recordAction(context, "click_line_choose", "replaypage", 1);
                }

            }
            // The listener is optional; without one, a click only updates the highlight and closes
            // the dialog.
            if (listener != null)
                listener.onSelected(0);
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();
        } else if (i == R.id.ll_line_02) {
            updateLines(1);
            if(isfreeVideo){
                UserActionStatisticUtil.recordAction(context, "click_line_choose", "freeclass", 2);
            }else{
                if(isOnlive){
                    UserActionStatisticUtil.recordAction(context, "click_line_choose", "livepage", 2);
                }else{
                    UserActionStatisticUtil.recordAction(context, "click_line_choose", "replaypage", 2);
                }

            }
            if (listener != null)
                listener.onSelected(1);
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();

        } else if (i == R.id.ll_line_03) {
            updateLines(2);
            if(isfreeVideo){
                UserActionStatisticUtil.recordAction(context, "click_line_choose", "freeclass", 3);
            }else{
                if(isOnlive){
                    UserActionStatisticUtil.recordAction(context, "click_line_choose", "livepage", 3);
                }else{
                    UserActionStatisticUtil.recordAction(context, "click_line_choose", "replaypage", 3);
                }
            }
            if (listener != null)
                listener.onSelected(2);
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();
        }else if(i==R.id.dialog_back){
            cancel();
        }else if(i==R.id.iv_more_operation_changeline){
            cancel();
            ((NewVideoOnliveActivity)context).closeMoreOperationLand();
            ((NewVideoOnliveActivity)context).closeMoreOperationFragment();
        }
    }

    /**
     * Highlights exactly the row whose index equals line by showing its icon and using the
     * selected text color. Every other row hides its icon and gets the normal color.
     */
    private void updateLines(int line) {
        for (int i = 0; i < LINES; i++) {
            if (line == i) {
                ivLines[i].setVisibility(View.VISIBLE);
                tvLines[i].setTextColor(Color.parseColor("#CE0000"));
            } else {
                ivLines[i].setVisibility(View.GONE);
                tvLines[i].setTextColor(Color.parseColor("#323232"));
            }
        }
    }


    public void setVideoLinesListener(VideoLinesListener listener) {
        this.listener = listener;
    }

    /**
     * Touching outside the dialog asks the host activity to close both of its more-operation
     * panels.
     */
    @Override
    protected void onTouchOutside() {
        ((NewVideoOnliveActivity)context).closeMoreOperationLand();
        ((NewVideoOnliveActivity)context).closeMoreOperationFragment();

    }
}
