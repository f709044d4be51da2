/*
 * Binds a clickable row: a RelativeLayout root, a TextView showing a subject name, a divider whose
 * background colour depends on whether the item is first, and an arrow image mapped by id only.
 * Two variables feed it. A CurrentSubjectEntity is observed in slot 0, so its property changes set
 * dirty bits, and an ExtraWorkActivity is stored but not observed. executeBindings takes and
 * clears the bits, recomputes the colour and text under their masks, and installs one click
 * listener that forwards to the activity's onItemClick with the current item. Instances come from
 * the static inflate and bind factories.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.AfterClassTermEntity.CurrentSubjectEntity;
import com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity;

public class ItemAfterSubjectCellBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Generated listener with source id 1. It calls back into _internalCallbackOnClick on this
     * binding, so one instance serves every click on the row.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final ImageView ivGoto;
    @Nullable
    private ExtraWorkActivity mActivity;
    private long mDirtyFlags;
    @Nullable
    private CurrentSubjectEntity mItem;
    @NonNull
    public final RelativeLayout rlExtraItem;
    @NonNull
    public final TextView tvSubject;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_goto, 3);
    }

    public ItemAfterSubjectCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot is reserved, filled by setItem. The activity is never registered.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // The slots are root 0, divider 1 and subject text 2, with the arrow at 3 as the only view
        // mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dividerLine = (View) bindings[1];
        this.dividerLine.setTag(null);
        this.ivGoto = (ImageView) bindings[3];
        this.rlExtraItem = (RelativeLayout) bindings[0];
        this.rlExtraItem.setTag(null);
        this.tvSubject = (TextView) bindings[2];
        this.tvSubject.setTag(null);
        setRootTag(root);
        // Created after the views are mapped and before invalidateAll, so the first pass, which
        // carries bit 16, can attach it to the root.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-rebind bit. It appears in masks 29, 21, 25 and 16, so the next
            // pass sets the colour, the text and the click listener.
            this.mDirtyFlags = 16;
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
        // 34 selects the item and 1 the activity. Other ids return false, and an object of the
        // wrong type for a matching id throws ClassCastException.
        if (34 == variableId) {
            setItem((CurrentSubjectEntity) variable);
        } else if (1 == variableId) {
            setActivity((ExtraWorkActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CurrentSubjectEntity Item) {
        // Moves the slot 0 observer onto the new item so its property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            // Bit 1 is in masks 21 and 25, so a new item refreshes both the divider colour and the
            // subject text.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public CurrentSubjectEntity getItem() {
        return this.mItem;
    }

    public void setActivity(@Nullable ExtraWorkActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 2 is in none of the masks in executeBindings, so a new activity changes no view.
            // Clicks still use it because the click handler reads mActivity at click time.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ExtraWorkActivity getActivity() {
        return this.mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((CurrentSubjectEntity) object, fieldId);
            default:
                return false;
        }
    }

    // Bit 2 tracks firstPosition, bit 3 tracks subjectName
    private boolean onChangeItem(CurrentSubjectEntity Item, int fieldId) {
        // fieldId 0 marks the whole item as replaced. Ids other than 0, 23 and 84 return false and
        // schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 84) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int itemDividerLineColor = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes made during this pass set
            // new bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CurrentSubjectEntity item = this.mItem;
        boolean isFirstPosition = false;
        ExtraWorkActivity activity = this.mActivity;
        String subjectName = null;
        // 29 is 16|8|4|1, so a pass triggered only by bit 2 (the activity) skips every read from
        // the item.
        if ((29 & dirtyFlags) != 0) {
            if ((21 & dirtyFlags) != 0) {
                if (item != null) {
                    isFirstPosition = item.isFirstPosition();
                }
                if ((21 & dirtyFlags) != 0) {
                    if (isFirstPosition) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // For example, isFirstPosition true picks color_gray_d9d9d9, while false, or a
                // null item (isFirstPosition stays false), picks color_gray_e5e5e5.
                if (isFirstPosition) {
                    // This colour resource comes from com.zenvetia.core.R, while the other colour
                    // comes from the course module's R.
                    itemDividerLineColor = getColorFromResource(this.dividerLine, com.zenvetia.core.R.color.color_gray_d9d9d9);
                } else {
                    itemDividerLineColor = getColorFromResource(this.dividerLine, R.color.color_gray_e5e5e5);
                }
            }
            if ((25 & dirtyFlags) != 0 && item != null) {
                subjectName = item.getSubjectName();
            }
        }
        if ((21 & dirtyFlags) != 0) {
            // The colour int is wrapped as a drawable and set as the divider's background, only
            // when bit 1, 4 or 16 is present.
            ViewBindingAdapter.setBackground(this.dividerLine, Converters.convertColorToDrawable(itemDividerLineColor));
        }
        // Only a full rebind sets the listener, so it is attached after each invalidateAll and not
        // on item or activity changes.
        if ((16 & dirtyFlags) != 0) {
            this.rlExtraItem.setOnClickListener(this.mCallback1);
        }
        if ((25 & dirtyFlags) != 0) {
            // With a null item, subjectName stays null and the text view is set to null.
            TextViewBindingAdapter.setText(this.tvSubject, subjectName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both variables are read when the click happens. With no activity the click is ignored,
        // while a null item is still passed on when an activity is set.
        CurrentSubjectEntity item = this.mItem;
        ExtraWorkActivity activity = this.mActivity;
        boolean isActivity = activity != null;
        if (isActivity) {
            activity.onItemClick(view, item);
        }
    }

    @NonNull
    public static ItemAfterSubjectCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAfterSubjectCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.zalvarix.comes.R, and DataBindingUtil returns the binding
        // for that layout.
        return (ItemAfterSubjectCellBinding) DataBindingUtil.inflate(inflater, com.zalvarix.comes.R.layout.item_after_subject_cell, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAfterSubjectCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAfterSubjectCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.item_after_subject_cell, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAfterSubjectCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAfterSubjectCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout/item_after_subject_cell_0 tag. Any other tag, or none,
        // throws RuntimeException naming the tag that was found.
        if ("layout/item_after_subject_cell_0".equals(view.getTag())) {
            return new ItemAfterSubjectCellBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
