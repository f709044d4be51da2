/*
 * MVP view contract reporting a loaded CollegeItem list or a load failure.
 */
package com.zalvarix.comes.business.acadamy.college;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface CollegeView extends MvpView {
    void onSuccess(List<CollegeItem> collegeItems);

    void onFail();
}
