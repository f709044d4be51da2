/*
 * Acts as a screen with no layout of its own, opened by course id: onCreate posts the user id and
 * course id to the teach-unit endpoint, parses the response's resultMessage into a CourseEntity,
 * and gotoVideo picks a screen from its live status. Live states open NewVideoOnliveActivity in
 * ONLIVE mode and the playback state in POINT mode, with intoPointVideo choosing the make-up
 * source when one exists. The request's error, empty and parse-failure outcomes and every branch
 * of gotoVideo finish this activity, either directly or through commToast, which shows a message
 * first.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.daoutils.CourseEntityUtil;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/course/gotovideoactivity")
public class GoToVideoActivity extends BaseActivity{
    /**
     * Builds the intent this activity expects; onCreate reads the id back with a default of 0 when
     * the extra is missing.
     */
    public static Intent newIntent(Context context, int courseId) {
        Intent intent = new Intent();
        intent.setClass(context, GoToVideoActivity.class);
        intent.putExtra(GOTO_VIDEO_COURSE_ID, courseId);
        return intent;
    }

    public static final String GOTO_VIDEO_COURSE_ID = "goto_video_course_id";

    private int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getIntent().getIntExtra(GOTO_VIDEO_COURSE_ID, 0);
        getTeachUnit(courseId);
    }

    public void getTeachUnit(int courseId) {
        int userId = AccountUtils.getIntUserId(this);
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_lesson/getTeachUnitById.action")
                .putParams("userId", userId)
                .putParams("courseId", courseId)
                .build().execute(new JSONObjectCallback2() {

            @Override
            public void onError(Call call, Exception exception, int request) {
                commToast("好像不是你的课程，快去看看其他内容");
            }

            @Override
            public void onResponse(JSONObject jsonObject, int request) {
                if (jsonObject == null) {
                    commToast("好像不是你的课程，快去看看其他内容");
                } else {
                    try {
                        // getJSONObject throws JSONException when resultMessage is absent or not
                        // an object, which lands in the catch and shows the not-your-course
                        // message.
                        CourseEntity cEntity = CourseEntityUtil.parseFromJsonObject(jsonObject.getJSONObject("resultMessage"));
                        gotoVideo(cEntity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        commToast("好像不是你的课程，快去看看其他内容");
                    }
                }
            }
        });
    }

    /**
     * Posts to the UI thread so it can be called from the network callbacks, and finishes the
     * activity after the toast, so each message shown this way also closes the screen.
     */
    public void commToast(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showText(GoToVideoActivity.this, content);
                GoToVideoActivity.this.finish();
            }
        });
    }

    public void gotoVideo(CourseEntity courseEntity) {
        // A missing course or an empty live provider closes the screen without any message, since
        // the provider is passed on as the channel source.
        if (courseEntity == null || TextUtils.isEmpty(courseEntity.getLiveProvider())){
            finish();
            return;
        }
        String channelSource = courseEntity.getLiveProvider();


        // 0 and 1 open the live player, 3 shows the recording-in-progress message, 4 opens
        // playback, and any other status closes this screen.
        switch (courseEntity.getCourseLiveStatus()) {
            case 0:
            case 1:
                intoOnliveVideo(channelSource, courseEntity);
                finish();
                break;
            case 3:
                commToast("课程正在录制中，请稍后观看");
                break;
            case 4:
                intoPointVideo(channelSource, courseEntity);
                finish();
                break;
            default:
                finish();
                break;
        }

    }

    public void intoOnliveVideo(String channelSource, CourseEntity courseEntity){
        Intent intent = NewVideoOnliveActivity.newVideoForCourseEntity(GoToVideoActivity.this, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "ONLIVE", false, channelSource);
        startActivity(intent);
    }


    /**
     * Three cases decide the playback arguments: without a make-up webcast id the course plays
     * with the make-up flag false and the course provider; with the id but no make-up provider the
     * flag is true and the course provider is kept; with both, the flag is true and the make-up
     * provider replaces the channel source.
     */
    public void  intoPointVideo(String channelSource, CourseEntity courseEntity){
        if(TextUtils.isEmpty(courseEntity.getPlayWebcastIdForMakeUp())){
            Intent intent = NewVideoOnliveActivity.newVideoForCourseEntity(GoToVideoActivity.this, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "POINT", false, channelSource);
            startActivity(intent);
        }else{
            if(TextUtils.isEmpty(courseEntity.getLiveProviderMakeUp())){
                Intent intent = NewVideoOnliveActivity.newVideoForCourseEntity(GoToVideoActivity.this, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "POINT", true, channelSource);
                startActivity(intent);
            }else{
                Intent intent = NewVideoOnliveActivity.newVideoForCourseEntity(GoToVideoActivity.this, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "POINT", true, courseEntity.getLiveProviderMakeUp());
                startActivity(intent);
            }
        }
    }

}
