/*
 * Binds one row of the download list and receives progress callbacks from both download engines,
 * which the presenter registers it for when a start is tapped. Each callback first posts a
 * DownloadEvent when the reported state is 5, then ignores updates for other IDs and redraws the
 * row from a new DownloadInfoHT or DownloadInfoSL. changeViewStatus maps each engine's status
 * codes onto RoundSeekBar states and swaps the bar for the arrow when the task can be played.
 */
package com.zalvarix.comes.ui.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.event.DownloadEvent;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.widget.RoundSeekBar;
import com.melsanor.melsanor_live_sdk.offline.VideoDownloadManager;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

public class DownloadListViewHolder extends RecyclerView.ViewHolder implements DownLoadManager.DownLoadObserver, VideoDownloadManager.DownLoadObserver {

    public CheckBox cbDelete;
    public TextView tvTitle;
    public TextView tvSize;
    public RoundSeekBar roundSeekBar;
    public ImageView imArrow;
    public FrameLayout layoutRight;
    /**
     * Task ID this row shows. It must be set before any callback arrives, because both callbacks
     * call id.equals and a null id would throw.
     */
    public String id;

    public DownloadListViewHolder(@NonNull View itemView) {
        super(itemView);
        cbDelete = itemView.findViewById(R.id.cb_delete);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSize = itemView.findViewById(R.id.tv_size);
        roundSeekBar = itemView.findViewById(R.id.roundSeekBar);
        imArrow = itemView.findViewById(R.id.im_arrow);
        layoutRight = itemView.findViewById(R.id.layout_right);

    }

    @Override
    public void onDownLoadInfoChange(DownloadInfoMode model) {
        // The event is posted before the ID check, so this holder posts it for any task that
        // reports state 5, not just its own row's.
        if (model.state == 5) {
            RxBus.getDefault().post(DownloadEvent.createEvent());
        }
        if (!id.equals(model.id)) return;
        changeViewStatus(new DownloadInfoHT(model));
    }

    @Override
    public void onDownLoadInfoChange(com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode downloadInfo) {
        if (downloadInfo.getState() == 5) {
            RxBus.getDefault().post(DownloadEvent.createEvent());
        }
        // SL updates are matched on liveId rather than an id field.
        if (!id.equals(downloadInfo.liveId)) return;
        changeViewStatus(new DownloadInfoSL(itemView.getContext(), downloadInfo));
    }

    public void changeViewStatus(DownloadInfoImp entity) {
        // Progress is set before the switch, so every status, including codes not listed below,
        // refreshes the bar.
        roundSeekBar.setTotalProgress(entity.getTotalSize());
        roundSeekBar.setProgress(entity.getFinishSize());
        if (entity instanceof DownloadInfoHT) {
            // The bar state follows the tap action in clickItem. HT codes that start on tap (0, 2,
            // 4) show state 2, the pausing codes 1 and 3 show states 1 and 3, and 5, which plays,
            // hides the bar and shows the arrow.
            switch (entity.getStatus()) {
                case 0:
                case 2:
                case 4: {
                    roundSeekBar.changeStatus(2);
                    roundSeekBar.setVisibility(View.VISIBLE);
                    imArrow.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    roundSeekBar.changeStatus(1);
                    roundSeekBar.setVisibility(View.VISIBLE);
                    imArrow.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    roundSeekBar.changeStatus(3);
                    roundSeekBar.setVisibility(View.VISIBLE);
                    imArrow.setVisibility(View.GONE);
                    break;
                }
                case 5: {
                    roundSeekBar.changeStatus(1);
                    roundSeekBar.setVisibility(View.GONE);
                    imArrow.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else if (entity instanceof DownloadInfoSL) {
            int downloadStatus = entity.getStatus();
            // Same scheme for SL: starting codes 0, 2, 8 and 16 show state 2, pausing codes 1 and
            // 4 show states 3 and 1, and 32 shows the arrow. Unlisted codes leave visibility as it
            // was.
            switch (downloadStatus) {
                case 0:
                case 2:
                case 8:
                case 16: {
                    roundSeekBar.changeStatus(2);
                    roundSeekBar.setVisibility(View.VISIBLE);
                    imArrow.setVisibility(View.GONE);
                    break;
                }
                case 32: {
                    roundSeekBar.changeStatus(1);
                    roundSeekBar.setVisibility(View.GONE);
                    imArrow.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    roundSeekBar.changeStatus(3);
                    roundSeekBar.setVisibility(View.VISIBLE);
                    imArrow.setVisibility(View.GONE);
                    break;
                }
                case 4: {
                    roundSeekBar.changeStatus(1);
                    roundSeekBar.setVisibility(View.VISIBLE);
                    imArrow.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

}
