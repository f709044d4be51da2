/*
 * Holds a single comment with the same fields as ImpressionCommentEntity.ResultListEntity, but as
 * a top-level class with its own nested CommentSlaveListEntity type. It is a plain holder: each
 * getter returns the stored value or list object and each setter replaces it, with no checks and
 * nothing derived. Its link list is untyped, while its nested entries gain an id.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

public class ImpressionFloorEntity {

    /**
     * Ints default to 0, and Strings and lists default to null, until their setters run. An
     * unfilled entity therefore reads id 0 and a null content.
     */
    private int id;
    private int impressionId;
    private int praiseCount;
    private String sensitiveWord;
    private String userNickname;
    private int isVip;
    private int praiseNumber;
    /**
     * isHide, isVip, hasPraisedComment and externalLinks are int codes, and nothing here limits
     * them to 0 or 1.
     */
    private int isHide;
    private int gradeCode;
    private int userId;
    private int hasPraisedComment;
    private int externalLinks;
    private String content;
    /**
     * Starts null. The getter returns the same list object that was set, so edits made through it
     * show up in this entity.
     */
    private List<CommentSlaveListEntity> commentSlaveList;
    /**
     * Declared as List<?>, so elements come back as Object and any reader has to cast them. The
     * getter cannot tell what element type was stored.
     */
    private List<?> commentLinkList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImpressionId() {
        return impressionId;
    }

    public void setImpressionId(int impressionId) {
        this.impressionId = impressionId;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getHasPraisedComment() {
        return hasPraisedComment;
    }

    public void setHasPraisedComment(int hasPraisedComment) {
        this.hasPraisedComment = hasPraisedComment;
    }

    public int getExternalLinks() {
        return externalLinks;
    }

    public void setExternalLinks(int externalLinks) {
        this.externalLinks = externalLinks;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CommentSlaveListEntity> getCommentSlaveList() {
        return commentSlaveList;
    }

    public void setCommentSlaveList(List<CommentSlaveListEntity> commentSlaveList) {
        this.commentSlaveList = commentSlaveList;
    }

    public List<?> getCommentLinkList() {
        return commentLinkList;
    }

    /**
     * Accepts a list of any element type, or null, and keeps that same list object.
     */
    public void setCommentLinkList(List<?> commentLinkList) {
        this.commentLinkList = commentLinkList;
    }

    /**
     * Has the same three fields as the nested type in ImpressionCommentEntity, plus an id. The two
     * classes are separate types, so a list of one cannot be assigned where a list of the other is
     * expected.
     */
    public static class CommentSlaveListEntity {

        private int id;
        private String userNickname;
        private int userId;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
