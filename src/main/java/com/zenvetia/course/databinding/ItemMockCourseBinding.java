/*
 * Holds the views of the item_mock_course layout without binding any data to them. There are no
 * variables and no observed objects, so callers fill mockExamName, score, time and checkParse
 * directly. The dirty flag only records that an initial pass is pending, and executeBindings
 * merely clears it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.R;

public class ItemMockCourseBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkParse;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final TextView mockExamName;
    @NonNull
    public final RelativeLayout rlMockExam;
    @NonNull
    public final TextView score;
    @NonNull
    public final TextView time;

    public ItemMockCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-object slots are reserved, and nothing here calls updateRegistration.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Of the five views, only the root at index 0 is found by its binding tag, which is
        // cleared next. The four text views come from sViewsWithIds by id and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkParse = (TextView) bindings[4];
        this.mockExamName = (TextView) bindings[1];
        this.rlMockExam = (RelativeLayout) bindings[0];
        this.rlMockExam.setTag((Object) null);
        this.score = (TextView) bindings[2];
        this.time = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. hasPendingBindings reports true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 1;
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
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no rebind is requested. No object is registered that
        // could report one.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags is the whole pass. There are no expressions, so no view is
            // written and text set by callers is never overwritten here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMockCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMockCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding and the result is cast, so item_mock_course must map
        // to this class.
        return (ItemMockCourseBinding) DataBindingUtil.inflate(inflater, com.zalvarix.comes.R.layout.item_mock_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMockCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMockCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent hands the root to bind, which checks its tag.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.item_mock_course, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemMockCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMockCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that lacks the item_mock_course root tag throws a RuntimeException showing the
        // tag it found.
        if ("layout/item_mock_course_0".equals(view.getTag())) {
            return new ItemMockCourseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps each text view id to its slot in the array from mapBindings: mock_exam_name 1,
        // score 2, time 3 and check_parse 4. The constructor reads the views at those indexes.
        sparseIntArray.put(R.id.mock_exam_name, 1);
        sViewsWithIds.put(R.id.score, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.check_parse, 4);
    }
}
