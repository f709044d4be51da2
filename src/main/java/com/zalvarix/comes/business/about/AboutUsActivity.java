/*
 * Builds the about screen: a feedback row that opens the feedback web page, a label showing the
 * installed version name, and a check-update row. Tapping check-update calls checkNewVersion,
 * which sends a GET request and handles the JSON reply in a callback. Only a reply with error_code
 * "00000" and a non-empty version and url is compared against AppInstance.VERSION_NAME. A newer
 * remote version opens a dialog whose confirm button sends the user to that url in the browser.
 * Every callback first checks isActivityAlive, so no toast or dialog is built for an activity that
 * has gone away.
 */
package com.zalvarix.comes.business.about;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.utils.StringUtils;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.OSUtils;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import okhttp3.Call;

import org.json.JSONObject;

@MLinkRouter(keys = {"test_lzc"})
public class AboutUsActivity extends BaseActivity {

    // Set to true once the new-version dialog has been shown.
    private boolean isUpdated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        findViewById(R.id.feedback_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL is the configured web domain with "feedback.html" appended, opened
                // in the shared in-app web screen.
                startActivity(CommonWebActivity.newIntent(AboutUsActivity.this, NetConstance.getWebDomain() + "feedback.html"));
            }
        });
        TextView versionView = (TextView) findViewById(R.id.version);
        // Shows the installed version name with a "V" prefix, so a version name of 2.0.5 reads
        // "V2.0.5".
        versionView.setText("V" + AppInstance.VERSION_NAME);
        findViewById(R.id.check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNewVersion();
            }
        });
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void initActionbarView(View v) {
        super.initActionbarView(v);
        TextView titleTxt = (TextView) v.findViewById(R.id.actionbarTitle);
        titleTxt.setText("关于我们");
    }

    public void checkNewVersion() {
        // Asks the server for the latest app version, sending the fixed parameter type=2; the
        // reply is handled asynchronously by the callback below.
        OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain() + "v2/app-version/get-last-version")
                .addParams("type", "2").build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The request can finish after the user has left the screen, so the toast is shown
                // only while the activity is still alive.
                if (isActivityAlive()) {
                    UIToast.show(AboutUsActivity.this, "检测更新失败");
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (isActivityAlive()) {
                    // A reply that could not be turned into a JSON object arrives as null and
                    // counts as a failed check.
                    if (response == null) {
                        UIToast.show(AboutUsActivity.this, "检测更新失败");
                        return;
                    }
                    // optString returns an empty string when the key is missing, so a reply
                    // without error_code takes the failure branch below.
                    String errorCode = response.optString("error_code");
                    if (TextUtils.isEmpty(errorCode)) {
                        UIToast.show(AboutUsActivity.this, "检测更新失败");
                    } else if (errorCode.equals("00000")) {
                        JSONObject jsonObject = response.optJSONObject("data");
                        // If data is missing, or has an empty version or url, no dialog and no
                        // toast appear, so the tap shows no result.
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("version")) && !TextUtils.isEmpty(jsonObject.optString("url"))) {
                            String version = jsonObject.optString("version");
                            // Final so the dialog's click listener can read it after this method
                            // has returned.
                            final String url = jsonObject.optString("url");
                            // Versions compare part by part, numerically where possible. For
                            // example "2.1.0" sorts after "2.0.5", so the dialog appears.
                            if (StringUtils.compareTo(AppInstance.VERSION_NAME, version) < 0) {
                                if (isActivityAlive()) {
                                    AlertDialog alertDialogBuilder = new AlertDialog.Builder(AboutUsActivity.this)
                                            .setMessage("有新版本啦，快去升级吧")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // The download url is opened in an external browser
                                                    // rather than inside the app.
                                                    OSUtils.openBrowser(AboutUsActivity.this, url);
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                // Cancel does nothing extra; the dialog closes
                                                // itself when either button is pressed.
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                }
                                            }).create();
                                    alertDialogBuilder.show();
                                    isUpdated = true;
                                }
                            } else {
                                // Reached when the installed version compares equal to or newer
                                // than the server's version.
                                UIToast.show(AboutUsActivity.this, "当前已经是最新版本");
                            }

                        }
                    } else {
                        // Any error_code other than "00000" is reported as a failed check.
                        UIToast.show(AboutUsActivity.this, "检测更新失败");
                    }
                }
            }
        });
    }
}
