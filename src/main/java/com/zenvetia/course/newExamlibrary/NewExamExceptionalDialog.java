/*
 * Shows a dialog that lets a user tip a teacher gold coins after an after-class quiz, offering
 * three fixed amounts and passing the choice to NewExamExceptionalPresenter. The amounts depend on
 * isOnlive: 3, 5 or 10 coins when true, otherwise 1, 3 or 5, and initView() writes the matching
 * labels. Choosing an option highlights it and stores goldAmount. The submit control sends that
 * amount with status true, while the close control sends 0 with status false. Both start the
 * request and close the dialog right away.
 */
package com.zenvetia.course.newExamlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

/**
 * 打赏详情
 */

public class NewExamExceptionalDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only by setBtnView(); it stays 0 until an option is chosen.
     */
    private int goldAmount; //支付的金币数

    @BindView(R.id.dialog_exceptional_cancel)
    RelativeLayout dialogExceptionalCancel;
    @BindView(R.id.send_gold_coins_one_smile)
    ImageView sendGoldCoinsOneSmile;
    @BindView(R.id.send_gold_coins_one)
    TextView sendGoldCoinsOne;
    @BindView(R.id.send_gold_coins_two_smile)
    ImageView sendGoldCoinsTwoSmile;
    @BindView(R.id.send_gold_coins_two)
    TextView sendGoldCoinsTwo;
    @BindView(R.id.send_gold_coins_three_smile)
    ImageView sendGoldCoinsThreeSmile;
    @BindView(R.id.send_gold_coins_three)
    TextView sendGoldCoinsThree;
    @BindView(R.id.send_gold_coins_layout)
    RelativeLayout sendGoldCoinsLayout;
    @BindView(R.id.dialog_exceptional_submit_layou)
    Button dialogExceptionalSubmitLayou;

    private Activity activity;
    private int courseId;
    private String courseName;//课程名字
    /**
     * Fixed reward type sent with every request; relId carries the id this type refers to.
     */
    private static final String type = "QUIZZES";//课后测试固定QUIZZES
    private String relId; //跟type对应的相关id (课后测试id等)
    private int teacherId;

    /**
     * Built in the constructor with the same activity, so it exists before onCreate runs.
     */
    private NewExamExceptionalPresenter presenter;

    /**
     * Selects the live coin scale (3/5/10) instead of the default scale (1/3/5).
     */
    private boolean isOnlive;

    public NewExamExceptionalDialog(@NonNull Activity activity, @StyleRes int themeResId, int teacherId, int courseId, String courseName, String relId, boolean isOnlive) {
        super(activity, themeResId);
        this.activity = activity;
        this.teacherId = teacherId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.relId = relId;
        this.isOnlive = isOnlive;
        presenter = new NewExamExceptionalPresenter(activity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView(), because binding looks the views up in this
        // content. setDate() then needs the bound fields to attach listeners.
        setContentView(R.layout.item_exceptional_layout);
        initView();
        setDate();
    }

    //设置点击
    public void setDate() {
        // All five controls share this dialog's onClick, which tells them apart by view id.
        sendGoldCoinsOne.setOnClickListener(this);
        sendGoldCoinsTwo.setOnClickListener(this);
        sendGoldCoinsThree.setOnClickListener(this);
        dialogExceptionalSubmitLayou.setOnClickListener(this);
        dialogExceptionalCancel.setOnClickListener(this);
    }


    /**
     * Codes 1, 2 and 3 select the first, second and third option, and any other value only enables
     * submit. Example: code 2 with isOnlive false highlights the middle option and sets goldAmount
     * to 3.
     */
    public void setBtnView(final int code) {

        // Enabled at once on the calling thread, while the highlight and the amount change inside
        // the runnable.
        dialogExceptionalSubmitLayou.setEnabled(true);
        // runOnUiThread runs the block immediately when already on the main thread and otherwise
        // posts it there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case 1:
                        sendGoldCoinsOne.setSelected(true);
                        sendGoldCoinsOneSmile.setVisibility(View.VISIBLE);
                        sendGoldCoinsTwo.setSelected(false);
                        sendGoldCoinsTwoSmile.setVisibility(View.INVISIBLE);
                        sendGoldCoinsThree.setSelected(false);
                        sendGoldCoinsThreeSmile.setVisibility(View.INVISIBLE);
                        if (isOnlive) {
                            goldAmount = 3;
                        } else {
                            goldAmount = 1;
                        }
                        break;
                    case 2:
                        sendGoldCoinsOne.setSelected(false);
                        sendGoldCoinsOneSmile.setVisibility(View.INVISIBLE);
                        sendGoldCoinsTwo.setSelected(true);
                        sendGoldCoinsTwoSmile.setVisibility(View.VISIBLE);
                        sendGoldCoinsThree.setSelected(false);
                        sendGoldCoinsThreeSmile.setVisibility(View.INVISIBLE);
                        if (isOnlive) {
                            goldAmount = 5;
                        } else {
                            goldAmount = 3;
                        }
                        break;
                    case 3:
                        sendGoldCoinsOne.setSelected(false);
                        sendGoldCoinsOneSmile.setVisibility(View.INVISIBLE);
                        sendGoldCoinsTwo.setSelected(false);
                        sendGoldCoinsTwoSmile.setVisibility(View.INVISIBLE);
                        sendGoldCoinsThree.setSelected(true);
                        sendGoldCoinsThreeSmile.setVisibility(View.VISIBLE);
                        if (isOnlive) {
                            goldAmount = 10;
                        } else {
                            goldAmount = 5;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Fills every @BindView field from this dialog's window; the fields are null before this
        // call.
        ButterKnife.bind(this);
        // These labels must match the amounts setBtnView() assigns for the same isOnlive value.
        if (isOnlive) {
            sendGoldCoinsOne.setText("3金币");
            sendGoldCoinsTwo.setText("5金币");
            sendGoldCoinsThree.setText("10金币");
        } else {
            sendGoldCoinsOne.setText("1金币");
            sendGoldCoinsTwo.setText("3金币");
            sendGoldCoinsThree.setText("5金币");
        }
    }


    public void setCancel() {
        cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_gold_coins_one) {
            setBtnView(1);
        } else if (id == R.id.send_gold_coins_two) {
            setBtnView(2);
        } else if (id == R.id.send_gold_coins_three) {
            setBtnView(3);
        //取消
        } else if (id == R.id.dialog_exceptional_cancel) {
            // Closing still reports to the server, with amount 0 and status false, so no success
            // toast is shown.
            UserActionStatisticUtil.recordAction(activity, "click_closeReward", "resultOfClassWork");
            if (presenter != null) {
                presenter.courseRewardGoldCoin(teacherId, courseId, courseName, type, relId, 0, false);
            }
            setCancel();
        //打赏
        } else if (id == R.id.dialog_exceptional_submit_layou) {
            // Sends the current goldAmount and closes without waiting for the reply; the presenter
            // shows the result toast.
            UserActionStatisticUtil.recordAction(activity, "click_reward", "resultOfClassWork");
            if (presenter != null) {
                presenter.courseRewardGoldCoin(teacherId, courseId, courseName, type, relId, goldAmount, true);
            }
            setCancel();
        }
    }

}
