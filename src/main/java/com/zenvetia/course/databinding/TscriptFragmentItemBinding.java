/*
 * Binds the transcript page, which nests a TscriptFragmentListItemBinding inside its data
 * container. The constructor maps four slots, with the include table making slot 2 the nested
 * binding rather than a view, and registers that binding as contained. Invalidation, the pending
 * check and each rebind are then passed down to the nested binding, so the page counts as settled
 * only when both layers are clean. Neither layer has variables, so a rebind writes no view data.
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
import android.widget.LinearLayout;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

import com.zenvetia.course.R;

/**
 * Holds a transcript page: the list of blocks, whose first block (the current scores) is the
 * included tscript_fragment_list_item, and the view shown when the scores can't be had. It has no
 * variables.
 */
public class TscriptFragmentItemBinding extends ViewDataBinding {
    /**
     * Describes the one include: inside slot 1, the list item layout becomes the binding at slot
     * 2.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Only the no-data view is looked up by id, into slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout dataView;
    /**
     * Built from slot 2 as a whole binding, so its own views are reached through it.
     */
    @Nullable
    public final TscriptFragmentListItemBinding layout;
    @NonNull
    public final ZenvetiaNoNetworkLayout noDataView;

    static {
        // The 4 matches the slot count passed to mapBindings below; only index 1 has includes.
        sIncludes = new IncludedLayouts(4);
        // The arrays run in parallel: the include's layout name, the slot its binding goes in, and
        // its layout resource.
        sIncludes.setIncludes(1, new String[]{"tscript_fragment_list_item"}, new int[]{2}, new int[]{R.layout.tscript_fragment_list_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data_view, 3);
    }

    public TscriptFragmentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dataView = (LinearLayout) bindings[1];
        this.dataView.setTag(null);
        this.layout = (TscriptFragmentListItemBinding) bindings[2];
        // Marks this binding as the container of the nested one, whose rebinds are then driven
        // from executeBindings below.
        setContainedBinding(this.layout);
        this.noDataView = (ZenvetiaNoNetworkLayout) bindings[3];
        setRootTag(root);
        // Must come after the slot 2 assignment, because invalidateAll calls into layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the nested binding as well means a full refresh reaches both layers.
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for the page.
        if (layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the nested binding's pending rebind as part of this one, after this binding's own
        // flag is cleared.
        executeBindingsOn(layout);
    }

    @NonNull
    public static TscriptFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding for the inflated root; the cast matches this layout.
        return (TscriptFragmentItemBinding) DataBindingUtil.inflate(inflater, R.layout.tscript_fragment_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TscriptFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.tscript_fragment_item, null, false), bindingComponent);
    }

    @NonNull
    public static TscriptFragmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptFragmentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws.
        if ("layout/tscript_fragment_item_0".equals(view.getTag())) {
            return new TscriptFragmentItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
