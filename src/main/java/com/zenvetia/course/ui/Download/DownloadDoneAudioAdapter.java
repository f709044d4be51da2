/*
 * Feeds the finished-audio list. It keeps its own copy of the entity list and builds or reuses a
 * DownloadDoneAudioItemView for each row. On each bind it pushes into the row the checkbox
 * visibility, the checked state taken from membership in the delete set, and both listeners.
 * showCheckBox, vanishCheckBox and setDeleteSet change that state and then post
 * notifyDataSetChanged to the UI thread, so every visible row is bound again from it.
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

/**
 * 已完成 音频适配器
 */
public class DownloadDoneAudioAdapter extends BaseAdapter {

    /**
     * setList copies references into this list, so later changes to the caller's list only show
     * after setList is called again.
     */
    private List<DownloadCoursewareEntity> entityList = new ArrayList<>();
    private DownloadDoneAudioFragment fragment;
    private LayoutInflater inflater;
    private Activity act;

    public DownloadDoneAudioAdapter(DownloadDoneAudioFragment fragment){
        this.fragment = fragment;
        act = fragment.getActivity();
        inflater = LayoutInflater.from(act);
    }

    public void setList(List<DownloadCoursewareEntity> entityList) {
        this.entityList.clear();
        this.entityList.addAll(entityList);
        notifyDataSetChanged();
    }

    public int getCount() {
        return entityList.size();
    }

    public Object getItem(int position) {
        DownloadCoursewareEntity item = null;
        // A position at or past the end returns null instead of throwing, and createHolder then
        // returns the view without binding it.
        if (entityList.size() > position) {
            item = entityList.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createHolder(convertView, position);
    }

    private View createHolder(View convertView, int position) {
        // A reused convertView is cast to DownloadDoneAudioItemView, so every row view handed back
        // must be of that type.
        if (convertView == null) {
            convertView = new DownloadDoneAudioItemView(act);
        }
        DownloadCoursewareEntity entity = (DownloadCoursewareEntity) getItem(position);
        if (entity != null) {
            if(isShowCheckBox){
                ((DownloadDoneAudioItemView)convertView).showCheckBox();
            }else{
                ((DownloadDoneAudioItemView)convertView).vanishCheckBox();
            }
            ((DownloadDoneAudioItemView)convertView).setInitialChecked(getCheckState(entity));
            convertView.setTag(position);
            ((DownloadDoneAudioItemView)convertView).setEntity(entity);
            ((DownloadDoneAudioItemView)convertView).vanishRight();
            // Listeners are only set when non-null, so a reused row keeps any listener it was
            // given on an earlier bind.
            if(onCheckStateChangeListner!=null)
                ((DownloadDoneAudioItemView)convertView).setOnCheckStateChangeListner(onCheckStateChangeListner);
            if(onDeleteFileListner!=null)
                ((DownloadDoneAudioItemView)convertView).setOnDeleteFileListner(onDeleteFileListner);
        }

        return convertView;
    }

    /**
     * Edit-mode flag, read on every getView to show or hide each row's checkbox.
     */
    private boolean isShowCheckBox = false;

    /**
     * Posting through runOnUiThread lets this be called off the UI thread; act is the fragment's
     * activity captured at construction, and when it is null the flag changes but no refresh runs.
     */
    public void showCheckBox(){
        isShowCheckBox = true;
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void vanishCheckBox(){
        isShowCheckBox = false;
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Held by reference and only read through contains, so the checked state shown follows
     * whatever the caller puts in this set.
     */
    private Set<DownloadCoursewareEntity> deleteSet;
    public void setDeleteSet(Set<DownloadCoursewareEntity> deleteSet){
        this.deleteSet = deleteSet;
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * With no set given yet, every row binds as unchecked.
     */
    private boolean getCheckState(DownloadCoursewareEntity entity){
        if(deleteSet==null){
            return false;
        }

        return deleteSet.contains(entity);
    }

    /**
     * Rows call onAddItem or onDeleteItem when their checkbox changes and onEdit on a long press.
     */
    public interface OnCheckStateChangeListner{
        public void onAddItem(DownloadCoursewareEntity entity);
        public void onDeleteItem(DownloadCoursewareEntity entity);
        public void onEdit(DownloadCoursewareEntity entity);
    }

    private OnCheckStateChangeListner onCheckStateChangeListner;
    public void setOnCheckStateChangeListner(OnCheckStateChangeListner onCheckStateChangeListner){
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }

    /**
     * Handed unchanged to each row on bind.
     */
    public interface OnDeleteFileListner{
        public void onDeleteFile(DownloadCoursewareEntity entity);
    }

    private OnDeleteFileListner onDeleteFileListner;
    public void setOnDeleteFileListner(OnDeleteFileListner onDeleteFileListner){
        this.onDeleteFileListner = onDeleteFileListner;
    }

}
