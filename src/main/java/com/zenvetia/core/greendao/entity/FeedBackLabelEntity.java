/*
 * Serializable, read-only record of a student's rating of one lesson: a star score, the written
 * text and the chosen labels. It has no setters, so nothing in the class itself fills the fields.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 学员对一次课的评价记录，score为0表示尚未评价
 */
public class FeedBackLabelEntity implements Serializable {
    private int score;//评分(星数)
    private String feedback;//评价内容
    private List<FeedBackLabelsEntity> labels;//所选评价标签

    public int getScore() {
        return score;
    }

    public String getFeedback() {
        return feedback;
    }

    public List<FeedBackLabelsEntity> getLabels() {
        return labels;
    }
}
