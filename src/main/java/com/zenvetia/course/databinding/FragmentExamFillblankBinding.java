/*
 * Binds a fill-in-the-blank exam question screen to an ExamFillBlankViewModel, whose eight
 * observables (sub-question flag, type, total, score, title, show-analysis flag, current sequence,
 * question) drive a title bar, a header text, a question view and an analysis panel. Each
 * observable and the view model itself own one bit of mDirtyFlags. setVmodel and the onChange
 * handlers set bits and request a rebind, and executeBindings later snapshots the bits and
 * reapplies only the views whose masks they touch. Listeners on the observables are re-registered
 * inside executeBindings, so views reflect a new view model only after that pass runs.
 */
package com.zenvetia.course.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.bindadapter.ZenvetiaBindingAdapter;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamAnalysisView;
import com.zenvetia.course.exam.ExamFillBlankViewModel;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class FragmentExamFillblankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ExamAnalysisView layoutAnalysis;
    /**
     * Read once per executeBindings pass; when null, every observable reference stays null and the
     * views receive false, 0, 0.0 or null defaults.
     */
    @Nullable
    private ExamFillBlankViewModel mVmodel;
    /**
     * Bits 1 to 128 mark the observables in the order of onFieldChange's cases 0 to 7, 256 marks a
     * new view model and 512 a full invalidation. Starting at -1 makes the binding report pending
     * work before its first pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final NewExamQuestionView questionView;
    @NonNull
    public final QuestionTitleView viewTitle;

    public FragmentExamFillblankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of observable slots, matching local field ids 0 to 7 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // Collects the layout's 6 tagged views into bindings[0..5]; sViewsWithIds is null because
        // every view used here is found by its binding tag rather than by id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutAnalysis = (ExamAnalysisView) bindings[5];
        this.layoutAnalysis.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.questionView = (NewExamQuestionView) bindings[4];
        this.questionView.setTag(null);
        this.viewTitle = (QuestionTitleView) bindings[1];
        this.viewTitle.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first rebind applies every value, even before any
        // view model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 512; every mask in executeBindings includes 512, so one pass
            // refreshes every view and re-registers every observable.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model id is recognised and any other id returns false. A value of another
        // type passed with this id fails the cast with ClassCastException.
        if (107 == variableId) {
            setVmodel((ExamFillBlankViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVmodel(@Nullable ExamFillBlankViewModel Vmodel) {
        // Stored before the dirty bit is set, so the pass requested below reads the new reference;
        // null is allowed and makes that pass bind default values.
        this.mVmodel = Vmodel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // Notifies listeners of this binding under the same id 107 that setVariable accepts.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Nullable
    public ExamFillBlankViewModel getVmodel() {
        return this.mVmodel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeVmodelScore;
        // localFieldId is the slot given to updateRegistration in executeBindings (0 for
        // hasSubQuestion through 7 for question); the result tells the caller whether a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                onChangeVmodelScore = onChangeVmodelHasSubQuestion((ObservableBoolean) object, fieldId);
                break;
            case 1:
                onChangeVmodelScore = onChangeVmodelType((ObservableField) object, fieldId);
                break;
            case 2:
                onChangeVmodelScore = onChangeVmodelTotal((ObservableInt) object, fieldId);
                break;
            case 3:
                onChangeVmodelScore = onChangeVmodelScore((ObservableDouble) object, fieldId);
                break;
            case 4:
                onChangeVmodelScore = onChangeVmodelTitle((ObservableField) object, fieldId);
                break;
            case 5:
                onChangeVmodelScore = onChangeVmodelShowAnalysis((ObservableBoolean) object, fieldId);
                break;
            case 6:
                onChangeVmodelScore = onChangeVmodelCurrSequence((ObservableInt) object, fieldId);
                break;
            case 7:
                onChangeVmodelScore = onChangeVmodelQuestion((ObservableField) object, fieldId);
                break;
            default:
                onChangeVmodelScore = false;
                break;
        }
        return onChangeVmodelScore;
    }

    private boolean onChangeVmodelHasSubQuestion(ObservableBoolean VmodelHasSubQuestion, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the bit; every handler below follows
        // the same rule, and any other fieldId causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelType(ObservableField<String> VmodelType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelTotal(ObservableInt VmodelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelScore(ObservableDouble VmodelScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelTitle(ObservableField<String> VmodelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 affects both the analysis panel's visibility (mask 801) and the question view (mask
     * 928), since both depend on showAnalysis.
     */
    private boolean onChangeVmodelShowAnalysis(ObservableBoolean VmodelShowAnalysis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmodelCurrSequence(ObservableInt VmodelCurrSequence, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 drives the analysis panel's question, the question view and a re-read of
     * showAnalysis (mask 929).
     */
    private boolean onChangeVmodelQuestion(ObservableField<ExamQuestionEntity> VmodelQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean VmodelHasSubQuestion = null;
        ObservableField<String> VmodelType = null;
        ObservableField<String> VmodelTitle = null;
        ObservableInt VmodelTotal = null;
        ObservableField<ExamQuestionEntity> VmodelQuestion = null;
        ObservableInt VmodelCurrSequence = null;
        ObservableBoolean VmodelShowAnalysis = null;
        ObservableDouble VmodelScore = null;
        // Read once without the lock; a setVmodel call in the middle of a pass sets bit 256 again
        // and is applied on the next pass.
        ExamFillBlankViewModel Vmodel = this.mVmodel;
        String VmodelTypeGet = null;
        boolean VmodelHasSubQuestionGet = false;
        double VmodelScoreGet = 0.0d;
        int VmodelTotalGet = 0;
        boolean VmodelHasNoSubQuestion = false;
        ExamQuestionEntity VmodelQuestionGet = null;
        int VmodelCurrSequenceGet = 0;
        String VmodelTitleGet = null;
        boolean VmodelShowAnalysisGet = false;
        boolean showAnalysisWithoutSubQuestion = false;
        // 1023 covers bits 1 through 512, so any real change enters this block; only the local
        // bits 1024 and 2048 lie outside it.
        if ((1023 & dirtyFlags) != 0) {
            // 769 = 512 | 256 | 1, so the sub-question flag is re-read on full invalidation, on a
            // new view model, or on its own change.
            if ((dirtyFlags & 769) != 0) {
                if (Vmodel != null) {
                    VmodelHasSubQuestion = Vmodel.hasSubQuestion;
                }
                // Runs even when the observable is null, so the listener for slot 0 follows the
                // current view model's observable.
                updateRegistration(0, VmodelHasSubQuestion);
                if (VmodelHasSubQuestion != null) {
                    VmodelHasSubQuestionGet = VmodelHasSubQuestion.get();
                }
                // A null observable reads as false, so no view model counts as having no
                // sub-question; for example hasSubQuestion true gives VmodelHasNoSubQuestion
                // false.
                if (!VmodelHasSubQuestionGet) {
                    VmodelHasNoSubQuestion = true;
                } else {
                    VmodelHasNoSubQuestion = false;
                }
            }
            if ((dirtyFlags & 770) != 0) {
                if (Vmodel != null) {
                    VmodelType = Vmodel.type;
                }
                updateRegistration(1, VmodelType);
                if (VmodelType != null) {
                    VmodelTypeGet = VmodelType.get();
                }
            }
            if ((dirtyFlags & 772) != 0) {
                if (Vmodel != null) {
                    VmodelTotal = Vmodel.total;
                }
                updateRegistration(2, VmodelTotal);
                if (VmodelTotal != null) {
                    VmodelTotalGet = VmodelTotal.get();
                }
            }
            if ((dirtyFlags & 776) != 0) {
                if (Vmodel != null) {
                    VmodelScore = Vmodel.score;
                }
                updateRegistration(3, VmodelScore);
                if (VmodelScore != null) {
                    VmodelScoreGet = VmodelScore.get();
                }
            }
            if ((dirtyFlags & 784) != 0) {
                if (Vmodel != null) {
                    VmodelTitle = Vmodel.getTitle();
                }
                updateRegistration(4, VmodelTitle);
                if (VmodelTitle != null) {
                    VmodelTitleGet = VmodelTitle.get();
                }
            }
            // 929 = 512 | 256 | 128 | 32 | 1, so showAnalysis is also read when the question (128)
            // or the sub-question flag (1) changes, because the question view and the analysis
            // visibility need its current value.
            if ((dirtyFlags & 929) != 0) {
                if (Vmodel != null) {
                    VmodelShowAnalysis = Vmodel.showAnalysis;
                }
                updateRegistration(5, VmodelShowAnalysis);
                if (VmodelShowAnalysis != null) {
                    VmodelShowAnalysisGet = VmodelShowAnalysis.get();
                }
                // 801 = 512 | 256 | 32 | 1 is the mask for the analysis panel's visibility.
                if ((dirtyFlags & 801) != 0) {
                    // Bit 2048: analysis shown, so hasSubQuestion must be evaluated as well
                    if (VmodelShowAnalysisGet) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            }
            if ((dirtyFlags & 832) != 0) {
                if (Vmodel != null) {
                    VmodelCurrSequence = Vmodel.currSequence;
                }
                updateRegistration(6, VmodelCurrSequence);
                if (VmodelCurrSequence != null) {
                    VmodelCurrSequenceGet = VmodelCurrSequence.get();
                }
            }
            if ((dirtyFlags & 928) != 0) {
                if (Vmodel != null) {
                    VmodelQuestion = Vmodel.getQuestion();
                }
                updateRegistration(7, VmodelQuestion);
                if (VmodelQuestion != null) {
                    VmodelQuestionGet = VmodelQuestion.get();
                }
            }
        }
        // Example: only showAnalysis flips to true, so dirtyFlags is 32 and the 769 block was
        // skipped. Bit 2048 makes hasSubQuestion get read here, so the visibility below uses its
        // real value instead of the default false.
        if ((dirtyFlags & 2048) != 0) {
            if (Vmodel != null) {
                VmodelHasSubQuestion = Vmodel.hasSubQuestion;
            }
            updateRegistration(0, VmodelHasSubQuestion);
            if (VmodelHasSubQuestion != null) {
                VmodelHasSubQuestionGet = VmodelHasSubQuestion.get();
            }
            if (!VmodelHasSubQuestionGet) {
                VmodelHasNoSubQuestion = true;
            } else {
                VmodelHasNoSubQuestion = false;
            }
        }
        // Panel visible only when analysis is shown and there is no sub-question; showAnalysis
        // true with hasSubQuestion true gives false, and showAnalysis false always gives false.
        if ((dirtyFlags & 801) != 0) {
            if (VmodelShowAnalysisGet) {
                showAnalysisWithoutSubQuestion = VmodelHasNoSubQuestion;
            } else {
                showAnalysisWithoutSubQuestion = false;
            }
        }
        if ((dirtyFlags & 801) != 0) {
            this.layoutAnalysis.setVisibility(ZenvetiaBindingAdapter.convertVisible(showAnalysisWithoutSubQuestion));
        }
        // 896 = 512 | 256 | 128, so the analysis panel's question is reset only when the question
        // or the view model changes.
        if ((896 & dirtyFlags) != 0) {
            ExamAnalysisView.setQuestion(this.layoutAnalysis, VmodelQuestionGet);
        }
        // The sub-question flag switches between two headers: mboundView2 and viewTitle show when
        // there is none, and mboundView3, which holds the title text, shows when there is one.
        if ((dirtyFlags & 769) != 0) {
            this.mboundView2.setVisibility(ZenvetiaBindingAdapter.convertVisible(VmodelHasNoSubQuestion));
            this.mboundView3.setVisibility(ZenvetiaBindingAdapter.convertVisible(VmodelHasSubQuestionGet));
            this.viewTitle.setVisibility(ZenvetiaBindingAdapter.convertVisible(VmodelHasNoSubQuestion));
        }
        if ((dirtyFlags & 784) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, VmodelTitleGet);
        }
        if ((dirtyFlags & 928) != 0) {
            // Receives both the question and the show-analysis flag, which is why mask 928
            // includes bit 32 as well as bit 128.
            NewExamQuestionView.setQuestion(this.questionView, VmodelQuestionGet, VmodelShowAnalysisGet);
        }
        // Each title setter below is keyed on its own bit: 64 current sequence, 8 score, 4 total,
        // 2 type.
        if ((dirtyFlags & 832) != 0) {
            QuestionTitleView.setCurrent(this.viewTitle, VmodelCurrSequenceGet);
        }
        if ((dirtyFlags & 776) != 0) {
            QuestionTitleView.setScore(this.viewTitle, VmodelScoreGet);
        }
        if ((dirtyFlags & 772) != 0) {
            QuestionTitleView.setTotal(this.viewTitle, VmodelTotalGet);
        }
        if ((dirtyFlags & 770) != 0) {
            QuestionTitleView.setTypeName(this.viewTitle, VmodelTypeGet);
        }
    }

    @NonNull
    public static FragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding class for
        // fragment_exam_fillblank.
        return (FragmentExamFillblankBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_exam_fillblank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the view through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_exam_fillblank, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentExamFillblankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExamFillblankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_exam_fillblank_0"; any other tag, or none,
        // throws a RuntimeException that reports the tag found.
        if ("layout/fragment_exam_fillblank_0".equals(view.getTag())) {
            return new FragmentExamFillblankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
