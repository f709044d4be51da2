/*
 * Presenter for the acquire-course notice screen; it adds nothing to its base presenter.
 */
package com.zalvarix.comes.ui.acquire;

import com.zalvarix.comes.core.base.BaseMvpPresenter;

class AcquireCoursePresenter extends BaseMvpPresenter<AcquireCourseView> {
}
