/*
 * Adapts a melsanor SDK download record to DownloadInfoImp, so the list can show it beside the
 * other SDK's records. The ID, state and sizes are read from the SDK object on each call. The
 * title is read once, when the object is built.
 */
package com.zalvarix.comes.ui.download;

import android.content.Context;

import com.zalvarix.comes.utils.SharedPreferencesUtils;
import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;

/**
 * Wraps a melsanor DownloadInfoMode. The title comes from preferences, not from the SDK object.
 */
public class DownloadInfoSL implements DownloadInfoImp {
    public DownloadInfoMode data;
    private String title;
    public DownloadInfoSL(Context context , DownloadInfoMode data) {
        this.data = data;
        // The key is the prefix joined to liveId, e.g. liveId "42" gives "SL_DOWNLOAD_TITLE_42"; a
        // preference change made after construction is not seen by this wrapper.
        this.title = SharedPreferencesUtils.getString(context,"SL_DOWNLOAD_TITLE_"+data.liveId);
    }

    @Override
    public String getID() {
        return data.liveId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getStatus() {
        return data.getState();
    }

    @Override
    public long getTotalSize() {
        return data.getTotalSize();
    }

    @Override
    public long getFinishSize() {
        return data.getFinish();
    }
}
