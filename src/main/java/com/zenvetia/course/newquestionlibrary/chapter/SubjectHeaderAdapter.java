/*
 * Shows each AllPackageEntity's name in a row and marks the name view selected from the entity's
 * isSelect flag on every bind. A tap reports only the row's position. The listener's owner must
 * then look the package up, change the flags and refresh, because the adapter keeps no selection
 * of its own.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.AllPackageEntity;

import java.util.List;

/**
 * The student's course packages in a horizontal strip; the selected one is drawn selected, and a
 * tap hands its position to the listener.
 */
public class SubjectHeaderAdapter extends RecyclerView.Adapter<SubjectHeaderAdapter.PackageHolder> {
    private final Context context;
    private final List<AllPackageEntity> list;
    /**
     * Not final and set after construction; taps that happen before setSubjectListener is called
     * are ignored.
     */
    private SubjectHeaderListener listener;

    public SubjectHeaderAdapter(Context context, List<AllPackageEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setSubjectListener(SubjectHeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageHolder(LayoutInflater.from(context).inflate(R.layout.subject_header_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, int position) {
        AllPackageEntity entity = list.get(position);
        // Fixed at bind time, so it is stale if rows move without being bound again.
        final int index = position;
        holder.name.setText(entity.getPackageName());
        // Applied on every bind so that a recycled row drops a selected look it had in an earlier
        // position.
        holder.name.setSelected(entity.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is passed; the receiver has to index its own copy of the
                    // package list.
                    listener.onSubjectHeaderItem(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return list == null ? 0 : list.size();
    }

    public interface SubjectHeaderListener {
        void onSubjectHeaderItem(int position);
    }

    static class PackageHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PackageHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_subject_header_name);
        }
    }
}
