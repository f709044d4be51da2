/*
 * Holds one schedule response as a serializable list of DataEntity records, and does no parsing or
 * validation of its own. Each record is a flat set of strings, ints and booleans plus a nested
 * make-up attachment record. Values enter only through setters and leave through getters. Many
 * values have a separate boolean named "set" plus the value's name, which only its own setSet...
 * setter changes, so keeping a value and its flag consistent is up to the caller. All three
 * classes implement Serializable, so a whole list can be written with Java serialization as long
 * as every reachable object is serializable.
 */
package com.zenvetia.course.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object walks data and every DataEntity inside it, so any non-serializable
 * object placed there makes writing fail with NotSerializableException.
 */
public class NewScheduleListEntity implements Serializable{

    /**
     * Null until setData is called; the declared type is the List interface, so whether the list
     * itself serializes depends on the concrete list the caller assigns, such as an ArrayList.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Declared static, so instances carry no hidden reference to an outer NewScheduleListEntity
     * and can be created and serialized on their own.
     */
    public static class DataEntity implements Serializable {
        /**
         * Free text, not an enum, so any string is accepted; the separate setType flag is only
         * changed by setSetType, never by setType.
         */
        private String type;
        private String examUrl;
        /**
         * An int defaults to 0, so the value alone cannot show whether it was ever assigned; the
         * setRecordId flag beside it is the only separate marker the class keeps.
         */
        private int recordId;
        /**
         * Stored as a String, so no numeric range or format is enforced here.
         */
        private String score;
        private int id;
        /**
         * These booleans default to false and no value setter touches them; for example calling
         * setScore("90") leaves isSetScore() false until setSetScore(true) is called.
         */
        private boolean setScore;
        private boolean setRecordId;
        private boolean setExamUrl;
        private boolean setType;
        /**
         * A String identifier, unlike the int id above, so the two cannot be compared without a
         * conversion.
         */
        private String courseOnShowId;
        private String packageName;
        private boolean setPackageName;
        private int courseLiveStatus;

        /**
         * Int markers keep the "is" in their accessor names (getIsQuizzesFinished), so bean-based
         * mappers see a property called isQuizzesFinished; no range is applied, so any int is
         * stored as given.
         */
        private int isQuizzesFinished;

        private String attendClassTeacher;
        private String playWebcastId;
        private String audioURL;
        private String liveProviderReplayReserve;
        private String liveProviderMakeUp;
        /**
         * Dates and times in this class are plain strings that are never parsed or checked here,
         * so callers must handle any format themselves.
         */
        private String mockCalendarDate;
        private int isAttend;
        private int isFreezed;
        private String attendClassDate;
        private int isExpired;

        private int isTraining;

        private String homeworkId;

        private String quizzesGroupId;

        /**
         * An int marker separate from attachmentForMakeUp; nothing here keeps the two consistent,
         * so a non-zero value can coexist with a null attachment.
         */
        private int hasAttachment;

        /**
         * Stored as given with no unit conversion; setLeftTime(int) writes this field while
         * setSetLeftTime(boolean) writes the flag below.
         */
        private int leftTime;
        private boolean setLeftTime;


        private int isWorkFinished;


        /**
         * Spelled with a lower-case "id", unlike playWebcastId and playWebCastIdForMakeUp;
         * accessor names follow each field's spelling, so renaming one changes the bean property
         * name mappers use.
         */
        private String playWebcastidReserve;


        private String attendClassTime;

        private String teacherAvatar;

        private String preparePostUrl;

        private int teacherId;

        private String teachUnitName;

        private String liveProvider;

        private String playWebCastIdForMakeUp;

        /**
         * Like courseLiveStatus, a plain int with no allowed range defined here, so any int,
         * including a negative one, is stored unchanged.
         */
        private int replayState;

        /**
         * Declared together with the four flags below; beginTime here is a separate field from the
         * startTime declared later.
         */
        private int mockExamId;
        private String mockExamName;
        private String beginTime;
        private String endTime;

        private boolean setMockExamId;
        private boolean setMockExamName;
        /**
         * No code links this flag to beginTime or to startTime, and setStartTime(String) writes
         * the startTime field, not this flag; the flag changes only through setSetStartTime.
         */
        private boolean setStartTime;
        private boolean setEndTime;


        private String teacherEmail;

        private String statusCode;

        private boolean setExerciseExamId;

        /**
         * Null until set; its class is Serializable, which is required because default
         * serialization of a DataEntity writes this field too.
         */
        private AttachmentForMakeUpEntity attachmentForMakeUp;

        private int ordDetailId;

        private boolean setOrdDetailId;

        /**
         * setWaitDays(int) writes this field and setSetWaitDays(boolean) writes the flag below;
         * the parameter types differ, so passing a boolean to setWaitDays fails to compile rather
         * than touching the wrong field.
         */
        private int waitDays;

        private boolean setWaitDays;

        private boolean setStatusCode;

        private int exercisePaperId;

        private boolean setExercisePaperId;

        private int exerciseRecordId;

        private boolean setExerciseRecordId;

        /**
         * Distinct from beginTime; the two strings are stored independently and may differ or be
         * null.
         */
        private String startTime;

        /**
         * Paired with the setExerciseExamId flag declared further up, not next to it.
         */
        private int exerciseExamId;

        private String showDetailUrl;

        private boolean setShowDetailUrl;

        private String paperIdSource;

        private boolean setPaperIdSource;

        public String getLiveProviderMakeUp() {
            return liveProviderMakeUp;
        }

        public void setLiveProviderMakeUp(String liveProviderMakeUp) {
            this.liveProviderMakeUp = liveProviderMakeUp;
        }

        public String getMockCalendarDate() {
            return mockCalendarDate;
        }

        public void setMockCalendarDate(String mockCalendarDate) {
            this.mockCalendarDate = mockCalendarDate;
        }

        public String getAudioURL() {
            return audioURL;
        }

        public void setAudioURL(String audioURL) {
            this.audioURL = audioURL;
        }

        public String getLiveProviderReplayReserve() {
            return liveProviderReplayReserve;
        }

        public void setLiveProviderReplayReserve(String liveProviderReplayReserve) {
            this.liveProviderReplayReserve = liveProviderReplayReserve;
        }

        public String getPlayWebcastId() {
            return playWebcastId;
        }

        public void setPlayWebcastId(String playWebcastId) {
            this.playWebcastId = playWebcastId;
        }

        public int getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(int isAttend) {
            this.isAttend = isAttend;
        }

        public int getIsFreezed() {
            return isFreezed;
        }

        public void setIsFreezed(int isFreezed) {
            this.isFreezed = isFreezed;
        }

        public String getAttendClassTeacher() {
            return attendClassTeacher;
        }

        public void setAttendClassTeacher(String attendClassTeacher) {
            this.attendClassTeacher = attendClassTeacher;
        }

        public int getIsQuizzesFinished() {
            return isQuizzesFinished;
        }

        public void setIsQuizzesFinished(int isQuizzesFinished) {
            this.isQuizzesFinished = isQuizzesFinished;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getCourseLiveStatus() {
            return courseLiveStatus;
        }

        public void setCourseLiveStatus(int courseLiveStatus) {
            this.courseLiveStatus = courseLiveStatus;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public int getIsTraining() {
            return isTraining;
        }

        public void setIsTraining(int isTraining) {
            this.isTraining = isTraining;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public String getAttendClassDate() {
            return attendClassDate;
        }

        public void setAttendClassDate(String attendClassDate) {
            this.attendClassDate = attendClassDate;
        }

        public String getQuizzesGroupId() {
            return quizzesGroupId;
        }

        public void setQuizzesGroupId(String quizzesGroupId) {
            this.quizzesGroupId = quizzesGroupId;
        }

        public int getHasAttachment() {
            return hasAttachment;
        }

        public void setHasAttachment(int hasAttachment) {
            this.hasAttachment = hasAttachment;
        }

        public String getPlayWebcastidReserve() {
            return playWebcastidReserve;
        }

        public void setPlayWebcastidReserve(String playWebcastidReserve) {
            this.playWebcastidReserve = playWebcastidReserve;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeachUnitName() {
            return teachUnitName;
        }

        public void setTeachUnitName(String teachUnitName) {
            this.teachUnitName = teachUnitName;
        }

        public String getLiveProvider() {
            return liveProvider;
        }

        public void setLiveProvider(String liveProvider) {
            this.liveProvider = liveProvider;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getPlayWebCastIdForMakeUp() {
            return playWebCastIdForMakeUp;
        }

        public void setPlayWebCastIdForMakeUp(String playWebCastIdForMakeUp) {
            this.playWebCastIdForMakeUp = playWebCastIdForMakeUp;
        }

        public int getReplayState() {
            return replayState;
        }

        public void setReplayState(int replayState) {
            this.replayState = replayState;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourseOnShowId() {
            return courseOnShowId;
        }

        public void setCourseOnShowId(String courseOnShowId) {
            this.courseOnShowId = courseOnShowId;
        }

        public AttachmentForMakeUpEntity getAttachmentForMakeUp() {
            return attachmentForMakeUp;
        }

        public void setAttachmentForMakeUp(AttachmentForMakeUpEntity attachmentForMakeUp) {
            this.attachmentForMakeUp = attachmentForMakeUp;
        }

        public String getTeacherEmail() {
            return teacherEmail;
        }

        public void setTeacherEmail(String teacherEmail) {
            this.teacherEmail = teacherEmail;
        }

        public int getIsWorkFinished() {
            return isWorkFinished;
        }

        public void setIsWorkFinished(int isWorkFinished) {
            this.isWorkFinished = isWorkFinished;
        }

        public String getAttendClassTime() {
            return attendClassTime;
        }

        public void setAttendClassTime(String attendClassTime) {
            this.attendClassTime = attendClassTime;
        }

        public String getPreparePostUrl() {
            return preparePostUrl;
        }

        public void setPreparePostUrl(String preparePostUrl) {
            this.preparePostUrl = preparePostUrl;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        /**
         * Static and Serializable for the same reason as DataEntity: it is reached when a
         * DataEntity is serialized, and a non-serializable class here would make that fail once
         * attachmentForMakeUp is non-null.
         */
        public static class AttachmentForMakeUpEntity implements Serializable {

            private int pdfIdForMakeUp;
            private String pdfNameForMakeUp;
            /**
             * Ints here default to 0 and strings to null, with no checks, so an attachment built
             * with only some setters keeps those defaults.
             */
            private int pdfReadTimeForMakeUp;
            /**
             * Size is kept as text, so no arithmetic is possible without parsing it first.
             */
            private String pdfSizeForMakeUp;
            private String pdfUrlForMakeUp;
            /**
             * Only a numeric unit id lives here, while the outer DataEntity holds teachUnitName;
             * nothing links the two.
             */
            private int teachUnitId;


            public int getPdfIdForMakeUp() {
                return pdfIdForMakeUp;
            }

            public void setPdfIdForMakeUp(int pdfIdForMakeUp) {
                this.pdfIdForMakeUp = pdfIdForMakeUp;
            }

            public String getPdfNameForMakeUp() {
                return pdfNameForMakeUp;
            }

            public void setPdfNameForMakeUp(String pdfNameForMakeUp) {
                this.pdfNameForMakeUp = pdfNameForMakeUp;
            }

            public int getPdfReadTimeForMakeUp() {
                return pdfReadTimeForMakeUp;
            }

            public void setPdfReadTimeForMakeUp(int pdfReadTimeForMakeUp) {
                this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
            }

            public String getPdfSizeForMakeUp() {
                return pdfSizeForMakeUp;
            }

            public void setPdfSizeForMakeUp(String pdfSizeForMakeUp) {
                this.pdfSizeForMakeUp = pdfSizeForMakeUp;
            }

            public int getTeachUnitId() {
                return teachUnitId;
            }

            public void setTeachUnitId(int teachUnitId) {
                this.teachUnitId = teachUnitId;
            }

            public String getPdfUrlForMakeUp() {
                return pdfUrlForMakeUp;
            }

            public void setPdfUrlForMakeUp(String pdfUrlForMakeUp) {
                this.pdfUrlForMakeUp = pdfUrlForMakeUp;
            }
        }

        /**
         * These accessors follow the nested class but belong to DataEntity; member order has no
         * effect on behaviour.
         */
        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public int getMockExamId() {
            return mockExamId;
        }

        public void setMockExamId(int mockExamId) {
            this.mockExamId = mockExamId;
        }

        public int getOrdDetailId() {
            return ordDetailId;
        }

        public void setOrdDetailId(int ordDetailId) {
            this.ordDetailId = ordDetailId;
        }

        /**
         * With the "is" prefix this boolean getter exposes bean property setWaitDays, while
         * getWaitDays exposes waitDays, so the value and its flag appear as two separate
         * properties.
         */
        public boolean isSetWaitDays() {
            return setWaitDays;
        }

        public void setSetWaitDays(boolean setWaitDays) {
            this.setWaitDays = setWaitDays;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Writes the startTime string only; the similarly named flag needs setSetStartTime.
         */
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }


        public boolean isSetRecordId() {
            return setRecordId;
        }

        public void setSetRecordId(boolean setRecordId) {
            this.setRecordId = setRecordId;
        }

        public boolean isSetEndTime() {
            return setEndTime;
        }

        public void setSetEndTime(boolean setEndTime) {
            this.setEndTime = setEndTime;
        }

        public int getExercisePaperId() {
            return exercisePaperId;
        }

        public void setExercisePaperId(int exercisePaperId) {
            this.exercisePaperId = exercisePaperId;
        }

        public int getExerciseRecordId() {
            return exerciseRecordId;
        }

        public void setExerciseRecordId(int exerciseRecordId) {
            this.exerciseRecordId = exerciseRecordId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public boolean isSetExerciseRecordId() {
            return setExerciseRecordId;
        }

        public void setSetExerciseRecordId(boolean setExerciseRecordId) {
            this.setExerciseRecordId = setExerciseRecordId;
        }


        public int getWaitDays() {
            return waitDays;
        }

        /**
         * Takes an int and writes waitDays; the flag of the same name is written only by
         * setSetWaitDays.
         */
        public void setWaitDays(int waitDays) {
            this.waitDays = waitDays;
        }


        public boolean isSetPaperIdSource() {
            return setPaperIdSource;
        }

        public void setSetPaperIdSource(boolean setPaperIdSource) {
            this.setPaperIdSource = setPaperIdSource;
        }


        public boolean isSetMockExamName() {
            return setMockExamName;
        }

        public void setSetMockExamName(boolean setMockExamName) {
            this.setMockExamName = setMockExamName;
        }


        public boolean isSetMockExamId() {
            return setMockExamId;
        }

        public void setSetMockExamId(boolean setMockExamId) {
            this.setMockExamId = setMockExamId;
        }


        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }


        /**
         * Reads only the flag and is independent of getStartTime and getBeginTime.
         */
        public boolean isSetStartTime() {
            return setStartTime;
        }

        public void setSetStartTime(boolean setStartTime) {
            this.setStartTime = setStartTime;
        }


        public String getMockExamName() {
            return mockExamName;
        }

        public void setMockExamName(String mockExamName) {
            this.mockExamName = mockExamName;
        }


        /**
         * Returns 0 when recordId was never assigned, and isSetRecordId() does not change that
         * result.
         */
        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }


        public boolean isSetScore() {
            return setScore;
        }

        public void setSetScore(boolean setScore) {
            this.setScore = setScore;
        }


        public boolean isSetExamUrl() {
            return setExamUrl;
        }

        public void setSetExamUrl(boolean setExamUrl) {
            this.setExamUrl = setExamUrl;
        }


        public String getExamUrl() {
            return examUrl;
        }

        public void setExamUrl(String examUrl) {
            this.examUrl = examUrl;
        }


        public boolean isSetExerciseExamId() {
            return setExerciseExamId;
        }

        public void setSetExerciseExamId(boolean setExerciseExamId) {
            this.setExerciseExamId = setExerciseExamId;
        }


        public boolean isSetShowDetailUrl() {
            return setShowDetailUrl;
        }

        public void setSetShowDetailUrl(boolean setShowDetailUrl) {
            this.setShowDetailUrl = setShowDetailUrl;
        }


        public String getPaperIdSource() {
            return paperIdSource;
        }

        public void setPaperIdSource(String paperIdSource) {
            this.paperIdSource = paperIdSource;
        }


        public boolean isSetType() {
            return setType;
        }

        public void setSetType(boolean setType) {
            this.setType = setType;
        }


        public boolean isSetLeftTime() {
            return setLeftTime;
        }

        public void setSetLeftTime(boolean setLeftTime) {
            this.setLeftTime = setLeftTime;
        }


        public boolean isSetStatusCode() {
            return setStatusCode;
        }

        public void setSetStatusCode(boolean setStatusCode) {
            this.setStatusCode = setStatusCode;
        }


        public String getStatusCode() {
            return statusCode;
        }

        /**
         * Writes statusCode only; isSetStatusCode() keeps its previous value.
         */
        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }


        public boolean isSetOrdDetailId() {
            return setOrdDetailId;
        }

        public void setSetOrdDetailId(boolean setOrdDetailId) {
            this.setOrdDetailId = setOrdDetailId;
        }


        public int getLeftTime() {
            return leftTime;
        }

        /**
         * Writes leftTime only, leaving isSetLeftTime() unchanged.
         */
        public void setLeftTime(int leftTime) {
            this.leftTime = leftTime;
        }


        public boolean isSetExercisePaperId() {
            return setExercisePaperId;
        }

        public void setSetExercisePaperId(boolean setExercisePaperId) {
            this.setExercisePaperId = setExercisePaperId;
        }


        public int getExerciseExamId() {
            return exerciseExamId;
        }

        public void setExerciseExamId(int exerciseExamId) {
            this.exerciseExamId = exerciseExamId;
        }


        public String getShowDetailUrl() {
            return showDetailUrl;
        }

        public void setShowDetailUrl(String showDetailUrl) {
            this.showDetailUrl = showDetailUrl;
        }


        /**
         * Like the other flag accessors, it only reads the boolean and never looks at packageName.
         */
        public boolean isSetPackageName() {
            return setPackageName;
        }

        public void setSetPackageName(boolean setPackageName) {
            this.setPackageName = setPackageName;
        }

    }
}
