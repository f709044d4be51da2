/*
 * Shows the unfinished video downloads and keeps a selection of them for deletion. A single-thread
 * pool runs the database query, and handleList moves the rows to the UI thread, which refills the
 * shared entityList and creates or refreshes the adapter. The query runs again every second from a
 * Timer and on any broadcast this receiver gets, until stopTimer cancels the timer and shuts the
 * pool. Checkbox callbacks from the adapter and the select-all button change deleteSet. The delete
 * button sends a stop request and then a delete request to a download service for each selected
 * entity, then closes the activity.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.service.DownloadBaiJiaVideoService;
import com.zenvetia.course.service.VideoDownloadService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class VideoDownloadingPresenter extends BroadcastReceiver implements VideoDownloadingAdapter.OnCheckStateChangeListner, View.OnClickListener {

    private VideoDownloadingAdapter adapter;
    private VideoDownloadingFragment fragment;
    private VodDownloadEntityDaoUtil util;
    private ExecutorService pool;
    /**
     * Never reassigned: handleList clears and refills this one object on the UI thread, so every
     * holder of the reference sees each reload.
     */
    private List<VodDownLoadMyEntity> entityList = new ArrayList<>();
    /**
     * Selected entities; as a HashSet it ignores an entity already present, judged by the entity's
     * equals and hashCode, so the counts passed to the fragment do not grow on a repeated add.
     */
    private Set<VodDownLoadMyEntity> deleteSet = new HashSet<>();

    /**
     * Set by selectAll and cleared by deleteAll or by unchecking any item; it decides both what
     * the select-all button does next and which label checkSelectState shows.
     */
    private boolean isSelectAll = false;
    Timer timer;
    private Activity act;


    /**
     * The cast throws ClassCastException unless a VideoDownloadingFragment is passed. The pool
     * must exist before initData runs; the first query starts at once, while the timer's first run
     * waits one second.
     */
    public VideoDownloadingPresenter(Fragment fragment) {
        this.fragment = (VideoDownloadingFragment) fragment;
        act = fragment.getActivity();
        util = new VodDownloadEntityDaoUtil(act);
        pool = Executors.newFixedThreadPool(1);

        initData();
        startTimer();
    }

    private void initData() {
        // Once stopTimer has shut the pool, runs from the timer or the receiver skip here. A
        // shutdown between this check and submit raises RejectedExecutionException, which is
        // dropped, so that run is lost.
        if (pool != null && !pool.isShutdown()) {
            try {
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Only the query runs here. handleList refills the presenter's list in place
                        // on the UI thread, where selectAll reads it; the adapter keeps its own copy.
                        handleList(util.getUnDoneList());
                    }
                });
            } catch (RejectedExecutionException e) {
            }
        }
    }

    private void handleList(final List<VodDownLoadMyEntity> entityList) {
        // With no activity nothing is posted, so the list and the adapter keep their last
        // contents.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoDownloadingPresenter.this.entityList.clear();
                    VideoDownloadingPresenter.this.entityList.addAll(entityList);
                    // Only the first result builds the adapter and registers this presenter as its
                    // listener; later results reuse it through refreshAdapter. deleteSet is handed
                    // over again on each pass, so the selection outlives every reload.
                    if (adapter == null) {
                        adapter = new VideoDownloadingAdapter(fragment);
                        adapter.setEntityList(VideoDownloadingPresenter.this.entityList, fragment.getCourseId(), fragment.getVideoFinish());
                        adapter.setOnCheckStateChangeListner(VideoDownloadingPresenter.this);
                        fragment.setListSize(deleteSet.size());
                        adapter.setDeleteSet(deleteSet);
                        fragment.setAdapter(adapter);
                    } else {
                        fragment.setListSize(deleteSet.size());
                        adapter.setDeleteSet(deleteSet);
                        fragment.refreshAdapter(adapter, VideoDownloadingPresenter.this.entityList);
                    }
                }
            });
        }

    }

    public void vanishCheck() {
        if (adapter != null) {
            adapter.setShowCheckBox(false);
        }
        fragment.vanishControl();
    }

    public void showCheck() {
        if (adapter != null) {
            adapter.setShowCheckBox(true);
        }
        fragment.showControl();
    }

    public void stopBroadCastReceiver() {
        if (act != null) {
            try {
                // Any exception, such as the one Android throws for a receiver that is not
                // registered, is ignored, so a second call does nothing.
                act.unregisterReceiver(this);
            } catch (Exception e) {
            }
        }

    }

    /**
     * After this the pool rejects new work, so neither the timer nor a late broadcast can start
     * another query.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (pool != null) {
            pool.shutdown();
        }
    }

    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                initData();
            }
        }, 1000, 1000);
    }

    @Override
    public void onAddItem(VodDownLoadMyEntity entity) {
        if (entity != null) {
            deleteSet.add(entity);
            fragment.setListSize(deleteSet.size());
            fragment.setDeleteCount(deleteSet.size());
        }
    }

    @Override
    public void onDeleteItem(VodDownLoadMyEntity entity) {
        // A null entity, or one not in the set, leaves deleteSet unchanged but still sets the
        // shown delete count to 0.
        if (entity == null) {
            fragment.setDeleteCount(0);
        } else if (deleteSet.size() >= 1 && deleteSet.contains(entity)) {
            deleteSet.remove(entity);
            fragment.setDeleteCount(deleteSet.size());
            fragment.setListSize(deleteSet.size());
            // Any uncheck ends the all-selected state, so the button goes back to offering
            // select-all.
            isSelectAll = false;
            checkSelectState();
        } else {
            fragment.setDeleteCount(0);
        }
    }


    private void selectAll() {
        if (entityList != null) {
            // Adds every loaded row, and rows already chosen are not counted twice. With an empty
            // list the set can stay empty while isSelectAll still becomes true.
            for (VodDownLoadMyEntity entity : entityList) {
                deleteSet.add(entity);
            }

            isSelectAll = true;
            fragment.setListSize(deleteSet.size());
            checkSelectState();
            if (adapter != null) {
                adapter.setDeleteSet(deleteSet);
            }
        }
    }

    /**
     * Only empties the selection; no download is stopped or removed here.
     */
    private void deleteAll() {
        if (deleteSet != null) {
            deleteSet.clear();
        }
        isSelectAll = false;
        fragment.setListSize(deleteSet != null ? deleteSet.size() : 0);
        checkSelectState();
        if (adapter != null) {
            adapter.setDeleteSet(deleteSet);
        }
    }

    private void checkSelectState() {
        if (isSelectAll) {
            fragment.showDeleteAll();
        } else {
            fragment.showSelectAll();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        initData();
    }

    /**
     * The stop request is sent before the delete request for the same entity.
     */
    private void deleteEntity(VodDownLoadMyEntity entity) {
        stopDownload(entity);
        deleteData(entity);
    }

    private VodDownloadEntityDaoUtil getDaoUtil() {
        if (util == null && act != null) {
            util = new VodDownloadEntityDaoUtil(act);
        }
        return util;
    }

    private void deleteData(VodDownLoadMyEntity entity) {
        if (entity != null && act != null) {
            Intent intent = new Intent();
            // A live provider equal to "baijia" routes to DownloadBaiJiaVideoService, any other to
            // VideoDownloadService; the download id goes under "VodDownLoadMyEntity" and the
            // action under "downStatus".
            if (entity.getLiveProvider().equals("baijia")) {
                intent.setClass(act, DownloadBaiJiaVideoService.class);
            } else {
                intent.setClass(act, VideoDownloadService.class);
            }
            intent.putExtra("VodDownLoadMyEntity", entity.getDownLoadId());
            intent.putExtra("downStatus", "delete");
            act.startService(intent);
        }
    }

    private void stopDownload(VodDownLoadMyEntity entity) {
        if (act != null) {
            Intent intent = new Intent();
            if (entity.getLiveProvider().equals("baijia")) {
                intent.setClass(act, DownloadBaiJiaVideoService.class);
            } else {
                intent.setClass(act, VideoDownloadService.class);
            }
            intent.putExtra("VodDownLoadMyEntity", entity.getDownLoadId());
            intent.putExtra("downStatus", "stop");
            act.startService(intent);
        }
    }


    public void setScrolling(boolean isScrolling) {
        if (adapter != null) {
            adapter.setScrolling(isScrolling);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.activity_downloading_btn_selectall) {
            Log.e("duoduo", "onEmojiClick: activity_downloading_btn_selectall");
            // The same button toggles: with everything selected it clears the selection, otherwise
            // it selects every loaded row.
            if (isSelectAll) {
                deleteAll();


            } else {
                selectAll();
            }

        } else if (i == R.id.activity_downloading_btn_delete) {
            // With nothing selected the button does nothing. Otherwise the activity closes right
            // after the service requests are sent, without waiting for the services to finish.
            if (deleteSet != null && deleteSet.size() >= 1) {
                for (VodDownLoadMyEntity entity : deleteSet) {
                    deleteEntity(entity);
                }
                if (act != null) {
                    act.finish();
                }
            }

        } else if (i == R.id.activity_download_return_image) {
            if (act != null) {
                act.finish();
            }

        }
    }
}
