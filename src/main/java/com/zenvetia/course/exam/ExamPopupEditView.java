/*
 * A popup window that lays an EditText over an ExamBlankView so the user can type into the blank.
 * show sizes and fills the edit text from the blank, places the popup over it, then focuses it and
 * opens the keyboard. Focus changes on the edit text are forwarded to the blank, and its text is
 * copied back only when focus is lost. changeLocate shows the popup at a blank again after a
 * delay.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public class ExamPopupEditView extends PopupWindow {

    /**
     * The blank being edited, replaced on each show call; the focus listener reads this field, so
     * it always targets the most recent blank.
     */
    private ExamBlankView textView;
    private EditText editText;
    private Context context;

    public ExamPopupEditView(Context context) {
        super(context);
        this.context = context;
    }

    public void show(ExamBlankView textView){

        if(textView==null){
            return;
        }

        this.textView = textView;
        // getEditText reads this.textView for size and text, so the assignment above must come
        // first.
        setContentView(getEditText());
        // A transparent background means only the edit text itself is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        // showAsDropDown places the popup below its anchor; shifting it up by the anchor's height
        // puts it over the blank. For example, with a height of 48 px the popup's top lines up
        // with the blank's top.
        showAsDropDown(textView,0,-textView.getHeight());

        // Posted so focus is requested once the popup's view is attached; toggleSoftInput then
        // opens the keyboard if it is hidden.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    public void changeLocate(final ExamBlankView textView) {

        if(textView==null){
            return;
        }

        // Waits 1000 ms before showing the popup at the given blank again.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAsDropDown(textView,0,-textView.getHeight());
            }
        },1000L);
    }

    private EditText getEditText(){
        editText = new EditText(context);
        editText.setBackgroundColor(0x00000000);
        editText.setId(View.generateViewId());
        editText.setGravity(Gravity.BOTTOM);
        editText.setTextColor(Color.parseColor("#6BBFFF"));
        editText.setTextSize(14);
        editText.setPadding(0, 0, 0, 0);
        editText.setMaxLines(1);
        editText.setSingleLine();
        editText.setIncludeFontPadding(false);
        // Size comes from the blank's current size, so the blank must already be laid out or the
        // field gets zero size.
        editText.setWidth(textView.getWidth());
        editText.setHeight(textView.getHeight());
        editText.setText(textView.getText().toString());
        // Puts the cursor after the copied text.
        editText.setSelection(editText.getText().length());
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Typed text reaches the blank only when focus is lost, not on each keystroke.
                ExamPopupEditView.this.textView.setFocused(hasFocus);

                if(!hasFocus){
                    ExamPopupEditView.this.textView.setText(editText.getText());
                }
            }
        });
        return editText;
    }

}
