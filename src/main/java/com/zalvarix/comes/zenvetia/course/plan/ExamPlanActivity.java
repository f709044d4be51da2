/*
 * Lets a student view the exam plan of the current course package or, in editable mode, pick a
 * subject for each exam slot and submit the plan. onCreate reads the editable flag and loads one
 * of two plan lists through the presenter, and showSuccess and showError route each reply by its
 * resource path. Tapping a slot opens ChooseSubjectActivity, and the choice comes back as an
 * OptionalSubjectItem EventBus event. receiveChangeSubjectEvent writes that choice into the slot
 * held in mExamPlanItem and into the shared subjectIds and roundIds sets. Submitting turns every
 * slot into one SubmitItemInfo per round, and isSubmitting blocks Back until the save reply
 * arrives.
 */
package com.zalvarix.comes.zenvetia.course.plan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.comes.zenvetia.course.score.RefreshCourseListEvent;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交考试计划
 */

public class ExamPlanActivity extends BaseActivity<BaseMvpView,
        ExamPlanPresenter> implements BaseMvpView {

    private RecyclerView mRecyclerView;
    private TextView mSubmit;

    /**
     * Set from the is_editable extra. It decides which list is loaded, whether the submit button
     * shows, and whether slot select buttons get click handlers.
     */
    private boolean isEditable = false;

    private HintView hintView;

    /**
     * Its ordDetailId keys every load and submit request, and onCreate finishes the activity when
     * this is null.
     */
    private UserCoursePackageItem userCoursePackageItem;

    /**
     * Rebuilt on each successful non-empty list load and null until the first one arrives.
     */
    private ExamPlanListAdapter mAdapter;

    /**
     * The flag is stored under is_editable, the key onCreate reads back with false as the default.
     */
    public static Intent getIntent(Context context, boolean isEditable) {
        Intent intent = new Intent(context, ExamPlanActivity.class);
        intent.putExtra("is_editable", isEditable);
        return intent;
    }

    @NonNull
    @Override
    public ExamPlanPresenter createPresenter() {
        return new ExamPlanPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_plan_layout);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            isEditable = getIntent().getBooleanExtra("is_editable", false);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.exam_plan_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSubmit = (TextView) findViewById(R.id.submit_subjects);

        hintView = (HintView) findViewById(R.id.hint_view);

        hintView.showEmptyView("没有可供选择的科目哦~");
        hintView.showNormal();

        userCoursePackageItem = ZenvetiaCourseUtils.getCurrentCoursePackageInfo();

        // With no package there is nothing to request, so the screen closes before EventBus
        // registration; onDestroy's isRegistered check covers this path.
        if (userCoursePackageItem == null) {
            finish();
            return;
        }
        showLoading();
        // Read-only mode hides submit and requests getUserExamPlanList, while editable mode shows
        // it and requests getExamPlanList; either reply lands in showSuccess or showError.
        if (!isEditable) {
            mSubmit.setVisibility(View.GONE);
            getPresenter().getUserExamPlanList(userCoursePackageItem.getOrdDetailId());
        } else {
            mSubmit.setVisibility(View.VISIBLE);
            mSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSubmitButton();
                }
            });
            getPresenter().getExamPlanList(userCoursePackageItem.getOrdDetailId());
        }
        if(!isEditable){
            ((TextView) findViewById(R.id.subject_plan)).setText("本学期考试计划");
        }else {
            ((TextView) findViewById(R.id.subject_plan)).setText("请选择本学期考试计划");
        }

        // Registered so receiveChangeSubjectEvent gets OptionalSubjectItem events, even while
        // another activity is in front, until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Flattens the slots of every section and counts a slot as chosen when its subjectId is
     * non-zero. With slots 5, 0 and 8, count is 2 and isAllEdit is false, so the dialog uses the
     * second message. With no chosen slot the method only shows a toast.
     */
    private void clickSubmitButton() {
        List<ExamUserPlanItem> examUserPlanItems = new ArrayList<>();
        for (ExamPlanSectionItem examPlanSectionItem : mAdapter.getData()) {
            examUserPlanItems.addAll(examPlanSectionItem.getExamPlanItems());
        }

        boolean isAllEdit = true;
        int count = 0;
        for (ExamUserPlanItem examUserPlanItem : examUserPlanItems) {
            int subjectId = examUserPlanItem.getSubjectId();
            if (subjectId == 0) {
                isAllEdit = false;
            } else {
                count++;
            }
        }

        if (count == 0) {
            UIToast.show(this, "请先选择科目哦~");
            return;
        }

        if (!isActivityAlive()) {
            return;
        }
        // The dialog is built again on each click unless it is already showing, so its message and
        // the list it submits match the current plan.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(ExamPlanActivity.this)
                    .setMessage(isAllEdit?"考试计划一旦提交，进入排课，将无法修改，请注意核对哦~":"考试计划一旦提交，进入排课，将无法修改。考试计划未排满，确定提交吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Submits the flattened list captured by this click, not a fresh read
                            // of the adapter.
                            submitSubjectInfos(examUserPlanItems);
                        }
                    })
                    .create();
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Expands each slot into one SubmitItemInfo per round id, so a slot with subject 12 and rounds
     * [3, 5] gives two entries that differ only in roundId. A slot whose roundIds is null adds
     * nothing.
     */
    private void submitSubjectInfos(List<ExamUserPlanItem> examUserPlanItems) {
        List<SubmitItemInfo> submitItemInfos = new ArrayList<>();

        for (ExamUserPlanItem examUserPlanItem : examUserPlanItems) {
            if (examUserPlanItem.getRoundIds() != null) {
                for (int roundId : examUserPlanItem.getRoundIds()) {
                    SubmitItemInfo submitItemInfo = new SubmitItemInfo();
                    submitItemInfo.setExamArrangeBaseInfoId(examUserPlanItem.getExamArrangeBaseInfoId());
                    submitItemInfo.setExamPlanId(examUserPlanItem.getExamPlanId());
                    submitItemInfo.setOrdDetailId(userCoursePackageItem.getOrdDetailId());
                    submitItemInfo.setSubjectId(examUserPlanItem.getSubjectId());
                    submitItemInfo.setRoundId(roundId);
                    submitItemInfos.add(submitItemInfo);

                }
            }
        }

        getPresenter().submitSubjectList(submitItemInfos);
        showLoading();
        // Back stays blocked until showSuccess or showError handles the exam/saveStuExamArrange
        // reply and clears this flag.
        isSubmitting = true;

    }

    private AlertDialog alertDialog;


    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the pending slot on return lets jumpToSubjectActivity run again. A subject
        // event delivered after this point updates only the selection sets, not a slot.
        if (mExamPlanItem != null) {
            mExamPlanItem = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The check is needed because onCreate can finish before it registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("考试计划");
        ImageView imageView = (ImageView) view.findViewById(R.id.actionBarRightImg);
        imageView.setImageResource(R.drawable.ic_notice);
        view.findViewById(R.id.actionBarRightImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CommonWebActivity.newIntent(ExamPlanActivity.this, NetConstance.getWebDomain() + "help.html"));
            }
        });

    }

    /**
     * A failed save only shows a toast and re-enables Back, leaving the list as it was. Any other
     * failure hides the list, hint and submit button and shows an error view whose retry restores
     * them and repeats the load for the current mode.
     */
    @Override
    public void showError(String msg, int status, String resource) {
        if (resource.equals("exam/saveStuExamArrange")) {
            hideLoading();
            UIToast.show(this, "提交失败");
            isSubmitting = false;
        } else {
            hideLoading();
            findViewById(R.id.exam_plan_list_hint).setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mSubmit.setVisibility(View.GONE);
            findViewById(R.id.exam_plan_list_hint).setVisibility(View.GONE);

            onError("访问数据出错");
            setErrorRefresh(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    showLoading();
                    if (!isEditable) {
                        mSubmit.setVisibility(View.GONE);
                        findViewById(R.id.exam_plan_list_hint).setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        getPresenter().getUserExamPlanList(userCoursePackageItem.getOrdDetailId());
                    } else {
                        mSubmit.setVisibility(View.VISIBLE);
                        // This branch repeats onCreate's editable setup, so the submit listener is
                        // set again here.
                        mSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickSubmitButton();
                            }
                        });
                        mRecyclerView.setVisibility(View.VISIBLE);
                        findViewById(R.id.exam_plan_list_hint).setVisibility(View.VISIBLE);
                        getPresenter().getExamPlanList(userCoursePackageItem.getOrdDetailId());
                    }
                }
            });
        }

    }

    /**
     * Both list resources are handled the same way, and an empty list goes to handleEmptyView
     * instead of an adapter. A successful save clears isSubmitting, posts RefreshCourseListEvent
     * for other subscribers and finishes.
     */
    @Override
    public void showSuccess(Object result, String resource) {
        if (resource.equals("exam/getStuExamArrange")) {
            hideLoading();
            // The presenter's result for these resources must be a List<ExamPlanSectionItem>; the
            // cast is unchecked.
            List<ExamPlanSectionItem> examPlanItems = (List<ExamPlanSectionItem>) result;
            if (examPlanItems.size() == 0) {
                handleEmptyView();
            } else {
                mAdapter = new ExamPlanListAdapter(R.layout.item_exam_plan_list_layout, examPlanItems);
                mRecyclerView.setAdapter(mAdapter);
            }
        } else if (resource.equals("exam/queryExamPlan")) {
            hideLoading();
            List<ExamPlanSectionItem> examPlanItems = (List<ExamPlanSectionItem>) result;
            if (examPlanItems.size() == 0) {
                handleEmptyView();
            } else {
                mAdapter = new ExamPlanListAdapter(R.layout.item_exam_plan_list_layout, examPlanItems);
                mRecyclerView.setAdapter(mAdapter);
            }
        } else if (resource.equals("exam/saveStuExamArrange")) {
            UIToast.show(this, "提交成功");

            hideLoading();
            isSubmitting = false;
            EventBus.getDefault().post(new RefreshCourseListEvent());
            finish();
        }
    }

    /**
     * Hides everything that needs data, so neither the empty list nor the submit button stays
     * reachable.
     */
    private void handleEmptyView() {
        findViewById(R.id.exam_plan_list_hint).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mSubmit.setVisibility(View.GONE);
        showEmptyView("没有考试时间，无法选择考试计划哦~");
    }

    private boolean isSubmitting;

    @Override
    public void onBackPressed() {
        if (isSubmitting) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The slot whose chooser is open. A non-null value blocks a second launch and tells
     * receiveChangeSubjectEvent which slot to update; onResume clears it.
     */
    private ExamUserPlanItem mExamPlanItem;

    private int mSubjectId;

    /**
     * Ignores taps while a chooser is pending. For a slot that already has a subject, it pre-fills
     * an OptionalSubjectItem with that subject, its rounds and its dates; for an empty slot
     * (subjectId 0) it passes null. The current subjectIds and roundIds are copied into ArrayLists
     * for the intent.
     */
    void jumpToSubjectActivity(final ExamUserPlanItem examPlanItem) {
        if (mExamPlanItem != null) {
            return;
        }
        mExamPlanItem = examPlanItem;

        mSubjectId = 0;
        OptionalSubjectItem optionalSubjectItem = null;
        if (mExamPlanItem.getSubjectId() != 0) {
            mSubjectId = mExamPlanItem.getSubjectId();

            optionalSubjectItem = new OptionalSubjectItem();
            optionalSubjectItem.setRoundIds(mExamPlanItem.getRoundIds());
            optionalSubjectItem.setSubjectId(mExamPlanItem.subjectId);
            optionalSubjectItem.setSubjectDesc(mExamPlanItem.getSubjectDesc());
            optionalSubjectItem.setSubjectName(mExamPlanItem.getSubjectName());
            optionalSubjectItem.setBeginDate(mExamPlanItem.getBeginTime());
            optionalSubjectItem.setEndDate(mExamPlanItem.getEndTime());
        }

        ArrayList<Integer> subjectIdList = new ArrayList<>();
        subjectIdList.addAll(subjectIds);
        ArrayList<Integer> roundIdList = new ArrayList<>();
        roundIdList.addAll(roundIds);
        startActivity(ChooseSubjectActivity.getChooseSubjectActivityIntent(this, ZenvetiaCourseUtils.getStuId(),
                userCoursePackageItem.getOrdDetailId(), userCoursePackageItem.getPackageId(),
                userCoursePackageItem.getProvinceId(), examPlanItem.getExamTime(),
                examPlanItem.period, subjectIdList, roundIdList, optionalSubjectItem));
    }

    /**
     * Subjects and rounds chosen through receiveChangeSubjectEvent, the only method that changes
     * these sets; they are passed to each chooser launch.
     */
    private Set<Integer> subjectIds = new HashSet<>();
    private Set<Integer> roundIds = new HashSet<>();
    private HashMap<Integer, List<Integer>> subjectRoundMap = new HashMap<>();

    /**
     * Runs on the main thread. Picking the slot's current subject again changes nothing, even if
     * the rounds differ. Otherwise the old subject and rounds leave the sets before the new ones
     * enter: replacing subject 7 with rounds [1, 2] by subject 9 with round [4] turns {7} into {9}
     * and {1, 2} into {4}. The slot is then overwritten and the list redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeSubjectEvent(OptionalSubjectItem optionalSubjectItem) {
        if (mExamPlanItem != null) {
            if (mExamPlanItem.getSubjectId() == optionalSubjectItem.getSubjectId()) {
                return;
            }

            subjectIds.remove(mExamPlanItem.getSubjectId());
            if (mExamPlanItem.getRoundIds() != null) {
                roundIds.removeAll(mExamPlanItem.getRoundIds());
            }
        }

        subjectIds.add(optionalSubjectItem.getSubjectId());
        roundIds.addAll(optionalSubjectItem.getRoundIds());
        subjectRoundMap.put(optionalSubjectItem.getSubjectId(), optionalSubjectItem.getRoundIds());


        if (mExamPlanItem != null) {

            mExamPlanItem.setSubjectId(optionalSubjectItem.getSubjectId());

            mExamPlanItem.setSubjectName(optionalSubjectItem.getSubjectName());

            mExamPlanItem.setSubjectDesc(optionalSubjectItem.getSubjectDesc());

            mExamPlanItem.setRoundIds(optionalSubjectItem.getRoundIds());

            mExamPlanItem.setBeginTime(optionalSubjectItem.getBeginDate());

            mExamPlanItem.setEndTime(optionalSubjectItem.getEndDate());


            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Each section row shows a date and at most two slots in fixed views; slots after the second
     * are not drawn.
     */
    private class ExamPlanListAdapter extends BaseQuickAdapter<ExamPlanSectionItem, BaseViewHolder> {

        public ExamPlanListAdapter(int layoutResId, @Nullable List<ExamPlanSectionItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamPlanSectionItem item) {
            helper.setText(R.id.exam_plan_list_item_date, item.getDate());
            // Declared outside the loop so that afterwards it equals the slot count, which decides
            // which views get hidden.
            int index = 0;
            for (; index < item.getExamPlanItems().size(); index++) {
                final ExamUserPlanItem examPlanItem = item.getExamPlanItems().get(index);
                if (index == 0) {

                    helper.setVisible(R.id.exam_plan_section_1, true);
                    helper.setText(R.id.exam_plan_list_item_1_time, examPlanItem.getPeriod());
                    helper.setText(R.id.subject_name_1, examPlanItem.subjectName);
                    // Select buttons and their listeners exist only in editable mode, and each
                    // listener captures its own slot.
                    if (isEditable) {
                        helper.setOnClickListener(R.id.subject_1_select, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToSubjectActivity(examPlanItem);
                            }
                        });
                        helper.setVisible(R.id.subject_1_select, true);
                    } else {
                        helper.getView(R.id.subject_1_select).setVisibility(View.GONE);
                    }
                }
                if (index == 1) {
                    helper.setVisible(R.id.exam_plan_section_2, true);
                    helper.setText(R.id.exam_plan_list_item_2_time, examPlanItem.getPeriod());
                    helper.setText(R.id.subject_name_2, examPlanItem.subjectName);
                    if (isEditable) {
                        helper.setOnClickListener(R.id.subject_2_select, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToSubjectActivity(examPlanItem);
                            }
                        });
                        helper.setVisible(R.id.subject_2_select, true);
                    } else {
                        helper.getView(R.id.subject_2_select).setVisibility(View.GONE);
                    }
                }
            }
            // Rows are recycled, so views shown by an earlier binding must be hidden: one slot
            // hides section 2, and no slots hide both.
            if (index == 1) {
                helper.getView(R.id.exam_plan_section_2).setVisibility(View.GONE);
            }
            if (index < 1) {
                helper.getView(R.id.exam_plan_section_1).setVisibility(View.GONE);
                helper.getView(R.id.exam_plan_section_2).setVisibility(View.GONE);
            }

        }
    }
}
