/*
 * Holds the in-progress summary row's views: the unfinished-task count, the status icon and label,
 * and the shown task's file name and percentage. Each is looked up by id once, when the holder is
 * created, and the adapter fills them on every bind.
 */
package com.zalvarix.comes.ui.download.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class DownloadMyDownloadingViewHolder extends DownloadMyBaseViewHolder {

    TextView tvDownloadNumber;
    ImageView imBookStatus;
    TextView tvBookStatus;
    TextView tvName;
    TextView tvSeek;

    DownloadMyDownloadingViewHolder(@NonNull View itemView) {
        super(itemView);

        tvDownloadNumber = itemView.findViewById(R.id.tv_download_number);
        imBookStatus = itemView.findViewById(R.id.im_book_status);
        tvBookStatus = itemView.findViewById(R.id.tv_book_status);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSeek = itemView.findViewById(R.id.tv_seek);
    }
}
