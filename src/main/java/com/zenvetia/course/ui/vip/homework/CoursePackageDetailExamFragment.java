/*
 * Shows the mock exams of one order detail as a paged list and fetches more pages as the user
 * scrolls to the end. onStart resets paging, installs a fresh adapter and asks the presenter for
 * page 1. The scroll listener asks for page + 1 when scrolling stops on the last row. The
 * presenter answers through updateAdapter, which advances page and stores the page count, and then
 * setNoData, which clears mLoading. The listener and these two callbacks therefore share the
 * fields page, mPageCount and mLoading. setFragment separately overlays an answer-sheet fragment
 * in the layout's container.
 */
package com.zenvetia.course.ui.vip.homework;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.CoursePackageDetailExamEntity;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetFragment;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageDetailExamFragment extends Fragment {

    private List<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList = new ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity>();
    private LinearLayout llNoData;

    private RecyclerView rvExam;

    private CoursePackageDetailExamAdapter2 examAdapter;

    private static final String ARG_ORDDETAILID = "ordDetailId";
    private int ordDetailId;

    /**
     * Pages are 1-based. mPageCount stays 0 until the first response arrives, so the scroll
     * listener requests nothing more before then. mLoading is set while a next page is awaited.
     */
    private int page = 1;
    private int mPageCount;
    private boolean mLoading;

    private Activity act;

    private CoursePackageDetailExamPresenter presenter;

    private RelativeLayout relativeLayout;

    public static CoursePackageDetailExamFragment newInstance(int orderDetailId) {
        CoursePackageDetailExamFragment fragment = new CoursePackageDetailExamFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDDETAILID, orderDetailId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, because any other Context makes this cast throw
        // ClassCastException. The presenter and the answer-sheet runnable both use this reference.
        act = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made with every view. onStart runs after this and needs it to be set
        // before initData calls it.
        presenter = new CoursePackageDetailExamPresenter(act, this);
        return initView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start, including a return from the background, restarts paging from page 1 on an
        // emptied list with a new adapter. The first response then fills an empty list instead of
        // adding to rows from an earlier start.
        page =1;
        mLoading = false;
        examList.clear();
        examAdapter = new CoursePackageDetailExamAdapter2(act, examList);
        rvExam.setAdapter(examAdapter);
        initData();
    }

    private void initData() {

        if (getArguments() != null) {
            // Without arguments, ordDetailId keeps its earlier value. With arguments but no key,
            // it becomes 0.
            ordDetailId = getArguments().getInt(ARG_ORDDETAILID, 0);
        }

        // Asks for page 1 with 10 rows per page. mLoading is false here, so updateAdapter will not
        // advance page for this answer.
        presenter.getCourseExamListForNet(ordDetailId, page, 10, examAdapter);
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.course_detail_exam, container, false);
        llNoData = (LinearLayout) view.findViewById(R.id.fragment_course_package_detail_exam_ll_no_data);
        rvExam = (RecyclerView) view.findViewById(R.id.fragment_course_package_detail_exam_rv);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.fragment_course_package_detail_exam_layout);

        rvExam.setLayoutManager(new LinearLayoutManager(act));
        rvExam.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 23 exams at 10 per page, mPageCount is 3. After pages 1 and 2 have
                // arrived, page is 2, so one more request for page 3 is allowed; once page reaches
                // 3 the condition below fails.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // For an empty adapter, totalItemCount is 0 and this returns -1
                // (RecyclerView.NO_POSITION), which equals totalItemCount - 1. The
                // visibleItemCount > 0 check below keeps that case from starting a load.
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();

                // Load the next page once scrolling stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition == totalItemCount - 1 &&
                        visibleItemCount > 0 &&
                        page < mPageCount && !mLoading) {
                    // page is advanced when the next page arrives, so it counts pages received,
                    // and a failed page is asked for again on the next stop at the last item.
                    mLoading = true;
                    presenter.getCourseExamListForNet(ordDetailId, page + 1, 10, examAdapter);
                }
            }
        });
        return view;
    }

    /**
     * Only a non-null list counts as a received page. page is advanced only for a scroll-started
     * request, because mLoading is still set when this runs and setNoData clears it afterwards.
     * mPageCount is overwritten by each response's count.
     */
    public void updateAdapter(ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList, int pageCount) {
        if (examList != null) {
            if (mLoading) page++;
            mPageCount = pageCount;
            examAdapter.updateAdapter(examList, pageCount);
        }
    }

    public void setNoData(ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList) {
        // Every answer to a page request, a failed one too, ends here.
        mLoading = false;
        // The no-data view follows only the list in the latest answer, and null counts as empty.
        if (examList == null || examList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * The work runs on the UI thread, so this may be called from any thread.
     * commitAllowingStateLoss lets the add go through even after the host has saved its state, but
     * then the add is not part of that saved state.
     */
    public void setFragment(){
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                relativeLayout.setVisibility(View.VISIBLE);
                ExamAnswerSheetFragment feedBackFragment =
                        ExamAnswerSheetFragment.newInstance("很牛逼的试卷", 2048, 292, true, 0, false);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_course_package_detail_exam_layout, feedBackFragment);
                transaction.commitAllowingStateLoss();
            }
        });
    }
}
