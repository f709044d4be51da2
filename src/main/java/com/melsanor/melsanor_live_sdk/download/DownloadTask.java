/*
 * Downloads one file on DownloadManager's executor. run returns early when the task is paused,
 * cancelled or complete. Otherwise it requests the bytes from the file's current length, writes
 * them at that offset and saves the total through the manager. Progress sits in volatile fields
 * written by the worker; post snapshots them and replays each event to the listener on the main
 * looper. pause and cancel flag the task and cancel the in-flight Call, so the blocked read throws
 * and the catch reports that instead of an error.
 */
package com.melsanor.melsanor_live_sdk.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One file download over HTTP. It resumes from the bytes already in the file with a Range request
 * and tells its listener on the main thread.
 */
public class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String tag;
    private final String uri;
    private final File file;
    private final DownloadManager manager;
    private DownloadListener listener;
    private volatile long total;
    private volatile long finished;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile Call call;

    DownloadTask(String tag, String uri, File file, long total, DownloadManager manager) {
        this.tag = tag;
        this.uri = uri;
        this.file = file;
        this.total = total;
        // The resume point is the number of bytes already on disk, or 0 when the file does not
        // exist.
        this.finished = file.length();
        this.manager = manager;
    }

    void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public long getTotal() {
        return total;
    }

    public long getFinished() {
        return finished;
    }

    public File getFile() {
        return file;
    }

    String getUri() {
        return uri;
    }

    boolean isDone() {
        // A total of 0 means the size was never learned, so the task is never done then. Example:
        // total 1000 with a 1000-byte file makes run post FINISH without any request.
        return total > 0 && finished == total;
    }

    void pause() {
        paused = true;
        cancelCall();
    }

    void cancel() {
        cancelled = true;
        cancelCall();
    }

    private void cancelCall() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void run() {
        if (paused || cancelled) {
            post(paused ? Event.PAUSE : Event.CANCEL, null);
            return;
        }
        if (isDone()) {
            post(Event.FINISH, null);
            manager.onTaskEnded(tag, this);
            return;
        }
        post(Event.START, null);
        OkHttpClient client = manager.getHttpClient();
        Request request = new Request.Builder().url(uri)
                .header("Range", "bytes=" + finished + "-")
                .build();
        call = client.newCall(request);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A 200 instead of a 206 means the server sent the whole file, so the offset restarts
            // at 0 and setLength below truncates the file.
            boolean partial = response.code() == 206;
            if (!partial) {
                finished = 0;
            }
            long length = response.body().contentLength();
            if (length >= 0) {
                // Example: 400 bytes on disk and a 206 of 600 bytes give 1000; a 200 of 1000 bytes
                // also gives 1000. An unknown length (-1) leaves total as it was.
                total = finished + length;
                manager.saveTotal(tag, uri, file, total);
                post(Event.TOTAL, partial);
            }
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw");
                 InputStream in = response.body().byteStream()) {
                out.setLength(finished);
                out.seek(finished);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    finished += read;
                    post(Event.PROGRESS, null);
                }
            }
            // With no length from the server and no stored total, the number of bytes written
            // becomes the total.
            if (total <= 0) {
                total = finished;
                manager.saveTotal(tag, uri, file, total);
            }
            post(Event.FINISH, null);
        } catch (IOException e) {
            // Cancel is checked before pause, so a task that is both paused and cancelled reports
            // cancel; a non-2xx reply also lands here, as an error.
            if (cancelled) {
                post(Event.CANCEL, null);
            } else if (paused) {
                post(Event.PAUSE, null);
            } else {
                post(Event.ERROR, new DownloadException(e.getMessage(), e));
            }
        } finally {
            manager.onTaskEnded(tag, this);
        }
    }

    private enum Event {START, TOTAL, PROGRESS, FINISH, PAUSE, CANCEL, ERROR}

    private void post(final Event event, final Object extra) {
        // Snapshots progress on the calling thread, so each event reports the values at posting
        // time. The listener is read only when the runnable runs, so a listener set later still
        // gets the events already queued.
        final long doneNow = finished;
        final long totalNow = total;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l == null) {
                    return;
                }
                switch (event) {
                    case START:
                        l.onStart();
                        break;
                    case TOTAL:
                        l.onTotalKnown(totalNow, (Boolean) extra);
                        break;
                    case PROGRESS:
                        // The percentage is computed in long so it cannot overflow: 250 of 1000
                        // gives 25, and an unknown total gives 0.
                        l.onProgress(doneNow, totalNow, totalNow > 0 ? (int) (doneNow * 100 / totalNow) : 0);
                        break;
                    case FINISH:
                        l.onFinish();
                        break;
                    case PAUSE:
                        l.onPause();
                        break;
                    case CANCEL:
                        l.onCancel();
                        break;
                    default:
                        l.onError((DownloadException) extra);
                        break;
                }
            }
        });
    }
}
