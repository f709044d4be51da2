/*
 * Base list-row model whose only state is an integer item type, fixed once at construction.
 */
package com.zalvarix.comes.ui.exam.choose.model;

public class ExamPlanChooseItemBaseModel {
    public ExamPlanChooseItemBaseModel(int itemType) {
        this.itemType = itemType;
    }

    public final int itemType;
}
