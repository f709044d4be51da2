/*
 * A list adapter for in-progress courseware downloads, following the same pattern as the
 * index-entity adapter: rows are DownloadingAudioItemView instances tied to a
 * DownloadingAudioFragment. In checkbox mode each row hides its right button and starts checked
 * when its entity is in the shared delete set. Refreshes from the checkbox and delete-set setters
 * are marshalled onto the UI thread through the activity captured at construction. A scrolling
 * flag suppresses every notifyDataSetChanged call until it is cleared.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadingAudioAdater extends BaseAdapter {

	/**
	 * Owned copy of the rows, refilled by setEntityList.
	 */
	private List<DownloadCoursewareEntity> entityList = new ArrayList<DownloadCoursewareEntity>();
	private Activity act;
	private DownloadingAudioFragment fragment;
	private boolean isShowCheckBox = false;
	/**
	 * Shared by reference with the caller; checked state is decided by Set.contains at bind time.
	 */
	private Set<DownloadCoursewareEntity> deleteSet;
    private boolean isScrolling = false;
	
	private OnCheckStateChangeListner onCheckStateChangeListner;

	public DownloadingAudioAdater(DownloadingAudioFragment fragment) {
		super();
		this.fragment = fragment;
		// Null when the fragment is not attached yet, in which case the runOnUiThread refreshes
		// below are skipped.
		this.act = fragment.getActivity();
	}

	public void setEntityList(List<DownloadCoursewareEntity> list) {
        entityList.clear();
        entityList.addAll(list);
        // Suppressed like any other notification while isScrolling is true.
        notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entityList.size();
	}

	@Override
	public Object getItem(int position) {
		DownloadCoursewareEntity entity = null;
		// A position at or past the end yields null instead of an exception; a negative position
		// still reaches ArrayList.get and throws.
		if(entityList.size() > position)
		{
			entity = entityList.get(position);
		}
		return entity;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is created and tied to the fragment only when there is no view to recycle.
		if (convertView == null) {
			DownloadingAudioItemView view = new DownloadingAudioItemView(act);
			view.setFragment(fragment);
			convertView = view;
		}

		DownloadCoursewareEntity entity = (DownloadCoursewareEntity) getItem(position);
		// A null entity here means the position was past the end, and the method returns null for
		// that row.
		if (entity == null) {
			convertView = null;
		} else {
			((DownloadingAudioItemView) convertView).setEntity(entity);
			// Rows are rebound in full on every call, so checkbox visibility and checked state
			// follow the current flag and set.
			if (isShowCheckBox) {
				((DownloadingAudioItemView) convertView).showCheckBox();
				((DownloadingAudioItemView) convertView).vanishRightButton();
				((DownloadingAudioItemView) convertView).setInitialChecked(getCheckState(entity));
			} else {
				((DownloadingAudioItemView) convertView).vanishCheckBox();
			}

			// The listener persists on recycled rows after it has been set.
			if (onCheckStateChangeListner != null) {
				((DownloadingAudioItemView) convertView).setOnCheckStateChangeListner(onCheckStateChangeListner);
			}
		}
		return convertView;
	}

	public void setShowCheckBox(boolean state) {
		isShowCheckBox = state;
		if (act != null) {
			// Posts the refresh to the UI thread, or runs it at once if already there.
			act.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
		}
	}

	public void setDeleteSet(Set<DownloadCoursewareEntity> deleteSet) {
		this.deleteSet = deleteSet;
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

		// A missing set means nothing is marked for deletion.
		if (deleteSet == null) {
			return false;
		} else {
			return deleteSet.contains(entity);
		}
	}

	public void setOnCheckStateChangeListner(OnCheckStateChangeListner onCheckStateChangeListner) {
		this.onCheckStateChangeListner = onCheckStateChangeListner;
	}

	public interface OnCheckStateChangeListner {
		public void onDeleteItem(DownloadCoursewareEntity entity);
		public void onAddItem(DownloadCoursewareEntity entity);
	}

	@Override
	public void notifyDataSetChanged() {
		// Dropped rather than deferred, so changes made while scrolling need a later notify.
		if (isScrolling) {
			return;
		}
		super.notifyDataSetChanged();
	}
	
	/**
	 * Toggled from outside the adapter; the shown code does not reset it.
	 */
	public void setScrolling(boolean type) {
		isScrolling = type;
	}
}
