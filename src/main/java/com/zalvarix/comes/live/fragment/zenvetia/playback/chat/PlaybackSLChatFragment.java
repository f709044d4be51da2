/*
 * Fragment for the playback screen's chat tab: it lists recorded SDK messages in a ListView with
 * an empty-state view. Records can arrive before the views exist. addData stores them in the list
 * field, created in onCreate, and onCreateView passes that store to the adapter once and then
 * drops it. After that, addData appends straight to the adapter and scrolls toward the end.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSLChatFragment extends BaseMvpFragment<PlaybackSLChatFragmentView,
        PlaybackSLChatPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, PlaybackSLChatFragmentView {

  @BindView(R.id.lv)
  ListView lv;
  @BindView(R.id.swipe)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.layout_empty)
  LinearLayout emptyLayout;

  /**
   * Holds records received before onCreateView; it is set to null once they have been handed to
   * the adapter.
   */
  private List<PullVideoMsgRecord.MessageRecord> list;
  private PlaybackSLChatAdapter adapter;

  public static PlaybackSLChatFragment create() {
    PlaybackSLChatFragment fragment = new PlaybackSLChatFragment();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @NonNull
  @Override
  public PlaybackSLChatPresenter createPresenter() {
    return new PlaybackSLChatPresenter();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    list = new ArrayList<>();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView =
        inflater.inflate(R.layout.fragment_playback_tab_pull_more, container, false);
    ButterKnife.bind(this, rootView);
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeResources(
        R.color.blue,
        android.R.color.holo_red_light,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light);
    adapter = new PlaybackSLChatAdapter(getContext());
    // Flush the records buffered by addData; the store is cleared and released afterwards, so
    // later calls go straight to the adapter.
    if (list != null) {
      setData(list);
      list.clear();
      list = null;
    }
    lv.setAdapter(adapter);
    return rootView;
  }

  @Override public void onRefresh() {

  }

  /**
   * Replaces the adapter's items, stops the spinner and hides the empty view when there is at
   * least one record.
   */
  private void setData(List<PullVideoMsgRecord.MessageRecord> list) {
    adapter.setItems(list);
    swipeRefreshLayout.setRefreshing(false);
    if (adapter.getCount() != 0) {
      emptyLayout.setVisibility(View.GONE);
    }
  }

  public void addData(List<PullVideoMsgRecord.MessageRecord> list) {
    if (adapter != null && swipeRefreshLayout != null) {
      adapter.addItems(list);
      // As in the live chat list, the target is the count, one past the last index.
      lv.smoothScrollToPosition(adapter.getCount());
      swipeRefreshLayout.setRefreshing(false);
      if (adapter.getCount() != 0) {
        emptyLayout.setVisibility(View.GONE);
      }
    } else {
      // views not ready yet: keep the records until onCreateView
      this.list.addAll(list);
    }
  }

}
