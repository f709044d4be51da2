/*
 * Shows playback chat message records in a ListView that sits inside a swipe-to-refresh layout,
 * with an empty-state layout that is hidden once items exist. Records that arrive through addData
 * before the view exists are buffered in list, which is created in onCreate. onCreateView hands
 * those buffered records to the adapter and then sets list to null. After that, addData goes
 * straight to the adapter. The refresh spinner is stopped only by setData or addData, since
 * onRefresh does nothing.
 */
package com.zalvarix.comes.live.playback.sunlandlive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSLChatFragment extends BaseMvpFragment<PlaybackSLFragmentView, PlaybackSLChatPresenter> implements SwipeRefreshLayout.OnRefreshListener, PlaybackSLFragmentView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout emptyLayout;

    private PlaybackSLChatAdapter adapter;
    private List<PullVideoMsgRecord.MessageRecord> list;

    /**
     * The arguments bundle is empty, and this class reads no arguments.
     */
    public static PlaybackSLChatFragment create() {
        PlaybackSLChatFragment fragment = new PlaybackSLChatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PlaybackSLChatPresenter createPresenter() {
        return new PlaybackSLChatPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buffer exists from onCreate onward, so addData can store records before onCreateView
        // runs.
        list = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_playback_tab_pull_more, container, false);
        // Binding fills lv, swipeRefreshLayout and emptyLayout; this must happen before the lines
        // below use them.
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue,
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        adapter = new PlaybackSLChatAdapter(getContext());
        // Records that were buffered before the view existed go into the new adapter, and list is
        // then nulled to mark the buffer as consumed.
        if (list != null) {
            setData(list);
            list.clear();
            list = null;
        }
        lv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Replaces the adapter's items and stops any refresh spinner; the empty layout is hidden only
     * when the adapter reports at least one item.
     */
    private void setData(List<PullVideoMsgRecord.MessageRecord> list) {
        adapter.setItems(list);
        swipeRefreshLayout.setRefreshing(false);
        if (adapter.getCount() != 0) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void addData(List<PullVideoMsgRecord.MessageRecord> list) {
        // A null adapter or swipe layout means onCreateView has not run yet, so the records are
        // buffered instead.
        if (adapter != null && swipeRefreshLayout != null) {
            adapter.addItems(list);
            // Scrolls to the adapter's count, which is one past the last index, so the list moves
            // toward the newest record.
            lv.smoothScrollToPosition(adapter.getCount());
            swipeRefreshLayout.setRefreshing(false);
            if (adapter.getCount() != 0) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // the view isn't created yet; keep the records until onCreateView
            this.list.addAll(list);
        }
    }
}
