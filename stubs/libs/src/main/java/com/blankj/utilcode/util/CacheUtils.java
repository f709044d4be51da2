// Stand-in for utilcode 1.x (com.blankj.utilcode): a string cache kept as one file per key in the
// app's cache directory ("cacheUtils").
package com.blankj.utilcode.util;

import java.io.File;

public final class CacheUtils {

    private static CacheUtils sDefault;

    private final File cacheDir;

    private CacheUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized CacheUtils getInstance() {
        if (sDefault == null) {
            sDefault = new CacheUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        }
        return sDefault;
    }

    private String path(String key) {
        return new File(cacheDir, "cache_" + EncryptUtils.encryptMD5ToString(key)).getPath();
    }

    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        FileIOUtils.writeFileFromBytesByStream(path(key), value.getBytes());
    }

    /** The value put under the key, or null. */
    public String getString(String key) {
        return FileIOUtils.readFile2String(path(key));
    }

    public boolean remove(String key) {
        return FileUtils.deleteFile(path(key));
    }
}
