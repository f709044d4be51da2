/*
 * Drives the finished-downloads page. It loads completed entities from a VodDownloadEntityDaoUtil,
 * builds or refreshes a VideoDownloadDoneAdapter and tells the fragment which view to show. It
 * handles the select-all and delete buttons, pull-to-refresh, and the adapter's check and delete
 * callbacks. The selection lives in deleteSet, which is handed to the adapter by reference, so
 * both see the same changes until vanishEdit replaces it with a new set. Deleting sends a delete
 * request to the service matching each entity's provider. The list is then reloaded, either at
 * once or by a one-shot timer.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.service.DownloadBaiJiaVideoService;
import com.zenvetia.course.service.VideoDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class VideoDownloadDoneResourcePresenter implements View.OnClickListener,
        VideoDownloadDoneAdapter.OnCheckStateChangeListner, VideoDownloadDoneAdapter.OnDeleteFileListner,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private VideoDownloadDoneResourceFragment fragment;
    /**
     * Reused across reloads: initData clears and refills it in place, and this same instance is
     * passed to the adapter and read by selectAll.
     */
    private List<VodDownLoadMyEntity> entityList = new ArrayList<>();
    private VideoDownloadDoneAdapter adapter;
    private VodDownloadEntityDaoUtil util;
    /**
     * Entities chosen for deletion. Because it is a HashSet, adding an equal entity twice counts
     * once.
     */
    private Set<VodDownLoadMyEntity> deleteSet = new HashSet<>();
    private boolean isEditing = false;
    private boolean isSelectAll = false;
    private Activity act;
    /**
     * Non-null only after the first multi-select delete; see startTimer.
     */
    Timer timer;

    public VideoDownloadDoneResourcePresenter(VideoDownloadDoneResourceFragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached, since its getContext returns the host activity.
        // Otherwise act stays null and initData does nothing.
        act = (Activity) fragment.getContext();
    }

    public void initData() {
        if (util == null && act != null) {
            // Created lazily on the first load, with the activity as its context, and then kept.
            util = new VodDownloadEntityDaoUtil(act);
        }
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    entityList.clear();
                    // The query and the list update both run on the UI thread, including loads
                    // requested from the timer thread.
                    entityList.addAll(util.getDoneList());
                    if (entityList == null || entityList.size() < 1) {
                        fragment.showEmptyView();
                    } else {
                        // The first non-empty load creates the adapter, wires this presenter as
                        // its listener and installs it, and later loads only pass in the new list.
                        // An empty load keeps any existing adapter and shows the empty view.
                        if (adapter == null) {
                            adapter = new VideoDownloadDoneAdapter(fragment);
                            adapter.setOnCheckStateChangeListner(VideoDownloadDoneResourcePresenter.this);
                            adapter.setOnDeleteFileListner(VideoDownloadDoneResourcePresenter.this);
                            adapter.setList(entityList);
                            fragment.setAdapter(adapter);
                        } else {
                            fragment.refreshAdapter(adapter, entityList);
                        }
                    }
                }
            });
        }
    }

    public void showEdit() {
        isEditing = true;
        if (adapter != null) {
            // Re-sends deleteSet because vanishEdit may have replaced it with a set the adapter
            // has not seen yet.
            adapter.setDeleteSet(deleteSet);
            adapter.showCheckBox();
        }
    }

    public void vanishEdit() {
        isEditing = false;
        isSelectAll = false;
        checkSelectState();
        if (deleteSet != null) {
            // A new set is made rather than clearing the old one. The adapter therefore keeps the
            // old reference until showEdit or selectAll passes the new set.
            deleteSet = new HashSet<>();
        }
        if (adapter != null) {
            adapter.vanishCheckBox();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_video_download_done_btn_select_all) {
            // The select-all button toggles. With everything selected it clears the selection;
            // otherwise it selects every loaded entity.
            if (isSelectAll) {
                deleteAll();
            } else {
                selectAll();
            }
        } else if (id == R.id.fragment_video_download_done_btn_delete) {
            deleteFile();
        }

    }

    public void deleteFile() {
        // With nothing selected, the delete button does nothing.
        if (deleteSet != null && deleteSet.size() >= 1) {
            for (VodDownLoadMyEntity entity : deleteSet) {
                deleteFile(entity);
            }
            fragment.setDeleteCount(0);
            // Leaving edit mode goes through the fragment so the host's right button is reset.
            // That step also replaces deleteSet, so it has to come after the loop.
            fragment.vanishEdit();
            startTimer();
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void startTimer() {
        stopTimer();
        timer = new Timer();
        // The task fires after one second. Because run cancels the timer, it acts as a one-shot
        // even though a one-second period is given. It runs on the timer's own thread, and
        // initData posts its work to the UI thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                initData();
                stopTimer();
            }
        }, 1000, 1000);
    }

    private void deleteFile(VodDownLoadMyEntity entity) {
        // Entities with no provider are skipped entirely: no service is told and no file is
        // removed.
        if (entity != null && !TextUtils.isEmpty(entity.getLiveProvider())) {
            Intent intent = new Intent();
            // Provider "baijia" goes to DownloadBaiJiaVideoService and any other provider to
            // VideoDownloadService. Both get the entity and downStatus "delete".
            if (entity.getLiveProvider().equals("baijia")) {
                intent.setClass(fragment.getContext(), DownloadBaiJiaVideoService.class);
            } else {
                intent.setClass(fragment.getContext(), VideoDownloadService.class);
            }
            intent.putExtra("VodDownLoadMyEntity", entity);
            intent.putExtra("downStatus", "delete");
            fragment.getContext().startService(intent);
            // For entities that are not baijia, the local file is also removed here, at a fixed
            // directory prefix joined with getLocalPath(). A file that does not exist is ignored.
            if (!entity.getLiveProvider().equals("baijia")) {
                File file = new File("/storage/emulated/0/GSVod/DownLoad/0/"
                        + entity.getLocalPath());
                if (file.exists()) {
                    file.delete();
                }
            }

        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    public void selectAll() {
        if (entityList != null) {
            // Adds every loaded entity, so the count shown equals the list size even when some
            // were already selected.
            for (VodDownLoadMyEntity entity : entityList) {
                deleteSet.add(entity);
            }
            fragment.setDeleteCount(entityList.size());
            isSelectAll = true;
            checkSelectState();
            if (adapter != null) {
                adapter.setDeleteSet(deleteSet);
            }
        }
    }

    /**
     * Clears the selection only and removes no files.
     */
    private void deleteAll() {
        if (deleteSet != null) {
            deleteSet.clear();
        }
        isSelectAll = false;
        if (adapter != null) {
            adapter.setDeleteSet(deleteSet);
        }
        checkSelectState();
    }

    private void checkSelectState() {
        if (isSelectAll) {
            fragment.showDeleteAll();
        } else {
            fragment.showSelectAll();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (entityList == null || entityList.size() == 0 || entityList.size() <= position) {
            return;
        }
        VodDownLoadMyEntity entity = entityList.get(position);
        setStartVideo(entity);
    }

    private void setStartVideo(VodDownLoadMyEntity entity) {
    }

    @Override
    public void onAddItem(VodDownLoadMyEntity entity) {
        if (entity != null) {
            deleteSet.add(entity);
            fragment.setDeleteCount(deleteSet.size());
        }
    }

    @Override
    public void onDeleteItem(VodDownLoadMyEntity entity) {
        if (entity == null) {
            fragment.setDeleteCount(0);
        } else if (deleteSet.size() < 1 || !deleteSet.contains(entity)) {
            fragment.setDeleteCount(0);
        } else {
            deleteSet.remove(entity);
            fragment.setDeleteCount(deleteSet.size());
            // Unchecking any item means not everything is selected, so the button returns to its
            // select-all label.
            isSelectAll = false;
            checkSelectState();
        }
    }

    @Override
    public void onEdit(VodDownLoadMyEntity entity) {
        if (!isEditing) {
            // The entity that triggered edit mode is selected first, so it is already in deleteSet
            // when showEdit hands the set to the adapter. Calls made while already editing are
            // ignored.
            onAddItem(entity);
            fragment.showEdit();

        }
    }

    @Override
    public void onDeleteFile(VodDownLoadMyEntity entity) {
        deleteFile(entity);
        // Single-item deletes reload immediately rather than through the timer.
        initData();
    }
}
