/*
 * Starts a runtime permission request through TedPermission and reports the result to the given
 * listener. Its Chinese denied message points the user to Settings > Permissions.
 */
package com.zalvarix.coming.core.lib.base.permission;

import android.content.Context;

public class PermissionManager {
    public static void startRequestPermission(Context context, PermissionListener permissionListener, String... permissions){
        TedPermission.with(context)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("应用缺少必要的权限\n\n请在 [设置] > [权限] 中赋予权限")
                .setPermissions(permissions)
                .check();
    }
}
