/*
 * Adapter for the right list, which holds the last-level NodeEntity rows of the selected chapter;
 * the fragment fills it through bindRightData. Each row shows the node name and its
 * collected-question count, shows a divider when the next node's tag differs, and reports taps
 * back to the fragment by position.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.NodeEntity;

import java.util.List;

public class CollectorClassifyRightAdapter extends RecyclerView.Adapter<CollectorClassifyRightAdapter.ClassifyVHRight> {

	private Context mContext;
	private List<NodeEntity> lastLevelNodeList;
	private CollectorClassifyFragment collectorClassifyFragment;

	CollectorClassifyRightAdapter(Context context, CollectorClassifyFragment collectorClassifyFragment) {
		mContext = context;
		this.collectorClassifyFragment = collectorClassifyFragment;
	}

	@Override
	public CollectorClassifyRightAdapter.ClassifyVHRight onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflateView = LayoutInflater.from(mContext).inflate(R.layout.col_classfiy_item_child, parent, false);
		ButterKnife.bind(this, inflateView);
		return new ClassifyVHRight(inflateView);
	}

	@Override
	public void onBindViewHolder(ClassifyVHRight holder, int position) {
		// Null entries are skipped without binding.
		if (lastLevelNodeList != null && lastLevelNodeList.get(position) != null) {
			holder.bindData(lastLevelNodeList.get(position), position);
		}
	}

	@Override
	public int getItemCount() {
		return lastLevelNodeList == null ? 0 : lastLevelNodeList.size();
	}

	void bindRightData(List<NodeEntity> lastLevelNodeList) {
		// A null list is ignored, so the rows already shown stay.
		if (lastLevelNodeList != null) {
			this.lastLevelNodeList = lastLevelNodeList;
			notifyDataSetChanged();
		}
	}

	class ClassifyVHRight extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.col_classify_right_name)
		TextView chapter;
		@BindView(R.id.col_classify_right_number)
		TextView denominator;
		@BindView(R.id.view_chapter_second_line)
		View viewSplitLine;
		private int position;
		private int collectionCount;

		public ClassifyVHRight(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		public void bindData(NodeEntity lastLevelNodeListEntity, int p) {
			position = p;
			// The divider marks where one tag group ends. With tags A, A, B, row 1 shows it
			// because row 2's tag differs; row 0 hides it, and row 2 hides it because it is last.
			// getTag must be non-null for every row except the last.
			if (position < lastLevelNodeList.size() - 1 && !lastLevelNodeListEntity.getTag().equals(lastLevelNodeList.get(position + 1).getTag())) {
				viewSplitLine.setVisibility(View.VISIBLE);
			} else {
				viewSplitLine.setVisibility(View.GONE);
			}

			chapter.setText(lastLevelNodeListEntity.getLastLevelNodeName());
			collectionCount = lastLevelNodeListEntity.getQuestionCollectionCount();
			denominator.setText(String.valueOf(collectionCount));

		}

		@Override
		public void onClick(View v) {
			// Passes the position recorded at bind time; the fragment resolves it within the
			// current chapter's node list.
			collectorClassifyFragment.clickRightListItem(position);
		}
	}
}
