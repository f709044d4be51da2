/*
 * Holds one page of comments: four paging numbers and a list of ResultListEntity items, and each
 * item carries its own comment fields plus two nested lists of CommentSlaveListEntity and
 * CommentLinkListEntity. Every member is a plain field with a getter and a setter, so nothing is
 * computed, checked or kept in step here; whatever code fills the object decides every value. The
 * nested classes are static, so an item can be built and set on its own without an outer instance.
 * ImpressionFloorEntity carries the same per-comment fields as ResultListEntity, as a top-level
 * class.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class ImpressionCommentEntity implements Serializable {

    /**
     * The four paging numbers are stored independently, and pageCount is not derived from the
     * other two. With totalCount 45 and countPerPage 10, pageCount keeps whatever value was set
     * rather than becoming 5. All four read 0 until they are set.
     */
    private int totalCount;
    private int pageIndex;
    private int countPerPage;
    private int pageCount;

    /**
     * This list is null until setResultList is called, so callers must handle null separately from
     * an empty list.
     */
    private List<ResultListEntity> resultList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    public void setCountPerPage(int countPerPage) {
        this.countPerPage = countPerPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Returns the stored list object itself, so adding or removing items through the result
     * changes this entity's page.
     */
    public List<ResultListEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListEntity> resultList) {
        this.resultList = resultList;
    }

    /**
     * Represents one comment on the page. Its fields are set one by one, and no setter validates
     * its argument.
     */
    public static class ResultListEntity {
        private int id;
        private int impressionId;
        /**
         * praiseCount and praiseNumber are separate fields. Neither setter touches the other, so
         * the two can differ.
         */
        private int praiseCount;
        private String sensitiveWord;
        private String userNickname;
        /**
         * isVip, isHide, hasPraisedComment and externalLinks are held as int codes rather than
         * booleans, and they read 0 when never set.
         */
        private int isVip;
        private int praiseNumber;
        private int isHide;
        private int gradeCode;
        private int userId;
        private int hasPraisedComment;
        private int externalLinks;
        private String content;
        /**
         * Both nested lists start null, like resultList. Their getters return the stored list
         * objects themselves.
         */
        private List<CommentSlaveListEntity> commentSlaveList;
        private List<CommentLinkListEntity> commentLinkList;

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

        public List<CommentLinkListEntity> getCommentLinkList() {
            return commentLinkList;
        }

        public void setCommentLinkList(List<CommentLinkListEntity> commentLinkList) {
            this.commentLinkList = commentLinkList;
        }

        /**
         * A nested entry under one comment that holds only a user id, a nickname and content.
         * Unlike the ImpressionFloorEntity version, it has no id field.
         */
        public static class CommentSlaveListEntity {
            private String userNickname;
            private int userId;
            private String content;

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Pairs a commentId with a linkUrl string. Nothing here ties commentId to the id of the
         * enclosing ResultListEntity, so any matching between them is left to callers.
         */
        public static class CommentLinkListEntity {
            private int commentId;
            private String linkUrl;

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
