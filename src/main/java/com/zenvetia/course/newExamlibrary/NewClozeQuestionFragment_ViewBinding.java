/*
 * Binds and releases the seven view fields of NewClozeQuestionFragment. The constructor finds each
 * view by resource id inside the given source view, casts it to the field's declared type and
 * stores it straight into the fragment's fields. unbind later nulls those same fields and drops
 * the target reference. The constructor must run before the fragment reads those fields, and
 * unbind may run only once.
 */
package com.zenvetia.course.newExamlibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.exam.SplitView;

public class NewClozeQuestionFragment_ViewBinding implements Unbinder {
    private NewClozeQuestionFragment target;

    @UiThread
    public NewClozeQuestionFragment_ViewBinding(NewClozeQuestionFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent from source or the view has
        // another type; the quoted field name is used in that error message.
        target.clozeQuestionTitleScore = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_score, "field 'clozeQuestionTitleScore'", TextView.class);
        target.clozeQuestionTitleName = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_name, "field 'clozeQuestionTitleName'", TextView.class);
        target.clozeQuestionBody = Utils.findRequiredViewAsType(source, R.id.cloze_question_body, "field 'clozeQuestionBody'", NewExamQuestionView.class);
        target.clozeOptionViewpager = Utils.findRequiredViewAsType(source, R.id.cloze_option_viewpager, "field 'clozeOptionViewpager'", ViewPager.class);
        target.clozeOptionSplitview = Utils.findRequiredViewAsType(source, R.id.cloze_question_splitview, "field 'clozeOptionSplitview'", SplitView.class);
        target.examSynthesiseQuestionSlidingLayout = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_layout, "field 'examSynthesiseQuestionSlidingLayout'", RelativeLayout.class);
        target.questionSlidingImage = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_image, "field 'questionSlidingImage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewClozeQuestionFragment target = this.target;
        // A second call finds target already null and throws here, so the bindings cannot be
        // released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clozeQuestionTitleScore = null;
        target.clozeQuestionTitleName = null;
        target.clozeQuestionBody = null;
        target.clozeOptionViewpager = null;
        target.clozeOptionSplitview = null;
        target.examSynthesiseQuestionSlidingLayout = null;
        target.questionSlidingImage = null;

        // Clearing target is what trips the guard above on a repeat call, and it stops this object
        // from keeping the fragment reachable.
        this.target = null;
    }
}
