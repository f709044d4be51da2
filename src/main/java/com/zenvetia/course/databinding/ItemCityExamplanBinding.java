/*
 * Gives a province list row direct access to its name text view. The constructor pulls the root
 * frame and the text view out of the inflated tree and requests a first rebind. With no variables
 * or observed fields, the binding only tracks whether a rebind is pending and never writes to its
 * views.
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
 * Holds one province row. It has no variables.
 */
public class ItemCityExamplanBinding extends ViewDataBinding {
    /**
     * No included layouts in this row.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept under this object's lock; 0 means no rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvCityName;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the name view; slot 0 is the root frame.
        sViewsWithIds.put(R.id.tv_city_name, 1);
    }

    public ItemCityExamplanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor replaces this with 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Once this tag is cleared, handing the same root to bind again fails its tag check.
        this.mboundView0.setTag(null);
        this.tvCityName = (TextView) bindings[1];
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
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
            // True from construction until the first executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work is resetting the flag, since no view depends on data.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCityExamplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCityExamplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot true, the row is also added to that parent.
        return (ItemCityExamplanBinding) DataBindingUtil.inflate(inflater, R.layout.item_city_examplan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCityExamplanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCityExamplanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Goes through bind below, so a view lacking the expected root tag throws.
        return bind(inflater.inflate(R.layout.item_city_examplan, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCityExamplanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCityExamplanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws.
        if ("layout/item_city_examplan_0".equals(view.getTag())) {
            return new ItemCityExamplanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
