/*
 * Renders one numbered cell of an exam answer sheet and also acts as a Checkable option. setView
 * picks one of two modes: review mode colours a status icon from the item's correctness code,
 * while answering mode hides the icon and colours the number's background from the answered flag.
 * In both modes, the cell whose question id equals the passed value gets the selected-question
 * background. setParseViewData drives the icon from a type code and the checked state, so
 * setChecked must run first for type 0 to show an icon.
 */
package com.zenvetia.course.exam.answerSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.ExamStudentAnswerInfoEntity;

/***
 * 考试答题卡自定义选项
 */
public class ExamAnswerOptionsView extends RelativeLayout implements Checkable {


    /**
     * Values compared against getCorrect() in review mode; 2 (error) and 4 (not chosen) share the
     * same error icon.
     */
    public static final int EXAMREADING = 0;//阅卷中
    public static final int EXAMRIGHT = 1;//正确
    public static final int EXAMERROR = 2;//错误
    public static final int EXAMAHALFRIGHT = 3;//部分正确
    public static final int EXAMUNSWER = 4;//未选

    /**
     * Values compared against getAnswered() in answering mode; any other value leaves the number's
     * background as it was before the highlight check.
     */
    public static final int ALREADYANSWER = 1;//已作答
    public static final int UNANSWER = 0;//未作答

    private TextView tvOptionContent;
    private ImageView examOptionIcon;
    /**
     * Checked state kept here and mirrored onto the number's selected state; setParseViewData also
     * reads it.
     */
    private boolean isChecked = false;


    public ExamAnswerOptionsView(Context context) {
        super(context);
        initView(context);
    }

    public ExamAnswerOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExamAnswerOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the cell layout into this view itself, so the two child lookups that follow find
     * views inside it; every constructor calls this, so both fields are set before any setter
     * runs.
     */
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_exam_answer_adapter, this);
        tvOptionContent = (TextView) findViewById(R.id.item_exam_answer_adapter_option_content);
        examOptionIcon = (ImageView) findViewById(R.id.item_exam_answer_adapter_option_icon);
    }

    /**
     * postion is compared with the entity's question id, not with an adapter index, so callers
     * must pass the id of the currently selected question.
     */
    public void setView(ExamStudentAnswerInfoEntity studentAnswerInfoEntity, int postion, boolean isTheirpapersStatus) {
        //根据是否做完显示对应的记录数据
        if (isTheirpapersStatus) {
            setTheirPapersViewData(studentAnswerInfoEntity, postion);
        } else {
            setViewData(studentAnswerInfoEntity, postion);
        }

    }

    //查看自己的作业记录
    public void setTheirPapersViewData(ExamStudentAnswerInfoEntity item, int postion) {
        // A missing entity shows the error icon and keeps whatever number text the cell already
        // had.
        if (item == null) {
            examOptionIcon.setVisibility(VISIBLE);
            examOptionIcon.setBackgroundResource(R.drawable.exam_select_error_representation);
            return;
        }
        // Concatenating with an empty string turns the int sequence into its text, e.g. 3 becomes
        // "3".
        tvOptionContent.setText(item.getSequence() + "");

        examOptionIcon.setVisibility(VISIBLE);
        // Only sets the highlight; when the ids differ, the number's background is not touched in
        // this method.
        if (postion == item.getQuestionId()) {
            tvOptionContent.setBackgroundResource(R.drawable.radius_line_bg_answer_select);
        }
        // Correctness codes outside 0 to 4 leave the icon's previous background while it is still
        // made visible.
        switch (item.getCorrect()) {
            case EXAMREADING://阅卷中
                examOptionIcon.setBackgroundResource(R.drawable.exam_select_testing_representation);
                break;
            case EXAMRIGHT://正确
                examOptionIcon.setBackgroundResource(R.drawable.exam_right_representation);
                break;
            case EXAMERROR://错误
                examOptionIcon.setBackgroundResource(R.drawable.exam_select_error_representation);
                break;
            case EXAMAHALFRIGHT://部分正确
                examOptionIcon.setBackgroundResource(R.drawable.exam_select_right_or_error_representation);
                break;
            case EXAMUNSWER://未选
                examOptionIcon.setBackgroundResource(R.drawable.exam_select_error_representation);
                break;
        }

    }

    //考试自己做题
    public void setViewData(ExamStudentAnswerInfoEntity item, int postion) {
        // A missing entity is drawn as unanswered, with no text change and the icon left as it
        // was.
        if (item == null) {
            tvOptionContent.setBackgroundResource(R.drawable.radius_line_bg_no_ansered);
            return;
        }
        tvOptionContent.setText(item.getSequence() + "");
        // The icon is used only in review mode, so it is hidden here.
        examOptionIcon.setVisibility(GONE);
        switch (item.getAnswered()) {
            case UNANSWER:
                tvOptionContent.setBackgroundResource(R.drawable.radius_line_bg_no_ansered);
                break;
            case ALREADYANSWER:
                tvOptionContent.setBackgroundResource(R.drawable.radius_line_bg_already_answer);
                break;
        }
        // Runs after the answered switch so that the selected question's highlight replaces its
        // answered or unanswered background.
        if (postion == item.getQuestionId()) {
            tvOptionContent.setBackgroundResource(R.drawable.radius_line_bg_answer_select);
        }
    }

    /**
     * Example: type 0 with isChecked false hides the icon; type 0 checked shows the error icon;
     * type 1 shows the right icon whatever the checked state; type 2 hides it. A null label
     * returns before any change.
     */
    public void setParseViewData(String numPostion, int type) {

        if (numPostion == null) {
            return;
        }
        tvOptionContent.setText(numPostion);
        // Visibility is set here first; case 0 may hide the icon again when the option is
        // unchecked.
        if (type == 1 || type == 0) {
            examOptionIcon.setVisibility(VISIBLE);
        } else {
            examOptionIcon.setVisibility(GONE);
        }

        switch (type) {
            case 0:
                if (!isChecked) {
                    examOptionIcon.setVisibility(GONE);
                } else {
                    examOptionIcon.setBackgroundResource(R.drawable.exam_select_error_representation);
                }
                break;
            case 1:
                examOptionIcon.setBackgroundResource(R.drawable.exam_right_representation);
                break;
        }
    }


    /**
     * Chooses the multi-choice or single-choice drawable for the number's background.
     */
    public void setOptionBackground(boolean isMulti) {
        if (isMulti) {
            tvOptionContent.setBackgroundResource(R.drawable.item_choice_question_option_bg);
        } else {
            tvOptionContent.setBackgroundResource(R.drawable.item_single_choice_question_option_bg);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting selected on the text view lets its background drawables react to the checked
        // state.
        isChecked = checked;
        if (isChecked) {
            tvOptionContent.setSelected(true);
        } else {
            tvOptionContent.setSelected(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded so that the number's own drawable shows the disabled state as well.
        tvOptionContent.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        // Inverts through setChecked so that the text's selected state stays in step.
        setChecked(!isChecked);
    }
}
