/*
 * Shows a major's basic information as a sectioned list. The bean comes either from the setter,
 * called before the fragment is displayed, or from a "basic_info" argument read in onCreate.
 * onCreateView then builds the list from BasicInfoBean.getSectionInfo() and appends a footer that
 * opens the information source in CommonWebActivity. The adapter picks one of three row layouts
 * from markers in the content string, so the marker format written by getSectionInfo and the
 * checks in convert must stay in step.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class MajorBasicInfoFragment extends MvpFragment {
    /**
     * Source of all rows; while it is null, onCreateView returns no view.
     */
    private MajorDetailItem.BasicInfoBean basicInfoBean;
    RecyclerView recyclerView;
    private MajorBasicInfoAdapter majorInfoAdapter;

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    /**
     * Creates a fragment with no arguments, so callers must supply the data through
     * setBasicInfoBean before the view is created.
     */
    public static MajorBasicInfoFragment getFragment() {
        MajorBasicInfoFragment majorBasicInfoFragment = new MajorBasicInfoFragment();
        return majorBasicInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are present, this replaces any bean set earlier through the setter, with
        // null if the bundle lacks a "basic_info" entry.
        Bundle bundle = getArguments();
        if (bundle != null) {
            basicInfoBean = bundle.getParcelable("basic_info");
        }
    }

    /**
     * Must be called before onCreateView. The value is kept only in this field, so a fragment
     * recreated by the system without arguments comes back without data.
     */
    public void setBasicInfoBean(MajorDetailItem.BasicInfoBean basicInfoBean) {
        this.basicInfoBean = basicInfoBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Without data the fragment has no view at all, rather than an empty list.
        if (basicInfoBean == null) {
            view = null;
        } else {
            view = inflater.inflate(R.layout.major_basic_info, container, false);
            recyclerView = view.findViewById(R.id.major_basic_info_list);
            initView();
        }

        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Header rows use the divider layout and content rows use the item layout. The row list is
        // built once here and is not refreshed if the bean changes later.
        majorInfoAdapter = new MajorBasicInfoAdapter(R.layout.major_basic_info_item, R.layout.item_college_detail_divider, basicInfoBean.getSectionInfo());
        recyclerView.setAdapter(majorInfoAdapter);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.academy_footer_view, recyclerView, false);
        TextView textView = view.findViewById(R.id.tips);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Html.fromHtml treats the plain newline as a space, so the source line and the coloured
        // address render on one line.
        textView.setText(Html.fromHtml("---- 报考及科目信息来源：湖北教育考试院 ----\n<font color=\"#0072c7\">http://www.hbea.edu.cn/</font>"));
        // The whole footer text is clickable, not just the coloured part.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.newIntent(getContext(),"http://www.hbea.edu.cn/");
            }
        });
        majorInfoAdapter.addFooterView(view);
    }

    /**
     * Maps each BaseSectionInfo to a row: header rows show the section title in the divider, and
     * content rows are laid out by convert.
     */
    private class MajorBasicInfoAdapter extends BaseSectionQuickAdapter<BaseSectionInfo, BaseViewHolder> {

        public MajorBasicInfoAdapter(int layoutResId, int sectionHeadResId, List<BaseSectionInfo> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, BaseSectionInfo item) {
            ((TextView) helper.getView(R.id.item_college_detail_divider_name)).setText(item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseSectionInfo item) {
            String value = item.t;
            TextView textView = helper.getView(R.id.text);
            LinearLayout linearLayout = helper.getView(R.id.text_items);
            TextView btn = helper.getView(R.id.btn);
            // "####" marks a placeholder entry, "##" separates tag items
            if (value.contains("####")) {
                // Placeholder branch: it is tested before the "##" branch because any value
                // containing "####" also contains "##". The stored text is replaced by a fixed
                // placeholder message and the button is shown.
                btn.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText("编辑小姐姐披星戴月补齐中，敬请期待~");
            } else if (value.contains("##")) {
                linearLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
                // split drops trailing empty strings, so "A##B##" gives ["A","B"]: the first two
                // tags are filled and the third is cleared. Only three tag views exist, so a
                // fourth item is never shown.
                String values[] = value.split("##");
                if (values.length >= 1) {
                    TextView textView1 = linearLayout.findViewById(R.id.major_tags_item1);
                    textView1.setText(values[0]);
                }

                // The else branches clear the unused tags because row views are recycled and may
                // still hold tags from an earlier row.
                if (values.length >= 2) {
                    TextView textView2 = linearLayout.findViewById(R.id.major_tags_item2);
                    textView2.setText(values[1]);
                } else {
                    ((TextView) linearLayout.findViewById(R.id.major_tags_item2)).setText("");
                }

                if (values.length >= 3) {
                    TextView textView3 = linearLayout.findViewById(R.id.major_tags_item3);
                    textView3.setText(values[2]);
                } else {
                    ((TextView) linearLayout.findViewById(R.id.major_tags_item3)).setText("");
                }
            } else {
                // Plain text rows, such as the intro and the numbered lists; an empty string also
                // lands here and shows a blank text view.
                linearLayout.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
                textView.setText(value);
            }
        }

    }

}
