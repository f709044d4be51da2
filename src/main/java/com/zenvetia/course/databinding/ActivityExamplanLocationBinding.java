/*
 * Gives the province picker screen typed access to its toolbar, province list and letter bar, each
 * looked up by id once when the binding is built. All four static factories end in bind, which
 * accepts only a view carrying this layout's root tag and then runs the constructor. No variables
 * are declared and no field is observed, so the dirty flag is set and cleared but no view is ever
 * changed from here. All view behaviour is set up by the caller.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvetia.course.ui.vip.examplan.ExamPlanQuickIndexView;
import com.zenvetia.course.R;

/**
 * Holds the province picker's views: the toolbar, the province list and the letter bar beside it.
 * It has no variables, so no view is set from data.
 */
public class ActivityExamplanLocationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit: 1 while a rebind is pending, 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ExamPlanQuickIndexView quickIndexView;
    @NonNull
    public final RecyclerView rvLocation;
    @NonNull
    public final Toolbar toolbar;

    static {
        sIncludes = null;
        // The ids map to binding slots 1 to 3 in the order toolbar, list, letter bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_location, 2);
        sViewsWithIds.put(R.id.quick_index_view, 3);
    }

    public ActivityExamplanLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills four slots, slot 0 being the root; a view of another type at one of these ids
        // makes the casts below throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that let mapBindings find the root.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.rvLocation = (RecyclerView) bindings[2];
        this.quickIndexView = (ExamPlanQuickIndexView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings is true until the first pass.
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

    /**
     * Any variable id is reported as handled, yet nothing is stored or bound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, a pass just clears the pending bit.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityExamplanLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExamplanLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id goes to DataBindingUtil, which picks and builds this binding class.
        return (ActivityExamplanLocationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_examplan_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExamplanLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExamplanLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's parent-dependent layout attributes are ignored;
        // bind then verifies the tag.
        return bind(inflater.inflate(R.layout.activity_examplan_location, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExamplanLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExamplanLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws.
        if ("layout/activity_examplan_location_0".equals(view.getTag())) {
            return new ActivityExamplanLocationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
