/*
 * View contract for the notice screen, which can only leave for home.
 */
package com.zalvarix.comes.ui.acquire;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface AcquireCourseView extends BaseMvpView {
    void toHome();
}
