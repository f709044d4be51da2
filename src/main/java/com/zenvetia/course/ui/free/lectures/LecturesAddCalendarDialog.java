/*
 * Dialog that asks whether signed-up lecture courses should be added to the system calendar.
 * onCreate sizes the window and binds views through ButterKnife, and the checkbox switches the
 * confirm button label. Confirm stores the choice through AccountUtils (1 checked, 2 unchecked),
 * dismisses, then hands the course entity to the listener if there is one. Close only dismisses.
 * Back presses are ignored and outside touches do not cancel, so the dialog can only be left
 * through its two buttons.
 */
package com.zenvetia.course.ui.free.lectures;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;

public class LecturesAddCalendarDialog extends Dialog{
    @BindView(R2.id.lectures_calendar_confirm)
    Button lecturesCalendarConfirm;
    @BindView(R2.id.lectures_calendar_checkbox)
    CheckBox lecturesCalendarCheckbox;
    private ConfirmDialogListener listener;
    /**
     * Kept only to be handed back to the listener on confirm.
     */
    private LecturesCourseLiveEntity courseLiveEntity;
    /**
     * Without a listener, confirm still saves the choice but notifies no one.
     */
    public LecturesAddCalendarDialog(Context context, int themeResId,
                                     LecturesCourseLiveEntity courseLiveEntity) {
        super(context, themeResId);
        this.courseLiveEntity=courseLiveEntity;
    }

    public LecturesAddCalendarDialog(Context context, int themeResId,
                                     LecturesCourseLiveEntity courseLiveEntity,
                                     ConfirmDialogListener listener) {
        super(context, themeResId);
        this.courseLiveEntity=courseLiveEntity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lectures_add_calendar_dialog);
        UserActionStatisticUtil.recordAction(getContext(),"OpenView","Authorize_Calendar_system");
        initDialog();
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the dialog's content view.
        ButterKnife.bind(this);
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null){

            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Fixed dp sizes are converted to pixels for the current density; at density 2.0 this
            // gives 960 px high and 580 px wide.
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    480f, getContext().getResources().getDisplayMetrics());
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    290f, getContext().getResources().getDisplayMetrics());
            dialogWindow.setAttributes(lp);
            setCanceledOnTouchOutside(false);
        }


    }
    @OnClick({R2.id.lectures_calendar_confirm, R2.id.lectures_calendar_close})
    public void onViewClicked(View view) {
        // The annotation uses R2 ids, which ButterKnife needs in library modules, while the
        // comparison here uses the runtime R ids of the clicked view.
        int id = view.getId();
        if (id == R.id.lectures_calendar_confirm) {
            if (lecturesCalendarCheckbox.isChecked()){
                UserActionStatisticUtil.recordAction(getContext(),"ues_authorize","Authorize_Calendar_system");
            }else {
                UserActionStatisticUtil.recordAction(getContext(),"OpenView","nonues_authorize");
            }
            // The stored value is 1 when the box is checked and 2 when it is not.
            AccountUtils.saveCourseSignUpSyncCalendar(getContext(),lecturesCalendarCheckbox.isChecked()==true?1:2);
            dismiss();
            // Dismissal happens before the callback, so the listener runs with the dialog already
            // closed.
            if (listener!=null){
                listener.clickBtn(courseLiveEntity);
            }

        }else if (id == R.id.lectures_calendar_close) {
            dismiss();
        }
    }
    @OnCheckedChanged(R2.id.lectures_calendar_checkbox)
    public void onCheck(boolean checked) {
        // Both branches log the same event, and only the button label follows the checkbox state.
        if (checked){
            UserActionStatisticUtil.recordAction(getContext(),"Cancle_default_Calendar","Authorize_Calendar_system");
            lecturesCalendarConfirm.setText(R.string.add_the_calendar);
        }else {
            UserActionStatisticUtil.recordAction(getContext(),"Cancle_default_Calendar","Authorize_Calendar_system");
            lecturesCalendarConfirm.setText(R.string.not_add_the_calendar);
        }
    }
    @Override
    public void onBackPressed() {

    }
    /**
     * Receives the entity given to the constructor, not anything read from the dialog.
     */
    public interface ConfirmDialogListener {
         void clickBtn(LecturesCourseLiveEntity data);
    }
}
