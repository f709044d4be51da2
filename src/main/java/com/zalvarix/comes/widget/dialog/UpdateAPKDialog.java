/*
 * Shows an app-update prompt with a version label, release notes, an update button and up to two
 * optional dismiss buttons. Builder collects settings into a BuilderParam, and create passes it to
 * the constructor, which inflates the layout, looks up the views and then applies the settings in
 * initData. Click handlers are attached afterwards through the three listener setters, which
 * therefore work only on a constructed dialog.
 */
package com.zalvarix.comes.widget.dialog;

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
    private TextView versionCodeText;
    private TextView updateContentText;
    private LinearLayout bottomBtnsLy;
    private TextView ignoreThisVersionText;
    private TextView temporarilyIgnoreText;
    private TextView updateText;

    private View.OnClickListener ignoreThisVersionListener;
    private View.OnClickListener temporarilyIgnoreListener;
    private View.OnClickListener updateListener;

    /**
     * Binds straight onto the view found in initViews; passing null clears the click handler.
     */
    public void  setIgnoreThisVersionListener(View.OnClickListener ignoreThisVersionListener) {
        this.ignoreThisVersionListener = ignoreThisVersionListener;
        ignoreThisVersionText.setOnClickListener(this.ignoreThisVersionListener);
    }

    public void  setTemporarilyIgnoreListener(View.OnClickListener temporarilyIgnoreListener) {
        this.temporarilyIgnoreListener = temporarilyIgnoreListener;
        temporarilyIgnoreText.setOnClickListener(this.temporarilyIgnoreListener);
    }

    public void   setUpdateListener(View.OnClickListener updateListener) {
        this.updateListener = updateListener;
        updateText.setOnClickListener(this.updateListener);
    }

    /**
     * Uses the BuilderParam defaults: both optional buttons shown, empty texts, and dismissible.
     */
    public UpdateAPKDialog(Context context) {
        this(new BuilderParam(context));
    }

    public UpdateAPKDialog(BuilderParam builderParam){
        super(builderParam.weakContext.get(), R.style.update_apk_dialog);
        this.builderParam = builderParam;
        initViews();
        initData();
    }

    private void initViews(){
        setContentView(R.layout.dialog_update_apk);
        versionCodeText = findViewById(R.id.app_version_tv);
        updateContentText = findViewById(R.id.dialog_update_apk_update_content_text);
        bottomBtnsLy = findViewById(R.id.bottom_btns_ly);
        ignoreThisVersionText = findViewById(R.id.dialog_update_apk_ignore_this_version_text);
        temporarilyIgnoreText = findViewById(R.id.dialog_update_apk_temporarily_ignore_text);
        updateText = findViewById(R.id.dialog_update_apk_update_text);
    }

    private void initData(){
        // The weight sum equals the number of visible buttons, counting the update button, which
        // is always shown: no optional buttons gives 1, both gives 3, and exactly one gives 2.
        if (!builderParam.showTemporarilyIgnore && !builderParam.showIgnoreThisVersion) {
            bottomBtnsLy.setWeightSum(1);
        } else {
            if (builderParam.showTemporarilyIgnore && builderParam.showIgnoreThisVersion) {
                bottomBtnsLy.setWeightSum(3);
            } else {
                bottomBtnsLy.setWeightSum(2);
            }
        }

        ignoreThisVersionText.setVisibility(builderParam.showIgnoreThisVersion ? View.VISIBLE : View.GONE);
        temporarilyIgnoreText.setVisibility(builderParam.showTemporarilyIgnore ? View.VISIBLE : View.GONE);

        // A nonempty version gets a V prefix, so 2.3.1 displays as V2.3.1; empty or null text
        // shows nothing.
        versionCodeText.setText(TextUtils.isEmpty(builderParam.updateVersionText)?"":"V"+builderParam.updateVersionText);
        updateContentText.setText(TextUtils.isEmpty(builderParam.updateContentText)?"":builderParam.updateContentText);
    }

    private static class BuilderParam {
        /**
         * Held weakly so that the parameters kept by a Builder do not keep the Context alive.
         */
        WeakReference<Context> weakContext;
        CharSequence updateContentText = "";
        CharSequence updateVersionText = "";
        boolean showTemporarilyIgnore = true;
        boolean showIgnoreThisVersion = true;
        /**
         * By default both optional buttons are visible and the dialog can be dismissed.
         */
        boolean canceledOnTouchOutside = true;

        BuilderParam(Context context){
            if(weakContext == null){
                weakContext = new WeakReference<>(context);
            }
        }
    }

    public static class Builder {

        BuilderParam builderParam;

        public static Builder newInstance(Context context){
            return new Builder(context);
        }

        public Builder(Context context){
            builderParam = new BuilderParam(context);
        }

        public Builder setCanceledOnTouchOutside(boolean canceled){
            builderParam.canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder setUpdateContentText(CharSequence updateContentText){
            builderParam.updateContentText = updateContentText;
            return this;
        }

        public Builder setUpdateVersionText(CharSequence updateVersionText){
            builderParam.updateVersionText = updateVersionText;
            return this;
        }

        public Builder showTemporarilyIgnore(boolean showTemporarilyIgnore){
            builderParam.showTemporarilyIgnore = showTemporarilyIgnore;
            return this;
        }

        public Builder showIgnoreThisVersion(boolean showIgnoreThisVersion){
            builderParam.showIgnoreThisVersion = showIgnoreThisVersion;
            return this;
        }

        public UpdateAPKDialog create(){
            UpdateAPKDialog ad = new UpdateAPKDialog(builderParam);
            ad.setCanceledOnTouchOutside(builderParam.canceledOnTouchOutside);
            // One flag drives both outside-touch and back-key cancelling, so turning it off leaves
            // the dialog closable only from code, such as a click handler calling dismiss.
            ad.setCancelable(builderParam.canceledOnTouchOutside);
            return ad;
        }
    }
}
