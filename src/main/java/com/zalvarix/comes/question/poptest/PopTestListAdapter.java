/*
 * Shows pop test papers as rows of a RecyclerView and reports taps to one HWListItemClickListener.
 * The same class serves two lists. Normal mode shows a status label whose text and colour depend
 * on whether the paper is complete, and pull mode hides the label and colours the title instead.
 * setHomeworks copies the caller's list into the adapter's own list and redraws every row.
 */
package com.zalvarix.comes.question.poptest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.PopTestModel;

import java.util.ArrayList;
import java.util.List;

public class PopTestListAdapter extends RecyclerView.Adapter<PopTestListViewHolder> {

    public interface HWListItemClickListener {
        void onHomeWorkListItemClickListener(PopTestModel model, boolean isPull);
    }

    private List<PopTestModel> homeworks;
    private HWListItemClickListener listener;
    /**
     * Fixed by the constructor, and passed back with each click so the listener knows which list
     * was tapped.
     */
    private boolean isPull;

    PopTestListAdapter(boolean isPull) {
        this.isPull = isPull;
    }


    public void setOnItemClickListener(HWListItemClickListener l) {
        listener = l;
    }

    @NonNull
    @Override
    public PopTestListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poptest_list, parent, false);
        return new PopTestListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PopTestListViewHolder holder, int position) {
        // homeworks stays null until the first setHomeworks, but getItemCount returns 0 until
        // then, so this line is not reached before it.
        PopTestModel model = homeworks.get(position);
        holder.tvHomeworkTitle.setText(model.getPaperName());
        if (isPull) {
            holder.tvHomeworkStatus.setVisibility(View.GONE);
            if ("COMPLETE".equals(model.getQuizzesPaperStatusCode())) {
                // These are opaque ARGB colours: grey 0xFF999999 for completed papers and
                // 0xFF0093FF otherwise.
                holder.tvHomeworkTitle.setTextColor(0xFF999999);
            } else {
                holder.tvHomeworkTitle.setTextColor(0xFF0093FF);
            }
        } else {
            holder.tvHomeworkStatus.setVisibility(View.VISIBLE);
            if ("COMPLETE".equals(model.getQuizzesPaperStatusCode())) {
                holder.tvHomeworkStatus.setText("查看成绩");
                holder.tvHomeworkStatus.setTextColor(0xFF999999);
            } else {
                holder.tvHomeworkStatus.setText("开始答题");
                holder.tvHomeworkStatus.setTextColor(0xFF0093FF);
            }
        }

        // The listener is read at click time, so one set after binding still gets the tap, along
        // with this row's captured model.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHomeWorkListItemClickListener(model, isPull);
            }
        });

    }


    @Override
    public int getItemCount() {
        if (homeworks != null && homeworks.size() > 0) {
            return homeworks.size();
        }
        return 0;
    }

    void setHomeworks(List<PopTestModel> l) {
        // Refills the adapter's own list instead of keeping the caller's, so later changes to the
        // argument do not reach the adapter; a null or empty argument just empties it.
        if (homeworks == null) {
            homeworks = new ArrayList<>();
        }
        homeworks.clear();
        if (l != null && l.size() > 0) {
            homeworks.addAll(l);
        }
        notifyDataSetChanged();
    }

}
