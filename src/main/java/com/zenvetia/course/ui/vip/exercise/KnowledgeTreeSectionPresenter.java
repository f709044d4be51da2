/*
 * Sends the network requests behind the knowledge-tree section screen and hands the parsed results
 * back to the activity. A top-level request loads the tree. Per-unit requests then load the
 * level-2 children of given positions. initResultArray must be called with the number of unit
 * requests before they are sent, and each return is counted. Once all have returned, the activity
 * is asked to load question counts. Count requests deliver either a whole list or one position's
 * list, and clearUserPaper reports a successful clear by node id.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.util.Log;

import com.zenvetia.core.greendao.daoutils.KnowledgeTreeEntityUtil;
import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;
import com.zenvetia.core.greendao.entity.TreeQuestionCountEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeTreeSectionPresenter {

    private static final String TAG = KnowledgeTreeSectionPresenter.class.getSimpleName();
    private KnowledgeTreeSectionActivity activity;
    /**
     * One flag per expected unit request, filled in arrival order by markUnitReturned. Together
     * with index, it is the state shared across those requests.
     */
    private boolean[] result;
    /**
     * Next slot to fill. It resets to 0 once every slot is set, while the flags stay true, so a
     * new batch needs a fresh initResultArray call.
     */
    private int index = 0;

    public KnowledgeTreeSectionPresenter(KnowledgeTreeSectionActivity activity) {
        this.activity = activity;
    }

    public void getKnowledgeTreeSectionInfo(boolean isError, int subjectId, int knowledgeTreeId) {
        activity.showLoading();
        // The server receives the error flag as the text 1 or 0.
        int isErrorOrNot = isError ? 1 : 0;
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveKnowledgeTree")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("subjectId", String.valueOf(subjectId))
                .putParams("knowledgeTreeId", String.valueOf(knowledgeTreeId))
                .putParams("isError", String.valueOf(isErrorOrNot))
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only dismisses the loading view, and no list reaches the activity.
                activity.dismissLoading();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                activity.dismissLoading();
                Log.i(TAG, "getKnowledgeTreeInfo--->sectionInfo: " + response);
                try {
                    // A missing trees key throws JSONException, which is only logged, so the
                    // activity receives no list.
                    JSONArray jsonArray = response.getJSONArray("trees");
                    List<KnowledgeTreeEntity> groupList = null;
                    if (jsonArray != null) {
                        groupList = KnowledgeTreeEntityUtil.parseFromJsonArray(jsonArray);
                        activity.setKnowledgeTreeSectionInfo(groupList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Call this with the number of unit requests before sending them. Each slot is set by one
     * returned request, whether it succeeded or failed.
     */
    public void initResultArray(int length) {
        this.result = new boolean[length];
    }

    /**
     * Counts one returned unit request. Slots fill in arrival order, not by position. For example,
     * with length 3, the third request to return sets result[2], triggers the count request and
     * resets index to 0. Without an initialised array nothing is counted.
     */
    private void markUnitReturned() {
        // Returns beyond the array length are ignored instead of writing past the end.
        if (result == null || index >= result.length) {
            return;
        }
        result[index] = true;
        index++;
        // once every unit request has returned, load the question counts
        if (isAllReturn()) {
            activity.getKnowledgeTreeQuestionCount();
            index = 0;
        }
    }

    /**
     * True only if every flag is set. An empty array would count as all returned, but
     * markUnitReturned exits before reaching this check in that case.
     */
    private boolean isAllReturn() {
        boolean isAllzero = true;
        for (int i = 0; i < result.length; i++) {
            if (!result[i]) {
                isAllzero = false;
                break;
            }
        }
        return isAllzero;
    }

    /**
     * The entity's node id is sent as the tree id with level fixed at 2. position tells the
     * activity which group the returned children belong to.
     */
    public void getKnowledgeTreeSectionUnitInfo(boolean isError, int subjectId, final KnowledgeTreeEntity entity, final int position) {
        int isErrorOrNot = isError ? 1 : 0;
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveKnowledgeTree")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("subjectId", String.valueOf(subjectId))
                .putParams("knowledgeTreeId", String.valueOf(entity.getNodeId()))
                .putParams("knowledgeTreeLevel", "2")
                .putParams("isError", String.valueOf(isErrorOrNot))
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request still counts as returned, so the batch can complete.
                markUnitReturned();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i(TAG, "getKnowledgeTreeInfo--->unitInfo: " + response);
                try {
                    JSONArray jsonArray = response.getJSONArray("trees");
                    List<KnowledgeTreeEntity> childList = null;
                    if (jsonArray != null) {
                        childList = KnowledgeTreeEntityUtil.parseFromJsonArray(jsonArray);
                        activity.setKnowledgeTreeSectionUnitInfo(childList, position);
                    }
                    // Reached only when parsing succeeds. A JSONException leaves this request
                    // uncounted, so that slot stays unset.
                    markUnitReturned();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * knowledgeTreeIds is sent as one string in whatever format the caller built. String.valueOf
     * turns a null value into the text null.
     */
    public void getKnowledgeTreeQuestionCount(String knowledgeTreeIds, boolean isError) {
        int isErrorOrNot = isError ? 1 : 0;
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveKnowledgeTreeQuestionCount")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("knowledgeTreeIds", String.valueOf(knowledgeTreeIds))
                .putParams("isError", String.valueOf(isErrorOrNot))
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i(TAG, "getKnowledgeTreeQuestionCount--->jsonObject: " + response);
                try {
                    JSONArray jsonArray = response.getJSONArray("treeQuestionCount");
                    if (jsonArray != null) {
                        List<TreeQuestionCountEntity> list = KnowledgeTreeEntityUtil.parseFromJsonArrayWithCount(jsonArray);
                        activity.setKnowledgeTreeQuestionCount(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request as getKnowledgeTreeQuestionCount, but the parsed list reaches the activity
     * together with position.
     */
    public void getKnowledgeTreeQuestionUnitCount(String knowledgeTreeIds, boolean isError, final int position) {
        int isErrorOrNot = isError ? 1 : 0;
        Log.e(TAG, "getKnowledgeTreeQuestionUnitCount: --->knowledgeTreeIds:------------->"+knowledgeTreeIds );
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/retrieveKnowledgeTreeQuestionCount")
                .putParams("userId", AccountUtils.getUserId(activity))
                .putParams("knowledgeTreeIds", String.valueOf(knowledgeTreeIds))
                .putParams("isError", String.valueOf(isErrorOrNot))
                .build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i(TAG, "getKnowledgeTreeQuestionUnitCount--->jsonObject: " + response);
                try {
                    JSONArray jsonArray = response.getJSONArray("treeQuestionCount");
                    if (jsonArray != null) {
                        List<TreeQuestionCountEntity> list = KnowledgeTreeEntityUtil.parseFromJsonArrayWithCount(jsonArray);
                        activity.setKnowledgeTreeQuestionUnitCount(list, position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the other requests, this one sends the integer user id and passes knowledgeTreeId as
     * a number.
     */
    public void clearUserPaper(final int knowledgeTreeId) {
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/clearUserPaper.action")
                .putParams("userId", AccountUtils.getIntUserId(activity))
                .putParams("knowledgeTreeId", knowledgeTreeId)
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastManager.showText(activity, "清除失败");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                Log.i(TAG, "clearUserPaper: " + response);
                // A null response shows nothing. When rs is 1, the activity is told which node was
                // cleared. Any other rs shows the server's rsdesp text.
                if (response != null) {
                    try {
                        int rs = response.getInt("rs");
                        // rsdesp is read before rs is checked, so a success response without it
                        // lands in the catch and shows the failure toast instead of calling
                        // clearSuccess.
                        String rsdescp = response.getString("rsdesp");
                        if (rs == 1) {
                            activity.clearSuccess(knowledgeTreeId);
                        } else {
                            ToastManager.showText(activity, rsdescp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastManager.showText(activity, "清除失败");
                    }
                }
            }
        });
    }
}
