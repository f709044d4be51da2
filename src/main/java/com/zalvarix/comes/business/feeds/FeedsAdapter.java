/*
 * Binds feed items to list rows. The constructor registers one row layout per item type. convert
 * runs for each bound row, reads the item's type and fills that layout's view ids with category,
 * title and cover images through Glide. Single rows load one cover. Three-picture rows always load
 * the first cover and either load or clear the second and third, because recycled rows may still
 * hold earlier pictures.
 */
package com.zalvarix.comes.business.feeds;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.pic.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Feed rows come in two layouts, and FeedsItem.getItemType chooses between the single-picture and
 * the three-picture one.
 */
public class FeedsAdapter extends BaseMultiItemQuickAdapter<FeedsItem,BaseViewHolder> {
    public FeedsAdapter(List<FeedsItem> data) {
        super(data);
        // Each type constant is paired with its row layout, so the values FeedsItem.getItemType
        // returns, 1 or 2, must match these keys.
        addItemType(FeedsItem.SINGLE_TYPE,R.layout.feeds_fragment_single_pic_item);
        addItemType(FeedsItem.THREE_TYPE,R.layout.feeds_fragment_three_pic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedsItem item) {

        // getItemType works out the type on its first call and caches it, so an item keeps the
        // layout it first got. For example, an item with an empty coverImgUrlSecond returns 1 and
        // is bound by the first case.
        int type = item.getItemType();
        // The same options apply to every cover image in the row, with 3 passed to
        // GlideRoundTransform.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(3));
        switch (type) {
            case FeedsItem.SINGLE_TYPE: {
                ((TextView)helper.getView(R.id.feeds_fragment_item_single_auther)).setText(item.topLevelCategory);
                ((TextView)helper.getView(R.id.feeds_fragment_item_single_title)).setText(item.articleTitle);
                // The single cover is loaded with no check for an empty URL. Glide's into replaces
                // any request the view already held.
                Glide.with(mContext)
                        .load(item.coverImgUrlFirst)
                        .apply(options)
                        .into((ImageView)helper.getView(R.id.feeds_fragment_item_single_pic));
                break;
            }
            case FeedsItem.THREE_TYPE: {
                ((TextView)helper.getView(R.id.feeds_fragment_three_pic_item_origin)).setText(item.topLevelCategory);
                ((TextView)helper.getView(R.id.feeds_fragment_item_three_title)).setText(item.articleTitle);
                // As in the single case, the first cover loads without an emptiness check.
                Glide.with(mContext)
                        .load(item.coverImgUrlFirst)
                        .apply(options)
                        .into((ImageView)helper.getView(R.id.feeds_fragment_three_pic_item_img1));
                // The second and third covers load only when their URL is non-empty; otherwise
                // their view is cleared, so a recycled row shows no earlier picture.
                if(!TextUtils.isEmpty(item.coverImgUrlSecond)) {
                    Glide.with(mContext)
                            .load(item.coverImgUrlSecond)
                            .apply(options)
                            .into((ImageView) helper.getView(R.id.feeds_fragment_three_pic_item_img2));
                } else {
                    ImageView img2 = helper.getView(R.id.feeds_fragment_three_pic_item_img2);
                    // Clearing cancels any pending load for this view, so an earlier request can't
                    // finish later and put a stale picture back after the drawable is reset.
                    Glide.with(mContext).clear(img2);
                    img2.setImageDrawable(null);
                }
                if(!TextUtils.isEmpty(item.coverImgUrlThird)) {
                    Glide.with(mContext)
                            .load(item.coverImgUrlThird)
                            .apply(options)
                            .into((ImageView) helper.getView(R.id.feeds_fragment_three_pic_item_img3));
                } else {
                    // Same clearing as for the second picture. A row with a second cover but no
                    // third shows two pictures and a blank third slot.
                    ImageView img3 = helper.getView(R.id.feeds_fragment_three_pic_item_img3);
                    Glide.with(mContext).clear(img3);
                    img3.setImageDrawable(null);
                }
                break;
            }
            // Any other type binds nothing.
            default: {

            }
        }
    }
}
