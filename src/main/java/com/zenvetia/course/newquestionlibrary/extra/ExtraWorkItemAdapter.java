/*
 * Adapts the current-term entities into activity_after_class_cell rows, each showing a term title
 * and a nested vertical RecyclerView of that term's current subjects through
 * ExtraWorkSubjectItemAdapter. Data arrives through updateData, which replaces the list and
 * redraws every row. Binding a row sets the term's empty-list flag and hides the title when the
 * list holds only one term.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.BR;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityAfterClassCellBinding;
import com.zenvetia.course.entity.AfterClassTermEntity;

import java.util.List;

public class ExtraWorkItemAdapter extends BaseRecyclerAdapter<ExtraWorkItemAdapter.MyViewHolder> {

    private Context mContext;
    private List<AfterClassTermEntity> afterClassTermEntities;
    /**
     * Reassigned on each inflation, so it points at the newest row; each holder uses its own
     * binding.
     */
    private ActivityAfterClassCellBinding binding;

    public ExtraWorkItemAdapter(Context context, List<AfterClassTermEntity> afterClassTermEntities) {
        this.mContext = context;
        this.afterClassTermEntities = afterClassTermEntities;
    }

    @Override
    public int _getItemCount() {
        return afterClassTermEntities == null? 0: afterClassTermEntities.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_after_class_cell, parent, false);
        return new MyViewHolder(mContext, binding);
    }

    @Override
    public void _onBindViewHolder(MyViewHolder holder, int realPosition) {
        // Passing the whole list size lets the holder hide the row title when exactly one term is
        // listed. For example, size 1 hides it and size 2 shows both titles.
        holder.setDataBinding(afterClassTermEntities.get(realPosition), afterClassTermEntities.size());
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ActivityAfterClassCellBinding binding;

        public MyViewHolder(Context context, ActivityAfterClassCellBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        public void setDataBinding(AfterClassTermEntity entity, int totalCount) {
            if (entity == null) { return; }
            binding.setVariable(BR.extraItem, entity);
            // Bindings are applied at once, so the recycled row shows this term before the
            // visibility change and nested list setup below.
            binding.executePendingBindings();
            if (totalCount == 1) {
                binding.tvCourseCellRowTitle.setVisibility(View.GONE);
            } else {
                binding.tvCourseCellRowTitle.setVisibility(View.VISIBLE);
            }
            if (CollectionUtil.isEmpty(entity.getCurrentSubjectList())) {
                entity.setEmptyList(true);
            } else {
                entity.setEmptyList(false);
            }
            // Rebuilding the layout manager and nested adapter on every bind keeps a recycled row
            // from showing another term's subjects. A null subject list is passed on unchanged.
            binding.rvCourseCellRow.setLayoutManager(new LinearLayoutManager(context));
            binding.rvCourseCellRow.setAdapter(new ExtraWorkSubjectItemAdapter(context, entity.getCurrentSubjectList()));
        }
    }

    /**
     * The caller's list reference is kept rather than copied, and every row is redrawn.
     */
    public void updateData(List<AfterClassTermEntity> termEntities) {
        this.afterClassTermEntities = termEntities;
        notifyDataSetChanged();
    }
}
