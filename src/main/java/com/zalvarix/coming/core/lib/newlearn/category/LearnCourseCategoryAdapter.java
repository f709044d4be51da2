/*
 * Binds a course table of contents: chapters (item type 0) that expand to show lessons (item type
 * 1). Tapping a row that leads to content posts its catalog item on the EventBus and then finishes
 * the hosting LearnCourseCatagoryActivity after a delay; tapping a chapter of any other kind opens
 * or closes it. The selected catalog id, set through setSelectedAdapter, is drawn in blue, and the
 * first chapter whose lessons contain it is expanded once, on its own.
 */
package com.zalvarix.coming.core.lib.newlearn.category;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LearnCourseCategoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Compared with each item's getCatalogId() on every bind to choose the highlight color.
     */
    private int selectedCatalogId;
    /**
     * True until the chapter that holds the selection has been expanded once. After that, binding
     * never auto-expands again, so chapters the user collapses stay collapsed.
     */
    private boolean shouldExpandSelected = true;


    public LearnCourseCategoryAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match getItemType in LearnCourseCatagoryParent (0) and
        // LearnCourseCatagoryChild (1).
        addItemType(0, R.layout.course_category_item_parent);
        addItemType(1, R.layout.course_category_item_child);
    }

    boolean hasIntro;

    /**
     * Called for each visible row. The type chooses the parent or child branch, and each bind sets
     * new click listeners built from the item bound at that time.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                final LearnCourseCatagoryParent parent = (LearnCourseCatagoryParent) item;
                // A chapter whose getmType() is 1 gets a numbered chapter label from its sort and
                // name; any other type shows only its name.
                if (((LearnCourseCatagoryParent) item).getCatagoryItem().getmType() == 1) {
                    ((TextView) helper.getView(R.id.course_category_name)).setText(String.format("第%d章  %s",parent.getCatagoryItem().getSort(), parent.getCatagoryItem().getName()));
                } else {
                    hasIntro = true;
                    ((TextView) helper.getView(R.id.course_category_name)).setText(parent.getCatagoryItem().getName());
                }
                // The count of knowledge points shows only when it is non-zero.
                if (parent.getCatagoryItem().getTotalPoints() != 0) {
                    ((TextView) helper.getView(R.id.course_category_point)).setText(String.format("%d知识点", parent.getCatagoryItem().getTotalPoints()));
                    helper.getView(R.id.course_category_point).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.course_category_point).setVisibility(View.GONE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chapter whose getmType() is 0 leads to content and does not expand.
                        // Any other chapter toggles its lesson list.
                        if (parent.getCatagoryItem().getmType() == 0) {
                            TrackUtil.trackCustomEvent("study_knowledgelist_knowledge_click");
                            EventBus.getDefault().post(parent.getCatagoryItem());
                            // The post to the EventBus happens first, and the activity closes only
                            // after the delay.
                            ThreadHelper.postOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (LearnCourseCategoryAdapter.this.mContext instanceof LearnCourseCatagoryActivity){
                                        ((LearnCourseCatagoryActivity)LearnCourseCategoryAdapter.this.mContext).finish();
                                    }
                                }
                            }, 500);
                        } else {
                            // The position is read at click time, because expanding or collapsing
                            // rows above shifts this row's position after it was bound.
                            if (parent.isExpanded()) {
                                int pos = helper.getAdapterPosition();
                                collapse(pos, false, true);
                            } else {
                                int pos = helper.getAdapterPosition();
                                expandSingle(pos);
                            }

                        }
                    }
                });

                ((TextView) helper.getView(R.id.course_category_name)).setTextColor(Color.parseColor(
                        parent.getCatagoryItem().getCatalogId() == selectedCatalogId ? "#ff0093ff" : "#ff333333"));
                //设置当前选中
                if (shouldExpandSelected) {
                    // Lessons are the chapter's sub-items, and they are searched for the selected
                    // catalog id.
                    List<LearnCourseCatagoryChild> children = parent.getSubItems();
                    // A parent without children can only be the selection itself. Its name color
                    // is set above, as for every parent, and convert returns early.
                    if (children == null) {
                        return;
                    }
                    // Stops at the first matching lesson, so only one expand is posted per bind.
                    for (LearnCourseCatagoryChild child : children) {
                        if (child.getCatagoryItem().getCatalogId() == selectedCatalogId) {
                            final int position = helper.getAdapterPosition();
                            // The expand is posted and not run at once, so the adapter's data and
                            // notifications do not change while this row is still being bound.
                            ThreadHelper.postOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again inside the runnable: several binds may post
                                    // before the first one runs, and only the first should expand.
                                    if (shouldExpandSelected) {
                                        expandSingle(position);
                                        shouldExpandSelected = false;
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
                break;
            case 1:
                // A lesson label joins the chapter's sort, the lesson's sort and its name; for
                // example, chapter 2, lesson 3 gives "2-3" followed by the name.
                final LearnCourseCatagoryChild child = (LearnCourseCatagoryChild) item;
                // A child bound without setParent would fail on parentItem.getSort().
                final LearnCourseCatagoryItem parentItem = ((LearnCourseCatagoryChild) item).getParent();
                ((TextView) helper.getView(R.id.course_category_sub_name)).setText(
                        String.format("%d-%d、%s", parentItem.getSort(),
                                child.getCatagoryItem().getSort(), child.getCatagoryItem().getName()
                        ));
                if (child.getCatagoryItem().getCatalogId() == selectedCatalogId) {
                    ((TextView) helper.getView(R.id.course_category_sub_name)).setTextColor(Color.parseColor("#ff0093ff"));
                } else {
                    ((TextView) helper.getView(R.id.course_category_sub_name)).setTextColor(Color.parseColor("#ff333333"));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackUtil.trackCustomEvent("study_knowledgelist_knowledge_click");
                        // Lessons of a chapter whose getmType() is 0 open freely. In other
                        // chapters a logged-out user may open only lessons where both sorts are at
                        // most 1, such as 1-1; a lesson like 1-2 or 2-1 opens the login route and
                        // stops here.
                        if (parentItem.getmType() != 0 && !AccountUtils.getLoginStatus()) {
                            boolean flag = true;
                            if (parentItem.getSort() <= 1 && child.getCatagoryItem().getSort() <= 1) {
                                flag = false;
                            }
                            if (flag) {
                                TrackUtil.trackCustomEvent("study_knowledgelist_knowledge_click_login");
                                ARouter.getInstance()
                                        .build("/user/login")
                                        .navigation();
                                return;
                            }
                        }
                        // Hands the lesson to EventBus subscribers, then closes the host activity
                        // after the delay, as the chapter branch does.
                        EventBus.getDefault().post(child.getCatagoryItem());
                        ThreadHelper.postOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (LearnCourseCategoryAdapter.this.mContext instanceof LearnCourseCatagoryActivity){
                                    ((LearnCourseCatagoryActivity)LearnCourseCategoryAdapter.this.mContext).finish();
                                }
                            }
                        }, 500);
                    }
                });

                break;
        }
    }

    /**
     * 设置当前选中的目录
     */
    public void setSelectedAdapter(int catalogId) {
        // Only stores the id. Rows already bound keep their colors until they are bound again.
        selectedCatalogId = catalogId;
    }

    /**
     * Expands the chapter at this adapter position without animation.
     */
    public void expandSingle(int position) {
        expand(position, false, true);
    }

    public void collapseAll() {
        // Runs from the last position down to the first row after the headers, so collapsing a
        // later chapter never shifts the positions of earlier ones still to be visited.
        for (int i = getData().size() - 1; i >= getHeaderLayoutCount(); i--) {
            collapse(i, false);
        }
    }


}
