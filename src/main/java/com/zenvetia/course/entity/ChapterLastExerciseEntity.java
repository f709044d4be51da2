/*
 * Holds one record of the last chapter exercise and the next knowledge node id, read from a single
 * JSON object. A value of -1 in recordId or nextKnowledgeNodeId marks that no value was present.
 */
package com.zenvetia.course.entity;

import org.json.JSONObject;

public class ChapterLastExerciseEntity {
  private int recordId;
  private String recordName;
  private int hasSubmit;
  private int nextKnowledgeNodeId;

  public int getRecordId() {
    return recordId;
  }

  public void setRecordId(int recordId) {
    this.recordId = recordId;
  }

  public String getRecordName() {
    return recordName;
  }

  public void setRecordName(String recordName) {
    this.recordName = recordName;
  }

  public int getHasSubmit() {
    return hasSubmit;
  }

  public void setHasSubmit(int hasSubmit) {
    this.hasSubmit = hasSubmit;
  }

  public int getNextKnowledgeNodeId() {
    return nextKnowledgeNodeId;
  }

  public void setNextKnowledgeNodeId(int nextKnowledgeNodeId) {
    this.nextKnowledgeNodeId = nextKnowledgeNodeId;
  }

  @Override
  public String toString() {
    return "ChapterLastExerciseEntity{" +
        "recordId=" + recordId +
        ", recordName='" + recordName + '\'' +
        ", hasSubmit=" + hasSubmit +
        ", nextKnowledgeNodeId=" + nextKnowledgeNodeId +
        '}';
  }

  /**
   * 解析json数据
   */
  public static ChapterLastExerciseEntity parseJSONObject(JSONObject object) {
    ChapterLastExerciseEntity entity = new ChapterLastExerciseEntity();
    // A null object, or one with no keys, gives recordId and nextKnowledgeNodeId of -1, a null
    // recordName and hasSubmit 0.
    if (object == null || object.length() == 0){
      entity.setRecordId(-1);
      entity.setNextKnowledgeNodeId(-1);
    }else{
      // Missing ids fall back to -1, as in the empty case. A missing recordName becomes an empty
      // string rather than null, and a missing hasSubmit becomes 0.
      entity.setRecordId(object.optInt("recordId",-1));
      entity.setRecordName(object.optString("recordName"));
      entity.setHasSubmit(object.optInt("hasSubmit"));
      entity.setNextKnowledgeNodeId(object.optInt("nextKnowledgeNodeId",-1));
    }
    return entity;
  }
}
