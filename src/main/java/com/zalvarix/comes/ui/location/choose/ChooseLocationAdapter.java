/*
 * Adapter that shows each Province's name and puts a letter header above the first row of every
 * first-letter group.
 */
package com.zalvarix.comes.ui.location.choose;

import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.RecycleViewAdapter;
import com.zalvarix.comes.data.bean.Province;

public class ChooseLocationAdapter extends RecycleViewAdapter<Province> {

    @Override
    protected boolean onBindData(ItemViewHolder viewHolder, int realPosition) {
        final TextView tvWordName = (TextView) viewHolder.findViewById(R.id.tv_word_name);
        final TextView tvCityName = (TextView) viewHolder.findViewById(R.id.tv_city_name);
        Province province = getItem(realPosition);
        // A row shows the header when it is the first row or its letter differs from the row
        // above, so the list must be sorted by letter. For example, letters A, A, B put headers on
        // rows 0 and 2. Each branch sets visibility explicitly because recycled rows keep their
        // previous state.
        if (realPosition == 0) {
            tvWordName.setVisibility(View.VISIBLE);
            tvWordName.setText(province.getFirstLetter());
        } else {
            Province priProvinceLetter = getItem(realPosition - 1);
            if (priProvinceLetter.getFirstLetter().equals(province.getFirstLetter())) {
                tvWordName.setVisibility(View.GONE);
            } else {
                tvWordName.setVisibility(View.VISIBLE);
                tvWordName.setText(province.getFirstLetter());
            }
        }
        tvCityName.setText(province.getName());
        return true;
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.item_choose_province;
    }


}
