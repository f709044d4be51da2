/*
 * Binds each major record to one list row: the icon through Glide, a recommend tag, the name with
 * a level icon, the main-college line and up to three employment-direction chips. BaseQuickAdapter
 * calls convert once for each row it shows. MajorFragment supplies the row layout and replaces the
 * data list whenever its filters change.
 */
package com.zalvarix.comes.business.acadamy.major;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * The three constructors pass straight through to BaseQuickAdapter. MajorFragment uses the one
 * that takes a layout id and a starting list.
 */
class MajorAdapter extends BaseQuickAdapter<MajorItemNew, BaseViewHolder> {
    public MajorAdapter(int layoutResId, @Nullable List<MajorItemNew> data) {
        super(layoutResId, data);
    }

    public MajorAdapter(@Nullable List<MajorItemNew> data) {
        super(data);
    }

    public MajorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MajorItemNew item) {
        // The placeholder drawable is shown while the icon loads.
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(new RequestOptions().placeholder(R.drawable.school_empty))
                .into((ImageView) helper.getView(R.id.major_item_img));
        // Visibility is set in both branches because RecyclerView reuses row views, so a tag left
        // visible by an earlier item would otherwise stay on this row.
        if (item.getIs_recommend() == 1){
            helper.getView(R.id.hot_tag).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.hot_tag).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.major_item_name)).setText(item.getName());

        ((TextView) helper.getView(R.id.major_item_name)).setCompoundDrawablesWithIntrinsicBounds(0,0, item.getType() == 4 ? R.drawable.ic_bachelor : R.drawable.ic_junior,0);
        ((TextView) helper.getView(R.id.major_college)).setText(String.format("%s 主考",item.getMain_college()));
        // A null or empty direction hides all three chips.
        if (TextUtils.isEmpty(item.getEmployment_direction())){
            helper.getView(R.id.major_item_desc1).setVisibility(View.GONE);
            helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
            helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
        } else {
            // String.split drops trailing empty pieces, so "a,b," gives two tags, and an input of
            // only commas such as "," gives none, which the size check below catches. Empty pieces
            // in the middle stay: "a,,c,d" gives four tags. That shows "a" and "c", hides the
            // second chip, and drops "d" because only three chips exist.
            List<String> tags = Arrays.asList(item.getEmployment_direction().split(","));
            if (tags == null || tags.size() == 0){
                helper.getView(R.id.major_item_desc1).setVisibility(View.GONE);
                helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
                helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(tags.get(0))){
                    ((TextView) helper.getView(R.id.major_item_desc1)).setText(tags.get(0));
                    helper.getView(R.id.major_item_desc1).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.major_item_desc1).setVisibility(View.GONE);
                }
                // With fewer than two tags, the second and third chips must still be hidden
                // explicitly, for the same reuse reason as the recommend tag.
                if (tags.size() < 2) {
                    helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
                    helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(tags.get(1))){
                        ((TextView) helper.getView(R.id.major_item_desc2)).setText(tags.get(1));
                        helper.getView(R.id.major_item_desc2).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
                    }
                    if (tags.size() < 3) {
                        helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(tags.get(2))){
                            ((TextView) helper.getView(R.id.major_item_desc3)).setText(tags.get(2));
                            helper.getView(R.id.major_item_desc3).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
