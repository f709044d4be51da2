/*
 * Shows the exam-date calendar for the user's province as a vertical timeline list, with a footer
 * linking to a guide page. onCreate builds the list and adapter, attaches the presenter, asks it
 * for the exam cycle list and registers on the EventBus. Results and failures come back through
 * addDatas and showError, and the request's URL path picks which branch runs. Choosing a new
 * location in the header posts a location event that relabels the header and reloads the list, and
 * onDestroy detaches the presenter and unregisters from the bus.
 */
package com.zalvarix.comes.business.feeds.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvarix.comes.LocationUtil;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.feeds.FeedsPresenter;
import com.zalvarix.comes.business.feeds.FeedsView;
import com.zalvarix.comes.business.feeds.item.ExamCycleItem;
import com.zalvarix.comes.business.location.ChangeLocationActivity;
import com.zalvarix.comes.business.login.item.PersonInfoItem;
import com.zalvarix.comes.business.web.GuideWebActivity;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamCalendarActivity extends BaseActivity<FeedsView, FeedsPresenter> implements FeedsView {
    /**
     * Base address for article pages, built once when the class loads from the web domain; callers
     * append an article id.
     */
    public static String ARTICLE_DETAIL_URL = NetConstance.getWebDomain() + "article-detail.html?id=";
    private ExamCalendarAdapter mAdapter;
    private RecyclerView mRecycleView;
    /**
     * Cleared when the achievement-submission request either succeeds or fails.
     */
    boolean isSubmiting = false;
    /**
     * Row index handed to the adapter after a successful submission; starts at -1.
     */
    int selectedPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TrackUtil.trackCustomEvent("examtime_show");
        setContentView(R.layout.activity_exam_calendar);
        super.onCreate(savedInstanceState);
        mRecycleView = (RecyclerView) findViewById(R.id.exam_calendar_list_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        // Starts with an empty list; the real rows arrive later in addDatas.
        mAdapter = new ExamCalendarAdapter(R.layout.exam_calendar_list_item, new ArrayList<ExamCycleItem>());
        // Keeps header and footer visible even while the list is empty, so the guide footer can
        // show with no rows.
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.bindToRecyclerView(mRecycleView);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }


        });
        // The view is attached before the request so the presenter's callbacks can reach this
        // activity; loading stays up until addDatas or showError hides or replaces it.
        getPresenter().attachView(this);
        getPresenter().getExamCycleList();
        showLoading();
        // Registration lets onReceiveLoactionEvent receive location changes; it is undone in
        // onDestroy.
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

        // The header's right text shows the stored province, and tapping it opens the location
        // picker; the result comes back as a LocationIdEvent.
        TextView headerRightText = (TextView) view.findViewById(R.id.headerRightText);
        headerRightText.setText(AccountUtils.getProvince());
        view.findViewById(R.id.headerRightText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ExamCalendarActivity.this, ChangeLocationActivity.class));
            }
        });
    }

    @Override
    protected int initActionbarLayoutID() {
        // Action bar layout that must contain the headerRightText view used above and in the
        // location handler.
        return R.layout.exam_calendar_actionbar;
    }

    @Override
    public void showError(String msg, int state, String url) {
        // Only the calendar request and the achievement submission are handled; failures from any
        // other path are ignored. url must not be null.
        if (url.equals("v2/tools/exam-date-calendar")) {
            Toast.makeText(ExamCalendarActivity.this, "请求错误", Toast.LENGTH_SHORT).show();
            onError(msg);
            // The retry action re-requests the list, shows the list view again and shows loading
            // until the next callback.
            setErrorRefresh(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    ExamCalendarActivity.this.getPresenter().getExamCycleList();
                    mRecycleView.setVisibility(View.VISIBLE);
                    ExamCalendarActivity.this.showLoading();
                }
            });
        } else if (url.equals("v2/user/set-user-achievement")) {
            // A failed submission shows a toast and frees isSubmiting so the user can submit
            // again.
            UIToast.show(this, "提交考期信息失败");
            isSubmiting = false;
        }

    }

    @Override
    public void addDatas(Object object, String url) {
        if (url.equals("v2/tools/exam-date-calendar")) {
            hideLoading();
            // Unchecked cast: the presenter must deliver a List of ExamCycleItem for this path.
            final List<ExamCycleItem> examCycleInfos = (List<ExamCycleItem>) object;
            mAdapter.setSelectedIndex(1);

            mAdapter.setSelectedIndex(1);
            mAdapter.setNewData(examCycleInfos);

            // A footer view is inflated on every load but added only when none exists, so
            // reloading after a location change never stacks a second footer.
            View view = LayoutInflater.from(this).inflate(R.layout.exam_calendar_foot, mRecycleView, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Province and region are read when the footer is tapped, so the guide link
                    // follows the current location.
                    startActivity(GuideWebActivity.newIntent(
                            ExamCalendarActivity.this,
                            NetConstance.getWebDomain() + "guide-detail.html?position=" + AccountUtils.getProvince() + "&region_id=" + AccountUtils.getRegionId()));
                }
            });
            if (mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(view);
            }

        } else if (url.equals("v2/user/set-user-achievement")) {
            // On a successful submission the stored position is applied, a PersonInfoItem is
            // posted so other subscribers can refresh user info, and every row is redrawn.
            mAdapter.setSelectedIndex(selectedPosition);
            EventBus.getDefault().post(new PersonInfoItem());
            mAdapter.notifyDataSetChanged();
            isSubmiting = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates the header text and shows loading before
     * re-requesting the list for the new location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoactionEvent(LocationUtil.LocationIdEvent event) {
        TextView headerRightText = (TextView) findViewById(R.id.headerRightText);
        headerRightText.setText(AccountUtils.getProvince());
        showLoading();
        getPresenter().getExamCycleList();
    }
}
