/*
 * Collects questions pushed one at a time through HtSdk's question listener and lists them in a
 * RecyclerView. The fragment registers itself in onCreateView and unregisters only in onDestroy.
 * As a result, questions that arrive while its view is gone are still kept in list and appear when
 * the view is rebuilt. Nothing is fetched up front: the list holds only questions received since
 * this fragment was created.
 */
package com.zalvarix.comes.live.fragment.funtalk.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.HtDispatchQuestionListener;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalvarix.comes.R;
import com.zalvarix.comes.live.PlayBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Q&A tab of the HT replay: the questions of the lesson, as the SDK hands them over while the
 * replay plays.
 */
public class PlaybackHTQuestionFragment extends Fragment implements HtDispatchQuestionListener {

    private RecyclerView rv;
    private TextView tvEmpty;
    /**
     * Outlives the view; show replaces its contents wholesale.
     */
    private final List<QuestionEntity> list = new ArrayList<>();

    public static PlaybackHTQuestionFragment create() {
        PlaybackHTQuestionFragment fragment = new PlaybackHTQuestionFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_ht_list, container, false);
        rv = view.findViewById(R.id.rv);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无问答");
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setAdapter(new Adapter());
        HtSdk.getInstance().setHtDispatchQuestionListener(this);
        // A copy is passed because show clears list before adding, and handing it list itself
        // would leave it empty.
        show(new ArrayList<>(list));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rv = null;
        // With the view references null, show updates only list until the next onCreateView.
        tvEmpty = null;
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so the SDK stops calling into a fragment that is being destroyed.
        HtSdk.getInstance().setHtDispatchQuestionListener(null);
        super.onDestroy();
    }

    private void show(List<QuestionEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        if (rv == null) return;
        rv.getAdapter().notifyDataSetChanged();
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void receiveQuestion(QuestionEntity entity) {
        // With three questions shown, the copy gets a fourth; show then clears list, refills it
        // with four and refreshes every row.
        List<QuestionEntity> questions = new ArrayList<>(list);
        questions.add(entity);
        show(questions);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            QuestionEntity item = list.get(position);
            // Questions carry no sender, so the name view of the shared chat row is set blank
            // while time and content fill the other two.
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_chat_name)).setText("");
            ((TextView) itemView.findViewById(R.id.tv_chat_time)).setText(PlayBaseActivity.displayHHMMSS((int) Float.parseFloat(item.getTime()))); // seconds into the class
            ((TextView) itemView.findViewById(R.id.tv_chat_content)).setText(item.getContent());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
