package com.melsanor.melsanor_live_sdk.offline;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.offline.listener.AudioCallback;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;

/**
 * 离线下载对外接口: downloads a playback (course info, pages, chat and video files) for offline
 * play and reports its progress. Call init first.
 */
public class OfflineManager {
    private static final OfflineManager INSTANCE = new OfflineManager();

    private final OfflineDownloadCenter center = OfflineDownloadCenter.getInstance();

    public static OfflineManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int maxParallelNum) {
        center.init(context, maxParallelNum);
    }

    public void setEnvironment(LiveNetEnv.Env env) {
        LiveNetEnv.setEnv(env);
    }

    /**
     * @param token   登录凭证
     * @param appId   渠道
     * @param liveId  直播id
     * @param listener told once the course info is saved, or why it failed
     */
    public void startDownload(String token, String appId, String liveId, OfflineListener listener) {
        center.downloadCourse(token, appId, liveId, listener);
    }

    public void pauseDownload(String liveId) {
        center.clearDownloadInfo(liveId);
    }

    public boolean deleteDownload(String liveId) {
        return center.deleteCourse(liveId);
    }

    public void addDownLoadObserver(String liveId, DownLoadObserver observer) {
        center.addObserver(liveId, observer);
    }

    public void removeObserver(String liveId) {
        center.pauseCourse(liveId);
    }

    public DownloadInfoMode getDownLoadInfo(String liveId) {
        return center.getDownloadInfo(liveId);
    }

    public void getAudioInfo(String token, String appId, String liveId, AudioCallback callback) {
        center.downloadAudio(token, appId, liveId, callback);
    }
}
