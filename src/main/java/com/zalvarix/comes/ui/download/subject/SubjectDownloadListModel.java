/*
 * Holds one shared in-memory copy of a subject page's download tasks and the set of tasks picked
 * for deletion. create loads tasks from DownloadBKLLUtils into an all-tasks map and into one of
 * four category maps, all keyed by task id, and the getters hand out copies of those maps in load
 * order. Selection calls fill deleteSet, and deleteRemove drops those tasks from storage, from
 * StuCoursesListModel and from every map, then posts a DownloadEvent. Because the instance
 * outlives any one screen, create must run before the getters so no earlier subject's data
 * remains.
 */
package com.zalvarix.comes.ui.download.subject;

import com.zalvarix.comes.event.DownloadEvent;
import com.zalvarix.comes.ui.download.data.StuCoursesListModel;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.rx.RxBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubjectDownloadListModel {

    /**
     * Created lazily and never replaced, so the maps below keep their contents until create or
     * destroy clears them.
     */
    private static SubjectDownloadListModel instance;

    private int subjectId;

    /**
     * Holds every loaded task, and each task is also in one of the four category maps below under
     * the same id; LinkedHashMap keeps the order DownloadBKLLUtils returned.
     */
    private Map<String, DownloadBKLLTask> downloadAllMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadVideoMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadAudioMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadPdfAndPptMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadOtherMap = new LinkedHashMap<>();

    /**
     * Not split by category, so one selection serves whichever page is in select mode.
     */
    private Set<DownloadBKLLTask> deleteSet = new HashSet<>();

    public static SubjectDownloadListModel getInstance() {
        if (instance == null) {
            synchronized (SubjectDownloadListModel.class) {
                if (instance == null) {
                    instance = new SubjectDownloadListModel();
                }
            }
        }
        return instance;
    }

    private SubjectDownloadListModel() {

    }

    /**
     * Clears all maps and the selection before reloading, so tasks from a previously shown subject
     * cannot mix into the new one.
     */
    public void create(int subjectId) {
        this.subjectId = subjectId;
        downloadAllMap.clear();
        downloadVideoMap.clear();
        downloadAudioMap.clear();
        downloadPdfAndPptMap.clear();
        downloadOtherMap.clear();
        deleteSet.clear();
        getDownloadDBList();
    }

    private void getDownloadDBList() {
        List<DownloadBKLLTask> downloadBKLLTasks;
        // A subject id of 0 loads getUnDownloadedList instead of the per-subject list.
        if (subjectId == 0) {
            downloadBKLLTasks = DownloadBKLLUtils.getInstance().getUnDownloadedList();
        } else {
            downloadBKLLTasks = DownloadBKLLUtils.getInstance().getDownloadedListBySubject(subjectId);
        }
        for (DownloadBKLLTask task : downloadBKLLTasks) {
            if (task == null) {
                continue;
            }
            // A repeated id overwrites the earlier entry, so each id appears once.
            downloadAllMap.put(task.id, task);
            // fileType 1–2, 3–4 and 5–6 pair into three maps; any other value, including 0, goes
            // to downloadOtherMap.
            switch (task.fileType) {
                case 1:
                case 2:
                    downloadVideoMap.put(task.id, task);
                    break;
                case 3:
                case 4:
                    downloadAudioMap.put(task.id, task);
                    break;
                case 5:
                case 6:
                    downloadPdfAndPptMap.put(task.id, task);
                    break;
                default:
                    downloadOtherMap.put(task.id, task);
                    break;
            }
        }
    }

    public void destroy() {
        downloadAllMap.clear();
        downloadVideoMap.clear();
        downloadAudioMap.clear();
        downloadPdfAndPptMap.clear();
        downloadOtherMap.clear();
        deleteSet.clear();
    }

    /**
     * 删除选项中是否是全选状态
     */
    boolean isRemoveSelectAll(int type) {
        // type 0 means all tasks and 1 to 4 the category maps in field order. Only sizes are
        // compared: 3 videos with 3 selected gives true, and an empty page with nothing selected
        // also gives true (0 == 0); unknown types give false.
        switch (type) {
            case 0:
                return downloadAllMap.size() == deleteSet.size();
            case 1:
                return downloadVideoMap.size() == deleteSet.size();
            case 2:
                return downloadAudioMap.size() == deleteSet.size();
            case 3:
                return downloadPdfAndPptMap.size() == deleteSet.size();
            case 4:
                return downloadOtherMap.size() == deleteSet.size();
            default:
                return false;
        }
    }

    public boolean isInRemoveSet(DownloadBKLLTask downloadBean) {
        return deleteSet.contains(downloadBean);
    }

    /**
     * 删除数据列表中所有选中的文件数据
     */
    void deleteRemove() {
        DownloadBKLLUtils.getInstance().deleteDownloads(deleteSet);
        StuCoursesListModel.getInstance().deleteRemove(deleteSet);
        // Each id is removed from every category map, so the task's file type need not be checked;
        // removing an absent key does nothing.
        for (DownloadBKLLTask task : deleteSet) {
            downloadAllMap.remove(task.id);
            downloadVideoMap.remove(task.id);
            downloadAudioMap.remove(task.id);
            downloadPdfAndPptMap.remove(task.id);
            downloadOtherMap.remove(task.id);
        }
        // Cleared before posting, so listeners reacting to the event see no leftover selection.
        deleteSet.clear();
        RxBus.getDefault().post(DownloadEvent.createEvent());
    }

    void addRemove(DownloadBKLLTask bean) {
        deleteSet.add(bean);
    }

    void addAllRemov(List<DownloadBKLLTask> beans) {
        deleteSet.addAll(beans);
    }

    void cancelRemove(DownloadBKLLTask bean) {
        deleteSet.remove(bean);
    }

    void cancelAllRemove() {
        deleteSet.clear();
    }

    /**
     * Each getter returns a fresh ArrayList, so callers may change their list without touching the
     * maps, though the task objects are shared.
     */
    List<DownloadBKLLTask> getAllList() {
        return new ArrayList<>(downloadAllMap.values());
    }

    List<DownloadBKLLTask> getVideoList() {
        return new ArrayList<>(downloadVideoMap.values());
    }

    List<DownloadBKLLTask> getAudioList() {
        return new ArrayList<>(downloadAudioMap.values());
    }

    List<DownloadBKLLTask> getPdfAndPptList() {
        return new ArrayList<>(downloadPdfAndPptMap.values());
    }

    List<DownloadBKLLTask> getOtherList() {
        return new ArrayList<>(downloadOtherMap.values());
    }

    public void setDataDownload(DownloadBKLLTask task) {
        // Tasks not loaded by create are ignored.
        DownloadBKLLTask downloadBKLLTask = downloadAllMap.get(task.id);
        if (downloadBKLLTask != null) {
            // Status is always copied, but sizes only when positive: a stored total of 500 stays
            // 500 on a report of 0 and becomes 800 on a report of 800.
            downloadBKLLTask.downloadStatus = task.getDownloadStatus();
            if (task.totalSize > 0L) {
                downloadBKLLTask.totalSize = task.totalSize;
            }
            if (task.finishSize > 0L) {
                downloadBKLLTask.finishSize = task.finishSize;
            }
        }
    }
}
