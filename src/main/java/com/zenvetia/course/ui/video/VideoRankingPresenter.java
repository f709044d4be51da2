/*
 * Fetches live-room ranking data and pushes it into the fragment. Construction reads the current
 * user id and at once sends the gift-contribution request for the given teaching unit.
 * getRankingByStudyHoursForService sends the study-time variant. Each request posts user, platform
 * and app version. Its callback updates the own-rank bar through setIntoRanking, the list rows and
 * the viewer's own value, or shows the empty panel on failure.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.os.Build;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.entity.VideoRankEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 直播间的排行榜fragment的Presenter
 * 使用2个排名的接口，一个是根据学习时长排行；一个是根据礼物贡献排行
 */

public class VideoRankingPresenter {

    private VideoRankingFragment fragment;
    private Activity act;
    /**
     * Read once at construction, so every request from this presenter sends the same user id.
     */
    private int userId;
    private long teachUnitId;

    public VideoRankingPresenter(VideoRankingFragment fragment, Activity act, long teachUnitId) {
        this.act = act;
        this.fragment = fragment;
        userId = AccountUtils.getIntUserId(act);
        this.teachUnitId = teachUnitId;
        // Sends the first gift request during construction, so creating a presenter always
        // triggers a request.
        getRankingByGiftContributionsForService(teachUnitId);
    }

    /**
     * @describe 根据学习时长 进行排行榜的数据 请求
     */
    public void getRankingByStudyHoursForService() {

        // This response is read at the top level. An error shows the empty state.
        ZenvetiaOkHttp.post().url("mobile_um/rank_system/rankByStudyHours")
                .putParams("userId", userId)
                .putParams("osVersion", "android-" + Build.VERSION.SDK_INT)
                .putParams("appVersion", Utils.getAppVersionName(act))
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure swaps the button row for the empty panel.
                if (fragment != null)
                    fragment.setrankingRlEmptyVisible(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response or a null list leaves the screen as it was, unlike the gift
                // request, which shows the empty panel in those cases.
                if (response != null) {
                    //获取自己的排名
                    setIntoRanking(response.optString("userInRank", "-1"), 0);
                    //获取自己的时长
                    int myStudyHour = response.optInt("myStudyHours", 0);
                    //获取排行榜用户
                    List<VideoRankEntity> list = VideoRankEntity.parseJsonArray(response, true);
                    if (list != null && fragment != null) {
                        fragment.setRankingAdapter(list);
                        // The own study time goes through the same formatter the rows use in
                        // setLearningTime, so both read in the same units; a missing field gives
                        // 0.
                        fragment.setFragmentVideoRankingMineView(true,
                                Utils.millSecondsToStrForRanking(myStudyHour));
                    }
                }
            }
        });
    }

    /**
     * @param teachUnitId 课程id
     * @describe 根据礼物贡献 进行排行榜的数据 请求
     */
    public void getRankingByGiftContributionsForService(long teachUnitId) {
        // Unlike the study-time request this one sends a course id, taken from the argument rather
        // than the stored field.
        ZenvetiaOkHttp.post().url("mobile_um/rank_system/rankByGiftContributions")
                .putParams("userId", userId)
                .putParams("courseId", teachUnitId)
                .putParams("osVersion", "android-" + Build.VERSION.SDK_INT)
                .putParams("appVersion", Utils.getAppVersionName(act))
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (fragment != null)
                    fragment.setrankingRlEmptyVisible(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    fragment.setrankingRlEmptyVisible(true);
                } else {
                    // Here the ranking fields sit under resultMessage, not at the root; a null
                    // response, a missing resultMessage or a null list each show the empty panel.
                    JSONObject jsonObject = response.optJSONObject("resultMessage");
                    if (jsonObject == null)
                        fragment.setrankingRlEmptyVisible(true);
                    else {
                        //获取自己的排名
                        setIntoRanking(jsonObject.optString("userInRank", "-1"), 0);
                        //获取自己的礼物贡献
                        int myGiftContributions = jsonObject.optInt("myGiftContributions", 0);
                        //获取排行榜用户
                        List<VideoRankEntity> list = VideoRankEntity.parseJsonArrayForGift(jsonObject, false);
                        if (list == null) {
                            fragment.setrankingRlEmptyVisible(true);
                        } else if (fragment != null) {
                            fragment.setRankingAdapter(list);
                            // The own contribution is shown as a plain number, e.g. 35 gives "35";
                            // a missing field shows "0".
                            fragment.setFragmentVideoRankingMineView(false,
                                    myGiftContributions + "");
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据自己的上榜状态，显示或隐藏自己的排名栏
     */
    public void setIntoRanking(String userInRank, int position) {
        // The title text is set on every call. userInRank then picks the bar: "1" hides it, while
        // "0", the "-1" default for a missing field and any other value show it.
        if (fragment != null) {
            fragment.setFragmentVideoRankingMineTitleContent();
            switch (userInRank) {
                case "0":
                    fragment.setFragmentVideoRankingMineLayout(true);
                    break;
                case "1":
                    fragment.setFragmentVideoRankingMineLayout(false);
                    break;
                default:
                    fragment.setFragmentVideoRankingMineLayout(true);
                    break;
            }
        }
    }

}
