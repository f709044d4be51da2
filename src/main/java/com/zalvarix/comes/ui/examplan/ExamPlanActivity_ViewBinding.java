/*
 * Assigns each view field of ExamPlanActivity from a view found by id under a root view, and sends
 * submit button clicks to onViewClicked through a debouncing listener. unbind nulls those fields,
 * detaches the listener, and can run only once.
 */
package com.zalvarix.comes.ui.examplan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;
import com.zalvarix.comes.widget.Toolbar;

public class ExamPlanActivity_ViewBinding implements Unbinder {
    private ExamPlanActivity target;

    private View submitBtnView;

    @UiThread
    public ExamPlanActivity_ViewBinding(ExamPlanActivity target) {
        // Uses the window's decor view as the root, so any view in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamPlanActivity_ViewBinding(final ExamPlanActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.hintBar = Utils.findRequiredView(source, R.id.hint_bar, "field 'hintBar'");
        target.subjectPlan = Utils.findRequiredViewAsType(source, R.id.subject_plan, "field 'subjectPlan'", TextView.class);
        target.examPlanListHint = Utils.findRequiredViewAsType(source, R.id.exam_plan_list_hint, "field 'examPlanListHint'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exam_plan_recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Looked up once as a plain View so the same instance can be cast into the field and also
        // kept for detaching the listener in unbind.
        View view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", SuTextView.class);
        submitBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap cannot start the
        // submit dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamPlanActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mToolbar = null;
        target.hintBar = null;
        target.subjectPlan = null;
        target.examPlanListHint = null;
        target.recyclerView = null;
        target.submitBtn = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
