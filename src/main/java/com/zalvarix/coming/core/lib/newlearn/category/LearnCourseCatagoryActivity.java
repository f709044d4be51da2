/*
 * Shows a course's table of contents as an expandable list of chapters and their lessons, with a
 * course header on top. onCreate reads the course id and the selected position from the launch
 * intent and asks the presenter for the data. The presenter answers through showSuccess, keyed by
 * request path: one path carries the chapter list, which goes into the adapter, and the other
 * carries the course header, which is added as a header view. showError hides the list and offers
 * a retry that repeats the same request.
 */
package com.zalvarix.coming.core.lib.newlearn.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.comes.core.pic.GlideRoundTransform;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.newlearn.LearnCourseCoverItem;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LearnCourseCatagoryActivity extends BaseActivity<BaseMvpView, LearnCourseCategoryPresenter> implements BaseMvpView {
    /**
     * Builds the launch intent. Every value is passed as a String, and onCreate parses the three
     * index extras back to int.
     */
    public static Intent getIntent(Context context, String id, String catalogId, String parentIndex, String childIndex) {
        Intent intent = new Intent(context, LearnCourseCatagoryActivity.class);
        intent.putExtra("courseId", id);
        intent.putExtra("catalogId", catalogId);
        intent.putExtra("parentIndex", parentIndex);
        intent.putExtra("childIndex", childIndex);
        return intent;
    }

    /**
     * Only the list is kept in a field; the header views are found when the header data arrives.
     */
    private RecyclerView mRecycleView;

    @NonNull
    @Override
    public LearnCourseCategoryPresenter createPresenter() {
        return new LearnCourseCategoryPresenter();
    }

    private LearnCourseCategoryAdapter learnCourseCategoryAdapter;

    private String courseId;

    /**
     * Stay 0 when an extra is missing or not a number. For catalogId, 0 then selects nothing
     * unless some catalog id is also 0.
     */
    private int catalogId;
    private int parentIndex;
    private int childIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.task_activity_layout);
        super.onCreate(savedInstanceState);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);

        // Starts with an empty list, so the list can be shown before any data arrives; setNewData
        // later swaps in the chapters.
        learnCourseCategoryAdapter = new LearnCourseCategoryAdapter(new ArrayList<>());
        learnCourseCategoryAdapter.bindToRecyclerView(mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(learnCourseCategoryAdapter);

        // The view is attached before the first request, so the presenter's callbacks have a view
        // to reach.
        getPresenter().attachView(this);
        // Without an intent or a non-empty courseId there is nothing to load, so the screen closes
        // at once.
        if (getIntent() == null) {
            finish();
            return;
        } else {
            Intent intent = getIntent();
            courseId = intent.getStringExtra("courseId");
            if (TextUtils.isEmpty(courseId)) {
                finish();
                return;
            } else {
                // The three values are parsed in order inside one try. A failure stops at that
                // point, so the fields after it keep 0; for example, a bad parentIndex leaves
                // parentIndex and childIndex at 0 while catalogId is already set.
                try {
                    catalogId = Integer.valueOf(intent.getStringExtra("catalogId"));
                    parentIndex = Integer.valueOf(intent.getStringExtra("parentIndex"));
                    childIndex = Integer.valueOf(intent.getStringExtra("childIndex"));
                } catch (Exception e) {
                    //ignore
                }
                // The selection is set before loading, so the adapter's first binding can
                // highlight the selected item and expand its chapter.
                learnCourseCategoryAdapter.setSelectedAdapter(catalogId);
                // Triggers the requests whose results come back through showSuccess or showError.
                getPresenter().getCourseCategory(courseId);
            }
        }
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView titleView = (TextView) view.findViewById(R.id.actionbarTitle);
        titleView.setText("课程目录");
    }

    @Override
    public void showError(String msg, int type, String url) {
        onError("加载错误");
        mRecycleView.setVisibility(View.GONE);
        setErrorRefresh(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                showLoading();
                mRecycleView.setVisibility(View.VISIBLE);
                getPresenter().getCourseCategory(courseId);
            }
        });
    }

    @Override
    public void showSuccess(Object object, String url) {
        if (url.equals("v2/public/catalog-list")) {
            // A null list result is handled as a load error, so the retry shows up.
            if (object == null) {
                showError("", 1, "v2/public/catalog-list");
                return;
            }
            List<LearnCourseCatagoryParent> learnCourseCatagoryParents = (List<LearnCourseCatagoryParent>) object;
            // An empty chapter list shows the empty view in place of the list.
            if (learnCourseCatagoryParents.size() == 0) {
                showEmptyView("暂时没有数据，请稍后重试");
                mRecycleView.setVisibility(View.GONE);
                return;
            }
            // Loading is hidden only when there are chapters to show.
            hideLoading();
            //开始添加数据
            learnCourseCategoryAdapter.setNewData(new ArrayList<MultiItemEntity>(learnCourseCatagoryParents));
        } else if (url.equals("v2/public/catalog-list/head")) {
            if (object == null) {
                showError("", 1, "v2/public/catalog-list");
                return;
            }
            // Header data for the course: cover, teacher avatar, name, education level and teacher
            // name.
            LearnCourseCoverItem item = (LearnCourseCoverItem) object;
            // Inflated against the RecyclerView without attaching, because the adapter places it
            // as a header.
            View view = LayoutInflater.from(this).inflate(R.layout.course_category_head_layout, mRecycleView, false);
            // The reading position shows only when both indices are non-zero and the user is
            // logged in. For example, parentIndex 2 and childIndex 3 give a label built from
            // "2-3"; otherwise the label is hidden and cleared.
            if (parentIndex != 0 && childIndex != 0 && AccountUtils.getLoginStatus()) {
                view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.progress)).setText(String.format("正在看%s-%s", parentIndex, childIndex));
            } else {
                view.findViewById(R.id.progress).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.progress)).setText("");
            }
            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            TextView title = (TextView) view.findViewById(R.id.course_title);
            TextView catogary = (TextView) view.findViewById(R.id.course_category);
            TextView auther = (TextView) view.findViewById(R.id.course_author);

            ImageView course_img = (ImageView) view.findViewById(R.id.course_img);
            // The cover gets a rounded-corner transform, while the avatar is cropped to a circle
            // and shows the teacher_avatar drawable while loading.
            Glide.with(this).load(item.getCover())
                    .apply(new RequestOptions().transform(new GlideRoundTransform(6)))
                    .into(course_img);
            Glide.with(this).load(item.getAvatar())
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.teacher_avatar))
                    .into(((ImageView) view.findViewById(R.id.user_avatar)));
            title.setText(item.getName());
            // The education level is shown after a leading "# ".
            catogary.setText(String.format("# %s", item.getEdu_level()));
            auther.setText(item.getTeacher_name());

            // Each head result adds one more header view to the adapter.
            learnCourseCategoryAdapter.addHeaderView(view);
        }

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached so that it no longer calls back into a closed screen.
        super.onDestroy();
        getPresenter().detachView();
    }
}
