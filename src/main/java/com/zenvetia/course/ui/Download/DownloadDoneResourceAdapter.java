/*
 * Adapts a list of DownloadIndexEntity to DownloadDoneResourceItemView rows. It keeps its own copy
 * of the list, and on every getView it sets a row's checkbox visibility, its checked state from
 * the shared delete set, its entity, its scroll position and its listeners. Changing the mode or
 * the delete set triggers notifyDataSetChanged on the UI thread, so the visible rows rebind. The
 * listener interfaces that its callers implement are declared here.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DownloadDoneResourceAdapter extends BaseAdapter{
    private Activity act;
    /**
     * A private copy; setList clears it and copies the new items in, so later changes to the
     * caller's list are not seen.
     */
    private List<DownloadIndexEntity> entityList = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isShowCheckBox = false;
    private OnCheckStateChangeListner onCheckStateChangeListner;
    private OnDeleteFileListner onDeleteFileListner;
    /**
     * The caller's set, held by reference. Membership decides which rows are checked, and while it
     * is null no row is checked.
     */
    private Set<DownloadIndexEntity> deleteSet;
    private DownloadDoneResourceFragment fragment;

    public DownloadDoneResourceAdapter(DownloadDoneResourceFragment fragment){
        this.fragment = fragment;
        act = fragment.getActivity();
        inflater = LayoutInflater.from(act);
    }

    public void setList(List<DownloadIndexEntity> entityList){
        this.entityList.clear();
        this.entityList.addAll(entityList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null, and createHolder then returns the view without binding
        // it.
        if(entityList.size() > position){
            return entityList.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createHolder(convertView, position);
    }

    private View createHolder(View convertView, int position){
        // A recycled convertView is cast to DownloadDoneResourceItemView because createHolder is
        // the only place that creates rows.
        if(convertView == null){
            convertView = new DownloadDoneResourceItemView(act);
        }
        DownloadIndexEntity entity = (DownloadIndexEntity) getItem(position);
        if(entity != null){
            if(isShowCheckBox){
                ((DownloadDoneResourceItemView)convertView).showCheckBox();
            }else{
                ((DownloadDoneResourceItemView)convertView).vanishCheckBox();
            }
            ((DownloadDoneResourceItemView)convertView).setInitialChecked(getCheckState(entity));
            // The tag holds the row's current position.
            convertView.setTag(position);
            ((DownloadDoneResourceItemView)convertView).setEntity(entity);
            ((DownloadDoneResourceItemView)convertView).vanishRight();
            // Listeners are attached only when set, so a recycled row keeps any listener it
            // already had.
            if(onCheckStateChangeListner != null){
                ((DownloadDoneResourceItemView)convertView).setOnCheckStateChangeListner(onCheckStateChangeListner);
            }
            if(onDeleteFileListner != null){
                ((DownloadDoneResourceItemView)convertView).setOnDeleteFileListner(onDeleteFileListner);
            }
        }
        return convertView;
    }

    /**
     * The flag is read by createHolder, so rebinding every visible row applies the new checkbox
     * visibility.
     */
    public void showCheckBox(){
        isShowCheckBox = true;
        if(act != null){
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
        if(act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Rebinding lets each visible row read its checked state from the new set.
     */
    public void setDeleteSet(Set<DownloadIndexEntity> deleteSet){
        this.deleteSet = deleteSet;
        if(act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * For example, with a set holding two entities, only the rows bound to those two are checked.
     */
    private boolean getCheckState(DownloadIndexEntity entity){
        if(deleteSet == null) return false;
        return deleteSet.contains(entity);
    }

    public void setOnCheckStateChangeListner(OnCheckStateChangeListner onCheckStateChangeListner){
        this.onCheckStateChangeListner = onCheckStateChangeListner;
    }

    public void setOnDeleteFileListner(OnDeleteFileListner onDeleteFileListner){
        this.onDeleteFileListner = onDeleteFileListner;
    }

    /**
     * Callback for removing a single file, which the presenter handles by deleting and reloading.
     */
    public interface OnDeleteFileListner{
        void onDeleteFile(DownloadIndexEntity entity);
    }

    /**
     * Callbacks for adding or removing a row in the selection and for a request to enter edit
     * mode.
     */
    public interface OnCheckStateChangeListner{
        void onAddItem(DownloadIndexEntity entity);
        void onDeleteItem(DownloadIndexEntity entity);
        void onEdit(DownloadIndexEntity entity);
    }
}
