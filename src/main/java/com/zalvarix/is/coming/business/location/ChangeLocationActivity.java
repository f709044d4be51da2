/*
 * Shows a four-column grid of regions that LocationPresenter loads, and lets the user pick one to
 * post as their new location before the screen closes. onCreate sets up the adapter, attaches the
 * presenter and starts the fetch. The presenter answers through addDatas or showError. A header
 * row shows the current province and has a refresh button that starts device location. The result
 * arrives as a LocationEvent and is turned into an id lookup whose LocationIdEvent refreshes the
 * header text. Both events come through EventBus, registered in onCreate and unregistered in
 * onDestroy.
 */
package com.zalvarix.is.coming.business.location;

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

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.feeds.FeedsView;
import com.zalvarix.is.coming.business.region.LocationEvent;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.DataSaveUtil;
import com.zalvarix.is.coming.util.LocationUtil;
import com.zalvarix.is.coming.util.ScreenUtil;
import com.zalvarix.is.coming.util.UIToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeLocationActivity extends BaseActivity<FeedsView, LocationPresenter> implements FeedsView {

    private RecyclerView mRecycleView;

    private ChangeLocationAdapter mAdapter;

    private ImageView mRefreshIcon;
    private TextView mCurrentLocation;

    /**
     * True while a device location request is in flight. It keeps repeated refresh taps from
     * starting more requests and animations, and receiveLocationItem clears it.
     */
    private boolean isLocationing;

    @Override
    public void showError(String msg, int isNetworkError, String errorTag) {
        // Hides the list and installs a retry action that repeats the fetch, hiding the list again
        // and showing loading until the next addDatas or showError call.
        onError(msg);
        mRecycleView.setVisibility(View.GONE);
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
    public void addDatas(Object results, String errorTag) {
        hideLoading();
        // Only results tagged with the presenter's LOCATION_URL are handled; other tags are
        // ignored after loading is hidden.
        if (errorTag.equals(LocationPresenter.LOCATION_URL)) {
            List<LocationSection> locationItems = (List<LocationSection>) results;
            mRecycleView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(locationItems);
            // Each handled result inflates a fresh header and adds it to the adapter; mRefreshIcon
            // and mCurrentLocation then point at the views in the newest header.
            View mHeadView = LayoutInflater.from(this).inflate(R.layout.change_location_head, mRecycleView, false);
            mRefreshIcon = mHeadView.findViewById(R.id.location_refresh);
            mCurrentLocation = mHeadView.findViewById(R.id.current_location);
            // The header shows the province stored in AccountUtils, not one taken from the loaded
            // list.
            mCurrentLocation.setText(AccountUtils.getProvince());
            mHeadView.findViewById(R.id.refresh_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLocationing) {
                        isLocationing = true;
                        LocationUtil.startLocation(ChangeLocationActivity.this);
                        Animation animation = AnimationUtils.loadAnimation(ChangeLocationActivity.this, R.anim.rotate_2);
                        mRefreshIcon.startAnimation(animation);
                    }
                }
            });
            mAdapter.addHeaderView(mHeadView);
            View view = new View(this);
            // Adds a blank footer 40dp tall as spacing below the last grid row.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(40)));
            mAdapter.addFooterView(view);
        }
    }

    @NonNull
    @Override
    public LocationPresenter createPresenter() {
        return new LocationPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_location);
        super.onCreate(savedInstanceState);

        mRecycleView = findViewById(R.id.college_detail_list_view);
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ChangeLocationAdapter(R.layout.change_location_list_item,
                R.layout.change_location_section_head, new ArrayList<LocationSection>());
        // Keeps the header and footer visible even when the adapter is showing its empty view.
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (position != 0) {
                    LocationSection locationSection = (LocationSection) mAdapter.getItem(position);
                    // Section header entries carry no item, so the null check skips them; only
                    // items with status 1 can be chosen, matching the adapter, which draws status
                    // 0 items in gray.
                    if (locationSection != null && locationSection.t != null && locationSection.t.getStatus() == 1) {

                        DataSaveUtil.saveOldUserChangeLocation(true);
                        // Sends the chosen region's id as a string along with its name, then
                        // closes the screen without waiting for any reply.
                        LocationUtil.postLocationToServer(String.valueOf(locationSection.t.getRegion_id()), locationSection.t.getName());
                        ChangeLocationActivity.this.finish();
                    }
                }
            }
        });
        // The view must be attached before the fetch, because the presenter delivers results only
        // to an attached view.
        getPresenter().attachView(this);

        getPresenter().getLocationInfo();
        showLoading();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initActionbarView(View parent) {
        super.initActionbarView(parent);
        ((ImageView) parent.findViewById(R.id.actionbarButtonBack)).setImageResource(R.drawable.close_black);
        ((TextView) parent.findViewById(R.id.actionbarTitle)).setText("选择定位");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationItem(LocationEvent locationEvent) {
        isLocationing = false;
        mRefreshIcon.clearAnimation();
        // A flag of 0 means location failed; any other value is treated as success with a province
        // name.
        if (locationEvent.flag == 0) {
            UIToast.show(this, "获取定位信息失败");
        } else {
            String provinceName = locationEvent.provinceName;
            // Cuts the province name to its first three characters for the two listed names and to
            // two otherwise, for example "广东省" becomes "广东". The name must have at least that many
            // characters.
            if (provinceName.contains("黑龙江") || provinceName.contains("内蒙古")) {
                provinceName = provinceName.substring(0, 3);
            } else {
                provinceName = provinceName.substring(0, 2);
            }
            // The id lookup reports back through LocationIdEvent, handled in
            // receiveLocationIdItem.
            LocationUtil.getLocationId(provinceName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLocationIdItem(LocationUtil.LocationIdEvent locationIdEvent) {
        // Reads the province back from AccountUtils rather than from the event, then records that
        // the location was changed.
        mCurrentLocation.setText(AccountUtils.getProvince());
        DataSaveUtil.saveOldUserChangeLocation(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and detaching stops late events and network callbacks from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        getPresenter().detachView();
    }
}
