/*
 * Process-wide start-up: installs MultiDex, exposes the application context statically, builds the
 * shared OkHttp client, initialises the analytics and attribution SDKs, logs the manifest channel
 * and registers the activity lifecycle tracker. onCreate runs each init step once in a fixed
 * order, with the HTTP client configured first. getContext returns null until onCreate has run.
 */
package com.zalvarix.is.coming.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.base.pic.Tls12SocketFactory;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.OSUtils;
import com.qq.gdt.action.GDTAction;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.commonsdk.UMConfigure;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class BaseApplication extends Application {

    /**
     * Holds the Application itself, so it lives as long as the process; it is assigned at the top
     * of onCreate, before super, so every init step after it can use getContext.
     */
    private static Context sContext = null;
    private LifecycleHandler mLifecycleHandler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load on pre-Lollipop devices.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        sContext = this;
        super.onCreate();
        initOkhttp();
        initFirstInstall();
        initMW();
        initGDT();
        initUmeng();
        readChannel();
        // Lifecycle tracking is registered after GDTAction.init because its foreground callback
        // logs through GDTAction.
        initLifeCycle();
        initT();
        initMta();
    }

    private void initMta() {
        try {
            // A start failure is only printed; the configuration below still runs.
            StatService.startStatService(this, "MTA_APP_KEY_PLACEHOLDER",
                    "3.4.2");
        } catch (MtaSDkException e) {
            e.printStackTrace();
        }
        String userId = AccountUtils.getPhoneNumber();
        StatConfig.setEnableSmartReporting(true);
        StatConfig.setInstallChannel(OSUtils.getChannel(this));
        // The stored phone number becomes the custom user id only when it is present.
        if (userId != null) {
            StatConfig.setCustomUserId(this, userId);
        }
        StatService.registerActivityLifecycleCallbacks(this);
    }

    private void initT() {
    }

    private void initLifeCycle() {
        // The singleton tracker is registered with the platform and given LifeCycleCallback, which
        // reports app starts on each return to the foreground.
        mLifecycleHandler = LifecycleHandler.getInstance();
        registerActivityLifecycleCallbacks(mLifecycleHandler);
        mLifecycleHandler.addCallback(new LifeCycleCallback());
    }

    private void initGDT() {
        GDTAction.init(this, "GDT_USER_ACTION_SET_ID_PLACEHOLDER",
                "GDT_APP_SECRET_KEY_PLACEHOLDER");
    }

    private void initUmeng() {
        /**
         * 注意: 如果您已经在AndroidManifest.xml中配置过appkey和channel值，可以调用此版本初始化函数。
         */
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
    }

    private void readChannel() {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The channel is read from manifest meta-data and only logged; nothing stores it.
            String msg = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("cheng", msg);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initMW() {
    }

    private void initFirstInstall() {
    }

    private void initOkhttp() {

        // Connect and read timeouts are both 20 seconds, and only HTTP/1.1 and HTTP/2 are offered.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2));
        SSLContext sslContext = null;
        X509TrustManager trustManager = null;
        try {
            /**
             * okHttp禁用TLS1.2的问题
             */
            sslContext = SSLContext.getInstance("TLS");
            try {
                // Null key managers, trust managers and random source select the platform
                // defaults.
                sslContext.init(null, null, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA store, so certificates
            // are checked the way the platform checks them.
            trustManagerFactory.init((KeyStore) null);
            // The first trust manager is taken as the X509 one, which OkHttp requires together
            // with the socket factory.
            trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // The context's socket factory is wrapped in Tls12SocketFactory before it is handed to the
        // builder.
        SSLSocketFactory sslSocketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        OkHttpClient okHttpClient = builder.build();
        // The built client becomes the one OkhttpUtilsExtend uses, for example for TokenGetter's
        // post.
        OkhttpUtilsExtend.initClient(okHttpClient);

    }

    public static Context getContext() {
        return sContext;
    }
}
