/*
 * The row view for one download task, which also listens for download callbacks. Each callback
 * acts only when the task id equals the id the adapter set at bind. It then redraws the progress
 * ring and error label and writes status and sizes back into the StuCoursesListModel, so a later
 * rebind shows the same state.
 */
package com.zalvarix.comes.ui.download.data.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.ui.download.data.StuCoursesListModel;
import com.zalvarix.comes.utils.download.DownloadBKLLListener;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.widget.RoundSeekBar;

public class DownloadDataPageListItemViewHolder extends RecyclerView.ViewHolder implements DownloadBKLLListener {
    private ImageView imFileType;
    public TextView tvTitle;
    private RoundSeekBar roundSeekBar;
    TextView tvError;
    /**
     * Set by the adapter on each bind. Before the first bind it is null, so task.id.equals(id) is
     * false and every callback is ignored.
     */
    public String id;

    DownloadDataPageListItemViewHolder(@NonNull View itemView) {
        super(itemView);
        imFileType = itemView.findViewById(R.id.im_file_type);
        tvTitle = itemView.findViewById(R.id.tv_title);
        roundSeekBar = itemView.findViewById(R.id.roundSeekBar);
        tvError = itemView.findViewById(R.id.tv_error);

    }

    /**
     * The total bytes set the ring's maximum, the finished bytes its position, and the status its
     * look.
     */
    void changeSeekBar(DownloadBKLLTask task) {
        roundSeekBar.setTotalProgress(task.totalSize);
        roundSeekBar.setProgress(task.finishSize);
        roundSeekBar.changeStatus(task.downloadStatus);
    }

    /**
     * Types 1 and 2 show video, 3 and 4 audio, 5 PDF, 6 PPT, 7 Excel and 8 Word. Any other type
     * leaves the icon already set, which on a reused holder is the previous row's.
     */
    void setImFileType(int fileType) {
        switch (fileType) {
            case 1:
            case 2:
                imFileType.setImageResource(R.drawable.ic_file_type_video);
                return;
            case 3:
            case 4:
                imFileType.setImageResource(R.drawable.ic_file_type_audio);
                return;
            case 5:
                imFileType.setImageResource(R.drawable.ic_file_type_pdf);
                return;
            case 6:
                imFileType.setImageResource(R.drawable.ic_file_type_ppt);
                return;
            case 7:
                imFileType.setImageResource(R.drawable.ic_file_type_excel);
                return;
            case 8:
                imFileType.setImageResource(R.drawable.ic_file_type_word);
                break;

        }

    }

    @Override
    public void progress(DownloadBKLLTask task, long max_length, long progress) {
        // Progress hides the error label and stores the new status and positive sizes in the
        // model.
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
            tvError.setVisibility(View.INVISIBLE);
            StuCoursesListModel.getInstance().setDataDownload(task);
        }
    }

    @Override
    public void pause(DownloadBKLLTask task) {
        // Handled like progress: ring redrawn, label hidden, state written back.
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
            tvError.setVisibility(View.INVISIBLE);
            StuCoursesListModel.getInstance().setDataDownload(task);
        }
    }

    @Override
    public void waiting(DownloadBKLLTask task) {
        // Handled like progress: ring redrawn, label hidden, state written back.
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
            tvError.setVisibility(View.INVISIBLE);
            StuCoursesListModel.getInstance().setDataDownload(task);
        }
    }

    @Override
    public void complete(DownloadBKLLTask task) {
        // Handled like progress, so a finished task's status in the model is what a later tap
        // reads to open it.
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
            tvError.setVisibility(View.INVISIBLE);
            StuCoursesListModel.getInstance().setDataDownload(task);
        }
    }

    @Override
    public void error(DownloadBKLLTask task, int status) {
        // The label shows at once. After a rebind it shows only if the written-back status is 5.
        if (task != null && task.id.equals(id)) {
            changeSeekBar(task);
            tvError.setVisibility(View.VISIBLE);
            StuCoursesListModel.getInstance().setDataDownload(task);
        }
    }
}
