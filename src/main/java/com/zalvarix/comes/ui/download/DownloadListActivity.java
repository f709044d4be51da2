/*
 * Shows offline downloads in a list and lets the user play one or select several for deletion.
 * onCreate wires the RecyclerView adapter and asks the presenter to load data; the presenter then
 * drives the screen through the DownloadListView callbacks (setData, showSelectAll/showCancelAll,
 * selectAll/cancelAll, playBackStart). Edit mode is shared state: the bottom menu's visibility,
 * the edit button text and the adapter's isSelectType are switched together, and setData resets
 * all three. In edit mode item taps feed the presenter's remove list; otherwise they go to
 * clickItem.
 */
package com.zalvarix.comes.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.live.playback.funtalklive.PlaybackHTActivity;
import com.zalvarix.comes.live.playback.sunlandlive.PlaybackSLActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;

import java.util.List;

public class DownloadListActivity extends BaseMvpActivity<DownloadListView, DownloadListPresenter> implements DownloadListView, DownloadListAdapter.OnItemClickListener {
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.download_recycler_view)
    RecyclerView downloadRecyclerView;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout bottomMenu;
    @BindView(R.id.btn_all_select)
    TextView btnAllSelect;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    private DownloadListAdapter adapter;
    /**
     * True means the all-select button will select everything; showCancelAll sets it false and
     * showSelectAll sets it back, so each tap does the opposite of the state the presenter last
     * reported.
     */
    private boolean isSelectAll = true;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void launcher(Context context){
        Intent intent = new Intent(context,DownloadListActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public DownloadListPresenter createPresenter() {
        return new DownloadListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        // Views must be bound before the RecyclerView is configured, since downloadRecyclerView is
        // null until ButterKnife fills it.
        ButterKnife.bind(this);
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadListAdapter();
        downloadRecyclerView.setAdapter(adapter);
        // Loading starts with the adapter already attached, so a setData call from the presenter
        // has somewhere to put rows.
        getPresenter().initData(this);
        adapter.setItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is forwarded to the presenter after the base class has finished its own.
        getPresenter().onDestroy();
    }

    @OnClick({R.id.btn_edit, R.id.im_back, R.id.btn_all_select, R.id.btn_delete})
    public void onClick(View view) {
        // All four buttons share this handler through the @OnClick binding; the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.btn_edit:
                showOrHideBottom();
                break;
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.btn_all_select:
                // Which presenter call runs depends only on isSelectAll, not on how many rows are
                // currently checked.
                if(isSelectAll) {
                    getPresenter().addAllRemoveList();
                }else{
                    getPresenter().cancelAllRemoveList();
                }
                break;
            case R.id.btn_delete:
                getPresenter().deleteRemoveList();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the bottom menu's visibility as the current mode; the button label and the adapter's
     * select mode follow it, and setSelectType rebinds every row to show or hide checkboxes.
     */
    private void showOrHideBottom(){
        if(bottomMenu.getVisibility() == View.VISIBLE){
            bottomMenu.setVisibility(View.GONE);
            btnEdit.setText("编辑");
            adapter.setSelectType(false);
        }else{
            bottomMenu.setVisibility(View.VISIBLE);
            btnEdit.setText("取消");
            adapter.setSelectType(true);
        }
    }

    @Override
    public void onItemClickListener(DownloadListViewHolder holder, DownloadInfoImp data) {
        // A tap flips the row's checkbox; setChecked also fires the listener the adapter attached,
        // which keeps the adapter's checked set in step. clickAll is cleared so later rebinds show
        // each row's own state instead of the blanket select-all or cancel-all.
        if(adapter.isSelectType){
            if(holder.cbDelete.isChecked()){
                adapter.clickAll = false;
                holder.cbDelete.setChecked(false);
                getPresenter().cancelRemoveList(data);
            }else{
                adapter.clickAll = false;
                holder.cbDelete.setChecked(true);
                getPresenter().addRemoveList(data);
            }
        }else {
            getPresenter().clickItem(holder,data);
        }
    }

    @Override
    public void playBackStart(DownloadInfoImp data) {
        if(data == null){
            return;
        }
        // Each wrapper type launches its own player: HT entries pass the token held in the SDK
        // record, SL entries the account's token, and any other type does nothing. For an id such
        // as "abc", tid and qid are read from the keys "PBid_2_TID_abc" and "PBid_2_QID_abc", tid
        // defaulting to 0; with an empty id those lookups are skipped and 0 and "0" are passed.
        if(data instanceof DownloadInfoHT){
            if(TextUtils.isEmpty(data.getID())){
                PlaybackHTActivity.launcher(this,data.getID(), 0, "0", ((DownloadInfoHT) data).data.token);
            }else{
                int tid = SharedPreferencesUtils.getInt(this,"PBid_2_TID_"+data.getID(),0);
                String qid = SharedPreferencesUtils.getString(this,"PBid_2_QID_"+data.getID());
                PlaybackHTActivity.launcher(this,data.getID(),tid,qid,((DownloadInfoHT) data).data.token);
            }
        }else if(data instanceof DownloadInfoSL){
            if(TextUtils.isEmpty(data.getID())){
                PlaybackSLActivity.launcher(this, data.getID(), 0, "0",AccountHelper.getInstance().getZenveTiaToken());
            }else{
                int tid = SharedPreferencesUtils.getInt(this,"PBid_2_TID_"+data.getID(),0);
                String qid = SharedPreferencesUtils.getString(this,"PBid_2_QID_"+data.getID());
                PlaybackSLActivity.launcher(this, data.getID(), tid, qid,AccountHelper.getInstance().getZenveTiaToken());
            }
        }
    }

    @Override
    public void showTipNoNet() {
        Toast.makeText(this,"当前没有网络，请查看后再试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(List<DownloadInfoImp> data) {
        // Null and an empty list both show the empty layout and disable the edit button, so edit
        // mode cannot be entered with nothing to select.
        if(data == null || data.size() == 0){
            layoutEmpty.setVisibility(View.VISIBLE);
            btnEdit.setEnabled(false);
        }else{
            layoutEmpty.setVisibility(View.GONE);
            btnEdit.setEnabled(true);
        }
        // New data always leaves edit mode, so checkboxes from the previous list are hidden before
        // the rows are replaced.
        bottomMenu.setVisibility(View.GONE);
        btnEdit.setText("编辑");
        adapter.setSelectType(false);
        adapter.setDatas(data);
    }

    @Override
    public void showCancelAll(int size) {
        // The button now offers to cancel, and the delete label carries the count: size 3 gives
        // "删除(3)" while 0 gives the bare label.
        isSelectAll = false;
        btnAllSelect.setText("取消全选");
        if(size > 0) {
            btnDelete.setText("删除(" + size + ")");
        }else{
            btnDelete.setText("删除");
        }
    }

    @Override
    public void showSelectAll(int size) {
        // Mirror of showCancelAll; the count formatting is identical.
        isSelectAll = true;
        btnAllSelect.setText("全选");
        if(size > 0) {
            btnDelete.setText("删除(" + size + ")");
        }else{
            btnDelete.setText("删除");
        }
    }

    @Override
    public void selectAll() {
        // This only changes what the adapter shows and records; presenter-side lists are not
        // touched here.
        adapter.selectAll();
    }

    @Override
    public void cancelAll() {
        adapter.cancelAll();
    }
}
