/*
 * Shows the download management screen: a vertical list of download groups and a bar showing how
 * much storage is used. On creation it binds views, installs the adapter and asks the presenter
 * once for disk figures; on every resume it asks for the list again, so coming back from a subject
 * screen refreshes the rows. The presenter answers through the DownloadMyView callbacks, which
 * toggle the empty placeholder and the disk bar and feed the adapter.
 */
package com.zalvarix.comes.ui.download.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.ui.download.subject.DownloadSubjectActivity;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.download.db.DownloadSubject;

import java.util.List;

/**
 * Describe: 下载管理界面
 */
public class DownloadMyActivity extends BaseMvpActivity<DownloadMyView, DownloadMyPresenter> implements DownloadMyView {

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void launcher(Context context) {
        context.startActivity(new Intent(context, DownloadMyActivity.class));
    }

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.seek_bar)
    View seekBar;
    @BindView(R.id.tv_seek)
    TextView tvSeek;
    @BindView(R.id.seek_bar_disk)
    RelativeLayout seekBarDisk;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private DownloadMyAdapter adapter;

    @NonNull
    @Override
    public DownloadMyPresenter createPresenter() {
        return new DownloadMyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_my);

        // Must run after setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        adapter = new DownloadMyAdapter();
        rvList.setAdapter(adapter);

        getPresenter().getDisk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getListData();
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            onBackPressed();
        }
    }

    @Override
    public void showNoDownload() {
        // This only reveals the placeholder; showDownloadList is what hides it again.
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDiskSize(long freeSpace, long totalSpace) {
        seekBarDisk.setVisibility(View.VISIBLE);
        // The used part of the bar is the screen width minus the free share. Example: width 1080
        // with 25 of 100 GB free gives 1080 - 270 = 810 pixels. Because freeSpace is a long, the
        // product is a long and is divided afterwards, so the ratio is not truncated to zero.
        seekBar.getLayoutParams().width = DeviceUtils.getScreenWidth(this) - (int) (DeviceUtils.getScreenWidth(this) * freeSpace / totalSpace);
        // The label shows the total size first and then the remaining size, both formatted by
        // DownloadSubjectActivity.getSizeStr.
        tvSeek.setText(String.format("总空间%s/剩余%s", DownloadSubjectActivity.getSizeStr(totalSpace), DownloadSubjectActivity.getSizeStr(freeSpace)));
    }

    @Override
    public void hideDisk() {
        seekBarDisk.setVisibility(View.GONE);
    }

    @Override
    public void showDownloadList(List<DownloadSubject> list) {
        llEmpty.setVisibility(View.GONE);
        adapter.setData(list);
    }
}
