/*
 * Feeds a RecyclerView with one row per subject in the held list, showing its name, class time and
 * solved-question count with the number enlarged. setBindData replaces the list and addBindData
 * appends to it, and each is followed by a full notifyDataSetChanged. The _-prefixed overrides are
 * the base adapter's hooks, and realPosition indexes directly into the list. Row clicks are
 * forwarded through OnAdapterItemClickListener together with the row's entity.
 */
package com.zenvetia.course.ui.studyReport;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ReportPageEntity;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseRecyclerAdapter<ReportAdapter.VH> {
    /**
     * Starts as an empty list, so the count is 0 before any data arrives. setBindData stores the
     * caller's list object itself, so later addBindData calls append into that same list.
     */
    List<ReportPageEntity.TermListEntity.SubjectListEntity> termList;
    OnAdapterItemClickListener onAdapterItemClickListener;
    LayoutInflater inflater;
    StudyReportActivity act;

    public ReportAdapter(StudyReportActivity act) {
        super();
        termList = new ArrayList<>();
        this.act = act;
        inflater = LayoutInflater.from(act);
    }

    @Override
    public int _getItemCount() {
        return termList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.report_adapter_item, parent, false);
        return new VH(itemView);
    }

    /**
     * A null list is ignored, which keeps the current rows and skips the refresh.
     */
    public void setBindData(List<ReportPageEntity.TermListEntity.SubjectListEntity> termList) {
        if (null != termList) {
            this.termList = termList;
            notifyDataSetChanged();
        }
    }

    public void addBindData(List<ReportPageEntity.TermListEntity.SubjectListEntity> otherTermList) {
        if (null != otherTermList) {
            termList.addAll(otherTermList);
            notifyDataSetChanged();
        }
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    @Override
    public void _onBindViewHolder(VH holder, int realPosition) {
        ReportPageEntity.TermListEntity.SubjectListEntity subjectListEntity = termList.get(realPosition);
        if (null != subjectListEntity) {
            final ReportPageEntity.TermListEntity.SubjectListEntity entity = subjectListEntity;
            //设置名称
            holder.name.setText(entity.getSubjectName());


            //设置时长
            String time = entity.getSubjectAttendClassTime() + "分钟";
            SpannableString spnTime = new SpannableString(time);
            // The span covers all but the two-character suffix. For 45 the text is "45分钟" (length
            // 4), so characters 0 to 2, the "45", are drawn at 1.8 times the size.
            spnTime.setSpan(new RelativeSizeSpan(1.8f), 0, time.length() - 2, 0);
            holder.time.setText(spnTime);
            //设置累计刷题
            String doneCount = entity.getSubjectDoneQuestionNum() + "道";
            SpannableString spnCount = new SpannableString(doneCount);
            // Only the one-character suffix is left out. 12 gives "12道" (length 3), so the span
            // from 0 to 2 enlarges "12".
            spnCount.setSpan(new RelativeSizeSpan(1.8f), 0, doneCount.length() - 1, 0);
            holder.doneCount.setText(spnCount);
            // A fresh listener is set on each bind, so a recycled row reports the entity it shows
            // now, not the one it showed before.
            holder.itemView.setOnClickListener(registerClickListener(entity));

        }
    }

    @NonNull
    private View.OnClickListener registerClickListener(final ReportPageEntity.TermListEntity.SubjectListEntity entity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks,
                // and clicks made before any is set are dropped.
                if (null != onAdapterItemClickListener) {
                    onAdapterItemClickListener.onItemClick(v, entity);
                }
            }
        };
    }

    @Override
    public void addHeader(@NonNull View header) {
        super.addHeader(header);
    }


    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.report_item_donecount)
        TextView doneCount;
        @BindView(R.id.report_item_time)
        TextView time;
        @BindView(R.id.report_item_name)
        TextView name;

        VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface OnAdapterItemClickListener {
        void onItemClick(View v, ReportPageEntity.TermListEntity.SubjectListEntity entity);
    }
}
