/*
 * Runs the finished-courseware list screen. Entities are loaded from the DAO into entityList, and
 * the adapter is created on the first non-empty load and refreshed through the fragment after
 * that. One deleteSet holds the rows the user selects; it is handed to the adapter and changed by
 * the add, remove and edit callbacks. The isEditing and isSelectAll flags decide which buttons the
 * fragment shows. Deleting removes each file from disk and its DAO record, then reloads the list.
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

public class DownloadDoneCoursewarePresenter implements View.OnClickListener, DownloadDoneCoursewareAdapter.OnCheckStateChangeListner,
        DownloadDoneCoursewareAdapter.OnDeleteFileListner,SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener{
    private Activity act;
    private DownloadCoursewareDaoUtil util;
    private DownloadDoneCoursewareFragment fragment;
    private DownloadDoneCoursewareAdapter adapter;
    //资源列表
    private List<DownloadCoursewareEntity> entityList = new ArrayList<>();
    //编辑状态，是否显示删除
    private boolean isEditing = false;
    private boolean isSelectAll = false;
    //删除的list
    private Set<DownloadCoursewareEntity> deleteSet = new HashSet<>();

    public DownloadDoneCoursewarePresenter(DownloadDoneCoursewareFragment fragment){
        this.fragment = fragment;
        this.act = fragment.getActivity();
    }

    /**
     * The DAO is created lazily on the first call. An empty result only shows the empty view and
     * leaves the adapter as it was. The first non-empty load creates the adapter and registers
     * this presenter as both of its listeners.
     */
    public void initData(){
        if(util == null){
            util = new DownloadCoursewareDaoUtil(fragment.getActivity());
        }
        entityList.clear();
        entityList.addAll(util.getDoneCoursewareList());
        if(entityList == null || entityList.size() < 1){
            fragment.showEmptyView();
        }else{
            if(adapter == null){
                adapter = new DownloadDoneCoursewareAdapter(fragment);
                adapter.setOnCheckStateChangeListner(this);
                adapter.setOnDeleteFileListner(this);
                adapter.setList(entityList);
                fragment.setAdapter(adapter);
            }else{
                fragment.refreshAdapter(adapter,entityList);
            }
        }
    }

    /**
     * 显示编辑
     */
    public void showEdit(){
        isEditing = true;
        if(adapter != null) {
            adapter.setDeleteSet(deleteSet);
            adapter.showCheckBox();
        }
    }

    /**
     * 去除编辑
     */
    public void vanishEdit(){
        // isSelectAll is cleared before checkSelectState so the fragment shows the "select all"
        // button again.
        isEditing = false;
        isSelectAll = false;
        checkSelectState();
        if(deleteSet != null){
            deleteSet = new HashSet<>();
        }
        if(adapter != null) {
            adapter.vanishCheckBox();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // One button does both jobs: while everything is selected it clears the selection,
        // otherwise it selects everything.
        if(viewId == R.id.fragment_download_done_btn_select_all){
            if(isSelectAll){
                deleteAll();
            }else{
                selectAll();
            }
        }else if(viewId == R.id.fragment_download_done_btn_delete){
            deleteFile();
        }
    }

    /**
     * 全选操作
     */
    public void selectAll(){
        // deleteSet is a set, so calling this again adds no duplicates, and the count shown equals
        // entityList.size().
        if(entityList != null){
            for(DownloadCoursewareEntity entity : entityList){
                deleteSet.add(entity);
            }
            fragment.setDeleteCount(entityList.size());
            isSelectAll = true;
            checkSelectState();
            if(adapter != null){
                adapter.setDeleteSet(deleteSet);
            }
        }
    }

    /**
     * Clears the selection only; no file or record is removed here.
     */
    private void deleteAll(){
        if(deleteSet != null){
            deleteSet.clear();
        }
        isSelectAll = false;
        if(adapter != null){
            adapter.setDeleteSet(deleteSet);
        }
        checkSelectState();
    }

    /**
     * 删除文件事件
     */
    public void deleteFile(){
        // Nothing happens when no row is selected. After the loop the count goes to 0, the
        // fragment leaves edit mode and the list is reloaded from the DAO.
        if(deleteSet == null || deleteSet.size() < 1) return;
        for(DownloadCoursewareEntity entity : deleteSet){
            deleteFile(entity);
        }
        fragment.setDeleteCount(0);
        fragment.vanishEdit();
        initData();
    }

    /**
     * The file on disk is deleted only when its path exists. The DAO record is deleted in every
     * case, and the return value of File.delete is not checked.
     */
    private void deleteFile(DownloadCoursewareEntity entity){
        if(entity == null) return;
        if(entity.getDir() != null && entity.getDir().length() > 0){
            File file = new File(entity.getDir());
            if(file.exists()){
                file.delete();
            }
        }
        util.deleteEntity(entity);
    }

    @Override
    public void onAddItem(DownloadCoursewareEntity entity) {
        if(entity != null){
            deleteSet.add(entity);
            fragment.setDeleteCount(deleteSet.size());
        }
    }

    @Override
    public void onDeleteItem(DownloadCoursewareEntity entity) {
        if(entity == null) {
            fragment.setDeleteCount(0);
        }else{
            if(deleteSet.size() >= 1 && deleteSet.contains(entity)){
                deleteSet.remove(entity);
                fragment.setDeleteCount(deleteSet.size());
                isSelectAll = false;
                checkSelectState();
            }else{
                fragment.setDeleteCount(0);
            }
        }
    }

    @Override
    public void onEdit(DownloadCoursewareEntity entity) {
        if(!isEditing){
            onAddItem(entity);
            fragment.showEdit();
        }
    }

    @Override
    public void onDeleteFile(DownloadCoursewareEntity entity) {
        deleteFile(entity);
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions that fall outside the current list.
        if(entityList == null || entityList.size() == 0 || entityList.size() <=position)return;
        DownloadCoursewareEntity entity = entityList.get(position);
        openFile(entity);
    }

    /**
     * Uses the same open-once flag logic as the row view, but launches through the fragment and
     * does not catch a failed launch.
     */
    private void openFile(DownloadCoursewareEntity entity){
        if(entity != null){
            String filePath = entity.getDir();
            if(filePath != null && filePath.length() >= 1){
                if (!entity.getHasOpen()) {
                    entity.setHasOpen(true);
                    util.updateEntity(entity);
                }
                Intent intent = Utils.getOpenFileIntent(entity.getDir());
                if (intent != null) {
                    fragment.startActivity(intent);
                }
                if(act == null){}
            }
        }
    }

    private void checkSelectState(){
        if(isSelectAll){
            fragment.showDeleteAll();
        }else{
            fragment.showSelectAll();
        }
    }
}
