/*
 * Loads lecture data and sends sign-up requests for the view. refreshList fetches sign-ups, live
 * courses and the first history page through LecturesListRequestManager, then joins live and
 * history courses into one list. loadMoreList appends further history pages. pageIndex and
 * pageCount are shared state: handlePageSize updates them from each history response, and
 * loadMoreList uses them to decide whether to fetch. courseSignUp posts a sign-up or cancel and
 * reports the outcome to the view.
 */
package com.zenvetia.course.ui.free.lectures;

import android.util.Log;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JavaBeanCallback;
import com.zenvetia.core.net.OkHttp.callback.ZenvetiaStringCallBack;
import com.zenvetia.core.ui.base.MvpView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;
import com.zenvetia.course.entity.LecturesMyEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LecturesListPresenter implements LecturesListConstract.Presenter {
    /**
     * Both start at 1, so loadMoreList sends nothing until a history response has set the real
     * counts.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    public static final int PAGE_SIZE = 10;
    private LecturesListConstract.View lecturesView;
    private static final String TAG = LecturesListPresenter.class.getName();

    public LecturesListPresenter(LecturesListConstract.View lecturesView) {
        this.lecturesView = lecturesView;
    }


    /**
     * The view is supplied by the constructor, so attach and detach do nothing.
     */
    @Override
    public void onAttach(MvpView mvpView) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void refreshList() {
        LecturesListRequestManager manager = new LecturesListRequestManager();
        manager.excute(lecturesView.getContext(), new LecturesListRequestManager
                .RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure in either the main request or the history request shows the same
                // no-network view.
                lecturesView.showNoNetworkView();
            }

            @Override
            public void onHistoryError(Call call, Exception e, int id) {
                lecturesView.showNoNetworkView();
            }

            @Override
            public void onSuccess(List<LecturesMyEntity> myEntityList, List<LecturesCourseLiveEntity>
                    courseLiveEntities,
                    ResponsePageWrapper<LecturesCourseHistoryEntity> historyEntities) {
                // The screen counts as empty only when all three sources are empty; a null history
                // wrapper counts as empty.
                boolean allDataListIsEmpty = CollectionUtil.isEmpty(myEntityList)
                        && CollectionUtil.isEmpty(courseLiveEntities)
                        && (historyEntities == null || CollectionUtil.isEmpty(historyEntities
                        .getResultList()));
                if (allDataListIsEmpty) {
                    lecturesView.showNoDateView();
                } else {
                    // Live courses come first and history after, matching the adapter's row order.
                    List<LecturesCourseEntity> courseList = new ArrayList<>();
                    courseList.addAll(courseLiveEntities);
                    // Paging state and the footer are set from the first history page before the
                    // list is shown.
                    handlePageSize(historyEntities);
                    courseList.addAll(historyEntities.getResultList());
                    lecturesView.updateList(myEntityList, courseList);
                }
            }

            @Override
            public void after() {
                lecturesView.hideLoading();
            }
        });
    }

    @Override
    public void loadMoreList() {
        // Requests the page after pageIndex only while more pages remain. Example: at page 1 of 3
        // it asks for page 2, and the response then sets pageIndex to 2.
        if (pageIndex < pageCount) {
            ZenvetiaOkHttp.post().url(NetConstant.NET_REQUEST_GET_FREE_COURSE_HISTORY_LIST)
                    .putParams("userId", AccountUtils.getUserId(lecturesView.getContext()))
                    .putParams("type", "1")
                    .putParams("pageSize", PAGE_SIZE)
                    .putParams("pageNo", pageIndex + 1)
                    .addVersionInfo(lecturesView.getContext())
                    .build()
                    .execute(new JavaBeanCallback<ResponsePageWrapper<LecturesCourseHistoryEntity>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i(TAG, "loadMoreList onError: " + e.getMessage());
                            // pageIndex is unchanged on failure, so a retry asks for the same page
                            // again.
                            lecturesView.showFooterClick();
                        }

                        @Override
                        public void onResponse(ResponsePageWrapper<LecturesCourseHistoryEntity>
                                                       response, int id) {
                            // Paging state is updated before the rows are appended, so the footer
                            // matches the new page.
                            handlePageSize(response);
                            lecturesView.addList(response.getResultList());
                        }
                    });
        }
    }

    @Override
    public void courseSignUp(final LecturesCourseLiveEntity entity, final int status) {
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_REQUEST_SIGN_UP_FREE_COURSE_LIST)
                .putParams("id", entity.getId())
                .putParams("userId", AccountUtils.getUserId(lecturesView.getContext()))
                .putParams("type", "1")
                .putParams("applyType", String.valueOf(status))
                .addVersionInfo(lecturesView.getContext())
                .build()
                .execute(new ZenvetiaStringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A status other than 0 or 1 shows no message.
                        if (status == 1) {
                            ToastManager.showText(lecturesView.getContext(), "网络错误，报名失败");
                        } else if (status == 0) {
                            ToastManager.showText(lecturesView.getContext(), "网络错误，取消报名失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response body is stored on the entity as its link before the view is
                        // notified.
                        entity.setMlinkUrl(response);
                        if (status == 1) {
                            lecturesView.signUpSuccess(entity);
                        } else if (status == 0) {
                            lecturesView.cancelSignUpSuccess(entity);
                        }
                    }
                });
    }

    /**
     * Copies the page index and count from the server's response, then shows the loading footer
     * while more pages remain and the end footer otherwise.
     */
    private void handlePageSize(ResponsePageWrapper<?> reqWrapper) {
        pageIndex = reqWrapper.getPageIndex();
        pageCount = reqWrapper.getPageCount();
        if (pageIndex < pageCount) {
            lecturesView.showFooterLoading();
        } else {
            lecturesView.showFooterEnd();
        }
    }
}
