/*
 * Shows a bottom-anchored answer sheet for one live-class question: four options sent as A–D in
 * single-choice mode, or two options labelled 是/否 and sent as Y/N otherwise. A countdown starts in
 * onStart. Whichever comes first ends the sheet: picking an option, the timer finishing, tapping
 * the background view or close icon, or touching outside. Each path posts through updataToServer,
 * shows the same toast and asks the host activity to restore automatic orientation.
 * updataToServer's answerSent flag stops a second chosen answer from being posted. The context
 * passed in must be a NewVideoOnliveActivity, because the constructor casts it.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.ui.customView.CountDownProgress;
import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.DialogVideoAnswerSheetBinding;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

/**
 * Description:    答题卡dialog
 */

public class VideoAnswerSheetDialog extends OutsideClickDialog implements View.OnClickListener {

    private Context mContext;
    private boolean isDanxuan;//判断是单选还是判断
    private long teachUnitId;//教学单元id
    private String questionId;//问题id
    private DialogVideoAnswerSheetBinding binding;
    /**
     * Host activity, taken from the constructor's context by cast; every closing path calls its
     * setOrientationAuto.
     */
    private NewVideoOnliveActivity act;
    private boolean answerSent;//本题答案是否已提交


    public VideoAnswerSheetDialog(@NonNull Context context, int themeResId, boolean danxuan, long teacherUnitId, String questionId) {
        super(context, themeResId);
        this.mContext = context;
        this.isDanxuan = danxuan;
        this.teachUnitId = teacherUnitId;
        this.questionId = questionId;
        // Throws ClassCastException if the dialog is built from any other kind of context.
        act = (NewVideoOnliveActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before the three calls below, since each of them reads it.
        binding = DialogVideoAnswerSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView sizes the window and relabels the options; initData sets the countdown length,
        // which onStart later starts.
        initView();
        registerListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始倒计时
        binding.cdpTimer.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
            @Override
            public void countdownFinished() {
                ToastManager.showText(mContext, "答题结束，请听老师讲解");
                // A null answer records that nothing was chosen; it is skipped if an option was
                // already posted.
                updataToServer(null);
                act.setOrientationAuto();
                cancel();
            }
        });
    }

    private void initData() {
        //--30s答题时间
        binding.cdpTimer.setCountdownTime(31 * 1000L);
    }

    private void registerListener() {
        // The background view and the close icon both go to onClick; the four option buttons share
        // mChangeListener.
        binding.vvBacDialogAnswer.setOnClickListener(this);
        binding.rb0.setOnCheckedChangeListener(mChangeListener);
        binding.rb1.setOnCheckedChangeListener(mChangeListener);
        binding.rb2.setOnCheckedChangeListener(mChangeListener);
        binding.rb3.setOnCheckedChangeListener(mChangeListener);
        binding.ivCloseAnswer.setOnClickListener(this);
    }

    /**
     * 监听处理选项
     */
    private CompoundButton.OnCheckedChangeListener mChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The other buttons are unchecked by hand, so the four need not share a RadioGroup.
            // Each setChecked(false) calls this listener again with isChecked false, and no branch
            // acts on that.
            int vId = buttonView.getId();
            if (vId == R.id.rb_0 && isChecked) {
                binding.rb1.setChecked(false);
                binding.rb2.setChecked(false);
                binding.rb3.setChecked(false);
                // rb0 maps to A in single-choice mode and to Y in yes/no mode. The answer is
                // posted at once and the sheet closes 500 ms later.
                updataToServer(isDanxuan ? "A" : "Y");
                // The 500 ms delay leaves the tick visible before the toast. The countdown is then
                // stopped, so its finish listener does not run its own close steps as well.
                binding.rb0.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(mContext, "答题结束，请听老师讲解");
                        binding.cdpTimer.stopTimer();
                        act.setOrientationAuto();
                        cancel();
                    }
                }, 500);

            } else if (vId == R.id.rb_1 && isChecked) {
                binding.rb0.setChecked(false);
                binding.rb2.setChecked(false);
                binding.rb3.setChecked(false);
                updataToServer(isDanxuan ? "B" : "N");
                binding.rb1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(mContext, "答题结束，请听老师讲解");
                        binding.cdpTimer.stopTimer();
                        act.setOrientationAuto();
                        cancel();
                    }
                }, 500);
            } else if (vId == R.id.rb_2 && isChecked) {
                binding.rb0.setChecked(false);
                binding.rb1.setChecked(false);
                binding.rb3.setChecked(false);
                // rb2 and rb3 are hidden in yes/no mode, so C and D need no yes/no mapping.
                updataToServer("C");
                binding.rb2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(mContext, "答题结束，请听老师讲解");
                        binding.cdpTimer.stopTimer();
                        act.setOrientationAuto();
                        cancel();
                    }
                }, 500);
            } else if (vId == R.id.rb_3 && isChecked) {
                binding.rb0.setChecked(false);
                binding.rb2.setChecked(false);
                binding.rb1.setChecked(false);
                updataToServer("D");
                binding.rb3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(mContext, "答题结束，请听老师讲解");
                        binding.cdpTimer.stopTimer();
                        act.setOrientationAuto();
                        cancel();
                    }
                }, 500);
            }
        }
    };

    /**
     * execute gets no callback, so the result of the request is not looked at. A null option
     * records an empty answer; once a chosen option is sent, later calls send nothing.
     */
    private void updataToServer(String option) {
        if (answerSent) {
            return;
        }
        // Only a non-null option locks further sends. A null send leaves answerSent false, so each
        // later call still posts. For example, touching outside and then picking B posts an empty
        // answer and then B.
        answerSent = option != null;
        // userId comes from the signed-in account through AccountUtils; teachUnitId and questionId
        // come from the constructor.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live_room/addQuestionAnswer")
                .putParams("userId", AccountUtils.getIntUserId(mContext))
                .putParams("teachUnitId", teachUnitId)
                .putParams("questionId", questionId)
                .putParams("questionAnswers", option)
                .build()
                .execute(null);
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            //默认显示动画
            window.setWindowAnimations(R.style.AnimBottom);
            window.setGravity(Gravity.BOTTOM);
            // The sheet fills the screen width and is 456 dp tall, converted to pixels by
            // Utils.dip2px. Together with the bottom gravity, the sheet slides up from the screen
            // edge using the AnimBottom style.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) Utils.dip2px(mContext, 456);
            window.setAttributes(layoutParams);
        }
        // In yes/no mode rb2 and rb3 are made INVISIBLE rather than GONE, so they keep their space
        // in the layout.
        if (!isDanxuan) {
            binding.rb0.setText("是");
            binding.rb1.setText("否");
            binding.rb2.setVisibility(View.INVISIBLE);
            binding.rb3.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onTouchOutside() {
        // Runs the same steps as the click paths except cancel, which this method does not call
        // itself.
        updataToServer(null);
        binding.cdpTimer.stopTimer();
        ToastManager.showText(mContext, "答题结束，请听老师讲解");
        act.setOrientationAuto();
    }


    @Override
    public void onClick(View v) {
        // Both views run the same steps: an empty answer (skipped after a real pick), stop the
        // timer, show the toast, restore auto orientation, then cancel.
        int vId = v.getId();
        if (vId == R.id.vv_bac_dialog_answer) {
            updataToServer(null);
            binding.cdpTimer.stopTimer();
            ToastManager.showText(mContext, "答题结束，请听老师讲解");
            act.setOrientationAuto();
            cancel();
        } else if (vId == R.id.iv_close_answer) {
            updataToServer(null);
            binding.cdpTimer.stopTimer();
            ToastManager.showText(mContext, "答题结束，请听老师讲解");
            act.setOrientationAuto();
            cancel();
        }
    }
}
