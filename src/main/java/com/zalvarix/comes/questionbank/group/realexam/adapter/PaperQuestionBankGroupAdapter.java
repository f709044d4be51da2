/*
 * Binds a list of paper models to rows showing each paper's name, its question total and a done
 * count. Subclasses supply the done count through setCacheNumber, which runs after the name and
 * total are set, so it may read the total view. setData replaces the rows and addData appends to
 * them, and each is followed by a full refresh. A row click passes that row's model to the
 * registered listener.
 */
package com.zalvarix.comes.questionbank.group.realexam.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionPaperListModel;

import java.util.ArrayList;
import java.util.List;

public abstract class PaperQuestionBankGroupAdapter extends RecyclerView.Adapter<PaperQuestionBankGroupViewHolder> {

    @NonNull
    @Override
    public PaperQuestionBankGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_bank_group_real_exam, parent, false);
        return new PaperQuestionBankGroupViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull PaperQuestionBankGroupViewHolder holder, int position) {
        // No null check on list is needed here: getItemCount returns 0 while list is null, so no
        // row is bound.
        final PaperQuestionPaperListModel model = list.get(position);
        if (null == model) return;

        if (!TextUtils.isEmpty(model.getPaperName())) {
            holder.tvName.setText(model.getPaperName());
        } else {
            holder.tvName.setText("");
        }
        // A null, zero or negative amount shows 0; for example an amount of 25 shows 25.
        if (model.getQuestionAmount() != null && model.getQuestionAmount() > 0)
            holder.tvTotalNumber.setText(String.format("%d", model.getQuestionAmount()));
        else holder.tvTotalNumber.setText("0");
        // Must stay after the total is set, since subclasses may copy the total text into the done
        // count.
        setCacheNumber(holder, position);

        // The listener is read at click time, so it can be set after rows are bound; while it is
        // null, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (null != itemListener) itemListener.onItemClickListener(model);
        });
    }

    abstract public void setCacheNumber(@NonNull PaperQuestionBankGroupViewHolder holder, int position);

    @Override
    public int getItemCount() {
        if (null == list || list.size() <= 0) return 0;
        return list.size();
    }

    protected List<PaperQuestionPaperListModel> list;

    public void setData(List<PaperQuestionPaperListModel> data) {
        // The list is created on first use; a null or empty argument leaves it empty.
        if (list == null) list = new ArrayList<>();
        list.clear();
        if (null != data && data.size() > 0) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<PaperQuestionPaperListModel> data) {
        if (list == null) list = new ArrayList<>();
        if (null != data && data.size() > 0) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    private OnItemClickListener itemListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClickListener(PaperQuestionPaperListModel data);
    }


}
