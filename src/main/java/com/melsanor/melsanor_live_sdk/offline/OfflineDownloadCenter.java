/*
 * Drives offline download of a live course from a lazily made singleton. init picks the storage
 * root and creates the HTTP client, download manager, authenticator and chat-history fetcher,
 * which every other method relies on. downloadCourse authenticates, then either fetches the full
 * course message on a first download or only fresh media URLs for a course already cached. The
 * full path caches page images, writes the course JSON, requests chat history (stored later in
 * onComplete) and queues videos with the download manager. The load methods read the files under
 * rootPath/<id>/ back, swapping remote video URLs for local files. Listener callbacks are posted
 * to the main thread.
 */
package com.melsanor.melsanor_live_sdk.offline;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.melsanor.melsanor_live_sdk.LiveAuthenticator;
import com.melsanor.melsanor_live_sdk.MessageHistoryFetcher;
import com.melsanor.melsanor_live_sdk.offline.entity.AudioInfo;
import com.melsanor.melsanor_live_sdk.offline.entity.MediaOfflineEntity;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineFullMessageReq;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineVideo;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.offline.listener.AudioCallback;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.PageImageCache;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SharedPlaybackUrlInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OfflineDownloadCenter implements MessageHistoryFetcher.MessageHistoryCallback {

    public static final String TAG = "b";

    private static OfflineDownloadCenter instance;

    /* 直播课根目录 */
    private static final String DIR_NAME = "/melsanor_live";

    /**
     * These two values choose which request downloadCourse sends after authentication succeeds.
     */
    private static final int TYPE_NOT_CACHED = 0;
    private static final int TYPE_CACHED = 1;

    /**
     * Gson type used by loadCourseInfo to read course_info back as a VideoFullMessageEntity.
     */
    private static final Type ENTITY_TYPE = new TypeToken<VideoFullMessageEntity>() {}.getType();

    private String rootPath;
    /**
     * OkHttp enqueue callbacks run on background threads, so every listener callback is posted
     * through this main-looper handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClient httpClient;
    private OfflineDownloadManager downloadManager;
    private MessageHistoryFetcher historyFetcher;
    private LiveAuthenticator authenticator;

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * building another instance.
     */
    public static OfflineDownloadCenter getInstance() {
        if (instance == null)
            synchronized (OfflineDownloadCenter.class) {
                if (instance == null) {
                    instance = new OfflineDownloadCenter();
                }
            }
        return instance;
    }

    /**
     * Each collaborator is made only while still null, so repeated calls keep the existing ones.
     * The storage root, though, is recomputed on every call. maxParallelNum only reaches the
     * manager on the call that first creates it.
     */
    public void init(Context context, int maxParallelNum) {
        resolveStoragePath(context);
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        if (downloadManager == null) {
            downloadManager = OfflineDownloadManager.getInstance(context, maxParallelNum);
            downloadManager.createDownloadDir(rootPath);
        }
        if (authenticator == null) {
            authenticator = new LiveAuthenticator();
        }
        if (historyFetcher == null) {
            historyFetcher = new MessageHistoryFetcher(this);
        }
    }

    /**
     * Uses a default of 3 parallel downloads.
     */
    public void init(Context context) {
        init(context, 3);
    }

    /**
     * Prefers the app-specific external files directory and falls back to the shared external
     * storage root when that is null. Both get DIR_NAME appended.
     */
    private void resolveStoragePath(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        File defaultDir = Environment.getExternalStorageDirectory();
        if (externalDir != null) {
            rootPath = externalDir.getPath() + DIR_NAME;
        } else {
            rootPath = defaultDir.getPath() + DIR_NAME;
        }
    }

    /**
     * 下载课程
     */
    void downloadCourse(final String accountId, final String loginKey, final String courseId, final OfflineListener listener) {

        // A course counts as cached only when the manager has a record and isCourseCached finds
        // course_info, the chat file and a true image flag. Only then do the state checks below
        // apply.
        final DownloadInfoMode infoMode = getDownloadInfo(courseId);
        // Kept in a final one-element array so the anonymous auth callback can read the choice
        // made below.
        final int[] type = {TYPE_NOT_CACHED};

        if (infoMode != null && isCourseCached(courseId)) {

            type[0] = TYPE_CACHED;
            int state = infoMode.getState();

            // Connecting (1) or downloading (4) means work is already running, so the call returns
            // without any listener callback.
            if (state == 4 || state == 1) {
                return;
            }

            // A paused course whose tasks the manager still holds is resumed through loadTasks
            // without authenticating again. Error, complete or a paused course with no mode falls
            // through and fetches again.
            if (state == 8 && downloadManager.hasDownloadMode(courseId)) {
                downloadManager.loadTasks(courseId);
                return;
            }
        }

        /* 获取视频数据，更新状态 */
        authenticator.authenticate(false, true, accountId, loginKey, courseId, new LiveAuthenticator.AuthCallback() {
            @Override
            public void onSuccess(String liveId, String token) {
                // A first download needs the full message. A cached course already has course
                // info, chat and images on disk, so it only needs fresh media URLs.
                if (type[0] == TYPE_NOT_CACHED) {
                    requestFullMessage(courseId, token, listener);
                } else {
                    requestMedia(courseId, token, listener);
                }
            }

            @Override
            public void onError(String liveId, Exception e, int errCode) {
                notifyFailure(liveId, e, listener);
            }
        });
    }

    /**
     * POSTs the token as JSON to /getfullmsg. The call is tagged with courseId, the same id
     * deleteCourse passes to SdkUtils.cancelCalls.
     */
    private void requestFullMessage(final String courseId, final String token, final OfflineListener listener) {
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoApiUrl() + "/getfullmsg")
                .tag(courseId)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(new OfflineFullMessageReq(token))))
                .build();

        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure("课程信息获取异常", e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is parsed whole. A null result or a missing roomInfo is reported as
                    // a failed fetch.
                    VideoFullMessageEntity resp = JsonUtils.fromJson(response.body().string(), VideoFullMessageEntity.class);
                    if (resp != null && resp.getRoomInfo() != null) {

                        // 业务错误返回
                        com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error err = resp.getErr();
                        // A non-zero iCode is a business error, reported as its text followed by "
                        // ErrorCode: " and the code.
                        if (err != null && err.getiCode() != 0) {
                            String errorInfo = err.getsError() + " ErrorCode: " + err.getiCode();
                            notifyFailure(errorInfo, new Exception(err.getsError()), listener);
                            return;
                        }

                        // Runs on the OkHttp callback thread, so the file writes in saveCourse
                        // stay off the main thread.
                        saveCourse(resp, listener);
                    } else {
                        notifyFailure("数据获取失败", (Exception) null, listener);
                    }
                } catch (Exception e) {
                    notifyFailure("数据获取异常" + e.getMessage(), e, listener);
                }
            }

        });
    }

    /**
     * Steps run in this order: start the async page-image batch, write course_info, signal
     * success, request chat, queue videos. Success is signalled once course_info is written,
     * before images, chat or videos finish. A failed write returns before chat and videos start.
     * Any exception goes to notifyFailure.
     */
    private void saveCourse(VideoFullMessageEntity fullMessage, final OfflineListener listener) {
        try {
            // 保存课程数据
            final String roomId = String.valueOf(fullMessage.getRoomInfo().getiRoomId());

            Map<Long, ClientMsgBody[]> pageMap = fullMessage.getSequenceMap();
            Set<String> urlSet = null;
            // With no pages, urlSet stays null and is passed to cacheBatch as null.
            if (pageMap != null && pageMap.size() > 0) {
                urlSet = SdkUtils.collectPageUrls(pageMap);
            }
            // 下载离线PPT，作为判断依据
            PageImageCache.getInstance().cacheBatch(Long.valueOf(roomId), urlSet, pptPath(roomId), new PageImageCache.BatchCacheCallback() {
                @Override
                public void onBatchComplete(long courseId, int pageCount) {
                    // isCourseCached reads this flag back with Boolean.valueOf. A false or missing
                    // flag leaves the course uncached, so the next downloadCourse fetches the full
                    // message again.
                    CacheUtils.getInstance().put(String.valueOf(courseId), String.valueOf(true));
                    SdkLog.debugWithTag(TAG, "离线课件下载完成：" + courseId + " | 课件数：" + pageCount);
                }

                @Override
                public void onBatchFailed(long courseId, Exception e) {
                    CacheUtils.getInstance().put(String.valueOf(courseId), String.valueOf(false));
                    notifyFailure("离线图片下载失败", e, listener);
                }
            });

            // 保存课程详情
            String roomInfoPath = courseInfoPath(roomId);
            // The whole entity is stored as Gson JSON, which loadCourseInfo parses back with
            // ENTITY_TYPE.
            boolean byteResult = FileIOUtils.writeFileFromBytesByStream(roomInfoPath, new Gson().toJson(fullMessage).getBytes());
            if (!byteResult) {
                notifyFailure("课程数据保存失败", (Exception) null, listener);
                return;
            }

            SdkLog.debugWithTag(TAG, "课程数据保存成功，大小： " + FileUtils.getFileSize(roomInfoPath));

            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.success();
                    }
                });
            }

            // 下载聊天数据
            historyFetcher.fetchHistory(Long.valueOf(roomId));

            // 下载视频文件
            List<OfflineVideo> videoList = SdkUtils.getOfflineVideos(fullMessage);
            // The chat result arrives later through onComplete or onError. The videos are handed
            // to the manager under the room id.
            saveVideoList(String.valueOf(roomId), videoList);
        } catch (Exception e) {
            notifyFailure("数据获取异常" + e.getMessage(), e, listener);
        }
    }

    /**
     * Same request as requestFullMessage but to /getmedia. It succeeds only if at least one play
     * URL comes back.
     */
    private void requestMedia(final String courseId, final String token, final OfflineListener listener) {
        Request request = new Request.Builder()
                .url(LiveNetEnv.getVideoApiUrl() + "/getmedia")
                .tag(courseId)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(new OfflineFullMessageReq(token))))
                .build();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure("课程信息获取异常", e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    MediaOfflineEntity resp = JsonUtils.fromJson(response.body().string(), MediaOfflineEntity.class);
                    if (resp != null && resp.getMediaPlayUrls() != null && resp.getMediaPlayUrls().length > 0) {

                        List<OfflineVideo> videoList = SdkUtils.toOfflineVideos(resp.getMediaPlayUrls());

                        // Success is posted before the videos are queued, so the listener hears of
                        // it even though the downloads have not started yet.
                        if (listener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.success();
                                }
                            });
                        }
                        saveVideoList(courseId, videoList);
                    } else {
                        notifyFailure("数据获取失败", (Exception) null, listener);
                    }
                } catch (Exception e) {
                    // A parse or read exception is reported with a null exception, so
                    // notifyFailure never filters it as a cancellation.
                    notifyFailure("数据获取失败", (Exception) null, listener);
                }
            }

        });
    }

    /**
     * Drops failures whose message is "Socket closed" or "Canceled", which is what cancelled calls
     * such as those stopped by deleteCourse produce. Neither listener nor log sees them. A null
     * exception gives a null message, which passes the filter and is reported.
     */
    private void notifyFailure(final String prompt, final Exception e, final OfflineListener listener) {
        String message = e == null ? null : e.getMessage();
        if (!("Socket closed".equals(message)) && !"Canceled".equals(message)) {
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.fail(prompt, e);
                    }
                });
            }
            SdkLog.errorWithTag(TAG, prompt + " | " + message);
        }
    }

    /**
     * Authenticates, asks /getmedia for play URLs and returns the first entry of media type 2 as
     * an AudioInfo. Every outcome reaches the callback on the main thread.
     */
    void downloadAudio(final String accountId, final String loginKey, final String courseId, final AudioCallback callback) {
        authenticator.authenticate(false, true, accountId, loginKey, courseId, new LiveAuthenticator.AuthCallback() {
            @Override
            public void onSuccess(String accountId, String liveId) {
                Request request = new Request.Builder()
                        .url(LiveNetEnv.getVideoApiUrl() + "/getmedia")
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(new OfflineFullMessageReq(liveId))))
                        .build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onAudioCallbackFailed(e.getMessage());
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            MediaOfflineEntity resp = JsonUtils.fromJson(response.body().string(), MediaOfflineEntity.class);
                            if (resp != null && resp.getMediaPlayUrls() != null && resp.getMediaPlayUrls().length > 0) {
                                for (PlaybackUrlInfo info : resp.getMediaPlayUrls()) {
                                    // media type 2 is the audio track
                                    if (callback != null && info != null && info.geteMediaType() == 2) {
                                        final AudioInfo audioInfo = new AudioInfo(info.getsUrl(), info.getlFileSize());
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onAudioCallback(audioInfo);
                                            }
                                        });
                                        // Returns after the first audio entry, so the callback
                                        // fires once and the fallback failure below is skipped.
                                        return;
                                    }
                                }
                            }

                            // Reached when the response is empty or has no entry of type 2.
                            if (callback != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onAudioCallbackFailed("没有音频下载数据");
                                    }
                                });
                            }

                        } catch (Exception e) {
                            if (callback != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onAudioCallbackFailed(e.getMessage());
                                    }
                                });
                            }
                        }
                    }

                });
            }

            @Override
            public void onError(final String liveId, Exception e, int errCode) {
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAudioCallbackFailed(liveId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the fetched chat JSON at chatPath. That file's existence is one condition of
     * isCourseCached, and loadChatRecords reads it back. A failed write is not reported.
     */
    @Override
    public void onComplete(String message, final long courseId) {
        String path = chatPath(String.valueOf(courseId));
        boolean writeResult = FileIOUtils.writeFileFromBytesByStream(path, message.getBytes());
        if (writeResult) {
            SdkLog.debugWithTag(TAG, courseId + " | 聊天数据下载成功");
        }
    }

    /**
     * Only logged. Without the chat file the course stays uncached, so the next downloadCourse
     * takes the full path again.
     */
    @Override
    public void onError(String message) {
        SdkLog.errorWithTag(TAG, "离线视频，聊天数据下载失败");
    }

    /**
     * 课程info存储路径
     */
    @NonNull
    private String courseInfoPath(String courseId) {
        // Each course keeps course_info, chat and ppt side by side under rootPath/<courseId>.
        return rootPath + "/" + courseId + "/course_info";
    }

    /**
     * 聊天文件路径
     */
    @NonNull
    private String chatPath(String courseId) {
        return rootPath + "/" + courseId + "/chat";
    }

    /**
     * ppt文件路径
     */
    @NonNull
    public String pptPath(String courseId) {
        // Public so callers can locate the cached page images for a course.
        return rootPath + "/" + courseId + "/ppt";
    }

    /**
     * 根据课程id获取下载状态
     */
    public boolean isDownloaded(String courseId) {

        // Before init there is no manager, so nothing counts as downloaded.
        if (downloadManager == null) return false;

        // Starts true, so a course with no known URLs passes this check and is decided by its
        // state and course_info alone.
        boolean isVideoDownloaded = true;
        DownloadInfoMode downloadInfo = getDownloadInfo(courseId);
        if (downloadInfo != null && downloadInfo.urls != null && downloadInfo.urls.size() > 0) {
            for (String url : downloadInfo.urls) {
                // Every URL's local file must exist. The loop does not stop at the first missing
                // one.
                if (!FileUtils.isFileExists(getVideoFile(courseId, url))) {
                    isVideoDownloaded = false;
                }
            }
        }

        // Also requires the merged state 32 (Complete) and a course_info file.
        return isVideoDownloaded && getDownloadState(courseId) == 32 && hasCourseInfo(courseId);
    }

    private boolean isCourseCached(String courseId) {
        boolean chatExists = FileUtils.isFileExists(chatPath(courseId));
        // Boolean.valueOf gives false for a missing entry or any text other than "true".
        boolean resourceDownloaded=  Boolean.valueOf(CacheUtils.getInstance().getString(courseId));
        return hasCourseInfo(courseId) && chatExists && resourceDownloaded;
    }

    private boolean hasCourseInfo(String courseId) {
        return FileUtils.isFileExists(courseInfoPath(courseId));
    }

    /**
     * Returns null when course_info is missing, cannot be opened or parses to null. The reader is
     * closed in finally even if Gson throws, and such an exception propagates.
     */
    public VideoFullMessageEntity loadCourseInfo(String courseId) {
        String courseInfo = courseInfoPath(courseId);
        if (!FileUtils.isFileExists(courseInfo)) {
            return null;
        }

        JsonReader mJsonReader = null;
        try {
            mJsonReader = new JsonReader(new FileReader(courseInfo));
        } catch (FileNotFoundException e) {
            SdkLog.error("OfflineDownloadCenter: " + e.getMessage());
        }

        if (mJsonReader == null) {
            return null;
        }

        VideoFullMessageEntity videoFullMessageEntity;
        try {
            videoFullMessageEntity = new Gson().fromJson(mJsonReader, ENTITY_TYPE);
        } finally {
            try {
                mJsonReader.close();
            } catch (IOException ignored) {
            }
        }
        if (videoFullMessageEntity == null) {
            return null;
        }

        // 更新视频播放地址
        for (PlaybackUrlInfo infoItem : videoFullMessageEntity.getVideoPlayUrls()) {
            // Local files are named by the MD5 of the remote URL inside the manager's directory
            // for the course, so only finished downloads match.
            File file = getVideoFile(courseId, infoItem.getsUrl());

            // 下载完成才修改播放链接
            if (FileUtils.isFileExists(file)) {
                infoItem.setsUrl(file.getAbsolutePath());
            }

            SharedPlaybackUrlInfo[] sharedPlaybackUrls = infoItem.getSharedPlaybackUrlInfos();
            // Entries without shared URLs have nothing more to rewrite.
            if (null == sharedPlaybackUrls || 0 == sharedPlaybackUrls.length) continue;

            for (SharedPlaybackUrlInfo sharedPlaybackUrl : sharedPlaybackUrls) {
                file = getVideoFile(courseId, sharedPlaybackUrl.getsUrl());
                if (FileUtils.isFileExists(file)) {
                    sharedPlaybackUrl.setsUrl(file.getAbsolutePath());
                }
            }
        }

        return videoFullMessageEntity;
    }

    /**
     * Returns null for an empty URL. Otherwise it builds the path from the manager's course
     * directory and the URL's MD5.
     */
    private File getVideoFile(String courseId, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String urlSuffix = downloadManager.getLiveDir(courseId) + "/" + SdkUtils.getUrlMd5(url);
        return FileUtils.getFileByPath(urlSuffix);
    }

    /**
     * Returns null when the chat JSON parses to null.
     */
    public List<PullVideoMsgRecord.MessageRecord> loadChatRecords(String courseId) {
        String chatJson = FileIOUtils.readFile2String(chatPath(courseId));
        PullVideoMsgRecord record = JsonUtils.fromJson(chatJson, PullVideoMsgRecord.class);
        return record != null ? record.getMessage_list() : null;
    }

    /**
     * Logs how many videos there are, then hands the list to the manager, which owns the actual
     * downloads.
     */
    private void saveVideoList(String courseId, List<OfflineVideo> videoList) {
        SdkLog.debugWithTag(TAG, "课程视频数： " + videoList.size());
        downloadManager.addOfflineVideos(courseId, videoList);
    }

    /**
     * Only paths built after this call use the new root. This method does not move files already
     * saved.
     */
    void setRootPath(String rootPath) {
        this.rootPath = rootPath;
        downloadManager.createDownloadDir(rootPath);
    }

    int getDownloadState(String key) {
        return downloadManager.getState(key);
    }

    DownloadInfoMode getDownloadInfo(String key) {
        return downloadManager.getDownloadInfo(key);
    }

    /**
     * Delegates to the manager's pauseLive for this course.
     */
    void clearDownloadInfo(String liveId) {
        downloadManager.pauseLive(liveId);
    }

    /**
     * Cancels tagged HTTP calls and chat requests first so nothing rewrites files during deletion.
     * It then removes images, course_info, the cache flag and videos. Returns true only when the
     * image, course_info and video deletions all report success.
     */
    boolean deleteCourse(final String liveId) {
        // 停止网络请求
        SdkUtils.cancelCalls(httpClient, liveId);

        // 停止聊天数据下载
        historyFetcher.cancelRequests(liveId);

        // 清除PPT资源

        boolean result_ppt = PageImageCache.getInstance().deleteBatch(Long.valueOf(liveId), pptPath(liveId));
        boolean result_course_info = FileUtils.deleteFile(courseInfoPath(liveId));
        // Removing the flag makes isCourseCached false, so a later downloadCourse starts a full
        // download.
        CacheUtils.getInstance().remove(liveId);

        // 清除视频资源
        boolean result = downloadManager.deleteLive(liveId);

        // The course folder is deleted later on the main thread. Its result is only logged and is
        // not part of the return value.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String folder = rootPath + "/" + liveId;
                String resultPrompt = FileUtils.deleteDir(folder) ? "清理成功" : "清理失败";
                SdkLog.debugWithTag(TAG, resultPrompt + " 目录：" + folder);
            }
        });

        return result_ppt && result_course_info && result;
    }

    void addObserver(String liveId, DownLoadObserver observer) {
        downloadManager.addObserver(liveId, observer);
    }

    /**
     * Only clears the manager's observers.
     */
    void pauseAll() {
        downloadManager.clearObservers();
    }

    /**
     * Only removes the observer registered for this course.
     */
    void pauseCourse(String liveId) {
        this.downloadManager.removeObserver(liveId);
    }

    /**
     * Delegates to the manager's reset.
     */
    void stopAll() {
        downloadManager.reset();
    }
}
