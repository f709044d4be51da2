/*
 * Keeps the current student's download tasks in memory, loaded from the download database and
 * keyed by task id. Every task sits in allMap and, by its status, in at most one of four bucket
 * maps. addOrReplaceData, replaceStatus and deleteData keep the buckets in step, and the list
 * getters copy buckets and sort them by subject and lesson. Memory goes back to the database only
 * through saveData, except that deleteData also deletes the row at once.
 */
package com.zalvarix.comes.utils.download;

import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.download.db.DownloadDBManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 缓存管理类
 */
public class DownloadBKLLListCache {
    /**
     * volatile, so that the double-checked locking in getInstance hands other threads a fully
     * built cache.
     */
    private static volatile DownloadBKLLListCache instance;

    // 所有的
    public Map<String, DownloadBKLLTask> allMap = new HashMap<>();
    // 下载中的
    public Map<String, DownloadBKLLTask> doingMap = new HashMap<>();
    // 已暂停的
    public Map<String, DownloadBKLLTask> pauseMap = new HashMap<>();
    // 已完成的
    public Map<String, DownloadBKLLTask> finishMap = new HashMap<>();
    // 下载出错的
    public Map<String, DownloadBKLLTask> errorMap = new HashMap<>();

    /**
     * DownloadBKLLListCache实例
     *
     * @return
     */
    public static DownloadBKLLListCache getInstance() {
        if (instance == null) {
            synchronized (DownloadBKLLListCache.class) {
                if (instance == null) {
                    instance = new DownloadBKLLListCache();
                }
            }
        }
        return instance;
    }

    /**
     * The first getInstance reads the database on the calling thread, for the student id current
     * at that moment.
     */
    private DownloadBKLLListCache(){
        refreshData(AccountHelper.getInstance().getStuId());
    }

    /**
     * 刷新缓存
     */
    public void refreshData(int stuId) {
        // Emptied first, so tasks of an earlier student do not survive a reload for another one.
        allMap.clear();
        doingMap.clear();
        pauseMap.clear();
        finishMap.clear();
        errorMap.clear();

        List<DownloadBKLLTask> taskList = DownloadDBManager.getDB().DownloadBKLLDao().getDownloadAll(stuId);
        for (DownloadBKLLTask task : taskList) {
            // Null rows are skipped, and a row with a repeated id overwrites the earlier one.
            if (task == null) {
                continue;
            }

            allMap.put(task.id, task);

            // UNDOWNLOAD shares pauseMap with PAUSE, and WAITING shares doingMap with DOING. Any
            // other status leaves the task only in allMap. The same mapping is repeated in
            // addOrReplaceData and replaceStatus.
            switch (task.downloadStatus) {
                case DownloadBKLLTask.STATUS_UNDOWNLOAD:
                case DownloadBKLLTask.STATUS_PAUSE:
                    pauseMap.put(task.id,task);
                    break;
                case DownloadBKLLTask.STATUS_DOING:
                case DownloadBKLLTask.STATUS_WAITING:
                    doingMap.put(task.id,task);
                    break;
                case DownloadBKLLTask.STATUS_FINISH:
                    finishMap.put(task.id,task);
                    break;
                case DownloadBKLLTask.STATUS_ERROR:
                    errorMap.put(task.id,task);
                    break;
            }

        }
    }

    /**
     * 保存缓存到数据
     */
    public void saveData() {
        List<DownloadBKLLTask> taskList = new ArrayList<>();
        taskList.addAll(allMap.values());
        // Writes every task in allMap, whatever its bucket, as a new list copied from the map's
        // values.
        DownloadDBManager.getDB().DownloadBKLLDao().insertDownloads(taskList);
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        // Only memory is cleared; the database rows are untouched.
        allMap.clear();
        doingMap.clear();
        pauseMap.clear();
        finishMap.clear();
        errorMap.clear();
    }

    /**
     * 添加或者替换数据
     * @param task
     */
    public void addOrReplaceData(DownloadBKLLTask task){
        if (task == null) {
            return;
        }

        //如果存在task
        if (allMap.containsKey(task.id)) {
            // A repeated DOING status updates the cached object's sizes in place and drops the
            // incoming object, so code holding the cached instance from an earlier list sees the
            // new progress. A repeated status other than DOING changes nothing; for example, a
            // second FINISH for the same id is ignored.
            DownloadBKLLTask cachedTask = allMap.get(task.id);
            //如果状态和之前的操作一致，只更新进度
            if (cachedTask.downloadStatus  == task.downloadStatus && task.downloadStatus  == DownloadBKLLTask.STATUS_DOING) {
                cachedTask.finishSize = task.finishSize;
                cachedTask.totalSize = task.totalSize;
            } else if (cachedTask.downloadStatus  != task.downloadStatus ) {
                //如果状态和之前的状态不一致
                doingMap.remove(task.id);
                finishMap.remove(task.id);
                errorMap.remove(task.id);
                pauseMap.remove(task.id);
                // On a status change, the incoming object replaces the cached one in allMap and in
                // its new bucket.
                allMap.put(task.id, task);

                switch (task.downloadStatus) {
                    case DownloadBKLLTask.STATUS_UNDOWNLOAD:
                    case DownloadBKLLTask.STATUS_PAUSE:
                        pauseMap.put(task.id, task);
                        break;
                    case DownloadBKLLTask.STATUS_DOING:
                    case DownloadBKLLTask.STATUS_WAITING:
                        doingMap.put(task.id, task);
                        break;
                    case DownloadBKLLTask.STATUS_FINISH:
                        finishMap.put(task.id, task);
                        break;
                    case DownloadBKLLTask.STATUS_ERROR:
                        errorMap.put(task.id, task);
                        break;
                }
            }

            return;
        }

        // A new id is stored under its status; an unlisted status again lands only in allMap.
        allMap.put(task.id, task);
        switch (task.downloadStatus) {
            case DownloadBKLLTask.STATUS_UNDOWNLOAD:
            case DownloadBKLLTask.STATUS_PAUSE:
                pauseMap.put(task.id, task);
                break;
            case DownloadBKLLTask.STATUS_DOING:
            case DownloadBKLLTask.STATUS_WAITING:
                doingMap.put(task.id, task);
                break;
            case DownloadBKLLTask.STATUS_FINISH:
                finishMap.put(task.id, task);
                break;
            case DownloadBKLLTask.STATUS_ERROR:
                errorMap.put(task.id, task);
                break;
        }
    }

    /**
     * 替换状态
     * @param task
     */
    public void replaceStatus(DownloadBKLLTask task){
        // Unlike addOrReplaceData, this leaves allMap alone. If task is a different object with
        // the same id, allMap keeps the old instance while the bucket holds the new one.
        if (task == null) {
            return;
        }
        doingMap.remove(task.id);
        finishMap.remove(task.id);
        errorMap.remove(task.id);
        pauseMap.remove(task.id);

        switch (task.downloadStatus) {
            case DownloadBKLLTask.STATUS_UNDOWNLOAD:
            case DownloadBKLLTask.STATUS_PAUSE:
                pauseMap.put(task.id, task);
                break;
            case DownloadBKLLTask.STATUS_DOING:
            case DownloadBKLLTask.STATUS_WAITING:
                doingMap.put(task.id, task);
                break;
            case DownloadBKLLTask.STATUS_FINISH:
                finishMap.put(task.id, task);
                break;
            case DownloadBKLLTask.STATUS_ERROR:
                errorMap.put(task.id, task);
                break;
        }
    }

    /**
     * 获取正在下载的List
     *
     * @return
     */
    public List<DownloadBKLLTask> getDownloadingList() {
        // Each getter returns a new sorted list. Changing that list does not touch the cache, but
        // its elements are the cached objects.
        List<DownloadBKLLTask> list = new ArrayList<>();
        list.addAll(doingMap.values());
        sortList(list);
        return list;
    }

    /**
     * 获取未下载完的List
     * 未下载完的List的包括已经暂停下载、等待下载、下载出错和正在下载的
     *
     * @return
     */
    public List<DownloadBKLLTask> getUnDownloadedList() {
        // Holds doing, paused and failed tasks but not finished ones; tasks with unlisted statuses
        // are in none of these buckets.
        List<DownloadBKLLTask> list = new ArrayList<>();
        list.addAll(doingMap.values());
        list.addAll(pauseMap.values());
        list.addAll(errorMap.values());
        sortList(list);
        return list;
    }

    /**
     * 获取已下载完毕的List
     *
     * @return
     */
    public List<DownloadBKLLTask> getDownloadedList() {
        List<DownloadBKLLTask> list = new ArrayList<>();
        list.addAll(finishMap.values());
        sortList(list);
        return list;
    }

    /**
     * 获取某科目已下载完毕的List
     *
     * @return
     */
    public List<DownloadBKLLTask> getDownloadedListBySubject(int subjectId) {
        List<DownloadBKLLTask> list = new ArrayList<>();

        Set<Map.Entry<String, DownloadBKLLTask>> set = finishMap.entrySet();
        Iterator<Map.Entry<String, DownloadBKLLTask>> it = set.iterator();
        DownloadBKLLTask task = null;
        while (it.hasNext()) {
            task = it.next().getValue();
            if (subjectId == task.subjectId) {
                list.add(task);
            }
        }

        sortList(list);
        return list;
    }

    /**
     * 获取所有的List
     *
     * @return
     */
    public List<DownloadBKLLTask> getDownloadAllList() {
        List<DownloadBKLLTask> list = new ArrayList<>();
        list.addAll(allMap.values());
        sortList(list);
        return list;
    }

    /**
     * Sorts by subjectId ascending, then by the lesson number read from fileName between the
     * markers 第 and 节. For example, "x第12节" gives 12 and "x" gives -1, so a subject's unnumbered
     * files come first.
     */
    private void sortList(List<DownloadBKLLTask> taskList) {
        Collections.sort(taskList, (lhs, rhs) -> {
            //进行两个比较
            if (lhs.subjectId - rhs.subjectId == 0) {
                int leftLessonSort = -1;
                int rightLessonSort = -1;

                //获得课次
                try {
                    // A missing marker, non-digit text or a null fileName leaves that side's
                    // lesson number at -1.
                    leftLessonSort = Integer.valueOf(lhs.fileName.substring(lhs.fileName.indexOf("第") + 1, lhs.fileName.indexOf("节")));
                } catch (Exception e) {
                    leftLessonSort = -1;
                }
                try {
                    rightLessonSort = Integer.valueOf(rhs.fileName.substring(rhs.fileName.indexOf("第") + 1, rhs.fileName.indexOf("节")));
                } catch (Exception e) {
                    rightLessonSort = -1;
                }

                // A numeric compare, so lesson 2 comes before lesson 10, which a text compare
                // would reverse.
                return Integer.compare(leftLessonSort, rightLessonSort);
            } else {
                return lhs.subjectId - rhs.subjectId;
            }
        });
    }

    /**
     * 删除操作
     *
     * @param task
     */
    public void deleteData(DownloadBKLLTask task) {
        if (task == null) {
            return;
        }

        // The task is removed from every map and its database row is deleted at once, while the
        // other changes in this class wait for saveData.
        allMap.remove(task.id);
        doingMap.remove(task.id);
        pauseMap.remove(task.id);
        finishMap.remove(task.id);
        errorMap.remove(task.id);

        DownloadDBManager.getDB().DownloadBKLLDao().deleteDownload(task);
    }
}
