/*
 * Fills the shared question-analysis card: the constructor finds the header, content and result
 * text views by id, and bindData writes one question's number, type label, score, content, the
 * student's answer and result, timing, average correct rate, reference answer, analysis, knowledge
 * nodes and source into them. time2Str formats the two answer times for that card. Any layout
 * given to this holder must contain every id looked up here, since bindData writes to each field
 * without a null check.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.TextHtmlUtils;

/**
 * @des 基础题型
 */
public class AnswerAnalysisBaseViewHolder extends RecyclerView.ViewHolder {


    TextView tvQNumber;
    TextView tvQNumberAll;
    TextView tvQType;
    TextView tvQMark;
    TextView tvQContent;

    TextView tvStudentAnswer;
    TextView tvResult;
    TextView tvAnswerTime;
    TextView tvAvgAnswerTime;
    TextView tvAvgCorrect;
    TextView tvTrueAnswer;
    TextView tvAnalysis;
    TextView tvVice;
    TextView tvSource;

    public AnswerAnalysisBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        tvQNumber = itemView.findViewById(R.id.tv_q_number);
        tvQNumberAll = itemView.findViewById(R.id.tv_q_number_all);
        tvQType = itemView.findViewById(R.id.tv_q_type);
        tvQMark = itemView.findViewById(R.id.tv_q_mark);
        tvQContent = itemView.findViewById(R.id.tv_q_content);

        tvStudentAnswer = (TextView) itemView.findViewById(R.id.tv_student_answer);
        tvResult = (TextView) itemView.findViewById(R.id.tv_result);
        tvAnswerTime = (TextView) itemView.findViewById(R.id.tv_answer_time);
        tvAvgAnswerTime = (TextView) itemView.findViewById(R.id.tv_avg_answer_time);
        tvAvgCorrect = (TextView) itemView.findViewById(R.id.tv_avg_correct);
        tvTrueAnswer = (TextView) itemView.findViewById(R.id.tv_true_answer);
        tvAnalysis = (TextView) itemView.findViewById(R.id.tv_analysis);
        tvVice = (TextView) itemView.findViewById(R.id.tv_vice);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
    }


    public void bindData(AnswerAnalysisQuestionModle data,int total,int subTotal) {
        tvQNumber.setText(String.valueOf(data.sequence));
        // The counter reads as sequence over total, e.g. sequence 3 and total 10 show "3" and
        // "/10".
        tvQNumberAll.setText("/" + total);
        // questionType must be non-null, since a switch on a null String throws
        // NullPointerException; unknown types get the unsupported-type label.
        switch (data.questionType) {
            case "SINGLE_CHOICE":
                tvQType.setText("单选题");
                break;
            case "MULTI_CHOICE":
                tvQType.setText("多选题");
                break;
            case "JUDGE_CHOICE":
                tvQType.setText("判断题");
                break;
            case "ESSAY":
                tvQType.setText("文字题");
                break;
            default:
                tvQType.setText("未支持题型");
                break;
        }

        tvQMark.setText("(" + data.score + "分)");
        TextHtmlUtils.setTextHtml(tvQContent, data.questionContent);

        tvStudentAnswer.setText("你的答案："+data.studentAnswer);

        // correct 1 is shown in green as right, 2 as wrong and 3 as half right, each with the
        // earned score; any other value says the question has no AI grading, and every case other
        // than 1 is shown in red.
        switch (data.correct) {
            case 1:
                tvResult.setText("回答正确 得"+data.studentScore+"分");
                tvResult.setTextColor(Color.parseColor("#38cda2"));
                break;
            case 2:
                tvResult.setText("回答错误 得"+data.studentScore+"分");
                tvResult.setTextColor(Color.parseColor("#CE0000"));
                break;
            case 3:
                tvResult.setText("回答半对 得"+data.studentScore+"分");
                tvResult.setTextColor(Color.parseColor("#CE0000"));
                break;
            default:
                tvResult.setText("此题不支持AI判分");
                tvResult.setTextColor(Color.parseColor("#CE0000"));
                break;
        }


        tvAnswerTime.setText(time2Str(data.answerTime));
        tvAvgAnswerTime.setText(time2Str(data.avgAnswerTime));
        tvAvgCorrect.setText(data.avgCorrectRate);

        tvTrueAnswer.setText("参考答案："+data.questionAnswer);

        TextHtmlUtils.setTextHtml(tvAnalysis, data.analysis);

        // Knowledge nodes are joined with a trailing semicolon each, and empty vice nodes are
        // skipped, e.g. main A, vice1 B and an empty vice2 give "A;B;".
        tvVice.setText(data.mainNodeName+";");
        if(!TextUtils.isEmpty(data.viceNodeName1)) {
            tvVice.setText(tvVice.getText()+data.viceNodeName1+";");
        }

        if(!TextUtils.isEmpty(data.viceNodeName2)) {
            tvVice.setText(tvVice.getText()+data.viceNodeName2+";");
        }


        tvSource.setText(data.questionSource);


    }

    /**
     * Splits the value by 60 into a ' part and a '' part: 45 gives 45'', 120 gives 2' because the
     * remainder is zero, and 135 gives 2'15''; zero or negative values show 1''.
     */
    public String time2Str(long time){
        if(time<=0){
            return "1''";
        }
        if(time<60){
            return time+"''";
        }else{
            long seconds = time % 60;
            if(seconds==0) {
                return time/60+"'";
            }else{
                return time/60+"'"+seconds+"''";
            }

        }
    }



}
