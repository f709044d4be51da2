/*
 * Helpers over a list of gallery picks: one sets the "send original" flag on every PhotoInfo, and
 * the other finds the first entry flagged original whose file is larger than a byte limit, by
 * default 20 MiB.
 */
package com.zenvetia.core.utils.imagecompress;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.List;

/**
 * 图片处理
 *
 */

public class ImageConditionUtil {

    /**
     * 设置列表中所有图片是否选择原图
     *
     * @param dataList data
     * @param isOrigin boolean
     */
    public static void setListForOriPicStatus(List<PhotoInfo> dataList, boolean isOrigin) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        for (PhotoInfo info : dataList) {
            info.setSelectOrigin(isOrigin);
        }
    }

    /**
     * 返回第一个选择了原图且文件大于指定大小的图片下标，没有则返回 -1
     */
    public static int findItemGTFileSize(List<PhotoInfo> dataList, long fileSize) {
        if (dataList == null || dataList.size() == 0) {
            return -1;
        }

        for (int i = 0; i < dataList.size(); i++) {
            PhotoInfo info = dataList.get(i);
            // File.length() gives 0 for a missing path, so such entries never match a non-negative
            // limit.
            if (info.isSelectOrigin() && new File(dataList.get(i).getPhotoPath()).length() > fileSize) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 20 * 1024 * 1024 = 20971520 bytes; a file must be strictly larger to be reported.
     */
    public final static long IMAGE_ORIGIN_PHOTO = 20 * 1024 * 1024;

    public static int findItemGTFileSize(List<PhotoInfo> dataList) {
        return findItemGTFileSize(dataList, IMAGE_ORIGIN_PHOTO);
    }

    private ImageConditionUtil() {

    }
}
