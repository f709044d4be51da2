/*
 * Binds the location list for a sectioned grid: header entries show their title, and item entries
 * show the region name, drawn in gray when status is 0 and in dark blue for any other status.
 */
package com.zalvarix.is.coming.business.location;

import android.graphics.Color;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChangeLocationAdapter extends BaseSectionQuickAdapter<LocationSection, BaseViewHolder> {

    public ChangeLocationAdapter(int layoutResId, int sectionHeadResId, List<LocationSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LocationSection item) {
        ((TextView) helper.getView(R.id.location_section_head_tip)).setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSection item) {
        ((TextView) helper.getView(R.id.city_name)).setText(item.t.getName());
        // Status 0 marks a region that the activity's click handler will not accept, so the gray
        // color tells the user it cannot be chosen.
        if (item.t.getStatus() == 0) {
            ((TextView) helper.getView(R.id.city_name)).setTextColor(Color.parseColor("#ff999999"));
        } else {
            ((TextView) helper.getView(R.id.city_name)).setTextColor(Color.parseColor("#ff111934"));
        }
    }
}
