/*
 * Feeds a two-level expandable list of knowledge-tree nodes: groups are the entities of the
 * supplied list, and each group's children come from its getChildList. getGroupView and
 * getChildView reuse recycled rows through a holder stored as the view's tag and set the per-row
 * decorations. They then delegate text and counts to updateGroupView and updateChildView. Both
 * update methods ask the activity's judgeIsError on every bind, so the same data shows either a
 * wrong-count text or completed/total progress with an optional clear button. That button hands
 * the row's entity to the listener set through setOnClearListener.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;
import com.zenvetia.core.greendao.entity.TreeQuestionCountEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.util.CourseUtils;

import java.util.List;

public class KnowledgeTreeSectionAdapter extends BaseExpandableListAdapter{

    /**
     * Used for inflation, and queried on every bind through judgeIsError to choose between error
     * mode and progress mode.
     */
    private KnowledgeTreeSectionActivity act;
    private LayoutInflater mInflater;
    /**
     * Held as given rather than copied, so the adapter reads whatever the caller's list contains
     * at bind time.
     */
    private List<KnowledgeTreeEntity> mGroupDatas;

    public KnowledgeTreeSectionAdapter(KnowledgeTreeSectionActivity act, List<KnowledgeTreeEntity> listEntity) {
        super();
        this.act = act;
        this.mGroupDatas = listEntity;
        mInflater = LayoutInflater.from(act);
    }

    @Override
    public int getGroupCount() {
        return mGroupDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having zero children, so it expands to
        // nothing.
        List<KnowledgeTreeEntity> cDatas = getChildEntityList(groupPosition);
        return cDatas == null ? 0 : cDatas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<KnowledgeTreeEntity> cDatas = getChildEntityList(groupPosition);
        // Returns null for a group without a child list instead of throwing.
        return cDatas == null ? null : cDatas.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves. A child id is therefore unique only within its group:
        // child 0 of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. The holder is stored as the
        // tag, so a recycled row skips the view lookups.
        if(null == convertView){
            convertView = mInflater.inflate(R.layout.knowledge_tree_explistview_groupitem, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The indicator image follows the expansion state. It is set before updateGroupView, which
        // may still hide the indicator for a last-level node.
        if(isExpanded){
            holder.iv_indicator.setBackgroundResource(R.drawable.explistview_indicator_up);
        }else{
            holder.iv_indicator.setBackgroundResource(R.drawable.explistview_indicator_down);
        }
        updateGroupView(holder, groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if(null == convertView){
            convertView = mInflater.inflate(R.layout.knowledge_tree_explistview_childitem, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The upper connector is hidden on the first child and the lower one on the last, so a
        // one-child group shows neither. With three children, child 1 shows both.
        if (childPosition == 0){
            holder.redLine.setVisibility(View.INVISIBLE);
        }else{
            holder.redLine.setVisibility(View.VISIBLE);
        }
        if (isLastChild){
            holder.downRedLine.setVisibility(View.INVISIBLE);
        }else{
            holder.downRedLine.setVisibility(View.VISIBLE);
        }
        updateChildView(holder, groupPosition, childPosition);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void updateGroupView(GroupViewHolder holder, int groupPosition) {
        final KnowledgeTreeEntity entity  = mGroupDatas.get(groupPosition);
        // A node without a count entity keeps both counts at 0, which shows 0/0 and no clear
        // button.
        int completeCount = 0;
        int totalCount = 0;
        TreeQuestionCountEntity countEntity = entity.getCountEntity();
        if (countEntity != null) {
            completeCount = countEntity.getCompleteNum();
            totalCount = countEntity.getTotalNum();
        }
        // In error mode, the wrong-count text is built by CourseUtils.getWrongText from
        // totalCount, and the progress text is hidden.
        if (act.judgeIsError()) {
            holder.tv_wrong_count.setVisibility(View.VISIBLE);
            holder.tv_progress.setVisibility(View.GONE);
            holder.tv_wrong_count.setText(CourseUtils.getWrongText(totalCount));
        } else {
            // a last-level node shows its own progress instead of an expand indicator
            if (entity.getIsLastNode() == 1){
                holder.iv_indicator.setVisibility(View.GONE);
                holder.tv_progress.setVisibility(View.VISIBLE);
                holder.tv_progress.setText(completeCount + "/" + totalCount);
                // The clear button appears only for partial progress: 3/10 shows it, while 0/10
                // and 10/10 hide it. The click listener is reassigned on each bind, so a recycled
                // button clears the entity of its current row.
                if (completeCount > 0 && completeCount < totalCount) {
                    holder.ibClear.setVisibility(View.VISIBLE);
                    holder.ibClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClearSectionListener != null) {
                                onClearSectionListener.onClear(entity);
                            }
                        }
                    });
                } else {
                    holder.ibClear.setVisibility(View.GONE);
                }
            }else{
                holder.iv_indicator.setVisibility(View.VISIBLE);
                holder.tv_progress.setVisibility(View.GONE);
                holder.ibClear.setVisibility(View.GONE);
            }
        }
        // The title is set in both modes, after the mode-specific views.
        holder.tv_title.setText(entity.getNodeName());
    }

    /**
     * Unlike getChild, this indexes the child list without a null check. It relies on
     * getChildrenCount having reported children for this group before any child row is bound.
     */
    private void updateChildView(ChildViewHolder holder, int groupPosition,final int childPosition) {
        List<KnowledgeTreeEntity> cDatas = getChildEntityList(groupPosition);
        final KnowledgeTreeEntity entity = cDatas.get(childPosition);
        holder.tv_title.setText(entity.getNodeName()); //小节名
        TreeQuestionCountEntity countEntity = entity.getCountEntity();
        Log.i("updateChildView","updateChildView: countEntity = "+countEntity);
        int completeCount = 0;
        int totalCount = 0;
        if (countEntity != null) {
            completeCount = countEntity.getCompleteNum();
            totalCount = countEntity.getTotalNum();
        }
        // The error-mode decision is repeated per row, so toggling the activity's mode takes
        // effect on the next redraw of each row.
        if (act.judgeIsError()) {
            holder.tv_wrong_count.setVisibility(View.VISIBLE);
            holder.tv_progress.setVisibility(View.GONE);
            holder.tv_wrong_count.setText(CourseUtils.getWrongText(totalCount));
        } else {
            //做题数量
            holder.tv_wrong_count.setVisibility(View.GONE);
            holder.tv_progress.setVisibility(View.VISIBLE);
            holder.tv_progress.setText(completeCount + "/" + totalCount);
            // Same partial-progress rule as for groups: the child's own entity is passed to the
            // listener when its button is clicked.
            if (completeCount > 0 && completeCount < totalCount) {
                holder.ibChildClear.setVisibility(View.VISIBLE);
                holder.ibChildClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClearSectionListener != null) {
                            onClearSectionListener.onClear(entity);
                        }
                    }
                });
            } else {
                holder.ibChildClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public, so callers can reach the same child list the adapter displays. A null result is
     * treated as empty by getChildrenCount and getChild.
     */
    public List<KnowledgeTreeEntity> getChildEntityList(int groupPosition){
        KnowledgeTreeEntity groupEntity = mGroupDatas.get(groupPosition);
        return groupEntity.getChildList();
    }

    /**
     * Views of one group row, filled by ButterKnife.bind from the row view in the constructor.
     */
    static class GroupViewHolder {
        @BindView(R.id.knowledge_tree_explistview_tv_title) TextView tv_title;
        @BindView(R.id.knowledge_tree_explistview_iv_indicator) ImageView iv_indicator;
        @BindView(R.id.knowledge_tree_explistview_tv_count) TextView tv_progress;
        @BindView(R.id.knowledge_tree_explistview_tv_wrong_count) TextView tv_wrong_count;
        @BindView(R.id.knowledge_tree_explistview_ib_clear) ImageButton ibClear;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Views of one child row. redLine and downRedLine are the connector segments toggled in
     * getChildView.
     */
    static class ChildViewHolder {
        @BindView(R.id.knowledge_tree_explistview_childitem_tv_title) TextView tv_title;
        @BindView(R.id.knowledge_tree_explistview_childitem_tv_wrong_count) TextView tv_wrong_count;
        @BindView(R.id.knowledge_tree_explistview_childitem_tv_progress) TextView tv_progress;
        @BindView(R.id.knowledge_tree_explistview_childitem_red_first) View redLine;
        @BindView(R.id.knowledge_tree_explistview_childitem_red_last) View downRedLine;
        @BindView(R.id.knowledge_tree_explistview_childitem_middle_icon) ImageView indicator;
        @BindView(R.id.knowledge_tree_explistview_childitem_ib_clear) ImageButton ibChildClear;
        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional listener. Both clear buttons check it for null at click time, so it can be set
     * after rows have been bound.
     */
    private OnClearUserPaper onClearSectionListener;

    public void setOnClearListener(OnClearUserPaper onClearSectionListener) {
        this.onClearSectionListener = onClearSectionListener;
    }

}
