/*
 * Runs an in-app update for an Android activity by reading a version description from online
 * config and comparing its version code with the installed one. It then shows an update dialog
 * whose skip and later buttons depend on the force-update and minimum-version rules. Choosing
 * update calls startVerification, which checks install permission and compares a cached APK's MD5
 * with the expected one; a match installs the file, while a mismatch on the first pass calls
 * startDownload. After downloading, verification runs again with useMd5 false, so a second
 * mismatch asks the user rather than downloading again. All Rx subscriptions share one
 * CompositeDisposable and the loading dialog is reused, so destory should be called when the
 * activity goes away.
 */
package com.zalvarix.comes.widget.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.zalvarix.comes.core.config.AppConfig;
import com.zalvarix.comes.core.config.OnlineConfig;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.LangUtils;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.google.Optional;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.utils.rx.RxUtils;
import com.zalvarix.comes.widget.FileUtil;
import com.zalvarix.comes.widget.Md5Util;
import com.zalvarix.comes.widget.dialog.TipDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 版本更新 Helper
 */
public class UpdateHelper {

    /**
     * The host activity, used to build every dialog and to start the browser.
     */
    private Activity context;
    private TipDialog loadingDialog;
    /**
     * Holds every subscription this helper starts so that destory can dispose of them together.
     */
    private CompositeDisposable mSubscriptions;
    /**
     * Static, so a "later" choice holds for every helper in the process; only the
     * temporarily-ignore button sets it and nothing here resets it, and it suppresses only checks
     * made without a listener.
     */
    private static boolean nextUpdate;

    public UpdateHelper(Activity activity) {
        context = activity;
        mSubscriptions = new CompositeDisposable();
    }

    private void showLoading(String msg) {
        // The dialog is built once and afterwards only its text changes, so each download progress
        // tick reuses the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(context)
                    .setCanceledOnTouchOutside(false)
                    .getDialog();
        }
        loadingDialog.setMessageText(msg);
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void checkUpdate() {
        checkUpdate(null);
    }

    /**
     * 检查更新
     */
    public void checkUpdate(UpdateListener userUpdateListener) {
        // When the config value is missing or cannot be parsed, the method returns quietly and
        // does not call onIsNew either.
        Version onlineVersion = JSONHelper.fromJson(OnlineConfig.getString(OnlineConfig.Key.androidAppVersion), Version.class);
        if (onlineVersion == null) {
            return;
        }
        // The consumer is moved to the main thread because it builds and shows dialogs.
        Disposable disposable = Flowable.just(onlineVersion)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(version -> {
                    if (version != null && version.getVersionCode() != null) {
                        int appVersionCode = DeviceUtils.getAppVersionCode(context);
                        // If the installed version is the same or newer, only a caller-supplied
                        // listener is told, and an automatic check stays silent.
                        if (appVersionCode >= version.getVersionCode()) {
                            if (userUpdateListener != null) {
                                userUpdateListener.onIsNew();
                            }
                            return;
                        }
                        boolean havaIgnoreButton = Optional.fromNullable(version.getSkipThisVersion()).or(false);
                        boolean havaUpdateNextTimeButton = Optional.fromNullable(version.getNextUpdate()).or(false);
                        String forceUpdateStr = version.getForceUpdateVersions();
                        boolean isForceUpdate = false;
                        // forceUpdateStr is a comma-separated list of version codes. With
                        // appVersionCode 12, "10,12,15" matches through ",12," and "12" matches
                        // through equals, but "112,5" does not match, because neither the start,
                        // the end nor the middle form matches.
                        if (forceUpdateStr != null && (forceUpdateStr.contains(",") && (forceUpdateStr.startsWith(appVersionCode + ",") || forceUpdateStr.endsWith("," + appVersionCode) || forceUpdateStr.contains("," + appVersionCode + ","))
                                || forceUpdateStr.equals(String.valueOf(appVersionCode)))) {
                            isForceUpdate = true;
                        }
                        // When the app is below minVersion (0 if none is given) or the version is
                        // forced, both escape buttons are hidden and the dialog shows even if this
                        // version was skipped or postponed.
                        if (appVersionCode < Optional.fromNullable(version.getMinVersion()).or(0) || isForceUpdate) {
                            havaIgnoreButton = false;
                            havaUpdateNextTimeButton = false;
                        } else {
                            // A version the user skipped earlier is hidden only while the server
                            // still offers the ignore button, and this applies to manual checks
                            // too.
                            if (havaIgnoreButton && LangUtils.isEquals(AppConfig.getIntExtra(AppConfig.AppKey.skipUpdate),
                                    version.getVersionCode())) {
                                return;
                            }
                            // A manual check, which passes a listener, still shows the dialog
                            // after the user chose "later".
                            boolean isRepeat = nextUpdate && userUpdateListener == null;
                            if (havaUpdateNextTimeButton && isRepeat) {
                                return;
                            }
                        }
                        UpdateAPKDialog.Builder builder = UpdateAPKDialog.Builder.newInstance(context);
                        builder.setCanceledOnTouchOutside(false)
                                .showIgnoreThisVersion(havaIgnoreButton)
                                .showTemporarilyIgnore(havaUpdateNextTimeButton)
                                .setUpdateVersionText(version.getVersionName())
                                .setUpdateContentText(version.getUpdateContent());
                        UpdateAPKDialog updateAPKDialog = builder.create();

                        updateAPKDialog.setIgnoreThisVersionListener(view -> {
                            updateAPKDialog.dismiss();
                            // Saves the skipped version code, which the check above compares on
                            // later runs.
                            AppConfig.saveIntExtra(AppConfig.AppKey.skipUpdate, version.getVersionCode());
                        });
                        updateAPKDialog.setTemporarilyIgnoreListener(view -> {
                            updateAPKDialog.dismiss();
                            nextUpdate = true;
                        });
                        updateAPKDialog.setUpdateListener(view -> {
                            updateAPKDialog.dismiss();
                            // On this first pass, a cached file whose MD5 matches is installed
                            // without downloading, and any mismatch goes straight to download.
                            startVerification(context, version, true);
                        });
                        updateAPKDialog.show();
                    }
                });
        mSubscriptions.add(disposable);
    }

    /**
     * 检验是否一致
     */
    @SuppressLint("CheckResult")
    private void startVerification(Activity activity, Version version, boolean useMd5) {
        // From Android O each app needs permission to install unknown apps, and without it the
        // user can open settings, retry, or update in the browser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            TipDialog.Builder.newInstance(activity)
                    .setMessage("无安装权限，无法更新，请授【本科来了】安装权限，或使用浏览器更新")
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton("去授权", view -> {
                        startInstallPermissionSettingActivity(activity);
                        // The check runs again right after settings opens, so if permission is
                        // still missing at that moment, another copy of this dialog appears.
                        startVerification(activity, version, useMd5);
                    })
                    .setCommonButton("重试", view -> startVerification(activity, version, useMd5))
                    .setPositiveButton("浏览器更新", view -> {
                        toBrowerDownload(version.getApkUrl());
                        // After handing off to the browser, an automatic check runs again without
                        // a listener.
                        checkUpdate();
                    }).show();
            return;
        }
        File filed = getApkField(activity, version);
        showLoading("正在校验...");
        Disposable disposable = RxUtils.<Boolean>create(e -> {
            boolean verStatus;
            // With an expected MD5, the file must exist and match it exactly, since String equals
            // is case-sensitive. Without one the result is !useMd5: false on the first pass, which
            // forces a download, and true after a download, which installs without any check.
            if (TextUtils.isEmpty(version.getMd5()) == false) {
                verStatus = false;
                if (filed.exists() && filed.isFile()) {
                    String apkMd5 = Md5Util.getMD5(filed);
                    LogUtils.d("md5 ---- " + apkMd5);
                    verStatus = version.getMd5().equals(apkMd5);
                }
            } else {
                verStatus = !useMd5;
            }
            e.onNext(verStatus);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    hideLoading();
                    if (aBoolean) {
                        startInstall(activity, filed);
                    } else {
                        // On the first pass a mismatch downloads silently; after a download the
                        // user is asked instead, which prevents an endless download loop.
                        if (useMd5) {
                            startDownload(activity, version);
                        } else {
                            TipDialog.Builder.newInstance(activity)
                                    .setMessage("校验失败，是否重新下载，或者浏览器下载...")
                                    .setCanceledOnTouchOutside(false)
                                    .setNegativeButton("重试", view -> startDownload(activity, version))
                                    .setPositiveButton("浏览器", view -> {
                                        toBrowerDownload(version.getApkUrl());
                                        checkUpdate();
                                    }).show();
                        }
                    }
                },
                throwable -> {
                    // Reached when hashing or reading the file throws, and it offers the same
                    // retry and browser choices.
                    hideLoading();
                    TipDialog.Builder.newInstance(activity)
                            .setMessage("校验失败，是否重新下载?\n或者浏览器下载...")
                            .setCanceledOnTouchOutside(false)
                            .setNegativeButton("重试", view -> startDownload(activity, version))
                            .setPositiveButton("浏览器", view -> {
                                toBrowerDownload(version.getApkUrl());
                                checkUpdate();
                            }).show();
                });
        mSubscriptions.add(disposable);
    }

    /**
     * 开启下载
     */
    @SuppressLint("CheckResult")
    private void startDownload(Activity activity, Version version) {
        String downloadUrl = version.getApkUrl();
        File filed = getApkField(activity, version);
        showLoading("开始下载...");
        // Turns the callback-based downloader into a stream: progress becomes percentages, success
        // completes the stream, and failure becomes a wrapped error.
        Disposable disposable = RxUtils.create(e -> DownloadUtils.downLoadFile(downloadUrl, filed, new DownloadUtils.ReqCallBack() {
            @Override
            public void failedCallBack(String url, Throwable error) {
                e.onError(RxException.create(error));
            }

            @Override
            public void successCallBack(String url) {
                e.onComplete();
            }

            @Override
            public void progress(long progress, long total) {
                // For example, 512 of 2048 bytes gives 25. A total of 0 makes the double division
                // produce Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                e.onNext((int) (progress * 100.0 / total));
            }
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> showLoading("正在下载" + integer + "%"),
                        throwable -> {
                            hideLoading();
                            TipDialog.Builder.newInstance(activity)
                                    .setMessage("下载失败，是否重试？\n您也可以浏览器下载...")
                                    .setCanceledOnTouchOutside(false)
                                    .setNegativeButton("重试", view -> startDownload(activity, version))
                                    .setPositiveButton("浏览器", view -> {
                                        toBrowerDownload(version.getApkUrl());
                                        checkUpdate();
                                    }).show();
                        },
                        () -> {
                            hideLoading();
                            // The downloaded file is checked again with useMd5 false, so a missing
                            // MD5 counts as a pass and a mismatch prompts the user.
                            startVerification(activity, version, false);
                        });
        mSubscriptions.add(disposable);
    }

    /**
     * 浏览器下载
     */
    private void toBrowerDownload(String downloadUrl) {
        try {
            // If starting the viewer throws, for example because no app can open the URL, the URL
            // is copied to the clipboard instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            DeviceUtils.copy2Clipboard(context, downloadUrl);
            Toast.show(context, "app 下载地址已复制");
        }
    }

    /**
     * 开始安装
     */
    private static void startInstall(Context context, File filed) {
        Uri uri;
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, file URIs passed to other apps are refused, so a FileProvider
            // content URI is used with read permission; the authority must match a FileProvider
            // the app declares.
            uri = FileProvider.getUriForFile(context, "com.zalvarix.comes.authority", filed);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(filed);
        }
        // Needed because this static method receives a plain Context rather than an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * 开启安装未知来源权限设置页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 获取apk缓存路径
     */
    private static File getApkField(Context context, Version version) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used as the fallback.
        File cacheFile = context.getExternalCacheDir();
        if (cacheFile == null) {
            cacheFile = context.getCacheDir();
        }
        // The name joins the version name and code with a URL-derived name, for example "v2.1_21"
        // plus the converted URL. A new version gets a new file, while the same version finds its
        // earlier download for the MD5 check.
        return new File(cacheFile.getAbsolutePath() + File.separator +
                "v" + version.getVersionName() +
                "_" + version.getVersionCode() +
                FileUtil.convertUrlToFileName(version.getApkUrl()));
    }

    /**
     * Lets a manual check report that no update is needed, which an automatic check never reports.
     */
    public interface UpdateListener {
        void onIsNew();
    }

    /**
     * 销毁
     */
    public void destory() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // clear disposes pending work but keeps the composite usable, so the helper can still
        // start checks afterwards.
        mSubscriptions.clear();
    }
}
