/*
 * Data binding for the score-row layout. The static inflate and bind methods build it, and the
 * constructor pulls the root LinearLayout and the two TextViews out of the inflated tree by tag
 * and id, then marks the binding dirty. The layout declares no variables, so executeBindings
 * writes nothing to the views and only clears the dirty state. mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings, and each of them reads or writes it under
 * the instance lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.course.R;

/**
 * Holds one score row of a transcript: the exam's name and its score. It has no variables.
 */
public class TscriptLayoutChildViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tscriptFgtName;
    @NonNull
    public final TextView tscriptFgtScore;

    static {
        sIncludes = null;
        // Maps the row's two view ids to slots 1 and 2 of the array that mapBindings returns; slot
        // 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tscript_fgt_name, 1);
        sViewsWithIds.put(R.id.tscript_fgt_score, 2);
    }

    public TscriptLayoutChildViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the local field count; with 0 the binding observes no observable
        // fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // All bits set means the binding counts as pending from the start, before invalidateAll
        // narrows this to 1.
        this.mDirtyFlags = -1;
        // 3 is the number of bound views (the root plus two TextViews) and matches the indices 0
        // to 2 used below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain layout tag that mapBindings matched, so bind's tag check no longer
        // accepts this root afterwards.
        this.mboundView0.setTag(null);
        this.tscriptFgtName = (TextView) bindings[1];
        this.tscriptFgtScore = (TextView) bindings[2];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use, since there are no variables; it keeps
            // hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 set in the constructor.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a rebind only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TscriptLayoutChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptLayoutChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id; the cast holds because this
        // layout maps to this class.
        return (TscriptLayoutChildViewBinding) DataBindingUtil.inflate(inflater, R.layout.tscript_layout_child_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TscriptLayoutChildViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptLayoutChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets its layout params only when it is added
        // somewhere; bind then checks its tag.
        return bind(inflater.inflate(R.layout.tscript_layout_child_view, null, false), bindingComponent);
    }

    @NonNull
    public static TscriptLayoutChildViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptLayoutChildViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws.
        if ("layout/tscript_layout_child_view_0".equals(view.getTag())) {
            return new TscriptLayoutChildViewBinding(bindingComponent, view);
        }
        // The message includes the tag actually found, to show which view was passed in.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
