/*
 * Fills an answer-card grid with one numbered cell per question, styled by whether that question
 * is unanswered, right, wrong or partly wrong, and reports taps by question id.
 * BaseRecyclerAdapter drives the underscore-prefixed hooks, and each bind goes through the inner
 * holder, which reads the entry at that position from the adapter's list. When attached to a
 * GridLayoutManager the adapter installs a span lookup so one view type fills a whole row.
 * updateAdapter swaps the list and redraws every cell.
 */
package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;

import java.util.List;

public class NewExamAnswerCardAdapter extends BaseRecyclerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<NewExamAnswerCardEntity> list;
    public NewExamAnswerClickTopicListener listener;
    /**
     * When true, unanswered cells get the cannot-answer drawable and a different text colour
     * instead of the plain unanswered style; other codes are unaffected.
     */
    public boolean isErQuestion;

    public NewExamAnswerCardAdapter(Context context ,List<NewExamAnswerCardEntity>  list, NewExamAnswerClickTopicListener listener, boolean isChecktpe) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
        this.isErQuestion = isChecktpe;
    }
    @Override
    public int _getItemCount() {
        // A null list counts as empty, so updateAdapter may be given null.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewExamAnswerCardViewHolder(layoutInflater.inflate(R.layout.item_new_exam_answer_card_adapter, parent, false));
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        // Only holders of this adapter's own type are bound; holders of any other type are left
        // untouched.
        if (holder instanceof NewExamAnswerCardViewHolder) {
            NewExamAnswerCardViewHolder answerCardViewHolder = (NewExamAnswerCardViewHolder) holder;
            answerCardViewHolder.bindData(context, realPosition);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // This runs when the adapter is set on the RecyclerView, so the GridLayoutManager must
            // already be installed or no span lookup is set.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Every item whose view type is not 2147483632 takes one column, so with the
                // dialog's five spans each row holds five cells.
                @Override
                public int getSpanSize(int position) {
                    // 尾部条目占满整行
                    return (getItemViewType(position) == 2147483632) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list appear on the
     * next bind.
     */
    public void updateAdapter(List<NewExamAnswerCardEntity> homeworkAnswerInfoList) {
        this.list = homeworkAnswerInfoList;
        notifyDataSetChanged();
    }

    class NewExamAnswerCardViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAnswerCard;
        private RelativeLayout rlAnswerLayoutl;

        public NewExamAnswerCardViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvAnswerCard = (TextView) itemView.findViewById(R.id.item_new_answer);
            rlAnswerLayoutl = (RelativeLayout) itemView.findViewById(R.id.item_new_answer_layout);
        }

        /**
         * position is final so the click listener can read the entry at that index when tapped,
         * from whatever list the adapter holds at that moment.
         */
        public void bindData(Context context, final int position) {
            // Blanks the cell for out-of-range positions and null entries, which the JSON parser
            // produces for array items that are not objects.
            if (list == null || list.size() <= position || list.get(position) == null) {
                tvAnswerCard.setText("");
                rlAnswerLayoutl.setBackgroundResource(0);
                rlAnswerLayoutl.setOnClickListener(null);
                return;
            }
            // setQuestionType styles the layout background and text colour itself and returns 0,
            // so this call clears the text view's own background.
            tvAnswerCard.setBackgroundResource(setQuestionType(context , list.get(position).getCorrect()));
            // Concatenating with an empty string turns the int into text; a sequence missing from
            // the JSON shows as 0.
            tvAnswerCard.setText("" + list.get(position).getSequence());
            rlAnswerLayoutl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reports the entry's question id; the dialog then passes this number
                    // on as its position argument.
                    if(listener != null)
                    listener.clickTopicItem(list.get(position).getQuestionId());
                }
            });
        }

        /**
         * Maps correct codes 0 to 3 to cell styles; any other value, negative ones included, gets
         * the same look as code 2, the error drawable with white text.
         */
        public int setQuestionType(Context context, int correstType) {
                switch (correstType) {
                //显示未做
                case 0:
                    // Code 0 alone depends on isErQuestion; the local id only carries the chosen
                    // drawable into setBackgroundResource.
                    int resouceNoAnswerId = 0;
                    if(isErQuestion){
                        resouceNoAnswerId = R.drawable.new_exam_cant_answer;
                        rlAnswerLayoutl.setBackgroundResource(resouceNoAnswerId);
                        tvAnswerCard.setTextColor(context.getResources().getColor(R.color.color_ff908f));
                    }else {
                        resouceNoAnswerId = R.drawable.new_exam_unanswer;
                        rlAnswerLayoutl.setBackgroundResource(resouceNoAnswerId);
                        tvAnswerCard.setTextColor(context.getResources().getColor(R.color.color_888888));
                    }
                    break;
                //显示正确
                case 1:
                    int resourceRightId = R.drawable.new_exam_answer_right;
                    rlAnswerLayoutl.setBackgroundResource(resourceRightId);
                    tvAnswerCard.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                //显示错误
                case 2:
                    int resourceErrorId = R.drawable.new_exam_answer_error;
                    rlAnswerLayoutl.setBackgroundResource(resourceErrorId);
                    tvAnswerCard.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                //完整性错
                case 3:
                    int resourceRightOrErrorId = R.drawable.new_exam_answer_right_or_error;
                    rlAnswerLayoutl.setBackgroundResource(resourceRightOrErrorId);
                    tvAnswerCard.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                //默认
                default:
                    int resourceDefaultId = R.drawable.new_exam_answer_error;
                    rlAnswerLayoutl.setBackgroundResource(resourceDefaultId);
                    tvAnswerCard.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }
            // The result is always 0 whatever the code, because styling has already been applied
            // to the views above.
            return 0;
        }
    }

}
