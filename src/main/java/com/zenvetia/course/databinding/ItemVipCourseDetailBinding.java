/*
 * Wraps an inflated course-item layout and exposes each of its child views as a typed final field,
 * so callers never search the view tree themselves. The static inflate and bind methods all end in
 * the constructor. The constructor gets an array of views from mapBindings, guided by a static
 * table of view ids, and assigns each field from its slot in that array. The layout declares no
 * variables, so the binding only tracks a dirty flag: construction and invalidateAll set it, and
 * executeBindings clears it without writing to any view.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.R;

public class ItemVipCourseDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns, and the constructor
        // casts each field from that slot; for example iv_download goes to slot 9 and so becomes
        // bindings[9]. Slot 0 is taken by the root view, which is not in this table, so the
        // entries start at 1 and the array needs 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_status_vip_course_adapter, 1);
        sViewsWithIds.put(R.id.tv_name_vip_course_adapter, 2);
        sViewsWithIds.put(R.id.sdv_avater_vip_course_adapter, 3);
        sViewsWithIds.put(R.id.tv_user_name_vip_course, 4);
        sViewsWithIds.put(R.id.tv_coure_time_vip_course, 5);
        sViewsWithIds.put(R.id.v_diviver_bottom_vip_course_dapter, 6);
        sViewsWithIds.put(R.id.ll_below_vip_course_adapter, 7);
        sViewsWithIds.put(R.id.rl_download_vip_course_dapter, 8);
        sViewsWithIds.put(R.id.iv_download_vip_course_adapter, 9);
        sViewsWithIds.put(R.id.v_vertical_vip_course_adapter, 10);
        sViewsWithIds.put(R.id.rl_homework_vip_course_adapter, 11);
        sViewsWithIds.put(R.id.iv_homework_vip_course_adapter, 12);
        sViewsWithIds.put(R.id.tv_homework_vip_course_adapter, 13);
        sViewsWithIds.put(R.id.rl_empty_vip_course_adapter, 14);
        sViewsWithIds.put(R.id.rl_empty2_vip_course_adapter, 15);
        sViewsWithIds.put(R.id.rl_goto_class_vip_course_adapter, 16);
        sViewsWithIds.put(R.id.tv_goto_class_vip_course_adapter, 17);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivDownloadVipCourseAdapter;
    @NonNull
    public final android.widget.ImageView ivHomeworkVipCourseAdapter;
    @NonNull
    public final android.widget.LinearLayout llBelowVipCourseAdapter;
    @NonNull
    public final android.widget.RelativeLayout rlContentVipCourseAdapter;
    @NonNull
    public final android.widget.RelativeLayout rlDownloadVipCourseDapter;
    @NonNull
    public final android.widget.RelativeLayout rlEmpty2VipCourseAdapter;
    @NonNull
    public final android.widget.RelativeLayout rlEmptyVipCourseAdapter;
    @NonNull
    public final android.widget.RelativeLayout rlGotoClassVipCourseAdapter;
    @NonNull
    public final android.widget.RelativeLayout rlHomeworkVipCourseAdapter;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvAvaterVipCourseAdapter;
    @NonNull
    public final android.widget.TextView tvCoureTimeVipCourse;
    @NonNull
    public final android.widget.TextView tvGotoClassVipCourseAdapter;
    @NonNull
    public final android.widget.TextView tvHomeworkVipCourseAdapter;
    @NonNull
    public final android.widget.TextView tvNameVipCourseAdapter;
    @NonNull
    public final android.widget.TextView tvStatusVipCourseAdapter;
    @NonNull
    public final android.widget.TextView tvUserNameVipCourse;
    @NonNull
    public final android.view.View vDiviverBottomVipCourseDapter;
    @NonNull
    public final android.view.View vVerticalVipCourseAdapter;
    /**
     * Starts with every bit set, so a newly built binding reports pending bindings before
     * invalidateAll narrows the value to bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemVipCourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // sIncludes is null, so only the root and the 17 id-mapped views are looked up.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.ivDownloadVipCourseAdapter = (ImageView) bindings[9];
        this.ivHomeworkVipCourseAdapter = (ImageView) bindings[12];
        this.llBelowVipCourseAdapter = (LinearLayout) bindings[7];
        this.rlContentVipCourseAdapter = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout tag that bind() checks, so passing this same
        // view to bind() again fails that check and throws.
        this.rlContentVipCourseAdapter.setTag(null);
        this.rlDownloadVipCourseDapter = (RelativeLayout) bindings[8];
        this.rlEmpty2VipCourseAdapter = (RelativeLayout) bindings[15];
        this.rlEmptyVipCourseAdapter = (RelativeLayout) bindings[14];
        this.rlGotoClassVipCourseAdapter = (RelativeLayout) bindings[16];
        this.rlHomeworkVipCourseAdapter = (RelativeLayout) bindings[11];
        this.sdvAvaterVipCourseAdapter = (SimpleDraweeView) bindings[3];
        this.tvCoureTimeVipCourse = (TextView) bindings[5];
        this.tvGotoClassVipCourseAdapter = (TextView) bindings[17];
        this.tvHomeworkVipCourseAdapter = (TextView) bindings[13];
        this.tvNameVipCourseAdapter = (TextView) bindings[2];
        this.tvStatusVipCourseAdapter = (TextView) bindings[1];
        this.tvUserNameVipCourse = (TextView) bindings[4];
        this.vDiviverBottomVipCourseDapter = (View) bindings[6];
        this.vVerticalVipCourseAdapter = (View) bindings[10];
        // Stores this binding on the root view, so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written here and read in executeBindings under the same lock, so a rebind
        // requested on another thread cannot be cleared before it runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the
            // flags; onFieldChange never sets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because no variables are declared
        // for this layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change never marks the binding dirty or requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags is all the rebind does here; afterwards hasPendingBindings
        // returns false and no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static com.zenvetia.course.databinding.ItemVipCourseDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // Uses the default binding component, so views are set up the same way as when a
            // component is passed explicitly.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.zenvetia.course.databinding.ItemVipCourseDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent is used for layout parameters; the view is attached to it only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemVipCourseDetailBinding>inflate(inflater, com.zalvarix.comes.R.layout.item_vip_course_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.zenvetia.course.databinding.ItemVipCourseDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.zenvetia.course.databinding.ItemVipCourseDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind(), so the root-tag
        // check still applies.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.item_vip_course_detail, null, false), bindingComponent);
    }
    @NonNull
    public static com.zenvetia.course.databinding.ItemVipCourseDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.zenvetia.course.databinding.ItemVipCourseDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; any other view, or a root already
        // bound (whose tag the constructor cleared), throws with the tag it actually has.
        if (!"layout/item_vip_course_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.zenvetia.course.databinding.ItemVipCourseDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
