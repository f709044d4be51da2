/*
 * Binds quiz papers to numbered rows that show each paper's name, and reports row taps back
 * through VideoQuizzesOnclickListener with the row position. The list is kept by reference from
 * the constructor, and a null list yields no rows.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.QuizzesPaperEntity;

import java.util.List;

public class VideoQuizzesAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<QuizzesPaperEntity> entityList;
    private LayoutInflater inflater;
    private VideoQuizzesOnclickListener listener;

    public VideoQuizzesAdapter(Context context, List<QuizzesPaperEntity> entity, VideoQuizzesOnclickListener listener) {
        this.context = context;
        this.entityList = entity;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int _getItemCount() {
        return  entityList ==null  ? 0 : entityList.size();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuizzesViewHodle(inflater.inflate(R.layout.item_quizzes_list_adapter,parent,false));
    }

    /**
     * The position given here serves both as the entityList index and as the value reported on
     * tap.
     */
    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        if (holder instanceof QuizzesViewHodle) {
            ((QuizzesViewHodle) holder).bindData(realPosition);
        }
    }

    /**
     * VideoQuizzFragment implements this and looks the paper up again by the reported position.
     */
    public interface VideoQuizzesOnclickListener {
        void quizzesItemOnclick(int position);
    }

    public class QuizzesViewHodle extends  RecyclerView.ViewHolder {
        private TextView textView;
        private TextView  quizzesNum;
        private LinearLayout mainLayout;

        public QuizzesViewHodle(View itemView) {
            super(itemView);
            initView(itemView);
        }


        public void initView(View view) {
            textView = (TextView) view.findViewById(R.id.item_quizzes_list_content_title);
            quizzesNum  = (TextView) view.findViewById(R.id.item_quizzes_list_imageview);
            mainLayout = (LinearLayout) view.findViewById(R.id.item_quizzes_list_layout);
        }

        /**
         * Title and click listener are cleared first because holders are reused; a null entity or
         * empty name leaves the row blank and not clickable. The number shown is position + 1, so
         * the first row reads 1. A position past the list leaves the views as they were.
         */
        public void bindData(final int position) {
            if (position < entityList.size()) {
                quizzesNum.setText((position + 1) + "");
                QuizzesPaperEntity entity = entityList.get(position);
                textView.setText("");
                mainLayout.setOnClickListener(null);
                if (entity != null) {
                    if (!TextUtils.isEmpty(entity.getPaperName())) {
                        textView.setText(entity.getPaperName());
                        mainLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.quizzesItemOnclick(position);
                            }
                        });
                    }
                }
            }
        }
    }
}
