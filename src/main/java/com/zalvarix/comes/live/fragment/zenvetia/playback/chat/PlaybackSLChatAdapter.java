/*
 * Backs a ListView with the replay's MessageRecord list: setItems replaces it and addItems appends
 * to it. Both trigger a full redraw, since BaseAdapter has no range notifications. getView reuses
 * the recycled row when given one and fills in its name, time and text.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.zalvarix.comes.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The replay's chat records for the ListView: one row per record with the sender, the time and
 * the text.
 */
public class PlaybackSLChatAdapter extends BaseAdapter {

    private final Context context;
    private final List<PullVideoMsgRecord.MessageRecord> items = new ArrayList<>();

    public PlaybackSLChatAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the records; null clears them.
     */
    public void setItems(List<PullVideoMsgRecord.MessageRecord> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<PullVideoMsgRecord.MessageRecord> list) {
        // Null or empty input returns before notifying, so nothing redraws.
        if (list == null || list.isEmpty()) return;
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PullVideoMsgRecord.MessageRecord getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when the ListView offers no row to reuse; a reused row has
            // each field overwritten.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_chat, parent, false);
        }
        // Multiplying the seconds by 1000 gives the milliseconds Date expects: 60 becomes 60000
        // and is shown as a clock time in the device zone.
        PullVideoMsgRecord.MessageRecord record = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_chat_name)).setText(record.getUser_name());
        ((TextView) convertView.findViewById(R.id.tv_chat_time)).setText(
                new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(record.getMessage_ts() * 1000))); // a clock time in seconds, as the SDK's ranges read it
        ((TextView) convertView.findViewById(R.id.tv_chat_content)).setText(record.getMessage_content());
        return convertView;
    }
}
