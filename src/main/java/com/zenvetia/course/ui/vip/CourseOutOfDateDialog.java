/*
 * Shows a dialog with a message about an expired course and two buttons. The view with the confirm
 * id records an action and closes the dialog. The view with the cancel id records an action, then
 * opens a web page in an in-app web screen through ARouter. The URL carries the user id, the
 * course id, the current time in seconds and a random number, each encrypted separately with AES.
 * When isDownloadBtn is true the second button is hidden.
 */
package com.zenvetia.course.ui.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.security.AESEncryption;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;

import java.security.SecureRandom;

public class CourseOutOfDateDialog extends Dialog implements View.OnClickListener {
    /**
     * The constructor only stores these values, and initView reads them once the views exist.
     */
    private Context mContext;

    private String content;
    private String courseId;
    private boolean isDownloadBtn;

    @BindView(R2.id.dialog_question_detail_tv_content)
    TextView dialogQuestionDetailTvContent;
    @BindView(R2.id.dialog_question_detail_tv_confirm)
    TextView dialogQuestionDetailTvConfirm;
    @BindView(R2.id.dialog_question_detail_tv_cancle)
    TextView dialogQuestionDetailTvCancle;

    public CourseOutOfDateDialog(Context context, int theme, String content, String courseId, boolean isDownloadBtn) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.courseId = courseId;
        this.isDownloadBtn = isDownloadBtn;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_date_dialog);
        initView();
    }

    //初始化页面
    private void initView() {
        // This must come after setContentView, because the generated binding looks the views up in
        // the window's decor view and throws when one is missing.
        ButterKnife.bind(this);

        dialogQuestionDetailTvContent.setText(content);
        dialogQuestionDetailTvConfirm.setOnClickListener(this);
        dialogQuestionDetailTvCancle.setOnClickListener(this);
        // When true, only the closing view stays reachable.
        if (isDownloadBtn) {
            dialogQuestionDetailTvCancle.setVisibility(View.GONE);
        } else {
            dialogQuestionDetailTvCancle.setVisibility(View.VISIBLE);
        }
    }

    private void setCancel() {
        cancel();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared against R while the fields are bound with R2.
        if (id == R.id.dialog_question_detail_tv_confirm) {
                UserActionStatisticUtil.recordAction(mContext, "click_cancle",
                        "expire_popup_sd");
                setCancel();
        } else if (id == R.id.dialog_question_detail_tv_cancle) {
                UserActionStatisticUtil.recordAction(mContext, "go_goodcourse",
                        "expire_popup_sd");
                try {
                    // All four values use the same key and are encrypted one at a time.
                    String userIdEncrypt = AESEncryption.encrypt(AccountUtils.getUserId(mContext),AESEncryption.PORTAL_RAW_KEY);
                    //CourseId
                    String cdIdEncrypt = AESEncryption.encrypt(courseId,AESEncryption.PORTAL_RAW_KEY);
                    // 当前时间戳
                    String timeEncrypt = AESEncryption.encrypt(Long.toString(System.currentTimeMillis() / 1000),
                            AESEncryption.PORTAL_RAW_KEY);
                    // The random value makes two URLs built within the same second differ.
                    SecureRandom random = new SecureRandom();
                    String randomEncrypt = AESEncryption.encrypt(Long.toString(random.nextLong()),AESEncryption.PORTAL_RAW_KEY);
                    // token holds three encrypted parts joined by commas, and the random part goes
                    // in r.
                    String aimUrl = "http://portal.example/gem/mobile/index.html?token=" + userIdEncrypt +
                            "," + cdIdEncrypt + "," + timeEncrypt + "&r=" + randomEncrypt;
                    ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                            .withString("url", aimUrl)
                            .withBoolean("dontAppend", true)
                            .withString("title", "精品课")
                            .navigation();

                } catch (Exception e) {
                    // Any failure in encryption or navigation is only printed, and the dialog
                    // stays open.
                    e.printStackTrace();
                }
        }
    }



}
