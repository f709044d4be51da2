/*
 * Screen with three tabs, chapter exercises, past exams and mock exams, each backed by a fragment
 * in fl_content. onCreate reads the subject name and ids that newIntent puts in the intent,
 * recovers fragments already held by the FragmentManager by tag, wires the tab clicks and opens
 * the left tab. Each load method shows its tab's red marker, creates its fragment once with the
 * ids as arguments, then hides all known fragments and shows the chosen one in a single
 * transaction. The LoadListener callbacks write item counts into the tab labels.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;

public class ChapterActivity extends BaseActivity implements View.OnClickListener, LoadListener {

    @BindView(R2.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R2.id.tv_chapter_count)
    TextView tvChapterCount;
    @BindView(R2.id.view_left_red)
    View viewLeft;
    @BindView(R2.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R2.id.tv_exam_count)
    TextView tvExamCount;
    @BindView(R2.id.view_right_red)
    View viewRight;
    @BindView(R2.id.rl_third)
    RelativeLayout rlThird;
    @BindView(R2.id.tv_third_count)
    TextView tvThirdCount;
    @BindView(R2.id.view_third_red)
    View viewThird;

    private FragmentManager mFragmentManager;
    private ChapterLeftFragment leftFragment;
    private ExamRightFragment rightFragment;
    private ModelExamFragment thirdFragment;

    private int ordDetailId;
    private String subjectName;
    private int subjectId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_chapter);
        super.onCreate(savedInstanceState);
        // Binding comes after setContentView because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        getInfo();
        setToolBarTitle(subjectName);
        mFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores added fragments, so they are found by the
        // same tags used in add, which stops a second copy from being added.
        leftFragment = (ChapterLeftFragment) mFragmentManager.findFragmentByTag("left");
        rightFragment = (ExamRightFragment) mFragmentManager.findFragmentByTag("right");
        thirdFragment = (ModelExamFragment) mFragmentManager.findFragmentByTag("third");
        registerListeners();
        loadLeftFragment();
    }

    /**
     * The extra keys must match those read in getInfo.
     */
    public static Intent newIntent(Context context, String subjectName, int ordDetailId, int subjectId) {
        Intent intent = new Intent();
        intent.setClass(context, ChapterActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("ordDetailId", ordDetailId);
        intent.putExtra("subjectId", subjectId);
        return intent;
    }

    private void getInfo() {
        Intent intent = getIntent();
        subjectName = intent.getStringExtra("subjectName");
        // Missing extras default to 0.
        ordDetailId = intent.getIntExtra("ordDetailId", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
    }

    private void registerListeners() {
        rlLeft.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        rlThird.setOnClickListener(this);
    }

    private void loadLeftFragment() {
        viewLeft.setVisibility(View.VISIBLE);
        viewRight.setVisibility(View.GONE);
        viewThird.setVisibility(View.GONE);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Each fragment is created and added only on the first visit to its tab; later visits only
        // reshow it.
        if (leftFragment == null) {
            leftFragment = new ChapterLeftFragment();
            Bundle bundle = getBundle();
            leftFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, leftFragment, "left");
        }
        // Every known fragment is hidden first and the chosen one shown after, in the same
        // transaction, so it ends visible whichever tab was open.
        hideFragment(transaction);
        transaction.show(leftFragment);
        transaction.commit();
    }

    private void loadRightFragment() {
        viewRight.setVisibility(View.VISIBLE);
        viewLeft.setVisibility(View.GONE);
        viewThird.setVisibility(View.GONE);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (rightFragment == null) {
            rightFragment = new ExamRightFragment();
            Bundle bundle = getBundle();
            rightFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, rightFragment, "right");
        }
        hideFragment(transaction);
        transaction.show(rightFragment);
        transaction.commit();
    }

    private void loadThirdFragment() {
        viewThird.setVisibility(View.VISIBLE);
        viewRight.setVisibility(View.GONE);
        viewLeft.setVisibility(View.GONE);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (thirdFragment == null) {
            thirdFragment = new ModelExamFragment();
            Bundle bundle = getBundle();
            thirdFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, thirdFragment, "third");
        }
        hideFragment(transaction);
        transaction.show(thirdFragment);
        transaction.commit();
    }

    /**
     * A fresh Bundle per fragment, carrying the same two ids.
     */
    @NonNull
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", ordDetailId);
        bundle.putInt("subjectId", subjectId);
        return bundle;
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (leftFragment != null) {
            transaction.hide(leftFragment);
        }
        if (rightFragment != null) {
            transaction.hide(rightFragment);
        }
        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab records a statistic action before switching.
        int i = v.getId();
        if (i == R.id.rl_left) {
            UserActionStatisticUtil.recordAction(this, "click_chapter", "chapterPracticeList");
            loadLeftFragment();
        } else if (i == R.id.rl_right) {
            UserActionStatisticUtil.recordAction(this, "click_real", "chapterPracticeList");
            loadRightFragment();
        } else if (i == R.id.rl_third) {
            UserActionStatisticUtil.recordAction(this, "click_real", "chapterPracticeList");
            loadThirdFragment();
        }
    }

    /**
     * A count label stays hidden until its fragment reports a count, which is formatted into the
     * string resource.
     */
    @Override
    public void onLoadChapterSuccess(int count) {
        tvChapterCount.setVisibility(View.VISIBLE);
        tvChapterCount.setText(getString(R.string.chapter_exercise_count, count));
    }

    @Override
    public void onLoadExamSuccess(int count) {
        tvExamCount.setVisibility(View.VISIBLE);
        tvExamCount.setText(getString(R.string.exam_exercise_count, count));
    }

    @Override
    public void onLoadMockSuccess(int count) {
        tvThirdCount.setVisibility(View.VISIBLE);
        // The mock tab's count uses the exam count string.
        tvThirdCount.setText(getString(R.string.exam_exercise_count, count));
    }

    /**
     * A failed load leaves all count labels as they are.
     */
    @Override
    public void onLoadFailed() {

    }
}
