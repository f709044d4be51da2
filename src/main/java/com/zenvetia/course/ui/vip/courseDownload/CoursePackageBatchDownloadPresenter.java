/*
 * Drives batch downloading for a course package screen. It fetches every lesson's attachments from
 * the server, turns each lesson into a list of selectable video, audio and courseware items, and
 * later starts download services for the checked items. getAllAttachmentForNet feeds
 * getCoursewareEntityList, which builds a map from lesson index to items and pre-registers
 * courseware and audio rows in the local download table. downloadData walks that map, sending
 * videos through onClickVideo and downloadController to a video service, and sending audio and
 * courseware through onClickAudio, startService and handleControl to DownloadCoursewareService.
 * The lesson list and two per-pass flags are shared state, so the map handed to downloadData must
 * use the same indices as that list.
 */
package com.zenvetia.course.ui.vip.courseDownload;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.greendao.dao.AttachmentEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.BaiJiaAudioDetailsEntity;
import com.zenvetia.core.greendao.entity.BaiJiaVideoDetailsEntity;
import com.zenvetia.core.greendao.entity.CoursewareEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.NetUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.entity.CourseAllAttachmentEntityUtil;
import com.zenvetia.course.entity.CourseAllAttachmentsEntity;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.service.DownloadBaiJiaVideoService;
import com.zenvetia.course.service.DownloadCoursewareService;
import com.zenvetia.course.service.VideoDownloadService;
import com.zenvetia.course.ui.video.VideoDownloadCourseware;
import com.zenvetia.course.ui.video.VideoDownloadLinstener;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VideoDownloadLinstener so that the VideoDownloadCourseware created in onClickVideo,
 * with this presenter as its listener, can call back through downloadFinish.
 */
public class CoursePackageBatchDownloadPresenter implements VideoDownloadLinstener {
    // 课件
    private DownloadCoursewareDaoUtil indexEntityUtil;
    /**
     * DAO helper for video download rows; onClickVideo looks a row up by the item's play webcast
     * id, and a missing row means the video has not been queued yet.
     */
    public VodDownloadEntityDaoUtil vodEntityUtil;
    /**
     * Host activity, used as the Context for the DAO helpers, dialogs and service starts, and as
     * the target for loading, empty-state and toast updates and for the built item map through
     * getNumber.
     */
    private CoursePackageBatchDownloadActivity act;
    /**
     * Copied into every video item so that the queued video row records the package it belongs to.
     */
    private String packageName;
    /**
     * Lesson list from the last getCoursewareEntityList call; onClickVideo indexes it with the
     * same position used as the map key, so it must be set before downloadData runs.
     */
    public List<CourseAllAttachmentsEntity> list;
    /**
     * Holds the most recent mobile-network confirmation dialog; each showSimpleDialog call
     * replaces it.
     */
    private AlertDialog dialog;
    /**
     * 下载状态 0未下载 1等待下载 2停止下载 3正在下载 4完成下载 5下载出错
     */
    private static final int INITIAL = 0;
    /**
     * Both the stored status of a courseware row and the nStatus of a video row are switched on
     * these values, in handleControl and downloadController respectively.
     */
    private static final int WAIT = 1;
    private static final int STOP = 2;
    private static final int START = 3;
    private static final int DONE = 4;
    private static final int ERROR = 5;
    /**
     * Running total of items built across getCoursewareEntityList calls; this class only adds to
     * it and never resets it.
     */
    public int entityListSize = 0;
    /**
     * Set when a chosen item is already waiting or downloading; downloadData clears it at the
     * start of a pass and shows the queue toast if it is true after the loop.
     */
    public boolean isNoDownload = false;
    /**
     * Set when a chosen item has already finished; it is cleared and checked the same way as
     * isNoDownload, but leads to the already-downloaded toast.
     */
    public boolean doneDownload = false;
    /**
     * Read once from the account when the presenter is built; every attachments request sends this
     * value.
     */
    private int userId;

    /**
     * Both DAO helpers are created here, so the download methods can use them directly;
     * packageName is kept for the video items built later.
     */
    public CoursePackageBatchDownloadPresenter(CoursePackageBatchDownloadActivity activity, String packageName) {
        this.act = activity;
        this.userId = AccountUtils.getIntUserId(act);
        this.packageName = packageName;
        indexEntityUtil = new DownloadCoursewareDaoUtil(act);
        vodEntityUtil = new VodDownloadEntityDaoUtil(act);
    }

    // *********************************课程包下载*********************************//
    public void getAllAttachmentForNet(int subjectId, String studyYearMin, String studyYearMax, int orderDetailId) {
        // Requests every lesson's attachments for one subject, date range and order line. Missing
        // start or end years are sent as empty strings rather than omitted. Loading is shown here
        // and hidden on every outcome: a null response, an empty data list or a parse failure
        // shows the no-data layout, and a transport error shows the no-network layout.
        act.showLoading();
        ZenvetiaOkHttp.post()
                .url(NetEnv.getVipCourseEnv() + "/lessonUpgrade/getAllAttachments")
                .putParams("userId", userId)
                .putParams("subjectId", subjectId)
                .putParams("beginDate", TextUtils.isEmpty(studyYearMin) ? "" : studyYearMin)
                .putParams("endDate", TextUtils.isEmpty(studyYearMax) ? "" : studyYearMax)
                .putParams("orderDetailId", orderDetailId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null) {
                            act.hideLoading();
                            act.setNoDataLayout(true);
                        } else {
                            try {
                                // The data array is parsed into one entity per lesson; a null or
                                // empty result is treated as no data.
                                List<CourseAllAttachmentsEntity> entityList = CourseAllAttachmentEntityUtil.parseFromJsonArray(response.optJSONArray("data"));
                                if (entityList == null || entityList.size() == 0) {
                                    act.hideLoading();
                                    act.setNoDataLayout(true);
                                } else {
                                    // Items are built, and their download rows registered, before
                                    // loading is hidden and both empty-state layouts are cleared.
                                    getCoursewareEntityList(entityList);
                                    act.hideLoading();
                                    act.setNoNetworkLayout(false);
                                    act.setNoDataLayout(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                act.hideLoading();
                                act.setNoDataLayout(true);
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        act.hideLoading();
                        act.setNoNetworkLayout(true);
                    }
                });
    }

    /**
     * Keeps the lesson list for later position lookups and builds a map whose key is each lesson's
     * index in that list, so the keys run from 0 to size minus one. For example, three lessons
     * give keys 0, 1 and 2, which is exactly the range downloadData reads. Each lesson's item
     * count is added to entityListSize, and the map goes to the activity with the list. A null
     * list does nothing and leaves the previous list in place.
     */
    public void getCoursewareEntityList(final List<CourseAllAttachmentsEntity> entityList) {
        if (entityList != null) {
            list = entityList;
            HashMap<Integer, List<CoursewareEntity>> hs = new HashMap<Integer, List<CoursewareEntity>>();
            for (int i = 0; i < entityList.size(); i++) {
                // getCoursewareList also inserts missing courseware and audio rows into the
                // download table, so building the items has database side effects.
                List<CoursewareEntity> coursewareArrayList = getCoursewareList(entityList.get(i));
                entityListSize += coursewareArrayList.size();
                hs.put(i, coursewareArrayList);
            }
            act.getNumber(hs, entityList);
        }
    }

    /**
     * 获取每一回课的课件 音频 视频的entity
     *
     * @param courseAllAttachmentsEntity
     * @return
     */
    public List<CoursewareEntity> getCoursewareList(CourseAllAttachmentsEntity courseAllAttachmentsEntity) {
        // A null lesson yields null rather than an empty list.
        if (courseAllAttachmentsEntity == null) {
            return null;
        }
        List<AttachmentEntity> arrayList = courseAllAttachmentsEntity.getAttachmentList();
        List<CoursewareEntity> coursewareList = new ArrayList<CoursewareEntity>();
        // 获取视频
        if (!TextUtils.isEmpty(courseAllAttachmentsEntity.getPlayWebcastId()) && courseAllAttachmentsEntity.getCourseLiveStatus() == 4) {
            // Video and audio items exist only when the lesson has a play webcast id and its live
            // status is 4. In that case the order is main video, make-up video, audio, make-up
            // courseware, then the plain attachments. A make-up unit counts as present when its
            // teach unit id is nonzero.
            coursewareList.add(getVideoEntity(courseAllAttachmentsEntity));
            if (courseAllAttachmentsEntity.getAttachmentForMakeUp().getTeachUnitId() != 0) {
                coursewareList.add(getMakeUpVideoEntity(courseAllAttachmentsEntity));
            }
            // 获取音频
            coursewareList.add(getAudioEntity(courseAllAttachmentsEntity));
            if (courseAllAttachmentsEntity.getAttachmentForMakeUp().getTeachUnitId() != 0) {
                coursewareList.add(getMakeUpAttachment(courseAllAttachmentsEntity));
            }
        }
        // 获取课件
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                // Each attachment becomes a checked courseware item. Its path is the static host
                // prefix plus its relative URL, or the prefix alone when the URL is null, and its
                // bundle id is 0 when the PDF id is null.
                for (int i = 0; i < arrayList.size(); i++) {
                    CoursewareEntity coursewareEntity = new CoursewareEntity();
                    coursewareEntity.setFileName(arrayList.get(i).getCoursePdfName());
                    coursewareEntity.setFilePath("http://static.courseware.example" + (arrayList.get(i).getCoursePdfUrL() == null ? "" : arrayList.get(i).getCoursePdfUrL()));
                    coursewareEntity.setBundleId(arrayList.get(i).getCoursePdfId() == null ? 0 : arrayList.get(i).getCoursePdfId());
                    coursewareEntity.setBundleName(CourseUtils.getBundleName(arrayList.get(i).getCoursePdfName()));
                    coursewareEntity.setType("courseware");
                    coursewareEntity.setIscheckout(true);
                    coursewareEntity.setFileSize(arrayList.get(i).getFileSize());
                    coursewareList.add(coursewareEntity);
                    // A download row keyed by that same full path is inserted only when none
                    // exists, so rebuilding the list does not duplicate rows; onClickAudio later
                    // finds the row by this path.
                    if (indexEntityUtil.getEntity("http://static.courseware.example" + (arrayList.get(i).getCoursePdfUrL() == null ? "" : arrayList.get(i).getCoursePdfUrL())) == null) {
                        DownloadCoursewareEntity downloadEntity = new DownloadCoursewareEntity();
                        downloadEntity.setFileName(arrayList.get(i).getCoursePdfName() == null ? "" : arrayList.get(i).getCoursePdfName());
                        downloadEntity.setFilePath("http://static.courseware.example" + (arrayList.get(i).getCoursePdfUrL() == null ? "" : arrayList.get(i).getCoursePdfUrL()));
                        downloadEntity.setBundleId(arrayList.get(i).getCoursePdfId() == null ? 0 : arrayList.get(i).getCoursePdfId());
                        downloadEntity.setBundleName(CourseUtils.getBundleName(arrayList.get(i).getCoursePdfName()));
                        downloadEntity.setCourseType("courseware");
                        downloadEntity.setFileSize(arrayList.get(i).getFileSize());
                        indexEntityUtil.addEntity(downloadEntity);
                    }
                }
            }
        }
        return coursewareList;
    }

    /**
     * Builds a lesson's audio item, with the teach unit name as both file and bundle name and the
     * course id as bundle id; onClickAudio later looks the row up by that bundle id. A row is
     * pre-registered only when none exists for the course id and the provider is not the one
     * resolved through getBaiJiaAudioLink, whose file path is known only after the link request
     * returns.
     */
    public CoursewareEntity getAudioEntity(final CourseAllAttachmentsEntity courseAllAttachmentsEntity) {
        CoursewareEntity audioCwEntity = new CoursewareEntity();
        audioCwEntity.setFileName(courseAllAttachmentsEntity.getTeachUnitName());
        audioCwEntity.setFilePath(courseAllAttachmentsEntity.getAudioURL());
        audioCwEntity.setBundleName(courseAllAttachmentsEntity.getTeachUnitName());
        audioCwEntity.setBundleId(courseAllAttachmentsEntity.getCourseId());
        audioCwEntity.setType("audio");
        audioCwEntity.setIscheckout(true);
        audioCwEntity.setLiveProvider(courseAllAttachmentsEntity.getLiveProvider());
        audioCwEntity.setReplayState(courseAllAttachmentsEntity.getReplayState());
        audioCwEntity.setCourseOnShowId(courseAllAttachmentsEntity.getCourseOnShowId());

        if (indexEntityUtil.getDownloadEntity(courseAllAttachmentsEntity.getCourseId()) == null) {
            // The provider must be non-null here, because equals is called on it.
            if (!courseAllAttachmentsEntity.getLiveProvider().equals("baijia")) {
                DownloadCoursewareEntity downloadEntity = new DownloadCoursewareEntity();
                downloadEntity.setBundleName(courseAllAttachmentsEntity.getTeachUnitName());
                downloadEntity.setFilePath(courseAllAttachmentsEntity.getAudioURL());
                downloadEntity.setFileName(courseAllAttachmentsEntity.getTeachUnitName());
                downloadEntity.setBundleId(courseAllAttachmentsEntity.getCourseId());
                downloadEntity.setCourseType("audio");
                indexEntityUtil.addEntity(downloadEntity);
            }
        }
        return audioCwEntity;
    }

    /**
     * Builds the checked make-up courseware item and registers its download row when none exists
     * for the same path. The extension is dropped before the 【精华版】 suffix is added only when the
     * first dot sits past index 1. For example, "ab.pdf" has its dot at 2 and gives "ab【精华版】",
     * while "a.pdf" (dot at 1) or a name with no dot keeps the whole name before the suffix. An
     * empty name leaves the bundle name empty.
     */
    public CoursewareEntity getMakeUpAttachment(CourseAllAttachmentsEntity courseAllAttachmentsEntity) {
        CoursewareEntity coursewareEntity = new CoursewareEntity();
        String bundleName = "";
        if (!TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp())) {
            int index = courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp().indexOf(".");
            if (index > 1) {
                bundleName = courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp().substring(0, index) + "【精华版】";
            } else {
                bundleName = courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp() + "【精华版】";
            }
        }
        coursewareEntity.setFileName(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp());
        coursewareEntity.setFilePath("http://static.courseware.example" + (TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()) ? "" : courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()));
        // A nonempty PDF id must be a decimal integer, because Integer.parseInt throws on anything
        // else; an empty id maps to 0.
        coursewareEntity.setBundleId(TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()) ? 0 : Integer.parseInt(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()));
        coursewareEntity.setBundleName(bundleName);
        coursewareEntity.setType("courseware");
        coursewareEntity.setMakeUp(true);
        coursewareEntity.setFileSize(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfSizeForMakeUp());
        coursewareEntity.setIscheckout(true);
        // The lookup uses the item's own full path, which is built the same way as the path stored
        // in the new row, so the existence check and the insert agree.
        if (indexEntityUtil.getEntity(coursewareEntity.getFilePath()) == null) {
            DownloadCoursewareEntity downloadEntity = new DownloadCoursewareEntity();
            downloadEntity.setFileName(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp());
            downloadEntity.setFilePath("http://static.courseware.example" + (TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()) ? "" : courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()));
            downloadEntity.setBundleId(TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()) ? 0 : Integer.parseInt(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()));
            downloadEntity.setBundleName(bundleName);
            downloadEntity.setCourseType("courseware");
            downloadEntity.setFileSize(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfSizeForMakeUp());
            // Marks the saved row as make-up, matching the make-up flag already set on the item.
            downloadEntity.setIsMakeUp(true);
            indexEntityUtil.addEntity(downloadEntity);
        }
        return coursewareEntity;
    }

    /**
     * Builds the main replay video item. It carries an empty file path and no file or bundle
     * names. The course on show id is stored both as the teacher unit id and as the course on show
     * id, and the make-up flag is cleared, so onClickVideo applies the expired-replay check to
     * this item.
     */
    public CoursewareEntity getVideoEntity(CourseAllAttachmentsEntity courseAllAttachmentsEntity) {
        CoursewareEntity videoCwEntity = new CoursewareEntity();
        videoCwEntity.setLiveProvider(courseAllAttachmentsEntity.getLiveProvider());
        videoCwEntity.setPlayWebcastId(courseAllAttachmentsEntity.getPlayWebcastId());
        videoCwEntity.setCourseId(courseAllAttachmentsEntity.getCourseId() + "");
        videoCwEntity.setCourseName(courseAllAttachmentsEntity.getTeachUnitName());
        videoCwEntity.setPackageName(packageName);
        videoCwEntity.setTeacherUnitId(courseAllAttachmentsEntity.getCourseOnShowId());
        videoCwEntity.setType("video");
        videoCwEntity.setIsTraining(courseAllAttachmentsEntity.getIsTraining());
        videoCwEntity.setCourseOnShowId(courseAllAttachmentsEntity.getCourseOnShowId());
        videoCwEntity.setFilePath("");
        videoCwEntity.setIscheckout(true);
        videoCwEntity.setReplayState(courseAllAttachmentsEntity.getReplayState());
        videoCwEntity.setMakeUp(false);
        return videoCwEntity;
    }

    /**
     * Builds the make-up video item. Several fields are reused to carry data that onClickVideo
     * copies into a new video row: the file name holds the teacher name, the bundle name holds the
     * make-up PDF read time as text, the file path holds the make-up PDF URL, and the course time
     * holds the class date.
     */
    public CoursewareEntity getMakeUpVideoEntity(CourseAllAttachmentsEntity courseAllAttachmentsEntity) {
        CoursewareEntity videoCwEntity = new CoursewareEntity();
        // An empty make-up provider falls back to the lesson's main provider, which
        // startVideoDownload later uses to choose a service.
        if (TextUtils.isEmpty(courseAllAttachmentsEntity.getLiveProviderMakeUp())) {
            videoCwEntity.setLiveProvider(courseAllAttachmentsEntity.getLiveProvider());
        } else {
            videoCwEntity.setLiveProvider(courseAllAttachmentsEntity.getLiveProviderMakeUp());
        }
        // The make-up webcast id, not the course on show id, identifies this video;
        // getBaiJiaVideoLinkForMakeUp sends it as the room id.
        videoCwEntity.setPlayWebcastId(courseAllAttachmentsEntity.getPlayWebCastIdForMakeUp());
        videoCwEntity.setCourseId(courseAllAttachmentsEntity.getCourseId() + "");
        videoCwEntity.setCourseName(courseAllAttachmentsEntity.getTeachUnitName() + "【精华版】");
        videoCwEntity.setPackageName(packageName);
        videoCwEntity.setTeacherUnitId(courseAllAttachmentsEntity.getCourseOnShowId());
        videoCwEntity.setType("video");
        videoCwEntity.setReplayState(courseAllAttachmentsEntity.getReplayState());
        videoCwEntity.setIsTraining(courseAllAttachmentsEntity.getIsTraining());
        videoCwEntity.setCourseOnShowId(courseAllAttachmentsEntity.getCourseOnShowId());
        videoCwEntity.setFilePath("http://static.courseware.example" + (TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()) ? "" : courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()));
        videoCwEntity.setFileName(courseAllAttachmentsEntity.getCourseTeacherName());
        videoCwEntity.setBundleName(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfReadTimeForMakeUp() + "");
        videoCwEntity.setBundleId(TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()) ? 0 : Integer.parseInt(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()));
        videoCwEntity.setMakeUp(true);
        videoCwEntity.setIscheckout(true);
        videoCwEntity.setCourseTime(courseAllAttachmentsEntity.getAttendClassDate());
        return videoCwEntity;
    }

    // *********************************下载逻辑*********************************//
    public void downloadData(HashMap<Integer, List<CoursewareEntity>> hashMap) {
        // Both flags are cleared first, so the toasts after the loop reflect only this pass.
        isNoDownload = false;
        doneDownload = false;
        act.showLoading();
        if (hashMap != null) {
            // Keys are read from 0 to size minus one, matching the map built by
            // getCoursewareEntityList. A missing key ends the whole pass at once, skipping the
            // remaining lessons and the toast checks.
            for (int i = 0; i < hashMap.size(); i++) {
                List<CoursewareEntity> coursewareEntityList = hashMap.get(i);
                if (coursewareEntityList == null) {
                    return;
                }
                for (int j = 0; j < coursewareEntityList.size(); j++) {
                    CoursewareEntity coursewareEntity = coursewareEntityList.get(j);
                    // Only checked items are queued. Videos also pass their lesson index so that
                    // onClickVideo can find the lesson in list; every other type, audio or
                    // courseware, takes the onClickAudio path.
                    if (coursewareEntity.ischeckout()) {
                        if (coursewareEntity.getType().equals("video")) {
                            onClickVideo(coursewareEntity, i);
                        } else {
                            onClickAudio(coursewareEntity);
                        }
                    }
                }
            }
            act.hideLoading();
            // The flags are read once, here; flags set later by a link request or by the
            // mobile-network dialog are not seen by this check.
            if(isNoDownload) {
            act.commToast("已在下载队列中...");
            }
            if (doneDownload) {
                act.commToast("所选项已经下载了");
            }
        }
    }

    /**
     * Rebuilds the make-up courseware item for a lesson without touching the download table, for
     * VideoDownloadCourseware when a make-up video is queued. It returns null when the lesson has
     * no make-up unit (teach unit id 0). The item carries the replay state but not the make-up
     * flag or the file size, and its bundle name follows the same dot rule as getMakeUpAttachment.
     */
    public CoursewareEntity getIsMakeCourseware(CourseAllAttachmentsEntity courseAllAttachmentsEntity) {

        CoursewareEntity coursewareEntity = null;
        if (courseAllAttachmentsEntity.getAttachmentForMakeUp().getTeachUnitId() != 0) {
            coursewareEntity = new CoursewareEntity();
            String bundleName = "";
            if (!TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp())) {
                int index = courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp().indexOf(".");
                if (index > 1) {
                    bundleName = courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp().substring(0, index) + "【精华版】";
                } else {
                    bundleName = courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp() + "【精华版】";
                }
            }
            coursewareEntity.setReplayState(courseAllAttachmentsEntity.getReplayState());
            coursewareEntity.setFileName(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfNameForMakeUp());
            coursewareEntity.setFilePath("http://static.courseware.example" + (TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()) ? "" : courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfUrlForMakeUp()));
            coursewareEntity.setBundleId(TextUtils.isEmpty(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()) ? 0 : Integer.parseInt(courseAllAttachmentsEntity.getAttachmentForMakeUp().getPdfIdForMakeUp()));
            coursewareEntity.setBundleName(bundleName);
            coursewareEntity.setType("courseware");
            coursewareEntity.setIscheckout(true);
        }
        return coursewareEntity;
    }

    /**
     * Posts the toast to the UI thread, so network callbacks can call it; nothing is shown when
     * act is null.
     */
    public void commToast(final String det) {
        if (act != null) {
            act.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastManager.showText(act, det);
                }
            });
        }
    }


    /**
     * Queues one video item. A non make-up item whose replay state is 1 is refused with a toast.
     * For a make-up item, the make-up courseware of the lesson at position is handed to
     * VideoDownloadCourseware first. Then the network state decides: no network gives a toast,
     * mobile data asks first, and any other state goes straight to downloadController.
     */
    public void onClickVideo(final CoursewareEntity coursewareEntity, int position) {
        // 判断是否过期
        if (coursewareEntity != null) {
            if (!coursewareEntity.isMakeUp() && coursewareEntity.getReplayState() == 1) {
                commToast("课程已过期，如有问题请联系班主任。");
                return;
            }
            // Saved video rows are keyed by play webcast id.
            VodDownLoadMyEntity entity = vodEntityUtil.getEntity(coursewareEntity.getPlayWebcastId());
            UserActionStatisticUtil.recordAction(act, "download_video", "vipclassdetailpage", -1);
            VideoDownloadCourseware videoDownloadCourseware = new VideoDownloadCourseware(act,this);
            if (coursewareEntity.isMakeUp()) {
                // position must be a valid index into list, because list.get throws instead of
                // returning null when the index is out of range.
                if (list.get(position) == null) {
                    return;
                }
                videoDownloadCourseware.downloadFileForBatch(getIsMakeCourseware(list.get(position)));
            }
            // Only a video with no saved row is given a new one here; a saved row keeps its stored
            // status, which downloadController then acts on.
            if (entity == null) {
                // The new row takes its teacher name, read time and download URL from the item's
                // file name, bundle name and file path. getMakeUpVideoEntity fills these for
                // make-up videos, while for main videos they are empty or not set.
                entity = new VodDownLoadMyEntity();
                entity.setLiveProvider(coursewareEntity.getLiveProvider());
                entity.setDownLoadId(coursewareEntity.getPlayWebcastId());
                entity.setCourseId(coursewareEntity.getCourseId());
                entity.setVodSubject(coursewareEntity.getCourseName());
                entity.setCoursePackageName(coursewareEntity.getPackageName());
                entity.setIsTraining(coursewareEntity.getIsTraining() + "");
                entity.setIsMakeUp(coursewareEntity.isMakeUp());
                entity.setDownLoadUrl(coursewareEntity.getFilePath());
                entity.setTeacherName(coursewareEntity.getFileName());
                entity.setCourseTime(coursewareEntity.getCourseTime());
                entity.setReadTime(coursewareEntity.getBundleName());
                // A new row for this provider has no download links yet. The link request fills
                // them, sets status 0 and calls downloadController itself, so the network-state
                // check below is skipped.
                if (coursewareEntity.getLiveProvider().equals("baijia")) {
                    if (coursewareEntity.isMakeUp()) {
                        getBaiJiaVideoLinkForMakeUp(coursewareEntity, entity);
                    } else {
                        getBaiJiaVideoLink(coursewareEntity, entity);
                    }
                    return;
                }

            }

            // 0 无网络，2 移动网络
            if (NetUtil.getNetworkState(act) == NetUtil.NETWORK_NONE) {
                commToast("请检查网络连接");
            } else if (NetUtil.getNetworkState(act) == NetUtil.NETWORK_MOBILE) {
                showSimpleDialog(coursewareEntity, entity);
            } else {
                downloadController(coursewareEntity, entity);
            }
        }
    }

    /**
     * Asks for confirmation before downloading on mobile data. Continue runs downloadController
     * only when the item's type is nonempty, while cancelling or dismissing does nothing. Any
     * exception from show is swallowed, and in that case the item is not queued.
     */
    private void showSimpleDialog(final CoursewareEntity coursewareEntity, final VodDownLoadMyEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("网络提示");
        builder.setMessage("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续");
        builder.setPositiveButton("继续", (dialogInterface, i) -> {
            if (coursewareEntity != null) {
                if (!TextUtils.isEmpty(coursewareEntity.getType())) {
                    downloadController(coursewareEntity, entity);
                }
            }
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
        });
        builder.setCancelable(true);
        dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Queues a courseware or audio item. An expired non make-up item is refused the same way as a
     * video. Audio rows are found by bundle id (the course id) and courseware rows by full file
     * path, the same keys the builders used to register them. With no row, a new one is built;
     * with a row of null status, the service starts fresh; otherwise the item's status is set and
     * handleControl acts on the stored status.
     */
    public void onClickAudio(CoursewareEntity coursewareEntity) {
        if (act != null) {
            if (coursewareEntity != null) {
                // 判断是否过期
                if (!coursewareEntity.isMakeUp() && coursewareEntity.getReplayState() == 1) {
                    commToast("课程已过期，如有问题请联系班主任。");
                    return;
                }
                DownloadCoursewareEntity indexEntity;
                if (coursewareEntity.getType().equals("audio")) {
                    UserActionStatisticUtil.recordAction(act, "download_audio", "vipclassdetailpage", -1);
                    indexEntity = indexEntityUtil.getDownloadEntity(coursewareEntity.getBundleId());
                } else {
                    UserActionStatisticUtil.recordAction(act, "download_coursefile", "vipclassdetailpage", -1);
                    indexEntity = indexEntityUtil.getEntity(coursewareEntity.getFilePath());
                }
                if (indexEntity == null) {
                    getDownloadCoursewareEntitiy(coursewareEntity);
                } else {
                    if (indexEntity.getStatus() == null) {
                        coursewareEntity.setNstatus(WAIT);
                        startService(indexEntity);
                    } else {
                        // The item's status becomes 2 when the row is downloading and 1 in every
                        // other case. For example, a stored status of 3 gives the item 2, and a
                        // stored 4 gives 1 and also marks the pass as already downloaded.
                        if (indexEntity.getStatus() == START) {
                            coursewareEntity.setNstatus(2);
                        } else {
                            coursewareEntity.setNstatus(1);
                        }
                        if (indexEntity.getStatus() == DONE) {
                            // handleControl also sets this flag for a done row, so both paths end
                            // with the same flag value.
                            doneDownload = true;
                        }
                        startService(indexEntity);
                    }

                }

            }
        }
    }


    /**
     * Creates and saves a new download row, then starts it. Only the "courseware" and "audio"
     * types fill the row. The item's file path already holds the full URL and is used as is.
     */
    public void getDownloadCoursewareEntitiy(CoursewareEntity coursewareEntity) {
        // For the provider resolved through getBaiJiaAudioLink, the row is saved only in that
        // request's callback, after the audio URL and size are known.
        DownloadCoursewareEntity downloadEntity = new DownloadCoursewareEntity();
        if (coursewareEntity.getType().equals("courseware")) {
            downloadEntity.setFileName(coursewareEntity.getFileName());
            downloadEntity.setFilePath(coursewareEntity.getFilePath());
            downloadEntity.setBundleId(coursewareEntity.getBundleId());
            downloadEntity.setBundleName(coursewareEntity.getBundleName());
            downloadEntity.setCourseType("courseware");
        } else if (coursewareEntity.getType().equals("audio")) {
            // The provider must be non-null here, because equals is called on it.
            if (coursewareEntity.getLiveProvider().equals("baijia")) {
                downloadEntity.setFileName(coursewareEntity.getFileName());
                downloadEntity.setBundleId(coursewareEntity.getBundleId());
                downloadEntity.setBundleName(coursewareEntity.getBundleName());
                downloadEntity.setCourseType("audio");
                coursewareEntity.setNstatus(WAIT);
                getBaiJiaAudioLink(coursewareEntity.getCourseOnShowId(), downloadEntity);
                return;
            } else {
                downloadEntity.setFileName(coursewareEntity.getFileName());
                downloadEntity.setFilePath(coursewareEntity.getFilePath());
                downloadEntity.setBundleId(coursewareEntity.getBundleId());
                downloadEntity.setBundleName(coursewareEntity.getBundleName());
                downloadEntity.setCourseType("audio");
            }
        }
        indexEntityUtil.addEntity(downloadEntity);
        coursewareEntity.setNstatus(WAIT);
        startService(downloadEntity);
    }

    /**
     * A null status means the row has never been started, so the download service is started with
     * the row as its extra. Any other status goes to handleControl, which may restart the row or
     * only set a flag.
     */
    public void startService(DownloadCoursewareEntity indexEntity) {
        // 开启下载服务下载课件
        if (indexEntity.getStatus() == null) {  // 点击添加下载
            Intent service = new Intent();
            service.setClass(act, DownloadCoursewareService.class);
            service.putExtra("DownloadCoursewareEntity", indexEntity);
            act.startService(service);
        } else {
            handleControl(indexEntity);
        }
    }


    /**
     * Acts on a stored status. Waiting or downloading rows only set isNoDownload, done rows set
     * doneDownload, and stopped or failed rows are sent to the service again and marked as
     * downloading; the initial status and unknown values do nothing. The switch unboxes getStatus,
     * so the status must be non-null, and startService calls this only after its null check.
     */
    private void handleControl(DownloadCoursewareEntity downloadCoursewareEntity) {
        if (downloadCoursewareEntity != null) {
            switch (downloadCoursewareEntity.getStatus()) {
                case INITIAL:
                    break;
                case WAIT:
                    isNoDownload = true;
                    break;
                case STOP:
                    startIndexDownload(downloadCoursewareEntity);
                    downloadCoursewareEntity.setStatus(START);
                    break;
                case START:
                    isNoDownload = true;
                    break;
                case DONE:
                    doneDownload = true;
                    break;
                case ERROR:
                    startIndexDownload(downloadCoursewareEntity);
                    downloadCoursewareEntity.setStatus(START);
                    break;
                default:
            }
        }
    }

    /**
     * Sends the row to DownloadCoursewareService under the DownloadCoursewareEntity extra key, the
     * same key startService uses.
     */
    private void startIndexDownload(DownloadCoursewareEntity downloadCoursewareEntity) {
        if (downloadCoursewareEntity != null) {
            // 开启下载服务下载课件
            Intent service = new Intent();
            service.setClass(act, DownloadCoursewareService.class);
            service.putExtra("DownloadCoursewareEntity", downloadCoursewareEntity);
            act.startService(service);
        }
    }

    /**
     * Returns the courseware DAO helper, creating it first if the field is null.
     */
    private DownloadCoursewareDaoUtil getDaoUtil() {
        if (indexEntityUtil == null) {
            indexEntityUtil = new DownloadCoursewareDaoUtil(act);
        }
        return indexEntityUtil;
    }

    @Override
    public void downloadFinish(DownloadCoursewareEntity entity) {

    }


    /**
     * 百家云音频链接
     *
     * @param roomId
     */
    public void getBaiJiaAudioLink(final String roomId, final DownloadCoursewareEntity downloadCoursewareEntity) {
        // Fetches the audio link for one room id, which is the item's course on show id. A
        // response whose code is anything but 1 is taken as success: its size and URL are stored
        // on the row, the row is saved, and startService starts it. A code of 1, a null response
        // or a parse error saves nothing, and a transport error shows the network toast.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getBaijiaAudioUrlBatch.action")
                .putParams("roomIds", roomId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("batchdownload", "getBaiJiaAudioLink :" + e.toString());
                        commToast("请检查网络连接");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            try {
                                // getJSONObject throws when resultMessage is missing, and that
                                // exception lands in the catch below.
                                JSONObject jsonObject = response.getJSONObject("resultMessage");
                                BaiJiaAudioDetailsEntity baiJiaAudioDetailsEntity = BaiJiaAudioDetailsEntity.parseFromJsonObject(jsonObject, roomId);
                                if (baiJiaAudioDetailsEntity != null) {
                                    if (baiJiaAudioDetailsEntity.getCode() != 1) {
                                        downloadCoursewareEntity.setSize(baiJiaAudioDetailsEntity.getSize());
                                        downloadCoursewareEntity.setFilePath(baiJiaAudioDetailsEntity.getAudioUrl());
                                        indexEntityUtil.addEntity(downloadCoursewareEntity);
                                        startService(downloadCoursewareEntity);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取百家云视频链接
     *
     * @param coursewareEntity
     */
    public void getBaiJiaVideoLink(final CoursewareEntity coursewareEntity, final VodDownLoadMyEntity vodDownLoadMyEntity) {
        // Fetches replay links for one room id, the item's course on show id, and fills the new
        // video row. The total length is the video size plus the signal size, both parsed as
        // longs; for example, sizes "1000" and "200" give a length of 1200, while the video size
        // field alone stays 1000. Status 0 makes downloadController take its initial branch and
        // start the download.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getBaijiaPlaybackUrlBatch.action")
                .putParams("roomIds", coursewareEntity.getCourseOnShowId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are only logged; no toast is shown and no row is
                        // queued.
                        Log.d("batchdownload", "getBaiJiaVideoLink :" + e.toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = response.getJSONObject("resultMessage");
                                BaiJiaVideoDetailsEntity baiJiaVideoDetailsEntity = BaiJiaVideoDetailsEntity.parseFromJsonObject(jsonObject, coursewareEntity.getCourseOnShowId());
                                if (baiJiaVideoDetailsEntity != null) {
                                    if (baiJiaVideoDetailsEntity.getCode() != 1) {
                                        // Both sizes must be decimal digit strings, because
                                        // Long.parseLong accepts nothing else.
                                        vodDownLoadMyEntity.setNLength(Long.parseLong(baiJiaVideoDetailsEntity.getVideoSize()) + Long.parseLong(baiJiaVideoDetailsEntity.getSignalSize()));
                                        vodDownLoadMyEntity.setVideoLDownloadLink(baiJiaVideoDetailsEntity.getVideoLink());
                                        vodDownLoadMyEntity.setSignalDownloadlink(baiJiaVideoDetailsEntity.getSignalLink());
                                        // The course id is replaced by the course on show id, the
                                        // same value that was sent as the room id.
                                        vodDownLoadMyEntity.setCourseId(coursewareEntity.getCourseOnShowId());
                                        vodDownLoadMyEntity.setVideoSizes(Long.parseLong(baiJiaVideoDetailsEntity.getVideoSize()));
                                        vodDownLoadMyEntity.setNStatus(0);
                                        vodDownLoadMyEntity.setWhetherVideoDownload(false);
                                        vodDownLoadMyEntity.setCoursePackageName(coursewareEntity.getPackageName());
                                        vodDownLoadMyEntity.setDownLoadUrl(coursewareEntity.getFilePath());
                                        vodDownLoadMyEntity.setTeacherName(coursewareEntity.getFileName());
                                        vodDownLoadMyEntity.setCourseTime(coursewareEntity.getCourseTime());
                                        vodDownLoadMyEntity.setReadTime(coursewareEntity.getBundleName());
                                        downloadController(coursewareEntity, vodDownLoadMyEntity);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same flow as getBaiJiaVideoLink, but uses the make-up play webcast id as both
     * the room id and the parse key. It also copies the make-up flag, and it leaves the teacher
     * name, course time and read time as onClickVideo set them.
     */
    public void getBaiJiaVideoLinkForMakeUp(final CoursewareEntity coursewareEntity, final VodDownLoadMyEntity vodDownLoadMyEntity) {
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getBaijiaPlaybackUrlBatch.action")
                .putParams("roomIds", coursewareEntity.getPlayWebcastId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("batchdownload", "getBaiJiaVideoLink :" + e.toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = response.getJSONObject("resultMessage");
                                BaiJiaVideoDetailsEntity baiJiaVideoDetailsEntity = BaiJiaVideoDetailsEntity.parseFromJsonObject(jsonObject, coursewareEntity.getPlayWebcastId());
                                if (baiJiaVideoDetailsEntity != null) {
                                    if (baiJiaVideoDetailsEntity.getCode() != 1) {
                                        vodDownLoadMyEntity.setNLength(Long.parseLong(baiJiaVideoDetailsEntity.getVideoSize()) + Long.parseLong(baiJiaVideoDetailsEntity.getSignalSize()));
                                        vodDownLoadMyEntity.setVideoLDownloadLink(baiJiaVideoDetailsEntity.getVideoLink());
                                        vodDownLoadMyEntity.setSignalDownloadlink(baiJiaVideoDetailsEntity.getSignalLink());
                                        // The course id still comes from the course on show id,
                                        // not from the make-up webcast id used for the request.
                                        vodDownLoadMyEntity.setCourseId(coursewareEntity.getCourseOnShowId());
                                        vodDownLoadMyEntity.setVideoSizes(Long.parseLong(baiJiaVideoDetailsEntity.getVideoSize()));
                                        vodDownLoadMyEntity.setNStatus(0);
                                        vodDownLoadMyEntity.setWhetherVideoDownload(false);
                                        vodDownLoadMyEntity.setIsMakeUp(coursewareEntity.isMakeUp());
                                        vodDownLoadMyEntity.setCoursePackageName(coursewareEntity.getPackageName());
                                        vodDownLoadMyEntity.setDownLoadUrl(coursewareEntity.getFilePath());
                                        downloadController(coursewareEntity, vodDownLoadMyEntity);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Routes a video by its stored status. Initial, stopped and failed rows mark the item as
     * waiting and start a service; waiting or downloading rows set isNoDownload; done rows set
     * doneDownload; any other value does nothing. For example, a new row from a link request has
     * status 0 and starts at once, while a saved row at status 4 only raises the
     * already-downloaded flag.
     */
    public void downloadController(CoursewareEntity coursewareEntity, VodDownLoadMyEntity vodDownLoadMyEntity) {
        switch (vodDownLoadMyEntity.getNStatus()) {
            case INITIAL:
                coursewareEntity.setNstatus(WAIT);
                startVideoDownload(vodDownLoadMyEntity);
                break;
            case WAIT:
                isNoDownload = true;
                break;
            case STOP:
                coursewareEntity.setNstatus(WAIT);
                startVideoDownload(vodDownLoadMyEntity);
                break;
            case START:
                isNoDownload = true;
                break;
            case DONE:
                doneDownload = true;
                break;
            case ERROR:
                coursewareEntity.setNstatus(WAIT);
                startVideoDownload(vodDownLoadMyEntity);
                break;
            default:
        }
    }

    /**
     * The provider chooses the service: the provider resolved by the getBaiJia link methods goes
     * to DownloadBaiJiaVideoService, and any other provider goes to VideoDownloadService. The
     * provider must be non-null, because equals is called on it.
     */
    private void startVideoDownload(VodDownLoadMyEntity vodDownLoadMyEntity) {
        Intent service = new Intent();
        if (vodDownLoadMyEntity.getLiveProvider().equals("baijia")) {
            service.setClass(act, DownloadBaiJiaVideoService.class);
        } else {
            service.setClass(act, VideoDownloadService.class);
        }

        // The whole row, including any links filled by a link request, travels to the service
        // under the VodDownLoadMyEntity extra key.
        service.putExtra("VodDownLoadMyEntity", vodDownLoadMyEntity);
        act.startService(service);
    }
}
