/*
 * Feeds the download screen's list, where each entry is a DownloadSubject. The entry's subjectId
 * also serves as the view type: 0 selects the in-progress summary row, and any other id selects a
 * per-subject row. Both row kinds read live task data from the DownloadBKLLUtils singleton at bind
 * time rather than from the list. A click first primes SubjectDownloadListModel with the id and
 * then opens DownloadSubjectActivity.
 */
package com.zalvarix.comes.ui.download.my;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.ui.download.subject.DownloadSubjectActivity;
import com.zalvarix.comes.ui.download.subject.SubjectDownloadListModel;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.download.db.DownloadSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我下载的适配器
 */
public class DownloadMyAdapter extends RecyclerView.Adapter<DownloadMyBaseViewHolder> {

    /**
     * setData copies entries into this list instead of keeping the caller's list.
     */
    public List<DownloadSubject> list = new ArrayList<>();

    DownloadMyAdapter() {
    }

    /**
     * Replaces all contents and redraws every row; the argument must be non-null.
     */
    public void setData(List<DownloadSubject> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DownloadMyBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 maps to the summary layout; every other subject id shares the subject
        // layout.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_my_downloading_item, parent, false);
            return new DownloadMyDownloadingViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_my_subject_item, parent, false);
            return new DownloadMySubjectViewHolder(itemView);
        }
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull DownloadMyBaseViewHolder holder, int position) {
        if (holder instanceof DownloadMyDownloadingViewHolder) {
            //正在下载
            DownloadMyDownloadingViewHolder downloadingViewHolder = (DownloadMyDownloadingViewHolder) holder;
            // Fetched fresh on each bind; a null or empty result leaves the row's views as they
            // are.
            List<DownloadBKLLTask> list = DownloadBKLLUtils.getInstance().getUnDownloadedList();

            if (list == null || list.size() == 0) {
                return;
            }

            //是否有下载中的，没有就显示最后一个的
            for (int i = 0; i < list.size(); i++) {
                // If a status-1 task is found, it wins even when it is the last one. Example:
                // statuses 2,1,1 show the second task as downloading, while statuses 2,2 show the
                // second task as paused.
                DownloadBKLLTask downloadBKLLTask = list.get(i);
                if (downloadBKLLTask.getDownloadStatus() == 1) {
                    downloadingViewHolder.imBookStatus.setImageResource(R.drawable.ic_download_my_downloading_book_downloading);
                    downloadingViewHolder.tvBookStatus.setText("下载中");
                    downloadingViewHolder.tvName.setText(downloadBKLLTask.fileName);

                    if (downloadBKLLTask.getTotalSize() > 0) {
                        // The percentage uses whole-number division: 512 finished of 2048 total
                        // gives 51200 / 2048 = 25, shown as "25%".
                        downloadingViewHolder.tvSeek.setText(String.format("%d%%", downloadBKLLTask.finishSize * 100 / downloadBKLLTask.totalSize));
                    } else {
                        downloadingViewHolder.tvSeek.setText("0%");
                    }
                    break;
                } else if (i == list.size() - 1) {
                    downloadingViewHolder.imBookStatus.setImageResource(R.drawable.ic_download_my_downloading_book_pause);
                    downloadingViewHolder.tvBookStatus.setText("已暂停");
                    downloadingViewHolder.tvName.setText(downloadBKLLTask.fileName);

                    if (downloadBKLLTask.getTotalSize() > 0) {
                        downloadingViewHolder.tvSeek.setText(String.format("%d%%", downloadBKLLTask.finishSize * 100 / downloadBKLLTask.totalSize));
                    } else {
                        downloadingViewHolder.tvSeek.setText("0%");
                    }
                }

            }

            //显示有多少个正在下载
            if (list.size() > 99) {
                // Counts above 99 are shown as 99, so the text never goes past two digits.
                downloadingViewHolder.tvDownloadNumber.setText("99");
            } else {
                downloadingViewHolder.tvDownloadNumber.setText(String.valueOf(list.size()));
            }

            //点击进入正在下载
            downloadingViewHolder.itemView.setOnClickListener(view -> {
                // Passes id 0, the same id the presenter gives the summary entry, to both the
                // model and the screen being launched.
                SubjectDownloadListModel.getInstance().create(0);
                DownloadSubjectActivity.launcher(downloadingViewHolder.itemView.getContext(), 0, "正在下载");
            });
        } else {
            //已经下载
            DownloadMySubjectViewHolder subjectViewHolder = (DownloadMySubjectViewHolder) holder;

            // Tasks are looked up by this entry's subject id each time the row is bound.
            List<DownloadBKLLTask> downloadBKLLTasks =
                    DownloadBKLLUtils.getInstance().getDownloadedListBySubject(list.get(position).subjectId);

            // Icons repeat every five positions: positions 0, 5 and 10 get book5, position 1 gets
            // book1, and so on.
            switch (position % 5) {
                case 0:
                    subjectViewHolder.imSubject.setImageResource(R.drawable.ic_download_my_subject_book5);
                    break;
                case 1:
                    subjectViewHolder.imSubject.setImageResource(R.drawable.ic_download_my_subject_book1);
                    break;
                case 2:
                    subjectViewHolder.imSubject.setImageResource(R.drawable.ic_download_my_subject_book2);
                    break;
                case 3:
                    subjectViewHolder.imSubject.setImageResource(R.drawable.ic_download_my_subject_book3);
                    break;
                case 4:
                    subjectViewHolder.imSubject.setImageResource(R.drawable.ic_download_my_subject_book4);
                    break;
                default:
                    break;
            }

            subjectViewHolder.tvSubject.setText(list.get(position).subjectName);

            //显示文件大小
            long fileTotal = 0;
            // Null tasks and tasks with zero or unknown size add nothing to the byte total, but
            // they still count toward the download number, which uses the list size.
            for (DownloadBKLLTask downloadBKLLTask : downloadBKLLTasks) {
                if (downloadBKLLTask != null && downloadBKLLTask.totalSize > 0) {
                    fileTotal += downloadBKLLTask.totalSize;
                }
            }
            subjectViewHolder.tvInfo.setText(String.format("共%d个下载·共%s", downloadBKLLTasks.size(), DownloadSubjectActivity.getSizeStr(fileTotal)));

            subjectViewHolder.itemView.setOnClickListener(view -> {
                SubjectDownloadListModel.getInstance().create(list.get(position).subjectId);
                DownloadSubjectActivity.launcher(subjectViewHolder.itemView.getContext(), list.get(position).subjectId, list.get(position).subjectName);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the subject id itself, so only an entry with id 0 produces the in-progress row.
        return list.get(position).subjectId;
    }

    @Override
    public int getItemCount() {
        return list == null || list.size() == 0 ? 0 : list.size();
    }
}
