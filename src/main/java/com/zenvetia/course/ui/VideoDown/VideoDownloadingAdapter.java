/*
 * Backs the in-progress downloads list, where each row is a VideoDownloadingItemVIew bound to one
 * VodDownLoadMyEntity. Besides the entities, it keeps a course id and a progress value, which are
 * passed only to baijia rows of that course. In checkbox mode, each row's check state comes from a
 * selection set owned by the caller. Each row is given the OnCheckStateChangeListner that was set
 * here. Change notifications are dropped while the scrolling flag is set.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VideoDownloadingAdapter extends BaseAdapter {
    private boolean isShowCheckBox = false;
    private boolean isScrolling = false;
    private String courseId;
    private long videoFinish;
    private List<VodDownLoadMyEntity> entityList = new ArrayList<>();
    private Set<VodDownLoadMyEntity> deleteSet;
    private VideoDownloadingFragment fragment;
    private OnCheckStateChangeListner onCheckStateChangeListner;
    private Activity act;
    /**
     * Copies the entities into the adapter's own list, so later changes to the caller's list have
     * no effect until the next call. A null list throws NullPointerException.
     */
    public void setEntityList(List<VodDownLoadMyEntity> entityList,
                              String courseId, long videoFinish) {
        this.entityList.clear();
        this.entityList.addAll(entityList);
        this.courseId = courseId;
        this.videoFinish = videoFinish;

        notifyDataSetChanged();
    }

    public VideoDownloadingAdapter(VideoDownloadingFragment fragment) {
        super();
        this.fragment = fragment;
        act = (Activity) fragment.getContext();
    }


    @Override
    public int getCount() {
        return entityList.size();
    }


    @Override
    public Object getItem(int position) {
        // Positions past the end return null rather than throwing.
        return entityList.size() > position ? entityList.get(position) : null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each new row view gets the fragment once, and recycled views keep the one they were
            // given.
            convertView = new VideoDownloadingItemVIew(act);
            ((VideoDownloadingItemVIew) convertView).setFragment(fragment);
        }
        VodDownLoadMyEntity entity = (VodDownLoadMyEntity) getItem(position);
        if (entity == null) {
            convertView = null;
        } else {
            // Entities missing a provider or a course id are bound plainly and always have their
            // checkbox hidden.
            if (entity.getLiveProvider() != null
                    && entity.getCourseId() != null) {
                // Only a baijia entity whose course id equals the stored courseId receives
                // videoFinish. For example, with courseId "c1", a baijia entity of course "c1"
                // gets the progress but one of course "c2" does not.
                if (entity.getLiveProvider().equals("baijia")
                        && entity.getCourseId().equals(courseId)) {

                    ((VideoDownloadingItemVIew) convertView).setEntity(entity,
                            videoFinish);
                } else {
                    ((VideoDownloadingItemVIew) convertView).setEntity(entity);
                }
                // In checkbox mode the row's right button is hidden, and each box starts from
                // whether deleteSet contains the entity.
                if (isShowCheckBox) {
                    ((VideoDownloadingItemVIew) convertView).showCheckBox();
                    ((VideoDownloadingItemVIew) convertView)
                            .vanishRightButton();
                    ((VideoDownloadingItemVIew) convertView)
                            .setInitialChecked(getCheckState(entity));
                } else {
                    ((VideoDownloadingItemVIew) convertView).vanishCheckBox();
                }
                // The listener is set on every bind, so recycled rows report to the current
                // listener.
                if (onCheckStateChangeListner != null) {
                    ((VideoDownloadingItemVIew) convertView)
                            .setOnCheckStateChangeListner(onCheckStateChangeListner);
                }
            } else {
                ((VideoDownloadingItemVIew) convertView).setEntity(entity);
                ((VideoDownloadingItemVIew) convertView).vanishCheckBox();
            }
        }

        return convertView;
    }

    public void setShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();

                }
            });
        }
    }

    public void setDeleteSet(Set<VodDownLoadMyEntity> deleteSet) {
        // Stores the caller's set by reference, so later changes to it appear on the next redraw
        // without another call.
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

    private boolean getCheckState(VodDownLoadMyEntity entity) {
        // Without a set, every row starts unchecked.
        if (deleteSet == null) {
            return false;
        } else {
            return deleteSet.contains(entity);
        }
    }

    public interface OnCheckStateChangeListner {
        void onAddItem(VodDownLoadMyEntity entity);

        void onDeleteItem(VodDownLoadMyEntity entity);
    }

    public void setOnCheckStateChangeListner(
            OnCheckStateChangeListner onCheckStateChangeListner) {
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }

    @Override
    public void notifyDataSetChanged() {
        if (isScrolling == false) {
            super.notifyDataSetChanged();
        }

    }

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }
}
