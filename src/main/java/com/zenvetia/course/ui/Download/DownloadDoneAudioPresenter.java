/*
 * Loads the finished audio downloads from the DAO and hands them to the adapter and fragment. It
 * also tracks edit mode and the set of entries marked for deletion, deletes files from disk and
 * database, and opens a file when its row is clicked. deleteSet is shared by reference with the
 * adapter through setDeleteSet, so both read the same marks. isSelectAll is turned into the
 * select-all button label by checkSelectState.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadDoneAudioPresenter implements DownloadDoneAudioAdapter.OnDeleteFileListner,
		DownloadDoneAudioAdapter.OnCheckStateChangeListner, View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	private List<DownloadCoursewareEntity> entityList;
	private DownloadDoneAudioAdapter adapter;
	private DownloadDoneAudioFragment fragment;
	/**
	 * True between showEdit and vanishEdit; onEdit only enters edit mode while this is false.
	 */
	private boolean isEditing = false;
	/**
	 * Decides in onClick whether the select-all button marks every entry or clears the marks.
	 */
	private boolean isSelectAll = false;
	/**
	 * Entities marked for deletion; being a set, marking one twice does not change size(), which
	 * is what the fragment shows as the count.
	 */
	private Set<DownloadCoursewareEntity> deleteSet;
	private DownloadCoursewareDaoUtil util;
	private Activity act;
	

	public DownloadDoneAudioPresenter(DownloadDoneAudioFragment fragment) {
		deleteSet = new HashSet<>();
		entityList = new ArrayList<>();
		this.fragment = fragment;
		act = fragment.getActivity();
	}

	/**
	 * Creates the DAO on first use and reloads the list. An empty result shows the empty view and
	 * returns without touching the adapter. The first non-empty load builds the adapter and
	 * registers this presenter as its listeners; later loads pass the refreshed list to the
	 * fragment.
	 */
	public void initData() {
		if (util == null) {
			util = new DownloadCoursewareDaoUtil(act);
		}
		entityList.clear();
		entityList.addAll(util.getDoneAudioList());
		if (entityList == null || entityList.size() < 1) {
			fragment.showEmptyView();
			return;
		}
		if (adapter == null) {
			adapter = new DownloadDoneAudioAdapter(fragment);
			adapter.setOnCheckStateChangeListner(this);
			adapter.setOnDeleteFileListner(this);
			adapter.setList(entityList);
			fragment.setAdapter(adapter);
		} else {
			fragment.refreshAdapter(adapter, entityList);
		}
	}

	public void showEdit() {
		isEditing = true;
		if (adapter != null) {
			adapter.setDeleteSet(deleteSet);
			adapter.showCheckBox();
		}
	}

	/**
	 * The set is replaced rather than cleared, so the adapter keeps the previous set until
	 * showEdit or selectAll hands it the new one.
	 */
	public void vanishEdit() {
		isEditing = false;
		isSelectAll = false;
		checkSelectState();
		if (deleteSet != null) {
			deleteSet = new HashSet<>();
		}
		if (adapter != null) {
			adapter.vanishCheckBox();
		}
	}

	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		// One button toggles: it selects all when not everything is selected, otherwise clears the
		// selection.
		if (id == R.id.fragment_download_done_btn_select_all) {
			if (isSelectAll) {
				deleteAll();
			} else {
				selectAll();
			}
		} else if (id == R.id.fragment_download_done_btn_delete) {
			deleteFile();
		}
	}

	/**
	 * Adds every loaded entity; with 3 entries, one already marked, the set ends with 3 and the
	 * count shows 3.
	 */
	public void selectAll() {
		if (entityList != null) {
			for (DownloadCoursewareEntity downloadCoursewareEntity : entityList) {
				deleteSet.add(downloadCoursewareEntity);
			}
			fragment.setDeleteCount(entityList.size());
			isSelectAll = true;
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
		if (adapter != null) {
			adapter.setDeleteSet(deleteSet);
		}
		checkSelectState();
	}

	/**
	 * Does nothing when nothing is marked. Otherwise it removes each marked file and row, resets
	 * the count, leaves edit mode and reloads, so the empty view appears if nothing is left.
	 */
	public void deleteFile() {
		if (deleteSet == null || deleteSet.size() < 1) {
			return;
		}
		for (DownloadCoursewareEntity downloadCoursewareEntity : deleteSet) {
			deleteFile(downloadCoursewareEntity);
		}
		fragment.setDeleteCount(0);
		fragment.vanishEdit();
		initData();
	}

	/**
	 * The file is removed only when the path is non-empty and exists, but the database row is
	 * removed in every non-null case, so a record whose file is gone is still dropped.
	 */
	private void deleteFile(DownloadCoursewareEntity entity) {
		if (entity == null) {
			return;
		}
		if (entity.getDir() != null && entity.getDir().length() > 0) {
			File file = new File(entity.getDir());
			if (file.exists()) {
				file.delete();
			}
		}
		util.deleteEntity(entity);// 从数据库中删除该条目
	}

	@Override
	public void onAddItem(DownloadCoursewareEntity entity) {
		if (entity != null) {
			deleteSet.add(entity);
			fragment.setDeleteCount(deleteSet.size());
		}
	}

	/**
	 * The count falls to 0 for a null entity, an empty set or an unmarked entity. A real removal
	 * also clears select-all, because not every entry is marked any more.
	 */
	@Override
	public void onDeleteItem(DownloadCoursewareEntity entity) {
		if (entity == null) {
			fragment.setDeleteCount(0);
			return;
		}
		if (deleteSet.size() < 1) {
			fragment.setDeleteCount(0);
			return;
		}
		if (deleteSet.contains(entity)) {
			deleteSet.remove(entity);
			fragment.setDeleteCount(deleteSet.size());
			isSelectAll = false;
			checkSelectState();
		} else {
			fragment.setDeleteCount(0);
		}
	}

	/**
	 * Outside edit mode the entity that triggered this is marked and edit mode starts; while
	 * editing the call is ignored.
	 */
	@Override
	public void onEdit(DownloadCoursewareEntity entity) {
		if (!isEditing) {
			onAddItem(entity);
			fragment.showEdit();
		}
	}

	/**
	 * Single-entry delete, followed by a reload so the list matches the database.
	 */
	@Override
	public void onDeleteFile(DownloadCoursewareEntity entity) {
		deleteFile(entity);
		initData();
	}

	@Override
	public void onRefresh() {
		initData();
	}

	/**
	 * A position past the end is ignored, e.g. position 3 with 3 entries.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (entityList == null || entityList.size() == 0) {
			return;
		}
		if (entityList.size() <= position) {
			return;
		}
		openFile(entityList.get(position));
	}

	/**
	 * Needs a non-empty path. The first open stores the hasOpen flag before launching, and no
	 * activity starts when no intent is returned.
	 */
	private void openFile(DownloadCoursewareEntity entity) {
		if (entity == null || entity.getDir() == null ||entity.getDir().length() < 1) {
			return;
		}
		// Mark the file as opened the first time it is viewed
		if (!entity.getHasOpen()) {
			entity.setHasOpen(true);
			util.updateEntity(entity);
		}
		Intent intent = Utils.getOpenFileIntent(entity.getDir());
		if (intent != null) {
			fragment.startActivity(intent);
		}
		
		if (act == null ) {
		}
	}

	private void checkSelectState() {
		if (isSelectAll) {
			fragment.showDeleteAll();
		} else {
			fragment.showSelectAll();
		}
	}
}
