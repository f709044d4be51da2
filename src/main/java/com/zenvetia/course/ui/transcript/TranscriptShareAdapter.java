/*
 * Feeds a RecyclerView from a list of current-score entries: each row is inflated through its
 * generated data binding, and binding a row copies one entry's exam name and score into its two
 * text views. updateScoreList swaps in a new list and redraws every row, so the adapter always
 * reads from the list it was given last.
 */
package com.zenvetia.course.ui.transcript;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.course.databinding.TscriptLayoutChildViewBinding;
import com.zenvetia.course.entity.TscriptScoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The current scores on the share page, one row per exam: its name and its score.
 */
public class TranscriptShareAdapter extends RecyclerView.Adapter<TranscriptShareAdapter.ScoreHolder> {

    private final LayoutInflater inflater;
    /**
     * Never null, because both the constructor and updateScoreList replace a null argument with an
     * empty list, so getItemCount gives 0 instead of failing.
     */
    private List<TscriptScoreEntity.CurrentScoreListEntity> scoreList;

    public TranscriptShareAdapter(Context context, List<TscriptScoreEntity.CurrentScoreListEntity> scoreList) {
        this.inflater = LayoutInflater.from(context);
        this.scoreList = scoreList == null ? new ArrayList<TscriptScoreEntity.CurrentScoreListEntity>() : scoreList;
    }

    public void updateScoreList(List<TscriptScoreEntity.CurrentScoreListEntity> scoreList) {
        this.scoreList = scoreList == null ? new ArrayList<TscriptScoreEntity.CurrentScoreListEntity>() : scoreList;
        // The whole list is replaced, so every row is rebound; the given list is kept by
        // reference, not copied.
        notifyDataSetChanged();
    }

    @Override
    public ScoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreHolder(TscriptLayoutChildViewBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreHolder holder, int position) {
        TscriptScoreEntity.CurrentScoreListEntity score = scoreList.get(position);
        holder.binding.tscriptFgtName.setText(score.getExamName());
        holder.binding.tscriptFgtScore.setText(score.getScore());
    }

    @Override
    public int getItemCount() {
        return scoreList.size();
    }

    static class ScoreHolder extends RecyclerView.ViewHolder {
        final TscriptLayoutChildViewBinding binding;

        ScoreHolder(TscriptLayoutChildViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
