package com.zalvarix.comes.core.base;

import android.app.ProgressDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Extras;
import com.zalvarix.comes.utils.TrackUtil;

/**
 * Base of the app's screens: the values the screen was opened with and a loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    public Extras getExtras() {
        return new Extras(getIntent() == null ? null : getIntent().getExtras());
    }

    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The back control of a layout shared with the older screens (the SMS-code screen's) closes the screen. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.actionbarButtonBack);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /** Page tracking: the screen is entered. */
    @Override
    protected void onResume() {
        super.onResume();
        TrackUtil.onResume(this);
    }

    /** Page tracking: the screen is left. */
    @Override
    protected void onPause() {
        TrackUtil.onPause(this);
        super.onPause();
    }
}
