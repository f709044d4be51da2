/*
 * Fills BaseRecyclerAdapter's hooks with rows for RecordListEntity items; the realPosition passed
 * to binding indexes list directly. Each row shows the name, a date and count line, and a done or
 * continue label. The listener is chosen once in the constructor, by checking whether the given
 * context implements RecordListItemListener. If it does not, for example when an application
 * context is passed, every tap is ignored.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.RecordListEntity;

import java.util.List;

/**
 * The exercise records of one subject: name, date and question count, and whether it was handed
 * in. Taps go to the screen that shows the list, which is the listener when it implements
 * RecordListItemListener.
 */
public class RecordListAdapter extends BaseRecyclerAdapter<RecordListAdapter.RecordHolder> {
    private final Context context;
    private final List<RecordListEntity> list;
    private final RecordListItemListener listener;

    public RecordListAdapter(Context context, List<RecordListEntity> list) {
        this.context = context;
        this.list = list;
        // Decided only here: a context that does not implement the interface leaves listener null
        // for the adapter's whole life.
        this.listener = context instanceof RecordListItemListener ? (RecordListItemListener) context : null;
    }

    @Override
    public int _getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.record_list_item, parent, false));
    }

    @Override
    public void _onBindViewHolder(RecordHolder holder, int realPosition) {
        final RecordListEntity entity = list.get(realPosition);
        // The same index used to read list, fixed at bind time; it goes stale if items move
        // without being bound again.
        final int position = realPosition;
        holder.name.setText(entity.getRecordName());
        // Date and question count fill the one format string as its two arguments.
        holder.date.setText(context.getString(R.string.course_library_record_date, entity.getRecordDate(), entity.getQuestionNum()));
        // Only a flag of exactly 1 shows the done label; 0 or any other value shows continue.
        holder.state.setText(entity.getHasSubmit() == 1 ? R.string.course_library_record_done : R.string.course_library_continue);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Without a listener, taps have no effect.
                    listener.onRecordItem(entity, position);
                }
            }
        });
    }

    public interface RecordListItemListener {
        void onRecordItem(RecordListEntity entity, int position);
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;
        final TextView state;

        RecordHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_record_list_name);
            date = itemView.findViewById(R.id.tv_record_list_date);
            state = itemView.findViewById(R.id.tv_record_list_state);
        }
    }
}
