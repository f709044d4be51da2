/*
 * Runs one-time application startup. init records the context and registers an activity lifecycle
 * handler. It then sets up feature modules through ARouter routes, passing them build-type
 * parameters, and next starts third-party tools in a fixed order: location, OkHttp, Fresco,
 * Stetho, the file downloader, the emoticon image loader and session tracking. Every helper reads
 * mContext, so init must run before any of them. Native image libraries are loaded when the class
 * loads. The static logout clears stored tags and signs the account out.
 */
package com.zalvarix.comes.zenvetia.course.init;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import cn.magicwindow.Session;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenvetia.core.LifecycleHandler;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.security.SecurityInterceptor;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.LocationInfo;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.router.ModuleManagerInitService;
import com.zenvetia.router.ParametricModuleInitService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import sj.keyboard.utils.imageloader.ImageLoader;

public class ZenvetiaInitServiceImpl{
    /**
     * Registered with the application in init, so it receives every activity's lifecycle callbacks
     * from then on.
     */
    private final LifecycleHandler mLifecycleHandler = new LifecycleHandler();
    /**
     * Set only in init, and read by every init helper and by shouldInit. Before init runs it is
     * null.
     */
    private Context mContext;

    static {
        // Runs once when the class loads, before any instance exists. A missing native library is
        // only logged, so the class still loads and startup carries on without it.
        try {
            SoLoaderShim.loadLibrary("webp");
            SoLoaderShim.loadLibrary("imagepipeline");
        } catch (UnsatisfiedLinkError e) {
            Log.e("BaseApplication", "SoLoaderShim.loadLibrary UnsatisfiedLinkError");
        }
    }

    public ZenvetiaInitServiceImpl() {
        super();
    }

    /**
     * The order here matters: the context must be stored before the module and tool setup read it.
     */
    public void init(Context context) {
        mContext = context;
        AppInstance.INSTANCE.registerActivityLifecycleCallbacks(mLifecycleHandler);
        initModules();
        initApplicationTools();
    }

    /**
     * 初始化所有其他module的服务，通过arouter方式获取特定类实例
     */
    private void initModules(){
        initArouter();
        ARouter.getInstance().inject(this);
        try {
            // Route lookups are cast to the expected interface. Any failure in these steps,
            // including a bad cast, lands in the catch at the end, which skips the rest of module
            // setup, including core module initialisation.
            ModuleManagerInitService service = (ModuleManagerInitService) ARouter.getInstance().build("/course/CourseModuleManager").navigation();
            Map<String, Object> map = new HashMap<>();
            // Debug builds turn off both the encryption status and the question encryption status.
            // Release builds set only the encryption status, to true, and leave the question
            // status as it was.
            if (AppInstance.isDebug()) {
                map.put("build_type", "debug");
                AccountUtils.saveEncryptStatus(AppInstance.INSTANCE, false);
                AccountUtils.saveQuestionEncryptStatus(AppInstance.INSTANCE, false);
            } else {
                map.put("build_type", "release");
                AccountUtils.saveEncryptStatus(AppInstance.INSTANCE, true);
            }
            // Passed as a boxed Integer inside the parameter map handed to the core module.
            map.put("minSdkVersion", 17);
            ParametricModuleInitService initService = (ParametricModuleInitService) ARouter.getInstance().build("/core/CoreModuleManager").navigation();
            // The core module is given the application context rather than the context passed to
            // init.
            initService.initWithParams(mContext.getApplicationContext(), map);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *初始化一些第三方服务或者框架
     */
    private void initApplicationTools(){
        initLocation();
        initOkHttp();
        initFresco();
        initStetho();
        FileDownloader.init(mContext.getApplicationContext());
        getCouponConfig();
        initEmoticonsLoader();
        Session.setAutoSession(AppInstance.INSTANCE);
    }





    private void initArouter() {
    }


    private void getCouponConfig() {
    }






    private void initOkHttp() {
        // Connections time out after 20 s and reads after 30 s, and failed connections are not
        // retried. Application interceptors run in the order they are added, so StethoInterceptor
        // sees each request before SecurityInterceptor does.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new StethoInterceptor())
                .addInterceptor(new SecurityInterceptor(mContext))
                .build();
        // The finished client is handed to ZenvetiaOkHttp. Fresco is unaffected, because it uses
        // OkHttpUtils' client instead.
        ZenvetiaOkHttp.initClient(client);
    }

    private void initMta() {
    }

    private void initBugly(){
    }
    private void initFresco() {

        // A fresh pipeline config is built from the stored context on each call.
        Fresco.initialize(mContext, ImagePipelineConfigUtils.getDefaultImagePipelineConfig(mContext));
    }

    private void initStetho() {
        // Stetho's dump and WebKit inspector hooks are turned on only when the APK is debuggable.
        if (Utils.isApkDebugable(mContext)) {
            Stetho.initialize(
                    Stetho.newInitializerBuilder(mContext)
                            .enableDumpapp(
                                    Stetho.defaultDumperPluginsProvider(mContext))
                            .enableWebKitInspector(
                                    Stetho.defaultInspectorModulesProvider(mContext))
                            .build());
            // WebView.setWebContentsDebuggingEnabled exists only from API 19 (KitKat), hence the
            // version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

        }
    }

    private void initXiaomiPush() {
    }

    /**
     * 判断当前进程是否为主进程
     */
    private boolean shouldInit() {
        // Returns true only if the running-process list holds an entry whose pid matches this
        // process and whose name equals the package name, which is the default main process name.
        // A null list gives false.
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            String mainProcessName = mContext.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }



    private void initUserAction() {
    }

    private void initLocation(){
        LocationInfo locationInfo = LocationInfo.getInstance();
        locationInfo.init(mContext);
    }

    private void initEmoticonsLoader() {
        ImageLoader.getInstance().setAppContext(mContext);
    }

    /**
     * Clears all stored tags first, then signs the account out, passing an empty string as the
     * second argument.
     */
    public static void logout(){
        ZenvetiaCourseUtils.removeAllTag();
        AccountUtils.signOut(AppInstance.INSTANCE, "");

    }
}
