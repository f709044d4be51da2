/*
 * Exchanges the logged-in user's phone number for an API token and stores it through AccountUtils.
 * Nothing happens when the user is logged out. Failures and non-success replies are dropped
 * without notice, which leaves any stored token unchanged.
 */
package com.zalvarix.is.coming.base;

import android.text.TextUtils;

import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.SecureUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class TokenGetter {
    public static String TOKEN_URL = "v2/public/exchange-token";

    public static void getToken() {
        if (AccountUtils.getLoginStatus()) {
            // The signature is MD5 applied twice to phone + "&" + millisecond timestamp, so phone
            // P and time T give MD5(MD5("P&T")); the same timestamp is sent alongside it.
            long timestamp = System.currentTimeMillis();
            OkhttpUtilsExtend.post()
                    .url(NetConstance.getBkllDomain() + TOKEN_URL)
                    .addParams("mobile", AccountUtils.getPhoneNumber())
                    .addParams("timestamp", String.valueOf(timestamp))
                    .addParams("security_string", SecureUtil.getMD5(SecureUtil.getMD5(AccountUtils.getPhoneNumber() + "&" + String.valueOf(timestamp))))
                    .build()
                    .execute(new JSONObjectCallback2() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            // Only error_code "00000" counts as success, and an empty token in the
                            // data object is never saved.
                            if (response != null && !TextUtils.isEmpty(response.optString("error_code")) &&
                                    response.optString("error_code").equals("00000")) {
                                JSONObject data = response.optJSONObject("data");
                                if (data != null) {
                                    String token = data.optString("token");
                                    if (!TextUtils.isEmpty(token)) {
                                        AccountUtils.saveToken(token);
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
