/*
 * Carries the state of one question record (its id, an int submit flag, name, exercise type, a
 * node id and a position) in a single object. The constructor sets all six values at once, and the
 * setters let them change afterwards; toString lists them all.
 */
package com.zenvetia.course.entity;

public class QuestionStatusEvent {
    private int recordId;
    /**
     * Kept as an int rather than a boolean, and no range of values is enforced here.
     */
    private int hasSubmit;
    private String recordName;
    private String exerciseType;
    private int lastLevelNodeId;
    /**
     * Stored exactly as passed, with no bounds check against any list.
     */
    private int position;

    /**
     * Takes the fields in their declared order and assigns them without validation, so null
     * strings are kept as null.
     */
    public QuestionStatusEvent(int recordId, int hasSubmit, String recordName, String exerciseType, int lastLevelNodeId, int position) {
        this.recordId = recordId;
        this.hasSubmit = hasSubmit;
        this.recordName = recordName;
        this.exerciseType = exerciseType;
        this.lastLevelNodeId = lastLevelNodeId;
        this.position = position;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public int getLastLevelNodeId() {
        return lastLevelNodeId;
    }

    public void setLastLevelNodeId(int lastLevelNodeId) {
        this.lastLevelNodeId = lastLevelNodeId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "QuestionStatusEvent{" +
                "recordId=" + recordId +
                ", hasSubmit=" + hasSubmit +
                ", recordName='" + recordName + '\'' +
                ", exerciseType='" + exerciseType + '\'' +
                ", lastLevelNodeId=" + lastLevelNodeId +
                ", position=" + position +
                '}';
    }
}
