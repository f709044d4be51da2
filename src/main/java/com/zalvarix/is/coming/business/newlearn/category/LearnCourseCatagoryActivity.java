/*
 * Shows one course's catalog as an expandable chapter list, with a header card for the course.
 * onCreate wires the RecyclerView to a LearnCourseCategoryAdapter and attaches itself to the
 * presenter. It then reads the course id from the launching intent and asks the presenter to load
 * it. The presenter answers through showSuccess, and the url argument says which payload arrived:
 * CATEGORY_LIST carries the chapter rows and CATEGORY_LIST_HEAD carries the cover data. Failures
 * go to showError, which hides the list and installs a retry that repeats the same request.
 */
package com.zalvarix.is.coming.business.newlearn.category;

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

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.BaseMvpView;
import com.zalvarix.is.coming.base.pic.GlideRoundTransform;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.newlearn.LearnCourseCoverItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LearnCourseCatagoryActivity extends BaseActivity<BaseMvpView, LearnCourseCategoryPresenter> implements BaseMvpView {

    private RecyclerView mRecycleView;
    private LearnCourseCategoryAdapter learnCourseCategoryAdapter;
    private String id;


    /**
     * Static helper that packs the course id under "category_id", the same key onCreate reads
     * back; a mismatch would make the screen close at once. Its signature differs from
     * Activity.getIntent(), so the no-argument calls in onCreate still return the launching
     * intent.
     */
    public static Intent getIntent(Context context,String id) {
        Intent intent = new Intent(context, LearnCourseCatagoryActivity.class);
        intent.putExtra("category_id",id);
        return intent;
    }

    @NonNull
    @Override
    public LearnCourseCategoryPresenter createPresenter() {
        return new LearnCourseCategoryPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.task_activity_layout);
        super.onCreate(savedInstanceState);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        learnCourseCategoryAdapter = new LearnCourseCategoryAdapter(new ArrayList<MultiItemEntity>());
        learnCourseCategoryAdapter.bindToRecyclerView(mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(learnCourseCategoryAdapter);
        // Attaching must happen before the request, because the presenter delivers results only
        // through ifViewAttached and would otherwise drop them.
        getPresenter().attachView(this);
        // Without an intent or a non-empty id there is nothing to load, so the screen finishes and
        // the return keeps the request from being sent.
        if(getIntent() == null){
            finish();
            return;
        } else {
            id =  getIntent().getStringExtra("category_id");
            if(TextUtils.isEmpty(id)){
                finish();
                return;
            }
        }
        // One request produces both callbacks: first the chapter list, then, if the response has
        // course data, the header.
        getPresenter().getCourseCategory(id);

    }

    @Override
    protected void initActionbarView(View customNav) {
        super.initActionbarView(customNav);
        ((TextView) customNav.findViewById(R.id.actionbarTitle)).setText("课程目录");
    }

    /**
     * The msg, type and url arguments are ignored, so every failure shows the same fixed text. The
     * retry restores list visibility and re-requests with the id saved in onCreate.
     */
    @Override
    public void showError(String msg, int type, String url) {
        onError("加载错误");
        mRecycleView.setVisibility(View.GONE);
        setErrorRefresh(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                showLoading();
                mRecycleView.setVisibility(View.VISIBLE);
                getPresenter().getCourseCategory(id);
            }
        });
    }

    @Override
    public void showSuccess(Object object, String url) {
        // The url is compared to the presenter's tag constants to tell the list payload from the
        // header payload.
        if (url.equals(LearnCourseCategoryPresenter.CATEGORY_LIST)){
           if(object == null){
                showError("", 1, LearnCourseCategoryPresenter.CATEGORY_LIST);
            } else {
               // The cast matches what the presenter sends under CATEGORY_LIST, a List of
               // LearnCourseCatagoryParent built from the response.
               List<LearnCourseCatagoryParent> learnCourseCatagoryParents = (List<LearnCourseCatagoryParent>) object;
               // An empty catalog is not treated as an error: it shows an empty hint and hides the
               // list.
               if(learnCourseCatagoryParents.size() == 0){
                   showEmptyView("暂时没有数据，请稍后重试");
                   mRecycleView.setVisibility(View.GONE);
               } else {
                   hideLoading();
                   // setNewData replaces whatever rows the adapter already holds.
                   learnCourseCategoryAdapter.setNewData(new ArrayList<MultiItemEntity>(learnCourseCatagoryParents));
               }
            }
        } else if (url.equals(LearnCourseCategoryPresenter.CATEGORY_LIST_HEAD)){
            // A missing cover is reported with the CATEGORY_LIST tag, so it ends in the same
            // error-and-retry path as a failed list.
            if(object == null){
                showError("", 1, LearnCourseCategoryPresenter.CATEGORY_LIST);
            } else {
                LearnCourseCoverItem learnCourseCoverItem = (LearnCourseCoverItem) object;
                View headView = LayoutInflater.from(this).inflate(R.layout.course_category_head_layout, mRecycleView, false);
                // The progress line appears only when a last-viewed position exists; for example
                // "3" becomes "正在看3". Otherwise the view is hidden and its text is cleared.
                if(!TextUtils.isEmpty(learnCourseCoverItem.getLast_leave_catalog_sort())){
                    headView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                    ((TextView) headView.findViewById(R.id.progress)).setText(String.format("正在看%s", learnCourseCoverItem.getLast_leave_catalog_sort()));
                } else {
                    headView.findViewById(R.id.progress).setVisibility(View.GONE);
                    ((TextView) headView.findViewById(R.id.progress)).setText("");
                }
                headView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                TextView namse = (TextView) headView.findViewById(R.id.course_title);
                TextView category = (TextView) headView.findViewById(R.id.course_category);
                TextView author = (TextView) headView.findViewById(R.id.course_author);
                ImageView cover = (ImageView) headView.findViewById(R.id.course_img);
                Glide.with(this).load(learnCourseCoverItem.getCover()).apply(new RequestOptions()
                        .transform(new GlideRoundTransform(6))).into(cover);
                Glide.with(this).load(learnCourseCoverItem.getAvatar()).apply(new RequestOptions().
                        circleCrop()).into((ImageView) headView.findViewById(R.id.user_avatar));
                namse.setText(learnCourseCoverItem.getName());
                category.setText(String.format("# %s", learnCourseCoverItem.getEdu_level()));
                author.setText(learnCourseCoverItem.getTeacher_name());
                // The inflated card is added as an adapter header, above the chapter rows, and the
                // adapter adds one each time this branch runs.
                learnCourseCategoryAdapter.addHeaderView(headView);
            }
        }
    }

    /**
     * Detaching makes any response that arrives after destruction skip its view update inside
     * ifViewAttached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
    }
}
