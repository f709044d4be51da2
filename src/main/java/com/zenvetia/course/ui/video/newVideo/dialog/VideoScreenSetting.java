/*
 * Shows a settings panel over the video page that toggles the teacher video and the chat window,
 * and switches which source fills the main screen. Three public static flags hold that state
 * across dialog instances. initView reads the flags to pick icons and label text, and the click
 * handlers flip them before calling matching methods on the hosting NewVideoOnliveActivity.
 * onCreate inflates the binding, sizes the window by orientation, then fills the views and wires
 * listeners. Every toggle ends by cancelling the dialog and asking the activity to close its
 * more-operation panels.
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
import android.widget.LinearLayout;

import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.DialogVideoScreenBinding;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

/**
 * Every handler casts the stored Context to NewVideoOnliveActivity, so the dialog must be built
 * with that activity or a click throws ClassCastException.
 */
public class VideoScreenSetting extends OutsideClickDialog implements View.OnClickListener {

    /**老师的视频是否显示(直播)*/
    public static boolean isTeacherShow = true;
    //聊天窗口是否出现
    public static boolean isChatShow = true;
    //主屏显示课件
    public static boolean pptShowOnMainVideo = true;


    /**
     * Assigned in onCreate; setOrientation and initView both read its views, so neither may run
     * before the inflation there.
     */
    private DialogVideoScreenBinding binding;

    /**
     * setOrientation compares only against VERTICAL, so any other value, HORIZONTAL included,
     * takes the side-panel layout.
     */
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;

    private int orientation;
    private int supplier = -1;
    private Context mContext;
    /**
     * isOnlive and isFreeVideo are read only to pick the statistics label when the main-screen
     * mode is switched.
     */
    private boolean isOnlive,isMakeMiess,isFreeVideo;

    public VideoScreenSetting(@NonNull Context context, int themeResId, int orientation, int supplier, boolean isOnlive,boolean isMakeMiess,boolean isFreeVideo) {
        super(context, themeResId);
        this.mContext = context;
        this.orientation = orientation;
        this.supplier = supplier;
        this.isOnlive = isOnlive;
        this.isMakeMiess = isMakeMiess;
        this.isFreeVideo = isFreeVideo;

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation and setContentView must come first, because setOrientation hides, shows and
        // recolors rows through the binding.
        binding = DialogVideoScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setOrientation();
        // initView sets the icons and the label text, while registerListener wires the five click
        // targets to onClick.
        initView();
        registerListener();
        initData();
    }

    private void initData() {

    }

    private void registerListener() {
        binding.dialogBack.setOnClickListener(this);
        binding.ivMoreOperationChangeline.setOnClickListener(this);
        binding.ivCloseChat.setOnClickListener(this);
        binding.tvChangeTeacherVideo.setOnClickListener(this);
        binding.ivChangeTeacherVideo.setOnClickListener(this);


    }

    private void initView() {

            // The icons mirror the static flags, so a newly opened dialog shows the state an
            // earlier one left behind. The drawable ending in 1 marks the on state.
            if (isTeacherShow) {
                binding.ivCloseTeacherVideo.setImageResource(R.drawable.iv_close_teacher_video1);
            } else {
                binding.ivCloseTeacherVideo.setImageResource(R.drawable.iv_close_teacher_video);

            }


            // The chat toggle reuses the same pair of drawables as the teacher toggle, with the
            // same on/off meaning.
            if (isChatShow) {
                binding.ivCloseChat.setImageResource(R.drawable.iv_close_teacher_video1);
            } else {
                binding.ivCloseChat.setImageResource(R.drawable.iv_close_teacher_video);

            }

        // The label follows pptShowOnMainVideo, which the main-screen branch of onClick flips.
        if (pptShowOnMainVideo) {
            binding.tvMainVideo.setText("主屏显示课件");
            } else {
            binding.tvMainVideo.setText("主屏显示老师");
        }
        }


    /**
     * Portrait (VERTICAL) docks the window at the bottom, full width and 400 dp tall. Any other
     * orientation docks it at the right, 237 dp wide and full height. Both use the rightInRightOut
     * animation.
     */
    public void setOrientation() {
        Window window = this.getWindow();
        WindowManager.LayoutParams windowManagerLayoutParams;
        windowManagerLayoutParams = window.getAttributes();
        // If the window has no attributes, all sizing is skipped, and so is the row and listener
        // setup below.
        if (windowManagerLayoutParams != null) {
            if (orientation == VERTICAL) {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                windowManagerLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                windowManagerLayoutParams.height = (int) (Utils.dip2px(mContext, 400));
                window.setAttributes(windowManagerLayoutParams);
                // In portrait the chat row is hidden and the teacher toggle gets a click listener.
                // Landscape shows the chat row, sets the teacher label to the second color and
                // removes that listener, so the teacher video toggles only in portrait.
                binding.rlCloseChat.setVisibility(View.GONE);
                binding.ivMoreOperationChangeline.setVisibility(View.GONE);
                binding.itvCloseTeacherVideo.setTextColor(Color.parseColor("#323232"));
                // The teacher icon is handled here rather than in onClick, because
                // registerListener never registers ivCloseTeacherVideo.
                binding.ivCloseTeacherVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips isTeacherShow and tells the activity to hide or show the teacher
                        // video. It then swaps the icon, toasts, cancels, and closes the
                        // activity's more-operation panels.
                        if (isTeacherShow) {
                            isTeacherShow = false;
                            ((NewVideoOnliveActivity) mContext).closeTeacherView();
                            binding.ivCloseTeacherVideo.setImageResource(R.drawable.iv_close_teacher_video);
                            ToastManager.showText(mContext,"已关闭");
                            cancel();
                            ((NewVideoOnliveActivity) mContext).closeMoreOperationLand();
                            ((NewVideoOnliveActivity) mContext).closeMoreOperationFragment();
                        } else {
                            isTeacherShow = true;
                            ((NewVideoOnliveActivity) mContext).openVideoView();
                            binding.ivCloseTeacherVideo.setImageResource(R.drawable.iv_close_teacher_video1);
                            ToastManager.showText(mContext,"已打开");
                            cancel();
                            ((NewVideoOnliveActivity) mContext).closeMoreOperationLand();
                            ((NewVideoOnliveActivity) mContext).closeMoreOperationFragment();
                        }

                    }
                });


            } else {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                windowManagerLayoutParams.width = (int) (Utils.dip2px(mContext, 237));
                windowManagerLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowManagerLayoutParams);
                binding.rlCloseChat.setVisibility(View.VISIBLE);
                binding.ivMoreOperationChangeline.setVisibility(View.GONE);
                binding.itvCloseTeacherVideo.setTextColor(Color.parseColor("#CCCCCC"));
                // Clearing the listener also drops one that an earlier portrait call on this
                // instance may have attached.
                binding.ivCloseTeacherVideo.setOnClickListener(null);

            }
        }

    }

    /**
     * Only stores the value; the window is laid out again only when setOrientation() next runs, as
     * onCreate does.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    // 点击弹窗外部时关闭更多操作面板
    @Override
    protected void onTouchOutside() {
        ((NewVideoOnliveActivity)mContext).closeMoreOperationLand();
        ((NewVideoOnliveActivity)mContext).closeMoreOperationFragment();
    }

    /**
     * Dispatches on the view id. dialog_back only cancels. Every other branch also closes the
     * activity's more-operation panels after cancelling.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_back) {
            cancel();

        } else if (id == R.id.iv_more_operation_changeline) {
            cancel();
            ((NewVideoOnliveActivity) mContext).closeMoreOperationLand();
            ((NewVideoOnliveActivity) mContext).closeMoreOperationFragment();


        }else if (id==R.id.iv_close_chat) {
            // Flips isChatShow and calls closeChatView or openChatView on the activity. The icon
            // and toast follow the new state.
            if (isChatShow) {
                isChatShow = false;
                ((NewVideoOnliveActivity) mContext).closeChatView();
                binding.ivCloseChat.setImageResource(R.drawable.iv_close_teacher_video);
                ToastManager.showText(mContext,"已关闭");
                cancel();
                ((NewVideoOnliveActivity) mContext).closeMoreOperationLand();
                ((NewVideoOnliveActivity) mContext).closeMoreOperationFragment();

            } else {
                isChatShow = true;
                ((NewVideoOnliveActivity) mContext).openChatView();
                binding.ivCloseChat.setImageResource(R.drawable.iv_close_teacher_video1);
                ToastManager.showText(mContext,"已打开");
                cancel();
                ((NewVideoOnliveActivity) mContext).closeMoreOperationLand();
                ((NewVideoOnliveActivity) mContext).closeMoreOperationFragment();

            }
        }else if (id == R.id.iv_change_teacher_video || id == R.id.tv_change_teacher_video){
            // Label precedence for the statistic: free class first, then live, otherwise replay.
            // With isFreeVideo and isOnlive both true, freeclass is recorded.
            if (isFreeVideo) {
                UserActionStatisticUtil.recordAction(mContext, "click_screen_mode", "freeclass");
            } else if (isOnlive) {
                UserActionStatisticUtil.recordAction(mContext, "click_screen_mode", "livepage");
            } else
                UserActionStatisticUtil.recordAction(mContext, "click_screen_mode", "replaypage");

            // Flipping the shared flag keeps the label shown by the next dialog in line with the
            // main-screen content switched below.
            pptShowOnMainVideo = !pptShowOnMainVideo;
            ((NewVideoOnliveActivity) mContext).switchMainFloat();
            ToastManager.showText(mContext,"切换成功");
                cancel();
            ((NewVideoOnliveActivity) mContext).closeMoreOperationLand();
            ((NewVideoOnliveActivity) mContext).closeMoreOperationFragment();

            }
        }


    }
