/*
 * Mosby view contract for a major list screen: callbacks for errors, failures, a title, and
 * success for two item list shapes.
 */
package com.zalvarix.comes.business.acadamy.major;

import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface MajorView extends MvpView {
	void showError(String error, int function, String url);

	void onSuccess(List<MajorItem> datas);

	void onSuccess(List<MajorItemNew> datas, String url);

    void onError();

    void onFail();

    void setHeadTitle(String title);
}
