/*
 * Arguments read in onAttach(Context) decide the first screen that initViews sets up. After that,
 * showQuizzes, onRefresh and the groupId lookup share one routing step: it either fetches the
 * paper list into the RecyclerView or loads the quiz page. The isfrist and isFristShowWebview
 * flags let showQuizzes load only until a list or page has appeared, while onRefresh reloads every
 * time. A tapped paper with status COMPLETE or MARKING goes through a reward query and then to the
 * cached result dialog. A paper with any other non-empty status opens the answering route through
 * ARouter. Network callbacks switch between the empty view and the no-network layout.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.StringUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.QuizzesPaperEntity;
import com.zenvetia.course.newExamlibrary.ExamObservable;
import com.zenvetia.course.newExamlibrary.NewExamExceptionalDialog;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the in-class quizzes for one course unit. A numeric groupId shows the native paper list,
 * and a non-numeric one loads the readyQuizzes page in the WebView. An empty groupId is first
 * looked up through getGroupIdByTeachUnit. teachUnitId is sent to the server as teachUnitId and
 * courseId.
 */
public class VideoQuizzFragment extends Fragment implements VideoQuizzesAdapter.VideoQuizzesOnclickListener, ZenvetiaNoNetworkLayout.OnRefreshListener {

    /**
     * Set by both onAttach overloads and null until the fragment is attached, which most UI
     * methods check before using it.
     */
    private Activity act;
    private WebView webView;
    private RelativeLayout rl_empty;
    private RecyclerView recyclerView;
    private View mainView;
    /**
     * Read from the field1 argument and sent as field1 in the quiz page URL; narrowed to int for
     * the reward query, the dialogs and the ARouter extras.
     */
    private long teachUnitId;
    /**
     * Null or empty means the group is not yet known. setQuizzes() turns null into an empty
     * string, and getGroupIdByTeachUnit fills it in.
     */
    private String groupId;
    private String url;
    /**
     * Account id read in initViews and sent with the reward query and the group lookup;
     * getQuizzesPaperList reads its own copy instead.
     */
    private int userId;
    /**
     * Answer record of the last tapped finished paper, or 0 when its record id is not numeric; a
     * newly built result dialog takes it.
     */
    private int recordId;
    /**
     * Set by quizzesItemOnclick to 1 for a paper still to answer and 2 for a COMPLETE or MARKING
     * one.
     */
    private int from = 1;
    private String courseName;
    private boolean isOnlive = false; //判断是否是在直播课程
    /**
     * Papers from the last successful list response; quizzesItemOnclick indexes it by the tapped
     * row position.
     */
    private List<QuizzesPaperEntity> entityList;
    /**
     * Starts from the showQuizzes argument and is set true by showQuizzes; with a known groupId it
     * makes initViews start loading straight away.
     */
    private boolean showQuizz = false;
    private VideoQuizzesAdapter adapter;
    /**
     * Told of each valid paper tap before the paper is opened.
     */
    public NewVideoQuizzesOnclickListener listener;
    private int position;
    private ZenvetiaLoadingDialog mLoadingDialog;
    /**
     * Stays true until a paper list or the page from the lookup has loaded; once it is false,
     * showQuizzes routes nothing.
     */
    private boolean isfrist = true;
    /**
     * Cleared after the first page load in showQuizzes, so later showQuizzes calls only re-show
     * the WebView.
     */
    private boolean isFristShowWebview = true;
    private ExamObservable examObservable;
    private String relId;
    private int status;
    private ZenvetiaNoNetworkLayout zenvetiaNoNetworkLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.act = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_video_quizz, null);
        initViews(mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs from onCreateView, after onAttach(Context) has read teachUnitId, groupId and showQuizzes
     * from the arguments. Those values decide the first screen shown.
     */
    private void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.fragment_onlive_quizz_webview);
        rl_empty = (RelativeLayout) view.findViewById(R.id.fragment_onlive_quizz_rl_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_onlive_quizz_list);
        zenvetiaNoNetworkLayout = (ZenvetiaNoNetworkLayout) view.findViewById(R.id.fragment_onlive_quizz_no_network_layout);
        zenvetiaNoNetworkLayout.setOnRefreshListener(this);
        // The quiz page needs JavaScript, and the client keeps link navigation inside this
        // WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Read here so the reward query and the group lookup have the account id.
        userId = AccountUtils.getIntUserId(act);
        // Only builds and logs the url field; nothing is loaded at this point.
        if (teachUnitId > 0 && !TextUtils.isEmpty(groupId)) {
            setQuizzes();
        }
        // A showQuizz argument with an empty groupId still lands on the empty view until
        // showQuizzes or onRefresh runs.
        if (showQuizz && !TextUtils.isEmpty(groupId)) {
            showQuizzes();
        } else {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            });
        }
        examObservable = ExamObservable.getSimpleObservable();
    }

    /**
     * Goes through runOnUiThread so callers on any thread can toggle it, and does nothing before
     * attach; true shows the no-network layout and false hides it.
     */
    public void setZenvetiaNoNetworkLayout(final boolean status) {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    zenvetiaNoNetworkLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            });
        }
    }


    /**
     * Triggered by the no-network layout. Unlike showQuizzes it ignores isfrist and
     * isFristShowWebview, so the list or page reloads on each refresh.
     */
    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(groupId)) {
            getGroupIdByTeachUnit();
        } else {
            if (StringUtils.isNumeric(groupId)) {
                // The web and empty views are hidden so that only the list shows once it reloads.
                webView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
                getQuizzesPaperList();
            } else {
                webView.setVisibility(View.VISIBLE);
                // Same page URL as in showQuizzes and the lookup: teachUnitId goes in field1 and
                // the account id in userNumber.
                String url = NetEnv.getZenvetiaQuizzes() + "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" + teachUnitId + "&groupId=" + groupId +
                        "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber="
                        + AccountUtils.getUserId(getContext());
                // A failed load is only printed, and the WebView stays visible.
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * isOnlive only flows into the reward, result and answering dialogs, and nothing in this class
     * sets it back to false.
     */
    public void setOnliveStatus() {
        isOnlive = true;
    }

    /**
     * Needed for taps, because quizzesItemOnclick ignores them while this is null.
     */
    public void setonClickLinstener(NewVideoQuizzesOnclickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values and loads nothing. The next showQuizzes or onRefresh uses them. The
     * int argument widens into the long teachUnitId.
     */
    public synchronized void setQuizzes(int teachUnitId, String groupId) {
        this.teachUnitId = teachUnitId;
        this.groupId = groupId;
    }

    /**
     * Does nothing until the WebView exists. A null groupId becomes an empty string, which later
     * routes still treat as not yet known.
     */
    private void setQuizzes() {
        if (webView != null) {
            if (groupId == null) {
                groupId = "";
            }
            url = NetEnv.getZenvetiaQuizzes() + "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" + teachUnitId + "&groupId=" + groupId +
                    "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber="
                    + AccountUtils.getUserId(getContext());
            Log.e("duoduo", url);

        }
    }

    /**
     * Runs only while attached to an activity that is not finishing or destroyed. It routes on
     * groupId only while isfrist is true.
     */
    public void showQuizzes() {
        if (act != null && !act.isFinishing() && !act.isDestroyed() && isAdded()) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showQuizz = true;
                    if (isfrist) {
                        if (TextUtils.isEmpty(groupId)) {
                            getGroupIdByTeachUnit();
                        } else {
                            // List path. getQuizzesPaperList clears isfrist only on success, so
                            // after a failed fetch the next call tries again.
                            if (StringUtils.isNumeric(groupId)) {
                                getQuizzesPaperList();
                                webView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.GONE);
                            } else {
                                webView.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);


                                String url = NetEnv.getZenvetiaQuizzes() + "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" + teachUnitId + "&groupId=" + groupId +
                                        "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber="
                                        + AccountUtils.getUserId(getContext());
                                // The page loads once. isfrist stays true on this path, so later
                                // calls only set the views visible again.
                                if (isFristShowWebview) {
                                    try {
                                        webView.loadUrl(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    isFristShowWebview = false;
                                }

                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Dismisses the dialog only while it is showing and the fragment is attached to a live
     * activity; an IllegalArgumentException from dismiss is logged, not thrown.
     */
    public void hideLoading() {
        if (act != null && isAdded() && !act.isFinishing() && !act.isDestroyed()
                && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e("BaseActivity", "hideLoading throws IllegalArgumentException");
            }
        }
    }


    /**
     * Creates the dialog lazily and reuses it. Returns early when detached, when it is already
     * showing, or when the activity is finishing.
     */
    public void showLoading() {
        if (act == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ZenvetiaLoadingDialog(act);
        }
        if (act.isFinishing()) {
            return;
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Each path ends by showing the result dialog for the paper. Only a response whose rs is
     * neither empty nor "0" and whose hadCourseReward is 0 also opens a NewExamExceptionalDialog.
     */
    public void getuserHadCourseReward(final String paperId, final QuizzesPaperEntity entity) {
        if (act != null || !isAdded()) {
            showLoading();
        }
        /**
         * 查询用户是否已获得课程奖励
         * @param userId   用户id
         * @param paperId  试卷id
         * @param teachUnitId 课程id
         */
        ZenvetiaOkHttp.post().url("mobile_um/score_system/getUserHadCourseReward").
                putParams("userId", userId).
                putParams("paperId", paperId).
                putParams("teachUnitId", (int) teachUnitId).
                build().
                execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Also hides the host activity's own loading dialog when the host is a
                        // BaseActivity.
                        if (act instanceof BaseActivity) {
                            ((BaseActivity) act).hideLoading();
                        }
                        hideLoading();
                        showExamResultDialog(entity.getPaperName());

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (act != null || !isAdded()) {
                            hideLoading();
                        }
                        if (response == null) {
                            showExamResultDialog(entity.getPaperName());
                            return;
                        }
                        String rs = response.optString("rs");
                        if (TextUtils.isEmpty(rs)) {
                            showExamResultDialog(entity.getPaperName());

                        } else {
                            // Example: {rs:"1", resultMessage:{hadCourseReward:0}} shows both
                            // dialogs, while rs "0" or hadCourseReward 1 shows only the result
                            // dialog.
                            if (rs.equals("0")) {
                                showExamResultDialog(entity.getPaperName());

                            } else {
                                JSONObject jsonObject = response.optJSONObject("resultMessage");
                                if (jsonObject == null) {
                                    showExamResultDialog(entity.getPaperName());

                                } else {
                                    // optInt returns 0 when hadCourseReward is missing, so a
                                    // missing flag also opens the extra dialog.
                                    int hadCourseReward = jsonObject.optInt("hadCourseReward");
                                    if (hadCourseReward == 0) {
                                        showExamResultDialog(entity.getPaperName());
                                        NewExamExceptionalDialog newExamExceptionalDialog = new NewExamExceptionalDialog(act, R.style.advisorDialogTheme, (int) teachUnitId, (int) teachUnitId, courseName, groupId, isOnlive);
                                        // With setCancelable(false), back presses and outside
                                        // touches do not close it.
                                        newExamExceptionalDialog.setCancelable(false);
                                        newExamExceptionalDialog.show();
                                    } else {
                                        showExamResultDialog(entity.getPaperName());

                                    }

                                }

                            }
                        }
                    }
                });
    }


    /**
     * The dialog is built once and cached. A cached dialog keeps the paperName, recordId and
     * groupId it was created with while it is showing; a closed one is rebuilt with current values.
     */
    public void showExamResultDialog(String paperName) {

        if (act != null && isAdded()) {
            if (examResultDialog != null && examResultDialog.isShowing()) {
                if (!act.isFinishing() && !examResultDialog.isShowing()) {
                    examResultDialog.show();
                }
            } else {
                // Built only when no cached dialog is showing. It uses the recordId set by the
                // last finished-paper tap and teachUnitId narrowed to int.
                if (examResultDialog == null || !examResultDialog.isShowing()) {
                    examResultDialog = new ExamResultDialog(act, R.style.reportShareDialogTheme, recordId, (int) teachUnitId, true, paperName, groupId, isOnlive, "QUESTION_EXAM_QUIZZES");
                }

                if (!act.isFinishing() && !examResultDialog.isShowing()) {
                    examResultDialog.show();
                }
            }
        }
    }

    /**
     * Cached by showExamResultDialog and cleared by hideExamResultDialog, so the next show builds
     * a fresh one.
     */
    ExamResultDialog examResultDialog;

    /**
     * Acts only on a showing dialog. The cache is cleared even if dismiss throws, so a later
     * showExamResultDialog rebuilds it with current values.
     */
    public void hideExamResultDialog() {
        if (act != null && !act.isFinishing() && !act.isDestroyed()
                && examResultDialog != null && examResultDialog.isShowing()) {
            try {
                examResultDialog.dismiss();
                examResultDialog = null;
            } catch (Exception e) {
                examResultDialog = null;
            }

        }
    }


    /**
     * Runs before onCreateView, so initViews sees these values. Missing keys give 0, null or
     * false.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.act = (Activity) context;
        }
        if (getArguments() != null) {
            teachUnitId = getArguments().getLong("field1");
            groupId = getArguments().getString("groupId");
            courseName = getArguments().getString("courseName");
            showQuizz = getArguments().getBoolean("showQuizzes", false);
        }
    }


    /**
     * A null response, no resultMessage, a missing or empty quizzesPaperList, or a null parse
     * result each show the empty view; a network error shows the no-network layout instead. On
     * success a new adapter replaces any old one and isfrist becomes false.
     */
    public void getQuizzesPaperList() {
        // Reads the account id again here rather than using the userId field.
        final int userId = AccountUtils.getIntUserId(act);
        /**
         * 获取试卷列表
         *
         * @param userId         用户id
         * @param teachUnitId    课程id
         * @param quizzesGroupId 随堂考分组id
         */
        ZenvetiaOkHttp.post().url("mobile_uc/my_tiku/getQuizzesPaperList")
                .putParams("userId", userId)
                .putParams("teachUnitId", teachUnitId)
                .putParams("quizzesGroupId", groupId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setZenvetiaNoNetworkLayout(true);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null) {
                            rl_empty.setVisibility(View.VISIBLE);
                        } else {
                            JSONObject jsonObject = response.optJSONObject("resultMessage");
                            if (jsonObject == null) {
                                rl_empty.setVisibility(View.VISIBLE);


                            } else {
                                JSONArray jsonArray = jsonObject.optJSONArray("quizzesPaperList");

                                if (jsonArray == null || jsonArray.length() == 0) {
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    List<QuizzesPaperEntity> entity = QuizzesPaperEntity.pareQuizzesForJSONArray(jsonArray);
                                    if (entity == null) {
                                        rl_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        // Hides a no-network layout left over from an earlier
                                        // failure.
                                        setZenvetiaNoNetworkLayout(false);
                                        entityList = entity;
                                        rl_empty.setVisibility(View.GONE);

                                        // The fragment is the adapter's click listener, so taps
                                        // come back to quizzesItemOnclick with the row position.
                                        adapter = new VideoQuizzesAdapter(act, entity, VideoQuizzFragment.this);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(act));
                                        recyclerView.setAdapter(adapter);
                                        isfrist = false;
                                    }
                                }

                            }
                        }
                    }
                });

    }

    /**
     * Resolves the quiz group for teachUnitId. The result is stored in groupId, so later calls skip
     * this lookup.
     */
    public void getGroupIdByTeachUnit() {
        /**
         * 根据课程id获取随堂考分组id
         * @param userId   用户Id
         * @param courseId 课程Id
         */
        ZenvetiaOkHttp.post().url("mobile_uc/my_lesson/getTeachUnitById.action").
                putParams("userId", userId).
                putParams("courseId", teachUnitId).
                addVersionInfo(act).
                build().
                execute(new JSONObjectCallback2() {
                    // A failed lookup leaves groupId empty, so the next showQuizzes or onRefresh
                    // repeats it.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setZenvetiaNoNetworkLayout(true);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {

                        // A null response changes no view.
                        if (response != null) {
                            JSONObject resultMessage = response.optJSONObject("resultMessage");
                            // A missing resultMessage or quizzesGroupId gives "", which shows the
                            // empty view and leaves groupId unchanged.
                            String groudle = resultMessage == null ? "" : resultMessage.
                                    optString("quizzesGroupId");
                            if (TextUtils.isEmpty(groudle)) {
                                rl_empty.setVisibility(View.VISIBLE);
                            } else {
                                groupId = groudle;
                                setZenvetiaNoNetworkLayout(false);
                                if (StringUtils.isNumeric(groupId)) {
                                    webView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.GONE);
                                    getQuizzesPaperList();

                                } else {
                                    webView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                    String url = NetEnv.getZenvetiaQuizzes() + "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" + teachUnitId + "&groupId=" + groupId +
                                            "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber="
                                            + AccountUtils.getUserId(getContext());
                                    try {
                                        webView.loadUrl(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Clears isfrist for the page path here, unlike showQuizzes;
                                    // on the list path getQuizzesPaperList clears it.
                                    isfrist = false;
                                }
                            }
                        }
                    }
                });

    }


    /**
     * Ignores taps when no listener is set or the position is past the list. The listener is told
     * and the click is recorded before the paper opens. A paper with a null entity or an empty
     * status code goes no further.
     */
    @Override
    public void quizzesItemOnclick(int position) {
        if (entityList != null && position < entityList.size()) {
            if (listener != null) {
                this.position = position;
                QuizzesPaperEntity entity = entityList.get(position);
                listener.setQuizzesOnclick();
                UserActionStatisticUtil.recordAction(act, "click_newClassWork", "newClass");
                if (entity != null && !TextUtils.isEmpty(entity.getQuizzesPaperStatusCode())) {
                    // Finished or marking papers show their result instead of reopening. recordId
                    // is parsed first, or set to 0 when not numeric, because the result dialog is
                    // built from it after the reward query.
                    if (entity.getQuizzesPaperStatusCode().equals("COMPLETE") || entity.getQuizzesPaperStatusCode().equals("MARKING")) {
                        this.from = 2;
                        if (StringUtils.isNumeric(entity.getRecordId())) {
                            recordId = Integer.parseInt(entity.getRecordId());
                        } else {
                            recordId = 0;
                        }
                        getuserHadCourseReward(entity.getPaperId(), entity);

                    } else {
                        this.from = 1;

                        // Opens the answering route with from 1. recordId falls back to 0 when
                        // empty or not numeric, the paper name goes in as courseName, and groupId
                        // goes in as relId.
                        ARouter.getInstance().build("/course/NewVideoQuizzesDialog").withInt("teachUnitId", (int) teachUnitId)
                                .withInt("from", this.from)
                                .withInt("recordId", !TextUtils.isEmpty(entity.getRecordId()) && StringUtils.isNumeric(entity.getRecordId()) ?
                                        Integer.parseInt(entity.getRecordId()) : 0)
                                .withString("paperCode", entity.getPaperId())
                                .withString("courseName", entity.getPaperName())
                                .withString("relId", groupId)
                                .withBoolean("isOnlive", isOnlive).navigation();

                    }
                }

            }
        }
    }
}
