/*
 * Shows knowledge-tree nodes as list rows. Rows are recycled through a ViewHolder kept in each
 * view's tag. Each row shows its 1-based index and node name, plus either a wrong-question count
 * or question progress, depending on the activity's judgeIsError. A leaf node shows
 * completed/total. It also shows a clear button while the node is only partly done, and a click
 * passes that node's entity to the listener given to setOnClearListener. updateAdapter swaps in a
 * new list and redraws.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class ExerciseKnowledgeTreeAdapter extends BaseAdapter {

    private ExerciseKnowledgeTreeActivity act;
    private LayoutInflater inflater;
    private List<KnowledgeTreeEntity> datas;
    private OnClearUserPaper onClearUserPaper;

    public ExerciseKnowledgeTreeAdapter(ExerciseKnowledgeTreeActivity act, List<KnowledgeTreeEntity> datas) {
        this.act = act;
        this.datas = datas;
        this.inflater = LayoutInflater.from(act);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not asked to read from it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow a node across updateAdapter calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated only when there is no recycled view. A recycled view carries the
        // ViewHolder stored in its tag at first inflation.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.knowkedge_tree_item,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }

        // Position 0 is shown as "1".
        vh.tvNumber.setText(String.valueOf(position + 1));

        final KnowledgeTreeEntity entity = datas.get(position);
        // Both counts stay 0 when the node has no count entity, so such a leaf shows "0/0" and no
        // clear button.
        int completeNum = 0;
        int totalNum = 0;


        TreeQuestionCountEntity countEntity = entity.getCountEntity();
        if(countEntity != null){
            completeNum = countEntity.getCompleteNum();
            totalNum = countEntity.getTotalNum();
        }

        //错题
        if(act.judgeIsError()){
            vh.tvWrongCount.setVisibility(View.VISIBLE);
            vh.tvProgress.setVisibility(View.GONE);
            vh.tvWrongCount.setText(CourseUtils.getWrongText(totalNum));
        }else{
            vh.tvWrongCount.setVisibility(View.GONE);
            vh.tvProgress.setVisibility(View.VISIBLE);
            // This total-only text stays for non-leaf nodes. Leaf nodes overwrite it just below.
            vh.tvProgress.setText("共" + totalNum + "题");
            //是否是最后一级节点
            if(entity.getIsLastNode() == 1){
                // A leaf with 3 of 10 done shows "3/10" and hides the arrow.
                vh.tvProgress.setText(completeNum + "/" + totalNum);
                vh.ivArrow.setVisibility(View.GONE);

                //已做部分题目时显示清零按钮
                if(completeNum > 0 && completeNum < totalNum){
                    vh.ibClear.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind so the recycled button holds this
                    // row's entity. Clicks do nothing until a listener is set.
                    vh.ibClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onClearUserPaper != null){
                                onClearUserPaper.onClear(entity);
                            }
                        }
                    });
                }else{
                    vh.ibClear.setVisibility(View.GONE);
                }
            }else{
                vh.ivArrow.setVisibility(View.VISIBLE);
                vh.ibClear.setVisibility(View.GONE);
            }
        }
        vh.tvContent.setText(entity.getNodeName());
        return convertView;
    }

    /**
     * Keeps the passed list itself as the new data and asks the list view to redraw.
     */
    public void updateAdapter(List<KnowledgeTreeEntity> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled through ButterKnife.bind when a row is first inflated.
     */
    class ViewHolder{

        @BindView(R.id.knowledge_tree_tv_num)
        TextView tvNumber;
        @BindView(R.id.tv_knowledge_tree_content)
        TextView tvContent;
        @BindView(R.id.tv_knowledge_chapter_tree_count)
        TextView tvProgress;
        @BindView(R.id.tv_knowledge_wrong_tree_count)
        TextView tvWrongCount;
        @BindView(R.id.knowledge_tree_iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.knowledge_tree_clear_user_paper)
        ImageButton ibClear;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }

    public void setOnClearListener(OnClearUserPaper onClearUserPaper){
        this.onClearUserPaper = onClearUserPaper;
    }
}
