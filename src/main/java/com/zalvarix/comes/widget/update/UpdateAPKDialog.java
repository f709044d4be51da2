/*
 * Shows an app-update prompt with a version label, the update notes, an update button and up to
 * two ignore buttons. Builder collects settings in a BuilderParam, and create() passes it to the
 * constructor, which inflates the layout and applies the settings once. The Builder does not set
 * click handling. Callers attach it to the created dialog through the three listener setters, and
 * none of those clicks closes the dialog by itself.
 */
package com.zalvarix.comes.widget.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;

import java.lang.ref.WeakReference;

public class UpdateAPKDialog extends Dialog {
    private final BuilderParam builderParam;
    private LinearLayout bottomBtnsLy;
    private View.OnClickListener ignoreThisVersionListener;
    private TextView ignoreThisVersionText;
    private View.OnClickListener temporarilyIgnoreListener;
    private TextView temporarilyIgnoreText;
    private TextView updateContentText;
    private View.OnClickListener updateListener;
    private TextView updateText;
    private TextView versionCodeText;

    public UpdateAPKDialog(Context context) {
        this(new BuilderParam(context));
    }

    public UpdateAPKDialog(BuilderParam builderParam) {
        super(builderParam.weakContext.get(), R.style.update_apk_dialog);
        // builderParam is assigned before initViews and initData because initData reads it.
        this.builderParam = builderParam;
        initViews();
        initData();
    }

    private void initViews() {
        setContentView(R.layout.dialog_update_apk);

        this.versionCodeText = findViewById(R.id.app_version_tv);
        this.updateContentText = findViewById(R.id.dialog_update_apk_update_content_text);
        this.bottomBtnsLy = findViewById(R.id.bottom_btns_ly);
        this.ignoreThisVersionText = findViewById(R.id.dialog_update_apk_ignore_this_version_text);
        this.temporarilyIgnoreText = findViewById(R.id.dialog_update_apk_temporarily_ignore_text);
        this.updateText = findViewById(R.id.dialog_update_apk_update_text);
    }

    private void initData() {
        // The weight sum counts the update button, which is always present, plus each ignore
        // button that is shown: both shown gives 3, one gives 2, none gives 1.
        if (builderParam.showTemporarilyIgnore || builderParam.showIgnoreThisVersion) {
            if (builderParam.showTemporarilyIgnore && builderParam.showIgnoreThisVersion) {
                this.bottomBtnsLy.setWeightSum(3.0f);
            } else {
                this.bottomBtnsLy.setWeightSum(2.0f);
            }
        } else {
            this.bottomBtnsLy.setWeightSum(1.0f);
        }
        this.ignoreThisVersionText.setVisibility(this.builderParam.showIgnoreThisVersion ? View.VISIBLE : View.GONE);
        this.temporarilyIgnoreText.setVisibility(this.builderParam.showTemporarilyIgnore ? View.VISIBLE : View.GONE);
        // A non-empty version gets a "V" prefix, so "2.1" becomes "V2.1"; null or empty shows
        // nothing.
        this.versionCodeText.setText(!TextUtils.isEmpty(this.builderParam.updateVersionText) ? "V" + this.builderParam.updateVersionText : "");
        this.updateContentText.setText(!TextUtils.isEmpty(this.builderParam.updateContentText) ? this.builderParam.updateContentText : "");
    }

    /**
     * Binds straight to the TextView, so it works only after construction and replaces any earlier
     * handler; passing null removes it. The dialog is not dismissed unless the listener does so.
     * The other two setters behave the same way.
     */
    public void setIgnoreThisVersionListener(View.OnClickListener onClickListener) {
        this.ignoreThisVersionListener = onClickListener;
        this.ignoreThisVersionText.setOnClickListener(this.ignoreThisVersionListener);
    }

    public void setTemporarilyIgnoreListener(View.OnClickListener onClickListener) {
        this.temporarilyIgnoreListener = onClickListener;
        this.temporarilyIgnoreText.setOnClickListener(this.temporarilyIgnoreListener);
    }

    public void setUpdateListener(View.OnClickListener onClickListener) {
        this.updateListener = onClickListener;
        this.updateText.setOnClickListener(this.updateListener);
    }

    /**
     * The defaults show both ignore buttons, allow cancelling, and leave the version and notes
     * empty. The context is held weakly and read once by the dialog constructor.
     */
    private static class BuilderParam {
        boolean canceledOnTouchOutside;
        CharSequence updateContentText;
        boolean showTemporarilyIgnore;
        boolean showIgnoreThisVersion;
        CharSequence updateVersionText;
        WeakReference<Context> weakContext;


        BuilderParam(Context context) {
            showTemporarilyIgnore = true;
            showIgnoreThisVersion = true;
            canceledOnTouchOutside = true;
            updateContentText = "";
            this.updateVersionText = "";
            if (this.weakContext == null) {
                this.weakContext = new WeakReference<>(context);
            }
        }
    }

    /**
     * There is no show() here, so callers show the created dialog themselves after attaching
     * listeners.
     */
    public static class Builder {
        BuilderParam builderParam;

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder(Context context) {
            this.builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside(boolean b) {
            this.builderParam.canceledOnTouchOutside = b;
            return this;
        }

        public Builder setUpdateContentText(CharSequence charSequence) {
            this.builderParam.updateContentText = charSequence;
            return this;
        }

        public Builder setUpdateVersionText(CharSequence charSequence) {
            this.builderParam.updateVersionText = charSequence;
            return this;
        }

        public Builder showTemporarilyIgnore(boolean show) {
            this.builderParam.showTemporarilyIgnore = show;
            return this;
        }

        public Builder showIgnoreThisVersion(boolean show) {
            this.builderParam.showIgnoreThisVersion = show;
            return this;
        }

        public UpdateAPKDialog create() {
            UpdateAPKDialog updateAPKDialog = new UpdateAPKDialog(this.builderParam);
            updateAPKDialog.setCanceledOnTouchOutside(this.builderParam.canceledOnTouchOutside);
            // The one flag controls both outside-touch and back-key cancelling.
            updateAPKDialog.setCancelable(this.builderParam.canceledOnTouchOutside);
            return updateAPKDialog;
        }
    }
}
