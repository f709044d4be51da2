/*
 * Binding for a header layout: a RelativeLayout root and nine child views (text views, image views
 * and plain views), exposed as public fields for calling code to fill directly. It declares no
 * variables and observes no fields. Its dirty-flag cycle therefore only marks and clears a pending
 * pass, and executeBindings writes nothing to the views. The static inflate and bind factories
 * create instances, and bind requires the layout's root tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;

public class HeadviewVipCourseDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView arrowVipCourseDetail;
    @NonNull
    public final ImageView ivBacGoodVipCourseDetail;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvCoursePackageName;
    @NonNull
    public final TextView tvHintVipCourseDetail;
    @NonNull
    public final TextView tvScoreGetVipCourseDetail;
    @NonNull
    public final TextView tvScoreVipCourseDetail;
    @NonNull
    public final TextView tvScoreVipcourseDetail;
    @NonNull
    public final View vDividerVipCourseDetail;
    @NonNull
    public final View vStudyReport;

    static {
        sIncludes = null;
        // All nine child views are found by id alone, at indices 1 to 9. Index 3 is resolved
        // through com.zalvarix.comes.R, while the other ids come from com.zenvetia.course.R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_course_package_name, 1);
        sViewsWithIds.put(R.id.v_study_report, 2);
        sViewsWithIds.put(com.zalvarix.comes.R.id.iv_bac_good_vip_course_detail, 3);
        sViewsWithIds.put(R.id.tv_score_vip_course_detail, 4);
        sViewsWithIds.put(R.id.tv_score_vipcourse_detail, 5);
        sViewsWithIds.put(R.id.tv_score_get_vip_course_detail, 6);
        sViewsWithIds.put(R.id.v_divider_vip_course_detail, 7);
        sViewsWithIds.put(R.id.tv_hint_vip_course_detail, 8);
        sViewsWithIds.put(R.id.arrow_vip_course_detail, 9);
    }

    public HeadviewVipCourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots are reserved. Nothing is ever registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Ten slots hold the root at index 0 plus the nine id-mapped views. The assignments below
        // read them at the indices fixed in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.arrowVipCourseDetail = (ImageView) bindings[9];
        this.ivBacGoodVipCourseDetail = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is reset here; the child views are left as inflated.
        this.mboundView0.setTag(null);
        this.tvCoursePackageName = (TextView) bindings[1];
        this.tvHintVipCourseDetail = (TextView) bindings[8];
        this.tvScoreGetVipCourseDetail = (TextView) bindings[6];
        this.tvScoreVipCourseDetail = (TextView) bindings[4];
        this.tvScoreVipcourseDetail = (TextView) bindings[5];
        this.vDividerVipCourseDetail = (View) bindings[7];
        this.vStudyReport = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 1 is the only flag used. It just marks a pending pass so
            // hasPendingBindings returns true until executeBindings runs.
            this.mDirtyFlags = 1;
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
        // Every id is reported as accepted although nothing is stored, so calling this with any
        // variable returns true and changes no state.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot was registered, so no field change can ever call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass. After it, hasPendingBindings returns false, and
        // view content stays whatever the code using the public fields set.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static HeadviewVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadviewVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is resolved through com.zalvarix.comes.R, not the package's own R.
        return (HeadviewVipCourseDetailBinding) DataBindingUtil.inflate(inflater, com.zalvarix.comes.R.layout.headview_vip_course_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeadviewVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadviewVipCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind for the tag check.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.headview_vip_course_detail, null, false), bindingComponent);
    }

    @NonNull
    public static HeadviewVipCourseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadviewVipCourseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout/headview_vip_course_detail_0 tag. Any other tag, or none,
        // throws RuntimeException naming the tag that was found.
        if ("layout/headview_vip_course_detail_0".equals(view.getTag())) {
            return new HeadviewVipCourseDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
