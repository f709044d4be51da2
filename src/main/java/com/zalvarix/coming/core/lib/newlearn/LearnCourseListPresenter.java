/*
 * Fetches the user's course list with the token attached and turns it into sections for the list
 * adapter. The response's data object holds a recent array and a full array. The first recent
 * course becomes a one-item section under a recent header, and every full-list course follows
 * under an all-courses header. Results and failures reach the view through showSuccess and
 * showError, keyed by one of the two path constants, and only while a view is attached.
 */
package com.zalvarix.coming.core.lib.newlearn;

import android.support.annotation.NonNull;

import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

class LearnCourseListPresenter extends MvpBasePresenter<BaseMvpView> {

    /**
     * These path strings double as result keys that the view compares against. Only
     * LEARN_COURSE_LIST is requested; LEARN_COURSE_LIST_RECENT serves here only as a key.
     */
    public final static String LEARN_COURSE_LIST = "v2/public/course-list";
    public final static String LEARN_COURSE_LIST_RECENT = "v2/public/course-recenet";

    public void getLearnCourstList() {

        OkhttpUtilsExtend
                .get()
                .url(NetConstance.getBkllDomain() + LEARN_COURSE_LIST)
                .addTokenInfo()
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // ifViewAttached runs the action only while a view is attached, so a
                        // response arriving after detachView is dropped.
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                view.showError("网络错误", ResponseConstance.NETWORK_ERROR, LEARN_COURSE_LIST);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                // Any error_code other than "00000" counts as a server error,
                                // including a missing one, for which optString yields an empty
                                // string.
                                if (response.optString("error_code") == null || !response.optString("error_code").equals("00000")) {
                                    view.showError("服务器错误", ResponseConstance.SERVER_ERROR, LEARN_COURSE_LIST);
                                } else {
                                    JSONObject data = response.optJSONObject("data");
                                    if (data == null) {
                                        view.showError("服务器错误", ResponseConstance.SERVER_ERROR, LEARN_COURSE_LIST);
                                    } else {
                                        List<LearnCourseCoverSection> learnCourseCoverSections = new ArrayList<>();
                                        JSONArray recentLatest = data.optJSONArray("latest_course_list");
                                        // A missing or empty recent array just skips the recent
                                        // section, without an error.
                                        if (recentLatest != null && recentLatest.length() != 0) {
                                            try {
                                                List<LearnCourseCoverItem> recentCourseList = new Gson().fromJson(recentLatest.toString(), new TypeToken<List<LearnCourseCoverItem>>() {
                                                }.getType());
                                                if (recentCourseList != null && recentCourseList.size() > 0) {

                                                    //增加最近学习分区
                                                    LearnCourseCoverSection recentSection = new LearnCourseCoverSection(true, "最近学习", true);
                                                    learnCourseCoverSections.add(recentSection);
                                                    // Only the first recent course is shown in the list,
                                                    // with status 1 so its progress label appears. The
                                                    // element at size-1 is that same item, which is
                                                    // marked as closing its section.
                                                    recentCourseList.get(0).setStatus(1);
                                                    learnCourseCoverSections.add(new LearnCourseCoverSection(recentCourseList.get(0)));

                                                    learnCourseCoverSections.get(learnCourseCoverSections.size() - 1).t.setLast(true);

                                                    // The full recent list goes to the view before the
                                                    // sections do, so the fragment already holds it when
                                                    // the list appears.
                                                    view.showSuccess(recentCourseList, LEARN_COURSE_LIST_RECENT);
                                                }
                                            } catch (Exception e) {
                                                // A parse failure in either array aborts the whole
                                                // result: the view gets one error and no sections.
                                                view.showError("服务器返回错误", ResponseConstance.SERVER_ERROR, LEARN_COURSE_LIST);
                                                return;
                                            }

                                        }
                                        JSONArray allCourse = data.optJSONArray("all_course_list");
                                        if (allCourse != null && allCourse.length() != 0) {
                                            try {
                                                List<LearnCourseCoverItem> allCourseList = new Gson().fromJson(allCourse.toString(), new TypeToken<List<LearnCourseCoverItem>>() {
                                                }.getType());
                                                if (allCourseList != null && allCourseList.size() > 0) {
                                                    //增加全部课程分区
                                                    LearnCourseCoverSection newSection = new LearnCourseCoverSection(true, "所有课程", false);
                                                    learnCourseCoverSections.add(newSection);
                                                    for (LearnCourseCoverItem l : allCourseList) {
                                                        // Every full-list row gets status 0, whatever the
                                                        // server sent, so none of them shows progress.
                                                        l.setStatus(0);
                                                        learnCourseCoverSections.add(new LearnCourseCoverSection(l));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                view.showError("服务器返回错误", ResponseConstance.SERVER_ERROR, LEARN_COURSE_LIST);
                                                return;
                                            }
                                        }
                                        // Example: 3 recent and 5 full-list courses give 8 rows
                                        // (header, 1 item, header, 5 items). When both arrays are
                                        // missing or empty, the list is still sent, empty, and the
                                        // view shows its empty state.
                                        view.showSuccess(learnCourseCoverSections,LEARN_COURSE_LIST);
                                    }
                                }
                            }
                        });
                    }
                });
    }

}
