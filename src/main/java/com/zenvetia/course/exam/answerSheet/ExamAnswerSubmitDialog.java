/*
 * Asks the user to confirm submitting an exam that still has unanswered questions. onCreate
 * inflates the layout, then initView binds the four text views, sets their fixed texts and routes
 * both buttons to onClick. A tap on "继续考试" cancels the dialog. A tap on "交卷" calls submitAnswer on
 * the listener given to the constructor; that branch does not close the dialog.
 */
package com.zenvetia.course.exam.answerSheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;

/**
 * 交卷确认对话框
 */

public class ExamAnswerSubmitDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * 确定回调接口
     */
    private ExamAnswerSubmitListener listener;
    @BindView(R.id.dialog_question_detail_tv_content)
    TextView dialogQuestionDetailTvContent;
    @BindView(R.id.dialog_question_detail_tv_confirm)
    TextView dialogQuestionDetailTvConfirm;  //继续考试
    @BindView(R.id.dialog_question_detail_tv_cancle)
    TextView dialogQuestionDetailTvCancle;  //交卷
    @BindView(R.id.dialog_question_detail_tv_title)
    TextView dialogQuestionDetailTvTitle;
    private String content;
    private String examName;
    private int examId;
    private int paperId;
    private int questionAmount;

    /**
     * Only the listener is used by the shown methods; the exam fields are kept as passed.
     */
    public ExamAnswerSubmitDialog(@NonNull Context context, String examName,int examId,int paperId,
            int questionAmount, ExamAnswerSubmitListener listener) {
        super(context);
        this.context=context;
        this.examId=examId;
        this.paperId=paperId;
        this.questionAmount=questionAmount;
        this.examName=examName;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exam_submint_answer);
        initView();
    }



    private void initView() {
        // Binding must follow setContentView in onCreate, because the views are looked up in the
        // dialog window's decor view; binding earlier would not find the required views.
        ButterKnife.bind(this);

        // These texts are set in code, so they replace whatever the layout defines for the title,
        // buttons and message.
        dialogQuestionDetailTvTitle.setText("交卷提醒");
        dialogQuestionDetailTvConfirm.setText("继续考试");
        dialogQuestionDetailTvCancle.setText("交卷");
        dialogQuestionDetailTvContent.setText("你还有题目未作答，确认交卷？");
        dialogQuestionDetailTvConfirm.setOnClickListener(this);
        dialogQuestionDetailTvCancle.setOnClickListener(this);
    }

    private void setCancel() {
        cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_question_detail_tv_confirm) {
            setCancel(); //继续考试
        } else if (id == R.id.dialog_question_detail_tv_cancle) {  //交卷
            // With a null listener, a submit tap does nothing and the dialog stays open.
            if (null != listener) {
                listener.submitAnswer();
            }
        }
    }
}
