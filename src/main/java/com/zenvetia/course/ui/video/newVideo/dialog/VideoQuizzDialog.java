/*
 * Shows the quizzes of one teaching unit in a dialog laid out as a bottom sheet in portrait or a
 * right-hand panel otherwise. When no paper is passed in, showQuizzes picks one of three paths
 * from groupId: if it is empty, getGroupIdByTeachUnit fetches it first; if it is numeric,
 * getQuizzesPaperList fills the RecyclerView; otherwise the WebView loads a readyQuizzes page. A
 * tapped item reaches quizzesItemOnclick: COMPLETE or MARKING papers go through a course-reward
 * check to ExamResultDialog, and other papers are routed to the quiz screen with ARouter. Network
 * errors show the no-network layout, whose refresh runs the same groupId dispatch again. groupId,
 * entity, entityList, recordId, from and isfrist are shared across these steps.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.customView.OutsideClickDialog;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.StringUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.QuizzesPaperEntity;
import com.zenvetia.course.newExamlibrary.ExamObservable;
import com.zenvetia.course.newExamlibrary.NewExamExceptionalDialog;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.ui.video.NewVideoQuizzesOnclickListener;
import com.zenvetia.course.ui.video.VideoQuizzesAdapter;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新的onliveDialog类
 */

public class VideoQuizzDialog extends OutsideClickDialog implements VideoQuizzesAdapter.VideoQuizzesOnclickListener, ZenvetiaNoNetworkLayout.OnRefreshListener, View.OnClickListener {
    private Context context;

    @BindView(R2.id.fragment_onlive_quizz_webview)
    WebView webView;
    private String url;
    @BindView(R2.id.fragment_onlive_quizz_list)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R2.id.fragment_onlive_quizz_rl_empty)
    RelativeLayout rl_empty;


    private ZenvetiaLoadingDialog mLoadingDialog;
    private List<QuizzesPaperEntity> entityList;
    private VideoQuizzesAdapter adapter;
    /**
     * Lets showQuizzes load content; cleared after a paper list is loaded or after
     * getGroupIdByTeachUnit opens the web page, so later showQuizzes calls do nothing.
     */
    private boolean isfrist = true;
    private String relId;
    public NewVideoQuizzesOnclickListener listener;
    private int position;
    /**
     * Set from the tapped paper's recordId, or 0 when that is not numeric; the next
     * ExamResultDialog is built with it.
     */
    private int recordId;
    private ExamObservable examObservable;
    /**
     * Lets showQuizzes load the web page only once, even while isfrist stays true.
     */
    private boolean isFristShowWebview = true;
    /**
     * Starts as the constructor's quizzes argument and may be replaced by the server lookup; a
     * numeric value selects the native list and any other non-empty value selects the web page.
     */
    private String groupId;
    private int teachUnitId;
    /**
     * 2 when a COMPLETE or MARKING paper is opened and 1 for any other status; passed to the quiz
     * route.
     */
    private int from = 1;
    @BindView(R2.id.iv_more_operation_changeline)
    ImageView ivMoreOperation;
    private int userId;
    @BindView(R2.id.fragment_onlive_quizz_no_network_layout)
    ZenvetiaNoNetworkLayout zenvetiaNoNetworkLayout;
    @BindView(R2.id.dialog_back)
    ImageView dialog_back;
    private boolean isOnlive = false;

    /**
     * Only 0 gives the portrait layout; any other value takes the landscape branch of
     * setOrientation().
     */
    private int orientation; //横竖屏标识
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;

    private String courseName;
    private ExamResultDialog examResultDialog;

    /**
     * A non-null paper at construction skips the list, and initViews routes straight to it; later
     * it holds the last tapped item.
     */
    private QuizzesPaperEntity entity;

    public VideoQuizzDialog(@NonNull Context context, int themeResId, int teachUnitId, String quizzes, boolean isOnlive, String courseName, int orientation, QuizzesPaperEntity entity) {
        super(context, themeResId);
        this.context = context;
        this.teachUnitId = teachUnitId;
        this.groupId = quizzes;
        // The user id is read once here and sent with every request this dialog makes.
        userId = AccountUtils.getIntUserId(context);
        this.isOnlive = isOnlive;
        this.orientation = orientation;
        this.courseName = courseName;
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_quizzes_dialog);
        // Binding must come before setOrientation and initViews, which both use the bound views.
        ButterKnife.bind(this);
        // Used in showExamResultDialog to announce the result before the result dialog opens.
        examObservable = ExamObservable.getSimpleObservable();
        setOrientation();
        initViews();
    }

    /**
     * 设置 横竖屏
     */
    public void setOrientation() {

        // Portrait: a full-width sheet 455dp high at the bottom. Landscape: a full-height panel
        // 375dp wide at the right edge.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            if (orientation == VERTICAL) {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.BOTTOM);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The dp value is converted to pixels and the fraction is dropped by the cast.
                lp.height = (int) Utils.dip2px(context, 455);
                window.setAttributes(lp);

                // The more-operation button stays hidden in portrait; in landscape it is hidden
                // only when the host is a NewVideoOnliveActivity.
                ivMoreOperation.setVisibility(View.GONE);

            } else {
                window.setWindowAnimations(R.style.rightInRightOut);
                window.setGravity(Gravity.RIGHT);
                lp.width = (int) Utils.dip2px(context, 375);
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);

                if (context != null && (context instanceof NewVideoOnliveActivity)) {
                    ivMoreOperation.setVisibility(View.GONE);

                }

            }
        }
    }

    /**
     * 设置横竖屏
     */
    public void setOrientation(int mOrientation) {
        // Only stores the value. The window layout changes only when setOrientation() runs again,
        // and the value is also sent with the quiz route.
        this.orientation = mOrientation;

    }

    private void initViews() {
        zenvetiaNoNetworkLayout.setOnRefreshListener(this);
        WebSettings settings = webView.getSettings();
        // The readyQuizzes page needs JavaScript.
        settings.setJavaScriptEnabled(true);

        ivMoreOperation.setOnClickListener(this);

        // Setting a WebViewClient keeps link navigation inside this WebView, because the default
        // shouldOverrideUrlLoading returns false.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                return super.shouldOverrideUrlLoading(view, urls);
            }

        });


        dialog_back.setOnClickListener(this);

        // With no paper, content is loaded only when teachUnitId is positive and groupId is
        // non-empty; otherwise the WebView is hidden and the empty view is shown.
        if (entity == null) {
            if (teachUnitId > 0 && !TextUtils.isEmpty(groupId)) {
                showQuizzes();
            } else if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            gotoQuesationView();
        }
    }

    /**
     * Looks up quizzesGroupId for the teaching unit; teachUnitId is sent as courseId.
     */
    public void getGroupIdByTeachUnit() {
        //根据自己的userid获取相关的数据
        ZenvetiaOkHttp
                .post()
                .url("mobile_uc/my_lesson/getTeachUnitById.action")
                .putParams("userId", userId)
                .putParams("courseId", teachUnitId)
                .addVersionInfo(context)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure shows the no-network layout, so the user can retry
                        // through onRefresh.
                        setZenvetiaNoNetworkLayout(true);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int msgnumber) {

                        if (jsonObject != null) {
                            JSONObject resultMessage = jsonObject.optJSONObject("resultMessage");
                            // A missing resultMessage is treated the same as an empty group id.
                            String groudle = resultMessage == null ? "" : resultMessage.optString("quizzesGroupId");
                            if (TextUtils.isEmpty(groudle)) {
                                rl_empty.setVisibility(View.VISIBLE);
                            } else {
                                // The id is stored so that onRefresh and showQuizzes skip this
                                // lookup next time.
                                groupId = groudle;
                                setZenvetiaNoNetworkLayout(false);

                                if (StringUtils.isNumeric(groupId)) {

                                    webView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.GONE);

                                    getQuizzesPaperList();
                                } else {
                                    // The page URL carries the teaching unit, group and user
                                    // number, along with fixed portal, channel and paper-type
                                    // values.
                                    String url = NetEnv.getZenvetiaQuizzes() + "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" +
                                            teachUnitId +
                                            "&groupId=" + groupId +
                                            "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber=" + AccountUtils.getUserId(getContext());

                                    webView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                    try {
                                        webView.loadUrl(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The web branch clears isfrist here, but isFristShowWebview
                                    // is left unchanged.
                                    isfrist = false;
                                }
                            }

                        }
                    }
                });

    }

    /**
     * 显示
     */
    public void showQuizzes() {
        // The work is posted to the UI thread; nothing happens when the context is not an
        // Activity.
        if (context != null && (context instanceof Activity)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs only until the first successful load; a repeated show does not reload.
                    if (isfrist) {
                        if (TextUtils.isEmpty(groupId)) {
                            getGroupIdByTeachUnit();
                        } else {
                            if (StringUtils.isNumeric(groupId)) {
                                getQuizzesPaperList();
                                webView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.GONE);

                            } else {
                                webView.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);

                                String url = NetEnv.getZenvetiaQuizzes() + "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" + teachUnitId +
                                        "&groupId=" + groupId +
                                        "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber=" + AccountUtils.getUserId(getContext());

                                // For example, a group id of "abc" loads the page on the first
                                // call; later calls only switch the views.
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
     * 获取列表数据
     */
    public void getQuizzesPaperList() {

        // Fetches the papers of the current teachUnitId and groupId and shows them in the
        // RecyclerView.
        ZenvetiaOkHttp
                .post()
                .url("mobile_uc/my_tiku/getQuizzesPaperList")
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
                    public void onResponse(JSONObject jsonObject, int msgnumber) {
                        // Each missing or empty stage of the response shows the empty view and
                        // leaves isfrist true.
                        if (jsonObject == null) {
                            rl_empty.setVisibility(View.VISIBLE);
                            return;
                        }

                        JSONObject resultMessage = jsonObject.optJSONObject("resultMessage");
                        if (resultMessage == null) {
                            rl_empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        JSONArray jsonArray = resultMessage.optJSONArray("quizzesPaperList");
                        if (jsonArray == null || jsonArray.length() == 0) {
                            rl_empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        // A null parse result is handled like an empty list.
                        List<QuizzesPaperEntity> entity = QuizzesPaperEntity.pareQuizzesForJSONArray(jsonArray);

                        if (entity == null) {
                            rl_empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        setZenvetiaNoNetworkLayout(false);
                        entityList = entity;
                        rl_empty.setVisibility(View.GONE);
                        // The adapter calls back into quizzesItemOnclick; a new adapter replaces
                        // the old one on each successful load.
                        adapter = new VideoQuizzesAdapter(context, entity, VideoQuizzDialog.this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(adapter);
                        isfrist = false;
                    }
                });
    }

    /**
     * Shows the no-network layout when status is true and hides it when false, posted to the UI
     * thread; nothing happens without an Activity context.
     */
    public void setZenvetiaNoNetworkLayout(final boolean status) {
        if (context != null && (context instanceof Activity)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoQuizzDialog.this.zenvetiaNoNetworkLayout.setVisibility(status ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Dismiss may throw IllegalArgumentException; it is logged and not rethrown.
     */
    public void hideLoading() {
        if (context == null) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e("BaseActivity", "hideLoading throws IllegalArgumentException");
            }
        }
    }

    /**
     * One loading dialog is created lazily, reused, and shown only when it is not already showing.
     */
    public void showLoading() {
        if (context == null) {
            return;
        }
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new ZenvetiaLoadingDialog(context);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * Whatever the outcome, the result dialog is shown and the loading dialog is hidden first.
     * Only a valid response with hadCourseReward equal to 0 also opens NewExamExceptionalDialog.
     */
    public void getuserHadCourseReward(String paperId, final QuizzesPaperEntity entity) {
        if (context != null) {
            showLoading();
        }
        ZenvetiaOkHttp
                .post()
                .url("mobile_um/score_system/getUserHadCourseReward")
                .putParams("userId", userId)
                .putParams("paperId", paperId)
                .putParams("teachUnitId", teachUnitId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        showExamResultDialog(entity.getPaperName());
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int ms) {
                        hideLoading();
                        if (jsonObject == null) {
                            showExamResultDialog(entity.getPaperName());
                            return;
                        }
                        // An empty rs or an rs of "0" skips the reward check.
                        String rs = jsonObject.optString("rs");
                        if (TextUtils.isEmpty(rs)) {
                            showExamResultDialog(entity.getPaperName());
                            return;
                        }
                        if ("0".equals(rs)) {
                            //请求失败
                            showExamResultDialog(entity.getPaperName());
                            return;
                        }
                        JSONObject resultMessage = jsonObject.optJSONObject("resultMessage");
                        if (resultMessage == null) {
                            showExamResultDialog(entity.getPaperName());
                            return;
                        }
                        // optInt returns 0 when the key is missing, so a resultMessage without
                        // hadCourseReward also opens the exceptional dialog.
                        int hadCourseReward = resultMessage.optInt("hadCourseReward");
                        if (hadCourseReward == 0) {
                            showExamResultDialog(entity.getPaperName());

                            NewExamExceptionalDialog newExamExceptionalDialog = new NewExamExceptionalDialog((Activity) context,
                                    R.style.advisorDialogTheme, teachUnitId, teachUnitId, courseName, groupId, isOnlive);
                            // The exceptional dialog cannot be dismissed with the back key.
                            newExamExceptionalDialog.setCancelable(false);
                            newExamExceptionalDialog.show();
                        } else {
                            showExamResultDialog(entity.getPaperName());
                        }
                    }
                });
    }

    /**
     * The listener is required: without it, quizzesItemOnclick ignores every tap.
     */
    public void setonClickLinstener(NewVideoQuizzesOnclickListener listener) {
        this.listener = listener;
    }


    @Override
    public void quizzesItemOnclick(int position) {
        // A tap before the list loads, or past its end, does nothing.
        if (entityList == null || position >= entityList.size()) {
            return;
        }
        if (listener != null) {
            this.position = position;
            entity = entityList.get(position);
            // The listener is told of the tap before the paper's status is checked, so it fires
            // even for papers that are then ignored.
            listener.setQuizzesOnclick();
            if (entity == null || TextUtils.isEmpty(entity.getQuizzesPaperStatusCode())) {
                return;
            }
            //统计用户选择测验
            if (isOnlive) {
                UserActionStatisticUtil.recordAction(context, "click_test_choose", "livepage");
            } else {
                UserActionStatisticUtil.recordAction(context, "click_test_choose", "replaypage");
            }
            // For example, a COMPLETE paper with recordId "57" sets from to 2 and recordId to 57;
            // one with recordId "" sets recordId to 0.
            if ("COMPLETE".equals(entity.getQuizzesPaperStatusCode())
                    || "MARKING".equals(entity.getQuizzesPaperStatusCode())) {//判断已完成
                from = 2;
                //查看该条测验的
                if (StringUtils.isNumeric(entity.getRecordId())) {
                    recordId = Integer.parseInt(entity.getRecordId());
                } else {
                    recordId = 0;
                }

                getuserHadCourseReward(entity.getPaperId(), entity);

            } else {//其他的
                // Any other non-empty status opens the paper for answering.
                from = 1;

                gotoQuesationView();

            }
        }
    }

    /**
     * 进入测验做测验
     */
    public void gotoQuesationView() {
        // Requires a non-null paper. An empty or non-numeric recordId is sent as 0, and groupId is
        // sent as relId.
        ARouter.getInstance().build("/course/NewVideoQuizzesDialog")
                .withInt("teachUnitId", teachUnitId)
                .withInt("from", from)
                .withInt("orientation", orientation)
                .withInt("recordId", StringUtils.isNumeric(entity.getRecordId()) ? Integer.parseInt(entity.getRecordId()) : 0)
                .withString("paperCode", entity.getPaperId())
                .withString("courseName", entity.getPaperName())
                .withString("relId", groupId)
                .withBoolean("isOnlive", isOnlive)
                .navigation();
    }

    /**
     * Closes the dialog for callers outside this class.
     */
    public void setCancel() {
        cancel();
    }

    /**
     * Nothing is shown when courseName is null or the context is not an Activity.
     */
    public void showExamResultDialog(String paperName) {
        if (courseName != null && context != null && (context instanceof Activity)) {
            // The result dialog is rebuilt whenever it is not showing, so its recordId and
            // paperName come from the current call.
            if (examResultDialog != null && !examResultDialog.isShowing()) {
                examResultDialog = null;
            }
            if (examResultDialog != null && (!((Activity) context).isFinishing()
                    && !((Activity) context).isDestroyed() && !examResultDialog.isShowing())) {
                examResultDialog.show();
                cancel();
                return;
            }
            if (examResultDialog == null) {
                // The dialog is built with the recordId from the last tapped paper and the quizzes
                // question type.
                examResultDialog = new ExamResultDialog(context, R.style.reportShareDialogTheme, recordId, teachUnitId, true, paperName, groupId, isOnlive, "QUESTION_EXAM_QUIZZES");
            }
            // The dialog is not shown while the host activity is finishing or destroyed.
            if (!((Activity) context).isFinishing()
                    && !((Activity) context).isDestroyed() && !examResultDialog.isShowing()) {
                // Observers are told a result is being shown before the dialog opens, and this
                // dialog closes afterwards.
                examObservable.showExamResult();
                examResultDialog.show();
                cancel();
            }
        }
    }



    /**
     * Uses the same groupId dispatch as showQuizzes but ignores isfrist and isFristShowWebview, so
     * every refresh reloads.
     */
    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(groupId)) {
            getGroupIdByTeachUnit();
        } else {
            if (StringUtils.isNumeric(groupId)) {
                webView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
                getQuizzesPaperList();
            } else {
                webView.setVisibility(View.VISIBLE);
                String url = NetEnv.getZenvetiaQuizzes() + "/tiku-war-ws/quizzesInterface/readyQuizzes.action?field1=" + teachUnitId +
                        "&groupId=" + groupId +
                        "&systemNumber=PORTAL&channelSource=CS_APP_ANDROID&paperTypeCode=QUIZZES&userNumber=" + AccountUtils.getUserId(getContext());
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requires the context to be a NewVideoOnliveActivity, since it is cast without a check; a
     * touch outside closes both host panels.
     */
    @Override
    protected void onTouchOutside() {
        ((NewVideoOnliveActivity) context).closeMoreOperationLand();
        ((NewVideoOnliveActivity) context).closeMoreOperationFragment();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The more-operation button closes this dialog and, when the host is a
        // NewVideoOnliveActivity, both host panels. The back button closes only this dialog.
        if (i == R.id.iv_more_operation_changeline) {//关闭所有
            cancel();
            if (context instanceof NewVideoOnliveActivity) {
                ((NewVideoOnliveActivity) context).closeMoreOperationLand();
                ((NewVideoOnliveActivity) context).closeMoreOperationFragment();
            }
        } else if (i == R.id.dialog_back) {//只关闭当前弹窗

            cancel();
        }
    }
}
