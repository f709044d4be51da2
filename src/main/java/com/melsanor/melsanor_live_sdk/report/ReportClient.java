/*
 * Sends stream-loading reports to the server as JSON over HTTP without blocking the caller.
 * setSession and setCoursePage fill the static session state (room, user, course, page,
 * record-only flag), and RecordEntity copies it each time one is built, so that state should be
 * set before reporting. report and reportWithSpeed build an entity and pass it to send. send posts
 * it to LiveNetEnv's report URL plus "/stream/report" through OkHttp and logs any failures.
 */
package com.melsanor.melsanor_live_sdk.report;

import androidx.annotation.NonNull;

import com.melsanor.melsanor_live_sdk.report.entity.RecordEntity;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReportClient {

    /**
     * Joined with appTag to form each record's appVersion, e.g. "tag | 1.0.3".
     */
    public static final String VERSION = "1.0.3";

    public static String appTag;

    /**
     * Sending is skipped only when this and isRecordOnly are both true.
     */
    public static boolean isMuted;

    public static long roomId;

    public static String userId;

    public static int courseId;

    public static int pageId;

    private static boolean isRecordOnly;

    private static final String TAG = "c";

    private OkHttpClient httpClient;

    /**
     * @param roomId 直播room id
     * @param uid    用户uid
     */
    public static void setSession(long roomId, int uid, boolean isRecordOnly) {
        // uid is kept as its decimal string, e.g. 42 becomes "42", to match RecordEntity's String
        // uid.
        ReportClient.roomId = roomId;
        ReportClient.userId = String.valueOf(uid);
        ReportClient.isRecordOnly = isRecordOnly;
    }

    public static void setCoursePage(int courseId, int pageId) {
        ReportClient.courseId = courseId;
        ReportClient.pageId = pageId;
    }

    /**
     * Each instance gets its own OkHttpClient.
     */
    public ReportClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
    }

    /**
     * Only these four values are cleared; userId, appTag and isRecordOnly keep their values.
     */
    public static void reset() {
        isMuted = false;
        roomId = 0;
        courseId = 0;
        pageId = 0;
    }

    public void report(int msgType, String uri, long loadTime, String failMsg, int loadSpeed) {
        send(buildEntity(msgType, uri, loadTime, failMsg, loadSpeed));
    }

    /**
     * Same as report but also fills net_speed, which otherwise stays 0.
     */
    public void reportWithSpeed(int msgType, String uri, long loadTime, String failMsg, int loadSpeed, int netSpeed) {
        RecordEntity entity = buildEntity(msgType, uri, loadTime, failMsg, loadSpeed);
        entity.setNet_speed(netSpeed);
        send(entity);
    }

    private void send(RecordEntity entity) {
        if (isRecordOnly && isMuted) {
            return;
        }
        // Field names in the JSON come from RecordEntity's @SerializedName keys.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(entity));
        Request request = new Request.Builder().url(LiveNetEnv.getReportUrl() + "/stream/report").post(requestBody).build();
        if (httpClient != null) {
            // enqueue runs the call on OkHttp's threads, so report returns before the request
            // finishes.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    SdkLog.errorWithTag(TAG, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The result is ignored; only the body is released.
                    response.close();
                }
            });
        }
    }

    @NonNull
    private RecordEntity buildEntity(int msgType, String uri, long loadTime, String failMsg, int loadSpeed) {
        // biz is 0 for a record-only session and 1 otherwise.
        return new RecordEntity(msgType, uri, loadTime, failMsg, isRecordOnly ? 0 : 1, loadSpeed);
    }
}
