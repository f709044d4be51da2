/*
 * Activity reached through an ARouter path that shows VideoChatRoomFragment instances, each set up
 * with setOnlive and setIsFree. onCreate inflates the layout and binds the two views with
 * Butterknife. It then builds one chat fragment and adds it straight into the root RelativeLayout.
 * Finally it attaches a one-page pager adapter, whose single page is a separately created chat
 * fragment.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.video.VideoChatRoomFragment;

/**
 * 用来测试bugly
 */
@Route(path = "/course/TestNullPointerForBugly")
public class TestNullPointerForBugly extends BaseActivity {

    /**
     * Its id is also the container that setFragment adds the chat fragment into.
     */
    @BindView(R2.id.text_null_point_bugly_activity)
    RelativeLayout textNullPointBuglyActivity;
    @BindView(R2.id.text_null_point_bugly_viewpager)
    ViewPager viewPager;

    /**
     * Created in initView and added by setFragment; the pager never uses this instance.
     */
    private VideoChatRoomFragment chatRoomFragment;
    /**
     * getCount is fixed at 1 and getItem returns a VideoChatRoomFragment set up like
     * chatRoomFragment, so the pager has exactly one page.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment stored for the
            // position. A new instance is built here because chatRoomFragment is already added to
            // another container.
            VideoChatRoomFragment fragment = new VideoChatRoomFragment();
            fragment.setOnlive();
            fragment.setIsFree();
            return fragment;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_null_point_bugly_activity);
        // Has to follow setContentView, because binding looks the ids up in the inflated window
        // and throws if they are absent.
        ButterKnife.bind(this);
        // initView creates chatRoomFragment, so it has to run before setFragment;
        // otherwise it would get null.
        initView();
        setFragment(chatRoomFragment);

        initFragment();

    }

    private void initView() {
        chatRoomFragment = new VideoChatRoomFragment();
        chatRoomFragment.setOnlive();
        chatRoomFragment.setIsFree();
    }



    private void initFragment() {
        // After setAdapter, the pager asks the adapter for its page through getItem during layout.
        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * 将Fragment添加到页面布局中
     */
    public void setFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment's view goes into the container with this id, the same RelativeLayout bound
        // to textNullPointBuglyActivity.
        ft.add(R.id.text_null_point_bugly_activity, fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved; in
        // that case the add can be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
