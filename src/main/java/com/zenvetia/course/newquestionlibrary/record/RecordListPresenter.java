/*
 * Loads one subject's exercise-paper records for a student from the exam server, one page per
 * call, and reports results and footer states to a RecordListListener. The response's total,
 * pageSize and pageNo replace the local paging state. A failed request steps pageNo back so the
 * same page is asked for again. Because paging state lives in fields across calls, one presenter
 * serves one list.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.course.entity.RecordListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordListPresenter {

    /**
     * Last page requested or confirmed by the server; 0 means nothing has been loaded yet.
     */
    private int pageNo = 0;
    private int pageSize = 20;
    /**
     * Set only from a response, so it stays 0 until the first page arrives.
     */
    private int pageCount;

    private RecordListListener listener;

    public RecordListPresenter(RecordListListener listener) {
        this.listener = listener;
    }

    public void queryRecordBySubject(int studentId, int ordDetailId, int subjectId) {
        // The first call always goes through because pageNo is 0; later calls stop once the page
        // reached is at or beyond pageCount.
        if (pageNo != 0 && pageNo >= pageCount) {
            return;
        }
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/exerciseRecord/queryStuPaperRecordBySubject")
                .putInt("studentId", studentId)
                .putInt("ordDetailId", ordDetailId)
                .putInt("subjectId", subjectId)
                .putInt("pageSize", pageSize)
                .putInt("pageNo", ++pageNo)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "queryRecordBySubject onResponse: " + response);
                        if (listener != null) {
                            listener.hideLoading();
                        }
                        if (response != null && response.length() != 0) {
                            int total = response.optInt("total");
                            // Integer division plus one: total 45 with pageSize 20 gives 2 + 1 = 3
                            // pages. It uses the pageSize that was sent, before the next line
                            // replaces it from the response.
                            pageCount = total / pageSize + 1;// 得到总页数
                            pageSize = response.optInt("pageSize");
                            pageNo = response.optInt("pageNo");
                            if (pageNo >= pageCount) {
                                if (listener != null) {
                                    listener.showFooterEnd();
                                }
                            } else {
                                if (listener != null) {
                                    listener.showFooterLoading();
                                }
                            }
                            JSONArray jsonArray = response.optJSONArray("recordList");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                List<RecordListEntity> list = RecordListEntity.parseJSONArray(jsonArray);
                                if (listener != null) {
                                    listener.onResult(list);
                                }
                            } else {
                                // An empty record list reports onSuccess only for the first page;
                                // a later empty page only updates the footer.
                                if (pageNo == 1 && listener != null) {
                                    listener.onSuccess();
                                }
                            }
                        } else {
                            if (pageNo == 1 && listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("ykn", "queryRecordBySubject onError: " + e.getMessage());
                        if (listener != null) {
                            listener.hideLoading();
                        }
                        // A first-page failure is reported as onFailed. A later page makes the
                        // footer clickable so loading can be tried again.
                        if (pageNo == 1) {
                            if (listener != null) {
                                listener.onFailed();
                            }
                        } else {
                            if (listener != null) {
                                listener.showFooterClick();
                                listener.onError();
                            }
                        }

                        // Rolls back the pre-increment so the next call asks for the same page.
                        pageNo--;
                    }
                });

    }

    public interface RecordListListener {
        void onResult(List<RecordListEntity> list);

        void showLoading();

        void hideLoading();

        void onSuccess();

        void onFailed();

        void onError();

        void showFooterLoading();

        void showFooterClick();

        void showFooterEnd();
    }
}
