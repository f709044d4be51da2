/*
 * Downloads courseware or audio files in the background and resumes from a saved byte offset. Each
 * Intent carries a DownloadCoursewareEntity: a stop request only sets a flag keyed by file name,
 * while a start request loads the stored record, marks it status 1, gives it a temporary
 * ".zenvetia" path and queues doDownload on a three-thread pool. The response is written at the
 * saved end position, and after each chunk the record is saved and a progress broadcast is sent.
 * On completion the suffix is stripped and status 4 is stored. The static flag map is shared
 * between the intent thread and the pool threads and is reached only through the synchronized
 * accessors.
 */
package com.zenvetia.course.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.net.NetCall;
import com.zenvetia.core.net.NetManager;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.GenseeNetUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/**
 * Description: 下载课件,音频
 */
public class DownloadCoursewareService extends IntentService {
	public static final String INTENT_PROGRESS_CHANGE = "com.zenvetia.app.service.downcoursewareservice.intent_progress_change";
	public static final String INTENT_STATUS_CHANGE = "com.zenvetia.app.service.downcoursewareservice.intent_status_change";

	/**
	 * Stop flags keyed by file name: set false just before a download is queued, true by a stop
	 * intent, and read by the copy loop after every read.
	 */
	private static HashMap<String, Boolean> map = new HashMap<String, Boolean>();
	int bytesum = 0;
	int byteread = 0;
	private boolean isStarted = false;

	/**
	 * At most three transfers run at once; onHandleIntent returns as soon as the task is queued,
	 * so later intents are not held up by a running download.
	 */
	private ExecutorService downPool = Executors.newFixedThreadPool(3);

	private DownloadCoursewareDaoUtil util = new DownloadCoursewareDaoUtil(DownloadCoursewareService.this);

	public DownloadCoursewareService(String name) {
		super(name);
	}

	public DownloadCoursewareService() {
		this("DownloadCoursewareService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// shutdown refuses new tasks but lets tasks already queued run to their end.
		downPool.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		DownloadCoursewareEntity requestedEntity = (DownloadCoursewareEntity) intent.getSerializableExtra("DownloadCoursewareEntity");
		if (null == requestedEntity) return;
		// Status 4 is what a finished download stores, so a completed file is never fetched again.
		if (null != requestedEntity.getStatus() && requestedEntity.getStatus().intValue() == 4) return;
		boolean stop = intent.getBooleanExtra("stop", false);
		if (stop) {
			setStopDown(requestedEntity.getFileName(), stop);
			// Only the intent's copy gets status 2; the stored record changes when the running
			// loop sees the flag.
			requestedEntity.setStatus(2);
		} else {
			if (null == requestedEntity.getCourseType()) return;
			final DownloadCoursewareEntity entity;
			// Audio records are looked up by bundle id and all others by file path; a start
			// request with no course type, or audio with no bundle id, is ignored.
			if (requestedEntity.getCourseType().equals("audio")) {
				if (null == requestedEntity.getBundleId()) return;
				entity = util.getDownloadEntity(requestedEntity.getBundleId());
			} else {
				entity = util.getEntity(requestedEntity.getFilePath());
			}
			if (null != entity) {
				entity.setStatus(1);
				entity.setHasOpen(false);
				if (null == entity.getAddTime()) {
					entity.setAddTime(System.currentTimeMillis());
				}
				// The path is set only once and then reused, so a resumed download writes into the
				// same partial file.
				if (null == entity.getDir() || entity.getDir().length() < 1)
					entity.setDir(createFileDir(entity));
				util.updateEntity(entity);
				// Clearing the flag first lets a file that was stopped earlier start again.
				setStopDown(entity.getFileName(), false);
				doDownload(entity);
			}
		}
	}

	private void doDownload(final DownloadCoursewareEntity entity) {
		downPool.submit(new Runnable() {

			@Override
			public void run() {
				// Requests from the saved end position, or from 0 when it is null or 0; a download
				// stopped after 30720 bytes asks again from 30720.
				NetManager.getInstance().doDownload(entity.getFilePath(), entity.getEndPos() != null && entity.getEndPos() != 0 ? entity.getEndPos() : 0, new NetCall.NetCallBack<ResponseBody>() {
					@Override
					public void onCallBack(ResponseBody body) {
						try {
							entity.setStatus(3);
							if (0 == entity.getSize()) {
								entity.setSize(body.contentLength());
							}
							util.updateEntity(entity);
							RandomAccessFile randomAccessFile = null;
							try {
								randomAccessFile = new RandomAccessFile(entity.getDir(), "rw");
								// Seeks to the same offset that was requested, so the new bytes
								// follow the ones already on disk.
								randomAccessFile.seek(entity.getEndPos() != null && entity.getEndPos() != 0 ? entity.getEndPos() : 0);
								byte[] buffer = new byte[10 * 1024];
								try {
									int byteread;
									// The flag is tested after the read, so a chunk read just as a
									// stop arrives is not written.
									while ((byteread = body.byteStream().read(buffer, 0, buffer.length)) > 0 && !getStopDown(entity.getFileName())) {
										bytesum += byteread;
										System.out.println(bytesum);
										randomAccessFile.write(buffer, 0, byteread);
										// The end position is saved after every chunk of up to 10
										// KB, so a later resume starts right after the last byte
										// written.
										entity.setEndPos((entity.getEndPos() != null ? entity.getEndPos() : 0) + byteread);
										util.updateEntity(entity);
										sendProgressChange();
									}
									if (entity.getStatus() == 3 && !getStopDown(entity.getFileName())) {
										renameFile(entity);
										entity.setStatus(4);
										util.updateEntity(entity);
									} else if (getStopDown(entity.getFileName())) {
										entity.setStatus(2);
										util.updateEntity(entity);
									}
								} catch (IOException e) {
									entity.setStatus(5);
									util.updateEntity(entity);
									e.printStackTrace();
								}

							} catch (FileNotFoundException e) {
								entity.setStatus(5);
								util.updateEntity(entity);
								e.printStackTrace();
							} finally {
								if (null != randomAccessFile) {
									try {
										randomAccessFile.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						} catch (IOException e) {
							entity.setStatus(5);
							util.updateEntity(entity);
							e.printStackTrace();
						}
					}

					@Override
					public void onError(int code) {
						// Only a 404 shows a toast and sends a feedback report; every error code
						// ends with status 5.
						if (code == 404) {
							sendStatusChanged();
							updateFeedBack(entity.getCourseType(), entity.getBundleId(), entity.getFileName(), entity.getFilePath());
						}
						entity.setStatus(5);
						util.updateEntity(entity);
					}
				});
			}
		});
	}

	/**
	 * Labels the report as audio or courseware; the other arguments are fixed values.
	 */
	public void updateFeedBack(String courseType, int teachingUnitId, String resouceName, String locate) {
		String type;
		if (courseType.equals("audio")) {
			type = "音频";
		} else {
			type = "课件";
		}
		GenseeNetUtils.setCoursewareFeedBack(DownloadCoursewareService.this, AccountUtils.getIntUserId(this), 3, teachingUnitId, "Android下载文件失败", type + "下载失败",
				resouceName, locate, 1);
	}

	private void sendProgressChange() {
		Intent intent = new Intent();
		intent.setAction(INTENT_PROGRESS_CHANGE);
		this.sendBroadcast(intent);
	}

	private void renameFile(DownloadCoursewareEntity entity) {
		if (entity.getDir().endsWith(".zenvetia")) {
			File file = new File(entity.getDir());
			if (file.exists()) {
				// Drops the 9-character ".zenvetia" suffix, so "a.mp3.zenvetia" becomes "a.mp3". The
				// stored dir follows the new name.
				entity.setDir(entity.getDir().substring(0, entity.getDir().length() - 9));
				file.renameTo(new File(entity.getDir()));
				util.updateEntity(entity);
			}
		}
	}

	/**
	 * Returns a file path, not a directory: the file name under zenvetia/ with a temporary
	 * ".zenvetia" suffix, plus ".mp3" before it for audio. mkdir creates only the last directory
	 * level.
	 */
	private String createFileDir(DownloadCoursewareEntity entity) {
		File file = new File(Utils.getSDPath() + "zenvetia/");
		if (!file.exists())
			file.mkdir();
		if (entity.getCourseType().equals("audio")) {
			return Utils.getSDPath() + "zenvetia/" + entity.getFileName() + ".mp3.zenvetia";
		} else {
			return Utils.getSDPath() + "zenvetia/" + entity.getFileName() + ".zenvetia";
		}
	}

	private synchronized void setStopDown(String url, boolean stop) {
		map.put(url, stop);
	}

	private synchronized boolean getStopDown(String url) {
		return map.get(url);
	}

	private void sendStatusChanged() {
		// Posts to the main looper so the toast is shown from the UI thread, whichever thread runs
		// the callback.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				ToastManager.showText(DownloadCoursewareService.this, "此音频文件有问题，技术人员正在火速排查中！");
			}

		});
	}
}
