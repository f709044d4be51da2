/*
 * Confirmation dialog showing a subject name and a class-time line with cancel and confirm
 * buttons. Cancel only dismisses the dialog. Confirm calls the listener given to the constructor,
 * and that listener is responsible for dismissing it.
 */
package com.zalvarix.comes.zenvetia.course.plan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;

public class ChooseSubjectConfirmDialog extends Dialog{
    private Context context;
    private String subjectName;
    private String time;
    private View.OnClickListener onClickListener;
    /**
     * Leaves the name, time and listener unset.
     */
    public ChooseSubjectConfirmDialog(Context context) {
        super(context);
    }

    /**
     * The texts are only stored here. They are put into the views in onCreate, once the layout has
     * been inflated.
     */
    public ChooseSubjectConfirmDialog(@NonNull Context context, @StyleRes int themeResId, String subjectName, String time, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.onClickListener = onClickListener;
        this.context = context;
        this.subjectName = subjectName;
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_subject_confirm_dialog);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.choose_subject_name)).setText(subjectName);
        ((TextView)findViewById(R.id.choose_subject_desc)).setText(time);
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseSubjectConfirmDialog.this.dismiss();
            }
        });
        // The confirm button itself is passed to the caller's listener. The dialog does not
        // dismiss itself here.
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(findViewById(R.id.confirm_btn));
            }
        });
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener fires as well as the dismiss
     * listener.
     */
    private void setCancel() {
        cancel();
    }
}
