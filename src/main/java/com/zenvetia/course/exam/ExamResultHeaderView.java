/*
 * Builds the header of an exam result screen: the constructor inflates the header layout, binds
 * its child views through ButterKnife, wires click handling and adds the layout as a child of this
 * frame. setHeaderData then fills the title, date, score, difficulty stars, answer time and hint
 * from an ExamResultEntity, and shows either a marking panel or a completed panel with rate and
 * rank depending on the status. Clicks on the ranking row and the analysis label are passed on to
 * the hosting ExamResultActivity. getExamHeaderBitmapUri renders the header background layout to a
 * PNG on external storage and returns its path.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ExamResultEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class ExamResultHeaderView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.activity_exam_result_header_bac)
    RelativeLayout rlHeader;
    @BindView(R.id.activity_exam_result_header_tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_exam_result_header_tv_date)
    TextView tvDate;
    @BindView(R.id.activity_exam_result_header_ll_ing)
    LinearLayout llMarking;
    @BindView(R.id.activity_exam_result_header_ll_complete)
    LinearLayout llComplete;
    @BindView(R.id.activity_exam_result_header_tv_score)
    TextView tvScore;
    @BindView(R.id.activity_exam_result_header_tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.activity_exam_result_header_iv_1star)
    ImageView ivStar1;
    @BindView(R.id.activity_exam_result_header_iv_2star)
    ImageView ivStar2;
    @BindView(R.id.activity_exam_result_header_iv_3star)
    ImageView ivStar3;
    @BindView(R.id.activity_exam_result_header_iv_4star)
    ImageView ivStar4;
    @BindView(R.id.activity_exam_result_header_iv_5star)
    ImageView ivStar5;
    @BindView(R.id.activity_exam_result_header_ll_ranking)
    LinearLayout llRanking;
    @BindView(R.id.activity_exam_result_header_tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.activity_exam_result_header_tv_correct_rate)
    TextView tvCorrectRate;
    @BindView(R.id.activity_exam_result_header_tv_student_ranking)
    TextView tvRanking;
    @BindView(R.id.activity_exam_result_header_tv_tips)
    TextView tvTips;
    @BindView(R.id.activity_exam_result_header_tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.iv_sequence_guide)
    ImageView ivSequenceGuide;
    /**
     * Hosting activity, taken from the constructor's context; the click handler calls its
     * navigation methods and setGuide passes it to AccountUtils.
     */
    private ExamResultActivity act;
    /**
     * The five star views in order, so star i is filled when i is below the difficulty.
     */
    private ImageView[] stars;

    public ExamResultHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ExamResultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamResultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast means this view can only be built with an ExamResultActivity as its context;
        // any other context throws ClassCastException here.
        act = (ExamResultActivity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root leaves the layout root's own layout_ parameters unapplied;
        // the view is attached below by addView.
        View mainView = inflater.inflate(R.layout.headerview_exam_result, null);
        // Views must be bound before registerListener, which sets listeners on the bound fields.
        initView(mainView);
        registerListener();
        addView(mainView);
    }

    private void registerListener() {
        llRanking.setOnClickListener(this);
        tvAnalysis.setOnClickListener(this);
    }

    private void initView(View mainView) {
        // Binds the annotated fields to children of the inflated layout, not to this view itself.
        ButterKnife.bind(this, mainView);
        stars = new ImageView[5];
        stars[0] = ivStar1;
        stars[1] = ivStar2;
        stars[2] = ivStar3;
        stars[3] = ivStar4;
        stars[4] = ivStar5;
    }


    /**
     * Expects a populated entity; a null entity throws at the first getter.
     */
    public void setHeaderData(String examName, ExamResultEntity entity) {
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        tvTitle.setText(examName);

        String startTime = entity.getStartTime();
        tvDate.setText("考试时间：" + startTime);

        String studentExamStatus = entity.getStudentExamStatus();
        // Any status other than COMPLETE, null included, shows the marking panel, and only
        // COMPLETE shows rate and rank. Neither branch hides the other panel, so its visibility
        // stays as the layout or an earlier call left it.
        if (!"COMPLETE".equals(studentExamStatus)) {
            llMarking.setVisibility(VISIBLE);
        } else {
            llComplete.setVisibility(VISIBLE);
            String scoreRate = entity.getScoreRate();
            tvCorrectRate.setText(scoreRate);
            int rank = entity.getRank();
            int totalStudentNum = entity.getTotalStudentNum();
            // For rank 3 among 40 students the text reads 3/40.
            tvRanking.setText(rank + "/" + totalStudentNum);
        }
        double studentScore = entity.getTotalScore();
        tvScore.setText(Utils.getExamScore(studentScore));
        double totalScore = entity.getPaperScore();
        tvTotalScore.setText("总分" + Utils.getExamScore(totalScore) + "分");
        int paperDifficulty = entity.getPaperDifficulty();
        setStars(paperDifficulty);
        int answerPaperTime = entity.getAnswerPaperTime();
        tvAnswerTime.setText(getFormatTime(answerPaperTime));
        String tips = entity.getHint();
        tvTips.setText(tips);
    }

    /**
     * Clamps the difficulty to 0..5, so 7 fills all five stars and -2 becomes 0. For 3, stars 0 to
     * 2 get the solid image and stars 3 and 4 the hollow one.
     */
    private void setStars(int paperDifficulty) {
        if (paperDifficulty < 0) {
            paperDifficulty = 0;
        } else if (paperDifficulty > 5) {
            paperDifficulty = 5;
        }
        // A difficulty of 0 leaves every star image as it currently is.
        if (paperDifficulty != 0) {
            for (int i = 0; i < stars.length; i++) {
                if (i < paperDifficulty) {
                    stars[i].setImageResource(R.drawable.exam_result_star_solid);
                } else {
                    stars[i].setImageResource(R.drawable.exam_result_star_hollow);
                }
            }
        }
    }

    /**
     * Takes a duration in seconds and folds hours into minutes: 3725 gives hour 1, min 2, second
     * 5, shown as 62′5″. A fixed locale keeps the digit format independent of the device locale.
     */
    private static String getFormatTime(long time) {
        long hour = time / 3600;
        long min = time % 3600 / 60;
        long second = time % 60;
        return String.format(Locale.CHINA, "%d′%d″", hour * 60 + min, second);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_exam_result_header_ll_ranking) {
            act.intentExamRankPage();
        } else if (id == R.id.activity_exam_result_header_tv_analysis) {
            act.intentExamAnalysis();
        }
    }

    /**
     * Returns the absolute file path of the saved PNG, or null when it could not be written.
     */
    public String getExamHeaderBitmapUri() {
        Bitmap bitmap = getHeaderBitmap();
        return saveBitmap(bitmap);
    }

    /**
     * The drawing cache has to be enabled and built before it is read; it is disabled again once
     * createBitmap has taken the image.
     */
    private Bitmap getHeaderBitmap() {
        rlHeader.setDrawingCacheEnabled(true);
        rlHeader.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(rlHeader.getDrawingCache());
        rlHeader.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private String saveBitmap(Bitmap bitmap) {
        // Writes into a zenvetia_exam folder at the external storage root, creating the folder
        // first if it is missing.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zenvetia_exam");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names the file after the current time in milliseconds, so each call normally writes a
        // new file and earlier ones remain.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A failed write makes compress return false rather than throw.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return null;
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Shows the sequence guide image when AccountUtils reports it for this activity; otherwise
     * INVISIBLE hides it but keeps its space in the layout.
     */
    public void setGuide() {
        boolean showGuide = AccountUtils.getSequenceGuide(act);
        if (showGuide) {
            ivSequenceGuide.setVisibility(VISIBLE);
        } else {
            ivSequenceGuide.setVisibility(INVISIBLE);
        }
    }
}
