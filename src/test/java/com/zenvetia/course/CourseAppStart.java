package com.zenvetia.course;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.security.SecurityInterceptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.OkHttpClient;

/**
 * The app's start as far as the course module needs it: the router and core's HTTP client. The
 * router lives in statics that outlast one test's application, so its tables are cleared first,
 * as on a fresh start of the app.
 */
public final class CourseAppStart {

    private CourseAppStart() {
    }

    public static void start(Application app) throws Exception {
        for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(router).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ARouter.init(app);
        ZenvetiaOkHttp.initClient(new OkHttpClient.Builder().addInterceptor(new SecurityInterceptor(app)).build());
    }
}
