/*
 * Holds one page of a question set as a Serializable data holder: four paging counters, a list of
 * answer-card summaries and a list of full question details. Three inner classes give the nested
 * shapes: QuestionListEntity for a full question with its OptionListEntity options, and
 * QuestionCardEntity for the short card entry. Every member is a plain getter/setter pair or a
 * toString, with no validation or parsing, so values change only through the setters. The inner
 * classes are non-static, so each question needs an enclosing QuestionDetailEntity and each option
 * needs an enclosing QuestionListEntity.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionDetailEntity implements Serializable{

    /**
     * The four paging counters are stored as given. Nothing here checks them against each other or
     * against the sizes of the two lists, so code that pages must supply consistent values.
     */
    private int pageSize; /**页面大小*/
    private int totalPage; /**总页数*/
    private int totalNum; /**总数*/
    private int pageNum; /**当前页*/

    /**
     * Both lists are null until a setter fills them, so callers must check for null before
     * iterating. This one is reached through getCardList and setCardList, not through accessors
     * named after the field.
     */
    private ArrayList<QuestionCardEntity> questionCards; /**题目答题卡列表*/
    private ArrayList<QuestionListEntity> questionList; /**题目详情列表*/

    /**
     * Leaves every counter at 0 and both lists null.
     */
    public QuestionDetailEntity() {
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing cards through the result
     * changes this object.
     */
    public ArrayList<QuestionCardEntity> getCardList() {
        return questionCards;
    }

    /**
     * Keeps the caller's list by reference. Passing null puts the cards back in the unset state.
     */
    public void setCardList(ArrayList<QuestionCardEntity> questionCards) {
        this.questionCards = questionCards;
    }

    /**
     * Also returns the live list, so edits made through it, such as flipping isChecked on an item,
     * show in this object.
     */
    public ArrayList<QuestionListEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<QuestionListEntity> questionList) {
        this.questionList = questionList;
    }

    @Override
    public String toString() {
        // Prints the nested lists through their own toString, so the output grows with every
        // question and option held. An unset list prints as null.
        return "QuestionDetailEntity{" +
                "pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", totalNum=" + totalNum +
                ", pageNum=" + pageNum +
                ", questionCards=" + questionCards +
                ", questionList=" + questionList +
                '}';
    }

    /**
     * As a non-static inner class, an instance can only be built from an existing
     * QuestionDetailEntity (outer.new QuestionListEntity()). Java serialization writes that
     * enclosing object along with it, which works because QuestionDetailEntity is Serializable
     * too.
     */
    public class QuestionListEntity implements Serializable {
        /**
         * Each constant's value equals its own name. questionType is meant to hold one of these
         * seven strings, but its setter accepts any value.
         */
        public static final String ACCOUNTING_ENTRY = "ACCOUNTING_ENTRY";
        public static final String FILLIN_BLANKS = "FILLIN_BLANKS";
        public static final String JUDGE_CHOICE = "JUDGE_CHOICE";
        public static final String MULTI_CHOICE = "MULTI_CHOICE";
        public static final String SHORT_ANSWER = "SHORT_ANSWER";
        public static final String SINGLE_CHOICE = "SINGLE_CHOICE";
        public static final String UNCERTAIN_CHOICE = "UNCERTAIN_CHOICE";

        /**
         * The int flags below carry 0 or 1 as the field comments describe. No check limits them to
         * those two values, so any other int is stored unchanged.
         */
        private int userQuestionId; /**免费练习题titleId*/
        private int questionId; /**练习题*/
        private int userPaperId; /**考试试卷id*/
        private int isDisable; /**是否是新增的免费试题 0:不是 1:是*/
        private int fillinBlankSize; /**填空题空的个数*/
        private String questionResult; /** 用户答案*/
        private String title; /**题目*/
        private int hasVideo; /**题目是否绑定视频0:不是 1:是*/
        private int hasVoice; /**题目是否绑定音频0:不是 1:是*/
        private int hasMaterial; /**题目是否绑定材料0:不是 1:是*/
        private int isAnswered; /**是否已答题 0:未答题 1:已答题*/
        private int favoriteId; /**收藏的favoriteId*/
        private int isFavorite; /**是否收藏 0:没被收藏 1:被收藏了*/
        private int scoringRulesId; /**评分规则ID，详答题：表示评分规则；分录题：表示模板ID*/
        private String material; /**题目材料内容*/
        private String expertContent; /**参考答案*/
        private String resultContent; /**学生答案*/
        private String questionType; /**试题类型[选择题:"SINGLE_CHOICE"， 多选题:"MULTI_CHOICE"， 不定项选择题:"UNCERTAIN_CHOICE"，判断题:"JUDGE_CHOICE"，填空题:"FILLIN_BLANKS"，详答题:"SHORT_ANSWER"，分录题:"ACCOUNTING_ENTRY"]*/
        private String examPoint; /**题目考点*/
        /**
         * isChecked is the only field that toString leaves out. Its accessors are isChecked and
         * setChecked, and it starts false.
         */
        private boolean isChecked; /**判断题目是否被选中*/
        private ArrayList<OptionListEntity> optionList; /**选项列表*/

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getUserQuestionId() {
            return userQuestionId;
        }

        public void setUserQuestionId(int userQuestionId) {
            this.userQuestionId = userQuestionId;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getUserPaperId() {
            return userPaperId;
        }

        public void setUserPaperId(int userPaperId) {
            this.userPaperId = userPaperId;
        }

        public int getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(int isDisable) {
            this.isDisable = isDisable;
        }

        public int getFillinBlankSize() {
            return fillinBlankSize;
        }

        public void setFillinBlankSize(int fillinBlankSize) {
            this.fillinBlankSize = fillinBlankSize;
        }

        public String getQuestionResult() {
            return questionResult;
        }

        public void setQuestionResult(String questionResult) {
            this.questionResult = questionResult;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public int getHasVoice() {
            return hasVoice;
        }

        public void setHasVoice(int hasVoice) {
            this.hasVoice = hasVoice;
        }

        public int getHasMaterial() {
            return hasMaterial;
        }

        public void setHasMaterial(int hasMaterial) {
            this.hasMaterial = hasMaterial;
        }

        public int getIsAnswered() {
            return isAnswered;
        }

        public void setIsAnswered(int isAnswered) {
            this.isAnswered = isAnswered;
        }

        public int getFavoriteId() {
            return favoriteId;
        }

        public void setFavoriteId(int favoriteId) {
            this.favoriteId = favoriteId;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getScoringRulesId() {
            return scoringRulesId;
        }

        public void setScoringRulesId(int scoringRulesId) {
            this.scoringRulesId = scoringRulesId;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public String getExpertContent() {
            return expertContent;
        }

        public void setExpertContent(String expertContent) {
            this.expertContent = expertContent;
        }

        public String getResultContent() {
            return resultContent;
        }

        public void setResultContent(String resultContent) {
            this.resultContent = resultContent;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getExamPoint() {
            return examPoint;
        }

        public void setExamPoint(String examPoint) {
            this.examPoint = examPoint;
        }

        /**
         * Returns the held list by reference. It stays null until setOptionList is called.
         */
        public ArrayList<OptionListEntity> getOptionList() {
            return optionList;
        }

        public void setOptionList(ArrayList<OptionListEntity> optionList) {
            this.optionList = optionList;
        }


        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null field shows as 'null' and an
            // empty one as ''.
            return "QuestionListEntity{" +
                    "userQuestionId=" + userQuestionId +
                    ", questionId=" + questionId +
                    ", userPaperId=" + userPaperId +
                    ", isDisable=" + isDisable +
                    ", fillinBlankSize=" + fillinBlankSize +
                    ", questionResult='" + questionResult + '\'' +
                    ", title='" + title + '\'' +
                    ", hasVideo=" + hasVideo +
                    ", hasVoice=" + hasVoice +
                    ", hasMaterial=" + hasMaterial +
                    ", isAnswered=" + isAnswered +
                    ", favoriteId=" + favoriteId +
                    ", isFavorite=" + isFavorite +
                    ", scoringRulesId=" + scoringRulesId +
                    ", material='" + material + '\'' +
                    ", expertContent='" + expertContent + '\'' +
                    ", resultContent='" + resultContent + '\'' +
                    ", questionType='" + questionType + '\'' +
                    ", examPoint='" + examPoint + '\'' +
                    ", optionList=" + optionList +
                    '}';
        }

        /**
         * Nested one level deeper as another inner class, so an option needs an enclosing
         * QuestionListEntity, which in turn needs a QuestionDetailEntity. Serializing an option
         * therefore carries both enclosing objects.
         */
        public class OptionListEntity implements Serializable {
            private int id;
            private String optioncolContent; /**选项内容*/

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOptioncolContent() {
                return optioncolContent;
            }

            public void setOptioncolContent(String optioncolContent) {
                this.optioncolContent = optioncolContent;
            }

            @Override
            public String toString() {
                return "OptionListEntity{" +
                        "id=" + id +
                        ", optioncolContent='" + optioncolContent + '\'' +
                        '}';
            }
        }

    }

    /**
     * Shares userQuestionId, questionId, isAnswered, favoriteId and questionType with
     * QuestionListEntity but keeps its own copies. Nothing in this file keeps a card in step with
     * the matching full question.
     */
    public class QuestionCardEntity implements Serializable {
        private int userQuestionId;
        private int questionId;
        private int isAnswered; /** * 是否回答 0:未回答  1:已回答*/
        private int favoriteId;
        /**
         * Holds the same type strings as the QuestionListEntity constants, but stores them as
         * plain text without referring to those constants.
         */
        private String questionType; /** SINGLE_CHOICE：单选,MULTI_CHOICE：多选,UNCERTAIN_CHOICE:不定项,JUDGE_CHOICE：判断,FILLIN_BLANKS：填空,SHORT_ANSWER：简答,ACCOUNTING_ENTRY：分录*/

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getUserQuestionId() {
            return userQuestionId;
        }

        public void setUserQuestionId(int userQuestionId) {
            this.userQuestionId = userQuestionId;
        }

        public int getIsAnswered() {
            return isAnswered;
        }

        public void setIsAnswered(int isAnswered) {
            this.isAnswered = isAnswered;
        }

        public int getFavoriteId() {
            return favoriteId;
        }

        public void setFavoriteId(int favoriteId) {
            this.favoriteId = favoriteId;
        }

        @Override
        public String toString() {
            // Unlike the other toString methods in this file, this one prints questionType without
            // quotes.
            return "QuestionCardEntity{" +
                    "userQuestionId=" + userQuestionId +
                    ", questionId=" + questionId +
                    ", isAnswered=" + isAnswered +
                    ", favoriteId=" + favoriteId +
                    ", questionType=" + questionType +
                    '}';
        }
    }

}
