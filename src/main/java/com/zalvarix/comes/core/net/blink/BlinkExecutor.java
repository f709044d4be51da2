/*
 * Reports one user event to the blink host as a fire-and-forget GET request. The shorter exec
 * overloads pass null for a missing target and value and resolve the user id from AccountHelper.
 * They all lead into the five-argument exec, which builds query parameters through
 * CommonApi.Builder and runs the request with AsynThread. Both the result and any error are
 * ignored. A device description string is built on first use and cached in the singleton for later
 * calls.
 */
package com.zalvarix.comes.core.net.blink;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvarix.comes.App;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.common.CommonApi;
import com.zalvarix.comes.core.net.zenvetia.Md5Signature;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.rx.AsynThread;

import java.security.NoSuchAlgorithmException;

public class BlinkExecutor {
    private BlinkExecutor() {
    }

    private static BlinkExecutor instance;

    public static BlinkExecutor getInstance() {
        if (instance == null) {
            synchronized (BlinkExecutor.class) {
                if (instance == null) {
                    instance = new BlinkExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Cached context string; it is rebuilt only while it is still empty.
     */
    private String deviceInfo;

    /**
     * Builds the string in the form uuid:<md5 of device
     * UUID>,system:<product>_<sdk>_<release>,model:<model>,platform:Android,app_version:<version>.
     * If the MD5 algorithm is unavailable, the uuid part stays "-".
     */
    private String getDeviceInfo(Context context) {
        if (TextUtils.isEmpty(deviceInfo)) {
            String uuid = "-";
            try {
                uuid = Md5Signature.genSignature(DeviceUtils.getDeviceUUID());
            } catch (NoSuchAlgorithmException ignore) {
            }
            deviceInfo = "uuid:" + uuid + ",system:" + android.os.Build.PRODUCT + "_"
                    + Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE
                    + ",model:" + android.os.Build.MODEL + ",platform:Android,app_version:"
                    + DeviceUtils.getVersion(context);
        }
        return deviceInfo;
    }

    public void exec(@NonNull BlinkFunction function, @NonNull BlinkAction action) {
        exec(function, action, null);
    }

    public void exec(@NonNull BlinkFunction function, @NonNull BlinkAction action, @Nullable String target) {
        exec(function, action, target, null);
    }

    public void exec(@NonNull BlinkFunction function, @NonNull BlinkAction action, @Nullable String target, @Nullable String value) {
        BkllUser user = AccountHelper.getInstance().getUser();
        // Sends the numeric user id only when the user is logged in and a user object exists.
        // Otherwise the opt parameter is "-".
        exec(AccountHelper.getInstance().isLogin() && user != null ? String.valueOf(user.getUserId()) : "-", function, action, target, value);
    }

    public void exec(@NonNull String uid, @NonNull BlinkFunction function, @NonNull BlinkAction action, @Nullable String target, @Nullable String value) {
        // Every value passes through dealSpace, so a null or empty target or value arrives as "-".
        // The empty subscriber callbacks mean nothing waits for or inspects the response or a
        // failure.
        new CommonApi.Builder<>()
                .addParam("source", "app")
                .addParam("channel", "bkll")
                .addParam("opt", dealSpace(uid))
                .addParam("function", dealSpace(function.name()))
                .addParam("action", dealSpace(action.name()))
                .addParam("context", dealSpace(getDeviceInfo(App.getContext())))
                .addParam("target", dealSpace(target))
                .addParam("value", dealSpace(value))
                .url(Constant.HOST_BLINK)
                .rxGet()
                .compose(new AsynThread<>())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * Maps null or empty input to "-" and turns each space, newline and tab into an underscore.
     * For example, "exam plan\n" becomes "exam_plan_".
     */
    private String dealSpace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "-";
        }
        return str.replaceAll(" ", "_").replaceAll("\n", "_").replaceAll("\t", "_");
    }

}
