/*
 * Binds a mixed list of chapter rows (type 0) and section rows (type 1), each type with its own
 * layout. Chapter rows show a title and a knowledge-point count, and they expand or collapse their
 * children on click. Section rows show a two-part number taken from their parent chapter's sort
 * and their own.
 */
package com.zalvarix.is.coming.business.newlearn.category;

import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LearnCourseCategoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{

    public LearnCourseCategoryAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type ids must equal the getItemType values of LearnCourseCatagoryParent (0) and
        // LearnCourseCatagoryChild (1), or a row gets the wrong layout.
        addItemType(0, R.layout.course_category_item_parent);
        addItemType(1,R.layout.course_category_item_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                final LearnCourseCatagoryParent parent = (LearnCourseCatagoryParent) item;
                // Only mType 1 gets a chapter prefix: sort 2 with name "Intro" shows "第2章  Intro",
                // while any other type shows the bare name.
                if (((LearnCourseCatagoryParent) item).getCatagoryItem().getmType() == 1) {
                    ((TextView) helper.getView(R.id.course_category_name)).setText(String.format("第%d章  %s", parent.getCatagoryItem().getSort(), parent.getCatagoryItem().getName()));
                } else {
                    ((TextView) helper.getView(R.id.course_category_name)).setText(parent.getCatagoryItem().getName());
                }
                // The count is shown only when non-zero, so 5 shows "5知识点" and 0 hides the view.
                if(parent.getCatagoryItem().getTotalPoints() != 0){
                    ((TextView) helper.getView(R.id.course_category_point)).setText(String.format("%d知识点", parent.getCatagoryItem().getTotalPoints()));
                    helper.getView(R.id.course_category_point).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.course_category_point).setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so it always refers to the parent
                // currently bound to this recycled holder.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with mType 0 ignore clicks and never expand.
                        if (parent.getCatagoryItem().getmType() != 0) {
                            if (parent.isExpanded()) {
                                // The position is read at click time rather than bind time,
                                // because expanding or collapsing other chapters shifts the rows
                                // below them.
                                int pos = helper. getAdapterPosition();
                                collapse(pos,false,true);
                            } else {
                                int pos = helper. getAdapterPosition();
                                expand(pos,false,true);
                            }

                        }
                    }
                });
                break;
            case 1:
                LearnCourseCatagoryChild courseCatagoryChild = (LearnCourseCatagoryChild) item;
                // Numbering combines two sorts: a parent sort of 2 and a child sort of 3 give
                // "2-3、name".
                LearnCourseCatagoryItem parentCatogary = courseCatagoryChild.getParent();
                ((TextView) helper.getView(R.id.course_category_sub_name)).setText(String.format("%d-%d、%s", parentCatogary.getSort(), courseCatagoryChild.getCatagoryItem().getSort(), courseCatagoryChild.getCatagoryItem().getName()));
                break;
        }
    }
}
