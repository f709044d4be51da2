/*
 * Binds an ExamAnalysisViewModel's observable fields to the views of the layout_new_exam_analysis
 * layout. It keeps one dirty bit per observable, so only the views fed by a changed value are
 * rewritten. The static inflate and bind methods build an instance, whose constructor maps the
 * view tree into 17 slots and then marks everything for a full rebind. Setting the view model, or
 * a change in one of its 13 observables, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-registers listeners on the observables it
 * reads, and pushes text, HTML, content and visibility into the views. After construction, every
 * read and write of mDirtyFlags happens under the instance lock.
 */
package com.zenvetia.course.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvetia.core.R;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

/**
 * Each view the layout exposes is held in a final field, set once in the constructor. Views with
 * an id are public, while the five bound views without an id are reachable only through the
 * private mboundView fields.
 */
public class LayoutNewExamAnalysisBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included sub-layouts that need slots of their own in the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block and shared by every instance. Slots 12 to 16 of the bindings
     * array come from this table, and slots 0 to 11 come from the binding tags found in the
     * layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression are mapped to slots by id.
        // R.id.view_line is taken from com.zenvetia.core.R, while the other ids come from
        // com.zenvetia.course.R.
        sViewsWithIds.put(R.id.view_line, 12);
        sViewsWithIds.put(com.zenvetia.course.R.id.layout_average, 13);
        sViewsWithIds.put(com.zenvetia.course.R.id.tv_analyse_title, 14);
        sViewsWithIds.put(com.zenvetia.course.R.id.tv_import_title, 15);
        sViewsWithIds.put(com.zenvetia.course.R.id.tv_from_title, 16);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layoutAverage;
    @NonNull
    public final android.widget.LinearLayout llTips;
    /**
     * mboundView4 to mboundView8 have no id, so they are private. They show, in order, answerTime,
     * avgAnswerTime, avgSiteScore, avgCorrectRate and errorProneAnswer.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Root of the layout; its visibility follows showAnalysis, so that single value hides or shows
     * the whole analysis block.
     */
    @NonNull
    public final android.widget.RelativeLayout rootView;
    @NonNull
    public final android.widget.TextView tvAnalyseTitle;
    /**
     * Filled through the static NewExamQuestionView.setContent with vmodel.answer, not through a
     * text setter.
     */
    @NonNull
    public final NewExamQuestionView tvAnswer;
    @NonNull
    public final android.widget.TextView tvFrom;
    @NonNull
    public final android.widget.TextView tvFromTitle;
    @NonNull
    public final android.widget.TextView tvImport;
    @NonNull
    public final android.widget.TextView tvImportTitle;
    /**
     * Receives vmodel.result through ZenvetiaBindingAdapter.setHtmlTest instead of plain setText.
     */
    @NonNull
    public final android.widget.TextView tvResult;
    @NonNull
    public final android.view.View viewLine;
    /**
     * Gets vmodel.analysis through the same setContent path as tvAnswer.
     */
    @NonNull
    public final NewExamQuestionView webviewAnalyse;
    /**
     * Copied into a local at the start of each executeBindings and may be null. When it is null,
     * every observable stays null, so each view gets null text or a false visibility argument.
     */
    @Nullable
    private com.zenvetia.course.exam.ExamAnalysisViewModel mVmodel;
    /**
     * Bit n, for n from 0 to 12, marks the observable with local field id n as changed; bit 13
     * (0x2000) marks a new view model and bit 14 (0x4000) a full invalidation. Starting at -1L
     * sets every bit, so the binding counts as pending even before the constructor's invalidateAll
     * replaces the value with 0x4000.
     */
    private long mDirtyFlags = -1L;

    public LayoutNewExamAnalysisBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of observable slots the base class allocates, matching the local field
        // ids 0 to 12 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 13);
        // 17 is the size of the slot array: 0 for the root, 1 to 11 for views with binding
        // expressions, and 12 to 16 for the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.layoutAverage = ((android.widget.LinearLayout) bindings[13]);
        this.llTips = ((android.widget.LinearLayout) bindings[1]);
        // Views found through a binding tag have that tag cleared once they are held in a field.
        // The id-only views in slots 12 to 16, such as layoutAverage and tvAnalyseTitle, are left
        // as they are.
        this.llTips.setTag(null);
        this.mboundView4 = ((android.widget.TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((android.widget.TextView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((android.widget.TextView) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((android.widget.TextView) bindings[8]);
        this.mboundView8.setTag(null);
        this.rootView = ((android.widget.RelativeLayout) bindings[0]);
        this.rootView.setTag(null);
        this.tvAnalyseTitle = ((android.widget.TextView) bindings[14]);
        this.tvAnswer = ((NewExamQuestionView) bindings[3]);
        this.tvAnswer.setTag(null);
        this.tvFrom = ((android.widget.TextView) bindings[11]);
        this.tvFrom.setTag(null);
        this.tvFromTitle = ((android.widget.TextView) bindings[16]);
        this.tvImport = ((android.widget.TextView) bindings[10]);
        this.tvImport.setTag(null);
        this.tvImportTitle = ((android.widget.TextView) bindings[15]);
        this.tvResult = ((android.widget.TextView) bindings[2]);
        this.tvResult.setTag(null);
        this.viewLine = ((android.view.View) bindings[12]);
        this.webviewAnalyse = ((NewExamQuestionView) bindings[9]);
        this.webviewAnalyse.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Ensures the first executeBindings fills every view, because bit 14 is part of every mask
        // tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR discards earlier bits. Nothing is lost, since 0x4000 is
                // included in every mask in executeBindings, so every value is re-read anyway.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even when only the view-model or invalidation bit is
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 107 is the same variable id that setVmodel passes to notifyPropertyChanged. Any other id
        // is refused by returning false, and a value of another type fails the cast with
        // ClassCastException.
        if (107 == variableId) {
            setVmodel((com.zenvetia.course.exam.ExamAnalysisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration in executeBindings, so case
        // n matches flag bit n. Returning true lets the base class schedule a rebind; an unknown
        // slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelAvgAnswerTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmodelExamPoint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmodelIsSelect((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmodelErrorProneAnswer((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmodelFrom((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmodelResult((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmodelNoSupportTips((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmodelAvgCorrectRate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmodelAnswerTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmodelShowAnalysis((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmodelAnalysis((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmodelAnswer((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmodelAvgSiteScore((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodelAvgAnswerTime(android.databinding.ObservableField<java.lang.String> VmodelAvgAnswerTime, int fieldId) {
        // fieldId 0 is what ObservableField and ObservableBoolean report when their value changes;
        // other ids are ignored. Example: a new avgAnswerTime sets 0x1, and the next pass re-reads
        // only that field and rewrites only mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelExamPoint(android.databinding.ObservableField<java.lang.String> VmodelExamPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives three views, because mboundView6, mboundView7 and mboundView8 all change
     * visibility when isSelect flips.
     */
    private boolean onChangeVmodelIsSelect(android.databinding.ObservableBoolean VmodelIsSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelErrorProneAnswer(android.databinding.ObservableField<java.lang.String> VmodelErrorProneAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelFrom(android.databinding.ObservableField<java.lang.String> VmodelFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelResult(android.databinding.ObservableField<java.lang.String> VmodelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 affects only the visibility of llTips.
     */
    private boolean onChangeVmodelNoSupportTips(android.databinding.ObservableBoolean VmodelNoSupportTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelAvgCorrectRate(android.databinding.ObservableField<java.lang.String> VmodelAvgCorrectRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelAnswerTime(android.databinding.ObservableField<java.lang.String> VmodelAnswerTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 controls rootView visibility, so this one flag can hide the whole layout.
     */
    private boolean onChangeVmodelShowAnalysis(android.databinding.ObservableBoolean VmodelShowAnalysis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelAnalysis(android.databinding.ObservableField<java.lang.String> VmodelAnalysis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelAnswer(android.databinding.ObservableField<java.lang.String> VmodelAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 together with 0x6000 forms the mask 0x7000 tested in executeBindings for
     * avgSiteScore.
     */
    private boolean onChangeVmodelAvgSiteScore(android.databinding.ObservableField<java.lang.String> VmodelAvgSiteScore, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written then sets fresh bits and triggers another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vmodel.answer
        android.databinding.ObservableField<java.lang.String> vmodelAnswer = null;
        // vmodel.examPoint.get()
        java.lang.String vmodelExamPointGet = null;
        // vmodel.answerTime
        android.databinding.ObservableField<java.lang.String> vmodelAnswerTime = null;
        // vmodel
        com.zenvetia.course.exam.ExamAnalysisViewModel vmodel = mVmodel;
        // vmodel.answer.get()
        java.lang.String vmodelAnswerGet = null;
        // vmodel.result.get()
        java.lang.String vmodelResultGet = null;
        // vmodel.from
        android.databinding.ObservableField<java.lang.String> vmodelFrom = null;
        // vmodel.isSelect
        android.databinding.ObservableBoolean vmodelIsSelect = null;
        // !vmodel.isSelect.get()
        boolean vmodelIsNotSelect = false;
        // vmodel.analysis
        android.databinding.ObservableField<java.lang.String> vmodelAnalysis = null;
        // vmodel.avgCorrectRate.get()
        java.lang.String vmodelAvgCorrectRateGet = null;
        // vmodel.noSupportTips.get()
        boolean vmodelNoSupportTipsGet = false;
        // vmodel.noSupportTips
        android.databinding.ObservableBoolean vmodelNoSupportTips = null;
        // vmodel.showAnalysis
        android.databinding.ObservableBoolean vmodelShowAnalysis = null;
        // vmodel.isSelect.get()
        boolean vmodelIsSelectGet = false;
        // vmodel.examPoint
        android.databinding.ObservableField<java.lang.String> vmodelExamPoint = null;
        // vmodel.avgAnswerTime
        android.databinding.ObservableField<java.lang.String> vmodelAvgAnswerTime = null;
        // vmodel.from.get()
        java.lang.String vmodelFromGet = null;
        // vmodel.errorProneAnswer.get()
        java.lang.String vmodelErrorProneAnswerGet = null;
        // vmodel.avgSiteScore
        android.databinding.ObservableField<java.lang.String> vmodelAvgSiteScore = null;
        // vmodel.answerTime.get()
        java.lang.String vmodelAnswerTimeGetVmodelAnswerTimeGetGet = null;
        // vmodel.errorProneAnswer
        android.databinding.ObservableField<java.lang.String> vmodelErrorProneAnswer = null;
        // vmodel.showAnalysis.get()
        boolean vmodelShowAnalysisGet = false;
        // vmodel.avgAnswerTime.get()
        java.lang.String vmodelAvgAnswerTimeGet = null;
        // vmodel.analysis.get()
        java.lang.String vmodelAnalysisGet = null;
        // vmodel.avgCorrectRate
        android.databinding.ObservableField<java.lang.String> vmodelAvgCorrectRate = null;
        // vmodel.avgSiteScore.get()
        java.lang.String vmodelAvgSiteScoreGet = null;
        // vmodel.result
        android.databinding.ObservableField<java.lang.String> vmodelResult = null;

        // 0x7fff covers bits 0 to 14. When none is set, no observable is read; the view blocks
        // below then also skip, since each of their masks lies inside this one.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the field's own bit plus 0x6000, so a new view model or a full
            // invalidation re-reads every field. Example: dirtyFlags 0x1 passes 0x6001 but fails
            // 0x6002, so only avgAnswerTime is read.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.avgAnswerTime
                        vmodelAvgAnswerTime = vmodel.avgAnswerTime;
                    }
                    // Called even when the observable is null, so a listener on the old model's
                    // field is dropped and one on the new field is added. Slot 0 is the
                    // localFieldId that onFieldChange later receives.
                    updateRegistration(0, vmodelAvgAnswerTime);


                    if (vmodelAvgAnswerTime != null) {
                        // read vmodel.avgAnswerTime.get()
                        vmodelAvgAnswerTimeGet = vmodelAvgAnswerTime.get();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.examPoint
                        vmodelExamPoint = vmodel.examPoint;
                    }
                    updateRegistration(1, vmodelExamPoint);


                    if (vmodelExamPoint != null) {
                        // read vmodel.examPoint.get()
                        vmodelExamPointGet = vmodelExamPoint.get();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.isSelect
                        vmodelIsSelect = vmodel.isSelect;
                    }
                    // A null observable leaves vmodelIsSelectGet false, so the negation computed
                    // below is then true.
                    updateRegistration(2, vmodelIsSelect);


                    if (vmodelIsSelect != null) {
                        // read vmodel.isSelect.get()
                        vmodelIsSelectGet = vmodelIsSelect.get();
                    }


                    // read !vmodel.isSelect.get()
                    vmodelIsNotSelect = !vmodelIsSelectGet;
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.errorProneAnswer
                        vmodelErrorProneAnswer = vmodel.errorProneAnswer;
                    }
                    updateRegistration(3, vmodelErrorProneAnswer);


                    if (vmodelErrorProneAnswer != null) {
                        // read vmodel.errorProneAnswer.get()
                        vmodelErrorProneAnswerGet = vmodelErrorProneAnswer.get();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.from
                        vmodelFrom = vmodel.from;
                    }
                    updateRegistration(4, vmodelFrom);


                    if (vmodelFrom != null) {
                        // read vmodel.from.get()
                        vmodelFromGet = vmodelFrom.get();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.result
                        vmodelResult = vmodel.result;
                    }
                    updateRegistration(5, vmodelResult);


                    if (vmodelResult != null) {
                        // read vmodel.result.get()
                        vmodelResultGet = vmodelResult.get();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.noSupportTips
                        vmodelNoSupportTips = vmodel.noSupportTips;
                    }
                    updateRegistration(6, vmodelNoSupportTips);


                    if (vmodelNoSupportTips != null) {
                        // read vmodel.noSupportTips.get()
                        vmodelNoSupportTipsGet = vmodelNoSupportTips.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.avgCorrectRate
                        vmodelAvgCorrectRate = vmodel.avgCorrectRate;
                    }
                    updateRegistration(7, vmodelAvgCorrectRate);


                    if (vmodelAvgCorrectRate != null) {
                        // read vmodel.avgCorrectRate.get()
                        vmodelAvgCorrectRateGet = vmodelAvgCorrectRate.get();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.answerTime
                        vmodelAnswerTime = vmodel.answerTime;
                    }
                    updateRegistration(8, vmodelAnswerTime);


                    if (vmodelAnswerTime != null) {
                        // read vmodel.answerTime.get()
                        vmodelAnswerTimeGetVmodelAnswerTimeGetGet = vmodelAnswerTime.get();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.showAnalysis
                        vmodelShowAnalysis = vmodel.showAnalysis;
                    }
                    updateRegistration(9, vmodelShowAnalysis);


                    if (vmodelShowAnalysis != null) {
                        // read vmodel.showAnalysis.get()
                        vmodelShowAnalysisGet = vmodelShowAnalysis.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.analysis
                        vmodelAnalysis = vmodel.analysis;
                    }
                    updateRegistration(10, vmodelAnalysis);


                    if (vmodelAnalysis != null) {
                        // read vmodel.analysis.get()
                        vmodelAnalysisGet = vmodelAnalysis.get();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.answer
                        vmodelAnswer = vmodel.answer;
                    }
                    updateRegistration(11, vmodelAnswer);


                    if (vmodelAnswer != null) {
                        // read vmodel.answer.get()
                        vmodelAnswerGet = vmodelAnswer.get();
                    }
            }
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.avgSiteScore
                        vmodelAvgSiteScore = vmodel.avgSiteScore;
                    }
                    updateRegistration(12, vmodelAvgSiteScore);


                    if (vmodelAvgSiteScore != null) {
                        // read vmodel.avgSiteScore.get()
                        vmodelAvgSiteScoreGet = vmodelAvgSiteScore.get();
                    }
            }
        }
        // The view writes reuse the masks of the reads above, so a view is written only when its
        // value was just read. Otherwise the local would still hold its null or false default.
        if ((dirtyFlags & 0x6040L) != 0) {

            this.llTips.setVisibility(com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter.convertVisible(vmodelNoSupportTipsGet));
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmodelAnswerTimeGetVmodelAnswerTimeGetGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmodelAvgAnswerTimeGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            // mboundView6 is written by two separate blocks: its text follows avgSiteScore here,
            // and its visibility follows isSelect below. Either can change without the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmodelAvgSiteScoreGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // mboundView6 gets the negated isSelect while mboundView7 and mboundView8 get the
            // value itself, so the two sides always receive opposite arguments.
            this.mboundView6.setVisibility(com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter.convertVisible(vmodelIsNotSelect));
            this.mboundView7.setVisibility(com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter.convertVisible(vmodelIsSelectGet));
            this.mboundView8.setVisibility(com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter.convertVisible(vmodelIsSelectGet));
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmodelAvgCorrectRateGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmodelErrorProneAnswerGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.rootView.setVisibility(com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter.convertVisible(vmodelShowAnalysisGet));
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // The same static setContent serves both question views: here with the answer text and
            // below with the analysis text.
            com.zenvetia.course.newExamlibrary.NewExamQuestionView.setContent(this.tvAnswer, vmodelAnswerGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrom, vmodelFromGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvImport, vmodelExamPointGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // result is the one value sent through setHtmlTest; the other string fields use
            // TextViewBindingAdapter.setText.
            com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter.setHtmlTest(this.tvResult, vmodelResultGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            com.zenvetia.course.newExamlibrary.NewExamQuestionView.setContent(this.webviewAnalyse, vmodelAnalysisGet);
        }
    }
    @Nullable
    public com.zenvetia.course.exam.ExamAnalysisViewModel getVmodel() {
        return mVmodel;
    }

    /**
     * The reference is stored outside the lock, and the flag is set inside it. Bit 0x2000 is in
     * every read mask, so the next pass re-reads all 13 observables of the new model and moves
     * every listener to it. Passing null makes that pass feed null text and false visibility
     * arguments to every view.
     */
    public void setVmodel(@Nullable com.zenvetia.course.exam.ExamAnalysisViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // notifyPropertyChanged(107) tells observers of this binding that the variable changed,
        // and requestRebind schedules executeBindings.
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @NonNull
    public static LayoutNewExamAnalysisBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNewExamAnalysisBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and creates the binding for
        // the inflated root.
        return android.databinding.DataBindingUtil.<LayoutNewExamAnalysisBinding>inflate(inflater, com.zenvetia.course.R.layout.layout_new_exam_analysis, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutNewExamAnalysisBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNewExamAnalysisBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is not attached anywhere, then runs the same tag
        // check as bind.
        return bind(inflater.inflate(com.zenvetia.course.R.layout.layout_new_exam_analysis, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutNewExamAnalysisBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNewExamAnalysisBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag identifies this layout. Any other view, including one with no tag, fails
        // with RuntimeException before a binding is built.
        if (!"layout/layout_new_exam_analysis_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNewExamAnalysisBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vmodel.avgAnswerTime
        flag 1 (0x2L): vmodel.examPoint
        flag 2 (0x4L): vmodel.isSelect
        flag 3 (0x8L): vmodel.errorProneAnswer
        flag 4 (0x10L): vmodel.from
        flag 5 (0x20L): vmodel.result
        flag 6 (0x40L): vmodel.noSupportTips
        flag 7 (0x80L): vmodel.avgCorrectRate
        flag 8 (0x100L): vmodel.answerTime
        flag 9 (0x200L): vmodel.showAnalysis
        flag 10 (0x400L): vmodel.analysis
        flag 11 (0x800L): vmodel.answer
        flag 12 (0x1000L): vmodel.avgSiteScore
        flag 13 (0x2000L): vmodel
    flag mapping end*/
}
