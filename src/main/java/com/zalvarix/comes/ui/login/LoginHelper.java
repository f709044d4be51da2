/*
 * Decides what happens after a sign-in returns a user. isPhoneNumber screens the typed number
 * beforehand, and loginSuccess then sorts the user into one of three refusals or into success.
 * Each refusal logs a reason tag through BlinkExecutor and shows a ContactTeacherDialog whose
 * button clears every activity and opens the first download address from Constant. Success fires a
 * push-registration request whose result is ignored, then logs success and hands control to the
 * caller's LoginSuccessGoto.
 */
package com.zalvarix.comes.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarix.comes.App;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.ui.login.codeway.ContactTeacherDialog;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.google.Optional;
import com.zalvarix.comes.utils.rx.AsynThread;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginHelper {
    public static boolean isPhoneNumber(String phone) {

        // Null or empty input is rejected before the regex runs.
        if(TextUtils.isEmpty(phone)) return false;

        boolean flag;
        // Accepts exactly eleven digits whose first digit is 1 and second is 3 to 9. "13812345678"
        // matches, "12812345678" fails on the second digit, and a twelfth digit fails on the $
        // anchor. Because both ends are anchored, find() acts as a whole-string match.
        Pattern pattern = Pattern.compile("^(1[3-9][0-9])\\d{8}$");
        Matcher matcher = pattern.matcher(phone);

        flag = matcher.find();

        return flag;
    }

    public interface LoginSuccessGoto {
        void onLoginSuccess();
    }

    /**
     * Rejects the user with a download dialog when isExceed is 0 (wording depends on isPaid) or
     * when isProj2ndOpen is not 1; closing the dialog signs the user out. Only when both checks
     * pass is push info sent and the callback run.
     */
    public static void loginSuccess(Context context, BkllUser bkllUser, LoginSuccessGoto loginSuccessGoto) {
        // Branch order matters: the isExceed check runs first, so a user with isExceed 0 gets this
        // refusal whatever isProj2ndOpen holds.
        if (bkllUser.getIsExceed() == 0) {//未超期
            // A null isPaid is read as 0, so that user gets the unpaid wording.
            int isPaid = Optional.fromNullable(bkllUser.getIsPaid()).or(0);
            if(isPaid == 0) {
                BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.leave, "login_fail_not_pay");
                ContactTeacherDialog.Builder
                        .newInstance(context)
                        .setHelloText("同学你好")
                        .setMessage("此应用仅用于服务超期付费用户。\n了解更多考试课程，请您下载“启明学堂”APP")
                        // However the dialog closes, the refused user is signed out.
                        .setOnDismissListener(dialog -> AccountHelper.getInstance().logout())
                        .setPositiveButton("前往下载", v -> {
                            App.clearAllActivity();
                            DeviceUtils.startWebURL(context, getSL_APP_URL());
                        })
                        .show();
            } else {
                BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.leave, "login_fail_not_expire");
                ContactTeacherDialog.Builder
                        .newInstance(context)
                        .setHelloText("同学你好")
                        .setMessage("此应用仅用于服务超期学员.\n您为在读学员，请下载“启明学堂”APP进行学习")
                        .setOnDismissListener(dialog -> AccountHelper.getInstance().logout())
                        .setPositiveButton("前往下载", v -> {
                            App.clearAllActivity();
                            DeviceUtils.startWebURL(context, getSL_APP_URL());
                        })
                        .show();
            }
        }else if(bkllUser.getIsProj2ndOpen() != 1){//未开通课程
            // Reached only with a nonzero isExceed; any isProj2ndOpen other than 1, including 0,
            // is refused here.
            BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.leave, "login_fail_not_open");
            ContactTeacherDialog.Builder
                    .newInstance(context)
                    .setHelloText("同学你好")
                    .setMessage("您所报名课程的超期学员服务，在此app中尚未开通，请先到启明学堂app-课程表中学习精品课。")
                    .setOnDismissListener(dialog -> AccountHelper.getInstance().logout())
                    .setPositiveButton("前往下载", v -> {
                        App.clearAllActivity();
                        DeviceUtils.startWebURL(context, getSL_APP_URL());
                    })
                    .show();
        }else{//超期属性&课程都开
            BkllRespository bkllRespository = new BkllRespository();
            // The request runs through AsynThread and both handlers are empty, so a failed push
            // registration does not hold up login.
            io.reactivex.disposables.Disposable disposable = bkllRespository.setPushInfo(App.UmPuahToken,
                    AccountHelper.getInstance().getStuId(),
                    AccountHelper.getInstance().getUserId(),
                    DeviceUtils.getAppVersionName(App.getContext())
            ).compose(new AsynThread<>()).subscribe(
                    notPay -> {},
                    error -> {}
            );
            CompositeDisposable mDisposables = new CompositeDisposable();
            mDisposables.add(disposable);
            // With a null callback the success event is not logged and nothing else runs, although
            // the push request has already been sent.
            if (loginSuccessGoto != null) {
                BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.leave, "login_success");
                loginSuccessGoto.onLoginSuccess();
            }
        }
    }

    /**
     * Returns the first entry of the address array; all three refusal dialogs share it.
     */
    private static String getSL_APP_URL(){
        return Constant.ZENVETIA_APP_URL[0];
    }
}
