// Stand-in for the Umeng push SDK (com.umeng.message): its served AAR registers through Alibaba's push channel
// (native code and the vendor's servers), which cannot be had here. Registering answers the device token that
// this install keeps, made once and stored in the app's preferences, on the main thread; no push arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = preferences.getString("device_token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            preferences.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }
}
