/*
 * Binds a layout row made of a LinearLayout root, an ImageView whose icon shows a finished or
 * unfinished state, a TextView showing a paper name, and a line view that is only looked up by id.
 * A GroupWorkItemEntity arrives through setEntity or setVariable and is observed in slot 0.
 * Replacing the entity, or a change to one of its watched properties, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and refreshes only the
 * views whose masks match. Instances come from the static inflate and bind factories, which
 * require the layout's root tag.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.GroupWorkItemEntity;

public class GroupWorkItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View itemLine;
    @Nullable
    private GroupWorkItemEntity mEntity;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    static {
        // No included layouts are used. Only the line view needs an id lookup, at index 3 of the
        // bindings array, while indices 0 to 2 are the views driven by expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_line, 3);
    }

    public GroupWorkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which setEntity fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll below narrows the value to 8. Either way, the first
        // executeBindings pass refreshes every bound view.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemLine = (View) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit and is part of every mask in executeBindings (15, 11 and
            // 13), so the next pass refreshes both the icon and the text.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A non-matching id leaves the binding untouched and returns false. A matching id with an
        // object of another type throws ClassCastException at the cast.
        if (17 == variableId) {
            setEntity((GroupWorkItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEntity(@Nullable GroupWorkItemEntity Entity) {
        // Moves the observer in slot 0 onto the new entity, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized (this) {
            // Bit 1 is inside both mask 11 and mask 13, so replacing the entity refreshes both the
            // icon and the text.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public GroupWorkItemEntity getEntity() {
        return this.mEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntity((GroupWorkItemEntity) object, fieldId);
            default:
                return false;
        }
    }

    // Bit 1 tracks hasDone, bit 2 tracks paperName
    private boolean onChangeEntity(GroupWorkItemEntity Entity, int fieldId) {
        // fieldId 0 marks the entity as replaced, the same as setEntity does. Ids other than 0, 26
        // and 46 return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 46) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int hasDone = 0;
        boolean isFinish;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GroupWorkItemEntity entity = this.mEntity;
        Drawable ivDrawable = null;
        String paperName = null;
        if ((15 & dirtyFlags) != 0) {
            if ((11 & dirtyFlags) != 0) {
                if (entity != null) {
                    hasDone = entity.getHasDone();
                }
                // Only a hasDone of exactly 1 counts as finished. For example, 1 gives
                // icon_finish, while 0, 2, or a null entity (hasDone stays 0) gives icon_unfinish.
                isFinish = hasDone == 1;
                if ((11 & dirtyFlags) != 0) {
                    if (isFinish) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                if (isFinish) {
                    ivDrawable = getDrawableFromResource(this.mboundView1, R.drawable.icon_finish);
                } else {
                    ivDrawable = getDrawableFromResource(this.mboundView1, R.drawable.icon_unfinish);
                }
            }
            // Mask 13 is 8|4|1, so bit 2 alone leaves the text unchanged. With a null entity,
            // paperName stays null and the text is set to null.
            if ((13 & dirtyFlags) != 0 && entity != null) {
                paperName = entity.getPaperName();
            }
        }
        // Views are written only after all values are computed, each guarded by the same mask that
        // produced its value.
        if ((11 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, ivDrawable);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, paperName);
        }
    }

    @NonNull
    public static GroupWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GroupWorkItemBinding) DataBindingUtil.inflate(inflater, R.layout.group_work_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GroupWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and builds the binding through bind.
        return bind(inflater.inflate(R.layout.group_work_item, null, false), bindingComponent);
    }

    @NonNull
    public static GroupWorkItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupWorkItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout/group_work_item_0 tag. Any other tag, or none, throws
        // RuntimeException naming the tag that was found.
        if ("layout/group_work_item_0".equals(view.getTag())) {
            return new GroupWorkItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
