/*
 * Downloads course files in the background and resumes from a saved byte offset. It also serves as
 * the CourseDownloadService registered under an ARouter path, whose start methods build the
 * intents it then handles. An intent either sets a stop flag keyed by file name, or loads the
 * stored DownloadIndexEntity, marks it waiting, gives it a temporary ".zenvetia" path and queues
 * the transfer on a three-thread pool. The transfer writes each chunk at the saved offset, saves
 * the new end position and broadcasts progress; when the stream ends without a stop, the suffix is
 * stripped and the record marked done. Status broadcasts carry the bundle id and go out when the
 * transfer starts, when it finishes and on I/O errors, but not when it is stopped or the request
 * fails.
 */
package com.zenvetia.course.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.greendao.daoutils.DownloadIndexEntityUtil;
import com.zenvetia.core.net.NetCall;
import com.zenvetia.core.net.NetManager;
import com.zenvetia.core.service.courseService.CourseDownloadService;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.GenseeNetUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/**
 * Description: 下载课件
 */
@Route(path = "/course/downloadservice")
public class DownloadService extends IntentService implements CourseDownloadService{
    public static final String INTENT_PROGRESS_CHANGE = "com.zenvetia.app.service.downloadservice.intent_progress_change";
    public static final String INTENT_STATUS_CHANGE = "com.zenvetia.app.service.downloadservice.intent_status_change";

    /**
     * Stop flags keyed by file name, written from the intent thread and read from the pool threads
     * through the synchronized accessors.
     */
    private static HashMap<String, Boolean> map = new HashMap<String, Boolean>();
    String TAG = "duoduo";
    int index = 0;
    int bytesum = 0;
    int byteread = 0;
    private boolean isStarted = false;

    /**
     * Transfers run on these three threads, so onHandleIntent returns once the task is queued.
     */
    private ExecutorService downPool = Executors.newFixedThreadPool(3);

    private DownloadIndexDaoUtil util = new DownloadIndexDaoUtil(DownloadService.this);

    public DownloadService(String name) {
        super(name);
    }

    public DownloadService() {
        this("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // New tasks are refused from here on, but queued ones still run.
        downPool.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        DownloadIndexEntity requestedEntity = (DownloadIndexEntity) intent.getSerializableExtra("DownloadIndexEntity");
        if (null == requestedEntity) return;
        // A record already marked done is never downloaded again.
        if (null != requestedEntity.getStatus() && requestedEntity.getStatus().intValue() == DownloadIndexEntityUtil.DOWNSTATUS_DONE) return;
        boolean stop = intent.getBooleanExtra("stop", false);
        // Stopping only sets the flag. The loop exits after its next read and saves status 2;
        // the file keeps its ".zenvetia" suffix.
        if (stop) {
            setStopDown(requestedEntity.getFileName(), stop);
            requestedEntity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_STOP);
        } else {
            // The stored record is looked up by file path; the intent's copy only supplies the
            // key, and nothing happens when no record matches.
            final DownloadIndexEntity entity = util.getEntity(requestedEntity.getFilePath());
            if (null != entity) {
                entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_WAIT);
                entity.setHasOpen(false);
                if (null == entity.getAddTime()) {
                    entity.setAddTime(System.currentTimeMillis());
                }
                // The path is assigned once and kept, so every resume appends to the same partial
                // file.
                if (null == entity.getDir() || entity.getDir().length() < 1)
                    entity.setDir(createFileDir(entity));
                util.updateEntity(entity);
                // Clearing the flag before queuing lets a previously stopped file start again.
                setStopDown(entity.getFileName(), false);
                doDownload(entity);
            }
        }
    }

    private void doDownload(final DownloadIndexEntity entity) {
        downPool.submit(new Runnable() {

            @Override
            public void run() {
                // Asks for bytes from the saved end position, or from 0 when it is null or 0; a
                // file stopped at 51200 bytes is requested again from 51200.
                NetManager.getInstance().doDownload(entity.getFilePath(), entity.getEndPos() != null && entity.getEndPos() != 0 ? entity.getEndPos() : 0, new NetCall.NetCallBack<ResponseBody>() {
                    @Override
                    public void onCallBack(ResponseBody body) {
                        try {
                            entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_START);
                            // The size is recorded only while it is still 0.
                            if (0 == entity.getSize()) {
                                entity.setSize(body.contentLength());
                            }
                            util.updateEntity(entity);
                            sendStatusChanged(entity.getBundleId());
                            RandomAccessFile randomAccessFile;
                            try {
                                randomAccessFile = new RandomAccessFile(entity.getDir(), "rw");
                                // Writing starts at the same offset that was requested, so new
                                // data lands right after the existing bytes.
                                randomAccessFile.seek(entity.getEndPos() != null && entity.getEndPos() != 0 ? entity.getEndPos() : 0);
                                byte[] buffer = new byte[10 * 1024];
                                int byteread;
                                try {
                                    // Reads up to 10 KB at a time until end of stream or until the
                                    // stop flag is set; a chunk read just as the flag turns true
                                    // is dropped, not written.
                                    while ((byteread = body.byteStream().read(buffer, 0, buffer.length)) > 0 && !getStopDown(entity.getFileName())) {
                                        bytesum += byteread;
                                        System.out.println(bytesum);
                                        randomAccessFile.write(buffer, 0, byteread);
                                        // The end position is saved after each chunk, so it always
                                        // matches the bytes on disk when a later resume starts.
                                        entity.setEndPos((entity.getEndPos() != null ? entity.getEndPos() : 0) + byteread);
                                        util.updateEntity(entity);
                                        sendProgressChange();
                                    }
                                    // Done only if the status is still START and no stop was asked
                                    // for; the rename happens before DONE is saved.
                                    if (entity.getStatus() == DownloadIndexEntityUtil.DOWNSTATUS_START && !getStopDown(entity.getFileName())) {
                                        renameFile(entity);
                                        entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_DONE);
                                        util.updateEntity(entity);
                                        sendStatusChanged(entity.getBundleId());
                                    } else if (getStopDown(entity.getFileName())) {
                                        entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_STOP);
                                        util.updateEntity(entity);
                                    }
                                } catch (IOException e) {
                                    entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_ERROR);
                                    util.updateEntity(entity);
                                    sendStatusChanged(entity.getBundleId());
                                    e.printStackTrace();
                                } finally {
                                    // Closes the file whether the loop finishes or throws.
                                    randomAccessFile.close();
                                }

                            } catch (FileNotFoundException e) {
                                entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_ERROR);
                                util.updateEntity(entity);
                                sendStatusChanged(entity.getBundleId());
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_ERROR);
                            util.updateEntity(entity);
                            sendStatusChanged(entity.getBundleId());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code) {
                        // A 404 also shows a toast and sends a feedback report; every error code
                        // ends with status ERROR, and no status broadcast is sent here.
                        if (code == 404) {
                            sendError();
                            updateFeedBack(entity.getBundleId(), entity.getFileName(), entity.getFilePath());
                        }
                        entity.setStatus(DownloadIndexEntityUtil.DOWNSTATUS_ERROR);
                        util.updateEntity(entity);
                    }
                });
            }
        });
    }

    /**
     * Sends a fixed-form failure report for the file's bundle id, name and URL.
     */
    public void updateFeedBack(int teachingUnitId, String resouceName, String locate) {
        GenseeNetUtils.setCoursewareFeedBack(DownloadService.this, AccountUtils.getIntUserId(this), 3, teachingUnitId, "Android下载文件失败", "文件下载失败",
                resouceName, locate, 1);
    }


    private void sendProgressChange() {
        Intent intent = new Intent();
        intent.setAction(INTENT_PROGRESS_CHANGE);
        this.sendBroadcast(intent);
    }

    private void deleteFileDir(String dir) {
        File file = new File(dir);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Receivers get the bundle id as the "bundleId" extra, so they can tell which bundle changed.
     */
    private void sendStatusChanged(int bundleId) {
        Intent intent = new Intent();
        intent.setAction(INTENT_STATUS_CHANGE);
        intent.putExtra("bundleId", bundleId);
        this.sendBroadcast(intent);
    }

    private void renameFile(DownloadIndexEntity entity) {
        if (entity.getDir().endsWith(".zenvetia")) {
            File file = new File(entity.getDir());
            if (file.exists()) {
                // Strips the 9-character ".zenvetia" suffix, so "b.pdf.zenvetia" becomes "b.pdf",
                // and saves the new path.
                entity.setDir(entity.getDir().substring(0, entity.getDir().length() - ".zenvetia".length()));
                file.renameTo(new File(entity.getDir()));
                util.updateEntity(entity);
            }
        }
    }

    /**
     * Builds a file path under zenvetia/ with the temporary ".zenvetia" suffix. mkdir creates only
     * that last directory level.
     */
    private String createFileDir(DownloadIndexEntity entity) {
        File file = new File(Utils.getSDPath() + "zenvetia/");
        if (!file.exists())
            file.mkdir();
        return Utils.getSDPath() + "zenvetia/" + entity.getFileName() + ".zenvetia";
    }

    private synchronized void setStopDown(String url, boolean stop) {
        map.put(url, stop);
    }

    /**
     * The flag for a file name is set in onHandleIntent before its transfer is queued.
     */
    private synchronized boolean getStopDown(String url) {
        return map.get(url);
    }

    private void sendError() {
        // Posts to the main looper so the toast is shown from the UI thread, whichever thread runs
        // the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                ToastManager.showText(DownloadService.this, "此课件有问题，技术人员正在火速排查中！");
            }

        });
    }

    @Override
    public void init(Context context) {

    }

    /**
     * Targets this service class, with the entity under the same "DownloadIndexEntity" key that
     * onHandleIntent reads back.
     */
    @Override
    public void startDownloadService(Context c, DownloadIndexEntity dbEntity) {
        Intent intent = new Intent();
        intent.setClass(c, getClass());
        intent.putExtra("DownloadIndexEntity", dbEntity);
        c.startService(intent);
    }

    /**
     * With stop true the service only sets the flag; the running loop stores STOP after its next
     * read.
     */
    @Override
    public void startDownloadServiceWithStop(Context c, DownloadIndexEntity dbEntity, boolean stop) {
        Intent intent = new Intent();
        intent.setClass(c, getClass());
        intent.putExtra("DownloadIndexEntity", dbEntity);
        intent.putExtra("stop", stop);
        c.startService(intent);
    }
}
