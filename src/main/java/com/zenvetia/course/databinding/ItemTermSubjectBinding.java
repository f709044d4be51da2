/*
 * Binds one subject row under a term. It shows an AfterAllTermEntity.SubjectEntity's subject name
 * and term label, hides or shows the label and tints a spacer by isShowTerm, and forwards row
 * clicks to an ExtraSubjectListActivity. setSubjectItem and setActivity store their values and set
 * bits in mDirtyFlags, and changes reported by the observed entity set one bit per field.
 * executeBindings takes and clears the bits and rewrites only the views those bits cover. The
 * click listener is attached only on a full invalidate and reads the activity and entity when
 * clicked, so either may be set later.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.AfterAllTermEntity;
import com.zenvetia.course.newquestionlibrary.extra.ExtraSubjectListActivity;

public class ItemTermSubjectBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created with callback id 1; its clicks arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback0;
    /**
     * Bits: 1 is a new subjectItem, 2 a new activity, and 4, 8 and 16 are entity changes with
     * field ids 87, 78 and 84; 32 is a full invalidate. In executeBindings, mask 49 (32+16+1)
     * covers the subject name, 41 (32+8+1) the term visibility and spacer colour, and 37 (32+4+1)
     * the term text.
     */
    private long mDirtyFlags;
    @Nullable
    private ExtraSubjectListActivity mActivity;
    @NonNull
    public final ImageView ivGoto;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AfterAllTermEntity.SubjectEntity mSubjectItem;
    @NonNull
    public final RelativeLayout rlItemSubject;
    @NonNull
    public final TextView tvSubject;
    @NonNull
    public final TextView tvTermSequence;
    @NonNull
    public final View viewSpace;

    public ItemTermSubjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Maps six views. iv_goto at index 5 comes through sViewsWithIds, and the others are found
        // by binding tags that the following setTag(null) calls clear.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivGoto = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.rlItemSubject = (RelativeLayout) bindings[3];
        this.rlItemSubject.setTag((Object) null);
        this.tvSubject = (TextView) bindings[4];
        this.tvSubject.setTag((Object) null);
        this.tvTermSequence = (TextView) bindings[1];
        this.tvTermSequence.setTag((Object) null);
        this.viewSpace = (View) bindings[2];
        this.viewSpace.setTag((Object) null);
        setRootTag(root);
        // Created before invalidateAll, so the listener already exists when the first pass, with
        // bit 32 set, attaches it to rlItemSubject.
        this.mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone passes masks 61, 49, 41 and 37. It is also the only bit that attaches
            // the click listener.
            this.mDirtyFlags = 32;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 routes to setActivity and id 83 to setSubjectItem; any other id returns false.
        if (1 == variableId) {
            setActivity((ExtraSubjectListActivity) variable);
        } else if (83 == variableId) {
            setSubjectItem((AfterAllTermEntity.SubjectEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable ExtraSubjectListActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // No mask in executeBindings tests bit 2, so a new activity rewrites no view. The
            // click handler reads mActivity directly when a click happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ExtraSubjectListActivity getActivity() {
        return this.mActivity;
    }

    public void setSubjectItem(@Nullable AfterAllTermEntity.SubjectEntity subjectItem) {
        // Only the entity is observed, in slot 0; the activity is held as a plain reference and is
        // not registered.
        updateRegistration(0, subjectItem);
        this.mSubjectItem = subjectItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Nullable
    public AfterAllTermEntity.SubjectEntity getSubjectItem() {
        return this.mSubjectItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubjectItem((AfterAllTermEntity.SubjectEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSubjectItem(AfterAllTermEntity.SubjectEntity subjectItem, int fieldId) {
        // Example: a change with field id 78 sets bit 8. Then 8 & 41 recomputes visibility and
        // colour, while 8 & 49 and 8 & 37 are zero and both texts stay as they were. Field id 0
        // counts as a whole new entity.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 84) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int tvTermSequenceVisibility = 0;
        ExtraSubjectListActivity activity = this.mActivity;
        String subjectItemSubjectName = null;
        AfterAllTermEntity.SubjectEntity subjectItem = this.mSubjectItem;
        boolean isShowTerm = false;
        int viewSpaceColor = 0;
        String subjectItemTerm = null;
        if ((dirtyFlags & 61) != 0) {
            if ((dirtyFlags & 49) != 0 && subjectItem != null) {
                subjectItemSubjectName = subjectItem.getSubjectName();
            }
            // With a null entity, isShowTerm stays false, so the term label gets visibility 8 and
            // the spacer gets color_gray_e5e5e5.
            if ((dirtyFlags & 41) != 0) {
                if (subjectItem != null) {
                    isShowTerm = subjectItem.isShowTerm();
                }
                if ((dirtyFlags & 41) != 0) {
                    if (isShowTerm) {
                        dirtyFlags = dirtyFlags | 128 | 512;
                    } else {
                        dirtyFlags = dirtyFlags | 64 | 256;
                    }
                }
                if (isShowTerm) {
                    tvTermSequenceVisibility = 0;
                } else {
                    tvTermSequenceVisibility = 8;
                }
                if (isShowTerm) {
                    // The colour is looked up through the spacer view's resources on each pass
                    // that matches mask 41, then turned into a drawable background below.
                    viewSpaceColor = getColorFromResource(this.viewSpace, com.zenvetia.core.R.color.color_gray_d9d9d9);
                } else {
                    viewSpaceColor = getColorFromResource(this.viewSpace, R.color.color_gray_e5e5e5);
                }
            }
            if ((dirtyFlags & 37) != 0 && subjectItem != null) {
                subjectItemTerm = subjectItem.getTerm();
            }
        }
        // Only a full invalidate reattaches the listener. Later passes need not, since one
        // listener serves whatever entity is current.
        if ((dirtyFlags & 32) != 0) {
            this.rlItemSubject.setOnClickListener(this.mCallback0);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.tvSubject, subjectItemSubjectName);
        }
        if ((dirtyFlags & 37) != 0) {
            TextViewBindingAdapter.setText(this.tvTermSequence, subjectItemTerm);
        }
        if ((dirtyFlags & 41) != 0) {
            this.tvTermSequence.setVisibility(tvTermSequenceVisibility);
            ViewBindingAdapter.setBackground(this.viewSpace, Converters.convertColorToDrawable(viewSpaceColor));
        }
    }

    /**
     * sourceId is not checked because the only callback created has id 1. With no activity set the
     * click is dropped. Otherwise the clicked view and the current entity, which may be null, go
     * to onItemClick.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AfterAllTermEntity.SubjectEntity subjectItem = this.mSubjectItem;
        ExtraSubjectListActivity activity = this.mActivity;
        boolean activityNotNull = false;
        if (activity != null) {
            activityNotNull = true;
        }
        if (activityNotNull) {
            activity.onItemClick(callbackArg_0, subjectItem);
        }
    }

    @NonNull
    public static ItemTermSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTermSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding and the result is cast, so item_term_subject must map
        // to this class.
        return (ItemTermSubjectBinding) DataBindingUtil.inflate(inflater, com.zalvarix.comes.R.layout.item_term_subject, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTermSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTermSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent hands the root to bind, so its tag is checked.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.item_term_subject, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemTermSubjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTermSubjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as item_term_subject is accepted. Any other tag, or none, throws a
        // RuntimeException naming what was found.
        if ("layout/item_term_subject_0".equals(view.getTag())) {
            return new ItemTermSubjectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only iv_goto is looked up by id. It has no binding expression, so the constructor leaves
        // its tag untouched.
        sparseIntArray.put(R.id.iv_goto, 5);
    }
}
