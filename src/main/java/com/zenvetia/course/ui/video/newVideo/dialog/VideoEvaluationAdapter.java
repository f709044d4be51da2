/*
 * Lists feedback label texts as checkboxes and tracks which label entities are ticked. The options
 * array gives each row's text. The entity at the same index in entityList is added to or removed
 * from selectEntityList as the box toggles, and each tick also passes that entity to the listener.
 * setData swaps in new texts and empties the selection. Rebinding a row always starts it
 * unchecked, so tick state is not restored from selectEntityList after scrolling.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.FeedBackLabelsEntity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    新直播间默认评价选项adapter
 */

public class VideoEvaluationAdapter extends BaseRecyclerAdapter<VideoEvaluationAdapter.ViewHolder> {
    private Context context;
    private VideoFeedbackItemListener listener;
    /**
     * Row i shows options[i] and pairs with entityList.get(i), so entityList needs at least as
     * many items as options.
     */
    private String[] options;
    private List<FeedBackLabelsEntity> entityList;//反馈标签集合
    private List<FeedBackLabelsEntity> selectEntityList = new ArrayList<>();//选择的反馈条目
    private LayoutInflater inflater;

    public VideoEvaluationAdapter(Context context, String[] options
            , VideoFeedbackItemListener listener, List<FeedBackLabelsEntity> entityList) {
        this.context = context;
        this.listener = listener;
        this.options = options;
        this.entityList = entityList;
        inflater = LayoutInflater.from(context);
    }

    public void setData(String[] options) {
        // The selection is emptied because notifyDataSetChanged rebinds every row unchecked.
        selectEntityList.clear();
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public int _getItemCount() {
        // A null options array gives zero rows instead of throwing.
        return options == null ? 0 : options.length;
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_evaluation_options_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void _onBindViewHolder(ViewHolder holder, int realPosition) {
        String option = options[realPosition];
        holder.bindData(option, realPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_item)
        CheckBox cbOption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(String option, int position) {
            cbOption.setText(option);
            // This runs before the new listener is attached. On a recycled holder whose box was
            // ticked, it fires the old listener with the old position, which removes that row's
            // entity from selectEntityList.
            cbOption.setChecked(false);
            cbOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (position >= 0) {
                        if (isChecked) {
                            // List.add allows duplicates, and remove takes out only the first
                            // entry equal to the entity.
                            selectEntityList.add(entityList.get(position));
                            cbOption.setTextColor(ContextCompat.getColor(context, R.color.color_red_ce0000));
                        } else {
                            selectEntityList.remove(entityList.get(position));
                            cbOption.setTextColor(ContextCompat.getColor(context, R.color.color_gray_666666));
                        }
                        // Only ticks are reported to the listener; unticking updates just the list
                        // and the text colour.
                        if (listener != null && isChecked) {
                            listener.onSelectPage(entityList.get(position));
                        }

                    }
                }
            });

        }
    }
}
