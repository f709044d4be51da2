// Stand-in for the IM module (its chat engine and server are not in the tree): the entry the other modules find at
// /message/IMCallbackImpl, keeping the IM session that a login opens and a logout closes.
package com.zenvetia.router.messageservice;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The student signed in to the IM: the IM user id the user centre gave, the user id and phone, and how they signed in
 * (1 password, 2 WeChat); none after a logout.
 */
@Route(path = "/message/IMCallbackImpl")
public class IMCallbackImpl implements IMCallback {

    private static final String TAG = "IMCallbackImpl";

    private int imId;
    private int userId;
    private String phoneNum;
    private int loginType;

    @Override
    public void init(Context context) {
    }

    @Override
    public void manualLogin(int imId, int userId, String phoneNum, int loginType) {
        this.imId = imId;
        this.userId = userId;
        this.phoneNum = phoneNum;
        this.loginType = loginType;
        Log.i(TAG, "IM login: imId " + imId + ", userId " + userId + ", type " + loginType);
    }

    @Override
    public void logout() {
        Log.i(TAG, "IM logout: imId " + imId);
        imId = 0;
        userId = 0;
        phoneNum = null;
        loginType = 0;
    }
}
