/*
 * Shows quiz papers in one of two styles chosen at construction. The pull-down style hides the
 * status text and colours the title grey when finished and blue otherwise. The main style shows a
 * status that reads view results or start answering, in the same colours. Each row reports its
 * paper and the style flag to the listener. setHomeworks copies the given list into the adapter's
 * own list and redraws every row.
 */
package com.zalvarix.comes.live.homework;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是直播随堂考界面的随堂考列表
 */
public class HomeWorkListAdapter extends RecyclerView.Adapter<HomeWorkListViewHolder> {
    private List<HomeWorkModle> homeworks;
    private HWListItemClickListener listener;
    /**
     * Fixed by the constructor. It picks the row style and is passed back on every click.
     */
    private boolean isPull = false;

    public HomeWorkListAdapter(boolean isPull) {
        this.isPull = isPull;
    }

    public void setOnItemClickListener(HWListItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomeWorkListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_list, parent, false);

        return new HomeWorkListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeWorkListViewHolder holder, int position) {

        HomeWorkModle modle = homeworks.get(position);
        holder.tvHomeworkTitle.setText(modle.getPaperName());
        //如果是下拉的列表 则不显示右侧的学习状态
        if (isPull) {
            holder.tvHomeworkStatus.setVisibility(View.GONE);
            //根据完成状况选择颜色 如果完成
            if (modle.quizzesPaperStatusCode == null ? "COMPLETE" == null : modle.quizzesPaperStatusCode.equals("COMPLETE")) {
                holder.tvHomeworkTitle.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.tvHomeworkTitle.setTextColor(Color.parseColor("#0093ff"));
            }
        } else {
            holder.tvHomeworkStatus.setVisibility(View.VISIBLE);
            if (modle.quizzesPaperStatusCode == null ? "COMPLETE" == null : modle.quizzesPaperStatusCode.equals("COMPLETE")) {
                holder.tvHomeworkStatus.setText("查看成绩");
                holder.tvHomeworkStatus.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.tvHomeworkStatus.setText("开始答题");
                holder.tvHomeworkStatus.setTextColor(Color.parseColor("#0093ff"));
            }
        }

        // The listener is read at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHomeWorkListItemClickListener(modle, isPull);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports 0 before setHomeworks has ever run, while the list is still null.
        if (homeworks == null || homeworks.size() <= 0)
            return 0;
        return homeworks.size();
    }

    public void setHomeworks(List<HomeWorkModle> list) {
        // The backing list is created on first use and then reused, so later calls replace its
        // contents rather than the list itself.
        if (homeworks == null)
            homeworks = new ArrayList<>();
        homeworks.clear();
        // Null or empty input leaves the list cleared, and the redraw then shows no rows.
        if (list != null && list.size() > 0) {
            homeworks.addAll(list);

        }
        notifyDataSetChanged();
    }

    public interface HWListItemClickListener {
        void onHomeWorkListItemClickListener(HomeWorkModle homeWorkModle, boolean isPull);
    }
}
