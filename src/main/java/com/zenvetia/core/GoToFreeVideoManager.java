/*
 * Opens the video screen for a lesson given its course id. getTeachUnit posts the current user id,
 * the course id and type "1". Only a reply whose rs field is "1" and that carries a resultMessage
 * object is parsed into an IntroductionEntity and passed to gotoVideo. Every other outcome,
 * including a network error, shows the same toast. gotoVideo can also be called directly with an
 * entity already in hand, and it chooses the live stream or the replay from the lesson status.
 */
package com.zenvetia.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.greendao.entity.FreeCourseEntity;
import com.zenvetia.core.greendao.entity.IntroductionEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @Description:跳转到免费视频工具类
 */

public class GoToFreeVideoManager {

    /**
     * Sent as the id parameter of the lesson request.
     */
    private int courseId;
    private Context context;
    private Dialog dialog;
    private FreeCourseEntity freeCourseEntity;

    /**
     * Only stores its arguments; no request is made until getTeachUnit is called.
     */
    public GoToFreeVideoManager(Context context, int courseId) {
        this.courseId = courseId;
        this.context = context;
    }

    public void getTeachUnit() {
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_GET_PUBLIC_LESSON_REMARK)
                .putParams("userId", AccountUtils.getIntUserId(context))
                .putParams("id", courseId)
                .putParams("type", "1")
                .addVersionInfo(context)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.i("wxbnb","onResponse: " + response);
                        // The checks run in order: null body, empty rs, missing resultMessage,
                        // then rs other than "1".
                        if (response == null) {
                            ToastManager.showText(context, "课程id有误");
                        } else {
                            String rs = response.optString("rs");
                            if (TextUtils.isEmpty(rs)) {
                                ToastManager.showText(context, "课程id有误");
                            } else {
                                JSONObject jsonObject = response.optJSONObject("resultMessage");
                                if (jsonObject == null) {
                                    ToastManager.showText(context, "课程id有误");
                                } else {
                                    if (rs.equals("1")) {
                                        IntroductionEntity entity = IntroductionEntity.paremForJsonObject(jsonObject);
                                        gotoVideo(entity);
                                    } else {
                                        ToastManager.showText(context, "课程id有误");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.showText(context, "课程id有误");
                    }
                });
    }

    //跳转到视频
    public void gotoVideo(IntroductionEntity introductionEntity) {
        // A null entity or a null live provider makes the call do nothing, with no toast.
        if (introductionEntity != null) {
            String liveProvider = introductionEntity.getLiveProvider();
            String livePlayWebcastid = introductionEntity.getPlayWebcastid();
            String liveWebcastid = introductionEntity.getLiveWebcastid();
            int lessonStatus = introductionEntity.getLessonStatus();
            String courseId = introductionEntity.getCourseId()  + "";

            if (liveProvider != null){
                // Any status other than 3 is treated as live and opened with the live webcast id
                // and "ONLIVE"; status 3 is the replay case, opened with "POINT".
                if (lessonStatus != 3) {
                    //直播状态
                    ModuleIntent.intentVideoForData( introductionEntity.getLiveWebcastid(),
                            introductionEntity.getLessonName(), introductionEntity.getCourseId(), "", true,
                            0, introductionEntity.getLessonStatus(), -1, introductionEntity.getCourseId(),
                            "",introductionEntity.getBeginTime(), "ONLIVE", false, liveProvider, true);
                } else {
                    // A replay without a play webcast id shows a toast instead of opening the
                    // player.
                    if (TextUtils.isEmpty(introductionEntity.getPlayWebcastid())) {
                        ToastManager.showText(context,"视频正在录制中");
                    } else {
                        //回放状态
                        ModuleIntent.intentVideoForData(introductionEntity.getPlayWebcastid(),
                                introductionEntity.getLessonName(), introductionEntity.getCourseId(),
                                "", true, 0, introductionEntity.getLessonStatus(),
                                -1, introductionEntity.getCourseId(),
                                "", introductionEntity.getBeginTime(),
                                "POINT", false, liveProvider, true);
                    }

                }
            }
        }
    }

    private int getLiveStatus(FreeCourseEntity freeCourseEntity) {
        // Returns -1 when the entity or its status is null or the status is not an integer; for
        // example "2" gives 2.
        int liveStatus = -1;
        if (freeCourseEntity != null && freeCourseEntity.getLiveStatus() != null) {
            try {
                liveStatus = Integer.parseInt(freeCourseEntity.getLiveStatus());
            } catch (Exception e) {
            }
        }
        return liveStatus;
    }

    private void gotoFreeCourse(String albumParentId) {
        ModuleIntent.intentFreeCourse(albumParentId);
    }
}
