/*
 * Shows one college's details as a scrolling list. The college comes either from a name, looked up
 * through CollegePresenter, or from a CollegeItem passed in the launch intent. CollegeDetailItem
 * flattens that college into typed rows, and CollegeDetailAdapter draws them. A footer opens a web
 * page, and tapping a major row opens MajorDetailActivity unless the launch intent set the
 * noMajorJump extra to true.
 */
package com.zalvarix.comes.business.acadamy.college.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.acadamy.college.CollegeItem;
import com.zalvarix.comes.business.acadamy.college.CollegePresenter;
import com.zalvarix.comes.business.acadamy.major.detail.MajorDetailActivity;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class CollegeDetailActivity extends BaseActivity {
    private boolean noMajorJump;//true,不支持跳转

    /**
     * Passes the whole college as a parcelable extra; onCreate uses it only when no college_name
     * extra is present.
     */
    public static Intent getIntent(Context context, CollegeItem collegeItem) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        intent.putExtra("college_item", collegeItem);

        return intent;
    }


    /**
     * Launches by name; onCreate resolves the name with CollegePresenter.getCollegeByName, and a
     * true flag stops list taps from opening major details.
     */
    public static Intent getIntent(Context context, String collegeName, boolean noMajorJump) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        intent.putExtra("college_name", collegeName);
        intent.putExtra("noMajorJump", noMajorJump);
        return intent;
    }


    /**
     * Same as the overload above without the flag, so onCreate reads noMajorJump as false.
     */
    public static Intent getIntent(Context context, String collegeName) {
        Intent intent = new Intent(context, CollegeDetailActivity.class);
        intent.putExtra("college_name", collegeName);
        return intent;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new CollegePresenter();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_college_detail);
        super.onCreate(savedInstanceState);

        // A non-empty name wins over any college_item extra. When the chosen source yields no
        // college, onCreate returns at once, before noMajorJump is read and before the list is set
        // up, leaving only the inflated layout.
        final String collegeName = getIntent().getStringExtra("college_name");
        final CollegeItem collegeItem;

        if (!TextUtils.isEmpty(collegeName)) {
            collegeItem = CollegePresenter.getCollegeByName(collegeName);
            if (collegeItem == null) {
                return;
            }
        } else {
            collegeItem = getIntent().getParcelableExtra("college_item");
            if (collegeItem == null) {
                return;
            }
        }

       noMajorJump = getIntent().getBooleanExtra("noMajorJump", false);


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.college_detail_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any Throwable thrown while building rows or views is caught and logged, so a college
        // that fails to convert leaves the screen without a working list instead of crashing the
        // activity.
        try {
            final CollegeDetailAdapter mAdapter = new CollegeDetailAdapter(new CollegeDetailItem(collegeItem).multiItemEntities);
            // Keeps the header and footer shown even when the adapter is showing its empty view.
            mAdapter.setHeaderFooterEmpty(true, true);

            recyclerView.setAdapter(mAdapter);

            // All rows come from one CollegeDetailItem built here, so there is never a further
            // page to load.
            mAdapter.setEnableLoadMore(false);

            mAdapter.bindToRecyclerView(recyclerView);

            //设置Footer
            View view = LayoutInflater.from(CollegeDetailActivity.this).inflate(R.layout.academy_footer_view, recyclerView, false);
            TextView tv = (TextView) view.findViewById(R.id.tips);
            tv.setText(Html.fromHtml(getString(R.string.bottom_txt_hint)));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CommonWebActivity.newIntent(CollegeDetailActivity.this, "http://www.hbea.edu.cn"));
                }
            });

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The flag is read when the tap happens. The size check keeps position inside
                    // the data list, and only MajorRowItem rows of MAJOR_TYPE start
                    // MajorDetailActivity, passing the major name, its main school and true; other
                    // row types ignore the tap.
                    if(!noMajorJump) {

                        if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                            MultiItemEntity itemEntity = mAdapter.getData().get(position);

                            if (itemEntity.getItemType() == CollegeDetailItem.MAJOR_TYPE) {
                                if (itemEntity instanceof CollegeDetailItem.MajorRowItem) {
                                    String education = ((CollegeDetailItem.MajorRowItem) itemEntity).getEducation();
                                    String profassionName = ((CollegeDetailItem.MajorRowItem) itemEntity).getName();

                                    startActivity(MajorDetailActivity.getIntent(CollegeDetailActivity.this, ((CollegeDetailItem.MajorRowItem) itemEntity).getName(), ((CollegeDetailItem.MajorRowItem) itemEntity).getMainSchool(), true));
                                }
                            }
                        }
                    }
                }
            });
            // Attached after the click listener is set; this is the only footer the screen adds,
            // and setHeaderFooterEmpty above keeps it visible.
            mAdapter.addFooterView(view);
        }catch (Throwable t){

            Log.d("cheng", t.getMessage());
        }
    }

    /**
     * Sets this screen's fixed action bar title on the view the base class prepared.
     */
    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView titlt = (TextView) view.findViewById(R.id.actionbarTitle);
        titlt.setText("院校详情");
    }
}
