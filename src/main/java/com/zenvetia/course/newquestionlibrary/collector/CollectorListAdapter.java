/*
 * Feeds a RecyclerView with collected questions, one row for each entry in mQuestionList. The
 * fragment fills the list in two ways: bindData replaces it for the first page, and updateData
 * appends later pages. Both also mirror the list, and bindData the totals, into CourseUtils. The
 * FromAty variants do the same without touching CourseUtils, and bindListData copies a given list
 * in. Each row holder fills its views from the entry at its position and sends taps to one
 * OnCollectorItemClickListener.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.CollectorListEntity;
import com.zenvetia.course.exam.ExamUtils;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;
import com.zenvetia.course.util.CourseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollectorListAdapter extends BaseRecyclerAdapter<CollectorListAdapter.ListVH> {

    private CollectorListEntity mEntity;
    private List<CollectorListEntity.QuestionListEntity> mQuestionList = new ArrayList<>();
    private Context mContext;

    private OnCollectorItemClickListener mListener;

    /**
     * Returns the live field rather than a copy, so a caller that changes it changes the rows on
     * the next bind.
     */
    public List<CollectorListEntity.QuestionListEntity> getmQuestionList() {
        return mQuestionList;
    }

    public CollectorListAdapter(Context context) {
        mContext = context;
    }

    class ListVH extends RecyclerView.ViewHolder {

        @BindView(R.id.col_list_type)
        TextView type;
        @BindView(R.id.col_list_label1)
        TextView label1;
        @BindView(R.id.col_list_label2)
        TextView label2;
        @BindView(R.id.col_list_label3)
        TextView label3;
        @BindView(R.id.col_list_time)
        TextView time;
        @BindView(R.id.col_list_question_view)
        NewExamQuestionView questionView;

        /**
         * Adapter position last bound to this holder. The click listener reads it at click time,
         * so a recycled holder reports its current row.
         */
        private int position;

        public ListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * label1 shows the answer and wrong counts. label2 and label3 are visible only when their
         * flag is exactly 1 and hidden for any other value. The question body is loaded into
         * questionView with blanks made read-only and padding set to zero.
         */
        public void bindData(int position) {
            this.position = position;
            CollectorListEntity.QuestionListEntity e = mQuestionList.get(position);
            String questionType = e.getQuestionType();
            int wrongQuestionFlag = e.getWrongQuestionFlag();
            int favorQuestionFlag = e.getFavorQuestionFlag();
            String collectionTime = e.getCollectionTime();
            int wrongTimes = e.getWrongTimes();
            int answerTime = e.getAnswerTimes();
            String questionContent = e.getQuestionContent();
            e.getQuestionAnswer();
            // The time arrives as yyyy/MM/dd and is shown as yyyy.MM.dd. If parsing fails, the
            // exception is only printed and time keeps its old text, which on a recycled holder is
            // an earlier row's date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            label1.setText("本题作答" + answerTime + "次,做错" + wrongTimes + "次");
            label2.setVisibility(wrongQuestionFlag == 1 ? View.VISIBLE : View.GONE);
            label3.setVisibility(favorQuestionFlag == 1 ? View.VISIBLE : View.GONE);
            type.setText(ExamUtils.getQuestionType(questionType));
            questionView.loadData(questionContent);
            questionView.setBlankEditable(false);
            questionView.setInterceptToChildView(true);
            questionView.setQuestionViewPadding(0, 0, 0, 0);
            try {
                Date parseDate = sdf.parse(collectionTime);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
                String formatDate = sdf1.format(parseDate);
                time.setText(formatDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // Every view of the row gets the same listener, so a tap anywhere on the row reports
            // the question.
            registerListener(e, itemView,questionView,time,label1,label2,label3,type);
        }

        /**
         * The question id is captured from e at bind time, while position is read from the holder
         * when the tap happens. Taps do nothing while no listener is set.
         */
        void registerListener(final CollectorListEntity.QuestionListEntity e, View... views) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position,e.getQuestionId());
                    }
                }
            };
            for (View view : views) {
                view.setOnClickListener(listener);
            }
        }

    }

    @Override
    public ListVH _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListVH(LayoutInflater.from(mContext).inflate(R.layout.col_list_item, parent, false));
    }

    @Override
    public void _onBindViewHolder(ListVH holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int _getItemCount() {
        // Covers a null list stored by bindData or bindDataFromAty from getQuestionList.
        return mQuestionList == null ? 0 : mQuestionList.size();
    }

    /**
     * Replaces the rows with the entity's list for a first page. It also stores that list and the
     * four totals in CourseUtils, which the fragment reads back later. A null entity is ignored.
     */
    public void bindData(CollectorListEntity listEntity) {
        if (listEntity != null) {
            mEntity = listEntity;
            mQuestionList = mEntity.getQuestionList();
            CourseUtils.setCollectorListFromCollect(mQuestionList);
            CourseUtils.setCollectorNum(listEntity.getTotal(),listEntity.getTotalSubQuestionNum(),
                    listEntity.getFavorQuestionCount(),listEntity.getWrongQuestionCount());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page to the current rows and refreshes the CourseUtils copy; the stored
     * totals stay as they were.
     */
    public void updateData(CollectorListEntity listEntity) {
        if (listEntity != null) {
            mEntity = listEntity;
            List<CollectorListEntity.QuestionListEntity> questionList = mEntity.getQuestionList();
            mQuestionList.addAll(questionList);
            //更新newQuestionList
            CourseUtils.setCollectorListFromCollect(mQuestionList);
            notifyDataSetChanged();
        }
    }

    /**
     * Same as bindData, and below the same as updateData, but nothing is written to CourseUtils.
     */
    public void bindDataFromAty(CollectorListEntity listEntity) {
        if (listEntity != null) {
            mEntity = listEntity;
            mQuestionList = mEntity.getQuestionList();
            notifyDataSetChanged();
        }
    }

    public void updateDataFromAty(CollectorListEntity listEntity) {
        if (listEntity != null) {
            mEntity = listEntity;
            List<CollectorListEntity.QuestionListEntity> questionList = mEntity.getQuestionList();
            mQuestionList.addAll(questionList);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the entries into the existing list instead of adopting the given list, so later
     * appends leave the caller's list unchanged.
     */
    public void bindListData(List<CollectorListEntity.QuestionListEntity> list) {
        mQuestionList.clear();
        mQuestionList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        mQuestionList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCollectorItemClickListener listener) {
        mListener = listener;
    }

    interface OnCollectorItemClickListener {
        void onItemClick(int position,int questionId);
    }

}
