/*
 * Builds a shareable transcript page. On create it reads a package id and ticket id from the
 * intent and asks SharePresenter for scores, or, when no package id was passed, for the student's
 * ticket list first. The presenter answers through the shareView callbacks: getRequestId picks the
 * next package and ticket to query, updateCurrentScore fills the score list and level tip,
 * updateFinishInfo fills the study counters, and showNoScores or showNoNetwork replace the
 * content. Sharing captures the scroll view as a bitmap for a ReportShareDialog, and scrolling
 * fades the toolbar background over the first 48dp.
 */
package com.zenvetia.course.ui.transcript;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.ui.ReportShareDialog;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.ScreenShotUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.ShareRankEntity;
import com.zenvetia.course.entity.StuInfoEntity;
import com.zenvetia.course.entity.TscriptScoreEntity;
import com.zenvetia.course.ui.studyReport.views.YScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/course/TranscriptShareActivity")
public class TranscriptShareActivity extends BaseActivity implements TranscriptShareConstract.shareView {
    private Context mContext;
    private int packageId;
    private String ticketId;
    @BindView(R2.id.tv_share_title)
    TextView tvShareTitle ;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.ry_grade_list)
    RecyclerView ryGradeList;
    @BindView(R2.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R2.id.tv_exercise_count)
    TextView tvExerciseCount;
    @BindView(R2.id.tv_listen_time)
    TextView tvListenTime;
    @BindView(R2.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R2.id.tv_level_tip)
    TextView tvLevelTip;
    @BindView(R2.id.btn_share)
    TextView btnShare;
    @BindView(R2.id.ll_share)
    LinearLayout llShare;
    @BindView(R2.id.rl_logo)
    RelativeLayout rlLogo;
    @BindView(R2.id.share_scroll)
    YScrollView shareScroll;
    @BindView(R2.id.icon_user)
    SimpleDraweeView iconUser;
    @BindView(R2.id.tv_exam_date)
    TextView tvExamDate;
    @BindView(R2.id.no_info)
    ZenvetiaNoNetworkLayout noInfo;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;

    private ReportShareDialog dialog;
    //成绩列表
    private TscriptScoreEntity tscriptScoreEntity = new TscriptScoreEntity();
    private SharePresenter sharePresenter;
    private TranscriptShareAdapter transcriptShareAdapter;
    /**
     * Scroll distance in pixels over which the toolbar fades; it is set from 48dp in onCreate
     * before the scroll listener is added.
     */
    private float dimension48;
    /**
     * Numeric scores collected by updateTips. As a field that is never cleared, it keeps every
     * score added since the activity was created, and the minimum covers all of them.
     */
    private List<Double> scoreList = new ArrayList<>();
    /**
     * Screenshot taken on the first share and reused by every later share.
     */
    private Bitmap bitmap;
    /**
     * Ticket list from the presenter. getRequestId removes entries from it as it consumes them,
     * and getNextScore passes it back in.
     */
    private StuInfoEntity stuInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transcript_share);
        ButterKnife.bind(this);
        mContext = this;
        dimension48 = Utils.dip2px(mContext, 48);
        // Starts fully opaque, which matches scroll position 0.
        setToolBarAlpha(255);
        addToolbarListener();
        getData();
        initView();
    }

    private void addToolbarListener() {
        shareScroll.setOnScrollListener(new YScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(YScrollView view, int scrollState) {

            }
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Alpha falls linearly from 255 at the top to 0 at dimension48: e.g. with
                // dimension48 = 144px, t = 72 gives 255 - 72*255/144 = 127.5, cast to 127. Past
                // that point the bar is transparent, and the title and back icon switch to dark
                // ones.
                if (t <= dimension48) {
                    setToolBarAlpha((int) (255 - t * 255 / dimension48));
                    tvShareTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.white_btn_back);
                } else {
                    setToolBarAlpha(0);
                    ivBack.setImageResource(R.drawable.actionbar_button_back);
                    tvShareTitle.setTextColor(Color.BLACK);
                }
            }
            @Override
            public void onBottomArrived() {
            }
        });
    }

    private void setToolBarAlpha(int a) {
        toolbar.getBackground().setAlpha(a);
    }

    private void getData() {
        Intent intent = getIntent();
        // -1 means no package was passed; the presenter then fetches student info, and
        // getRequestId chooses the ids.
        packageId = intent.getIntExtra("packageId",-1);
        ticketId = intent.getStringExtra("ticketId");
        sharePresenter = new SharePresenter(this,this);
        if (packageId==-1){
            sharePresenter.getStuInfo();
        }else {
            // true marks a request made with ids from the intent; requests from getRequestId pass
            // false.
            sharePresenter.getScoreById(true,packageId, ticketId);
        }
        // Study counters are requested in both cases, separately from the score request.
        sharePresenter.getFinishInfo();
    }

    private void initView() {
        ryGradeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the list from the default entity; updateCurrentScore later
        // pushes real scores through updateScoreList.
        transcriptShareAdapter = new TranscriptShareAdapter(this, tscriptScoreEntity.getCurrentScoreList());
        ryGradeList.setAdapter(transcriptShareAdapter);
    }

    @OnClick({R2.id.btn_share, R2.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_share){
            showShareDialog();
            UserActionStatisticUtil.recordAction(this, "share_button", "scoresharepage", AccountUtils.getUserId(this));
        }else if (view.getId() == R.id.iv_back){
            finish();
        }
    }

    // 分享弹框
    private void showShareDialog() {
        if (dialog == null) {
            dialog = new ReportShareDialog(this, R.style.reportShareDialogTheme);
        }
        dialog.show();
        // After 200ms the background is cleared and the logo is shown, and 10ms later the view is
        // captured. Posting each step to a later turn lets the view change take effect before
        // ScreenShotUtil draws it; the logo and background are restored right after capture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareScroll.setBackgroundColor(0);
                rlLogo.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Captured once only, so later shares reuse this bitmap even if the
                        // content has changed since.
                        if (bitmap == null) {
                            bitmap = ScreenShotUtil.getBitmapByView(TranscriptShareActivity.this, shareScroll, R.drawable.share_transcript_bg);
                        }
                        dialog.setReportScreenshot(bitmap);
                        rlLogo.setVisibility(View.GONE);
                        shareScroll.setBackgroundResource(R.drawable.share_transcript_bg);
                    }
                }, 10);
            }
        }, 200);
    }



    @Override
    public void getRequestId(StuInfoEntity entity) {
        this.stuInfoEntity = entity;
        // Each call consumes one ticket: it takes the first ticket entity's package id and takes
        // and removes its first package ticket. An entity with no package tickets is removed and
        // the method recurses; when the list runs out, showNoScores(null) runs. E.g. [A:[t1,t2],
        // B:[]] gives (A,t1), then (A,t2), then A and B are dropped and no scores is shown.
        if (stuInfoEntity != null && !CollectionUtil.isEmpty(stuInfoEntity.getTicketList())) {
            for (StuInfoEntity.TicketEntity ticketEntity : stuInfoEntity.getTicketList()) {
                packageId = ticketEntity.getPackageId();
                if (!CollectionUtil.isEmpty(ticketEntity.getPackageTicketList())) {
                    for (String ptEntity : ticketEntity.getPackageTicketList()) {
                        ticketId = ptEntity;
                        if (ticketId != null) {
                            // Removing the ticket here is what makes the next call pick the
                            // following one; the break ends the iteration right after the removal.
                            ticketEntity.getPackageTicketList().remove(ptEntity);
                        }
                        break;
                    }
                } else {
                    stuInfoEntity.getTicketList().remove(ticketEntity);
                    getRequestId(stuInfoEntity);
                    return;
                }
                break;
            }
            Log.d("yxy", "saveRequestId: packageId:" + packageId + "ticketId:" + ticketId);
            // false marks that these ids came from the ticket list, not from the intent.
            sharePresenter.getScoreById(false, packageId, ticketId);
        }else {
            showNoScores(null);
        }
    }

    @Override
    public void updateCurrentScore(TscriptScoreEntity entity) {
        if (entity != null) {
            shareScroll.setVisibility(View.VISIBLE);
            tscriptScoreEntity = entity;
            // An empty current list counts as no scores for that ticket, and its id goes into the
            // tip message.
            if (CollectionUtil.isEmpty(entity.getCurrentScoreList())) {
                showNoScores(entity.getTicketId());
            }else {
                transcriptShareAdapter.updateScoreList(entity.getCurrentScoreList());
            }
            // Runs even after showNoScores; with an empty list, updateTips only sets the user
            // name.
            updateTips(entity);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateTips(TscriptScoreEntity entity) {
        tvUserName.setText(entity.getUserName());
        if (!CollectionUtil.isEmpty(entity.getCurrentScoreList())) {
            // The first current entry's exam date is shown as the date for the whole sheet.
            showExamTime(entity.getCurrentScoreList().get(0).getExamDate());
            iconUser.setImageURI(AccountUtils.getAccountAvatarByUserId(AccountUtils.getUserId(this)));
            for (TscriptScoreEntity.CurrentScoreListEntity currentEntity : entity.getCurrentScoreList()) {
                String score = currentEntity.getScore();
                if (score != null) {
                    // Only scores whose first character is a digit are counted, with 分 stripped
                    // before parsing: e.g. "85分" adds 85.0, while a score that starts with a
                    // non-digit is skipped. A null score returns at once and leaves the level tip
                    // unset.
                    Pattern p = Pattern.compile("^[0-9]");
                    Matcher m = p.matcher(score);
                    if (m.find()) {
                        if (score.contains("分")) {
                            Log.d("yxy", "updateTips: " + score);
                            scoreList.add(Double.parseDouble(score.replace("分", "")));
                        } else {
                            scoreList.add(Double.parseDouble(score));
                        }
                    }
                } else {
                    return;
                }
            }
            if (!scoreList.isEmpty()) {
                // The lowest score picks the tier: below 60, from 60 to under 80, or 80 and above.
                // E.g. scores 85 and 72 give a minimum of 72 and the middle tier.
                double minScore = Collections.min(scoreList);
                if (minScore < 60) {
                    tvLevelTip.setText(mContext.getString(R.string.transcript_advice_third));
                    ivLevelIcon.setImageResource(R.drawable.icon_transcript_third_scholar);
                } else if (minScore >= 60 && minScore < 80) {
                    tvLevelTip.setText(mContext.getString(R.string.transcript_advice_second));
                    ivLevelIcon.setImageResource(R.drawable.icon_transcript_second_scholar);
                } else {
                    tvLevelTip.setText(mContext.getString(R.string.transcript_advice));
                    ivLevelIcon.setImageResource(R.drawable.icon_transcript_super_scholar);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showExamTime(int examDate) {
        String date = examDate + "";
        Log.d("yxy", "showExamTime: " + date);
        // Takes characters 0–3 as the year and 4–5 as the second field: e.g. 20190412 gives 2019
        // and 04. Values with fewer than six digits leave the date text unchanged.
        if (date.length() >= 6) {
            String examYear = date.substring(0, 4);
            String examDay = date.substring(4, 6);
            tvExamDate.setText(mContext.getString(R.string.transcript_exam_date, examYear, examDay));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateFinishInfo(ShareRankEntity entity) {
        if (entity != null) {
            // Counts are shown as bare numbers, built by string concatenation.
            tvCourseCount.setText(""+entity.getAttendCount());
            tvListenTime.setText(""+entity.getAttendTime());
            tvExerciseCount.setText(""+entity.getQuestionCount());
        }
    }

    @Override
    public void showNoScores(String ticketId) {
        shareScroll.setVisibility(View.GONE);
        noInfo.setVisibility(View.VISIBLE);
        noInfo.setButtonVisible(false);
        noInfo.setNoNetworkPicture(R.drawable.zenvetia_unable_view_pic);
        // null, which getRequestId passes when no ticket is left, gives a general message. The
        // string no_permission selects a permission message, and any other value is quoted as a
        // ticket id. The null and ticket-id messages also left-align the tip text.
        if (ticketId == null){
            TextView tvTip = (TextView) noInfo.findViewById(R.id.tv_no_network_tips);
            tvTip.setGravity(Gravity.START);
            noInfo.setNoNetworkTips("亲爱的同学，我们未能在自考办获取您的成绩，" +
                    "您可以联系班主任咨询或稍后再试。");
        }else if("no_permission".equals(ticketId)){
            noInfo.setNoNetworkTips("对不起，成绩单功能暂时只对示例教育的自考学员开放，" +
                    "如有任何问题请联系班主任。");
        }else {
            TextView tvTip = (TextView) noInfo.findViewById(R.id.tv_no_network_tips);
            tvTip.setGravity(Gravity.START);
            noInfo.setNoNetworkTips("亲爱的同学，根据您提供的准考证号【" + ticketId + "】，" +
                    "我们未能在自考办获取您的成绩，您可以联系班主任咨询或稍后再试。");
        }
    }

    @Override
    public void showNoNetwork() {
        shareScroll.setVisibility(View.GONE);
        // With the scroll view hidden, the toolbar is made solid white with a dark title and back
        // icon, as in the scrolled-past state.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ivBack.setImageResource(R.drawable.actionbar_button_back);
        tvShareTitle.setTextColor(Color.BLACK);
        noInfo.setVisibility(View.VISIBLE);
        noInfo.setButtonVisible(false);
    }

    @Override
    public void getNextScore() {
        // Queries the next ticket left in stuInfoEntity. If the activity started with a package
        // id, this field is still null, so getRequestId shows the no-scores view.
        getRequestId(stuInfoEntity);
    }
}
