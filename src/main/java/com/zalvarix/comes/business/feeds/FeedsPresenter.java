/*
 * Fetches the feed list and the exam-date calendar over HTTP and reports to FeedsView through
 * addDatas or showError. Each call is tagged with its endpoint string, so one view can tell which
 * request answered. Results reach the view only if it is still attached when the callback runs.
 * Transport failures report code 2, and bad or unsuccessful responses report code 1.
 */
package com.zalvarix.comes.business.feeds;

import android.support.annotation.NonNull;

import com.zalvarix.comes.business.feeds.item.ExamCycleItem;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsPresenter extends MvpBasePresenter<FeedsView>
{
    /**
     * The full URL is built once, when the class loads, using the domain at that moment;
     * EXAM_CYCLE, by contrast, is joined to the domain at each call.
     */
    public static final String FEEDS_LIST = NetConstance.getBkllDomain() + "bkll/index.php?m=api&c=index&a=index";
    public static final String COUNT_DOWN = "v2/achievement/get-examination-info";
    public static final String EXAM_CYCLE = "v2/tools/exam-date-calendar";
    public static final String SUBMIT_USER_EXAM_TIME = "v2/user/set-user-achievement";

    /**
     * The page index is sent as "start" and the fixed page size 10 as "number".
     */
    public void getFeedsList(final int mPageIndex) {
        OkhttpUtilsExtend.get()
                         .url(FEEDS_LIST)
                         .addParams("start", String.valueOf(mPageIndex))
                         .addParams("number", String.valueOf(10))
                         .build()
                         .execute(new JSONObjectCallback2() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ifViewAttached(new ViewAction<FeedsView>() {
                                     @Override
                                     public void run(@NonNull FeedsView view) {
                                         // Code 2 marks a failure to reach the server, as opposed
                                         // to code 1 for a bad reply.
                                         view.showError("网络链接错误", 2, FEEDS_LIST);
                                     }
                                 });
                             }

                             @Override
                             public void onResponse(final JSONObject response) {
                                 ifViewAttached(new ViewAction<FeedsView>() {
                                     @Override
                                     public void run(@NonNull FeedsView view) {
                                         // The response, its "data" object and that object's "msg"
                                         // array must all be present; a missing one, or a Gson
                                         // failure, reports code 1.
                                         if (response == null) {
                                             view.showError("服务器异常", 1, FEEDS_LIST);
                                         } else {
                                             JSONObject jsonObject = response.optJSONObject("data");
                                             if (jsonObject == null) {
                                                 view.showError("服务器异常", 1, FEEDS_LIST);
                                             } else {
                                                 final JSONArray jsonArray = jsonObject.optJSONArray("msg");
                                                 if (jsonArray == null) {
                                                     view.showError("服务器异常", 1, FEEDS_LIST);
                                                 } else {
                                                     try {
                                                         // The anonymous TypeToken keeps the generic element
                                                         // type, so Gson builds FeedsItem objects rather than
                                                         // maps.
                                                         List<FeedsItem> feedsItems = new Gson().fromJson(jsonArray.toString(),
                                                                 new TypeToken<List<FeedsItem>>() {
                                                                 }.getType());
                                                         // The path tag lets the view route this list
                                                         // separately from the exam list.
                                                         view.addDatas(feedsItems, FEEDS_LIST);
                                                     } catch (Exception e) {
                                                         view.showError("服务器异常", 1, FEEDS_LIST);
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                 });
                             }
                         });
    }


    /**
     * 获取考试周期列表，就是下面的考试列表
     */
    public void getExamCycleList()
    {
        // Sent as a POST with the user's region id, and the path is joined to the domain at call
        // time.
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain() + EXAM_CYCLE)
                .addParams("region_id", AccountUtils.getRegionId())
                .build()
                .execute(new JSONObjectCallback2()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ifViewAttached(new ViewAction<FeedsView>()
                        {
                            @Override
                            public void run(@NonNull FeedsView view)
                            {
                                view.showError("请求考期数据失败", 2, EXAM_CYCLE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response)
                    {
                        ifViewAttached(new ViewAction<FeedsView>()
                        {
                            @Override
                            public void run(@NonNull FeedsView view)
                            {
                                // Success requires error_code to be exactly "00000". A missing
                                // code becomes an empty string from optString and counts as
                                // failure.
                                if (!response.optString("error_code").equals("00000"))
                                {
                                    view.showError("请求考试周期失败", 1, EXAM_CYCLE);
                                } else
                                {
                                    JSONArray jsonData = response.optJSONArray("data");
                                    // An empty array is reported as a failure, so the view never
                                    // receives an empty exam list.
                                    if (jsonData == null || jsonData.length() == 0)
                                    {
                                        view.showError("请求考试周期失败", 1, EXAM_CYCLE);
                                    } else
                                    {
                                        Gson gson = new Gson();
                                        List<ExamCycleItem> examItems = gson.fromJson(jsonData.toString(), new TypeToken<List<ExamCycleItem>>()
                                        {
                                        }.getType());
                                        // Delivered under the EXAM_CYCLE path, which the view uses
                                        // to tell it apart from the feed list.
                                        view.addDatas(examItems, EXAM_CYCLE);
                                    }
                                }
                            }
                        });
                    }
                });
    }

}
