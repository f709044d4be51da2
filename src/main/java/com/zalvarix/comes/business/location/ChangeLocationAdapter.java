/*
 * Binds the flat LocationSection list to two layouts: heading rows show their header text, and
 * entry rows show the item's name, greyed when its status is 0, matching the activity, which only
 * accepts taps on status 1.
 */
package com.zalvarix.comes.business.location;

import android.graphics.Color;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChangeLocationAdapter extends BaseSectionQuickAdapter<LocationSection, BaseViewHolder> {

    public ChangeLocationAdapter(int layoutResId, int sectionHeadResId, List<LocationSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LocationSection item) {
        TextView textView = helper.getView(R.id.location_section_head_tip);
        textView.setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSection item) {
        TextView textView = helper.getView(R.id.city_name);
        textView.setText(item.t.getName());
        // Any status other than 0 gets the dark color, including values the activity does not
        // accept.
        if (item.t.getStatus() == 0) {
            ((TextView) helper.getView(R.id.city_name)).setTextColor(Color.parseColor("#ff999999"));
        } else {
            ((TextView) helper.getView(R.id.city_name)).setTextColor(Color.parseColor("#ff111934"));
        }
    }
}
