/*
 * Backs the list of downloading courseware, drawing each entry as a DownloadingCoursewareItemView
 * tied to the owning fragment. It keeps its own copy of the entries, which setEntityList replaces
 * in full. In edit mode, set by setShowCheckBox(true), each row shows a checkbox that starts
 * checked when its entity is in the delete set supplied from outside, and every row gets the
 * shared check listener. Refreshes are dropped while the scrolling flag is set.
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

/**
 * 显示正在下载的课件列表
 * 
 */
public class DownloadingCoursewareAdapter extends BaseAdapter
{
    /**
     * A private copy that setEntityList clears and refills, so later changes to the caller's list
     * do not reach the rows.
     */
    private List<DownloadCoursewareEntity> entityList = new ArrayList<DownloadCoursewareEntity>();
    private boolean isShowCheckBox = false;
    /**
     * Held by reference, not copied; membership is decided by the entity's equals and hashCode.
     */
    private Set<DownloadCoursewareEntity> deleteSet;
    private OnCheckStateChangeListner onCheckStateChangeListner;
    /**
     * While true, notifyDataSetChanged does nothing.
     */
    private boolean isScrolling = false;
    private DownloadingCoursewareFragment fragment;
    private Activity act;

    public DownloadingCoursewareAdapter(DownloadingCoursewareFragment fragment)
    {
        this.fragment = fragment;
        // Captured once; if the fragment is not attached yet this is null, and the two setters
        // below then change state without refreshing.
        this.act = fragment.getActivity();
    }

    public void setEntityList(List<DownloadCoursewareEntity> entityList)
    {
        this.entityList.clear();
        this.entityList.addAll(entityList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return entityList.size();
    }

    @Override
    public Object getItem(int index)
    {
        // A position at or past the end yields null instead of throwing, which getView checks for.
        return entityList.size() > index ? entityList.get(index) : null;
    }

    @Override
    public long getItemId(int id)
    {
        // The position doubles as the id, so ids are not stable across setEntityList.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled views are cast to DownloadingCoursewareItemView because this adapter creates no
        // other row type.
        if (convertView == null)
        {
            DownloadingCoursewareItemView itemView = new DownloadingCoursewareItemView(act);
            itemView.setFragment(fragment);
            convertView = itemView;
        }

        DownloadCoursewareEntity entity = (DownloadCoursewareEntity) getItem(position);
        // With no entity at this position, getView returns null.
        if (entity == null)
        {
            convertView = null;
        } else
        {
            ((DownloadingCoursewareItemView) convertView).setEntity((DownloadCoursewareEntity) getItem(position));
            // Edit mode hides the right button and checks the box when deleteSet contains the
            // entity.
            if (isShowCheckBox)
            {
                ((DownloadingCoursewareItemView) convertView).showCheckBox();
                ((DownloadingCoursewareItemView) convertView).vanishRightButton();
                ((DownloadingCoursewareItemView) convertView).setInitialChecked(getCheckState(entity));

            } else
            {
                ((DownloadingCoursewareItemView) convertView).vanishCheckBox();
            }

            // The listener is only assigned when non-null, so a recycled row otherwise keeps the
            // listener it already had.
            if (onCheckStateChangeListner != null)
            {
                ((DownloadingCoursewareItemView) convertView).setOnCheckStateChangeListner(onCheckStateChangeListner);
            }
        }

        return convertView;
    }

    public void setShowCheckBox(boolean flag)
    {
        isShowCheckBox = flag;
        // Posting to the UI thread lets callers on other threads use this setter.
        if (act != null)
        {
            act.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    notifyDataSetChanged();
                }
            });
        }

    }

    public void setDeleteSet(Set<DownloadCoursewareEntity> deleteSet)
    {
        this.deleteSet = deleteSet;
        if (act != null)
        {
            act.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A null delete set means no row is checked.
     */
    private boolean getCheckState(DownloadCoursewareEntity entity)
    {
        if (deleteSet == null)
            return false;
        else
            return deleteSet.contains(entity);
    }

    public void setOnCheckStateChangeListner(OnCheckStateChangeListner onCheckStateChangeListner)
    {
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }

    public interface OnCheckStateChangeListner
    {
        public void onAddItem(DownloadCoursewareEntity entity);

        public void onDeleteItem(DownloadCoursewareEntity entity);
    }

    /**
     * Every refresh in this class passes through here, including those from setEntityList and the
     * two setters; a call made while scrolling is lost, not queued, so rows stay stale until
     * another notify after setScrolling(false).
     */
    public void notifyDataSetChanged()
    {
        if (!isScrolling)
        {
            super.notifyDataSetChanged();
        }
    }

    public void setScrolling(boolean isScrolling)
    {
        this.isScrolling = isScrolling;
    }

}
