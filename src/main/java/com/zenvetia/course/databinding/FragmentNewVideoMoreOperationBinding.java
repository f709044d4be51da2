/*
 * Maps the views of the fragment_new_video_more_operation layout into public fields: the root, a
 * plain View, a scroll view, a content layout and eight image and text pairs. No view model or
 * observables are bound, so the dirty flag only tracks the first pending pass and executeBindings
 * sets no view values. Views are looked up by id through sViewsWithIds, which the static
 * initializer fills, and the constructor copies each array slot into its field.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvetia.course.R;

public class FragmentNewVideoMoreOperationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array index for mapBindings; indexes 1 to 19 line up with the casts in the
     * constructor, and index 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView itvExamMoreOpration;
    @NonNull
    public final ImageView ivAnchorMoreOpration;
    @NonNull
    public final ImageView ivBriefMoreOpration;
    @NonNull
    public final ImageView ivChangelineMoreOpration;
    @NonNull
    public final ImageView ivCommentTeacherMoreOpration;
    @NonNull
    public final ImageView ivExamMoreOpration;
    @NonNull
    public final ImageView ivFeedbackMoreOpration;
    @NonNull
    public final ImageView ivGiftMoreOpration;
    @NonNull
    public final ImageView ivScreenMoreOpration;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlContentMoreOperation;
    @NonNull
    public final ScrollView slContentMoreOperation;
    @NonNull
    public final TextView tvAnchorMoreOpration;
    @NonNull
    public final TextView tvBriefMoreOpration;
    @NonNull
    public final TextView tvChangelineMoreOpration;
    @NonNull
    public final TextView tvCommentTeacherMoreOpration;
    @NonNull
    public final TextView tvFeedbackMoreOpration;
    @NonNull
    public final TextView tvGiftMoreOpration;
    @NonNull
    public final TextView tvScreenMoreOpration;
    @NonNull
    public final View vNoUse;

    static {
        // The first two ids come from this module's R and the rest from com.zalvarix.comes.R. The
        // layout is inflated from the latter.
        sViewsWithIds.put(R.id.v_no_use, 1);
        sViewsWithIds.put(R.id.sl_content_more_operation, 2);
        sViewsWithIds.put(com.zalvarix.comes.R.id.rl_content_more_operation, 3);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_brief_more_opration, 4);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_brief_more_opration, 5);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_exam_more_opration, 6);
        sViewsWithIds.put(com.zalvarix.comes.R.id.itv_exam_more_opration, 7);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_comment_teacher_more_opration, 8);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_comment_teacher_more_opration, 9);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_anchor_more_opration, 10);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_anchor_more_opration, 11);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_gift_more_opration, 12);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_gift_more_opration, 13);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_screen_more_opration, 14);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_screen_more_opration, 15);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_changeline_more_opration, 16);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_changeline_more_opration, 17);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_feedback_more_opration, 18);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_feedback_more_opration, 19);
    }

    public FragmentNewVideoMoreOperationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, matching onFieldChange, which has nothing to handle.
        super(bindingComponent, root, 0);
        // 20 slots: the root plus the 19 ids registered in the static initializer.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each slot follows its sViewsWithIds index, for example index 7 to itvExamMoreOpration;
        // changing an index there needs the matching cast here changed too, or the field gets the
        // wrong view or a ClassCastException.
        this.itvExamMoreOpration = (TextView) bindings[7];
        this.ivAnchorMoreOpration = (ImageView) bindings[10];
        this.ivBriefMoreOpration = (ImageView) bindings[4];
        this.ivChangelineMoreOpration = (ImageView) bindings[16];
        this.ivCommentTeacherMoreOpration = (ImageView) bindings[8];
        this.ivExamMoreOpration = (ImageView) bindings[6];
        this.ivFeedbackMoreOpration = (ImageView) bindings[18];
        this.ivGiftMoreOpration = (ImageView) bindings[12];
        this.ivScreenMoreOpration = (ImageView) bindings[14];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views were found by id, not by tag.
        this.mboundView0.setTag(null);
        this.rlContentMoreOperation = (RelativeLayout) bindings[3];
        this.slContentMoreOperation = (ScrollView) bindings[2];
        this.tvAnchorMoreOpration = (TextView) bindings[11];
        this.tvBriefMoreOpration = (TextView) bindings[5];
        this.tvChangelineMoreOpration = (TextView) bindings[17];
        this.tvCommentTeacherMoreOpration = (TextView) bindings[9];
        this.tvFeedbackMoreOpration = (TextView) bindings[19];
        this.tvGiftMoreOpration = (TextView) bindings[13];
        this.tvScreenMoreOpration = (TextView) bindings[15];
        this.vNoUse = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and it only marks the first pass as pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = false;
            // True until the first executeBindings clears the flags; after that only invalidateAll
            // sets them again.
            if (this.mDirtyFlags != 0) {
                z = true;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, as this binding has no variable
        // fields.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever needs a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags and binds nothing; its only effect is ending the pending state
            // reported by hasPendingBindings.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNewVideoMoreOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewVideoMoreOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from the same external R class as most ids in sViewsWithIds.
        return (FragmentNewVideoMoreOperationBinding) DataBindingUtil.inflate(inflater, com.zalvarix.comes.R.layout.fragment_new_video_more_operation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNewVideoMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewVideoMoreOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the view through bind's tag
        // check.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.fragment_new_video_more_operation, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNewVideoMoreOperationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewVideoMoreOperationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_new_video_more_operation_0"; any other tag,
        // or none, throws a RuntimeException that reports the tag found.
        if ("layout/fragment_new_video_more_operation_0".equals(view.getTag())) {
            return new FragmentNewVideoMoreOperationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
