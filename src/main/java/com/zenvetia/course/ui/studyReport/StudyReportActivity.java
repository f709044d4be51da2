/*
 * Shows the study report for one course package. It reads the order id, package name and totals
 * from the launching intent, then asks StudyReportPresenter for the report page and gets the
 * result back through the StudyReportDataCallback methods. onBindData splits the returned terms
 * into current-term subjects, which the list shows at once, and other-term subjects, which wait in
 * otherTermList until the "more subjects" footer, or the empty-state button that clicks it,
 * appends them. A scroll listener switches the toolbar between a transparent look and a white
 * look. Error and frozen states hide the whole scroll view, while the empty state hides only the
 * list.
 */
package com.zenvetia.course.ui.studyReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ReportPageEntity;
import com.zenvetia.course.ui.studyReport.views.YScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable through ARouter by this path, the same way onItemClick opens the subject detail
 * screen.
 */
@Route(path = "/course/StudyReportActivity")
public class StudyReportActivity extends BaseActivity implements StudyReportDataCallback<ReportPageEntity>,
    ReportAdapter.OnAdapterItemClickListener, View.OnClickListener {

    /**
     * Order detail id from the intent, 0 when absent; sent with the report query and passed on to
     * the detail screen.
     */
    private int                     ordDetailId;
    private String                  coursePackageName;
    @BindView(R.id.studyReportList) RecyclerView list;
    private Context                 context;
    private ReportAdapter           adapter;
    /**
     * 48dp in pixels, set in initToolbar; the scroll offset at which the toolbar turns white.
     */
    private int                     heightActionBar;
    private View                    toolbar;
    @BindView(R.id.report_list_count) TextView questionCount;
    @BindView(R.id.report_list_time) TextView courseTime;
    private StudyReportPresenter    presenter;
    @BindView(R.id.report_scrollview) YScrollView scrollView;
    /**
     * Built in initList but attached to the adapter only in onBindData; a click on it appends
     * otherTermList and hides it.
     */
    private TextView                footer;
    /**
     * Subjects of non-current terms, rebuilt on each bind that has terms; it stays null until such
     * a bind arrives.
     */
    private List<ReportPageEntity.TermListEntity.SubjectListEntity> otherTermList;
    private ImageView               buttonBack;
    private TextView                toolbarTitle;
    /**
     * Minutes and question count from the intent, default 0; setHead turns them into the enlarged
     * header numbers.
     */
    private int                     packageAttendClassTime;
    private int                     packageDoneQuestionNum;

    /**
     * Outer placeholder for the error and frozen states; it replaces the whole scroll view, header
     * included.
     */
    @BindView(R.id.no_net_layout_out) ZenvetiaNoNetworkLayout noNetworkLayoutOut;
    /**
     * Container of the inner empty-state placeholder; it replaces only the list, so the header
     * stays visible.
     */
    @BindView(R.id.no_net_layout) View noNetworkLayout;
    /**
     * Inner placeholder; its button becomes a "more subjects" entry when only other terms have
     * subjects.
     */
    @BindView(R.id.no_net_layout_) ZenvetiaNoNetworkLayout noNetworkLayout_;

    /**
     * The query is issued last because its callbacks use the presenter, the toolbar views, the
     * adapter and the footer set up before it.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_study_report);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context     = this;
        initData();
        getData();
        initToolbar();
        initList();
        queryStudyReportPage();
    }

    /**
     * The presenter takes this activity as its StudyReportDataCallback only because the activity
     * implements that interface; otherwise it would send no callbacks.
     */
    private void initData() {
        presenter   = new StudyReportPresenter(this);
    }

    /**
     * A missing package name becomes "" so that initToolbar never sets a null title.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            ordDetailId                = intent.getIntExtra("ordDetailId", 0);
            coursePackageName          = intent.getStringExtra("coursePackageName");
            packageAttendClassTime     = intent.getIntExtra("packageAttendClassTime", 0);
            packageDoneQuestionNum     = intent.getIntExtra("packageDoneQuestionNum", 0);
            if (coursePackageName == null) {
                coursePackageName = "";
            }
        }
    }

    /**
     * Loading is hidden again by whichever callback the presenter invokes.
     */
    private void queryStudyReportPage() {
        showLoading();
        presenter.queryStudyReportPage(AccountUtils.getIntUserId(context), ordDetailId);
    }

    /**
     * The inner placeholder's root loses its background so the page shows through. The title and
     * back arrow start white to match the transparent toolbar.
     */
    private void initToolbar() {
        heightActionBar       = Math.round(Utils.dip2px(context, 48));
        View bgView = noNetworkLayout_.findViewById(R.id.root_view);
        bgView.setBackground(null);
        bgView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        toolbar               = findViewById(R.id.toolbar_report);
        toolbarTitle          = (TextView) toolbar.findViewById(R.id.commonWhiteActionBarTitle);
        toolbarTitle.setTextColor(Color.WHITE);
        buttonBack            = (ImageView) toolbar.findViewById(R.id.commonWhiteButtonBack);
        buttonBack.setOnClickListener(this);
        toolbarTitle.setText(coursePackageName);
    }

    /**
     * The numbers are enlarged 1.8x and the unit keeps normal size. For example, 35 gives "35分钟"
     * of length 4, so the span 0..2 covers "35" and leaves the two-character unit. A count of 12
     * gives "12道" of length 3, and the span 0..2 covers "12".
     */
    private void setHead() {
        String time = packageAttendClassTime + "分钟";
        SpannableString spn = new SpannableString(time);
        spn.setSpan(new RelativeSizeSpan(1.8f), 0, time.length() - 2, 0);
        courseTime.setText(spn);

        String count = packageDoneQuestionNum + "道";
        SpannableString spnCount = new SpannableString(count);
        spnCount.setSpan(new RelativeSizeSpan(1.8f), 0, count.length() -1, 0);
        questionCount.setText(spnCount);
    }

    /**
     * The footer is 45dp high with 10dp side margins and is built here only; onBindData attaches
     * it.
     */
    private void initList() {
        adapter = new ReportAdapter(this);
        scrollView.setOnScrollListener(getYScrollViewListener());

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        list.addItemDecoration(getListItemDecoration());

        footer = new TextView(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(Utils.dip2px(this, 45)));
        params.rightMargin = params.leftMargin  = Math.round(Utils.dip2px(this, 10));
        footer.setLayoutParams(params);
        footer.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_line_bg_white));
        footer.setGravity(Gravity.CENTER);
        footer.setText("更多科目");
        footer.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setOnClickListener(getFooterClickListener());

        adapter.setOnAdapterItemClickListener(this);
    }

    @NonNull private YScrollView.OnScrollListener getYScrollViewListener() {
        return new YScrollView.OnScrollListener() {
            @Override public void onBottomArrived() {
            }

            @Override public void onScrollStateChanged(YScrollView view, int scrollState) {

            }

            // t is the new vertical offset. With heightActionBar at 144 px, t = 150 gives a white
            // toolbar, a black title and the dark back icon, and t = 100 restores the transparent
            // toolbar with white title and icon.
            @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Log.i("G_C", "onScrollChanged: " + t);
                if (t >= heightActionBar) {
                    toolbar.setBackgroundColor(Color.WHITE);
                    buttonBack.setImageResource(R.drawable.actionbar_button_back);
                    toolbarTitle.setTextColor(Color.BLACK);
                } else {
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    buttonBack.setImageResource(R.drawable.white_btn_back);
                    toolbarTitle.setTextColor(Color.WHITE);
                }
            }
        };
    }

    /**
     * Each item gets a 10dp gap below it; both draw methods only delegate.
     */
    @NonNull private RecyclerView.ItemDecoration getListItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, Math.round(Utils.dip2px(context,10)));
            }
        };
    }

    /**
     * Appends the stored other-term subjects after the current ones and hides the footer, so a
     * second click cannot add them again.
     */
    private View.OnClickListener getFooterClickListener() {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                adapter.addBindData(otherTermList);
                footer.setVisibility(View.GONE);
            }
        };
    }

    /**
     * The outer placeholder covers the page, so the toolbar switches to dark icon and title and no
     * retry button is offered.
     */
    private void showFreezedView() {
        hideLoading();
        buttonBack.setImageResource(R.drawable.actionbar_button_back);
        toolbarTitle.setTextColor(Color.BLACK);
        noNetworkLayoutOut.setVisibility(View.VISIBLE);
        noNetworkLayoutOut.setButtonVisible(false);
        noNetworkLayoutOut.setNoNetworkTips("课程包已经冻结暂时无法查看，请联系班主任"
            + '\uf934' + "师~");
        noNetworkLayoutOut.setNoNetworkPicture(R.drawable.zenvetia_frozen_pic);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Also reached from onBindData when there are no terms, and from showNoCurrentTermList. Only
     * the list is hidden, and the white toolbar style is restored.
     */
    @Override public void onNoData() {
        hideLoading();
        buttonBack.setImageResource(R.drawable.white_btn_back);
        toolbarTitle.setTextColor(Color.WHITE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        noNetworkLayout_.setButtonVisible(false);
        noNetworkLayout_.setNoNetworkTips("当前学期暂时没有科目，请查看其它科目~");
        noNetworkLayout_.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        list.setVisibility(View.GONE);
    }

    /**
     * Like the frozen view, this hides the scroll view behind the outer placeholder with its
     * button off; only the text and picture differ.
     */
    @Override public void onError(Exception exception) {
        hideLoading();
        buttonBack.setImageResource(R.drawable.actionbar_button_back);
        toolbarTitle.setTextColor(Color.BLACK);
        noNetworkLayoutOut.setButtonVisible(false);
        noNetworkLayoutOut.setVisibility(View.VISIBLE);
        noNetworkLayoutOut.setNoNetworkTips("网络好像出"
            + '\uf9ba' + "点问题，请检查重试~");
        noNetworkLayoutOut.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Visibility is reset first so that a previous empty state does not remain. For example, terms
     * [flag 1: A, B] and [flag 0: C] show A and B, make the footer visible and keep C for the
     * footer click. Only flag-0 terms give the empty state with a "more subjects" button.
     */
    @Override public void onBindData(ReportPageEntity entity) {
        hideLoading();
        scrollView.setVisibility(View.VISIBLE);
        scrollView.scrollTo(0,0);
        list.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        String statusCode = entity.getStatusCode();
        if ("FREEZED".equals(statusCode)) {
            showFreezedView();
        } else {
            // The footer is attached before the lists are filled; its visibility is decided below.
            adapter.addFooter(footer);
            setHead();
            List<ReportPageEntity.TermListEntity> termList = entity.getTermList();

            if (termList == null || termList.size() == 0) {
                onNoData();
            } else {
                List<ReportPageEntity.TermListEntity.SubjectListEntity> thisTermList = new ArrayList<>();
                otherTermList = new ArrayList<>();
                for (ReportPageEntity.TermListEntity termListEntity : termList) {
                    // Any term whose flag is not 1 counts as another term, and subjects of several
                    // flagged terms are merged.
                    if (termListEntity.getCurrentTermFlag() == 1) {
                        List<ReportPageEntity.TermListEntity.SubjectListEntity> subjectList = termListEntity.getSubjectList();
                        thisTermList.addAll(subjectList);
                    } else {
                        List<ReportPageEntity.TermListEntity.SubjectListEntity> subjectList = termListEntity.getSubjectList();
                        otherTermList.addAll(subjectList);
                    }
                }
                // The footer is shown only when other terms have subjects to append.
                footer.setVisibility(otherTermList.size() != 0 ? View.VISIBLE : View.GONE);
                // When both lists are empty, no placeholder is shown and the adapter simply gets
                // an empty list.
                if (thisTermList.size() == 0 && otherTermList.size() != 0) {
                    showNoCurrentTermList();
                }
                // Runs in the no-current-term case too, so the list is emptied behind the
                // placeholder.
                adapter.setBindData(thisTermList);
            }
        }
    }

    /**
     * Reuses the empty state but turns its button into the way into other-term subjects.
     */
    private void showNoCurrentTermList() {
        onNoData();
        Button button = noNetworkLayout_.getButton();
        button.setOnClickListener(getNoDataBtnListener());
        button.setText("更多科目");
        noNetworkLayout_.setButtonVisible(true);
    }

    /**
     * The button records the click, reuses the footer's click to append the other-term subjects,
     * and then swaps the placeholder back for the list.
     */
    private View.OnClickListener getNoDataBtnListener() {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                UserActionStatisticUtil.recordAction(context,"click_moreSubjectReport", "myPackageReport");
                footer.performClick();
                noNetworkLayout_.setButtonVisible(false);
                noNetworkLayout.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * A null entity is ignored. Otherwise the click is recorded with the subject id and the detail
     * screen opens with the order, subject id and subject name.
     */
    @Override public void onItemClick(View v, ReportPageEntity.TermListEntity.SubjectListEntity entity) {
        if (entity != null) {
            UserActionStatisticUtil.recordAction(this,"click_subjectReport", "myPackageReport", entity.getSubjectId());
            ARouter.getInstance().build("/course/ReportDetailActivity")
                    .withInt("ordDetailId", ordDetailId)
                    .withInt("subjectId", entity.getSubjectId())
                    .withString("subjectName", entity.getSubjectName())
                    .navigation();
        }
    }

    /**
     * Only the toolbar back button is routed here, through initToolbar.
     */
    @Override public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.commonWhiteButtonBack){
            this.onBackPressed();
        }
    }

}
