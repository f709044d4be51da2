/*
 * Loads a course package's downloadable items from the server, stores them locally, hands them to
 * the detail activity, and then starts downloads for the items the user has checked. initDate
 * posts the package and user ids, parses the JSON array and passes the entities to updateList.
 * updateList saves each entity and builds a parallel list of display entities in the same order.
 * downloadData walks both lists by index and sends each checked item through handleControl, which
 * either starts DownloadService or sets the shared isNoDownload flag, depending on the item's
 * status. startTimer and stopTimer drive a one-second refresh of the activity's list.
 */
package com.zenvetia.course.ui.vip;

import android.content.Intent;
import android.util.Log;

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.greendao.daoutils.DownloadIndexEntityUtil;
import com.zenvetia.core.greendao.entity.DownloadIndexEntity2;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.service.DownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class CoursePackageDetailPresenter {


    private CoursePackageDetailResourceActivity activity;
    private int userId;
    private DownloadIndexDaoUtil util;

    public CoursePackageDetailPresenter(CoursePackageDetailResourceActivity activity) {
        this.activity = activity;
        // The user id is read once here, so every request from this presenter uses the account
        // that was active when the screen opened.
        userId = AccountUtils.getIntUserId(activity);
        util = new DownloadIndexDaoUtil(activity);
    }

    /**
     * 初始化數據
     */
    public void initDate(int packageId, int isOld) {
        // Every outcome below (error, empty result, parse failure or success) calls hideLoading,
        // so the loading view shown here is always dismissed.
        activity.showLoading();
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson/getPackageDatum.action")
                .putParams("packageId", packageId + "")
                .putParams("userId", userId + "")
                .putParams("isOld", "0")
                .build().execute(new JSONArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("zhangsan", "CoursePackageDetailResourcePresenter onError");
                activity.setNoDataImageView(true);
                activity.hideLoading();
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                try {
                    List<DownloadIndexEntity> entityList = DownloadIndexEntityUtil.parseJsonArray(response);
                    // A null or empty parsed list is handled like a failure: the empty-state view
                    // is shown and no list is built.
                    if (entityList == null || entityList.size() == 0) {
                        activity.setNoDataImageView(true);
                        activity.hideLoading();
                    } else {
                        updateList(entityList);
                        activity.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.setNoDataImageView(true);
                    activity.hideLoading();
                }
            }
        });
    }

    /**
     * 添加进数据库，并且直接进行更新
     */
    public void updateList(List<DownloadIndexEntity> entities) {
        // Index i of the display list matches index i of entities, and downloadData relies on this
        // when it pairs the two lists.
        List<DownloadIndexEntity2> entity2List = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            // Each entity is written to the local download index before its display copy is made.
            util.addEntity(entities.get(i));
            DownloadIndexEntity indexEntity = entities.get(i);
            DownloadIndexEntity2 entity = new DownloadIndexEntity2();
            entity.setSize(indexEntity.getSize());
            entity.setAddTime(indexEntity.getAddTime());
            entity.setBundleId(indexEntity.getBundleId());
            entity.setBundleName(indexEntity.getBundleName());
            entity.setCreateTime(indexEntity.getCreateTime());
            entity.setDir(indexEntity.getDir());
            entity.setDsc(indexEntity.getDsc());
            entity.setEndPos(indexEntity.getEndPos());
            entity.setFileName(indexEntity.getFileName());
            entity.setFilePath(indexEntity.getFilePath());
            entity.setHasOpen(false);
            entity.setId(indexEntity.getId());
            entity.setStatus(indexEntity.getStatus());
            // Every item starts checked, and setListView sets the count to the list size, so three
            // items first show as 下载(3).
            entity.setCheckout(true);
            entity2List.add(entity);
        }
        activity.setListView(entity2List, entities);
    }

    /**
     * 判断当前是处于可点击状态还是不可点击状态
     */
    private void handleControl(DownloadIndexEntity entity) {
        if (entity != null) {
            // A null status means the item has no recorded download state, so it goes straight to
            // startDownload.
            if (entity.getStatus() == null) {
                startDownload(entity);
            } else {
                switch (entity.getStatus()) {
                    case 1://排队中 不可点击
                        isNoDownload = true;
                        break;
                    case 2://暂停中
                        startDownload(entity);
                        // Setting status 3 right after starting means a later pass over this item
                        // only raises isNoDownload instead of starting it again.
                        entity.setStatus(3);
                        break;
                    case 3://下载中 不可点击
                        isNoDownload = true;
                        break;
                    case 4://下载完成
                        break;
                    case 5://下载失败
                        startDownload(entity);
                        entity.setStatus(3);
                        break;
                }
            }
        }
    }

    /**
     * Reset at the start of each downloadData call and set by handleControl, so a single toast
     * covers all blocked items in one pass.
     */
    public boolean isNoDownload = false;
    Timer timer;

    /**
     * 开启刷新时间
     */
    public void startTimer() {
        // Cancelling any existing timer first means repeated onResume calls never leave two timers
        // running.
        stopTimer();
        timer = new Timer();
        // The first tick comes after one second, then one every second until stopTimer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; updataList posts the adapter refresh to the UI
                // thread.
                activity.updataList();
            }
        }, 1000, 1000);
    }

    /**
     * 如果不可点击，提示用户不可点击
     * 如果可点击，那么直接开启下载
     */
    public void downloadData(List<DownloadIndexEntity> entities, List<DownloadIndexEntity2> indexEntity) {
        isNoDownload = false;
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                // Only the display list's checked flag decides which entities are handled; both
                // lists must come from the same updateList call so that index i names the same
                // item.
                if (indexEntity.get(i).isCheckout()) {
                    handleControl(entities.get(i));
                }
            }
            if (isNoDownload) {
                activity.commToast("已在下载队列中...");
            }

        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private void startDownload(DownloadIndexEntity entity) {
        if (entity != null && activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, DownloadService.class);
            // The entity reaches DownloadService as an intent extra under this key.
            intent.putExtra("DownloadIndexEntity", entity);
            activity.startService(intent);

        }
    }
}
