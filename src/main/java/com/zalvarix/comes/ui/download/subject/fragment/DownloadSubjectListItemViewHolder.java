/*
 * A list row that also listens to downloads: it shows a task's file icon, name, size, progress
 * ring and status label. Each DownloadBKLLListener callback acts only when the task id matches the
 * id stored at bind time, and it redraws through changeSeekBar. changeSeekBar passes statuses 0,
 * 2, 3, 4 and 5 on to StuCoursesListModel, and progress callbacks also refresh the cached task in
 * SubjectDownloadListModel.
 */
package com.zalvarix.comes.ui.download.subject.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.ui.download.data.StuCoursesListModel;
import com.zalvarix.comes.ui.download.subject.DownloadSubjectActivity;
import com.zalvarix.comes.ui.download.subject.SubjectDownloadListModel;
import com.zalvarix.comes.utils.download.DownloadBKLLListener;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.widget.RoundSeekBar;

public class DownloadSubjectListItemViewHolder extends RecyclerView.ViewHolder implements DownloadBKLLListener {

    CheckBox cbDelete;
    private ImageView imFileType;
    TextView tvTitle;
    private TextView tvSeekStatus;
    private TextView tvFileSize;
    RoundSeekBar roundSeekBar;

    /**
     * Set by the adapter on each bind; while it is null, equals returns false, so no callback
     * matches.
     */
    public String id;

    DownloadSubjectListItemViewHolder(@NonNull View itemView) {
        super(itemView);
        cbDelete = itemView.findViewById(R.id.cb_delete);
        imFileType = itemView.findViewById(R.id.im_file_type);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSeekStatus = itemView.findViewById(R.id.tv_seek_status);
        tvFileSize = itemView.findViewById(R.id.tv_file_size);
        roundSeekBar = itemView.findViewById(R.id.roundSeekBar);
    }

    @SuppressLint("DefaultLocale")
    void changeSeekBar(DownloadBKLLTask bean) {
        // A zero total hides the size label, but the ring still receives the zero total.
        if (bean.getTotalSize() == 0) {
            tvFileSize.setVisibility(View.GONE);
        } else {
            tvFileSize.setVisibility(View.VISIBLE);
            tvFileSize.setText(DownloadSubjectActivity.getSizeStr(bean.getTotalSize()));
        }
        roundSeekBar.setTotalProgress(bean.getTotalSize());
        roundSeekBar.setProgress(bean.getFinishSize());
        roundSeekBar.changeStatus(bean.getDownloadStatus());
        // Any status other than 0 to 5 leaves the label text and color as they were.
        switch (bean.getDownloadStatus()) {
            case 1:
                tvSeekStatus.setTextColor(Color.rgb(0, 147, 255));
                if (bean.getTotalSize() > 0) {
                    // The percentage is truncated: 250 finished of 1000 gives 250*100/1000 = 25,
                    // shown as "25%  ". A zero total takes the else branch instead of dividing.
                    tvSeekStatus.setText(String.format("%d%%  ", (int) (bean.getFinishSize() * 100 / bean.getTotalSize())));
                } else {
                    tvSeekStatus.setText("0%  ");
                }
                break;
            case 4:
                // Status 4 clears the label and keeps the previous text color.
                StuCoursesListModel.getInstance().setDataDownload(bean);
                tvSeekStatus.setText("");
                break;
            case 3:
                tvSeekStatus.setTextColor(Color.rgb(0, 147, 255));
                tvSeekStatus.setText("待下载  ");
                StuCoursesListModel.getInstance().setDataDownload(bean);
                break;
            case 5:
                StuCoursesListModel.getInstance().setDataDownload(bean);
                tvSeekStatus.setTextColor(Color.GRAY);
                tvSeekStatus.setText("下载错误，点击重新下载  ");
                break;
            case 2:
            case 0:
                tvSeekStatus.setTextColor(Color.GRAY);
                tvSeekStatus.setText("已暂停，点击重新下载  ");
                StuCoursesListModel.getInstance().setDataDownload(bean);
                break;
        }
    }

    /**
     * 设置文件类型图片
     */
    void setImFileType(int fileType) {
        // Types 5 and 6 get separate icons here, and types outside 1 to 8 leave the image
        // unchanged.
        switch (fileType) {
            case 1:
            case 2:
                imFileType.setImageResource(R.drawable.ic_file_type_video);
                break;
            case 3:
            case 4:
                imFileType.setImageResource(R.drawable.ic_file_type_audio);
                break;
            case 5:
                imFileType.setImageResource(R.drawable.ic_file_type_pdf);
                break;
            case 6:
                imFileType.setImageResource(R.drawable.ic_file_type_ppt);
                break;
            case 7:
                imFileType.setImageResource(R.drawable.ic_file_type_excel);
                break;
            case 8:
                imFileType.setImageResource(R.drawable.ic_file_type_word);
                break;
        }
    }

    @Override
    public void progress(DownloadBKLLTask task, long finishSize, long totalSize) {
        // Null tasks and other rows' tasks are ignored; only progress also updates
        // SubjectDownloadListModel, while the other callbacks below just redraw.
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
            SubjectDownloadListModel.getInstance().setDataDownload(task);
        }
    }

    @Override
    public void pause(DownloadBKLLTask task) {
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
        }
    }

    @Override
    public void waiting(DownloadBKLLTask task) {
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
        }
    }

    @Override
    public void complete(DownloadBKLLTask task) {
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
        }
    }

    @Override
    public void error(DownloadBKLLTask task, int errorCode) {
        // errorCode is not shown, because the label comes only from the task's status.
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
        }
    }

}
