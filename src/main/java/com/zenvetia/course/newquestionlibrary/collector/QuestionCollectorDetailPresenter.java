/*
 * Sends this screen's collection queries to the exam server and hands the results to a
 * CollectorPresenterInterface listener. Each method builds a POST that carries the logged-in
 * student id plus the order and subject ids, passes the call to addRequestCall, and executes it
 * with a JSON callback. Responses are parsed into a CollectorListEntity or a ChapterEntity list
 * and delivered through bindNewData, bindNodeData or bindClassifyData. Some server error messages
 * are reported as onNoData; other failures go to onError or a toast.
 * getClassifyQuestionListByTimes requests further pages from its own success callback.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.CollectorListEntity;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏，详情页的presenter
 *
 */

class QuestionCollectorDetailPresenter extends BasePresenter {
    /**
     * Context supplies the user id and the toast text. The listener receives every result, and the
     * success callbacks skip it when it is null.
     */
    private Context mContext;
    private CollectorPresenterInterface mInterfaceImpl;


    public QuestionCollectorDetailPresenter(Context act, CollectorPresenterInterface listener) {
        mContext = act;
        mInterfaceImpl = listener;
    }



    /**
     * Loads one page of questions ordered by time; the caller chooses the page size and the
     * collection type.
     */
    void getNewQuestionList(int orderDetailId, int subjectId, int pageStart, int pageSize, int collectionType) {

        RequestCall requestCall = ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/questionCollection/queryQuestionCollectionByTime")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("ordDetailId", orderDetailId)
                .putInt("subjectId", subjectId)
                .putInt("collectionType", collectionType)
                .putInt("pageSize", pageSize)
                .putInt("pageStart", pageStart)
                .build();
        addRequestCall(requestCall);
        requestCall.execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i("G_C", "getNewQuestionList: " + response);
                if (response != null) {
                    // Whatever parseJsonObject returns is handed to bindNewData as it is.
                    CollectorListEntity listEntity = CollectorListEntity.parseJsonObject(response);
                    //返回listentity
                    if (mInterfaceImpl != null) {
                        mInterfaceImpl.bindNewData(listEntity);
                    }


                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    if (e.getMessage() != null) {
                        Log.i("G_C", "onError: " + e.getMessage());
                        // An error message containing 页码 (page number) is reported as no data
                        // rather than as a failure.
                        if (e.getMessage().contains("页码")) {
                            mInterfaceImpl.onNoData();
                            return;
                        }
                    }
                }
                //非第一页失败进入出现吐司提醒
                if (pageStart == 1) {
                    mInterfaceImpl.onError();
                } else {
                    ToastManager.showText(mContext, mContext.getString(R.string.network_unavailable));
                }

            }
        });

    }



    /**
     * Loads one page of questions under a single last-level node, with the page size fixed at 20.
     * The parameters take the activity's field names but are plain arguments.
     */
    void getClassifyQuestionList(int mOrderDetailId, int mSubjectId, int pageStart, int mCurrentType, int clickedNodeId) {
        RequestCall requestCall = ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/questionCollection/queryQuestionCollectionByNode")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("ordDetailId", mOrderDetailId)
                .putInt("subjectId", mSubjectId)
                .putInt("lastLevelNodeId", clickedNodeId)
                .putInt("collectionType", mCurrentType)
                .putInt("pageSize", 20)
                .putInt("pageStart", pageStart)
                .build();
        addRequestCall(requestCall);
        requestCall.execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    CollectorListEntity collectorListEntity = CollectorListEntity.parseJsonObject(response);
                    // Only a non-null parse result reaches bindNodeData; a null result is dropped
                    // without a callback.
                    if (collectorListEntity != null) {
                        if (mInterfaceImpl != null) {
                            mInterfaceImpl.bindNodeData(collectorListEntity);
                        }
                    }

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    Log.i("G_C", "onError: " + e.getMessage());
                    if (e.getMessage() != null) {
                        // A message containing 无符合条件 (no matching items) is reported as no data.
                        // Every other failure, on any page, goes to onError.
                        if (e.getMessage().contains("无符合条件")) {
                            mInterfaceImpl.onNoData();
                            return;
                        }
                    }
                }
                mInterfaceImpl.onError();
            }
        });

    }

    //获取详情页的一级标签数据
    void getClassify(int orderDetailId, int subjectId) {
        RequestCall requestCall = ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/questionCollection/queryQuestionCollectionNodesNew")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("ordDetailId", orderDetailId)
                .putInt("subjectId", subjectId)
                .build();
        addRequestCall(requestCall);
        requestCall.execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (mInterfaceImpl != null) {
                    if (response != null) {
                        // optJSONArray returns null when firstLevelNodeList is absent, and that
                        // null is passed on to ChapterEntity.parseJSONArray.
                        JSONArray jsonArray = response.optJSONArray("firstLevelNodeList");
                        List<ChapterEntity> list = ChapterEntity.parseJSONArray(jsonArray);
                        mInterfaceImpl.bindClassifyData(list);
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    Log.i("G_C", "onError: " + e.getMessage());
                }
                // Every failure here goes to onError; no error message is treated as empty data.
                mInterfaceImpl.onError();
            }
        });
    }


    //递归分页请求：收到上一页数据后再请求下一页，共再请求times次
    void getClassifyQuestionListByTimes(int orderDetailId, int subjectId, int pageStart, int collectionType, int clickedNodeId, int times) {
        RequestCall requestCall = ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/questionCollection/queryQuestionCollectionByNode")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .putInt("ordDetailId", orderDetailId)
                .putInt("subjectId", subjectId)
                .putInt("lastLevelNodeId", clickedNodeId)
                .putInt("collectionType", collectionType)
                .putInt("pageSize", 20)
                .putInt("pageStart", pageStart)
                .build();
        addRequestCall(requestCall);
        requestCall.execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    CollectorListEntity collectorListEntity = CollectorListEntity.parseJsonObject(response);
                    List<CollectorListEntity.QuestionListEntity> questionList = collectorListEntity != null
                            ? collectorListEntity.getQuestionList() : null;
                    // The chain stops when the response, the parsed entity or its question list is
                    // null, or when the listener is null. An empty list leaves pageStart
                    // unchanged, and requests continue until times reaches 0.
                    if (collectorListEntity != null && questionList != null) {
                        if (mInterfaceImpl != null) {
                            mInterfaceImpl.bindNodeData(collectorListEntity);
                            //收到数据后再次请求数据
                            if (times >= 1) {
                                int remainingTimes = times - 1;
                                // pageStart grows by the number of items received, so here it
                                // works as an item offset. Starting at 0 with times 2 and pages of
                                // 20, 20 and 5 items, requests go to offsets 0, 20 and 40, which
                                // is times + 1 requests, each bound separately.
                                int nextPageStart = pageStart + questionList.size();
                                getClassifyQuestionListByTimes(orderDetailId, subjectId, nextPageStart, collectionType, clickedNodeId, remainingTimes);
                            }

                        }

                    }

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    Log.i("G_C", "onError: " + e.getMessage());
                    if (e.getMessage() != null) {
                        // A failure ends the chain at that page, with a no-match message becoming
                        // onNoData and any other failure onError. Pages already passed to
                        // bindNodeData stay delivered.
                        if (e.getMessage().contains("无符合条件")) {
                            mInterfaceImpl.onNoData();
                            return;
                        }
                    }
                }
                mInterfaceImpl.onError();

            }
        });

    }
}
