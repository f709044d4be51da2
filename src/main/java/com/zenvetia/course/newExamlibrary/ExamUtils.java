/*
 * Static helpers for exam questions: recognising choice types and turning option titles into an
 * answer string and back.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.List;

public class ExamUtils {

    public static final String BLANK= "";

    private ExamUtils() {}



    public static boolean isChoiceType(ExamQuestionEntity examQuestionEntity){
        return examQuestionEntity != null && isChoiceType(examQuestionEntity.questionType);
    }

    /**
     * TextUtils.isEmpty returns true for null, so a null type yields false rather than throwing.
     */
    public static boolean isChoiceType(@NonNull String questionType){
        return !TextUtils.isEmpty(questionType)
                &&("MULTI_CHOICE".equals(questionType)
                ||"SINGLE_CHOICE".equals(questionType)
                ||"JUDGE_CHOICE".equals(questionType));
    }

    /**
     * 回显选中状态
     * @param answerEntity
     */
    public static void restoreAnswer(List<ExamOptionEntity> optionEntityList,String answerEntity){
        // An empty list or answer returns early, leaving any earlier checked flags as they were.
        if(CollectionUtil.isEmpty(optionEntityList) || TextUtils.isEmpty(answerEntity)){
            return;
        }
        for (ExamOptionEntity optionEntity : optionEntityList) {
            // Matches by substring: answer "AC" with titles A, B, C checks A and C and unchecks B.
            optionEntity.optionChecked = answerEntity.contains(optionEntity.optionTitle);
        }
    }

    public static boolean checkEqualContainNull(String s,String other){
        // Null and empty count as equal, so null versus "" is true; null versus "x" reaches
        // other.equals(null) and is false.
        if(TextUtils.isEmpty(s) && TextUtils.isEmpty(other)){
            return true;
        }
        if(s == null){
           return other.equals(s);
        }else{
            return s.equals(other);
        }
    }

    public static String getCheckAnswer(List<ExamOptionEntity> optionEntityList){
        if(CollectionUtil.isEmpty(optionEntityList)){
            return ExamUtils.BLANK;
        }
        StringBuffer studentAnswerTitle = new StringBuffer();
        // Appends the title of every option given, in list order, so A then C yields "AC", the
        // form restoreAnswer reads back.
        for(ExamOptionEntity optionEntity :optionEntityList){
            studentAnswerTitle.append(optionEntity.optionTitle);
        }
        return studentAnswerTitle.toString();
    }



}
