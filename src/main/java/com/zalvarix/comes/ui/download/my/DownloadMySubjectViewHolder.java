/*
 * Holds one subject row's icon, name and summary text views. They are looked up by id once, at
 * creation, so the adapter can set them on each bind.
 */
package com.zalvarix.comes.ui.download.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class DownloadMySubjectViewHolder extends DownloadMyBaseViewHolder {

    ImageView imSubject;
    TextView tvSubject;
    TextView tvInfo;

    DownloadMySubjectViewHolder(@NonNull View itemView) {
        super(itemView);

        imSubject = itemView.findViewById(R.id.im_subject);
        tvSubject = itemView.findViewById(R.id.tv_subject);
        tvInfo = itemView.findViewById(R.id.tv_info);
    }
}
