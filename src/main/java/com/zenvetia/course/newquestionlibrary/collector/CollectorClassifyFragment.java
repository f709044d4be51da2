/*
 * Fragment that shows collected questions in two panes: a left list of first-level chapters and a
 * right list of the last-level nodes in the selected chapter. It takes its host
 * QuestionCollectorDetailActivity from onAttach and asks a QuestionCollectorDetailPresenter for
 * the data, which comes back through bindClassifyData or onError. The left adapter calls
 * showRightList whenever a chapter is selected or bound, and that method gives the same node list
 * to the right adapter and the title decoration. Tapping a node opens CollectorListActivity for a
 * result. On return, counts are copied from CourseUtils and the data is reloaded. isFromResult
 * then stops the next onHiddenChanged(false) from loading the data a second time.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.CollectorListEntity;
import com.zenvetia.course.entity.NodeEntity;
import com.zenvetia.course.newquestionlibrary.chapter.TitleItemDecoration;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectorClassifyFragment extends Fragment implements CollectorPresenterInterface {
	/**
	 * Decoration on the right list; showRightList gives it the same node list as the right adapter
	 * so the two stay in step.
	 */
	private TitleItemDecoration itemmDecoration;
	@BindView(R.id.col_detail_list_classify_group)
	RecyclerView mGroupList;
	@BindView(R.id.col_detail_list_classify_child)
	RecyclerView mChildList;
	private QuestionCollectorDetailActivity mActivity;
	private CollectorClassifyLeftAdapter mLeftAdapter;
	private CollectorClassifyRightAdapter mRightAdapter;
	/**
	 * Index of the chapter whose nodes the right list shows. clickRightListItem reads it, and it
	 * changes only when that chapter entry is non-null.
	 */
	private int mCurrentGroupPosition;
	/**
	 * Starts empty rather than null. bindClassifyData replaces it with the list it receives, and
	 * the left adapter holds that same list instance.
	 */
	private List<ChapterEntity> firstLevelNodeList = new ArrayList<>();
	@BindView(R.id.question_empty_view)
	ZenvetiaNoNetworkLayout mEmptyView;
	@BindView(R.id.col_detail_list_layout)
	View mListLayout;
	/**
	 * Last position passed to showRightList, recorded even when that entry is null;
	 * showRightListUpdated replays it.
	 */
	private int selectedPosition;
	private QuestionCollectorDetailPresenter mPresenter;
	/**
	 * Set by onActivityResult and cleared the next time the fragment becomes visible.
	 */
	private boolean isFromResult;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View inflateView = inflater.inflate(R.layout.collector_classify_fragment, container, false);
		ButterKnife.bind(this, inflateView);
		return inflateView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onAttach has already run by this point, so mActivity is set for the presenter and both
		// adapters.
		mPresenter = new QuestionCollectorDetailPresenter(mActivity, this);
		mLeftAdapter = new CollectorClassifyLeftAdapter(mActivity, this);
		mRightAdapter = new CollectorClassifyRightAdapter(mActivity, this);

		mGroupList.setLayoutManager(new LinearLayoutManager(mActivity));
		mGroupList.setAdapter(mLeftAdapter);

		mChildList.setLayoutManager(new LinearLayoutManager(mActivity));
		// The decoration starts with an empty list until showRightList supplies the nodes.
		mChildList.addItemDecoration(itemmDecoration = new TitleItemDecoration(mActivity, new ArrayList<NodeEntity>()));
		mChildList.setAdapter(mRightAdapter);
		mEmptyView.setButtonVisible(false);

		// When the activity reports zero total questions, no request is made and the empty state
		// is shown directly.
		if (mActivity.getmAllQuestionNum() == 0) {
			onNoData();
		} else {
			getClassify();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reloads only when all three hold: the fragment is becoming visible, CourseUtils reports
		// removed question ids, and onActivityResult has not just run. The right button is shown
		// only while this fragment is hidden.
		List<Integer> removedQuestionIds = CourseUtils.getRemovedQuestionIds();
		if (mActivity != null)
			mActivity.setBtnRightVisble(hidden);
		if (removedQuestionIds != null && removedQuestionIds.size() != 0 && !hidden && !isFromResult) {
			getClassify();
		}
		// Reset on becoming visible, so only the first show after a result skips the reload.
		if (!hidden)
			isFromResult = false;
	}

	@Override
	public void onAttach(Context context) {
		// Both onAttach overloads store the host; the cast throws ClassCastException if the host
		// is not QuestionCollectorDetailActivity.
		mActivity = (QuestionCollectorDetailActivity) context;
		super.onAttach(context);
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for platform versions that call only the Activity overload.
		mActivity = (QuestionCollectorDetailActivity) activity;
		super.onAttach(activity);
	}

	public static CollectorClassifyFragment newInstance() {
		CollectorClassifyFragment fragment = new CollectorClassifyFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onNoData() {
		mActivity.hideLoading();
		mEmptyView.setVisibility(View.VISIBLE);
		mListLayout.setVisibility(View.GONE);

		mEmptyView.setNoNetworkTips(getString(R.string.question_classify_no_data_tips));
		mEmptyView.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
	}

	private void showNoNetworkView() {
		// Used by onError; shows an error tip with a problem picture in place of the list.
		mEmptyView.setNoNetworkTips("好像出了点问题, 请重新试试");
		mEmptyView.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
		mEmptyView.setVisibility(View.VISIBLE);
		mListLayout.setVisibility(View.GONE);
	}

	private void hideEmptyView() {
		mEmptyView.setVisibility(View.GONE);
		mListLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the empty state first so the list is visible when results arrive. Without an attached
	 * activity nothing is requested and no loading indicator is shown.
	 */
	public void getClassify() {
		hideEmptyView();
		if (mActivity != null) {
			mActivity.showLoading();
			mPresenter.getClassify(mActivity.getOrderDetailId(), mActivity.getSubjectId());
		}
	}

	/**
	 * Called by the left adapter on a click and while it binds the selected row. position must lie
	 * within firstLevelNodeList. Example: tapping the third chapter passes 2, and the right list
	 * and the decoration then both show chapter 2's nodes.
	 */
	public void showRightList(int position) {
		selectedPosition = position;
		if (firstLevelNodeList != null) {
			ChapterEntity firstLevelNodeListEntity = firstLevelNodeList.get(position);
			if (firstLevelNodeListEntity != null) {
				mCurrentGroupPosition = position;
				itemmDecoration.setDatas(firstLevelNodeListEntity.getLastLevelNodeList());
				mRightAdapter.bindRightData(firstLevelNodeListEntity.getLastLevelNodeList());
			}
		}
	}

	public void showRightListUpdated() {
		showRightList(selectedPosition);
	}

	/**
	 * Finds the tapped node in the current chapter, stores its id on the activity and opens that
	 * node's question list for a result with request code 0. Returns early if the chapter index is
	 * past the end, for example after the list was cleared.
	 */
	public void clickRightListItem(int position) {
		if (firstLevelNodeList != null) {
			if (mCurrentGroupPosition >= firstLevelNodeList.size())
				return;
			ChapterEntity firstLevelNodeListEntity = firstLevelNodeList.get(mCurrentGroupPosition);
			if (firstLevelNodeListEntity != null) {
				List<NodeEntity> lastLevelNodeList = firstLevelNodeListEntity.getLastLevelNodeList();
				if (lastLevelNodeList != null) {
					NodeEntity lastLevelNodeListEntity = lastLevelNodeList.get(position);
					mActivity.setLastLevelNodeId(lastLevelNodeListEntity.getLastLevelNodeId());
					String lastLevelNodeName = lastLevelNodeListEntity.getLastLevelNodeName();
					Intent intent = CollectorListActivity.newIntent(mActivity, mActivity.getOrderDetailId(),
							mActivity.getSubjectId(), mActivity.getLastLevelNodeId(), lastLevelNodeName);
					startActivityForResult(intent, 0);
					UserActionStatisticUtil.recordAction(mActivity, "click_lastQuestion_category", "wrongAblum");
				}
			}
		}
	}

	@Override
	public void bindNewData(CollectorListEntity listEntity) {

	}

	@Override
	public void bindNodeData(CollectorListEntity collectorClassifyEntity) {

	}

	@Override
	public void bindClassifyData(List<ChapterEntity> list) {
		// A null list leaves the previous data in place, though loading is still hidden.
		mActivity.hideLoading();
		if (list != null) {
			firstLevelNodeList = list;
			mLeftAdapter.bindLeftData(list);
		}
	}

	@Override
	public void onError() {
		mActivity.hideLoading();
		showNoNetworkView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception here is printed and swallowed, so super.onActivityResult still runs.
		try {
			// Counts are copied from CourseUtils whatever the result code is.
			mActivity.setmAllQuestionNum(CourseUtils.total);
			mActivity.setmWrongQuestionNum(CourseUtils.wrongQuestionCount);
			mActivity.setmFavQuestionNum(CourseUtils.favorQuestionCount);
			List<Integer> removedQuestionIds = CourseUtils.getRemovedQuestionIds();
			isFromResult = true;
			// Reloads when removed ids are null or non-empty. Clearing the left adapter also
			// empties firstLevelNodeList, since both hold the same list.
			if (removedQuestionIds == null || removedQuestionIds.size() != 0) {
				if (mLeftAdapter != null)
					mLeftAdapter.clear();
				getClassify();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Cancels the presenter's pending requests before the fragment is destroyed.
		mPresenter.cancelRequests();
		super.onDestroy();
	}
}
