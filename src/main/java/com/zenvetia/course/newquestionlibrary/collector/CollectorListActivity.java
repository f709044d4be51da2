/*
 * Shows one node's questions as a paged list filtered by type (all, wrong, collected), with a
 * panel for switching type, and opens the question screen for a tapped item. Loads go through
 * getNewQuestionList to the presenter, which answers through bindNodeData, onNoData or onError.
 * The scroll listener shares pageStart, isLoading and the per-type counts with these methods.
 * Scrolling near the end advances pageStart by one page and fetches more, until pageStart passes
 * the current type's count. When the question screen returns, onActivityResult scrolls to the
 * reported position, loads the pages up to it first, or reloads from the start if questions were
 * removed.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.preload.PreloadFooterView;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.CollectorListEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.util.CourseUtils;

import java.util.List;

public class CollectorListActivity extends BaseActivity implements
        CollectorPresenterInterface, View.OnClickListener, CollectorListAdapter.OnCollectorItemClickListener {
    /**
     * Step by which the scroll listener advances pageStart, also passed to the question screen;
     * with 20, successive page offsets are 1, 21, 41.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * The values of mCurrentType.
     */
    public final int COLLECTIONTYPE_ALL = 0;
    public final int COLLECTIONTYPE_WRONG = 1;
    public final int COLLECTIONTYPE_COLLECTED = 2;

    /**
     * 1-based index of the first question to request. A refresh resets it to 1 and each preload
     * adds pageSize; bindNodeData treats 1 as "replace the list" and any other value as "append".
     */
    private int pageStart = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int mCurrentType = COLLECTIONTYPE_ALL;
    /**
     * Set while a list request is in flight so that getNewQuestionList and the scroll listener
     * ignore further triggers; the presenter callbacks and both footer methods clear it.
     */
    private boolean isLoading;
    @BindView(R.id.col_detail_list_new)
    PostRecyclerView mList;
    @BindView(R.id.question_empty_view)
    ZenvetiaNoNetworkLayout mEmptyView;
    private QuestionCollectorDetailPresenter mPresenter;
    private CollectorListAdapter mAdapter;
    private PreloadFooterView mFooterView;
    private CollectorListActivity mActivity;
    private int mOrderDetailId;
    private int mSubjectId;
    /**
     * Counts from the latest response, always assigned together with the mAllQuestionNum group;
     * onActivityResult reads these to bound the returned position.
     */
    private int allCount;
    private int wrongCount;
    private int favCount;
    /**
     * List position to scroll to, taken from the question screen's result.
     */
    private int mCurrentPosition;
    private int mLastLevelNodeId;
    private String mLastLevelNodeName;
    @BindView(R.id.col_list_aty_pop)
    View mClassifyView;
    private View mPopSpace;   //列表之下的剩余空间
    private View mPopBar;   //标题栏之上的剩余空间
    private View mPopAll;    //全部
    private View mPopWrong;     //错题
    private View mPopFav;   //收藏

    private ImageView mPopIconAll;   //全部
    private ImageView mPopIconWrong;     //错题
    private ImageView mPopIconFav;   //收藏
    private TextView mPopNumAll;  //所有的题目数量
    private TextView mPopNumWrong;    //错题数量
    private TextView mPopNumFav;    //收藏题目数量
    private TextView mPopTextAll;   //全部文字
    private TextView mPopTextWrong;    //错题文字
    private TextView mPopTextFav;   //收藏文字

    private int mAllQuestionNum;     //题目总数量
    private int mWrongQuestionNum;    //错题数量
    private int mFavQuestionNum;    //收藏题目数量
    /**
     * Set by the reload after questions were removed, so that the next bindNodeData scrolls to
     * mCurrentPosition once and then clears it.
     */
    private boolean isForResult;
    /**
     * Set when pages are fetched to reach a returned position, so that bindNodeData scrolls even
     * though pageStart is no longer 1.
     */
    private boolean mScrollAfterLoad;

    /**
     * Extras use the keys that initData reads back; any int extra that is absent is read there as
     * -1.
     */
    public static Intent newIntent(Context context, int orderDetailId, int subjectId, int lastNodeId, String lastLevelNodeName) {
        Intent i = new Intent(context, CollectorListActivity.class);
        i.putExtra("ordDetailId", orderDetailId);
        i.putExtra("subjectId", subjectId);
        i.putExtra("lastlevelnodeid", lastNodeId);
        i.putExtra("lastLevelNodeName", lastLevelNodeName);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate and ButterKnife.bind runs after it, so the bound
        // views exist before initComponents and initData use them.
        setContentView(R.layout.activity_collector_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mActivity = this;
        initComponents();
        initData();
    }

    /**
     * Looks up the classify panel's views, routes their clicks to onClick, and wires up the list,
     * adapter, footer and presenter. It must run before initData, because the first load uses
     * mAdapter and mPresenter.
     */
    private void initComponents() {
        mPopIconAll = (ImageView) findViewById(R.id.classify_pop_all_icon);
        mPopIconWrong = (ImageView) findViewById(R.id.classify_pop_wrong_icon);
        mPopIconFav = (ImageView) findViewById(R.id.classify_pop_fav_icon);
        mPopNumAll = (TextView) findViewById(R.id.classify_pop_all_num);
        mPopNumWrong = (TextView) findViewById(R.id.classify_pop_wrong_num);
        mPopNumFav = (TextView) findViewById(R.id.classify_pop_fav_num);
        mPopTextAll = (TextView) findViewById(R.id.classify_pop_all_text);
        mPopTextWrong = (TextView) findViewById(R.id.classify_pop_wrong_text);
        mPopTextFav = (TextView) findViewById(R.id.classify_pop_fav_text);
        mPopSpace = findViewById(R.id.classify_pop_space);
        mPopBar = findViewById(R.id.classify_pop_bar);
        mPopAll = findViewById(R.id.classify_pop_all);
        mPopWrong = findViewById(R.id.classify_pop_wrong);
        mPopFav = findViewById(R.id.classify_pop_fav);
        mPopAll.setOnClickListener(this);
        mPopWrong.setOnClickListener(this);
        mPopFav.setOnClickListener(this);
        mPopSpace.setOnClickListener(this);
        mPopBar.setOnClickListener(this);

        mFooterView = new PreloadFooterView(mActivity);
        mPresenter = new QuestionCollectorDetailPresenter(this, this);
        mAdapter = new CollectorListAdapter(mActivity);
        mAdapter.setOnItemClickListener(this);
        mAdapter.addFooter(mFooterView);
        mEmptyView.setButtonVisible(false);
        mList.getRefreshableView().setLayoutManager(new LinearLayoutManager(mActivity));
        mList.getRefreshableView().setAdapter(mAdapter);
        addPreLoadListener();
    }

    private void addPreLoadListener() {
        mList.addOnScroll(new PostRecyclerView.OnScroll() {
            @Override
            public void onScroll(PostRecyclerView list, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight) {
                // Scroll events are ignored while a request is pending, so a single near-end
                // position does not advance pageStart several times.
                if (!isLoading) {
                    // Every item is on screen. If the loaded count (items minus header and footer)
                    // already equals the current type's total, the footer switches to its end
                    // state.
                    if (visibleItemCount == totalItemCount) { //到底了
                        int curSize = totalItemCount - mAdapter.getFooterCount() - mAdapter.getHeaderCount();
                        if (mFooterView.getVisibility() == View.VISIBLE) {
                            if (mCurrentType == COLLECTIONTYPE_ALL && curSize == mAllQuestionNum) {   //全部题目数量
                                showFooterEnd();
                            } else if (mCurrentType == COLLECTIONTYPE_WRONG && curSize == mWrongQuestionNum) {  //错题数量
                                showFooterEnd();
                            } else if (mCurrentType == COLLECTIONTYPE_COLLECTED && curSize == mFavQuestionNum) { //收藏题目数量
                                showFooterEnd();
                            }
                        }
                    } else {
                        // Fewer than two items remain below the visible ones, so the next page is
                        // requested. With 45 questions, pageStart goes 1, 21, 41; then 61 exceeds
                        // 45 and the footer ends instead of loading.
                        int invisible = totalItemCount - firstVisibleItem - visibleItemCount;
                        if (invisible < 2) {
                            pageStart = pageStart + pageSize;
                            int typeQuestionNum = mCurrentType == COLLECTIONTYPE_WRONG ? mWrongQuestionNum
                                    : (mCurrentType == COLLECTIONTYPE_COLLECTED ? mFavQuestionNum : mAllQuestionNum);
                            if (pageStart <= typeQuestionNum) {
                                showFooterLoading();
                                getNewQuestionList(false);
                            } else {
                                showFooterEnd();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the footer, removes it from the adapter if it is present, and clears isLoading.
     */
    public void showFooterEnd() {
        mFooterView.setVisibility(View.GONE);
        int count = mAdapter.getFooterCount();
        if (count > 0) {
            mAdapter.removeFooter(mFooterView);
        }
        isLoading = false;
    }

    public void showFooterLoading() {
        mFooterView.setVisibility(View.VISIBLE);
        mFooterView.setLoading();
        // Clearing isLoading here is harmless on the preload path, because getNewQuestionList sets
        // it again right after.
        isLoading = false;
    }

    private void initData() {
        Intent i = getIntent();
        if (i != null) {
            mOrderDetailId = i.getIntExtra("ordDetailId", -1);
            mSubjectId = i.getIntExtra("subjectId", -1);
            mLastLevelNodeId = i.getIntExtra("lastlevelnodeid", -1);
            mLastLevelNodeName = i.getStringExtra("lastLevelNodeName");
            // The action bar title and back handler are set only when a node name was passed.
            if (!TextUtils.isEmpty(mLastLevelNodeName)) {
                TextView title = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
                title.setText(mLastLevelNodeName);
                View viewById = customActionBar.findViewById(R.id.actionbarButtonBack);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            // The first load always refreshes, starting at pageStart 1 with an empty adapter;
            // without an intent, nothing is loaded.
            getNewQuestionList(true);
        }
    }

    @Override
    public void bindNewData(CollectorListEntity listEntity) {
    }

    @Override
    public void bindNodeData(CollectorListEntity listEntity) {
        // Presenter callback for a page of questions; a null entity is handled the same way as an
        // error.
        isLoading = false;
        hideLoading();
        if (listEntity == null) {
            onError();
        } else {
            mEmptyView.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
            // pageStart 1 means a fresh load that replaces the list; any later offset appends to
            // it.
            if (pageStart == 1) {
                mAdapter.bindDataFromAty(listEntity);
            } else {
                mAdapter.updateDataFromAty(listEntity);
            }
            // Counts are refreshed from each response, so the scroll listener, the classify panel
            // and onActivityResult use the latest totals.
            allCount = listEntity.getTotal();
            wrongCount = listEntity.getWrongQuestionCount();
            favCount = listEntity.getFavorQuestionCount();
            mAllQuestionNum = allCount;
            mWrongQuestionNum = wrongCount;
            mFavQuestionNum = favCount;
            // After the reload triggered by removed questions, jump to the returned position once.
            if (isForResult) {
                isForResult = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getRefreshableView().getLayoutManager();
                layoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
            }
            // Scroll only when the position indexes a loaded question, and not after a preload page.
            if ((pageStart == 1 || mScrollAfterLoad) && mCurrentPosition <= mAdapter.getmQuestionList().size() - 1) {
                Log.i("G_C", "bindNodeData: scrollToPosition");
                scrollToPosition();
                mScrollAfterLoad = false;
            }
        }
    }

    @Override
    public void bindClassifyData(List<ChapterEntity> list) {

    }

    @Override
    public void onError() {
        // Replaces the list with the empty view showing the failure tip and picture.
        isLoading = false;
        hideLoading();
        mEmptyView.setNoNetworkTips(getString(R.string.new_question_fail_tips));
        mEmptyView.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        mEmptyView.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
    }

    @Override
    public void onClick(View v) {
        // Tapping the already-selected type only closes the panel. Otherwise the type changes, the
        // panel closes, and the list either reloads from the start or, when that type's count is
        // 0, is replaced by the no-data view without a request.
        switch (v.getId()) {
            case R.id.headerRightImage:
                break;
            case R.id.classify_pop_all: //全部
                if (mCurrentType == COLLECTIONTYPE_ALL) {
                    toggleClassifyDialog();
                } else {
                    mCurrentType = COLLECTIONTYPE_ALL;
                    toggleClassifyDialog();
                    if (mAllQuestionNum == 0) {
                        onNoData();
                    } else {
                        getNewQuestionList(true);
                    }
                }
                break;
            case R.id.classify_pop_wrong:  //错题
                if (mCurrentType == COLLECTIONTYPE_WRONG) {
                    toggleClassifyDialog();
                } else {
                    mCurrentType = COLLECTIONTYPE_WRONG;
                    toggleClassifyDialog();
                    if (mWrongQuestionNum == 0) {
                        onNoData();
                    } else {
                        getNewQuestionList(true);
                    }
                }
                break;
            case R.id.classify_pop_fav: //收藏
                if (mCurrentType == COLLECTIONTYPE_COLLECTED) {
                    toggleClassifyDialog();
                } else {
                    mCurrentType = COLLECTIONTYPE_COLLECTED;
                    toggleClassifyDialog();
                    if (mFavQuestionNum == 0) {
                        onNoData();
                    } else {
                        getNewQuestionList(true);
                    }
                }
                break;
            // Tapping the space below the panel closes it.
            case R.id.classify_pop_space:
                toggleClassifyDialog();
                break;
        }
    }

    @Override
    public void onNoData() {
        // Shown instead of the list when the chosen type has no questions; it also clears
        // isLoading, like the other presenter callbacks.
        isLoading = false;
        hideLoading();
        mEmptyView.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        mEmptyView.setNoNetworkTips(getString(R.string.question_classify_no_data_tips));
        mEmptyView.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
    }

    /**
     * Calls made while a request is pending are dropped. On a refresh, pageStart returns to 1 and
     * the adapter is cleared before the request, so bindNodeData replaces the list rather than
     * appending to it.
     */
    private void getNewQuestionList(boolean refresh) {
        if (!isLoading) {
            showLoading();
            if (refresh) {
                pageStart = 1;
                mAdapter.clearList();
            }
            isLoading = true;
            mPresenter.getClassifyQuestionList(mOrderDetailId, mSubjectId, pageStart, mCurrentType, mLastLevelNodeId);
        }
    }

    /**
     * Opens the panel if it is hidden and hides it otherwise. On opening it shows the three counts
     * as "(n)" and highlights the current type's icon, label and count, greying out the other two.
     */
    private void toggleClassifyDialog() {
        int visibility = mClassifyView.getVisibility();
        if (visibility == View.GONE) {
            mClassifyView.setVisibility(View.VISIBLE);
            mPopNumAll.setText("(" + String.valueOf(mAllQuestionNum) + ")");
            mPopNumWrong.setText("(" + String.valueOf(mWrongQuestionNum) + ")");
            mPopNumFav.setText("(" + String.valueOf(mFavQuestionNum) + ")");

            if (mCurrentType == COLLECTIONTYPE_ALL) {
                mPopIconAll.setImageResource(R.drawable.col_selectall);
                mPopIconWrong.setImageResource(R.drawable.col_wrong_);
                mPopIconFav.setImageResource(R.drawable.col_fav_);

                mPopTextAll.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopTextWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));

                mPopNumAll.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopNumWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
            } else if (mCurrentType == COLLECTIONTYPE_WRONG) {
                mPopIconAll.setImageResource(R.drawable.col_selectall_);
                mPopIconWrong.setImageResource(R.drawable.col_wrong);
                mPopIconFav.setImageResource(R.drawable.col_fav_);

                mPopTextAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextWrong.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopTextFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));

                mPopNumAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumWrong.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
                mPopNumFav.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
            } else if (mCurrentType == COLLECTIONTYPE_COLLECTED) {
                mPopIconAll.setImageResource(R.drawable.col_selectall_);
                mPopIconWrong.setImageResource(R.drawable.col_wrong_);
                mPopIconFav.setImageResource(R.drawable.col_fav);

                mPopTextAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopTextFav.setTextColor(ContextCompat.getColor(this, R.color.color_323232));

                mPopNumAll.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumWrong.setTextColor(ContextCompat.getColor(this, R.color.color_gary_898989));
                mPopNumFav.setTextColor(ContextCompat.getColor(this, R.color.color_323232));
            }
        } else {
            mClassifyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data, nothing is done and super is not called.
        if (data == null) {
            return;
        }
        try {
            // No questions were removed, so the loaded list stays and only the returned position
            // is handled.
            List<Integer> removedQuestionIds = CourseUtils.getRemovedQuestionIds();
            if (removedQuestionIds == null || removedQuestionIds.size() == 0) {
                // Keeps the previous position if the result has no currentItem.
                mCurrentPosition = data.getIntExtra("currentItem", mCurrentPosition);
                int totalQuestionCount = allCount;
                if (mCurrentType == COLLECTIONTYPE_WRONG) {
                    totalQuestionCount = wrongCount;
                }
                if (mCurrentType == COLLECTIONTYPE_COLLECTED) {
                    totalQuestionCount = favCount;
                }
                // A position at or beyond the current type's total is ignored, and super is not
                // called.
                if (mCurrentPosition >= totalQuestionCount) {
                    return;
                }
                // Number of loaded questions, excluding header and footer.
                int itemCount = mAdapter.getItemCount() - mAdapter.getFooterCount() - mAdapter.getHeaderCount();
                if (mCurrentPosition > itemCount - 1) {
                    int times = 0;
                    // Example: position 45 gives times = 46 / 20 - 1 = 1; positions 0 to 19 give times =
                    // 0, and 39 also gives 1.
                    if (mCurrentPosition + 1 > DEFAULT_PAGE_SIZE) {
                        times = (mCurrentPosition + 1) / DEFAULT_PAGE_SIZE - 1;
                    }
                    // The next request starts after the loaded items; with 20 loaded, pageStart
                    // becomes 21.
                    pageStart = itemCount + 1;
                    getNewQuestionListByTimesForResult(times);
                } else {
                    // The position is already loaded, so the list scrolls straight to it.
                    scrollToPosition();
                }

            } else {
                // Questions were removed, so paging is reset and the first page is reloaded for
                // the current type. isForResult makes bindNodeData scroll to mCurrentPosition
                // afterwards.
                pageSize = DEFAULT_PAGE_SIZE;
                pageStart = 1;
                getNewQuestionListForResult(mCurrentType);
                return;
            }
        } catch (Exception e) {
            // Any exception is logged, and the method then falls through to super.
            e.printStackTrace();
            Log.i("G_C", "onActivityResult: data == null");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests pages from pageStart using times. mScrollAfterLoad makes bindNodeData scroll once
     * they arrive, provided the position is then within the loaded list.
     */
    private void getNewQuestionListByTimesForResult(int times) {
        mScrollAfterLoad = true;
        mPresenter.getClassifyQuestionListByTimes(mOrderDetailId, mSubjectId, pageStart, mCurrentType, mLastLevelNodeId, times);
    }

    /**
     * Reloads for the given type from the current pageStart and shows the loading view; callers
     * set pageStart to 1 first, so bindNodeData replaces the adapter's data.
     */
    private void getNewQuestionListForResult(int currentType) {
        isForResult = true;
        showLoading();
        mPresenter.getClassifyQuestionList(mOrderDetailId, mSubjectId, pageStart, currentType, mLastLevelNodeId);
    }

    /**
     * Puts mCurrentPosition at the top of the list with no offset.
     */
    private void scrollToPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getRefreshableView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
    }

    @Override
    public void onItemClick(int position, int questionId) {
        // Records the tap, then opens the question screen with request code 0; its result comes
        // back in onActivityResult.
        UserActionStatisticUtil.recordAction(mActivity, "click_question_category", "wrongAblum");
        int defaultTimes = 0;
        if (position>DEFAULT_PAGE_SIZE){
            defaultTimes = ((position%DEFAULT_PAGE_SIZE)+1)*DEFAULT_PAGE_SIZE;
        }

        // Positions 0 to 19 give times 0, 20 gives 21 / 20 = 1, 39 gives 40 / 20 = 2, and 45 gives
        // 46 / 20 = 2.
        int times = 0;
        if (position + 1>DEFAULT_PAGE_SIZE){
            times = (position + 1) / DEFAULT_PAGE_SIZE;
        }
        startActivityForResult(NewHomeworkActivity.newQuestionCollectionIntent(
                mActivity,
                3,
                mSubjectId,
                mOrderDetailId,
                mCurrentType,
                DEFAULT_PAGE_SIZE, //默认单页面展示数量
                1, //默认起始页
                mLastLevelNodeId,
                "QUESTION_STATUS_COLLECTION_NODE", questionId, times
        ), 0);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED to the starting screen before the activity finishes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's requests before the activity is torn down.
        mPresenter.cancelRequests();
        super.onDestroy();
    }
}
