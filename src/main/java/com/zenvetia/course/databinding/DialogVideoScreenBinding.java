/*
 * Binds the video screen dialog layout and exposes thirteen of its fourteen views as fields: a
 * title bar with a back button and divider, close and change-teacher-video controls, a close-chat
 * control and a more-operations icon. Nothing is data-bound. Views are looked up once by id in the
 * constructor, and the invalidate, rebind and change hooks only manage the dirty flag. Instances
 * are created through the static inflate or bind methods.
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
import android.widget.TextView;

import com.zenvetia.course.R;

public class DialogVideoScreenBinding extends ViewDataBinding {
    
    
    @Nullable private static final IncludedLayouts sIncludes = null;
    /**
     * This id-to-slot map fills slots 1 to 13, leaving slot 0 for the root view.
     */
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_video_srceen, 1);
        sViewsWithIds.put(com.zalvarix.comes.R.id.dialog_back, 2);
        sViewsWithIds.put(R.id.v_divider_video_sreen, 3);
        sViewsWithIds.put(R.id.rl_close_teacher_video, 4);
        sViewsWithIds.put(R.id.itv_close_teacher_video, 5);
        sViewsWithIds.put(R.id.iv_close_teacher_video, 6);
        sViewsWithIds.put(R.id.rl_change_teacher_video, 7);
        sViewsWithIds.put(R.id.tv_main_video, 8);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_change_teacher_video, 9);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_change_teacher_video, 10);
        sViewsWithIds.put(R.id.rl_close_chat, 11);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_close_chat, 12);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_more_operation_changeline, 13);
    }
    // views
    @NonNull
    public final ImageView dialogBack;
    @NonNull
    public final TextView itvCloseTeacherVideo;
    @NonNull
    public final ImageView ivChangeTeacherVideo;
    @NonNull
    public final ImageView ivCloseChat;
    @NonNull
    public final ImageView ivCloseTeacherVideo;
    @NonNull
    public final ImageView ivMoreOperationChangeline;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlChangeTeacherVideo;
    @NonNull
    public final RelativeLayout rlCloseChat;
    @NonNull
    public final RelativeLayout rlCloseTeacherVideo;
    @NonNull
    public final RelativeLayout rlTitleVideoSrceen;
    @NonNull
    public final TextView tvChangeTeacherVideo;
    @NonNull
    public final TextView tvMainVideo;
    @NonNull
    public final View vDividerVideoSreen;
    
    /**
     * Starting with every bit set means hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public DialogVideoScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable-field slots are reserved, since this binding watches no data.
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 and the thirteen mapped ids. Views found by id keep their
        // tags; only the root's is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.dialogBack = (ImageView) bindings[2];
        this.itvCloseTeacherVideo = (TextView) bindings[5];
        this.ivChangeTeacherVideo = (ImageView) bindings[9];
        this.ivCloseChat = (ImageView) bindings[12];
        this.ivCloseTeacherVideo = (ImageView) bindings[6];
        this.ivMoreOperationChangeline = (ImageView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlChangeTeacherVideo = (RelativeLayout) bindings[7];
        this.rlCloseChat = (RelativeLayout) bindings[11];
        this.rlCloseTeacherVideo = (RelativeLayout) bindings[4];
        this.rlTitleVideoSrceen = (RelativeLayout) bindings[1];
        this.tvChangeTeacherVideo = (TextView) bindings[10];
        this.tvMainVideo = (TextView) bindings[8];
        this.vDividerVideoSreen = (View) bindings[3];
        // Registers this binding on its root view, then schedules the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 has no view work attached; it only marks the binding as
                // pending.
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
        // Every variable id is accepted and discarded, because there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the pending flags; this layout has no bound values to write.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogVideoScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVideoScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses DataBindingUtil to inflate the dialog_video_screen layout and build this binding,
        // attaching it to root only when attachToRoot is true.
        return (DialogVideoScreenBinding)DataBindingUtil.<DialogVideoScreenBinding>inflate(inflater, com.zenvetia.course.R.layout.dialog_video_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogVideoScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVideoScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind, so the tag check runs here
        // too.
        return bind(inflater.inflate(com.zenvetia.course.R.layout.dialog_video_screen, null, false), bindingComponent);
    }
    @NonNull
    public static DialogVideoScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVideoScreenBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/dialog_video_screen_0 is accepted; any other tag, or none,
        // throws a RuntimeException.
        if (!"layout/dialog_video_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVideoScreenBinding(bindingComponent, view);
    }
}
