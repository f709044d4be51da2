/*
 * Receives tagged results and errors from a presenter's requests.
 */
package com.zalvarix.is.coming.business.feeds;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface FeedsView extends MvpView {
    void showError(String msg, int what, String tag);
    void addDatas(Object t, String tag);
}
