/*
 * Keeps a current-term row in step with its AfterClassTermEntity. setExtraItem makes the item the
 * one watched object, property changes on it arrive in onFieldChange as dirty bits, and
 * executeBindings reads those bits to decide whether the title, the hint or both are rewritten.
 * Setting the item, a watched property change and invalidateAll all schedule a rebind rather than
 * writing views at once. The nested subject list is only exposed for callers to fill; nothing here
 * binds it.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.AfterClassTermEntity;

/**
 * Binds an AfterClassTermEntity (variable extraItem, field id 21) to a current-term row: the row
 * title is the package name, and the "no course" hint shows only for an empty subject list. The
 * nested subject list is found by id. Dirty bits: 1 the item was replaced or changed as a whole, 2
 * is field id 43 (packageName), 4 is field id 16 (emptyList), 8 is a full invalidation.
 */
public class ActivityAfterClassCellBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvCourseCellRowTitle;
    @NonNull
    public final TextView tvNoCourse;
    @NonNull
    public final RecyclerView rvCourseCellRow;
    /**
     * Read only in executeBindings; null means no item, which clears the title and hides the hint.
     */
    @Nullable
    private AfterClassTermEntity mExtraItem;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces them with bit 8.
     */
    private long mDirtyFlags = -1;

    static {
        // Only the nested list is found by id; the root, title and hint are found by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_course_cell_row, 3);
    }

    public ActivityAfterClassCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, filled by setExtraItem.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The three views found by binding tags have those tags cleared once mapped; the list,
        // found by id, keeps its own tag.
        this.mboundView0.setTag(null);
        this.tvCourseCellRowTitle = (TextView) bindings[1];
        this.tvCourseCellRowTitle.setTag(null);
        this.tvNoCourse = (TextView) bindings[2];
        this.tvNoCourse.setTag(null);
        this.rvCourseCellRow = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused and the value is not stored.
        if (21 == variableId) {
            setExtraItem((AfterClassTermEntity) variable);
            return true;
        }
        return false;
    }

    public void setExtraItem(@Nullable AfterClassTermEntity extraItem) {
        // Moves slot 0 to the new item, so only its property changes are heard.
        updateRegistration(0, extraItem);
        this.mExtraItem = extraItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Tells listeners on this binding that extraItem changed; requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public AfterClassTermEntity getExtraItem() {
        return mExtraItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is in use, so a change reported from any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        long bit;
        // Example: a change to packageName arrives as field id 43 and sets bit 2; 2 & 11 is 2, so
        // the title is rebound, while 2 & 13 is 0, so the hint is left alone. Field id 0 sets bit
        // 1, which both masks include.
        if (fieldId == 0) {
            bit = 1;
        } else if (fieldId == 43) {
            bit = 2;
        } else if (fieldId == 16) {
            bit = 4;
        } else {
            // Other properties of the item feed no view, so they cause no rebind.
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        // Returning true lets the base class schedule a rebind for the new bit.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that lands during this
            // pass sets fresh bits and is bound on the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AfterClassTermEntity extraItem = mExtraItem;
        String packageName = null;
        boolean emptyList = false;
        // 11 = 8|2|1 gates the title, 13 = 8|4|1 the hint; a null item clears the title and hides
        // the hint.
        if ((dirtyFlags & 11) != 0 && extraItem != null) {
            packageName = extraItem.getPackageName();
        }
        if ((dirtyFlags & 13) != 0 && extraItem != null) {
            emptyList = extraItem.isEmptyList();
        }
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.tvCourseCellRowTitle, packageName);
        }
        if ((dirtyFlags & 13) != 0) {
            // Example: after invalidateAll the flags are 8, both masks match, and an item whose
            // isEmptyList is false hides the hint with GONE, so it takes no space in the row.
            this.tvNoCourse.setVisibility(emptyList ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ActivityAfterClassCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAfterClassCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id and, if attachToRoot is true, adds
        // the view to root.
        return DataBindingUtil.<ActivityAfterClassCellBinding>inflate(inflater, com.zalvarix.comes.R.layout.activity_after_class_cell, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAfterClassCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAfterClassCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent drops the root's layout attributes that need one before bind
        // checks the tag.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.activity_after_class_cell, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAfterClassCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAfterClassCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a different tag, or with none, fails this check and throws.
        if (!"layout/activity_after_class_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAfterClassCellBinding(bindingComponent, view);
    }
}
