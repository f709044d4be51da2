/*
 * Draws the rows built by CollegeDetailItem, mapping each row type to its own layout in the
 * constructor and filling that layout in convert. convert first checks the row's type and then its
 * class, so a row whose type and class don't agree is left unbound. Link rows open
 * CommonWebActivity with the row's URL, and major rows show an icon, a name and up to three tags.
 */
package com.zalvarix.comes.business.acadamy.college.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CollegeDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each type constant from CollegeDetailItem gets one layout here; any type that convert
     * handles must also be registered here so the adapter can inflate a view for it.
     */
    public CollegeDetailAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(CollegeDetailItem.HEAD_TYPE, R.layout.item_college_detail_head);
        addItemType(CollegeDetailItem.DIVIDER_TYPE, R.layout.item_college_detail_divider);
        addItemType(CollegeDetailItem.COLLEGE_INTRO, R.layout.item_college_detail_college_intro);
        addItemType(CollegeDetailItem.JUNIOR_INTRO, R.layout.item_college_detail_junior_intro);
        addItemType(CollegeDetailItem.MAJOR_TYPE, R.layout.major_list_item_layout);
        addItemType(CollegeDetailItem.EMPTY_TYPE, R.layout.empty_view);
    }

    /**
     * Called for each row as it is shown, often with a recycled holder, so every branch sets the
     * views it owns from the current item.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        if (item.getItemType() == CollegeDetailItem.HEAD_TYPE) {
            if (item instanceof CollegeDetailItem.CollegeHeadItem) {
                String icon = ((CollegeDetailItem.CollegeHeadItem) item).icon;
                String name = ((CollegeDetailItem.CollegeHeadItem) item).name;
                String majorDesc = ((CollegeDetailItem.CollegeHeadItem) item).majorDesc;
                String confirmTime = ((CollegeDetailItem.CollegeHeadItem) item).confirmTime;

                // Glide loads the icon address asynchronously into the head image view.
                Glide.with(mContext).load(icon).into((ImageView) helper.getView(R.id.item_college_detail_head_img));
                ((TextView) helper.getView(R.id.item_college_detail_head_major)).setText(majorDesc);
                ((TextView) helper.getView(R.id.item_college_detail_head_name)).setText(name);
                ((TextView) helper.getView(R.id.item_college_detail_head_confirm_time)).setText(confirmTime);
            }
        } else if (item.getItemType() == CollegeDetailItem.DIVIDER_TYPE) {
            if (item instanceof CollegeDetailItem.DivideItem) {
                ((TextView) helper.getView(R.id.item_college_detail_divider_name)).setText(((CollegeDetailItem.DivideItem) item).head);
            }
        } else if (item.getItemType() == CollegeDetailItem.COLLEGE_INTRO) {
            if (item instanceof CollegeDetailItem.CollegeIntro) {
                ((TextView) helper.getView(R.id.item_college_detail_college_intro_url)).setText(((CollegeDetailItem.CollegeIntro) item).url);
                // The listener is set again on every bind, so a recycled view opens the URL of the
                // item it now shows rather than one it showed earlier.
                helper.getView(R.id.item_college_detail_college_intro_url).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(CommonWebActivity.newIntent(mContext, ((CollegeDetailItem.CollegeIntro) item).url));
                    }
                });
                ((TextView) helper.getView(R.id.item_college_detail_college_intro_content)).setText(((CollegeDetailItem.CollegeIntro) item).content);
            }
        } else if (item.getItemType() == CollegeDetailItem.JUNIOR_INTRO) {
            if (item instanceof CollegeDetailItem.JuniorIntro) {
                ((TextView) helper.getView(R.id.item_college_detail_junior_intro_url)).setText(((CollegeDetailItem.JuniorIntro) item).getUrl());
                ((TextView) helper.getView(R.id.item_college_detail_junior_intro_content)).setText(String.format("自考办电话：%s\n自考办地址：%s",((CollegeDetailItem.JuniorIntro) item).getTel(),((CollegeDetailItem.JuniorIntro) item).getAdress()));

                helper.getView(R.id.item_college_detail_junior_intro_url).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(CommonWebActivity.newIntent(mContext, ((CollegeDetailItem.JuniorIntro) item).getUrl()));
                    }
                });
            }
        } else if (item.getItemType() == CollegeDetailItem.MAJOR_TYPE) {
            if (item instanceof CollegeDetailItem.MajorRowItem) {

                Glide.with(mContext).load(((CollegeDetailItem.MajorRowItem) item).getIcon()).into((ImageView) helper.getView(R.id.major_item_img));
                ((TextView) helper.getView(R.id.major_item_name)).setText(((CollegeDetailItem.MajorRowItem) item).getName());
                // Tags fill up to three text views. Each branch sets the visibility of all three,
                // because a recycled row could otherwise keep tags from the major it showed
                // before; empty strings hide their slot, and tags past the third are never shown.
                List<String> majorList = ((CollegeDetailItem.MajorRowItem) item).getTagList();

                if(majorList == null || majorList.size() == 0){
                    helper.getView(R.id.major_item_desc1).setVisibility(View.GONE);
                    helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
                    helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
                }else if(majorList.size() < 2){
                    if(!TextUtils.isEmpty(majorList.get(0))){
                        ((TextView) helper.getView(R.id.major_item_desc1)).setText(majorList.get(0));
                        helper.getView(R.id.major_item_desc1).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.major_item_desc1).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
                    helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
                }else if(majorList.size() < 3){
                    if(!TextUtils.isEmpty(majorList.get(0))){
                        ((TextView) helper.getView(R.id.major_item_desc1)).setText(majorList.get(0));
                        helper.getView(R.id.major_item_desc1).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.major_item_desc1).setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(majorList.get(1))){
                        ((TextView) helper.getView(R.id.major_item_desc2)).setText(majorList.get(1));
                        helper.getView(R.id.major_item_desc2).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
                }else {
                    if(!TextUtils.isEmpty(majorList.get(0))){
                        ((TextView) helper.getView(R.id.major_item_desc1)).setText(majorList.get(0));
                        helper.getView(R.id.major_item_desc1).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.major_item_desc1).setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(majorList.get(1))){
                        ((TextView) helper.getView(R.id.major_item_desc2)).setText(majorList.get(1));
                        helper.getView(R.id.major_item_desc2).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.major_item_desc2).setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(majorList.get(2))){
                        ((TextView) helper.getView(R.id.major_item_desc3)).setText(majorList.get(2));
                        helper.getView(R.id.major_item_desc3).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.major_item_desc3).setVisibility(View.GONE);
                    }
                }

            }
        } else if (item.getItemType() == CollegeDetailItem.EMPTY_TYPE) {
            // The message is the text CollegeDetailItem passed when a major name list was null or
            // empty.
            if (item instanceof CollegeDetailItem.EmptyItem) {
                ((TextView) helper.getView(R.id.empty_view_title)).setText(((CollegeDetailItem.EmptyItem) item).emptyMsg);
            }
        }
    }
}
