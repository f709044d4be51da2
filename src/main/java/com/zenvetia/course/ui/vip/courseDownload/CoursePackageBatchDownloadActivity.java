/*
 * Shows every course group of a package for batch download, lets the user tick entries, and passes
 * the whole group map to the presenter to download. Loaded data arrives through getNumber, which
 * stores the group map and the header list and builds the adapter. Row clicks report count changes
 * back through CoursePackageNumberListener. The header button rewrites every flag and then
 * recounts. A progress observer records the latest course id and percent, and a one-second timer
 * passes those values to the adapter on the main thread. The group map is one object shared with
 * the adapter and changed in place, so flags set anywhere on this screen are what downloadData
 * receives.
 */
package com.zenvetia.course.ui.vip.courseDownload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.entity.CoursewareEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.CourseAllAttachmentsEntity;
import com.zenvetia.course.service.SimpleObservable;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own click handler, as the row count listener and as the retry handler for the
 * no-network view.
 */
public class CoursePackageBatchDownloadActivity extends BaseActivity implements View.OnClickListener, CoursePackageNumberListener, ZenvetiaNoNetworkLayout.OnRefreshListener {

    /**
     * Request parameters read from the launching intent in setData and reused unchanged by
     * onRefresh.
     */
    private int subjectId;
    private String packageName;
    private String beginDate;
    private String endDate;
    private int orderDetailId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_bottomDelete)
    LinearLayout llBottomDelete;
    @BindView(R.id.activity_course_package_batch_list)
    RecyclerView activityCoursePackageBatchList;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.no_data_content)
    TextView noDataContent;
    @BindView(R.id.noDataLayout)
    ImageView noDataLayout;
    @BindView(R.id.no_network_layout)
    ZenvetiaNoNetworkLayout noNetworkLayout;

    private CoursePackageBatchDownloadAdapter adapter;
    private TextView tvRight;
    /**
     * Taken from presenter.entityListSize when data loads, and used to seed the download button
     * label.
     */
    private int allListNumber = 0;
    private CoursePackageBatchDownloadPresenter presenter;
    private SimpleObservable simpleObservable;
    private myCoursewareObserver coursewareObserver;
    private List<CourseAllAttachmentsEntity> courseAllAttachmentsEntities;
    /**
     * Latest course id and progress, written by the observer and read on each timer tick for the
     * adapter.
     */
    private String courseId;
    private long videoFinish;
    /**
     * Single worker thread that relays timer ticks; it is created in setListeners and shut down in
     * onDestroy.
     */
    private ExecutorService pool;
    private Timer timer;
    /**
     * Number shown in the download button label; row callbacks change it step by step, and
     * setSelectNum rebuilds it from scratch.
     */
    private int dataNum;
    /**
     * Group entries keyed by row position from 0, the same map object held by the adapter;
     * entityList holds the matching group headers at the same indices.
     */
    private HashMap<Integer, List<CoursewareEntity>> listHashMap;
    private List<CourseAllAttachmentsEntity> entityList;

    /**
     * These extras keys must match the ones read in setData, where missing ints default to 0.
     */
    public static Intent newIntent(Context context, int subjectId, String packageName, String beginDate, String endDate, int orderDetailId) {
        Intent intent = new Intent();
        intent.setClass(context, CoursePackageBatchDownloadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", subjectId);
        bundle.putString("packageName", packageName);
        bundle.putString("beginDate", beginDate);
        bundle.putString("endDate", endDate);
        bundle.putInt("orderDetailId", orderDetailId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_course_package_batch_download);

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The observer is registered before any data loads and is removed in onDestroy, so it
        // records progress for the activity's whole life.
        simpleObservable = SimpleObservable.getSimpleObservable();
        coursewareObserver = new myCoursewareObserver();
        simpleObservable.addObserver(coursewareObserver);

        // setInitView must run first, because setData and setListeners both call tvRight, which it
        // assigns.
        setInitView();
        setData();
        setListeners();
    }

    public void setListeners() {
        tvRight.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // The pool is created only here, so updateForTime does nothing until setListeners has run.
        pool = Executors.newFixedThreadPool(1);
        toolbar.setFocusable(true);
        toolbar.setFocusableInTouchMode(true);
        noNetworkLayout.setOnRefreshListener(this);
    }

    public void setInitView() {
        TextView tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        tvTitle.setText(getString(R.string.download));
        tvRight = (TextView) customActionBar.findViewById(R.id.headerRightText);
        tvRight.setText(getString(R.string.recent_watch_select_all_cancel));
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setData() {
        tvRight.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getIntExtra("subjectId", 0);
            packageName = intent.getStringExtra("packageName");
            beginDate = intent.getStringExtra("beginDate");
            endDate = intent.getStringExtra("endDate");
            orderDetailId = intent.getIntExtra("orderDetailId", 0);
        }
        presenter = new CoursePackageBatchDownloadPresenter(this, packageName);
        presenter.getAllAttachmentForNet(subjectId, beginDate, endDate, orderDetailId);
    }

    /**
     * 返回所有的数据包大小
     */
    public void getNumber(HashMap<Integer, List<CoursewareEntity>> listHashMap, List<CourseAllAttachmentsEntity> entityList) {

        // If either argument is null, the previous adapter and count stay as they were. Each call
        // builds a fresh adapter, so a reload after onRefresh replaces the rows and resets the
        // label.
        if (listHashMap != null && entityList != null) {
            this.entityList = entityList;
            this.listHashMap = listHashMap;
            allListNumber = presenter.entityListSize;
            adapter = new CoursePackageBatchDownloadAdapter(this, listHashMap, entityList, packageName, this);
            activityCoursePackageBatchList.setLayoutManager(new LinearLayoutManager(this));
            activityCoursePackageBatchList.setAdapter(adapter);
            setDownloadSize(allListNumber);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startTimer cancels any earlier timer, so repeated resumes keep a single timer running.
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (simpleObservable != null && coursewareObserver != null) {
            simpleObservable.deleteObserver(coursewareObserver);
        }
        if (pool != null) {
            pool.shutdown();
        }
    }

    /**
     * Fires every second after a one-second delay, on the Timer's own background thread.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateForTime();
            }
        }, 1000L, 1000L);
    }

    public void updateForTime() {
        // adapter is null until getNumber runs, so ticks that come before the data are dropped.
        if (pool != null && adapter != null) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    // The timer thread hands off to the pool, which posts to the list view so the
                    // adapter refresh runs on the main thread. videoFinish and courseId are read
                    // when the posted task runs, not when the tick fired.
                    activityCoursePackageBatchList.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateEntityList(videoFinish, courseId);
                        }
                    });
                }
            });
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Sets every group header and entry flag to status, except entries in the excluded states,
     * which are cleared. It then rebinds the adapter.
     */
    public void updateEntityList(final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listHashMap == null) return;

                // Assumes keys 0 to size-1 are all present and that entityList has an item at each
                // index. A null group ends the whole pass, so later groups keep their flags and
                // the adapter is not refreshed.
                for (int i = 0; i < listHashMap.size(); i++) {
                    List<CoursewareEntity> list = listHashMap.get(i);
                    entityList.get(i).setCheckout(status);
                    if (list == null) {
                        return;
                    }
                    for (int j = 0; j < list.size(); j++) {
                        // items in download states 4, 1 and 3 are never selected
                        if (list.get(j).getNstatus() == 4
                                || list.get(j).getNstatus() == 1
                                || list.get(j).getNstatus() == 3
                                ) {
                            list.get(j).setIscheckout(false);
                        } else {
                            list.get(j).setIscheckout(status);
                        }
                    }
                    listHashMap.put(i, list);
                }

                if (adapter != null) {
                    adapter.updateEntityList(videoFinish, courseId);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only an exact match with the select-all text selects everything. Any other label,
        // including the resource text set in setInitView if it differs, takes the clear-all
        // branch.
        if (id == R.id.headerRightText) {
            String temp = tvRight.getText().toString();
            if ("全选".equals(temp)) {
                updateEntityList(true);
                tvRight.setText("取消全选");
            } else {
                updateEntityList(false);
                tvRight.setText("全选");
                UserActionStatisticUtil.recordAction(CoursePackageBatchDownloadActivity.this, "cancel_all", "alldownloadpage");
            }
            // Recounts from the flags instead of adjusting, since a bulk change can touch any
            // number of entries.
            setSelectNum();
        } else if (id == R.id.tv_select) {
            UserActionStatisticUtil.recordAction(CoursePackageBatchDownloadActivity.this, "choose_download", "alldownloadpage", subjectId);
            // Passes the whole shared map, unchecked entries included, with the flags as this
            // screen and its rows left them.
            presenter.downloadData(listHashMap);
        } else if (id == R.id.tv_delete) {
            UserActionStatisticUtil.recordAction(CoursePackageBatchDownloadActivity.this, "view_download", "alldownloadpage", subjectId);
            ARouter.getInstance().build("/course/mydownloadactivity").navigation();
        }
    }

    /**
     * Runs on whichever thread notifies the observable, and only stores the values for the next
     * timer tick.
     */
    class myCoursewareObserver implements Observer {
        @Override
        public void update(Observable o, Object arg) {
            SimpleObservable observable = (SimpleObservable) o;
            courseId = observable.getCourse();
            videoFinish = observable.getPercent();
        }
    }

    /**
     * The posted task reads dataNum when it runs, so any change made before then is the value
     * shown.
     */
    public void setDownloadSize(int num) {
        this.dataNum = num;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvSelect.setText("下载(" + dataNum + ")");
            }
        });
    }

    @Override
    public void addData() {
        // Changes the count by one without recounting; the label refresh is posted to the main
        // thread.
        this.dataNum++;
        commTvSelect();
    }

    public void commTvSelect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvSelect.setText("下载(" + dataNum + ")");
            }
        });
    }

    /**
     * Example: a group with three checked entries, one of them in state 1, adds 2. A null
     * listHashMap leaves dataNum at 0 without refreshing the label. A null group stops the count
     * there, also skips the refresh, and leaves the partial count stored.
     */
    public void setSelectNum() {
        dataNum = 0;
        if (listHashMap == null) {
            return;
        }
        for (int i = 0; i < listHashMap.size(); i++) {
            List<CoursewareEntity> list = listHashMap.get(i);
            if (list == null) {
                return;
            }
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).ischeckout()) {
                    if (list.get(j).getNstatus() == 4
                            || list.get(j).getNstatus() == 1
                            || list.get(j).getNstatus() == 3
                            ) {
                    } else {
                        dataNum++;
                    }

                }
            }
        }
        commTvSelect();
    }

    @Override
    public void subtractData() {
        this.dataNum--;
        commTvSelect();
    }

    @Override
    public void subtractData(int num) {
        this.dataNum = dataNum - num;
        commTvSelect();
    }

    @Override
    public void addData(int num) {
        this.dataNum = dataNum + num;
        commTvSelect();
    }

    @Override
    public void updateNum() {
        // Gives callers a full recount, the same one the header button triggers.
        setSelectNum();
    }

    /**
     * 弹出提示
     */
    public void commToast(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showText(CoursePackageBatchDownloadActivity.this, content);
            }
        });
    }

    /**
     * 网络视图提示
     */
    public void setNoNetworkLayout(final boolean status) {
        // true shows the retry view and hides the list, the bottom bar and the header button;
        // false reverses all four.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noNetworkLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                llBottomDelete.setVisibility(status ? View.GONE : View.VISIBLE);
                tvRight.setVisibility(status ? View.GONE : View.VISIBLE);
                activityCoursePackageBatchList.setVisibility(status ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Follows the same pattern as setNoNetworkLayout for the empty-result image and text; each
     * method sets only its own overlay.
     */
    public void setNoDataLayout(final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noDataLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                noDataContent.setVisibility(status ? View.VISIBLE : View.GONE);
                llBottomDelete.setVisibility(status ? View.GONE : View.VISIBLE);
                tvRight.setVisibility(status ? View.GONE : View.VISIBLE);
                activityCoursePackageBatchList.setVisibility(status ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Repeats the first request with the intent values stored in setData.
        presenter.getAllAttachmentForNet(subjectId, beginDate, endDate, orderDetailId);
    }
}
