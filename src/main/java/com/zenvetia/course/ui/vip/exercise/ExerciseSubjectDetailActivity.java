/*
 * Subject detail screen that lets a user start ordered, chapter, wrong-question or favourite
 * practice for one subject. onCreate reads the subject from the launching Intent, saves its id and
 * name to preferences, and fills the header from those values. It then asks the presenter for
 * per-mode question counts, which come back through getSubjectCountInfo(List) and setSubjectInfo
 * to update the counters. onResume requests the counts again using the id stored in preferences.
 * Each click records a statistic, writes a practice-mode code to preferences, and opens the
 * matching screen or starts a question fetch. The fetched questions come back through
 * jumpToFastQuestion.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.greendao.entity.SubjectEntity;
import com.zenvetia.core.greendao.entity.SubjectInfoEntity;
import com.zenvetia.core.greendao.entity.SubjectQuestionCountEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题主详情页面，包括顺序做题，章节做题，错题做题，收藏做题功能
 *
 */
public class ExerciseSubjectDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bound by ButterKnife.bind in onCreate, so these view fields are null until that call.
     */
    @BindView(R.id.subject_detail_ll)
    View subject_header_view;

    @BindView(R.id.subject_tv_title)
    TextView tv_subject_title;

    @BindView(R.id.subject_tv_Progress)
    TextView tv_complete_progress;

    @BindView(R.id.subject_pb_Progress)
    ProgressBar pb_complete;

    /** 学科名称 */
    private String subjectName;

    /** 学科id */
    private int subjectId;

    /** 获取完成进度 */
    private int finishedNum;

    /** 获取总数进度 */
    private int totalNum;

    @BindView(R.id.subject_order_exercise_rl)
    RelativeLayout rl_subject_order_exercise;

    @BindView(R.id.subject_chapter_exercise_rl)
    RelativeLayout rl_subject_chapter_exercise;

    @BindView(R.id.subject_tv_order_exercise_progress)
    TextView tv_order_exercise;

    @BindView(R.id.subject_tv_chapter_exercise_progress)
    TextView tv_chapter_exercise;

    @BindView(R.id.subject_error_exercise_ll)
    LinearLayout ll_error_exercise;

    @BindView(R.id.subject_favorite_exercise_ll)
    LinearLayout ll_favorite_exercise;

    @BindView(R.id.subject_tv_error_exercise_count)
    TextView tv_error_exercise_count;

    @BindView(R.id.subject_tv_favorite_exercise_count)
    TextView tv_favorite_exercise_cout;

    /**
     * pageSize, pageNum, list and mEntity are not read by any method shown here.
     */
    private int pageSize = 200;
    private  int pageNum= DEFAULT_PAGE_NUM;

    private ArrayList<QuestionDetailEntity.QuestionListEntity> list = new ArrayList<QuestionDetailEntity.QuestionListEntity>();
    private QuestionDetailEntity mEntity = new QuestionDetailEntity();

    /**
     * Copied from the latest counts in setSubjectInfo; it stays 0 until they arrive, and while it
     * is 0 the ordered-practice click requests nothing.
     */
    private int fastTotalNum;
    private static final int DEFAULT_PAGE_NUM = 1;
    private static final String INTENT_KEY = "intent_key";
    private ExerciseSubjectDetailPresenter presenter;
    private Context context;
    private ZenvetiaLoadingDialog loadingDialog;
    private TextView tvTitle;
    private ImageView ivBack;
    boolean isRight = true;
    /**
     * Time of the last accepted ordered-practice click in epoch milliseconds; it starts at 0, so
     * the first click always passes the two-second check.
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below depend on their order: context must be set before getSubjectHeaderInfo
        // uses it for preferences, and the presenter must exist before either request. The subject
        // fields must be read from the Intent before the count request and init use subjectId and
        // subjectName. ButterKnife.bind must run before init writes to the bound views.
        setContentView(R.layout.activity_exercise_subject_detail);
        super.onCreate(savedInstanceState);
        this.context = this;
        presenter = new ExerciseSubjectDetailPresenter(this);
        ButterKnife.bind(this);

        getSubjectHeaderInfo();
        getSubjectCountInfo();

        init();
        setListeners();
    }

    /**
     * 获取子页面各项的完成情况
     */
    private void getSubjectCountInfo() {
        // Sends the subject id taken from the Intent. The answer is shown through
        // getSubjectCountInfo(List), which hands it to setSubjectInfo.
        presenter.getSubjectQuestionCount(String.valueOf(subjectId), 1, 1, 1, 1, 1);
    }

    private void setListeners() {
        rl_subject_order_exercise.setOnClickListener(this);
        rl_subject_chapter_exercise.setOnClickListener(this);
        ll_error_exercise.setOnClickListener(this);
        ll_favorite_exercise.setOnClickListener(this);
    }

    /**
     * 初始化头部布局
     *
     */
    private void init() {
        // tvTitle is assigned only in setupActionBarListener, from the custom action bar.
        tvTitle.setText(subjectName);
        //在头部设置学科名称,学科完成进度和进度条
        tv_subject_title.setText(subjectName);

        //绘制进度条，画出完成与未完成的比例，
        if (totalNum != 0) {
            // Integer division truncates toward zero, for example 37 finished of 120 gives 3700 /
            // 120 = 30 percent. The totalNum != 0 guard avoids division by zero; when there is no
            // total, the progress text and bar keep their layout values.
            int progress = finishedNum * 100 / totalNum;
            //设置完成进度
            tv_complete_progress.setText("做题进度"+progress + "%");
            //设置进度条
            pb_complete.setProgress(progress);
        }
        presenter.getPersonalSubjectInfo(subjectId);

    }

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.custom_actionbar_exercise;
    }

    @Override
    protected void setupActionBarListener() {
        if(customActionBar != null){
            tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
            ivBack = (ImageView) customActionBar.findViewById(R.id.actionbarButtonBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.subject_order_exercise_rl) {
            //做题页面的点击事件
            UserActionStatisticUtil.recordAction(this,"click_quickexercise","tikudetail_page",subjectId);
            // Only a click more than 2000 ms after the last accepted one goes through. A click at
            // t+1500 after one at t is ignored and does not move startTime, so the next click
            // after t+2000 is accepted.
            if (System.currentTimeMillis() - startTime > 2 *1000) {
                startTime = System.currentTimeMillis();
                if(fastTotalNum != 0){
                    presenter.getFastQuestionList(context,fastTotalNum,1, 0,subjectId, 0);
                }
            }
        } else if (id == R.id.subject_chapter_exercise_rl) {
            //章节做题页面的点击事件
            UserActionStatisticUtil.recordAction(this,"click_chaptersetionexercise","tikudetail_page",subjectId);
            // The mode code is written to preferences before the next screen starts, so a later
            // screen can find it there; the wrong-question and favourite branches follow the same
            // pattern.
            PreferenceUtil.getInstance(this).saveString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_KNOWLEDGE);
            startActivity(ExerciseKnowledgeTreeActivity.newInstance(this,false,subjectId,subjectName));
        } else if (id == R.id.subject_error_exercise_ll) {
            //错题重做页面的点击事件
            UserActionStatisticUtil.recordAction(this,"click_mymistakes","tikudetail_page",subjectId);
            // Decides from the displayed count text, which setSubjectInfo writes. Until the counts
            // arrive, the check sees whatever text the layout holds.
            if ("0".equals(tv_error_exercise_count.getText().toString())) {
                ToastManager.showText(this, getResources().getString(R.string.current_not_error_exercise));
            } else {
                PreferenceUtil.getInstance(this).saveString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_WRONGQUESTION);
                startActivity(ExerciseKnowledgeTreeActivity.newInstance(this,true,subjectId,subjectName));
            }
        } else if (id == R.id.subject_favorite_exercise_ll) {
            //收藏做题的点击事件
            UserActionStatisticUtil.recordAction(this,"click_mycollections","tikudetail_page",subjectId);
            if ("0".equals(tv_favorite_exercise_cout.getText().toString())) {
                ToastManager.showText(this, getResources().getString(R.string.current_not_favorite_exercise));
            } else {
                PreferenceUtil.getInstance(context).saveString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_FAVORITE);
                Intent intent = new Intent();
                intent.setClass(this,FavoriteActivity.class);
                intent.putExtra("subjectId",subjectId);
                startActivity(intent);
            }
        }
    }

    /**
     * 更新界面上各科目完成情况
     */
    public void setSubjectInfo(final SubjectInfoEntity entity) {
        // Posts to the UI thread, so callers may invoke this from any thread. A null entity leaves
        // every counter unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(entity == null){
                    return;
                }

                // totalNum and finishedNum here are locals that shadow the fields, so the header
                // progress set in init is not changed. fastTotalNum, by contrast, is the field and
                // is updated.
                int totalNum = entity.getTotalNum();
                int finishedNum = entity.getFinishedNum();
                fastTotalNum = entity.getFastTotalNum();
                int fastFinishedNum = entity.getFastFinishedNum();
                int falseNum = entity.getFalseNum();
                int favoriteNum = entity.getFavoriteNum();
                //收藏题目数量
                PreferenceUtil.getInstance(context).saveInt(KeyConstant.FAVORITENUM, favoriteNum);
                //更新界面上关于科目的完成情况
                tv_order_exercise.setText(fastFinishedNum + "/" + fastTotalNum);
                tv_chapter_exercise.setText(finishedNum + "/" + totalNum);
                tv_error_exercise_count.setText(String.valueOf(falseNum));
                tv_favorite_exercise_cout.setText(String.valueOf(favoriteNum));
            }
        });
    }

    /**
     * 从Intent中读取学科信息
     */
    public void getSubjectHeaderInfo() {
        Intent intent =getIntent();
        if(intent!=null){
            // When the Intent has no entity, the subject fields keep their defaults, 0 for
            // subjectId and null for subjectName, and nothing is saved to preferences.
            SubjectEntity entity = (SubjectEntity) intent.getSerializableExtra(INTENT_KEY);
            if(entity!=null){
                subjectName = entity.getSubjectName();
                subjectId = entity.getSubjectId();
                totalNum = entity.getTotalNum();
                finishedNum = entity.getFinishedNum();
                //保存到PreferenceUtil中
                PreferenceUtil.getInstance(context).saveString(KeyConstant.SUBJECTNAME, subjectName);
                PreferenceUtil.getInstance(context).saveInt(KeyConstant.SUBJECTID,subjectId);
            }
        }
    }

    /**
     * 将类传入下个页面
     */
    public static Intent newIntent(Context context,SubjectEntity entity){
        // Pairs with getSubjectHeaderInfo through INTENT_KEY; the entity goes in as a Serializable
        // extra and is read back with getSerializableExtra.
        Intent intent = new Intent(context, ExerciseSubjectDetailActivity.class);
        intent.putExtra(INTENT_KEY,entity);
        return intent;
    }

    /**
     * 接口回调判断跳转页面
     */
    public void jumpToFastQuestion(final QuestionDetailEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(ExerciseDetailActivity.newIntent(context, entity));
                // Records the ordered-practice mode code after the question list has been handed
                // to ExerciseDetailActivity.
                PreferenceUtil.getInstance(context).saveString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_FAST);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the subject id from preferences (default 0) rather than from the field. Because
        // onResume also follows onCreate, the first start sends the count request twice.
        presenter.getSubjectQuestionCount("" + PreferenceUtil.getInstance(this).getInt(KeyConstant.SUBJECTID, 0),
                1,
                1,
                1,
                1,
                1);
    }

    /**
     * 回调接口给到考试科目数目
     */
    public void getSubjectCountInfo(List<SubjectQuestionCountEntity> list) {
        // Uses only the first element; an empty list makes get(0) throw. The six counts are copied
        // into a SubjectInfoEntity so that setSubjectInfo can do the display work.
        SubjectQuestionCountEntity entity = list.get(0);
        SubjectInfoEntity data = new SubjectInfoEntity();
        data.setFinishedNum(entity.getFinishedNum());
        data.setTotalNum(entity.getTotalNum());
        data.setFalseNum(entity.getFalseNum());
        data.setFastFinishedNum(entity.getFastFinishedNum());
        data.setFastTotalNum(entity.getFastTotalNum());
        data.setFavoriteNum(entity.getFavoriteNum());
        setSubjectInfo(data);
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and then reused, and show is skipped while it is already
        // showing. Unlike dismissLoading, this does not post to the UI thread, so it has to be
        // called there.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(this);
            }
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
