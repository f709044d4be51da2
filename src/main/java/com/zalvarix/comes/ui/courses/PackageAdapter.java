/*
 * Shows each student package's second-level project name in a list row, with a background drawn
 * from a fixed set of four.
 */
package com.zalvarix.comes.ui.courses;

import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.RecycleViewAdapter;
import com.zalvarix.comes.data.bean.StuPackage;

public class PackageAdapter extends RecycleViewAdapter<StuPackage> {


    /**
     * Row backgrounds are chosen by position modulo this array's length, so adding or removing a
     * drawable changes the cycle length.
     */
    private final int[] bgRes = new int[]{
            R.drawable.bg_stu_package_0,
            R.drawable.bg_stu_package_1,
            R.drawable.bg_stu_package_2,
            R.drawable.bg_stu_package_3};

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        TextView nameText = (TextView) holder.findViewById(R.id.package_name_view);
        nameText.setText(getItem(position).getSecondPrjName());
        // For example, position 5 gives 5 % 4 = 1, so it gets bg_stu_package_1, and positions 4
        // and 8 share bg_stu_package_0.
        nameText.setBackgroundResource(bgRes[position % bgRes.length]);
        return true;
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.item_courses_stu_package;
    }
}
