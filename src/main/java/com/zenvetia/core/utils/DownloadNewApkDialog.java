/*
 * Shows a dialog that cannot be cancelled by the user and downloads an APK through the system
 * DownloadManager into a fixed public external-storage folder, then launches the package installer
 * when the download finishes. Setting a URL deletes any old file and builds the request. onStart
 * enqueues the request and registers a download-complete broadcast receiver and a content observer
 * on the downloads provider. Observer callbacks query the download by its id and post a percentage
 * to the progress bar on the UI thread. On success the receiver starts the install intent and
 * cancels the dialog. Stopping unregisters both listeners and removes any download still tracked.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.zenvetia.core.R;

import java.io.File;

/**
 * 下载最新apk对话框
 */

public class DownloadNewApkDialog extends Dialog {

  public static final String DOWNLOAD_FOLDER_NAME = "ZenvetiaApk";

  public static final String DOWNLOAD_FILE_NAME = "zenvetia.apk";

  /**
   * The observer is registered here with descendants, so a change to any row of this app's
   * downloads triggers a progress refresh.
   */
  public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

  private Activity act;

  private Uri url;

  private DownloadManager dManager;

  private DownloadManager.Request request;

  private DownloadManager.Query query;

  private DownloadChangeObserver dObserver;

  private updateBroadCastReceiver uReceiver;

  /**
   * Id returned by enqueue, where -1 means nothing is tracked. At -1, cancelDownload skips the
   * removal and updateView returns early.
   */
  private long reference = -1;

  private ProgressBar progressBar;

  private Button btn_cancel;

  private Cursor cursor;

  /**
   * The URL is applied in the constructor, so the request already exists when onStart enqueues it.
   * A null URL leaves request null, and the dialog then closes itself on start.
   */
  public DownloadNewApkDialog(Activity act, Uri url) {
    super(act, R.style.DownloadApkDialogTheme);
    this.act = act;
    dManager = (DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE);
    setUrl(url);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_download_newapk);
    // Back presses and outside touches cannot close the dialog, so the cancel button is how the
    // user aborts.
    setCancelable(false);
    btn_cancel = (Button) findViewById(R.id.dialog_download_newapk_btn_cancel);
    progressBar = (ProgressBar) findViewById(R.id.dialog_download_newapk_progressbar);
    progressBar.setMax(100);
    // The bar shows 50 until the first provider change sets the real percentage.
    progressBar.setProgress(50);
    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cancelDownload();
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Enqueueing before registering means reference is already set when the first change
    // notification reaches updateView.
    startDownload();
    registerReceiver();
  }

  @Override
  protected void onStop() {
    super.onStop();
    Log.i("DownloadNewApkDialog","DownloadNewApkDialog  onStop");
    // Any stop, including the one caused by cancel() after a successful install, removes both
    // listeners and then removes whatever download reference still points to.
    unregisterReceiver();
    cancelDownload();
  }

  /**
   * 开始下载
   */
  private void startDownload() {
    // Without a request, no URL was ever set, so the dialog closes immediately instead of
    // enqueueing.
    if (request == null) {
      dismiss();
    } else if (dManager != null) {
      reference = dManager.enqueue(request);
      Log.i("DownloadNewApkDialog","startDownload reference:"+reference);
    }
  }

  /**
   * 取消下载
   */
  private void cancelDownload() {
    // Removal is skipped when nothing was enqueued or when reference was reset after completion.
    // The dialog is cancelled in both cases.
    if (dManager != null && reference >= 0) {
      dManager.remove(reference);
    }
    cancel();
  }

  private void registerReceiver() {
    // 广播接收下载情况
    uReceiver = new updateBroadCastReceiver();
    // ContentProvider提供下载队列中的所有最近下载内容
    dObserver = new DownloadChangeObserver(new Handler());
    IntentFilter uFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    act.registerReceiver(uReceiver, uFilter);
    // Passing true makes changes to individual download rows below CONTENT_URI also reach the
    // observer.
    act.getContentResolver().registerContentObserver(CONTENT_URI, true, dObserver);
  }

  private void unregisterReceiver() {
    // The null checks cover a stop that happens before registerReceiver has created the listeners.
    if (uReceiver != null) {
      act.unregisterReceiver(uReceiver);
    }
    if (dObserver != null) {
      act.getContentResolver().unregisterContentObserver(dObserver);
    }
  }

  public void setUrl(Uri url) {
    if (url == null) {
      return;
    }
    this.url = url;
    // The destination is prepared before the request is built, so a stale APK at the target path
    // is gone before the new download starts.
    initDestination();
    initDownload();
  }

  /**
   * 构建Request
   */
  private void initDownload() {
    if (url != null) {
      request = new DownloadManager.Request(url);
      // The file lands at the public directory's ZenvetiaApk/zenvetia.apk, the same path
      // installApk later builds by hand.
      request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME, DOWNLOAD_FILE_NAME);
      // The system notification is hidden, so progress appears only in this dialog.
      request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
    }
  }

  /**
   * 构建file destination
   */
  private void initDestination() {
    File destFile = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME);
    if (!destFile.exists() || !destFile.isDirectory()) {
      destFile.mkdirs();
    }
    // An APK left from an earlier run is deleted so the installer later reads this download's file
    // at the fixed path.
    destFile = Environment.getExternalStoragePublicDirectory(DOWNLOAD_FOLDER_NAME + File.separator + DOWNLOAD_FILE_NAME);
    if (destFile != null && destFile.exists()) {
      destFile.delete();
    }
  }

  /**
   * 更新View
   */
  private void updateView() {
    if (dManager == null || reference < 0)
      return;

    // The query is built once and reused, since it only filters by the id held in reference.
    if (query == null) {
      query = new DownloadManager.Query();
      query.setFilterById(reference); // 设置过滤条件，这里过滤ID为reference的下载
    }


    cursor = dManager.query(query);
    if (cursor != null && cursor.moveToFirst()) {
      int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      long fileSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
      long bytesDL = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
      Log.i("DownloadNewApkDialog","bytesDL:"+bytesDL+"; fileSize:"+fileSize);
      switch (status) {
        // A paused download falls through to the pending case and shows 0 percent.
        case DownloadManager.STATUS_PAUSED:// 下载暂停，继续按等待处理
          Log.v("tag", "STATUS_PAUSED");
        case DownloadManager.STATUS_PENDING:// 启动下载
          Log.v("tag", "STATUS_PENDING");
          updateView(0);
          break;
        case DownloadManager.STATUS_RUNNING:// 正在下载
          Log.v("tag", "STATUS_RUNNING");
          updateView(bytesDL, fileSize);
          break;
        case DownloadManager.STATUS_SUCCESSFUL:// 下载完成
          Log.v("tag", "下载完成");
          updateView(100);
          break;
        case DownloadManager.STATUS_FAILED:// 下载失败
          Log.v("tag", "STATUS_FAILED");
          // A failed download is removed from the manager, while the dialog stays open with the
          // old id in reference.
          dManager.remove(reference);
          break;
      }
    }
    if (cursor != null) {
      cursor.close();
    }
  }

  private void updateView(long sofar, long size) {
    if (size > 0 && sofar > 0) {
      // Multiplying before dividing keeps integer precision: 3,000,000 of 12,000,000 bytes gives
      // 300,000,000 / 12,000,000 = 25. An unknown size (-1) or zero bytes so far shows 0.
      updateView((int) (100 * sofar / size));
    } else {
      updateView(0);
    }
  }

  private void updateView(final int progress) {
    Log.i("DownloadNewApkDialog","progress:"+progress);
    // The change is posted to the UI thread because views must be updated there, whichever thread
    // delivered the change.
    act.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        progressBar.setProgress(progress);
      }
    });
  }

  /**
   * 下载完成后安装apk
   */
  private void installApk() {
    Intent i = new Intent(Intent.ACTION_VIEW);
    // Built from the external storage root, this path matches the public directory used by
    // setDestinationInExternalPublicDir.
    String filePath = Environment.getExternalStorageDirectory()
        .getAbsolutePath() + File.separator + DOWNLOAD_FOLDER_NAME + File.separator + DOWNLOAD_FILE_NAME;

    Log.i("DownloadNewApkDialog",filePath);
    // A file URI with the APK MIME type opens the package installer. NEW_TASK lets that activity
    // start in its own task.
    i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    act.startActivity(i);
  }

  /**
   * 数据库监听
   */
  class DownloadChangeObserver extends ContentObserver {

    public DownloadChangeObserver(Handler handler) {
      super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
      // Every change under the downloads provider refreshes the bar, and updateView narrows the
      // query to this download.
      updateView();
    }

  }

  /**
   * 广播接收下载完成
   */
  class updateBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.i("DownloadNewApkDialog","updateBroadCastReceiver onReceive");
      // Completion broadcasts arrive for downloads of this app, and only the one whose id equals
      // reference is handled.
      long downId = intent.getLongExtra(
          DownloadManager.EXTRA_DOWNLOAD_ID, -1);

      if (downId == reference) {
        // Query the download manager about downloads that have been
        // requested.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(reference);
        Cursor cursor = dManager.query(query);
        // Only a successful status leads to installation, and other completions just close the
        // cursor.
        if (cursor.moveToFirst()
            && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
          int fileNameIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
          int fileUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
          String fileName = cursor.getString(fileNameIdx);
          String fileUriString = cursor.getString(fileUriIdx);
          Log.i("DownloadNewApkDialog", fileName + " : " + fileUriString);
          installApk();
          // reference is reset before cancel(), so the cancelDownload run from onStop does not
          // remove the finished download.
          reference = -1;
          cancel();
        }
        cursor.close();
      }
    }

  }

}
