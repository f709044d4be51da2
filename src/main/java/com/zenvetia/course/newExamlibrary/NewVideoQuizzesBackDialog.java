/*
 * Confirmation dialog shown before leaving quiz answers unsubmitted. The cancel button records a
 * statistics action whose label depends on from, then just closes the dialog. The confirm button
 * calls the listener's goBack and then closes the dialog too. Views are bound in onCreate after
 * the layout is set.
 */
package com.zenvetia.course.newExamlibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

public class NewVideoQuizzesBackDialog extends Dialog implements View.OnClickListener {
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
    private NewVideoQuizzesBackListener listener;
    /**
     * 0 and 1 pick the statistics label for the cancel button; any other value records nothing.
     */
    private int from;

    public NewVideoQuizzesBackDialog(@NonNull Context context, @StyleRes int themeResId, NewVideoQuizzesBackListener listener, int from) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_new_quizzes_submit_answer);
        initView();
    }

    private void initView() {
        // Must follow setContentView, since the views are looked up in the dialog's window
        // content.
        ButterKnife.bind(this);
        itemQuizzesSubmitCancel.setOnClickListener(this);
        itemQuizzesSubmitBtn.setOnClickListener(this);
        // Replaces the layout's message with a fixed text.
        itemQuizzesSubmitContent.setText("还未提交，退出后将不保存做题记录，确认退出？");
    }

    private void setCancel() {
        // Uses cancel rather than dismiss, so a cancel listener set on the dialog also fires.
        this.cancel();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_quizzes_submit_cancel:
                if(from == 0){
                    UserActionStatisticUtil.recordAction(context,"click_backButtonNo","doClassWork");
                }else if(from == 1){
                    UserActionStatisticUtil.recordAction(context,"click_backButtonNo","doHomework");
                }
                setCancel();
                break;
            case R.id.item_quizzes_submit_btn:
                if (listener != null) {
                    // goBack runs before the dialog closes; with a null listener the dialog still
                    // closes.
                    listener.goBack();
                }
                setCancel();
        }
    }
}
