/*
 * Binds an ExamFillBlankViewModel to a fill-in-the-blank exam layout, which holds a question
 * header, a divider, a sub-question title text, a question view and an analysis view. Each
 * observable of the view model owns one bit of mDirtyFlags, and its change callback sets that bit.
 * executeBindings reads and clears the flags under a lock, re-reads only the observables whose bit
 * or a covering bit is set, and pushes their values into the views. setVmodel sets bit 256 and
 * invalidateAll sets bit 512, and every mask includes both bits, so either one refreshes
 * everything. Instances come from the static inflate and bind factories, which check the root
 * view's tag.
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
import com.zenvetia.course.exam.ExamFillBlankViewModel;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.newExamlibrary.NewExamAnalysisView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;

public class NewFragmentExamFillblankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final NewExamAnalysisView layoutAnalysis;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleText;
    @NonNull
    public final NewExamQuestionView questionView;
    @NonNull
    public final QuestionTitleView viewTitle;
    @Nullable
    private ExamFillBlankViewModel mVmodel;
    /**
     * Pending-change bitmask. Bits 1 through 128 belong to the eight observed fields, in the order
     * of onFieldChange; 256 belongs to the view model and 512 to a full invalidate. Bits 1024 and
     * 2048 are only ever set on the local copy inside executeBindings. The starting value of -1
     * marks every bit dirty until the constructor's invalidateAll replaces it with 512.
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts and no id-only views are mapped, so both tables stay null when
        // passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NewFragmentExamFillblankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of observable slots, matching local field ids 0 to 7 in onFieldChange
        // and the slots used by updateRegistration.
        super(bindingComponent, root, 8);
        // Collects the 6 tagged views of the layout into an array indexed by their binding tag;
        // index 0 is the root.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutAnalysis = (NewExamAnalysisView) bindings[5];
        // Clearing each tag removes the binding marker from the view once it has been mapped.
        this.layoutAnalysis.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.questionView = (NewExamQuestionView) bindings[4];
        this.questionView.setTag(null);
        this.viewTitle = (QuestionTitleView) bindings[1];
        this.viewTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 512 alone is enough because every mask checked in
            // executeBindings contains it.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the view-model and full-refresh bits, still waits for
            // executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 107 is the only variable id this binding accepts; any other id returns false so the
        // caller knows the value was not applied.
        if (107 == variableId) {
            this.setVmodel((ExamFillBlankViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVmodel(@Nullable ExamFillBlankViewModel Vmodel) {
        // The reference is replaced before the flag is set. Bit 256 is part of every field mask,
        // so the next pass re-reads and re-registers all eight observables from the new model, or
        // drops them when the model is null.
        this.mVmodel = Vmodel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        // Notifies listeners of this binding under the same id that setVariable accepts, then
        // schedules a rebind.
        this.notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Nullable
    public ExamFillBlankViewModel getVmodel() {
        return this.mVmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // must cast to the same observable type registered in that slot.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeVmodelHasSubQuestion((ObservableBoolean) object, fieldId);
                break;
            case 1:
                changed = this.onChangeVmodelType((ObservableField) object, fieldId);
                break;
            case 2:
                changed = this.onChangeVmodelTotal((ObservableInt) object, fieldId);
                break;
            case 3:
                changed = this.onChangeVmodelScore((ObservableDouble) object, fieldId);
                break;
            case 4:
                changed = this.onChangeVmodelTitle((ObservableField) object, fieldId);
                break;
            case 5:
                changed = this.onChangeVmodelShowAnalysis((ObservableBoolean) object, fieldId);
                break;
            case 6:
                changed = this.onChangeVmodelCurrSequence((ObservableInt) object, fieldId);
                break;
            case 7:
                changed = this.onChangeVmodelQuestion((ObservableField) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Field id 0 signals a change of the whole observable value; only then is bit 1 set and true
     * returned so the base class schedules a rebind. The seven handlers below follow the same
     * pattern with bits 2, 4, 8, 16, 32, 64 and 128.
     */
    private boolean onChangeVmodelHasSubQuestion(ObservableBoolean hasSubQuestion, int fieldId) {
        boolean z ;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            z = true;
        } else {
            z = false;
        }

        return z;
    }

    private boolean onChangeVmodelType(ObservableField<String> type, int fieldId) {
        boolean z ;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            z = true;
        } else {
            z = false;
        }

        return z;
    }

    private boolean onChangeVmodelTotal(ObservableInt total, int fieldId) {
        boolean z;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            z = true;
        } else {
            z = false;
        }

        return z;
    }

    private boolean onChangeVmodelScore(ObservableDouble score, int fieldId) {
        boolean z;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            z = true;
        } else {
            z = false;
        }

        return z;
    }

    private boolean onChangeVmodelTitle(ObservableField<String> title, int fieldId) {
        boolean z;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            z = true;
        } else {
            z = false;
        }

        return z;
    }

    private boolean onChangeVmodelShowAnalysis(ObservableBoolean showAnalysis, int fieldId) {
        boolean z;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            z = true;
        } else {
            z = false;
        }

        return z;
    }

    private boolean onChangeVmodelCurrSequence(ObservableInt currSequence, int fieldId) {
        boolean z;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            z = true;
        } else {
            z = false;
        }

        return z;
    }

    private boolean onChangeVmodelQuestion(ObservableField<ExamQuestionEntity> question, int fieldId) {
        boolean z ;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            z = true;
        } else {
            z = false;
        }

        return z;
    }

    @Override
    protected void executeBindings() {
        int vmodelCurrSequenceGet = 0;
        double vmodelScoreGet = 0.0D;
        String vmodelTypeGet = null;
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change arriving while views
            // are updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean vmodelHasSubQuestionGet = false;
        ObservableBoolean vmodelHasSubQuestion = null;
        boolean vmodelShowAnalysisGet = false;
        ObservableField<String> vmodelTitle = null;
        boolean analysisVisible = false;
        ObservableField<ExamQuestionEntity> vmodelQuestion = null;
        boolean hasSubQuestionVisible = false;
        ObservableField<String> vmodelType = null;
        String vmodelTitleGet = null;
        ExamFillBlankViewModel vmodel = this.mVmodel;
        ObservableInt vmodelTotal = null;
        ObservableInt vmodelCurrSequence = null;
        ExamQuestionEntity vmodelQuestionGet = null;
        ObservableBoolean vmodelShowAnalysis = null;
        ObservableDouble vmodelScore = null;
        int vmodelTotalGet = 0;
        // 1023 covers bits 0 to 9, which is every bit a callback, setVmodel or invalidateAll can
        // set.
        if ((1023L & dirtyFlags) != 0L) {
            // 769 is hasSubQuestion (1) plus the view-model (256) and full-refresh (512) bits. The
            // blocks below use the same scheme, for example 770 for type and 784 for title.
            if ((769L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelHasSubQuestion = vmodel.hasSubQuestion;
                }

                // Registers slot 0 on the current observable, replacing any earlier registration,
                // so later changes reach onChangeVmodelHasSubQuestion.
                this.updateRegistration(0, vmodelHasSubQuestion);
                if (vmodelHasSubQuestion != null) {
                    vmodelHasSubQuestionGet = vmodelHasSubQuestion.get();
                }

                // With a null model the flag stays false, so the divider and question header show
                // and the sub-question title text hides.
                if (!vmodelHasSubQuestionGet) {
                    hasSubQuestionVisible = true;
                } else {
                    hasSubQuestionVisible = false;
                }
            }

            if ((770L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelType = vmodel.type;
                }

                this.updateRegistration(1, vmodelType);
                if (vmodelType != null) {
                    vmodelTypeGet = vmodelType.get();
                }
            }

            if ((772L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelTotal = vmodel.total;
                }

                this.updateRegistration(2, vmodelTotal);
                if (vmodelTotal != null) {
                    vmodelTotalGet = vmodelTotal.get();
                }
            }

            if ((776L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelScore = vmodel.score;
                }

                this.updateRegistration(3, vmodelScore);
                if (vmodelScore != null) {
                    vmodelScoreGet = vmodelScore.get();
                }
            }

            if ((784L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelTitle = vmodel.getTitle();
                }

                this.updateRegistration(4, vmodelTitle);
                if (vmodelTitle != null) {
                    vmodelTitleGet = vmodelTitle.get();
                }
            }

            // 929 adds question (128) and hasSubQuestion (1) to showAnalysis (32), since both the
            // analysis visibility and the question view consume this value.
            if ((929L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelShowAnalysis = vmodel.showAnalysis;
                }

                this.updateRegistration(5, vmodelShowAnalysis);
                if (vmodelShowAnalysis != null) {
                    vmodelShowAnalysisGet = vmodelShowAnalysis.get();
                }

                // Bits 2048/1024 mark which branch of the conditional analysis visibility is taken
                if ((801L & dirtyFlags) != 0L) {
                    if (vmodelShowAnalysisGet) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
            }

            if ((832L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelCurrSequence = vmodel.currSequence;
                }

                this.updateRegistration(6, vmodelCurrSequence);
                if (vmodelCurrSequence != null) {
                    vmodelCurrSequenceGet = vmodelCurrSequence.get();
                }
            }

            // 928 covers question and showAnalysis because the question view takes both values.
            if ((928L & dirtyFlags) != 0L) {
                if (vmodel != null) {
                    vmodelQuestion = vmodel.getQuestion();
                }

                this.updateRegistration(7, vmodelQuestion);
                if (vmodelQuestion != null) {
                    vmodelQuestionGet = vmodelQuestion.get();
                }
            }
        }

        // Taken only when showAnalysis is true. Reading hasSubQuestion here covers passes where
        // only bit 32 was dirty, when the 769 block did not run and the flag would otherwise keep
        // its default false.
        if ((2048L & dirtyFlags) != 0L) {
            if (vmodel != null) {
                vmodelHasSubQuestion = vmodel.hasSubQuestion;
            }

            this.updateRegistration(0, vmodelHasSubQuestion);
            if (vmodelHasSubQuestion != null) {
                vmodelHasSubQuestionGet = vmodelHasSubQuestion.get();
            }

            if (!vmodelHasSubQuestionGet) {
                hasSubQuestionVisible = true;
            } else {
                hasSubQuestionVisible = false;
            }
        }

        if ((801L & dirtyFlags) != 0L) {
            // Analysis shows only when showAnalysis is true and there is no sub-question. For
            // example, true with hasSubQuestion false gives visible; any other pair hides it.
            if (vmodelShowAnalysisGet) {
                analysisVisible = hasSubQuestionVisible;
            } else {
                analysisVisible = false;
            }
        }

        if ((801L & dirtyFlags) != 0L) {
            this.layoutAnalysis.setVisibility(ZenvetiaBindingAdapter.convertVisible(analysisVisible));
        }

        // 896 reacts to the question (128) but not to showAnalysis, so toggling analysis changes
        // only the analysis view's visibility, not its content.
        if ((896L & dirtyFlags) != 0L) {
            NewExamAnalysisView.setQuestion(this.layoutAnalysis, vmodelQuestionGet);
        }

        // The divider and header follow the negated flag while the title text follows the raw
        // flag, so exactly one of the two groups shows.
        if ((769L & dirtyFlags) != 0L) {
            this.divider.setVisibility(ZenvetiaBindingAdapter.convertVisible(hasSubQuestionVisible));
            this.titleText.setVisibility(ZenvetiaBindingAdapter.convertVisible(vmodelHasSubQuestionGet));
            this.viewTitle.setVisibility(ZenvetiaBindingAdapter.convertVisible(hasSubQuestionVisible));
        }

        if ((784L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, vmodelTitleGet);
        }

        if ((928L & dirtyFlags) != 0L) {
            // Re-run when the question or showAnalysis changes, so the question view is set again
            // with the current analysis mode.
            NewExamQuestionView.setQuestion(this.questionView, vmodelQuestionGet, vmodelShowAnalysisGet);
        }

        if ((832L & dirtyFlags) != 0L) {
            // Each header value is pushed under its own mask, so a change to one of sequence,
            // score, total or type updates only that part of the header.
            QuestionTitleView.setCurrent(this.viewTitle, vmodelCurrSequenceGet);
        }

        if ((776L & dirtyFlags) != 0L) {
            QuestionTitleView.setScore(this.viewTitle, vmodelScoreGet);
        }

        if ((772L & dirtyFlags) != 0L) {
            QuestionTitleView.setTotal(this.viewTitle, vmodelTotalGet);
        }

        if ((770L & dirtyFlags) != 0L) {
            QuestionTitleView.setTypeName(this.viewTitle, vmodelTypeGet);
        }

    }

    @NonNull
    public static NewFragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewFragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding class generated for this layout id, so the cast
        // holds for this layout.
        return (NewFragmentExamFillblankBinding) DataBindingUtil.inflate(inflater, R.layout.new_fragment_exam_fillblank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewFragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewFragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.new_fragment_exam_fillblank, null, false), bindingComponent);
    }

    @NonNull
    public static NewFragmentExamFillblankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewFragmentExamFillblankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag written into the layout identifies it. A view from any other layout, or
        // with no tag, fails here with its tag in the message.
        if (!"layout/new_fragment_exam_fillblank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new NewFragmentExamFillblankBinding(bindingComponent, view);
        }
    }
}
