/*
 * Fetches three lecture lists in parallel (subscribed, live, and the first history page) and
 * reports them together through one RequestCallback. Each of the three requests holds its own
 * callback, and all three share a countdown counter, an error flag and three result containers.
 * When the counter reaches zero, the fully filled containers go to onSuccess. The first failure
 * instead cancels the other started calls and goes to onError, or to onHistoryError for the
 * history request. after() follows whichever result is delivered.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JavaBeanCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;
import com.zenvetia.course.entity.LecturesMyEntity;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * <p/>
 * 主要用于处理大讲堂列表的网络请求组装
 */

public class LecturesListRequestManager {
    /**
     * One excute run delivers at most one of onSuccess, onError and onHistoryError, always
     * followed by after().
     */
    public interface RequestCallback {
        /**
         * Called only once all three requests have responded, with the containers created in
         * excute, each filled by its own response.
         */
        void onSuccess(List<LecturesMyEntity> myEntityList,
                List<LecturesCourseLiveEntity> liveEntityList,
                ResponsePageWrapper<LecturesCourseHistoryEntity> historyMap);

        void onError(Call call, Exception e, int id);

        /**
         * Used instead of onError when the history request is the first to fail.
         */
        void onHistoryError(Call call, Exception e, int id);

        void after();
    }


    /**
     * Each call creates fresh counters and containers, so separate runs do not share state.
     */
    public void excute(Context context,@NonNull final RequestCallback callback) {
        // Starts at 3, one per request; each onResponse decrements it, and only the response that
        // reaches zero delivers. For example, live responds (2), then history (1), then my (0), so
        // my's handler calls onSuccess.
        final AtomicInteger reqCount = new AtomicInteger(3);
        // Only the first failure is delivered; later errors, including those of cancelled calls, are dropped.
        final AtomicBoolean errorReported = new AtomicBoolean(false);

        // All three calls are built before any is executed, so each error handler can reach the
        // other two to cancel them.
        final RequestCall requestMyCall = initMyCall(context);
        final RequestCall requestLivingCall = initLivingCall(context);
        final RequestCall requestHistoryCall = initHistoryCall(context);

        // Filled by the response handlers; the countdown guarantees all three are populated before
        // onSuccess reads them.
        final List<LecturesMyEntity> myEntityList = new ArrayList<>();
        final List<LecturesCourseLiveEntity> liveEntityList = new ArrayList<>();
        final ResponsePageWrapper<LecturesCourseHistoryEntity> historyMap
                = new ResponsePageWrapper<>();

        requestMyCall.execute(new JavaBeanCallback<List<LecturesMyEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // compareAndSet from false to true succeeds for exactly one failure across the
                // three handlers.
                if (!errorReported.compareAndSet(false, true)) {
                    return;
                }
                // After any failure the counter can no longer reach zero, so no onSuccess follows
                // for this run even if other responses had already arrived.
                cancelCall(requestLivingCall, requestHistoryCall);
                callback.onError(call, e, id);
                callback.after();
            }

            @Override
            public void onResponse(List<LecturesMyEntity> response, int id) {
                // ArrayList.addAll throws NullPointerException on a null list, so a null response
                // body would not reach the counter.
                myEntityList.addAll(response);
                if (reqCount.decrementAndGet() == 0) {
                    callback.onSuccess(myEntityList, liveEntityList, historyMap);
                    callback.after();
                }
            }
        });

        requestLivingCall.execute(new JavaBeanCallback<List<LecturesCourseLiveEntity>>() {
            @Override
            public void onResponse(List<LecturesCourseLiveEntity> response, int id) {
                liveEntityList.addAll(response);
                if (reqCount.decrementAndGet() == 0) {
                    callback.onSuccess(myEntityList, liveEntityList, historyMap);
                    callback.after();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!errorReported.compareAndSet(false, true)) {
                    return;
                }
                cancelCall(requestMyCall, requestHistoryCall);
                callback.onError(call, e, id);
                callback.after();
            }
        });

        requestHistoryCall.execute(new JavaBeanCallback<ResponsePageWrapper<LecturesCourseHistoryEntity>>() {
            @Override
            public void onResponse(ResponsePageWrapper<LecturesCourseHistoryEntity> response, int id) {
                // The wrapper passed to onSuccess is the instance created in excute, updated in
                // place from the response rather than replaced.
                historyMap.updateResponsePageWrapper(response);
                if (reqCount.decrementAndGet() == 0) {
                    callback.onSuccess(myEntityList, liveEntityList, historyMap);
                    callback.after();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!errorReported.compareAndSet(false, true)) {
                    return;
                }
                cancelCall(requestMyCall, requestLivingCall);
                // A history failure goes to onHistoryError, so callers can handle it separately
                // from the other two lists.
                callback.onHistoryError( call, e, id);
                callback.after();
            }
        });
    }

    /**
     * 我的
     */
    private RequestCall initMyCall(Context context) {
        // POST carrying the account's user id, type "1" and version info, the same parameters as
        // the live request.
        RequestCall myCall = ZenvetiaOkHttp.post()
                .url(NetConstant.NET_REQUEST_GET_FREE_COURSE_MY_SUBSCRIBE_LIST)
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("type", "1")
                .addVersionInfo(context)
                .build();
        return myCall;
    }

    /**
     * 直播中
     */
    private RequestCall initLivingCall(Context context) {
        RequestCall livingCall = ZenvetiaOkHttp.post()
                .url(NetConstant.NET_REQUEST_GET_FREE_COURSE_LIVE_LIST)
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("type", "1")
                .addVersionInfo(context)
                .build();
        return livingCall;
    }

    /**
     * 历史
     * 一次性加载1页数据
     */
    private RequestCall initHistoryCall(Context context) {
        // Requests page "1" with page size 10; only this first page is loaded here.
        RequestCall historyCall = ZenvetiaOkHttp.post()
                .url(NetConstant.NET_REQUEST_GET_FREE_COURSE_HISTORY_LIST)
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("type", "1")
                .putParams("pageSize", 10)
                .putParams("pageNo", "1")
                .addVersionInfo(context)
                .build();
        return historyCall;
    }


    /**
     * Cancels only calls that are non-null, have an underlying OkHttp Call, have already been
     * executed and are not yet cancelled; a null array is ignored.
     */
    private void cancelCall(RequestCall... curCall) {
        if (curCall != null) {
            for (RequestCall item : curCall) {
                if (item != null && item.getCall() != null && !item.getCall().isCanceled()
                        && item.getCall().isExecuted()) {
                    item.cancel();
                }
            }
        }
    }
}
