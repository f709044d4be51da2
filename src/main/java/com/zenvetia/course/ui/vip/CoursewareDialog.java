/*
 * Shows a course's items in a full-width dialog pinned to the bottom of the screen: PDF
 * attachments, an optional make-up PDF, and audio and video replay entries with an optional
 * make-up video. onCreate binds the views and calls getAttachmentList, which uses the attachments
 * already on the course or first fetches them with a POST, after which getDatas builds the list
 * and its adapter. While the list is built, the download helper gets a record for each PDF, and in
 * some cases for the audio item, when it has none yet. Between onStart and onStop a Timer passes
 * the latest course id and progress to the adapter every two seconds on the UI thread; the
 * observer copies both values from the shared observable.
 */
package com.zenvetia.course.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.dao.AttachmentEntity;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.entity.CoursewareEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.course.R;
import com.zenvetia.course.service.SimpleObservable;
import com.zenvetia.course.util.AttachmentEntityForScheduleUtil;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的介绍: 课件对话框
 */


public class CoursewareDialog extends Dialog implements View.OnClickListener{
    @BindView(R.id.view_courseware_canel)
    ImageView txCanel;
    @BindView(R.id.view_courseware_listview)
    ListView nsList;
    /**
     * The course being listed; getAttachmentList may replace its attachments with fetched ones,
     * and every item builder reads from it.
     */
    private CourseEntity entity;

    private List<CoursewareEntity> coursewareEntityList;

    /**
     * Course id last reported by the observable; null until the first update, then sent with
     * videoFinish to the adapter on each timer tick.
     */
    private String courseId;

    private CoursewareDialogAdapter dialogAdapter;
    private DownloadCoursewareDaoUtil indexEntityUtil;
    /**
     * Progress value last reported by the observable, 0 until the first update.
     */
    private long videoFinish;

    /**
     * Activity used to build the adapter and to post timer work back to the UI thread.
     */
    private Activity act;
    private SimpleObservable simpleObservable;
    private MyTimerTask task;
    private Timer timer;
    private String packageName;
    /**
     * A single final instance, so onStop removes exactly the observer that onCreate and onStart
     * added.
     */
    private final myCoursewareObserver coursewareObserver = new myCoursewareObserver();


    /**
     * Sets none of act, entity, packageName or indexEntityUtil; onCreate dereferences entity in
     * getAttachmentList, so showing the dialog needs the four-argument constructor.
     */
    public CoursewareDialog(Context context) {
        super(context);
    }

    /**
     * theme is the dialog style resource; packageName is copied onto both video items.
     */
    public CoursewareDialog(Activity context, int theme, CourseEntity entity,String packageName) {
        super(context, theme);
        this.act = context;
        this.entity = entity;
        this.packageName = packageName;
        indexEntityUtil = new DownloadCoursewareDaoUtil(act);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_courseware_dialog);
        Window dialogWindow = getWindow();
        // The attributes are read, changed and set back so the width change takes effect; bottom
        // gravity with MATCH_PARENT width gives a full-width sheet at the screen bottom.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);

        simpleObservable = SimpleObservable.getSimpleObservable();
        // Registers on the shared singleton observable. The observer is removed in onStop and
        // added again in onStart.
        simpleObservable.addObserver(coursewareObserver);
        // Views must be bound before getAttachmentList, because getDatas may run right away and
        // touches txCanel and nsList.
        initView();
        getAttachmentList(entity);
    }

    public long getVideoFinish() {
        return videoFinish;
    }

    /**
     * Both branches return the same value: null until the observer's first update, then the last
     * reported course id.
     */
    public String getCourseId() {
        if (courseId == null) {
            return null;
        } else {
            return courseId;
        }
    }

    public void initView(){
        ButterKnife.bind(this);
    }


    /**
     * Rebuilds the items from entity and sets a new adapter; with a null course no adapter is set
     * and the list stays empty.
     */
    public void getDatas() {
        coursewareEntityList = getCoursewareList();
        // The close listener is attached here, so the close icon responds only after getDatas has
        // run.
        txCanel.setOnClickListener(this);
        if(coursewareEntityList != null) {
            dialogAdapter = new CoursewareDialogAdapter(act, coursewareEntityList, entity);
            nsList.setAdapter(dialogAdapter);
        }
    }

    /**
     * Returns null only for a null course, otherwise a list that is empty when there are no
     * attachments and the replay condition fails. Order is PDFs, then make-up PDF, audio, video
     * and make-up video; for example two attachments, live status 3, a play webcast id and a
     * make-up webcast id give six items.
     */
    private List<CoursewareEntity> getCoursewareList() {
        List<CoursewareEntity> coursewareEntities = null;
        if (entity == null) {
            return coursewareEntities;
        }
        List<AttachmentEntity> entities = entity.getAttachments();
        coursewareEntities = new ArrayList<>();


        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                // Inside the loop this local entity is the new item and hides the course field;
                // after the loop, entity is the course again.
                CoursewareEntity entity = new CoursewareEntity();
                entity.setFileName(entities.get(i).getCoursePdfName());
                // The path is a fixed host prefix plus the relative PDF URL, with a null URL
                // leaving only the prefix; the same string is the download lookup key below.
                entity.setFilePath("http://static.lessons.example" + (entities.get(i).getCoursePdfUrL() == null ? "" : entities.get(i).getCoursePdfUrL()));
                // A null PDF id becomes 0.
                entity.setBundleId(entities.get(i).getCoursePdfId() == null ? 0 : entities.get(i).getCoursePdfId());
                // Takes the file name up to its first dot, so "unit1.pdf" becomes "unit1". A name
                // without a dot is kept whole, and a null name gives "".
                entity.setBundleName(CourseUtils.getBundleName(entities.get(i).getCoursePdfName()));
                entity.setType("courseware");
                coursewareEntities.add(entity);

                // A record is added only when the lookup by this path returns null, so a path
                // already found is not stored again.
                DownloadCoursewareEntity downloadCoursewareEntity = indexEntityUtil.getEntity("http://static.lessons.example" + (entities.get(i).getCoursePdfUrL() == null ? "" : entities.get(i).getCoursePdfUrL()));
                if(downloadCoursewareEntity == null) {
                    DownloadCoursewareEntity indexEntity = new DownloadCoursewareEntity();
                    // The record gets "" for a null name, while the list item above keeps null.
                    indexEntity.setFileName(entities.get(i).getCoursePdfName() == null ? "" : entities.get(i).getCoursePdfName());
                    indexEntity.setFilePath("http://static.lessons.example" + (entities.get(i).getCoursePdfUrL() == null ? "" : entities.get(i).getCoursePdfUrL()));
                    indexEntity.setBundleId(entities.get(i).getCoursePdfId() == null ? 0 : entities.get(i).getCoursePdfId());
                    indexEntity.setBundleName(CourseUtils.getBundleName(entities.get(i).getCoursePdfName()));
                    indexEntity.setCourseType("courseware");
                    indexEntityUtil.addEntity(indexEntity);
                }
            }
        }
        // Replay items are added only when a play webcast id is present and the live status is 3
        // or 4; any other status, such as 1, shows only the PDFs.
        if (!TextUtils.isEmpty(entity.getPlayWebcastId()) && (entity.getCourseLiveStatus() == 3 || entity.getCourseLiveStatus() == 4)) {
            if(!TextUtils.isEmpty(entity.getPlayWebcastIdForMakeUp())){
                // 有补课视频，增加显示一个课件
                coursewareEntities.add(getMakeUpAttachment());
            }
            coursewareEntities.add(getAudioEntity());
            coursewareEntities.add(getVideoEntity());
            if(!TextUtils.isEmpty(entity.getPlayWebcastIdForMakeUp())){
                // 有补课视频，增加显示一个补课录像
                coursewareEntities.add(getMakeUpVideoEntity());
            }
        }
        return coursewareEntities;
    }

    public CoursewareEntity getAudioEntity() {
        CoursewareEntity coursewareEntity =  new CoursewareEntity();
        coursewareEntity.setFileName(entity.getCourseName());
        coursewareEntity.setFilePath(entity.getAudioURL());
        coursewareEntity.setBundleName(entity.getCourseName());
        coursewareEntity.setBundleId(entity.getCourseId());
        coursewareEntity.setReplayState(entity.getReplayState());
        coursewareEntity.setType("audio");
        coursewareEntity.setLiveProvider(entity.getLiveProvider());
        coursewareEntity.setCourseOnShowId(entity.getCourseOnShowId());
        // A record is stored only when none exists for this course id and the provider is set and
        // is not "baijia"; a null provider or "baijia" adds nothing. Unlike the PDFs, this lookup
        // is by id, not by path.
        if (indexEntityUtil.getDownloadEntity(entity.getCourseId()) == null && entity.getLiveProvider() != null && !entity.getLiveProvider().equals("baijia")) {
            DownloadCoursewareEntity indexEntity = new DownloadCoursewareEntity();
            indexEntity.setBundleName(entity.getCourseName());
            indexEntity.setFilePath(entity.getAudioURL());
            indexEntity.setFileName(entity.getCourseName());
            indexEntity.setBundleId(entity.getCourseId());
            indexEntity.setCourseType("audio");
            indexEntityUtil.addEntity(indexEntity);
        }

        return coursewareEntity;
    }
    /**
     * 获取课件路径
     * @param entity
     */
    public void getAttachmentList(final CourseEntity entity) {
        // Attachments already on the course are used without a request. Otherwise the course id is
        // posted as teachUnitId, and on a network error or a missing or malformed attachmentList
        // the list is still built from the course as it stands, so replay items can appear without
        // PDFs.
        if (entity.getAttachments() != null && entity.getAttachments().size() > 0) {
            getDatas();
            return;
        }
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson/getAttachmentList")
                .putParams("teachUnitId",entity.getCourseId())
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("courseware","getAttachmentList :" + e.toString());
                getDatas();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // With a null response, getDatas is not reached and no adapter is set.
                if (response != null) {
                    try {
                        // The fetched attachments replace the course's list before getDatas reads
                        // it.
                        entity.setAttachments(AttachmentEntityForScheduleUtil.getAttachments(response.getJSONArray("attachmentList")));
                        getDatas();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDatas();
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer runs only while the dialog is started.
        startTimer();
        simpleObservable.addObserver(coursewareObserver);
        Log.d("dialog","onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer and the observer are both paused here and restored in onStart, so while the
        // dialog is stopped updates are neither stored nor forwarded.
        stopTimer();
        simpleObservable.deleteObserver(coursewareObserver);
        Log.d("dialog","onStop");
    }

    /**
     * 任务
     */
    private class MyTimerTask extends TimerTask {

        /**
         * Runs on the Timer's own thread and only posts work, so the adapter is touched on the UI
         * thread; nothing happens while dialogAdapter is still null, for example before the
         * attachment request returns.
         */
        @Override
        public void run() {
            //run方法运行在子线程中
            if (act != null) {
                //需要在主线程中才能刷新UI，使用handler或者runOnUiThread
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(dialogAdapter != null) {
                            dialogAdapter.setDate(videoFinish, courseId);
                        }

                    }
                });
            }

        }
    }

    /**
     * 启动定时器
     */
    private void startTimer(){
        // A new Timer and task are made on each start, because a cancelled Timer throws
        // IllegalStateException when scheduled again and a TimerTask can be scheduled only once.
        timer = new Timer();
        task = new MyTimerTask();
        timer.schedule(task, 1000,2000);           //延时1s，每隔2000ms执行一次run方法

    }

    /**
     * 停止定时器
     */
    private void stopTimer(){
        // cancel drops all future runs; the field keeps the cancelled Timer until the next
        // startTimer replaces it.
        if(timer != null){
            timer.cancel();
        }
    }

    /**
     * Main replay item: the course id becomes a string by concatenation, the file path is empty
     * and makeUp is false, which sets it apart from the make-up video.
     */
    public CoursewareEntity getVideoEntity(){
        CoursewareEntity coursewareEntity = new CoursewareEntity();
        coursewareEntity.setLiveProvider(entity.getLiveProvider());
        coursewareEntity.setPlayWebcastId(entity.getPlayWebcastId());
        coursewareEntity.setCourseId(entity.getCourseId()+"");
        coursewareEntity.setCourseName(entity.getCourseName());
        coursewareEntity.setPackageName(packageName);
        coursewareEntity.setTeacherUnitId(entity.getCourseOnShowId());
        coursewareEntity.setType("video");
        coursewareEntity.setIsTraining(entity.getIsTraining());
        coursewareEntity.setCourseOnShowId(entity.getCourseOnShowId());
        coursewareEntity.setReplayState(entity.getReplayState());
        coursewareEntity.setFilePath("");
        coursewareEntity.setMakeUp(false);
        return coursewareEntity;
    }

    /**
     * Precondition: getPdfUrlForMakeUp() must return an object, since it is dereferenced with no
     * check. The provider falls back to the course provider when the make-up one is empty, and the
     * name gets the 【精华版】 suffix.
     */
    public CoursewareEntity getMakeUpVideoEntity(){
        CoursewareEntity coursewareEntity = new CoursewareEntity();
        if(TextUtils.isEmpty(entity.getLiveProviderMakeUp())){
            coursewareEntity.setLiveProvider(entity.getLiveProvider());
        } else {
            coursewareEntity.setLiveProvider(entity.getLiveProviderMakeUp());
        }

        coursewareEntity.setPlayWebcastId(entity.getPlayWebcastIdForMakeUp());
        coursewareEntity.setCourseId(entity.getCourseId()+"");
        coursewareEntity.setCourseName(entity.getCourseName() + "【精华版】");
        coursewareEntity.setPackageName(packageName);
        coursewareEntity.setTeacherUnitId(entity.getCourseOnShowId());
        coursewareEntity.setType("video");
        coursewareEntity.setIsTraining(entity.getIsTraining());
        coursewareEntity.setCourseOnShowId(entity.getCourseOnShowId());
        coursewareEntity.setReplayState(entity.getReplayState());
        coursewareEntity.setFilePath("http://static.lessons.example" + (TextUtils.isEmpty(entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()) ? "" : entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()));
        // On this item fileName holds the teacher name and bundleName holds a read time rather
        // than file data.
        coursewareEntity.setFileName(entity.getCourseTeacherName());
        // The read time comes from the course when set, else from the make-up PDF object, turned
        // into a string by concatenation.
        if(entity.getPdfReadTimeForMakeUp() == null){
            coursewareEntity.setBundleName(""+entity.getPdfUrlForMakeUp().getPdfReadTimeForMakeUp());
        } else {
            coursewareEntity.setBundleName(entity.getPdfReadTimeForMakeUp());
        }

        coursewareEntity.setMakeUp(true);
        coursewareEntity.setCourseTime(entity.getAttendClassDate());
        return coursewareEntity;
    }

    /**
     * Same precondition on getPdfUrlForMakeUp(). The extension is dropped only when the dot is
     * past index 1: "notes.pdf" (dot at 5) gives "notes" plus the suffix, "a.pdf" (dot at 1) keeps
     * "a.pdf" plus the suffix, and an empty name gives "".
     */
    public CoursewareEntity getMakeUpAttachment(){
        CoursewareEntity coursewareEntity = new CoursewareEntity();
        String bundleName = "";
        if(!TextUtils.isEmpty(entity.getPdfUrlForMakeUp().getPdfNameForMakeUp())) {
            int index = entity.getPdfUrlForMakeUp().getPdfNameForMakeUp().indexOf(".");
            if(index > 1){
                bundleName = entity.getPdfUrlForMakeUp().getPdfNameForMakeUp().substring(0, index) + "【精华版】";
            } else {
                bundleName = entity.getPdfUrlForMakeUp().getPdfNameForMakeUp() + "【精华版】";
            }

        }
        coursewareEntity.setFileName(entity.getPdfUrlForMakeUp().getPdfNameForMakeUp());
        coursewareEntity.setFilePath("http://static.lessons.example" + (TextUtils.isEmpty(entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()) ? "" : entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()));
        // An empty id gives 0; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        coursewareEntity.setBundleId(TextUtils.isEmpty(entity.getPdfUrlForMakeUp().getPdfIdForMakeUp()) ? 0 : Integer.parseInt(entity.getPdfUrlForMakeUp().getPdfIdForMakeUp()));
        coursewareEntity.setBundleName(bundleName);
        coursewareEntity.setType("courseware");
        coursewareEntity.setMakeUp(true);

        // As with the other PDFs, a record is added only when none is found for this path, and it
        // is flagged as make-up.
        DownloadCoursewareEntity downloadCoursewareEntity = indexEntityUtil.getEntity("http://static.lessons.example" + (TextUtils.isEmpty(entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()) ? "" : entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()));
        if(downloadCoursewareEntity == null) {
            DownloadCoursewareEntity indexEntity = new DownloadCoursewareEntity();
            indexEntity.setFileName(entity.getPdfUrlForMakeUp().getPdfNameForMakeUp());
            indexEntity.setFilePath("http://static.lessons.example" + (TextUtils.isEmpty(entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()) ? "" : entity.getPdfUrlForMakeUp().getPdfUrlForMakeUp()));
            indexEntity.setBundleId(TextUtils.isEmpty(entity.getPdfUrlForMakeUp().getPdfIdForMakeUp()) ? 0 : Integer.parseInt(entity.getPdfUrlForMakeUp().getPdfIdForMakeUp()));
            indexEntity.setBundleName(bundleName);
            indexEntity.setCourseType("courseware");
            indexEntity.setIsMakeUp(true);
            indexEntityUtil.addEntity(indexEntity);
        }
        return coursewareEntity;
    }

    /**
     * Only the close icon uses this listener; cancel() also fires any cancel listener before it
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.view_courseware_canel:
                setCanel();
                break;
        }
    }

    //取消事件
    private void setCanel() {
        cancel();
    }

    class myCoursewareObserver implements Observer {

        /**
         * Runs on whichever thread notifies the observable and only stores the values for the
         * timer to forward; arg is ignored and o must be a SimpleObservable.
         */
        @Override
        public void update(Observable o, Object arg) {

            SimpleObservable simpleObservable = (SimpleObservable) o;
            courseId = simpleObservable.getCourse();
            videoFinish = simpleObservable.getPercent();

        }
    }
}
