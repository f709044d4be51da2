/*
 * Drives the downloading list as the BroadcastReceiver, the click listener for the fragment's two
 * buttons and the adapter's check-state listener. Data is reloaded from DownloadIndexDaoUtil on a
 * single background thread: once at start, every second by a Timer, and on each broadcast. Each
 * result is copied into entityList on the main thread before the adapter is created or refreshed.
 * deleteSet holds the checked entries and is shared by reference with the adapter. Deleting stops
 * each selected download, removes its file and database row, then clears the selection; stopTimer
 * ends all loading at teardown.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadingPresenter extends BroadcastReceiver implements DownloadingAdapter.OnCheckStateChangeListner, View.OnClickListener {

    private List<DownloadIndexEntity> entityList = new ArrayList<>();
    /**
     * Checked entries; handed to the adapter through setDeleteSet, so both sides work on the same
     * set.
     */
    private Set<DownloadIndexEntity> deleteSet = new HashSet<>();
    private DownloadingAdapter adapter;
    /**
     * True after select-all; any single uncheck or a clear resets it.
     */
    private boolean isSelectAll = false;
    private DownloadingFragment fragment;
    private DownloadIndexDaoUtil util;
    private ExecutorService pool;
    Timer timer ;
    private Activity act;

    public DownloadingPresenter(DownloadingFragment fragment){
        this.fragment = fragment;
        // Built in onCreateView, when the fragment is already attached to its activity.
        act = fragment.getActivity();
        util = new DownloadIndexDaoUtil(act);
        // One worker thread runs loads one at a time, in the order they were asked for.
        pool = Executors.newFixedThreadPool(1);
        initData();
        startTimer();
    }

    private void initData(){
        // After stopTimer has shut the pool down, a late timer tick or broadcast returns here
        // instead of having submit throw RejectedExecutionException.
        if (pool.isShutdown()){
            return;
        }
        pool.submit(new Runnable() {
            @Override
            public void run() {
                // The same list instance is given to the adapter, so its contents are replaced in
                // place, on the main thread.
                final List<DownloadIndexEntity> list = new ArrayList<>(util.getUnDoneList());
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

    /**
     * The first load creates and attaches the adapter; later loads only push the new list and the
     * current selection.
     */
    private void handleList(List<DownloadIndexEntity> entityList){
        if(adapter == null){
            adapter = new DownloadingAdapter(fragment);
            adapter.setEntityList(entityList);
            adapter.setOnCheckStateChangeListner(this);
            // The fragment's listSize receives the selection count, e.g. 0 on the first load.
            fragment.setListSize(deleteSet.size());
            adapter.setDeleteSet(deleteSet);
            fragment.setAdapter(adapter);
        }else{
            fragment.setListSize(deleteSet.size());
            adapter.setDeleteSet(deleteSet);
            fragment.refreshAdapter(adapter,entityList);
        }
    }

    public void vanishCheck(){
        if (adapter != null){
            adapter.setShowCheckBox(false);
        }
        fragment.vanishControl();
    }

    public void showCheck(){
        if (adapter != null){
            adapter.setShowCheckBox(true);
        }
        fragment.showControl();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        initData();
    }

    public void stopBroadCastReceiver(){
        if (act != null){
            try {
                // unregisterReceiver throws IllegalArgumentException if this receiver is not
                // registered; that case is ignored.
                act.unregisterReceiver(this);
            }catch (Exception e){
            }
        }
    }

    private void startTimer(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                initData();
            }
        },1000,1000);
    }
    public void stopTimer(){
        if (timer != null)
            timer.cancel();
        pool.shutdown();
    }

    @Override
    public void onAddItem(DownloadIndexEntity entity) {
        if (entity != null){
            deleteSet.add(entity);
            fragment.setListSize(deleteSet.size());
            fragment.setDeleteCount(deleteSet.size());
        }
    }

    @Override
    public void onDeleteItem(DownloadIndexEntity entity) {
        if(entity == null){
            fragment.setDeleteCount(0);
            return;
        }
        // Only an entry in the set is removed; clearing isSelectAll makes checkSelectState restore
        // the select-all label and reset the delete label.
        if (deleteSet.size() >= 1 && deleteSet.contains(entity)){
            deleteSet.remove(entity);
            fragment.setDeleteCount(deleteSet.size());
            fragment.setListSize(deleteSet.size());
            isSelectAll = false;
            checkSelectState();
        }else{
            fragment.setDeleteCount(0);
        }
    }

    private void selectAll(){
        if (entityList != null){
            for (DownloadIndexEntity child:entityList) {
                deleteSet.add(child);
            }
            isSelectAll = true;
            // setListSize must come before checkSelectState so showDeleteAll reads the new count,
            // e.g. 4 after selecting four loaded entries.
            fragment.setListSize(deleteSet.size());
            checkSelectState();

            if (adapter != null){
                adapter.setDeleteSet(deleteSet);
            }
        }
    }

    /**
     * Clears the selection only; no files or database rows are removed here.
     */
    private void deleteAll(){
        if (deleteSet != null){
            deleteSet.clear();
        }
        isSelectAll = false;
        fragment.setListSize(deleteSet == null ? 0 : deleteSet.size());
        checkSelectState();
        if (adapter != null){
            adapter.setDeleteSet(deleteSet);
        }
    }

    private void checkSelectState(){
        if (isSelectAll){
            fragment.showDeleteAll();
        }else{
            fragment.showSelectAll();
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.activity_downloading_btn_selectall){
            Log.e("duoduo","onEmojiClick: activity_downloading_btn_selectall");
            // The select-all button toggles between selecting every loaded entry and clearing the
            // selection.
            if (isSelectAll){
                deleteAll();
            }else {
                selectAll();
            }
        }else if (resId == R.id.activity_downloading_btn_delete){
            // Each selected entry is stopped and its file and row removed; the list on screen
            // catches up on the next reload, within about a second.
            if(deleteSet != null && deleteSet.size() >= 1){
                for (DownloadIndexEntity child:deleteSet) {
                    deleteEntity(child);
                }
                deleteAll();
                fragment.setDeleteCount(0);
            }
        }
    }

    /**
     * The service is told to stop first, then the file and the database row are removed.
     */
    private void deleteEntity(DownloadIndexEntity entity){
        stopDownload(entity);
        deleteFile(entity);
        deleteData(entity);
    }

    private DownloadIndexDaoUtil getDaoUtil() {
        if (util == null){
            util = new DownloadIndexDaoUtil(act);
        }
        return util;
    }

    private void deleteData(DownloadIndexEntity entity){
        if (entity != null){
            getDaoUtil().deleteEntity(entity);
        }
    }

    private void deleteFile(DownloadIndexEntity entity){
        if (entity != null && entity.getDir() != null){
            // getDir is used as a single file path; a path that does not exist is skipped.
            File file = new File(entity.getDir());
            if (file.exists()){
                file.delete();
            }
        }
    }

    private void stopDownload(DownloadIndexEntity entity){
        // Sends the entity with a stop flag to DownloadService through startService.
        final Intent intent = new Intent();
        intent.setClass(act, DownloadService.class);
        intent.putExtra("DownloadIndexEntity",entity);
        intent.putExtra("stop",true);
        act.startService(intent);
    }

    /**
     * Does nothing until the first load has created the adapter.
     */
    public void setScrolling(boolean isScrolling){
        if (adapter != null){
            adapter.setScrolling(isScrolling);
        }
    }
}
