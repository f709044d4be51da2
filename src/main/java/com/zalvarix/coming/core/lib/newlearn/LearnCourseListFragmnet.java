/*
 * Shows the user's course list in two modes. Without a "recent_learn_list" argument, it attaches
 * the presenter, requests the sectioned list, and reloads it whenever an answer, login or logout
 * event arrives on the event bus. The presenter reports back through showSuccess and showError,
 * keyed by request path. With that argument, it shows the given items directly as progress rows,
 * hides the title bar and makes no request. Tapping an item opens the card activity at the last
 * catalog and card studied.
 */
package com.zalvarix.coming.core.lib.newlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.BaseMvpFragment;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.LoginItem;
import com.zalvarix.coming.core.lib.base.LogoutEvent;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.newlearn.card.LearnCourseCardActivity;
import com.zalvarix.coming.core.lib.newlearn.card.item.Answer;
import com.zalvarix.coming.core.lib.newlearn.category.SelfLearnCourseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnCourseListFragmnet extends BaseMvpFragment<BaseMvpView, LearnCourseListPresenter> implements BaseMvpView {


    private RecyclerView mRecycleView;
    private HintView mHintView;
    private List<LearnCourseCoverItem> recentList;
    private LearnCourseListAdapter learnCourseListAdapter;
    int  currentPage =1;
    int  pageCount =10;
    private View mTitleBar;
    private View mPlaceHoder;

    @NonNull
    @Override
    public LearnCourseListPresenter createPresenter() {
        return new LearnCourseListPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; between the two calls, the Subscribe handlers
        // below can trigger reloads.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feeds,container,false);
        mRecycleView = rootView.findViewById(R.id.recycle_view_question);
        mHintView = rootView.findViewById(R.id.recycle_view_error);
        learnCourseListAdapter = new LearnCourseListAdapter(R.layout.item_learn_course_list_layout,R.layout.item_learn_course_list_head_layout,new ArrayList<>());
        learnCourseListAdapter.bindToRecyclerView(mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(learnCourseListAdapter);

        adjustStatusBar(rootView.findViewById(R.id.place_holder));
        learnCourseListAdapter.setFragment(this);
        mPlaceHoder = rootView.findViewById(R.id.place_holder);
        mTitleBar = rootView.findViewById(R.id.title_bar);
        if (getContext() instanceof SelfLearnCourseListActivity) {
            rootView.findViewById(R.id.place_holder).setVisibility(View.GONE);
            rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
        }

        learnCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Position indexes the adapter data, header rows included. Headers carry no item
                // (t is null), so taps on them are ignored.
                LearnCourseCoverSection lcs = learnCourseListAdapter.getData().get(position);
               if (lcs == null || lcs.t == null || getContext() == null) return;

                int catalogId = lcs.t.getLast_leave_catalog_id();
                int cardIndex = lcs.t.getLast_leave_card_index();
                // 0 表示没有学习记录，传 -1
                cardIndex = cardIndex == 0 ? -1: cardIndex;
                // Example: a course never opened has catalog 0 and card 0, so the card activity
                // receives -1 and -1; catalog 12 with card 3 passes through unchanged.
                catalogId = catalogId == 0 ? -1: catalogId;
                // isLast is set by the presenter only on the first recent item, so the tracked
                // event tells recent taps from full-list taps.
                if (lcs.t.isLast()) {
                    TrackUtil.trackCustomEvent("study_recently_click");
                } else {
                    TrackUtil.trackCustomEvent("study_all_click");
                }
                Intent intent = LearnCourseCardActivity.getIntent(getContext(), lcs.t.getCourse_id(),catalogId, cardIndex);
                getContext().startActivity(intent);

            }
        });


        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // The presenter is attached before the request, so its callbacks can reach this view
        // through ifViewAttached.
        if (!hasPassedList()) {
            mHintView.showLoading();
            mRecycleView.setVisibility(View.VISIBLE);
            getPresenter().attachView(this);
            getPresenter().getLearnCourstList();
        } else {
            // With a passed list, no request is made and the presenter is never attached; the
            // event handlers skip their reloads too. Every item is forced to status 1 so it
            // shows progress.
            mHintView.showNormal();
            List<LearnCourseCoverItem> recentLearnList = (List<LearnCourseCoverItem>) arguments.getSerializable("recent_learn_list");
            List<LearnCourseCoverSection> coverSections = new ArrayList<>();
            for (LearnCourseCoverItem l : recentLearnList) {
                l.setStatus(1);
                coverSections.add(new LearnCourseCoverSection(l));
            }
            learnCourseListAdapter.setNewData(coverSections);
            mTitleBar.setVisibility(View.GONE);
            mPlaceHoder.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError(String msg, int code, String flag) {
        // Only a failed full-list request changes the screen: the list is hidden, and the hint
        // view's refresh action repeats the same request. An error flagged
        // LEARN_COURSE_LIST_RECENT leaves the screen as it is.
        if (flag.equals(LearnCourseListPresenter.LEARN_COURSE_LIST)) {
            mHintView.showError();
            mRecycleView.setVisibility(View.GONE);
            mHintView.setHintRefreshVisible(true);
            mHintView.setRefreshListener(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    mHintView.showLoading();
                    mRecycleView.setVisibility(View.VISIBLE);
                    getPresenter().getLearnCourstList();
                }
            });
        } else if (flag.equals(LearnCourseListPresenter.LEARN_COURSE_LIST_RECENT)) {

        }

    }

    @Override
    public void showSuccess(Object data, String msg) {
        // msg carries the request path, not a message, and selects which result arrived. For the
        // main list, null data is routed to showError so the retry view appears. An empty list
        // shows the empty hint with refresh hidden.
        if (msg.equals(LearnCourseListPresenter.LEARN_COURSE_LIST)) {
            if (data == null) {
                showError("返回数据不正确", ResponseConstance.SERVER_ERROR, LearnCourseListPresenter.LEARN_COURSE_LIST);
            } else {
                List<LearnCourseCoverSection> sections = (List<LearnCourseCoverSection>) data;
                if (sections.size() == 0) {
                    mRecycleView.setVisibility(View.GONE);
                    mHintView.showEmptyView("哎哟，这里什么都没有");
                    mHintView.setHintRefreshVisible(false);
                } else {
                    mHintView.showNormal();
                    mRecycleView.setVisibility(View.VISIBLE);
                    learnCourseListAdapter.setNewData(sections);
                }

            }
        } else if (msg.equals(LearnCourseListPresenter.LEARN_COURSE_LIST_RECENT)) {
            if (data == null) {
                showError("返回数据不正确", ResponseConstance.SERVER_ERROR, LearnCourseListPresenter.LEARN_COURSE_LIST_RECENT);
            } else {
                // The recent result only stores the item list for startRecentLearnActivity. The
                // presenter sends it before the main list result from the same response.
                List<LearnCourseCoverItem> sectionEntityList = (List<LearnCourseCoverItem>) data;
                recentList = sectionEntityList;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, presenter callbacks that arrive late no longer reach this fragment.
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }


    public void startRecentLearnActivity() {
        Intent intent = new Intent(getContext(), RecentLearnCourseListActivity.class);
        // Uses the same key that hasPassedList reads from the arguments. recentList stays null
        // until a recent result has arrived.
        intent.putExtra("recent_learn_list", (Serializable) recentList);
        if (getContext() != null) {
            getContext().startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUpdateHistoryEvent(Answer a) {
        if (hasPassedList()) return;
        mHintView.showLoading();
        // Each event reloads the whole list and shows the loading hint while the request runs.
        getPresenter().getLearnCourstList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(LoginItem loginItem) {
        if (hasPassedList()) return;
        mHintView.showLoading();
        getPresenter().getLearnCourstList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutEvent(LogoutEvent le) {
        if (hasPassedList()) return;
        mHintView.showLoading();
        getPresenter().getLearnCourstList();
    }

    /**
     * Reads the current arguments on every call instead of caching the answer, so the mode always
     * follows what the fragment was created with.
     */
    private boolean hasPassedList() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getSerializable("recent_learn_list") != null;
    }
}
