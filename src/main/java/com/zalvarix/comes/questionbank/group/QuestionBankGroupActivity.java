/*
 * Question-bank screen with three tabs: chapter practice, real papers and exams. A ViewPager holds
 * one fragment per tab, and the tab rows switch pages when clicked. A bar under the tabs follows
 * the swipe position, and showQuestionNumber lets each tab display its count. The Intent supplies
 * ordDetailId, subjectId and title, and each fragment gets the two ids.
 */
package com.zalvarix.comes.questionbank.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.questionbank.group.chapter.ChapterQuestionBankGroupFragment;
import com.zalvarix.comes.questionbank.group.realexam.ExamQuestionBankGroupFragment;
import com.zalvarix.comes.questionbank.group.realexam.RealQuestionBankGroupFragment;
import com.zalvarix.comes.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankGroupActivity extends BaseMvpActivity<QuestionBankGroupView, QuestionBankGroupPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_chapter_number)
    TextView tvTabChapterNumber;
    @BindView(R.id.tv_tab_real_number)
    TextView tvTabRealNumber;
    @BindView(R.id.tv_tab_exam_number)
    TextView tvTabExamNumber;
    @BindView(R.id.scrollbar_bar)
    View scrollBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the launching Intent. A missing extra becomes 0.
     */
    private int ordDetailId;
    private int subjectId;
    private String titleTxt;
    private List<Fragment> fragments;
    private QuestionBankGroupViewPageAdapter viewPagerAdapter;

    public static void launcher(Context context, int ordDetailId, int subjectId, String title) {
        Intent intent = new Intent(context, QuestionBankGroupActivity.class);
        intent.putExtra("ordDetailId", ordDetailId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("title", title);
        context.startActivity(intent);

    }

    @Override
    @NonNull
    public QuestionBankGroupPresenter createPresenter() {
        return new QuestionBankGroupPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_group);
        ButterKnife.bind(this);
        ordDetailId = getIntent().getIntExtra("ordDetailId", 0);
        subjectId = getIntent().getIntExtra("subjectId", 0);
        titleTxt = getIntent().getStringExtra("title");
        initView();


    }

    public void initView() {
        // An empty or missing title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(titleTxt)) {
            tvTitle.setText(titleTxt);
        }
        fragments = new ArrayList<>();
        // The order of this list sets page indices 0, 1 and 2. onViewClicked and
        // showQuestionNumber rely on the same mapping.
        fragments.add(ChapterQuestionBankGroupFragment.create(ordDetailId,subjectId));
        fragments.add(RealQuestionBankGroupFragment.create(ordDetailId,subjectId));
        fragments.add(ExamQuestionBankGroupFragment.create(ordDetailId,subjectId));
        viewPagerAdapter = new QuestionBankGroupViewPageAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewPagerAdapter != null && viewPagerAdapter.getCount() > 0) {
                    scrollBar.setVisibility(View.VISIBLE);
                    ((FrameLayout.LayoutParams) scrollBar.getLayoutParams()).leftMargin = (int) (((position * 2 + 1) + positionOffset * 2) * DeviceUtils.getScreenWidth(QuestionBankGroupActivity.this) / 6f - DeviceUtils.dp2px(QuestionBankGroupActivity.this, 20));
                    scrollBar.requestLayout();
                }
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.im_back, R.id.ll_tab_chapter, R.id.ll_tab_exam, R.id.ll_tab_real})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.ll_tab_chapter:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_tab_real:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_tab_exam:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    public void showQuestionNumber(int index, int subjectCount) {
        switch (index) {
            case 0:
                tvTabChapterNumber.setText(String.format("共%d题", subjectCount));
                tvTabChapterNumber.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTabRealNumber.setText(String.format("共%d套", subjectCount));
                tvTabRealNumber.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTabExamNumber.setText(String.format("共%d套", subjectCount));
                tvTabExamNumber.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
