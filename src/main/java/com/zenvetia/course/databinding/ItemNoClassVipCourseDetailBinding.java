/*
 * Binds the row for a lesson that has not started yet, exposing its content block and its name and
 * time text views as fields. Construction maps the inflated tree into four slots, one for the root
 * and one per id-mapped view, then schedules a rebind. No variable feeds these views, so a rebind
 * writes nothing and only clears the pending flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;

/**
 * Holds a lesson row that has not started yet: its name and its time. It has no variables.
 */
public class ItemNoClassVipCourseDetailBinding extends ViewDataBinding {
    /**
     * Null: the row includes no nested layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * The order of puts decides the slots: content block 1, name 2, time 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings, both under the lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlContentNoClass;
    @NonNull
    public final TextView tvNameVipCourseAdapter;
    @NonNull
    public final TextView tvTimeVipCourseAdapter;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content_no_class, 1);
        sViewsWithIds.put(R.id.tv_name_vip_course_adapter, 2);
        sViewsWithIds.put(R.id.tv_time_vip_course_adapter, 3);
    }

    public ItemNoClassVipCourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root plus the three views mapped in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlContentNoClass = (RelativeLayout) bindings[1];
        this.tvNameVipCourseAdapter = (TextView) bindings[2];
        this.tvTimeVipCourseAdapter = (TextView) bindings[3];
        // Stores this binding on the root so it can be looked up from the view.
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
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered, so field changes never mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so only the flag is reset.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemNoClassVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoClassVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the root tag, so the cast matches this
        // layout.
        return (ItemNoClassVipCourseDetailBinding) DataBindingUtil.inflate(inflater, R.layout.item_no_class_vip_course_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNoClassVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoClassVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the row detached for the caller to add to a
        // container.
        return bind(inflater.inflate(R.layout.item_no_class_vip_course_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNoClassVipCourseDetailBinding bind(@NonNull View view) {
        // Falls back to the default component from DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoClassVipCourseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view throws.
        if ("layout/item_no_class_vip_course_detail_0".equals(view.getTag())) {
            return new ItemNoClassVipCourseDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
