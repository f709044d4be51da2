/*
 * Backs the list of finished video downloads, binding each VodDownLoadMyEntity to a reusable
 * VideoDownloadDoneItemView. The owning fragment fills it with setList, switches edit mode with
 * showCheckBox and vanishCheckBox, and passes in the set of entities marked for deletion. Each of
 * these redraws the whole list. On every bind, getView pushes the current edit mode, checked state
 * and listeners into the row, so a recycled row takes on its new position's state.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VideoDownloadDoneAdapter extends BaseAdapter {
    /**
     * setList copies into this list, so later changes to the caller's list reach the adapter only
     * through another setList call.
     */
    private List<VodDownLoadMyEntity> entities = new ArrayList<>();
    private Activity act;
    private boolean isShowCheckBox = false;
    /**
     * Held by reference and read on each bind. The adapter does not watch it, so edits to the set
     * show only after the next redraw.
     */
    private Set<VodDownLoadMyEntity> deleteSet;
    private VideoDownloadDoneResourceFragment fragment;
    private LayoutInflater inflater;
    private VideoDownloadDoneAdapter.OnCheckStateChangeListner onCheckStateChangeListner;
    private VideoDownloadDoneAdapter.OnDeleteFileListner onDeleteFileListner;

    public VideoDownloadDoneAdapter(VideoDownloadDoneResourceFragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached: its context is cast to Activity and used both for
        // inflating and for posting redraws to the UI thread.
        this.act = (Activity) fragment.getContext();
        this.inflater = LayoutInflater.from(this.act);
    }

    public void setList(List<VodDownLoadMyEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Past the end this returns null, and createHolder then hands back the view without
        // binding it.
        return(entities.size()>position)?entities.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createHolder(convertView, position);
    }


    private View createHolder(View convertView, int position) {

        if (convertView == null &&  act != null) {
            convertView = new VideoDownloadDoneItemView(act);
        }
        VodDownLoadMyEntity entity =(VodDownLoadMyEntity) getItem(position);
        if (entity!=null) {
            if (isShowCheckBox) {
                ((VideoDownloadDoneItemView)convertView).showCheckBox();
            } else {
                ((VideoDownloadDoneItemView)convertView).vanishCheckBox();
            }
            ((VideoDownloadDoneItemView)convertView).setInitialChecked(getCheckState(entity));
            convertView.setTag(position);
            ((VideoDownloadDoneItemView) convertView).setEntity(entity);
            ((VideoDownloadDoneItemView)convertView).vanishRight();
            // When the adapter has no listener, a recycled row keeps whichever listener it was
            // given before.
            if (onCheckStateChangeListner!=null)
            ((VideoDownloadDoneItemView)convertView).setOnCheckStateChangeListner(onCheckStateChangeListner);
            if (onDeleteFileListner!=null){
                ((VideoDownloadDoneItemView)convertView).setOnDeleteFileListner(onDeleteFileListner);
            }
        }
        return convertView;
    }


    /**
     * The flag is set before the redraw is posted, so every rebuilt row reads the new mode.
     * Without an Activity the flag changes but nothing is redrawn.
     */
    public void showCheckBox() {
        isShowCheckBox = true;
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
    }

    public void vanishCheckBox() {
        isShowCheckBox = false;
        if (act != null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
    }

    public void setDeleteSet(Set<VodDownLoadMyEntity> set) {
        this.deleteSet = set;
        if (act!=null)
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
    }

    /**
     * No set yet means no row is checked. Otherwise the checked state is membership under the
     * set's equality rules for the entity.
     */
    private boolean getCheckState(VodDownLoadMyEntity entity) {
        if (deleteSet == null)
            return false;
        return deleteSet.contains(entity);
    }




    public void setOnCheckStateChangeListner(VideoDownloadDoneAdapter.OnCheckStateChangeListner onCheckStateChangeListner) {
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }

    public void setOnDeleteFileListner(VideoDownloadDoneAdapter.OnDeleteFileListner onDeleteFileListner) {
        this.onDeleteFileListner = onDeleteFileListner;
    }

    /**
     * onAddItem and onDeleteItem follow the row's checkbox, and onEdit comes from a long press on
     * the row.
     */
    public interface OnCheckStateChangeListner{
        void onAddItem(VodDownLoadMyEntity entity);
        void onDeleteItem(VodDownLoadMyEntity entity);
        void onEdit(VodDownLoadMyEntity entity);
    }

    public interface OnDeleteFileListner{
        void onDeleteFile(VodDownLoadMyEntity entity);
    }
}
