/*
 * Shows the user's course packages as ViewPager pages, one fragment per package. On create it
 * reads cached packages from the greenDAO table. With none it fetches from the server. Otherwise
 * it shows the cache at once and refetches only when CourseDatabaseHelper reports the cache older
 * than CACHE_TIME. A successful fetch with packages replaces the table rows, records the cache
 * time and redraws the pages. listEntity is the state that every loader writes and the adapter
 * reads.
 */
package com.zenvetia.course.ui.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.app.CoursePackageListEntityDao;
import com.zenvetia.core.greendao.dao.CoursePackageListEntity;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.daoutils.CourseCacheUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ARouter path other modules use to open this screen.
 */
@Route(path = "/course/coursepackagesactivity")
public class CoursePackageActivity extends BaseActivity {

    @BindView(R2.id.course_package_list_pager)
    ViewPager pager;
    @BindView(R2.id.course_package_list_nodata)
    ZenvetiaNoNetworkLayout noData;

    /**
     * Kept so the anonymous listeners and callbacks can pass this activity as their Context.
     */
    private CoursePackageActivity act;
    private List<CoursePackageListEntity> listEntity = new ArrayList<>();
    /**
     * The adapter reads listEntity from the activity on every call, so reassigning the list and
     * calling notifyDataSetChanged is enough to update it.
     */
    private CardAdapter mAdapter = new CardAdapter(getSupportFragmentManager());

    //图片的id在此处借使用
    int[] imageArray = new int[]{R.drawable.course_package_bg1, R.drawable.course_package_bg2,
            R.drawable.course_package_bg3};
    /**
     * cell is 3, the number of backgrounds that pages cycle through.
     */
    private int cell = imageArray.length;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.course_package_activity);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        act = this;
        // The pager gets its adapter before getPackageData, so the notify calls there reach an
        // attached adapter.
        initViews();
        initPager();
        getPackageData();
    }


    private void getPackageData() {
        List<CoursePackageListEntity> data = DaoUtil.getDaoSession(act).getCoursePackageListEntityDao().queryBuilder().list();
        // An empty cache goes straight to the server and skips the time check.
        if (data == null || data.size() == 0) {
            getPackagesFromServer();
        } else {
            // Cached packages appear immediately, and the time check then decides whether to
            // refresh them as well.
            listEntity = data;
            mAdapter.notifyDataSetChanged();
            if (CourseDatabaseHelper.isEnoughTime2UpdatePackages(act)) {
                getPackagesFromServer();
            }
        }
    }

    private void initViews() {
        TextView titleTv = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        titleTv.setText("我的课程");

        ImageView updateButton = (ImageView) customActionBar.findViewById(R.id.headerRightImage);
        updateButton.setImageResource(R.drawable.course_flush_button_);
        // The refresh button is hidden, so its click handler runs only if something makes it
        // visible.
        updateButton.setVisibility(View.GONE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionStatisticUtil.recordAction(act, "click_coursefresh", "mystudypage", -1);
                getPackagesFromServer();
            }
        });
    }

    private void initPager() {
        // Up to four pages on each side of the current one stay alive.
        pager.setOffscreenPageLimit(4);
        pager.setPageMargin((int) Utils.dip2px(this, 15));
        pager.setAdapter(mAdapter);
    }

    private void getPackagesFromServer() {
        // hideLoading runs in both callbacks, so the indicator is cleared on success and on error
        // alike.
        showLoading();
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson_upgrade/getUserPackages.action")
                .putParams("userId", AccountUtils.getUserId(act))
                .putParams("refresh", true)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        hideLoading();
                        ToastManager.showText(act,"似乎已断开与互联网的连接");
                        if (e != null) {
                            Log.i("G_C", "NET_GET_UPGRADE_USERPACKAGE: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        hideLoading();
                        Log.i("G_C", "NET_GET_UPGRADE_USERPACKAGE: " + response);
                        JSONArray jsonArray = response.optJSONArray("packageList");
                        try {
                            // A null or empty list shows the empty view and returns early. It
                            // leaves listEntity, the table and the cache time unchanged and skips
                            // notify, so the next launch fetches again.
                            if (jsonArray == null || jsonArray.length() == 0) {
                                setEmptyView();
                                return;
                            }
                            hideEmptyView();
                            // If parsing throws, the assignment never happens and listEntity keeps
                            // its old value.
                            listEntity = CourseCacheUtil.parsePackageJsonArray(jsonArray);
                            CoursePackageListEntityDao entityDao = DaoUtil.getDaoSession(act)
                                    .getCoursePackageListEntityDao();
                            // Old rows are removed first, so packages missing from the response
                            // also disappear from the cache.
                            entityDao.deleteAll();
                            entityDao.insertInTx(listEntity);
                            // The time is recorded only after the insert, so a failed parse leaves
                            // the cache marked stale.
                            CourseDatabaseHelper.recordPackagesCacheTime(act);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This still runs after a caught JSONException and redraws with whatever
                        // listEntity holds.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    private class CardAdapter extends FragmentStatePagerAdapter {
        CardAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("G_C", "NET_GET_UPGRADE_USERPACKAGE: ");
            // position is always below getCount, which is the size of listEntity.
            CoursePackageListEntity entity = listEntity.get(position);
            CoursePackageItemFragment fragment = new CoursePackageItemFragment();
            Bundle args = new Bundle();
            args.putParcelable("entity", entity);
            // Example: position 5 gives 5 % 3 = 2, so the page gets the third background.
            args.putInt("imageResId",imageArray[position % cell]);
            args.putInt("position",position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return listEntity == null ? 0 : listEntity.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every data change so they show the current package list.
            return POSITION_NONE;
        }
    }

    /**
     * Shown only when the server answers with no packages; a network error leaves it hidden and
     * shows a toast instead.
     */
    public void setEmptyView() {
        noData.setVisibility(View.VISIBLE);
        noData.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        noData.setNoNetworkTips("没有课程哦，如有问题请联系班主任");
        noData.setButtonVisible(false);
    }

    public void hideEmptyView() {
        noData.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        UserActionStatisticUtil.recordAction(act, "click_mystudyback", "mystudypage", -1);
        // The action is recorded before this call, and any exception thrown here is printed and
        // swallowed.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
