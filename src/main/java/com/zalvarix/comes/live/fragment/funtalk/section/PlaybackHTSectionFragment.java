/*
 * Lists the replay's chapters held by PlaybackDataManage and lets a tap seek the player.
 * onCreateView registers the fragment as chapter listener and copies the chapters already loaded.
 * Each success callback recopies them, and a failure empties the list. Each row shows its place as
 * P1, P2 and so on, plus the chapter start and title. A tap asks the host activity to seek to that
 * start, if the host implements PlaybackHTSectionInterface.
 */
package com.zalvarix.comes.live.fragment.funtalk.section;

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
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalvarix.comes.R;
import com.zalvarix.comes.live.PlayBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary tab of the HT replay: the lesson's chapters; a tap seeks the host player to the chapter.
 */
public class PlaybackHTSectionFragment extends Fragment implements HtDispatchPlaybackMsgListener {

    private RecyclerView rv;
    private TextView tvEmpty;
    /**
     * Local copy read by the adapter; show replaces it wholesale.
     */
    private final List<ChapterEntity> list = new ArrayList<>();


    public static PlaybackHTSectionFragment create(String type) {
        PlaybackHTSectionFragment fragment = new PlaybackHTSectionFragment();
        Bundle bundle = new Bundle();
        // The type is stored in the fragment's arguments under the key "type", so it survives
        // re-creation by the framework.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_ht_list, container, false);
        rv = view.findViewById(R.id.rv);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无课程小结");
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setAdapter(new Adapter());
        // The SDK fills its data manager once the replay's messages are loaded and calls back then.
        PlaybackDataManage.getInstance().setChapterListener(this);
        // Picks up chapters that finished loading before this view was built.
        show(PlaybackDataManage.getInstance().getChapterList());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops load callbacks from reaching the fragment once its view
        // is going away.
        PlaybackDataManage.getInstance().setChapterListener(null);
        super.onDestroyView();
    }

    private void show(List<ChapterEntity> data) {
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
        // The position argument is ignored; the full chapter list is copied again.
        show(PlaybackDataManage.getInstance().getChapterList());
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
            // Row 0 is labelled P1 and row 4 P5: the label comes from the position, not from the
            // chapter.
            ChapterEntity item = list.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_chat_name)).setText("P" + (position + 1));
            ((TextView) itemView.findViewById(R.id.tv_chat_time)).setText(PlayBaseActivity.displayHHMMSS((int) Float.parseFloat(item.getTime()))); // seconds into the class
            ((TextView) itemView.findViewById(R.id.tv_chat_content)).setText(item.getTitle());
            // The chapter time is in seconds, sent as text such as "75.9".
            itemView.setOnClickListener(v -> {
                // The host is looked up at tap time, so a null activity or a host without the
                // interface makes the tap do nothing. The cast to long drops the fraction, so 75.9
                // seeks to 75.
                if (getActivity() instanceof PlaybackHTSectionInterface) {
                    ((PlaybackHTSectionInterface) getActivity()).seekTo((long) Float.parseFloat(item.getTime()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * The HT player that hosts this tab; the position is in seconds, as on its seek bar.
     */
    public interface PlaybackHTSectionInterface {
        void seekTo(long progress);
    }
}
