/*
 * Shows downloadable materials in five ViewPager pages, one DownloadDataPageFragment per tab, with
 * a sliding indicator under the tab row and bottom buttons to download everything or open the
 * download list. Page selection, onResume and refreshPage() each call
 * DownloadDataPresenter.refreshData for the current position, while refreshPage(int) passes a
 * refresh on to the matching fragment. On page selection the download-all button is enabled only
 * if that page has a task with downloadStatus 0. Pressing it asks for confirmation in a TipDialog
 * before the presenter starts those tasks, and pages 0 and 1 first fetch a ZenvetiaToken token. On
 * destroy the list model is released and download state is saved.
 */
package com.zalvarix.comes.ui.download.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.ui.download.data.fragment.DownloadDataPageFragment;
import com.zalvarix.comes.ui.download.my.DownloadMyActivity;
import com.zalvarix.comes.ui.login.ZenvetiaToken;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载资料的界面
 */

public class DownloadDataActivity extends BaseMvpActivity<DownloadDataView, DownloadDataPresenter> implements DownloadDataView {

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tab_txt_1)
    TextView tabTxt1;
    @BindView(R.id.tab_txt_2)
    TextView tabTxt2;
    @BindView(R.id.tab_txt_3)
    TextView tabTxt3;
    @BindView(R.id.tab_txt_4)
    TextView tabTxt4;
    @BindView(R.id.tab_txt_5)
    TextView tabTxt5;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.scrollbar_bar)
    View scrollBar;
    @BindView(R.id.btn_download_all)
    RelativeLayout btnDownloadAll;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_my_download)
    RelativeLayout btnMyDownload;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;

    /**
     * Indexed by page position; refreshPage(int) relies on index i holding the fragment made by
     * DownloadDataPageFragment.create(i).
     */
    private List<DownloadDataPageFragment> fragments;
    private DownloadDataAdapter viewpagerAdapter;


    /**
     * Starts this screen from the given Context with no extras.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, DownloadDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_data);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        //设置page
        fragments = new ArrayList<>();
        // Five pages, matching the five tab labels and the cases 0 to 4 handled below.
        for (int i = 0; i < 5; i++) {
            fragments.add(DownloadDataPageFragment.create(i));
        }
        viewpagerAdapter = new DownloadDataAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewpagerAdapter);
        // A limit of 5 keeps every other page retained, so all five fragments stay alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewpagerAdapter != null && viewpagerAdapter.getCount() > 0) {
                    scrollBar.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollBar.getLayoutParams();
                    // newPos counts tenths of the screen width: the middle of tab i, when the
                    // width is split into five equal slots, lies at (2i+1)/10, and the swipe
                    // offset moves it by up to two tenths. Example: position 1 with offset 0.5
                    // gives newPos 4, so on a 1000px screen the left margin is 400px minus 10dp.
                    float newPos = position * 2 + 1 + positionOffset * 2.0f;
                    lp.leftMargin = (int) (newPos * DeviceUtils.getScreenWidth(DownloadDataActivity.this) / 10.0f - DeviceUtils.dp2px(DownloadDataActivity.this, 10.0f));
                    scrollBar.requestLayout();
                }
            }

            @Override
            public void onPageSelected(int position) {
                //分页选中的时候刷新当前的页面
                DownloadDataPresenter presenter = getPresenter();
                // Each newly selected page asks the presenter to reload its data.
                presenter.refreshData(position);
                //刷新全部下载按钮状态
                boolean enable = false;
                // The button is enabled as soon as one task on this page still has downloadStatus
                // 0; a null or empty list leaves it disabled.
                List<DownloadBKLLTask> list = DownloadDataPresenter.getDownloadListByPageNumber(position);
                if (list != null) {
                    for (DownloadBKLLTask task : list) {
                        if (task.downloadStatus == 0) {
                            enable = true;
                            break;
                        }
                    }
                }
                btnDownloadAll.setEnabled(enable);

                // Every tab is first reset to gray at 16sp, then the selected one is set to dark
                // at 18sp, so positions 0 to 4 highlight exactly one tab.
                tabTxt1.setTextColor(Color.GRAY);
                tabTxt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt2.setTextColor(Color.GRAY);
                tabTxt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt3.setTextColor(Color.GRAY);
                tabTxt3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt4.setTextColor(Color.GRAY);
                tabTxt4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt5.setTextColor(Color.GRAY);
                tabTxt5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                switch (position) {
                    case 0:
                        tabTxt1.setTextColor(0xFF323232);
                        tabTxt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 1:
                        tabTxt2.setTextColor(0xFF323232);
                        tabTxt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 2:
                        tabTxt3.setTextColor(0xFF323232);
                        tabTxt3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 3:
                        tabTxt4.setTextColor(0xFF323232);
                        tabTxt4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 4:
                        tabTxt5.setTextColor(0xFF323232);
                        tabTxt5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setCurrentItem(0) on a pager already at item 0 reports no page selection, so the first
        // tab's highlight is applied by hand here, and the first data load is left to onResume.
        viewPager.setCurrentItem(0);
        tabTxt1.setTextColor(0xFF323232);
        tabTxt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新获取当前页的数据
        DownloadDataPresenter presenter = getPresenter();
        // Runs each time the screen comes back, including right after onCreate, so the visible
        // page is reloaded every time.
        presenter.refreshData(viewPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared course list model is released first, then download observers are removed, and
        // finally download state is written to the database.
        StuCoursesListModel.getInstance().destroy();
        DownloadBKLLUtils.getInstance().removeAllObserver();
        DownloadBKLLUtils.getInstance().saveDBData();
    }

    @NonNull
    @Override
    public DownloadDataPresenter createPresenter() {
        return new DownloadDataPresenter();
    }

    @OnClick({R.id.btn_download_all, R.id.btn_my_download, R.id.im_back
            , R.id.tab_txt_1, R.id.tab_txt_2, R.id.tab_txt_3, R.id.tab_txt_4, R.id.tab_txt_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_txt_1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_txt_2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_txt_3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tab_txt_4:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tab_txt_5:
                viewPager.setCurrentItem(4);
                break;
            case R.id.btn_download_all:
                //未开始的全部下载
                final int curPage = viewPager.getCurrentItem();
                List<DownloadBKLLTask> noStartDownloadList = new ArrayList<>();
                // Only tasks with downloadStatus 0 are collected; their count is put into the
                // page-specific confirmation text, so three such tasks on page 2 produce a message
                // about 3 audio files.
                List<DownloadBKLLTask> list = DownloadDataPresenter.getDownloadListByPageNumber(curPage);
                if (list != null) {
                    for (DownloadBKLLTask task : list) {
                        if (task.downloadStatus == 0) {
                            noStartDownloadList.add(task);
                        }
                    }
                }
                // When no task is pending, a short toast is shown instead of the dialog.
                if (noStartDownloadList.size() > 0) {
                    String content = null;
                    switch (curPage) {
                        case 0://课程资料
                            content = "确认要下载" + noStartDownloadList.size() + "个课程资料吗？";
                            break;
                        case 1://视频回放
                            content = "确认要下载" + noStartDownloadList.size() + "个视频吗？";
                            break;
                        case 2:
                            content = "确认要下载" + noStartDownloadList.size() + "个音频吗？";
                            break;
                        case 3:
                            content = "确认要下载" + noStartDownloadList.size() + "个课件吗？";
                            break;
                        case 4:
                            content = "确认要下载" + noStartDownloadList.size() + "个课程资料吗？";
                            break;
                    }
                    // The dialog callback goes through this captured activity, so
                    // startDownloadList runs on the presenter the activity holds when the user
                    // confirms.
                    DownloadDataActivity activity = this;
                    TipDialog.Builder.newInstance(activity)
                            .setMessage(content)
                            .setNegativeButton("取消")
                            .setPositiveButton("全部下载", dialogView -> {
                                //如果当前下载的是课程资料或者是视频回放，需要重新获取token
                                if (curPage == 0 || curPage == 1) {
                                    // 先获取Token
                                    ZenvetiaToken.getInstance().getToken(stringZenvetiaBaseHttpRequestResult -> {
                                        // The token arrives asynchronously, so the download starts
                                        // only when this callback runs; it uses curPage as
                                        // captured at click time, even if the user has swiped
                                        // since.
                                        activity.getPresenter().startDownloadList(curPage, stringZenvetiaBaseHttpRequestResult);
                                    });
                                } else {
                                    //如果不是课程资料或者视频回放，就单独执行下载
                                    activity.getPresenter().startDownloadList(curPage);
                                }
                            })
                            .show();
                } else
                    Toast.makeText(this, "没有可下载的文件", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_my_download:
                //进入我的下载
                //在进入我的下载之前先保存下数据库
                DownloadBKLLUtils.getInstance().saveDBData();
                DownloadMyActivity.launcher(this);
                break;
            case R.id.im_back:
                // The on-screen back button behaves like the system back action.
                onBackPressed();
                break;
        }
    }

    @Override
    public void refreshPage(int position) {
        // Out-of-range positions are ignored, and so are calls made before onCreate has built the
        // list.
        if (fragments != null && position >= 0 && position < fragments.size()) {
            DownloadDataPageFragment pageFragment = fragments.get(position);
            pageFragment.refreshPage();
        }
    }

    @Override
    public void refreshPage() {
        // This form takes no position and only asks the presenter to refresh the page now shown.
        getPresenter().refreshData(viewPager.getCurrentItem());
    }
}
