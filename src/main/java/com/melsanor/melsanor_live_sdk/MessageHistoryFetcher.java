/*
 * Fetches chat history for one room, either by HTTP GET from the IM service or from records saved
 * by OfflineDownloadCenter, filtered by a message timestamp range. Results and errors are posted
 * to the main thread and go to two optional receivers: an ImListener that gets parsed record
 * lists, and a MessageHistoryCallback that gets the raw JSON body. Each constructor sets one
 * receiver. liveId is shared state: fetchHistory overwrites it, and each remote request captures
 * it when the request is built. release cancels the client's calls and drops the ImListener, after
 * which pending results reach only the callback, if one is set.
 */
package com.melsanor.melsanor_live_sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拉取历史消息工具类
 */
public class MessageHistoryFetcher {

    private static final String TAG = "b";

    private MessageHistoryCallback callback;
    private OkHttpClient okHttpClient;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Room id used for the query string, the request tag and the offline lookup. It stays 0 until
     * the second constructor or fetchHistory sets it.
     */
    private long liveId;
    private ImListener imListener;

    /**
     * 拉取历史消息
     *
     * @param callback 回调{@link MessageHistoryCallback}
     */
    public MessageHistoryFetcher(MessageHistoryCallback callback) {

        this.callback = callback;
        okHttpClient = new OkHttpClient();
    }

    public MessageHistoryFetcher(ImListener imListener, long liveId) {

        this.liveId = liveId;
        this.imListener = imListener;
        okHttpClient = new OkHttpClient();
    }

    /**
     * The callback is kept, so a cancelled request may still report to it unless the failure
     * message is "Socket closed".
     */
    public void release() {

        if (okHttpClient != null) {

            okHttpClient.dispatcher().cancelAll();
        }

        imListener = null;
    }

    /**
     * 获得全部的消息
     */
    public void fetchHistory(long liveId) {

        this.liveId = liveId;
        long min = 0L;
        // The upper bound is a fixed future date in milliseconds divided by 1000, so both bounds
        // are in seconds. With a lower bound of 0 the range covers every earlier record.
        long max = TimeUtils.date2Millis(new Date("2100/01/01")) / 1000;
        fetchRemoteRecords(min, max);
    }

    /**
     * The offline path never touches the network. The remote path uses the current liveId.
     */
    public void fetchRecords(long min, long max, boolean isOffline) {

        if (isOffline) {

            loadOfflineRecords(min, max);
        } else {

            fetchRemoteRecords(min, max);
        }
    }

    public void cancelRequests(String tag) {

        // Requests built below carry String.valueOf(liveId) as their OkHttp tag.
        SdkUtils.cancelCalls(okHttpClient, tag);
    }

    private void loadOfflineRecords(long min, long max) {
        List<PullVideoMsgRecord.MessageRecord> offlines = OfflineDownloadCenter.getInstance().loadChatRecords(String.valueOf(liveId));

        // Nothing is reported when there is no listener or no saved record. The offline path never
        // calls MessageHistoryCallback.
        if (imListener == null || offlines == null || offlines.size() == 0) {

            return;
        }

        List<PullVideoMsgRecord.MessageRecord> sublist = new ArrayList<>();

        for (PullVideoMsgRecord.MessageRecord message : offlines) {

            long ts = message.getMessage_ts();

            // Keeps the half-open range [min, max). With min 100 and max 200, ts 100 is kept and
            // ts 200 is skipped.
            if (ts < min || ts >= max) {

                continue;
            }

            // Portrait paths are rewritten in place on the loaded record objects before delivery.
            message.setUser_portrait(SdkUtils.toFullUrl(message.getUser_portrait()));
            sublist.add(message);
        }

        // An empty filtered range produces no callback at all.
        if (sublist.size() > 0) {

            imListener.onVideoMsgRecordFetch(sublist);
        }
    }

    private void fetchRemoteRecords(long tsLowerBound, long tsUpperBound) {
        final String url = LiveNetEnv.getImHttpUrl()
                + "/get_live_message_history?"
                + "live_id=" + liveId
                + "&ts_lower_bound=" + tsLowerBound
                + "&ts_upper_bound=" + tsUpperBound;

        Request request = new Request.Builder()
                .url(url)
                .tag(String.valueOf(liveId))
                .build();
        // Copied so that a later fetchHistory with another id does not change the id that
        // onComplete reports for this request.
        final long requestLiveId = liveId;

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException exception) {

                // The ImListener hears every transport failure, cancellation included. Only the
                // callback filters out "Socket closed".
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (imListener != null) {

                            imListener.onVideoMsgRecordFetchFailed(exception.getMessage());
                        }

                        if (callback != null && !"Socket closed".equals(exception.getMessage())) {

                            callback.onError(exception.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    final String body = response.body().string();
                    final PullVideoMsgRecord recordResponse = JsonUtils.fromJson(body, PullVideoMsgRecord.class);

                    // A nonzero result is a server-side failure, and its reason goes to both
                    // receivers.
                    if (recordResponse.getResult() != 0) {

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (imListener != null) {
                                    imListener.onVideoMsgRecordFetchFailed(recordResponse.getReason());
                                }

                                if (callback != null) {

                                    callback.onError(recordResponse.getReason());
                                }
                            }
                        });

                        return;
                    }

                    final List<PullVideoMsgRecord.MessageRecord> messageList = recordResponse.getMessage_list();

                    // When the list is null or empty, or there is no receiver, nothing is posted,
                    // so the caller hears neither success nor failure.
                    if ((imListener != null || callback != null) && (messageList != null && messageList.size() != 0)) {

                        for (PullVideoMsgRecord.MessageRecord message : messageList) {

                            // Runs on the OkHttp thread before posting, so the ImListener receives
                            // full portrait URLs. The callback still gets the unmodified body.
                            message.setUser_portrait(SdkUtils.toFullUrl(message.getUser_portrait()));
                        }

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (imListener != null) {

                                    imListener.onVideoMsgRecordFetch(messageList);
                                }

                                if (callback != null) {

                                    // onComplete receives the raw JSON body, not the parsed list,
                                    // plus the room id captured when the request was sent.
                                    callback.onComplete(body, requestLiveId);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // An exception with a null or empty message is reported by its class name.
                    // This covers a missing body or unparseable JSON.
                    final String errorMessage = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (imListener != null) {

                                    imListener.onVideoMsgRecordFetchFailed(errorMessage);
                                }

                                if (callback != null && !"Socket closed".equals(errorMessage)) {

                                    callback.onError(errorMessage);
                                }
                            }
                        });
                }
            }
        });
    }

    /**
     * 拉取历史记录的回调
     */
    public interface MessageHistoryCallback {

        /**
         * 拉取成功
         *
         * @param result 结果
         * @param liveId 直播id
         */
        void onComplete(String result, long liveId);

        /**
         * 拉取失败
         *
         * @param result 结果
         */
        void onError(String result);
    }

}
