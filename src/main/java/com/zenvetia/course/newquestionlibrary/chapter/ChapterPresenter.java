/*
 * Sends the chapter-practice POST requests and turns their JSON into entities for a single
 * ChapterListener. Each query posts studentId, ordDetailId and subjectId to a path under NetEnv's
 * new exam server. The chapter, real exam and mock exam queries bracket the request with
 * showLoading and hideLoading, but the last-record query does not. For those three queries a null
 * response leads to onSuccess and an error to onFailed, while the last-record query reports null
 * to onLastExerciseResult on error. The two exam queries share pageSize and pageNo, which each
 * response overwrites for the next page.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.ChapterLastExerciseEntity;
import com.zenvetia.course.entity.RealExamEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterPresenter {
    /**
     * Every callback checks this for null, so a presenter built with null still sends requests but
     * reports nothing.
     */
    private ChapterListener listener;
    /**
     * Starts at 20 and is then replaced by the pageSize field of each exam response.
     */
    private int pageSize = 20;
    /**
     * Next page to request; it is public, read into each exam request and rewritten from each
     * response.
     */
    public int pageNo = 1;

    public ChapterPresenter(ChapterListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the chapter tree. The listener receives total (0 if absent, through optInt) and the
     * firstLevelNodeList array parsed into ChapterEntity objects.
     */
    public void querySubjectExerciseNodes(int studentId, int ordDetailId, int subjectId) {
        showLoading();
        String url = NetEnv.getNewExamServer() + "/chapterExercise/querySubjectExerciseNodesNew";
        ZenvetiaOkHttp.post()
                .url(url)
                .putInt("studentId", studentId)
                .putInt("ordDetailId", ordDetailId)
                .putInt("subjectId", subjectId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "querySubjectExerciseNodes onResponse: " + response);
                        hideLoading();
                        // A null body is treated as empty data rather than an error, so the
                        // listener shows its empty state.
                        if (response == null) {
                            success();
                        } else {
                            int total = response.optInt("total");
                            JSONArray array = response.optJSONArray("firstLevelNodeList");
                            List<ChapterEntity> list = ChapterEntity.parseJSONArray(array);
                            if (listener != null) {
                                listener.onChapterResult(total, list);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("ykn", "querySubjectExerciseNodes onError: " + e.getMessage());
                        hideLoading();
                        failed();
                    }
                });
    }

    /**
     * Fetches the banner record without a loading indicator. A failed request reports null, so the
     * listener hides the banner instead of showing an error.
     */
    public void queryLastExerciseRecord(int studentId, int ordDetailId, int subjectId) {
        String url = NetEnv.getNewExamServer() + "/chapterExercise/queryLastExerciseRecord";
        ZenvetiaOkHttp.post()
                .url(url)
                .putInt("studentId", studentId)
                .putInt("ordDetailId", ordDetailId)
                .putInt("subjectId", subjectId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "queryLastExerciseRecord onResponse: " + response);
                        ChapterLastExerciseEntity lastExerciseEntity = ChapterLastExerciseEntity.parseJSONObject(response);
                        if (listener != null) {
                            listener.onLastExerciseResult(lastExerciseEntity);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("ykn", "queryLastExerciseRecord onError: " + e.getMessage());
                        if (listener != null) {
                            listener.onLastExerciseResult(null);
                        }
                    }
                });
    }

    /**
     * Requests one page of real exam papers using the shared paging fields. After the listener
     * gets the page, pageNo moves forward while pages remain; once they are used up, showFooterEnd
     * fires instead.
     */
    public void queryRealExam(int studentId, int ordDetailId, int subjectId) {
        showLoading();
        String url = NetEnv.getNewExamServer() + "/realExamExercise/queryRealExamPapersBySubjectId";
        ZenvetiaOkHttp.post()
                .url(url)
                .putInt("studentId", studentId)
                .putInt("ordDetailId", ordDetailId)
                .putInt("subjectId", subjectId)
                .putInt("pageSize", pageSize)
                .putInt("pageNo", pageNo)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "queryRealExam onResponse: " + response);
                        hideLoading();
                        if (response == null) {
                            success();
                        } else {
                            int total = response.optInt("total");
                            // optInt returns 0 for a missing key, so an absent pageSize or pageNo
                            // replaces the stored value with 0.
                            pageSize = response.optInt("pageSize");
                            pageNo = response.optInt("pageNo");
                            JSONArray array = response.optJSONArray("paperList");
                            List<RealExamEntity> list = RealExamEntity.parseJSONArray(array);
                            if (listener != null) {
                                listener.onExamResult(total, list);
                                // Example: pageNo 1, pageSize 20, total 45 gives 20 < 45, so
                                // pageNo becomes 2. Page 2 gives 40 < 45, so pageNo becomes 3.
                                // Page 3 gives 60 >= 45, and showFooterEnd is called.
                                if ((pageNo * pageSize) >= total) {
                                    listener.showFooterEnd();
                                } else {
                                    pageNo++;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("ykn", "queryRealExam onError: " + e.getMessage());
                        hideLoading();
                        failed();
                    }
                });
    }

    /**
     * Follows the same flow as queryRealExam against the mock examination path. Because both
     * queries share pageNo and pageSize, the paging state carries over between them unless pageNo
     * is reset.
     */
    public void queryMockExam(int studentId, int ordDetailId, int subjectId) {
        showLoading();
        String url = NetEnv.getNewExamServer() + "/mockExamination/queryMockExamination";
        ZenvetiaOkHttp.post()
                .url(url)
                .putInt("studentId", studentId)
                .putInt("ordDetailId", ordDetailId)
                .putInt("subjectId", subjectId)
                .putInt("pageSize", pageSize)
                .putInt("pageNo", pageNo)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("ykn", "queryRealExam onResponse: " + response);
                        hideLoading();
                        if (response == null) {
                            success();
                        } else {
                            int total = response.optInt("total");
                            pageSize = response.optInt("pageSize");
                            pageNo = response.optInt("pageNo");
                            JSONArray array = response.optJSONArray("paperList");
                            List<RealExamEntity> list = RealExamEntity.parseJSONArray(array);
                            if (listener != null) {
                                listener.onExamResult(total, list);
                                if ((pageNo * pageSize) >= total) {
                                    listener.showFooterEnd();
                                } else {
                                    pageNo++;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.i("ykn", "queryRealExam onError: " + e.getMessage());
                        hideLoading();
                        failed();
                    }
                });
    }

    /**
     * These helpers forward to the listener only when one was given.
     */
    private void success() {
        if (listener != null) {
            listener.onSuccess();
        }
    }


    private void failed() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    private void showLoading() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    private void hideLoading() {
        if (listener != null) {
            listener.hideLoading();
        }
    }

    /**
     * Callback contract that the fragment implements. onChapterResult, onLastExerciseResult and
     * onExamResult carry parsed data, and showLoading and hideLoading bracket requests. onSuccess
     * signals a null response, onFailed a request error, and showFooterEnd the last exam page.
     */
    public interface ChapterListener {
        void onChapterResult(int total, List<ChapterEntity> list);

        void onLastExerciseResult(ChapterLastExerciseEntity entity);

        void onExamResult(int total, List<RealExamEntity> list);

        void showLoading();

        void hideLoading();

        void onSuccess();

        void showFooterEnd();

        void onFailed();
    }
}
