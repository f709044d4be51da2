/*
 * Drives a live-video gift dialog. The constructor reads the signed-in user's id and fires two
 * asynchronous POSTs, one for the gift list and one for the coin balance; their callbacks push
 * results into the dialog. sendGiftAddScoreRecord later posts a negative score record for a sent
 * gift, toasts the outcome, and either starts the dialog's gift display or resets its coin state.
 * All requests share the userId captured at construction and the same dialog and activity.
 */
package com.zenvetia.course.ui.video.gift;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.entity.VideoGiftEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class VideoOnliveGiftPresenter {

    /**
     * Set once in the constructor, so every request from this instance carries that id even if the
     * account changes later.
     */
    private int userId;
    private VideoOnliveGiftDialog dialog;
    private Activity act;

    public VideoOnliveGiftPresenter(VideoOnliveGiftDialog dialog, Activity act){
        this.dialog = dialog;
        this.act = act;

        userId = AccountUtils.getIntUserId(act);
        getGiftListForService();
        getZenvetiaCoinForService();
    }

    /*获取礼物列表*/
    public void getGiftListForService(){
        AccountUtils.getIntUserId(act);

        // Always asks for page 1 with pageSize 10, so at most the first ten gifts reach the
        // dialog.
        ZenvetiaOkHttp.post().url("mobile_um/gift_system/getGiftList")
            .putParams("userId", this.userId)
            .putParams("pageNo", 1)
            .putParams("pageSize", 10)
            .putParams("channelCode", "CS_APP_ANDROID")
            .putParams("osVersion", "android-" + Build.VERSION.SDK_INT)
            .putParams("appVersion", Utils.getAppVersionName(act))
            .build()
            .execute(new JSONObjectCallback() {

                @Override
                public void onResponse(JSONObject response, int id) {
                    // A missing body and a list that parses to null both show the empty layout
                    // instead of gift views.
                    if(response == null){
                        dialog.setEmptyLayoutVisible(true);
                    }else {
                        Log.e("jinlong", "gift : " + response.toString());
                        List<VideoGiftEntity> entities = VideoGiftEntity.parseJsonArray(response);
                        if (entities == null){
                            dialog.setEmptyLayoutVisible(true);
                        }else {
                            dialog.setGiftLayoutView(entities);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    dialog.setEmptyLayoutVisible(true);
                }
            });

    }

    /*获取当前帐户拥有的尚德币*/
    public void getZenvetiaCoinForService(){
        // The signature is the MD5 of userId, channel code and key joined as text; for userId 42
        // the input starts "42CS_APP_ANDROID".
        String encrytStr = Utils.stringMD5(this.userId + "CS_APP_ANDROID" + NetEnv.getMd5key());
        ZenvetiaOkHttp.post().url("mobile_um/score_system/getUserCurrentZenvetiaAmount")
            .putParams("userId", this.userId)
            .putParams("encryptStr", encrytStr)
            .putParams("osVersion", "android-" + Build.VERSION.SDK_INT)
            .putParams("appVersion", Utils.getAppVersionName(act))
            .build()
            .execute(new JSONObjectCallback() {
                @Override
                public void onResponse(JSONObject response, int id) {
                    if(response != null){
                        // A reply without zenvetiaAmount shows 0, while a null reply leaves the
                        // dialog's balance untouched.
                        int zenvetiaAmount = response.optInt("zenvetiaAmount", 0);
                        dialog.setMyZenvetiaCoin(zenvetiaAmount);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }
            });

    }

    /*添加送礼物记录*/
    public void sendGiftAddScoreRecord(long teachUnitId, int zenvetiaCoin, final int progressItem,
                                       long courseId, String courseName, String mobile,
                                       int giftId, int giftValue, int giftCount){

        // zenvetiaCoin is negated so the record deducts it, and the signature hashes that signed
        // value: userId 42 and 10 coins give "42-10CS_APP_ANDROID" followed by the key. The same
        // negative number is sent as zenvetiaAmount below, so the two must stay in step.
        String encryptStr = Utils.stringMD5("" + this.userId + (-zenvetiaCoin) + "CS_APP_ANDROID" + NetEnv.getMd5key());
        ZenvetiaOkHttp.post().url("mobile_um/score_system/addScoreRecordForQAndA")
            .putParams("userId", this.userId)
            .putParams("relId", teachUnitId)
            .putParams("ruleCode", "COURSE_USEGIFT")
            .putParams("zenvetiaAmount", -zenvetiaCoin)
            .putParams("channelSource", "CS_APP_ANDROID")
            .putParams("courseId", courseId)
            .putParams("courseName", courseName)
            .putParams("mobile", mobile)
            .putParams("giftId", giftId)
            .putParams("giftValue", giftValue)
            .putParams("giftCount", giftCount)
            .putParams("encryptStr", encryptStr)
            .putParams("source", 0)
            .build()
            .execute(new JSONObjectCallback() {
                @Override
                public void onResponse(JSONObject response, int id) {
                    // progressItem is final so this callback can hand it to onLiveGiftShow once
                    // the server accepts the record.
                    if(response != null && dialog != null){
                        ToastManager.showText(act, "赠送成功");
                        dialog.onLiveGiftShow(progressItem);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // On failure the user is told the coins were returned, and the dialog's coin
                    // state is reset through setZenvetiaCoin(0, false).
                    ToastManager.showText(act, "赠送失败，您的尚德元已返回给您");
                    dialog.setZenvetiaCoin(0, false);
                }
            });

    }


}
