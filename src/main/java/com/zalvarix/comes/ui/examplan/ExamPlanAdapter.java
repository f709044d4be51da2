/*
 * Binds each ExamPlan into a row showing its date, its half-day and the chosen subject name. In
 * editable mode each row also shows a select button that reports the row position to the listener
 * set by the activity.
 */
package com.zalvarix.comes.ui.examplan;

import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.RecycleViewAdapter;
import com.zalvarix.comes.data.bean.ExamPlan;

public class ExamPlanAdapter extends RecycleViewAdapter<ExamPlan> {

    private OnExamPlanSelectListener listener;
    private boolean isEditable;

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setOnExamPlanSelectListener(OnExamPlanSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_exam_plan;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        ExamPlan item = getItem(position);
        TextView dateTextView = (TextView) holder.findViewById(R.id.date_text_view);
        TextView timeTextView = (TextView) holder.findViewById(R.id.time_text_view);
        TextView nameTextView = (TextView) holder.findViewById(R.id.name_text_view);
        TextView selectBtn = (TextView) holder.findViewById(R.id.select_btn);

        // The date header appears only on the first row of each examTime value, so rows must
        // arrive sorted by date. For examTime values A, A, B, headers show on rows 0 and 2;
        // hyphens are shown as dots.
        if (position == 0 || !getItem(position - 1).getExamTime().equals(item.getExamTime())) {
            dateTextView.setVisibility(View.VISIBLE);
            dateTextView.setText(item.getExamTime().replace("-", "."));
        } else {
            dateTextView.setVisibility(View.GONE);
        }

        // A period of "am" shows the morning label; any other value shows the afternoon label.
        timeTextView.setText(item.getPeriod().equals("am") ? "上午" : "下午");
        if (item.getSubjectId() != null) {
            nameTextView.setText(item.getSubjectName());
        } else {
            // The text is cleared explicitly because row views are recycled and could otherwise
            // keep a previous row's subject.
            nameTextView.setText("");
        }

        selectBtn.setVisibility(isEditable ? View.VISIBLE : View.GONE);

        // The listener receives the position captured when the row was bound.
        selectBtn.setOnClickListener(v -> listener.onAction(ExamPlanAdapter.this, position));
        return false;
    }

    protected interface OnExamPlanSelectListener {
        void onAction(ExamPlanAdapter adapter, int position);
    }
}
