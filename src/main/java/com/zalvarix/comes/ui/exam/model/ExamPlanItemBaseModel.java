/*
 * Base model holding a final integer item type that is set once at construction and never changes.
 */
package com.zalvarix.comes.ui.exam.model;

public class ExamPlanItemBaseModel {

    public final int itemType;

    public ExamPlanItemBaseModel(int itemType) {
        this.itemType = itemType;
    }
}
