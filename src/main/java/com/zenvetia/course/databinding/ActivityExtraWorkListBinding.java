/*
 * Drives the two-tab header of the extra-work screen from an ExtraWorkListViewModel. setVModel
 * only stores the model and schedules a rebind; executeBindings then reads selectLeft and
 * selectRight, registers them as the two watched observables and marks each tab selected or not. A
 * later change to either flag reaches onFieldChange as its own dirty bit, so only that tab is
 * refreshed. Tab clicks go through two listeners made once in the constructor, which look up the
 * current model at click time and call its group-work or group-link handler.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.newquestionlibrary.extra.ExtraWorkListViewModel;

/**
 * Data binding for activity_extra_work_list: two tabs, group work and group links, above the
 * fragment container. The vModel variable (field id 104) takes the tab clicks, and its selectLeft
 * and selectRight flags mark which tab is selected. Dirty bits: 1 selectLeft changed, 2
 * selectRight changed, 4 vModel replaced, 8 full invalidation.
 */
public class ActivityExtraWorkListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvGroupWork;
    @NonNull
    public final TextView tvGroupLink;
    /**
     * Found by id through sViewsWithIds and typed only as View.
     */
    @Nullable
    public final View toolbar;
    @NonNull
    public final FrameLayout fragmentContent;
    /**
     * Null is allowed: both tabs then show unselected and clicks do nothing.
     */
    @Nullable
    private ExtraWorkListViewModel mVModel;
    /**
     * Made once in the constructor with source id 1 and attached to tvGroupWork; mCallback2 uses
     * id 2 and goes on tvGroupLink.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to bit 8.
     */
    private long mDirtyFlags = -1;

    static {
        // Only the toolbar and fragment container are found by id; the root and both tabs are
        // found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalvarix.comes.R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fragment_content, 4);
    }

    public ActivityExtraWorkListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 is vModel.selectLeft, 1 is vModel.selectRight.
        super(bindingComponent, root, 2);
        // Five slots: 0 is the root, 1 and 2 the tabs, 3 and 4 the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGroupWork = (TextView) bindings[1];
        this.tvGroupWork.setTag(null);
        this.tvGroupLink = (TextView) bindings[2];
        this.tvGroupLink.setTag(null);
        this.toolbar = (View) bindings[3];
        this.fragmentContent = (FrameLayout) bindings[4];
        setRootTag(root);
        // Source ids 1 and 2 come back in _internalCallbackOnClick.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // The first pass carries bit 8, which is what attaches the two callbacks to the tabs.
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
        // Any other id is refused and nothing is stored.
        if (104 == variableId) {
            setVModel((ExtraWorkListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setVModel(@Nullable ExtraWorkListViewModel vModel) {
        // The model's flags are registered later, when executeBindings sees bit 4.
        this.mVModel = vModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Nullable
    public ExtraWorkListViewModel getVModel() {
        return mVModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the whole observable: an ObservableBoolean reports its value change so.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            // Example: selectRight.set(true) arrives as slot 1, field 0, and sets bit 2; 2 & 14 is
            // 2, so the right tab is updated, while 2 & 13 is 0, so the left one is not.
            mDirtyFlags |= localFieldId == 0 ? 1 : 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and zeroed under the lock, so a change during this pass schedules
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ExtraWorkListViewModel vModel = mVModel;
        boolean selectLeft = false;
        boolean selectRight = false;
        // 13 = 8|4|1 gates the left tab, 14 = 8|4|2 the right one. A new vModel also moves the
        // two observable slots to its flags.
        if ((dirtyFlags & 13) != 0) {
            ObservableBoolean left = vModel != null ? vModel.selectLeft : null;
            // Moves slot 0 to the current model's flag, or clears it when there is none, so
            // changes to a replaced model's flag no longer reach this binding.
            updateRegistration(0, left);
            if (left != null) {
                selectLeft = left.get();
            }
        }
        if ((dirtyFlags & 14) != 0) {
            ObservableBoolean right = vModel != null ? vModel.selectRight : null;
            updateRegistration(1, right);
            if (right != null) {
                selectRight = right.get();
            }
        }
        // Listeners are set only on a full invalidation; a new vModel needs no re-attaching
        // because the callbacks read mVModel when clicked.
        if ((dirtyFlags & 8) != 0) {
            this.tvGroupWork.setOnClickListener(mCallback1);
            this.tvGroupLink.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 13) != 0) {
            // With a null model or flag, selectLeft stays false and the tab shows unselected.
            this.tvGroupWork.setSelected(selectLeft);
        }
        if ((dirtyFlags & 14) != 0) {
            this.tvGroupLink.setSelected(selectRight);
        }
    }

    /**
     * Reads vModel at click time; with no vModel the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ExtraWorkListViewModel vModel = mVModel;
        if (vModel == null) {
            return;
        }
        // Source 1 is the group-work tab and 2 the group-link tab; any other id is ignored.
        if (sourceId == 1) {
            vModel.onGroupWork();
        } else if (sourceId == 2) {
            vModel.onGroupLink();
        }
    }

    @NonNull
    public static ActivityExtraWorkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtraWorkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id and adds the view to root when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityExtraWorkListBinding>inflate(inflater, com.zalvarix.comes.R.layout.activity_extra_work_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExtraWorkListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtraWorkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so root layout attributes that need one are dropped before the
        // tag check.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.activity_extra_work_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExtraWorkListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtraWorkListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with another tag, or none, throws here.
        if (!"layout/activity_extra_work_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExtraWorkListBinding(bindingComponent, view);
    }
}
