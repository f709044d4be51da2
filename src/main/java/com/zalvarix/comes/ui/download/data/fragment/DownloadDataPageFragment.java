/*
 * One tab of the download screen, showing one category. create() stores the page number in the
 * arguments and onCreate reads it back. onCreateView wires the list and adapter, then
 * onViewCreated asks the presenter for the tasks, which arrive through setList. A tap starts,
 * pauses or opens the task depending on its status.
 */
package com.zalvarix.comes.ui.download.data.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.live.PlayBaseActivity;
import com.zalvarix.comes.ui.login.ZenvetiaToken;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadDataPageFragment extends BaseMvpFragment<DownloadDataPageFragmentView, DownloadDataPageFragmentPresenter> implements DownloadDataPageFragmentView, DownloadDataListAdapter.OnItemClickListener {
    @BindView(R.id.rv_download_list)
    RecyclerView rvDownloadList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private int type;
    private DownloadDataListAdapter adapter;

    public static DownloadDataPageFragment create(int type) {
        DownloadDataPageFragment fragment = new DownloadDataPageFragment();
        Bundle bundle = new Bundle();
        // putSerializable boxes the int to Integer, which getInt reads back.
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public DownloadDataPageFragmentPresenter createPresenter() {
        return new DownloadDataPageFragmentPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays 0, the all page.
        if (getArguments() != null)
            type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.item_download_page, container, false);
        // Must run before the bound RecyclerView is used on the next lines.
        ButterKnife.bind(this, view);
        adapter = new DownloadDataListAdapter();
        rvDownloadList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvDownloadList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is requested before the click listener is attached.
        getPresenter().getDownloadList(type);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setList(List<DownloadBKLLTask> ts) {
        // An empty result shows the empty view and clears the adapter's previous rows.
        if (ts != null && ts.size() > 0) {
            adapter.setData(ts);
            llEmpty.setVisibility(View.GONE);
        } else {
            adapter.setData(new ArrayList<>());
            llEmpty.setVisibility(View.VISIBLE);
        }
    }


    public void refreshPage() {
        // Redraws from the rows already held, not a reload. Because those task objects are shared
        // with the model's maps, in-place status changes show. The checks skip calls made before
        // the view exists.
        if (rvDownloadList != null && adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickListener(DownloadDataPageListItemViewHolder holder, DownloadBKLLTask task) {
        // Statuses 0, 2 and 5 start, 1 and 3 pause, and 4 opens; any other status does nothing.
        switch (task.downloadStatus) {
            case 0:
            case 2:
            case 5:
                //开始
                DownloadBKLLUtils.getInstance().startDownload(task);
                break;
            case 1:
            case 3:
                //暂停
                DownloadBKLLUtils.getInstance().pauseDownload(task);
                break;
            case 4:
                //打开
                switch (task.fileType) {
                    case 1:
                        ZenvetiaToken.getInstance().getToken(token -> {
                            PlayBaseActivity.launcher(getActivity(), task.playBackId, task.teachUnitId, task.quizzesGroupId, token, false, true);
                        });
                        break;
                    case 2:
                        PlayBaseActivity.launcher(getActivity(), task.playBackId, task.teachUnitId, task.quizzesGroupId, task.playBackToken, false, false);
                        break;

                    default:
                        //其他文件处理
                        DownloadBKLLUtils.openFile(getActivity(), task);
                        break;
                }
                break;
        }
    }
}
