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

import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.HtDispatchPlaybackMsgListener;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalvarix.comes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Q&A tab of the HT replay: the questions asked in the lesson.
 */
public class PlaybackHTQuestionFragment extends Fragment implements HtDispatchPlaybackMsgListener {

    private RecyclerView rv;
    private TextView tvEmpty;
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
        // The SDK fills its data manager once the replay's messages are loaded and calls back then.
        PlaybackDataManage.getInstance().setQuestionListener(this);
        show(PlaybackDataManage.getInstance().getQuestionList());
        return view;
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
    public void getPlaybackMsgSuccess(int position) {
        show(PlaybackDataManage.getInstance().getQuestionList());
    }

    @Override
    public void getPlaybackMsgFail(String message) {
        show(null);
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
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_chat_name)).setText(item.getNickname());
            ((TextView) itemView.findViewById(R.id.tv_chat_time)).setText(item.getTime());
            ((TextView) itemView.findViewById(R.id.tv_chat_content)).setText(item.getContent());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
