/*
 * Sends the gold-coin reward request for NewExamExceptionalDialog and shows the outcome as a
 * toast. The user id is read once when the presenter is built and is used both as a parameter and
 * inside a signature. The signature is an MD5 over the user id, the amount as an int, the channel
 * pair and a fixed suffix. The response field rs picks the message. Toasts go through commToast(),
 * which skips them when the activity is gone.
 */
package com.zenvetia.course.newExamlibrary;

import android.app.Activity;
import android.text.TextUtils;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;

import okhttp3.Call;

import org.json.JSONObject;

public class NewExamExceptionalPresenter {

    private Activity activity;
    /**
     * Read once in the constructor; a later account change is not seen by this instance.
     */
    private int userId;
    private NewExamExceptionalDialog dialog;

    public NewExamExceptionalPresenter(Activity activity, NewExamExceptionalDialog dialog) {
        this.activity = activity;
        userId = AccountUtils.getIntUserId(activity);
        this.dialog = dialog;
    }

    /**
     * 课程打赏接口
     *
     * @param teacherId  老师id
     * @param courseId    课程id
     * @param courseName  课程名字
     * @param type        QUIZZES：课后测试
     * @param relId       对应其他id,比如课后测试id
     * @param goldAmount  金币数
     * @param status      打赏按钮
     */
    public void courseRewardGoldCoin(int teacherId, int courseId, String courseName, String type, String relId, float goldAmount, final boolean status) {
        // Example: userId 42 and goldAmount 5.0 hash the text "42" + "5" +
        // "channelSourceCS_APP_ANDROID" + the fixed suffix. The amount is cut to an int only for
        // this hash; the float itself is sent as goldAmount.
        String encryptStr = MD5Coder.getMD5Code(userId + "" + (int) goldAmount + "channelSourceCS_APP_ANDROID" + "YOUR_SIGN_SALT");
        ZenvetiaOkHttp.post().url("mobile_um/score_system/courseRewardGoldCoin")
                .putParams("userId", userId)
                .putParams("teacherId", teacherId)
                .putParams("courseId", courseId)
                .putParams("courseName", courseName)
                .putParams("type", type)
                .putParams("relId", relId)
                .putParams("goldAmount", goldAmount)
                .putParams("channelSource", "CS_APP_ANDROID")
                .putParams("encryptStr", encryptStr)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        commToast("好像出了点问题，请稍后再试~");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if(response==null){
                            commToast("好像出了点问题，请稍后再试~");
                            return;
                        }
                        // A missing, empty or "0" rs means failure. "1" means success, which is
                        // announced only when status is true, so the close path stays silent. Any
                        // other rs value shows nothing.
                        String rs=response.optString("rs");
                        if(TextUtils.isEmpty(rs)||rs.equals("0")){
                            commToast("好像出了点问题，请稍后再试~");
                        }else if(rs.equals("1"))
                        {
                            if(status)
                            {
                                commToast("打赏成功，感谢您对老师的支持！");
                            }
                        }
                    }
                });
    }


    public void commToast(String content) {
        // Skips the toast when the activity is finishing or destroyed, since the reply can arrive
        // after the screen has closed. The toast itself is posted to the main thread.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            final String toastContent = content;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.showText(activity, toastContent);
                }
            });
        }
    }
}
