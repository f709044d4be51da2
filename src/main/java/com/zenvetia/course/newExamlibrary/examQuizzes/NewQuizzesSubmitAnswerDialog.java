/*
 * Confirmation dialog for submitting quiz answers: onCreate inflates the layout and binds its
 * views, and the cancel and submit views then route their clicks to onClick. Submit first notifies
 * the listener, if one was given, and then closes the dialog; cancel only closes it. The title
 * text can be changed through setTitle once the views have been bound.
 */
package com.zenvetia.course.newExamlibrary.examQuizzes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;

public class NewQuizzesSubmitAnswerDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.item_quizzes_submit_title)
    TextView itemQuizzesSubmitTitle;
    @BindView(R.id.item_quizzes_submit_content)
    TextView itemQuizzesSubmitContent;
    @BindView(R.id.item_quizzes_submit_content_line)
    TextView itemQuizzesSubmitContentLine;
    @BindView(R.id.item_quizzes_submit_cancel)
    TextView itemQuizzesSubmitCancel;
    @BindView(R.id.item_quizzes_submit_btn)
    TextView itemQuizzesSubmitBtn;

    private Context context;
    private NewQuizzesSubmitListener listener;

    /**
     * The theme resource goes straight to Dialog; listener may be null, in which case submitting
     * just closes the dialog.
     */
    public NewQuizzesSubmitAnswerDialog(@NonNull Context context, @StyleRes int themeResId, NewQuizzesSubmitListener listener) {
        super(context, themeResId);
        this.context=context;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_new_quizzes_submit_answer);
        // Binding has to follow setContentView, because the view lookups search the content that
        // call installs and fail on an empty window.
        initView();
    }

    private void initView(){
        ButterKnife.bind(this);
        itemQuizzesSubmitCancel.setOnClickListener(this);
        itemQuizzesSubmitBtn.setOnClickListener(this);
    }

    private void setCancel(){
        // Dialog.cancel runs any cancel listener and dismisses the dialog, so both buttons end in
        // the same way.
        this.cancel();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view ID; clicks from any other
        // view are ignored.
        int id = v.getId();
        if (id == R.id.item_quizzes_submit_cancel) {
            setCancel();
        } else if (id == R.id.item_quizzes_submit_btn) {
            if (listener!=null)
                listener.quizzessSubmitAnswer();
            // The callback runs before cancel, so if it throws, the dialog stays open.
            setCancel();
        }
    }

    /**
     * Overloads Dialog.setTitle for String arguments and writes into the layout's title TextView,
     * not the window title; that field is null until onCreate has run, so call it only after the
     * dialog has been shown.
     */
    public void setTitle(String title){
        itemQuizzesSubmitTitle.setText(title);
    }
}
