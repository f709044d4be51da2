/*
 * Holds the list of unfinished audio downloads and the set of entries selected for deletion for
 * the downloading-audio fragment. The list is reloaded from getUnDoneAudioList on a single-thread
 * pool, once a second by a Timer and whenever a broadcast arrives. Each reload hands the same
 * entityList and deleteSet objects to the adapter. Checkbox callbacks add and remove entries in
 * deleteSet, the select-all button fills or empties it, and the delete button stops, erases and
 * removes the record of every selected entity. stopTimer, stopBroadCastReceiver and shutPool end
 * the reloads.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadingAudioPresenter extends BroadcastReceiver implements DownloadingAudioAdater.OnCheckStateChangeListner, View.OnClickListener{
	private Activity act;
	private DownloadCoursewareDaoUtil util;
	/**
	 * Passed to the adapter by reference and refilled in place on the UI thread, so the adapter
	 * sees each reload without a new list.
	 */
	private List<DownloadCoursewareEntity> entityList = new ArrayList<DownloadCoursewareEntity>();

	private DownloadingAudioAdater adapter;
	
	/**
	 * Shared with the adapter; a HashSet, so an entity that is already present in it is not added
	 * again.
	 */
	private Set<DownloadCoursewareEntity> deleteSet = new HashSet<DownloadCoursewareEntity>();
	private boolean isSelectAll = false;
	
	private ExecutorService pool;
	private DownloadingAudioFragment fragment;

	public DownloadingAudioPresenter(DownloadingAudioFragment fragment) {
		this.fragment = fragment;
		act = fragment.getActivity();
		util = new DownloadCoursewareDaoUtil(act);
		// A single thread, so queued reloads run one at a time in submit order.
		pool = Executors.newFixedThreadPool(1);
		initData();
		startTimer();
	}

	private void initData() {
		if (pool != null && !pool.isShutdown()) {
			try {
				// The query runs on the pool thread, and the adapter setup in handleList runs on the
				// UI thread. A submit after shutPool throws, and the exception is swallowed, so no
				// reload happens.
				pool.submit(new Runnable() {
					
					@Override
					public void run() {
						final List<DownloadCoursewareEntity> loaded = util.getUnDoneAudioList();
						act.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								entityList.clear();
								entityList.addAll(loaded);
								handleList(entityList);
							}
						});
					}
				});
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * The first load creates the adapter and installs it in the fragment; later loads pass the
	 * refreshed list to refreshAdapter.
	 */
	private void handleList(List<DownloadCoursewareEntity> entityList) {
		if (adapter == null) {
			adapter = new DownloadingAudioAdater(fragment);
			adapter.setEntityList(entityList);
			adapter.setOnCheckStateChangeListner(this);
			fragment.setListSize(deleteSet.size());
			adapter.setDeleteSet(deleteSet);
			fragment.setAdapter(adapter);
		} else {
			fragment.setListSize(deleteSet.size());
			adapter.setDeleteSet(deleteSet);
			fragment.refreshAdapter(adapter, entityList);
		}
	}

	public void vanishCheck(){
		if(this.adapter!=null){
			adapter.setShowCheckBox(false);
		}
		fragment.vanishControl();
	}

	public void showCheck(){
		if(this.adapter!=null){
			adapter.setShowCheckBox(true);
		}
		fragment.showControl();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		initData();
	}

	public void stopBroadCastReceiver() {
		try {
			act.unregisterReceiver(this);
		} catch (Exception e) {
		}
	}

	public void shutPool() {
		if (pool != null) {
			pool.shutdown();
		}
	}

	Timer timer;
	private void startTimer() {
		timer = new Timer();
		// The timer thread only queues a reload through initData every 1000 ms after a 1000 ms
		// delay; the query itself runs on the pool.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				initData();
			}
		}, 1000, 1000);
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onAddItem(DownloadCoursewareEntity entity) {
		if (entity != null) {
			deleteSet.add(entity);
			fragment.setListSize(deleteSet.size());
			fragment.setDeleteCount(deleteSet.size());
		}
	}
	
	@Override
	public void onDeleteItem(DownloadCoursewareEntity entity) {
		if (entity == null) {
			fragment.setDeleteCount(0);
		} else {
			// Only an entity present in the set is removed, and any removal clears the select-all
			// state so that the button offers "select all" again.
			if (deleteSet.size() >= 1 && deleteSet.contains(entity)) {
				deleteSet.remove(entity);
				fragment.setDeleteCount(deleteSet.size());
				fragment.setListSize(deleteSet.size());
				isSelectAll = false;
				checkSelectState();
			} else {
				fragment.setDeleteCount(0);
			}
		}
	}
	
	private void selectAll() {
		if (entityList != null) {
			// Adds every loaded entity to the selection; entities that were already selected are
			// not added twice.
			for (DownloadCoursewareEntity entity : entityList) {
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
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.activity_downloading_btn_selectall) {
			Log.e("dev_log", "onEmojiClick: activity_downloading_btn_selectall");
			if (isSelectAll) {
				deleteAll();
			} else {
				selectAll();
			}

		} else if (i == R.id.activity_downloading_btn_delete) {
			// Does nothing when no entity is selected.
			if (deleteSet == null || deleteSet.size() < 1) {
				return;
			}
			// Every selected entity is stopped, its file deleted and its record removed. The
			// selection is then cleared and the list reloaded.
			Iterator<DownloadCoursewareEntity> iterator = deleteSet.iterator();
			while (iterator.hasNext()) {
				DownloadCoursewareEntity entity = iterator.next();
				deleteEntity(entity);
			}
			// Clears the selection and puts the button back to "select all" before the list is
			// reloaded.
			deleteAll();
			fragment.setDeleteCount(0);
			initData();

		}
	}
	
	private void deleteEntity(DownloadCoursewareEntity entity) {
		stopDownload(entity);
		deleteFile(entity);
		deleteData(entity);
	}
	
	private DownloadCoursewareDaoUtil getDaoUtil() {
		if (util == null && act != null) {
			util = new DownloadCoursewareDaoUtil(act);
		}
		return util;
	}
	
	private void deleteData(DownloadCoursewareEntity entity) {
		if (entity != null) {
			getDaoUtil().deleteEntity(entity);
		}
	}
	
	private void deleteFile(DownloadCoursewareEntity entity) {
		if (entity != null && entity.getDir() != null) {
			File file = new File(entity.getDir());
			if (file.exists()) {
				file.delete();
			}
		}
	}
	
	/**
	 * Unlike the row's version, no paused status is stored, because deleteData removes the record
	 * right after.
	 */
	private void stopDownload(DownloadCoursewareEntity entity) {
		if (act != null) {
			Intent intent = new Intent();
			intent.setClass(act, DownloadCoursewareService.class);
			intent.putExtra("DownloadCoursewareEntity", entity);
			intent.putExtra("stop", true);
			act.startService(intent);
		}
	}

	public void setScrolling(boolean isScrolling){
		if(this.adapter!=null){
			adapter.setScrolling(isScrolling);
		}
	}
}
