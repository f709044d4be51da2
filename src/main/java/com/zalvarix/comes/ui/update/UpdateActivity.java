/*
 * Screen that shows the installed app version and lets the user ask for an update check. onCreate
 * fills the version label once from the package manager. A tap on the check button hands off to
 * UpdateHelper, and the callback passed to it tells the user the app is current and disables the
 * button for the rest of this screen instance.
 */
package com.zalvarix.comes.ui.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;
import com.zalvarix.comes.widget.SuTextView;
import com.zalvarix.comes.widget.update.UpdateHelper;

public class UpdateActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.check_update)
    SuTextView checkUpdate;

    /**
     * Created once per activity instance in onCreate; the click handler relies on it being set.
     */
    private UpdateHelper mUpdatehelper;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, UpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
        ButterKnife.bind(this);

        mUpdatehelper = new UpdateHelper(this);
        // If the package lookup fails, the exception is only printed and the version label keeps
        // whatever text the layout gives it.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String currentVersion = packageInfo.versionName;
            version.setText(String.format("当前版本-%s-", currentVersion));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.check_update, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_update:
                // Captured so the callback's toast uses the activity as its context.
                final Context context = this;
                // The callback shows the up-to-date toast, then recolours and disables the button,
                // so further checks stop until the screen is opened again.
                mUpdatehelper.checkUpdate(() -> {
                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    checkUpdate.setGradientDrawableColor(0xff999999);
                    checkUpdate.setEnabled(false);
                });
                break;
            case R.id.im_back:
                onBackPressed();
                break;
        }
    }

}
