/*
 * Queues, stops and deletes offline course-video downloads for two providers, and records each
 * download's state in a local table through util. onHandleIntent reads an entity and a
 * "downStatus" action from the intent and compares it with the stored row of the same download id.
 * Entities whose provider is "gensee" (or null) go to VodDownLoader and VodSite; any other
 * provider goes to PlaybackDownloader. For Gensee, initComp asks VodSite for the VOD object,
 * onVodObject requests its detail, and onVodDetail fills in size and times before downloading,
 * after which the OnDownloadListener callbacks write status and percent. For the other provider, a
 * token is fetched over HTTP, downTalkVideo appends the task, and PlayListHolder observers pass
 * each progress event to generateStatu.
 */
package com.zenvetia.course.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.ErrorCode;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.GenseeNetUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.util.VodDownLoadEntityUtil;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the download and VOD listener interfaces, so the service itself receives every
 * VodDownLoader and VodSite callback registered in onHandleIntent and initComp.
 */
public class VideoDownloadService extends IntentService implements
        VodDownLoader.OnDownloadListener, VodSite.OnVodListener, ErrorCode {
    /**
     * Sent as the joinType parameter by both token requests.
     */
    private final static String JOINTYPE = "1";
    /**
     * Static, so the stop flags outlive any single service instance; keyed by download id and
     * written only through setStopDown.
     */
    private static HashMap<String, Boolean> map = new HashMap<String, Boolean>();
    private VodSite vodSite;
    private ServiceType serviceType = ServiceType.WEBCAST;
    /**
     * The Gensee entity waiting for its VOD detail; it is assigned before initComp or download,
     * and onVodDetail uses whichever entity was assigned last.
     */
    private VodDownLoadMyEntity entity;
    private long preClickTime = 0;
    private VodDownLoader mVodDownLoader;
    /**
     * Action taken from the "downStatus" extra; null means start or resume the download.
     */
    private String downingStatus = null;
    private VodDownLoadEntityUtil vodDownLoadEntityUtil = new VodDownLoadEntityUtil();
    /**
     * Last access token returned by either token request.
     */
    private String token;
    /**
     * Observers registered by downTalkVideo, keyed by download id.
     */
    private HashMap<String, PlayListHolder> holderMap = new HashMap<>();
    private VodDownloadEntityDaoUtil util = new VodDownloadEntityDaoUtil(this);

    public VideoDownloadService(String name) {
        super(name);
    }

    /**
     * Android creates services through a public no-argument constructor; this one names the worker
     * thread.
     */
    public VideoDownloadService() {
        this("VideoDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // IntentService routes every start request through onStart, so this setup runs once per
        // request before the intent reaches the worker thread.
        super.onStart(intent, startId);
        Intent intentDownLoading = new Intent(this, DownLoadingChangeNetService.class);
        startService(intentDownLoading);
        // The VodSite init result is ignored; nothing waits for it before downloads begin.
        initTalk();
        VodSite.init(this.getApplicationContext(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {

            }
        });
    }

    private void initTalk() {
        PlaybackDownloader.getInstance().init(this.getApplicationContext());
        // A thread size of one makes PlaybackDownloader fetch one task at a time.
        PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the single worker thread of IntentService, so intents are handled one at a time in
     * arrival order.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Repeats the setup from initTalk if the downloader is not initialised yet, and also sets
        // a connect timeout of 90.
        if (!PlaybackDownloader.getInstance().isInited()) {
            PlaybackDownloader.getInstance().init(this);
            PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
            PlaybackDownloader.getInstance().seConnectTimeOut(90);
        }
        // Both Gensee flags are set before the VodDownLoader instance is obtained and its queue
        // resumed.
        GenseeConfig.isNeedChatMsg = true;
        GenseeConfig.isDocDataPng = true;

        // Each intent fetches the downloader with this service as listener and resumes its queue
        // with auto-advance on; a failure is only printed, so the intent is still handled.
        mVodDownLoader = VodDownLoader.instance(this, this, null);
        try {
            mVodDownLoader.download();
            mVodDownLoader.setAutoDownloadNext(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取需要下载的课程
        VodDownLoadMyEntity vodDownLoadMyEntity = (VodDownLoadMyEntity) intent.getSerializableExtra("VodDownLoadMyEntity");
        downingStatus = intent.getStringExtra("downStatus");
        VodDownLoadMyEntity storedEntity = null;
        // An intent without an entity or without a download id does nothing beyond the setup
        // above.
        if (vodDownLoadMyEntity != null && vodDownLoadMyEntity.getDownLoadId() != null) {
            storedEntity = util.getEntity(vodDownLoadMyEntity.getDownLoadId());
            // A null provider fails this test, so such entities take the Gensee branch below.
            if (vodDownLoadMyEntity.getLiveProvider() != null
            && !vodDownLoadMyEntity.getLiveProvider().equals("gensee")) {
                // talk-fun
                if (storedEntity == null) {
                    Log.e("VideoDownloadService", "vodDownLoadMyEntity111:" + vodDownLoadMyEntity.getDownLoadId());
                    // A new entity is stored as WAIT at once while the token request runs
                    // asynchronously; downTalkVideo later saves it again on success or deletes it
                    // on failure.
                    vodDownLoadMyEntity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_WAIT);
                    if (vodDownLoadMyEntity.getIsMakeUp()) {
                        getTokenForMake(vodDownLoadMyEntity);
                    } else {
                        getToken(vodDownLoadMyEntity);
                    }
                    util.addEntity(vodDownLoadMyEntity);
                } else {
                    Log.e("VideoDownloadService", "downingStatus" + downingStatus);
                    // Only "delete", "stop" and "stopAll" are acted on; any other action leaves
                    // the entity as it is.
                    if (downingStatus != null) {
                        switch (downingStatus) {
                            case "delete":
                                deleteTalkDown(storedEntity);
                                break;
                            case "stop":
                                String downLoadId = storedEntity.getDownLoadId();
                                if (!TextUtils.isEmpty(downLoadId)) {
                                    // When the library still holds the task, STOP is set only on
                                    // the in-memory entity before pausing; the row is not saved in
                                    // this branch.
                                    if (PlaybackDownloader.getInstance() != null && PlaybackDownloader.getInstance().getDownLoadInfo(downLoadId) != null) {
                                        storedEntity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_STOP);
                                        pauseDownload(downLoadId);
                                    } else {
                                        // Without a library task there is nothing to pause, so the
                                        // STOP status is saved directly.
                                        storedEntity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_STOP);
                                        util.addEntity(storedEntity);
                                    }
                                }
                                break;
                            case "stopAll":
                                stopAllCourse();
                                break;
                        }
                    } else {
                        // Resume: an observer is bound to the stored row, and the task is either
                        // restarted or, if the library no longer has it, appended again with the
                        // token saved by downTalkVideo.
                        PlayListHolder holder = new PlayListHolder();
                        holder.setEntity(storedEntity);
                        String downLoadId = storedEntity.getDownLoadId();
                        if (!TextUtils.isEmpty(downLoadId)) {
                            if (PlaybackDownloader.getInstance().getDownLoadInfo(downLoadId) != null) {
                                startDownload(downLoadId);
                            } else {
                                downTalkVideo(storedEntity, storedEntity.getToken());
                            }
                            PlaybackDownloader.getInstance().addDownLoadObserver(downLoadId, holder);
                            // The row is marked WAIT after the observer is registered; later
                            // observer events replace that status.
                            storedEntity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_WAIT);
                            util.updateEntity(storedEntity);
                        }
                    }

                }
            } else {
                // Forcing the provider to "gensee" lets stopAllCourse route this entity to
                // VodDownLoader later.
                vodDownLoadMyEntity.setLiveProvider("gensee");
                if (storedEntity == null) {
                    vodDownLoadMyEntity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_WAIT);
                    // entity must be set before initComp because onVodDetail reads it when the
                    // detail arrives.
                    entity = vodDownLoadMyEntity;
                    initComp(vodDownLoadMyEntity.getDownLoadId());
                    util.addEntity(vodDownLoadMyEntity);
                } else {
                    if (downingStatus != null) {
                        switch (downingStatus) {
                            case "stop":
                                // The stop flag is set, the downloader stops the id, and the row
                                // is saved as STOP; onDLStop writes the same status if it fires.
                                setStopDown(storedEntity.getDownLoadId(), true);
                                storedEntity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_STOP);
                                mVodDownLoader.stop(storedEntity.getDownLoadId());
                                util.addEntity(storedEntity);
                                break;
                            case "delete":
                                // Delete removes the download from VodDownLoader and then deletes
                                // the stored row.
                                setStopDown(storedEntity.getDownLoadId(), true);
                                mVodDownLoader.delete(storedEntity.getDownLoadId());
                                util.deleteEntity(storedEntity);
                                break;
                            case "stopAll":
                                stopAllCourse();
                                break;
                        }
                    } else {
                        // An already-stored Gensee entity skips the VodSite lookup and downloads
                        // directly by id.
                        entity = storedEntity;
                        storedEntity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_WAIT);
                        mVodDownLoader.download(storedEntity.getDownLoadId());
                        util.addEntity(storedEntity);
                    }
                }
            }

        }
    }

    /**
     * Takes the unfinished rows, stops Gensee ones through VodDownLoader and pauses the others
     * through PlaybackDownloader, then saves each row without changing its status; status changes
     * come from the callbacks.
     */
    public void stopAllCourse() {
        List<VodDownLoadMyEntity> entityList = util.getUnDoneList();
        if (entityList != null) {
            // stops at the first null entry
            for (int i = 0; i < entityList.size() && entityList.get(i) != null; i++) {
                if (entityList.get(i).getLiveProvider().equals("gensee")) {
                    String downLoadId = entityList.get(i).getDownLoadId();
                    // An empty Gensee id returns from the whole method, so entries after it in the
                    // list are left running.
                    if (TextUtils.isEmpty(downLoadId)) {
                        return;
                    }
                    mVodDownLoader.stop(entityList.get(i).getDownLoadId());
                } else {
                    pauseDownload(entityList.get(i).getDownLoadId());
                }
                util.addEntity(entityList.get(i));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("VideoDownloadService", "service stop");
    }

    /**
     * 下载
     */
    private void doDownload(VodDownLoadMyEntity entity) {
        mVodDownLoader.download(entity.getDownLoadId());
    }

    /**
     * 设置停止下载标志
     */
    private synchronized void setStopDown(String downId, boolean stopDown) {
        map.put(downId, stopDown);
    }

    /**
     * 获取停止下载标志
     */
    private synchronized boolean getStopDown(String downId) {
        return map.get(downId);
    }


    /**
     * Used as the domain of the InitParam built in initComp.
     */
    private static final String GNS_DOMAIN = "training.example";
    // 组件
    public void initComp(String classNumber) {
        Log.d("VideoDownloadService", "initComp : " + classNumber);
        InitParam initParam = new InitParam();
        initParam.setDomain(GNS_DOMAIN);
        initParam.setLiveId(classNumber);
        initParam.setLoginAccount("vod-user@mail.example");
        initParam.setLoginPwd("YOUR_LOGIN_PASSWORD");
        initParam.setVodPwd("YOUR_VOD_PASSWORD");
        initParam.setNickName("暂时没有");
        initParam.setDownload(true);
        initParam.setServiceType(serviceType);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getVodObject(initParam);
    }

    @Override
    public void onDLFinish(String vodId, String localPath) {
        Log.d("VideoDownloadService", "onDLFinish : id " + vodId + " path :" + localPath);
        VodDownLoadMyEntity entity = util.getEntity(vodId);
        if (entity != null) {
            entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_DONE);
            entity.setLocalPath(localPath);
            util.updateEntity(entity);
        }
    }

    @Override
    public void onDLPrepare(String vodId) {
        Log.d("VideoDownloadService", "onDLPrepare");
        VodDownLoadMyEntity entity = util.getEntity(vodId);
        VodDownLoadEntity downloaderEntity = vodDownLoadEntityUtil.getEntityForNet(vodId, mVodDownLoader.getDownloadList());
        if (entity != null) {
            entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_START);
            if (downloaderEntity != null && downloaderEntity.getDownLoadId() != null) {
                entity.setDownLoadId(downloaderEntity.getDownLoadId());
            } else {
                entity.setDownLoadId(vodId);
            }
            if (downloaderEntity != null) {
                entity.setNickName(TextUtils.isEmpty(downloaderEntity.getNickName()) ? "" : entity.getNickName());
                entity.setConnectSvr(downloaderEntity.getConnectSvr());
                entity.setUserId(downloaderEntity.getUserId());
                entity.setNPercent(downloaderEntity.getnPercent());
                entity.setNReserved1(downloaderEntity.getnReserved1());
                entity.setNReserved2(downloaderEntity.getnReserved2());
                entity.setSReserved3(downloaderEntity.getsReserved3());
                entity.setSReserved4(downloaderEntity.getsReserved4());
                entity.setUUID(downloaderEntity.getUUID());
                entity.setSiteId(downloaderEntity.getSiteId());
                entity.setUserId(downloaderEntity.getUserId());
            }
            // A freshly prepared download is stored as not opened.
            entity.setIsOpen(false);
            util.updateEntity(entity);
        }
    }


    /**
     * Treats timeNum as epoch milliseconds and formats it as yyyy-MM-dd in the default time zone,
     * so 0 in UTC gives "1970-01-01"; if formatting throws, an empty string is returned.
     */
    private String getStartTime(long timeNum) {
        Date date = new Date(timeNum);
        SimpleDateFormat sdf = null;
        String strs = "";
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            strs = sdf.format(date);
            System.out.println(strs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }

    @Override
    public void onDLPosition(String vodId, int position) {
        Log.d("VideoDownloadService", "onDLPosition : " + vodId);
        VodDownLoadMyEntity entity = util.getEntity(vodId);
        if (entity != null) {
            entity.setNPercent(position);
            util.updateEntity(entity);
        }
    }

    @Override
    public void onDLStart(String vodId) {
        // Marks the row as started; ids without a row are ignored, like in the other callbacks.
        VodDownLoadMyEntity entity = util.getEntity(vodId);
        if (entity != null) {
            entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_START);
            util.updateEntity(entity);
        }
    }

    @Override
    public void onDLStop(String vodId) {
        // Marks the row stopped; this also runs after a stop issued in onHandleIntent or
        // stopAllCourse.
        Log.d("VideoDownloadService", "onDLStop : " + vodId);
        VodDownLoadMyEntity entity = util.getEntity(vodId);
        if (entity != null) {
            entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_STOP);
            util.updateEntity(entity);
        }
    }

    @Override
    public void onDLError(String vodId, int errorCode) {
        Log.d("VideoDownloadService", "下载失败  gensee : " + errorCode);
        VodDownLoadMyEntity entity = util.getEntity(vodId);
        if (entity != null) {
            switch (errorCode) {
                case 9:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee SD或传入的存储目录不可用");
                    break;
                case 7:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee 下载失败");
                    break;
                case 6:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee 下载地址为空");
                    break;
                case 5:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee 对象为空");
                    break;
                case 4:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee 目标不存在");
                    break;
                case 3:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee SD卡异常");
                    break;
                case 12:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee license(点播并发) 满");
                    break;
                case -201:
                    updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Gensee 没有调用getVodObject");
                    break;
            }
            entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_ERROR);
            util.updateEntity(entity);
        }
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int pageIndex, boolean b) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onVodErr(int errCode) {

    }

    @Override
    public void onVodObject(String vodId) {
        vodSite.getVodDetail(vodId);
        Log.d("VideoDownloadService", "onVodObject");
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        if (vodObject != null) {
            vodObject.getDuration();
            vodObject.getEndTime();
            vodObject.getStartTime();
            vodObject.getStorage();
            entity.setNLength(vodObject.getStorage());
            entity.setSAddTime(getStartTime(vodObject.getStartTime()));
            entity.setTotalTime((int) (vodObject.getEndTime() - vodObject.getStartTime()));
            util.updateEntity(entity);
        }
        doDownload(entity);
        Log.d("VideoDownloadService", "onVodDetail");
    }

    /**
     * Sends a failure report for the current user with the course id, subject and message; the
     * remaining arguments are fixed.
     */
    public void updateFeedBack(int teachUnitId, String name, String error) {
        GenseeNetUtils.setCoursewareFeedBack(this, AccountUtils.getIntUserId(this), 3, teachUnitId, "Android视频下载失败", error, name, "", 1);
    }

    /**
     * The library task is deleted only if the library still reports it, but the row is always
     * deleted.
     */
    public void deleteTalkDown(VodDownLoadMyEntity entity) {
        Log.e("VideoDownloadService", "delete : " + entity.getDownLoadId());
        if (entity.getDownLoadId() != null && PlaybackDownloader.getInstance() != null
                && PlaybackDownloader.getInstance().getDownLoadInfo(entity.getDownLoadId()) != null) {
            PlaybackDownloader.getInstance().deleteDownload(entity.getDownLoadId());
        }
        util.deleteEntity(entity);
    }


    /**
     * Maps a PlaybackDownloader state code onto the row and saves it; states other than 0 to 5
     * leave the row untouched.
     */
    public void generateStatu(DownloadInfoMode infoMode, VodDownLoadMyEntity entity, DownLoadManager.DownLoadObserver observer) {
        switch (infoMode.state) {
            case 0:
                // Percent rule used by states 0 to 2: zero finished gives 0, finished at or above
                // total gives 100, otherwise the float ratio times 100 truncated, so 25 of 200
                // gives 12.
                if (infoMode.finishSize == 0) {
                    entity.setNPercent(0);

                } else if (infoMode.finishSize >= infoMode.totalSize) {
                    entity.setNPercent(100);
                } else {
                    entity.setNPercent((int) ((infoMode.finishSize * 1.0f / infoMode.totalSize * 1.0f) * 100));
                }
                util.updateEntity(entity);
                break;
            case 1:
                entity.setNPercent((int) (infoMode.finishSize));
                entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_START);
                entity.setNLength(infoMode.totalSize);
                if (infoMode.finishSize == 0) {
                    entity.setNPercent(0);

                } else if (infoMode.finishSize >= infoMode.totalSize) {
                    entity.setNPercent(100);
                } else {
                    entity.setNPercent((int) ((infoMode.finishSize * 1.0f / infoMode.totalSize * 1.0f) * 100));
                }
                util.updateEntity(entity);
                break;
            case 2:
                entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_STOP);
                if (infoMode.finishSize == 0) {
                    entity.setNPercent(0);

                } else if (infoMode.finishSize >= infoMode.totalSize) {
                    entity.setNPercent(100);
                } else {
                    entity.setNPercent((int) ((infoMode.finishSize * 1.0f / infoMode.totalSize * 1.0f) * 100));
                }
                util.updateEntity(entity);
                break;
            case 3:
                // State 3 only sets WAIT; percent and length are kept.
                entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_WAIT);
                util.updateEntity(entity);
                break;
            case 4:
                // State 4 reports the failure, which needs a numeric course id, and then sets
                // ERROR.
                updateFeedBack(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Talk-fun 下载失败");
                Log.d("VideoDownloadService", "下载失败 talk : 4");
                entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_ERROR);
                util.updateEntity(entity);
                break;
            case 5:
                // State 5 completes the row with 100 percent, the total size and the duration,
                // then removes the observer, so no further events reach this entity.
                entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_DONE);
                entity.setNPercent(100);
                entity.setNLength(infoMode.totalSize);
                entity.setTotalTime(infoMode.duration);
                util.updateEntity(entity);
                PlaybackDownloader.getInstance().removeObserver(entity.getDownLoadId());
                break;
        }
    }

    /**
     * Observer bound to one entity; it ignores events for other ids and saves state through
     * generateStatu.
     */
    class PlayListHolder implements DownLoadManager.DownLoadObserver {
        VodDownLoadMyEntity entity;

        PlayListHolder() {
            // Starts with an empty entity until setEntity binds the real one, which every caller
            // here does before registering.
            entity = new VodDownLoadMyEntity();
        }

        public void setEntity(VodDownLoadMyEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onDownLoadInfoChange(DownloadInfoMode downloadInfoMode) {
            if (downloadInfoMode.id.equals(entity.getDownLoadId())) {
                VodDownLoadMyEntity storedEntity = util.getEntity(entity.getDownLoadId());
                // A row deleted elsewhere is created again from the held entity only while the
                // library still reports the task; otherwise the event is dropped.
                if (storedEntity == null) {
                    if (PlaybackDownloader.getInstance().getDownLoadInfo(entity.getDownLoadId()) != null) {
                        Log.e("VideoDownloadService", "courseID : " + entity.getDownLoadId() + " status : " + downloadInfoMode.state);
                        generateStatu(downloadInfoMode, entity, this);
                        util.addEntity(entity);
                    }
                } else {
                    Log.e("VideoDownloadService", "courseID : " + storedEntity.getDownLoadId() + " status : " + downloadInfoMode.state);
                    // The stored row is preferred over the held copy, so values saved by other
                    // paths are the ones updated.
                    generateStatu(downloadInfoMode, storedEntity, this);
                }
            }

        }
    }

    public void startDownload(String playbackId) {
        PlaybackDownloader.getInstance().startDownload(playbackId);
    }

    public void pauseDownload(String playbackId) {
        // Empty ids are skipped, so pausing a row without a download id does nothing.
        if (!TextUtils.isEmpty(playbackId) && PlaybackDownloader.getInstance() != null) {
            PlaybackDownloader.getInstance().pauseDownload(playbackId);
        }
    }

    /**
     * Posts the user id, the course id as teachUnitId and the join type; on a response the access
     * token is passed to downTalkVideo. An error is only logged, so the row saved in
     * onHandleIntent stays at WAIT.
     */
    private void getToken(VodDownLoadMyEntity entity) {
        Log.e("VideoDownloadService", "getToken : " + entity + " courseId : " + entity.getCourseId() + " DownLoadId : " + entity.getDownLoadId());
        ZenvetiaOkHttp.post().unsafe().url(NetEnv.getHuanTuoDomain() + "player-war/pt_uc/newLive/getJoinRoomToken.action")
                .putParams("userId", AccountUtils.getUserId(this))
                .putParams("teachUnitId", entity.getCourseId())
                .putParams("joinType", JOINTYPE)
                .addVersionInfo(this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("VideoDownloadService", "getToken : onError");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            // getString throws if access_token is missing, and then no download is
                            // appended.
                            token = response.getString("access_token");
                            downTalkVideo(entity, token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as getToken against the make-up endpoint, which also sends the download id as
     * playWebcastId.
     */
    private void getTokenForMake(VodDownLoadMyEntity entity) {
        Log.e("VideoDownloadService", "getToken : " + entity + " courseId : " + entity.getCourseId() + " DownLoadId : " + entity.getDownLoadId());
        ZenvetiaOkHttp.post().unsafe()
                .url(NetEnv.getHuanTuoDomain() + "player-war/pt_uc/newLive/getJoinRoomTokenForMakeUp.action")
                .putParams("userId", AccountUtils.getUserId(this))
                .putParams("teachUnitId", entity.getCourseId())
                .putParams("playWebcastId", entity.getDownLoadId())
                .putParams("joinType", JOINTYPE)
                .addVersionInfo(this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("VideoDownloadService", "getToken : onError");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            token = response.getString("access_token");
                            downTalkVideo(entity, token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Does nothing for an empty token; otherwise appends the task, and the listener decides
     * between starting it and discarding the row.
     */
    public void downTalkVideo(VodDownLoadMyEntity entity, String token) {
        if (!TextUtils.isEmpty(token)) {
            PlaybackDownloader.getInstance().appendDownloadTask(token, entity.getDownLoadId(),
                    null, null, new PreDownLoad.OnappendDownloadListener() {
                        @Override
                        public void success() {
                            // On success the download starts, the row is saved as WAIT with the
                            // token, zero percent and not opened, and an observer is registered
                            // and kept in holderMap.
                            PlaybackDownloader.getInstance().startDownload(entity.getDownLoadId());
                            Log.e("VideoDownloadService", "downTalkVideo : " + entity + " courseId : " + entity.getDownLoadId());
                            Log.e("VideoDownloadService", "downinglist :" + PlaybackDownloader.getInstance().getDownloadList().size());
                            PlayListHolder holer = new VideoDownloadService.PlayListHolder();
                            entity.setNStatus(VodDownLoadEntityUtil.DOWNSTATUS_WAIT);
                            // Saving the token lets a later resume in onHandleIntent append the
                            // task again without a new request.
                            entity.setToken(token);
                            entity.setNPercent(0);
                            entity.setIsOpen(false);
                            util.addEntity(entity);
                            holer.setEntity(entity);
                            if (entity.getNStatus() != VodDownLoadEntityUtil.DOWNSTATUS_DONE) {
                                PlaybackDownloader.getInstance().addDownLoadObserver(entity.getDownLoadId(), holer);
                                holderMap.put(entity.getDownLoadId(), holer);
                            }
                        }

                        @Override
                        public void fail(int i, String s) {
                            Log.e("VideoDownloadService", "加载失败 : s " + s + " i :" + i);
                            ToastManager.showText(VideoDownloadService.this.getApplicationContext(), "下载失败");
                            // On failure the row is deleted and a toast is shown, so the entity
                            // disappears from the stored list.
                            util.deleteEntity(entity);
                        }
                    });
        }
    }
}
