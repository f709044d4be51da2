/*
 * Holds the signed-in user in memory in one shared instance and mirrors it to storage. init()
 * restores the user from the JSON saved under AccountConfig.Key.account. login() stores and saves
 * the user, reports the sign-in to the analytics agent and copies the student id, login state and
 * nickname into the course module's stores. logout() clears all of these and then sends push info
 * to the server, and the profile setters rewrite the saved JSON.
 */
package com.zalvarix.comes.utils;

import android.text.TextUtils;

import com.zalvarix.comes.App;
import com.zalvarix.comes.core.config.AccountConfig;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AccountHelper {

    private static AccountHelper instance;

    private BkllUser user;

    private AccountHelper() {

    }

    public void init() {
        String json = AccountConfig.getExtra(AccountConfig.Key.account);
        // An empty or missing entry leaves user as it was, which is null on a fresh start.
        if (!TextUtils.isEmpty(json)) {
            user = JSONHelper.fromJson(json, BkllUser.class);
        }
    }
    public static AccountHelper getInstance() {
        // Created lazily; the second null check inside the lock keeps two threads that both passed
        // the first check from each making an instance.
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper();
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        // A stored user is not enough on its own; getIsExceed() must also be 1.
        return user != null && user.getIsExceed() == 1;
    }

    public BkllUser getUser() {
        return user;
    }

    public Integer getStuId() {
        // When not logged in this gives -1, not null.
        return isLogin() ? user.getStuId() : -1;
    }
    public Integer getUserId() {
        return isLogin() ? user.getUserId() : -1;
    }

    public void login(BkllUser user) {
        this.user = user;
        AccountConfig.saveExtra(AccountConfig.Key.account, JSONHelper.toJson(user));
        MobclickAgent.onProfileSignIn("" + user.getUserId());
        MobclickAgent.onProfileSignIn("stuId", "" + user.getStuId());
        // the course module asks as this student (core's AccountUtils)
        ZenvetiaCourseUtils.saveStuId(user.getStuId());
        // signed in there too, under the nickname its live chat sends as
        com.zenvetia.core.utils.AccountUtils.saveLoginStatus(App.getContext(), true);
        com.zenvetia.core.utils.AccountUtils.saveNickName(App.getContext(), user.getNickname());
    }

    public void logout() {
        this.user = null;
        AccountConfig.clear();
        com.zenvetia.core.utils.AccountUtils.removeUserId(App.getContext());
        com.zenvetia.core.utils.AccountUtils.removeLoginStatus(App.getContext());
        com.zenvetia.core.utils.AccountUtils.removeNickName(App.getContext());
        ZenvetiaCourseUtils.removeAllTag(); // the course module's stu_id with the rest of its store
        MobclickAgent.onProfileSignOff();

        // user was cleared above, so getStuId and getUserId both yield -1 here and the server gets
        // the push token with -1 ids; the empty handlers swallow both the result and any error.
        BkllRespository bkllRespository = new BkllRespository();
        Disposable dis = bkllRespository.setPushInfo( App.UmPuahToken,
                AccountHelper.getInstance().getStuId()
                ,AccountHelper.getInstance().getUserId(),
                DeviceUtils.getAppVersionName(App.getContext()))
                .compose(new AsynThread<>())
                .subscribe(listResponseError -> {
                },throwable -> {
                });
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(dis);

    }

    /**
     * Needs a stored user, since user is dereferenced without a check.
     */
    public void settingPassword() {
        this.user.setSetPassword(true);
        AccountConfig.saveExtra(AccountConfig.Key.account, JSONHelper.toJson(user));
    }
    public void setNickName(String nickname) {
        this.user.setNickname(nickname);
        AccountConfig.saveExtra(AccountConfig.Key.account, JSONHelper.toJson(user));
        com.zenvetia.core.utils.AccountUtils.saveNickName(App.getContext(), nickname);

    }
}
