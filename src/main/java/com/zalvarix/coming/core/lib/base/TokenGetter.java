/*
 * Exchanges the stored phone number for a fresh token when the user is logged in, and saves the
 * result through AccountUtils. The request carries the phone number, a millisecond timestamp, and
 * a security string made by applying MD5 twice to "phone&timestamp".
 */
package com.zalvarix.coming.core.lib.base;

import android.text.TextUtils;

import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.SecureUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class TokenGetter {

    /**
     * Public and non-final, so other code can change this path before getToken runs.
     */
    public static String TOKEN_URL = "v2/public/exchange-token";

    public static void getToken(){
        // Does nothing when not logged in.
        if(AccountUtils.getLoginStatus()){
            long timestamp = System.currentTimeMillis();
            OkhttpUtilsExtend.post()
                    .url(NetConstance.getBkllDomain() + TOKEN_URL)
                    .addParams("mobile", AccountUtils.getPhoneNumber())
                    .addParams("timestamp", String.valueOf(timestamp))
                    .addParams("security_string", SecureUtil.getMD5(SecureUtil.getMD5(AccountUtils.getPhoneNumber()+ "&" + String.valueOf(timestamp))))
                    .build()
                    .execute(new JSONObjectCallback2() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            // The token is saved only when error_code equals "00000", data is
                            // present and the token is non-empty. In every other case, including
                            // network errors, the stored token is left unchanged.
                            if(response != null && !TextUtils.isEmpty(response.optString("error_code")) ){
                                if(response.optString("error_code").equals("00000")){
                                    JSONObject data = response.optJSONObject("data");
                                    if(data != null){
                                        String token = data.optString("token");
                                        if(!TextUtils.isEmpty(token)){
                                            AccountUtils.saveToken(token);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
