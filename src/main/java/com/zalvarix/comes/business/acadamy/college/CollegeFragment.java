/*
 * Shows the colleges of the current region in a list, under a header with two filter sections
 * (bachelor and junior) and a total count. On view creation it asks CollegePresenter for data and
 * shows a loading hint. The presenter answers through addDatas or showError, and the URL constant
 * passed in tells which result arrived. addDatas keeps the full list in mDatas, and filterData
 * rebuilds the adapter's rows from it each time data arrives or a section is clicked. EventBus
 * location and login events reload the data; registering in onCreate is paired with unregistering
 * in onDestroy.
 */
package com.zalvarix.comes.business.acadamy.college;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvarix.comes.LocationUtil;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.acadamy.JumpDetailUtil;
import com.zalvarix.comes.business.feeds.FeedsView;
import com.zalvarix.comes.business.login.item.PersonInfoItem;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollegeFragment extends MvpFragment<FeedsView, CollegePresenter> implements FeedsView {

    private RecyclerView mRecylerView;

    private HintView mHintView;

    /**
     * Set by the header click listener; at most one of this and isJuniorSelected is true after a
     * click, and filterData reads both.
     */
    boolean isBachelorSelected;

    boolean isJuniorSelected;

    boolean isMathSelected;

    boolean isEnglishSelected;

    /**
     * Holds only the filtered rows; mDatas keeps the full list.
     */
    CollegeAdapter mAdapter;

    /**
     * Header text showing how many colleges are in the current filtered list.
     */
    private TextView mNumView;

    private View mHeadView;

    /**
     * Full unfiltered result of the last successful load; filterData reads it but never changes
     * it, and it is null until the first load.
     */
    private List<CollegeItemNew> mDatas;

    /**
     * Created once and given to the adapter only after the first successful load, so an empty
     * filter result shows it instead of a blank list.
     */
    private View mEmptyView;

    @Override
    public CollegePresenter createPresenter() {
        return new CollegePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any event can arrive; the matching unregister in onDestroy keeps the
        // bus from holding a dead fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_college_layout, container, false);
        mRecylerView = view.findViewById(R.id.college_list_view);
        mHintView = view.findViewById(R.id.error_view);
        mRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and header are built before the request starts, so a fast response always
        // finds mAdapter, mNumView and mHeadView set.
        initRecyclerView();
        initData();
        return view;
    }

    /**
     * Attaches the view before the request so that the presenter's ifViewAttached callbacks reach
     * this fragment.
     */
    private void initData() {
        getPresenter().attachView(this);
        getPresenter().getSchoolDataFromLocal();
        // The loading hint stays until addDatas calls showNormal or a failure calls showError.
        mHintView.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detach, any late network result is dropped by the presenter's ifViewAttached
        // check.
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        mRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CollegeAdapter(R.layout.school_list_item_layout, new ArrayList<CollegeItemNew>());
        mHeadView = getLayoutInflater().inflate(R.layout.school_list_head_layout, mRecylerView, false);
        // The header must be set up before it is added; setting it up clicks the bachelor section,
        // which runs filterData while mDatas is still null and so only writes a count of 0.
        initHeadView(mHeadView);
        mAdapter.addHeaderView(mHeadView);
        // Keeps the header and footer visible even when the adapter shows its empty view.
        mAdapter.setHeaderFooterEmpty(true, true);
        mRecylerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);
        mAdapter.bindToRecyclerView(mRecylerView);
        // Inflated after initHeadView; this works because the filterData call made during header
        // setup returns early while mDatas is null and never reaches mEmptyView.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.search_empty_layout, mRecylerView, false);
        getPresenter().attachView(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds and null checks keep a click from reading past the adapter's current
                // data, for example while replaceData is swapping the list.
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > position
                        && mAdapter.getData().get(position) != null) {
                    CollegeItemNew collegeItem = mAdapter.getData().get(position);
                    Map<String, String> map = new HashMap<>();
                    // The college id is sent as a string under the key the tracking event expects,
                    // before the detail screen opens.
                    map.put("college_id", String.valueOf(collegeItem.getCollegesId()));
                    TrackUtil.trackCustomEvent("school_click_school", map);
                    JumpDetailUtil.jumpToSchoolDetail(getContext(), collegeItem);
                }
            }
        });
    }

    private void initHeadView(View headView) {
        mNumView = headView.findViewById(R.id.total_major_num);

        final View bachelorSection = headView.findViewById(R.id.bachelor_section);
        final View juniorSection = headView.findViewById(R.id.junior_section);

        final TextView bachelorText = headView.findViewById(R.id.bachelor_major);
        final TextView juniorText = headView.findViewById(R.id.junior_major);

        final View bachelorSelect = headView.findViewById(R.id.bachelor_selected);
        final View juniorSelect = headView.findViewById(R.id.junior_selected);

        // One listener serves both sections and tells them apart by view id; every click ends in
        // filterData, even one on the section that is already selected.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bachelor_section:
                        // The guard skips restyling when this section is already selected, so
                        // repeated clicks only re-run the filter.
                        if (!isBachelorSelected) {
                            isBachelorSelected = true;
                            // Selecting bachelor clears junior, so the two filters never apply
                            // together after a click.
                            isJuniorSelected = false;
                            //部分组件选中
                            // 部分组件未选中
                            bachelorSection.setBackgroundResource(R.drawable.round_rect_ff6767);
                            bachelorSelect.setVisibility(View.VISIBLE);
                            bachelorText.setTextColor(Color.parseColor("#ffff6767"));

                            juniorSection.setBackgroundResource(R.drawable.round_rect_fff5f5f7);
                            juniorSelect.setVisibility(View.GONE);
                            juniorText.setTextColor(Color.parseColor("#ff333333"));
                        }
                        break;
                    case R.id.junior_section:
                        if (!isJuniorSelected) {
                            isJuniorSelected = true;
                            // Mirror of the bachelor case: junior turns on, bachelor turns off and
                            // its styling is reset.
                            isBachelorSelected = false;
                            //部分组件选中
                            // 部分组件未选中
                            juniorSection.setBackgroundResource(R.drawable.round_rect_ff6767);
                            juniorSelect.setVisibility(View.VISIBLE);
                            juniorText.setTextColor(Color.parseColor("#ffff6767"));

                            bachelorSection.setBackgroundResource(R.drawable.round_rect_fff5f5f7);
                            bachelorSelect.setVisibility(View.GONE);
                            bachelorText.setTextColor(Color.parseColor("#ff333333"));
                        }
                        break;
                }
                filterData();
            }
        };

        bachelorSection.setOnClickListener(listener);
        juniorSection.setOnClickListener(listener);

        // Selects bachelor at start, so the first list shown holds only colleges with
        // undergraduate majors.
        bachelorSection.performClick();

        filterData();
    }

    /**
     * Rebuilds the adapter's rows from mDatas using the selected section and updates the count
     * text.
     */
    private void filterData() {
        // With no data loaded, only the count is reset to 0 and the adapter is left as it is.
        if (mDatas == null || mDatas.size() == 0) {
            mNumView.setText(String.format("共%s个院校", 0));
            return;
        }

        // With no flag set the adapter keeps its current rows and the count is not changed.
        if (!isBachelorSelected && !isJuniorSelected && !isEnglishSelected && !isMathSelected) {
            return;
        }

        List<CollegeItemNew> datas = new ArrayList<>();

        for (CollegeItemNew collegeItem : mDatas) {
            int underGraduateNum = collegeItem.getUndergraduateNum();
            int specialNum = collegeItem.getSpecialNum();

            // 本科选中 且 该校本科专业数量为0
            if (isBachelorSelected && underGraduateNum <= 0) {
                continue;
            }

            if (isJuniorSelected && specialNum <= 0) {
                continue;
            }

            datas.add(collegeItem);
        }

        // Sets the empty-state message that the adapter's empty view shows once replaceData gets
        // an empty list.
        if (datas.size() == 0) {
            ((TextView) mEmptyView.findViewById(R.id.search_empty_layout_txt))
                    .setText("暂时没有符合条件的院校");
            mNumView.setText(String.format("共%s个院校", 0));
        }

        // replaceData puts in the filtered list; the count written after it is the filtered size,
        // not the full size.
        mAdapter.replaceData(datas);
        mNumView.setText(String.format("共%s个院校", datas.size()));
    }

    @Override
    public void showError(String msg, int serverError, String url) {
        // Only failures of the college list request are handled; any other URL is ignored.
        if (url.equals(CollegePresenter.COLLEGE_URL)) {
            mHintView.showError();
            mRecylerView.setVisibility(View.GONE);
            mHintView.setHintRefreshVisible(true);
            // Refresh shows loading again, makes the list visible and repeats the same request.
            mHintView.setRefreshListener(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    mHintView.showLoading();
                    mRecylerView.setVisibility(View.VISIBLE);
                    getPresenter().getSchoolDataFromLocal();
                }
            });
            return;
        }
    }

    @Override
    public void addDatas(Object object, String url) {
        if (url.equals(CollegePresenter.COLLEGE_URL)) {
            // The list object is cast without a type check; the null test on object comes first in
            // the next condition, so a null result never reaches mDatas.size().
            mDatas = (List<CollegeItemNew>) object;
            // An empty result is treated like a failure: count 0, error hint and a refresh action
            // that reloads.
            if (object == null || mDatas.size() == 0) {
                mNumView.setText(String.format("共%s个院校", 0));
                mHintView.showError();
                mRecylerView.setVisibility(View.GONE);
                mHintView.setHintRefreshVisible(true);
                mHintView.setRefreshListener(new HintView.OnRefreshAction() {
                    @Override
                    public void onRefresh() {
                        mHintView.showLoading();
                        mRecylerView.setVisibility(View.VISIBLE);
                        getPresenter().getSchoolDataFromLocal();
                    }
                });
                return;
            }
            // 将数据更新到UI上
            ThreadHelper.postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter gets its own copy, so later changes to the adapter's list do not
                    // touch mDatas.
                    mAdapter.setNewData(new ArrayList<CollegeItemNew>(mDatas));
                    mAdapter.setEmptyView(mEmptyView);
                    mHintView.showNormal();
                    mRecylerView.setVisibility(View.VISIBLE);
                    // This full count is replaced right away by filterData with the count of the
                    // filtered list.
                    mNumView.setText(String.format("共%s个院校", mDatas.size()));
                    // Runs the current section filter, so the rows shown match the selection still
                    // active in the header.
                    filterData();
                }
            });
        } else if (url.equals(CollegePresenter.COLLEGE_URL_TITLE)) {
            ((TextView) mHeadView.findViewById(R.id.major_head_time)).setText((String) object);
        }
    }

    /**
     * Runs on the main thread because it touches the hint view; a region change reloads the list
     * for the new region.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationIdChanged(LocationUtil.LocationIdEvent locationIdEvent) {
        mHintView.showLoading();
        getPresenter().getSchoolDataFromLocal();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(final PersonInfoItem settingEvent) {
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                mHintView.showLoading();
                getPresenter().getSchoolDataFromLocal();
            }
        });
    }
}
