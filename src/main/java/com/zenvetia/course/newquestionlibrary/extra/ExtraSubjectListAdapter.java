/*
 * Adapts a list of term groups into item_all_subject rows, each holding a nested vertical
 * RecyclerView whose ExtraSubjectItemAdapter lists that group's subjects. The owning view model
 * fills it through updateData, which swaps the list and redraws everything. Binding a row sets the
 * group's empty-list flag for the layout and hides the group title when there is only one group.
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
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ItemAllSubjectBinding;
import com.zenvetia.course.entity.AfterAllTermEntity;

import java.util.List;

public class ExtraSubjectListAdapter extends BaseRecyclerAdapter<ExtraSubjectListAdapter.MyViewHolder> {

    private Context mContext;
    private List<AfterAllTermEntity> allTermList;
    private ItemAllSubjectBinding binding;

    public ExtraSubjectListAdapter(Context context, List<AfterAllTermEntity> allTermList) {
        this.mContext = context;
        this.allTermList = allTermList;
    }

    @Override
    public int _getItemCount() {
        return allTermList == null? 0: allTermList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_all_subject, parent, false);
        return new MyViewHolder(mContext, binding);
    }

    @Override
    public void _onBindViewHolder(MyViewHolder holder, int realPosition) {
        // The total size is passed so the holder can hide the group title when exactly one group
        // is listed; size 2 shows both titles.
        holder.bindData(allTermList.get(realPosition), allTermList.size());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemAllSubjectBinding binding;

        public MyViewHolder(Context context, ItemAllSubjectBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        public void bindData(AfterAllTermEntity entity, int totalCount) {
            if (entity == null) return;
            binding.setSubjectItem(entity);
            if (totalCount == 1) {
                binding.tvSubjectName.setVisibility(View.GONE);
            } else {
                binding.tvSubjectName.setVisibility(View.VISIBLE);
            }
            // A null or empty subject list marks the entity empty for the bound layout. The nested
            // list still gets an adapter, whose count is zero for a null list.
            if (CollectionUtil.isEmpty(entity.getTermList())) {
                entity.setEmptyList(true);
            } else {
                entity.setEmptyList(false);
            }
            // A new layout manager and nested adapter are created on every bind, so a recycled row
            // never keeps the previous group's subjects.
            binding.rvTermList.setLayoutManager(new LinearLayoutManager(context));
            binding.rvTermList.setAdapter(new ExtraSubjectItemAdapter(context, entity.getTermList()));
        }
    }

    /**
     * The caller's list reference is stored, not copied, and every row is redrawn.
     */
    public void updateData(List<AfterAllTermEntity> allTermList) {
        this.allTermList = allTermList;
        notifyDataSetChanged();
    }
}
