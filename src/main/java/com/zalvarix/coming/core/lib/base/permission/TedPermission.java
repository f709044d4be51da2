/*
 * Checks a set of runtime permissions through a builder made by with(): set the listener, message
 * and permissions, then call check. When nothing is missing, the listener hears at once on the
 * caller's thread. Otherwise the missing permissions travel as an Intent extra to RequestActivity,
 * while the listener and message wait in static fields until that screen's result callback takes
 * them. Only one listener can wait at a time, and a later check replaces it.
 */
package com.zalvarix.coming.core.lib.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The app's permission request: permissions already granted are answered at once; the others are asked for from
 * a screen of its own, which hands the answer to the listener and shows the denied message when any is refused.
 */
public class TedPermission {
    /**
     * Static because RequestActivity is a separate screen and cannot be handed the listener object
     * through its Intent.
     */
    private static PermissionListener sPendingListener;
    private static String sPendingDeniedMessage;

    private final Context context;
    private PermissionListener permissionListener;
    private String deniedMessage;
    /**
     * Empty by default, so a check with no permissions set finds none missing and grants at once;
     * check needs the listener set.
     */
    private String[] permissions = new String[0];

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing missing: no screen is started.
        if (missing.isEmpty()) {
            permissionListener.onPermissionGranted();
            return;
        }
        sPendingListener = permissionListener;
        sPendingDeniedMessage = deniedMessage;
        Intent intent = new Intent(context, RequestActivity.class)
                .putExtra(RequestActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The screen that asks for the permissions not yet granted.
     */
    public static class RequestActivity extends Activity {
        static final String EXTRA_PERMISSIONS = "permissions";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Asks only on first creation, so a recreated screen does not ask a second time.
            if (savedInstanceState == null) {
                // Request code 1 is the only one used, so the result callback does not check it.
                ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ArrayList<String> denied = new ArrayList<>();
            // Empty results mean the request was interrupted; every permission asked for then
            // counts as denied.
            if (permissions.length == 0) {
                for (String requested : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
                    denied.add(requested);
                }
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            PermissionListener listener = sPendingListener;
            // Cleared before the call, so each request answers its listener only once.
            sPendingListener = null;
            if (listener != null) {
                if (denied.isEmpty()) {
                    listener.onPermissionGranted();
                } else {
                    if (sPendingDeniedMessage != null) {
                        Toast.makeText(this, sPendingDeniedMessage, Toast.LENGTH_LONG).show();
                    }
                    // Receives only the refused ones: asking for camera and storage with camera
                    // refused passes [camera].
                    listener.onPermissionDenied(denied);
                }
            }
            // The screen closes in every case, even when no listener was waiting.
            finish();
        }
    }
}
