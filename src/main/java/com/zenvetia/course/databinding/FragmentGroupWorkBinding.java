/*
 * Gives a group-work tab fragment typed access to its exercise list and empty view, both found by
 * id when the binding is built. Each static factory reaches bind, which checks the root tag before
 * constructing the binding. There are no variables and no observed fields, so the dirty flag is
 * raised and lowered without any view being changed. Filling the list and switching to the empty
 * view are done by the caller.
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
import android.widget.FrameLayout;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

/**
 * Data binding for fragment_group_work, one tab of a subject's after-class exercises: the list and
 * the view shown in its place when there is nothing to list. It has no variables.
 */
public class FragmentGroupWorkBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final ZenvetiaNoNetworkLayout viewEmpty;
    /**
     * All bits set until the constructor's invalidateAll leaves only bit 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Both child views are found by id; only the root is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.view_empty, 2);
    }

    public FragmentGroupWorkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root FrameLayout, 1 the list, 2 the empty view; another type at these
        // ids makes the casts throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        this.rv = (RecyclerView) bindings[1];
        this.viewEmpty = (ZenvetiaNoNetworkLayout) bindings[2];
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
     * Every id is refused with false; there is nothing to store.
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
     * No data feeds any view, so a pass only clears the pending bit.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentGroupWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding for the layout id and attaches the view to root when
        // asked.
        return DataBindingUtil.<FragmentGroupWorkBinding>inflate(inflater, com.zalvarix.comes.R.layout.fragment_group_work, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGroupWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's parent-dependent layout attributes are not applied
        // before bind runs.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.fragment_group_work, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGroupWorkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupWorkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a different tag, or none at all, fails here and throws.
        if (!"layout/fragment_group_work_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupWorkBinding(bindingComponent, view);
    }
}
