/*
 * Exposes the all-subject screen's toolbar, subject list and no-network view to the code that
 * fills them, looking each up by id when the binding is constructed. Every static factory funnels
 * into bind, which rejects a view without this layout's root tag before the constructor runs.
 * Since nothing is bound from data, the dirty flag only records that a rebind was asked for, and
 * executeBindings only clears it.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

/**
 * Data binding for activity_extra_all_subject, the list of every term's subjects. It has no
 * variables; it only exposes the views, all found by id.
 */
public class ActivityExtraAllSubjectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Typed as View, so toolbar-specific methods need a cast.
     */
    @Nullable
    public final View toolbar;
    @NonNull
    public final RecyclerView ryAllSubject;
    @NonNull
    public final ZenvetiaNoNetworkLayout noNet;
    /**
     * All bits set until the constructor's invalidateAll leaves just bit 1.
     */
    private long mDirtyFlags = -1;

    static {
        // All three non-root views are found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalvarix.comes.R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ry_all_subject, 2);
        sViewsWithIds.put(R.id.no_net, 3);
    }

    public ActivityExtraAllSubjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root and slots 1 to 3 the views in sViewsWithIds order; a view of
        // another type there makes a cast below throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        this.toolbar = (View) bindings[1];
        this.ryAllSubject = (RecyclerView) bindings[2];
        this.noNet = (ZenvetiaNoNetworkLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist, so every id is refused with false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending bit; no view is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityExtraAllSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtraAllSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding; with attachToRoot true the
        // view is added to root.
        return DataBindingUtil.<ActivityExtraAllSubjectBinding>inflate(inflater, com.zalvarix.comes.R.layout.activity_extra_all_subject, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExtraAllSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtraAllSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so root layout attributes that need one are not applied before the
        // tag check.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.activity_extra_all_subject, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExtraAllSubjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtraAllSubjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag also fails equals and throws.
        if (!"layout/activity_extra_all_subject_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExtraAllSubjectBinding(bindingComponent, view);
    }
}
