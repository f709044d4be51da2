/*
 * Lets the user pick an exam subject and a time slot for one order detail, and save the pair.
 * launcher packs the inputs as extras, and onCreate reads them and asks the presenter for the
 * subject list, which returns through showSubjects. A subject row's button calls onClickChangeTime
 * or onClickChangeSubject, which request time slots; the presenter answers with
 * showTimeChoseNumber and showTimeChose, which open the time panel. The confirm button builds a
 * save request from the presenter's listSubjects and the time adapter's selection; saveSuccess
 * closes the panel and reloads the subjects. Back, close and a successful save all hide the panel
 * and clear the time adapter.
 */
package com.zalvarix.comes.ui.exam.choose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.exam.ExamSaveNetRequestModel;
import com.zalvarix.comes.data.bean.exam.ExamTimeNetRequsetModel;
import com.zalvarix.comes.data.bean.exam.ExamTimeNetResultModel;
import com.zalvarix.comes.ui.exam.choose.adapter.chose.ExamPlanChooseAdapter;
import com.zalvarix.comes.ui.exam.choose.adapter.time.ExamPlanChooseTimeAdapter;
import com.zalvarix.comes.ui.exam.choose.model.ExamPlanChooseItemBaseModel;
import com.zalvarix.comes.utils.DeviceUtils;

import java.util.List;

/**
 * Implements both adapters' listener interfaces, so clicks from the subject list and the time list
 * both come back to this activity.
 */
public class ExamPlanChooseActivity extends BaseMvpActivity<ExamPlanChooseView, ExamPlanChoosePresenter> implements ExamPlanChooseView, ExamPlanChooseAdapter.OnItemBtnClickListener, ExamPlanChooseTimeAdapter.OnItemBtnClickListener {
    @BindView(R.id.rv_subject_list)
    RecyclerView rvSubjectList;
    @BindView(R.id.tv_number_subject_time)
    TextView tvNumberSubjectTime;
    @BindView(R.id.btn_sure_time)
    TextView btnSureTime;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.ll_time_chose)
    LinearLayout llTimeChose;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ExamPlanChooseAdapter adapter;
    private ExamPlanChooseTimeAdapter timeAdapter;
    /**
     * Pixel height cap for the time list, computed once in onCreate from the screen size.
     */
    private int MAX_TIME_HEIGHT;
    /**
     * Number of 100dp rows that fit in MAX_TIME_HEIGHT; showTimeChose uses it to decide whether to
     * cap the list height.
     */
    private int MAX_TIME_SIZE;

    private int packageType;

    private int ordDetailId;
    private String examTime;
    private String period;

    private int packageId;

    /**
     * The extra keys written here must match the ones onCreate and initView read back; a missing
     * int extra reads as 0 and a missing string as null.
     */
    public static void launcher(Context context, boolean isChange, int ordDetailId, String examTime, String period, int packageType, int packageId) {
        Intent i = new Intent(context, ExamPlanChooseActivity.class);
        i.putExtra("isChange", isChange);
        i.putExtra("packageType", packageType);
        i.putExtra("ordDetailId", ordDetailId);
        i.putExtra("examTime", examTime);
        i.putExtra("period", period);
        i.putExtra("packageId", packageId);
        context.startActivity(i);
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

        // Screen height minus 131dp and the status bar height, with sizes converted by
        // DeviceUtils. For example, with a 1920 px screen, 131dp at 393 px and a 72 px status bar,
        // this gives 1455.
        MAX_TIME_HEIGHT = (int) (DeviceUtils.getScreenHeight(this) - DeviceUtils.dp2px(this, 131) - getResources().getDimension(R.dimen.status_bar_height));
        // Integer division truncates: continuing the example with 100dp at 300 px, 1455 / 300
        // gives 4 rows.
        MAX_TIME_SIZE = MAX_TIME_HEIGHT / (DeviceUtils.dp2px(this, 100));

        // Runs after ButterKnife.bind because it uses the bound views; it reads the isChange extra
        // itself.
        initView();
        packageType = getIntent().getIntExtra("packageType", 0);
        ordDetailId = getIntent().getIntExtra("ordDetailId", 0);
        examTime = getIntent().getStringExtra("examTime");
        period = getIntent().getStringExtra("period");
        packageId = getIntent().getIntExtra("packageId", 0);
        // Must come after the extras are read, because the request uses those fields.
        getPresenter().getData(ordDetailId, examTime, period);
    }

    private void initView() {

        // A missing extra defaults to false, which gives the add-subject title.
        boolean isChange = getIntent().getBooleanExtra("isChange", false);
        if (isChange) {
            tvTitle.setText("变更考试科目");
        } else {
            tvTitle.setText("添加考试科目");
        }

        rvSubjectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExamPlanChooseAdapter();
        adapter.setOnItemBtnClickListener(this);
        rvSubjectList.setAdapter(adapter);

        rvTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        timeAdapter = new ExamPlanChooseTimeAdapter();
        timeAdapter.setOnItemBtnClickListener(this);
        rvTime.setAdapter(timeAdapter);
    }

    @Override
    public void showSubjects(List<ExamPlanChooseItemBaseModel> list) {
        // On an empty or null list only a toast appears, and the adapter keeps whatever it showed
        // before.
        if (list == null || list.size() == 0) {
            Toast.makeText(ExamPlanChooseActivity.this, "异常请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.setData(list);
    }

    @Override
    public void showTimeChose(List<ExamTimeNetResultModel.RoundGroupListModel> list, Integer chooseExamArrId, Integer subjectId) {
        // Clears the loading dialog opened by onClickChangeTime or onClickChangeSubject, so it
        // must run before the early return.
        this.hideLoading();
        // The presenter passes null when the response is null or the call fails; the panel then
        // stays hidden.
        if (list == null || list.size() == 0) {
            Toast.makeText(ExamPlanChooseActivity.this, "当前科目没有可选的上课时间", Toast.LENGTH_SHORT).show();
            return;
        }
        llTimeChose.setVisibility(View.VISIBLE);
        timeAdapter.setData(list, chooseExamArrId, subjectId);
        // With 6 slots and MAX_TIME_SIZE 4, the list gets the fixed MAX_TIME_HEIGHT and scrolls;
        // with 4 or fewer it wraps its content.
        if (list.size() > MAX_TIME_SIZE) {
            // The cast requires rvTime's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvTime.getLayoutParams();
            layoutParams.height = MAX_TIME_HEIGHT;
            rvTime.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvTime.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            rvTime.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showEmpty() {
        // Nothing in this class hides the empty layout again once it is shown.
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showTimeChoseNumber(int count) {
        // count is the server's total size, or 0 when the time response was null.
        tvNumberSubjectTime.setText(String.format("共%d个可选时间段", count));
    }

    @Override
    public void saveFail() {
        Toast.makeText(ExamPlanChooseActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveSuccess() {
        // Closes the panel and clears the selection, then reloads the subjects so the list
        // reflects the saved arrangement.
        llTimeChose.setVisibility(View.GONE);
        timeAdapter.setData(null, null, null);
        getPresenter().getData(ordDetailId, examTime, period);
    }

    @Override
    public void onBackPressed() {
        // While the time panel is open, back only closes it and clears the adapter instead of
        // leaving the screen.
        if (llTimeChose.getVisibility() == View.VISIBLE) {
            llTimeChose.setVisibility(View.GONE);
            timeAdapter.setData(null, null, null);
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.btn_sure_time, R.id.im_back, R.id.im_close_time_chose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure_time:
                // Ignores the tap when subjects have not loaded or no time is selected; the
                // button's grey colors only signal this and do not disable it.
                if (getPresenter().listSubjects == null || timeAdapter.selecet == null) {
                    return;
                }
                ExamSaveNetRequestModel model = new ExamSaveNetRequestModel();
                model.setOrdDetailId(ordDetailId);
                model.setExamPlanId(getPresenter().listSubjects.getExamPlanId());
                model.setExamTime(getPresenter().listSubjects.getExamTime());
                model.setPeriod(getPresenter().listSubjects.getPeriod());
                // The id of the already allotted arrangement, or null when none exists, so the
                // server knows what to replace.
                model.setReplaceExamArrId(getPresenter().getReplaceExamArrId());
                model.setPackageType(packageType);
                model.setExamArrangeList(timeAdapter.getExamArrangeList());
                getPresenter().saveTime(model,packageId);
                break;
            case R.id.im_back:
                // Routed through onBackPressed so that an open time panel closes before the screen
                // does.
                onBackPressed();
                break;
            case R.id.im_close_time_chose:
                llTimeChose.setVisibility(View.GONE);
                timeAdapter.setData(null, null, null);
                break;
        }
    }

    @Override
    public void onTimeItemClick() {
        if (timeAdapter.selecet == null) {
            btnSureTime.setTextColor(0xffcccccc);
            btnSureTime.setBackgroundColor(0xfff8f8f8);
        } else {
            btnSureTime.setTextColor(0xffffffff);
            btnSureTime.setBackgroundColor(0xff0093ff);
        }
    }

    @Override
    public void onClickChangeTime(Integer chooseExamArrId, Integer subjectId) {
        // The dialog shown here is dismissed in showTimeChose.
        showLoading("获取考试时间。。。");
        ExamTimeNetRequsetModel model = new ExamTimeNetRequsetModel();
        model.setOrdDetailId(ordDetailId);
        model.setExamTime(examTime);
        model.setPeriod(period);
        model.setReplaceExamArrId(getPresenter().getReplaceExamArrId());
        model.setChooseExamArrId(chooseExamArrId);
        model.setSubjectId(subjectId);

        getPresenter().getTimeData(model);
    }

    @Override
    public void onClickChangeSubject(Integer chooseExamArrId, Integer subjectId) {
        // Builds the same time request as onClickChangeTime, from the same fields.
        showLoading("获取考试时间。。。");
        ExamTimeNetRequsetModel model = new ExamTimeNetRequsetModel();
        model.setOrdDetailId(ordDetailId);
        model.setExamTime(examTime);
        model.setPeriod(period);
        model.setReplaceExamArrId(getPresenter().getReplaceExamArrId());
        model.setChooseExamArrId(chooseExamArrId);
        model.setSubjectId(subjectId);

        getPresenter().getTimeData(model);
    }
}
