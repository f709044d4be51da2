/*
 * Fragment for the live room's chat tab: it shows incoming messages in a vertical RecyclerView and
 * sends typed text through the hosting PlaySLBaseActivity's SDK. The host must be a
 * PlaySLBaseActivity, because the send path casts getActivity() to it. Messages reach the list
 * only through addData and addAllData, and those calls do nothing until onCreateView has built the
 * adapter and bound the views. The canSendIM flag, set from outside, decides whether a send is
 * attempted or refused with a toast.
 */
package com.zalvarix.comes.live.fragment.zenvetia.live.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.live.zenvetia.PlaySLBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveSLChatFragment extends BaseMvpFragment<LiveSLChatFragmentView,
        LiveSLChatPresenter> implements SwipeRefreshLayout.OnRefreshListener, LiveSLChatFragmentView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.et_im_input)
    EditText etImInput;
    @BindView(R.id.btn_im_send)
    TextView btnImSend;

    private LiveSLChatAdapter adapter;

    /**
     * Starts true, so sending is allowed until setCanSendIM(false) is called; onClick reads it on
     * every send.
     */
    private boolean canSendIM = true;

    public void setCanSendIM(boolean canSendIM) {
        this.canSendIM = canSendIM;
    }

    /**
     * Attaches an empty Bundle; nothing in this class reads its arguments.
     */
    public static LiveSLChatFragment create() {
        LiveSLChatFragment fragment = new LiveSLChatFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.btn_im_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_im_send:
                // When sending is blocked, the else branch shows a toast and leaves the typed text
                // in the box.
                if (canSendIM) {
                    PlaySLBaseActivity activity = (PlaySLBaseActivity) getActivity();
                    // No host activity or no SDK means there is nothing to send through, so the
                    // click ends with a toast.
                    if (activity == null || activity.getSDK() == null) {
                        Toast.makeText(getActivity(), "直播不存在", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The text goes only to the SDK; it is not appended to the list here, so it
                    // appears only if it later comes back through addData or addAllData.
                    activity.getSDK().sendMsg(etImInput.getText().toString());
                    // The box is cleared only after sendMsg returns, so an exception there keeps
                    // the text.
                    etImInput.setText("");
                } else {
                    Toast.makeText(getActivity(), "禁言中不能发送", Toast.LENGTH_SHORT).show();
                }


                break;
            default:
                break;
        }
    }


    @Override
    public @NotNull
    LiveSLChatPresenter createPresenter() {
        return new LiveSLChatPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_live_chat, container, false);
        ButterKnife.bind(this, rootView);
        etImInput.clearFocus();
        // Lets the keyboard's send key reuse the button's path, including the canSendIM and SDK
        // checks; returning true consumes the action, while other actions return false and fall
        // through to default handling.
        etImInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // keyboard "send" action sends the message
                onClick(btnImSend);
                return true;
            }
            return false;
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.blue,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // The adapter must exist before setData, which calls adapter.setData and then reads
        // getItemCount.
        adapter = new LiveSLChatAdapter(getContext());
        // Runs after ButterKnife.bind because setData also touches swipeRefreshLayout and
        // emptyLayout.
        setData(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        return rootView;
    }

    /**
     * A pull gesture loads nothing; only setData, addData or addAllData turn the spinner off.
     */
    @Override
    public void onRefresh() {

    }

    private void setData(List<LiveIMBean> list) {
        adapter.setData(list);
        swipeRefreshLayout.setRefreshing(false);
        isShowEmpty();
    }

    public void addAllData(List<LiveIMBean> list) {
        // Before onCreateView the adapter is null, and after unbind swipeRefreshLayout is null; in
        // either case the messages are dropped, not stored.
        if (adapter == null || swipeRefreshLayout == null) {
            return;
        }
        adapter.addData(list);
        // The target is the item count, one past the last index: with 5 items it asks for position
        // 5.
        rv.smoothScrollToPosition(adapter.getItemCount());
        swipeRefreshLayout.setRefreshing(false);
        isShowEmpty();
    }

    /**
     * Wraps one message in a one-item list and then takes the same steps as addAllData.
     */
    public void addData(LiveIMBean data) {
        if (adapter == null || swipeRefreshLayout == null) {
            return;
        }
        List<LiveIMBean> list = new ArrayList<>();
        list.add(data);
        adapter.addData(list);
        rv.smoothScrollToPosition(adapter.getItemCount());
        swipeRefreshLayout.setRefreshing(false);
        isShowEmpty();
    }


    /**
     * Only hides the empty view once the list has items; nothing here shows it again if the count
     * later drops to zero.
     */
    private void isShowEmpty() {
        if (adapter.getItemCount() != 0) {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
