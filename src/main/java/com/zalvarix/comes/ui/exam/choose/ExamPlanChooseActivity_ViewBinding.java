/*
 * Looks up the activity's views by id, assigns them to its fields, and routes clicks on three
 * views to onViewClicked; unbind undoes all of it. The one-argument constructor searches the
 * window's decor view, so it works only after setContentView. Each required lookup throws if the
 * id is missing or the view has the wrong type. The clickable views are also kept in the view7f
 * fields so that unbind can remove their listeners.
 */
package com.zalvarix.comes.ui.exam.choose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class ExamPlanChooseActivity_ViewBinding implements Unbinder {
    private ExamPlanChooseActivity target;

    private View view7f08004f;
    private View view7f0800fc;
    private View view7f0800ff;

    @UiThread
    public ExamPlanChooseActivity_ViewBinding(ExamPlanChooseActivity target) {
        // Uses the decor view as the search root, which covers the whole content view set by the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamPlanChooseActivity_ViewBinding(final ExamPlanChooseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.rvSubjectList = Utils.findRequiredViewAsType(source, R.id.rv_subject_list, "field 'rvSubjectList'", RecyclerView.class);
        target.tvNumberSubjectTime = Utils.findRequiredViewAsType(source, R.id.tv_number_subject_time, "field 'tvNumberSubjectTime'", TextView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
        // btn_sure_time is both a field and a click target, so it is found once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.btn_sure_time, "field 'btnSureTime' and method 'onViewClicked'");
        target.btnSureTime = Utils.castView(view, R.id.btn_sure_time, "field 'btnSureTime'", TextView.class);
        view7f08004f = view;
        // Debouncing listeners drop rapid repeat clicks, so a quick double tap on confirm calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTimeChose = Utils.findRequiredViewAsType(source, R.id.ll_time_chose, "field 'llTimeChose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
        view7f0800fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_close_time_chose, "method 'onViewClicked'");
        view7f0800ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamPlanChooseActivity target = this.target;
        // A second unbind throws, because the nulled target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llEmpty = null;
        target.rvSubjectList = null;
        target.tvNumberSubjectTime = null;
        target.rvTime = null;
        target.btnSureTime = null;
        target.llTimeChose = null;

        // Removing the listeners drops their references to the activity along with the stored
        // views.
        view7f08004f.setOnClickListener(null);
        view7f08004f = null;
        view7f0800fc.setOnClickListener(null);
        view7f0800fc = null;
        view7f0800ff.setOnClickListener(null);
        view7f0800ff = null;
    }
}
