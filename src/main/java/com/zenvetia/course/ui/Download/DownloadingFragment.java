/*
 * Hosts the list of unfinished downloads: it inflates the screen, creates a DownloadingPresenter
 * and makes it the click listener of the select-all and delete buttons. The presenter loads data
 * on its own threads and calls back into the public methods here. That is why most of them post
 * their work through act.runOnUiThread and do nothing while the activity or list view is not yet
 * set. isEdit tracks whether checkbox edit mode is on, and handleRightClickListner flips it.
 * onDestroy stops the presenter's receiver, timer and loader thread, and leaves edit mode if it is
 * on.
 */
package com.zenvetia.course.ui.Download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.course.R;

import java.util.List;

public class DownloadingFragment extends Fragment{
    private View mainView; // 父View
    private DownloadingListView listView;
    private RelativeLayout rl_bottom;
    /**
     * True while the checkboxes and the bottom bar are shown; only handleRightClickListner changes
     * it.
     */
    private boolean isEdit = false;
    private Button btn_selectall,btn_delete;
    private DownloadingPresenter presenter;
    /**
     * Set by the presenter to the number of selected entries, not to the length of the list;
     * showDeleteAll passes it to setDeleteCount.
     */
    private int listSize;
    /**
     * Captured in onAttach and used to reach the main thread, since presenter callbacks can arrive
     * from its timer or loader thread.
     */
    private Activity act;

    private TextView tv_title;
    private ImageView returnPreviousPage;

    /**
     * Casts the context, so the host must be an Activity; both onAttach overloads store the same
     * reference.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        act = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }

    private void registerListner(){
        btn_selectall.setOnClickListener(presenter);
        btn_delete.setOnClickListener(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The buttons must exist before registerListner attaches the presenter to them; the
        // presenter's first load is posted back later and reaches listView through setAdapter.
        initViews(inflater);
        presenter = new DownloadingPresenter(this);
        registerListner();
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.stopBroadCastReceiver();
            presenter.stopTimer();
        }
        // Toggling while isEdit is true calls presenter.vanishCheck, which hides the checkboxes
        // and the bottom bar before teardown.
        if (isEdit == true){
            handleRightClickListner(null);
        }
    }

    private void initViews(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.activity_downloading, null);
        listView = (DownloadingListView) mainView.findViewById(R.id.activity_downloading_listview);
        rl_bottom = (RelativeLayout) mainView.findViewById(R.id.activity_downloading_rl_bottom);
        btn_selectall = (Button) mainView.findViewById(R.id.activity_downloading_btn_selectall);
        btn_delete = (Button) mainView.findViewById(R.id.activity_downloading_btn_delete);
    }

    /**
     * Replaces the adapter's data on the main thread; skipped if the views are not created or the
     * fragment is not attached.
     */
    public void refreshAdapter(final DownloadingAdapter adapter, final List<DownloadIndexEntity> entityList){
        if (listView != null && act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setEntityList(entityList);
                }
            });
        }
    }

    public void setAdapter(final DownloadingAdapter adapter){
        if (listView != null && act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setAdapter(adapter);
                }
            });
        }
    }

    /**
     * Takes a View so it can serve as a click handler, but ignores it; onDestroy passes null.
     * Nothing changes until the presenter exists, so isEdit stays in step with what is shown.
     */
    public void handleRightClickListner(View view){
        if (presenter != null){
            isEdit = !isEdit;
            if (isEdit == true){
                presenter.showCheck();
            }else {
                presenter.vanishCheck();
            }
        }
    }

    public void showControl(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_bottom.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void vanishControl(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_bottom.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Hides the bottom bar, exactly as vanishControl does.
     */
    public void showStopButton(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_bottom.setVisibility(View.GONE);
                }
            });
        }

    }
    /**
     * Negative counts and calls while detached are ignored; a count of 0 resets the delete
     * button's label, and other counts leave it unchanged.
     */
    public void setDeleteCount(final int count){
        if (count < 0 || act == null){
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count == 0){
                    btn_delete.setText("删除");
                }
            }
        });
    }
    public void showSelectAll(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_selectall.setText("全选");
                    // Runs inside the posted runnable, so setDeleteCount posts once more to the
                    // main thread.
                    setDeleteCount(0);
                }
            });
        }
    }

    public void showDeleteAll(){
        if (act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_selectall.setText("取消全选");
                    // listSize holds the selection count, e.g. 3 after three entries are selected.
                    setDeleteCount(listSize);
                }
            });
        }
    }



    public void setListSize(int size){
        listSize = size;
    }

    /**
     * Forwards to the list view, which drops layout requests while the flag is true.
     */
    public void setIsScrolling(final boolean isScrolling){
        if (listView != null && act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setScrolling(isScrolling);
                }
            });

        }
    }

    /**
     * The given view then receives the list's touch events until the next UP or CANCEL clears it.
     */
    public void setBlockTouchEventView(final View view){
        if (view != null && listView != null && act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setBlockTouchEventView(view);
                }
            });
        }
    }


    public void setSubTitle(final String title){
        if (tv_title != null && act != null){
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_title.setText(title);
                }
            });
        }
    }

}
