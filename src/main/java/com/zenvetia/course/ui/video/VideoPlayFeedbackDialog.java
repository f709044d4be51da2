/*
 * Shows a playback feedback dialog in which the user picks one problem type in a RadioGroup,
 * writes optional text and submits. The result goes to a VideoPlayFeedBackDialogOnClickLister
 * supplied by the host, not to the network. onCreate sets the layout, binds views, then registers
 * listeners. onCheckedChanged keeps radioButton on the current choice, and onClick reads it at
 * submit time, strips emoji from the text and calls onFreedContent. Every cancel, whether from the
 * close icon, from submit or from Dialog's own cancel handling, also notifies onCancelDialog
 * through the overridden cancel.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.course.R;
import com.zenvetia.course.R2;

import java.util.regex.Pattern;

public class VideoPlayFeedbackDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * The radio button last checked, read only at submit; it is null until a choice is made.
     */
    private RadioButton radioButton;
    /**
     * Set only by the three-argument constructor. With the Context constructor it stays null, so
     * the counter never updates and submit leaves the dialog open.
     */
    private Activity activity;
    /**
     * May be null; submit then reports nothing, and cancel skips the notification.
     */
    private VideoPlayFeedBackDialogOnClickLister clickLister;

    public VideoPlayFeedbackDialog(Context context) {
        super(context);
    }

    @BindView(R2.id.view_feed_back_cancel)
    ImageView viewFeedBackCancel;
    @BindView(R2.id.view_feed_back_video_no_open)
    RadioButton viewFeedBackVideoNoOpen;
    @BindView(R2.id.view_feed_back_video_un_synchronous)
    RadioButton viewFeedBackVideoUnSynchronous;
    @BindView(R2.id.view_feed_back_vieo_caton)
    RadioButton viewFeedBackVieoCaton;
    @BindView(R2.id.view_feed_back_fast_back)
    RadioButton viewFeedBackFastBack;
    @BindView(R2.id.view_feed_back_other)
    RadioButton viewFeedBackOther;
    @BindView(R2.id.view_feed_problem_choose_btn)
    RadioGroup viewFeedProblemChooseBtn;
    @BindView(R2.id.view_feed_back_content)
    EditText viewFeedBackContent;
    @BindView(R2.id.view_feed_back_submit_btn)
    Button viewFeedBackSubmitBtn;

    /**
     * Character limit enforced by textWatcher.
     */
    private int maxLen = 200;
    @BindView(R2.id.view_feed_back_edittext_num)
    TextView viewEditTextNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video_feed_back_dialog);
        // Binding must follow setContentView so the views exist in the decor view.
        ButterKnife.bind(this);
        initView();
        // Listeners are registered after binding because they dereference the bound fields.
        registerListner();
    }

    private void initView() {


    }

    private void registerListner() {
        viewFeedBackCancel.setOnClickListener(this);
        viewFeedProblemChooseBtn.setOnCheckedChangeListener(this);
        viewFeedBackSubmitBtn.setOnClickListener(this);
        viewFeedBackContent.addTextChangedListener(textWatcher);
    }

    public VideoPlayFeedbackDialog(Activity context, int theme, VideoPlayFeedBackDialogOnClickLister clickLister) {
        super(context, theme);
        activity = context;
        this.clickLister = clickLister;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_feed_back_cancel) {
            cancelDialog();
        } else if (id == R.id.view_feed_back_submit_btn) {
            if (clickLister != null) {
                String type = "";
                // Without a selection, the first option is reported
                if (radioButton == null) {
                    type = viewFeedBackVideoNoOpen.getText().toString();
                } else {
                    type = radioButton.getText().toString();
                }
                String content = viewFeedBackContent.getText().toString();
                // Emoji are replaced rather than refused, so the submit always goes through.
                content = setEmoJiFilter(content);
                clickLister.onFreedContent(type, content);
            }
            // Closing here also triggers onCancelDialog, so after a submit the host sees
            // onFreedContent and then onCancelDialog.
            if (activity != null) {
                cancelDialog();
            }
        }
    }



    /**
     * Null input becomes an empty string. Each match is replaced with a space and the result is
     * trimmed, so an emoji between two words leaves a single space there, emoji at either end
     * disappear, and text made only of emoji becomes empty.
     */
    public String setEmoJiFilter(String source){
        if(source != null) {
            Pattern emoji = Pattern.compile ("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            source = emoji.matcher(source).replaceAll(" ").trim();
        }else {
            source = "";
        }
        return source;
    }

    private void cancelDialog() {
        cancel();
    }

    @Override
    public void cancel() {
        // The dialog is cancelled first and the listener is told afterwards.
        super.cancel();
        if (clickLister != null) {
            clickLister.onCancelDialog();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the group is cleared, the checked id is -1, findViewById returns null, and a later
        // submit falls back to the first option.
        radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
    }

    /**
     * Package-private, so only hosts in this package can implement it.
     */
    interface VideoPlayFeedBackDialogOnClickLister {
        void onCancelDialog();

        void onFreedContent(String type, String content);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = viewFeedBackContent.getText();
            int newLen;
            // Pasting 230 characters keeps the first 200. setText fires onTextChanged again with
            // 200 characters, which takes the else branch.
            if (s.length() > maxLen) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //新字符串
                String newStr = str.substring(0, maxLen);
                viewFeedBackContent.setText(newStr);
                editable = viewFeedBackContent.getText();

                //新字符串的长度
                newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            } else {
                newLen = editable.length();
            }
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is 200 minus the current length, so 150 characters shows 50.
                        viewEditTextNum.setText(200 - newLen + "字");
                    }
                });
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
