package com.zenvetia.course.entity;

/**
 * 成绩单页面的成绩数据，与分享页读取同一份成绩结构
 */
public class TranscriptScoreModel extends TscriptScoreEntity {
}
