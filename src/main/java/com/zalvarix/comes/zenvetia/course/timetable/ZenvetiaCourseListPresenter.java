/*
 * Sends POST requests for the user's course packages and for a course schedule, and reports each
 * result to the attached BaseMvpView through showSuccess or showError, with the endpoint path as
 * the requestType. In the whatError argument, 2 marks transport errors, 1 marks a bad status or
 * unparsable data, and 3 or 4 mark specific server error codes. Package data is parsed and stored
 * through ZenvetiaCourseUtils before success is signalled. Course items are parsed and marked for
 * date headers. Every callback goes through ifViewAttached, so results arriving after the view
 * detaches are dropped.
 */
package com.zalvarix.comes.zenvetia.course.timetable;

import android.support.annotation.NonNull;

import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaConstance;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

class ZenvetiaCourseListPresenter extends MvpBasePresenter<BaseMvpView> {

  /**
   * exam/getClassSchedule --> 获取课表接口 <br/>
   * [必填 stuId] 学生id <br/>
   * [必填 ordDetailId] 订单详情id <br/>
   * [选填 subjectId] 科目id <br/ >
   * 返回信息：resultMessage: [CourseListItem]
   */
  public static final String GET_COURSE_LIST_URL = "exam/getClassSchedule";

  /**
   * Takes only stuId; the result is stored rather than passed to the view.
   */
  public static final String GET_PACKAGE_LIST = "student/getPackageList";

  public void getUserCoursePackageInfo(int stuId) {
    ZenvetiaOkHttp
        .post()
        .url(ZenvetiaConstance.getZenvetiaCourseDomain() + GET_PACKAGE_LIST)
        .putParams("stuId", stuId)
        .build()
        .execute(new JSONObjectCallback2() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ifViewAttached(new ViewAction<BaseMvpView>() {
              @Override
              public void run(@NonNull BaseMvpView view) {
                view.showError("服务器访问出错", 2, GET_PACKAGE_LIST);
              }
            });
          }

          @Override
          public void onResponse(final JSONObject response, int id) {
            ifViewAttached(new ViewAction<BaseMvpView>() {
              @Override
              public void run(@NonNull BaseMvpView view) {
                // Success requires rs == 1; optInt yields 0 when rs is missing, which is reported
                // as an error.
                if (response.optInt("rs") != 1) {
                  view.showError("服务器访问出错", 1, GET_PACKAGE_LIST);
                } else {
                  JSONArray jsonArray = response.optJSONArray("resultMessage");
                  if (jsonArray == null) {
                    view.showError("服务器访问出错", 1, GET_PACKAGE_LIST);
                  } else {
                    try {
                      List<UserCoursePackageItem> userCoursePackageItems = new Gson()
                          .fromJson(jsonArray.toString(),
                              new TypeToken<List<UserCoursePackageItem>>() {
                              }.getType());
                      // The list is stored before showSuccess, whose payload is just the string
                      // "success", so the view must read the data from ZenvetiaCourseUtils.
                      ZenvetiaCourseUtils.saveUserCoursePackageInfo(userCoursePackageItems);
                      view.showSuccess("success", GET_PACKAGE_LIST);
                    } catch (Exception e) {
                      view.showError("服务器访问出错", 1, GET_PACKAGE_LIST);
                    }
                  }
                }
              }
            });
          }
        });
  }

  public void getCourseList(int stuId, int courseId, int subId) {
    ZenvetiaPostFormBuilder postFormBuilder = ZenvetiaOkHttp
        .post()
        .url(ZenvetiaConstance.getZenvetiaCourseDomain() + GET_COURSE_LIST_URL)
        .putParams("stuId", stuId)
        .putParams("ordDetailId", courseId);
    // -1 is the sentinel for "no subject", which omits the optional subjectId parameter.
    if (subId != -1) {
      postFormBuilder.putParams("subjectId", subId);
    }
    postFormBuilder
        .build()
        .execute(new JSONObjectCallback2() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ifViewAttached(new ViewAction<BaseMvpView>() {
              @Override
              public void run(@NonNull BaseMvpView view) {
                view.showError("服务器返回数据出错", 2, GET_COURSE_LIST_URL);
              }
            });
          }

          @Override
          public void onResponse(final JSONObject response, int id) {
            ifViewAttached(new ViewAction<BaseMvpView>() {
              @Override
              public void run(@NonNull BaseMvpView view) {
                int rs = response.optInt("rs");
                // Unlike the package request, only rs == 0 is an error here; any other rs value
                // goes on to parsing.
                if (rs == 0) {
                  // errorCode is read as a string, so a numeric 1020 in the JSON still matches
                  // "1020".
                  String rsdesp = response.optString("errorCode");
                  if ("1020".equals(rsdesp)) {
                    view.showError("需要绑定准考证号", 3, GET_COURSE_LIST_URL);
                  } else if ("1021".equals(rsdesp)) {
                    view.showError("需要设置考试计划", 4, GET_COURSE_LIST_URL);
                  } else {
                    view.showError("需要设置考试计划", 1, GET_COURSE_LIST_URL);
                  }
                } else {
                  JSONArray jsonArray = response.optJSONArray("resultMessage");
                  if (jsonArray == null) {
                    view.showError("需要设置考试计划", 1, GET_COURSE_LIST_URL);
                  } else {
                    try {
                      List<CourseListItem> courseListItems = new Gson()
                          .fromJson(jsonArray.toString(),
                              new TypeToken<List<CourseListItem>>() {
                              }.getType());
                      // Only adjacent items are merged: dates A, A, B, A give showDate true,
                      // false, true, true.
                      String date = "";
                      for (CourseListItem courseListItem : courseListItems) {
                        if (date.equals(courseListItem.getAttendClassDate())) {
                          courseListItem.setShowDate(false);
                        } else {
                          courseListItem.setShowDate(true);
                          date = courseListItem.getAttendClassDate();
                        }
                      }
                      view.showSuccess(courseListItems, GET_COURSE_LIST_URL);
                    } catch (Exception e) {
                      view.showError("需要设置考试计划", 1, GET_COURSE_LIST_URL);
                    }
                  }
                }
              }
            });
          }
        });
  }

}
