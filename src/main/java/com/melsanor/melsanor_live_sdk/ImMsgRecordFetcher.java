/*
 * Fetches a live room's chat-message history, either from the IM history HTTP endpoint or from
 * records saved for offline playback, and hands the results to listeners on the main thread. Two
 * listener kinds can be attached: the public Listener gets the raw response JSON plus the room id,
 * while the ImListener gets parsed MessageRecord lists. Online requests run on OkHttp's worker
 * threads, and each outcome is posted back through a main-looper Handler. Both fetch paths read
 * the liveId field, so the room id must be set before a fetch, by the ImListener constructor or by
 * getAllChatRecords.
 */
package com.melsanor.melsanor_live_sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;
import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;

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

public class ImMsgRecordFetcher {
    private static final String TAG = "ImMsgRecordFetcher";

    public interface Listener {
        void onVideoMsgRecordFetch(String resultJson, long liveId);

        void onVideoMsgRecordFetchFailed(String reason);
    }

    private OkHttpClient mClient;

    /**
     * Room whose history is fetched; the online path puts it in the query and the offline path
     * uses it as the storage key.
     */
    private long liveId;

    private Listener listener;      // 和外部的

    private ImListener imListener;

    /**
     * Bound to the main looper so every listener callback runs on the UI thread rather than on
     * OkHttp's worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Leaves imListener null and liveId at 0 until getAllChatRecords sets the room.
     */
    public ImMsgRecordFetcher(Listener listener) {
        this.listener = listener;
        mClient = new OkHttpClient();
    }

    ImMsgRecordFetcher(ImListener listener, long liveId) {
        // 和SunlandsLive绑定的
        this.liveId = liveId;
        this.imListener = listener;
        mClient = new OkHttpClient();
    }


    public void stop() {
        // Cancels both queued and running calls on this client; OkHttp reports cancelled enqueued
        // calls through onFailure, so listeners may still receive a failure callback after stop.
        mClient.dispatcher().cancelAll();                  // 停掉请求记录的网络请求
    }

    /**
     * Bounds are in seconds: the millisecond value is divided by 1000, and the date string is
     * parsed in the device's local time zone.
     */
    public void getAllChatRecords(long liveId) {           // 获取直播间所有记录，以2100/01/01作为足够大的上界
        this.liveId = liveId;
        fetchChatRecordsOnline(0, TimeUtils.date2Millis(new Date("2100/01/01")) / 1000);
    }

    /**
     * Offline results reach only the ImListener, so a fetcher built with the public Listener gets
     * nothing in offline mode.
     */
    public void startPullRecord(long lowerBound, long upperBound, boolean isOffline) {
        if (isOffline) {
            fetchChatRecordsOffline(lowerBound, upperBound);
        } else {
            fetchChatRecordsOnline(lowerBound, upperBound);
        }
    }

    private void fetchChatRecordsOffline(long lowerBound, long upperBound) {
        List<PullVideoMsgRecord.MessageRecord> chatRecords = OfflineDownloadCenter.getInstance()
                .restoreChatRecords(String.valueOf(liveId));
        // Nothing is reported, not even a failure, when no ImListener is attached or nothing is
        // stored for this room.
        if (imListener == null || chatRecords == null || chatRecords.size() == 0) return;

        ArrayList<PullVideoMsgRecord.MessageRecord> records = new ArrayList<>();
        for (PullVideoMsgRecord.MessageRecord record : chatRecords) {
            // The interval is half-open: with bounds 100 and 200, a record at 100 is kept and one
            // at 200 is dropped.
            if (record.getMessage_ts() >= lowerBound && record.getMessage_ts() < upperBound) {    // 筛选指定区间的消息
                records.add(record);
            }
        }
        // An empty filtered result produces no callback at all.
        if (records.size() > 0) {
            imListener.onVideoMsgRecordFetch(records);
        }
    }

    private void fetchChatRecordsOnline(long lowerBound, long upperBound) {       // 获取目标区间的聊天记录
        String base = LiveNetEnv.getImMsgRecordHost();
        String url = base + "/get_live_message_history?live_id=" + liveId + "&ts_lower_bound="
                + lowerBound + "&ts_upper_bound=" + upperBound;
        Request request = new Request.Builder().url(url).build();
        // Captured now because a later getAllChatRecords can change liveId before this response
        // arrives.
        final long requestLiveId = liveId;
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imListener != null) {
                            imListener.onVideoMsgRecordFetchFailed(e.getMessage());
                        }
                        if (listener != null) {
                            listener.onVideoMsgRecordFetchFailed(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading the body and parsing run on the OkHttp thread; a missing body or
                    // parse result throws here and is handled by the catch below.
                    final String strJson = response.body().string();
                    final PullVideoMsgRecord videoMsgRecord = JsonParser.parseJsonObject(strJson, PullVideoMsgRecord.class);
                    // A nonzero result code counts as a server-side failure, and the server's
                    // reason is forwarded to both listeners.
                    if (videoMsgRecord.getResult() != 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (imListener != null) {
                                    imListener.onVideoMsgRecordFetchFailed(videoMsgRecord.getReason());
                                }
                                if (listener != null) {
                                    listener.onVideoMsgRecordFetchFailed(videoMsgRecord.getReason());
                                }
                            }
                        });
                        return;
                    }
                    final List<PullVideoMsgRecord.MessageRecord> messageList = videoMsgRecord.getMessage_list();
                    if (imListener != null || listener != null) {
                        // An empty or absent list ends the request silently: neither success nor
                        // failure is posted.
                        if (messageList == null || messageList.size() == 0) return;        // 直接返回

                        for (PullVideoMsgRecord.MessageRecord record : messageList) {
                            // Portrait paths become absolute URLs by prefixing the portrait host;
                            // this changes the same records later passed to the ImListener, while
                            // the Listener still receives the unmodified strJson.
                            if (!TextUtils.isEmpty(record.getUser_portrait())) {
                                record.setUser_portrait("http://static.portrait.example" + record.getUser_portrait());
                            }
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (imListener != null) {
                                    imListener.onVideoMsgRecordFetch(messageList);
                                }
                                if (listener != null) {
                                    // The room id is the one captured when the request was sent.
                                    listener.onVideoMsgRecordFetch(strJson, requestLiveId);
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    // Any exception from reading, parsing or the result checks ends up here and is
                    // turned into a failure callback.
                    e.printStackTrace();
                    // Exceptions without a message, such as a bare NullPointerException, are
                    // reported with the exception's description instead.
                    final String reason = TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
                    if (!TextUtils.isEmpty(reason)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (imListener != null) {
                                    imListener.onVideoMsgRecordFetchFailed(reason);
                                }
                                if (listener != null) {
                                    listener.onVideoMsgRecordFetchFailed(reason);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
