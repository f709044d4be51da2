/*
 * Binds the sectioned course list. Header rows show only a title; item rows show cover, teacher
 * avatar, title, education level and teacher name. The item's status decides whether a progress
 * label appears, and isLast adds a bottom gap and hides the divider. Rows are recycled, so every
 * branch sets margin, divider and progress state itself rather than relying on the layout
 * defaults.
 */
package com.zalvarix.coming.core.lib.newlearn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.comes.core.pic.GlideRoundTransform;
import com.zalvarix.coming.core.lib.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LearnCourseListAdapter extends BaseSectionQuickAdapter<LearnCourseCoverSection,BaseViewHolder> {


    private LearnCourseListFragmnet fragment;

    public LearnCourseListAdapter(int layoutResId, int sectionHeadResId, List<LearnCourseCoverSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LearnCourseCoverSection item) {
        // Headers never show the see-more control and take no clicks.
        helper.getView(R.id.see_more).setVisibility(View.GONE);
        helper.itemView.setOnClickListener(null);
        ((TextView)helper.getView(R.id.head_title)).setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnCourseCoverSection item) {

        // Status 1 means the course has study progress to show; any other status is drawn without
        // it.
        if (item.t.getStatus() == 1) {
            // The last recent item gets a 10dp bottom margin and an invisible divider that still
            // keeps its space, which separates it from the next section. The else branch resets
            // both for recycled rows.
            if (item.t.isLast()) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
                params.bottomMargin = ScreenUtil.dpToPx(10);
                helper.itemView.setLayoutParams(params);
                helper.getView(R.id.divider).setVisibility(View.INVISIBLE);
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
                params.bottomMargin = 0;
                helper.itemView.setLayoutParams(params);
                helper.getView(R.id.divider).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.progress).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.progress)).setText(String.format("正在看%s",item.t.getLast_leave_catalog_sort()));
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            params.bottomMargin =0;
            helper.itemView.setLayoutParams(params);
            helper.getView(R.id.progress).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.progress)).setText("");
            helper.getView(R.id.divider).setVisibility(View.VISIBLE);
        }
        TextView mtitle = helper.getView(R.id.course_title);
        TextView mcatogary = helper.getView(R.id.course_category);
        TextView mauther = helper.getView(R.id.course_author);
        ImageView course_img = helper.getView(R.id.course_img);
        Glide.with(mContext).load(item.t.getCover()).apply(new RequestOptions().transform(new GlideRoundTransform(6))).into(course_img);
        // The avatar is circle-cropped and shows the teacher_avatar drawable until the image loads
        // or if it fails.
        Glide.with(mContext).load(item.t.getAvatar()).apply(new RequestOptions().circleCrop().placeholder(R.drawable.teacher_avatar)).into((ImageView) helper.getView(R.id.user_avatar));
        mtitle.setText(item.t.getName());
        // A null level still renders, as "# null", because String.format prints null that way.
        mcatogary.setText(String.format("# %s",item.t.getEdu_level()));
        mauther.setText(item.t.getTeacher_name());
    }

    public void setFragment(LearnCourseListFragmnet learnCourseListFragmnet) {
        this.fragment = learnCourseListFragmnet;
    }
}
