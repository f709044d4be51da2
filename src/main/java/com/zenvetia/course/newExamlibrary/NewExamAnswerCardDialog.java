/*
 * Shows the answer card as a dialog pinned to the bottom of the screen, with a five-column grid of
 * question cells, a submit button and a close icon. The owner passes the entries and a
 * NewExamAnswerCardDialogListener to the constructor, and may call updateMistakeStatus before
 * first showing, since onCreate reads that status once to label or disable submit. Cell taps
 * return through clickTopicItem and button taps through onClick; each forwards to the owner's
 * listener and then cancels the dialog.
 */
package com.zenvetia.course.newExamlibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;

import java.util.List;

/**
 * 答题卡的dialog
 */

public class NewExamAnswerCardDialog extends Dialog implements NewExamAnswerClickTopicListener, View.OnClickListener {
    @BindView(R.id.item_new_exam_answer_card_list)
    RecyclerView itemNewExamAnswerCardList;
    @BindView(R.id.item_new_exam_submit_btn)
    Button itemNewExamSubmitBtn;
    @BindView(R.id.item_new_exam_cancel)
    ImageView itemNewExamCancel;
    private Context context;
    private NewExamAnswerCardDialogListener listener;
    private List<NewExamAnswerCardEntity> list;
    private NewExamAnswerCardAdapter adapter;
    /**
     * 1 disables submit and relabels it, 2 and 3 only relabel it, and any other value, the default
     * 0 included, keeps the layout's own label.
     */
    private int showStatus;

    /**
     * This constructor leaves context, list and listener unset; with no listener, cell and submit
     * taps are ignored and the dialog stays open.
     */
    public NewExamAnswerCardDialog(@NonNull Context context) {
        super(context);
    }

    public NewExamAnswerCardDialog(@NonNull Context context, @StyleRes int themeResId, List<NewExamAnswerCardEntity> list, NewExamAnswerCardDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_new_exam_answer_card_dialog);

        // Bottom gravity with full width and wrapped height makes the window sit on the bottom
        // edge, only as tall as its content.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        initView();
        updateList();
    }

    private void updateSubmitText(String text) {
        itemNewExamSubmitBtn.setText(text);
    }

    private void disableSubmitBtn() {
        itemNewExamSubmitBtn.setEnabled(false);
    }

    /**
     * Has effect only if called before onCreate, because initView reads showStatus once there and
     * does not reread it.
     */
    public void updateMistakeStatus(int status) {
        showStatus = status;
    }

    private void initView() {
        // Binding must come first, since the listeners and labels below use the injected fields.
        ButterKnife.bind(this);
        itemNewExamSubmitBtn.setOnClickListener(this);
        itemNewExamCancel.setOnClickListener(this);
        switch (showStatus) {
            case 1:
                updateSubmitText("请先做题");
                disableSubmitBtn();
                break;
            case 2:
                updateSubmitText("提交已做并查看解析");
                break;
            case 3:
                updateSubmitText("提交并查看全部解析");
                break;
            default:
                break;
        }
    }

    public void updateList() {
        // Passing false keeps unanswered cells in the plain unanswered style rather than the
        // cannot-answer style.
        adapter = new NewExamAnswerCardAdapter(context, list, this, false);
        itemNewExamAnswerCardList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // This replaces the horizontal manager set just above, so only the five-column grid is
        // used; setting it before setAdapter lets the adapter install its span lookup on attach.
        itemNewExamAnswerCardList.setLayoutManager(new GridLayoutManager(context, 5));
        itemNewExamAnswerCardList.setAdapter(adapter);
    }

    @Override
    public void clickTopicItem(int position) {
        // With no listener the tap is ignored and the dialog stays open.
        if (listener != null) {
            listener.clickTopicPosition(position);
            setDialogCancel();
        }
    }

    public void setDialogCancel() {
        cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit closes the dialog only when a listener exists; the close icon cancels it in every
        // case.
        if (id == R.id.item_new_exam_submit_btn) {
            if (listener != null) {
                listener.submitAnswer();
                setDialogCancel();
            }
        } else if (id == R.id.item_new_exam_cancel) {
            setDialogCancel();
        }

    }
}
