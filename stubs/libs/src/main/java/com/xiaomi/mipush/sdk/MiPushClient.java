// Stand-in for the Xiaomi MiPush client SDK (com.xiaomi.mipush.sdk): registering cannot reach Xiaomi's push service
// here, so it answers the regId that this install keeps, made once and stored in the app's preferences, to the app's
// PushMessageReceiver as the result of the "register" command, on the main thread; no push arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appID, String appKey) {
        final Context app = context.getApplicationContext();
        SharedPreferences preferences = app.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String regId = preferences.getString("reg_id", null);
        if (regId == null) {
            regId = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            preferences.edit().putString("reg_id", regId).apply();
        }
        final MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(COMMAND_REGISTER);
        result.setCommandArguments(Collections.singletonList(regId));
        result.setResultCode(0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ERROR).setPackage(app.getPackageName())
                        .putExtra(PushMessageReceiver.KEY_COMMAND, result));
            }
        });
    }
}
