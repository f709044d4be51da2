/*
 * Shows the result of one intelligent practice session, identified by a record id that arrives
 * through newIntent. onCreate binds the views, reads the id, restyles the action bar and posts the
 * id with the current student id to the exam server. The JSON reply is parsed into an
 * AIPracticeResultEntity, and bindData fills in the score, an HTML tip line and up to five answer
 * balls. The parsed entity is kept in a field because the share button reads it and does nothing
 * until a reply has arrived. Tapping a ball, the analysis button or the continue button opens
 * NewHomeworkActivity, and each tap is recorded as a user action.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetia.core.BBSIntent;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.CourseShareDialog;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.GsonUtil;
import com.zenvetia.core.utils.ShareUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.AIPracticeResultEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * result interface for everyday practice
 */
public class AIPracticeResultActivity extends BaseActivity {

    /**
     * score1 to score5 are put into balls in onCreate in this order, so the first answer in the
     * reply paints score1.
     */
    @BindView(R2.id.ai_result_ball1)
    ImageView score1;
    @BindView(R2.id.ai_result_ball2)
    ImageView score2;
    @BindView(R2.id.ai_result_ball3)
    ImageView score3;
    @BindView(R2.id.ai_result_ball4)
    ImageView score4;
    @BindView(R2.id.ai_result_ball5)
    ImageView score5;
    @BindView(R2.id.ai_result_score)
    TextView textScore;
    @BindView(R2.id.ai_result_tips)
    TextView textTips;
    @BindView(R2.id.iv_sequence_guide)
    ImageView ivSequenceGuide;

    /**
     * Filled only after ButterKnife.bind. bindData indexes it by answer position, so any answer
     * after the fifth gets no ball.
     */
    private ImageView[] balls;
    /**
     * The share text is built from the first fragment, then the continuous learning days, then the
     * second fragment.
     */
    private String title = "一份耕耘一分收获";
    private String shareContent1 = "在星课智能练习已经坚持了";
    private String shareContent2 = "天，坚持就是胜利，你也来试试吧？";
    private String shareUrl = "http://mobile.example/activity/mlink_upgrade/goToJumpPage?mlinkId=89956";
    /**
     * Read from the intent extra and left at 0 when the extra is absent. It is sent with the
     * result request and with the NewHomeworkActivity launches that review this session.
     */
    private int recordId;
    /**
     * Stays null until a non-null reply reaches bindData, and the share listener returns early
     * while it is null.
     */
    private AIPracticeResultEntity resultEntity;

    /**
     * Called through the binding class's debouncing listener. Analysis reopens this record with
     * mode 2 and question -1 and keeps this screen. Continue passes record -1 with mode 1 and
     * finishes this screen, so pressing back does not return to the old result.
     */
    @OnClick({R2.id.ai_result_analysis, R2.id.ai_result_continue})
    public void onClick(View view) {
        Intent intent;
        int viewId = view.getId();
        if (viewId == R.id.ai_result_analysis) {
            intent = NewHomeworkActivity.getIntelLigentExcercise(this,
                    recordId, 2, "INTELLIGENT_EXERCISE", -1);
            startActivity(intent);
            UserActionStatisticUtil.recordAction(this, "click_checkAnalysis",
                    "resultOfEverydayPractice");
        } else if (viewId == R.id.ai_result_continue) {
            intent = NewHomeworkActivity.getIntelLigentExcercise(this,
                    -1, 1, "INTELLIGENT_EXERCISE", -1);
            startActivity(intent);
            UserActionStatisticUtil.recordAction(this, "click_nextEverydayPractice",
                    "resultOfEverydayPractice");
            finish();
        }

    }

    /**
     * The record id is stored under the key recordId, the same key onCreate reads; if the two keys
     * differed, recordId would silently stay 0.
     */
    public static Intent newIntent(@NonNull Context context, int recordId) {
        Intent intent = new Intent();
        intent.setClass(context, AIPracticeResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, in the same order as the homepage
        // activity. ButterKnife.bind below needs this layout in place to find the bound views.
        setContentView(R.layout.activity_ai_practice);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because before it the five fields are null and the
        // array would hold nulls.
        balls = new ImageView[]{score1, score2, score3, score4, score5};
        Intent intent = getIntent();
        if (intent != null) {
            recordId = intent.getIntExtra("recordId", 0);
        }
        initToolbarComponents();
        // The request goes out only after recordId is read, so the server receives the real id
        // rather than the default 0.
        getResultData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guide flag is read again on every resume, so a flag cleared during a ball tap stays
        // in effect when the user comes back.
        initSequenceGuide();
    }

    /**
     * The guide is shown while the stored flag is true. Otherwise it is hidden with INVISIBLE,
     * which keeps its layout space.
     */
    private void initSequenceGuide() {
        boolean isShow = AccountUtils.getSequenceGuide(this);
        if (isShow) {
            ivSequenceGuide.setVisibility(View.VISIBLE);
        } else {
            ivSequenceGuide.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restyles the shared action bar: white title and back icon, no background, and a visible
     * share icon wired to the share listener.
     */
    private void initToolbarComponents() {
        TextView actionBarTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        actionBarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        actionBarTitle.setText("智能练习");
        final ImageView ivBackButton = (ImageView) customActionBar.findViewById(R.id.actionbarButtonBack);
        final ImageView ivShare = (ImageView) customActionBar.findViewById(R.id.headerRightImage);
        customActionBar.setBackground(null);
        ivBackButton.setImageResource(R.drawable.white_btn_back);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setImageResource(R.drawable.nav_btn_share);
        ivShare.setOnClickListener(getShareClickListener());
    }

    @NonNull
    private View.OnClickListener getShareClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A share tap before the result has loaded, or after a failed load, does nothing.
                if (resultEntity == null) {
                    return;
                }
                UserActionStatisticUtil.recordAction(AIPracticeResultActivity.this,
                        "click_shareDailyResult", "resultOfEverydayPractice");
                // For example, 7 continuous days gives the first fragment, then 7, then the second
                // fragment.
                final String shareContent = shareContent1 + resultEntity.getContinuousLearningDays() + shareContent2;
                // Decoded on every tap. Both chat share callbacks send this bitmap and the
                // captured shareContent instead of the icon and content they are given.
                final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon_tiku);
                CourseShareDialog dialog = new CourseShareDialog(AIPracticeResultActivity.this,
                        R.style.shareDialogTheme, new CourseShareDialog.QAshareGroupListener() {
                    @Override
                    public void onShareGroup() {//分享到群逻辑
                        // Group sharing passes only the title and text.
                        BBSIntent.intentShareAIPractice(title, shareContent);
                    }
                }, new CourseShareDialog.CourseShareDialogOnClickLister() {
                    @Override
                    public void onShareSession(String title, String content, String webpageUrl, Bitmap shareIcon) { // 分享到微信会话
                        ShareUtils.sharePageToWeChatSession(AIPracticeResultActivity.this, title,
                                shareContent, webpageUrl, bmp);
                    }

                    @Override
                    public void onShareTimeline(String title, String content, String webpageUrl, Bitmap shareIcon) { // 分享到微信朋友圈
                        ShareUtils.sharePageToWeChatTimeline2(AIPracticeResultActivity.this, title,
                                shareContent, webpageUrl, bmp);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, null, 3);
                dialog.setCancelable(true);
                // The title, text and url are handed to the dialog, but the session and timeline
                // callbacks still send the captured shareContent as their text.
                dialog.setData(title, shareContent, shareUrl);
                dialog.show();
                dialog.setGroupIconName("私聊和群");
            }
        };
    }

    private void getResultData() {
        // Posts studentId and recordId as ints to the exam server's result endpoint. A non-null
        // reply is parsed with Gson and passed to bindData; a null reply leaves the screen
        // unchanged.
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/intelligentExercise/getIntelligentExerciseResult")
                .putInt("studentId", AccountUtils.getIntUserId(this))
                .putInt("recordId", recordId)
                .build().execute(new JSONObjectCallback() {

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            AIPracticeResultEntity resultEntity = GsonUtil
                                    .jsonToObj(response.toString(), AIPracticeResultEntity.class);
                            bindData(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, a toast shows the exception message, and resultEntity stays
                        // null, so share stays inactive.
                        super.onError(call, e, id);
                        if (e != null) {
                            ToastManager.showText(AIPracticeResultActivity.this, e.getMessage());
                        }
                    }
                });
    }

    private void bindData(AIPracticeResultEntity resultEntity) {
        // A null entity, for example when Gson parsing returns nothing, leaves every view
        // untouched.
        if (resultEntity != null) {
            this.resultEntity = resultEntity;
            textScore.setText(resultEntity.getScoreRate());
            String levelUpPrompt = resultEntity.getLevelUpPrompt();
            // A missing prompt and the literal text null, even with surrounding spaces, both count
            // as empty, so neither is appended to the tip.
            if (levelUpPrompt == null || "null".equals(levelUpPrompt.trim())) {
                levelUpPrompt = "";
            }
            // The days and the win-over percent are wrapped in red font tags for Html.fromHtml.
            // For example, 5 days and 80 produce a sentence with 5 and 80 highlighted, followed by
            // the level-up prompt.
            String prompt = "您已经连续练习<font color='#ce0000'>"
                    + resultEntity.getContinuousLearningDays()
                    + "</font>天, 打败了<font color='#ce0000'>"
                    + resultEntity.getWinOverPercent()
                    + "</font>%的用户" + levelUpPrompt;
            textTips.setText(Html.fromHtml(prompt));
            List<AIPracticeResultEntity.StudentAnswerInfo> studentAnswerInfo
                    = resultEntity.getStudentAnswerInfo();
            if (studentAnswerInfo != null) {
                // List position decides the ball: answer i paints balls[i]. Entries past index 4
                // are skipped by the range check, and null entries leave their ball unchanged.
                for (int i = 0; i < studentAnswerInfo.size(); i++) {
                    AIPracticeResultEntity.StudentAnswerInfo answerInfo
                            = studentAnswerInfo.get(i);
                    if (answerInfo != null) {
                        int correct = answerInfo.getCorrect();
                        if (i < 0 || i > balls.length - 1) {
                            continue;
                        }
                        // A correct value of 1 selects the correct background; any other value,
                        // including 0, shows the wrong background.
                        balls[i].setImageResource(correct == 1 ? R.drawable.ai_icon_bg_correct
                                : R.drawable.ai_icon_bg_wrong);
                        balls[i].setOnClickListener(getBallClickListener(answerInfo.getQuestionId()));
                    }
                }
            }
        }
    }

    /**
     * Each ball reopens this record in mode 2 at its own question id, whereas the analysis button
     * passes -1.
     */
    private View.OnClickListener getBallClickListener(final int questionId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = NewHomeworkActivity.getIntelLigentExcercise(AIPracticeResultActivity.this,
                        recordId, 2, "INTELLIGENT_EXERCISE", questionId);
                startActivity(intent);
                UserActionStatisticUtil.recordAction(AIPracticeResultActivity.this,
                        "click_subjectButton", "resultOfEverydayPractice");
                // The first ball tap hides the guide and stores false, so later resumes keep it
                // hidden.
                if (ivSequenceGuide.getVisibility() == View.VISIBLE) {
                    ivSequenceGuide.setVisibility(View.INVISIBLE);
                    AccountUtils.saveSequenceGuide(AIPracticeResultActivity.this, false);
                }
            }
        };
    }
}
