/*
 * Shows the replay chat held by the SDK's PlaybackDataManage singleton in a RecyclerView.
 * onCreateView registers the fragment as chat listener, copies whatever chat is already loaded
 * into its own list and starts the manager's auto-scroll. Later load callbacks recopy the list,
 * and scrollToItem moves the view as playback advances. onDestroyView undoes the listener and
 * auto-scroll and drops the view references, after which show updates only the list.
 */
package com.zalvarix.comes.live.fragment.funtalk.chat;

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
import com.zalrerex.sdk.event.AutoScrollListener;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalvarix.comes.R;
import com.zalvarix.comes.live.PlayBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat tab of the HT replay: the room's chat records, scrolled along with the playback.
 */
public class PlaybackHTChatFragment extends Fragment implements HtDispatchPlaybackMsgListener, AutoScrollListener {

    private RecyclerView rv;
    private TextView tvEmpty;
    /**
     * The adapter reads only this copy, so its size can differ from the SDK's list until show runs
     * again.
     */
    private final List<ChatEntity> list = new ArrayList<>();

    public static PlaybackHTChatFragment create() {
        PlaybackHTChatFragment fragment = new PlaybackHTChatFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_ht_list, container, false);
        rv = view.findViewById(R.id.rv);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无聊天消息");
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setAdapter(new Adapter());
        // The SDK fills its data manager once the replay's messages are loaded and calls back then.
        PlaybackDataManage.getInstance().setChatListener(this);
        // Pulls in any chat that finished loading before this view existed; if none has loaded
        // yet, the empty text shows until the callback arrives.
        show(PlaybackDataManage.getInstance().getChatList());
        PlaybackDataManage.getInstance().startAutoScroll(this, PlaybackDataManage.DataType.CHAT);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PlaybackDataManage.getInstance().setChatListener(null);
        PlaybackDataManage.getInstance().stopAutoScroll();
        // With the views null, show and scrollToItem skip the UI if a callback still arrives.
        rv = null;
        tvEmpty = null;
    }

    private void show(List<ChatEntity> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        // The list is refreshed even without a view, so the next bind sees current data.
        if (rv == null) return;
        rv.getAdapter().notifyDataSetChanged();
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getPlaybackMsgSuccess(int position) {
        // The position argument is not used; the whole list is copied again.
        show(PlaybackDataManage.getInstance().getChatList());
    }

    @Override
    public void getPlaybackMsgFail(String message) {
        // On failure the list is emptied, which brings up the no-chat text.
        show(null);
    }

    /**
     * The SDK reports the record that matches the playback position.
     */
    @Override
    public void scrollToItem(int position) {
        // The index is checked against the local copy, so one beyond what was last shown is
        // ignored instead of scrolling past the end.
        if (rv != null && position >= 0 && position < list.size()) {
            rv.scrollToPosition(position);
        }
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
            // getTime is text in seconds such as "12.6"; parsing it as a float and casting drops
            // the fraction, so the row's time is formatted from 12.
            ChatEntity item = list.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_chat_name)).setText(item.getNickname());
            ((TextView) itemView.findViewById(R.id.tv_chat_time)).setText(PlayBaseActivity.displayHHMMSS((int) Float.parseFloat(item.getTime()))); // seconds into the class
            ((TextView) itemView.findViewById(R.id.tv_chat_content)).setText(item.getMsg());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
