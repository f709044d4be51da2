/*
 * Shows the list of finished downloads inside MyDownloadActivity and leaves the decisions to a
 * DownloadDoneResourcePresenter. The fragment creates that presenter and registers it as the click
 * listener of its select-all and delete buttons. The presenter calls back into the public methods
 * here to swap between the list and the empty view, relabel buttons and report how many items are
 * selected. Each of those methods posts its view work to the activity's UI thread. Edit mode is
 * entered through showEdit and left through vanishEdit, and each switch also relabels the
 * activity's right-hand button.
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

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.MyDownloadActivity;
import com.zenvetia.course.ui.customView.SwipeListViewByDown;

import java.util.List;

public class DownloadDoneResourceFragment extends Fragment {
    private SwipeListViewByDown listView;
    private View mainView;
    private Button btn_select_all;
    private Button btn_delete;
    private MyDownloadActivity act;
    private DownloadDoneResourcePresenter presenter;
    private RelativeLayout rlEmpty;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MyDownloadActivity, since the cast throws for any other activity. act
        // stays null until attach, and the callbacks below check it before touching it.
        act = (MyDownloadActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views come first and the presenter second, because registerListner passes the presenter
        // as the buttons' click listener and would register null if the order were swapped.
        initViews(inflater);
        presenter = new DownloadDoneResourcePresenter(this);
        registerListner();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter!=null){
            // Reloads on every resume, so files removed while the screen was away drop out of the
            // list.
            presenter.initData();
        }
    }

    private void registerListner() {
        btn_select_all.setOnClickListener(presenter);
        btn_delete.setOnClickListener(presenter);
    }

    private void initViews(LayoutInflater inflater) {
        mainView= inflater.inflate(R.layout.fragment_download_done,null);
        listView= (SwipeListViewByDown) mainView.findViewById(R.id.fragment_download_done_listview);
        btn_select_all= (Button) mainView.findViewById(R.id.fragment_download_done_btn_select_all);
        btn_delete= (Button) mainView.findViewById(R.id.fragment_download_done_btn_delete);
        rlEmpty= (RelativeLayout) mainView.findViewById(R.id.fragment_download_done_rl_empty);
        // The empty view starts hidden, and only showEmptyView reveals it.
        rlEmpty.setVisibility(View.GONE);
    }

    public void setAdapter(final DownloadDoneResourceAdapter adapter) {
        // Does nothing when the views are not built yet, the adapter is null or the fragment is
        // detached.
        if(listView!=null&&adapter!=null&&act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    if(act.theEditor!=null){
                        act.theEditor.setVisibility(View.VISIBLE);
                    }
                    listView.setAdapter(adapter);
                    // Each time an adapter is attached, the activity's right button is reset to
                    // its edit label with black text.
                    act.setRightButton("编辑", "#000000");

                }
            });
        }
    }

    public void refreshAdapter(final DownloadDoneResourceAdapter adapter, final List<DownloadIndexEntity> entityList) {
        if(adapter!=null&&entityList!=null&&act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A list that was emptied before shows again in place of the empty view.
                    listView.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    adapter.setList(entityList);
                }
            });
        }
    }

    public void showEdit() {
        if(presenter!=null){
            presenter.showEdit();
            act.setRightButton("删除");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Becoming the visible page drops edit mode. Before onCreateView the presenter is null
            // and vanishEdit does nothing.
            vanishEdit();
        }
    }

    public void vanishEdit() {
        if(presenter!=null&&act!=null){
            presenter.vanishEdit();
            act.setRightButton("编辑");
        }
    }

    public void setDeleteCount(final int count) {
        if(count>=0&&act!=null){
            // The subtitle is set on the calling thread, and only the button changes below are
            // posted to the UI thread. A negative count changes nothing.
            act.setSubTitle("选中"+count+"项");
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: count 0 gives the plain delete label in the first color, and count
                    // 3 gives the label followed by (3) in the second color.
                    if(count==0){
                        btn_delete.setText("删除");
                        btn_delete.setTextColor(Color.parseColor("#62615f"));
                    }else{
                        btn_delete.setTextColor(Color.parseColor("#af221a"));
                        btn_delete.setText("删除("+count+")");


                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showEmptyView() {
        if(listView!=null&&act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlEmpty.setVisibility(View.VISIBLE);
                    act.setDataList();
                    listView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void showSelectAll() {
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The presenter picks between this label and the one in showDeleteAll from its
                    // select-all flag, so the label names what the next press will do.
                    btn_select_all.setText("全选");
                }
            });
        }
    }

    public void showDeleteAll() {
        if(act!=null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_select_all.setText("取消全选");
                }
            });
        }
    }

    public void selectAll() {
        if(presenter!=null){
            presenter.selectAll();
        }
    }

    public void deleteFile() {
        if(presenter!=null){
            // Deletion, the later exit from edit mode and the list reload all happen in the
            // presenter.
            presenter.deleteFile();
        }
        if(act==null){

        }
    }
}
