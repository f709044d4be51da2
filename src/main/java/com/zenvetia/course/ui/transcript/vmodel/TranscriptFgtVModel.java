/*
 * Fetches the scores for one exam package and ticket on behalf of a TranscriptFragment and returns
 * the result to it. queryScoreByTicketId posts the user id, package id and ticket id to the score
 * endpoint. A failed request or an rs of 0 calls fragment.onError. A response carrying a
 * resultMessage object is parsed into a TranscriptScoreModel, kept in modelScore and passed to
 * fragment.onBindData.
 */
package com.zenvetia.course.ui.transcript.vmodel;

import android.content.Context;
import android.util.Log;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.GsonUtil;
import com.zenvetia.course.MVVMModel;
import com.zenvetia.course.entity.TranscriptScoreModel;
import com.zenvetia.course.ui.transcript.TranscriptFragment;

import okhttp3.Call;

import org.json.JSONObject;

public class TranscriptFgtVModel extends MVVMModel {

    /**
     * Replaced by each successful response; it stays null until the first one arrives.
     */
    public TranscriptScoreModel modelScore;

    private TranscriptFragment fragment;

    private Context context;

    public TranscriptFgtVModel(TranscriptFragment fragment) {
        // getContext is null if the fragment is not yet attached. This context supplies the user
        // id for every request.
        context = fragment.getContext();
        this.fragment = fragment;
    }

    /**
     * 请求分数列表
     *
     * @param packageId 套餐ID
     * @param ticketId  准考证号
     */
    public void queryScoreByTicketId(int packageId, String ticketId) {
        ZenvetiaOkHttp
                .post()
                .url(NetEnv.getQYJHost() + "exam/app/getScoreById")
                .putInt("id", AccountUtils.getIntUserId(context))
                .putInt("packageId", packageId)
                .putParams("ticketId", ticketId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fragment.onError();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("G_C", "queryScoreByTicketId: onResponse");
                        int rs = response.optInt("rs");
                        // A missing rs reads as 0 through optInt, so it also counts as a failure.
                        if (rs == 0) {
                            fragment.onError();
                            return;
                        }
                        JSONObject message = response.optJSONObject("resultMessage");
                        // When resultMessage is absent or not an object, neither fragment callback
                        // runs, and the fragment receives no result.
                        if (message != null) {
                            modelScore = GsonUtil.jsonToObj(message.toString(), TranscriptScoreModel.class);
                            fragment.onBindData(modelScore);
                        }
                    }
                });
    }


}
