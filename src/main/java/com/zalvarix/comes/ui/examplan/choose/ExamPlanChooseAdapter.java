/*
 * Draws each StuOptionalSubject as a row with its name, its description and a check icon. Items
 * come from the base adapter's collection, and views from the holder's findViewById. The id given
 * to setSelected decides which row gets the filled icon.
 */
package com.zalvarix.comes.ui.examplan.choose;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.RecycleViewAdapter;
import com.zalvarix.comes.data.bean.StuOptionalSubject;

public class ExamPlanChooseAdapter extends RecycleViewAdapter<StuOptionalSubject> {

    /**
     * May stay null, in which case no row is checked, because Integer.equals(null) is false.
     */
    private Integer selected;

    public void setSelected(Integer subjectId) {
        this.selected = subjectId;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        TextView subjectName = (TextView) holder.findViewById(R.id.subject_name);
        TextView subjectDesc = (TextView) holder.findViewById(R.id.subject_desc);
        ImageView subjectCheckBox = (ImageView) holder.findViewById(R.id.subject_check_box);
        StuOptionalSubject item = getItem(position);
        subjectName.setText(item.getSubjectName());
        subjectDesc.setText(item.getSubjectDesc());
        // Uses equals rather than == because the ids are boxed Integers, and identity comparison
        // would fail for values outside the small cached range.
        subjectCheckBox.setImageResource(item.getSubjectId().equals(selected) ? R.drawable.complete : R.drawable.complete_default);
        return true;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_exam_plan_choose_subject;
    }
}
