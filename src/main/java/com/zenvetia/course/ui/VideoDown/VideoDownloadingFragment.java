/*
 * Shows the list of videos still downloading, with a bottom bar of select-all and delete buttons
 * and its own title text. When its view is created, it builds a VideoDownloadingPresenter and
 * subscribes to the shared SimpleObservable for the current course id and progress. It also starts
 * both DownloadBaiJiaVideoService and VideoDownloadService. The stored course id and progress are
 * handed to the adapter on each refreshAdapter call. The observer is removed in onDestroyView, and
 * the presenter's receiver and timer are stopped in onDestroy. View changes are posted with
 * runOnUiThread, so callers may be on any thread.
 */
package com.zenvetia.course.ui.VideoDown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.service.DownloadBaiJiaVideoService;
import com.zenvetia.course.service.SimpleObservable;
import com.zenvetia.course.service.VideoDownloadService;
import com.zenvetia.course.ui.Download.DownloadingListView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VideoDownloadingFragment extends Fragment {
    private DownloadingListView listView;
    private View mainView;
    private RelativeLayout rl_bottom;
    private Button btn_selectall;
    private Button btn_delete;
    private TextView tv_title;
    private boolean isEdit = false;
    private VideoDownloadingPresenter presenter;
    private SimpleObservable simpleObservable;
    private MyObserver myObserver;
    private Activity act;
    private String courseId;
    private long videoFinish;
    private int listSize;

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

    @Override
    public Context getContext() {
        // Returns the stored host, which is null before attach. The adapter constructor reads it
        // to get its Activity.
        return act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater);
        // The presenter is created after initViews and before registerListner, which passes it as
        // the buttons' click listener.
        presenter = new VideoDownloadingPresenter(this);
        simpleObservable = SimpleObservable.getSimpleObservable();
        myObserver = new MyObserver();
        // Subscribes to the shared SimpleObservable. Without the removal in onDestroyView, each
        // recreated view would leave another observer registered.
        simpleObservable.addObserver(myObserver);
        startBaijiaDownloadService();
        registerListner();
        return mainView;
    }

    public long getVideoFinish() {
        return videoFinish;
    }

    public String getCourseId() {
        return courseId == null ? null : courseId;
    }

    class MyObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {
            SimpleObservable observable1 = (SimpleObservable) observable;
            // Runs on whichever thread notifies the observable. It only stores the values, which
            // refreshAdapter passes on at the next refresh.
            courseId = observable1.getCourse();
            videoFinish = observable1.getPercent();
        }

    }

    private void startBaijiaDownloadService() {
        try {
            Intent intent = new Intent(act, DownloadBaiJiaVideoService.class);
            act.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerListner() {
        btn_selectall.setOnClickListener(presenter);
        btn_delete.setOnClickListener(presenter);
        // Starting VideoDownloadService is bundled with listener setup, so it happens on every
        // view creation.
        startDownload();
    }

    public void initViews(LayoutInflater inflater) {
        mainView = inflater.inflate(R.layout.activity_video_downloading, null);
        tv_title = (TextView) mainView.findViewById(R.id.activity_download_return_text);
        listView = (DownloadingListView) mainView.findViewById(R.id.activity_downloading_listview);
        rl_bottom = (RelativeLayout) mainView.findViewById(R.id.activity_downloading_rl_bottom);
        btn_selectall = (Button) mainView.findViewById(R.id.activity_downloading_btn_selectall);
        btn_delete = (Button) mainView.findViewById(R.id.activity_downloading_btn_delete);
    }

    public void refreshAdapter(final VideoDownloadingAdapter adapter, final List<VodDownLoadMyEntity> entityList) {
        // Skipped when the list view, list, adapter or host is missing. The stored course id and
        // progress are read when the posted task runs, not when it is posted.
        if (listView != null && entityList != null && adapter != null && act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setEntityList(entityList, courseId, videoFinish);
                }
            });
        }
    }

    public void setAdapter(final VideoDownloadingAdapter adapter) {
        if (listView != null && act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setAdapter(adapter);
                }
            });
        }
    }

    private void startDownload() {
        if (act != null) {
            Intent intent = new Intent();
            intent.setClass(act, VideoDownloadService.class);
            act.startService(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (simpleObservable != null && myObserver != null) {
            simpleObservable.deleteObserver(myObserver);
            // Nulled so that a later onDestroyView does not try to remove it again.
            myObserver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Presenter work is stopped with the fragment itself rather than with its view.
            presenter.stopBroadCastReceiver();
            presenter.stopTimer();
        }
    }

    public void showControl() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_bottom.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void vanishControl() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rl_bottom.setVisibility(View.GONE);
                }
            });
        }
    }

    public void showStopButton() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the bottom bar, exactly as vanishControl does.
                    rl_bottom.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setDeleteCount(final int count) {
        if (count >= 0 && act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a count of zero changes the button, resetting its label; other counts
                    // leave it unchanged.
                    if (count == 0) {
                        btn_delete.setText("删除");
                    }
                }
            });
        }
    }

    public void showSelectAll() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_selectall.setText("全选");
                    // This already runs on the UI thread, yet setDeleteCount posts a further task
                    // rather than updating at once.
                    setDeleteCount(0);
                }
            });
        }
    }

    public void showDeleteAll() {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_selectall.setText("取消全选");
                    // Uses the size last passed to setListSize, which is 0 until that is called.
                    setDeleteCount(listSize);
                }
            });
        }
    }

    /**
     * Stores the size for showDeleteAll.
     */
    public void setListSize(int size) {
        listSize = size;
    }

    public void setIsScrolling(boolean isScrolling) {
        if (listView != null) {
            // Scrolling state goes to the list view itself, not to the adapter.
            listView.setScrolling(isScrolling);
        }

    }

    public void setBlockTouchEventView(View view) {
        // Null views are ignored.
        if (view != null && listView != null) {
            listView.setBlockTouchEventView(view);
        }

    }

    public void setSubTitle(final String title) {
        // act is not checked here, so a call before attach throws NullPointerException.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_title.setText(title);
            }
        });
    }
}
