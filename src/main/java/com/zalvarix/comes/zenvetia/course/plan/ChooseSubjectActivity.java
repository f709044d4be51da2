/*
 * Screen where a student picks one subject for an exam slot. The launch intent carries the
 * student, order, package, province, exam date and period, along with the subject and round id
 * lists. initParams shows the date and half-day, asks the ExamPlanPresenter for the optional
 * subjects and sets up the list. Results come back through showSuccess or showError. An optional
 * preselected item is put at the top of the list and shown checked. Tapping a row opens a confirm
 * dialog, and confirming posts the chosen item on EventBus and closes the screen.
 */
package com.zalvarix.comes.zenvetia.course.plan;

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
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseSubjectActivity extends BaseActivity<BaseMvpView,ExamPlanPresenter> implements BaseMvpView{
    private int stuId;
    private int ordDetailId;
    private int packageId;
    private int provinceId;
    private String examTime;
    private String period;
    private TextView mDate;
    private TextView mNoon;
    private ArrayList<Integer> subjectIds;
    private ArrayList<Integer> roundIds;
    private RecyclerView mRecyclerView;
    private ChooseSubjectAdapter mChooseSubjectAdapter;
    /**
     * True while a confirm dialog is showing, so extra taps cannot open a second dialog. The
     * dialog's dismiss listener sets it back to false.
     */
    private boolean isClicked;
    private ChooseSubjectConfirmDialog mConfirmDialog;
    /**
     * Subject id of the preselected item. The adapter shows the checked icon on any row with this
     * id, and it stays 0 when there is no preselection.
     */
    private int mSubjectId;
    private OptionalSubjectItem mOptionalSubjectItem;

    /**
     * The extra keys here must match the ones read in initParams. The optional item is added only
     * when it is non-null, so a missing preselection reads back as null.
     */
    public static final Intent getChooseSubjectActivityIntent(Context context, int stuId, int ordDetailId, int packageId, int provinceId, String examTime, String period, ArrayList<Integer> subjectIds, ArrayList<Integer> roundIds, OptionalSubjectItem optionalSubjectItem) {
        Intent intent = new Intent(context, ChooseSubjectActivity.class);
        intent.putExtra("stuId", stuId);
        intent.putExtra("ordDetailId", ordDetailId);
        intent.putExtra("packageId", packageId);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("examTime", examTime);
        intent.putExtra("period", period);
        intent.putIntegerArrayListExtra("subjectIds", subjectIds);
        intent.putIntegerArrayListExtra("roundIds", roundIds);
        if (optionalSubjectItem != null) {
            intent.putExtra("option_subject_item", optionalSubjectItem);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_subject);
        super.onCreate(savedInstanceState);
        mDate = (TextView)findViewById(R.id.exam_date);
        mNoon = (TextView)findViewById(R.id.exam_date_area);
        mRecyclerView = (RecyclerView)findViewById(R.id.recycler_view_choose_subject);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ChooseSubjectActivity.this));
        // Runs after the views are looked up, because it writes to mDate and mNoon and attaches
        // the adapter to mRecyclerView.
        initParams();

    }

    private void initParams() {
        Intent intent = getIntent();
        // With no intent, nothing is filled in and no request is sent.
        if (intent == null) return;

        stuId = intent.getIntExtra("stuId", 0);
        ordDetailId = intent.getIntExtra("ordDetailId", 0);
        packageId = intent.getIntExtra("packageId", 0);
        provinceId = intent.getIntExtra("provinceId", 0);
        examTime = intent.getStringExtra("examTime");
        period = intent.getStringExtra("period");
        subjectIds = intent.getIntegerArrayListExtra("subjectIds");
        roundIds = intent.getIntegerArrayListExtra("roundIds");
        mOptionalSubjectItem = intent.getParcelableExtra("option_subject_item");

        //yyyy-MM-dd转换为yyyy.MM.dd
        String tDate = examTime;
        // Converts the date text, so that a value like 2000-01-02 becomes 2000.01.02. If examTime
        // is null or in another format, the exception is caught and the raw value is shown
        // unchanged.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sf.parse(tDate);
            sf = new SimpleDateFormat("yyyy.MM.dd");
            tDate = sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDate.setText(tDate);
        // Only the exact string "am" shows the morning label. Any other value, including null,
        // shows afternoon.
        mNoon.setText("am".equals(period) ? "上午" : "下午");
        showLoading();
        getPresenter().getOptionalSubjectList(stuId, ordDetailId, packageId, provinceId, examTime, period, subjectIds, roundIds);
        // The adapter starts with no data, and rows are added later in showSuccess.
        mChooseSubjectAdapter = new ChooseSubjectAdapter(R.layout.item_choose_subject_layout, null);
        mRecyclerView.setAdapter(mChooseSubjectAdapter);
        mChooseSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                if (isClicked)  return;
                // The item comes from the adapter's current data at the tapped position. The
                // closure keeps it so the confirm handler posts this same item.
                final OptionalSubjectItem option = mChooseSubjectAdapter.getData().get(position);
                ChooseSubjectConfirmDialog chooseSubjectConfirmDialog =
                        new ChooseSubjectConfirmDialog(ChooseSubjectActivity.this,
                                R.style.shareDialogTheme,
                                option.getSubjectName(),
                                String.format("上课时间%s-%s", option.getFormatBeginDate(),
                                        option.getFormatEndDate()),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // view is the tapped row, which gets the checked icon
                                        // before the activity finishes. dismiss fires the dismiss
                                        // listener, which resets isClicked.
                                        ImageView imageView = (ImageView)view.findViewById(R.id.subject_check_box);
                                        imageView.setImageResource(R.drawable.complete);
                                        EventBus.getDefault().post(option);
                                        mConfirmDialog.dismiss();
                                        ChooseSubjectActivity.this.finish();
                                    }
                                }
                                );
                // Kept in a field so the confirm callback, created before this assignment, can
                // dismiss the dialog.
                mConfirmDialog = chooseSubjectConfirmDialog;
                isClicked = true;
                chooseSubjectConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isClicked = false;
                    }
                });
                chooseSubjectConfirmDialog.show();


            }
        });
    }

    @NonNull
    @Override
    public ExamPlanPresenter createPresenter() {
        return new ExamPlanPresenter();
    }

    @Override
    protected void initActionbarView(View rootView) {
        super.initActionbarView(rootView);
        ((TextView)rootView.findViewById(R.id.actionbarTitle)).setText("可选择科目");
        ((ImageView)rootView.findViewById(R.id.actionBarRightImg)).setImageResource(R.drawable.ic_notice);
        rootView.findViewById(R.id.actionBarRightImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help page at the web domain followed by help.html in the in-app web
                // activity.
                startActivity(CommonWebActivity.newIntent(ChooseSubjectActivity.this, NetConstance.getWebDomain() + "help.html"));
            }
        });
    }

    public static class SubjectItemInfo {
        String subjectName;
        String subjectDesc;
        public SubjectItemInfo(String name, String desc) {
            subjectName = name;
            subjectDesc = desc;
        }
    }
    /**
     * Builds four identical placeholder entries of the nested SubjectItemInfo type.
     */
    private List<SubjectItemInfo> generateFakeData(){
        List<SubjectItemInfo> fakeData = new ArrayList<>();
        for (int i=0; i < 4; i++) {
            fakeData.add(new SubjectItemInfo("近代史近代史纲要", "暂无最新课程信息"));
        }
        return fakeData;
    }

    private class ChooseSubjectAdapter extends BaseQuickAdapter<OptionalSubjectItem, BaseViewHolder> {

        public ChooseSubjectAdapter(int layoutResId, @Nullable List<OptionalSubjectItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionalSubjectItem item) {
            helper.setText(R.id.subject_name, item.getSubjectName());
            helper.setText(R.id.subject_desc, item.getSubjectDesc() );
            // Each row is checked or unchecked purely by comparing its subject id with mSubjectId.
            if (item.getSubjectId() == mSubjectId) {
                helper.setImageResource(R.id.subject_check_box, R.drawable.complete);
            } else {
                helper.setImageResource(R.id.subject_check_box, R.drawable.complete_default);
            }
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode, String url) {
        // Hides the title and list, then registers a retry that shows them again and repeats the
        // same request with the same parameters.
        onError(errorMsg);
        findViewById(R.id.subject_choose_title).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        setErrorRefresh(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                showLoading();
                findViewById(R.id.subject_choose_title).setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                getPresenter().getOptionalSubjectList(stuId, ordDetailId, packageId, provinceId, examTime, period, subjectIds, roundIds);
            }
        });
    }

    @Override
    public void showSuccess(Object obj, String url) {
        // Only responses for the optional-subject list are handled. Other URLs are ignored here.
        if ("exam/getOptionalSubjectList".equals(url)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.subject_choose_title).setVisibility(View.VISIBLE);
            hideLoading();
            List<OptionalSubjectItem> optionalSubjectItems = (List<OptionalSubjectItem>) obj;
            // The preselected item is added before the server list, so it appears first, and
            // mSubjectId is set so it shows as checked.
            if (mOptionalSubjectItem != null) {
                mChooseSubjectAdapter.addData(mOptionalSubjectItem);
                mSubjectId =mOptionalSubjectItem.getSubjectId();
            }
            mChooseSubjectAdapter.addData(optionalSubjectItems);
            // The list is counted after both additions. So with no preselection and an empty
            // server list, the empty hint replaces the list and title.
            if (mChooseSubjectAdapter.getData().size() == 0) {
                showEmptyView("没有可供选择的科目哦~");
                findViewById(R.id.subject_choose_title).setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
