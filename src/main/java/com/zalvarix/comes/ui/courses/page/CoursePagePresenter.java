/*
 * Loads a student's course schedule and turns a chosen course into a live or playback launch,
 * reporting each result to a CoursePageView. Each request goes through a CourseRepository or
 * ZenvetiaToken, and its outcome reaches the view only through ifViewAttached. The constructor
 * also listens on RxBus for DownloadEvent and asks the view to refresh its download info on each
 * event. Repository streams are registered through addSubscription, the same way as that bus
 * listener.
 */
package com.zalvarix.comes.ui.courses.page;

import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.AccessToken;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.event.DownloadEvent;
import com.zalvarix.comes.ui.login.ZenvetiaToken;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxBus;

import java.util.List;

class CoursePagePresenter extends BaseMvpPresenter<CoursePageView> {


    /**
     * One repository instance serves every query this presenter makes.
     */
    private final CourseRepository mCourseRepository = new CourseRepository();


    CoursePagePresenter() {
        CoursePagePresenter presneter = this;
        // Each DownloadEvent posted on the default bus calls notifyDataDownloadInfo on the view;
        // this subscription starts at construction, before any view is attached.
        addSubscription(
                RxBus.getDefault().toObservable(DownloadEvent.class)
                        .subscribe(event -> presneter.ifViewAttached(view -> view.notifyDataDownloadInfo())));
    }


    /**
     * The student id comes from AccountHelper rather than a parameter; isOnRefresh is not used
     * here and is only handed back to setCourses.
     */
    void queryCourse(final Integer termId, final Long stageId, final boolean isOnRefresh) {
        final int stuID = AccountHelper.getInstance().getStuId();
        // Schedule failures go to showCoursesException, not to the generic showException used by
        // the token flow.
        addSubscription(
                mCourseRepository
                        .getClassSchedule(stuID, termId, stageId)
                        .compose(new AsynThread<List<StuCourse>>())
                        .subscribe(
                                courses -> ifViewAttached(view -> view.setCourses(courses, isOnRefresh)),
                                throwable -> ifViewAttached(view -> view.showCoursesException(throwable))
                        )
        );
    }

    /**
     * 获取MT的token，直播进入直播页面，否则进入回放
     *
     * @param studentId  学生ID
     * @param stuCourses 课程
     */
    void getMtAccessToken(Integer studentId, StuCourse stuCourses) {
        // type is sent with the token request and also picks the branch below: 0 (live) when
        // getCourseLiveStatus() is exactly 1, and 1 (playback) for every other status.
        int type;
        if (stuCourses.getCourseLiveStatus() == 1) {
            type = 0;
        } else {
            type = 1;
        }
        // These course fields are read once, before the request, and the callback uses these
        // copies.
        Integer teachUnitId = stuCourses.getTeachUnitId();
        String playWebcastId = stuCourses.getPlayWebcastId();
        String quizzesGroupId = stuCourses.getQuizzesGroupId();
        addSubscription(
                mCourseRepository
                        .getMTAccessToken(studentId, teachUnitId, type)
                        .compose(new AsynThread<AccessToken>())
                        .subscribe(t -> {
                            ifViewAttached(view -> {
                                if (type == 0) {
                                    // Example: token abc, studentId 7 and teachUnitId 42 give
                                    // URL_MT_LIVE followed by
                                    // ?token=abc&studentId=7&teachUnitId=42; &quizzesGroupId is
                                    // appended only when the course has one.
                                    String url = Constant.URL_MT_LIVE + "?token=" + t.getAccessToken() + "&studentId=" + studentId + "&teachUnitId=" + teachUnitId;
                                    if (stuCourses.getQuizzesGroupId() != null) {
                                        url = url + "&quizzesGroupId=" + stuCourses.getQuizzesGroupId();
                                    }
                                    view.toLearnLiveCourse(teachUnitId, url);
                                } else {
                                    // Playback gets the raw access token and the ids, not a
                                    // prebuilt URL.
                                    view.toLearnPlaybackHTCourse(playWebcastId, teachUnitId, quizzesGroupId, t.getAccessToken());
                                }
                            });
                        }, e -> {
                            // A failed token request is reported through the generic
                            // showException.
                            ifViewAttached(view -> view.showException(e));
                        }));
    }

    /**
     * 获取SunlandToken后进入直播或回放
     *
     * @param stuCourses 课程
     */
    void getSLAccessToken(StuCourse stuCourses) {
        int type;
        // Unlike getMtAccessToken, statuses 0 and 1 both count as live here; any other status
        // opens playback.
        if (stuCourses.getCourseLiveStatus() == 1 || stuCourses.getCourseLiveStatus() == 0) {
            type = 0;
        } else {
            type = 1;
        }
        Integer teachUnitId = stuCourses.getTeachUnitId();
        String playWebcastId = stuCourses.getPlayWebcastId();
        String quizzesGroupId = stuCourses.getQuizzesGroupId();
        String courseOnShowId = stuCourses.getCourseOnShowId();

        // The token is delivered through the ZenvetiaToken callback and becomes the last argument;
        // courseOnShowId is used only on the live path and playWebcastId only on playback.
        ZenvetiaToken.getInstance().getToken(stringZenvetiaBaseHttpRequestResult -> {
            if (type == 0) {
                ifViewAttached(view -> view.toLearnSLLiveCourse(courseOnShowId, teachUnitId, quizzesGroupId, stringZenvetiaBaseHttpRequestResult));
            } else {
                ifViewAttached(view -> view.toLearnPlaybackSLCourse(playWebcastId, teachUnitId, quizzesGroupId, stringZenvetiaBaseHttpRequestResult));
            }
        });

    }
}
