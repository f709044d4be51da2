/*
 * Shows the finished-audio downloads page. It inflates a list, select-all and delete buttons and
 * an empty view, then creates a DownloadDoneAudioPresenter that handles both buttons' clicks and
 * reloads data on each onResume. Its public methods swap between list and empty view, update the
 * selection count and select-all label, and post their view work to the UI thread through the
 * hosting MyDownloadActivity. showEdit and vanishEdit switch edit mode through the presenter and
 * set the activity's right button text, and becoming visible always ends edit mode.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.MyDownloadActivity;
import com.zenvetia.course.ui.customView.SwipeListViewByDown;

import java.util.List;

public class DownloadDoneAudioFragment extends Fragment{

    private Button btn_select_all;
    private Button btn_delete;
    private RelativeLayout rlEmpty;
    private View mainView;
    private SwipeListViewByDown listView;
    private MyDownloadActivity act;
    private DownloadDoneAudioPresenter presenter;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // The host must be a MyDownloadActivity; any other activity throws ClassCastException
        // here.
        act = (MyDownloadActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must exist before registerListner, which attaches the presenter to the buttons
        // found here.
        initViews(inflater);
        presenter = new DownloadDoneAudioPresenter(this);
        registerListner();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null until onCreateView; reloading on every resume refreshes the list each
        // time the page returns to the foreground.
        if(presenter!=null) {
            presenter.initData();
        }
    }

    private void registerListner(){
        // The presenter is the click listener for both buttons, so it tells them apart.
        btn_select_all.setOnClickListener(presenter);
        btn_delete.setOnClickListener(presenter);
    }

    private void initViews(LayoutInflater inflater){
        // Inflated with a null parent; onCreateView returns this view for the fragment to attach.
        mainView = inflater.inflate(R.layout.fragment_download_done, null);
        listView = (SwipeListViewByDown)mainView.findViewById(R.id.fragment_download_done_listview);
        btn_select_all = (Button)mainView.findViewById(R.id.fragment_download_done_btn_select_all);
        btn_delete = (Button)mainView.findViewById(R.id.fragment_download_done_btn_delete);
        rlEmpty = (RelativeLayout)mainView.findViewById(R.id.fragment_download_done_rl_empty);
        // The empty view stays hidden until showEmptyView is called.
        rlEmpty.setVisibility(View.GONE);
    }

    public void setAdapter(final DownloadDoneAudioAdapter adapter){
        // Called before onAttach or onCreateView this returns silently and the adapter is not set.
        if(listView==null||adapter==null||act == null){
            return;
        }

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                // The activity's editor view is shown only once the list has data to edit.
                if(act.theEditor != null){
                    act.theEditor.setVisibility(View.VISIBLE);
                }
                listView.setAdapter(adapter);
                act.setRightButton("编辑","#000000");
            }
        });

    }

    public void refreshAdapter(final DownloadDoneAudioAdapter adapter, final List<DownloadCoursewareEntity> entityList){
        // listView is not checked here, unlike setAdapter and showEmptyView.
        if(adapter==null||entityList==null||act == null){
            return;
        }

        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A list that was emptied before shows again in place of the empty view.
                listView.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                // setList copies the entities and calls notifyDataSetChanged.
                adapter.setList(entityList);
            }
        });
    }

    public void showEdit(){
        if(presenter!=null) {
            presenter.showEdit();
            act.setRightButton("删除");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            vanishEdit();
        }
    }

    public void vanishEdit(){
        if(presenter!=null && act!=null) {
            presenter.vanishEdit();
            act.setRightButton("编辑");
        }
    }

    public void setDeleteCount(final int count){
        // Negative counts are ignored; the subtitle is set on the calling thread, outside the
        // posted Runnable.
        if(count<0||act == null){
            return;
        }
        act.setSubTitle("选中"+count+"项");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Zero shows a grey plain label; any other count shows red with the number, e.g. 3
                // gives "删除(3)".
                if(count == 0){
                    btn_delete.setText("删除");
                    btn_delete.setTextColor(Color.parseColor("#62615f"));
                }else{
                    btn_delete.setTextColor(Color.parseColor("#af221a"));
                    btn_delete.setText("删除("+count+")");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showEmptyView() {
        if(listView==null ||act==null){
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlEmpty.setVisibility(View.VISIBLE);
                // The activity is told through setDataList when this list becomes empty.
                act.setDataList();
                listView.setVisibility(View.GONE);
            }
        });
    }

    public void showSelectAll(){
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_select_all.setText("全选");
                }
            });
        }
    }

    public void showDeleteAll(){
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_select_all.setText("取消全选");
                }
            });
        }
    }

    public void selectAll(){
        if(presenter!=null){
            presenter.selectAll();
        }
    }

    public void deleteFile(){
        if(presenter!=null){
            presenter.deleteFile();
        }
        if(act==null){

        }
    }

}
