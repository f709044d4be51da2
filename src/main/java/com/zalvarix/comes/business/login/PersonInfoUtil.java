/*
 * Syncs the user profile between AccountUtils and the server and uploads avatar images. All
 * requests are POST calls whose callbacks report back by updating AccountUtils and posting
 * EventBus events. getUserInfo pulls the profile and stores each non-blank field locally; when the
 * server has no region_id, it calls uploadSettingInfo to push the local values back.
 * uploadSettingInfo records its outcome in the upload-failed flag, and uploadAvatarToServer posts
 * PhotoEvent(1) on failure and PhotoEvent(2) on success. A response counts as successful only when
 * error_code equals "00000".
 */
package com.zalvarix.comes.business.login;

import android.content.Context;
import android.text.TextUtils;

import com.zalvarix.comes.business.login.item.PersonInfoItem;
import com.zalvarix.comes.business.login.item.PhotoEvent;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.base.net.PostBuilderExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PersonInfoUtil {
    /**
     * Sends only the profile fields that are set locally, so unset values are left out of the
     * request; the outcome goes to AccountUtils.setUploadInfoFailed rather than back to the
     * caller.
     */
    public static void uploadSettingInfo() {
        //        v2/user/edit-user
        //        入参:
        //        nickname: 用户昵称
        //        avatar：用户头像
        //        sex：用户性别
        //        region_id：地区代码
        //        identity_type：身份
        //        current_edu：教育现状
        //        target_edu：目标教育阶段
        PostBuilderExtend requestBuilder = OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + "v2/user/edit-user").addTokenInfo();
        // Zero or an empty string means unset for every field below; for example, gender 0 sends
        // no sex parameter at all.
        if (AccountUtils.getAvatarId() != 0) {
            requestBuilder.addParams("avatar", String.valueOf(AccountUtils.getAvatarId()));
        }
        if (!TextUtils.isEmpty(AccountUtils.getNickName())) {
            requestBuilder.addParams("nickname", AccountUtils.getNickName());
        }
        if (AccountUtils.getGender() != 0) {
            requestBuilder.addParams("sex", String.valueOf(AccountUtils.getGender()));
        }
        if (!TextUtils.isEmpty(AccountUtils.getRegionId())) {
            requestBuilder.addParams("region_id", String.valueOf(AccountUtils.getRegionId()));
        }
        if (AccountUtils.getIdentity() != 0) {
            requestBuilder.addParams("identity_type", String.valueOf(AccountUtils.getIdentity()));
        }
        if (AccountUtils.getCurrentDegree() != 0) {
            requestBuilder.addParams("current_edu", String.valueOf(AccountUtils.getCurrentDegree()));
        }
        if (AccountUtils.getTargetDegree() != 0) {
            requestBuilder.addParams("target_edu", String.valueOf(AccountUtils.getTargetDegree()));
        }
        // The failure flag is set on a network error, a null response or any error_code other than
        // "00000". It is cleared only on success, so it reflects the latest attempt.
        requestBuilder.build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AccountUtils.setUploadInfoFailed(true);
            }

            @Override
            public void onResponse(JSONObject response) {
                if(response == null){
                    AccountUtils.setUploadInfoFailed(true);
                    return;
                }
                String code = response.optString("error_code");
                if (TextUtils.isEmpty(code) || !code.equals("00000")) {
                    AccountUtils.setUploadInfoFailed(true);
                } else {
                    AccountUtils.setUploadInfoFailed(false);
                }
            }
        });
    }

    /**
     * Fetches the profile only for a logged-in user; when logged out, no request is made.
     */
    public static void getUserInfo() {
        if (!AccountUtils.getLoginStatus()) {
            return;
        }
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain() + "v2/user/detail").addTokenInfo().build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response) {
                // Any non-success code leaves the stored values untouched; network errors likewise
                // change nothing, since onError is empty.
                String errorCode = response.optString("error_code");
                if (TextUtils.isEmpty(errorCode) || !errorCode.equals("00000")) {
                    return;
                }
                // Gson maps the whole response into PersonInfoItem, whose data object holds the
                // profile fields read below.
                PersonInfoItem personInfoItem= new Gson().fromJson(response.toString(), PersonInfoItem.class);
                PersonInfoItem.DataBean dataBean = personInfoItem.getData();
                // Each field is saved only when non-empty or non-zero, so a blank server value
                // keeps the locally stored one; for example, sex 0 leaves the saved gender as it
                // was.
                if(!TextUtils.isEmpty(dataBean.getNickname())){
                    AccountUtils.saveNickName(dataBean.getNickname());
                }
                if (!TextUtils.isEmpty(dataBean.getMobile())){
                    AccountUtils.savePhoneNumber(dataBean.getMobile());
                }
                if(dataBean.getSex() != 0){
                    AccountUtils.saveGender(dataBean.getSex());
                }
                if(dataBean.getIdentity_type() != 0){
                    AccountUtils.saveIdentity(dataBean.getIdentity_type());
                }
                if(dataBean.getCurrent_edu() != 0){
                    AccountUtils.saveCurrentDegree(dataBean.getCurrent_edu());
                }
                if(!TextUtils.isEmpty(dataBean.getCreate_time())){
                    // TODO: 默认方式没有处理
                }
                if(dataBean.getTarget_edu() != 0){
                    AccountUtils.saveTargetDegree(dataBean.getTarget_edu());
                }
                if(dataBean.getCurrent_edu() != 0){
                    AccountUtils.saveCurrentDegree(dataBean.getCurrent_edu());
                }
                if(!TextUtils.isEmpty(dataBean.getAvatar())){
                    AccountUtils.saveAvatarUrl(dataBean.getAvatar());
                }
                if(!TextUtils.isEmpty(dataBean.getRegion_id())){
                    AccountUtils.saveRegionId(dataBean.getRegion_id());
                }
                if(!TextUtils.isEmpty(dataBean.getRegion_name())){
                    AccountUtils.saveProvince(dataBean.getRegion_name());
                }
                // An empty region_id on the server triggers uploadSettingInfo, which sends
                // whatever profile values are stored locally, including the region if it is set.
                if(TextUtils.isEmpty(dataBean.getRegion_id())) {
                    PersonInfoUtil.uploadSettingInfo();
                }

                // The posted PersonInfoItem carries no data; it only signals that stored profile
                // values may have changed.
                EventBus.getDefault().post(new PersonInfoItem());
            }
        });
    }

    /**
     * Uploads the file at uploadFilePath as the multipart field "file" under filename, sending the
     * token as a header instead of through addTokenInfo. Every outcome posts a PhotoEvent: 2 on
     * success, or 1 on failure together with a toast.
     */
    public static void uploadAvatarToServer(final Context context, String filename, String uploadFilePath) {
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + "v2/resources/upload")
                .addFile("file", filename, new File(uploadFilePath))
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
                        UIToast.show(AppInstance.INSTANCE, "上传图片出错，请检查网络");
                        EventBus.getDefault().post(new PhotoEvent(1));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // Only a "00000" response with a non-empty data array is searched; every
                        // other branch toasts and posts PhotoEvent(1).
                        String errorCode = response.optString("error_code");
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("00000")) {
                            JSONArray jsonArray = response.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                int length = jsonArray.length();
                                // The first entry with an http-prefixed url and a positive
                                // resources_id wins: for entries {empty url, id 5} then {http url,
                                // id 12}, the second is saved as the avatar url and id 12.
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    if (jsonObject != null) {
                                        String avatarUrl = jsonObject.optString("url");
                                        long resources_id = jsonObject.optLong("resources_id");
                                        if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("http") && resources_id > 0) {
                                            AccountUtils.saveAvatarUrl(avatarUrl);
                                            AccountUtils.saveAvatarId(resources_id);
                                            EventBus.getDefault().post(new PhotoEvent(2));
                                            // Returning here skips the failure toast and event
                                            // that follow the loop.
                                            return;
                                        }
                                    }
                                }
                                // Reached when the array has entries but none passes the url and
                                // id checks.
                                UIToast.show(AppInstance.INSTANCE, "上传图片出错");
                                EventBus.getDefault().post(new PhotoEvent(1));
                            } else {
                                UIToast.show(AppInstance.INSTANCE, "上传图片出错");
                                EventBus.getDefault().post(new PhotoEvent(1));
                            }
                        } else {
                            UIToast.show(AppInstance.INSTANCE, "上传图片出错");
                            EventBus.getDefault().post(new PhotoEvent(1));
                        }
                    }
                });
    }

}
