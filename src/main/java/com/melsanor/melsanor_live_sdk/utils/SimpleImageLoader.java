/*
 * Downloads images over HTTP on background tasks and caches them, serving two uses. For a live
 * session, loadImage and cacheImage first check a one-entry soft-reference memory cache and then a
 * disk folder under the app cache dir; on a miss they start a task tracked in liveTaskMap by URL,
 * so a URL is fetched only once at a time. For offline download items, batchCacheToDisk starts one
 * task per missing file on a separate pool and keeps a total/success count per download ID,
 * calling the Listener once every counted task has succeeded or on the first failure. Both paths
 * name files by an MD5 of the URL without its extension. Each task's onPostExecute removes it from
 * its tracking map before caching or showing the result.
 */
package com.melsanor.melsanor_live_sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 直播中的简易ImageLoader, 单例
 */

@SuppressWarnings("all")
public class SimpleImageLoader {

    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = "SimpleImageLoader";

    /**
     * Assigned only by setDefaultDiskCacheDir, so a live load made before any call with a non-null
     * Context hands tasks a null folder, and diskCache then skips writing.
     */
    private String liveCachePath;      // 直播中的文件缓存路径
    private static final String DEFAULT_CACHE_DIR = "zenvetia_live_sdk";

    /**
     * With a capacity of one, the memory cache holds at most a single bitmap; addToCache sends any
     * other bitmap to disk instead.
     */
    private static final int MAX_CAPACITY = 1;
    /**
     * Uses insertion order, and removeEldestEntry drops the oldest entry as soon as a put makes
     * the size exceed MAX_CAPACITY.
     */
    private final LinkedHashMap<String, SoftReference<Bitmap>> cacheMap = new LinkedHashMap<String, SoftReference<Bitmap>>(MAX_CAPACITY) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
            return size() > MAX_CAPACITY;
        }
    };

    // 直播缓存的任务集合, key为IM串码, value为该串码对应课件的下载任务
    private final HashMap<String, AsyncImageLoaderTask> liveTaskMap = new HashMap<>();

    // 点播缓存的任务集合, 用于清除缓存时取消后台未完成的下载任务线程, 外层坐标为下载项ID, 内层坐标是请求地址, value为请求任务
    private final LongSparseArray<Map<String, AsyncImageLoaderTask>> offlineTaskArray = new LongSparseArray<>();

    /**
     * 记录每个点播下载项的图片任务总数与已下载完成数,
     * 全部完成时通知回调
     */
    private final Map<Long, Pair> dowloadedImgInfo = new HashMap<>();

    /**
     * Lazily created singleton; getInstance is the intended entry point.
     */
    private static SimpleImageLoader imageLoader;

    private final Map<Long, Listener> downloadListeners = new HashMap<>();

    /**
     * Set to null by clearLiveCache and re-created by the next loadImage or cacheImage; tasks
     * check for null before recording.
     */
    private ZenvetiaLiveStatistic zenvetiaLiveStatistic;

    SimpleImageLoader() {
        initZenvetiaLiveStatistic();
    }

    private void initZenvetiaLiveStatistic() {
        if (zenvetiaLiveStatistic == null) {
            zenvetiaLiveStatistic = new ZenvetiaLiveStatistic();
        }
    }

    /**
     * Double-checked locking on the class, so concurrent first calls still create only one loader.
     */
    public static SimpleImageLoader getInstance() {
        if (imageLoader == null) {
            synchronized (SimpleImageLoader.class) {
                if (imageLoader == null) {
                    imageLoader = new SimpleImageLoader();
                }
            }
        }
        return imageLoader;
    }

    /**
     * 加载直播中的图片
     * 1. 如果内存中缓冲池中有图片，从缓冲池中取出并显示
     * 2. 如果缓存池中没有，发起一个异步任务加载图片,同时设置图片默认显示
     * 3. 如果加载成功，加入缓存池，显示图片， 失败会尝试重新加载
     *
     * @param url  IM串
     * @param view 课件容器
     */
    public void loadImage(String url, ImageView view, final Drawable defaultDrawable, Context context, boolean needRecord) {
        // Restores the statistic recorder in case clearLiveCache dropped it.
        initZenvetiaLiveStatistic();

        url = formatImageUrl(url);
        if (url == null) return;
        // Must run before a task is created, because liveCachePath is passed to the task as its
        // disk folder.
        setDefaultDiskCacheDir(context);
        Bitmap bmp;
        // Holding the lock makes the cache check and the liveTaskMap lookup-or-insert one step, so
        // two callers asking for the same URL cannot start two downloads.
        synchronized (this) {
            // 从缓存池中取图片显示
            bmp = getFromCache(url);
            if (bmp != null) {
                view.setImageBitmap(bmp);
                LogUtil.dTag(TAG, "从缓存加载图片：" + url);
            } else {
                if (defaultDrawable != null) {
                    view.setImageDrawable(defaultDrawable);
                }
                // A download for this URL is already running; instead of starting another, the
                // running task is pointed at this view so the result appears in the most recently
                // requested view.
                if (liveTaskMap.containsKey(url)) {
                    // 从缓存池中取包装了ImageView的对象，并设置到ImageView上
                    AsyncImageLoaderTask task = liveTaskMap.get(url);
                    if (task != null) {
                        task.setIvWrapper(new WeakReference<>(view));
                        task.setShouldRecord(needRecord);
                        LogUtil.dTag(TAG, task + "图片下载中: " + url);
                    }
                } else {
                    // 发起异步任务，加载图片
                    AsyncImageLoaderTask task = new AsyncImageLoaderTask(new WeakReference<>(view));
                    // Parameters are URL, disk folder and "true", the flag that routes the result
                    // to the memory cache and the live task map.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, liveCachePath, "true");
                    task.setShouldRecord(needRecord);
                    liveTaskMap.put(url, task);
                    LogUtil.dTag(TAG, "图片开始下载: " + url);
                }
            }
        }
    }

    /**
     * 缓存图片
     */
    public void cacheImage(String url, Context context) {
        initZenvetiaLiveStatistic();

        url = formatImageUrl(url);

        if (url == null)
            return;
        setDefaultDiskCacheDir(context);
        synchronized (this) {

            // A hit on disk counts as cached even though the bitmap is not put back into memory.
            if (getFromCache(url) != null) {
                LogUtil.dTag(TAG, "图片已缓存：" + url);
            } else {
                if (liveTaskMap.containsKey(url)) {
                    LogUtil.dTag(TAG, "图片缓存中: " + url);
                } else {
                    // No view is attached, so the task only fills the caches.
                    AsyncImageLoaderTask task = new AsyncImageLoaderTask(null);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, liveCachePath, "true");
                    liveTaskMap.put(url, task);
                    LogUtil.dTag(TAG, "图片开始缓存: " + url);
                }
            }
        }
    }

    /**
     * 释放图片加载资源（退出课件界面调用）
     * 1.退出当前界面，移除直播缓存任务队列的所有任务，取消执行中的任务
     * 2.退出当前界面，清空直播图片缓存池
     * 3.退出当前界面，删除缓存目录下的所有图片
     */
    public void clearLiveCache() {
        // cancel(true) interrupts the running download; a cancelled AsyncTask skips onPostExecute,
        // so these tasks never write the caches after the clear.
        for (Map.Entry<String, AsyncImageLoaderTask> entry : liveTaskMap.entrySet()) {
            AsyncImageLoaderTask task = entry.getValue();
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
        liveTaskMap.clear();
        cacheMap.clear();
        // Removes every file in the live disk folder, including ones written by earlier calls.
        FileUtils.deleteDir(liveCachePath);

        // Statistics stop being recorded by tasks still running until loadImage or cacheImage
        // creates a new recorder.
        zenvetiaLiveStatistic = null;
    }

    /**
     * 从SD卡中加载图片
     */
    public void loadOfflineImage(String url, ImageView imageView, String modId) {
        // Runs on the caller's thread and decodes the file synchronously; a missing file leaves
        // the view unchanged.
        url = formatImageUrl(url);
        if (url == null) return;
        if (TextUtils.isEmpty(url)) return;
        InputStream inputStream = null;
        try {
            String picPath = OfflineDownloadCenter.getInstance().getImageDir(modId);

            // Uses the same name scheme as cacheImageToDisk, so it finds a file written by a batch
            // download into that folder.
            String savePath = getLocalFilePath(picPath, url);
            File file = new File(savePath);
            if (FileUtils.isFileExists(file)) {
                inputStream = new FileInputStream(file);
                if (imageView != null) {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                    LogUtil.dTag(TAG, "加载离线图片：" + savePath);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param downloadId   下载项ID
     * @param modID        图片保存目录
     * @param downloadUrls url集合
     * @param listener     下载 侦听器
     * @description 批量下载图片，下载并缓存到sd卡上
     */

    public void batchCacheToDisk(long downloadId, Iterable<String> downloadUrls, String modID, Listener listener) {
        // A null collection starts nothing and never calls the listener.
        if (downloadUrls == null) {
            return;
        }

        // The parameter is used directly as the folder path for the saved files.
        final String savePath = modID;

        synchronized (this) {
            // Reuses the download ID's existing task map, so a repeated call adds only URLs that
            // have no running task.
            Map<String, AsyncImageLoaderTask> taskMap = offlineTaskArray.get(downloadId);

            if (taskMap == null) {
                taskMap = new HashMap<>();
                offlineTaskArray.put(downloadId, taskMap);
            }

            for (String _s : downloadUrls) {
                _s = formatImageUrl(_s);
                // Skips URLs that already have a running task for this ID, so duplicate URLs in
                // the input start at most one download.
                if (taskMap.get(_s) != null) {
                    continue;
                }
                // Returns null when the file already exists or the URL was empty, so such URLs are
                // neither downloaded nor counted.
                AsyncImageLoaderTask task = cacheImageToDisk(_s, savePath, downloadId);
                if (task != null) {
                    taskMap.put(_s, task);
                }
            }

            // The expected total is the number of running tasks for this ID, including earlier
            // ones, and the success count restarts at zero. For example, five URLs with two
            // already on disk give Pair(3, 0).
            dowloadedImgInfo.put(downloadId, new Pair(taskMap.size(), 0));
            downloadListeners.put(downloadId, listener);
            // Nothing needs downloading, so completion is reported at once and no tracking state
            // is kept.
            if (taskMap.isEmpty()) {
                dowloadedImgInfo.remove(downloadId);
                downloadListeners.remove(downloadId);
                if (listener != null) {
                    listener.onBatchCacheCompleted(downloadId);
                }
            }
        }
    }

    /**
     * 下载图片的task
     *
     * @param url        图片地址
     * @param savePath   保存地址，由子线程下载完成后读取以获取保存地址
     * @param downloadId 下载点播的ID
     */
    private AsyncImageLoaderTask cacheImageToDisk(String url, String savePath, long downloadId) {
        // A null URL comes from formatImageUrl rejecting an empty input.
        if (url == null) return null;
        String fileName = getLocalFilePath(savePath, url);
        // An existing file is treated as already downloaded and is never fetched again.
        if (FileUtils.isFileExists(new File(fileName))) return null;
        AsyncImageLoaderTask task = new AsyncImageLoaderTask(downloadId);

        // Runs on the batch pool rather than AsyncTask's shared pool; "false" makes the result go
        // to the disk folder savePath instead of the memory cache.
        task.executeOnExecutor(BATCH_THREAD_POOL_EXECUTOR, url, savePath, "false");

        LogUtil.dTag(TAG, task + "图片开始缓存: " + url + " 指定目录:" + savePath);
        return task;
    }

    /**
     * Builds "<folder>/<md5 of URL without extension>.jpg"; the file is always written as JPEG by
     * diskCache, whatever the source format.
     */
    private String getLocalFilePath(String url, String picUrl) {
        return url + File.separator + generateImageName(picUrl) + ".jpg";
    }


    /**
     * 清除点播加载时下载的图片文件
     *
     * @param dir 缓存目录
     */
    public boolean clearDiskCache(long downloadItemId, String dir) {
        // Dropping the counts and listener first means a task that completes after this point
        // finds no entry and reports nothing.
        dowloadedImgInfo.remove(downloadItemId);
        downloadListeners.remove(downloadItemId);
        Map<String, AsyncImageLoaderTask> map = offlineTaskArray.get(downloadItemId);
        // Cancelled tasks skip onPostExecute, so they write no file into the folder being deleted.
        if (map != null) {
            for (AsyncImageLoaderTask task : map.values()) {
                task.cancel(true);
            }
            offlineTaskArray.remove(downloadItemId);
        }

        // Returns the deletion result from FileUtils.deleteDir.
        return FileUtils.deleteDir(dir);
    }


    /**
     * 先从内存缓存池中获取图片，没有则从本地缓存目录中读取
     *
     * @param url 图片地址
     */
    private Bitmap getFromCache(String url) {
        // 内存中获取
        synchronized (cacheMap) {
            // A soft reference may have been cleared by the garbage collector under memory
            // pressure; in that case the lookup falls through to disk.
            if (cacheMap.get(url) != null) {
                Bitmap bitmap = cacheMap.get(url).get();
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }

        // 从本地SD卡中获取
        Bitmap bitmap = getFromLocalSD(url);
        // A disk hit is returned without being placed into the memory cache.
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    // 从缓存目录下读取图片
    private Bitmap getFromLocalSD(String url) {
        // Reads only the live folder, so offline item folders are never searched here.
        if (TextUtils.isEmpty(url)) return null;
        Bitmap bitmap;
        InputStream inputStream = null;
        try {
            String savePath = getLocalFilePath(liveCachePath, url);
            File file = new File(savePath);
            if (FileUtils.isFileExists(file)) {
                inputStream = new FileInputStream(file);
                // Decodes on the calling thread; a file that cannot be decoded yields null, which
                // callers treat as a cache miss.
                bitmap = BitmapFactory.decodeStream(inputStream);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * 设置图片缓存的路径
     */
    @NonNull
    private void setDefaultDiskCacheDir(Context context) {
        // A null Context keeps whatever folder an earlier call set.
        if (context == null) return;
        File cacheDir;
        // The external cache is used when storage is mounted or built in and it is available;
        // otherwise internal cache. The path is "<cacheDir>/zenvetia_live_sdk" and is reset from whichever context was
        // passed last.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        // getExternalCacheDir can still return null, so the internal cache is used instead.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        // Only records the path; the folder itself is created later when diskCache writes its
        // first file.
        String dirPth = cacheDir.getPath();
        dirPth = dirPth + File.separator + DEFAULT_CACHE_DIR;
        liveCachePath =  dirPth;
    }

    /**
     * 设置http路径
     */
    @Nullable
    private String formatImageUrl(String picid) {
        // Returns null for null or empty input, which every public caller treats as "do nothing".
        if (TextUtils.isEmpty(picid)) return null;
        // Any string starting with "http", including "https" addresses, is kept unchanged.
        return !picid.startsWith("http") ? "http:" + picid : picid;
    }

    /**
     * 使用相对路径生成图片缓存名
     */
    private String generateImageName(String url) {
        int indexLastDot = url.lastIndexOf(".");
        if (indexLastDot < url.lastIndexOf("/")) indexLastDot = -1;

        String picId = indexLastDot != -1 ? url.substring(0, indexLastDot) : url;
        // URLs that differ only in extension, such as "p.png" and "p.jpg", map to the same file
        // name.
        return EncryptUtils.encryptMD5ToString(picId);
    }

    /**
     * 异步加载图片
     */
    class AsyncImageLoaderTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Retries after the first attempt, so one task makes at most four requests.
         */
        private static final int MAX_RETRY_COUNT = 3;

        private String url;
        private String fileCacheDir;

        /**
         * Parsed from the third execute parameter: true for live loads, false for batch downloads.
         */
        private Boolean isNeedMemoryCache;


        /**
         * Reset on every attempt, so the recorded cost covers only the final attempt, not earlier
         * retries.
         */
        private long beginTime;
        private long endTime;

        /**
         * Stays -1 for live tasks, which makes onPostExecute skip the batch success counting.
         */
        private long downloadId = -1;

        private WeakReference<ImageView> ivWrapper;

        private boolean shouldRecord = false;

        private int retryCount = 0;


        /**
         * Used for batch downloads; no view is attached.
         */
        AsyncImageLoaderTask(long downloadId) {
            this.downloadId = downloadId;
        }

        /**
         * Used for live loads; a null wrapper means cache only.
         */
        AsyncImageLoaderTask(WeakReference<ImageView> ivWrapper) {
            this.ivWrapper = ivWrapper;
        }

        /**
         * Called under the loader's lock while the task runs, so the view set last receives the
         * bitmap.
         */
        public void setIvWrapper(WeakReference<ImageView> ivWrapper) {
            this.ivWrapper = ivWrapper;
        }

        public void setShouldRecord(boolean shouldRecord) {
            this.shouldRecord = shouldRecord;
        }


        /**
         * Runs on a pool thread; cancellation only stops further retries and does not abort an
         * attempt that is already running.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            // 从子线程中传入以下参数, 主线程不需要知道
            url = params[0];
            fileCacheDir = params[1];
            // Boolean.valueOf accepts only "true", ignoring case, as true.
            isNeedMemoryCache = Boolean.valueOf(params[2]);
            // 开始下载图片
            return downloadBitmap(url);
        }


        /**
         * Runs on the main thread after a download that was not cancelled.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            endTime = System.currentTimeMillis();
            super.onPostExecute(bitmap);
            // The task leaves its tracking map before the result is handled, so a later request
            // for the same URL reads the cache or starts a new task.
            if (isNeedMemoryCache) {
                removeFromLiveTask();
            } else {
                removeFromOfflineTask();
            }
            // A null bitmap means every attempt failed or the stream could not be decoded.
            if (bitmap != null) {
                if (isNeedMemoryCache) {
                    addToCache(url, bitmap);
                } else {
                    // 缓存图片到磁盘
                    diskCache(url, bitmap);

                }
                //如果指定了ImageView
                if (ivWrapper != null && ivWrapper.get() != null) {
                    //设置到ImageView
                    ivWrapper.get().setImageBitmap(bitmap);

                    // Statistics are recorded only when a live caller asked for it and a view
                    // received the image.
                    if (shouldRecord && zenvetiaLiveStatistic != null) {
                        long cost = endTime - beginTime;
                        zenvetiaLiveStatistic.record(2, url, cost,
                                "", 0);
                    }
                    LogUtil.dTag(TAG, "ImageView加载图片：" + url);
                }

                // Live tasks end here; only batch tasks count toward a download item's completion.
                if (downloadId == -1) return;

                downloadSuccess();
            } else {
                // 图片加载失败
                downloadFailed();
            }
        }

        /**
         * 图片下载成功
         * 若所有任务全部完成，则回调监听
         */
        private void downloadSuccess() {
            // The lock covers the read-modify-write of the Pair shared by all tasks of one
            // download ID.
            synchronized (downloadListeners) {
                // Null once clearDiskCache, a failure or an earlier completion has removed this
                // item's tracking.
                Pair values = dowloadedImgInfo.get(downloadId);

                if (values == null) {
                    // 下载项信息已被移除，例如用户取消了下载
                    return;
                }

                int tps = values.first;
                // Counts this success in the shared Pair. With Pair(3, 0), the third success
                // brings second to 3 and fires the callback.
                int success = ++values.second;

                // Equality fires the callback exactly once, because removeListener then drops the
                // Pair.
                if (success == tps) {
                    if (downloadListeners.get(downloadId) != null) {
                        downloadListeners.get(downloadId).onBatchCacheCompleted(downloadId);
                    }
                    removeListener();
                }
            }
        }

        /**
         * 图片下载失败,回调监听
         */
        private void downloadFailed() {
            // For live tasks the ID is -1, which normally has no listener, so only logging and
            // statistics happen.
            synchronized (downloadListeners) {
                if (downloadListeners.get(downloadId) != null) {
                    downloadListeners.get(downloadId).onBatchCacheFailed(downloadId, new Exception("Image batch cache failed"));
                    // The first failure ends the whole item: later successes find no Pair and
                    // later failures find no listener.
                    removeListener();
                }
            }
            LogUtil.eTag(TAG, "课件下载失败：bitmap is null, url: " + url);
            if (shouldRecord && zenvetiaLiveStatistic != null) {
                zenvetiaLiveStatistic.record(2, url,
                        0, "课件下载失败：bitmap为null", 0);
            }
        }


        /**
         * Must be called while holding the downloadListeners lock, as both callers do.
         */
        private void removeListener() {
            dowloadedImgInfo.remove(downloadId);
            downloadListeners.remove(downloadId);
        }

        /**
         * 将url任务从直播任务集合中移除
         */
        private void removeFromLiveTask() {
            // Locks the map itself, while loadImage and cacheImage lock the loader instance.
            synchronized (liveTaskMap) {
                liveTaskMap.remove(url);
            }
        }

        /**
         * 将url任务从点播任务集合中移除
         */
        private void removeFromOfflineTask() {
            // Keeps the item's map in offlineTaskArray even after it becomes empty.
            synchronized (offlineTaskArray) {
                Map<String, AsyncImageLoaderTask> map = offlineTaskArray.get(downloadId);
                if (map != null) {
                    map.remove(url);
                }
            }
        }

        /**
         * 添加Bitmap到软引用缓冲池，此处要加锁；缓冲池已满时缓存到磁盘
         */

        void addToCache(String imageUrl, Bitmap bitmap) {
            // The memory cache is filled only while it is empty; once it holds one entry, later
            // bitmaps are written to the live disk folder instead.
            if (bitmap != null) {
                synchronized (cacheMap) {
                    SoftReference<Bitmap> reference = new SoftReference<>(bitmap);
                    if (cacheMap.size() < MAX_CAPACITY) {
                        cacheMap.put(imageUrl, reference);
                    } else {
                        diskCache(imageUrl, bitmap);
                    }
                }
            }
        }


        /**
         * Skips the write when no folder is known or the target file already exists, so an
         * existing file is never overwritten.
         */
        private void diskCache(String url, Bitmap bitmap) {
            if (TextUtils.isEmpty(fileCacheDir)) return;
            FileOutputStream outputStream = null;
            try {
                String fileName = getLocalFilePath(fileCacheDir, url);
                File f = new File(fileName);
                if (FileUtils.isFileExists(f)) return;
                // If the file cannot be created, nothing is written and the error is not reported
                // to callers.
                if (FileUtils.createOrExistsFile(fileName)) {
                    f = new File(fileName);
                } else {
                    f = null;
                }
                if (f != null) {
                    outputStream = new FileOutputStream(f);
                    if (bitmap != null) {
                        // Writes JPEG at quality 60, so files on disk are re-encoded and not byte
                        // copies of the download.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                        LogUtil.dTag(TAG, "图片下载完成，缓存到磁盘：" + url + " fileName: " + generateImageName(url));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Each failed attempt calls retryIfFailed, which calls this method again until a bitmap is
         * decoded, the retries are used up or the task is cancelled.
         */
        Bitmap downloadBitmap(String url) {
            beginTime = System.currentTimeMillis();
            //当url为空，返回null
            if (TextUtils.isEmpty(url)) {
                LogUtil.eTag(TAG, "下载图片的url为空");
                return null;
            }

            Bitmap bitmap = null;
            try {
                URL imgUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                // A stalled connect or read fails after 10 s and leads into the retry below.
                conn.setConnectTimeout(10000);
                // A stalled connect or read fails after ten seconds and leads to the retry below.
                conn.setReadTimeout(10000);
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data that is not an image, which leads to a retry
                // just like a network error.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();

            } catch (Exception e) {
                LogUtil.eTag(TAG, "课件下载失败: " + e.toString());
                // Copied to a local because clearLiveCache may set the field to null on another
                // thread.
                ZenvetiaLiveStatistic statistic = zenvetiaLiveStatistic;
                if (shouldRecord && statistic != null) {
                    statistic.record(2, this.url,
                            0, "课件下载失败： " + e.toString(), 0);
                }
            }
            return retryIfFailed(bitmap);
        }

        @Nullable
        private Bitmap retryIfFailed(Bitmap bitmap) {
            if (bitmap == null) {
                // With retryCount starting at 0, the checks at 0, 1 and 2 allow three retries; at
                // 3 the null result is returned.
                if (retryCount < MAX_RETRY_COUNT && !isCancelled()) {
                    retryCount ++;
                    LogUtil.eTag(TAG, "课件下载重试，次数：" + retryCount);
                    bitmap = downloadBitmap(url);
                }
            }
            return bitmap;
        }
    }

    /**
     * 记录点播时下载的项目信息
     */
    final class Pair {
        /**
         * Used by batch tracking as the expected task count; the second field counts successes.
         */
        int first;
        int second;

        Pair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    /// 点播课件加载时的多任务线程池相关参数

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the core threads to two to four. With 8 processors: min(7, 4) = 4; with 2 processors:
     * max(2, min(1, 4)) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * Unbounded queue: ThreadPoolExecutor adds threads beyond the core size only when the queue
     * refuses work, so extra batch downloads wait here instead of adding threads.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>();
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {

        // Gives each batch thread a numbered name, starting at 1, for logs.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, TAG + "batch download thread#" + mCount.getAndIncrement());
        }
    };

    // 点播加载线程池
    private static final Executor BATCH_THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, CPU_COUNT * 2 + 1,
                30, TimeUnit.SECONDS,
                sPoolWorkQueue, sThreadFactory);
        // Core threads also stop after 30 seconds idle, so the pool uses no threads between
        // batches.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        BATCH_THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * Callbacks run on the thread that calls onPostExecute, or on the caller of batchCacheToDisk
     * when nothing needs downloading.
     */
    public interface Listener {

        /**
         * Called once when all counted tasks for the ID have succeeded, or immediately when every
         * file already exists.
         */
        void onBatchCacheCompleted(long downloadId);

        /**
         * Called on the first failed task of the ID; no completion callback follows for that
         * batch.
         */
        void onBatchCacheFailed(long downloadId, Exception e);

    }


}
