package com.zenvetia.core.net;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;

public class AccountNetUtil {

    /**
     * Posts to a relative path, which ZenvetiaPostFormBuilder expands with NetUtil.getFullUrl. The
     * String argument binds to putParams(String, Object), so it is sent inside the JSON "data"
     * field.
     */
    public static void sentMobileNum(String phoneNum, JSONObjectCallback2 callBack) {

        ZenvetiaOkHttp.post()
                .url("mobile_um/userManage/msgVerification.action")
                .putParams("mobile",phoneNum)
                .build().execute(callBack);
    }

    public static void numberExist(String phone, JSONObjectCallback callBack) {
        ZenvetiaOkHttp.post()
                .url("mobile_um/userManage/checkAccountIsExist.action")
                .putParams("account",phone)
                .build().execute(callBack);
    }

    /**
     * Login account and password travel in the same "data" JSON as the other parameters.
     */
    public static void mobileLogin(String phone, String pw,JSONObjectCallback2 callback) {
        ZenvetiaOkHttp.post()
                .url("mobile_um/userManage/userLogin.action")
                .putParams("loginAccount",phone)
                .putParams("loginPsw",pw)
                .build().execute(callback);
    }

}
