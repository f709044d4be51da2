/*
 * Binds a white toolbar layout of five views to two variables: a TranscriptActionbarHandler and an
 * MVVMModel. Setters and observable-field callbacks only record bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and pushes values into the views.
 * The handler supplies the back-button and right-area click listeners and the right image's
 * visibility, while the model's observable title fills the title TextView. Instances come from the
 * static inflate or bind methods, which require the layout root to carry the expected tag.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.course.MVVMModel;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.transcript.TranscriptActionbarHandler;

public class CommonWhiteToolbarBinding extends ViewDataBinding {
    
    
    /**
     * There are no included layouts and no id-only views, so every view here is located through
     * its binding tag.
     */
    @Nullable private static final IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView commonRightButton;
    @NonNull
    public final TextView commonWhiteActionBarTitle;
    @NonNull
    public final ImageView commonWhiteButtonBack;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * This FrameLayout at index 3, not commonRightButton, receives the right-image click listener;
     * commonRightButton only has its visibility bound.
     */
    @NonNull
    private final FrameLayout mboundView3;
    // variables.
    @Nullable
    private TranscriptActionbarHandler mHandler;
    @Nullable
    private MVVMModel mVmodel;
    // listeners
    private OnClickListenerImpl1 mHandlerOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlerOnRightImageClickAndroidViewViewOnClickListener;
    
    /**
     * Bits of pending work: 0x1 means the title field changed, 0x2 the handler was set, 0x4 the
     * model was set, and 0x8 means full invalidation; 0x10 and 0x20 are only set on the local copy
     * in executeBindings. Starting at -1 sets every bit, so hasPendingBindings is true before the
     * first rebind.
     */
    private long mDirtyFlags = -1L;

    public CommonWhiteToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observable-field slot, which updateRegistration(0, ...)
        // uses for vmodel.title and which reaches onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        // Collects the five views (indices 0 to 4) into an array; each one is then cast and has
        // its tag cleared, since the tag only served to locate it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commonRightButton = (ImageView) bindings[4];
        this.commonRightButton.setTag(null);
        this.commonWhiteActionBarTitle = (TextView) bindings[2];
        this.commonWhiteActionBarTitle.setTag(null);
        this.commonWhiteButtonBack = (ImageView) bindings[1];
        this.commonWhiteButtonBack.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Associates this binding with the root view, then marks everything dirty so the first
        // executeBindings populates all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x8 is contained in both masks tested in executeBindings (0xa and
                // 0xd), so a full invalidation refreshes the listeners, the visibility and the
                // title.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Trying to set handler type com.zenvetia.course.ui.transcript.TranscriptActionbarHandler
        if (25 == variableId) {
            setHandler((TranscriptActionbarHandler) variable);
        }
        // Trying to set vmodel type com.zenvetia.course.MVVMModel
        else if (107 == variableId) {
            setVmodel((MVVMModel) variable);
        }
        else {
            // Ids other than 25 and 107 are rejected with false and nothing is stored.
            return false;
        }
        return true;
    }

    /**
     * Stores the handler, sets 0x2 and notifies observers of property 25. Since 0x2 & 0xa = 0x2
     * but 0x2 & 0xd = 0, the next pass rebuilds the listeners and visibility and leaves the title
     * alone.
     */
    public void setHandler(@Nullable TranscriptActionbarHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public TranscriptActionbarHandler getHandler() {
        return mHandler;
    }

    /**
     * Sets 0x4, which only the title mask 0xd contains, so a new model re-reads vmodel.title and
     * re-registers its observer without touching the click listeners.
     */
    public void setVmodel(@Nullable MVVMModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Nullable
    public MVVMModel getVmodel() {
        return mVmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the registered vmodel.title field, is handled; any other slot yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodelTitle(ObservableField<String> VmodelTitle, int fieldId) {
        // A fieldId of 0 means the whole field changed: it sets 0x1 and returns true so a rebind
        // follows. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock, so changes made during binding raise
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmodelTitleGet = null;
        int handlerGetRightImageVisibleViewVISIBLEViewGONE = 0;
        com.zenvetia.course.ui.transcript.TranscriptActionbarHandler handler = mHandler;
        com.zenvetia.course.MVVMModel vmodel = mVmodel;
        android.view.View.OnClickListener handlerOnRightImageClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> vmodelTitle = null;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        boolean handlerGetRightImageVisible = false;

        // Mask 0xa covers a handler change (0x2) and full invalidation (0x8). With a null handler,
        // both listeners stay null and the visibility falls to GONE.
        if ((dirtyFlags & 0xaL) != 0) {



                if (handler != null) {
                    // read handler::onRightImageClick
                    handlerOnRightImageClickAndroidViewViewOnClickListener = (((mHandlerOnRightImageClickAndroidViewViewOnClickListener == null) ? (mHandlerOnRightImageClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnRightImageClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onClick
                    handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler.getRightImageVisible()
                    handlerGetRightImageVisible = handler.getRightImageVisible();
                }
            // Records which visibility branch was taken, only in the local copy: 0x20 for visible,
            // 0x10 for gone.
            if((dirtyFlags & 0xaL) != 0) {
                if(handlerGetRightImageVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read handler.getRightImageVisible() ? View.VISIBLE : View.GONE
                handlerGetRightImageVisibleViewVISIBLEViewGONE = ((handlerGetRightImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xd covers a title change (0x1), a model change (0x4) and full invalidation (0x8).
        // For example, setVmodel gives 0x4 & 0xd = 0x4, so the title is re-read, while setHandler
        // gives 0x2 & 0xd = 0, so this block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (vmodel != null) {
                    // read vmodel.title
                    vmodelTitle = vmodel.title;
                }
                // Re-points observable slot 0 at the current title field, or at nothing when the
                // model is null, so later set() calls on the title reach onChangeVmodelTitle.
                updateRegistration(0, vmodelTitle);


                // A null model or a null title leaves vmodelTitleGet null, and that null is what
                // the title view receives.
                if (vmodelTitle != null) {
                    // read vmodel.title.get()
                    vmodelTitleGet = vmodelTitle.get();
                }
        }
        // View writes come after all reads and use the same masks, so each view is only touched
        // when one of its inputs was flagged.
        if ((dirtyFlags & 0xaL) != 0) {

            this.commonRightButton.setVisibility(handlerGetRightImageVisibleViewVISIBLEViewGONE);
            this.commonWhiteButtonBack.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerOnRightImageClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.commonWhiteActionBarTitle, vmodelTitleGet);
        }
    }
    @NonNull
    public static CommonWhiteToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonWhiteToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CommonWhiteToolbarBinding)DataBindingUtil.<CommonWhiteToolbarBinding>inflate(inflater, com.zenvetia.course.R.layout.common_white_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonWhiteToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonWhiteToolbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root-tag check still applies.
        return bind(inflater.inflate(com.zenvetia.course.R.layout.common_white_toolbar, null, false), bindingComponent);
    }
    @NonNull
    public static CommonWhiteToolbarBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonWhiteToolbarBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/common_white_toolbar_0; any other tag, including
        // none, throws before a binding is built.
        if (!"layout/common_white_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonWhiteToolbarBinding(bindingComponent, view);
    }
    /**
     * Forwards clicks to the handler's onRightImageClick. setValue returns null for a null
     * handler, so the view gets no listener rather than one holding a null handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TranscriptActionbarHandler value;
        public OnClickListenerImpl setValue(TranscriptActionbarHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRightImageClick(arg0);
        }
    }
    /**
     * Follows the same pattern for the back button, forwarding clicks to the handler's onClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TranscriptActionbarHandler value;
        public OnClickListenerImpl1 setValue(TranscriptActionbarHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
