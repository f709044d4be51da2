/*
 * Shows a full-width dialog pinned to the bottom of the screen, where a live-lesson viewer ticks
 * any of four problem checkboxes, types optional text and sends it. onCreate sets the layout and
 * window size, binds the views through ButterKnife, creates the presenter and only then attaches
 * listeners in setData, because the listeners need the bound fields. On send, sendDataForNet joins
 * the labels of the checked boxes and blocks text that contains emoji with a toast. Otherwise it
 * passes everything to VideoOnliveFeedBackPresenter and closes. A TextWatcher caps the text at
 * maxLen and keeps a remaining-characters counter up to date.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The dialog is its own click listener, and only the send button is registered, so onClick acts on
 * that one id.
 */
public class VideoOnliveFeedBackDialog extends Dialog implements View.OnClickListener{
    /**
     * The host activity is passed on to the presenter and used for toasts, statistics and posting
     * counter updates; teachUnitId and courseName are forwarded unchanged into the request.
     */
    private Activity act;
    private long teachUnitId;
    private String courseName;

    @BindView(R2.id.item_video_feedback_title)
    TextView itemVideoFeedbackTitle;
    @BindView(R2.id.item_video_feedback_line)
    TextView itemVideoFeedbackLine;
    @BindView(R2.id.item_video_feedback_vieo_card_text)
    TextView itemVideoFeedbackVieoCardText;
    @BindView(R2.id.item_video_feedback_vieo_card_btn)
    CheckBox cardBtn;
    @BindView(R2.id.item_video_feedback_video_card_layout)
    RelativeLayout itemVideoFeedbackVideoCardLayout;
    @BindView(R2.id.item_video_feedback_ppt_delay)
    TextView itemVideoFeedbackPptDelay;
    @BindView(R2.id.item_video_feedback_ppt_delay_btn)
    CheckBox pptDelayBtn;
    @BindView(R2.id.item_video_feedback_ppt_delay_layout)
    RelativeLayout itemVideoFeedbackPptDelayLayout;
    @BindView(R2.id.item_video_feedback_no_sound)
    TextView itemVideoFeedbackNoSound;
    @BindView(R2.id.item_video_feedback_no_sound_btn)
    CheckBox noSoundBtn;
    @BindView(R2.id.item_video_feedback_no_sound_layout)
    RelativeLayout itemVideoFeedbackNoSoundLayout;
    @BindView(R2.id.item_video_feedback_crash)
    TextView itemVideoFeedbackCrash;
    @BindView(R2.id.item_video_feedback_crash_btn)
    CheckBox crashBtn;
    @BindView(R2.id.item_video_feedback_crash_layout)
    RelativeLayout itemVideoFeedbackCrashLayout;
    @BindView(R2.id.item_video_feedback_edit_text)
    EditText itemVideoFeedbackEditText;
    @BindView(R2.id.item_video_feedback_send_btn)
    Button itemVideoFeedbackSendBtn;
    @BindView(R2.id.view_feed_back_edittext_num)
    TextView viewEditTextNum;

    /**
     * Created in onCreate, so it is null until the dialog is first shown; sendDataForNet does
     * nothing while it is null.
     */
    private VideoOnliveFeedBackPresenter presenter;

    // Matches common emoji and symbol ranges
    private Pattern emoji = Pattern.compile ("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Upper limit on characters in the edit text, enforced by textWatcher.
     */
    private int maxLen = 500;

    public VideoOnliveFeedBackDialog(@NonNull Activity act, @StyleRes int themeResId, long teachUnitId, String courseName) {
        super(act, themeResId);
        this.act = act;
        this.teachUnitId = teachUnitId;
        this.courseName = courseName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up views in
        // the window's decor view.
        setContentView(R.layout.item_video_onlive_feedback_dialog);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the dialog a strip along the bottom of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        ButterKnife.bind(this);
        presenter = new VideoOnliveFeedBackPresenter(act);
        setData();
    }

    /**
     * Public, but it dereferences bound views, so calling it before onCreate has run would hit
     * null fields.
     */
    public void setData() {
        itemVideoFeedbackSendBtn.setOnClickListener(this);
        itemVideoFeedbackEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 发送按钮
        if (id == R.id.item_video_feedback_send_btn) {
            // The statistic below is recorded even when the send is refused because of emoji.
            sendDataForNet();
            if(act != null) {
                try {
                    // If recording with the unit id throws, the catch records the same action
                    // without the id.
                    UserActionStatisticUtil.recordAction(act, "click_questionfeedback_subbtn", "courselivepage", (int) teachUnitId);
                }catch (Exception e){
                    UserActionStatisticUtil.recordAction(act, "click_questionfeedback_subbtn", "courselivepage");
                    e.printStackTrace();
                }
            }
        }
    }

    public void sendDataForNet() {
        if(presenter != null) {
            // Each checked box appends its label followed by the 、 separator, always in the order
            // card, ppt, sound, crash. Ticking the first and fourth gives two labels that each end
            // in 、, and ticking none sends an empty string.
            String feedbackProblem = "";
            boolean cardBtnChecked = cardBtn.isChecked();
            boolean pptDelayBtnChecked = pptDelayBtn.isChecked();
            boolean noSoundBtnChecked = noSoundBtn.isChecked();
            boolean crashBtnChecked = crashBtn.isChecked();
            if(cardBtnChecked) feedbackProblem += "卡顿、";
            if(pptDelayBtnChecked) feedbackProblem += "ppt不显示、";
            if(noSoundBtnChecked) feedbackProblem += "没有声音、";
            if(crashBtnChecked) feedbackProblem += "闪退、";
            String content = itemVideoFeedbackEditText.getText().toString();
            Matcher emojiMatcher = emoji.matcher(content);
            // One match anywhere in the text is enough to refuse the whole submit; the dialog
            // stays open with the text as typed.
            if (emojiMatcher.find()) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(act, "暂不支持emoji表情添加");
                    }
                });
            } else {
                // The text is sent untrimmed, and empty text is allowed.
                presenter.setFeedBackForNet(courseName, teachUnitId, feedbackProblem, content);
                // The dialog closes right after the hand-off; the server's answer arrives later as
                // a toast from the presenter.
                cancelDialog();
            }
        }
    }

    private void cancelDialog() {
        cancel();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = itemVideoFeedbackEditText.getText();
            int newLen;
            // Pasting 520 characters cuts the text to its first 500. The setText call fires
            // onTextChanged again with 500 characters, which then takes the else branch.
            if (s.length() > maxLen) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //新字符串
                String newStr = str.substring(0, maxLen);
                itemVideoFeedbackEditText.setText(newStr);
                editable = itemVideoFeedbackEditText.getText();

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
            if (act != null) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is 500 minus the current length, so 480 characters shows 20.
                        viewEditTextNum.setText(500 - newLen + "字");
                    }
                });
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
