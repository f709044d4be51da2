/*
 * Sends the three POST requests behind the exercise list and hands the parsed results back through
 * CoursePackageDetailExerciseInterface. The fragment drives the sequence: getQuestionLibList for
 * the package, then getSubjectList for a chosen library, then getSubjectQuestionCount for that
 * library's subjects. getSubjectList and getSubjectQuestionCount pass the caller's left position
 * back unchanged, so the fragment can discard replies for a library that is no longer selected.
 * Failed library and count requests are only printed, while a failed subject request still reports
 * an empty list.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.greendao.dao.CoursePackageEntity;
import com.zenvetia.core.greendao.entity.QuestionLibraryEntity;
import com.zenvetia.core.greendao.entity.SubjectEntity;
import com.zenvetia.core.greendao.entity.SubjectQuestionCountEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.KeyConstant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageDetailExercisePresenter {
    private static final String TAG = CoursePackageDetailExercisePresenter.class.getSimpleName();

    /**
     * The same fragment object serves as the listener, and all results go back through the
     * interface.
     */
    private CoursePackageDetailExerciseInterface listener;
    private CoursePackageDetailExerciseFragment mFragment;
    private Context mContext;

    public CoursePackageDetailExercisePresenter(CoursePackageDetailExerciseFragment fragment) {
        this.mFragment = fragment;
        mContext = fragment.getContext();
        listener = fragment;
    }
    /**
     * 获取左侧题库列表
     *
     * @param mPackageEntity
     */
    public void getQuestionLibList(CoursePackageEntity mPackageEntity) {
        // A null package sends nothing, so showLeftList is never called and the left list stays
        // empty.
        if (mPackageEntity == null) {
            return;
        }
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveQuestionLibraryList.action")
                .putParams("userId", AccountUtils.getUserId(mContext))
                .putParams("packageId", String.valueOf(mPackageEntity.getPackageId()))
                .putParams("orderDetailId", String.valueOf(mPackageEntity.getOrderDetailId()))
                .putParams("isOld", String.valueOf(mPackageEntity.getIsOld()))
                .build().execute(new JSONObjectCallback() {

            // Network failures are only printed, and no callback reaches the fragment.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i(TAG, "getQuestionLibList: " + response.toString());
                try {
                    // The array is read under KeyConstant.QUESTIONLIBS. A missing key throws
                    // JSONException, which is printed and leaves the left list as it was.
                    List<QuestionLibraryEntity> list = QuestionLibraryEntity.parseFromJsonArray(response.getJSONArray(KeyConstant.QUESTIONLIBS));
                    listener.showLeftList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取题库下的科目列表进行展示
     *
     * @param questionId
     */
    public void getSubjectList(final int lastposition, int questionId) {
        {
            // The loading dialog is shown before the request. Only showRightList hides it, and
            // only when lastposition still matches the left selection, so a failed request passes
            // an empty list to it.
            listener.showLoadingDialog();
            ZenvetiaOkHttp.post()
                    .url("mobile_uc/my_tiku/retrieveSubjectListByLibraryId.action")
                    .putParams("userId", AccountUtils.getUserId(mContext))
                    .putParams("questionLibId", String.valueOf(questionId))
                    .build().execute(new JSONObjectCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Log.i(TAG, "getSubjectList: " + e.getMessage());
                    Log.i(TAG, "getSubjectList: " + e.getLocalizedMessage());
                    listener.showRightList(lastposition, new ArrayList<SubjectEntity>());
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    Log.i(TAG, "getSubjectList: " + response.toString());
                    try {
                        List<SubjectEntity> list = SubjectEntity.parseFromJsonArray(response.getJSONArray(KeyConstant.SUBJECTS));
                        // showRightList then asks for counts of these subjects, tagged with the
                        // same position.
                        listener.showRightList(lastposition, list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.showRightList(lastposition, new ArrayList<SubjectEntity>());
                    }

                }
            });
        }
    }

    /**
     * 获取每个题库组的具体题量
     *
     * @param subjectIds
     * @param isVisibleTestNum
     * @param isVisibleTreeProgressBar
     * @param isVisibleFastProgressBar
     * @param isVisibleFalseNum
     * @param isVisibleFavoriteNum
     */
    public void getSubjectQuestionCount(final int lastPosition, final boolean isNeededTojump, String subjectIds, int isVisibleTestNum, int isVisibleTreeProgressBar
            , int isVisibleFastProgressBar, int isVisibleFalseNum, int isVisibleFavoriteNum) {
        // subjectIds is sent as given: one id for a tapped row, or a comma-joined list with a
        // trailing comma for a refresh. The five visibility flags are sent as decimal strings.
        ZenvetiaOkHttp.post()
                .url("mobile_uc/my_tiku/retrieveSubjectQuestionCount")
                .putParams("userId", AccountUtils.getUserId(mContext))
                .putParams("subjectIds", subjectIds)
                .putParams("isVisibleTestNum", String.valueOf(isVisibleTestNum))
                .putParams("isVisibleTreeProgressBar", String.valueOf(isVisibleTreeProgressBar))
                .putParams("isVisibleFastProgressBar", String.valueOf(isVisibleFastProgressBar))
                .putParams("isVisibleFalseNum", String.valueOf(isVisibleFalseNum))
                .putParams("isVisibleFavoriteNum", String.valueOf(isVisibleFavoriteNum))
                .build().execute(new JSONObjectCallback() {
            // On failure nothing is reported. Counts stay as they were, and a tapped row whose
            // total is zero does not open.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i(TAG, "getSubjectQuestionCount: 带参数" + response.toString());

                try {
                    JSONArray jsonArray = response.getJSONArray("subjectQuestionCount");
                    // Gson needs the TypeToken to keep the element type of the generic list. The
                    // array is parsed again from its string form.
                    List<SubjectQuestionCountEntity> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SubjectQuestionCountEntity>>() {
                    }.getType());
                    // lastPosition and isNeededTojump are echoed back, so the fragment can match
                    // the reply to its current selection and decide whether to open a screen.
                    listener.getSubjectCountListAndJump(lastPosition, isNeededTojump, list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
