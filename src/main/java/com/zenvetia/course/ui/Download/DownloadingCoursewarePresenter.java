/*
 * Drives the list of unfinished courseware downloads for DownloadingCoursewareFragment and handles
 * its select-all and delete buttons. Unfinished entities are read from the database on a
 * single-thread pool and handed to the adapter on the main thread. Reloads come from a Timer every
 * second and from each broadcast this receiver gets. Row checkboxes report through onAddItem and
 * onDeleteItem into deleteSet, which is shared with the adapter and drives the fragment's counters
 * and select-all label. stopTimer ends the polling and the pool, and stopBroadCastReceiver ends
 * the broadcast registration.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.service.DownloadCoursewareService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadingCoursewarePresenter extends BroadcastReceiver implements View.OnClickListener, DownloadingCoursewareAdapter.OnCheckStateChangeListner {

    private DownloadingCoursewareFragment fragment;

    private DownloadingCoursewareAdapter adapter;

    private List<DownloadCoursewareEntity> entityList=new ArrayList<>();
    /**
     * Entities chosen for deletion, shared with the adapter by reference; membership depends on
     * the entity's equals and hashCode.
     */
    private Set<DownloadCoursewareEntity> deleteSet=new HashSet<>();

    /**
     * Decides whether the select-all button selects everything or clears the selection, and which
     * label the fragment shows.
     */
    private boolean isSelectAll=false;

    Timer timer;

    private Activity act;

    private DownloadCoursewareDaoUtil util;

    /**
     * A single thread, so reloads run one at a time in the order they were submitted.
     */
    private ExecutorService pool;

    public DownloadingCoursewarePresenter(DownloadingCoursewareFragment fragment) {

        this.fragment = fragment;

        act=fragment.getActivity();

        util=new DownloadCoursewareDaoUtil(act);

        pool = Executors.newFixedThreadPool(1);

        initData();

        startTimer();
    }

    private void initData() {
        // Skipped once stopTimer has shut the pool down, so later timer ticks or broadcasts do not
        // reload.
        if(pool!=null && !pool.isShutdown()){
            // The database is read on the pool thread. entityList is cleared and refilled in place
            // on the main thread, where handleList runs, and the adapter holds this same list
            // instance.
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    final List<DownloadCoursewareEntity> list=new ArrayList<>(util.getUnDoneCoursewareList());
                    // act is taken from the fragment once, in the constructor.
                    if(act==null)
                        return;
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            entityList.clear();
                            entityList.addAll(list);
                            handleList(entityList);
                        }
                    });
                }
            });
        }
    }

    /**
     * The first result creates the adapter and gives it the list, the listener and deleteSet;
     * later results only refresh it. setListSize receives the selection count, not the list
     * length.
     */
    private void handleList(List<DownloadCoursewareEntity> entityList) {
        if(adapter==null) {
            adapter = new DownloadingCoursewareAdapter(fragment);
            adapter.setEntityList(entityList);
            adapter.setOnCheckStateChangeListner(this);
            fragment.setListSize(deleteSet.size());
            adapter.setDeleteSet(deleteSet);
            fragment.setAdapter(adapter);
        }else {
            fragment.setListSize(deleteSet.size());
            adapter.setDeleteSet(deleteSet);
            fragment.refreshAdapter(adapter,entityList);
        }
    }

    public void vanishCheck(){
        if(adapter!=null)
            adapter.setShowCheckBox(false);
        fragment.vanishControl();
    }

    public void showCheck(){
        if(adapter!=null)
            adapter.setShowCheckBox(true);
        fragment.showControl();

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast received triggers a reload; the intent's contents are not read.
        initData();
    }

    public void stopBroadCastReceiver(){
        if(act!=null){
            try{
                // Unregistering a receiver that is not registered throws, and that exception is
                // dropped here.
                act.unregisterReceiver(this);
            }catch (Exception e){
            }
        }
    }

    private void startTimer() {
        timer=new Timer();

        // First run after 1 s, then every 1 s; the task runs on the Timer thread and only submits
        // work to the pool.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                initData();
            }
        },1000,1000);
    }

    public void stopTimer(){
        if(timer!=null)
            timer.cancel();
        // shutdown lets a reload already queued finish, and initData then refuses new ones.
        if(pool!=null)
            pool.shutdown();
    }

    @Override
    public void onAddItem(DownloadCoursewareEntity entity) {
        if(entity!=null) {
            deleteSet.add(entity);
            fragment.setListSize(deleteSet.size());
            fragment.setDeleteCount(deleteSet.size());
        }
    }

    @Override
    public void onDeleteItem(DownloadCoursewareEntity entity) {
        // Each early exit only resets the shown delete count to 0 and leaves deleteSet alone; a
        // real removal updates both counts and clears select-all, so the button offers select all
        // again.
        if (entity==null){
            fragment.setDeleteCount(0);
            return;
        }

        if(deleteSet.size()<1){
            fragment.setDeleteCount(0);
            return;
        }

        if(!deleteSet.contains(entity)) {
            fragment.setDeleteCount(0);
            return;
        }

        deleteSet.remove(entity);
        fragment.setDeleteCount(deleteSet.size());
        fragment.setListSize(deleteSet.size());

        isSelectAll=false;
        checkSelectState();


    }

    private void selectAll() {//点击全选
        if(entityList!=null) {
            for (DownloadCoursewareEntity entity : entityList) {
                // The set ends up holding every loaded entity plus any selected ones that are no
                // longer in the list.
                deleteSet.add(entity);
            }

            isSelectAll=true;
            fragment.setListSize(deleteSet.size());

            checkSelectState();

            if(adapter!=null){
                adapter.setDeleteSet(deleteSet);
            }
        }
    }

    private void deleteAll() {//点击取消全选

        if(deleteSet!=null)
            deleteSet.clear();

        isSelectAll=false;
        fragment.setListSize(deleteSet==null?0:deleteSet.size());
        checkSelectState();

        if(adapter!=null){
            adapter.setDeleteSet(deleteSet);
        }
    }

    private void checkSelectState() {
        if(isSelectAll){
            fragment.showDeleteAll();
        }else{
            fragment.showSelectAll();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_downloading_btn_selectall) {
            Log.e("duoduo","onEmojiClick: activity_downloading_btn_selectall");
            if(isSelectAll){
                deleteAll();
            }else{
                selectAll();
            }
        } else if (id == R.id.activity_downloading_btn_delete) {

            // With nothing selected, the delete button does nothing.
            if(deleteSet==null || deleteSet.size()<1) {
                return;
            }

            // deleteSet is cleared after the deletions. The list shown is updated by the next reload
            // from the database.
            for(DownloadCoursewareEntity entity:deleteSet){
                deleteEntity(entity);
            }
            // Clears the selection, resets the select-all state and pushes the empty set to the
            // adapter.
            deleteAll();
            fragment.setDeleteCount(0);
        }
    }

    private void deleteEntity(DownloadCoursewareEntity entity) {
        stopDownload(entity);
        deleteFile(entity);
        deleteData(entity);
    }

    private DownloadCoursewareDaoUtil getDaoUtil() {
        if(util==null && act!=null){
            util = new DownloadCoursewareDaoUtil(act);
        }
        return util;
    }

    //----------------------------------------------删除下载任务 开始----------------------------------------------

    private void deleteData(DownloadCoursewareEntity entity){
        if(entity!=null){
            getDaoUtil().deleteEntity(entity);
        }
    }

    //通过路径删除已经下载的文件
    private void deleteFile(DownloadCoursewareEntity entity) {
        if(entity!=null && entity.getDir()!=null) {
            File file = new File(entity.getDir());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Sends only the stop intent and writes no status; deleteData removes the record right after.
     */
    private void stopDownload(DownloadCoursewareEntity entity) {
        if(act!=null){
            Intent intent=new Intent();
            intent.setClass(act, DownloadCoursewareService.class);
            intent.putExtra("DownloadCoursewareEntity",entity);
            intent.putExtra("stop",true);
            act.startService(intent);
        }
    }

    //----------------------------------------------删除下载任务 结束----------------------------------------------


    public void setScrolling(boolean isScrolling) {
        // Before the first load creates the adapter, the flag is not passed on.
        if(adapter!=null) {
            adapter.setScrolling(isScrolling);
        }
    }
}
