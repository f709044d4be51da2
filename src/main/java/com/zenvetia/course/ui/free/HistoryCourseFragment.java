/*
 * A paged list of past free classes fetched from the server, with pull-down to reload and pull-up
 * to load the next page. Each response is parsed and appended to freeCourseEntityList, and that
 * same list is given to a HomeHistoryAdapter, which is created on the first response and updated
 * afterwards. pageNo is shared between the refresh callbacks and the request: pull-down resets it
 * to 1 and empties the list, pull-up advances it, and a failed request steps it back. Tapping a
 * row opens that class's video for a logged-in user and shows the login dialog otherwise.
 */
package com.zenvetia.course.ui.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.greendao.daoutils.HistoryFreeClassEntityUtil;
import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.LoginDialogUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryCourseFragment extends Fragment implements AdapterView.OnItemClickListener{
    private Activity act;
    private ZenvetiaLoadingDialog loadingDialog;

    /**
     * Rows from every loaded page. The same list object is passed to the adapter, and row clicks
     * index into it by position.
     */
    private List<FreeCourseEntity> freeCourseEntityList = new ArrayList<>();
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private final int PAGE_SIZE = 10;
    /**
     * Page that the next getHistoryFreeClass call asks for, starting at 1.
     */
    private int pageNo = 1;

    private HomeHistoryAdapter homeHistoryAdapter;



    /**
     * Both onAttach overloads store the host activity, which is later used to post adapter and
     * dialog work to the UI thread.
     */
    public void onAttach(Context context)
    {
        super.onAttach(context);

        this.act = ((Activity) context);
    }


    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        this.act = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history_course, container, false);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.history_course_list);
        refreshListView.setOnRefreshListener(getOnRefreshListener());
        this.listView = refreshListView.getRefreshableView();
        // A recreated view reuses the loaded adapter; otherwise the current pageNo is requested.
        if (homeHistoryAdapter != null) {
            listView.setAdapter(homeHistoryAdapter);
        } else {
            getHistoryFreeClass();
        }
        listView.setOnItemClickListener(this);
        return view;
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> getOnRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Reset before the request, so page 1 is fetched and appended to an empty list.
                pageNo = 1;
                freeCourseEntityList.clear();
                getHistoryFreeClass();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request, restored on a request error but not on an empty page.
                pageNo ++;
                getHistoryFreeClass();
            }
        };
    }


    public void setListAdapter(final HomeHistoryAdapter homeHistoryAdapter)
    {
        // Does nothing before an activity is attached. The adapter is set through runOnUiThread so
        // this can be called from a non-UI thread.
        if (this.act == null) {
            return;
        }
        this.act.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                HistoryCourseFragment.this.listView.setAdapter(homeHistoryAdapter);
            }

        });
    }

    public void refreshListView(final HomeHistoryAdapter homeHistoryAdapter)
    {
        if (this.act == null) {
            return;
        }
        this.act.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                homeHistoryAdapter.notifyDataSetChanged();
            }

        });
    }



    public void handleList(final List<FreeCourseEntity> list) {
        // The first response builds the adapter and attaches it. Later responses hand the list to
        // the existing adapter on the UI thread, and that update is dropped when there is no
        // activity.
        if (homeHistoryAdapter == null) {
            homeHistoryAdapter = new HomeHistoryAdapter(act);
            homeHistoryAdapter.setListFreeCourse(list);
            setListAdapter(homeHistoryAdapter);
        } else {
            if (this.act == null) {
                return;
            }
            this.act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    homeHistoryAdapter.setListFreeCourse(list);
                }
            });

        }
    }



    public void showLoading() {
        // One dialog is created on first use and reused. show is skipped while it is already
        // showing, so overlapping requests open only one dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()){
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(getContext());
            }
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Nothing is dismissed once the fragment has left its activity or the activity is
        // finishing.
        if (act == null || act.isFinishing() || !isAdded()) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog!=null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (AccountUtils.getLoginStatus(act)){
            // The row position is checked against the loaded list; a position past its end shows a
            // "no playback information" toast.
            if(freeCourseEntityList.size() <= i){
                if (act != null) {
                    ToastManager.showText(act, "暂无播放信息");
                }
            }else {
                FreeCourseEntity freeCourseEntity = freeCourseEntityList.get(i);
                UserActionStatisticUtil.recordAction(act, "clickfreeclass", "historypage", freeCourseEntity.getClassId());
                // An empty webcast id means the video is not ready yet. getClassVideo is parsed as
                // the integer course id, so it must hold a number.
                if (!freeCourseEntity.getPlayWebcastid().equals("")) {
                    navigateToGenseePointVideoActivity(freeCourseEntity.getPlayWebcastid(), freeCourseEntity.getLessonName(), Integer.parseInt(freeCourseEntity.getClassVideo()), "", true, "", freeCourseEntity.liveProvider);
                } else if (act != null) {
                    ToastManager.showText(act, "视频正在准备请稍后观看");
                }
            }

        }else {
            LoginDialogUtil.showLoginDialog(getContext());
        }
    }



    /**
     * courseId is passed in two positions, along with castId, courseName, quizzesGroupId,
     * moduleName and type; the other arguments are fixed values.
     */
    private void navigateToGenseePointVideoActivity(String castId, String courseName, int courseId, String quizzesGroupId, boolean isNoFreeCourse, String moduleName, String type) {
        ModuleIntent.intentVideoForData(castId, courseName, courseId, quizzesGroupId, false, 0, 4, -1, courseId, moduleName, "", "POINT", false, type,true);
    }



    /**
     * Sends pageSize 10 and the current pageNo. The loading dialog shows at once and is dismissed
     * on every outcome, including a parse failure.
     */
    public void getHistoryFreeClass(){
        showLoading();
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_GET_HISTORY_FREE_CLASS)
                .addVersionInfo(act)
                .putParams("pageSize",PAGE_SIZE)
                .putParams("pageNo",pageNo)
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The pull indicator is stopped on both error and success so the list can
                        // be pulled again.
                        if (refreshListView != null && refreshListView.isRefreshing()) {
                            refreshListView.onRefreshComplete();
                        }
                        // Undoes the pull-up advance so a retry asks for the same page; page 1 is
                        // never stepped below. For example, a failed request for page 3 leaves
                        // pageNo at 2.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        dismissLoading();
                        Log.d("HistoryCourse"," status :" + i);
                    }

                    @Override
                    public void onResponse(JSONArray arrays, int i) {
                        if (refreshListView != null && refreshListView.isRefreshing()) {
                            refreshListView.onRefreshComplete();
                        }
                        if (arrays == null) {
                            dismissLoading();

                        } else {
                            dismissLoading();
                            Log.d("HistoryCourse","getHistoryFreeClass : " + arrays.toString());
                            try {
                                List<FreeCourseEntity> freeCourseEntities = HistoryFreeClassEntityUtil.parseFromJsonArray(arrays);
                                // An empty page only shows the "no more content" toast; the
                                // accumulated list is still passed on unchanged.
                                if(freeCourseEntities.size() == 0){
                                    ToastManager.showText(act,"没有更多内容了");
                                }
                                // Appends to the shared list. Because pull-down clears it first,
                                // page 1 replaces the old rows and later pages extend them; for
                                // example, three full pages give 30 rows.
                                freeCourseEntityList.addAll(freeCourseEntities);
                                handleList(freeCourseEntityList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }

}
