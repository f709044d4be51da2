/*
 * Issues the home page's network requests (learning materials, top tasks, exam info, hot majors
 * and colleges, banners, hot consults) plus a task status edit, and hands the results to an
 * attached FeedsView. Each method builds a request on the domain from NetConstance and wraps every
 * view call in ifViewAttached. A response counts as success only when error_code is "00000".
 * Parsed data goes to addDatas or addPage, and failures go to showError, each tagged with an
 * endpoint path so one view can tell which section a result belongs to. The presenter holds only
 * static constants, so the methods share no state and need no call order.
 */
package com.zalvarix.comes.business.learn;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.comes.business.acadamy.college.CollegeItemNew;
import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.comes.business.feeds.FeedsView;
import com.zalvarix.comes.business.task.TaskItem;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.comes.business.feeds.FeedsItem;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LearnPresenter extends MvpBasePresenter<FeedsView> {
    /**
     * Relative endpoint paths appended to the domain; the same strings are passed to the view as
     * tags that identify which request a result or error came from.
     */
    public static final String HOT_LEARNING_URL  = "v2/info/learning-materials-list";
    public static final String TOP_TASK          = "v2/public/get-top-task";
    public static final String EXAM_COUNT_DOWN   = "v2/tools/get-achievement-info";
    public static final String HOT_MAJOR_URL     = "v2/info/hot-list";
    public static final String HOME_MOTTO_URL     = "v2/info/banner-list";
    /**
     * Not requested on its own here: getHotMajorAndCollege uses it only as the tag for the college
     * half of the hot-list response.
     */
    public static final String HOT_COLLEGE_URL   = "v2/info/hot-college";
    public static final String HOT_FEEDS         = "v2/consult/get-top-consult";

    /*
     * 请求学习资料列表
     */

    public void getLearningList(final int startPage, final int pageSize) {
        // The tracking event is sent before the request, so a page load is counted even when the
        // request later fails.
        Map<String, String> properties = new HashMap<>();
        properties.put("start_page", String.valueOf(startPage));
        TrackUtil.trackCustomEvent("homepage_load_doc", properties);

        // Posts page and page_size; startPage is captured by the callbacks and returned through
        // addPage so the view knows which page the items belong to.
        OkhttpUtilsExtend.post()
            .url(NetConstance.getBkllDomain() + HOT_LEARNING_URL)
            .addParams("page", String.valueOf(startPage))
            .addParams("page_size", String.valueOf(pageSize))
            .addParams("isshoweleven", 1)
            .build()
            .execute(new JSONObjectCallback2() {
                // Transport failures report kind 2 with the message "error", while server-side
                // failures below report kind 1.
                @Override
                public void onError(Call call, Exception e, int id) {
                    ifViewAttached(new ViewAction<FeedsView>() {
                        @Override
                        public void run(@NonNull FeedsView view) {
                            view.showError("error", 2, HOT_LEARNING_URL);
                        }
                    });
                }

                @Override
                public void onResponse(final JSONObject response) {
                    // Under Mosby, ifViewAttached runs the action only if a view is attached when
                    // the response arrives; otherwise the result is dropped.
                    ifViewAttached(new ViewAction<FeedsView>() {
                        @Override
                        public void run(@NonNull FeedsView view) {
                            if (response == null) {
                                view.showError("服务器返回数据异常", 1, HOT_LEARNING_URL);
                            } else {
                                String code = response.optString("error_code", "");
                                // Success needs error_code to be exactly "00000". A missing key
                                // yields the empty default, and a value such as "10001" also
                                // fails; both show the server's message field, which is empty if
                                // absent.
                                if (TextUtils.isEmpty(code) || !code.equals("00000")) {
                                    String msg = response.optString("message");
                                    view.showError(msg, 1, HOT_LEARNING_URL);
                                    return;
                                }

                                // Expected shape is {"data":{"lists":[...]}}; a missing level at
                                // any depth stops with the generic error.
                                JSONObject object = response.optJSONObject("data");
                                if (object == null) {
                                    view.showError("服务器返回数据异常", 1, HOT_LEARNING_URL);
                                    return;
                                }

                                JSONArray feeds = object.optJSONArray("lists");
                                if (feeds == null) {
                                    view.showError("服务器返回数据异常", 1, HOT_LEARNING_URL);
                                    return;
                                }
                                try {
                                    // Gson maps each element of lists onto LearningItem fields by
                                    // name; the TypeToken carries the generic List type, which a
                                    // plain Class argument cannot express.
                                    List<LearningItem> items = new com.google.gson.Gson().fromJson(feeds.toString(),
                                            new TypeToken<List<LearningItem>>() {
                                            }.getType());
                                    // An empty page, e.g. "lists":[] parsing to a zero-size list,
                                    // is reported as an error and never reaches addPage.
                                    if (items == null || items.size() == 0) {
                                        view.showError("服务器返回数据异常", 1, HOT_LEARNING_URL);
                                        return;
                                    }

                                    view.addPage(items, HOT_LEARNING_URL, startPage);
                                } catch (Exception e) {
                                    // Malformed elements make Gson throw, and that lands here as
                                    // the same generic error.
                                    view.showError("服务器返回数据异常", 1, HOT_LEARNING_URL);
                                }
                            }
                        }
                    });
                }
            });
    }

    /*
     * 请求待办事项
     */

    public void getTodoList() {
        // A GET that also calls addTokenInfo, unlike the learning list, with the region from
        // AccountUtils as its only explicit parameter.
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + TOP_TASK)
                .addParams("region_id", AccountUtils.getRegionId())
                .addTokenInfo()
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                view.showError("网络出现故障", 2, TOP_TASK);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                // Here data is the array itself, not an object wrapping lists.
                                String error_code = response.optString("error_code");
                                if (!error_code.equals("00000")) {
                                    view.showError("服务器返回数据异常", 1, TOP_TASK);
                                    return;
                                }
                                JSONArray jsonArray = response.optJSONArray("data");
                                if (jsonArray == null) {
                                    view.showError("服务器返回数据异常", 1, TOP_TASK);
                                    return;
                                }
                                // An empty array is not rejected: "[]" parses to an empty list and
                                // is passed to addDatas as is.
                                try {
                                    List<TaskItem> items = new com.google.gson.Gson().fromJson(jsonArray.toString(),
                                            new TypeToken<List<TaskItem>>() {
                                            }.getType());

                                    view.addDatas(items, TOP_TASK);
                                } catch (Exception e) {
                                    view.showError("服务器返回数据异常", 1, TOP_TASK);
                                }
                            }
                        });
                    }
                });
    }

    /*
     * 请求考试信息
     */

    public void getExamCountDown() {
        // Posts the region and a fixed type of 1 to fetch the exam info.
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + EXAM_COUNT_DOWN)
                .addParams("region_id", AccountUtils.getRegionId())
                .addParams("type", String.valueOf(1))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On transport failure this action makes no view call, so the section
                        // receives neither data nor an error.
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                String code = response.optString("error_code");
                                if (!code.equals("00000")) {
                                    view.showError("请求考试信息失败", 1, EXAM_COUNT_DOWN);
                                    return;
                                }
                                // The data object is passed on raw, with no Gson mapping, so the
                                // view reads its fields itself.
                                JSONObject obj = response.optJSONObject("data");
                                if (obj == null) {
                                    view.showError("请求考试信息失败", 1, EXAM_COUNT_DOWN);
                                    return;
                                }
                                // The try only wraps the view's own addDatas call, so exceptions
                                // raised while the view handles the object become this error.
                                try {
                                    view.addDatas(obj, EXAM_COUNT_DOWN);
                                } catch (Exception e) {
                                    view.showError("请求考试信息失败", 1, EXAM_COUNT_DOWN);
                                }
                            }
                        });
                    }
                });
    }

    /*
     * 请求主页热门专业、院校
     */

    public void getHotMajorAndCollege() {
        // One request fills two sections, hot majors and hot colleges, from a single response.
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + HOT_MAJOR_URL)
                .addParams("region_id", AccountUtils.getRegionId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                // Every failure path in this method passes an empty message with
                                // kind 2.
                                view.showError("", 2, HOT_MAJOR_URL);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                String code = response.optString("error_code");
                                if (TextUtils.isEmpty(code) || !code.equals("00000")) {
                                    view.showError("", 2, HOT_MAJOR_URL);
                                    return;
                                }
                                JSONObject objects = response.optJSONObject("data");
                                if (objects == null) {
                                    view.showError("", 2, HOT_MAJOR_URL);
                                    return;
                                }
                                JSONArray majors = objects.optJSONArray("major_lists");
                                JSONArray colleges = objects.optJSONArray("colleges_lists");
                                // Fails only when both lists are missing or empty. For example,
                                // major_lists [] with no colleges_lists is an error, while
                                // major_lists [] with one college continues.
                                if ((majors == null || majors.length() == 0) &&
                                        (colleges == null || colleges.length() == 0)) {
                                    view.showError("", 2, HOT_MAJOR_URL);
                                    return;
                                }

                                // A present but empty major_lists still calls addDatas with an
                                // empty list. A parse failure sends null under the same tag, so
                                // the view receives null here.
                                if (majors != null) {
                                    try {
                                        List<MajorItemNew> items = new com.google.gson.Gson().fromJson(majors.toString(),
                                                new TypeToken<List<MajorItemNew>>() {
                                                }.getType());
                                        view.addDatas(items, HOT_MAJOR_URL);
                                    } catch (Exception e) {
                                        Log.d("LearnPresenter", "e " + e.getMessage());
                                        view.addDatas(null, HOT_MAJOR_URL);
                                    }
                                }

                                // Colleges are delivered second, tagged HOT_COLLEGE_URL, so the
                                // view gets up to two addDatas calls per response, majors first.
                                if (colleges != null) {
                                    try {
                                        List<CollegeItemNew> collegeItems = new com.google.gson.Gson().fromJson(colleges.toString(),
                                                new TypeToken<List<CollegeItemNew>>() {
                                                }.getType());
                                        view.addDatas(collegeItems, HOT_COLLEGE_URL);
                                    } catch (Exception e) {
                                        view.addDatas(null, HOT_COLLEGE_URL);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /*
     * 请求首页轮播banner
     */

    public void getHomePageMottos() {

        // Posts the region along with an extra fixed test parameter.
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + HOME_MOTTO_URL)
                .addParams("region_id", AccountUtils.getRegionId())
                .addParams("test", "test")
                .build()
                .execute(new JSONObjectCallback2() {
                     @Override
                     public void onError(Call call, Exception e, int id) {
                         ifViewAttached(new ViewAction<FeedsView>() {
                             @Override
                             public void run(@NonNull FeedsView view) {
                                 view.showError("", 2, HOME_MOTTO_URL);
                             }
                         });
                     }

                     @Override
                     public void onResponse(final JSONObject response) {
                         ifViewAttached(new ViewAction<FeedsView>() {
                             @Override
                             public void run(@NonNull FeedsView view) {
                                 String code = response.optString("error_code");
                                 if (TextUtils.isEmpty(code) || !code.equals("00000")) {
                                     view.showError("", 2, HOME_MOTTO_URL);
                                     return;
                                 }


                                 JSONArray data = response.optJSONArray("data");
                                 // data must be a non-empty array, and a parsed list of size zero
                                 // is also rejected, so addDatas only receives at least one
                                 // MottoItem.
                                 if (data == null || data.length() == 0) {
                                     view.showError("", 2, HOME_MOTTO_URL);
                                     return;
                                 }

                                 try {
                                     List<MottoItem> items = new com.google.gson.Gson().fromJson(data.toString(),
                                             new TypeToken<List<MottoItem>>() {
                                             }.getType());
                                     if (items == null || items.size() == 0) {
                                         view.showError("", 2, HOME_MOTTO_URL);
                                         return;
                                     }
                                     view.addDatas(items, HOME_MOTTO_URL);
                                 } catch (Exception e) {
                                     view.showError("", 2, HOME_MOTTO_URL);
                                 }
                             }
                         });
                     }
                });
    }

    /**
     * Posts userTaskId, and type as the operation value, with the token info attached; the caller
     * supplies the operation code.
     */
    public void editTaskStatus(int userTaskId, final int type) {
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + "v2/task/edit")
                .addTokenInfo()
                .addParams("user_task_id", String.valueOf(userTaskId))
                .addParams("operation", String.valueOf(type))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                // The endpoint path is written inline here rather than held in a
                                // constant, and that same literal is the tag the view matches on.
                                view.showError("拉取任务列表失败", 2, "v2/task/edit");
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                String error_code = response.optString("error_code");
                                // No data is parsed on success: addDatas gets null with the edit
                                // path as its tag, so the tag alone tells the view the edit went
                                // through.
                                if (!error_code.equals("00000")) {
                                    view.showError("拉取任务列表失败", 1, "v2/task/edit");
                                } else {
                                    view.addDatas(null, "v2/task/edit");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * A GET with the region and no token info.
     */
    public void getHotFeeds() {
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + HOT_FEEDS)
                .addParams("region_id", AccountUtils.getRegionId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                view.showError("拉取热门咨询失败", 2, HOT_FEEDS);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                String error_code = response.optString("error_code");
                                if (!error_code.equals("00000")) {
                                    view.showError("拉取热门咨询失败", 1, HOT_FEEDS);
                                    return;
                                }
                                JSONArray data = response.optJSONArray("data");
                                // An empty array is a failure here, unlike getTodoList, which
                                // passes an empty list through.
                                if (data == null || data.length() == 0) {
                                    view.showError("拉取热门咨询失败", 1, HOT_FEEDS);
                                    return;
                                }

                                try {
                                    List<FeedsItem> items = new com.google.gson.Gson().fromJson(data.toString(),
                                            new TypeToken<List<FeedsItem>>() {
                                            }.getType());
                                    view.addDatas(items, HOT_FEEDS);
                                } catch (Exception e) {
                                    view.showError("拉取热门咨询失败", 1, HOT_FEEDS);
                                }
                            }
                        });
                    }
                });
   }
}
