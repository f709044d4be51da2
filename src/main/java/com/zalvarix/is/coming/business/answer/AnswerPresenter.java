/*
 * Fetches the question list and the answer details over HTTP and reports the outcome to an
 * attached AnswerView. Both requests use the same checks in order: a null response, a flag other
 * than 1, missing data and a parse failure each produce showError with SERVER_ERROR. A transport
 * failure produces NETWORK_ERROR. Each callback runs inside ifViewAttached, so nothing is
 * delivered once the view has been detached.
 */
package com.zalvarix.is.coming.business.answer;

import android.support.annotation.NonNull;

import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.business.answer.detail.AnswerDetailItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerPresenter extends MvpBasePresenter<AnswerView> {

    /**
     * The fragment only compares against SERVER_ERROR. Any other code makes it show its own fixed
     * network message.
     */
    public final static int SERVER_ERROR = 1;
    public final static int NETWORK_ERROR = 2;

    /**
     * The URL already carries a query string, and the extra parameters are added to it by the
     * request builder.
     */
    private final static String LIST_URL = "https://qa.example/bkll/index.php?m=api&c=question&a=index";

    /**
     * The argument is sent as "page", and the page size is fixed at 10. AnswerFragment treats a
     * result shorter than 10 as the last page.
     */
    public void getAnswerList(int pagerow) {

        OkhttpUtilsExtend.get().url(LIST_URL)
                .addParams("page", String.valueOf(pagerow))
                .addParams("num", String.valueOf(10))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView answerView) {
                                answerView.showError("网络异常", NETWORK_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {

                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView answerView) {

                                if (response == null) {
                                    answerView.showError("", AnswerPresenter.SERVER_ERROR);
                                } else {
                                    // optInt returns 0 when flag is missing, so a reply without
                                    // flag is treated as a server error.
                                    if (response.optInt("flag") != 1) {
                                        answerView.showError(response.optString("error"), AnswerPresenter.SERVER_ERROR);
                                    } else {

                                        JSONArray jsonObject = response.optJSONArray("data");

                                        // data must be a JSON array. If it is missing or is an
                                        // object, optJSONArray returns null and the empty-data
                                        // error is shown. An empty array passes and reaches the
                                        // view as an empty list.
                                        if (jsonObject == null) {
                                            answerView.showError("空数据", AnswerPresenter.SERVER_ERROR);
                                        } else {
                                            try {

                                                JSONArray jsonArray = response.optJSONArray("data");

                                                // Gson maps each array element to an AnswerItem. The
                                                // try also wraps addDatas, so an exception thrown
                                                // inside the view is reported as the conversion
                                                // error message.
                                                List<AnswerItem> answerItems = new Gson().
                                                        fromJson(jsonArray.toString(),
                                                                new TypeToken<List<AnswerItem>>() {}.getType());

                                                answerView.addDatas(answerItems);

                                            } catch (Exception e) {
                                                answerView.showError("转换数据出错", AnswerPresenter.SERVER_ERROR);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });

    }


    private final static String DETAIL_URL = "https://qa.example/bkll/index.php?m=api&c=question&a=detail";

    /**
     * pageIndex is sent as pageRow and pageCount as pageNum.
     */
    public void getAnswerDetail(int questionId, int pageIndex, int pageCount) {

        OkhttpUtilsExtend.get().url(DETAIL_URL)
                .addParams("questionId", String.valueOf(questionId))
                .addParams("pageRow", String.valueOf(pageIndex))
                .addParams("pageNum", String.valueOf(pageCount))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView answerView) {
                                answerView.showError("网络异常", NETWORK_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {

                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView answerView) {

                                if (response == null) {
                                    answerView.showError("", AnswerPresenter.SERVER_ERROR);
                                } else {
                                    if (response.optInt("flag") != 1) {
                                        answerView.showError(response.optString("error"), AnswerPresenter.SERVER_ERROR);
                                    } else {

                                        // For details, data must be an object that holds a result
                                        // array and a count.
                                        JSONObject jsonObject = response.optJSONObject("data");

                                        if (jsonObject == null) {
                                            // The server's error text is used if it is present,
                                            // otherwise the fixed default message.
                                            answerView.showError(response.optString("error", "返回数据出错"), AnswerPresenter.SERVER_ERROR);
                                        } else {
                                            // 再获取result
                                            JSONArray jsonArray = jsonObject.optJSONArray("result");

                                            // A missing count reads as 0 and is reported as having
                                            // no more data. If count is positive but result is
                                            // missing, jsonArray is null. Calling toString on it
                                            // then throws, which the catch reports as a conversion
                                            // error.
                                            int count = jsonObject.optInt("count");
                                            if (count <= 0) {
                                                answerView.showError("没有更多数据了", AnswerPresenter.SERVER_ERROR);
                                            } else {
                                                try {
                                                    List<AnswerDetailItem> answerItems = new Gson().
                                                            fromJson(jsonArray.toString(),
                                                                    new TypeToken<List<AnswerDetailItem>>(){}.getType());

                                                    // The total count is passed along with the page of
                                                    // items, so the view can tell whether more pages
                                                    // remain.
                                                    answerView.addDetailDatas(answerItems, count);
                                                } catch (Exception e) {
                                                    answerView.showError("转换数据出错", AnswerPresenter.SERVER_ERROR);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }
}
