/*
 * Binds exercise entries to rows, draws a divider line between rows that share a tag, and passes
 * row clicks to an optional listener. The adapter reads the list it was given by reference.
 * Callers therefore refill that list and call notifyDataSetChanged, as both fragments do.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.databinding.GroupWorkItemBinding;
import com.zenvetia.course.entity.GroupWorkItemEntity;

import java.util.List;

public class GroupWorkAdapter extends BaseRecyclerAdapter<GroupWorkAdapter.GroupWorkHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the last inflated row; each holder keeps its own binding, and that one is used
     * when binding.
     */
    private GroupWorkItemBinding binding;
    private List<GroupWorkItemEntity> list;
    private OnGroupWorkItemListener listener;

    public GroupWorkAdapter(Context context, List<GroupWorkItemEntity> list) {
        this.context = context;
        this.list = list;
        // The inflater is created once from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int _getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = GroupWorkItemBinding.inflate(inflater, parent, false);
        return new GroupWorkHolder(binding);
    }

    @Override
    public void _onBindViewHolder(GroupWorkHolder holder, int realPosition) {
        GroupWorkItemEntity entity = list.get(realPosition);
        holder.bindData(entity, realPosition);
    }

    /**
     * An inner, non-static class so the holder can read the adapter's list and listener when
     * binding and on clicks.
     */
    public class GroupWorkHolder extends RecyclerView.ViewHolder {
        private GroupWorkItemBinding binding;

        public GroupWorkHolder(GroupWorkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Example with tags A, A, B: row 0 has no line, row 1 matches A and shows it, row 2
         * differs from A and hides it. A null tag always shows the line after row 0.
         */
        public void bindData(final GroupWorkItemEntity entity, int position) {
            // The divider is hidden on the first item and where the tag changes from the previous item
            if (position != 0 && (position >= list.size() || entity.getTag() == null || entity.getTag().equals(list.get(position - 1).getTag()))) {
                binding.itemLine.setVisibility(View.VISIBLE);
            }else {
                binding.itemLine.setVisibility(View.GONE);
            }
            // A new click listener is set on each bind and captures the current entity, so a
            // recycled row reports the item it now shows. The listener field is read at click
            // time, so setListener can come after binding.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, entity);
                    }
                }
            });
            // Setting the entity and executing pending bindings at once updates the row before it
            // is drawn.
            binding.setEntity(entity);
            binding.executePendingBindings();
        }
    }

    public void setListener(OnGroupWorkItemListener listener) {
        this.listener = listener;
    }

    public interface OnGroupWorkItemListener {
        void onItemClick(View view, GroupWorkItemEntity entity);
    }
}
