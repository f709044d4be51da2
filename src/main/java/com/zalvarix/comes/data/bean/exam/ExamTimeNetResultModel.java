/*
 * Holds an exam-time result: a total count plus a list of round groups. Each group has a conflict
 * text, an optional flag and its own list of rounds, and each round carries an id, a type, and
 * start and end date strings. Nothing ties totalSize to the length of the list, so code that sizes
 * or pages views must not assume the two match.
 */
package com.zalvarix.comes.data.bean.exam;

import java.util.List;

public class ExamTimeNetResultModel {

    private Integer totalSize;
    private List<RoundGroupListModel> roundGroupList;

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    public List<RoundGroupListModel> getRoundGroupList() {
        return roundGroupList;
    }

    public void setRoundGroupList(List<RoundGroupListModel> roundGroupList) {
        this.roundGroupList = roundGroupList;
    }

    public static class RoundGroupListModel {

        private String conflictDetail;
        /**
         * The flag is stored as-is and may be null as well as any number. Unboxing a null value,
         * for example in isOptional == 1, throws NullPointerException.
         */
        private Integer isOptional;
        private List<RoundGroupModel> roundGroup;

        public Integer getIsOptional() {
            return isOptional;
        }

        public void setIsOptional(Integer isOptional) {
            this.isOptional = isOptional;
        }

        public String getConflictDetail() {
            return conflictDetail;
        }

        public void setConflictDetail(String conflictDetail) {
            this.conflictDetail = conflictDetail;
        }

        public List<RoundGroupModel> getRoundGroup() {
            return roundGroup;
        }

        public void setRoundGroup(List<RoundGroupModel> roundGroup) {
            this.roundGroup = roundGroup;
        }


    }


    public static class RoundGroupModel {

        /**
         * Dates are kept as raw strings with no parsing or format check here, so ordering or
         * comparing rounds by date needs explicit parsing first.
         */
        private String roundStartDate;
        private Integer roundId;
        private String roundType;
        private String roundEndDate;

        public Integer getRoundId() {
            return roundId;
        }

        public void setRoundId(Integer roundId) {
            this.roundId = roundId;
        }

        public String getRoundType() {
            return roundType;
        }

        public void setRoundType(String roundType) {
            this.roundType = roundType;
        }

        public String getRoundStartDate() {
            return roundStartDate;
        }

        public void setRoundStartDate(String roundStartDate) {
            this.roundStartDate = roundStartDate;
        }

        public String getRoundEndDate() {
            return roundEndDate;
        }

        public void setRoundEndDate(String roundEndDate) {
            this.roundEndDate = roundEndDate;
        }
    }
}
