/*
 * Binds the video answer-sheet dialog layout and exposes twelve of its thirteen views as fields: a
 * CountDownProgress timer, a close icon, four radio buttons in two rows inside a RadioGroup, a
 * hint TextView, and background and content containers. It has no variables or expressions. Views
 * are found once by id in the constructor, and executeBindings only clears the dirty flags.
 * Callers obtain it through the static inflate or bind methods and then work with the view fields
 * directly.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zenvetia.core.ui.customView.CountDownProgress;

public class DialogVideoAnswerSheetBinding extends ViewDataBinding {
    
    
    @Nullable private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
     * ids fill slots 1 to 12.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vv_bac_dialog_answer, 1);
        sViewsWithIds.put(com.zenvetia.course.R.id.rl_content_dialog_answer, 2);
        sViewsWithIds.put(R.id.iv_close_answer, 3);
        sViewsWithIds.put(com.zenvetia.course.R.id.cdp_timer, 4);
        sViewsWithIds.put(com.zenvetia.course.R.id.tv_hint_dialog_answer, 5);
        sViewsWithIds.put(com.zenvetia.course.R.id.rg_dialog_answer, 6);
        sViewsWithIds.put(com.zenvetia.course.R.id.ll_first_line_dialog_answer, 7);
        sViewsWithIds.put(R.id.rb_0, 8);
        sViewsWithIds.put(R.id.rb_1, 9);
        sViewsWithIds.put(com.zenvetia.course.R.id.ll_second_line_dialog_answer, 10);
        sViewsWithIds.put(R.id.rb_2, 11);
        sViewsWithIds.put(R.id.rb_3, 12);
    }
    // views
    @NonNull
    public final CountDownProgress cdpTimer;
    @NonNull
    public final ImageView ivCloseAnswer;
    @NonNull
    public final LinearLayout llFirstLineDialogAnswer;
    @NonNull
    public final LinearLayout llSecondLineDialogAnswer;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RadioButton rb0;
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton rb2;
    @NonNull
    public final RadioButton rb3;
    @NonNull
    public final RadioGroup rgDialogAnswer;
    @NonNull
    public final RelativeLayout rlContentDialogAnswer;
    @NonNull
    public final TextView tvHintDialogAnswer;
    @NonNull
    public final View vvBacDialogAnswer;
    
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public DialogVideoAnswerSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable-field slots are reserved, because nothing is observed.
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0 plus the twelve ids in sViewsWithIds. Only the root's tag
        // is cleared, because the other views are located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cdpTimer = (CountDownProgress) bindings[4];
        this.ivCloseAnswer = (ImageView) bindings[3];
        this.llFirstLineDialogAnswer = (LinearLayout) bindings[7];
        this.llSecondLineDialogAnswer = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rb0 = (RadioButton) bindings[8];
        this.rb1 = (RadioButton) bindings[9];
        this.rb2 = (RadioButton) bindings[11];
        this.rb3 = (RadioButton) bindings[12];
        this.rgDialogAnswer = (RadioGroup) bindings[6];
        this.rlContentDialogAnswer = (RelativeLayout) bindings[2];
        this.tvHintDialogAnswer = (TextView) bindings[5];
        this.vvBacDialogAnswer = (View) bindings[1];
        // Ties the binding to its root view, then requests the initial rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it just keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything; this binding holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bits; there are no view updates to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogVideoAnswerSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVideoAnswerSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout resource and builds the binding for it, optionally
        // attaching it to root.
        return (DialogVideoAnswerSheetBinding)DataBindingUtil.<DialogVideoAnswerSheetBinding>inflate(inflater, com.zenvetia.course.R.layout.dialog_video_answer_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogVideoAnswerSheetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVideoAnswerSheetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes through bind for the tag check.
        return bind(inflater.inflate(com.zenvetia.course.R.layout.dialog_video_answer_sheet, null, false), bindingComponent);
    }
    @NonNull
    public static DialogVideoAnswerSheetBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVideoAnswerSheetBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not layout/dialog_video_answer_sheet_0, including an untagged
        // view, is rejected with a RuntimeException.
        if (!"layout/dialog_video_answer_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVideoAnswerSheetBinding(bindingComponent, view);
    }
}
