package com.melsanor.melsanor_live_sdk.listener;

/**
 * 课件加载回调: the courseware id, page id and page type of the page shown.
 */
public interface CoursewareListener {
    void onCoursewareLoadSuccess(int coursewareId, int pageId, int pageType);

    void onCoursewareLoadFailed(int coursewareId, int pageId, int pageType);
}
