/*
 * Major detail screen: a header with image, title, level, main school and a confirmation date,
 * with a two-tab pager below it. onCreate attaches the presenter, binds views, then fires two
 * requests. Results come back through onSuccess with a MajorDetailItem or through addDatas with a
 * MajorDetailItemNew, and each path fills the same header views through its own initHeadView
 * overload. The no_jump extra decides whether tapping the main school opens the college detail
 * screen.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.acadamy.college.detail.CollegeDetailActivity;
import com.zalvarix.comes.business.acadamy.major.detail.item.MajorDetailItemNew;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.util.DateUtil;
import com.bumptech.glide.Glide;

public class MajorDetailActivity extends BaseActivity<MajorDetailView, MajorDetailPresenter> implements MajorDetailView {


    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTitle;
    private TextView mTag;
    private TextView mContent;
    private TextView mTime;
    private MajorDetailViewPagerAdapter mPagerAdapter;

    /**
     * Read from the intent in onCreate and defaults to false when the extra is absent.
     */
    private boolean noJump;

    /**
     * Builds the launch intent without no_jump, so the main-school tap stays enabled.
     */
    public static Intent getIntent(Context context, String className, String schoolName) {
        Intent intent = new Intent(context, MajorDetailActivity.class);
        intent.putExtra("class_name", className);
        intent.putExtra("school_name", schoolName);
        return intent;
    }

    /**
     * Passing true disables the main-school tap set up in initHeadView.
     */
    public static Intent getIntent(Context context, String className, String schoolName, boolean noJump) {
        Intent intent = new Intent(context, MajorDetailActivity.class);
        intent.putExtra("class_name", className);
        intent.putExtra("school_name", schoolName);
        intent.putExtra("no_jump", noJump);
        return intent;
    }

    @NonNull
    @Override
    public MajorDetailPresenter createPresenter() {
        return new MajorDetailPresenter();
    }

    ImageView mHeadImg;
    private boolean jump;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_major_detail);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String majorName = intent.getStringExtra("class_name");
            String schoolName = intent.getStringExtra("school_name");
            noJump = intent.getBooleanExtra("no_jump", false);
            // The view is attached and the widgets are bound before the requests, so their
            // callbacks have a view and bound widgets to fill.
            getPresenter().attachView(this);
            initView();
            getPresenter().getMajorDetailByClassName(majorName, schoolName);
            getPresenter().getMajorDetailByMajorId("major_id");
        }
    }

    private void initView() {
        mHeadImg = findViewById(R.id.major_detail_head_img);
        mTitle = findViewById(R.id.major_detail_head_title);
        mTag = findViewById(R.id.major_detail_head_tag);
        mContent = findViewById(R.id.major_detail_head_content);
        mTime = findViewById(R.id.major_detail_head_time);
        mTabLayout = findViewById(R.id.major_detail_tab);
        mViewPager = findViewById(R.id.major_detail_view_pager);
        initViewPager();
    }

    private void initViewPager() {
        // The tabs take their titles from the pager's adapter, which is only set later in
        // initFragments. Passing true lets the tabs refresh when that adapter arrives.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Callback for the MajorDetailItem request: it fills the header, then rebuilds both pages.
     */
    @Override
    public void onSuccess(MajorDetailItem majorDetailItem) {
        initHeadView(majorDetailItem);
        initFragments(majorDetailItem);
    }

    private void initFragments(MajorDetailItem majorDetailItem) {
        // Array order fixes tab order: index 0 is basic info and index 1 is exam subjects.
        Fragment[] fragments = new Fragment[2];
        MajorBasicInfoFragment majorBasciInfo = MajorBasicInfoFragment.getFragment();
        // Data is handed over through setters rather than arguments, so it must be set before the
        // adapter attaches the fragments.
        majorBasciInfo.setBasicInfoBean(majorDetailItem.getBasicInfo());
        fragments[0] = majorBasciInfo;
        MajorSubjectFragment majorSubjectFragment = MajorSubjectFragment.getFragment();
        majorSubjectFragment.setSubjectInfo(majorDetailItem.getExamSubject());
        fragments[1] = majorSubjectFragment;
        // A new adapter is created on each call, so a repeated success replaces the pages.
        mPagerAdapter = new MajorDetailViewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void initHeadView(final MajorDetailItem majorDetailItem) {
        // getProfessionImg maps the stored path into the app's assets, so this loads a bundled
        // image.
        Glide.with(this).load(majorDetailItem.getProfessionImg()).into(mHeadImg);
        mTitle.setText(String.format("%s（%s）", majorDetailItem.getProfession(), majorDetailItem.getProfessionCode()));
        mTag.setText(majorDetailItem.getEducation());
        mContent.setText(String.format("主考院校：%s", majorDetailItem.getMainSchool()));
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no_jump is false, opens the college detail screen for the main school name.
                if (!noJump) {
                    startActivity(CollegeDetailActivity.getIntent(MajorDetailActivity.this, majorDetailItem.getMainSchool(), true));
                }
            }
        });
        // shown confirmation time is two days before now
        mTime.setText(String.format("信息确认时间：%s", DateUtil.getFormatStringByTimeStampInYYMMDD(System.currentTimeMillis() - 172800000)));
    }

    /**
     * Header filler for the newer item. It writes the same views as the other overload, so
     * whichever response arrives last decides what the header shows.
     */
    private void initHeadView(final MajorDetailItemNew majorDetailItem) {
        Glide.with(this).load(majorDetailItem.getIcon()).into(mHeadImg);
        mTitle.setText(String.format("%s（%s）", majorDetailItem.getName(), majorDetailItem.getCode()));
        // Type 4 selects the first level label; every other value, including unknown ones, selects
        // the second.
        mTag.setText(majorDetailItem.getType() == 4 ? "本科" : "专科");
        mContent.setText(String.format("主考院校：%s", majorDetailItem.getMain_college()));
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!noJump) {
                }
            }
        });
        // shown confirmation time is two days before now
        mTime.setText(String.format("信息确认时间：%s", DateUtil.getFormatStringByTimeStampInYYMMDD(System.currentTimeMillis() - 172800000)));
    }

    /**
     * Sets the fixed action bar title after the base class has prepared the bar.
     */
    @Override
    protected void initActionbarView(View root) {
        super.initActionbarView(root);
        ((TextView) root.findViewById(R.id.actionbarTitle)).setText("专业详情");
    }


    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    /**
     * Detaches the presenter after super.onDestroy, so later presenter results no longer reach
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
    }

    @Override
    public void showError(String error, int function, String url) {

    }

    /**
     * Holds the last MajorDetailItemNew received through addDatas.
     */
    private MajorDetailItemNew majorDetailItemNew;
    /**
     * Generic result callback keyed by type. A null object or null type reports an error. The
     * "v2/info/major-detail" key casts the object and fills the header and pages. Any other key is
     * ignored.
     */
    @Override
    public void addDatas(Object object, String type) {
        if (object == null || type == null) {
            showError("服务器返回数据出错", 1, "v2/info/major-detail");
        } else {
            if (type.equals("v2/info/major-detail")) {
                // The cast assumes the presenter pairs this key with a MajorDetailItemNew; any
                // other object type throws ClassCastException.
                majorDetailItemNew = (MajorDetailItemNew) object;
                initHeadView(majorDetailItemNew);
                initFragments(majorDetailItemNew);
            }
        }
    }

    private void initFragments(MajorDetailItemNew majorDetailItemNew) {

    }
}
