/*
 * Shows a paged, pull-to-refresh list of free courses loaded from the server, and opens the video
 * player when a logged-in user taps one. onCreateView wires the pull listener and loads the first
 * page. Pull-down resets pageNo to 1 and clears the accumulated list, and pull-up advances pageNo;
 * both then call getHotFreeClass. Each parsed page is appended to freeCourseEntityList, which
 * handleList passes to an adapter that is created once and afterwards updated on the UI thread.
 * The activity captured in onAttach gates every request, click and UI post, and without it they
 * return without acting.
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

public class MostPopularCourseFragment extends Fragment implements AdapterView.OnItemClickListener{
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Holds every page loaded since the last pull-down; the adapter is given this same list
     * object, and onItemClick looks rows up in it by position.
     */
    private List<FreeCourseEntity> freeCourseEntityList = new ArrayList<>();
    private HomeHistoryAdapter homeHistoryAdapter;
    private Activity act;
    /**
     * Sent as pageSize; pageNo is the 1-based page that the next request asks for, so after two
     * pull-ups from a fresh load it is 3.
     */
    private final int PAGE_SIZE = 10;
    private int pageNo = 1;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Every request, click and UI post below checks act and does nothing while it is null.
        act = (Activity)context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        act = activity;
    }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_most_popular_course, container, false);
            refreshListView = (PullToRefreshListView) view.findViewById(R.id.most_popular_course_list);
            refreshListView.setOnRefreshListener(getRefreshListener());
            listView = refreshListView.getRefreshableView();
            // Requests the first page as soon as the view exists, so the list fills without a
            // pull. A recreated view reuses the loaded adapter instead.
            if (homeHistoryAdapter != null) {
                listView.setAdapter(homeHistoryAdapter);
            } else {
                getHotFreeClass();
            }
            listView.setOnItemClickListener(MostPopularCourseFragment.this);
            return view;
        }

    private PullToRefreshBase.OnRefreshListener2<ListView> getRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the request makes the response replace the old rows instead of
                // being appended after them.
                pageNo = 1;
                //保存的老数据清除
                freeCourseEntityList.clear();
                getHotFreeClass();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; onError steps it back so that the next
                // pull-up asks for the same page again.
                pageNo ++;

                getHotFreeClass();
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (act == null) {
            return;
        }
        // Position is used directly as an index into the loaded list; taps beyond its size are
        // ignored.
        if (freeCourseEntityList.size() > position) {
            boolean isLogin = AccountUtils.getLoginStatus(act);
            // Only logged-in users reach the player, and a tap logged out shows the login dialog
            // instead.
            if (isLogin) {
                FreeCourseEntity freeCourseEntity = freeCourseEntityList.get(position);
                UserActionStatisticUtil.recordAction(act, "clickfreeclass", "historypage", freeCourseEntity.getClassId());
                // An empty webcast id means nothing can play yet, so a toast is shown; otherwise
                // getClassVideo is parsed as an int, or 0 when null, and passed in two argument
                // positions.
                if (!freeCourseEntity.getPlayWebcastid().equals("")) {
                    ModuleIntent.intentVideoForData(freeCourseEntity.getPlayWebcastid(),
                            freeCourseEntity.getLessonName(),
                            freeCourseEntity.getClassVideo() == null ? 0 : Integer.parseInt(freeCourseEntity.getClassVideo()),
                            "",
                            true,
                            0,
                            4,
                            -1,
                            freeCourseEntity.getClassVideo() == null ? 0:Integer.parseInt(freeCourseEntity.getClassVideo()),
                            "", "", "POINT",
                            false,
                            freeCourseEntity.getLiveProvider(),
                            true);
                } else {
                    ToastManager.showText(act, "视频正在准备请稍后观看");
                }
            } else {
                LoginDialogUtil.showLoginDialog(getContext());
            }
        }
    }

    /**
     * Goes through runOnUiThread so the call works from any thread, including the network callback
     * below.
     */
    public void setListAdapter(final HomeHistoryAdapter homeHistoryAdapter) {
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.setAdapter(homeHistoryAdapter);
            }
        });
    }

    /**
     * Asks the given adapter to redraw on the UI thread, and returns silently when not attached.
     */
    public void refreshListView(final HomeHistoryAdapter homeHistoryAdapter) {
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeHistoryAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The first call builds the adapter from act and installs it on the list view; later calls
     * give the same adapter the list again so that it picks up appended pages.
     */
    public void handleList(final List<FreeCourseEntity> list) {
        if (homeHistoryAdapter == null) {
            homeHistoryAdapter = new HomeHistoryAdapter(act);
            homeHistoryAdapter.setListFreeCourse(list);
            setListAdapter(homeHistoryAdapter);
        } else {
            if (act == null) {
                return;
            }
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    homeHistoryAdapter.setListFreeCourse(list);
                }
            });
        }
    }
    /**
     * 获取网络数据
     */
    public void getHotFreeClass() {
        if (act == null) {
            return;
        }
        // Posts pageSize and the current pageNo with version info; the callback then stops the
        // refresh spinner and either merges the page or rolls pageNo back.
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_GET_HOT_FREE_CLASS)
                .addVersionInfo(act)
                .putParams("pageSize", PAGE_SIZE)
                .putParams("pageNo", pageNo)
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("devtag", " status : getHotFreeClass" + id);
                        // The spinner is stopped on failure as well, so a failed pull does not
                        // leave the indicator running.
                        if (refreshListView != null && refreshListView.isRefreshing()) {
                            refreshListView.onRefreshComplete();
                        }
                        // Rollback example: a pull-up to page 3 that fails returns pageNo to 2;
                        // page 1 is never lowered below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {
                        if (response != null) {
                            Log.d("devtag", "getHotFreeClass : " + response.toString());
                            if (refreshListView != null && refreshListView.isRefreshing()) {
                                refreshListView.onRefreshComplete();
                            }
                            try {
                                List<FreeCourseEntity> freeCourseEntities = HistoryFreeClassEntityUtil.parseFromJsonArray(response);
                                // An empty page marks the end of the data; the toast is shown, and
                                // the empty page is still appended and passed on.
                                if (freeCourseEntities.size() == 0) {
                                    ToastManager.showText(act, "没有更多内容了");
                                }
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
