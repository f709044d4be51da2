/*
 * Holds the data behind a weekly pk panel: last week's prize and winner images, the winner's
 * details in a nested LastWeekEntity, this week's attendance count, the remaining chances and the
 * attending students' image addresses. It only stores values: callers fill it through the setters
 * and read them back through the getters, and nothing is derived or checked. toString prints every
 * field and nests the winner's own toString.
 */
package com.zenvetia.course.entity;

import java.util.List;

public class PkLabelEntity {
    /**
     * 上期奖品图片
     */
    private String lastWeekPrizeImageUrl;
    /**
     * Image address for last week's winner, kept on the outer object because LastWeekEntity
     * carries no image field.
     */
    private String lastWeekWinnerImageUrl;
    /**
     * 赢家信息
     */
    private LastWeekEntity lastWeekWinnerInfo;
    /**
     * 本周参加pk人数
     */
    private int currentAttendCount;
    /**
     * 剩余挑战次数
     */
    private int restChancesNum;
    /**
     * 参加pk的学生头像地址
     */
    private List<String> attendStudentImageList;

    /**
     * A further image address, stored apart from the prize and winner images; nothing in this
     * class links it to either of them.
     */
    private String imageUrl;

    public String getLastWeekPrizeImageUrl() {
        return lastWeekPrizeImageUrl;
    }

    public void setLastWeekPrizeImageUrl(String lastWeekPrizeImageUrl) {
        this.lastWeekPrizeImageUrl = lastWeekPrizeImageUrl;
    }

    public String getLastWeekWinnerImageUrl() {
        return lastWeekWinnerImageUrl;
    }

    public void setLastWeekWinnerImageUrl(String lastWeekWinnerImageUrl) {
        this.lastWeekWinnerImageUrl = lastWeekWinnerImageUrl;
    }

    public LastWeekEntity getLastWeekWinnerInfo() {
        return lastWeekWinnerInfo;
    }

    public void setLastWeekWinnerInfo(LastWeekEntity lastWeekWinnerInfo) {
        this.lastWeekWinnerInfo = lastWeekWinnerInfo;
    }

    public int getCurrentAttendCount() {
        return currentAttendCount;
    }

    public void setCurrentAttendCount(int currentAttendCount) {
        this.currentAttendCount = currentAttendCount;
    }

    public int getRestChancesNum() {
        return restChancesNum;
    }

    public void setRestChancesNum(int restChancesNum) {
        this.restChancesNum = restChancesNum;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller show up in this
     * object and in toString.
     */
    public List<String> getAttendStudentImageList() {
        return attendStudentImageList;
    }

    public void setAttendStudentImageList(List<String> attendStudentImageList) {
        this.attendStudentImageList = attendStudentImageList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Null strings print as the text null inside the quotes, and the list is printed through
        // its own toString.
        return "PkLabelEntity{" +
                "lastWeekPrizeImageUrl='" + lastWeekPrizeImageUrl + '\'' +
                ", lastWeekWinnerImageUrl='" + lastWeekWinnerImageUrl + '\'' +
                ", lastWeekWinnerInfo=" + lastWeekWinnerInfo +
                ", currentAttendCount=" + currentAttendCount +
                ", restChancesNum=" + restChancesNum +
                ", attendStudentImageList=" + attendStudentImageList +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    /**
     * Nested static class, so a winner record can be built without an outer PkLabelEntity and then
     * attached with setLastWeekWinnerInfo.
     */
    public static class LastWeekEntity{
        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        /**
         * Declared after the accessors; the two ints read as 0 and stuName as null until they are
         * set.
         */
        private int stuId;
        private String stuName;
        private int totalScore;

        @Override
        public String toString() {
            return "LastWeekEntity{" +
                    "stuId=" + stuId +
                    ", stuName='" + stuName + '\'' +
                    ", totalScore=" + totalScore +
                    '}';
        }
    }
}
