/*
 * Holds the finished-download list and the current selection for DownloadDoneResourceFragment.
 * initData loads entities from DownloadIndexDaoUtil, drops those whose file is gone, and then
 * either feeds the adapter or asks for the empty view. Check, long-press and delete callbacks from
 * the adapter update deleteSet and the fragment's counter, while the fragment's buttons reach
 * onClick. Deleting removes each file and its database row, then leaves edit mode and reloads.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadDoneResourcePresenter implements View.OnClickListener,
        DownloadDoneResourceAdapter.OnCheckStateChangeListner,
        DownloadDoneResourceAdapter.OnDeleteFileListner,
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    private DownloadDoneResourceAdapter adapter;
    private DownloadDoneResourceFragment fragment;
    private DownloadIndexDaoUtil util;
    private List<DownloadIndexEntity> entityList=new ArrayList<>();
    private boolean isEditing=false;
    private boolean isSelectAll=false;
    private Set<DownloadIndexEntity> deleteSet=new HashSet<>();
    private Activity act;

    public DownloadDoneResourcePresenter(DownloadDoneResourceFragment fragment) {
        this.fragment=fragment;
        // getActivity is non-null here because the fragment builds the presenter in onCreateView,
        // after attach.
        this.act=fragment.getActivity();

    }

    public void initData() {
        if(util==null&&act!=null){
            util=new DownloadIndexDaoUtil(act);
        }
        // Cleared and refilled in place, so entityList is the same object on every load.
        entityList.clear();
        entityList.addAll(util.getDoneList());

        // Walks backwards so that removing index i does not shift entries still to be checked.
        // Example: with three entries whose last two files are missing, index 2 goes, then index
        // 1, leaving one entry.
        for(int i=entityList.size()-1;i>=0;i--){
            if(!Utils.getFileEsxist(entityList.get(i).getFileName())){
                entityList.remove(i);
            }
        }
        if(entityList!=null&&entityList.size()>=1){
            // The first non-empty load builds and wires the adapter, and later loads reuse it
            // through refreshAdapter.
            if(adapter==null){
                adapter=new DownloadDoneResourceAdapter(fragment);
                adapter.setOnCheckStateChangeListner(this);
                adapter.setOnDeleteFileListner(this);
                adapter.setList(entityList);
                fragment.setAdapter(adapter);
            }else{
                fragment.refreshAdapter(adapter,entityList);
            }
        }else{
            fragment.showEmptyView();
        }
    }

    public void showEdit() {
        isEditing=true;
        if(adapter!=null){
            adapter.setDeleteSet(deleteSet);
            adapter.showCheckBox();
        }
    }

    public void vanishEdit() {
        isEditing=false;
        isSelectAll=false;
        checkSelectState();
        if(deleteSet!=null){
            // A new set replaces the old selection, and the adapter receives it on the next
            // showEdit.
            deleteSet=new HashSet<>();
        }
        if(adapter!=null){
            adapter.vanishCheckBox();

        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.fragment_download_done_btn_select_all){
            // The select-all button toggles, so a second press clears the selection.
            if(isSelectAll){
                deleteAll();
            }else{
                selectAll();
            }
        }else if(id==R.id.fragment_download_done_btn_delete){
            deleteFile();
        }
    }

    public void selectAll() {
        if(entityList!=null){
            for(DownloadIndexEntity entity:entityList){
                // The set ignores entities that are already selected, and the count shown is the
                // list size.
                deleteSet.add(entity);
            }
            fragment.setDeleteCount(entityList.size());
            isSelectAll=true;
            checkSelectState();
            if(adapter!=null){
                adapter.setDeleteSet(deleteSet);
            }
        }

    }

    private void deleteAll() {
        if(deleteSet!=null){
            // Clears only the selection; no files are removed here.
            deleteSet.clear();
        }
        isSelectAll=false;
        if(adapter!=null){
            adapter.setDeleteSet(deleteSet);
        }
        checkSelectState();

    }

    public void deleteFile() {
        if(deleteSet!=null&&deleteSet.size()>=1){
            for(DownloadIndexEntity entity:deleteSet){
                deleteFile(entity);
            }



            // An empty selection does nothing. Otherwise the counter resets and the fragment
            // leaves edit mode, which also swaps in a fresh selection set. Then the list reloads
            // from the database.
            fragment.setDeleteCount(0);
            fragment.vanishEdit();
            initData();
        }
    }

    private void deleteFile(final DownloadIndexEntity entity){
        if(entity!=null){
            if(entity.getDir()!=null&&entity.getDir().length()>0){
                File file=new File(entity.getDir());
                if(file.exists()){
                    file.delete();
                }
            }
            // The database row is removed even when the path is empty or no file exists there.
            util.deleteEntity(entity);
        }

    }

    @Override
    public void onAddItem(DownloadIndexEntity entity) {
        if(entity!=null){
            deleteSet.add(entity);
            fragment.setDeleteCount(deleteSet.size());
        }
    }

    @Override
    public void onDeleteItem(DownloadIndexEntity entity) {
        // A null entity, or one not in the set, just resets the counter to 0. Removing a selected
        // entity updates the counter and clears the select-all state.
        if(entity==null){
            fragment.setDeleteCount(0);
        }else if(deleteSet.size()>=1&&deleteSet.contains(entity)){
            deleteSet.remove(entity);
            fragment.setDeleteCount(deleteSet.size());
            isSelectAll=false;
            checkSelectState();
        }else{
            fragment.setDeleteCount(0);
        }
    }

    @Override
    public void onEdit(DownloadIndexEntity entity) {
        if(!isEditing){
            // Selecting the pressed entity before showEdit puts it in deleteSet when that set is
            // handed to the adapter.
            onAddItem(entity);
            fragment.showEdit();
        }
    }

    @Override
    public void onDeleteFile(DownloadIndexEntity entity) {
        deleteFile(entity);
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions past the end of the list.
        if(entityList!=null&&entityList.size()!=0&&entityList.size()>position){
            openFile(entityList.get(position));
        }
    }

    private void openFile(DownloadIndexEntity entity) {
        if(entity!=null&&entity.getDir()!=null&&entity.getDir().length()>=1){
            // Uses the same first-open marking as the row view, and unboxing requires a non-null
            // opened flag.
            if(!entity.getHasOpen()){
                entity.setHasOpen(true);
                util.updateEntity(entity);
            }
            Intent intent= Utils.getOpenFileIntent(entity.getDir());
            if(intent!=null){
                fragment.startActivity(intent);
            }
        }
    }

    private void checkSelectState() {
        if(isSelectAll){
            fragment.showDeleteAll();
        }else{
            fragment.showSelectAll();
        }
    }
}
