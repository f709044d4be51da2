/*
 * Adapter for the left chapter list of the classify fragment. It renders each first-level
 * ChapterEntity and tracks the selected row in lastPosition. The selected row is painted white and
 * drives the fragment's right list; every other row gets an off-white background. A tap on a
 * different row is debounced, then tells the fragment to show that chapter's nodes and has the
 * previously selected row rebound.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.LastLevelNodeListEntity;

import java.util.List;

public class CollectorClassifyLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private List<ChapterEntity> firstLevelNodeList;
	private CollectorClassifyFragment collectorClassifyFragment;
	private List<LastLevelNodeListEntity> lastLevelNodeList;
	/**
	 * Index of the selected chapter. It starts at 0, so the first row is selected as soon as data
	 * arrives.
	 */
	private int lastPosition;
	/**
	 * Time in ms of the last handled click. It is 0 until the first click, so the first click is
	 * never debounced.
	 */
	private long time0;

	CollectorClassifyLeftAdapter(Context context, CollectorClassifyFragment collectorClassifyFragment) {
		mContext = context;
		this.collectorClassifyFragment = collectorClassifyFragment;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflateView = LayoutInflater.from(mContext).inflate(R.layout.col_classfiy_item_group, parent, false);
		return new ClassifyVHLeft(inflateView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ClassifyVHLeft leftHolder = (ClassifyVHLeft) holder;
		if (firstLevelNodeList != null) {
			ChapterEntity firstLevelNodeListEntity = firstLevelNodeList.get(position);
			if (firstLevelNodeListEntity != null) {
				leftHolder.bindData(firstLevelNodeListEntity, position);
			}
		}
	}

	@Override
	public int getItemCount() {
		return firstLevelNodeList == null ? 0 : firstLevelNodeList.size();
	}

	/**
	 * Keeps the caller's list instance, which the fragment also stores, and redraws every row.
	 */
	void bindLeftData(List<ChapterEntity> firstLevelNodeList) {
		this.firstLevelNodeList = firstLevelNodeList;
		notifyDataSetChanged();
	}

	/**
	 * Empties the shared list in place, so the fragment's list is emptied too.
	 */
	void clear() {
		firstLevelNodeList.clear();
		notifyDataSetChanged();
	}

	class ClassifyVHLeft extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.view_line)
		View viewLine;
		@BindView(R.id.col_classify_left_chapter)
		TextView chapter;
		@BindView(R.id.col_classify_left_element)
		TextView element;
		@BindView(R.id.col_classify_left_subjectname)
		TextView subjectName;
		private int position;


		public ClassifyVHLeft(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		public void bindData(ChapterEntity firstLevelNodeListEntity, int itemPosition) {
			position = itemPosition;
			// The divider line is hidden only for the first row.
			if (itemPosition == 0) {
				viewLine.setVisibility(View.GONE);
			} else {
				viewLine.setVisibility(View.VISIBLE);
			}
			subjectName.setText(firstLevelNodeListEntity.getFirstLevelNodeName());
			element.setText(String.valueOf(firstLevelNodeListEntity.getQuestionCollectionCount()));
			chapter.setText(firstLevelNodeListEntity.getFirstLevelNodeSequence());

			// Binding the selected row also refreshes the right list. Row 0 goes through
			// showRightList(0); any other row replays the fragment's selectedPosition. Example:
			// after data loads with lastPosition 0, binding row 0 fills the right list with
			// chapter 0's nodes without any click.
			if (position == lastPosition) {
				itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
				if (position == 0)
					collectorClassifyFragment.showRightList(position);
				else
					collectorClassifyFragment.showRightListUpdated();
			} else {
				itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white_f9f9f9));
			}
		}

		@Override
		public void onClick(View v) {
			// Only a change of selection is handled; tapping the selected row does nothing.
			if (position != lastPosition) {
				long currentTime = System.currentTimeMillis();
				// Ignore clicks within 500 ms of the last handled one
				if (currentTime - time0 < 500)
					return;
				time0 = currentTime;
				itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
				collectorClassifyFragment.showRightList(position);
				// notifyItemChanged only schedules a rebind. By the time the old row is rebound,
				// lastPosition already holds the new index, so the old row repaints as unselected.
				notifyItemChanged(lastPosition);
				lastPosition = position;
				UserActionStatisticUtil.recordAction(mContext, "click_firstQuestion_category", "wrongAblum");
			}
		}
	}
}
