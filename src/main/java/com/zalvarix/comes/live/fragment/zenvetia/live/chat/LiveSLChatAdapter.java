/*
 * Keeps its own list of LiveIMBean messages for a RecyclerView. setData replaces them with a full
 * refresh, while addData appends with a range insert so only the new rows bind. Each row's holder
 * looks up its three text views once, and the time text comes from formatTime.
 */
package com.zalvarix.comes.live.fragment.zenvetia.live.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The live lesson's chat: one row per message with the sender, the time and the text.
 */
public class LiveSLChatAdapter extends RecyclerView.Adapter<LiveSLChatAdapter.ChatViewHolder> {

    private final Context context;
    private final List<LiveIMBean> list = new ArrayList<>();

    public LiveSLChatAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the messages; null clears them.
     */
    public void setData(List<LiveIMBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<LiveIMBean> data) {
        // Null or empty input returns before any notify, so no zero-length insert is reported.
        if (data == null || data.isEmpty()) return;
        // Taken before addAll: with 10 rows and 3 new ones, rows 10 to 12 are reported as
        // inserted.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        LiveIMBean bean = list.get(position);
        holder.tvName.setText(bean.getUser_name());
        holder.tvTime.setText(formatTime(bean.getMessage_ts()));
        holder.tvContent.setText(bean.getMessage_content());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Message time as HH:mm; the server sends it in milliseconds.
     */
    static String formatTime(long ts) {
        // A new formatter is made on each call, so none is shared across threads, since
        // SimpleDateFormat is not thread-safe. It uses the device time zone, so 0 reads "08:00" in
        // a UTC+8 zone.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(ts));
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvContent;

        /**
         * Views are looked up once per created row, so binding only sets text.
         */
        ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_chat_name);
            tvTime = itemView.findViewById(R.id.tv_chat_time);
            tvContent = itemView.findViewById(R.id.tv_chat_content);
        }
    }
}
