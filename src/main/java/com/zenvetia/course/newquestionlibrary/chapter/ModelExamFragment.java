/*
 * Shows a paged list of mock exam papers for the ordDetailId and subjectId in the fragment
 * arguments, reusing ExamRightAdapter and the RealExamEntity items. ChapterPresenter.queryMockExam
 * fetches each page and answers through the same callbacks as the real exam list, which report the
 * count to the host through onLoadMockSuccess. Pages are appended to examList, shared with the
 * adapter by reference, and a scroll listener requests more as the end nears unless a request is
 * pending or the footer has ended. Tapping opens the answering or result screen for MODEL_EXAM,
 * and a later MODEL_EXAM QuestionStatusEvent refreshes the tapped item.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.ChapterLastExerciseEntity;
import com.zenvetia.course.entity.QuestionStatusEvent;
import com.zenvetia.course.entity.RealExamEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.zenvetia.course.ui.free.lectures.PostListFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModelExamFragment extends BaseFragment implements ChapterPresenter.ChapterListener, ExamRightAdapter.ExamItemListener {


    @BindView(R2.id.rv_exam)
    PostRecyclerView rvExam;
    @BindView(R2.id.view_no_data)
    ZenvetiaNoNetworkLayout viewNoData;

    /**
     * The adapter reads this same list, so appends and item edits are each followed by
     * notifyDataSetChanged.
     */
    private List<RealExamEntity> examList = new ArrayList<>();
    private ExamRightAdapter adapter;
    private Context context;
    private int ordDetailId;
    private int subjectId;
    /**
     * Set only when the host context implements LoadListener; otherwise it stays null and the
     * count is not reported.
     */
    private LoadListener loadListener;

    private ChapterPresenter presenter;
    /**
     * Index written on each tap of a paper with questions and read when a MODEL_EXAM status event
     * returns.
     */
    private int currentPosition;
    /**
     * Set in showLoading. Cleared on a result, empty view or failed query. It blocks
     * scroll-triggered queries while true.
     */
    private boolean isRequestLoading;

    /**
     * End flag of this footer blocks further scroll queries once showFooterEnd has run.
     */
    PostListFooterView footerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof LoadListener) {
            loadListener = (LoadListener) context;
        }
    }

    /**
     * Registers with EventBus here, balanced by unregister in onDestroyView. The arguments are
     * read and the adapter and footer built before the view is returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exam_right, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        getData();
        initRecyclerView();
        return view;
    }


    /**
     * The presenter is only available from here on, so the first queryMockExam and the scroll
     * listener must stay after its creation.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ChapterPresenter(this);
        examList.clear();
        queryMockExam();
        addPreloadListener();
    }

    private void addPreloadListener() {
        rvExam.addOnScroll(new PostRecyclerView.OnScroll() {
            @Override
            public void onScroll(PostRecyclerView view, int first, int visiable, int total, int below) {
                // A pending request or an ended footer makes scrolling a no-op.
                if (isRequestLoading || footerView.isEnd()) {
                    return;
                }
                // Preload the next page when fewer than 5 items remain below the visible area
                if ((total - adapter.getFooterCount() - adapter.getHeaderCount() - (first + visiable)) < 5) {
                    // Example: total 12 with one footer and no header, first 3 and 5 visible gives
                    // 12 - 1 - 0 - 8 = 3, below 5, so the next page is requested.
                    queryMockExam();
                }
            }
        });
    }

    private void getData() {
        Bundle bundle = getArguments();
        // A missing key reads as 0; a null arguments bundle throws here.
        ordDetailId = bundle.getInt("ordDetailId");
        subjectId = bundle.getInt("subjectId");
    }

    private void queryMockExam() {
        int userId = AccountUtils.getIntUserId(context);
        presenter.queryMockExam(userId, ordDetailId, subjectId);
    }

    private void initRecyclerView() {
        rvExam.getRefreshableView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ExamRightAdapter(context, examList, this);
        footerView = new PostListFooterView(context);
        adapter.addFooter(footerView);
        rvExam.setAdapter(adapter);
    }

    @Override
    public void onChapterResult(int last, List<ChapterEntity> list) {

    }

    @Override
    public void onLastExerciseResult(ChapterLastExerciseEntity lastExerciseEntity) {

    }

    /**
     * Reports the total before looking at the page. A null or empty page falls through to
     * onSuccess, which shows the empty view with the mock empty text.
     */
    @Override
    public void onExamResult(int total ,List<RealExamEntity> list) {

        isRequestLoading = false;
        if (loadListener != null) {
            loadListener.onLoadMockSuccess(total);
        }
        if (list != null && list.size() != 0) {
            examList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            onSuccess();
        }
    }

    /**
     * Runs only while the fragment is attached, since getString needs a host.
     */
    @Override
    public void onSuccess() {
        if (context != null && isAdded()) {
            showNoDataView(R.drawable.zenvetia_empty_pic ,getString(R.string.mock_empty_tips));
        }
    }

    @Override
    public void onFailed() {
        if (context != null && isAdded()) {
            // First-page failures replace the list with the problem view, whose showNoDataView
            // clears isRequestLoading; later failures clear it here and only toast, keeping loaded
            // papers visible.
            if (presenter.pageNo == 1) {
                showNoDataView(R.drawable.zenvetia_has_problem_pic ,getString(R.string.chapter_no_net_tips));
            } else {
                isRequestLoading = false;
                ToastManager.showText(context, getString(R.string.chapter_no_net_tips));
            }
        }
    }

    /**
     * The tap is recorded before the zero-question check, so empty papers are counted but open
     * nothing.
     */
    @Override
    public void onExamItem(RealExamEntity exam, int position) {
        UserActionStatisticUtil.recordAction(context,"click_realPaper","chapterPracticeList");
        if (exam.getQuestionAmount() == 0) {
            return;
        }

        currentPosition = position;
        int hasSubmit = exam.getHasSubmit();
        int recordId = exam.getRecordId();
        if (hasSubmit == 0) {
            Intent intent;
            // recordId -1 passes the paper code; any other recordId is sent with an empty code.
            if (recordId == -1) {
                intent = NewHomeworkActivity.newRealExam(context, exam.getPaperCode(), recordId, 1, "MODEL_EXAM");
            } else {
                intent = NewHomeworkActivity.newRealExam(context, "", recordId, 1, "MODEL_EXAM");
            }
            startActivity(intent);
        } else {
            startActivity(NewHomeWorkResultActivity.newIntent(context, recordId, -1, "MODEL_EXAM", ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionEventBus(QuestionStatusEvent event) {
        // REAL_EXAM events belong to ExamRightFragment and are ignored here; the matched item gets
        // the new submit flag and record id so its next tap picks the right screen.
        if ("MODEL_EXAM".equals(event.getExerciseType())) {
            RealExamEntity exam = examList.get(currentPosition);
            exam.setHasSubmit(event.getHasSubmit());
            exam.setRecordId(event.getRecordId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the list for the no-data layout with no button and clears isRequestLoading; the list
     * is not shown again by this class.
     */
    private void showNoDataView(int resId ,String tips) {
        viewNoData.setVisibility(View.VISIBLE);
        rvExam.setVisibility(View.GONE);
        viewNoData.setButtonVisible(false);
        viewNoData.setNoNetworkPicture(resId);
        viewNoData.setNoNetworkTips(tips);
        isRequestLoading = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ending the footer stops preloading; it is removed only while it is the adapter's single
     * footer.
     */
    @Override
    public void showFooterEnd() {
        footerView.setEnd();
        if (adapter.getFooterCount() == 1) {
            adapter.removeFooter(footerView);
        }
    }

    /**
     * Setting the flag first keeps scroll events during the load from starting another
     * queryMockExam.
     */
    @Override
    public void showLoading() {
        isRequestLoading = true;
        super.showLoading();
    }
}
