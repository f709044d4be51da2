/*
 * Checks one or more runtime permissions through TedPermission and reports the result to the given
 * listener. When permissions are denied, a fixed message tells the user to grant them under
 * Settings > Permissions.
 */
package com.zalvarix.is.coming.business.region;

import android.content.Context;

import com.zalvarix.is.coming.base.permission.PermissionListener;
import com.zalvarix.is.coming.base.permission.TedPermission;

public class PermissionManager {

    /**
     * @param permissions  权限字符串 可设置多个参数或者设置数组
     */
    public static void startRequestPermission(Context context, PermissionListener listener, String ...permissions) {
        TedPermission.with(context)
                .setPermissionListener(listener)
                .setDeniedMessage("应用缺少必要的权限\n\n请在 [设置] > [权限] 中赋予权限")
                .setPermissions(permissions)
                .check();
    }

}
