/*
 * Renders each TermEntity as a row with a term title and a nested vertical list of that term's
 * subjects, on top of a base adapter that handles header positions. The list is the caller's own
 * instance, so the caller updates it and calls notify. Subject taps go to the listener given
 * through setRecordItemListener, which is handed to the nested RecordItemAdapter each time a row
 * with subjects is bound.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.SubjectItemEntity;
import com.zenvetia.course.entity.TermEntity;

import java.util.List;

public class QuestionRecordAdapter extends BaseRecyclerAdapter<QuestionRecordAdapter.QuestionRecordHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<TermEntity> list;
    private RecordItemAdapter.RecordItemListener itemListener;

    public QuestionRecordAdapter(Context context, List<TermEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int _getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.record_term_item, parent, false);
        return new QuestionRecordHolder(holderView);
    }

    @Override
    public void _onBindViewHolder(QuestionRecordHolder holder, int realPosition) {
        TermEntity itemEntity = list.get(realPosition);
        holder.bindData(itemEntity);
    }

    public class QuestionRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_record_order)
        TextView tvOrder;
        @BindView(R2.id.rv_record)
        RecyclerView rvRecord;

        public QuestionRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(TermEntity itemEntity) {
            tvOrder.setText(itemEntity.getTerm());
            List<SubjectItemEntity> subjectList = itemEntity.getSubjectList();
            // A term whose subject list is null or empty is hidden completely, title included, but
            // it still occupies an adapter position.
            if (subjectList == null || subjectList.size() == 0) {
                tvOrder.setVisibility(View.GONE);
                rvRecord.setVisibility(View.GONE);
            } else {
                tvOrder.setVisibility(View.VISIBLE);
                rvRecord.setVisibility(View.VISIBLE);
                initItemRecyclerView(subjectList);
            }
        }

        /**
         * Runs on every bind, so a recycled row gets a new layout manager and adapter for the new
         * term's subjects.
         */
        private void initItemRecyclerView(List<SubjectItemEntity> subjectList) {
            rvRecord.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            RecordItemAdapter adapter = new RecordItemAdapter(context, subjectList);
            // itemListener is read at bind time, so setting it after rows are bound only affects
            // rows bound afterwards.
            adapter.setRecordItemListener(itemListener);
            rvRecord.setAdapter(adapter);
        }
    }

    public void setRecordItemListener(RecordItemAdapter.RecordItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
