package com.zalvarix.comes.question.exam;

import com.alibaba.fastjson.TypeReference;
import com.zalvarix.comes.question.model.CommonQuestionModel;

import java.util.List;

/**
 * Type token for deserializing a cached list of {@link CommonQuestionModel}.
 */
 class ExamQuestionListType extends TypeReference<List<CommonQuestionModel>>{

     /**
      * Subclassing TypeReference captures the generic list type for fastjson.
      */
     ExamQuestionListType() {
        super();
    }
}
