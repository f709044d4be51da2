/*
 * Sets up process-wide services when the app process starts. Multidex loading happens in
 * attachBaseContext; onCreate then builds a shared OkHttp client and opens the key-value configs.
 * It goes on to start the analytics and ad-tracking SDKs, activity lifecycle tracking, ARouter
 * with the Zenvetia init service, and the download helper. The init calls run one after another on
 * the main thread in a fixed order, with the HTTP client built first. sContext is assigned before
 * super.onCreate, so the static getContext already returns this instance while the superclass
 * start-up runs.
 */
package com.zalvarix.comes;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.core.config.AccountConfig;
import com.zalvarix.comes.core.config.AppConfig;
import com.zalvarix.comes.core.config.OnlineConfig;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.zenvetia.course.init.ZenvetiaInitServiceImpl;
import com.zalvarix.coming.core.lib.base.LifeCycleCallback;
import com.zalvarix.coming.core.lib.base.LifecycleHandler;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.base.pic.Tls12SocketFactory;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.OSUtils;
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

public class BaseApplication extends App {

    private LifecycleHandler mLifecycleHandler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext and before onCreate, so
        // classes held in secondary dex files can load before any init code below touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that App.onCreate, and anything it triggers, can reach the
        // application through getContext.
        sContext = this;

        super.onCreate();

        initOkhttp();
        initConfig();
        initFirstInstall();
        initMW(); // 初始化
        initGDT();
        initUmeng();
        readChannel();
        initLifeCycle();

        initT();
        initMta();

        initZenvetiaService();

        DownloadBKLLUtils.init(this);
    }

    /**
     * Account, app and server-side settings, read by the screens; the signed-in user is loaded
     * back from the account settings.
     */
    private void initConfig() {
        // Each store is opened with a name and the value 1. AccountHelper.init runs directly after
        // the account store is opened and before the app and online stores exist.
        AccountConfig.init(this, "account_config", 1);
        AccountHelper.getInstance().init();
        AppConfig.init(this, "app_config", 1);
        OnlineConfig.init(this, "online_config", 1);
    }

    private void initZenvetiaService() {

        // The string compare on BUILD_TYPE turns on ARouter logging and debug mode only for the
        // "debug" build type. Both calls come before ARouter.init, which they must precede to take
        // effect.
        if (AppInstance.BUILD_TYPE.equals("debug")) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        ARouter.init(AppInstance.INSTANCE);

        // A new init service is created and given the application context only after ARouter.init
        // has run.
        ZenvetiaInitServiceImpl zenvetiaInitService = new ZenvetiaInitServiceImpl();

        zenvetiaInitService.init(this.getApplicationContext());

    }

    /**
     * 腾讯的 mta 统计
     */
    private void initMta() {
        try {
            // A failure to start the stat service is caught and printed, and the StatConfig
            // settings below still run.
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.2");
        } catch (MtaSDkException e) {
            e.printStackTrace();
        }
        // 如果有账号系统的话，可以设置当前用户的qq 或者其他唯一ID
        String userId = AccountUtils.getPhoneNumber();
        // 是否开启自动埋点
        StatConfig.setEnableSmartReporting(true);
        StatConfig.setInstallChannel(OSUtils.getChannel(this));
        // A null phone number leaves the custom user id unset; any non-null value, even an empty
        // one, is passed on.
        if (userId != null) {
            StatConfig.setCustomUserId(this, userId);
        }
        if (AppInstance.isDebug()) {
            StatConfig.setDebugEnable(true);
        }
        // Registering with the application lets the stat service see every activity's lifecycle
        // from here on.
        StatService.registerActivityLifecycleCallbacks(this);
    }

    private void initT() {
    }

    /**
     * 用于管理和监测Activity的生命周期
     */
    private void initLifeCycle() {
        mLifecycleHandler = LifecycleHandler.getInstance();
        // The same LifecycleHandler singleton is registered with the application and also given a
        // LifeCycleCallback, so activity events reach that callback through the handler.
        registerActivityLifecycleCallbacks(mLifecycleHandler);
        mLifecycleHandler.addCallback(new LifeCycleCallback());
    }

    /**
     * 腾讯广点通
     */
    private void initGDT() {
        GDTAction.init(this, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY");
    }

    /**
     * 友盟初始化
     */
    private void initUmeng() {
        // Passes null for the key, channel and push secret, with the phone device type. Logging
        // and encryption are switched on after init.
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
    }

    /**
     * 读取 Manifest 中的渠道信息
     */
    private void readChannel() {
        try {
            ApplicationInfo applicationInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // The UMENG_CHANNEL meta-data value from the manifest is only logged here and not
            // stored.
            String channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");

            Log.d("cheng", channelName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initMW() {

    }

    /**
     * 初始化第一次安装
     */
    private void initFirstInstall() {

    }

    private void initOkhttp() {
        // Connect and read timeouts are both 20 seconds. OkHttp requires the protocol list to
        // contain HTTP_1_1; HTTP_2 is offered alongside it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2));
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            try {
                // Null key managers, trust managers and random source make the context use the
                // platform defaults.
                sc.init(null, null, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        SSLSocketFactory sslSocketFactory = new Tls12SocketFactory(sc.getSocketFactory());
        // 使用系统默认的证书校验
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore loads the system's default trusted certificates. The first trust
            // manager is cast to X509TrustManager, which OkHttp takes together with the socket
            // factory.
            trustManagerFactory.init((KeyStore) null);
            trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        builder.sslSocketFactory(sslSocketFactory, trustManager);

        // The finished client is handed to OkhttpUtilsExtend once, during application start-up.
        OkhttpUtilsExtend.initClient(builder.build());
    }

    /**
     * Static holder, null until onCreate assigns it.
     */
    private static Application sContext = null;

    public static Application getContext() {
        return sContext;
    }


}
