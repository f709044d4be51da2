/*
 * Drives the offline download list screen: it merges tasks from two download engines into one
 * list, tracks which rows are picked for deletion, and routes row taps to start, pause or
 * playback. initData restores and starts the stored tasks of PlaybackDownloader, wrapped as
 * DownloadInfoHT, and of OfflineManager, wrapped as DownloadInfoSL, inside one Flowable chain,
 * then hands the merged list to the view. The shared datas list and the ID set mRemoveSet are the
 * state that selection, deletion and the view all read. datas is filled in place, so the reference
 * returned by getData stays current. Start taps register the row holder as a progress observer
 * with the matching engine.
 */
package com.zalvarix.comes.ui.download;

import android.content.Context;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.event.DownloadEvent;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.utils.rx.RxUtils;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.VideoDownloadDBController;
import com.melsanor.melsanor_live_sdk.offline.entity.TaskInfo;
import com.zalrerex.cloudlive.net.NetMonitor;
import com.zalrerex.cloudlive.util.LogUtil;
import com.zalrerex.sdk.offline.DB.DBManager;
import com.zalrerex.sdk.offline.DB.FileInfo;
import com.zalrerex.sdk.offline.PlaybackDownloader;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadListPresenter extends BaseMvpPresenter<DownloadListView> {
    /**
     * Rows shown by the view, HT entries first and SL entries after. It is created lazily by
     * getData or initData and afterwards changed in place by initData and deleteRemoveList.
     */
    private List<DownloadInfoImp> datas;
    /**
     * IDs of rows picked for deletion. Because it is a set, picking the same row twice counts
     * once, and the count passed to the view is the number of distinct IDs.
     */
    private Set<String> mRemoveSet = new HashSet<>();

    /**
     * The returned manager is discarded; the rest of the class goes through the static
     * DBManager.instance, which onDestroy destroys.
     */
    public DownloadListPresenter(Context context) {
        DBManager.getInstance(context);
    }

    public void onDestroy() {
        DBManager.instance.destroy();
    }

    /**
     * 初始化数据
     */
    public void initData(Context context) {
        // First step only resets the working list, so a repeated initData does not append the
        // same tasks twice.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // A fresh list for each call, shared by both loading steps and the error handler.
        List<DownloadInfoImp> loaded = new ArrayList<>();
        Flowable.create((FlowableOnSubscribe<Context>) emitter -> {
            // Runs when the chain is subscribed, before either loading step adds to loaded.
            loaded.clear();
            emitter.onNext(context);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .flatMap((Function<Context, Publisher<List<DownloadInfoImp>>>) context1 -> RxUtils.create((FlowableOnSubscribe<List<DownloadInfoImp>>) emitter -> {
                    // The downloader is initialised with a context before its task list is queried
                    // or extended.
                    if (!PlaybackDownloader.getInstance().isInited()) {
                        PlaybackDownloader.getInstance().init(context1);
                    }
                    // Tasks stored in DBManager but unknown to the downloader are re-added from
                    // their saved token, id and title, so they appear in getDownloadList below.
                    // IDs already present are skipped so no task is appended twice.
                    List<String> localIDs = DBManager.instance.getAllId();
                    if (localIDs != null && localIDs.size() > 0) {
                        for (String s : localIDs) {
                            FileInfo fileInfo = DBManager.instance.getDownInfos(s);
                            if (!PlaybackDownloader.getInstance().containsID(s)) { //如果增加列表中没有则添加
                                PlaybackDownloader.getInstance().appendDownloadTask(fileInfo.Token, fileInfo.id, fileInfo.title, null, null);
                            }
                        }
                    }
                    // startAllDownLoad is called on every initData, before the list is read.
                    PlaybackDownloader.getInstance().startAllDownLoad();
                    List<DownloadInfoImp> downloadInfoImpList = new ArrayList<>();
                    // Each entry goes into the working list and into the list passed on. The next
                    // step adds to both in the same way.
                    for (com.zalrerex.sdk.offline.mode.DownloadInfoMode downloadInfoMode : PlaybackDownloader.getInstance().getDownloadList()) {
                        DownloadInfoHT downloadInfoImp = new DownloadInfoHT(downloadInfoMode);
                        loaded.add(downloadInfoImp);
                        downloadInfoImpList.add(downloadInfoImp);
                    }
                    emitter.onNext(downloadInfoImpList);
                    emitter.onComplete();
                }))
                .flatMap((Function<List<DownloadInfoImp>, Publisher<List<DownloadInfoImp>>>) downloadInfoImps -> RxUtils.create((FlowableOnSubscribe<List<DownloadInfoImp>>) emitter -> {
                    // Second step: adds SL tasks from the video-download database to the same list
                    // object received from the first step, so the emitted list holds the HT
                    // entries followed by the SL entries.
                    VideoDownloadDBController videoDownloadDBController = new VideoDownloadDBController(context);
                    List<TaskInfo> tasks = videoDownloadDBController.getAllTasks();
                    // With no SL task rows, the HT list passes through unchanged.
                    if (tasks == null || tasks.size() == 0) {
                        emitter.onNext(downloadInfoImps);
                        emitter.onComplete();
                        return;
                    }
                    // Several task rows can share one liveId, and the set keeps one per live. For
                    // example, rows with liveIds A, A, B give two entries and two startDownload
                    // calls. HashSet iteration puts the SL entries in no fixed order.
                    Set<String> strings = new HashSet<>();
                    for (TaskInfo taskInfo : tasks) {
                        strings.add(taskInfo.liveId);
                    }
                    for (String ids : strings) {
                        // Info is read from OfflineManager for each liveId rather than built from
                        // the TaskInfo rows.
                        com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode downLoadInfo = OfflineManager.getInstance().getDownLoadInfo(ids);
                        DownloadInfoSL model = new DownloadInfoSL(context, downLoadInfo);
                        loaded.add(model);
                        downloadInfoImps.add(model);
                        // Each listed SL task is started with the current account token.
                        OfflineManager.getInstance().startDownload(AccountHelper.getInstance().getZenveTiaToken(), "APP_ID_PLACEHOLDER", ids, null);
                    }
                    emitter.onNext(downloadInfoImps);
                    emitter.onComplete();
                }))
                .compose(new AsynThread<>())
                .subscribe(downloadInfos -> {
                    // On success datas is replaced by the merged list. On error it takes the
                    // working list, which may hold only the entries added before the failure.
                    datas.clear();
                    datas.addAll(downloadInfos);
                    ifViewAttached(view -> view.setData(datas));
                }, throwable -> {
                    datas.clear();
                    datas.addAll(loaded);
                    ifViewAttached(view -> view.setData(datas));
                });
    }

    /**
     * Creates the list on first use, so the view can hold the reference before initData fills it.
     */
    public List<DownloadInfoImp> getData() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * Switches the control to cancel-all once every row is picked. With 3 rows and 2 picked,
     * picking the third gives size 3 == 3 and showCancelAll(3); otherwise showSelectAll is called
     * with the count. Compares against datas, so getData or initData must have created it first.
     */
    public void addRemoveList(DownloadInfoImp entity) {
        mRemoveSet.add(entity.getID());
        if (mRemoveSet.size() == datas.size()) {
            ifViewAttached(view -> view.showCancelAll(mRemoveSet.size()));
        } else {
            ifViewAttached(view -> view.showSelectAll(mRemoveSet.size()));
        }
    }

    /**
     * After any removal not every row is picked, so the control always reverts to select-all.
     * Removing an ID that is not in the set still refreshes the count.
     */
    public void cancelRemoveList(DownloadInfoImp entity) {
        mRemoveSet.remove(entity.getID());
        ifViewAttached(view -> view.showSelectAll(mRemoveSet.size()));
    }

    /**
     * Adds every current row ID, then has the view show cancel-all and check all rows.
     */
    public void addAllRemoveList() {
        for (DownloadInfoImp downloadInfo : datas) {
            mRemoveSet.add(downloadInfo.getID());
        }
        ifViewAttached(view -> {
            view.showCancelAll(mRemoveSet.size());
            view.selectAll();
        });
    }

    /**
     * The count shown after the clear is always 0.
     */
    public void cancelAllRemoveList() {
        mRemoveSet.clear();
        ifViewAttached(view -> {
            view.showSelectAll(mRemoveSet.size());
            view.cancelAll();
        });
    }

    /**
     * The action depends on the row's engine and status code. For HT the status stored in the
     * entity is used; for SL the state is re-read from OfflineManager at tap time. HT 0, 2 and 4
     * start, 1 and 3 pause, and 5 plays. SL 0, 2, 8 and 16 start, 1 and 4 pause, and 32 plays. Any
     * other code does nothing, as does an entity of neither class.
     */
    public void clickItem(DownloadListViewHolder downloadListViewHolder, DownloadInfoImp downloadInfoImp) {
        if (downloadInfoImp instanceof DownloadInfoHT) {
            switch (downloadInfoImp.getStatus()) {
                case 0:
                case 2:
                case 4: {
                    startHTDownload(downloadListViewHolder, downloadInfoImp.getID());
                    break;
                }
                case 1:
                case 3: {
                    pauseHTDownload(downloadListViewHolder, downloadInfoImp.getID());
                    break;
                }
                case 5: { //播放
                    playBackStart(downloadInfoImp);
                    break;
                }
            }
        } else if (downloadInfoImp instanceof DownloadInfoSL) {
            com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode downLoadInfo = OfflineManager.getInstance().getDownLoadInfo(downloadInfoImp.getID());
            int state = downLoadInfo.getState();
            switch (state) {
                case 0:
                case 2: {
                    startSLDownload(downloadListViewHolder, downloadInfoImp.getID());
                    break;
                }
                case 1:
                case 4: {
                    pauseSLDownload(downloadListViewHolder, downloadInfoImp.getID());
                    break;
                }
                case 8:
                case 16: {
                    startSLDownload(downloadListViewHolder, downloadInfoImp.getID());
                    break;
                }
                case 32: { //播放
                    playBackStart(downloadInfoImp);
                    break;
                }
            }
        }
    }

    private void playBackStart(DownloadInfoImp entity) {
        ifViewAttached(view -> view.playBackStart(entity));
    }

    /**
     * 开始下载
     */
    public void startHTDownload(DownloadListViewHolder holder, String id) {
        // With no network the tip is shown, and neither the download nor the observer registration
        // happens.
        if (!NetMonitor.isNetworkAvailable(holder.itemView.getContext().getApplicationContext())) {
            ifViewAttached(view -> view.showTipNoNet());
            return;
        }
        // The holder is registered under this id, so its onDownLoadInfoChange receives this task's
        // updates.
        PlaybackDownloader.getInstance().startDownload(id);
        PlaybackDownloader.getInstance().addDownLoadObserver(id, holder);
    }

    /**
     * 暂停下载
     */
    public void pauseHTDownload(DownloadListViewHolder holder, String id) {
        PlaybackDownloader.getInstance().pauseDownload(id);
    }

    /**
     * 开始下载
     */
    public void startSLDownload(DownloadListViewHolder holder, String id) {
        // Same flow as startHTDownload but through OfflineManager, passing the account token as
        // initData does.
        if (!NetMonitor.isNetworkAvailable(holder.itemView.getContext().getApplicationContext())) {
            ifViewAttached(view -> view.showTipNoNet());
            return;
        }
        OfflineManager.getInstance().startDownload(AccountHelper.getInstance().getZenveTiaToken(), "APP_ID_PLACEHOLDER", id, null);
        OfflineManager.getInstance().addDownLoadObserver(id, holder);
    }

    /**
     * 暂停下载
     */
    public void pauseSLDownload(DownloadListViewHolder holder, String id) {
        OfflineManager.getInstance().pauseDownload(id);
    }

    /**
     * Nothing picked means nothing to do. The IDs are copied so that deletion and pruning use one
     * snapshot even if the selection changes while the work runs.
     */
    public void deleteRemoveList() {
        if (mRemoveSet != null && mRemoveSet.size() == 0) return;
        Set<String> removeIds = new HashSet<>(mRemoveSet);
        Flowable.create((FlowableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(1);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .flatMap((Function<Integer, Publisher<Boolean>>) integer -> RxUtils.create((FlowableOnSubscribe<Boolean>) emitter -> {
                    // Re-checks the live set when this step runs; if it was emptied meanwhile,
                    // false is emitted and the subscriber skips pruning.
                    if (mRemoveSet == null || mRemoveSet.size() == 0) {
                        emitter.onNext(false);
                        emitter.onComplete();
                        return;
                    }
                    // Each ID is deleted from both engines and its observer removed in each, since
                    // the set does not record which engine owns an ID.
                    for (String ids : removeIds) {
                        LogUtil.e("mRemoveList.get(j)", ids);
                        PlaybackDownloader.getInstance().deleteDownload(ids);
                        PlaybackDownloader.getInstance().removeObserver(ids);
                        OfflineManager.getInstance().deleteDownload(ids);
                        OfflineManager.getInstance().removeObserver(ids);
                    }
                    emitter.onNext(true);
                    emitter.onComplete();
                }))
                .compose(new AsynThread<>())
                .subscribe(r -> {
                    // Posted whether or not anything was deleted.
                    RxBus.getDefault().post(DownloadEvent.createEvent());
                    if (r) {
                        // Walks backwards so removing index i does not shift rows still to be
                        // checked. With datas [A, B, C] and removeIds {B}: i=2 keeps C, i=1
                        // removes B, i=0 keeps A.
                        for (int i = datas.size() - 1; i >= 0; i--) {
                            DownloadInfoImp bean = datas.get(i);
                            for (String s : removeIds) {
                                if (bean.getID().equals(s)) {
                                    datas.remove(i);
                                }
                            }
                        }
                        // Cleared only after pruning has finished.
                        mRemoveSet.clear();
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // The view unchecks all rows and redraws from the pruned list.
                        ifViewAttached(view -> {
                            view.cancelAll();
                            view.setData(datas);
                        });
                    }
                }, throwable -> LogUtil.e("deleteRemoveList", String.valueOf(throwable)));
    }
}
