/*
 * A RecyclerView adapter for the transcript list. Each row inflates tscript_fragment_list_item and
 * shows its own position number in the term label. The row count is fixed at 100. Row binding
 * reads only the position, while bindData stores a score model and asks for a full refresh. The
 * view holder also has two helpers, one for current-term data and one for history-term data, and
 * each inflates one child view per non-null score entry and appends it to the row's container
 * layout.
 */
package com.zenvetia.course.ui.transcript.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.TscriptFragmentListItemBinding;
import com.zenvetia.course.databinding.TscriptLayoutChildViewBinding;
import com.zenvetia.course.entity.TranscriptScoreModel;
import com.zenvetia.course.entity.TscriptScoreEntity;

import java.util.List;

public class TranscriptFragmentAdapter extends BaseRecyclerAdapter<TranscriptFragmentAdapter.VH> {

    private Context context;

    private TranscriptScoreModel entityScore;
    /**
     * Built once from the constructor's context and shared by the view holders' helper methods.
     */
    private LayoutInflater inflater;

    public TranscriptFragmentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int _getItemCount() {
        return 100;
    }

    @Override
    public VH _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.tscript_fragment_list_item, parent, false));
    }

    @Override
    public void _onBindViewHolder(VH holder, int realPosition) {
        // The position becomes the label text, so row 3 reads "3".
        holder.binding.tscriptFgtTerm.setText(String.valueOf(realPosition));
    }

    @Override
    public int _getItemViewType(int position) {
        return super._getItemViewType(position);
    }

    public void bindData(TranscriptScoreModel entity) {
        entityScore = entity;
        // Every row is redrawn, and each redraw again shows only its position.
        notifyDataSetChanged();
    }

    class VH extends RecyclerView.ViewHolder {

        TscriptFragmentListItemBinding binding;
        /**
         * Taken from the bound layout once per holder; both helpers append child views to it.
         */
        LinearLayout containerLayout;
        TscriptLayoutChildViewBinding childViewBinding;

        public VH(View itemView) {
            super(itemView);
            binding = TscriptFragmentListItemBinding.bind(itemView);
            containerLayout = binding.tscriptFgtLayout;
        }

        /**
         * 绑定视图 - 当前学期数据
         *
         * @param currentScoreList 当前学期数据
         */
        public void bindViewCurrentTerm(List<TscriptScoreEntity.CurrentScoreListEntity> currentScoreList) {
            // Views are appended without removing earlier ones, so calling a helper twice on one
            // holder leaves both sets in the layout. A null list throws in the for-each.
            for (TscriptScoreEntity.CurrentScoreListEntity e : currentScoreList) {
                if (e != null) {
                    View view = inflater.inflate(R.layout.tscript_layout_child_view, binding.layout, false);

                    containerLayout.addView(view);
                }
            }
        }

        /**
         * 绑定视图 - 历史学期View数据
         *
         * @param historyScoreListEntity 历史学期数据实体类
         */
        public void bindViewHistoryTerm(TscriptScoreEntity.HistoryScoreListEntity historyScoreListEntity) {

            // The exam date int is shown as its decimal text in the term label.
            int examDate = historyScoreListEntity.getExamDate();
            binding.tscriptFgtTerm.setText(examDate + "");

            List<TscriptScoreEntity.HistoryScoreListEntity.ScoreListEntity> scoreList = historyScoreListEntity.getScoreList();
            for (TscriptScoreEntity.HistoryScoreListEntity.ScoreListEntity e : scoreList) {
                if (e != null) {
                    View view = inflater.inflate(R.layout.tscript_layout_child_view, containerLayout, false);

                    containerLayout.addView(view);
                }
            }
        }
    }

}
