/*
 * Binds the viewstub_section_send_post_indicator layout, a RelativeLayout root holding the guide
 * pager. The constructor pulls both views out of the inflated tree by slot: the root at 0 and the
 * pager at 1. Instances are created through the static inflate and bind methods. Because the
 * layout holds no variables, the dirty flag only tracks whether the first, empty binding pass has
 * run.
 */
package com.zenvetia.core.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.R;

/**
 * Binding for the viewstub_section_send_post_indicator layout: the guide images' pager. It holds
 * no variables.
 */
public class ViewstubSectionSendPostIndicatorBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the pager's view id to binding slot 1. The root takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables

    private long mDirtyFlags = -1;
    public ViewstubSectionSendPostIndicatorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, filled by walking the view tree from root.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag below then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit, set on creation, so hasPendingBindings returns true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to copy into the views; this only clears the dirty bit.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewstubSectionSendPostIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewstubSectionSendPostIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewstubSectionSendPostIndicatorBinding>inflate(inflater, R.layout.viewstub_section_send_post_indicator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewstubSectionSendPostIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewstubSectionSendPostIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and then bound directly. Use the ViewGroup forms to get the
        // parent's layout params.
        return bind(inflater.inflate(R.layout.viewstub_section_send_post_indicator, null, false), bindingComponent);
    }
    @NonNull
    public static ViewstubSectionSendPostIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewstubSectionSendPostIndicatorBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose tag does not mark it as this layout's
        // root, such as a view from another layout.
        if (!"layout/viewstub_section_send_post_indicator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewstubSectionSendPostIndicatorBinding(bindingComponent, view);
    }
}
