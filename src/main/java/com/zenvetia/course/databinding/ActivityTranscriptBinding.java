/*
 * Binds the transcript screen's layout to a TranscriptVModel and a TranscriptActionbarHandler. It
 * wires the add-ticket click, the name title text and the visibility switch between the pager area
 * and the scroll view. Inflation or bind() captures the views by index through mapBindings, then
 * invalidateAll schedules a first full pass. Setters and observable callbacks each OR a bit into
 * the shared mDirtyFlags under the instance lock, and executeBindings takes and clears those bits
 * so it updates only the views whose bits are set. The included toolbar binding gets the same
 * vmodel, handler and lifecycle owner, and it is executed after this binding's own views.
 */
package com.zenvetia.course.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvetia.course.R;
import com.zenvetia.course.ui.transcript.TranscriptActionbarHandler;
import com.zenvetia.course.ui.transcript.vmodel.TranscriptVModel;

public class ActivityTranscriptBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots match the view indices 0 to 15 that mapBindings fills. Slot 0, the root,
        // holds the common_white_toolbar include, whose binding lands at index 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"common_white_toolbar"},
            new int[] {7},
            new int[] {com.zenvetia.course.R.layout.common_white_toolbar});
        // Views that have no binding expressions are found by resource id and given indices 8 to
        // 15. The noNetLayout id comes from a different R class than the others.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_header_tscript, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.viewpager_tab_tscript, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.text_tips, 12);
        sViewsWithIds.put(R.id.image_one, 13);
        sViewsWithIds.put(R.id.image_two, 14);
        sViewsWithIds.put(com.zalvarix.comes.R.id.noNetLayout, 15);
    }
    // views
    @NonNull
    public final android.widget.Button addButton;
    @NonNull
    public final android.widget.TextView addName;
    @NonNull
    public final android.widget.TextView addtext;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    @NonNull
    public final android.widget.FrameLayout divider;
    @NonNull
    public final android.widget.ImageView imageHeaderTscript;
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView5;
    @NonNull
    public final com.zenvetia.core.ui.ZenvetiaNoNetworkLayout noNetLayout;
    @NonNull
    public final android.widget.TextView textTips;
    @Nullable
    public final com.zenvetia.course.databinding.CommonWhiteToolbarBinding toolbarTscript;
    @NonNull
    public final android.view.View tscriptIndicator;
    @NonNull
    public final com.zenvetia.course.ui.customView.NoScrollViewPager viewpagerContentTscript;
    @NonNull
    public final android.support.v4.view.ViewPager viewpagerTabTscript;
    // variables
    @Nullable
    private TranscriptVModel mVmodel;
    @Nullable
    private TranscriptActionbarHandler mHandler;
    private OnClickListenerImpl mVmodelOnClickAddTicketAndroidViewViewOnClickListener;
    private com.zenvetia.course.entity.StuInfoEntity mModelStuInfo;

    public ActivityTranscriptBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of local observable slots, matching the ids 0 to 3 that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 4);
        // Indices 0 to 6 are views tagged in the layout for binding. Their tags are cleared after
        // capture, while the id-only views at 8 to 15 keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addButton = (android.widget.Button) bindings[6];
        this.addButton.setTag(null);
        this.addName = (android.widget.TextView) bindings[1];
        this.addName.setTag(null);
        this.addtext = (android.widget.TextView) bindings[2];
        this.addtext.setTag(null);
        this.avatar = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.divider = (android.widget.FrameLayout) bindings[11];
        this.imageHeaderTscript = (android.widget.ImageView) bindings[8];
        this.imageOne = (android.widget.ImageView) bindings[13];
        this.imageTwo = (android.widget.ImageView) bindings[14];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.noNetLayout = (com.zenvetia.core.ui.ZenvetiaNoNetworkLayout) bindings[15];
        this.textTips = (android.widget.TextView) bindings[12];
        this.toolbarTscript = (com.zenvetia.course.databinding.CommonWhiteToolbarBinding) bindings[7];
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.toolbarTscript);
        this.tscriptIndicator = (android.view.View) bindings[3];
        this.tscriptIndicator.setTag(null);
        this.viewpagerContentTscript = (com.zenvetia.course.ui.customView.NoScrollViewPager) bindings[4];
        this.viewpagerContentTscript.setTag(null);
        this.viewpagerTabTscript = (android.support.v4.view.ViewPager) bindings[10];
        setRootTag(root);
        // Queues the first full pass, so every bound view gets its initial value.
        invalidateAll();
    }

    /**
     * 0x40 is the full-refresh bit, and each guard in executeBindings (0x60, 0x62, 0x64, 0x50)
     * includes it. Assigning it, rather than OR-ing it in, is therefore enough to refresh every
     * view in one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The toolbar keeps its own dirty flags, so it must be invalidated separately.
        toolbarTscript.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the included toolbar still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarTscript.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes each known variable id to its typed setter and returns false for any other id, so the
     * caller learns that the variable does not belong to this layout. A value of the wrong type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (107 == variableId) {
            setVmodel((TranscriptVModel) variable);
        }
        else if (25 == variableId) {
            setHandler((TranscriptActionbarHandler) variable);
        }
        else if (37 == variableId) {
            setModelStuInfo((com.zenvetia.course.entity.StuInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every vmodel-dependent guard. A new vmodel therefore re-reads its
     * listener, hasTicket and nameTitle, and moves the observer registrations onto the new
     * observables.
     */
    public void setVmodel(@Nullable TranscriptVModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Nullable
    public TranscriptVModel getVmodel() {
        return mVmodel;
    }

    /**
     * Bit 0x10 only meets the 0x50 guard, so a new handler is passed to the toolbar and nothing
     * else changes.
     */
    public void setHandler(@Nullable TranscriptActionbarHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public TranscriptActionbarHandler getHandler() {
        return mHandler;
    }

    /**
     * Only stores the entity. It sets no dirty bit, requests no rebind, and executeBindings never
     * reads mModelStuInfo, so no view changes.
     */
    public void setModelStuInfo(@Nullable com.zenvetia.course.entity.StuInfoEntity ModelStuInfo) {
        this.mModelStuInfo = ModelStuInfo;
    }
    @Nullable
    public com.zenvetia.course.entity.StuInfoEntity getModelStuInfo() {
        return mModelStuInfo;
    }

    /**
     * Forwards the owner so the included toolbar observes under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarTscript.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 1 is hasTicket and 2 is nameTitle. A
     * true result means a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarTscript((com.zenvetia.course.databinding.CommonWhiteToolbarBinding) object, fieldId);
            case 1 :
                return onChangeVmodelHasTicket((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmodelNameTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelStuInfo((com.zenvetia.course.entity.StuInfoEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarTscript(com.zenvetia.course.databinding.CommonWhiteToolbarBinding ToolbarTscript, int fieldId) {
        // Only fieldId 0 marks this slot dirty; a change reported with any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelHasTicket(android.databinding.ObservableBoolean VmodelHasTicket, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelNameTitle(android.databinding.ObservableField<java.lang.String> VmodelNameTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStuInfo(com.zenvetia.course.entity.StuInfoEntity ModelStuInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then clear, under the lock. A setter that runs during this pass writes into
        // the cleared field and gets its own later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmodelHasTicketGet = false;
        android.databinding.ObservableBoolean vmodelHasTicket = null;
        int vmodelHasTicketViewVISIBLEViewGONE = 0;
        java.lang.String vmodelNameTitleGet = null;
        int vmodelHasTicketViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> vmodelNameTitle = null;
        // The current variables are read once into locals, so the whole pass works from one vmodel
        // and one handler.
        com.zenvetia.course.ui.transcript.TranscriptActionbarHandler handler = mHandler;
        com.zenvetia.course.ui.transcript.vmodel.TranscriptVModel vmodel = mVmodel;
        android.view.View.OnClickListener vmodelOnClickAddTicketAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x60L) != 0) {

                // A single listener instance is reused across passes, and setValue points it at
                // the current vmodel.
                if (vmodel != null) {
                    // read vmodel::onClickAddTicket()
                    vmodelOnClickAddTicketAndroidViewViewOnClickListener = (((mVmodelOnClickAddTicketAndroidViewViewOnClickListener == null) ? (mVmodelOnClickAddTicketAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmodelOnClickAddTicketAndroidViewViewOnClickListener).setValue(vmodel));
                }
        }
        // Runs when hasTicket fired (0x2), the vmodel changed (0x20) or everything was invalidated
        // (0x40).
        if ((dirtyFlags & 0x62L) != 0) {

                if (vmodel != null) {
                    // read vmodel.hasTicket
                    vmodelHasTicket = vmodel.hasTicket;
                }
                // Moves slot 1 onto the current observable, or drops it when that observable is
                // null. Later set() calls then reach onChangeVmodelHasTicket and set bit 0x2.
                updateRegistration(1, vmodelHasTicket);


                if (vmodelHasTicket != null) {
                    // read vmodel.hasTicket.get()
                    vmodelHasTicketGet = vmodelHasTicket.get();
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(vmodelHasTicketGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read vmodel.hasTicket.get() ? View.VISIBLE : View.GONE
                vmodelHasTicketViewVISIBLEViewGONE = ((vmodelHasTicketGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vmodel.hasTicket.get() ? View.GONE : View.VISIBLE
                vmodelHasTicketViewGONEViewVISIBLE = ((vmodelHasTicketGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // With a null vmodel or a null nameTitle, the text passed on below stays null.
        if ((dirtyFlags & 0x64L) != 0) {

                if (vmodel != null) {
                    // read vmodel.nameTitle
                    vmodelNameTitle = vmodel.nameTitle;
                }
                // Registers slot 2, so that changes to nameTitle set bit 0x4.
                updateRegistration(2, vmodelNameTitle);


                if (vmodelNameTitle != null) {
                    // read vmodel.nameTitle.get()
                    vmodelNameTitleGet = vmodelNameTitle.get();
                }
        }

        // When vmodel is null the listener stays null, which clears the clicks on all three views.
        // The toolbar receives the same vmodel.
        if ((dirtyFlags & 0x60L) != 0) {

            this.addButton.setOnClickListener(vmodelOnClickAddTicketAndroidViewViewOnClickListener);
            this.addName.setOnClickListener(vmodelOnClickAddTicketAndroidViewViewOnClickListener);
            this.addtext.setOnClickListener(vmodelOnClickAddTicketAndroidViewViewOnClickListener);
            this.toolbarTscript.setVmodel(vmodel);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.addName, vmodelNameTitleGet);
        }
        // Example: when hasTicket is true, the indicator and the content pager are VISIBLE and the
        // scroll view is GONE. When it is false, or the vmodel is null so the read stays false,
        // the scroll view shows and the other two are GONE.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView5.setVisibility(vmodelHasTicketViewGONEViewVISIBLE);
            this.tscriptIndicator.setVisibility(vmodelHasTicketViewVISIBLEViewGONE);
            this.viewpagerContentTscript.setVisibility(vmodelHasTicketViewVISIBLEViewGONE);
        }
        // Bit 0x50 fires on a new handler (0x10) or a full refresh (0x40).
        if ((dirtyFlags & 0x50L) != 0) {

            this.toolbarTscript.setHandler(handler);
        }
        // Runs the toolbar's pending bindings after this pass has pushed the vmodel and handler
        // into it, so it applies the new values in the same pass.
        executeBindingsOn(toolbarTscript);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The vmodel that clicks are forwarded to; one instance serves addButton, addName and
         * addtext.
         */
        private TranscriptVModel value;
        public OnClickListenerImpl setValue(TranscriptVModel value) {
            this.value = value;
            // Returns null for a null value, so the caller sets no listener rather than one that
            // would dereference null on a click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the vmodel's add-ticket handler.
            this.value.onClickAddTicket(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The inflate and bind overloads without a component argument fill in DataBindingUtil's
     * default component.
     */
    @NonNull
    public static ActivityTranscriptBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTranscriptBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The activity_transcript layout id comes from the com.zalvarix.comes R class.
        return (ActivityTranscriptBinding)android.databinding.DataBindingUtil.<ActivityTranscriptBinding>inflate(inflater, com.zalvarix.comes.R.layout.activity_transcript, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTranscriptBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTranscriptBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.activity_transcript, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTranscriptBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTranscriptBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of this layout, tagged as layout/activity_transcript_0. Any
        // other tag, including none, throws with the tag that was found.
        if (!"layout/activity_transcript_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTranscriptBinding(bindingComponent, view);
    }
}
