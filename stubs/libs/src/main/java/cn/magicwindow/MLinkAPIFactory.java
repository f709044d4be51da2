// Stand-in for the MagicWindow mLink SDK (cn.magicwindow): routes an incoming link. A link is handed
// with its query parameters to the default callback registered for it.
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import cn.magicwindow.mlink.MLinkCallback;

public final class MLinkAPIFactory {

    private static final MLinkAPIFactory API = new MLinkAPIFactory();

    private MLinkCallback defaultCallback;

    private MLinkAPIFactory() {
    }

    public static MLinkAPIFactory createAPI(Context context) {
        return API;
    }

    /** Annotated routers are not scanned by the stand-in; links go to the default callback. */
    public void registerWithAnnotation(Context context) {
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void router(Context context, Uri uri) {
        if (defaultCallback == null || uri == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        defaultCallback.execute(params, uri, context);
    }
}
