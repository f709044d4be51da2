/*
 * Single-choice question presenter that adds nothing to OptionBasePresenter but a log tag.
 */
package com.zenvetia.course.ui.vip.exercise;

/**
 * 描述  单选题逻辑控制器
 */
public class ExerciseSingleSelectionPresenter extends OptionBasePresenter {

  private static final String TAG = ExerciseSingleSelectionPresenter.class.getSimpleName();
  public ExerciseSingleSelectionPresenter() {
    super();
  }
}
