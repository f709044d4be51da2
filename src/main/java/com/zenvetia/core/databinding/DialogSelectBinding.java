/*
 * Wraps the inflated dialog_select view tree: the constructor has mapBindings fill a three-slot
 * array, with the root at slot 0 and the id-mapped views at the slots in sViewsWithIds, then
 * caches them as fields. The static inflate overloads reach either DataBindingUtil or bind, and
 * bind checks the root tag first. The one ZenvetiaSelectDialog variable is only stored for callers
 * to read back, because executeBindings just clears the dirty flags and writes nothing to the
 * views.
 */
package com.zenvetia.core.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.ZenvetiaSelectDialog;

/**
 * Binding for the dialog_select layout. It exposes the item container and the cancel text view,
 * and it holds one ZenvetiaSelectDialog variable.
 */
public class DialogSelectBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // layout_items goes to slot 1 and tv_cancel to slot 2, which leaves slot 0 for the root;
        // the cancel id is read from a different R class than the layout's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_items, 1);
        sViewsWithIds.put(com.zalvarix.comes.R.id.tv_cancel, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutItems;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvCancel;
    // variables
    @Nullable
    private ZenvetiaSelectDialog mView;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super constructor is given a count of 0, so
        // no field change ever asks for a rebind.
        return false;
    }

    // Setters
    public void setView(@Nullable ZenvetiaSelectDialog View) {
        // Only stores the reference; it neither sets a dirty flag nor requests a rebind.
        this.mView = View;
    }
    @Nullable
    public ZenvetiaSelectDialog getView() {
        return mView;
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2 and executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    public DialogSelectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutItems = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 105 is accepted, and any other id returns false so the caller knows
        // nothing was set; a value of the wrong type fails the cast with a ClassCastException.
        if (105 == variableId) {
            setView((ZenvetiaSelectDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock; the copy is not used further, so the only
        // effect is that hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogSelectBinding>inflate(inflater, R.layout.dialog_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_select, null, false), bindingComponent);
    }
    @NonNull
    public static DialogSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogSelectBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout's root carries, for example a view
        // from another layout or one with a null tag; the message shows the tag found.
        if (!"layout/dialog_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSelectBinding(bindingComponent, view);
    }
}
