/*
 * Downloads page images over HTTP and caches them in memory and on disk. Single loads through
 * loadImage and cacheImage check a soft-reference memory cache, then a disk file named after the
 * URL. If neither has the image, they start an ImageDownloadTask on AsyncTask's shared pool and
 * track it in pendingTasks by URL, so each URL has at most one running download. Batch caching
 * through cacheBatch and loadOfflineImage runs tasks on a private thread pool, writes each bitmap
 * into a given directory and counts completions in batchProgress until the batch callback fires.
 * Each task finishes on the main thread, where it removes its own map entry, stores the bitmap,
 * sets any live ImageView and notifies callbacks and the reporter.
 */
package com.melsanor.melsanor_live_sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;
import com.melsanor.melsanor_live_sdk.report.ReportClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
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
import java.util.Iterator;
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
 * Shared state lives in instance maps, while the batch thread pool is static and shared by every
 * instance.
 */
public class PageImageCache {

    /**
     * Used as the SdkLog tag and as the prefix of the batch pool's thread names.
     */
    private static final String logTag = "f";
    /**
     * Subfolder appended by initCacheDir to whichever cache root it picks.
     */
    private static final String cacheDirName = "zenvetia_live_sdk";
    private static PageImageCache instance;
    /**
     * memoryCache never keeps more than one entry: removeEldestEntry evicts once the size exceeds
     * 1, and cacheInMemory only puts while the size is 0.
     */
    private static final int DEFAULT_COUNT = 1; //缓存1张
    /**
     * Created lazily by ensureReporter; clearCache sets it to null, and tasks skip reporting while
     * it is null.
     */
    private ReportClient reporter;

    /**
     * Lazy singleton built under a lock on the class; the constructor is package-private, so
     * classes in this package can still create separate instances.
     */
    public static PageImageCache getInstance() {
        if (instance == null) {
            synchronized (PageImageCache.class) {
                if (instance == null) {
                    instance = new PageImageCache();
                }
            }
        }
        return instance;
    }

    /**
     * Root directory for single-load disk files; it stays null until initCacheDir runs with a
     * non-null Context.
     */
    private String cacheDir;

    /**
     * Values are SoftReferences, so the GC may clear a bitmap under memory pressure; a cleared
     * reference is treated as a miss and the lookup falls through to disk.
     */
    private final LinkedHashMap<String, SoftReference<Bitmap>> memoryCache = new LinkedHashMap<String, SoftReference<Bitmap>>(DEFAULT_COUNT) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
            return size() > DEFAULT_COUNT;
        }
    };
    /**
     * Single-load tasks keyed by normalized URL; entries leave through the task's own completion,
     * cancelTimedOutTasks or clearCache.
     */
    private final HashMap<String, ImageDownloadTask> pendingTasks = new HashMap<>();
    /**
     * Batch id to a map of URL to running task, which deleteBatch uses to cancel a batch; each
     * task removes its own URL when it finishes.
     */
    private final LongSparseArray<Map<String, ImageDownloadTask>> batchTasks = new LongSparseArray<>();
    /**
     * Total and completed counts per batch id, advanced by notifyBatchProgress.
     */
    private final Map<Long, BatchProgress> batchProgress = new HashMap<>();
    /**
     * Listener per batch id; it is dropped when the batch completes, fails or is deleted.
     */
    private final Map<Long, BatchCacheCallback> batchCallbacks = new HashMap<>();


    PageImageCache() {
        ensureReporter();
    }


    private void ensureReporter() {
        if (reporter == null) {
            reporter = new ReportClient();
        }
    }


    /**
     * 加载课件图片，判断缓存中有没有，有则直接设置
     *
     * @param p
     * @param imageView
     * @param ctx
     * @param callback
     * @param isNeedReport 是否需要埋点
     */
    public void loadImage(Page p, ImageView imageView, Context ctx, ImageLoadCallback callback, boolean isNeedReport) {

        // clearCache nulls the reporter, so each public load recreates it here.
        ensureReporter();

        if (p == null) {
            return;
        }

        // The normalized string is both the pendingTasks key and the input to the disk file name.
        String url = normalizeUrl(p.getsUrl());

        if (url == null) {
            return;
        }

        // Runs before the lock; a null ctx leaves the previous cacheDir in place.
        initCacheDir(ctx);

        // Holding the lock across the lookup and the task start keeps two calls for the same URL
        // from both starting a download.
        synchronized (this) {

            // A memory miss decodes the disk file here, inside the lock, on the calling thread.
            Bitmap bitmap = getBitmapFromCache(url);

            if (bitmap != null) {
                // A cache hit sets the view directly; the callback is not called and nothing is
                // reported.
                imageView.setImageBitmap(bitmap);
                SdkLog.debugWithTag(logTag, "从缓存加载图片：" + url);
            } else {
                // A running download for the same url is reused. Its target view, callback and
                // report flag are replaced, so only the latest ImageView receives the bitmap and
                // only the latest callback is notified.
                if (pendingTasks.containsKey(url)) {
                    //从pendingTasks取出任务，重新设置imageView和埋点标志
                    ImageDownloadTask task = pendingTasks.get(url);
                    if (task != null) {
                        task.setImageView(new WeakReference<>(imageView));
                        task.setCallback(callback);
                        task.setReportEnabled(isNeedReport);
                        SdkLog.debugWithTag(logTag, task + "图片下载中: " + url);
                    }
                } else {
                    // The view is held weakly; handleResult checks get() before using it, so a
                    // view that was collected is skipped.
                    ImageDownloadTask task = new ImageDownloadTask(new WeakReference<ImageView>(imageView));
                    task.setPage(p);
                    task.setCallback(callback);
                    task.setReportEnabled(isNeedReport);
                    // The third parameter "true" marks a single load, which makes handleResult use
                    // pendingTasks and the memory cache.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, cacheDir, String.valueOf(true)});
                    pendingTasks.put(url, task);
                    SdkLog.debugWithTag(logTag, "图片开始下载: " + url);
                }

                //取消过期的任务
                cancelTimedOutTasks(p.getSequence());

            }
        }
    }


    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps one less than the CPU count into 2..4: 8 CPUs give min(7, 4) = 4, 2 CPUs give max(2,
     * 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With an unbounded queue ThreadPoolExecutor queues work instead of adding threads above the
     * core size, so at most CORE_POOL_SIZE threads run.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);
        public Thread newThread(Runnable task) {
            // The counter belongs to the static factory, so names such as "fbatch download
            // thread#1" keep counting up for the life of the process.
            return new Thread(task, logTag + "batch download thread#" + counter.getAndIncrement());
        }
    };
    private static final Executor executor;

    static {
        // Threads idle for 30 seconds are released.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CPU_COUNT * 2 + 1, 30L, TimeUnit.SECONDS, taskQueue, threadFactory);
        // 空闲的核心线程超时后也会被回收
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }


    /**
     * 取消序号早于当前页的下载任务
     */
    private void cancelTimedOutTasks(long sequence) {

        // 取消过期任务
        if (pendingTasks.size() > 0) {
            // Removing through the iterator lets entries be dropped mid-traversal without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<String, ImageDownloadTask>> taskIterator = pendingTasks.entrySet().iterator();
            ImageDownloadTask task;
            while (taskIterator.hasNext()) {
                task = taskIterator.next().getValue();
                // Loading sequence 5 cancels tasks for pages 3 and 4 but keeps those for 5 and 6;
                // cacheImage prefetches carry their page's sequence, so they are cancelled the
                // same way.
                if (task.sequence < sequence) {
                    // A cancelled task gets onCancelled instead of onPostExecute and never removes
                    // its own entry, so the entry is removed here.
                    task.cancel(true);

                    taskIterator.remove();
                    SdkLog.debug("cleanTimeOutTask： " + task.url);
                }
            }
        }

    }


    /**
     * 缓存图片，不加载到imageView
     *
     * @param p
     */
    public void cacheImage(Page p, Context context) {

        // Recreates the reporter if clearCache has nulled it.
        ensureReporter();

        if (p == null) {
            return;
        }

        String url = normalizeUrl(p.getsUrl());

        if (url == null) {
            return;
        }

        initCacheDir(context);

        synchronized (this) {
            Bitmap bitmap = getBitmapFromCache(url);

            if (bitmap != null) {
                SdkLog.debugWithTag(logTag, "图片已缓存：" + url);
            } else {
                if (pendingTasks.containsKey(url)) {
                    SdkLog.debugWithTag(logTag, "图片缓存中: " + url);
                } else {

                    // A prefetch has no view, no callback and reporting off, so its result is only
                    // stored.
                    ImageDownloadTask task = new ImageDownloadTask((WeakReference<ImageView>) null);
                    task.setPage(p);
                    // Like loadImage, this marks a single load, so the result is kept in memory or
                    // under cacheDir.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, cacheDir, String.valueOf(true)});
                    pendingTasks.put(url, task);
                    SdkLog.debugWithTag(logTag, "图片开始缓存: " + url);
                }
            }
        }

    }


    /**
     * Cancels and forgets every single-load task, empties memory, deletes the whole cacheDir tree
     * and drops the reporter; batch maps are untouched.
     */
    public void clearCache() {

        for (Map.Entry<String, ImageDownloadTask> taskEntry : pendingTasks.entrySet()) {
            ImageDownloadTask task = taskEntry.getValue();
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }

        pendingTasks.clear();
        memoryCache.clear();
        FileUtils.deleteDir(cacheDir);

        reporter = null;

    }


    /**
     * Shows a batch image from the offline directory for batchId, or starts a batch download for
     * it when the file is missing.
     */
    public void loadOfflineImage(String url, ImageView imageView, String batchId) {
        url = normalizeUrl(url);

        if (url == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        InputStream is = null;
        try {

            // The file is looked up under the offline center's directory for this batch, not under
            // cacheDir.
            String pptPath = OfflineDownloadCenter.getInstance().pptPath(batchId);
            String fileName = buildCachePath(pptPath, url);

            File file = new File(fileName);
            if (!FileUtils.isFileExists(file)) {
                // Long.valueOf throws NumberFormatException for a non-numeric batchId; the catch
                // below absorbs it.
                ImageDownloadTask task = startBatchDownload(url, pptPath, Long.valueOf(batchId));
                // The view is attached after the task has started, so it only shows the bitmap if
                // it is set before the main thread runs onPostExecute.
                task.setImageView(new WeakReference<>(imageView));
                return;
            }

            is = new FileInputStream(file);
            if (imageView != null) {
                // Decoding runs on the calling thread; a null view skips it.
                imageView.setImageBitmap(BitmapFactory.decodeStream(is));
                SdkLog.debugWithTag(logTag, "加载离线图片：" + fileName);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Starts downloads for the URLs not yet on disk under dir and reports the batch through
     * callback once all of its tasks have completed.
     */
    public void cacheBatch(long bachId, Iterable<String> urls, String dir, BatchCacheCallback callback) {
        if (urls == null) {
            return;
        }

        synchronized (this) {

            // An existing map is reused, so a repeated call for the same batch skips URLs whose
            // tasks are still running.
            Map<String, ImageDownloadTask> tasks = batchTasks.get(bachId);
            if (tasks == null) {
                tasks = new HashMap<>();
                batchTasks.put(bachId, tasks);
            }

            for (String url : urls) {
                url = normalizeUrl(url);
                // Already tracked URLs, including duplicates within urls, are skipped.
                if (tasks.get(url) != null) {
                    continue;
                }

                // Returns null when the file already exists, so no task is tracked for it.
                ImageDownloadTask task = startBatchDownload(url, dir, bachId);
                if (task != null) {
                    tasks.put(url, task);
                }
            }

            // total counts every task currently in the batch map, including ones from earlier
            // calls, and completed restarts at 0. Urls already on disk start no task. If every
            // file exists, total is 0 and the batch completes at once.
            batchProgress.put(bachId, new BatchProgress(tasks.size(), 0));
            // A later call for the same batch id replaces the earlier callback.
            batchCallbacks.put(bachId, callback);
            if (tasks.isEmpty()) {
                batchProgress.remove(bachId);
                batchCallbacks.remove(bachId);
                if (callback != null) {
                    callback.onBatchComplete(bachId, 0);
                }
            }
        }
    }


    /**
     * Returns the started task, or null when url is null or its file already exists under dir.
     */
    private ImageDownloadTask startBatchDownload(String url, String dir, long bachId) {
        if (url == null) {
            return null;
        }

        String filePath = buildCachePath(dir, url);
        File file = new File(filePath);
        if (!FileUtils.isFileExists(file)) {
            ImageDownloadTask task = new ImageDownloadTask(bachId);
            // The parameter "false" marks a batch load, so handleResult saves under dir and
            // updates batchTasks instead of the memory cache.
            task.executeOnExecutor(executor, new String[]{url, dir, String.valueOf(false)});
            SdkLog.debugWithTag(logTag,bachId + " | 图片开始缓存: " + url);
            return task;
        }

        return null;
    }


    private String buildCachePath(String prefix, String url) {
        return prefix + File.separator + toMd5FileName(url) + ".jpg";
    }


    /**
     * Progress and callback go first, then running tasks are cancelled; the result is whether
     * bachIdDir was deleted.
     */
    public boolean deleteBatch(final long bachId, String bachIdDir) {
        batchProgress.remove(bachId);
        batchCallbacks.remove(bachId);

        Map<String, ImageDownloadTask> tasks = batchTasks.get(bachId);
        if (tasks != null) {
            for (ImageDownloadTask task : tasks.values()) {
                task.cancel(true);
            }
            batchTasks.remove(bachId);
        }
        return FileUtils.deleteDir(bachIdDir);
    }


    /**
     * Looks in memory first, then on disk; a disk hit is not copied back into memory.
     */
    private Bitmap getBitmapFromCache(String url) {

        Bitmap bitmap = null;

        synchronized (memoryCache) {
            // The SoftReference may have been cleared, in which case this is treated as a miss.
            if (memoryCache.get(url) != null) {
                bitmap = memoryCache.get(url).get();
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }

        bitmap = loadBitmapFromDisk(url);

        if (bitmap != null) {
            return bitmap;
        } else {
            return null;
        }

    }


    /**
     * Reads from the shared cacheDir; returns null for an empty url, a missing file, an exception
     * or bytes that do not decode.
     */
    private Bitmap loadBitmapFromDisk(String url) {

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        InputStream is = null;

        try {

            File file = new File(buildCachePath(cacheDir, url));
            if (!FileUtils.isFileExists(file)) {
                return null;
            }
            is = new FileInputStream(file);

            return BitmapFactory.decodeStream(is);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;

    }


    /**
     * Picks external or internal cache storage and sets cacheDir to its cacheDirName subfolder.
     */
    @NonNull
    private void initCacheDir(Context context) {

        if (context == null) {
            return;
        }

        String root;

        // External cache is used when storage is mounted or not removable and it is available;
        // otherwise the app's internal cache dir is used. A null context leaves cacheDir at
        // whatever an earlier call set.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File external = context.getExternalCacheDir();
            root = (external != null ? external : context.getCacheDir()).getPath();
        } else {
            root = context.getCacheDir().getPath();
        }

        // Each call with a Context overwrites cacheDir, so one instance has a single cache root at
        // a time.
        cacheDir = root + File.separator + cacheDirName;
    }


    @Nullable
    private String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // "https" also starts with "http", so those URLs are kept unchanged.
        if (!url.startsWith("http")) {
            url = "http:" + url;
        }

        return url;
    }


    private String toMd5FileName(String url) {
        int lastIndex = url.lastIndexOf(".");
        if (lastIndex != -1 && lastIndex > url.lastIndexOf("/")) {
            url = url.substring(0, lastIndex);
        }
        return EncryptUtils.encryptMD5ToString(url);
    }


    /**
     * Only the request URL changes; names built from the url field stay the same.
     */
    private String appendTestSuffix(String url) {
        if (FailureFlags.pptDownFail) {
            url += "justForTestPptFailed";
        }
        return url;
    }


    //########################################### AsyncTask ############################################

    class ImageDownloadTask extends AsyncTask<Object, Void, Bitmap> {

        /**
         * Set from params in prepareDownload; also used for map removal, file names and reports.
         */
        private String url;
        private String cacheDir;
        private Page page;
        private long sequence;
        /**
         * Parsed from the third parameter: true for single loads, false for batch loads.
         */
        private Boolean singleLoad;
        /**
         * Stays -1 for single loads, which have no batchProgress entry, so batch notifications do
         * nothing for them.
         */
        private long batchId = -1;
        /**
         * Replaced by loadImage or loadOfflineImage while the task runs, so the latest view wins.
         */
        private WeakReference<ImageView> imageViewRef;
        private ImageLoadCallback callback;
        private boolean reportEnabled = false;
        private long startTime;
        private long endTime;
        private String errorMessage;


        ImageDownloadTask(long bachId) {
            this.batchId = bachId;
        }

        ImageDownloadTask(WeakReference<ImageView> imageViewRef) {
            this.imageViewRef = imageViewRef;
        }

        public void setImageView(WeakReference<ImageView> imageViewRef) {
            this.imageViewRef = imageViewRef;
        }

        public void setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
        }

        public void setCallback(ImageLoadCallback callback) {
            this.callback = callback;
        }

        public void setPage(Page p) {
            this.page = p;
            // Requires a non-null page; sequence stays 0 for batch tasks, which never call this.
            sequence = p.getSequence();
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            // The cast works because every caller passes a String[] as the varargs array.
            return prepareDownload((String[]) params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so view updates and map changes happen there.
            handleResult(bitmap);
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
            // After cancel this runs instead of onPostExecute.
            handleCancelled(bitmap);
        }


        /**
         * Stores url, cacheDir and the load kind for handleResult and the retries, then downloads.
         */
        protected Bitmap prepareDownload(String... params) {
            url = params[0];
            cacheDir = params[1];
            singleLoad = Boolean.valueOf(params[2]);
            // The starting point for the cost reported on success or failure.
            startTime = System.currentTimeMillis();

            return downloadBitmap(url);

        }


        /**
         * A first failure can be followed by up to 3 retries, so at most 4 attempts.
         */
        private static final int MAX_RETRY_COUNT = 3; //图片下载失败，重试次数
        private int retryCount = 0;


        Bitmap downloadBitmap(String url) {

            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            ByteArrayOutputStream bos = null;
            BufferedInputStream bis = null;
            int statusCode = -1;

            // When FailureFlags.pptDownFail is set, the requested URL is altered. The url field
            // used for the file name stays unchanged.
            url = appendTestSuffix(url);

            try {

                //请求连接
                URL uRL = new URL(url);
                connection = (HttpURLConnection) uRL.openConnection();
                // Connect and read each time out after 10 seconds.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoInput(true);
                connection.connect();

                //获取文件长度
                connection.getContentLength();

                //网络响应码
                statusCode = connection.getResponseCode();

                bis = new BufferedInputStream(connection.getInputStream(), 8192);
                bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len = 0;
                while ((len = bis.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }

                // decodeByteArray returns null for bytes that are not an image without throwing,
                // so errorMessage is not set in that case.
                bitmap = BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.size());

            } catch (Throwable e) {
                // Catching Throwable also covers OutOfMemoryError during reading or decoding.
                recordError(statusCode, e);
            } finally {
                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (bos != null) {
                        bos.flush();
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Retries go through retryIfFailed, which calls back into this method, so the retries
            // nest.
            return retryIfFailed(bitmap);

        }



        /**
         * For status 404 the message becomes "statusCode: 404 课件下载失败: " followed by the exception
         * text; each failed attempt overwrites the previous one.
         */
        private void recordError(int statusCode, Throwable e) {
            StringBuilder sb = new StringBuilder();

            //非200 需要输出错误码
            if (statusCode != 200) {
                sb.append("statusCode: ");
                sb.append(statusCode);
            }

            sb.append(" 课件下载失败: ");

            sb.append(e.toString());

            errorMessage = sb.toString();
        }


        /**
         * Each nesting level adds one to retryCount, so the chain ends at 3 retries, or earlier if
         * the task is cancelled or the network is down.
         */
        @Nullable
        private Bitmap retryIfFailed(Bitmap bitmap) {

            if (bitmap == null && retryCount < MAX_RETRY_COUNT && !isCancelled() && NetworkUtils.isConnected()) {
                retryCount++;
                SdkLog.errorWithTag(logTag, "课件下载重试，次数：" + retryCount);
                // Retries use the url field, and downloadBitmap adds the test suffix again to its
                // own copy.
                bitmap = downloadBitmap(url);
            }

            return bitmap;
        }


        /**
         * The callback is dropped without being notified, and batch progress is not advanced.
         */
        protected void handleCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            clearCallback();
        }


        protected void handleResult(Bitmap bitmap) {
            endTime = System.currentTimeMillis();
            super.onPostExecute(bitmap);

            // Single loads leave pendingTasks and batch loads leave batchTasks, so a later request
            // for the URL starts a new task.
            if (singleLoad) {
                // 移除该任务
                removePendingEntry();
            } else {
                removeBatchMapEntry();
            }

            if (bitmap != null) {
                if (singleLoad) {
                    // With the one-entry memory cache, this falls back to disk when memory already
                    // holds a bitmap.
                    cacheInMemory(url, bitmap);
                } else {
                    saveToDisk(url, bitmap);
                }

                if (imageViewRef != null && imageViewRef.get() != null) {
                    imageViewRef.get().setImageBitmap(bitmap);
                    if (reportEnabled) {
                        if (reporter != null) {
                            long costTime = endTime - startTime;
                            // Success event type 2 with the elapsed milliseconds, sent only when a
                            // live view received the bitmap.
                            reporter.report(2, url, costTime, "", 0);
                        }
                    }
                    SdkLog.debugWithTag(logTag, "ImageView加载图片：" + url);
                }

                // Called whether or not a view was set, so prefetches and batch tasks still
                // advance their batch.
                notifyLoaded();

            } else {
                notifyFailed();

                String message = TextUtils.isEmpty(errorMessage) ? "课件下载失败：bitmap is null" : errorMessage;
                // Uses a generic message when no exception was recorded, for example when decoding
                // returned null.
                reportFailure(message);

            }
        }


        /**
         * Notifies the page callback once and clears it, then counts the task toward its batch.
         */
        private void notifyLoaded() {

            if (this.callback != null) {
                this.callback.onImageLoaded(page);
            }

            clearCallback();

            notifyBatchProgress();
        }


        /**
         * Notifies the page callback once and clears it, then fails the batch.
         */
        private void notifyFailed() {

            if (this.callback != null) {
                this.callback.onImageFailed(page);
            }

            clearCallback();

            notifyBatchFailed();
        }


        /**
         * With total 3, the third completion calls onBatchComplete(id, 3) and removes the batch's
         * entries; a later completion finds no entry and returns.
         */
        private void notifyBatchProgress() {
            synchronized (batchCallbacks) {
                BatchProgress progress = batchProgress.get(batchId);
                if (progress == null) {
                    return;
                }

                int batchSize = progress.total;
                progress.completed++;
                // The equality test never matches when total is 0, and cacheBatch already handles
                // that case.
                if (progress.completed == batchSize) {
                    if (batchCallbacks.get(batchId) != null) {
                        batchCallbacks.get(batchId).onBatchComplete(batchId, batchSize);
                    }
                    removeBatchEntry();
                }
            }
        }


        /**
         * One failed image fails the whole batch and removes its entries, so tasks of that batch
         * still running later find nothing to update.
         */
        private void notifyBatchFailed() {
            synchronized (batchCallbacks) {
                if (batchCallbacks.get(batchId) != null) {
                    batchCallbacks.get(batchId).onBatchFailed(batchId, new Exception("Image batch cache failed"));
                    removeBatchEntry();
                }
            }
        }


        private void clearCallback() {
            callback = null;
        }


        /**
         * Failure event type 7, skipped when reporting is off or the task was cancelled; the error
         * is always logged.
         */
        private void reportFailure(String errorMessage) {
            if (reportEnabled) {
                if (reporter != null && !isCancelled()) {
                    long costTime = System.currentTimeMillis() - startTime;
                    reporter.report(7, url, costTime, errorMessage, 0);
                }
            }
            SdkLog.errorWithTag(logTag, errorMessage);
        }


        /**
         * Once these entries are gone, notifyBatchProgress and notifyBatchFailed ignore this
         * batch.
         */
        private void removeBatchEntry() {
            batchProgress.remove(batchId);
            batchCallbacks.remove(batchId);
        }


        /**
         * Removes only this task's URL so the next request for it starts a new download.
         */
        private void removePendingEntry() {
            synchronized (pendingTasks) {
                pendingTasks.remove(url);
            }
        }


        /**
         * The batch's map itself stays in batchTasks after its last URL is removed.
         */
        private void removeBatchMapEntry() {
            synchronized (batchTasks) {
                Map<String, ImageDownloadTask> taskMap = batchTasks.get(batchId);
                if (taskMap != null) {
                    taskMap.remove(url);
                }
            }
        }


        //########################################## 保存缓存 ###########################################
        void cacheInMemory(String url, Bitmap bitmap) {
            // With DEFAULT_COUNT of 1, the bitmap goes into memory only while memory is empty;
            // otherwise it is written under this task's cacheDir.
            if (bitmap != null) {
                synchronized (memoryCache) {
                    SoftReference<Bitmap> bitmapSoftReference = new SoftReference<>(bitmap);
                    if (memoryCache.size() < DEFAULT_COUNT) {
                        memoryCache.put(url, bitmapSoftReference);
                    } else {
                        saveToDisk(url, bitmap);
                    }
                }
            }
        }


        /**
         * Writes the bitmap as a JPEG under the task's cacheDir unless a file with that name
         * already exists.
         */
        private void saveToDisk(String url, Bitmap bitmap) {

            // Skips the write when no cache directory was resolved.
            if (TextUtils.isEmpty(cacheDir)) {
                return;
            }

            FileOutputStream fos = null;
            try {
                String fileName = buildCachePath(cacheDir, url);
                File pptFile = new File(fileName);
                // An existing file is never overwritten, so the first saved copy of a URL stays.
                if (FileUtils.isFileExists(pptFile)) {
                    return;
                }

                // createOrExistsFile also creates missing parent directories.
                if (FileUtils.createOrExistsFile(fileName)) {
                    pptFile = new File(fileName);
                } else {
                    pptFile = null;
                }

                if (pptFile != null) {
                    fos = new FileOutputStream(pptFile);
                    if (bitmap != null) {
                        // Quality 100 keeps JPEG loss as low as the format allows.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        SdkLog.debugWithTag(logTag, batchId + " | 图片缓存到磁盘：" + url);
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }

    //########################################### AsyncTask ############################################


    public interface ImageLoadCallback {
        /**
         * Called on the main thread after a successful download, for the page given to the task.
         */
        void onImageLoaded(Page page);

        /**
         * Called on the main thread when every download attempt yields no bitmap.
         */
        void onImageFailed(Page page);
    }


    public interface BatchCacheCallback {
        /**
         * size is the batch total counted by cacheBatch, or 0 when nothing needed downloading.
         */
        void onBatchComplete(long batchId, int size);

        /**
         * Fired by the first failed task of the batch; later results of that batch are not
         * reported.
         */
        void onBatchFailed(long batchId, Exception exception);
    }


    /**
     * Counts kept per batch; completed only rises until it equals total.
     */
    final class BatchProgress {
        int total;
        int completed;

        BatchProgress(int total, int completed) {
            this.total = total;
            this.completed = completed;
        }
    }

}
