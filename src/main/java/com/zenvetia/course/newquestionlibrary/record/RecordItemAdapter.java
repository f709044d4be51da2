/*
 * Shows each SubjectItemEntity's subject name in an inflated row. A tap passes that entity, not a
 * position, to the RecordItemListener. The listener is set after construction and may be absent,
 * in which case taps do nothing.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.SubjectItemEntity;

import java.util.List;

/**
 * The subjects of one term in the exercise records; a tap hands the subject to the listener, which
 * opens that subject's records.
 */
public class RecordItemAdapter extends RecyclerView.Adapter<RecordItemAdapter.SubjectHolder> {
    private final Context context;
    private final List<SubjectItemEntity> list;
    /**
     * Not final; it stays null until setRecordItemListener is called, and until then taps are
     * ignored.
     */
    private RecordItemListener listener;

    public RecordItemAdapter(Context context, List<SubjectItemEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setRecordItemListener(RecordItemListener listener) {
        this.listener = listener;
    }

    @Override
    public SubjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectHolder(LayoutInflater.from(context).inflate(R.layout.record_subject_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SubjectHolder holder, int position) {
        // Captured for the click listener, so a tap reports the entity bound to the row, not an
        // index into the list.
        final SubjectItemEntity entity = list.get(position);
        holder.name.setText(entity.getSubjectName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecordItem(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return list == null ? 0 : list.size();
    }

    /**
     * Receives the tapped subject itself, so the receiver does not need to index the list.
     */
    public interface RecordItemListener {
        void onRecordItem(SubjectItemEntity entity);
    }

    static class SubjectHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SubjectHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_record_subject);
        }
    }
}
