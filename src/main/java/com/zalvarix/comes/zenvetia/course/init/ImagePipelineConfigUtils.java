/*
 * Builds the Fresco image pipeline configuration that the app's startup code passes to
 * Fresco.initialize. The bitmap memory cache is sized from the process heap limit. Disk caching is
 * split into two caches: a small-image cache under the app's private cache directory and a main
 * cache under external storage. Each cache shrinks when disk space runs low. Network loading goes
 * through the OkHttp client held by OkHttpUtils. Decoded bitmaps use RGB_565, with downsampling
 * turned on.
 */
package com.zalvarix.comes.zenvetia.course.init;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.zhy.http.okhttp.OkHttpUtils;

public class ImagePipelineConfigUtils {

    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "zenvetia_small_img";
    private static final String IMAGE_PIPELINE_CACHE_DIR = "zenvetia_large_img";

    /**
     * Normal size limit shared by both disk caches: 200 MB, which is 209,715,200 bytes and fits
     * easily in an int.
     */
    private static final int MAX_DISK_CACHE_SIZE = 200 * 1024 * 1024;
    private static final int MAX_DISK_CACHE_LOW_SIZE = 60 * 1024 * 1024;
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 30 * 1024 * 1024;


    /**
     * Limits for the small-image cache on low and very low disk space. They have the same values
     * as the main cache's limits, but they are separate constants, so each cache can be tuned on
     * its own.
     */
    private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 60 * 1024 * 1024;
    private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 30 * 1024 * 1024;
    /**
     * Runtime.maxMemory returns a long in bytes, and it is cast to int here. For a 256 MB heap
     * this gives 268,435,456.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();//最大运行内存
    /**
     * A quarter of the heap goes to decoded bitmaps, so a 256 MB heap gives a 64 MB memory cache.
     */
    private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
        // 设置图片内存缓存的最大容量 先建立一个MemoryCacheParams将配置带入，在通过Supplier传递
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
        // Fresco asks this supplier for cache parameters, and it hands back the same fixed
        // instance every time, so the limits never change while the app runs.
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        // Small images are kept in the app's internal cache directory, in the subfolder named by
        // IMAGE_PIPELINE_SMALL_CACHE_DIR. The no-op trim registry means no system trim
        // notifications reach this cache.
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        // The main cache lives on external storage rather than the internal cache directory, so it
        // depends on the external storage directory being available and writable.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        // The OkHttp backend factory wires in OkHttpUtils' client, so image requests share that
        // client's settings. RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        // Downsampling and resize/rotate for network images cut decode memory.
        ImagePipelineConfig.Builder configBuilder = OkHttpImagePipelineConfigFactory
                .newBuilder(context, OkHttpUtils.getInstance().getOkHttpClient())
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .setSmallImageDiskCacheConfig(diskSmallCacheConfig)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance())
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true);
        return configBuilder.build();
    }

}
