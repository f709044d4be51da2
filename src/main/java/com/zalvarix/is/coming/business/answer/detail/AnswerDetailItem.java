/*
 * Holds one answer row of a question's detail list, with its question and author details.
 */
package com.zalvarix.is.coming.business.answer.detail;

public class AnswerDetailItem {
    String question;
    int questionId;
    String answer;
    int id;
    String answerName;
    String answerTime;
    String answerPicUrl;
    int isMoreUseful;//是否被标记为问答精选
}
