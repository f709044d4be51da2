/*
 * Shows a "more operations" panel over the hosting video activity: a tinted mask, plus a
 * scrollable block of items (exam, teacher comment, gift or speed, screen, line, feedback, brief,
 * anchor), each an icon and a label. Three flags come from the fragment arguments in onAttach. The
 * host's setters store further state and, once the binding exists, recolor or hide items at once;
 * initView applies whatever was stored when the view is built. Rotation moves the block to the
 * right edge (210dp wide) in landscape or to the bottom in portrait. Taps go through onClick to
 * the activity, SendMessageInterface or VideoLinesListener, most of them gated by successOpen and
 * logged with a page tag.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.FragmentNewVideoMoreOperationBinding;
import com.zenvetia.course.ui.video.SendMessageInterface;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoEvaluationDilaog;
import com.zenvetia.course.ui.video.newVideo.dialog.VideoLinesListener;

/**
 * Handles taps on each item's icon and label; the host wires it up through the setters below and
 * closes it through the mask tap.
 */
public class NewVideoMoreOperationFragment extends Fragment implements View.OnClickListener{
    private Context mContext;
    /**
     * Set by casting the attached context, so the fragment can only live in a
     * NewVideoOnliveActivity; any other host throws ClassCastException in onAttach.
     */
    private NewVideoOnliveActivity act;
    private FragmentNewVideoMoreOperationBinding binding;

    //true 表示各功能项可点击
    private boolean successOpen;
    /**
     * True hides the change-line item. Written by setLineVisible and applied again in initView, so
     * the value survives a call made before the view exists.
     */
    private boolean lineVisibleisGone;
    /**
     * Written by setGiftViewVisible. In live mode it picks the gift label color, and on tap it
     * decides between opening the gift layout and showing a toast.
     */
    private boolean liveStatus;
    /**
     * Only picks the exam label color: in initView when isPoint is false, and directly in
     * setTeacherSendSforQuizzes.
     */
    private boolean teacherSendSforQuizzes;

    /**
     * Read from the "videoIsPoint" argument. When true, the gift item becomes a speed switch and
     * click statistics use the replaypage tag.
     */
    private boolean isPoint;
    /**
     * Read from the "videoIsFreeVideo" argument. When true, exam and teacher-comment items are
     * hidden, the portrait height drops to 341dp and statistics use the freeclass tag.
     */
    private boolean isFreeVideo;
    /**
     * Read from the "isMakeMissed" argument. When true, the exam item and the landscape anchor
     * item are kept hidden.
     */
    private boolean isMakeMissed;

    private VideoEvaluationDilaog videoEvaluationDilaog;
    private VideoLinesListener videoLinesListener;
    private SendMessageInterface sendMessageInterface;
    /**
     * Must be set through setOrientation before the view is created, because initView reads it
     * once to choose the layout; after that only onConfigurationChanged updates it.
     */
    private boolean landOrPortraitStatus = true;      //true表示为竖屏状态

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Both mContext and act hold the same attached activity; the rest of the code uses the two
        // interchangeably.
        act = (NewVideoOnliveActivity) context;
        // Without arguments, isPoint, isFreeVideo and isMakeMissed all stay false, which is the
        // plain live-class layout.
        if (getArguments() != null) {
            isPoint = getArguments().getBoolean("videoIsPoint");
            isFreeVideo = getArguments().getBoolean("videoIsFreeVideo");
            isMakeMissed = getArguments().getBoolean("isMakeMissed");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the root to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_video_more_operation, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before registerListener so the layout and visibility are settled
        // before taps are accepted.
        getIntent();
        initView();
        registerListener();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //屏幕旋转时调用此方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the block is laid out first; then the activity is told the panel width of
        // 210, the same figure fitHorizontalScreen uses in dp.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            landOrPortraitStatus = false;
            fitHorizontalScreen();
            ((NewVideoOnliveActivity) mContext).setMoreOperationParamLandWhileOpen(210);
            // Brief is shown only for free videos, and anchor only for point videos that are
            // neither free nor make-missed. For example, isPoint=true, isFreeVideo=false,
            // isMakeMissed=false shows the anchor item.
            if (isFreeVideo) {
                binding.ivBriefMoreOpration.setVisibility(View.VISIBLE);
                binding.tvBriefMoreOpration.setVisibility(View.VISIBLE);
            }
            if (isPoint && !isFreeVideo && !isMakeMissed) {
                binding.ivAnchorMoreOpration.setVisibility(View.VISIBLE);
                binding.tvAnchorMoreOpration.setVisibility(View.VISIBLE);
            }
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            landOrPortraitStatus = true;
            fitPortraitScreen();
            if (isFreeVideo) {
                binding.ivBriefMoreOpration.setVisibility(View.GONE);
                binding.tvBriefMoreOpration.setVisibility(View.GONE);
            }
            binding.ivAnchorMoreOpration.setVisibility(View.GONE);
            binding.tvAnchorMoreOpration.setVisibility(View.GONE);
        }
    }

    //设置横屏状态的一些组件的属性
    public void fitHorizontalScreen(){
        //缩放ContentFather
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.slContentMoreOperation.getLayoutParams();
        // In landscape the block fills the full height, is 210dp wide and sits against the right
        // edge. addRule adds to the existing params, so rules set earlier stay in place.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = (int) Utils.dip2px(mContext,210);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.slContentMoreOperation.setLayoutParams(lp);

        binding.rlContentMoreOperation.setGravity(Gravity.CENTER_HORIZONTAL);

        //缩放无用的View
        RelativeLayout.LayoutParams lpNoUse = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The mask fills everything left of the content, so any tap beside the panel reaches the
        // mask's close handler.
        lpNoUse.addRule(RelativeLayout.LEFT_OF,R.id.rl_content_more_operation);
        binding.vNoUse.setLayoutParams(lpNoUse);

        //第一个itemView
        RelativeLayout.LayoutParams lpBrief = (RelativeLayout.LayoutParams) binding.ivBriefMoreOpration.getLayoutParams();
        // Every item gets the same 63dp left and 30dp top margin through Utils.dip2px. This
        // repeats setItemMargin's body with fixed values.
        lpBrief.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivBriefMoreOpration.setLayoutParams(lpBrief);
        //设置考试details
        RelativeLayout.LayoutParams lpExam = (RelativeLayout.LayoutParams) binding.ivExamMoreOpration.getLayoutParams();
        lpExam.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivExamMoreOpration.setLayoutParams(lpExam);
        //设置教师点评details
        RelativeLayout.LayoutParams lpTeacher = (RelativeLayout.LayoutParams) binding.ivCommentTeacherMoreOpration.getLayoutParams();
        lpTeacher.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivCommentTeacherMoreOpration.setLayoutParams(lpTeacher);

        //设置锚点
        RelativeLayout.LayoutParams lpAnchor = (RelativeLayout.LayoutParams) binding.ivAnchorMoreOpration.getLayoutParams();
        lpAnchor.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivAnchorMoreOpration.setLayoutParams(lpAnchor);

        //设置礼物details
        RelativeLayout.LayoutParams lpGift = (RelativeLayout.LayoutParams) binding.ivGiftMoreOpration.getLayoutParams();
        lpGift.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivGiftMoreOpration.setLayoutParams(lpGift);
        //设置屏幕details
        RelativeLayout.LayoutParams lpScreenSet = (RelativeLayout.LayoutParams) binding.ivScreenMoreOpration.getLayoutParams();
        lpScreenSet.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivScreenMoreOpration.setLayoutParams(lpScreenSet);

        //设置切换线路details
        RelativeLayout.LayoutParams lpChangeLine = (RelativeLayout.LayoutParams) binding.ivChangelineMoreOpration.getLayoutParams();
        lpChangeLine.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivChangelineMoreOpration.setLayoutParams(lpChangeLine);
        //设置反馈details
        RelativeLayout.LayoutParams lpFeedBack = (RelativeLayout.LayoutParams) binding.ivFeedbackMoreOpration.getLayoutParams();
        lpFeedBack.setMargins((int) Utils.dip2px(mContext,63),(int) Utils.dip2px(mContext,30),0,0);
        binding.ivFeedbackMoreOpration.setLayoutParams(lpFeedBack);
    }

    //设置竖屏状态的一些组件的属性
    public void fitPortraitScreen(){
        //缩放ContentFather
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.slContentMoreOperation.getLayoutParams();
        // Free videos get a 341dp block instead of 400dp, matching the height initView sets for
        // free videos in portrait.
        if (isFreeVideo){
            lp.height = (int) Utils.dip2px(mContext,341);
        }else {
            lp.height = (int) Utils.dip2px(mContext,400);
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.slContentMoreOperation.setLayoutParams(lp);
        binding.rlContentMoreOperation.setGravity(Gravity.CENTER_HORIZONTAL);

        //缩放无用的View
        RelativeLayout.LayoutParams lpNoUse = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // In portrait the mask fills the space above the block, so tapping above the panel closes
        // it.
        lpNoUse.addRule(RelativeLayout.ABOVE,R.id.rl_content_more_operation);
        binding.vNoUse.setLayoutParams(lpNoUse);

        //通知Activity切换为竖屏下的按钮样式
        ((NewVideoOnliveActivity) mContext).setMoreOperationButtonPor();
        // Portrait spacing is 40dp left and 40dp top, compared with 63/30 in landscape.
        setItemMargin(40,40);
    }

    //设置Item之间的距离（竖屏状态下需要重新计算）
    private void setItemMargin(int marginLeft,int marginTop){
        //第一个itemView
        RelativeLayout.LayoutParams lpBrief = (RelativeLayout.LayoutParams) binding.ivBriefMoreOpration.getLayoutParams();
        // Applies one left/top margin pair to all eight item icons; right and bottom margins are
        // reset to 0. Labels are not touched here.
        lpBrief.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivBriefMoreOpration.setLayoutParams(lpBrief);
        //设置考试details
        RelativeLayout.LayoutParams lpExam = (RelativeLayout.LayoutParams) binding.ivExamMoreOpration.getLayoutParams();
        lpExam.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivExamMoreOpration.setLayoutParams(lpExam);
        //设置教师点评details
        RelativeLayout.LayoutParams lpTeacher = (RelativeLayout.LayoutParams) binding.ivCommentTeacherMoreOpration.getLayoutParams();
        lpTeacher.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivCommentTeacherMoreOpration.setLayoutParams(lpTeacher);

        //设置锚点
        RelativeLayout.LayoutParams lpAnchor = (RelativeLayout.LayoutParams) binding.ivAnchorMoreOpration.getLayoutParams();
        lpAnchor.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivAnchorMoreOpration.setLayoutParams(lpAnchor);

        //设置礼物details
        RelativeLayout.LayoutParams lpGift = (RelativeLayout.LayoutParams) binding.ivGiftMoreOpration.getLayoutParams();
        lpGift.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivGiftMoreOpration.setLayoutParams(lpGift);
        //设置屏幕details
        RelativeLayout.LayoutParams lpScreenSet = (RelativeLayout.LayoutParams) binding.ivScreenMoreOpration.getLayoutParams();
        lpScreenSet.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivScreenMoreOpration.setLayoutParams(lpScreenSet);

        //设置切换线路details
        RelativeLayout.LayoutParams lpChangeLine = (RelativeLayout.LayoutParams) binding.ivChangelineMoreOpration.getLayoutParams();
        lpChangeLine.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivChangelineMoreOpration.setLayoutParams(lpChangeLine);
        //设置反馈details
        RelativeLayout.LayoutParams lpFeedBack = (RelativeLayout.LayoutParams) binding.ivFeedbackMoreOpration.getLayoutParams();
        lpFeedBack.setMargins((int) Utils.dip2px(mContext,marginLeft),(int) Utils.dip2px(mContext,marginTop),0,0);
        binding.ivFeedbackMoreOpration.setLayoutParams(lpFeedBack);
    }

    private void initData() {

    }

    private void registerListener() {
        // Tapping the mask closes the landscape panel state and then the fragment itself, in that
        // order, through the activity.
        binding.vNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.closeMoreOperationLand();
                act.closeMoreOperationFragment();
            }
        });
        // Setting even a null listener makes the view clickable, so taps on the panel background
        // are consumed instead of reaching views behind it.
        binding.rlContentMoreOperation.setOnClickListener(null);

        // Each item registers both its icon and its label so either one triggers the same onClick
        // branch. The exam label's binding is itv... while the others are tv....
        binding.ivExamMoreOpration.setOnClickListener(this);
        binding.itvExamMoreOpration.setOnClickListener(this);
        binding.ivCommentTeacherMoreOpration.setOnClickListener(this);
        binding.tvCommentTeacherMoreOpration.setOnClickListener(this);
        binding.ivGiftMoreOpration.setOnClickListener(this);
        binding.tvGiftMoreOpration.setOnClickListener(this);
        binding.ivScreenMoreOpration.setOnClickListener(this);
        binding.tvScreenMoreOpration.setOnClickListener(this);
        binding.ivChangelineMoreOpration.setOnClickListener(this);
        binding.tvChangelineMoreOpration.setOnClickListener(this);
        binding.ivFeedbackMoreOpration.setOnClickListener(this);
        binding.tvFeedbackMoreOpration.setOnClickListener(this);
        binding.ivBriefMoreOpration.setOnClickListener(this);
        binding.tvBriefMoreOpration.setOnClickListener(this);
        binding.ivAnchorMoreOpration.setOnClickListener(this);
        binding.tvAnchorMoreOpration.setOnClickListener(this);

    }

    private void initView() {
        //延迟设置遮罩的半透明背景
        binding.vNoUse.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.vNoUse.setBackgroundColor(Color.parseColor("#80000000"));
            }
        },300);

        //弄横屏/或者竖屏的布局
        if (!landOrPortraitStatus){
            fitHorizontalScreen();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((NewVideoOnliveActivity) mContext).setMoreOperationParamLandWhileOpen(210);
                }
            },300);
        }

        //点播逻辑
        if (isPoint){
            binding.tvGiftMoreOpration.setText("倍速切换");
            binding.ivGiftMoreOpration.setImageResource(R.drawable.new_video_icon_speed);
        } else {
            // In live mode the gift and exam labels use #666666 when enabled and #cccccc when
            // disabled, from liveStatus and teacherSendSforQuizzes stored by earlier setter calls.
            if (liveStatus){
                binding.tvGiftMoreOpration.setTextColor(Color.parseColor("#666666"));
            }else {
                binding.tvGiftMoreOpration.setTextColor(Color.parseColor("#cccccc"));
            }
            if (teacherSendSforQuizzes) {
                binding.itvExamMoreOpration.setTextColor(Color.parseColor("#666666"));
            } else {
                binding.itvExamMoreOpration.setTextColor(Color.parseColor("#cccccc"));
            }
        }

        //选择线路的默认状态
        if (lineVisibleisGone){
            binding.ivChangelineMoreOpration.setVisibility(View.GONE);
            binding.tvChangelineMoreOpration.setVisibility(View.GONE);
        }else {
            binding.ivChangelineMoreOpration.setVisibility(View.VISIBLE);
            binding.tvChangelineMoreOpration.setVisibility(View.VISIBLE);
        }

        // Free videos drop the exam item, and in portrait the block is 341dp high and full width.
        if (isFreeVideo) {
            binding.ivExamMoreOpration.setVisibility(View.GONE);
            binding.itvExamMoreOpration.setVisibility(View.GONE);

            if (landOrPortraitStatus){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.slContentMoreOperation.getLayoutParams();
                lp.height = (int) Utils.dip2px(mContext,341);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                binding.slContentMoreOperation.setLayoutParams(lp);
            }

            // Free point videos show the speed item, with brief only in landscape. Free non-point
            // videos hide the gift item and always show brief.
            if (isPoint) {
                if (landOrPortraitStatus){
                    binding.ivBriefMoreOpration.setVisibility(View.GONE);
                    binding.tvBriefMoreOpration.setVisibility(View.GONE);
                } else {
                    binding.ivBriefMoreOpration.setVisibility(View.VISIBLE);
                    binding.tvBriefMoreOpration.setVisibility(View.VISIBLE);
                }

                binding.ivGiftMoreOpration.setVisibility(View.VISIBLE);
                binding.tvGiftMoreOpration.setVisibility(View.VISIBLE);
            } else {
                binding.ivGiftMoreOpration.setVisibility(View.GONE);
                binding.tvGiftMoreOpration.setVisibility(View.GONE);
                binding.ivBriefMoreOpration.setVisibility(View.VISIBLE);
                binding.tvBriefMoreOpration.setVisibility(View.VISIBLE);
            }

            // Teacher comment and exam are hidden for every free video; exam is hidden a second
            // time here.
            binding.ivCommentTeacherMoreOpration.setVisibility(View.GONE);
            binding.tvCommentTeacherMoreOpration.setVisibility(View.GONE);
            binding.ivExamMoreOpration.setVisibility(View.GONE);
            binding.itvExamMoreOpration.setVisibility(View.GONE);

            // Reapplies the stored successOpen colors to six labels. This runs last for free
            // videos, so it overrides the gift and exam colors chosen above.
            setTextViewColor(successOpen);
        }
        // Anchor appears only in landscape for point videos that are neither free nor make-missed,
        // the same rule as onConfigurationChanged.
        if (landOrPortraitStatus){
            binding.ivAnchorMoreOpration.setVisibility(View.GONE);
            binding.tvAnchorMoreOpration.setVisibility(View.GONE);
        } else {
            if (isPoint && !isFreeVideo && !isMakeMissed) {
                binding.ivAnchorMoreOpration.setVisibility(View.VISIBLE);
                binding.tvAnchorMoreOpration.setVisibility(View.VISIBLE);
            }
        }
        // Make-missed hides exam whatever the other flags, and after every other branch, so
        // nothing here re-shows it.
        if (isMakeMissed){
            binding.ivExamMoreOpration.setVisibility(View.GONE);
            binding.itvExamMoreOpration.setVisibility(View.GONE);
        }
    }

    private void getIntent() {

    }

    /**
     * The value is stored before the null check, so a call before the view exists still gates
     * onClick. initView reapplies the colors only for free videos.
     */
    public void setTextViewColor(boolean status){
        successOpen = status;
        if (binding == null ||
                binding.itvExamMoreOpration == null ||
                binding.tvCommentTeacherMoreOpration == null ||
                binding.tvGiftMoreOpration == null ||
                binding.tvScreenMoreOpration == null ||
                binding.tvChangelineMoreOpration == null ||
                binding.tvBriefMoreOpration == null){
            return;
        }
        // #666666 marks enabled items and #cccccc disabled ones; the anchor and feedback labels
        // keep their own colors.
        binding.itvExamMoreOpration.setTextColor(successOpen ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
        binding.tvCommentTeacherMoreOpration.setTextColor(successOpen ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
        binding.tvGiftMoreOpration.setTextColor(successOpen ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
        binding.tvBriefMoreOpration.setTextColor(successOpen ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
        binding.tvScreenMoreOpration.setTextColor(successOpen ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
        binding.tvChangelineMoreOpration.setTextColor(successOpen ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
    }

    @Override
    public void onClick(View v) {
        // Each branch matches both the icon id and the label id of one item.
        int id = v.getId();
        // The exam click is logged even when disabled; the quizzes view opens only when
        // successOpen is true and an interface is set.
        if (id == R.id.iv_exam_more_opration || id == R.id.itv_exam_more_opration) {
            if (isPoint){
                UserActionStatisticUtil.recordAction(act,"click_test","replaypage");
            } else {
                UserActionStatisticUtil.recordAction(act,"click_test","livepage");
            }
            if (successOpen && sendMessageInterface != null){
                sendMessageInterface.showQuizzesView();
            }
        } else if (id == R.id.iv_comment_teacher_more_opration || id == R.id.tv_comment_teacher_more_opration) {
            if (isPoint){
                UserActionStatisticUtil.recordAction(act,"click_evaluate","replaypage");
            } else {
                UserActionStatisticUtil.recordAction(act,"click_evaluate","livepage");
            }
            if (successOpen && sendMessageInterface != null){
                sendMessageInterface.showFeetbackView();
            }
        } else if (id == R.id.iv_gift_more_opration || id == R.id.tv_gift_more_opration) {
            // The whole gift branch is ignored until successOpen is true, including the statistic.
            if (successOpen){
                if (isPoint){
                    // Speed taps are tagged freeclass for free videos, otherwise replaypage.
                    if (isFreeVideo) {
                        UserActionStatisticUtil.recordAction(act,"click_videospeed","freeclass");
                    } else if (isPoint){
                        UserActionStatisticUtil.recordAction(act,"click_videospeed","replaypage");
                    } else {
                        UserActionStatisticUtil.recordAction(act,"click_videospeed","livepage");
                    }
                    act.showSpeedView();
                }else {
                    if (isPoint){
                        UserActionStatisticUtil.recordAction(act,"click_present","replaypage");
                    } else {
                        UserActionStatisticUtil.recordAction(act,"click_present","livepage");
                    }
                    // Live gift taps open the gift layout only while liveStatus is true; otherwise
                    // a toast says the teacher has turned gifts off.
                    if (liveStatus){
                        //礼物功能开启时才显示礼物面板
                        act.showGiftLayout();
                    } else {
                        ToastManager.showText(mContext,"老师暂时关闭礼物功能");
                    }
                }
            }
        } else if (id == R.id.iv_screen_more_opration || id == R.id.tv_screen_more_opration) {
            if (successOpen) {
                // Screen settings open before logging. Tags are picked in priority order:
                // freeclass, then replaypage, then livepage.
                act.onScreenSetting();
                if (isFreeVideo) {
                    UserActionStatisticUtil.recordAction(act, "click_screensetting", "freeclass");
                } else if (isPoint) {
                    UserActionStatisticUtil.recordAction(act, "click_screensetting", "replaypage");
                } else {
                    UserActionStatisticUtil.recordAction(act, "click_screensetting", "livepage");
                }
            }
        } else if (id == R.id.iv_changeline_more_opration || id == R.id.tv_changeline_more_opration) {
            if (successOpen) {
                // Same order and tag priority as screen settings, calling onChangeLines on the
                // activity.
                act.onChangeLines();
                if (isFreeVideo) {
                    UserActionStatisticUtil.recordAction(act, "click_line", "freeclass");
                } else if (isPoint) {
                    UserActionStatisticUtil.recordAction(mContext, "click_line", "replaypage");
                } else {
                    UserActionStatisticUtil.recordAction(mContext, "click_line", "livepage");
                }
            }
        } else if (id == R.id.iv_feedback_more_opration || id == R.id.tv_feedback_more_opration) {
            // Feedback is not gated by successOpen; it needs only a VideoLinesListener, and
            // without one nothing is logged either.
            if (videoLinesListener != null){
                videoLinesListener.onFeedback();
                if (isFreeVideo) {
                    UserActionStatisticUtil.recordAction(act, "click_feedback", "freeclass");
                } else if (isPoint) {
                    UserActionStatisticUtil.recordAction(mContext, "click_feedback", "replaypage");
                } else {
                    UserActionStatisticUtil.recordAction(mContext, "click_feedback", "livepage");
                }
            }
        } else if (id == R.id.iv_brief_more_opration || id == R.id.tv_brief_more_opration) {
            if (successOpen) {
                // Brief taps are always tagged freeclass, which matches brief being shown only for
                // free videos.
                UserActionStatisticUtil.recordAction(act,"click_introduction","freeclass");
                if (sendMessageInterface != null){
                    sendMessageInterface.showIntroductionView();
                }
            }
        } else if (id == R.id.iv_anchor_more_opration || id == R.id.tv_anchor_more_opration) {
            // Anchor taps record no statistic and need both successOpen and the interface.
            if (successOpen){
                if (sendMessageInterface!=null){
                    sendMessageInterface.showPointVideoPosition();
                }
            }
        }
    }

    /**
     * May be set before or after the view exists; onClick reads it at tap time.
     */
    public void setVideoLinesListener(VideoLinesListener linesListener){
        this.videoLinesListener = linesListener;
    }

    /**
     * Used by exam, teacher comment, brief and anchor taps. Each of those checks for null, so
     * leaving it unset only makes them do nothing.
     */
    public void setSendMessageInterface(SendMessageInterface sendMessageInterface){
        this.sendMessageInterface = sendMessageInterface;
    }

    /**
     * Takes effect only if called before initView runs; after that, rotation is followed through
     * onConfigurationChanged.
     */
    public void setOrientation(boolean landOrPortraitStatus){
        this.landOrPortraitStatus = landOrPortraitStatus;
    }

    /**
     * Stores the gift state for onClick and initView, and recolors the label now if the view is
     * built. The icon's visibility is not changed.
     */
    public void setGiftViewVisible(boolean status){
        liveStatus = status;
        if (binding == null || binding.ivGiftMoreOpration == null || binding.tvGiftMoreOpration == null){
            return;
        }
        if (liveStatus){
            binding.tvGiftMoreOpration.setTextColor(Color.parseColor("#666666"));
        }else {
            binding.tvGiftMoreOpration.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * Despite its name, passing true hides the change-line icon and label and false shows them.
     */
    public void setLineVisible(boolean status){
        lineVisibleisGone = status;
        if (binding == null || binding.ivChangelineMoreOpration == null || binding.tvChangelineMoreOpration == null){
            return;
        }
        //如果是lineVisibleisGone,则不显示切换线路;默认是显示的
        binding.ivChangelineMoreOpration.setVisibility(lineVisibleisGone ? View.GONE : View.VISIBLE);
        binding.tvChangelineMoreOpration.setVisibility(!lineVisibleisGone ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the quiz state for initView and recolors the exam label at once when possible.
     */
    public void setTeacherSendSforQuizzes(boolean status){
        teacherSendSforQuizzes = status;
        if (binding == null || binding.itvExamMoreOpration == null){
            return;
        }
        binding.itvExamMoreOpration.setTextColor(status ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
    }

    /**
     * Makes the mask fully transparent. It must run after the 300ms tint from initView, or that
     * delayed runnable restores the tint.
     */
    public void setBackTransparent(){
        if (binding == null || binding.vNoUse == null){
            return;
        }
        binding.vNoUse.setBackgroundColor(Color.parseColor("#00000000"));
    }
}
