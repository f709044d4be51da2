/*
 * Binds one transcript block, giving callers its root container, title, divider line, empty hint
 * and score-row container. The constructor fills five slots, root first and then four views by id,
 * and flags a rebind. There are no variables or observed fields, so rebinds only clear the flag.
 * When TscriptFragmentItemBinding includes this block, that binding invalidates it, checks it for
 * pending work and rebinds it.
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
 * Holds one transcript block: its title, the line under it, the hint shown when there are no
 * scores and the container of its score rows. It has no variables.
 */
public class TscriptFragmentListItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * The root container, exposed as a public field.
     */
    @NonNull
    public final LinearLayout tscriptFgtLayout;
    /**
     * Container in slot 4, mapped from the id named layout.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView tscriptFgtEmptyTips;
    /**
     * Typed as a plain View because the constructor casts slot 2 only to View.
     */
    @NonNull
    public final View tscriptFgtLine;
    @NonNull
    public final TextView tscriptFgtTerm;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tscript_fgt_term, 1);
        sViewsWithIds.put(R.id.tscript_fgt_line, 2);
        sViewsWithIds.put(R.id.tscript_fgt_empty_tips, 3);
        sViewsWithIds.put(R.id.layout, 4);
    }

    public TscriptFragmentListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: the root plus four id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tscriptFgtLayout = (LinearLayout) bindings[0];
        // Clearing the root tag means this same root can't be passed to bind a second time.
        this.tscriptFgtLayout.setTag(null);
        this.tscriptFgtTerm = (TextView) bindings[1];
        this.tscriptFgtLine = (View) bindings[2];
        this.tscriptFgtEmptyTips = (TextView) bindings[3];
        this.layout = (LinearLayout) bindings[4];
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also called from the containing page's invalidateAll when this block is included.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock; the containing page consults this in its own
            // hasPendingBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts and ignores any variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Also reached when the containing page rebinds; either way only the flag is reset.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TscriptFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil picks the class from the root tag.
        return (TscriptFragmentListItemBinding) DataBindingUtil.inflate(inflater, R.layout.tscript_fragment_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TscriptFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptFragmentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.tscript_fragment_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static TscriptFragmentListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TscriptFragmentListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws.
        if ("layout/tscript_fragment_list_item_0".equals(view.getTag())) {
            return new TscriptFragmentListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
