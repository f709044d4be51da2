/*
 * Keeps the views of the exam analysis layout in step with an ExamAnalysisViewModel through
 * Android data binding. The constructor pulls fifteen views out of the inflated tree, and every
 * static inflate and bind helper ends in that constructor. Setting the view model, or a change in
 * any of its twelve observable fields, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, reads only the fields whose bits are set,
 * subscribes to them again, and pushes their values into the text, content and visibility of the
 * views. mDirtyFlags is the state these paths share, and outside the constructor it is only
 * touched inside synchronized (this).
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamAnalysisViewModel;
import com.zenvetia.course.exam.ExamQuestionView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

/**
 * Each instance wraps one inflated tree and holds at most one view model at a time.
 */
public class LayoutExamAnalysisBinding extends ViewDataBinding {

    /**
     * A null value means mapBindings resolves no included sub-layouts, only views from this layout
     * itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 11 to 14 of the bindings array to views that have an id but no binding
     * expression; slots 0 to 10 hold the views that carry expressions, and the constructor clears
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_average, 11);
        sViewsWithIds.put(R.id.tv_analyse_title, 12);
        sViewsWithIds.put(R.id.tv_import_title, 13);
        sViewsWithIds.put(R.id.tv_from_title, 14);
    }

    /**
     * layoutAverage, tvAnalyseTitle, tvImportTitle and tvFromTitle are found by id only, and
     * nothing in executeBindings writes to them.
     */
    @NonNull
    public final LinearLayout layoutAverage;
    /**
     * Root of the layout; its visibility follows showAnalysis, so hiding it hides the whole
     * analysis block.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * This view takes its text from avgSiteScore and its visibility from isSelect, under two
     * different dirty masks.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final TextView tvAnalyseTitle;
    @NonNull
    public final ExamQuestionView tvAnswer;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvFromTitle;
    @NonNull
    public final TextView tvImport;
    @NonNull
    public final TextView tvImportTitle;
    @NonNull
    public final TextView tvResult;
    @NonNull
    public final NewExamQuestionView webviewAnalyse;
    /**
     * One bit per source: bits 1 to 0x800 stand for the twelve observable fields, in onFieldChange
     * order; 0x1000 marks a new view model, and 0x2000 is set by invalidateAll. Every update block
     * tests its own bit together with 0x3000.
     */
    private long mDirtyFlags;
    /**
     * Written without a lock in setVmodel and read once into a local at the start of
     * executeBindings, so a single pass works against one model.
     */
    @Nullable
    private ExamAnalysisViewModel mVmodel;

    public LayoutExamAnalysisBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the number of observable slots the base class tracks, matching localFieldId 0
        // to 11 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 12);
        // Set to all ones first, then narrowed by invalidateAll below to the single full-refresh
        // bit.
        mDirtyFlags = -1L;
        // Walks the root's tree once and fills an array of 15 views. Each view's index comes from
        // its binding tag or from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        layoutAverage = (LinearLayout) bindings[11];
        mboundView0 = (RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been found; the id-only views keep
        // their tags.
        mboundView0.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        tvAnalyseTitle = (TextView) bindings[12];
        tvAnswer = (ExamQuestionView) bindings[2];
        tvAnswer.setTag(null);
        tvFrom = (TextView) bindings[10];
        tvFrom.setTag(null);
        tvFromTitle = (TextView) bindings[14];
        tvImport = (TextView) bindings[9];
        tvImport.setTag(null);
        tvImportTitle = (TextView) bindings[13];
        tvResult = (TextView) bindings[1];
        tvResult.setTag(null);
        webviewAnalyse = (NewExamQuestionView) bindings[8];
        webviewAnalyse.setTag(null);
        // Links the root view back to this binding, so DataBindingUtil can later find the binding
        // from the view.
        setRootTag(root);
        // Schedules the first full pass, so every bound view gets a value even before a view model
        // is set; with none set, the views receive null text and false visibility inputs.
        invalidateAll();
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the new tree is added to
     * root.
     */
    @NonNull
    public static LayoutExamAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExamAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding itself, so this path never
        // goes through bind's tag check.
        return (LayoutExamAnalysisBinding) DataBindingUtil.<LayoutExamAnalysisBinding>inflate(inflater, R.layout.layout_exam_analysis, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutExamAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and detached, then checks and wraps the result through bind, so no
     * parent layout params are applied.
     */
    @NonNull
    public static LayoutExamAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_exam_analysis, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutExamAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExamAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose tag is not this layout's marker,
        // including a view with a null tag.
        if (!"layout/layout_exam_analysis_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutExamAnalysisBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x2000 alone is enough, because every block in
            // executeBindings tests it through its 0x3000 mask.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flags, and true again after any
        // field change or new view model.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 107 is the id of the vmodel variable, the same id that setVmodel passes to
        // notifyPropertyChanged; any other id returns false, telling the caller the variable was
        // not taken.
        if (107 == variableId) {
            setVmodel((ExamAnalysisViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVmodel(@Nullable ExamAnalysisViewModel Vmodel) {
        // Null is accepted; on the next pass each slot is registered again with null, which drops
        // the old model's subscriptions.
        this.mVmodel = Vmodel;
        synchronized (this) {
            // 0x1000 makes every field block run again, because a new model may hold different
            // observable objects that need new registrations.
            mDirtyFlags |= 0x1000;
        }
        // Tells listeners on this binding itself that its vmodel property changed, before the
        // rebind is queued.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Nullable
    public ExamAnalysisViewModel getVmodel() {
        return mVmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so slot n
        // always belongs to the same view model field. The casts hold because each slot is only
        // registered with that field's type.
        switch (localFieldId) {
            case 0:
                return onChangeVmodelAvgAnswerTime((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVmodelExamPoint((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVmodelIsSelect((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVmodelErrorProneAnswer((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeVmodelFrom((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeVmodelResult((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeVmodelAvgCorrectRate((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeVmodelAnswerTime((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeVmodelShowAnalysis((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeVmodelAnalysis((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeVmodelAnswer((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeVmodelAvgSiteScore((ObservableField<String>) object, fieldId);
        }
        // Slots outside 0 to 11 are never registered here; returning false sets no bit and asks
        // for no rebind.
        return false;
    }

    private boolean onChangeVmodelAvgAnswerTime(ObservableField<String> VmodelAvgAnswerTime, int fieldId) {
        // Only a change reported with property id 0, which ObservableField and ObservableBoolean
        // send when their value is set, marks the avgAnswerTime bit 1. Every handler below follows
        // this pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelExamPoint(ObservableField<String> VmodelExamPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelIsSelect(ObservableBoolean VmodelIsSelect, int fieldId) {
        // isSelect drives three visibilities in executeBindings, so this bit 4 reruns the block
        // that sets mboundView5, mboundView6 and mboundView7 together.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelErrorProneAnswer(ObservableField<String> VmodelErrorProneAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelFrom(ObservableField<String> VmodelFrom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelResult(ObservableField<String> VmodelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelAvgCorrectRate(ObservableField<String> VmodelAvgCorrectRate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelAnswerTime(ObservableField<String> VmodelAnswerTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelShowAnalysis(ObservableBoolean VmodelShowAnalysis, int fieldId) {
        // Bit 0x100 only controls the root's visibility, not any text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelAnalysis(ObservableField<String> VmodelAnalysis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelAnswer(ObservableField<String> VmodelAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelAvgSiteScore(ObservableField<String> VmodelAvgSiteScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x800 is the highest field bit. A thirteenth field would collide with 0x1000,
                // which setVmodel already uses, so the shared bits and every 0x3000-based mask
                // would have to move together.
                mDirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change reported during this pass
            // sets a fresh bit, which the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> vmodelAvgAnswerTime = null;
        java.lang.String vmodelAvgAnswerTimeGet = null;
        ObservableField<String> vmodelExamPoint = null;
        java.lang.String vmodelExamPointGet = null;
        ObservableBoolean vmodelIsSelect = null;
        boolean vmodelIsSelectGet = false;
        ObservableField<String> vmodelErrorProneAnswer = null;
        java.lang.String vmodelErrorProneAnswerGet = null;
        java.lang.String vmodelAnswerGet = null;
        ObservableField<String> vmodelFrom = null;
        // Read only once. If it is null, every field local stays null, each string value is null
        // and each boolean false.
        ExamAnalysisViewModel vmodel = mVmodel;
        java.lang.String vmodelFromGet = null;
        ObservableField<String> vmodelResult = null;
        boolean VmodelIsSelectanswerIsVisible = false;
        java.lang.String vmodelResultGet = null;
        java.lang.String vmodelAnalysisGet = null;
        ObservableField<String> vmodelAvgCorrectRate = null;
        boolean vmodelShowAnalysisGet = false;
        java.lang.String vmodelAvgCorrectRateGet = null;
        ObservableField<String> vmodelAnswerTime = null;
        ObservableBoolean vmodelShowAnalysis = null;
        java.lang.String vmodelAnswerTimeGet = null;
        ObservableField<String> vmodelAnalysis = null;
        ObservableField<String> vmodelAnswer = null;
        ObservableField<String> vmodelAvgSiteScore = null;
        java.lang.String vmodelAvgSiteScoreGet = null;
        // 0x3fff covers all fourteen flag bits; when none is set, no value is read and every write
        // block below is skipped as well.
        if ((dirtyFlags & 0x3fff) != 0) {
            // Fires for the avgAnswerTime bit, a new view model or invalidateAll.
            // updateRegistration runs even when the model is null, so slot 0 always tracks
            // whichever object is current, or nothing.
            if ((dirtyFlags & 0x3001) != 0) {
                if (vmodel != null) {
                    vmodelAvgAnswerTime = vmodel.avgAnswerTime;
                }
                updateRegistration(0, vmodelAvgAnswerTime);
                if (vmodelAvgAnswerTime != null) {
                    vmodelAvgAnswerTimeGet = vmodelAvgAnswerTime.get();
                }
            }
            if ((dirtyFlags & 0x3002) != 0) {
                if (vmodel != null) {
                    vmodelExamPoint = vmodel.examPoint;
                }
                updateRegistration(1, vmodelExamPoint);
                if (vmodelExamPoint != null) {
                    vmodelExamPointGet = vmodelExamPoint.get();
                }
            }
            if ((dirtyFlags & 0x3004) != 0) {
                if (vmodel != null) {
                    vmodelIsSelect = vmodel.isSelect;
                }
                updateRegistration(2, vmodelIsSelect);
                if (vmodelIsSelect != null) {
                    vmodelIsSelectGet = vmodelIsSelect.get();
                }
                // Derived here so that mboundView5 shows when isSelect is false, and mboundView6
                // and mboundView7 show when it is true. With a null model or field, isSelect reads
                // as false and mboundView5 is the one shown.
                VmodelIsSelectanswerIsVisible = !vmodelIsSelectGet;
            }
            if ((dirtyFlags & 0x3008) != 0) {
                if (vmodel != null) {
                    vmodelErrorProneAnswer = vmodel.errorProneAnswer;
                }
                updateRegistration(3, vmodelErrorProneAnswer);
                if (vmodelErrorProneAnswer != null) {
                    vmodelErrorProneAnswerGet = vmodelErrorProneAnswer.get();
                }
            }
            if ((dirtyFlags & 0x3010) != 0) {
                if (vmodel != null) {
                    vmodelFrom = vmodel.from;
                }
                updateRegistration(4, vmodelFrom);
                if (vmodelFrom != null) {
                    vmodelFromGet = vmodelFrom.get();
                }
            }
            if ((dirtyFlags & 0x3020) != 0) {
                if (vmodel != null) {
                    vmodelResult = vmodel.result;
                }
                updateRegistration(5, vmodelResult);
                if (vmodelResult != null) {
                    vmodelResultGet = vmodelResult.get();
                }
            }
            // Example: setting avgCorrectRate gives dirtyFlags 0x40. Since 0x40 & 0x3001 is 0, the
            // earlier blocks are skipped, only this block reads a value, and the pass makes one
            // setText call, on mboundView6.
            if ((dirtyFlags & 0x3040) != 0) {
                if (vmodel != null) {
                    vmodelAvgCorrectRate = vmodel.avgCorrectRate;
                }
                updateRegistration(6, vmodelAvgCorrectRate);
                if (vmodelAvgCorrectRate != null) {
                    vmodelAvgCorrectRateGet = vmodelAvgCorrectRate.get();
                }
            }
            if ((dirtyFlags & 0x3080) != 0) {
                if (vmodel != null) {
                    vmodelAnswerTime = vmodel.answerTime;
                }
                updateRegistration(7, vmodelAnswerTime);
                if (vmodelAnswerTime != null) {
                    vmodelAnswerTimeGet = vmodelAnswerTime.get();
                }
            }
            if ((dirtyFlags & 0x3100) != 0) {
                if (vmodel != null) {
                    vmodelShowAnalysis = vmodel.showAnalysis;
                }
                updateRegistration(8, vmodelShowAnalysis);
                if (vmodelShowAnalysis != null) {
                    vmodelShowAnalysisGet = vmodelShowAnalysis.get();
                }
            }
            if ((dirtyFlags & 0x3200) != 0) {
                if (vmodel != null) {
                    vmodelAnalysis = vmodel.analysis;
                }
                updateRegistration(9, vmodelAnalysis);
                if (vmodelAnalysis != null) {
                    vmodelAnalysisGet = vmodelAnalysis.get();
                }
            }
            if ((dirtyFlags & 0x3400) != 0) {
                if (vmodel != null) {
                    vmodelAnswer = vmodel.answer;
                }
                updateRegistration(10, vmodelAnswer);
                if (vmodelAnswer != null) {
                    vmodelAnswerGet = vmodelAnswer.get();
                }
            }
            if ((dirtyFlags & 0x3800) != 0) {
                if (vmodel != null) {
                    vmodelAvgSiteScore = vmodel.avgSiteScore;
                }
                updateRegistration(11, vmodelAvgSiteScore);
                if (vmodelAvgSiteScore != null) {
                    vmodelAvgSiteScoreGet = vmodelAvgSiteScore.get();
                }
            }
        }
        // Root visibility follows showAnalysis through convertVisible; a null model yields false
        // here.
        if ((dirtyFlags & 0x3100) != 0) {
            this.mboundView0.setVisibility(ZenvetiaBindingAdapter.convertVisible(vmodelShowAnalysisGet));
        }
        if ((dirtyFlags & 0x3080) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmodelAnswerTimeGet);
        }
        if ((dirtyFlags & 0x3001) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, vmodelAvgAnswerTimeGet);
        }
        if ((dirtyFlags & 0x3800) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, vmodelAvgSiteScoreGet);
        }
        // Shares its trigger with no text write, so a change to isSelect alone leaves the texts of
        // these three views untouched.
        if ((dirtyFlags & 0x3004) != 0) {
            this.mboundView5.setVisibility(ZenvetiaBindingAdapter.convertVisible(VmodelIsSelectanswerIsVisible));
            this.mboundView6.setVisibility(ZenvetiaBindingAdapter.convertVisible(vmodelIsSelectGet));
            this.mboundView7.setVisibility(ZenvetiaBindingAdapter.convertVisible(vmodelIsSelectGet));
        }
        if ((dirtyFlags & 0x3040) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, vmodelAvgCorrectRateGet);
        }
        if ((dirtyFlags & 0x3008) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, vmodelErrorProneAnswerGet);
        }
        // Answer and analysis go through static setContent helpers of the custom views rather than
        // plain setText, and the value passed may be null.
        if ((dirtyFlags & 0x3400) != 0) {
            ExamQuestionView.setContent(this.tvAnswer, vmodelAnswerGet);
        }
        if ((dirtyFlags & 0x3010) != 0) {
            TextViewBindingAdapter.setText(this.tvFrom, vmodelFromGet);
        }
        if ((dirtyFlags & 0x3002) != 0) {
            TextViewBindingAdapter.setText(this.tvImport, vmodelExamPointGet);
        }
        if ((dirtyFlags & 0x3020) != 0) {
            // Result text goes through setHtmlTest of ZenvetiaBindingAdapter, not
            // TextViewBindingAdapter.setText.
            ZenvetiaBindingAdapter.setHtmlTest(this.tvResult, vmodelResultGet);
        }
        if ((dirtyFlags & 0x3200) != 0) {
            // The final write in the pass; each write block here only runs when its own mask bits
            // are set.
            NewExamQuestionView.setContent(this.webviewAnalyse, vmodelAnalysisGet);
        }
    }
}
