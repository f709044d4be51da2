package com.melsanor.melsanor_live_sdk.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * The SDK's file downloader: runs at most maxTaskCount downloads at once and remembers, per tag,
 * the file and its size so the progress of a download is known after the app restarts.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final String PREFS = "melsanor_live_download";

    private final Map<String, DownloadTask> tasks = new HashMap<>();
    private final OkHttpClient httpClient = new OkHttpClient();
    private ExecutorService executor;
    private SharedPreferences prefs;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, DownloadConfig config) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.getMaxTaskCount()));
        }
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Starts the download, or just listens when the same tag is already downloading. A file
     * already complete is reported finished at once.
     */
    public synchronized void download(DownloadRequest request, String tag, DownloadListener listener) {
        DownloadTask running = tasks.get(tag);
        if (running != null) {
            running.setListener(listener);
            return;
        }
        DownloadTask stored = getTask(tag);
        long total = stored != null && stored.getFile().equals(request.getFile()) ? stored.getTotal() : 0;
        DownloadTask task = new DownloadTask(tag, request.getUri(), request.getFile(), total, this);
        task.setListener(listener);
        tasks.put(tag, task);
        executor.execute(task);
    }

    /**
     * The running download of the tag, or else what is known of it from an earlier one; null if
     * the tag was never downloaded.
     */
    public synchronized DownloadTask getTask(String tag) {
        DownloadTask task = tasks.get(tag);
        if (task != null || prefs == null) {
            return task;
        }
        String stored = prefs.getString(tag, null);
        if (stored == null) {
            return null;
        }
        String[] parts = stored.split("\n", 3);
        return new DownloadTask(tag, parts[2], new File(parts[1]), Long.parseLong(parts[0]), this);
    }

    synchronized void saveTotal(String tag, String uri, File file, long total) {
        if (prefs != null) {
            prefs.edit().putString(tag, total + "\n" + file.getPath() + "\n" + uri).apply();
        }
    }

    synchronized void onTaskEnded(String tag, DownloadTask task) {
        if (tasks.get(tag) == task) {
            tasks.remove(tag);
        }
    }

    public synchronized void pause(String tag) {
        DownloadTask task = tasks.get(tag);
        if (task != null) {
            task.pause();
        }
    }

    public synchronized void pauseAll() {
        for (DownloadTask task : tasks.values()) {
            task.pause();
        }
    }

    public synchronized void cancel(String tag) {
        DownloadTask task = tasks.remove(tag);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Forgets the tag and deletes its file.
     */
    public synchronized void delete(String tag) {
        DownloadTask task = getTask(tag);
        if (task != null) {
            if (tasks.remove(tag) == task) {
                task.cancel();
            }
            task.getFile().delete();
        }
        if (prefs != null) {
            prefs.edit().remove(tag).apply();
        }
    }

    public synchronized void release() {
        pauseAll();
        tasks.clear();
    }
}
