/*
 * Callback pair for a permission request: one for a full grant, one receiving the denied
 * permissions.
 */
package com.zalvarix.is.coming.base.permission;

import java.util.ArrayList;

/**
 * Description: 权限申请回调接口
 */
public interface PermissionListener{
    void onPermissionGranted();// 同意权限

    void onPermissionDenied(ArrayList<String> deniedPermission);// 拒绝权限
}
