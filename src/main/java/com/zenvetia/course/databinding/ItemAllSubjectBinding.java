/*
 * Binds one subject row of a list. It holds the views of the item_all_subject layout and copies an
 * AfterAllTermEntity's package name and empty-list state into them. Setting subjectItem, or a
 * change reported by that observed entity, records bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes only the
 * views whose bits are set. The static inflate and bind methods each end in the constructor, which
 * maps the views and marks everything dirty so the first pass writes all of them.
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
import com.zenvetia.course.entity.AfterAllTermEntity;

public class ItemAllSubjectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View dividerLine;
    /**
     * Pending work as bits: 1 is a new subjectItem, 2 is an entity change with field id 43, 4 is
     * an entity change with field id 16, and 8 is a full invalidate. Every read and write happens
     * under the object lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRootLayout;
    @Nullable
    private AfterAllTermEntity mSubjectItem;
    @NonNull
    public final RecyclerView rvTermList;
    @NonNull
    public final TextView tvNoCourse;
    @NonNull
    public final TextView tvSubjectName;

    public ItemAllSubjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setSubjectItem uses as slot 0 for the
        // entity.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills an array of five views. Index 4 comes through sViewsWithIds by id, and the rest
        // are found by their binding tags, which the setTag(null) calls below then clear.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dividerLine = (View) bindings[2];
        this.dividerLine.setTag((Object) null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.rvTermList = (RecyclerView) bindings[4];
        this.tvNoCourse = (TextView) bindings[3];
        this.tvNoCourse.setTag((Object) null);
        this.tvSubjectName = (TextView) bindings[1];
        this.tvSubjectName.setTag((Object) null);
        setRootTag(root);
        // With no entity set yet, the first pass writes a null name and gives the divider and hint
        // visibility 8, so they start hidden.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. Bit 8 alone passes every mask in executeBindings
            // (15, 11, 13), so all views are rewritten.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true only for variable id 83, which routes to setSubjectItem; any other id is
     * reported as not set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (83 == variableId) {
            setSubjectItem((AfterAllTermEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubjectItem(@Nullable AfterAllTermEntity subjectItem) {
        // Moves the slot-0 listener from the previous entity to this one, so field changes of the
        // new entity reach onFieldChange. Passing null only drops the old listener.
        updateRegistration(0, subjectItem);
        this.mSubjectItem = subjectItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Nullable
    public AfterAllTermEntity getSubjectItem() {
        return this.mSubjectItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubjectItem((AfterAllTermEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSubjectItem(AfterAllTermEntity subjectItem, int fieldId) {
        // Field id 0 means the whole entity changed and is treated like setting it anew. Id 43
        // dirties only the name text and id 16 only the visibilities, per the masks in
        // executeBindings. For other ids it returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 16) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving while views are
            // written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String pkgName = null;
        int emptyListVisibility = 0;
        boolean isEmptyList = false;
        AfterAllTermEntity subjectItem = this.mSubjectItem;
        // Example: after a field-43 change the flags are 2. Then 2 & 11 refreshes the name, while
        // 2 & 13 is zero and the visibilities stay as they were.
        if ((dirtyFlags & 15) != 0) {
            // A null entity leaves pkgName null, so the name view is cleared.
            if ((dirtyFlags & 11) != 0 && subjectItem != null) {
                pkgName = subjectItem.getPackageName();
            }
            if ((dirtyFlags & 13) != 0) {
                if (subjectItem != null) {
                    isEmptyList = subjectItem.isEmptyList();
                }
                if ((dirtyFlags & 13) != 0) {
                    if (isEmptyList) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // the divider and the "no course" hint are only shown for an empty list
                if (isEmptyList) {
                    emptyListVisibility = 0;
                } else {
                    emptyListVisibility = 8;
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            this.dividerLine.setVisibility(emptyListVisibility);
            this.tvNoCourse.setVisibility(emptyListVisibility);
        }
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.tvSubjectName, pkgName);
        }
    }

    @NonNull
    public static ItemAllSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout and the result is cast, so
        // item_all_subject must map to this class.
        return (ItemAllSubjectBinding) DataBindingUtil.inflate(inflater, com.zalvarix.comes.R.layout.item_all_subject, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAllSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent passes the new root to bind, so the tag check there still
        // applies.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.item_all_subject, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemAllSubjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllSubjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from item_all_subject. Any other view, or one with no
        // tag, throws a RuntimeException naming the tag it found.
        if ("layout/item_all_subject_0".equals(view.getTag())) {
            return new ItemAllSubjectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only rv_term_list is looked up by id. It has no binding expression, so the constructor
        // leaves its tag untouched.
        sparseIntArray.put(R.id.rv_term_list, 4);
    }
}
