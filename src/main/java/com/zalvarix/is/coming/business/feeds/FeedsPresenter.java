/*
 * Issues the feed-list and exam-cycle HTTP requests and turns each reply into a call on the
 * attached FeedsView. Each request runs asynchronously, and its callback wraps the view work in
 * ifViewAttached, so a reply that arrives after detachView is dropped. Each outcome carries a tag,
 * which is the endpoint constant, so one view can route results from several requests. Lists go to
 * addDatas, and failures go to showError with code 2 for a transport error or code 1 for a reply
 * that could not be used.
 */
package com.zalvarix.is.coming.business.feeds;

import android.support.annotation.NonNull;

import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.business.feeds.item.ExamCycleItem;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsPresenter extends MvpBasePresenter<FeedsView> {
    /**
     * This is an absolute address used as is, while EXAM_CYCLE is a relative path added to the
     * configured domain; the endpoint strings also act as tags telling the view which request a
     * result belongs to.
     */
    public static final String FEEDS_LIST = "https://api.example/bkll/index.php?m=api&c=index&a=index";
    public static final String COUNT_DOWN = "v2/achievement/get-examination-info";
    public static final String EXAM_CYCLE = "v2/tools/exam-date-calendar";
    public static final String SUBMIT_USER_EXAM_TIME = "v2/user/set-user-achievement";

    /**
     * Fetches one page of feeds with GET; mPageIndex is sent unchanged as the start parameter, and
     * the page size is fixed at 10.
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
                                 // A transport failure, where no reply was received, is reported
                                 // with code 2.
                                 ifViewAttached(new ViewAction<FeedsView>() {
                                     @Override
                                     public void run(@NonNull FeedsView view) {
                                         view.showError("网络链接错误", 2, FEEDS_LIST);
                                     }
                                 });
                             }

                             @Override
                             public void onResponse(final JSONObject response) {
                                 ifViewAttached(new ViewAction<FeedsView>() {
                                     @Override
                                     public void run(@NonNull FeedsView view) {
                                         // A missing reply, a missing data object, a missing msg
                                         // array and a Gson parse failure all end in the same
                                         // code-1 error, so the view cannot tell them apart.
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
                                                         // TypeToken keeps the generic List<FeedsItem> type,
                                                         // which a plain class literal would lose to erasure.
                                                         List<FeedsItem> feedsItems = new Gson().fromJson(jsonArray.toString(),
                                                                 new TypeToken<List<FeedsItem>>() {
                                                                 }.getType());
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
     * Requests the exam dates for the user's region by POST; the region id is read from
     * AccountUtils at call time, so a later call picks up a changed region.
     */
    public void getExamCycleList() {
        OkhttpUtilsExtend.post()
                         .url(NetConstance.getBkllDomain() + EXAM_CYCLE)
                         .addParams("region_id", AccountUtils.getRegionId())
                         .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new ViewAction<FeedsView>() {
                    @Override
                    public void run(@NonNull FeedsView view) {
                        view.showError("请求考期数据失败", 2, EXAM_CYCLE);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response) {
                ifViewAttached(new ViewAction<FeedsView>() {
                    @Override
                    public void run(@NonNull FeedsView view) {
                        // Any error code other than the expected success code is a failure, and an
                        // empty data array also counts as a failure, so the view never receives an
                        // empty list.
                        if (!response.optString("error_code").equals("00000")) {
                            view.showError("请求考试周期失败", 1, EXAM_CYCLE);
                        } else {
                            JSONArray jsonArray = response.optJSONArray("data");
                            if (jsonArray == null || jsonArray.length() == 0) {
                                view.showError("请求考试周期失败", 1, EXAM_CYCLE);
                            } else {
                                List<ExamCycleItem> examCycleInfos = new Gson().fromJson(jsonArray.toString(),
                                        new TypeToken<List<ExamCycleItem>>() {
                                        }.getType());
                                // The list is passed untyped, and the view casts it back according
                                // to the EXAM_CYCLE tag.
                                view.addDatas(examCycleInfos, EXAM_CYCLE);
                            }
                        }
                    }
                });
            }
        });
    }


}
