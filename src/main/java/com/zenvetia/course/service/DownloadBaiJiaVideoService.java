/*
 * Runs a download queue for course videos fed by start intents. onStartCommand reads a
 * VodDownLoadMyEntity and an optional downStatus. A new entity is saved with status 1 and queued;
 * a known one is stopped, deleted, paused along with every other task, or re-queued.
 * getDownloadList starts the queue head only while isDownloading is true. The head's tasks report
 * progress to the SimpleObservable from getSimpleObservable, and the signal task's completion sets
 * status 4 and moves on to the next entry. Failures either skip to the next entry or ask the
 * server for a fresh video link.
 */
package com.zenvetia.course.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.BaiJiaVideoDetailsEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.L;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads queued entries one at a time, each as two files in zenvetia/<courseId>: the video
 * (.mp4) first, then the signal file (.file). Only the head of loadMyEntityList is ever active.
 */
public class DownloadBaiJiaVideoService extends Service {
    private VodDownloadEntityDaoUtil util;
    private DownloadTask videoTask;
    private DownloadTask signalTask;
    private SimpleObservable simpleObservable;
    /**
     * Ids returned by start(). The stop and delete paths pause by these ids, choosing one with
     * firstComplete.
     */
    private int videoTaskId;
    private int signalTaskId;
    private VodDownLoadMyEntity vodDownLoadMyEntity;
    /**
     * downStatus extra of the current intent; null means start or resume.
     */
    private String downingStatus;
    /**
     * In-memory queue whose entries are matched by courseId, while the database lookup uses
     * downLoadId. It is held only in this service instance.
     */
    private List<VodDownLoadMyEntity> loadMyEntityList = new ArrayList<>();
    public static final String ZENVETIA_DOWNSTATUS = "downStatus";

    /**
     * True means no entry is running, so getDownloadList may start the head. It is cleared when a
     * download starts and set again when the head finishes, fails or is stopped.
     */
    private boolean isDownloading = true;
    public static final String ZENVETIA_STOP = "stop";
    public static final String ZENVETIA_DELETE = "delete";
    public static final String ZENVETIA_VODDOWNLOADMYENTITY = "VodDownLoadMyEntity";
    public static final String SUNLADN_START = "startForResult";
    private boolean isStart2 = true;
    private boolean isStart1 = true;
    /**
     * Set once the head's video has completed and signalTask is the running task. It decides which task
     * id is paused and which task startDownload starts.
     */
    private boolean firstComplete = false;
    private FileDownloader downloader;

    public DownloadBaiJiaVideoService(String name) {
    }

    public DownloadBaiJiaVideoService() {
        this("DownloadBaiJiaVideoService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    private void initData() {
        util = new VodDownloadEntityDaoUtil(this);
        simpleObservable = SimpleObservable.getSimpleObservable();
        downloader = FileDownloader.getImpl();
        // Caps parallel network threads at six on the FileDownloader instance returned by getImpl.
        downloader.setMaxNetworkThreadCount(6);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no entity, so nothing is done.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            vodDownLoadMyEntity = (VodDownLoadMyEntity) intent.getSerializableExtra(ZENVETIA_VODDOWNLOADMYENTITY);
        }
        // Without a downLoadId the database lookup below cannot run, so the request is dropped.
        if (vodDownLoadMyEntity == null || vodDownLoadMyEntity.getDownLoadId() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        downingStatus = intent.getStringExtra(ZENVETIA_DOWNSTATUS);
        VodDownLoadMyEntity entityInDao = util.getEntity(vodDownLoadMyEntity.getDownLoadId());
        if (entityInDao == null) {
            // entity and vodDownLoadMyEntity are the same object, so the status 1 set here is what
            // addEntity stores.
            VodDownLoadMyEntity entity = vodDownLoadMyEntity;
            entity.setNStatus(1);
            util.addEntity(vodDownLoadMyEntity);
            loadMyEntityList.add(entity);
            L.i("wxb", "第一次下载");
            getDownloadList(loadMyEntityList);
        } else {
            if (downingStatus != null) {
                switch (downingStatus) {
                    case ZENVETIA_STOP:
                        stopVodDownloadEntity();
                        break;
                    case ZENVETIA_DELETE:
                        deleteDownloadTask(entityInDao);
                        break;
                    // Pauses every FileDownloader task and stores status 2 for this entity, while
                    // the queue keeps its entries. isDownloading returns to true so a later start
                    // intent can begin the head again.
                    case "stopAll":
                        downloader.pauseAll();
                        isDownloading = true;
                        entityInDao.setNStatus(2);
                        util.updateEntity(entityInDao);
                        break;
                    default:
                        break;
                }
            } else {
                // Resuming appends the entry with status 1 unless one with the same courseId is
                // already queued. Either way, the queue is poked in case it is idle.
                if (!setZenvetiaVoddownloadEntityList(entityInDao.getCourseId())) {
                    entityInDao.setNStatus(1);
                    util.updateEntity(entityInDao);
                    loadMyEntityList.add(entityInDao);
                }
                L.i("wxb", "暂停后下载");
                getDownloadList(loadMyEntityList);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void deleteDownloadTask(VodDownLoadMyEntity entityInDao) {

        if (entityInDao != null) {
            deleteVodDownloadEntity(entityInDao);
            // The per-course folder under the SD path holds the .mp4 and .file written for that
            // courseId; it is removed recursively.
            File file = new File(Utils.getSDPath(), "zenvetia/" + entityInDao.getCourseId());
            if (file.exists()) {
                setDeleteFile(file);
            }
            util.deleteEntity(entityInDao);
        }
    }

    private void stopVodDownloadEntity() {
        if (loadMyEntityList.size() == 0) {
            return;
        }
        // Stopping the running head pauses whichever task is active, stores status 2 and hands
        // over to the next entry. Stopping a waiting entry only drops it from the queue.
        if (vodDownLoadMyEntity.getCourseId().equals(loadMyEntityList.get(0).getCourseId())) {
            if (firstComplete) {
                downloader.pause(signalTaskId);
            } else {
                downloader.pause(videoTaskId);
            }
            firstComplete = false;
            vodDownLoadMyEntity.setNStatus(2);
            util.updateEntity(vodDownLoadMyEntity);
            nextDownloading();
        } else {
            for (VodDownLoadMyEntity entity : loadMyEntityList) {
                if (entity.getCourseId().equals(vodDownLoadMyEntity.getCourseId())) {
                    loadMyEntityList.remove(entity);
                    // Breaking right after remove avoids the ConcurrentModificationException that
                    // continuing the for-each over the modified ArrayList would raise.
                    break;
                }
            }
        }
    }

    private void deleteVodDownloadEntity(VodDownLoadMyEntity entityInDao) {
        if (loadMyEntityList.size() == 0) {
            return;
        }
        if (vodDownLoadMyEntity.getCourseId().equals(loadMyEntityList.get(0).getCourseId())) {
            // Unlike stop, no status is written here, because deleteDownloadTask deletes the row
            // afterwards.
            downloader.pause(firstComplete ? signalTaskId : videoTaskId);
            firstComplete = false;
            nextDownloading();
        } else {
            for (VodDownLoadMyEntity entity : loadMyEntityList) {
                if (entity.getCourseId().equals(vodDownLoadMyEntity.getCourseId())) {
                    loadMyEntityList.remove(entity);
                    break;
                }
            }
        }
    }

    private void nextDownloading() {
        isDownloading = true;
        if (loadMyEntityList.size() >= 1) {
            // Drops the head whether it finished or not, then starts the new head if there is one.
            loadMyEntityList.remove(0);
            getDownloadList(loadMyEntityList);
        }
    }

    private boolean setZenvetiaVoddownloadEntityList(String courseId) {
        boolean isHave = false;
        for (VodDownLoadMyEntity entity : loadMyEntityList) {
            // Keeps scanning after a match; the result only says whether any queued entry shares
            // the courseId.
            if (entity.getCourseId().equals(courseId)) {
                isHave = true;
            }
        }
        return isHave;
    }

    private void getDownloadList(List<VodDownLoadMyEntity> loadMyEntityList) {
        if (isDownloading) {
            if (loadMyEntityList.size() > 0) {
                // Cleared before starting, so a call that arrives while this entry runs only
                // leaves new entries queued.
                isDownloading = false;
                VodDownLoadMyEntity entity = loadMyEntityList.get(0);
                startDownload(entity);
            }
        }
    }

    /**
     * Both tasks are built, but only one starts: the video unless firstComplete is set. signalTask is
     * normally started from videoTask's completed callback. mkdir creates only the last directory
     * level.
     */
    private void startDownload(VodDownLoadMyEntity entity) {
        L.i("wxb", "startdownload");
        File file = new File(Utils.getSDPath() + "zenvetia/" + entity.getCourseId());
        if (!file.exists()) {
            file.mkdir();
        }
        startDownload2file(entity.getVideoLDownloadLink(), entity, file);
        downloadSecFile(entity.getSignalDownloadlink(), entity, file);
        // Only set on the object here; the video task's pending callback writes status 3 to the
        // database.
        entity.setNStatus(3);
        if (!firstComplete) {
            videoTaskId = videoTask.start();
        } else {
            signalTaskId = signalTask.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startDownload2file(String videoUrl, final VodDownLoadMyEntity aEntity, final File file) {
        final File childDownloadDir = new File(file.getPath() + "/" + aEntity
                .getVodSubject() + ".mp4");
        // The target path is written to the entity and database before the task is created.
        aEntity.setLocalPath(file.toString() + "/" + aEntity.getVodSubject() + ".mp4");
        util.updateEntity(aEntity);
        videoTask = (DownloadTask) downloader
                .create(videoUrl);
        videoTask.setPath(childDownloadDir
                .getPath()).setMinIntervalUpdateSpeed(400).setForceReDownload(true);
        videoTask.setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        L.i("wxb", "pend");
                        aEntity.setNStatus(3);
                        aEntity.setNPercent(0);
                        util.updateEntity(aEntity);

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Publishes raw bytes so far for this course, not a percentage.
                        simpleObservable.setData(soFarBytes,aEntity.getCourseId());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        L.i("febmaple", "paused1");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        L.i("febmaple", "completed1");
                        // Set before signalTask starts, so a stop arriving now pauses signalTaskId.
                        firstComplete = true;
                        aEntity.setWhetherVideoDownload(true);
                        util.addEntity(aEntity);
                        signalTaskId = signalTask.start();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                        // Detected from the exception text. The task is paused and the queue is
                        // not advanced, so isDownloading stays false.
                        if (e.toString().contains("The file is too large to store")) {
                            ToastManager.showText(getApplicationContext(), "空间不足");
                            videoTask.pause();
                        } else {
                            // An entry whose video is already marked downloaded is skipped.
                            // Otherwise the queue is marked idle and a new video link is
                            // requested.
                            if (aEntity.getWhetherVideoDownload()) {
                                nextDownloading();
                            } else {
                                isDownloading = true;
                                getBaiJiaVideoLink(aEntity);
                            }
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        L.i("wxb", "warn");

                    }
                }
        );

    }

    private void downloadSecFile(String signalUrl, final VodDownLoadMyEntity bEntity, final File file) {
        final File childDownloadDir = new File(file.getPath() + "/" + bEntity
                .getVodSubject() + ".file");
        bEntity.setSignalFilePath(file.toString() + "/" + bEntity.getVodSubject() + ".file");
        util.updateEntity(bEntity);
        signalTask = (DownloadTask) downloader
                .create(signalUrl);
        signalTask.setPath(childDownloadDir
                .getPath()).setMinIntervalUpdateSpeed(400).setForceReDownload(true);

        signalTask.setListener(new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                L.i("febmaple", "pend");
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                // Only logged. With getVideoSizes 800, soFarBytes 100 and getNLength 1000 it gives
                // (900 × 100) / 1000 = 90. The division is integral, so a getNLength of 0 throws
                // ArithmeticException.
                long percent1 = (bEntity.getVideoSizes() + soFarBytes) * 100 / bEntity.getNLength();
                L.i("febmaple", "progess2:" + percent1);
                // Publishes this file's own byte count, so observers see the counter start again
                // from zero when the signal file begins.
                simpleObservable.setData(soFarBytes,bEntity.getCourseId());

            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                L.i("febmaple", "paused2");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                L.i("febmaple", "completed2");
                // Status 4 is written only here, once both files of the entry are done.
                bEntity.setNStatus(4);
                util.updateEntity(bEntity);
                // Reset so the next head starts with its video task.
                firstComplete = false;
                isDownloading = true;
                if (loadMyEntityList.size() > 0) {
                    loadMyEntityList.remove(0);
                    getDownloadList(loadMyEntityList);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Same recovery as the video task: skip the entry once its video is marked
                // downloaded, otherwise mark the queue idle and re-request the link.
                if (bEntity.getWhetherVideoDownload()) {
                    nextDownloading();
                } else {
                    isDownloading = true;
                    getBaiJiaVideoLink(bEntity);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });


    }

    /**
     * Deletes depth-first: files directly, and each directory after its children. A directory
     * whose listFiles gives null or nothing is deleted at once.
     */
    public void setDeleteFile(File file) {

        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {

            File childFile[] = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFile.length; i++) {
                setDeleteFile(childFile[i]);
            }
            file.delete();
        }

    }

    /**
     * Requests the playback link using the courseId as roomIds. A network error sets status 5. A
     * response code other than 1 replaces the video link and restarts the queue head if idle,
     * while code 1 leaves the entry as it is.
     */
    public void getBaiJiaVideoLink(final VodDownLoadMyEntity vodDownLoadMyEntity) {
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getBaijiaPlaybackUrlBatch.action")
                .putParams("roomIds", vodDownLoadMyEntity.getCourseId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("shengong", "getBaiJiaVideoLink :" + e.toString());
                        vodDownLoadMyEntity.setNStatus(5);
                        util.updateEntity(vodDownLoadMyEntity);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            try {
                                // A response without a resultMessage object throws JSONException,
                                // which is caught and printed, leaving the entry and the queue as
                                // they are.
                                BaiJiaVideoDetailsEntity videoDetailsEntity = BaiJiaVideoDetailsEntity.parseFromJsonObject(response.getJSONObject("resultMessage"), vodDownLoadMyEntity.getCourseId());
                                if (videoDetailsEntity.getCode() != 1) {
                                    vodDownLoadMyEntity.setVideoLDownloadLink(videoDetailsEntity.getVideoLink());
                                    // The new link is already set on the in-memory entity when
                                    // getDownloadList runs; the database write follows.
                                    getDownloadList(loadMyEntityList);
                                    util.updateEntity(vodDownLoadMyEntity);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
