// Stand-in for the Gensee live/VOD SDK (com.gensee): downloads recordings for offline play. There
// is no Gensee server to download from, so the list stays empty and each download is answered on the
// main thread with onDLError(id, ErrorCode.DOWNLOAD_FAILED); a stop is answered with onDLStop.
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class VodDownLoader {

    public interface OnDownloadListener {
        void onDLFinish(String downLoadId, String localPath);

        void onDLPrepare(String downLoadId);

        void onDLPosition(String downLoadId, int percent);

        void onDLStart(String downLoadId);

        void onDLStop(String downLoadId);

        void onDLError(String downLoadId, int errCode);
    }

    private static VodDownLoader sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnDownloadListener listener;

    private VodDownLoader() {
    }

    public static synchronized VodDownLoader instance(Context context, OnDownloadListener listener, String downloadDir) {
        if (sInstance == null) {
            sInstance = new VodDownLoader();
        }
        sInstance.listener = listener;
        return sInstance;
    }

    /** Resumes the unfinished downloads: there are none. */
    public void download() {
    }

    public void download(final String downLoadId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDLError(downLoadId, ErrorCode.DOWNLOAD_FAILED);
                }
            }
        });
    }

    public void stop(final String downLoadId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDLStop(downLoadId);
                }
            }
        });
    }

    public boolean delete(String downLoadId) {
        return true;
    }

    public List<VodDownLoadEntity> getDownloadList() {
        return new ArrayList<>();
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
    }
}
