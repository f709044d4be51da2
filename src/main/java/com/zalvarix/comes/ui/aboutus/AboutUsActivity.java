/*
 * Shows the About screen with the app's version, a link to the feedback web page and a
 * check-for-update button. A tap on the button asks the presenter for the latest version. The
 * presenter answers through setAppVersion or showError, which compare the result with the built-in
 * version and then show an upgrade dialog or a toast.
 */
package com.zalvarix.comes.ui.aboutus;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.AppVersion;
import com.zalvarix.comes.ui.webview.WebViewActivity;
import com.zalvarix.comes.utils.OSUtils;
import com.zalvarix.comes.utils.StringUtils;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.widget.dialog.TipDialog;

public class AboutUsActivity extends BaseMvpActivity<AboutUsView, AboutUsPresenter> implements AboutUsView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        findViewById(R.id.feedback_section).setOnClickListener(v ->
                WebViewActivity.start(this, Constant.HOST_WEB + "/feedback.html"));
        ((TextView) findViewById(R.id.version)).setText(String.format("V%s", "3.2.8"));
        findViewById(R.id.check_update).setOnClickListener(v -> getPresenter().checkUpdate());
    }

    @NonNull
    @Override
    public AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void setAppVersion(AppVersion appVersion) {
        // A null version from the server counts as older, so no dialog is shown.
        String newVersion = appVersion.getVersion();
        String newVersionUrl = appVersion.getUrl();
        // Versions are compared part by part as numbers. The upgrade dialog
        // appears only when the server version is newer than "3.2.8", for example "3.3.0".
        if (StringUtils.compareTo("3.2.8", newVersion) < 0) {
            // Confirming opens the download URL sent by the server in an external browser;
            // cancelling just closes the dialog.
            TipDialog.Builder.newInstance(this)
                    .setMessage("有新版本啦，快去升级吧")
                    .setPositiveButton("确定", v -> OSUtils.openBrowser(this, newVersionUrl))
                    .setNegativeButton("取消").show();
        } else {
            Toast.show(this, "您已经是最新版！");
        }
    }

    /**
     * Receives the fixed failure text that the presenter passes on any error.
     */
    @Override
    public void showError(String error) {
        Toast.show(this, error);
    }
}
