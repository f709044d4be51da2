/*
 * Shows one paged list of collected questions inside QuestionCollectorDetailActivity, which holds
 * the current type, the request ids and the totals that this fragment reads and updates. Loads go
 * through QuestionCollectorDetailPresenter, which answers through the CollectorPresenterInterface
 * callbacks. bindNewData replaces the rows for the first page and appends later pages. Scrolling
 * near the end requests more rows until the count for the current type is reached, and then the
 * footer is removed. Tapping a row opens the question screen for a result; on return the list is
 * rebuilt from the CourseUtils copy or reloaded.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.app.Activity;
import android.app.Fragment;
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
import com.zenvetia.core.ui.customView.preload.PreloadFooterView;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.CollectorListEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.util.CourseUtils;

import java.util.Iterator;
import java.util.List;

public class CollectorListFragment extends Fragment implements
        CollectorPresenterInterface, CollectorListAdapter.OnCollectorItemClickListener {

    /**
     * Number of questions requested per load; it is also passed on to the question screen.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    @BindView(R.id.col_detail_list_new)
    PostRecyclerView mList;
    @BindView(R.id.question_empty_view)
    ZenvetiaNoNetworkLayout mEmtpyView;

    private QuestionCollectorDetailActivity mActivity;
    private CollectorListAdapter mAdapter;
    /**
     * A one-based item offset for the next request, not a page number: with 20 rows loaded it
     * becomes 21.
     */
    private int pageStart = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private PreloadFooterView mFooterView;
    /**
     * True from a request until bindNewData, onError, onNoData or showFooterEnd clears it. While
     * true, it blocks new loads and row taps.
     */
    private boolean isLoading;
    /**
     * Set after a reload from onActivityResult. The next near-end scroll event is then swallowed
     * instead of asking for another page.
     */
    private boolean isOther;
    private boolean isFromResult;
    /**
     * Makes bindNewData scroll to mCurrentPosition once, after a reload started from
     * onActivityResult.
     */
    private boolean isForResult;

    /**
     * Row to scroll back to, taken from the currentItem extra of the returned result.
     */
    private int mCurrentPosition;

    private QuestionCollectorDetailPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.collector_list_fragment, container, false);
        ButterKnife.bind(this, inflateView);
        return inflateView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter and adapter need mActivity, which onAttach sets. The footer is added
        // before the first load because the scroll checks subtract one item for it.
        mPresenter = new QuestionCollectorDetailPresenter(mActivity, this);
        mAdapter = new CollectorListAdapter(mActivity);
        mAdapter.setOnItemClickListener(this);
        mFooterView = new PreloadFooterView(mActivity);
        mAdapter.addFooter(mFooterView);
        mList.getRefreshableView().setLayoutManager(new LinearLayoutManager(mActivity));
        mList.getRefreshableView().setAdapter(mAdapter);
        mActivity.setBtnRightVisble(true);      //右上角可见
        mEmtpyView.setButtonVisible(false);
        pageStart = 1;
        // First load uses collection type 0 and offset 1.
        getNewQuestionList(0, false);
        addPreLoadListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mActivity.setBtnRightVisble(true);      //右上角可见
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        // CourseUtils records the ids of questions removed elsewhere. When there are none, or the
        // adapter is not created yet, the list is left alone.
        List<Integer> removedQuestionIds = CourseUtils.getRemovedQuestionIds();
        if (removedQuestionIds == null || removedQuestionIds.size() == 0) return;
        if (mAdapter == null) return;
        List<CollectorListEntity.QuestionListEntity> questions = mAdapter.getmQuestionList();
        List<CollectorListEntity.QuestionListEntity> savedList = CourseUtils.getCollectorListFromCollector();
        if (savedList == null) return;
        // Drops each removed id from the saved CourseUtils copy. That filtered copy, not the
        // adapter's own list, becomes the new row set.
        if (questions != null) {
            Iterator<CollectorListEntity.QuestionListEntity> iterator = savedList.iterator();
            while (iterator.hasNext()) {
                CollectorListEntity.QuestionListEntity next = iterator.next();
                int questionId = next.getQuestionId();
                if (removedQuestionIds.contains(questionId)) {
                    iterator.remove();
                }
            }
        }

        // Clearing the ids keeps the next onStart from filtering and rebinding again.
        CourseUtils.clearRemovedQuestionIds();
        CourseUtils.setCollectorListFromCollect(savedList);
        mAdapter.bindListData(savedList);
    }

    private void addPreLoadListener() {
        mList.addOnScroll(new PostRecyclerView.OnScroll() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount, int scrollHeight) {
                // Scroll events are ignored while a request is pending or before any list exists.
                final List<CollectorListEntity.QuestionListEntity> questions = mAdapter.getmQuestionList();

                if (questions == null || isLoading) {
                    return;
                }
                //判断是否到底了
                int currentType = mActivity.getCurrentType();

                // All items fit on screen. totalItemCount minus the footer is compared with the
                // current type's count: 8 questions plus the footer give 9, which against a count
                // of 8 ends the list.
                if (visibleItemCount == totalItemCount) {
                    if (currentType == QuestionCollectorDetailActivity.COLLECTIONTYPE_ALL && mFooterView.getVisibility() == View.VISIBLE && (totalItemCount - 1) == mActivity.getmAllQuestionNum() &&
                            mActivity.getmAllQuestionNum() != 0) {
                        showFooterEnd();
                        return;
                    } else if (currentType == QuestionCollectorDetailActivity.COLLECTIONTYPE_WRONG && mFooterView.getVisibility() == View.VISIBLE && (totalItemCount - 1) == mActivity.getmWrongQuestionNum() &&
                            mActivity.getmWrongQuestionNum() != 0) {
                        showFooterEnd();
                        return;
                    } else if (currentType == QuestionCollectorDetailActivity.COLLECTIONTYPE_COLLECTED && mFooterView.getVisibility() == View.VISIBLE && (totalItemCount - 1) == mActivity.getmFavQuestionNum() &&
                            mActivity.getmFavQuestionNum() != 0) {
                        showFooterEnd();
                        return;
                    }
                }
                // Items below the visible ones; fewer than 2 means the end is near. With 40 items,
                // the first visible at 30 and 9 visible, 1 is hidden, so the next page is
                // considered.
                int hideItemCount = totalItemCount - firstVisibleItem - visibleItemCount;
                if (hideItemCount < 2) {
                    if (isOther) {
                        isOther = false;
                        return;
                    }
                    // The new offset is checked first against the count of all questions, then the
                    // loaded size against the current type's count. The next page is requested
                    // only when both leave room.
                    pageStart = questions.size() + 1;
                    if (pageStart <= mActivity.getmAllQuestionNum()) {
                        showFooterLoading();
                        if (currentType == QuestionCollectorDetailActivity.COLLECTIONTYPE_ALL && questions.size() >= mActivity.getmAllQuestionNum()) {
                            showFooterEnd();
                        } else if (currentType == QuestionCollectorDetailActivity.COLLECTIONTYPE_WRONG && questions.size() >= mActivity.getmWrongQuestionNum()) {
                            showFooterEnd();
                        } else if (currentType == QuestionCollectorDetailActivity.COLLECTIONTYPE_COLLECTED && questions.size() >= mActivity.getmFavQuestionNum()) {
                            showFooterEnd();
                        } else {
                            getNewQuestionList(currentType, false);
                        }

                    } else {
                        showFooterEnd();
                    }


                }
            }
        });
    }

    /**
     * Taking the footer out stops the end checks above from matching again, and isLoading is
     * cleared.
     */
    public void showFooterEnd() {
        mFooterView.setVisibility(View.GONE);
        int footerCount = mAdapter.getFooterCount();
        if (footerCount > 0) {
            mAdapter.removeFooter(mFooterView);
        }
        isLoading = false;
    }

    public void showFooterLoading() {
        mFooterView.setVisibility(View.VISIBLE);
        mFooterView.setLoading();
    }

    /**
     * getString needs the fragment to be attached. The catch keeps a callback that arrives after
     * detach from crashing; onError does the same.
     */
    @Override
    public void onNoData() {
        try {
            isLoading = false;
            mActivity.hideLoading();
            mEmtpyView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            mEmtpyView.setNoNetworkTips(getString(R.string.question_classify_no_data_tips));
            mEmtpyView.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must be QuestionCollectorDetailActivity; any other host throws
        // ClassCastException. Both onAttach overloads set mActivity.
        mActivity = (QuestionCollectorDetailActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = (QuestionCollectorDetailActivity) activity;
        super.onAttach(activity);
    }

    public static CollectorListFragment newInstance() {
        CollectorListFragment fragment = new CollectorListFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Calls made while isLoading is true are dropped. refresh restarts from offset 1 and clears
     * the rows; otherwise the pageStart set by the scroll listener is used.
     */
    public void getNewQuestionList(int collectionType, boolean refresh) {
        if (!isLoading) {
            mActivity.showLoading();
            if (mActivity != null) {
                if (refresh) {
                    pageStart = 1;
                    mAdapter.clearList();
                }
                isLoading = true;
                mPresenter.getNewQuestionList(mActivity.getOrderDetailId(), mActivity.getSubjectId(), pageStart, DEFAULT_PAGE_SIZE, collectionType);
            }

        }
    }

    /**
     * The three totals reach the activity before the rows are bound, and the view-created listener
     * is told on every response, not only the first.
     */
    @Override
    public void bindNewData(CollectorListEntity listEntity) {
        mActivity.hideLoading();
        isLoading = false;
        if (listEntity == null) {
            onError();
            return;
        }
        mEmtpyView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        int allCount = listEntity.getTotal();
        int wrongCount = listEntity.getWrongQuestionCount();
        int favCount = listEntity.getFavorQuestionCount();
        mActivity.setmAllQuestionNum(allCount);
        mActivity.setmWrongQuestionNum(wrongCount);
        mActivity.setmFavQuestionNum(favCount);
        if (mOnViewCreatedListener != null) {
            mOnViewCreatedListener.onViewCreated(this);
        }
        if (isForResult) {
            isForResult = false;
            scrollToPosition();
        }
        if (listEntity.getQuestionList() == null) {
            onNoData();
            return;
        }
        // Offset 1 means a fresh list, so the rows are replaced; any higher offset appends.
        if (pageStart == 1) {
            mAdapter.bindData(listEntity);
        } else {
            mAdapter.updateData(listEntity);
        }
    }

    private void scrollToPosition() {
        // The cast holds because onViewCreated installs a LinearLayoutManager. The chosen row is
        // placed at the top with no offset.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getRefreshableView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
    }

    @Override
    public void bindNodeData(CollectorListEntity collectorClassifyEntity) {

    }

    @Override
    public void bindClassifyData(List<ChapterEntity> list) {

    }

    @Override
    public void onError() {
        try {
            isLoading = false;
            mActivity.hideLoading();
            mEmtpyView.setNoNetworkTips(getString(R.string.new_question_fail_tips));
            mEmtpyView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            mEmtpyView.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addOnViewCreatedListener(OnViewCreatedListener l) {
        mOnViewCreatedListener = l;
    }

    private OnViewCreatedListener mOnViewCreatedListener;

    interface OnViewCreatedListener {
        void onViewCreated(Fragment fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result that carries data is handled. The totals are re-read from the static
        // CourseUtils fields.
        if (data != null) {
            try {
                mCurrentPosition = data.getIntExtra("currentItem", mCurrentPosition);
                mActivity.setmAllQuestionNum(CourseUtils.total);
                mActivity.setmWrongQuestionNum(CourseUtils.wrongQuestionCount);
                mActivity.setmFavQuestionNum(CourseUtils.favorQuestionCount);
                // For the all-questions type the rows are rebound from the CourseUtils copy with
                // no request. Other types reload from offset 1 and scroll once the data arrives.
                if (mActivity.getCurrentType() == QuestionCollectorDetailActivity.COLLECTIONTYPE_ALL) {
                    List<CollectorListEntity.QuestionListEntity> list = CourseUtils.getCollectorListFromCollector();
                    isFromResult = true;
                    if (list != null) {
                        mAdapter.bindListData(list);
                        scrollToPosition();
                        if (list.size() == 0) {
                            onNoData();
                        }
                    }
                } else {
                    pageStart = 1;
                    isOther = true;
                    getNewQuestionListForResult(mActivity.getCurrentType(), pageSize);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unlike getNewQuestionList, this skips the isLoading guard and the loading indicator, and
     * sends the given pageSize.
     */
    private void getNewQuestionListForResult(int currentType, int pageSize) {
        isForResult = true;
        mPresenter.getNewQuestionList(mActivity.getOrderDetailId(), mActivity.getSubjectId(), pageStart, pageSize, currentType);
    }

    @Override
    public void onItemClick(int position, int questionId) {
        // Taps are ignored while a page is loading. The result comes back to onActivityResult with
        // request code 0.
        if (!isLoading) {
            UserActionStatisticUtil.recordAction(mActivity, "click_question_new", "wrongAblum");
            startActivityForResult(NewHomeworkActivity.newQuestionCollectionIntent(mActivity,
                    3,
                    mActivity.getSubjectId(),
                    mActivity.getOrderDetailId(),
                    mActivity.getCurrentType(),
                    DEFAULT_PAGE_SIZE,
                    1, mActivity.getLastLevelNodeId(),
                    "QUESTION_START_COLLECTION_NEW",
                    questionId, -1), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the cached CourseUtils list and cancels pending presenter requests before the
        // fragment goes away.
        CourseUtils.recycleCollectorList();
        mPresenter.cancelRequests();
        super.onDestroy();
    }
}
