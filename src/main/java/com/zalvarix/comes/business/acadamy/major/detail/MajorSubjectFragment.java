/*
 * Lists a major's exam subjects in a RecyclerView through a sectioned adapter. Head items carry a
 * section name and a minimum credit, and row items carry one subject. The subject data must be
 * passed to setSubjectInfo before the view is built, because initView reads it once from
 * onCreateView. With data, the list gets an exam-description header and a source footer that opens
 * a web page; without data, it shows an empty-state message.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class MajorSubjectFragment extends MvpFragment {
    private RecyclerView recyclerView;
    /**
     * Null until setSubjectInfo is called; it is not kept in any Bundle, so a fragment recreated
     * by the system starts with it null and shows the empty state.
     */
    MajorDetailItem.ExamSubjectBean examSubjectBean;
    /**
     * Returns a fresh instance carrying no arguments.
     */
    public static MajorSubjectFragment getFragment() {
        MajorSubjectFragment majorSubjectFragment = new MajorSubjectFragment();
        Bundle bundle = new Bundle();

        return majorSubjectFragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.major_basic_info, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.major_basic_info_list);
        initView();
        return view;
    }

    private MajorSubjectInfoAdapter subjectInfoAdapter;

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both the bean and its section list must be non-null for the full layout; a non-null but
        // empty list still gets the header and footer, with no rows between.
        if (examSubjectBean != null && examSubjectBean.getSectionInfo()!=null) {
            subjectInfoAdapter = new MajorSubjectInfoAdapter(R.layout.major_subject_list_item, R.layout.major_subject_list_head, examSubjectBean.getSectionInfo());


            recyclerView.setAdapter(subjectInfoAdapter);

            // Inflated against the list so it gets layout params, but not attached, since the
            // adapter attaches header and footer itself.
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.academy_subject_head_view, recyclerView, false);
            TextView headName = (TextView) headView.findViewById(R.id.item_college_detail_divider_name);
            headName.setText("考试说明");
            TextView textView = (TextView) headView.findViewById(R.id.exam_desc);
            textView.setText(examSubjectBean.getDescription());
            subjectInfoAdapter.addHeaderView(headView);

            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.academy_footer_view, recyclerView, false);
            TextView tips = (TextView) footerView.findViewById(R.id.tips);
            tips.setGravity(Gravity.CENTER_HORIZONTAL);
            // Html.fromHtml treats the newline as ordinary whitespace, so the line break is not
            // kept.
            tips.setText(Html.fromHtml("---- 报考及科目信息来源：湖北教育考试院 ----\n<font color=\"#0072c7\">http://www.hbea.edu.cn/</font>"));
            tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext is null once the fragment is detached, and the click then does
                    // nothing.
                    if (getContext() != null) {
                        getContext().startActivity(CommonWebActivity.newIntent(getContext(), "http://www.hbea.edu.cn/"));
                    }
                }
            });
            subjectInfoAdapter.addFooterView(footerView);
        }else {
            // No data: the adapter holds no items, so the empty view set below is what the list
            // shows.
            subjectInfoAdapter = new  MajorSubjectInfoAdapter(R.layout.major_subject_list_item, R.layout.major_subject_list_head, null);
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.search_empty_layout, recyclerView, false);
            TextView textView = (TextView) emptyView.findViewById(R.id.search_empty_layout_txt);
            textView.setText("编辑小姐姐披星戴月补齐中，敬请期待~");
            subjectInfoAdapter.setEmptyView(emptyView);
            recyclerView.setAdapter(subjectInfoAdapter);
        }

    }

    /**
     * Only stores the bean; calling it after the view exists does not refresh the list.
     */
    public void setSubjectInfo(MajorDetailItem.ExamSubjectBean examSubject) {
        this.examSubjectBean = examSubject;
    }

    /**
     * Items flagged as headers are drawn by convertHead with the head layout; all others are drawn
     * by convert with the row layout.
     */
    private class MajorSubjectInfoAdapter extends BaseSectionQuickAdapter<BaseSubjectInfo, BaseViewHolder> {

        public MajorSubjectInfoAdapter(int layoutResId, int sectionHeadResId, List<BaseSubjectInfo> data) {
            super( layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseSubjectInfo item) {
            TextView subjectName = helper.getView(R.id.subject_name);
            TextView subjectScore = helper.getView(R.id.subject_score);
            TextView desc = helper.getView(R.id.subject_desc);
            subjectName.setText(item.t.getSubjectName());
            subjectScore.setText(item.t.getScore());
            desc.setText(item.t.getExamType());
            // Rows switch between a tinted and a white background by isGray; both branches set a
            // color because recycled holders keep the previous one.
            if(item.isGray){
                helper.getView(R.id.subject_item_root).setBackgroundColor(Color.parseColor("#fff7fcff"));
            }else {
                helper.getView(R.id.subject_item_root).setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        protected void convertHead(BaseViewHolder helper, BaseSubjectInfo item) {

            // 考试分类 ## 最低学分要求
            String exam_header = item.header;

            // The header must contain "##"; for "Public ## 12" the name is "Public " with its
            // trailing space, and the limit is "12". Without "##", indexOf gives -1 and substring
            // throws.
            String subjectTypeName = exam_header.substring(0, exam_header.indexOf("##"));
            String scoreLimit = exam_header.substring(exam_header.indexOf("##") + 2).trim();
            // For "Core ##" the limit is empty and its label is hidden; visibility is set in both
            // branches because holders are recycled.
            if(TextUtils.isEmpty(scoreLimit)){
                helper.getView(R.id.subject_score_limit).setVisibility(View.GONE);
            }else {
                String scoreLimitDesc = String.format("最低学分要求：%s", scoreLimit);
                ((TextView) helper.getView(R.id.subject_score_limit)).setText(scoreLimitDesc);
                helper.getView(R.id.subject_score_limit).setVisibility(View.VISIBLE);
            }

            ((TextView) helper.getView(R.id.subject_type_name)).setText(subjectTypeName);
        }
    }

}
