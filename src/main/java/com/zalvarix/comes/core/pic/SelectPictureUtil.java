/*
 * Opens the Matisse image picker for a single image once storage read and write permissions are
 * granted through PermissionManager. The picker is started only from onPermissionGranted, and its
 * result returns to the activity under the caller's requestCode. The selection and check listeners
 * set here only log. Pictures load through GlideV4Engine, and GifSizeFilter limits what can be
 * picked.
 */
package com.zalvarix.comes.core.pic;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.permission.PermissionListener;
import com.zalvarix.coming.core.lib.base.permission.PermissionManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPictureUtil {
    /**
     * requestCode is the code the activity must match when it receives the picker's result.
     */
    public static void selectPicByZhihu(Activity activity, int requestCode) {
        PermissionManager.startRequestPermission(activity, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Matisse.from(activity)
                        .choose(MimeType.ofImage(), false)//选择的类型，图片，视频还是全部
                        .countable(true)//是否有数字显示选中顺序
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.zalvarix.comes.authority"))
                        .maxSelectable(1)//最多选择的图片张数
                        .addFilter(new GifSizeFilter(320,320,5242880))//自定义过滤器，大小上限5M
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) //设置网格图片大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置方向
                        .thumbnailScale(0.85f)//设置缩略图比例
                        .imageEngine(new GlideV4Engine())//设置图片加载类
                        .setOnSelectedListener(new OnSelectedListener() { //选中图片回调，获取图片的真实地址
                            // Only logs the chosen paths; the selection itself still reaches the
                            // caller through the activity result.
                            @Override
                            public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                Log.e("onSelected", "onSelected: pathList=" + pathList);
                            }
                        })
                        .originalEnable(false)//是否可以选择原始类型/原图
                        .maxOriginalSize(10)//配合原图一起使用，设置原图大小
                        .setOnCheckedListener(new OnCheckedListener() {//选中图片的回调，获取isChecked 状态
                            @Override
                            public void onCheck(boolean isChecked) {
                                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                            }
                        })
                        .forResult(requestCode);
            }

            // Called with the permissions that were refused; the picker is not opened in this
            // case.
            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
