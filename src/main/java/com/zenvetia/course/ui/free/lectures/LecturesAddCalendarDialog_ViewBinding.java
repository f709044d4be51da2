/*
 * Wires a LecturesAddCalendarDialog to its views. The constructor looks up the confirm button,
 * check box and close view under source and stores the first two in the dialog's fields. It then
 * routes both clicks to onViewClicked and each change of the box to onCheck with the new checked
 * state. All three views are kept here only so unbind can detach their listeners, and unbind may
 * run just once.
 */
package com.zenvetia.course.ui.free.lectures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

/**
 * Binds the calendar question's confirm button and check box. The confirm and close buttons go to
 * onViewClicked, a change of the box goes to onCheck.
 */
public class LecturesAddCalendarDialog_ViewBinding implements Unbinder {
    private LecturesAddCalendarDialog target;

    private View confirmView;
    private View closeView;
    private View checkboxView;

    @UiThread
    public LecturesAddCalendarDialog_ViewBinding(LecturesAddCalendarDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set
        // when this is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LecturesAddCalendarDialog_ViewBinding(final LecturesAddCalendarDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source; the description string goes
        // into that error message.
        view = Utils.findRequiredView(source, R.id.lectures_calendar_confirm, "field 'lecturesCalendarConfirm' and method 'onViewClicked'");
        target.lecturesCalendarConfirm = Utils.castView(view, R.id.lectures_calendar_confirm, "field 'lecturesCalendarConfirm'", Button.class);
        confirmView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap does not confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lectures_calendar_checkbox, "field 'lecturesCalendarCheckbox' and method 'onCheck'");
        target.lecturesCalendarCheckbox = Utils.castView(view, R.id.lectures_calendar_checkbox, "field 'lecturesCalendarCheckbox'", CheckBox.class);
        checkboxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Passes only the new checked state; the button argument is dropped.
                target.onCheck(p1);
            }
        });
        // The close view gets no field on the dialog and is reached only through closeView.
        view = Utils.findRequiredView(source, R.id.lectures_calendar_close, "method 'onViewClicked'");
        closeView = view;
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
        LecturesAddCalendarDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lecturesCalendarConfirm = null;
        target.lecturesCalendarCheckbox = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, which they
        // captured as target.
        confirmView.setOnClickListener(null);
        confirmView = null;
        ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
        checkboxView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
