/*
 * Lets the user pick their region from a server-provided grid of headed sections, or refresh the
 * detected location. onCreate builds a four-column grid and asks LocationPresenter for data. The
 * presenter answers through addDatas, which fills the adapter and adds a header with the current
 * province and a refresh button, or through showError, which hides the grid and offers a retry.
 * Tapping a selectable entry sends it through LocationUtil and closes the screen. Refresh results
 * arrive as EventBus events: a LocationEvent is cut down to a short province key and looked up,
 * and the following LocationIdEvent updates the header text.
 */
package com.zalvarix.comes.business.location;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.LocationUtil;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.feeds.FeedsView;
import com.zalvarix.comes.business.region.LocationEvent;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.zalvarix.coming.core.lib.util.ScreenUtil;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择用户自己的所在的地区
 */

public class ChangeLocationActivity extends BaseActivity<FeedsView, LocationPresenter> implements FeedsView {

    private RecyclerView mRecycleView;

    private ChangeLocationAdapter mAdapter;

    /**
     * Assigned only in addDatas when the header is built; it spins while a location request runs
     * and stops when a LocationEvent arrives.
     */
    private ImageView mRefreshIcon;

    /**
     * True from a refresh tap until the LocationEvent result arrives, so a second tap cannot start
     * another request meanwhile.
     */
    private boolean isLocationing;

    /**
     * Header text showing the current province; set in addDatas and updated again after a location
     * id lookup.
     */
    private TextView mCurrentLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_change_location);
        super.onCreate(savedInstanceState);

        mRecycleView = (RecyclerView) findViewById(R.id.college_detail_list_view);
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts empty and gets its rows in addDatas.
        mAdapter = new ChangeLocationAdapter(R.layout.change_location_list_item, R.layout.change_location_section_head, new ArrayList<LocationSection>());
        // Keeps the header and footer shown even when the data list is empty.
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.bindToRecyclerView(mRecycleView);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is skipped. Section heading rows carry no item (t is null), so only
                // real entries pass, and only those with status 1 are chosen; status 0 entries are
                // drawn grey by the adapter and ignore taps.
                if (position != 0) {
                    LocationSection locationSection = mAdapter.getItem(position);
                    if (locationSection != null && locationSection.t != null) {
                        if (locationSection.t.getStatus() == 1) {
                            // Marks the location as chosen, sends the region id and name to the
                            // server, then closes the screen.
                            DataSaveUtil.saveOldUserChangeLocation(true);
                            LocationUtil.postLocationToServer(String.valueOf(locationSection.t.getRegion_id()), locationSection.t.getName());
                            finish();
                        }
                    }
                }
            }
        });

        // The view is attached before the request, so the presenter's ifViewAttached callback can
        // deliver the result.
        getPresenter().attachView(this);
        getPresenter().getLocationInfo();

        // Loading stays visible until addDatas or showError answers.
        showLoading();

        EventBus.getDefault().register(this);

    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        ImageView imageView = view.findViewById(R.id.actionbarButtonBack);
        imageView.setImageResource(R.drawable.close_black);
        TextView textView = view.findViewById(R.id.actionbarTitle);
        textView.setText("选择定位");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationItem(LocationEvent event) {
        // Any result ends the refresh: the flag is reset so the button works again, and the
        // spinning icon stops.
        isLocationing = false;
        mRefreshIcon.clearAnimation();
        if (event.flag == 0) {
            UIToast.show(this, "获取定位信息失败");
        } else {
            String productName = event.provinceName;
            // Reduces the reported province name to its short key. The two names listed keep three
            // characters and all others keep two, and the key is then passed to LocationUtil to
            // look up its id.
            if (productName.contains("黑龙江") || productName.contains("内蒙古")) {
                productName = productName.substring(0, 3);
            } else {
                productName = productName.substring(0, 2);
            }

            LocationUtil.getLocationId(productName);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationIdItem(LocationUtil.LocationIdEvent event) {
        // Answer to getLocationId: shows the province that AccountUtils now reports and marks the
        // location as chosen.
        mCurrentLocation.setText(AccountUtils.getProvince());
        DataSaveUtil.saveOldUserChangeLocation(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the destroyed screen, and detaching makes the
        // presenter's pending callbacks skip the view.
        EventBus.getDefault().unregister(this);
        getPresenter().detachView();
    }

    @Override
    public void showError(String errorMsg, int type, String url) {
        onError(errorMsg);

        mRecycleView.setVisibility(View.GONE);
        // The retry hides the list again and shows loading until the new request answers through
        // addDatas or showError.
        setErrorRefresh(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                getPresenter().getLocationInfo();
                mRecycleView.setVisibility(View.GONE);
                showLoading();
            }
        });
    }

    @Override
    public void addDatas(Object datas, String url) {
        hideLoading();
        // Only the region list request is handled; results for other urls are ignored.
        if (url.equals(LocationPresenter.LOCATION_URL)) {
            List<LocationSection> locationItems = (List<LocationSection>) datas;
            mRecycleView.setVisibility(View.VISIBLE);

            mAdapter.setNewData(locationItems);

            // Inflated with the RecyclerView as parent for layout params but not attached to it;
            // addHeaderView places it above the entries.
            View mHeadView = LayoutInflater.from(this).inflate(R.layout.change_location_head,mRecycleView,false);

            mRefreshIcon = mHeadView.findViewById(R.id.location_refresh);

            mCurrentLocation = mHeadView.findViewById(R.id.current_location);

            mCurrentLocation.setText(AccountUtils.getProvince());

            mHeadView.findViewById(R.id.refresh_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard lets one location request run at a time; receiveLocationItem
                    // clears it.
                    if (!isLocationing) {
                        isLocationing = true;
                        LocationUtil.startLocation(ChangeLocationActivity.this);
                        Animation animation = AnimationUtils.loadAnimation(ChangeLocationActivity.this, R.anim.rotate_2);
                        mRefreshIcon.startAnimation(animation);
                    }
                }
            });

            mAdapter.addHeaderView(mHeadView);

            // A blank 40dp footer leaves space below the last row.
            View view = new View(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(40)));
            mAdapter.addFooterView(view);
        }
    }

    @NonNull
    @Override
    public LocationPresenter createPresenter() {
        return new LocationPresenter();
    }
}
