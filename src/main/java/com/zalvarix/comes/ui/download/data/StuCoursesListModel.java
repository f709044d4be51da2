/*
 * A process-wide singleton that turns a list of student courses into download tasks. It keys them
 * by task id in five insertion-ordered maps: all, video, audio, PDF/PPT and other. create()
 * rebuilds the maps from the courses, then refreshDBData() overlays tasks stored by the download
 * utility for the same subject, so a stored task replaces a built one with the same id. Item
 * holders update status and sizes in place through setDataDownload, and deleteRemove resets
 * removed tasks. Getters return list copies, so adding or removing list entries leaves the maps
 * unchanged.
 */
package com.zalvarix.comes.ui.download.data;

import com.zalvarix.comes.data.bean.AttachmentFile;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StuCoursesListModel {

    private static StuCoursesListModel instance;
    private int userId;
    /**
     * Taken from the first course only. refreshDBData merges just the stored tasks with this
     * subject, and it is 0 after an empty course list.
     */
    private int subjectId;

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static StuCoursesListModel getInstance() {
        if (instance == null) {
            synchronized (StuCoursesListModel.class) {
                if (instance == null)
                    instance = new StuCoursesListModel();
            }
        }
        return instance;
    }

    private StuCoursesListModel() {
    }

    /**
     * The all map holds every task and the other four hold category subsets. All five use the same
     * id keys, so a later put replaces an entry instead of adding a duplicate.
     */
    private Map<String, DownloadBKLLTask> downloadAllMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadVideoMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadAudioMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadPdfAndPptMap = new LinkedHashMap<>();
    private Map<String, DownloadBKLLTask> downloadOtherMap = new LinkedHashMap<>();

    /**
     * userId is set first because the task builders take it. The maps are cleared so tasks from an
     * earlier course list do not remain.
     */
    public void create(List<StuCourse> list, int uid) {
        userId = uid;
        downloadAllMap.clear();
        downloadVideoMap.clear();
        downloadAudioMap.clear();
        downloadPdfAndPptMap.clear();
        downloadOtherMap.clear();
        getStuCoursesDownloadList(list);
        // Runs after building, so stored progress overwrites the freshly built tasks.
        refreshDBData();
    }

    /**
     * Null courses and null attachments are skipped. Only courses with live status 4 get video and
     * audio tasks, while attachments are read for every course.
     */
    private void getStuCoursesDownloadList(List<StuCourse> stuCourses) {
        if (stuCourses != null && stuCourses.size() != 0) {
            subjectId = stuCourses.get(0).getSubjectId();
            for (int i = 0; i < stuCourses.size(); i++) {
                StuCourse stuCourse = stuCourses.get(i);
                if (stuCourse != null) {
                    //根据视频 音频 填任务
                    if (stuCourse.getCourseLiveStatus() == 4) {
                        // Passes the course's 1-based position, so the third course passes 3.
                        DownloadBKLLTask videoTask = DownloadBKLLTask.getDownloadVideoByStuCourse(stuCourse, i + 1, userId);
                        if (videoTask != null) {
                            downloadAllMap.put(videoTask.id, videoTask);
                            downloadVideoMap.put(videoTask.id, videoTask);
                        }
                        DownloadBKLLTask audioTask = DownloadBKLLTask.getDownloadAudioByStuCourse(stuCourse, i + 1, userId);
                        if (audioTask != null) {
                            downloadAllMap.put(audioTask.id, audioTask);
                            downloadAudioMap.put(audioTask.id, audioTask);
                        }
                    }
                    if (stuCourse.getAttachmentList() != null && stuCourse.getAttachmentList().size() > 0) {
                        for (AttachmentFile file : stuCourse.getAttachmentList()) {
                            if (file != null) {
                                DownloadBKLLTask fileTask = DownloadBKLLTask.getDownloadByAttachmentFile(file, i + 1, userId,
                                        stuCourse.getSubjectId(), stuCourse.getSubjectName());
                                if (fileTask != null) {
                                    downloadAllMap.put(fileTask.id, fileTask);
                                    // Only fileType 5 and 6 go to the PDF/PPT map. Every other
                                    // attachment type, including 7 and 8, goes to other.
                                    switch (fileTask.getFileType()) {
                                        case 5:
                                        case 6:
                                            downloadPdfAndPptMap.put(fileTask.id, fileTask);
                                            break;
                                        default:
                                            downloadOtherMap.put(fileTask.id, fileTask);
                                            break;
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With a null or empty list the maps stay empty, and refreshDBData then returns at
            // once.
            subjectId = 0;
        }
    }

    void refreshDBData() {
        // No built tasks means no stored tasks are shown either.
        if (downloadAllMap.size() == 0) return;
        List<DownloadBKLLTask> list = DownloadBKLLUtils.getInstance().getDownloadAllList();
        if (list != null && list.size() > 0) {
            for (DownloadBKLLTask task : list) {
                if (task != null && task.subjectId == subjectId) {
                    // A replaced key keeps its place in the LinkedHashMap, and a new id is
                    // appended at the end.
                    downloadAllMap.put(task.id, task);
                    // Types 1 and 2 are video, 3 and 4 audio, 5 and 6 PDF/PPT, and anything else
                    // other; a stored task of type 3, for example, lands in the audio map.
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
        }
    }

    /**
     * Only the maps are emptied. userId, subjectId and the singleton itself stay.
     */
    public void destroy() {
        downloadAllMap.clear();
        downloadVideoMap.clear();
        downloadAudioMap.clear();
        downloadPdfAndPptMap.clear();
        downloadOtherMap.clear();
    }

    /**
     * After the utility deletes the downloads, the map's own task object with the same id is reset
     * to status 0 with no finished bytes. Pages holding those same objects then show it as not
     * downloaded without a rebuild. Ids not in the map are ignored.
     */
    public void deleteRemove(Set<DownloadBKLLTask> needRemoveList) {
        DownloadBKLLUtils.getInstance().deleteDownloads(needRemoveList);
        for (DownloadBKLLTask task : needRemoveList) {
            DownloadBKLLTask downloadBKLLTask = downloadAllMap.get(task.id);
            if (downloadBKLLTask != null) {
                downloadBKLLTask.downloadStatus = 0;
                downloadBKLLTask.finishSize = 0;
            }
        }
    }

    List<DownloadBKLLTask> getAllList() {
        // A shallow copy, so the rows share task objects with the maps and see later in-place
        // updates.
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

    /**
     * Status is always copied, but sizes only when positive. A callback carrying 0 therefore keeps
     * an earlier total of, say, 500. An unknown id is ignored.
     */
    public void setDataDownload(DownloadBKLLTask task) {
        DownloadBKLLTask downloadBKLLTask = downloadAllMap.get(task.id);
        if (downloadBKLLTask != null) {
            downloadBKLLTask.downloadStatus = task.getDownloadStatus();
            if (task.totalSize > 0)
                downloadBKLLTask.totalSize = task.totalSize;
            if (task.finishSize > 0)
                downloadBKLLTask.finishSize = task.finishSize;
        }
    }

}
