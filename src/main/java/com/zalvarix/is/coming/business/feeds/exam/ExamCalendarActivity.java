/*
 * Shows the exam dates for the user's region as a list and reloads them when the region changes.
 * On creation it attaches itself to a FeedsPresenter, starts the exam-cycle request and shows the
 * loading state. The reply comes back through addDatas or showError, keyed by the request tag. A
 * location event posted on EventBus triggers the same reload, and the header shows the current
 * province, which opens the location picker when tapped. The EventBus registration and the
 * presenter attachment last until onDestroy.
 */
package com.zalvarix.is.coming.business.feeds.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.feeds.FeedsPresenter;
import com.zalvarix.is.coming.business.feeds.FeedsView;
import com.zalvarix.is.coming.business.feeds.item.ExamCycleItem;
import com.zalvarix.is.coming.business.location.ChangeLocationActivity;
import com.zalvarix.is.coming.business.personal.PersonInfoItem;
import com.zalvarix.is.coming.business.web.GuideWebActivity;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.LocationUtil;
import com.zalvarix.is.coming.util.UIToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamCalendarActivity extends BaseActivity<FeedsView, FeedsPresenter> implements FeedsView {
    private RecyclerView mRecycleView;
    private ExamCalendarAdapter mAdapter;
    /**
     * This flag is cleared on both outcomes of an exam-time submission, in showError and in
     * addDatas.
     */
    boolean isSubmiting = false;
    int selectedPosition = -1;

    public static String ARTICLE_DETAIL_URL = NetConstance.getWebDomain() + "article-detail.html?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TrackUtil.trackCustomEvent("examtime_show");
        setContentView(R.layout.activity_exam_calendar);
        super.onCreate(savedInstanceState);

        mRecycleView = (RecyclerView) findViewById(R.id.exam_calendar_list_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExamCalendarAdapter(R.layout.exam_calendar_list_item, new ArrayList<ExamCycleItem>());
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The view is attached before the request starts, so the reply can reach it through
        // ifViewAttached.
        getPresenter().attachView(this);
        getPresenter().getExamCycleList();
        showLoading();
        EventBus.getDefault().register(this);
    }


    @NonNull
    @Override
    public FeedsPresenter createPresenter() {
        return new FeedsPresenter();
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        ((TextView) view.findViewById(R.id.headerRightText)).setText(AccountUtils.getProvince());
        // The province label is set when the bar is built and set again in onReceiveLoactionEvent;
        // a tap opens ChangeLocationActivity.
        view.findViewById(R.id.headerRightText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExamCalendarActivity.this, ChangeLocationActivity.class));
            }
        });
    }

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.exam_calendar_actionbar;
    }

    @Override
    public void showError(String msg, int what, String tag) {
        // Only exam-cycle and exam-time-submission errors are handled here; errors under any other
        // tag, such as the feed list, are ignored.
        if (tag.equals(FeedsPresenter.EXAM_CYCLE)) {
            Toast.makeText(this, "请求错误", Toast.LENGTH_SHORT).show();
            onError(msg);
            // The retry action runs the same request again, makes the list visible again and shows
            // the loading state.
            setErrorRefresh(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    getPresenter().getExamCycleList();
                    mRecycleView.setVisibility(View.VISIBLE);
                    showLoading();
                }
            });
        } else if (tag.equals(FeedsPresenter.SUBMIT_USER_EXAM_TIME)) {
            UIToast.show(this, "提交考期信息失败");
            isSubmiting = false;
        }
    }

    @Override
    public void addDatas(Object t, String tag) {
        if (tag.equals(FeedsPresenter.EXAM_CYCLE)) {
            hideLoading();
            // This unchecked cast holds because the presenter passes a List<ExamCycleItem> under
            // the EXAM_CYCLE tag.
            List<ExamCycleItem> examCycleInfos = (List<ExamCycleItem>) t;

            mAdapter.setSelectedIndex(1); //初始化设置

            mAdapter.setSelectedIndex(1);

            // setNewData replaces the whole list, so a reload after a region change does not
            // append to the old rows.
            mAdapter.setNewData(examCycleInfos);
            View view = LayoutInflater.from(this).inflate(R.layout.exam_calendar_foot, mRecycleView, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The province and region are read when the footer is tapped, so the guide
                    // page matches the region in effect at that moment.
                    startActivity(GuideWebActivity.newIntent(ExamCalendarActivity.this,
                            NetConstance.getWebDomain() + "guide-detail.html?position=" + AccountUtils.getProvince() + "&region_id=" + AccountUtils.getRegionId()));
                }
            });
            // addDatas runs again on each reload or region change, and without this check every
            // run would add another footer.
            if (mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(view);
            }

        } else if (tag.equals(FeedsPresenter.SUBMIT_USER_EXAM_TIME)) {
            // A successful submission moves the adapter's selected index to selectedPosition,
            // posts a PersonInfoItem event and redraws the list.
            mAdapter.setSelectedIndex(selectedPosition);
            EventBus.getDefault().post(new PersonInfoItem());
            mAdapter.notifyDataSetChanged();
            isSubmiting = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching turns any reply still in flight into a no-op through ifViewAttached, and
        // unregistering stops location events from reaching a destroyed activity.
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is delivered on the main thread, so the header can be updated directly; the reload
     * uses whatever region id AccountUtils holds at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoactionEvent(LocationUtil.LocationIdEvent event) {
        ((TextView) findViewById(R.id.headerRightText)).setText(AccountUtils.getProvince());
        showLoading();
        getPresenter().getExamCycleList();
    }
}
