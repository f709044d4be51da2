/*
 * Binds the activity_after_class layout to an ExtraWorkActivity variable, exposing the layout's
 * views as fields and wiring the tvGoAllCourse click to that activity's onGoAllSubject. A binding
 * is built through inflate or bind, which checks the root view's tag, and the constructor then
 * maps views by index and calls invalidateAll. Setting the variable sets a dirty bit and requests
 * a rebind. executeBindings later reads and clears the dirty flags under the lock and sets or
 * clears the click listener. Bit 0x1 marks a changed variable and 0x2 a full refresh.
 */
package com.zenvetia.course.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.comes.R;

public class ActivityAfterClassBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that the constructor reads. Slots 0 and 1
        // are not listed and hold the root and tvGoAllCourse, whose tags are cleared after
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.zenvetia.course.R.id.ll_current_course, 3);
        sViewsWithIds.put(com.zenvetia.course.R.id.ry_class_list, 4);
        sViewsWithIds.put(com.zenvetia.course.R.id.extra_no_net, 5);
    }
    // views
    @NonNull
    public final com.zenvetia.core.ui.ZenvetiaNoNetworkLayout extraNoNet;
    @NonNull
    public final android.widget.LinearLayout llCurrentCourse;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView ryClassList;
    @Nullable
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.TextView tvGoAllCourse;
    // variables
    @Nullable
    private com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity mExtraWork;
    // listeners
    private OnClickListenerImpl mExtraWorkOnGoAllSubjectAndroidViewViewOnClickListener;

    public ActivityAfterClassBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is the number of binding slots, indices 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.extraNoNet = (com.zenvetia.core.ui.ZenvetiaNoNetworkLayout) bindings[5];
        this.llCurrentCourse = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ryClassList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.toolbar = (android.view.View) bindings[2];
        this.tvGoAllCourse = (android.widget.TextView) bindings[1];
        this.tvGoAllCourse.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the click listener is set before the layout is
        // first shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with the full-refresh bit
                // 0x2.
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
        // 22 is the id for extraWork. Any other id returns false, so the caller knows this binding
        // did not take it.
        boolean variableSet = true;
        // 22: extraWork
        if (22 == variableId) {
            setExtraWork((com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExtraWork(@Nullable com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity ExtraWork) {
        this.mExtraWork = ExtraWork;
        synchronized(this) {
            // The dirty bit is set under the lock before the property-change notice and the rebind
            // request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity getExtraWork() {
        return mExtraWork;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity extraWork = mExtraWork;
        android.view.View.OnClickListener extraWorkOnGoAllSubjectAndroidViewViewOnClickListener = null;

        // The listener is rebuilt only for a non-null activity. Example: after setExtraWork(null),
        // the flags are 0x1, the local listener stays null, and setOnClickListener(null) removes
        // the click handler.
        if (((dirtyFlags & 0x3L) != 0) && (extraWork != null)) {
            {
                if (mExtraWorkOnGoAllSubjectAndroidViewViewOnClickListener == null) {
                    mExtraWorkOnGoAllSubjectAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                extraWorkOnGoAllSubjectAndroidViewViewOnClickListener = mExtraWorkOnGoAllSubjectAndroidViewViewOnClickListener.setValue(extraWork);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvGoAllCourse.setOnClickListener(extraWorkOnGoAllSubjectAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity value;
        public OnClickListenerImpl setValue(com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity value) {
            this.value = value;
            // Returns null for a null value, so the result can be passed straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onGoAllSubject of the activity last given to setValue.
            this.value.onGoAllSubject(arg0); 
        }
    }
    @NonNull
    public static ActivityAfterClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAfterClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAfterClassBinding>inflate(inflater, R.layout.activity_after_class, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAfterClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAfterClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new view directly.
        return bind(inflater.inflate(R.layout.activity_after_class, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAfterClassBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAfterClassBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the actual tag when the view was not inflated from this
        // layout.
        if (!"layout/activity_after_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAfterClassBinding(bindingComponent, view);
    }
    /**
     * The all-ones start value is replaced with 0x2 by invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
