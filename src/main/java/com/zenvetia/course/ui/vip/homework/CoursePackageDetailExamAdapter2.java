/*
 * Shows a list of mock exams in a RecyclerView, plus an optional footer row that reports paging
 * state. Each row picks one of two button groups from the entry's paper source, and picks its
 * status text, icon, countdown and visible buttons from its status code. The caller appends pages
 * through updateAdapter, whose page count decides whether the last position is a footer, and moves
 * that footer between hidden, loading and no-more with setState. The hosting Activity and the
 * footer state are static fields, read directly by the nested holders. Row buttons open exam pages
 * either through ARouter, with "token=exam" added to a URL, or through ModuleIntent.
 */
package com.zenvetia.course.ui.vip.homework;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.CoursePackageDetailExamEntity;
import com.zenvetia.course.util.CourseUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class CoursePackageDetailExamAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static: holds the Activity passed to the most recent constructor. Holders route their
     * visibility changes through its runOnUiThread and make none while it is null.
     */
    private static Activity act;
    /**
     * Static footer state, one of the STATE_ constants, seen by every adapter instance. Each
     * constructor resets it to STATE_HIDE.
     */
    private static int mState;
    private LayoutInflater mLayoutInflater;
    /**
     * Page count from the last updateAdapter call; a value of 1 means no footer row. It starts at
     * 0, so a footer is counted until updateAdapter passes 1.
     */
    private int mPageCount;
    public static final int STATE_HIDE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;
    public final static int VIEW_TYPE_NORMAL = 0;
    /**
     * The footer type is -1, so it stays distinct from the 0 used for exam rows.
     */
    public final static int VIEW_TYPE_FOOTER = -1;
    private OnItemClickListener mListener;

    private List<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, so later updateAdapter calls append into
     * that same list.
     */
    public CoursePackageDetailExamAdapter2(Activity act, List<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList) {
        CoursePackageDetailExamAdapter2.act = act;
        this.examList = examList;
        mLayoutInflater = LayoutInflater.from(act);
        mState = STATE_HIDE;
    }

    /**
     * Appends rather than replaces, so each call adds a page after the rows already shown. It then
     * rebinds everything, because the new pageCount may add or remove the footer slot.
     */
    public void updateAdapter(List<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList, int pageCount) {
        mPageCount = pageCount;
        this.examList.addAll(examList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer unless the page count is 1. For example, 10 exams with
        // pageCount 2 give 11 items and position 10 is VIEW_TYPE_FOOTER; with pageCount 1 there
        // are 10 items, all normal.
        return mPageCount != 1 && (position + 1 == getItemCount()) ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType yields only these two types, so anything other than the footer type
        // inflates an exam row.
        if (viewType == VIEW_TYPE_FOOTER) {
            view = mLayoutInflater.inflate(R.layout.footer_postlist, parent, false);
            return new FooterViewHolder(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_course_package_exam_rv, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Visibility is restored first because a recycled footer may have been hidden by an
        // earlier STATE_HIDE bind. bindData hides it again if the state is still STATE_HIDE.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).itemView.setVisibility(View.VISIBLE);
            ((FooterViewHolder) holder).bindData(((FooterViewHolder) holder).itemView);
        } else {
            ((MyViewHolder) holder).bindData(examList, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the footer whenever the page count is not 1. A null list
        // counts as empty, with no footer.
        if (mPageCount == 1) return examList != null ? examList.size() : 0;
        else return examList != null ? examList.size() + 1 : 0;
    }

    /**
     * Only a real change of state triggers a rebind, and only of the last position, which holds
     * the footer when the page count is not 1. Because mState is static, footers bound later by
     * any instance show the new state too.
     */
    public void setState(int state) {
        if (mState != state) {
            mState = state;
            updateItem(getItemCount() - 1);
        }
    }

    /**
     * Notifies only positions below the current item count.
     */
    private void updateItem(int position) {
        if (getItemCount() > position) {
            notifyItemChanged(position);
        }
    }

    /**
     * Holds one exam row. The row has an "old" group of text buttons and a "new" group of
     * RelativeLayout buttons, and bindData shows one group and chooses which of its buttons
     * appear. The holder is also the click listener for its buttons and keeps the last bound
     * entity for onClick.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R2.id.item_coure_package_exam_tv_title)
        TextView tvTitle;
        @BindView(R2.id.item_coure_package_exam_tv_time)
        TextView tvTime;
        @BindView(R2.id.item_coure_package_exam_iv_status)
        ImageView ivStatus;
        @BindView(R2.id.item_coure_package_exam_tv_status)
        TextView tvStatus;
        @BindView(R2.id.item_coure_package_exam_tv_timer)
        TextView tvTimer;
        @BindView(R2.id.item_coure_package_exam_tv_score)
        TextView tvScore;
        @BindView(R2.id.item_coure_package_exam_tv_analyze)
        TextView tvAnalyze;
        @BindView(R2.id.item_coure_package_exam_tv_continue)
        TextView tvContinue;
        @BindView(R2.id.item_coure_package_exam_tv_do_exam)
        TextView tvGoExam;
        @BindView(R2.id.item_coure_package_exam_tv_do_exam_no)
        TextView tvGoExamNo;

        @BindView(R2.id.item_coure_package_exam_old_layout)
        LinearLayout llExamOldLayout;

        @BindView(R2.id.item_coure_package_exam_new_layout)
        LinearLayout llExamNewLayout;

        @BindView(R2.id.item_coure_package_exam_tv_score_new)
        RelativeLayout tvScoreNew;
        @BindView(R2.id.item_coure_package_exam_tv_analyze_new)
        RelativeLayout tvAnalyzeNew;
        @BindView(R2.id.item_coure_package_exam_tv_continue_new)
        RelativeLayout tvContinueNew;
        @BindView(R2.id.item_coure_package_exam_tv_do_exam_new)
        RelativeLayout tvGoExamNew;
        @BindView(R2.id.item_coure_package_exam_tv_do_exam_no_new)
        RelativeLayout tvGoExamNoNew;

        /**
         * Set by every bindData call and read by onClick; null until the first bind.
         */
        private CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity entity = null;

        private MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(List<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> examList, int position) {
            entity = examList.get(position);
            // Both views are reset to visible on every bind, because holders are recycled and
            // several status branches hide one of them.
            tvStatus.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.VISIBLE);

            // Listeners are attached on every bind. tvScore, tvGoExamNo and tvGoExamNoNew get
            // none, so tapping them does nothing here.
            tvAnalyze.setOnClickListener(this);
            tvAnalyzeNew.setOnClickListener(this);
            tvContinue.setOnClickListener(this);
            tvContinueNew.setOnClickListener(this);
            tvGoExam.setOnClickListener(this);
            tvGoExamNew.setOnClickListener(this);
            tvScoreNew.setOnClickListener(this);

            // The paper source must be non-null; any value other than "old" takes the new-layout
            // branch.
            if (examList.get(position).getPaperIdSource().equals("old")){
                String startTimeStr = examList.get(position).getStartTimeStr();
                // Keeps the text before the first space and turns hyphens into dots, so
                // "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd". A value with no space makes indexOf
                // return -1, and substring then throws.
                startTimeStr = startTimeStr.substring(0, startTimeStr.indexOf(" "));
                startTimeStr = startTimeStr.replace("-", ".");
                String endTimeStr = examList.get(position).getEndTimeStr();
                endTimeStr = endTimeStr.substring(0, endTimeStr.indexOf(" "));
                endTimeStr = endTimeStr.replace("-", ".");
                tvTime.setText(startTimeStr + " - " + endTimeStr);

                tvTitle.setText(examList.get(position).getExamName());
                setLlIsExamOldLayout(true);
                // Each status sets text, colour and icon, then passes a code to setLlExamOldItem
                // that picks the visible button: 1 analysis, 2 continue, 3 start exam, 4 the
                // no-exam button.
                switch (examList.get(position).getStatusCode()) {
                    case "NOT_START":
                        tvStatus.setText("未开始");
                        tvStatus.setTextColor(Color.parseColor("#888888"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_0);

                        // within one day of the start, show the countdown instead of the status
                        if (entity.getLeftTime() > 24 * 60 * 60) {
                            // A left time of 90000 exceeds the 86400 threshold, so the status text
                            // stays and the timer is hidden. A left time of 3600 hides the status
                            // and fills the timer with a countdown instead.
                            tvTimer.setVisibility(View.GONE);
                        } else {
                            tvStatus.setVisibility(View.GONE);
                            tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList(entity.getLeftTime(), false)));
                        }

                        // Code 5 matches no case in setLlExamOldItem, so a not-started exam shows
                        // none of the old buttons.
                        setLlExamOldItem(5);
                        break;

                    case "NOT_ATTEND":
                        tvStatus.setText("已开考");
                        tvStatus.setTextColor(Color.parseColor("#CE0000"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_1);
                        tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList(entity.getLeftTime(), true)));
                        setLlExamOldItem(3);
                        break;

                    case "NOT_SUBMIT":
                        tvStatus.setText("未交卷");
                        tvStatus.setTextColor(Color.parseColor("#CE0000"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_4);
                        tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList(entity.getLeftTime(), true)));
                        setLlExamOldItem(2);
                        break;

                    case "MARKING":
                        tvStatus.setText("阅卷中");
                        tvStatus.setTextColor(Color.parseColor("#888888"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_2);
                        tvTimer.setVisibility(View.VISIBLE);
                        setLlExamOldItem(1);
                        // The timer line carries the wait in days instead of a countdown; a wait
                        // of 3 shows "(3天后可查询成绩)".
                        tvTimer.setText("(" + examList.get(position).getWaitDays() + "天后可查询成绩)");

                        break;

                    case "COMPLETE":
                        // The score is formatted through Utils.getExamScore before the "分" suffix
                        // is added.
                        tvStatus.setText(Utils.getExamScore(examList.get(position).getScore()) + "分");
                        tvStatus.setTextColor(Color.parseColor("#323232"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_3);
                        tvTimer.setVisibility(View.GONE);
                        setLlExamOldItem(1);
                        break;

                    case "NOT_ATTEND_EXAM_END":
                        tvStatus.setText("未参考");
                        tvStatus.setTextColor(Color.parseColor("#888888"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_0);
                        tvTimer.setVisibility(View.GONE);
                        setLlExamOldItem(1);
                        break;

                    // "waitForConfigure" shows the same text and icon as a started exam, but gets
                    // code 4, the no-exam button, rather than the start button.
                    case "waitForConfigure":
                        tvStatus.setText("已开考");
                        tvStatus.setTextColor(Color.parseColor("#CE0000"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_1);
                        tvTimer.setVisibility(View.GONE);

                        setLlExamOldItem(4);
                        break;

                    // An unrecognised status leaves the status text, icon and buttons as the
                    // previous bind of this recycled holder set them.
                    default:
                        break;
                }
            }else {
                String startTimeStr = examList.get(position).getStartTimeStr();
                // Drops the last three characters, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd
                // HH:mm". A value shorter than three characters makes substring throw.
                startTimeStr = startTimeStr.substring(0, startTimeStr.length() - 3);
                startTimeStr = startTimeStr.replace("-", ".");
                String endTimeStr = examList.get(position).getEndTimeStr();
                endTimeStr = endTimeStr.substring(0, endTimeStr.length() - 3);
                endTimeStr = endTimeStr.replace("-", ".");
                tvTime.setText(startTimeStr + " - " + endTimeStr);
                setLlIsExamOldLayout(false);
                tvTitle.setText(examList.get(position).getExamName());
                // New-layout codes for setLlExamNewItem are 1 analysis, 2 continue, 3 start, 4
                // no-exam, and 5 score plus analysis together.
                switch (examList.get(position).getStatusCode()) {
                    case "NOT_START":
                        tvStatus.setText("未开始");
                        tvStatus.setTextColor(Color.parseColor("#888888"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_0);

                        // within one day of the start, show the countdown instead of the status
                        if (entity.getLeftTime() > 24 * 60 * 60) {
                            tvTimer.setVisibility(View.GONE);
                        } else {
                            tvStatus.setVisibility(View.GONE);
                            tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList(entity.getLeftTime(), false)));
                        }

                        // Code 6 matches no case in setLlExamNewItem, so a not-started exam shows
                        // none of the new buttons.
                        setLlExamNewItem(6);
                        break;

                    case "NOT_ATTEND":
                        tvStatus.setText("已开考");
                        tvStatus.setTextColor(Color.parseColor("#CE0000"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_1);
                        tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList(entity.getLeftTime(), true)));
                        setLlExamNewItem(3);
                        break;

                    case "NOT_SUBMIT":
                        tvStatus.setText("未交卷");
                        tvStatus.setTextColor(Color.parseColor("#CE0000"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_4);
                        tvTimer.setText(Html.fromHtml(CourseUtils.getTimeForExamList(entity.getLeftTime(), true)));
                        setLlExamNewItem(2);
                        break;

                    case "MARKING":
                        // In this layout the wait in days goes into the status text and the timer
                        // is hidden, so the timer text set below does not show.
                        tvStatus.setText("阅卷中（" + examList.get(position).getWaitDays() + "天后可查看）");
                        tvStatus.setTextColor(Color.parseColor("#888888"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_2);
                        tvTimer.setVisibility(View.GONE);
                        setLlExamNewItem(1);
                        tvTimer.setText("(" + examList.get(position).getWaitDays() + "天后可查询成绩)");

                        break;

                    case "COMPLETE":
                        tvStatus.setText(Utils.getExamScore(examList.get(position).getScore()) + "分");
                        tvStatus.setTextColor(Color.parseColor("#323232"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_3);
                        tvTimer.setVisibility(View.GONE);
                        // Code 5 shows the score and analysis buttons side by side.
                        setLlExamNewItem(5);
                        break;

                    case "NOT_ATTEND_EXAM_END":
                        tvStatus.setText("未参考，无成绩");
                        tvStatus.setTextColor(Color.parseColor("#888888"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_0);
                        tvTimer.setVisibility(View.GONE);
                        setLlExamNewItem(1);
                        break;

                    case "waitForConfigure":
                        tvStatus.setText("已开考");
                        tvStatus.setTextColor(Color.parseColor("#CE0000"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_1);
                        tvTimer.setVisibility(View.GONE);

                        setLlExamNewItem(4);
                        break;

                    // MARK_FAILED is handled only in this branch; an old-layout row with this
                    // status falls to the other switch's default.
                    case "MARK_FAILED":
                        tvStatus.setText("阅卷加急处理中，请您耐心等待");
                        tvStatus.setTextColor(Color.parseColor("#CE0000"));
                        ivStatus.setImageResource(R.drawable.item_coure_package_exam_iv_4);
                        tvTimer.setVisibility(View.GONE);
                        setLlExamNewItem(1);
                        break;

                    default:
                        break;
                }
            }



        }


        /**
         * Hides all five old-layout buttons, then shows the one matching item, so any value
         * outside 0 to 4 leaves them all hidden. Activity.runOnUiThread runs the block at once
         * when already on the UI thread, as during onBindViewHolder, and posts it otherwise.
         */
        private void setLlExamOldItem(final int item) {
            if (act != null) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvScore.setVisibility(View.GONE);
                        tvAnalyze.setVisibility(View.GONE);
                        tvContinue.setVisibility(View.GONE);
                        tvGoExam.setVisibility(View.GONE);
                        tvGoExamNo.setVisibility(View.GONE);
                        switch (item) {
                            case 0:
                                tvScore.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tvAnalyze.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tvContinue.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                tvGoExam.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                tvGoExamNo.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
            }
        }

        /**
         * Uses the same scheme for the new-layout buttons, and adds code 5 for score plus
         * analysis. Any value outside 0 to 5 leaves all five hidden.
         */
        private void setLlExamNewItem(final int item) {

            if (act != null) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvScoreNew.setVisibility(View.GONE);
                        tvAnalyzeNew.setVisibility(View.GONE);
                        tvContinueNew.setVisibility(View.GONE);
                        tvGoExamNew.setVisibility(View.GONE);
                        tvGoExamNoNew.setVisibility(View.GONE);
                        switch (item) {
                            case 0:
                                tvScoreNew.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tvAnalyzeNew.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tvContinueNew.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                tvGoExamNew.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                tvGoExamNoNew.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                tvScoreNew.setVisibility(View.VISIBLE);
                                tvAnalyzeNew.setVisibility(View.VISIBLE);
                                // The cast requires tvAnalyzeNew's layout params to be
                                // LinearLayout.LayoutParams. The 10-pixel left margin spaces it
                                // from the score button shown beside it.
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tvAnalyzeNew.getLayoutParams();
                                lp.setMargins(10,0,0,0);
                                tvAnalyzeNew.setLayoutParams(lp);
                                break;
                        }
                    }
                });
            }


        }

        /**
         * true shows the old group and hides the new one, and false does the reverse, so one group
         * is visible once the block runs.
         */
        public void setLlIsExamOldLayout(final boolean status) {
            if (act != null) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status) {
                            llExamNewLayout.setVisibility(View.GONE);
                            llExamOldLayout.setVisibility(View.VISIBLE);
                        } else {
                            llExamNewLayout.setVisibility(View.VISIBLE);
                            llExamOldLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * Compares the tapped view with each button and acts on the entity from the last bind.
         * Old-layout buttons open a web page through the ARouter path, with "token=exam" appended
         * and an EXAM token type; tvContinue and tvGoExam open the same exam URL. New-layout
         * buttons pass the entity's exam name, ids and question count to ModuleIntent.
         */
        @Override
        public void onClick(View v) {
            if (v == tvAnalyze) {
                String aimUrl = appendUri(entity.getShowDetailUrl(), "token=exam");
                ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                        .withString("url", aimUrl)
                        .withString("tokenType", "EXAM")
                        .navigation();
            } else if (v == tvContinue) {
                String resultUrl = appendUri(entity.getExamUrl(), "token=exam");
                ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                        .withString("url", resultUrl)
                        .withString("tokenType", "EXAM")
                        .navigation();
            } else if (v == tvGoExam) {
                String resultUrl = appendUri(entity.getExamUrl(), "token=exam");
                ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                        .withString("url", resultUrl)
                        .withString("tokenType", "EXAM")
                        .navigation();
            } else if (v == tvAnalyzeNew) {
                ModuleIntent.intentExamAnalysis(entity.getExamName(), entity.getExerciseExamId(), entity.getPaperId(), entity.getQuestionAmount());
            } else if (v == tvContinueNew) {
                ModuleIntent.intentExam(entity.getExamName(), entity.getExerciseExamId(), entity.getPaperId(), entity.getQuestionAmount());
            } else if (v == tvGoExamNew) {
                ModuleIntent.intentExamGuide(entity.getExerciseExamId(), entity.getOrdDetailId());
            } else if (v == tvScoreNew) {
                ModuleIntent.intentExamResult(entity.getExamName(), entity.getExerciseExamId(), entity.getPaperId(), entity.getQuestionAmount());
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * A footer row whose look follows the static mState at the moment it is bound.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.footer_postlist_pbar)
        ProgressBar pbBar;
        @BindView(R2.id.footer_postlist_tv_note)
        TextView tvNote;

        private FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(View itemView) {
            // Reads the shared static state. A value other than the three STATE_ constants leaves
            // the footer as it was.
            switch (mState) {
                case STATE_HIDE:
                    // The view passed in is the holder's itemView. It stays hidden until a later
                    // bind, where onBindViewHolder first makes it visible again.
                    itemView.setVisibility(View.GONE);
                    break;
                case STATE_LOADING:
                    tvNote.setText("加载中");
                    pbBar.setVisibility(View.VISIBLE);
                    break;
                case STATE_NO_MORE:
                    tvNote.setText("已到底部，没有更多模考了");
                    pbBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Adds appendQuery to the URI's query: a query of "a=1" becomes "a=1&token=exam", and an
     * absent query becomes "token=exam". Scheme, authority, path and fragment are carried over. If
     * parsing or rebuilding throws, including for a null uri, the input is returned unchanged.
     */
    private static String appendUri(String uri, String appendQuery) {
        try {
            URI oldUri = new URI(uri);
            String newQuery = oldUri.getQuery();
            if (newQuery == null) {
                newQuery = appendQuery;
            } else {
                newQuery += "&" + appendQuery;
            }

            // The five-argument URI constructor quotes any characters that are illegal in each
            // component as it rebuilds the string.
            URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                    oldUri.getPath(), newQuery, oldUri.getFragment());

            uri = newUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }
}
