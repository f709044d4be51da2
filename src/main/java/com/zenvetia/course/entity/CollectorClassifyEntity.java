/*
 * Plain data holder for a two-level tree of collected-question counts: a total, a list of
 * first-level nodes, and under each first-level node a list of last-level nodes. Each level
 * carries its own questionCollectionCount. The class has no parsing code; fields are exposed only
 * through getters and setters. Nothing here relates total to the node counts.
 */
package com.zenvetia.course.entity;

import java.util.List;

public class CollectorClassifyEntity {

  private int total;
  /**
   * Left null until setFirstLevelNodeList is called; no empty list is created by default.
   */
  private List<FirstLevelNodeListEntity> firstLevelNodeList;

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public List<FirstLevelNodeListEntity> getFirstLevelNodeList() {
    return firstLevelNodeList;
  }

  public void setFirstLevelNodeList(List<FirstLevelNodeListEntity> firstLevelNodeList) {
    this.firstLevelNodeList = firstLevelNodeList;
  }

  /**
   * Static nested class, so it can be created without an enclosing CollectorClassifyEntity
   * instance.
   */
  public static class FirstLevelNodeListEntity {
    /**
     * 一阶知识点序号
     */
    private String firstLevelNodeSequence;

    private int firstLevelNodeId;
    private String firstLevelNodeName;
    private int questionCollectionCount;
    /**
     * Null until set, like the outer list; callers walking the tree need to check each level for
     * null.
     */
    private List<LastLevelNodeListEntity> lastLevelNodeList;

    public String getFirstLevelNodeSequence() {
      return firstLevelNodeSequence;
    }

    public void setFirstLevelNodeSequence(String firstLevelNodeSequence) {
      this.firstLevelNodeSequence = firstLevelNodeSequence;
    }

    public int getFirstLevelNodeId() {
      return firstLevelNodeId;
    }

    public void setFirstLevelNodeId(int firstLevelNodeId) {
      this.firstLevelNodeId = firstLevelNodeId;
    }

    public String getFirstLevelNodeName() {
      return firstLevelNodeName;
    }

    public void setFirstLevelNodeName(String firstLevelNodeName) {
      this.firstLevelNodeName = firstLevelNodeName;
    }

    public int getQuestionCollectionCount() {
      return questionCollectionCount;
    }

    public void setQuestionCollectionCount(int questionCollectionCount) {
      this.questionCollectionCount = questionCollectionCount;
    }

    public List<LastLevelNodeListEntity> getLastLevelNodeList() {
      return lastLevelNodeList;
    }

    public void setLastLevelNodeList(List<LastLevelNodeListEntity> lastLevelNodeList) {
      this.lastLevelNodeList = lastLevelNodeList;
    }

    /**
     * Nested inside FirstLevelNodeListEntity, so outside code names it as
     * CollectorClassifyEntity.FirstLevelNodeListEntity.LastLevelNodeListEntity.
     */
    public static class LastLevelNodeListEntity {

      private int lastLevelNodeId;
      private String lastLevelNodeName;
      private int questionCollectionCount;

      public int getLastLevelNodeId() {
        return lastLevelNodeId;
      }

      public void setLastLevelNodeId(int lastLevelNodeId) {
        this.lastLevelNodeId = lastLevelNodeId;
      }

      public String getLastLevelNodeName() {
        return lastLevelNodeName;
      }

      public void setLastLevelNodeName(String lastLevelNodeName) {
        this.lastLevelNodeName = lastLevelNodeName;
      }

      public int getQuestionCollectionCount() {
        return questionCollectionCount;
      }

      public void setQuestionCollectionCount(int questionCollectionCount) {
        this.questionCollectionCount = questionCollectionCount;
      }
    }
  }
}
