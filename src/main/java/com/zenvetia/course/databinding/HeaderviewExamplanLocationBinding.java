/*
 * Wraps the province picker header layout so callers reach its text view through a field instead
 * of a view lookup. The static inflate and bind methods produce instances; bind checks the root
 * tag and then calls the constructor. The constructor maps the inflated tree into a two-slot
 * array, keeps the root and the text view, and marks a rebind as pending. As the layout has no
 * variables, a rebind only clears the pending flag, and nothing needs to be set before use.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvetia.course.R;

/**
 * Holds the province picker's header view, the province chosen now. It has no variables.
 */
public class HeaderviewExamplanLocationBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the text view's id to slot 1 of the bindings array; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; invalidateAll sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvCurrentLocation;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_current_location, 1);
    }

    public HeaderviewExamplanLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The count of 2 sizes the array for the root and the one id-mapped view, matching the
        // slot in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checked, so passing this same root to bind again fails
        // that check and throws.
        this.mboundView0.setTag(null);
        this.tvCurrentLocation = (TextView) bindings[1];
        setRootTag(root);
        // Runs last, so the first rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and stores nothing, as there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so a rebind amounts to clearing the pending flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeaderviewExamplanLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderviewExamplanLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the inflated view's root tag, hence the
        // cast.
        return (HeaderviewExamplanLocationBinding) DataBindingUtil.inflate(inflater, R.layout.headerview_examplan_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderviewExamplanLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderviewExamplanLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.headerview_examplan_location, null, false), bindingComponent);
    }

    @NonNull
    public static HeaderviewExamplanLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderviewExamplanLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws.
        if ("layout/headerview_examplan_location_0".equals(view.getTag())) {
            return new HeaderviewExamplanLocationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
