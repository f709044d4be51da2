/*
 * A list adapter for in-progress download entries, binding each DownloadIndexEntity to a
 * DownloadingResourceItemView tied to the owning DownloadingFragment. In checkbox mode each row
 * hides its right button and starts checked when its entity is in the shared delete set. A check
 * listener, when set, is passed to each row it binds. Refreshes requested through setShowCheckBox
 * and setDeleteSet run on the activity's UI thread. All notifications are dropped while the
 * scrolling flag is set.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadingAdapter extends BaseAdapter {
	/**
	 * Private copy of the rows; setEntityList replaces its contents, so later changes to the
	 * caller's list do not reach the adapter.
	 */
	private List<DownloadIndexEntity> entityList = new ArrayList<DownloadIndexEntity>();
	private Activity act;
	private DownloadingFragment fragment;
	private boolean isShowCheckBox = false;
	/**
	 * Held by reference, not copied, so the caller's later additions and removals show at the next
	 * rebind; membership relies on the entity's equals and hashCode.
	 */
	private Set<DownloadIndexEntity> deleteSet;
    /**
     * While true, notifyDataSetChanged returns without notifying.
     */
    private boolean isScrolling = false;
	
	private OnCheckStateChangeListner onCheckStateChangeListner;

	public DownloadingAdapter(DownloadingFragment fragment) {
		super();
		this.fragment = fragment;
		// Captured once; if the fragment is not yet attached this is null, and setShowCheckBox and
		// setDeleteSet then update their state without refreshing.
		this.act = fragment.getActivity();
	}

	public void setEntityList(List<DownloadIndexEntity> list) {
        // The list is replaced even while scrolling, but in that case no change notification goes
        // out.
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
		// ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
		return entityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids do not follow an entity when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new one is tied to the fragment only once, at
		// creation.
		if (convertView == null) {
			DownloadingResourceItemView view = new DownloadingResourceItemView(act);
			view.setFragment(fragment);
			convertView = view;
		}

		DownloadIndexEntity entity = (DownloadIndexEntity) getItem(position);
		if (entity == null) {
			convertView = null;
		} else {
			((DownloadingResourceItemView) convertView).setEntity(entity);
			// Checkbox mode also hides the right button. In normal mode only the checkbox is
			// hidden here; this method does not restore the right button.
			if (isShowCheckBox) {
				((DownloadingResourceItemView) convertView).showCheckBox();
				((DownloadingResourceItemView) convertView).vanishRightButton();
				((DownloadingResourceItemView) convertView).setInitialChecked(getCheckState(entity));
			} else {
				((DownloadingResourceItemView) convertView).vanishCheckBox();
			}

			// Once set on a recycled row, the listener stays there even if the adapter's listener
			// is later cleared.
			if (onCheckStateChangeListner != null) {
				((DownloadingResourceItemView) convertView).setOnCheckStateChangeListner(onCheckStateChangeListner);
			}
		}
		return convertView;
	}

	public void setShowCheckBox(boolean state) {
		isShowCheckBox = state;
		if (act != null) {
			// runOnUiThread runs at once on the UI thread, otherwise it posts, so callers may use
			// this from worker threads.
			act.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});
		}
	}

	public void setDeleteSet(Set<DownloadIndexEntity> deleteSet) {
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

	private boolean getCheckState(DownloadIndexEntity entity) {

		// With no delete set every row starts unchecked.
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
		public void onDeleteItem(DownloadIndexEntity entity);
		public void onAddItem(DownloadIndexEntity entity);
	}

	@Override
	public void notifyDataSetChanged() {
		// The notification is discarded, not queued: after scrolling ends another notify is needed
		// for pending changes to show.
		if (isScrolling) {
			return;
		}
		super.notifyDataSetChanged();
	}
	
	public void setScrolling(boolean type) {
		isScrolling = type;
	}
}
