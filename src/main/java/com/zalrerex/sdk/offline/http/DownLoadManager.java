/*
 * Keeps one DownloadInfoMode per playback id, restored in the constructor from DBManager records
 * and the bytes already on disk, and added when PreDownLoad reports a playback's files.
 * startDownload queues a task on a fixed pool. The task fetches each URL in order into a file
 * named by its index, resuming from that file's length, and raises finishSize as it goes. The maps
 * are guarded by the manager's monitor: running holds the Future of each queued or active
 * download, and calls holds its HTTP call, so pause can cancel both and the worker can tell it was
 * stopped. Observers get snapshots on the main thread.
 */
package com.zalrerex.sdk.offline.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalrerex.sdk.offline.DB.DBManager;
import com.zalrerex.sdk.offline.DB.FileInfo;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the files of each appended playback into {files dir}/ht_playback/{id}/, resuming with
 * Range requests, and tells each playback's observer of its state on the main thread.
 */
public class DownLoadManager {

    /**
     * Told of every change of one playback download.
     */
    public interface DownLoadObserver {
        /**
         * Called on the main thread with a copy taken at the change, not the live mode.
         */
        void onDownLoadInfoChange(DownloadInfoMode mode);
    }

    private final Context context;
    private final DBManager db;
    private final PreDownLoad preDownLoad;
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in insertion order, so getDownloadList returns downloads in the order they were added.
     */
    private final Map<String, DownloadInfoMode> modes = new LinkedHashMap<>();
    private final Map<String, DownLoadObserver> observers = new LinkedHashMap<>();
    /**
     * An id is here from startDownload until its task completes, fails, or is paused or deleted;
     * downloadFile checks this before each request to decide whether to go on.
     */
    private final Map<String, Future<?>> running = new LinkedHashMap<>();
    /**
     * The HTTP call now executing for an id, so pauseDownload can abort a blocking read.
     */
    private final Map<String, Call> calls = new LinkedHashMap<>();

    public DownLoadManager(Context context, String host, int threadSize, int connectTimeOutSeconds) {
        this.context = context;
        this.db = DBManager.getInstance(context);
        this.client = new OkHttpClient.Builder().connectTimeout(connectTimeOutSeconds, TimeUnit.SECONDS).build();
        this.preDownLoad = new PreDownLoad(client, host);
        // A threadSize of 0 or less still yields a pool of one thread.
        this.executor = Executors.newFixedThreadPool(Math.max(1, threadSize));
        for (String id : db.getAllId()) {
            FileInfo info = db.getDownInfos(id);
            DownloadInfoMode mode = newMode(info);
            mode.finishSize = downloadedSize(info);
            // A restored download counts as complete only if the bytes on disk reach a nonzero
            // stored total: with a total of 1000, 1000 bytes on disk gives complete and 600 gives
            // paused.
            mode.state = mode.totalSize > 0 && mode.finishSize >= mode.totalSize
                    ? DownloadInfoMode.STATE_COMPLETE : DownloadInfoMode.STATE_PAUSED;
            modes.put(id, mode);
        }
    }

    public void appendDownloadTask(String token, final String id, String title, String ext,
                                   final PreDownLoad.OnappendDownloadListener listener) {
        preDownLoad.request(token, id, title, ext, new PreDownLoad.OnFileInfoListener() {
            @Override
            public void onFileInfo(FileInfo info) {
                // Runs on the main thread, because PreDownLoad posts there; the record is saved
                // first so a later start can read its URLs from the database.
                db.save(info);
                DownloadInfoMode mode;
                synchronized (DownLoadManager.this) {
                    mode = modes.get(id);
                    // Appending an id that is already known keeps its existing mode, so its
                    // progress and state are not reset.
                    if (mode == null) {
                        mode = newMode(info);
                        modes.put(id, mode);
                    }
                }
                notifyObserver(mode);
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) {
                    listener.fail(code, msg);
                }
            }
        });
    }

    private DownloadInfoMode newMode(FileInfo info) {
        DownloadInfoMode mode = new DownloadInfoMode();
        mode.id = info.id;
        mode.title = info.title;
        mode.totalSize = info.totalSize;
        mode.duration = info.duration;
        return mode;
    }

    public synchronized void startDownload(final String id) {
        final DownloadInfoMode mode = modes.get(id);
        // Does nothing for an unknown id, one already queued or running, or one that is complete.
        if (mode == null || running.containsKey(id) || mode.state == DownloadInfoMode.STATE_COMPLETE) {
            return;
        }
        mode.state = DownloadInfoMode.STATE_WAITING;
        notifyObserver(mode);
        // The Future is stored while the lock is still held; the worker reads running under the
        // same lock, so it always finds its own Future there.
        running.put(id, executor.submit(new Runnable() {
            @Override
            public void run() {
                download(id, mode);
            }
        }));
    }

    public synchronized void startAllDownLoad() {
        // Iterates a copy of the ids; startDownload skips any id that is running or complete.
        for (String id : new ArrayList<>(modes.keySet())) {
            startDownload(id);
        }
    }

    public synchronized void pauseDownload(String id) {
        DownloadInfoMode mode = modes.get(id);
        if (mode == null) {
            return;
        }
        // cancel(false) does not interrupt the worker. Removing the id makes downloadFile stop
        // before its next request, and cancelling the call aborts the current read. The worker's
        // catch then finds the id gone and reports no error.
        Future<?> future = running.remove(id);
        if (future != null) {
            future.cancel(false);
        }
        Call call = calls.remove(id);
        if (call != null) {
            call.cancel();
        }
        // A completed download keeps its complete state.
        if (mode.state != DownloadInfoMode.STATE_COMPLETE) {
            mode.state = DownloadInfoMode.STATE_PAUSED;
            notifyObserver(mode);
        }
    }

    public synchronized void deleteDownload(String id) {
        // Stops the transfer and clears running and calls before the mode, the record and the
        // files are removed.
        pauseDownload(id);
        modes.remove(id);
        observers.remove(id);
        db.delete(id);
        deleteDir(dir(id));
    }

    public synchronized DownloadInfoMode getDownLoadInfo(String id) {
        return modes.get(id);
    }

    /**
     * The index-th file of a finished download (the playback's data first, then its media), or
     * null while the download is not complete.
     */
    public synchronized File getLocalFile(String id, int index) {
        DownloadInfoMode mode = modes.get(id);
        // Files are named by their index, as download writes them.
        File file = new File(dir(id), String.valueOf(index));
        return mode != null && mode.state == DownloadInfoMode.STATE_COMPLETE && file.isFile() ? file : null;
    }

    public synchronized List<DownloadInfoMode> getDownloadList() {
        return new ArrayList<>(modes.values());
    }

    public synchronized boolean containsID(String id) {
        return modes.containsKey(id);
    }

    public synchronized void addDownLoadObserver(String id, DownLoadObserver observer) {
        observers.put(id, observer);
    }

    public synchronized void removeObserver(String id) {
        observers.remove(id);
    }

    public synchronized void removeAllObserver() {
        observers.clear();
    }

    private void download(String id, DownloadInfoMode mode) {
        FileInfo info = db.getDownInfos(id);
        Future<?> self = null;
        try {
            synchronized (this) {
                // Remembered so the catch can tell whether this run is still the current one. If
                // pause or delete has removed the Future, or a later startDownload has replaced
                // it, the failure is dropped and no error is reported.
                self = running.get(id);
                mode.state = DownloadInfoMode.STATE_DOWNLOADING;
            }
            notifyObserver(mode);
            String[] urls = info.urls.split("\n");
            // Sum of the sizes of all earlier files, so progress counts across files: with files
            // of 300 and 500 bytes, progress during the second file is 300 plus its own bytes.
            long before = 0;
            for (int i = 0; i < urls.length; i++) {
                before += downloadFile(id, mode, urls[i], new File(dir(id), String.valueOf(i)), before);
            }
            synchronized (this) {
                mode.finishSize = before;
                // The server's total may be smaller than what was actually fetched; raising it
                // lets a complete download show finishSize equal to totalSize.
                if (mode.totalSize < before) {
                    mode.totalSize = before;
                }
                mode.state = DownloadInfoMode.STATE_COMPLETE;
                running.remove(id);
            }
            notifyObserver(mode);
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (self == null || running.get(id) != self) {
                    return; // paused or deleted
                }
                running.remove(id);
                mode.state = DownloadInfoMode.STATE_ERROR;
            }
            notifyObserver(mode);
        }
    }

    /**
     * @return the size of the complete file
     */
    private long downloadFile(String id, DownloadInfoMode mode, String url, File file, long before) throws IOException {
        // Creates ht_playback/{id} on first use.
        file.getParentFile().mkdirs();
        // The file's existing length is the resume offset; a new file starts at 0.
        long done = file.length();
        Call call = client.newCall(new Request.Builder().url(url).header("Range", "bytes=" + done + "-").build());
        // Checked under the same lock as pauseDownload: a pause before this point stops the run
        // here, and a pause after it finds the call in calls and cancels it.
        synchronized (this) {
            if (!running.containsKey(id)) {
                throw new IOException("paused");
            }
            calls.put(id, call);
        }
        try (Response response = call.execute()) {
            // 416 means the range starts at or past the end of the file: a complete 500-byte file
            // asked for bytes=500- keeps its 500 bytes.
            if (response.code() == 416) {
                return done;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A plain 200 means the server ignored Range and is sending the whole file, so writing
            // restarts at 0.
            if (response.code() != 206) {
                done = 0;
            }
            try (RandomAccessFile out = new RandomAccessFile(file, "rw");
                 InputStream in = response.body().byteStream()) {
                // Cuts off anything past the offset; when the server ignored Range this empties
                // the file.
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    mode.finishSize = before + done;
                    // Sends one snapshot per buffer read, of up to 8192 bytes.
                    notifyObserver(mode);
                }
            }
            return done;
        } finally {
            // Runs on success and on failure alike, so calls never keeps a finished call.
            synchronized (this) {
                calls.remove(id);
            }
        }
    }

    private long downloadedSize(FileInfo info) {
        long size = 0;
        // listFiles returns null when the directory does not exist yet, which gives a size of 0.
        File[] files = dir(info.id).listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    private File dir(String id) {
        return new File(context.getFilesDir(), "ht_playback/" + id);
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    /**
     * Hands the observer a copy, so each call shows the state as it was when it changed.
     */
    private void notifyObserver(DownloadInfoMode current) {
        // Copied under the lock so all fields come from the same moment.
        final DownloadInfoMode mode = new DownloadInfoMode();
        synchronized (this) {
            mode.id = current.id;
            mode.title = current.title;
            mode.state = current.state;
            mode.finishSize = current.finishSize;
            mode.totalSize = current.totalSize;
            mode.duration = current.duration;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownLoadObserver observer;
                synchronized (DownLoadManager.this) {
                    // The observer is looked up at delivery time: one removed before then gets
                    // nothing, and one added in the meantime still gets this change.
                    observer = observers.get(mode.id);
                }
                if (observer != null) {
                    observer.onDownLoadInfoChange(mode);
                }
            }
        });
    }
}
