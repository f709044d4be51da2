/*
 * Receives the outcome of a permission request, including the list of denied permissions.
 */
package com.zalvarix.coming.core.lib.base.permission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
