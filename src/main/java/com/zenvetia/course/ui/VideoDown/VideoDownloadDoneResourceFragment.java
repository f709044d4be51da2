/*
 * Shows the list of finished video downloads inside a MyDownloadActivity, with select-all and
 * delete buttons and an empty-state view. The fragment holds only the views. A
 * VideoDownloadDoneResourcePresenter, built in onCreateView, handles the button clicks and reloads
 * the data on each onResume. The presenter then calls back into setAdapter, refreshAdapter,
 * showEmptyView and the label methods. Edit mode is switched by showEdit and vanishEdit, which
 * also change the host's right button label. Once the presenter exists, becoming visible leaves
 * edit mode. View changes made in these callbacks are posted with runOnUiThread, so callers may be
 * on any thread.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.MyDownloadActivity;
import com.zenvetia.course.ui.customView.SwipeListViewByDown;

import java.util.List;

public class VideoDownloadDoneResourceFragment extends Fragment {
    private View mainView;
    private SwipeListViewByDown listView;
    private Button btn_select_all;
    private Button btn_delete;
    private RelativeLayout rlEmpty;
    private VideoDownloadDoneResourcePresenter presenter;
    private MyDownloadActivity act;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to MyDownloadActivity, and attaching to any other Activity
        // throws ClassCastException. The stored reference backs getContext and every runOnUiThread
        // call below.
        act = (MyDownloadActivity) activity;
    }

    @Override
    public Context getContext() {
        // Returns the activity captured in onAttach rather than the framework context, so it is
        // null before attach. The presenter constructor reads it, which works because onAttach
        // runs before onCreateView.
        return act;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater);
        presenter = new VideoDownloadDoneResourcePresenter(this);
        // Must follow presenter creation, because the buttons get the presenter as their click
        // listener and registering earlier would pass null.
        registerListner();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads the finished list each time the fragment resumes. The presenter is null
            // until onCreateView has run.
            presenter.initData();
        }
    }

    public void initViews(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.fragment_video_download_done, null);
        listView = (SwipeListViewByDown) mainView.findViewById(R.id.fragment_video_download_done_listview);
        btn_select_all = (Button) mainView.findViewById(R.id.fragment_video_download_done_btn_select_all);
        btn_delete = (Button) mainView.findViewById(R.id.fragment_video_download_done_btn_delete);
        rlEmpty = (RelativeLayout) mainView.findViewById(R.id.fragment_video_download_done_rl_empty);
        // Stays hidden until showEmptyView is called for a load with no finished downloads.
        rlEmpty.setVisibility(View.GONE);
    }

    private void registerListner() {
        btn_select_all.setOnClickListener(presenter);
        btn_delete.setOnClickListener(presenter);
    }

    public void setAdapter(final VideoDownloadDoneAdapter adapter) {
        // Calls made before attach, or with a null adapter, are dropped without any effect.
        if (listView != null && adapter != null && act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    if (act.theEditor != null){
                        act.theEditor.setVisibility(View.VISIBLE);
                    }
                    listView.setAdapter(adapter);
                    // Each time an adapter is installed, the host's right button goes back to its
                    // non-editing label.
                    act.setRightButton("编辑", "#000000");

                }
            });
        }
    }

    public void refreshAdapter(final VideoDownloadDoneAdapter adapter, final List<VodDownLoadMyEntity> entityList) {
        if (act != null) {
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

    public void showEdit(){
        if(presenter != null){
            presenter.showEdit();
            // The presenter has already handed its selection set to the adapter and shown the
            // checkboxes. Here the host's right button switches to the delete label.
            act.setRightButton("删除");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Each time the fragment is reported visible, edit mode and the current selection are
            // reset.
            vanishEdit();
        }
    }

    public void vanishEdit(){
        if(presenter != null && act != null){
            presenter.vanishEdit();
            act.setRightButton("编辑");
        }
    }

    public void setDeleteCount(final int count) {
        if (count >= 0 && act != null) {
            // The host subtitle is set on the calling thread, while the button update below is
            // posted to the UI thread.
            act.setSubTitle("选中" + count + "项");
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A count of zero shows the plain label in the first colour. Any other count
                    // is appended in the second colour, so 3 gives 删除(3) and a subtitle of 选中3项.
                    if (count == 0) {
                        btn_delete.setText("删除");
                        btn_delete.setTextColor(Color.parseColor("#62615f"));

                    } else {
                        btn_delete.setTextColor(Color.parseColor("#af221a"));
                        btn_delete.setText("删除(" + count + ")");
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
        if (listView != null && act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Swaps the list for the empty view and also calls the host's setDataList.
                    rlEmpty.setVisibility(View.VISIBLE);
                    act.setDataList();
                    listView.setVisibility(View.GONE);

                }
            });
        }
    }

    public void showSelectAll() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The presenter's onClick treats this label state as not everything selected,
                    // so the next press selects all.
                    btn_select_all.setText("全选");
                }
            });
        }
    }

    public void showDeleteAll() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shown while everything is selected, so the next press clears the selection.
                    btn_select_all.setText("取消全选");
                }
            });
        }
    }

    /**
     * These public methods forward to the presenter and do nothing before onCreateView creates it.
     */
    public void selectAll() {
        if (presenter != null) {
            presenter.selectAll();
        }
    }

    public void deleteFile() {
        if (presenter != null) {
            presenter.deleteFile();
        }
    }
}
