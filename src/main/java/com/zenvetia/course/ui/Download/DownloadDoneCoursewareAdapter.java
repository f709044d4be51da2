/*
 * ListView adapter for finished courseware downloads, one DownloadDoneCoursewareItemView per row.
 * It keeps its own copy of the entries and reads each row's check state from a delete set handed
 * in from outside. A flag controls checkbox visibility. showCheckBox, vanishCheckBox and
 * setDeleteSet schedule notifyDataSetChanged on the UI thread, and both listeners are passed to
 * every bound row.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadDoneCoursewareAdapter extends BaseAdapter {

	/**
	 * Own copy; setList copies the elements, so later changes to the caller's list are not seen
	 * until setList is called again.
	 */
	private List<DownloadCoursewareEntity> entityList;
	private LayoutInflater inflater;
	private DownloadDoneCoursewareFragment fragment;
	private Activity act;
	private boolean isShowCheckBox = false;
	private OnCheckStateChangeListner onCheckStateChangeListner;
	private OnDeleteFileListner onDeleteFileListner;
	/**
	 * Null until setDeleteSet is called, which getCheckState treats as nothing checked.
	 */
	private Set<DownloadCoursewareEntity> deleteSet;

	public DownloadDoneCoursewareAdapter(DownloadDoneCoursewareFragment fragment) {
		entityList = new ArrayList<>();
		this.fragment = fragment;
		act = fragment.getActivity();
		inflater = LayoutInflater.from(act);
	}

	public void setList(List<DownloadCoursewareEntity> list) {
		entityList.clear();
		entityList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entityList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end instead of throwing.
		return entityList.size() > position ? entityList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createHolder(convertView, position);
	}

	/**
	 * Reuses the recycled row or creates one, then resets its checkbox, check state, entity and
	 * right-hand part on every bind. A recycled row still carries state from another position. A
	 * row with no entity is returned unchanged.
	 */
	private View createHolder(View convertView, int position) {
		if (convertView == null) {
			convertView = new DownloadDoneCoursewareItemView(act);
		}
		DownloadCoursewareEntity entity = (DownloadCoursewareEntity) getItem(position);
		if (entity != null) {
			if (isShowCheckBox) {
				((DownloadDoneCoursewareItemView) convertView).showCheckBox();
			} else {
				((DownloadDoneCoursewareItemView) convertView)
						.vanishCheckBox();
			}
			((DownloadDoneCoursewareItemView) convertView)
					.setInitialChecked(getCheckState(entity));
			// The tag holds the row's position.
			convertView.setTag(position);
			((DownloadDoneCoursewareItemView) convertView).setEntity(entity);
			((DownloadDoneCoursewareItemView) convertView).vanishRight();
			if (onCheckStateChangeListner != null) {
				((DownloadDoneCoursewareItemView) convertView)
						.setOnCheckStateChangeListner(onCheckStateChangeListner);
			}
			if (onDeleteFileListner != null) {
				((DownloadDoneCoursewareItemView) convertView)
						.setOnDeleteFileListner(onDeleteFileListner);
			}
		}
		return convertView;
	}

	/**
	 * The refresh is posted with runOnUiThread, so the call may come from any thread; without an
	 * activity only the flag changes.
	 */
	public void showCheckBox() {
		this.isShowCheckBox = true;
		if (act != null) {
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
		}
	}

	public void vanishCheckBox() {
		this.isShowCheckBox = false;
		if (act != null) {
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Stores the reference, not a copy, so later changes to the set appear after the next refresh.
	 */
	public void setDeleteSet(Set<DownloadCoursewareEntity> set) {
		this.deleteSet = set;
		if (act != null) {
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
		}
	}

	private boolean getCheckState(DownloadCoursewareEntity entity) {
		if (deleteSet == null) {
			return false;
		}
		return deleteSet.contains(entity);
	}

	/**
	 * Row callbacks: mark an entity, unmark it, or request edit mode for it.
	 */
	public interface OnCheckStateChangeListner {
		public void onAddItem(DownloadCoursewareEntity entity);

		public void onDeleteItem(DownloadCoursewareEntity entity);

		public void onEdit(DownloadCoursewareEntity entity);
	}

	public interface OnDeleteFileListner {
		public void onDeleteFile(DownloadCoursewareEntity entity);
	}

	public void setOnCheckStateChangeListner(OnCheckStateChangeListner l) {
		this.onCheckStateChangeListner = l;
	}

	public void setOnDeleteFileListner(OnDeleteFileListner l) {
		this.onDeleteFileListner = l;
	}
}
