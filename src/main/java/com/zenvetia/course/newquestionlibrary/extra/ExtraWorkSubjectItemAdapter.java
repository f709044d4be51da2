/*
 * Shows a list of current-subject entries in a RecyclerView. Each entry is bound to the
 * item_after_subject_cell layout through the data-binding variables item and activity. The count
 * is zero for a null list, and bound positions index straight into the list given at construction.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.BR;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ItemAfterSubjectCellBinding;
import com.zenvetia.course.entity.AfterClassTermEntity;

import java.util.List;

public class ExtraWorkSubjectItemAdapter extends BaseRecyclerAdapter<ExtraWorkSubjectItemAdapter.MyViewHolder> {

    private Context mContext;
    private List<AfterClassTermEntity.CurrentSubjectEntity> entityList;
    /**
     * Holds only the most recently inflated cell; each holder keeps its own binding, which is the
     * one actually used.
     */
    private ItemAfterSubjectCellBinding binding;

    public ExtraWorkSubjectItemAdapter(Context context, List<AfterClassTermEntity.CurrentSubjectEntity> entityList) {
        this.mContext = context;
        this.entityList = entityList;
    }

    @Override
    public int _getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_after_subject_cell, parent, false);
        return new MyViewHolder(mContext, binding);
    }

    @Override
    public void _onBindViewHolder(MyViewHolder holder, int realPosition) {
        // realPosition is used as a direct index, so it must be below the list size given to the
        // adapter.
        AfterClassTermEntity.CurrentSubjectEntity currentSubjectEntity = entityList.get(realPosition);
        holder.setDataBinding(currentSubjectEntity);

        // The first-position flag is written after the binding has run. Only index 0 is flagged,
        // and every other position clears it, so an entity moved off the top loses the flag on its
        // next bind.
        if (realPosition == 0) {
            currentSubjectEntity.setFirstPosition(true);
        } else {
            currentSubjectEntity.setFirstPosition(false);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemAfterSubjectCellBinding binding;

        public MyViewHolder(Context context, ItemAfterSubjectCellBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * A null entity is skipped, so the recycled row keeps whatever it showed before.
         */
        public void setDataBinding(AfterClassTermEntity.CurrentSubjectEntity currentSubjectEntity) {
            if (currentSubjectEntity != null) {
                binding.setVariable(BR.item, currentSubjectEntity);
                // The context is handed to the layout under the activity variable next to the
                // item.
                binding.setVariable(BR.activity, context);
                binding.executePendingBindings();
            }
        }
    }
}
