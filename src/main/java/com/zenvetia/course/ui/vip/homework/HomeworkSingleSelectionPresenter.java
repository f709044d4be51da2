package com.zenvetia.course.ui.vip.homework;

import com.zenvetia.course.ui.vip.exercise.OptionBasePresenter;

/**
 * 作业DetailFragment的presenter
 */
@Deprecated
public class HomeworkSingleSelectionPresenter extends OptionBasePresenter {
}
