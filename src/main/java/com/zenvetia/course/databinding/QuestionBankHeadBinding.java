/*
 * Connects the four entry text views of the question bank header to click handlers on a
 * QuestionBankHeadView. Setting the head view marks bit 1 and asks for a rebind. executeBindings
 * then copies and clears the flags, and when bit 1 or 2 was set it reattaches one reusable
 * listener per entry, which forwards each click to the matching method on the head view. With no
 * head view set, all four views have their click listeners removed.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.course.newquestionlibrary.homepage.QuestionBankHeadView;

/**
 * Data binding for question_bank_head: four entries whose clicks go to the headView variable
 * (field id 29): daily practice, after-class exercises, mistakes and favourites, all subjects.
 * Dirty bits: 1 is headView, 2 is a full invalidation.
 */
public class QuestionBankHeadBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so slots 1 to 4 are filled without an id table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvIntelligent;
    @NonNull
    public final TextView tvCourse;
    @NonNull
    public final TextView tvCollection;
    @NonNull
    public final TextView tvHomeAll;
    /**
     * The only variable; each rebind reads it once into a local.
     */
    @Nullable
    private QuestionBankHeadView mHeadView;
    /**
     * These four listeners are created lazily on the first rebind that has a head view and are
     * reused after that, so later rebinds point the same objects at the current head view instead
     * of building new ones.
     */
    private OnGoIntelligentImpl mHeadViewOnGoIntelligent;
    private OnGoCourseImpl mHeadViewOnGoCourse;
    private OnGoCollectionImpl mHeadViewOnGoCollection;
    private OnGoHomeAllImpl mHeadViewOnGoHomeAll;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1;

    public QuestionBankHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four entries, all taken from binding tags since there is
        // no id table.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIntelligent = (TextView) bindings[1];
        // Each entry's tag is cleared once it is mapped, leaving no binding tag on the views.
        this.tvIntelligent.setTag(null);
        this.tvCourse = (TextView) bindings[2];
        this.tvCourse.setTag(null);
        this.tvCollection = (TextView) bindings[3];
        this.tvCollection.setTag(null);
        this.tvHomeAll = (TextView) bindings[4];
        this.tvHomeAll.setTag(null);
        setRootTag(root);
        // Sets bit 2, so the first rebind applies listeners even if setHeadView is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone; whether it or setHeadView's bit 1 is set, the mask 3 in
            // executeBindings catches it.
            mDirtyFlags = 2;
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
        // Any other id gets false, so callers can tell the variable does not belong to this
        // layout.
        if (29 == variableId) {
            setHeadView((QuestionBankHeadView) variable);
            return true;
        }
        return false;
    }

    public void setHeadView(@Nullable QuestionBankHeadView headView) {
        // Stored outside the lock; only the dirty bit is written under it.
        this.mHeadView = headView;
        synchronized (this) {
            // The OR keeps bit 2 if a full invalidation is still pending; for example, flags 2
            // become 3.
            mDirtyFlags |= 1;
        }
        // Notifies property listeners on this binding of id 29 before the rebind is requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public QuestionBankHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are copied and zeroed under the lock, a setHeadView that lands
            // during this rebind leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four listeners point at the same head view even if the field changes
        // mid-rebind.
        QuestionBankHeadView headView = mHeadView;
        View.OnClickListener intelligent = null;
        View.OnClickListener course = null;
        View.OnClickListener collection = null;
        View.OnClickListener homeAll = null;
        // One listener instance per entry is kept across rebinds; a null headView clears them.
        if ((dirtyFlags & 3) != 0 && headView != null) {
            if (mHeadViewOnGoIntelligent == null) {
                mHeadViewOnGoIntelligent = new OnGoIntelligentImpl();
            }
            intelligent = mHeadViewOnGoIntelligent.setValue(headView);
            if (mHeadViewOnGoCourse == null) {
                mHeadViewOnGoCourse = new OnGoCourseImpl();
            }
            course = mHeadViewOnGoCourse.setValue(headView);
            if (mHeadViewOnGoCollection == null) {
                mHeadViewOnGoCollection = new OnGoCollectionImpl();
            }
            collection = mHeadViewOnGoCollection.setValue(headView);
            if (mHeadViewOnGoHomeAll == null) {
                mHeadViewOnGoHomeAll = new OnGoHomeAllImpl();
            }
            homeAll = mHeadViewOnGoHomeAll.setValue(headView);
        }
        // Views are touched only when bit 1 or 2 was set; for example, flags 2 from the
        // constructor give 2 & 3 = 2, so listeners or nulls are applied.
        if ((dirtyFlags & 3) != 0) {
            // A null here removes any listener set by an earlier rebind.
            this.tvIntelligent.setOnClickListener(intelligent);
            this.tvCourse.setOnClickListener(course);
            this.tvCollection.setOnClickListener(collection);
            this.tvHomeAll.setOnClickListener(homeAll);
        }
    }

    /**
     * Forwards clicks on the first entry to onGoIntelligent of the stored head view.
     */
    public static class OnGoIntelligentImpl implements View.OnClickListener {
        private QuestionBankHeadView value;

        public OnGoIntelligentImpl setValue(QuestionBankHeadView value) {
            this.value = value;
            // Returning null for a null value means no listener is installed when there is no head
            // view.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached only after setValue received a non-null head view, which this call relies
            // on.
            this.value.onGoIntelligent(view);
        }
    }

    /**
     * Same pattern, forwarding to onGoCourse.
     */
    public static class OnGoCourseImpl implements View.OnClickListener {
        private QuestionBankHeadView value;

        public OnGoCourseImpl setValue(QuestionBankHeadView value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onGoCourse(view);
        }
    }

    /**
     * Same pattern, forwarding to onGoCollection.
     */
    public static class OnGoCollectionImpl implements View.OnClickListener {
        private QuestionBankHeadView value;

        public OnGoCollectionImpl setValue(QuestionBankHeadView value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onGoCollection(view);
        }
    }

    /**
     * Same pattern, forwarding to onGoHomeAll.
     */
    public static class OnGoHomeAllImpl implements View.OnClickListener {
        private QuestionBankHeadView value;

        public OnGoHomeAllImpl setValue(QuestionBankHeadView value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onGoHomeAll(view);
        }
    }

    @NonNull
    public static QuestionBankHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionBankHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding registered for the inflated root's tag, typed here
        // as this class.
        return DataBindingUtil.<QuestionBankHeadBinding>inflate(inflater, com.zalvarix.comes.R.layout.question_bank_head, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static QuestionBankHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionBankHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through the tag check in bind.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.question_bank_head, null, false), bindingComponent);
    }

    @NonNull
    public static QuestionBankHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionBankHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag before any slot is read.
        if (!"layout/question_bank_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuestionBankHeadBinding(bindingComponent, view);
    }
}
