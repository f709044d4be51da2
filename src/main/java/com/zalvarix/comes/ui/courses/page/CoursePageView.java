/*
 * Callbacks that the course page presenter invokes on its view: schedule results and failures,
 * live and playback launches for the MT and SL token flows, and a refresh request fired on each
 * DownloadEvent.
 */
package com.zalvarix.comes.ui.courses.page;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.StuCourse;

import java.util.List;

public interface CoursePageView extends BaseMvpView {
    void setCourses(List<StuCourse> courses, boolean isOnRefresh);

    void showCoursesException(Throwable throwable);

    /**
     * url is already complete and carries the token and ids as query parameters.
     */
    void toLearnLiveCourse(Integer teachUnitId, String url);

    /**
     * shuSuccess holds the token string returned by ZenvetiaToken.getToken.
     */
    void toLearnSLLiveCourse(String courseOnShowId, Integer teachUnitId, String quizzesGroupId, String shuSuccess);
    void toLearnPlaybackHTCourse(String playWebcastId, int teachUnitId,String quizzesGroupId, String accessToken);
    void toLearnPlaybackSLCourse(String playWebcastId, int teachUnitId,String quizzesGroupId, String accessToken);
    void notifyDataDownloadInfo();
}
