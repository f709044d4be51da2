/*
 * Shows a package's exam timetable as a list of dated half-day slots. In editable mode the student
 * fills each slot with a subject through a chooser screen and then submits. Otherwise the saved
 * arrangement is shown read-only, with a toolbar action. onCreate reads the intent extras and
 * hands any earlier selection to the presenter, and loadData picks the presenter queries from the
 * adapter's editable flag. Results come back through the ExamPlanView callbacks, and chooser picks
 * come back in onActivityResult. When the "selected" extra is present, a submit counts as a change
 * to an existing plan rather than a first submission.
 */
package com.zalvarix.comes.ui.examplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.zalvarix.comes.data.bean.ExamPlan;
import com.zalvarix.comes.data.bean.StuOptionalSubject;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.examplan.choose.ExamPlanChooseActivity;
import com.zalvarix.comes.ui.webview.WebViewActivity;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.widget.SuTextView;
import com.zalvarix.comes.widget.Toolbar;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ExamPlanActivity extends BaseMvpActivity<ExamPlanView, ExamPlanPresenter> implements ExamPlanView {

    /**
     * Matched in onActivityResult to pick out results coming back from ExamPlanChooseActivity.
     */
    private static final int REQUEST_CODE_OPTIONAL_SUBJECT = 100;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.hint_bar)
    View hintBar;
    @BindView(R.id.subject_plan)
    TextView subjectPlan;
    @BindView(R.id.exam_plan_list_hint)
    RelativeLayout examPlanListHint;
    @BindView(R.id.exam_plan_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.submit_btn)
    SuTextView submitBtn;
    private ExamPlanAdapter adapter;
    /**
     * Read from the intent in onCreate and used by every presenter query, by the chooser launch
     * and by the submit.
     */
    private StuPackage mStuPackage;

    /**
     * Opens in editable mode, pre-filled with an existing selection; the list must be Serializable
     * at runtime because the cast is unchecked. Adding "selected" makes later submit and
     * saveSuccess treat the save as a change.
     */
    public static void start(Context context, StuPackage stuPackage, List<ExamPlan> selectedList) {
        Intent intent = new Intent(context, ExamPlanActivity.class);
        intent.putExtra("stuPackage", stuPackage);
        intent.putExtra("selected", (Serializable) selectedList);
        intent.putExtra("isEditable", true);
        context.startActivity(intent);
    }

    /**
     * Opens without an earlier selection; isEditable decides between the editable and read-only
     * modes.
     */
    public static void start(Context context, StuPackage stuPackage, Boolean isEditable) {
        Intent intent = new Intent(context, ExamPlanActivity.class);
        intent.putExtra("stuPackage", stuPackage);
        intent.putExtra("isEditable", isEditable);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ExamPlanPresenter createPresenter() {
        return new ExamPlanPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_plan);
        ButterKnife.bind(this);

        mStuPackage = (StuPackage) getExtras().get("stuPackage");
        List<ExamPlan> selectedList = (List<ExamPlan>) getExtras().get("selected");
        Boolean isEditable = (Boolean) getExtras().get("isEditable");

        // Must run before loadData, because queryExamPlan merges this list into the fetched slots;
        // it is null when the screen was opened through the second start overload.
        getPresenter().setSeletedExamPlan(selectedList);

        adapter = new ExamPlanAdapter();
        adapter.setEditable(isEditable);
        // Collects the subject and round ids already used by every other filled slot and passes
        // them to the chooser with this slot's position. The tapped slot is skipped so that its
        // own current pick is not counted as taken. Example: with slots [subject 3 rounds 7,8;
        // empty; subject 5 round 9], tapping index 0 passes subjects [5] and rounds [9].
        adapter.setOnExamPlanSelectListener((adapter, position) -> {
            List<ExamPlan> allData = adapter.getData();
            List<Integer> notEmptySubjectIds = new LinkedList<>();
            List<Integer> notEmptyRoundIds = new LinkedList<>();
            for (int i = 0; i < allData.size(); i++) {
                if (i == position) {
                    continue;
                }
                ExamPlan item = allData.get(i);
                if (item.getSubjectId() != null) {
                    notEmptySubjectIds.add(item.getSubjectId());
                    notEmptyRoundIds.addAll(item.getRoundIds());
                }
            }
            ExamPlan chooseItem = adapter.getItem(position);
            ExamPlanChooseActivity.start(ExamPlanActivity.this, mStuPackage, chooseItem, position
                    , notEmptySubjectIds, notEmptyRoundIds, REQUEST_CODE_OPTIONAL_SUBJECT);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        AppCompat.showLoading(ExamPlanActivity.this);
        // Editable mode fetches the full slot list for picking. Read-only mode fetches the saved
        // arrangement plus the change count, and the count later drives setChangeBtnVisibility.
        if (adapter.isEditable()) {
            submitBtn.setVisibility(View.VISIBLE);
            getPresenter().queryExamPlan(mStuPackage);
        } else {
            submitBtn.setVisibility(View.GONE);
            getPresenter().queryExamArrange(mStuPackage);
            getPresenter().queryExamPlanChangeCount(mStuPackage);
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // hasArranged means at least one slot has a subject, and allArranged means no slot is
        // empty. An empty list leaves hasArranged false, so only the toast appears.
        boolean hasArranged = false;
        boolean allArranged = true;
        for (ExamPlan plan : adapter.getData()) {
            if (plan.getSubjectId() == null) {
                allArranged = false;
            } else {
                hasArranged = true;
            }
        }
        if (!hasArranged) {
            Toast.show(ExamPlanActivity.this, "请先选择科目哦~");
        } else {
            String msg = allArranged ? "考试计划一旦提交，每学期只能修改1次，请注意核对哦~"
                    : "考试计划未排满，确定提交吗？考试计划一旦提交，每学期只能修改1次，请核对哦~";
            // A first submission warns that the plan can be changed once per term, with extra
            // wording when some slots are still empty. A change (the "selected" extra is present)
            // warns that no further changes are possible this term. Both confirm buttons run the
            // same save.
            if (!getExtras().containsKey("selected")) {
                TipDialog.Builder.newInstance(ExamPlanActivity.this)
                        .setTitle("提交考试计划")
                        .setMessage(msg)
                        .setNegativeButton("取消")
                        .setPositiveButton("确认", v -> {
                            showLoading("提交中...");
                            getPresenter().saveStuExamArrange(mStuPackage, adapter.getData());
                        }).show();
            } else {
                TipDialog.Builder.newInstance(ExamPlanActivity.this)
                        .setTitle("提交考试计划")
                        .setMessage("考试计划一旦提交，本学期将无法修改，请注意核对哦～")
                        .setNegativeButton("取消")
                        .setPositiveButton("确认", v -> {
                            showLoading("提交中...");
                            getPresenter().saveStuExamArrange(mStuPackage, adapter.getData());
                        }).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser returns the slot index and the chosen StuOptionalSubject. A missing Intent,
        // or the -1 default index, is ignored.
        if (requestCode == REQUEST_CODE_OPTIONAL_SUBJECT && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            int position = data.getIntExtra("result_position", -1);
            if (position < 0) {
                return;
            }
            StuOptionalSubject subject = (StuOptionalSubject) data.getSerializableExtra("result_subject");
            // The item is changed in place, so the adapter's list, which submit reads, reflects
            // the pick without reloading.
            ExamPlan examPlan = adapter.getItem(position);
            examPlan.setSubjectId(subject.getSubjectId());
            examPlan.setRoundIds(subject.getRoundIds());
            examPlan.setSubjectName(subject.getSubjectName());
            examPlan.setExamArrangeBaseInfoId(subject.getExamArrangeBaseInfoId());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setExamPlans(List<ExamPlan> list) {
        // Clears the loading state started in loadData.
        AppCompat.hiddenAll(ExamPlanActivity.this);
        adapter.setDataCollection(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void loadError() {
        // Retrying calls loadData again, which picks the queries for the current mode once more.
        AppCompat.showError(ExamPlanActivity.this, "加载失败，请重试", v -> loadData());
    }

    @Override
    public void saveSuccess() {
        hideLoading();
        Toast.show(ExamPlanActivity.this, "保存成功");
        finish();
        // The "selected" extra decides whether the Blink event is logged as a change or as a first
        // submission, keyed by the package id.
        boolean isChange = getExtras().containsKey("selected");
        BlinkExecutor.getInstance().exec(BlinkFunction.examPlan, isChange ? BlinkAction.mod : BlinkAction.submit, String.valueOf(mStuPackage.getPackageId()));
    }

    @Override
    public void setChangeBtnVisibility(boolean changeBtnVisibility) {
        // Called in read-only mode. The flag is true while the change count is below 1. In that
        // case the menu closes this screen and reopens it in editable mode, with the current rows
        // as the earlier selection. Otherwise the menu opens the privacy policy web page.
        mToolbar.menuClear();
        if (changeBtnVisibility) {
            mToolbar.menuAdd(new Toolbar.Menu("mod", "修改"));
            mToolbar.onMenuClickListener(v -> {
                ExamPlanActivity.this.finish();
                ExamPlanActivity.this.start(ExamPlanActivity.this, mStuPackage, adapter.getData());
            });
        } else {
            mToolbar.menuAdd(new Toolbar.Menu("mod", R.drawable.ic_exam_plan_privacy));
            mToolbar.onMenuClickListener(v ->
                    WebViewActivity.start(ExamPlanActivity.this, Constant.HOST_WEB + "/privacy-policy.html"));
        }
    }
}
