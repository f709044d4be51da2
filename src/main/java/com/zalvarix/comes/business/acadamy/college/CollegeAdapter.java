/*
 * Binds each CollegeItemNew to one list row. The row's image loads through Glide with a
 * placeholder, and the name gets a badge drawable on its right chosen from the item's is211 and
 * is985 flags. A description line is built from the undergraduate and junior-college major counts
 * and hidden when both counts are zero. Every branch sets the badge and the description's
 * visibility, so a reused row never keeps what an earlier item left on it.
 */
package com.zalvarix.comes.business.acadamy.college;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows come only through convert; the constructors just pass the layout and the initial data on to
 * BaseQuickAdapter.
 */
class CollegeAdapter extends BaseQuickAdapter<CollegeItemNew, BaseViewHolder> {

    public CollegeAdapter(int layoutResId, @Nullable List<CollegeItemNew> data) {
        super(layoutResId, data);
    }

    public CollegeAdapter(@Nullable List<CollegeItemNew> data) {
        super(data);
    }

    public CollegeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeItemNew item) {
        // The placeholder shows until the image URL loads, and it stays if the URL never loads.
        Glide.with(mContext)
                .load(item.getCollegesImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.school_empty))
                .into((ImageView) helper.getView(R.id.school_item_img));
        ((TextView) helper.getView(R.id.school_item_name)).setText(item.getName());
        // Both flags are checked first so that a college with both values at 1 gets the combined
        // badge and not just one of the two; the final else clears the badge for a reused row.
        if (item.getIs211() == 1 && item.getIs985() == 1) {
            ((TextView) helper.getView(R.id.school_item_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0
                    , R.drawable.img_985_211, 0);
        } else if (item.getIs985() == 1) {
            ((TextView) helper.getView(R.id.school_item_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0
                    , R.drawable.school_985, 0);
        } else if (item.getIs211() == 1) {
            ((TextView) helper.getView(R.id.school_item_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0
                    , R.drawable.school_211, 0);
        } else {
            ((TextView) helper.getView(R.id.school_item_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0
                    , 0, 0);
        }
        // Example: undergraduateNum 3, undergraduateName "Math", specialNum 0 gives "Math等
        // 3个本科专业"; with a count of 1 the "等 " part is left out.
        StringBuilder stringBuilder = new StringBuilder();
        if (item.getUndergraduateNum() > 0) {
            stringBuilder.append(item.getUndergraduateName());
            if (item.getUndergraduateNum() > 1) {
                stringBuilder.append("等 ");
            }
            stringBuilder.append(item.getUndergraduateNum()).append("个本科专业");
        }

        // The newline goes in only when both parts are present, so the text never begins or ends
        // with an empty line.
        if (item.getUndergraduateNum() > 0 && item.getSpecialNum() > 0) {
            stringBuilder.append("\n");
        }

        if (item.getSpecialNum() > 0) {
            stringBuilder.append(item.getSpecialName());
            if (item.getSpecialNum() > 1) {
                stringBuilder.append("等 ");
            }
            stringBuilder.append(item.getSpecialNum()).append("个专科专业");
        }

        // Visibility is set on both paths because rows are recycled, and a row hidden for one item
        // must show again for the next.
        if (item.getUndergraduateNum() > 0 || item.getSpecialNum() > 0) {
            helper.getView(R.id.school_item_desc).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.school_item_desc)).setText(stringBuilder.toString());
        } else {
            helper.getView(R.id.school_item_desc).setVisibility(View.GONE);
        }

    }
}
