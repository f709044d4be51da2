/*
 * Lets the user pick one optional subject for a single exam slot and hands the choice back to the
 * caller as the activity result. Callers launch it through start with the package, the exam plan,
 * the slot position and two id lists. onCreate then shows the slot's date and half-day, installs
 * the adapter and calls loadData. loadData asks the presenter for options, and the presenter
 * answers with setOptionalSubjects or loadError. Tapping a row finishes with RESULT_OK, carrying
 * either that subject or an empty StuOptionalSubject when the tapped subject is the one already in
 * the plan, together with the original position.
 */
package com.zalvarix.comes.ui.examplan.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.ExamPlan;
import com.zalvarix.comes.data.bean.StuOptionalSubject;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.webview.WebViewActivity;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.utils.CollectionUtils;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.widget.Toolbar;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：选课程页面
 */
public class ExamPlanChooseActivity extends BaseMvpActivity<ExamPlanChooseView, ExamPlanChoosePresenter> implements ExamPlanChooseView {

    /**
     * Keys of the result extras; RESULT_POSITION echoes the position given to start, so the
     * receiver can tell which slot the answer belongs to.
     */
    public static final String RESULT_POSITION = "result_position";
    public static final String RESULT_SUBJECT = "result_subject";

    @BindView(R.id.exam_date)
    TextView examDate;
    @BindView(R.id.exam_date_area)
    TextView examDateArea;
    @BindView(R.id.subject_choose_title)
    LinearLayout subjectChooseTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ExamPlanChooseAdapter mAdapter;

    /**
     * The extra keys written here must match the strings read back in onCreate and loadData. The
     * id lists are cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList.
     */
    public static void start(Activity activity, StuPackage stuPackage, ExamPlan examPlan, int position, List<Integer> subjectIds, List<Integer> roundIds, int requestCode) {
        Intent intent = new Intent(activity, ExamPlanChooseActivity.class);
        intent.putExtra("stuPackage", stuPackage);
        intent.putExtra("examPlan", examPlan);
        intent.putExtra("position", position);
        intent.putExtra("subjectIds", (Serializable) subjectIds);
        intent.putExtra("roundIds", (Serializable) roundIds);
        activity.startActivityForResult(intent, requestCode);
    }

    @NonNull
    @Override
    public ExamPlanChoosePresenter createPresenter() {
        return new ExamPlanChoosePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_plan_choose_subject);
        ButterKnife.bind(this);
        toolbar.onMenuClickListener(v -> WebViewActivity.start(ExamPlanChooseActivity.this, Constant.HOST_WEB + "/help.html"));
        // The position is unboxed from an Object, so the activity depends on being launched
        // through start, which always sets it.
        int position = (int) getExtras().get("position");
        ExamPlan examPlan = (ExamPlan) getExtras().get("examPlan");
        // Turns a dash-separated date string into a dot-separated one; replaceAll takes a regex,
        // but a single dash is a literal there.
        examDate.setText(examPlan.getExamTime().replaceAll("-", "."));
        // Only the exact string "am" shows as morning; any other period, null included, is shown
        // as afternoon.
        examDateArea.setText("am".equals(examPlan.getPeriod()) ? "上午" : "下午");
        mAdapter = new ExamPlanChooseAdapter();
        // Passes the plan's current subject id so the adapter draws the checked icon on that row.
        mAdapter.setSelected(examPlan.getSubjectId());
        mAdapter.setOnItemClickListener((view, index) -> {
            StuOptionalSubject item = mAdapter.getItem(index);
            Intent intent = new Intent();
            // Tapping the subject that is already chosen returns an empty StuOptionalSubject
            // rather than the same item.
            if (item.getSubjectId().equals(examPlan.getSubjectId())) {
                intent.putExtra(RESULT_SUBJECT, new StuOptionalSubject());
            } else {
                intent.putExtra(RESULT_SUBJECT, item);
            }

            intent.putExtra(RESULT_POSITION, position);
            // The result has to be set before finish so that it reaches the caller.
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    /**
     * Re-reads every argument from the extras on each call, so a retry from loadError repeats
     * exactly the same query.
     */
    private void loadData() {
        AppCompat.showLoading(this);
        ExamPlan examPlan = (ExamPlan) getExtras().get("examPlan");
        StuPackage stuPackage = (StuPackage) getExtras().get("stuPackage");
        List<Integer> subjectIds = (List<Integer>) getExtras().get("subjectIds");
        List<Integer> roundIds = (List<Integer>) getExtras().get("roundIds");
        getPresenter().queryOptionalSubject(stuPackage, examPlan, subjectIds, roundIds);
    }


    @Override
    public void setOptionalSubjects(List<StuOptionalSubject> options) {
        // Hides the loading overlay that loadData showed, whether the list has entries or not.
        AppCompat.hiddenAll(this);
        mAdapter.setDataCollection(options);
        mAdapter.notifyDataSetChanged();
        // When the list is empty, the dialog's two buttons both end up calling finish, so the user
        // never stays on an empty picker.
        if (CollectionUtils.isEmpty(options)) {
            TipDialog.Builder.newInstance(this)
                    .setTitle("当前没有可选课程")
                    .setMessage("很抱歉，当前没有可选的课程，请联系老师，微信：example-support")
                    .setNegativeButton("复制微信号", view -> {
                        AppCompat.copyText(this, "example-support");
                        Toast.show(this, "已复制");
                        finish();
                    })
                    .setPositiveButton("知道啦", (view -> finish()))
                    .show();

        }
    }

    @Override
    public void loadError() {
        // The error view's click handler calls loadData again, which shows the loading overlay and
        // reissues the request.
        AppCompat.showError(this, "加载失败，请重试", v -> loadData());
    }
}
