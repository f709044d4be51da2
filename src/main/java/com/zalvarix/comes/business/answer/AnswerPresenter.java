/*
 * Fetches question-and-answer data over HTTP and reports each outcome to the attached AnswerView.
 * getAnswerList pages through the question list 10 at a time, and getAnswerDetail pages through
 * the answers of one question. Both run asynchronously and wrap every callback in ifViewAttached,
 * so a result for a detached view is dropped. Transport failures become NETWORK_ERROR, while a
 * null body, a flag other than 1, missing data or data Gson cannot map become SERVER_ERROR.
 */
package com.zalvarix.comes.business.answer;

import android.support.annotation.NonNull;

import com.zalvarix.comes.business.answer.detail.AnswerDetailItem;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerPresenter extends MvpBasePresenter<AnswerView> {
    /**
     * Error types passed to AnswerView.showError; AnswerFragment compares only against
     * SERVER_ERROR and treats any other type as a network failure.
     */
    public static final int SERVER_ERROR = 1;
    public static final int NETWORK_ERROR = 2;
    /**
     * The Q&A host: the server base from the system property "comes.server" followed by its key.
     */
    private static final String QA_HOST = System.getProperty("comes.server", "http://127.0.0.1:8765") + "/qa/";
    /**
     * Both URLs are built once when the class initializes, so changing the property later does not
     * affect them.
     */
    private static final String LIST_URL = QA_HOST + "index.php?m=api&c=question&a=index";
    private static final String DETAIL_URL = QA_HOST + "index.php?m=api&c=question&a=detail";

    /**
     * pagerow is sent as the "page" parameter with a fixed size of 10, the same size
     * AnswerFragment.addDatas uses to decide whether a page was the last.
     */
    public void getAnswerList(final int pagerow) {
        OkhttpUtilsExtend.get().url(LIST_URL)
                .addParams("page", String.valueOf(pagerow))
                .addParams("num", String.valueOf(10))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure, whatever the exception, is reported with the same
                        // fixed message and NETWORK_ERROR.
                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView view) {
                                view.showError("网络异常", NETWORK_ERROR);
                            }
                        });

                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView view) {
                                if (response == null) {
                                    view.showError("", SERVER_ERROR);
                                } else if (response.optInt("flag") != 1) {
                                    view.showError(response.optString("error"), SERVER_ERROR);
                                } else if (response.optJSONArray("data") == null) {
                                    view.showError("空数据", SERVER_ERROR);
                                } else {
                                    JSONArray jsonArray = response.optJSONArray("data");
                                    try {
                                        Gson gson = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic type
                                        // List<AnswerItem> that erasure would lose, so Gson builds
                                        // AnswerItem elements.
                                        List<AnswerItem> answerItems = gson.fromJson(jsonArray.toString(), new TypeToken<List<AnswerItem>>() {
                                        }.getType());
                                        // This call sits inside the try, so an exception thrown
                                        // while the view adds the items is reported with the same
                                        // conversion message.
                                        view.addDatas(answerItems);
                                    } catch (Exception e) {
                                        view.showError("转换数据出错", SERVER_ERROR);
                                    }
                                }
                            }
                        });

                    }
                });
    }

    /**
     * qusetionId picks the question, and answerPageIndex and answerPageCount are sent as "pageRow"
     * and "pageNum".
     */
    public void getAnswerDetail( final int qusetionId,final int answerPageIndex, final int answerPageCount) {
        OkhttpUtilsExtend.get().url(DETAIL_URL)
                .addParams("questionId", String.valueOf(qusetionId))
                .addParams("pageRow", String.valueOf(answerPageIndex))
                .addParams("pageNum", String.valueOf(answerPageCount))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView view) {
                                view.showError("网络异常", NETWORK_ERROR);
                            }
                        });

                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<AnswerView>() {
                            @Override
                            public void run(@NonNull AnswerView view) {
                                if (response == null) {
                                    view.showError("", SERVER_ERROR);
                                } else if (response.optInt("flag") != 1) {
                                    view.showError(response.optString("error"), SERVER_ERROR);
                                } else {

                                    JSONObject jsonObject = response.optJSONObject("data");
                                    if (jsonObject == null) {
                                        // The two-argument optString falls back to the fixed text
                                        // only when the "error" key is absent.
                                        view.showError(response.optString("error", "返回数据出错"), SERVER_ERROR);
                                        return;
                                    }

                                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                                    // count defaults to 0 when missing, which the next check
                                    // treats as having no data.
                                    int count = jsonObject.optInt("count");

                                    // For example, a count of 0 or -1 gives the view SERVER_ERROR
                                    // with a no-more-data message instead of an empty list.
                                    if (count <= 0) {
                                        view.showError("没有更多数据了", SERVER_ERROR);
                                        return;
                                    }

                                    try {
                                        Gson gson = new Gson();
                                        // If "result" is absent, jsonArray is null and toString
                                        // throws inside the try, so that case is also reported as
                                        // a conversion error.
                                        List<AnswerDetailItem> detailItems = gson.fromJson(jsonArray.toString(), new TypeToken<List<AnswerDetailItem>>() {
                                        }.getType());
                                        view.addDetailDatas(detailItems, count);
                                    } catch (Exception e) {
                                        view.showError("转换数据出错", SERVER_ERROR);
                                    }
                                }
                            }
                        });

                    }
                });
    }
}
