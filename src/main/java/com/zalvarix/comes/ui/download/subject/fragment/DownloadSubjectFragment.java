/*
 * Shows one page of a subject's download list, with the page type and the progress-ring flag
 * passed in through the arguments that create sets. onCreate reads them, onCreateView builds the
 * adapter with the flag, and onViewCreated asks the presenter for the page's list, which comes
 * back through setList. The hosting activity receives row clicks and calls refreshPage, deletePage
 * and setSelectType.
 */
package com.zalvarix.comes.ui.download.subject.fragment;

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
import com.zalvarix.comes.ui.download.subject.DownloadSubjectActivity;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.List;

public class DownloadSubjectFragment extends BaseMvpFragment<DownloadSubjectFragmentView, DownloadSubjectFragmentPresenter> implements DownloadSubjectFragmentView {
    private int type;

    private boolean isDownloading;

    @BindView(R.id.rv_download_list)
    RecyclerView rvDownloadList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private DownloadSubjectListAdapter adapter;

    /**
     * Values travel in the arguments Bundle, so a fragment the system recreates reads the same
     * page type and flag.
     */
    public static DownloadSubjectFragment create(int type, boolean isDownloading) {
        DownloadSubjectFragment fragment = new DownloadSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isDownloading", isDownloading);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public DownloadSubjectFragmentPresenter createPresenter() {
        return new DownloadSubjectFragmentPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0 and isDownloading stays false.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            isDownloading = getArguments().getBoolean("isDownloading");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View itemView = inflater.inflate(R.layout.item_download_page, container, false);
        ButterKnife.bind(this, itemView);
        // Built here, after onCreate has read isDownloading, because the adapter takes the flag
        // only in its constructor.
        adapter = new DownloadSubjectListAdapter(isDownloading);
        rvDownloadList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvDownloadList.setAdapter(adapter);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded after ButterKnife has bound the views, since setList uses the adapter and the
        // empty view.
        getPresenter().getDownloadList(type);
        if (getActivity() != null) {
            // The cast requires the host to be DownloadSubjectActivity; any other host throws
            // ClassCastException.
            adapter.setOnItemClickListener((DownloadSubjectActivity) getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Taking the adapter off recycles every row, so no holder stays registered with the
        // downloader once the page is gone.
        rvDownloadList.setAdapter(null);
    }

    @Override
    public void setList(List<DownloadBKLLTask> datas) {
        // An empty result empties the page and shows the empty view.
        adapter.setData(datas);
        if (datas == null || datas.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新页面数据
     */
    public void refreshPage() {
        // The null checks let the activity call this before the view exists; rows are redrawn from
        // the current data, not reloaded.
        if (rvDownloadList != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除页面元素
     */
    public void deletePage() {
        // Reloads the whole page from the presenter, so rows match the model after deletion.
        getPresenter().getDownloadList(type);
    }

    /**
     * 切换至选择状态视图
     */
    public void setSelectType(boolean isSelectType) {
        if (adapter != null) {
            // A full rebind is needed because checkbox visibility and state are applied only in
            // onBindViewHolder.
            adapter.setSelectType(isSelectType);
            adapter.notifyDataSetChanged();
        }
    }

}
