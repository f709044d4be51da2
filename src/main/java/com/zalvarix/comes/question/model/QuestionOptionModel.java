/*
 * Data holder for one choice option: its number, label, content and two correctness flags, with
 * plain accessors.
 */
package com.zalvarix.comes.question.model;

/**
 * 选择题的一个选项
 */
public class QuestionOptionModel {
    private Integer sequence; // 选项序号
    private String optionTitle; // 选项标识 A、B、C…
    private String optionContent; // 选项内容
    /**
     * isCorrect and correct are separate fields, and for each of them 1 means correct. The class
     * keeps both and never derives one from the other.
     */
    private Integer isCorrect; // 作答结果 1正确
    private Integer correct; // 是否正确 1正确

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public Integer getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Integer isCorrect) {
        this.isCorrect = isCorrect;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }
}
