/*
 * Bundles a question entity with its display options: question total, custom title name, analysis
 * mode and a flag that hides the question body. Instances come only from Builder, which collects
 * the values through chained setters and copies them into a new object on build. The public
 * setters leave an instance changeable after it has been built.
 */
package com.zenvetia.course.newExamlibrary.question;

import com.zenvetia.course.exam.ExamQuestionEntity;

/**
 * 题目打包
 */

public class ChoiceParamsSetting {

    /**
     * 题目实体类
     */
    private ExamQuestionEntity questionEntity;

    /**
     * 题目总数
     */

    private int questionTotal;

    /**
     * 自定义标题
     */
    private String customTitleName;

    /**
     * 是否为解析模式
     */
    private boolean isAnalyMode;
    /**
     * 隐藏题目详情
     */
    private boolean isHidenBodyHtml;

    public ExamQuestionEntity getQuestionEntity() {
        return questionEntity;
    }

    public void setQuestionEntity(ExamQuestionEntity questionEntity) {
        this.questionEntity = questionEntity;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }

    public String getCustomTitleName() {
        return customTitleName;
    }

    public void setCustomTitleName(String customTitleName) {
        this.customTitleName = customTitleName;
    }

    public boolean isAnalyMode() {
        return isAnalyMode;
    }

    public void setAnalyMode(boolean analyMode) {
        isAnalyMode = analyMode;
    }

    public boolean isHidenBodyHtml() {
        return isHidenBodyHtml;
    }

    public void setHidenBodyHtml(boolean hidenBodyHtml) {
        isHidenBodyHtml = hidenBodyHtml;
    }

    /**
     * Private, so build() is the only way to create an instance; values pass through the public
     * setters.
     */
    private ChoiceParamsSetting(Builder builder) {
        setQuestionEntity(builder.questionEntity);
        setQuestionTotal(builder.questionTotal);
        setCustomTitleName(builder.customTitleName);
        setAnalyMode(builder.isAnalyMode);
        setHidenBodyHtml(builder.isHidenBodyHtml);
    }


    /**
     * Fields left unset keep Java defaults: a null question and title, a total of 0 and both flags
     * false.
     */
    public static final class Builder {
        private ExamQuestionEntity questionEntity;
        private int questionTotal;
        private String customTitleName;
        private boolean isAnalyMode;
        private boolean isHidenBodyHtml;

        public Builder() {
        }

        public Builder setQuestionEntity(ExamQuestionEntity val) {
            questionEntity = val;
            return this;
        }

        public Builder setQuestionTotal(int val) {
            questionTotal = val;
            return this;
        }

        public Builder setCustomTitleName(String val) {
            customTitleName = val;
            return this;
        }

        /**
         * These two builder setters carry an Is prefix that the matching setters on the built
         * class lack.
         */
        public Builder setIsAnalyMode(boolean val) {
            isAnalyMode = val;
            return this;
        }

        public Builder setIsHidenBodyHtml(boolean val) {
            isHidenBodyHtml = val;
            return this;
        }

        /**
         * Each call returns a new instance, but the instances share the same question entity
         * reference, so a change to that entity through one is seen by all.
         */
        public ChoiceParamsSetting build() {
            return new ChoiceParamsSetting(this);
        }
    }
}
