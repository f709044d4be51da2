/*
 * Builds a vertical study-report header that stacks three inflated cards and fills them from one
 * ReportAnalysisEntity. The first card holds the score, rank and a vertical bar chart, the second
 * holds three horizontal frequency bars and an advice line, and the third holds a mastery pie
 * chart. The constructor inflates and adds the cards before wiring click listeners. onBindData
 * writes the values and stores the knowledge tree id that the quick-practice button later passes
 * on, and the analysis card switches to an empty-state layout when its top counts are zero.
 */
package com.zenvetia.course.ui.studyReport.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ReportAnalysisEntity;
import com.zenvetia.course.ui.studyReport.StudyReportDataCallback;

import java.util.ArrayList;
import java.util.List;

public class StudyHeaderView extends LinearLayout implements StudyReportDataCallback<ReportAnalysisEntity>,View.OnClickListener{


    private View headerSuggest, headerAnalyze, headerPieChart;
    private VerticalBarChart verticalBarChart;
    private TextView textScore, textRankPresent, textReprot, textAnalysisAdv;
    private TextView reprot_analysis_num, reprot_master_num;
    private HorizonBarChart horizonBarChartWayHigh;
    private HorizonBarChart horizonBarChartHigh;
    private HorizonBarChart horizonBarChartMid;
    private ReportPieChart pieChar;
    private View layoutContent;
    private ZenvetiaNoNetworkLayout layoutNoNet;
    private View buttonDesc;
    private View buttonFast;
    private Context context;



    /**
     * Stays 0 until onBindData receives a non-null entity, so tapping the practice button before
     * binding passes 0.
     */
    private int knowledgeTreeId = 0;

    public StudyHeaderView(Context context) {
        this(context, null);
    }

    /**
     * initViews must run before registerListener because the listeners are attached to views
     * looked up during inflation; reversing the calls would dereference null fields. Vertical
     * orientation makes the three cards stack top to bottom.
     */
    public StudyHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        initViews(context);
        registerListener();
    }

    private void initViews(Context context){
        // Inflating with attachToRoot false returns the card itself rather than this layout, so
        // findViewById searches only that card; the cards are attached afterwards with addView.
        headerSuggest = LayoutInflater.from(context).inflate(R.layout.study_detail_header_suggest,this,false);
        verticalBarChart = (VerticalBarChart) headerSuggest.findViewById(R.id.verticalbarchart);
        buttonDesc = headerSuggest.findViewById(R.id.report_textDesc);
        textScore = (TextView) headerSuggest.findViewById(R.id.report_scroe);
        textRankPresent = (TextView) headerSuggest.findViewById(R.id.report_rank_present);
        textReprot = (TextView) headerSuggest.findViewById(R.id.tv_report_suggest);

        headerAnalyze = LayoutInflater.from(context).inflate(R.layout.study_detail_header_analyze, this, false);
        buttonFast = headerAnalyze.findViewById(R.id.btn_fast);
        reprot_analysis_num = (TextView) headerAnalyze.findViewById(R.id.reprot_analysis_num);
        horizonBarChartWayHigh = (HorizonBarChart)headerAnalyze.findViewById(R.id.horizonbarchart_way_high);
        horizonBarChartHigh = (HorizonBarChart)headerAnalyze.findViewById(R.id.horizonbarchart_high);
        horizonBarChartMid = (HorizonBarChart)headerAnalyze.findViewById(R.id.horizonbarchart_mid);
        layoutContent = headerAnalyze.findViewById(R.id.report_content);
        textAnalysisAdv = (TextView) headerAnalyze.findViewById(R.id.report_analysis_advice);
        layoutNoNet = (ZenvetiaNoNetworkLayout) headerAnalyze.findViewById(R.id.report_nonetlayout);
        // The empty-state layout is prepared up front with no button and the no-data tip;
        // hideAnalysisLayout shows it later with a different tip.
        layoutNoNet.setButtonVisible(false);
        layoutNoNet.setNoNetworkTips(context.getString(R.string.report_nodata_tips));
        layoutNoNet.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);


        headerPieChart = LayoutInflater.from(context).inflate(R.layout.study_detail_header_master, this, false);
        reprot_master_num = (TextView) headerPieChart.findViewById(R.id.reprot_master_num);
        pieChar = (ReportPieChart) headerPieChart.findViewById(R.id.report_master_pieChart);

        // The order of these addView calls sets the on-screen order: suggestion card, analysis
        // card, pie chart card.
        addView(headerSuggest);
        addView(headerAnalyze);
        addView(headerPieChart);

    }

    private void registerListener(){
        textReprot.setOnClickListener(this);
        buttonFast.setOnClickListener(this);
        buttonDesc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each handled branch records a statistic before acting. The description button opens a
        // dialog, and the practice button starts quick practice with the id stored by the last
        // bind.
        int id = v.getId();
        if (id == R.id.report_textDesc) {
            UserActionStatisticUtil.recordAction(context, "click_knowledgeScore", "myStudyReport");
            new BaseDialog.Builder(context).withTitle("知识点得分")
                    .withContent("根据您在新题库的做题数据预测您本科目的知识点考试得分情况")
                    .withRightText("确认").build().show();
        } else if (id == R.id.btn_fast) {
            UserActionStatisticUtil.recordAction(context, "click_promoteScore", "myStudyReport");
            ModuleIntent.intentStudyReportQuickPractice(knowledgeTreeId);
        }
    }

    /**
     * Both callbacks are empty, so only onBindData changes what this header shows.
     */
    @Override
    public void onNoData() {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onBindData(ReportAnalysisEntity entity) {
        // A null entity leaves every view as it was.
        if(entity != null) {
            knowledgeTreeId = entity.getKnowledgeTreeId();
            textScore.setText(String.valueOf(entity.getKnowledgeNodeScore()));
            // Only the percentage is colored. With a rank of 85, the text is pre + "85%" + suf,
            // and the span runs from pre.length() (3) to 6, covering "85%". EXCLUSIVE_INCLUSIVE
            // lets text inserted at the span's end take the color.
            String pre = "超过 ", suf = " 的同学";
            String num = entity.getRank() + "%";
            SpannableStringBuilder builder = new SpannableStringBuilder(pre + num + suf);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color._CE0000));
            builder.setSpan(colorSpan, pre.length(), pre.length() + num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textRankPresent.setText(builder);
            textReprot.setText(entity.getStudyAdvise());


            int knowledgeNodeNum = entity.getLastKnowledgeNodeNum();
            int avgStudyTime = entity.getAvgStudyTime();
            int avgDoneQuestionNum = entity.getAvgDoneQuestionNum();
            int avgCorrectRate = entity.getAvgCorrectRate();
            int correctRate = entity.getCorrectRate();
            int subjectAttendClassTime = entity.getSubjectAttendClassTime();
            int subjectDoneQuestionNum = entity.getSubjectDoneQuestionNum();
            // Each pair is (average, this subject's value) for one bar group. The list order gives
            // the groups in this order: study time, done questions, correct rate.
            List<float[]> list = new ArrayList<>();
            list.add(new float[]{avgStudyTime, subjectAttendClassTime});
            list.add(new float[]{avgDoneQuestionNum, subjectDoneQuestionNum});
            list.add(new float[]{avgCorrectRate, correctRate});
            verticalBarChart.setBarPersents(list);

            int highDoneNum = entity.getDoneVeryTopFrequentnessNum();
            int midDoneNum = entity.getDoneTopFrequentnessNum();
            int lowDoneNum = entity.getDoneMidFrequentnessNum();

            int highDoneNumMaster = entity.getMasteryVeryTopFrequentnessNum();
            int midDoneNumMaster = entity.getMasteryTopFrequentnessNum();
            int lowDoneNumMaster = entity.getMasteryMidFrequentnessNum();

            int highDoneNumCount = entity.getVeryTopFrequentnessNum();
            int midDoneNumCount = entity.getTopFrequentnessNum();
            int lowDoneNumCount = entity.getMidFrequentnessNum();

            // Only the very-top and top counts decide this; a non-zero mid count does not prevent
            // hiding. The bars below are still filled either way.
            if (highDoneNumCount == 0 && midDoneNumCount == 0){
                hideAnalysisLayout();
            }
            // Arguments per bar are mastered count, total count, done count, label and a pair of
            // colors, one bar per frequency tier.
            horizonBarChartWayHigh.setNumber(highDoneNumMaster,highDoneNumCount,highDoneNum, "极高频考点",new int[]{Color.parseColor("#b000fb"), Color.parseColor("#eb00fb")});
            horizonBarChartHigh.setNumber(midDoneNumMaster,midDoneNumCount,midDoneNum, "高频考点",new int[]{Color.parseColor("#ff0000"),Color.parseColor("#fe6c4a")});
            horizonBarChartMid.setNumber(lowDoneNumMaster,lowDoneNumCount,lowDoneNum,"中频考点",new int[]{Color.parseColor("#ffa800"),Color.parseColor("#ffd933")});

            reprot_analysis_num.setText(context.getString(R.string.knowledgenodenum_report, knowledgeNodeNum));

            // Advice depends on the mastery rate: below 60, 60 to 89, or 90 and above. At 90 or
            // more, the score and suffix are blanked so only the sentence shows. For example, rate
            // 75 with score 82 gives the second sentence followed by "82 分~".
            String topMasteryScore = String.valueOf(entity.getVeryTopMasteryScore());
            int topMasteryRate = entity.getVeryTopMasteryRate();
            String adv = "";
            String suff = " 分~";
            if (topMasteryRate < 60){
                adv = "你的极高频知识点掌握较少，全部掌握可以提高到 ";
            }else if (topMasteryRate >= 60 && topMasteryRate < 90){
                adv = "你的极高频知识点掌握还不错，全部掌握可以提高到 ";
            }else if (topMasteryRate >= 90){
                adv = "你的极高频知识点掌握的很不错，看看其他知识点吧~";
                topMasteryScore = "";
                suff = "";
            }
            // A zero score overrides whichever rate-based sentence was chosen above and removes
            // the score and suffix.
            if (entity.getVeryTopMasteryScore() == 0) {
                adv = "你的重要知识点掌握较少，建议多做题提高科目预测分数~";
                topMasteryScore = "";
                suff = "";
            }
            // The rank builder is reused: clear drops its text and spans, and the same colorSpan
            // object is attached again to the new text.
            builder.clear();
            builder.append(adv).append(topMasteryScore).append(suff);
            // The score is colored only when it is shown; with an empty score, the span would have
            // zero length.
            if (!topMasteryScore.isEmpty()) {
                builder.setSpan(colorSpan, adv.length(), adv.length() + topMasteryScore.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textAnalysisAdv.setText(builder);

            int masteryRate = entity.getMasteryRate();
            int unMasteryRate = entity.getUnMasteryRate();
            int weakRate = entity.getWeakRate();
            // The pie card shows the same knowledge node count string as the analysis card.
            reprot_master_num.setText(context.getString(R.string.knowledgenodenum_report, knowledgeNodeNum));
            // The pie chart receives the rates in this order: unmastered, weak, mastered.
            pieChar.setData(unMasteryRate, weakRate, masteryRate);
        }


    }

    /**
     * Swaps the analysis content for the empty-state view, resetting its picture and replacing the
     * no-data tip with the analysis-specific tip.
     */
    private void hideAnalysisLayout(){
        layoutContent.setVisibility(View.GONE);
        layoutNoNet.setVisibility(View.VISIBLE);
        layoutNoNet.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        layoutNoNet.setNoNetworkTips(context.getString(R.string.report_analysis_hide_tips));
    }


}
