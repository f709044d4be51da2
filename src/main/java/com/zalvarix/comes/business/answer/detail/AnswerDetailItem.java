package com.zalvarix.comes.business.answer.detail;

public class AnswerDetailItem
{
    String answerPicUrl;//答者头像
    String answer;//答复
    String answerName;//答者姓名
    String question;//问题
    /**
     * Numeric timestamp text, parsed with Long.parseLong by the adapter.
     */
    String answerTime;
    int questionId;
    /**
     * 1 means featured; any other value shows the plain answer.
     */
    int isMoreUseful;//是否精选
    int id;
}
