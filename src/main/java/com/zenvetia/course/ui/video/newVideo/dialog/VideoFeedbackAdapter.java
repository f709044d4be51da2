/*
 * Lists option texts as checkboxes and keeps each row's ticked state in a boolean array indexed
 * like options, so the state survives row recycling. bindData restores the saved state and colour
 * before attaching a fresh listener. Each toggle updates the array entry and the text colour, then
 * passes the whole array to the listener. The array's size is fixed at construction, and there is
 * no setter, so options cannot change afterwards.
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

import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.course.R;

public class VideoFeedbackAdapter extends BaseRecyclerAdapter<VideoFeedbackAdapter.ViewHolder> {
    private Context context;
    private VideoFeedbackItemListener listener;
    private String[] options;
    private boolean[] checkboxStatus;
    private LayoutInflater inflater;

    public VideoFeedbackAdapter(Context context, String[] options, VideoFeedbackItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.options = options;
        // options must be non-null, since its length is read here. Every entry starts false
        // (unticked).
        checkboxStatus = new boolean[options.length];
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int _getItemCount() {
        return options.length;
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_feedback_options_item, parent, false);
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
            // The listener is removed first so that restoring the saved state does not fire the
            // previous row's callback and overwrite its array entry.
            cbOption.setOnCheckedChangeListener(null);
            cbOption.setChecked(checkboxStatus[position]);
            // Ticked rows show in red (color_red_ce0000), unticked rows in gray
            // (color_gray_666666).
            cbOption.setTextColor(ContextCompat.getColor(context, checkboxStatus[position] ? R.color.color_red_ce0000 : R.color.color_gray_666666));
            cbOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checks that position lies within 0 to checkboxStatus.length - 1 before
                    // writing to the array.
                    if (position >= 0 && position <= checkboxStatus.length - 1) {
                        checkboxStatus[position] = isChecked;
                        if (isChecked) {
                            cbOption.setTextColor(ContextCompat.getColor(context, R.color.color_red_ce0000));
                        } else {
                            cbOption.setTextColor(ContextCompat.getColor(context, R.color.color_gray_666666));
                        }

                        if (listener != null) {
                            // The listener gets the adapter's own array, not a copy, so it also
                            // sees later changes to it.
                            listener.onChangeState(checkboxStatus);
                        }
                    }
                }
            });
        }
    }
}
