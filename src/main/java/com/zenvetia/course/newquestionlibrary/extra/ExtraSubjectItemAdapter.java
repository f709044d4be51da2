/*
 * Adapts a flat list of subject entities into item_term_subject rows, each filled through data
 * binding in MyViewHolder. On every bind the adapter also checks whether the row starts a new term
 * by comparing it with the entry before it. It stores that result as the entity's show-term flag.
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
import com.zenvetia.course.databinding.ItemTermSubjectBinding;
import com.zenvetia.course.entity.AfterAllTermEntity;

import java.util.List;

public class ExtraSubjectItemAdapter extends BaseRecyclerAdapter<ExtraSubjectItemAdapter.MyViewHolder> {

    private Context context;
    private List<AfterAllTermEntity.SubjectEntity> termList;
    /**
     * Overwritten on every _onCreateViewHolder call, so it only refers to the latest inflated row;
     * each holder keeps its own binding.
     */
    private ItemTermSubjectBinding binding;

    public ExtraSubjectItemAdapter(Context context, List<AfterAllTermEntity.SubjectEntity> termList) {
        this.context = context;
        this.termList = termList;
    }

    @Override
    public int _getItemCount() {
        return termList == null? 0: termList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_term_subject, parent, false);
        return new MyViewHolder(context, binding);
    }

    @Override
    public void _onBindViewHolder(MyViewHolder holder, int realPosition) {
        // The term flag depends on list order: terms A, A, B give true, false, true. If subjects
        // are not grouped by term, a term's header shows up more than once.
        AfterAllTermEntity.SubjectEntity entity = termList.get(realPosition);
        holder.setDataBinding(entity);
        // Only the first subject of each term shows the term header
        if (realPosition == 0 || !entity.getTerm().equals(termList.get( realPosition - 1).getTerm())) {
            entity.setShowTerm(true);
        } else {
            entity.setShowTerm(false);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemTermSubjectBinding binding;

        public MyViewHolder(Context context, ItemTermSubjectBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * A null entity returns without rebinding. The context is handed to the layout as its
         * activity variable, and executePendingBindings applies the values at once rather than on
         * the next frame.
         */
        public void setDataBinding(AfterAllTermEntity.SubjectEntity entity) {
            if (entity == null) return;
            binding.setVariable(BR.subjectItem, entity);
            binding.setVariable(BR.activity, context);
            binding.executePendingBindings();
        }
    }
}
