/*
 * Feeds a list of course items (video, courseware and audio entries) into row views, and turns row
 * taps into downloads, pauses or the opening of finished files. getView binds each row through
 * bindView, which reads the stored download record for the item to draw its type badge and the
 * state of a DownloadStateButton. A tap goes to onClickVideo or onClickAudio. These check expiry
 * and the network, may first fetch download links over HTTP, then start or stop one of the
 * download services with Intents and save the record. Video records and file records are kept by
 * two separate DAO helpers, and setDate supplies a byte count and a course id that only video
 * progress uses.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.BaiJiaAudioDetailsEntity;
import com.zenvetia.core.greendao.entity.BaiJiaVideoDetailsEntity;
import com.zenvetia.core.greendao.entity.CoursewareEntity;
import com.zenvetia.core.net.NetUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.service.DownloadBaiJiaVideoService;
import com.zenvetia.course.service.DownloadCoursewareService;
import com.zenvetia.course.service.VideoDownloadService;
import com.zenvetia.course.ui.Download.DownloadStateButton;
import com.zenvetia.course.ui.Download.DownloadStateButton.Status;
import com.zenvetia.course.ui.video.VideoDownloadCourseware;
import com.zenvetia.course.ui.video.VideoDownloadLinstener;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VideoDownloadLinstener so that a VideoDownloadCourseware can report back to it.
 */
public class CoursewareDialogAdapter extends BaseAdapter implements VideoDownloadLinstener {

    private Activity act;
    /**
     * Items are shown in list order, and getItem and getView index the list directly, so positions
     * must stay within its size.
     */
    private List<CoursewareEntity> list;
    private LayoutInflater inflater;

    /**
     * Stored video download records, looked up by playWebcastId.
     */
    private VodDownloadEntityDaoUtil vodEntityUtil;
    /**
     * Stored courseware and audio records, looked up by file path or by bundle id. getDaoUtil
     * recreates the helper if it is null.
     */
    private DownloadCoursewareDaoUtil indexEntityUtil;
    private CourseEntity courseEntity;

    /**
     * Bytes already done for the video download in progress, set by setDate. It is read only when
     * a START row for the matching provider has the same course id as courseId.
     */
    private long finish = 0;
    private String courseId;

    public CoursewareDialogAdapter(Activity activity, List<CoursewareEntity> list,CourseEntity courseEntity) {
        act =activity;
        this.list = list;
        this.courseEntity = courseEntity;
        inflater =LayoutInflater.from(act);
        vodEntityUtil =new VodDownloadEntityDaoUtil(act);
        indexEntityUtil =new DownloadCoursewareDaoUtil(act);
    }

    /**
     * Stores the progress input and redraws every row. Calling it as bytes arrive makes the
     * percentage on the matching START row move.
     */
    public void setDate(long finish,String courseId){
        this.courseId=courseId;
        this.finish=finish;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the dialog shows no rows instead of failing.
        return list ==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list ==null?null: list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and bound by ButterKnife. A recycled row takes its holder
        // back from its tag, so scrolling does not inflate a view for each item.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_view_courseware_dialog, parent,false);
            viewHolder =new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();

        }
        bindView(viewHolder, list.get(position));
        return convertView;
    }

    private void bindView(final ViewHolder viewHolder, final CoursewareEntity entity){
        // Reset first. A recycled row still shows the previous item's state, and the setXView
        // methods below only set a status when a stored record exists.
        viewHolder.coursewareBtn.setStatus(Status.INITIAL);
        // A type other than these three gets no badge or name, but it still gets a click handler.
        if (entity.getType().equals("video")) {  //视频

            setVideoView(viewHolder, entity);

        } else if (entity.getType().equals("courseware")) { //课件

            setIndexView(viewHolder, entity);

        } else if (entity.getType().equals("audio")) { //音频
            setAudioView(viewHolder, entity);
        }

        // Every non-video type, courseware included, goes to onClickAudio, which picks its record
        // lookup by type.
        viewHolder.coursewareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!TextUtils.isEmpty(entity.getType())) {
                    if (entity.getType().equals("video")) {
                        onClickVideo(entity, viewHolder.coursewareBtn);
                    } else {
                        onClickAudio(entity, viewHolder.coursewareBtn);
                    }
                }

            }

        });
    }

    /**
     * Mobile-data prompt for video. Only the right button acts, and it re-enters
     * downloadController with the same record and button.
     */
    private void showSimpleDialog(final CoursewareEntity entity,final VodDownLoadMyEntity vodDownLoadMyEntity, final DownloadStateButton downloadStateButton) {
        new BaseDialog.Builder(act).withTitle("网络提示")
                .withContent("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续")
                .withLeftText("取消")
                .withRightText("继续")
                .withRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(entity != null && !TextUtils.isEmpty(entity.getType())) {
                            downloadController(entity, vodDownLoadMyEntity, downloadStateButton);
                        }
                    }
                }).build()
                .show();

    }

    /**
     * Asks before a download starts on mobile data. Only the right button goes on, with onContinue.
     */
    private void showSimpleDialog(View.OnClickListener onContinue) {
        new BaseDialog.Builder(act).withTitle("网络提示")
                .withContent("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续")
                .withLeftText("取消")
                .withRightText("继续")
                .withRightListener(onContinue).build()
                .show();

    }

    /*
 *  编辑video状态及颜色
 */
    public void setVideoView(ViewHolder view, CoursewareEntity entity) {
        // The stored record is keyed by playWebcastId. When there is none, the button stays at the
        // INITIAL state set by bindView.
        final VodDownLoadMyEntity vodDownLoadMyEntity = vodEntityUtil.getEntity(entity.getPlayWebcastId());
        // Make-up items get a purple badge with their own label, and other items get a red video
        // badge. Both show the course name.
        if (entity.isMakeUp()) {  //精华视频
            view.coursewareNames.setText(entity.getCourseName());
            view.coursewareType.setBackgroundResource(R.drawable.view_courseware_purple);
            view.txTypeName.setText("精华");
            view.txTypeName.setTextColor(act.getResources().getColor(R.color.view_courseware_type_purple_color));
        } else {
            view.coursewareNames.setText(entity.getCourseName());
            view.coursewareType.setBackgroundResource(R.drawable.view_course_type_red);
            view.txTypeName.setText("视频");
            view.txTypeName.setTextColor(act.getResources().getColor(R.color.courseware_type_color));
        }

        final DownloadStateButton btn = view.coursewareBtn;
        // The codes match parseStatus: 1 wait, 2 stop, 3 start, 4 done, 5 error. Any other value,
        // such as 0, leaves the button at INITIAL.
        if (vodDownLoadMyEntity != null && vodDownLoadMyEntity.getNStatus() != null) {
            switch (vodDownLoadMyEntity.getNStatus()) {
                case 1:  //WAIT
                    btn.setStatus(Status.WAIT);
                    Log.i("Detaill", "WAIT ……………  ……………");
                    break;

                case 2:  //STOP
                    btn.setStatus(Status.STOP);
                    Log.i("Detaill", "STOP ……………  ……………");
                    break;

                case 3:   //START
                    btn.setStatus(Status.START);
                    // For the provider matched by this suffix, progress is not read from the
                    // record. It comes from the byte count passed to setDate, and only for the
                    // course named by courseId.
                    if (vodDownLoadMyEntity.getLiveProvider().endsWith("baijia")) {
                        if (courseId == null) {
                            break;
                        } else if (courseId.equals(vodDownLoadMyEntity.getCourseId())) {
                            // Once the video part is done, its size is added to finish, which then
                            // counts only the remaining part. Example: finish 30, video size 70
                            // and length 200 give (30+70)*100/200 = 50.
                            if (vodDownLoadMyEntity.getWhetherVideoDownload()) {
                                int rate = (int) ((finish + vodDownLoadMyEntity.getVideoSizes()) * 100 / vodDownLoadMyEntity.getNLength());
                                btn.setProgressRate(rate);

                            } else {
                                // Before the video part is done, finish alone is divided by the
                                // total length. Example: finish 50 of length 200 gives 25.
                                int rate = (int) ((finish) * 100 / vodDownLoadMyEntity.getNLength());
                                btn.setProgressRate(rate);
                            }
                        } else {
                            // A different course is downloading, so this row shows zero.
                            btn.setProgressRate(0);
                        }
                    } else {
                        btn.setStatus(Status.START);
                        // Other providers keep their own percentage on the record.
                        btn.setProgressRate(vodDownLoadMyEntity.getNPercent());
                    }
                    Log.i("Detaill", "START ……………  ……………");
                    Log.i("Detaill", "entity.getNPercent() : " + vodDownLoadMyEntity.getNPercent());
                    break;

                case 4: //DONE
                    btn.setStatus(Status.DONE);
                    break;

                case 5: //ERROR
                    btn.setStatus(Status.ERROR);
                    break;
            }
        }
    }

    /**
     * 音频的ui处理
     * @param view
     * @param entity
     */
    public void setAudioView(ViewHolder view, final CoursewareEntity entity){
        view.coursewareNames.setText(entity.getFileName()+"_录音");
        view.coursewareType.setBackgroundResource(R.drawable.view_courseware_type_blue);
        view.txTypeName.setText("音频");
        view.txTypeName.setTextColor(act.getResources().getColor(R.color.course_detail_explistview_childitem_rightnow));
        // Audio records are keyed by bundle id. Courseware records are keyed by file path in
        // setIndexView and onClickAudio.
        final DownloadCoursewareEntity indexEntity =indexEntityUtil.getDownloadEntity(entity.getBundleId());

        if(indexEntity !=null){
            // Percent done is computed as a float, and a zero size is skipped so there is no
            // division by zero. Example: endPos 250 of size 1000 gives 25.0.
            if(indexEntity.getSize() != 0)
                view.coursewareBtn.setProgressRate((100f*indexEntity.getEndPos())/indexEntity.getSize());
            // A record with no status yet shows INITIAL through parseStatus(0).
            if(indexEntity.getStatus() !=null)
                view.coursewareBtn.setStatus(parseStatus(indexEntity.getStatus()));
            else
                view.coursewareBtn.setStatus(parseStatus(0));
        }
    }
    /**
     * Maps stored status codes to button states, and anything outside 1 to 5 becomes INITIAL. A
     * null argument would throw when unboxed, so callers test for null first.
     */
    private DownloadStateButton.Status parseStatus(Integer status){
        DownloadStateButton.Status s;
        switch (status){
            case 1:
                s= DownloadStateButton.Status.WAIT;
                break;
            case 2:
                s=DownloadStateButton.Status.STOP;
                break;
            case 3:
                s=DownloadStateButton.Status.START;
                break;
            case 4:
                s= DownloadStateButton.Status.DONE;
                break;
            case 5:
                s=DownloadStateButton.Status.ERROR;
                break;
            default:
                s=DownloadStateButton.Status.INITIAL;
        }
        return s;
    }

    /**
     * 课件ui处理
     * @param view
     * @param entity
     */
    public void setIndexView(ViewHolder view, CoursewareEntity entity){
        // Courseware records are looked up by the item's file path.
        DownloadCoursewareEntity indexEntity = indexEntityUtil.getEntity(entity.getFilePath());

        // Make-up items are labelled as notes under their bundle name, and others as courseware
        // under their file name. Both use the yellow badge.
        if (entity.isMakeUp()){
            view.txTypeName.setText("笔记");
            view.coursewareNames.setText(entity.getBundleName());
        }else {
            view.txTypeName.setText("课件");
            view.coursewareNames.setText(entity.getFileName());
        }
        view.coursewareType.setBackgroundResource(R.drawable.view_courseware_type_yellow);
        view.txTypeName.setTextColor(act.getResources().getColor(R.color.course_recommendlist_item_yellow));
        // Progress and status follow the same rules as in setAudioView.
        if(indexEntity !=null){
            if(indexEntity.getSize() != 0)
                view.coursewareBtn.setProgressRate((100f*indexEntity.getEndPos())/indexEntity.getSize());
            if(indexEntity.getStatus() !=null)
                view.coursewareBtn.setStatus(parseStatus(indexEntity.getStatus()));
            else
                view.coursewareBtn.setStatus(parseStatus(0));
        }
    }

    //视频下载点击事件
    public void onClickVideo(CoursewareEntity entity, DownloadStateButton btn) {
        // The checks run in this order: missing item, then expiry. Here expiry (replayState 1)
        // blocks only items that are not make-up.
        if(entity == null){
            commToast("此课程暂无法下载");
        }else if (!entity.isMakeUp() && entity.getReplayState() == 1) {
            commToast("课程已过期，如有问题请联系班主任");
        } else {
            VodDownLoadMyEntity vodDownLoadMyEntity = vodEntityUtil.getEntity(entity.getPlayWebcastId());
            // Records the tap for statistics against the dialog's course, not the item, before any
            // download decision is made.
            UserActionStatisticUtil.recordAction(act,"sc_vedio","schedulepage",courseEntity.getCourseId());
            VideoDownloadCourseware videoDownloadCourseware = new VideoDownloadCourseware(act, this);
            // A make-up video also triggers a download of the course's make-up PDF, which reports
            // back to this adapter as its listener.
            if(entity.isMakeUp()){
                videoDownloadCourseware.downloadFile(courseEntity.getPdfUrlForMakeUp());
            }

            // With no stored record, a new one is built from the row's fields but is not saved
            // here. The file path, file name and bundle name go into the download URL, teacher
            // name and read time.
            if (vodDownLoadMyEntity == null) {
                VodDownLoadMyEntity entityVod = new VodDownLoadMyEntity();
                entityVod.setLiveProvider(entity.getLiveProvider());
                entityVod.setDownLoadId(entity.getPlayWebcastId());
                entityVod.setCourseId(entity.getCourseId());
                entityVod.setVodSubject(entity.getCourseName());
                entityVod.setCoursePackageName(entity.getPackageName());
                entityVod.setIsTraining(entity.getIsTraining() + "");
                entityVod.setIsMakeUp(entity.isMakeUp());
                entityVod.setDownLoadUrl(entity.getFilePath());
                entityVod.setTeacherName(entity.getFileName());
                entityVod.setCourseTime(entity.getCourseTime());
                entityVod.setReadTime(entity.getBundleName());
                vodDownLoadMyEntity = entityVod;
                // This provider needs its links fetched first. The HTTP callback then calls
                // downloadController, so the network prompt below is skipped on this path.
                if (entity.getLiveProvider().equals("baijia")) {
                    if (entity.isMakeUp()) {
                        getBaiJiaVideoLinkForMakeUp(entity,entityVod,btn);
                    } else {
                        getBaiJiaVideoLink(entity, entityVod, btn);
                    }
                    return;
                }
            }

            // A finished video needs no network, so DONE skips the checks and goes straight to
            // downloadController, which opens playback.
            if (btn.getStatus() == Status.DONE) {
            } else {
                // No network stops with a toast, and mobile data waits for the dialog. Any other
                // network state carries on to downloadController.
                if (NetUtil.getNetworkState(act) == NetUtil.NETWORK_NONE) {
                    commToast("请检查网络连接");
                    return;
                } else if (NetUtil.getNetworkState(act) == NetUtil.NETWORK_MOBILE) {
                    showSimpleDialog(entity, vodDownLoadMyEntity,  btn);
                    return;
                }
            }
            downloadController(entity, vodDownLoadMyEntity, btn);
        }
    }

    /**
     * May be called from HTTP callbacks, so the toast is posted to the UI thread. Nothing happens
     * when there is no activity.
     */
    public void commToast(final String content){
        if(act !=null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(act, content);
                }
            });
        }
    }

    /**
     * Runs the video button as a state machine and sends the matching command to a service.
     * INITIAL, STOP and ERROR move to WAIT and start the download; START and WAIT move to STOP and
     * stop it; DONE opens playback.
     */
    public void downloadController(CoursewareEntity entity, VodDownLoadMyEntity entityVod, DownloadStateButton btn) {
        if(entity == null){
            return;
        }
        // Repeats the expiry check because the mobile-data dialog and the HTTP callbacks also
        // enter here.
        if(entity.getReplayState() == 1){
            commToast("课程已过期，如有问题请联系班主任");
            return;
        }

        switch (btn.getStatus()) {
            case INITIAL:
                btn.setStatus(Status.WAIT);
                startVideoDownload(entityVod);
                break;
            case START:
                btn.setStatus(Status.STOP);
                stopVideoDownload(entityVod);
                break;
            case WAIT:
                btn.setStatus(Status.STOP);
                stopVideoDownload(entityVod);
                break;
            case STOP:
                btn.setStatus(Status.WAIT);
                startVideoDownload(entityVod);
                break;
            // Both branches pass the course id twice. The third argument is parsed as a long for
            // this provider and as an int for others, and a non-numeric id throws
            // NumberFormatException.
            case DONE:
                if("baijia".equals(entity.getLiveProvider())) {
                    ModuleIntent.intentVideoForData(entity.getPlayWebcastId(), entity.getCourseName(), Long.parseLong(entity.getCourseId()),
                            entity.getQuizzesGroupId(), false, 0, 4, -1, Integer.parseInt(entity.getCourseId()),
                            entity.getPackageName(), "", "POINT", entity.isMakeUp(), entity.getLiveProvider(), true);
                }else {
                    ModuleIntent.intentVideoForData(entity.getPlayWebcastId(), entity.getCourseName(), Integer.parseInt(entity.getCourseId()),
                            entity.getQuizzesGroupId(), false, 0, 4, -1, Integer.parseInt(entity.getCourseId()),
                            entity.getPackageName(), "", "POINT", entity.isMakeUp(), entity.getLiveProvider(), true);
                }
                break;
            case ERROR:
                btn.setStatus(Status.WAIT);
                startVideoDownload(entityVod);
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps on courseware and audio rows. A finished file (status 4) opens; otherwise a
     * download is created, started, resumed or paused.
     */
    public void onClickAudio(final CoursewareEntity entity, final DownloadStateButton btn) {
        if(act == null || entity == null){
            return;
        }
        if(entity.getReplayState() == 1){
            commToast("课程已过期，如有问题请联系班主任");
            return;
        }

        final DownloadCoursewareEntity indexEntity;
        // Audio is looked up by bundle id and courseware by file path, so the tap finds the same
        // record that setAudioView or setIndexView drew.
        if (entity.getType().equals("audio")){
            UserActionStatisticUtil.recordAction(act,"sc_dlvoice","schedulepage",courseEntity.getCourseId());
            indexEntity = indexEntityUtil.getDownloadEntity(entity.getBundleId());
        }else {
            UserActionStatisticUtil.recordAction(act,"sc_dlkejian","schedulepage",courseEntity.getCourseId());
            indexEntity = indexEntityUtil.getEntity(entity.getFilePath());
        }

        if (indexEntity != null &&indexEntity.getStatus() != null
                &&indexEntity.getStatus() ==4) {
            openFile(indexEntity);
        } else {
            if (indexEntity == null) {  //从未下载过
                // No network stops here, and mobile data waits for the dialog to confirm.
                if (listenNetwork(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDownloadCoursewareEntitiy(entity, btn);
                    }
                })) {
                    // Runs immediately only when listenNetwork returns true. The listener holds
                    // the same call for the dialog's continue button.
                    getDownloadCoursewareEntitiy(entity, btn);
                }
            }else{
                // Shared by the no-status path and the resume path, so the dialog's continue
                // button does the same thing as the immediate branch.
                View.OnClickListener startStored = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btn.setStatus(Status.WAIT);
                        startService(indexEntity);
                    }
                };
                // A stored record with no status has never been handed to the service, and
                // startService launches it fresh because the status is null.
                if (indexEntity.getStatus() == null) {
                    if (!listenNetwork(startStored)) {
                        return;
                    }
                    btn.setStatus(Status.WAIT);
                    startService(indexEntity);
                } else {
                    // Status 3 is a running download and 1 a waiting one, so this click pauses it:
                    // startService passes the record to handleControl, which sends the stop.
                    // A start waits for the network check; a pause does not.
                    if (indexEntity.getStatus() == 3 || indexEntity.getStatus() == 1)
                        btn.setStatus(Status.STOP);//手动暂停的
                    else if (listenNetwork(startStored))
                        btn.setStatus(Status.WAIT);//从停止到等待
                    else
                        return;
                    // For a status outside 1, 2, 3 and 5, handleControl changes nothing, so only
                    // the button state moves.
                    startService(indexEntity);
                }
            }
        }
    }

    //数据获取与控制: true when the start may go on now; on mobile data the dialog's 继续 runs onContinue
    public boolean listenNetwork(View.OnClickListener onContinue) {
        if (NetUtil.getNetworkState(act) == NetUtil.NETWORK_NONE) {
            commToast("请检查网络连接");
            return false;
        } else if (NetUtil.getNetworkState(act) == NetUtil.NETWORK_MOBILE) {
            showSimpleDialog(onContinue);
            return false;
        }
        return true;
    }

    /**
     * A record with a null status is new, so it goes to DownloadCoursewareService as a fresh
     * download, and launch failures are ignored. Any other record, or null, goes to handleControl.
     */
    public void startService(DownloadCoursewareEntity entity){
        if(entity !=null &&entity.getStatus()==null) {
            Intent intent = new Intent();
            intent.setClass(act, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity", entity);
            try {
                act.startService(intent);
            } catch (Exception e) {}
        }else{
            handleControl(entity);
        }

    }

    //百家云音频
    public void getBaiJiaAudioLink(final CoursewareEntity entity,final DownloadCoursewareEntity indexEntity) {
        // Fetches the audio URL for the item's room id. Failures are only logged and a null parse
        // result is dropped, so the button stays at the WAIT set by getDownloadCoursewareEntitiy.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getBaijiaAudioUrlBatch.action")
                .putParams("roomIds", entity.getCourseOnShowId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("CoursewareLink", "getBaiJiaAudioLink :" + e.toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            if (response != null) {
                                BaiJiaAudioDetailsEntity videoDetailsEntity = BaiJiaAudioDetailsEntity.parseFromJsonObject(response.getJSONObject("resultMessage"), entity.getCourseOnShowId());
                                if (videoDetailsEntity == null) {
                                    return;
                                } else {
                                    // Any code except 1 counts as success. Size and URL are filled
                                    // in and the record is saved and started; its status is still
                                    // null, so startService launches it fresh.
                                    if (videoDetailsEntity.getCode() != 1) {
                                        indexEntity.setSize(videoDetailsEntity.getSize());
                                        indexEntity.setFilePath(videoDetailsEntity.getAudioUrl());
                                        indexEntityUtil.addEntity(indexEntity);
                                        startService(indexEntity);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取video流
    public void getBaiJiaVideoLink(final CoursewareEntity entity, final VodDownLoadMyEntity vodDownLoadMyEntity, final DownloadStateButton btn) {
        // Fetches playback and signal links for the item's room id, then fills in the unsaved
        // record built in onClickVideo.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getBaijiaPlaybackUrlBatch.action")
                .putParams("roomIds", entity.getCourseOnShowId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("CoursewareLink", "getBaiJiaVideoLink :" + e.toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            if (response != null) {
                                BaiJiaVideoDetailsEntity videoDetailsEntity = BaiJiaVideoDetailsEntity.parseFromJsonObject(response.getJSONObject("resultMessage"), entity.getCourseOnShowId());
                                if (videoDetailsEntity == null) {
                                    commToast("此课程暂时无法下载");
                                } else {
                                    if (videoDetailsEntity.getCode() != 1) {
                                        // The total length is the sum of the two sizes. Example:
                                        // video "700" and signal "20" give 720.
                                        vodDownLoadMyEntity.setNLength(Long.parseLong(videoDetailsEntity.getVideoSize()) + Long.parseLong(videoDetailsEntity.getSignalSize()));
                                        vodDownLoadMyEntity.setVideoLDownloadLink(videoDetailsEntity.getVideoLink());
                                        vodDownLoadMyEntity.setSignalDownloadlink(videoDetailsEntity.getSignalLink());
                                        vodDownLoadMyEntity.setCourseId(entity.getCourseOnShowId());
                                        // The video size is kept separately so that setVideoView
                                        // can add it back once the video part is finished.
                                        vodDownLoadMyEntity.setVideoSizes(Long.parseLong(videoDetailsEntity.getVideoSize()));
                                        vodDownLoadMyEntity.setNStatus(0);
                                        vodDownLoadMyEntity.setWhetherVideoDownload(false);
                                        vodDownLoadMyEntity.setCoursePackageName(entity.getPackageName());
                                        vodDownLoadMyEntity.setDownLoadUrl(entity.getFilePath());
                                        vodDownLoadMyEntity.setTeacherName(entity.getFileName());
                                        vodDownLoadMyEntity.setCourseTime(entity.getCourseTime());
                                        vodDownLoadMyEntity.setReadTime(entity.getBundleName());
                                        // With the button at INITIAL, as bindView leaves it when
                                        // no record exists, this moves it to WAIT and starts the
                                        // service.
                                        downloadController(entity, vodDownLoadMyEntity, btn);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取精华视频的下载链接
     */
    public void getBaiJiaVideoLinkForMakeUp(final CoursewareEntity entity, final VodDownLoadMyEntity vodDownLoadMyEntity, final DownloadStateButton btn) {
        // Works like getBaiJiaVideoLink but for make-up videos. The room id is playWebcastId, the
        // make-up flag is copied, and a code of 1 shows a toast instead of doing nothing.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/live/getBaijiaPlaybackUrlBatch.action")
                .putParams("roomIds", entity.getPlayWebcastId())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("CoursewareLink", "getBaiJiaVideoLink :" + e.toString());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            if (response != null) {
                                BaiJiaVideoDetailsEntity videoDetailsEntity = BaiJiaVideoDetailsEntity.parseFromJsonObject(response.getJSONObject("resultMessage"), entity.getPlayWebcastId());
                                if (videoDetailsEntity == null) {
                                    commToast("此课程暂时无法下载");
                                } else {
                                    if (videoDetailsEntity.getCode() != 1) {
                                        vodDownLoadMyEntity.setNLength(Long.parseLong(videoDetailsEntity.getVideoSize()) + Long.parseLong(videoDetailsEntity.getSignalSize()));
                                        vodDownLoadMyEntity.setVideoLDownloadLink(videoDetailsEntity.getVideoLink());
                                        vodDownLoadMyEntity.setSignalDownloadlink(videoDetailsEntity.getSignalLink());
                                        vodDownLoadMyEntity.setCourseId(entity.getCourseOnShowId());
                                        vodDownLoadMyEntity.setVideoSizes(Long.parseLong(videoDetailsEntity.getVideoSize()));
                                        vodDownLoadMyEntity.setNStatus(0);
                                        vodDownLoadMyEntity.setWhetherVideoDownload(false);
                                        vodDownLoadMyEntity.setIsMakeUp(entity.isMakeUp());
                                        vodDownLoadMyEntity.setCoursePackageName(entity.getPackageName());
                                        vodDownLoadMyEntity.setDownLoadUrl(entity.getFilePath());
                                        downloadController(entity, vodDownLoadMyEntity, btn);
                                    } else {
                                        commToast("此课程暂时无法下载");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Builds the first record for a courseware or audio item, saves it, marks the button WAIT and
     * starts the download. Relative file paths get the static host prefixed.
     */
    public void getDownloadCoursewareEntitiy(CoursewareEntity entity, DownloadStateButton btn) {
        DownloadCoursewareEntity downEntity = new DownloadCoursewareEntity();
        if (entity.getType().equals("courseware")) {
            downEntity.setFileName(entity.getFileName());
            downEntity.setFilePath("http://static.courseware.example" + entity.getFilePath());
            downEntity.setBundleId(entity.getBundleId());
            downEntity.setBundleName(entity.getBundleName());
            downEntity.setCourseType("courseware");
        } else if (entity.getType().equals("audio")) {
            // For this provider the URL must be fetched first. The record is not saved here;
            // getBaiJiaAudioLink saves and starts it once the link arrives.
            if (entity.getLiveProvider().equals("baijia")) {
                downEntity.setFileName(entity.getFileName());
                downEntity.setBundleId(entity.getBundleId());
                downEntity.setBundleName(entity.getBundleName());
                downEntity.setCourseType("audio");
                btn.setStatus(Status.WAIT);
                getBaiJiaAudioLink(entity, downEntity);
                return;
            } else {
                downEntity.setFileName(entity.getFileName());
                downEntity.setFilePath("http://static.courseware.example" + entity.getFilePath());
                downEntity.setBundleId(entity.getBundleId());
                downEntity.setBundleName(entity.getBundleName());
                downEntity.setCourseType("audio");
            }
        }
        // Saved before starting so that later taps and redraws find it. Its status is still null,
        // so startService launches it fresh.
        indexEntityUtil.addEntity(downEntity);
        btn.setStatus(Status.WAIT);
        startService(downEntity);
    }


    // 状态：1 等待，2 停止，3 下载中，5 出错
    private void handleControl(DownloadCoursewareEntity entity){
        // Toggles a stored record. Waiting or running stops and becomes 2; stopped or failed
        // restarts and becomes 3; other codes, 4 included, do nothing. Only the stop path saves
        // the new status, inside stopIndexDownload.
        if(entity !=null){
            switch (entity.getStatus()){
                case 1:
                    stopIndexDownload(entity);
                    entity.setStatus(2);
                    break;
                case 2:
                    startIndexDownload(entity);
                    entity.setStatus(3);
                    break;
                case 3:
                    stopIndexDownload(entity);
                    entity.setStatus(2);
                    break;
                case 5:
                    startIndexDownload(entity);
                    entity.setStatus(3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The "stop" extra is sent with the record to DownloadCoursewareService, and status 2 is saved
     * so that rows redraw as stopped.
     */
    private void stopIndexDownload(DownloadCoursewareEntity entity) {
        if (entity != null) {
            Intent intent = new Intent();
            intent.setClass(act, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity", entity);
            intent.putExtra("stop", true);
            act.startService(intent);
            entity.setStatus(2);
            getDaoUtil().updateEntity(entity);
        }
    }

    private DownloadCoursewareDaoUtil getDaoUtil() {
        if (indexEntityUtil == null)
            indexEntityUtil = new DownloadCoursewareDaoUtil(act);
        return indexEntityUtil;
    }

    /**
     * Sends the same Intent that startService uses for a fresh download, without the stop extra.
     */
    private void startIndexDownload(DownloadCoursewareEntity entity) {
        if (entity != null) {
            Intent intent = new Intent();
            intent.setClass(act, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity", entity);
            act.startService(intent);
        }
    }

    /**
     * 当下载完成后，点击item 打开文件
     */
    private void openFile(DownloadCoursewareEntity entity) {
        // Does nothing when there is no record or no saved file location.
        if(entity == null){

        }else if(entity.getDir() == null || entity.getDir().length() < 1){

        }else {
            // Marks the file as opened and saves that the first time only, so later opens skip the
            // write.
            if(entity.getHasOpen() == null || !entity.getHasOpen()){
                entity.setHasOpen(true);
                indexEntityUtil.updateEntity(entity);
            }
            // Utils builds the viewing Intent from the saved path. If no app can take it,
            // startActivity throws and a toast is shown.
            Intent intent = Utils.getOpenFileIntent(entity.getDir());
            if(intent != null){
                try {
                    act.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    commToast("无对应可用应用");
                }
            }
        }
    }

    //开启下载
    private void startVideoDownload(VodDownLoadMyEntity entity) {
        // Chooses the service by provider in the same way as stopVideoDownload. Start failures are
        // only printed.
        try {
            Intent intent = new Intent();
            if (entity.getLiveProvider().equals("baijia")) {
                intent.setClass(act, DownloadBaiJiaVideoService.class);
            } else {
                intent.setClass(act, VideoDownloadService.class);
            }
            intent.putExtra("VodDownLoadMyEntity", entity);
            act.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the record with downStatus set to stop, then saves the record as it currently stands.
     */
    private void stopVideoDownload(VodDownLoadMyEntity entity) {
        Intent intent = new Intent();
        if (entity.getLiveProvider().equals("baijia")) {
            intent.setClass(act, DownloadBaiJiaVideoService.class);
        } else {
            intent.setClass(act, VideoDownloadService.class);
        }
        intent.putExtra("VodDownLoadMyEntity", entity);
        intent.putExtra("downStatus", "stop");
        act.startService(intent);
        vodEntityUtil.updateEntity(entity);
    }

    /**
     * Required by VideoDownloadLinstener; this adapter takes no action when such a download
     * finishes.
     */
    @Override
    public void downloadFinish(DownloadCoursewareEntity entity) {

    }

    /**
     * Row view holder filled by ButterKnife. Its five fields are set by the generated binding, and
     * getView keeps the holder in the row's tag.
     */
    static class ViewHolder{
        @BindView(R.id.item_view_courseware_type_layout)
        RelativeLayout coursewareType;
        @BindView(R.id.item_view_courseware_type_text)
        TextView txTypeName;
        @BindView(R.id.item_view_courseware_downloadbtn)
        DownloadStateButton coursewareBtn;
        @BindView(R.id.item_view_courseware_name)
        TextView coursewareNames;
        @BindView(R.id.item_view_courseware_layout)
        RelativeLayout coursewareLayout;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
