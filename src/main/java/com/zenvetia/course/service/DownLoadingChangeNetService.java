/*
 * Watches connectivity broadcasts while running. When a mobile connection is reported, it shows a
 * system-window dialog asking whether video downloads should go on. Either button sends
 * VideoDownloadService an intent carrying the unfinished entity with status 3. The cautious button
 * also adds downStatus "stopAll". The receiver is registered in onCreate and unregistered in
 * onDestroy, which also clears all PlaybackDownloader observers.
 */
package com.zenvetia.course.service;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.util.ConnectionChangeReceiver;
import com.zalrerex.sdk.offline.PlaybackDownloader;

import java.util.List;

public class DownLoadingChangeNetService extends Service implements ConnectionChangeReceiver.ConnectionChangeOnClickLister {

    private ConnectionChangeReceiver changeReceiver;
    private VodDownloadEntityDaoUtil util;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        util = new VodDownloadEntityDaoUtil(this);
        registerReceiver();
    }

    /**
     * Returns the first unfinished entity with status 3, the value DownloadBaiJiaVideoService sets
     * when a download starts. If none matches, a freshly constructed entity is returned instead of
     * null.
     */
    public VodDownLoadMyEntity getDowningEntity() {
        List<VodDownLoadMyEntity> entityList = util.getUnDoneList();
        VodDownLoadMyEntity entity = new VodDownLoadMyEntity();
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i).getNStatus() ==3) {
                entity = entityList.get(i);
                break;
            }
        }
        return entity;
    }


    /**
     * 注册广播
     */
    private void registerReceiver() {
        Log.d("jinlong", "registerReceiver");
        // The null check keeps a second call from registering another receiver in this instance.
        if (changeReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            changeReceiver = new ConnectionChangeReceiver();
            changeReceiver.setConnectionChangeOnClickLister(this);

            registerReceiver(changeReceiver, filter);

        }
    }

    /**
     * 取消注册广播
     */
    private void unregisterReceiver() {
        // Relies on the registration done in onCreate; Android throws IllegalArgumentException
        // when asked to unregister a receiver that is not registered.
        unregisterReceiver(changeReceiver);
    }

    @Override
    public void onTypeMobileStatus() {
        Log.d("jinlong", "onTypeMobileStatus11111111111");
         // One intent is shared by both button handlers. Each handler adds the entity looked up at
         // click time, not when the dialog was built.
         final Intent intent = new Intent();
        intent.setClass(this, VideoDownloadService.class);
        AlertDialog.Builder builder = new
                AlertDialog.Builder(getApplicationContext(), R.style.AlertDialogCustom);
        builder.setTitle("温馨提示");
        builder.setMessage("您现在处于非Wifi网络环境中,下载视频会消耗您的流量并会影响视频的下载速度哦");
        builder.setPositiveButton("任性开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.putExtra("VodDownLoadMyEntity", getDowningEntity());
                startService(intent);
            }
        });
        builder.setNegativeButton("省点流量吧", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intent.putExtra("VodDownLoadMyEntity", getDowningEntity());
                intent.putExtra("downStatus", "stopAll");
                startService(intent);
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        // Touching outside does not close it, but cancelable stays true, so the back key dismisses
        // it without sending any intent.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onNetNoLink() {

    }

    @Override
    public void onTypeWifiStatus() {
        Log.d("jinlong", "onTypeWifiStatus2222222222");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        PlaybackDownloader.getInstance().removeAllObserver();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
