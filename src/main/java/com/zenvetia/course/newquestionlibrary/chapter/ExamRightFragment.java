/*
 * Shows a paged list of real exam papers for the ordDetailId and subjectId taken from the fragment
 * arguments. ChapterPresenter runs each query and calls back into showLoading, onExamResult,
 * onSuccess, onFailed and showFooterEnd. Each page is appended to examList, which ExamRightAdapter
 * holds as the same list, so every append is followed by notifyDataSetChanged. A scroll listener
 * asks for more as the end of the list nears, unless a request is in flight or the footer is
 * marked ended. Tapping a paper opens its answering or result screen, and a later REAL_EXAM
 * QuestionStatusEvent updates that item in place.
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

public class ExamRightFragment extends BaseFragment implements ChapterPresenter.ChapterListener, ExamRightAdapter.ExamItemListener {


    @BindView(R2.id.rv_exam)
    PostRecyclerView rvExam;
    @BindView(R2.id.view_no_data)
    ZenvetiaNoNetworkLayout viewNoData;

    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify; it
     * is cleared in onActivityCreated before the first query.
     */
    private List<RealExamEntity> examList = new ArrayList<>();
    private ExamRightAdapter adapter;
    private Context context;
    private int ordDetailId;
    private int subjectId;
    /**
     * Null unless the host context implements LoadListener; every use checks for null first.
     */
    private LoadListener loadListener;

    private ChapterPresenter presenter;
    /**
     * Position of the last tapped paper that had questions; questionEventBus writes the returned
     * status to this index.
     */
    private int currentPosition;
    /**
     * Set in showLoading. Cleared when a result, empty view or any load error arrives.
     * While true, scrolling fires no further queries.
     */
    private boolean isRequestLoading;
    /**
     * The adapter's footer; its end flag stops the preload listener and is set by showFooterEnd.
     */
    PostListFooterView footerView;

    /**
     * Keeps the context for the adapter, toasts and the user id lookup, and takes the host as
     * LoadListener only when it implements that interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof LoadListener) {
            loadListener = (LoadListener) context;
        }
    }

    /**
     * EventBus registration here is paired with unregister in onDestroyView, so each created view
     * holds one registration. getData runs before any query, and initRecyclerView creates the
     * adapter and footerView that the scroll listener later reads.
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
     * The presenter is created here, after onCreateView, so the first query and the scroll
     * listener only start once the list and adapter exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ChapterPresenter(this);
        examList.clear();
        AccountUtils.getIntUserId(context);
        queryRealExam();
        addPreloadListener();
    }

    private void addPreloadListener() {
        rvExam.addOnScroll(new PostRecyclerView.OnScroll() {
            @Override
            public void onScroll(PostRecyclerView view, int first, int visiable, int total, int below) {
                // While a query is in flight the flag returns early, so fast scrolling cannot fire
                // the same request several times.
                if (isRequestLoading || footerView.isEnd()) {
                    return;
                }
                // Preload the next page when fewer than 5 items remain below the visible area
                if ((total - adapter.getFooterCount() - adapter.getHeaderCount() - (first + visiable)) < 5) {
                    // Example: total 20, one footer, no header, first 10 and 6 visible gives 20 -
                    // 1 - 0 - 16 = 3, which is below 5, so a query starts.
                    queryRealExam();
                }
            }
        });
    }

    private void queryRealExam() {
        int userId = AccountUtils.getIntUserId(context);
        presenter.queryRealExam(userId, ordDetailId, subjectId);
    }

    private void getData() {
        Bundle bundle = getArguments();
        // Bundle.getInt yields 0 for a missing key, but the arguments bundle itself must be set or
        // this throws.
        ordDetailId = bundle.getInt("ordDetailId");
        subjectId = bundle.getInt("subjectId");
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
     * The total goes to the host first, even for an empty page. A non-empty page is appended; a
     * null or empty one shows the empty view through onSuccess.
     */
    @Override
    public void onExamResult(int total, List<RealExamEntity> list) {
        isRequestLoading = false;
        if (loadListener != null) {
            loadListener.onLoadExamSuccess(total);
        }
        if (list != null && list.size() != 0) {
            examList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            onSuccess();
        }
    }

    /**
     * The isAdded check keeps getString from running on a detached fragment; showNoDataView also
     * clears isRequestLoading.
     */
    @Override
    public void onSuccess() {
        if (context != null && isAdded()) {
            showNoDataView(R.drawable.zenvetia_empty_pic ,getString(R.string.exam_empty_tips));
        }
    }

    @Override
    public void onFailed() {
        isRequestLoading = false;
        if (context != null && isAdded()) {
            //网报错误
            if (presenter.pageNo == 1) {
                showNoDataView(R.drawable.zenvetia_has_problem_pic ,getString(R.string.chapter_no_net_tips));
            } else {
                ToastManager.showText(context, getString(R.string.chapter_no_net_tips));
            }
        }
    }

    /**
     * The click is recorded even for papers with zero questions, which then open nothing.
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
            // With recordId -1 the paper code is passed; any other recordId is passed with an
            // empty code instead.
            if (recordId == -1) {
                intent = NewHomeworkActivity.newRealExam(context, exam.getPaperCode(), recordId, 1, "REAL_EXAM");
            } else {
                intent = NewHomeworkActivity.newRealExam(context, "", recordId, 1, "REAL_EXAM");
            }
            startActivity(intent);
        } else {
            startActivity(NewHomeWorkResultActivity.newIntent(context, recordId, -1, "REAL_EXAM", ""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionEventBus(QuestionStatusEvent event) {
        // Only REAL_EXAM events apply; the item at currentPosition takes the new submit flag and
        // record id, so its next tap follows the matching branch of onExamItem.
        if ("REAL_EXAM".equals(event.getExerciseType())) {
            RealExamEntity exam = examList.get(currentPosition);
            exam.setHasSubmit(event.getHasSubmit());
            exam.setRecordId(event.getRecordId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list for the no-data layout with its button hidden; nothing in this class makes
     * the list visible again.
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
     * Marking the footer ended stops preloading; it is removed only while it is the single footer,
     * so a repeat call removes nothing.
     */
    @Override
    public void showFooterEnd() {
        footerView.setEnd();
        if (adapter.getFooterCount() == 1) {
            adapter.removeFooter(footerView);
        }
    }

    /**
     * The flag is set before the base loading state appears, so scroll events in between start no
     * second query.
     */
    @Override
    public void showLoading() {
        isRequestLoading = true;
        super.showLoading();
    }
}
