/*
 * Keeps the signed-in user's profile in sync with the server. It pushes the locally stored profile
 * fields, pulls the server's profile into local storage, and uploads an avatar image. All three
 * send a POST to paths under NetConstance.getBkllDomain() and get results asynchronously through
 * JSONObjectCallback2. A reply counts as success only when its "error_code" is "00000". The push
 * records its outcome in AccountUtils' upload-failed flag, the pull posts a PersonInfoItem on
 * EventBus, and the avatar upload posts a PhotoEvent. When DataSaveUtil's old-user-location flag
 * is set, getUserInfo calls uploadSettingInfo, so the local region overwrites the server's instead
 * of the reverse.
 */
package com.zalvarix.is.coming.business.personal;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.base.net.PostBuilderExtend;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.DataSaveUtil;
import com.zalvarix.is.coming.util.UIToast;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PersonInfoUtil {

    /**
     * 上传用户数据到服务器
     */
    public static void uploadSettingInfo() {

        // Each field is added only when its local value is non-zero or non-empty, so unset fields
        // are left out of the request instead of being sent as 0 or "".
        PostBuilderExtend post = OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + "v2/user/edit-user")
                .addTokenInfo();
        if (AccountUtils.getAvatarId() != 0) {
            post.addParams("avatar", String.valueOf(AccountUtils.getAvatarId()));
        }
        if (!TextUtils.isEmpty(AccountUtils.getNickName())) {
            post.addParams("nickname", AccountUtils.getNickName());
        }
        if (AccountUtils.getGender() != 0) {
            post.addParams("sex", String.valueOf(AccountUtils.getGender()));
        }
        if (!TextUtils.isEmpty(AccountUtils.getRegionId())) {
            post.addParams("region_id", String.valueOf(AccountUtils.getRegionId()));
        }
        if (AccountUtils.getIdentity() != 0) {
            post.addParams("identity_type", String.valueOf(AccountUtils.getIdentity()));
        }
        if (AccountUtils.getCurrentDegree() != 0) {
            post.addParams("current_edu", String.valueOf(AccountUtils.getCurrentDegree()));
        }
        if (AccountUtils.getTargetDegree() != 0) {
            post.addParams("target_edu", String.valueOf(AccountUtils.getTargetDegree()));
        }
        // Every path through this callback calls setUploadInfoFailed, so the flag reflects the
        // most recent attempt: true on a network error, a null reply or any code other than
        // "00000", and false otherwise.
        post.build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AccountUtils.setUploadInfoFailed(true);
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    AccountUtils.setUploadInfoFailed(true);
                } else {
                    // optString returns "" for a missing key, so a reply without "error_code"
                    // falls through to the failure branch.
                    String code = response.optString("error_code");
                    if (!TextUtils.isEmpty(code) && code.equals("00000")) {
                        AccountUtils.setUploadInfoFailed(false);
                    } else {
                        AccountUtils.setUploadInfoFailed(true);
                    }
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo() {
        // Only a reply with code "00000" changes local state; any other reply or a network error
        // leaves AccountUtils as it was.
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + "v2/user/detail")
                .addTokenInfo()
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply yields a null code, which TextUtils.isEmpty treats as
                        // empty, so nothing is parsed or saved.
                        String errorCode = response == null ? null : response.optString("error_code");
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("00000")) {
                            // The whole reply is parsed again with Gson into PersonInfoItem so the
                            // fields can be read through typed getters.
                            PersonInfoItem personInfoItem = new Gson().fromJson(response.toString(), PersonInfoItem.class);
                            final PersonInfoItem.DataBean dataBean = personInfoItem.getData();
                            // A server value replaces the local one only when it is set (non-empty
                            // string or non-zero number), so a blank server field keeps whatever
                            // is stored locally.
                            if (!TextUtils.isEmpty(dataBean.getNickname())) {
                                AccountUtils.saveNickName(dataBean.getNickname());
                            }
                            if (!TextUtils.isEmpty(dataBean.getMobile())) {
                                AccountUtils.savePhoneNumber(dataBean.getMobile());
                            }
                            if (dataBean.getSex() != 0) {
                                AccountUtils.saveGender(dataBean.getSex());
                            }
                            if (dataBean.getIdentity_type() != 0) {
                                AccountUtils.saveIdentity(dataBean.getIdentity_type());
                            }
                            if (dataBean.getCurrent_edu() != 0) {
                                AccountUtils.saveCurrentDegree(dataBean.getCurrent_edu());
                            }
                            if (!TextUtils.isEmpty(dataBean.getCreate_time())) {
                            }
                            if (dataBean.getTarget_edu() != 0) {
                                AccountUtils.saveTargetDegree(dataBean.getTarget_edu());
                            }
                            if (dataBean.getCurrent_edu() != 0) {
                                AccountUtils.saveCurrentDegree(dataBean.getCurrent_edu());
                            }
                            if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                                AccountUtils.saveAvatarUrl(dataBean.getAvatar());
                            }
                            // If the old-user-location flag is set, the local profile, including
                            // its region, is uploaded and the flag is cleared, and the server's
                            // region is not saved. Otherwise region_id and region_name from the
                            // server overwrite the local region and province.
                            if (DataSaveUtil.getOldUserChangeLocation()) {
                                uploadSettingInfo();
                                DataSaveUtil.saveOldUserChangeLocation(false);
                            } else {
                                if (!TextUtils.isEmpty(dataBean.getRegion_id())) {
                                    AccountUtils.saveRegionId(dataBean.getRegion_id());
                                }
                                if (!TextUtils.isEmpty(dataBean.getRegion_name())) {
                                    AccountUtils.saveProvince(dataBean.getRegion_name());
                                }

                            }
                            // The posted PersonInfoItem is freshly built and holds no data; it
                            // only signals that the saved profile fields were refreshed.
                            EventBus.getDefault().post(new PersonInfoItem());
                        }
                    }
                });
    }

    /**
     * 上传图片到服务器
     */
    public static void uploadAvatarToServer(Context context, String avatarName, String avatarPath) {
        // The image is sent as a multipart part named "file", and the token goes in a "token"
        // header instead of through addTokenInfo.
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + "v2/resources/upload")
                .addFile("file", avatarName, new File(avatarPath))
                .addHeader("Accept", "application/vnd.myapp.v1+json")
                .addHeader("token", AccountUtils.getToken())
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the user gets a toast and subscribers get
                        // PhotoEvent(1).
                        UIToast.show(BaseApplication.getContext(), "上传图片出错，请检查网络");
                        EventBus.getDefault().post(new PhotoEvent(1));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        String errorCode = response == null ? null : response.optString("error_code");
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("00000")) {
                            JSONArray jsonArray = response.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    if (jsonObject != null) {
                                        String url = jsonObject.optString("url");
                                        long resourceId = jsonObject.optLong("resources_id");
                                        if (!TextUtils.isEmpty(url) && url.startsWith("http") && resourceId > 0) {
                                            AccountUtils.saveAvatarUrl(url);
                                            AccountUtils.saveAvatarId(resourceId);
                                            EventBus.getDefault().post(new PhotoEvent(2));
                                            return;
                                        }
                                    }
                                }

                                // This is reached when the array has entries but none has both a
                                // usable url and a positive id.
                                UIToast.show(BaseApplication.getContext(), "上传图片出错");
                                EventBus.getDefault().post(new PhotoEvent(1));
                            } else {
                                UIToast.show(BaseApplication.getContext(), "上传图片出错");
                                EventBus.getDefault().post(new PhotoEvent(1));
                            }
                        } else {
                            // A null reply or a code other than "00000" ends here with the same
                            // toast and PhotoEvent(1).
                            UIToast.show(BaseApplication.getContext(), "上传图片出错");
                            EventBus.getDefault().post(new PhotoEvent(1));
                        }
                    }


                });
    }
}
