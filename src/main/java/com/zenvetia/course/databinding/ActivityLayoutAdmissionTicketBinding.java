/*
 * Binds the admission-ticket form layout to an AdmissionTicketAddViewModel and a
 * TranscriptActionbarHandler, keeping its texts, row visibilities, password icon and click
 * listeners in step with the view model's observable fields. Setters and observable callbacks do
 * not touch views; they only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose bits are
 * set, pushes them to the views, and then runs the included toolbar binding. Four EditTexts also
 * copy user edits back into the matching observable fields through inverse listeners. Click
 * listeners are cached wrapper objects that forward each click to a view model method.
 */
package com.zenvetia.course.databinding;

import android.view.View;

import com.zenvetia.course.R;

/**
 * Keeps one field per layout view that has a binding expression or an id. Views with a binding but
 * no id are private and named mboundViewN, where N is the view's slot in the array built by
 * mapBindings. mDirtyFlags starts with every bit set; the constructor's invalidateAll then
 * replaces that with the single bit 0x8000.
 */
public class ActivityLayoutAdmissionTicketBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes the one included layout: the view in slot 1 hosts the common white toolbar layout,
     * whose binding fills slot 19 of the 33-slot array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 33 must match the count passed to mapBindings in the constructor, since slot
        // numbers up to 32 are used below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"common_white_toolbar"},
            new int[] {19},
            new int[] {com.zenvetia.course.R.layout.common_white_toolbar});
        // Maps the ids of views that carry no binding expression to slots 20 through 32, so
        // mapBindings can find them by id; those views keep their tags, while views found by tag
        // have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.course.R.id.image_header_tscript, 20);
        sViewsWithIds.put(com.zenvetia.course.R.id.type_pop_tscript, 21);
        sViewsWithIds.put(com.zenvetia.course.R.id.area_tscript, 22);
        sViewsWithIds.put(com.zenvetia.course.R.id.area_pop_tscript, 23);
        sViewsWithIds.put(com.zenvetia.course.R.id.name_tscript, 24);
        sViewsWithIds.put(com.zenvetia.course.R.id.name_pop_tscript, 25);
        sViewsWithIds.put(com.zenvetia.course.R.id.tips_username, 26);
        sViewsWithIds.put(com.zenvetia.course.R.id.ticket_number_pop_tscript, 27);
        sViewsWithIds.put(com.zenvetia.course.R.id.tips_ticketId, 28);
        sViewsWithIds.put(com.zenvetia.course.R.id.id_number_tscript, 29);
        sViewsWithIds.put(com.zenvetia.course.R.id.id_number_pop_tscript, 30);
        sViewsWithIds.put(com.zenvetia.course.R.id.tips_certNo, 31);
        sViewsWithIds.put(com.zenvetia.course.R.id.tips_password, 32);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView areaEditTscript;
    @android.support.annotation.NonNull
    public final android.widget.ImageView areaPopTscript;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout areaTscript;
    @android.support.annotation.NonNull
    public final android.widget.EditText idNumberEditTscript;
    @android.support.annotation.NonNull
    public final android.widget.ImageView idNumberPopTscript;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout idNumberTscript;
    @android.support.annotation.NonNull
    public final android.widget.ImageView image;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageHeaderTscript;
    /**
     * Root ScrollView of the layout, slot 0.
     */
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Password visibility icon; its drawable is swapped according to vmodel.isPwdShowing.
     */
    @android.support.annotation.NonNull
    private final android.widget.ImageView mboundView15;
    /**
     * Confirm button; both its label and its click target depend on vmodel.isDoubleCheck.
     */
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView17;
    /**
     * Delete button; it is hidden while vmodel.isAddType reads true and always forwards clicks to
     * onDeleteClick.
     */
    @android.support.annotation.NonNull
    private final android.widget.Button mboundView18;
    /**
     * Top tips text, chosen between two string resources by vmodel.isAddType.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Package row container; clicks go to onPackageSelected, and it is shown only when
     * vmodel.packageListSize is above 1.
     */
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Area container; clicks go to onProvinceSelected.
     */
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView8;
    @android.support.annotation.NonNull
    public final android.widget.EditText nameEditTscript;
    @android.support.annotation.NonNull
    public final android.widget.ImageView namePopTscript;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout nameTscript;
    @android.support.annotation.NonNull
    public final android.widget.EditText passwordEditTscript;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout passwordPopTscript;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout passwordTscript;
    @android.support.annotation.NonNull
    public final android.widget.EditText ticketNumberEditTscript;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ticketNumberPopTscript;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout ticketNumberTscript;
    @android.support.annotation.NonNull
    public final android.widget.TextView tipsCertNo;
    @android.support.annotation.NonNull
    public final android.widget.TextView tipsPassword;
    @android.support.annotation.NonNull
    public final android.widget.TextView tipsTicketId;
    @android.support.annotation.NonNull
    public final android.widget.TextView tipsUsername;
    /**
     * Binding of the included toolbar layout. invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings all call it directly, so they expect it to be present.
     */
    @android.support.annotation.Nullable
    public final com.zenvetia.course.databinding.CommonWhiteToolbarBinding toolbarTscript;
    @android.support.annotation.NonNull
    public final android.widget.TextView typeEditTscript;
    @android.support.annotation.NonNull
    public final android.widget.ImageView typePopTscript;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout typeTscript;
    // variables
    @android.support.annotation.Nullable
    private com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel mVmodel;
    /**
     * Handler is read only to forward it to the toolbar binding; replacing it sets bit 0x2000, and
     * a new view model in mVmodel sets bit 0x4000.
     */
    @android.support.annotation.Nullable
    private com.zenvetia.course.ui.transcript.TranscriptActionbarHandler mHandler;
    // listeners
    private OnClickListenerImpl mDeleteClickListener;
    /**
     * Each listener field caches one wrapper object, created the first time it is needed. Later
     * passes reuse it and only retarget it with setValue, so a view model swap does not allocate
     * new listeners.
     */
    private OnClickListenerImpl1 mConfirmDoubleCheckListener;
    private OnClickListenerImpl2 mProvinceSelectedListener;
    private OnClickListenerImpl3 mConfirmListener;
    private OnClickListenerImpl4 mPwdVisibleCheckListener;
    private OnClickListenerImpl5 mPackageSelectedListener;

    /**
     * Passes 13 as the number of observable slots, one for each localFieldId case in
     * onFieldChange: 0 to 7 and 9 to 12 hold view model fields, and 8 belongs to the toolbar
     * binding.
     */
    public ActivityLayoutAdmissionTicketBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 13);
        // Walks the inflated tree once and collects the 33 views and the included binding into an
        // array indexed by slot; each field below is then a cast of one slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.areaEditTscript = (android.widget.TextView) bindings[7];
        // Views that mapBindings located by their tag get that tag cleared; views found through
        // sViewsWithIds, such as areaPopTscript, are left as they are.
        this.areaEditTscript.setTag(null);
        this.areaPopTscript = (android.widget.ImageView) bindings[23];
        this.areaTscript = (android.widget.LinearLayout) bindings[22];
        this.idNumberEditTscript = (android.widget.EditText) bindings[12];
        this.idNumberEditTscript.setTag(null);
        this.idNumberPopTscript = (android.widget.ImageView) bindings[30];
        this.idNumberTscript = (android.widget.LinearLayout) bindings[29];
        this.image = (android.widget.ImageView) bindings[3];
        this.image.setTag(null);
        this.imageHeaderTscript = (android.widget.ImageView) bindings[20];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.nameEditTscript = (android.widget.EditText) bindings[9];
        this.nameEditTscript.setTag(null);
        this.namePopTscript = (android.widget.ImageView) bindings[25];
        this.nameTscript = (android.widget.LinearLayout) bindings[24];
        this.passwordEditTscript = (android.widget.EditText) bindings[16];
        this.passwordEditTscript.setTag(null);
        this.passwordPopTscript = (android.widget.FrameLayout) bindings[14];
        this.passwordPopTscript.setTag(null);
        this.passwordTscript = (android.widget.LinearLayout) bindings[13];
        this.passwordTscript.setTag(null);
        this.ticketNumberEditTscript = (android.widget.EditText) bindings[11];
        this.ticketNumberEditTscript.setTag(null);
        this.ticketNumberPopTscript = (android.widget.ImageView) bindings[27];
        this.ticketNumberTscript = (android.widget.LinearLayout) bindings[10];
        this.ticketNumberTscript.setTag(null);
        this.tipsCertNo = (android.widget.TextView) bindings[31];
        this.tipsPassword = (android.widget.TextView) bindings[32];
        this.tipsTicketId = (android.widget.TextView) bindings[28];
        this.tipsUsername = (android.widget.TextView) bindings[26];
        // Slot 19 holds the binding object of the included toolbar, not a View, because sIncludes
        // declared that slot as an include.
        this.toolbarTscript = (com.zenvetia.course.databinding.CommonWhiteToolbarBinding) bindings[19];
        // Ties the toolbar binding to this one as its child; executeBindings drives it through
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.toolbarTscript);
        this.typeEditTscript = (android.widget.TextView) bindings[5];
        this.typeEditTscript.setTag(null);
        this.typePopTscript = (android.widget.ImageView) bindings[21];
        this.typeTscript = (android.widget.LinearLayout) bindings[4];
        this.typeTscript.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first full binding pass; until it runs, the views show only the values
        // written in the layout itself.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the single bit 0x8000, which every mask that
                // executeBindings tests against mDirtyFlags includes. Dropping other pending bits
                // is harmless because 0x8000 re-runs every block anyway; for example 0x8000 &
                // 0xc001 is nonzero. It is also the only bit that installs the text watchers.
                mDirtyFlags = 0x8000L;
        }
        // The toolbar binding keeps its own dirty flags, so it has to be invalidated separately to
        // be fully rebound.
        toolbarTscript.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as soon as any bit of this binding is set; otherwise the answer comes from the
            // toolbar, so a pending toolbar change alone also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarTscript.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25 and 107 are the same ids that setHandler and setVmodel pass to
        // notifyPropertyChanged. Any other id leaves both variables unchanged and returns false. A
        // known id with an object of the wrong type throws ClassCastException from the cast.
        if (25 == variableId) {
            setHandler((com.zenvetia.course.ui.transcript.TranscriptActionbarHandler) variable);
        }
        else if (107 == variableId) {
            setVmodel((com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@android.support.annotation.Nullable com.zenvetia.course.ui.transcript.TranscriptActionbarHandler Handler) {
        // The reference is stored before the bit is set, so a pass started by this request always
        // sees the new handler.
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2000 is tested only by mask 0xa000, so a new handler re-runs just
            // toolbarTscript.setHandler and rereads none of the view model values.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(25);
        // Calls the base requestRebind directly, which schedules a pass rather than binding right
        // away; several setter calls in a row can share one pass.
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.zenvetia.course.ui.transcript.TranscriptActionbarHandler getHandler() {
        return mHandler;
    }

    public void setVmodel(@android.support.annotation.Nullable com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel Vmodel) {
        // Passing null is allowed. The next pass then reads every field as null, 0 or false, so
        // the ticket, password, type and package rows become GONE, the delete button shows, and
        // the area text falls back to the select-area prompt.
        this.mVmodel = Vmodel;
        synchronized(this) {
            // Bit 0x4000 is part of every view model mask. A new view model therefore rereads all
            // twelve observable fields, re-registers them in their slots, rebuilds the click
            // listeners and hands the view model to the toolbar.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel getVmodel() {
        return mVmodel;
    }

    @Override
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included toolbar so both bindings observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarTscript.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. Each case
        // sets the single bit 1 << slot; for example slot 3 (provinceName) sets 0x8 and slot 12
        // (packageName) sets 0x1000. It returns true only when the change is one this binding acts
        // on.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelCertNo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmodelTicketIdFlag((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmodelIsPwdShowing((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmodelProvinceName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmodelTicketId((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmodelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmodelPwdFlag((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmodelIsAddType((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeToolbarTscript((com.zenvetia.course.databinding.CommonWhiteToolbarBinding) object, fieldId);
            case 9 :
                return onChangeVmodelPackageListSize((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmodelIsDoubleCheck((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmodelPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmodelPackageName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no pass is scheduled.
        return false;
    }
    private boolean onChangeVmodelCertNo(android.databinding.ObservableField<java.lang.String> VmodelCertNo, int fieldId) {
        // fieldId 0 is what ObservableField, ObservableInt and ObservableBoolean report when their
        // value is set, so any other id is ignored. The same check repeats in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelTicketIdFlag(android.databinding.ObservableInt VmodelTicketIdFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelIsPwdShowing(android.databinding.ObservableBoolean VmodelIsPwdShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelProvinceName(android.databinding.ObservableField<java.lang.String> VmodelProvinceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelTicketId(android.databinding.ObservableField<java.lang.String> VmodelTicketId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelUserName(android.databinding.ObservableField<java.lang.String> VmodelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPwdFlag(android.databinding.ObservableInt VmodelPwdFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelIsAddType(android.databinding.ObservableBoolean VmodelIsAddType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the toolbar binding; a change reported from it sets bit 0x100.
     */
    private boolean onChangeToolbarTscript(com.zenvetia.course.databinding.CommonWhiteToolbarBinding ToolbarTscript, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPackageListSize(android.databinding.ObservableInt VmodelPackageListSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelIsDoubleCheck(android.databinding.ObservableBoolean VmodelIsDoubleCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPwd(android.databinding.ObservableField<java.lang.String> VmodelPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPackageName(android.databinding.ObservableField<java.lang.String> VmodelPackageName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty bits up to 0x8000 come from mDirtyFlags; the higher bits, such as 0x10000 and
        // 0x20000, are added only to this local copy during the pass to record which case was
        // chosen.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock the setters and change handlers
            // use. A bit set while this pass runs therefore stays in mDirtyFlags and triggers
            // another pass; it is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0, null or false. A block that does not run, or a view model or
        // field that is null, leaves its value at that default.
        int vmodelPwdFlagGet = 0;
        android.databinding.ObservableField<java.lang.String> vmodelCertNo = null;
        int vmodelTicketIdFlagGet = 0;
        android.databinding.ObservableInt vmodelTicketIdFlag = null;
        java.lang.String vmodelPackageNameGet = null;
        java.lang.String vmodelTicketIdGet = null;
        android.view.View.OnClickListener confirmButtonListener = null;
        android.view.View.OnClickListener deleteClickListener = null;
        java.lang.String vmodelCertNoGet = null;
        android.databinding.ObservableBoolean vmodelIsPwdShowing = null;
        boolean vmodelIsDoubleCheckGet = false;
        android.databinding.ObservableField<java.lang.String> vmodelProvinceName = null;
        android.view.View.OnClickListener confirmDoubleCheckListener = null;
        boolean vmodelProvinceNameIsNull = false;
        android.databinding.ObservableField<java.lang.String> vmodelTicketId = null;
        // The handler and view model are read once into locals, so the whole pass works with one
        // pair of objects even if a setter runs meanwhile.
        com.zenvetia.course.ui.transcript.TranscriptActionbarHandler handler = mHandler;
        int deleteButtonVisibility = 0;
        com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel vmodel = mVmodel;
        android.databinding.ObservableField<java.lang.String> vmodelUserName = null;
        android.databinding.ObservableInt vmodelPwdFlag = null;
        boolean vmodelIsAddTypeGet = false;
        android.databinding.ObservableBoolean vmodelIsAddType = null;
        android.view.View.OnClickListener provinceSelectedListener = null;
        java.lang.String areaText = null;
        int packageRowVisibility = 0;
        int vmodelPackageListSizeGet = 0;
        android.view.View.OnClickListener confirmListener = null;
        android.databinding.ObservableInt vmodelPackageListSize = null;
        java.lang.String topTipsText = null;
        android.graphics.drawable.Drawable pwdVisibleIcon = null;
        int passwordRowVisibility = 0;
        java.lang.String vmodelUserNameGet = null;
        boolean vmodelIsPwdShowingGet = false;
        java.lang.String vmodelProvinceNameGet = null;
        java.lang.String vmodelPwdGet = null;
        android.databinding.ObservableBoolean vmodelIsDoubleCheck = null;
        java.lang.String confirmText = null;
        android.view.View.OnClickListener pwdVisibleCheckListener = null;
        int ticketIdRowVisibility = 0;
        android.view.View.OnClickListener packageSelectedListener = null;
        android.databinding.ObservableField<java.lang.String> vmodelPwd = null;
        int typeRowVisibility = 0;
        android.databinding.ObservableField<java.lang.String> vmodelPackageName = null;

        // 0xdeff covers bits 0x1 to 0x80, 0x200 to 0x1000, 0x4000 and 0x8000, which are every view
        // model value plus the two whole-binding bits. A change to only the handler (0x2000) or
        // only the toolbar (0x100) skips all the reads below.
        if ((dirtyFlags & 0xdeffL) != 0) {


                // Each block mask is the field's own bit plus 0x4000 (new view model) and 0x8000
                // (full invalidation). For example, a certNo edit alone yields 0x1, and 0x1 &
                // 0xc001 is nonzero, so only this read and the ID-number text update run.
                if ((dirtyFlags & 0xc001L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.certNo
                            vmodelCertNo = vmodel.certNo;
                        }
                        // Watching the current observable in slot 0 replaces whatever that slot
                        // watched before, so a replaced view model's old field no longer causes
                        // rebinds. With a null view model the slot is given null and nothing is
                        // watched.
                        updateRegistration(0, vmodelCertNo);


                        if (vmodelCertNo != null) {
                            // read vmodel.certNo.get()
                            vmodelCertNoGet = vmodelCertNo.get();
                        }
                }
                // The ticket-number row visibility depends only on ticketIdFlag, mask 0xc002.
                if ((dirtyFlags & 0xc002L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.ticketIdFlag
                            vmodelTicketIdFlag = vmodel.ticketIdFlag;
                        }
                        updateRegistration(1, vmodelTicketIdFlag);


                        if (vmodelTicketIdFlag != null) {
                            // read vmodel.ticketIdFlag.get()
                            vmodelTicketIdFlagGet = vmodelTicketIdFlag.get();
                        }


                        // read (vmodel.ticketIdFlag.get()) == (1)
                        boolean vmodelTicketIdFlagIsOne = (vmodelTicketIdFlagGet) == (1);
                    if((dirtyFlags & 0xc002L) != 0) {
                        if(vmodelTicketIdFlagIsOne) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }


                        // read (vmodel.ticketIdFlag.get()) == (1) ? View.VISIBLE : View.GONE
                        ticketIdRowVisibility = ((vmodelTicketIdFlagIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0xc000 is set only on a new view model or full invalidation, because these four
                // listeners depend only on the view model reference and not on any observable
                // value.
                if ((dirtyFlags & 0xc000L) != 0) {


                    // With a null view model all four stay null, and the views below lose their
                    // listeners. Otherwise each cached wrapper is created once and retargeted by
                    // setValue, which returns the wrapper itself.
                    if (vmodel != null) {
                        // read vmodel::onDeleteClick
                        deleteClickListener = (((mDeleteClickListener == null) ? (mDeleteClickListener = new OnClickListenerImpl()) : mDeleteClickListener).setValue(vmodel));
                        // read vmodel::onProvinceSelected
                        provinceSelectedListener = (((mProvinceSelectedListener == null) ? (mProvinceSelectedListener = new OnClickListenerImpl2()) : mProvinceSelectedListener).setValue(vmodel));
                        // read vmodel::onPwdVisibleCheck
                        pwdVisibleCheckListener = (((mPwdVisibleCheckListener == null) ? (mPwdVisibleCheckListener = new OnClickListenerImpl4()) : mPwdVisibleCheckListener).setValue(vmodel));
                        // read vmodel::onPackageSelected
                        packageSelectedListener = (((mPackageSelectedListener == null) ? (mPackageSelectedListener = new OnClickListenerImpl5()) : mPackageSelectedListener).setValue(vmodel));
                    }
                }
                // Mask 0xc004 covers the isPwdShowing bit 0x4.
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.isPwdShowing
                            vmodelIsPwdShowing = vmodel.isPwdShowing;
                        }
                        // Slot 2 watches isPwdShowing, so toggling it later sets bit 0x4 and
                        // re-runs only the icon update.
                        updateRegistration(2, vmodelIsPwdShowing);


                        if (vmodelIsPwdShowing != null) {
                            // read vmodel.isPwdShowing.get()
                            vmodelIsPwdShowingGet = vmodelIsPwdShowing.get();
                        }
                    if((dirtyFlags & 0xc004L) != 0) {
                        if(vmodelIsPwdShowingGet) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }


                    // The drawable is resolved against mboundView15, the icon it is shown in. A
                    // null view model or field reads as false and selects the second drawable.
                    if (vmodelIsPwdShowingGet) {
                            pwdVisibleIcon = getDrawableFromResource(mboundView15, R.drawable.tscript_pws_vi);
                    } else {
                            pwdVisibleIcon = getDrawableFromResource(mboundView15, R.drawable.tscript_pws_vi_);
                    }
                }
                // Mask 0xc008 covers the provinceName bit 0x8.
                if ((dirtyFlags & 0xc008L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.provinceName
                            vmodelProvinceName = vmodel.provinceName;
                        }
                        updateRegistration(3, vmodelProvinceName);


                        if (vmodelProvinceName != null) {
                            // read vmodel.provinceName.get()
                            vmodelProvinceNameGet = vmodelProvinceName.get();
                        }


                        // read vmodel.provinceName.get() == null
                        vmodelProvinceNameIsNull = (vmodelProvinceNameGet) == (null);
                    if((dirtyFlags & 0xc008L) != 0) {
                        if(vmodelProvinceNameIsNull) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                }
                if ((dirtyFlags & 0xc010L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.ticketId
                            vmodelTicketId = vmodel.ticketId;
                        }
                        updateRegistration(4, vmodelTicketId);


                        if (vmodelTicketId != null) {
                            // read vmodel.ticketId.get()
                            vmodelTicketIdGet = vmodelTicketId.get();
                        }
                }
                // Mask 0xc020 covers the userName bit 0x20.
                if ((dirtyFlags & 0xc020L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.userName
                            vmodelUserName = vmodel.userName;
                        }
                        updateRegistration(5, vmodelUserName);


                        if (vmodelUserName != null) {
                            // read vmodel.userName.get()
                            vmodelUserNameGet = vmodelUserName.get();
                        }
                }
                // Mask 0xc040 covers the pwdFlag bit 0x40.
                if ((dirtyFlags & 0xc040L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.pwdFlag
                            vmodelPwdFlag = vmodel.pwdFlag;
                        }
                        updateRegistration(6, vmodelPwdFlag);


                        if (vmodelPwdFlag != null) {
                            // read vmodel.pwdFlag.get()
                            vmodelPwdFlagGet = vmodelPwdFlag.get();
                        }


                        // read (vmodel.pwdFlag.get()) == (1)
                        boolean vmodelPwdFlagIsOne = (vmodelPwdFlagGet) == (1);
                    if((dirtyFlags & 0xc040L) != 0) {
                        if(vmodelPwdFlagIsOne) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                        // read (vmodel.pwdFlag.get()) == (1) ? View.VISIBLE : View.GONE
                        passwordRowVisibility = ((vmodelPwdFlagIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // isAddType drives three views at once: the delete button, the top tips text and
                // the type row.
                if ((dirtyFlags & 0xc080L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.isAddType
                            vmodelIsAddType = vmodel.isAddType;
                        }
                        updateRegistration(7, vmodelIsAddType);


                        if (vmodelIsAddType != null) {
                            // read vmodel.isAddType.get()
                            vmodelIsAddTypeGet = vmodelIsAddType.get();
                        }
                    if((dirtyFlags & 0xc080L) != 0) {
                        if(vmodelIsAddTypeGet) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x400000000L;
                        }
                    }


                        // read vmodel.isAddType.get() ? View.GONE : View.VISIBLE
                        deleteButtonVisibility = ((vmodelIsAddTypeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    if (vmodelIsAddTypeGet) {
                            // The string is resolved through the resources of the tips view it is
                            // shown in. true selects the first tips string and false the
                            // check-mode string.
                            topTipsText = mboundView2.getResources().getString(R.string.tscript_add_top_tips1);
                    } else {
                            topTipsText = mboundView2.getResources().getString(R.string.tscript_add_top_tips1_check);
                    }
                        // read vmodel.isAddType.get() ? View.VISIBLE : View.GONE
                        typeRowVisibility = ((vmodelIsAddTypeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0xc200 covers the packageListSize bit 0x200.
                if ((dirtyFlags & 0xc200L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.packageListSize
                            vmodelPackageListSize = vmodel.packageListSize;
                        }
                        updateRegistration(9, vmodelPackageListSize);


                        if (vmodelPackageListSize != null) {
                            // read vmodel.packageListSize.get()
                            vmodelPackageListSizeGet = vmodelPackageListSize.get();
                        }


                        // read (vmodel.packageListSize.get()) > (1)
                        boolean vmodelPackageListSizeGreaterThanOne = (vmodelPackageListSizeGet) > (1);
                    if((dirtyFlags & 0xc200L) != 0) {
                        if(vmodelPackageListSizeGreaterThanOne) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read (vmodel.packageListSize.get()) > (1) ? View.VISIBLE : View.GONE
                        packageRowVisibility = ((vmodelPackageListSizeGreaterThanOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0xc400 covers the isDoubleCheck bit 0x400.
                if ((dirtyFlags & 0xc400L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.isDoubleCheck
                            vmodelIsDoubleCheck = vmodel.isDoubleCheck;
                        }
                        updateRegistration(10, vmodelIsDoubleCheck);


                        if (vmodelIsDoubleCheck != null) {
                            // read vmodel.isDoubleCheck.get()
                            vmodelIsDoubleCheckGet = vmodelIsDoubleCheck.get();
                        }
                    // The local bit 0x20000 (true) or 0x10000 (false) records which confirm
                    // listener this pass needs, so only that wrapper is retargeted after the
                    // batch.
                    if((dirtyFlags & 0xc400L) != 0) {
                        if(vmodelIsDoubleCheckGet) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000000L;
                        }
                    }


                    // The label comes from the confirm button's resources and switches between the
                    // double-check and the plain confirm string.
                    if (vmodelIsDoubleCheckGet) {
                            confirmText = mboundView17.getResources().getString(R.string.tscript_double_check);
                    } else {
                            confirmText = mboundView17.getResources().getString(R.string.tscript_confirm);
                    }
                }
                // Mask 0xc800 covers the pwd bit 0x800.
                if ((dirtyFlags & 0xc800L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.pwd
                            vmodelPwd = vmodel.pwd;
                        }
                        updateRegistration(11, vmodelPwd);


                        if (vmodelPwd != null) {
                            // read vmodel.pwd.get()
                            vmodelPwdGet = vmodelPwd.get();
                        }
                }
                // packageName uses mask 0xd000: its own bit 0x1000 plus 0x4000 and 0x8000. Its
                // value ends up in typeEditTscript.
                if ((dirtyFlags & 0xd000L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.packageName
                            vmodelPackageName = vmodel.packageName;
                        }
                        updateRegistration(12, vmodelPackageName);


                        if (vmodelPackageName != null) {
                            // read vmodel.packageName.get()
                            vmodelPackageNameGet = vmodelPackageName.get();
                        }
                }
        }
        // batch finished

        if ((dirtyFlags & 0x20000L) != 0) {

                // Runs only when isDoubleCheck read true in this pass, because bit 0x20000 is set
                // only here in the local flags and is never stored in mDirtyFlags.
                if (vmodel != null) {
                    // read vmodel::onConfirmDoubleCheck
                    confirmDoubleCheckListener = (((mConfirmDoubleCheckListener == null) ? (mConfirmDoubleCheckListener = new OnClickListenerImpl1()) : mConfirmDoubleCheckListener).setValue(vmodel));
                }
        }
        // Uses the same mask as the provinceName read above, so both values come from this pass.
        // For example a null name shows the select-area prompt, and a name of any other value is
        // shown as it is.
        if ((dirtyFlags & 0xc008L) != 0) {

                // read vmodel.provinceName.get() == null ? @string/tscript_select_apply_area : vmodel.provinceName.get()
                areaText = ((vmodelProvinceNameIsNull) ? (areaEditTscript.getResources().getString(R.string.tscript_select_apply_area)) : (vmodelProvinceNameGet));
        }
        // The mirror of the double-check case: it runs only when isDoubleCheck read false in this
        // pass.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (vmodel != null) {
                    // read vmodel::onConfirm
                    confirmListener = (((mConfirmListener == null) ? (mConfirmListener = new OnClickListenerImpl3()) : mConfirmListener).setValue(vmodel));
                }
        }
        // Only the listener picked here was built in this pass, so the other variable is still
        // null. With a null view model both are null, and the button's listener is cleared.
        if ((dirtyFlags & 0xc400L) != 0) {

                // read vmodel.isDoubleCheck.get() ? vmodel::onConfirmDoubleCheck : vmodel::onConfirm
                confirmButtonListener = ((vmodelIsDoubleCheckGet) ? (confirmDoubleCheckListener) : (confirmListener));
        }
        // batch finished
        if ((dirtyFlags & 0xc008L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaEditTscript, areaText);
            // setHeaderImage is a static method on the view model class that receives the header
            // ImageView and the province name, which may be null.
            com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel.setHeaderImage(this.image, vmodelProvinceNameGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.idNumberEditTscript, vmodelCertNoGet);
        }
        // Bit 0x8000 is set only by invalidateAll, so the four text watchers are installed on
        // construction and on each full invalidation. They send edits back through the inverse
        // listeners at the end of the class.
        if ((dirtyFlags & 0x8000L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idNumberEditTscript, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idNumberEditTscriptandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditTscript, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTscriptandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditTscript, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTscriptandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ticketNumberEditTscript, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ticketNumberEditTscriptandroidTextAttrChanged);
        }
        // Pushes the drawable chosen above into the password icon.
        if ((dirtyFlags & 0xc004L) != 0) {
            // api target 1

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView15, pwdVisibleIcon);
        }
        // The listener and the label are updated together under one mask, so the button never
        // shows one mode's text while calling the other mode's method.
        if ((dirtyFlags & 0xc400L) != 0) {
            // api target 1

            this.mboundView17.setOnClickListener(confirmButtonListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, confirmText);
        }
        // Rebinds every click target that depends on the view model reference, and hands that view
        // model to the included toolbar binding.
        if ((dirtyFlags & 0xc000L) != 0) {
            // api target 1

            this.mboundView18.setOnClickListener(deleteClickListener);
            this.mboundView6.setOnClickListener(packageSelectedListener);
            this.mboundView8.setOnClickListener(provinceSelectedListener);
            this.passwordPopTscript.setOnClickListener(pwdVisibleCheckListener);
            this.toolbarTscript.setVmodel(vmodel);
        }
        // The delete button, the tips text and the type row are written together because they all
        // derive from isAddType.
        if ((dirtyFlags & 0xc080L) != 0) {
            // api target 1

            this.mboundView18.setVisibility(deleteButtonVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, topTipsText);
            this.typeTscript.setVisibility(typeRowVisibility);
        }
        // Only the package container's visibility changes here; its click listener is set in the
        // 0xc000 block above.
        if ((dirtyFlags & 0xc200L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(packageRowVisibility);
        }
        // Writes userName into the name field. A user edit comes back through
        // nameEditTscriptandroidTextAttrChanged, which sets the field and bit 0x20.
        if ((dirtyFlags & 0xc020L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditTscript, vmodelUserNameGet);
        }
        // Writes pwd into the password field; the password row's visibility is handled separately
        // under pwdFlag.
        if ((dirtyFlags & 0xc800L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditTscript, vmodelPwdGet);
        }
        // Shows or hides the whole password row according to pwdFlag.
        if ((dirtyFlags & 0xc040L) != 0) {
            // api target 1

            this.passwordTscript.setVisibility(passwordRowVisibility);
        }
        // Writes ticketId into the ticket number field.
        if ((dirtyFlags & 0xc010L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ticketNumberEditTscript, vmodelTicketIdGet);
        }
        // Shows or hides the whole ticket-number row according to ticketIdFlag.
        if ((dirtyFlags & 0xc002L) != 0) {
            // api target 1

            this.ticketNumberTscript.setVisibility(ticketIdRowVisibility);
        }
        // 0xa000 is the handler bit 0x2000 plus full invalidation; the handler is used nowhere
        // else in this binding.
        if ((dirtyFlags & 0xa000L) != 0) {
            // api target 1

            this.toolbarTscript.setHandler(handler);
        }
        // The package name is shown in the type field, not in the package row container.
        if ((dirtyFlags & 0xd000L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeEditTscript, vmodelPackageNameGet);
        }
        // Runs the toolbar binding's pending updates now, after its view model and handler were
        // set above, so both bindings update in the same pass.
        executeBindingsOn(toolbarTscript);
    }

    @android.support.annotation.NonNull
    public static ActivityLayoutAdmissionTicketBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLayoutAdmissionTicketBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding; when attachToRoot is true the inflated tree is also
        // added to root.
        return android.databinding.DataBindingUtil.<ActivityLayoutAdmissionTicketBinding>inflate(inflater, com.zalvarix.comes.R.layout.activity_layout_admission_ticket, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLayoutAdmissionTicketBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLayoutAdmissionTicketBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and then goes through bind, so the root tag
        // check still applies.
        return bind(inflater.inflate(com.zalvarix.comes.R.layout.activity_layout_admission_ticket, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLayoutAdmissionTicketBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Binds an existing view with the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLayoutAdmissionTicketBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for variant 0 of this layout. Any other tag, including none,
        // throws RuntimeException with the found tag in the message.
        if (!"layout/activity_layout_admission_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call creates a new binding, which immediately schedules a full pass through
        // invalidateAll in the constructor.
        return new ActivityLayoutAdmissionTicketBinding(bindingComponent, view);
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded clicks; it is set and replaced only through setValue.
         */
        private com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value;
        public OnClickListenerImpl setValue(com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value) {
            this.value = value;
            // Returns null for a null target, so a view is given no listener at all instead of one
            // without a target; executeBindings relies on this to clear listeners.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to onDeleteClick; attached to the delete
            // button in slot 18.
            this.value.onDeleteClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value;
        /**
         * Retargets the wrapper and, as above, returns null when given null.
         */
        public OnClickListenerImpl1 setValue(com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onConfirmDoubleCheck; used as the confirm button's listener only while
            // isDoubleCheck reads true.
            this.value.onConfirmDoubleCheck(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value;
        /**
         * Retargets the wrapper and returns null when given null.
         */
        public OnClickListenerImpl2 setValue(com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onProvinceSelected; attached to the area container in slot 8.
            this.value.onProvinceSelected(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value;
        /**
         * Retargets the wrapper and returns null when given null.
         */
        public OnClickListenerImpl3 setValue(com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onConfirm; used as the confirm button's listener while isDoubleCheck
            // reads false, which includes a null field.
            this.value.onConfirm(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value;
        /**
         * Retargets the wrapper and returns null when given null.
         */
        public OnClickListenerImpl4 setValue(com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onPwdVisibleCheck; attached to passwordPopTscript, the frame around the
            // password icon.
            this.value.onPwdVisibleCheck(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value;
        /**
         * Retargets the wrapper and returns null when given null.
         */
        public OnClickListenerImpl5 setValue(com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onPackageSelected; attached to the package container in slot 6.
            this.value.onPackageSelected(arg0); 
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener idNumberEditTscriptandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called by the text watcher after the ID-number field's text changes. It reads the text
        // as a String and stores it in vmodel.certNo, and does nothing when the view model or the
        // field is null.
        @Override
        public void onChange() {
            // Inverse of vmodel.certNo.get()
            //         is vmodel.certNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(idNumberEditTscript);
            // localize variables for thread safety
            // vmodel
            com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel vmodel = mVmodel;
            // vmodel.certNo != null
            boolean vmodelCertNoJavaLangObjectNull = false;
            // vmodel.certNo
            android.databinding.ObservableField<java.lang.String> vmodelCertNo = null;
            // vmodel != null
            boolean vmodelJavaLangObjectNull = false;



            // The null checks and the write all use the one view model reference read above.
            vmodelJavaLangObjectNull = (vmodel) != (null);
            if (vmodelJavaLangObjectNull) {


                vmodelCertNo = vmodel.certNo;

                vmodelCertNoJavaLangObjectNull = (vmodelCertNo) != (null);
                if (vmodelCertNoJavaLangObjectNull) {




                    // Setting certNo fires onChangeVmodelCertNo, which sets bit 0x1 and schedules
                    // a pass that writes the same text back into idNumberEditTscript.
                    vmodelCertNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener nameEditTscriptandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for the name field: user text is copied into vmodel.userName, and the write
        // is skipped when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of vmodel.userName.get()
            //         is vmodel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditTscript);
            // localize variables for thread safety
            // vmodel
            com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel vmodel = mVmodel;
            // vmodel.userName
            android.databinding.ObservableField<java.lang.String> vmodelUserName = null;
            // vmodel != null
            boolean vmodelJavaLangObjectNull = false;
            // vmodel.userName != null
            boolean vmodelUserNameJavaLangObjectNull = false;



            vmodelJavaLangObjectNull = (vmodel) != (null);
            if (vmodelJavaLangObjectNull) {


                vmodelUserName = vmodel.userName;

                vmodelUserNameJavaLangObjectNull = (vmodelUserName) != (null);
                if (vmodelUserNameJavaLangObjectNull) {




                    // The write sets bit 0x20 through onChangeVmodelUserName, so the following
                    // pass rebinds nameEditTscript with this value.
                    vmodelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener passwordEditTscriptandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for the password field: user text goes into vmodel.pwd, and the write is
        // skipped when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of vmodel.pwd.get()
            //         is vmodel.pwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditTscript);
            // localize variables for thread safety
            // vmodel.pwd != null
            boolean vmodelPwdJavaLangObjectNull = false;
            // vmodel
            com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel vmodel = mVmodel;
            // vmodel.pwd
            android.databinding.ObservableField<java.lang.String> vmodelPwd = null;
            // vmodel != null
            boolean vmodelJavaLangObjectNull = false;



            vmodelJavaLangObjectNull = (vmodel) != (null);
            if (vmodelJavaLangObjectNull) {


                vmodelPwd = vmodel.pwd;

                vmodelPwdJavaLangObjectNull = (vmodelPwd) != (null);
                if (vmodelPwdJavaLangObjectNull) {




                    // The write sets bit 0x800 through onChangeVmodelPwd. It does not affect
                    // isPwdShowing or the password row's visibility.
                    vmodelPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener ticketNumberEditTscriptandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for the ticket number field: user text goes into vmodel.ticketId, and the
        // write is skipped when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of vmodel.ticketId.get()
            //         is vmodel.ticketId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ticketNumberEditTscript);
            // localize variables for thread safety
            // vmodel
            com.zenvetia.course.ui.transcript.vmodel.AdmissionTicketAddViewModel vmodel = mVmodel;
            // vmodel.ticketId != null
            boolean vmodelTicketIdJavaLangObjectNull = false;
            // vmodel.ticketId
            android.databinding.ObservableField<java.lang.String> vmodelTicketId = null;
            // vmodel != null
            boolean vmodelJavaLangObjectNull = false;



            vmodelJavaLangObjectNull = (vmodel) != (null);
            if (vmodelJavaLangObjectNull) {


                vmodelTicketId = vmodel.ticketId;

                vmodelTicketIdJavaLangObjectNull = (vmodelTicketId) != (null);
                if (vmodelTicketIdJavaLangObjectNull) {




                    // The write sets bit 0x10 through onChangeVmodelTicketId. The row's visibility
                    // stays tied to ticketIdFlag, so editing the text never hides or shows the
                    // row.
                    vmodelTicketId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
