/*
 * Row model with item type 2 that carries one mutable string, divHit, given at construction.
 */
package com.zalvarix.comes.ui.exam.choose.model;

public class ExamPlanChooseItemDivModel extends ExamPlanChooseItemBaseModel {

    public String divHit;
    public ExamPlanChooseItemDivModel(String divHit) {
        super(2);
        this.divHit = divHit;
    }
}
