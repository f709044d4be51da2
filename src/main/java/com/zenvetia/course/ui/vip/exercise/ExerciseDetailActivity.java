/*
 * Shows one practice session as a swipeable pager of questions, one page per question, chosen by
 * the question-type code saved in preferences. setSubjectInfo loads the question set first, from
 * cached JSON in preferences for fast and knowledge modes or from the Intent extra for every other
 * mode. The adapter is then built from that entity. dealWithType picks the opening page and asks
 * the presenter for the question cards, which come back through updateQuestionCards and rebuild
 * the pages. Removal callbacks drop a question from the shared entity and close the screen once
 * none remain.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;

/**
 * Receives pager navigation callbacks and data-change callbacks; the data callbacks all end up
 * pushing the updated entity back into the adapter.
 */
public class ExerciseDetailActivity extends BaseActivity implements QuestionViewPager.ChangeViewCallback, OnDataChangeListener{

    private static final String TAG = ExerciseDetailActivity.class.getSimpleName();

    private QuestionViewPager mViewPager;
    /**
     * Question list taken from entity by setSubjectInfo; stays null when no data could be loaded.
     */
    private ArrayList<QuestionDetailEntity.QuestionListEntity> list;
    private ExerciseDetailFragmentPagerAdapter adapter;

    private TextView tvTitle;
    private ImageView ivBack;
    private LinearLayout emptyView;

    /**
     * Last page index reported by the pager through getCurrentPageIndex.
     */
    private int currentIndex = 0;
    /**
     * Opening page; only the knowledge branch of dealWithType reads it from the Intent, so the
     * other branches that use it see its initial 0.
     */
    private int startIndex = 0;
    private static final String INTENT_KEY = "intent_key";
    private ExerciseDetailPresenter presenter;
    private QuestionDetailEntity entity;
    private static final String START_INDEX = "startIndex";
    /**
     * Set in onDestroy so that card responses arriving after the screen is gone do not refresh the
     * adapter.
     */
    private boolean isDestroy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exercise_detail);
        super.onCreate(savedInstanceState);

        presenter = new ExerciseDetailPresenter(this);
        mViewPager = (QuestionViewPager) findViewById(R.id.exercise_detail_viewPager);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);

        // Must run before the adapter is created, because the adapter reads entity and its
        // question list; a null entity gives an adapter with zero pages.
        setSubjectInfo();

        adapter = new ExerciseDetailFragmentPagerAdapter(getSupportFragmentManager(), entity);
        mViewPager.setAdapter(adapter);

        // Runs after setAdapter so that setCurrentItem has pages to move to; it also starts the
        // card request for the active mode.
        dealWithType();

        setListeners();

    }

    /**
     * 根据不同类型获取不同数据
     */
    private void dealWithType() {
        // Falls back to fast mode when no type code has been saved; a type matching no branch sets
        // no page and requests no cards.
        String type = PreferenceUtil.getInstance(this).getString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_FAST);

        if (type.equals(KeyConstant.TYPECODE_FAVORITE)) {
            // Favorite mode resumes at the page index saved under CURRENT_NUM_FAVORITE, or 0.
            mViewPager.setCurrentItem(PreferenceUtil.getInstance(this).getInt(KeyConstant.CURRENT_NUM_FAVORITE, 0));
            presenter.getQuestionCardInfoFavorite(entity);
        } else if (type.equals(KeyConstant.TYPECODE_FAST)) {
            mViewPager.setCurrentItem(startIndex);
            presenter.getQuestionCardInfoFast(entity);
        } else if (type.equals(KeyConstant.TYPECODE_KNOWLEDGE)){
            // Index supplied by the three-argument newIntent, defaulting to 0 when the extra is
            // absent.
            startIndex = getIntent().getIntExtra(START_INDEX, 0);
            mViewPager.setCurrentItem(startIndex);
            presenter.getQuestionCardInfoChapter(entity);
        } else if (type.equals(KeyConstant.TYPECODE_WRONGQUESTION)) {
            mViewPager.setCurrentItem(startIndex);
            presenter.getQuestionCardInfoWrong(entity);
        }
    }

    /**
     * 入口
     * @param context
     * @param entity
     * @return
     */
    public static Intent newIntent(Context context, QuestionDetailEntity entity) {
        Intent intent = new Intent(context, ExerciseDetailActivity.class);
        intent.putExtra(INTENT_KEY, entity);
        return intent;
    }

    /**
     * 入口
     * @param context
     * @param entity
     * @param startIndex
     * @return
     */
    public static Intent newIntent(Context context, QuestionDetailEntity entity, int startIndex) {
        Intent intent = new Intent(context, ExerciseDetailActivity.class);
        intent.putExtra(INTENT_KEY, entity);
        // Read back only when the saved type is knowledge mode.
        intent.putExtra(START_INDEX, startIndex);
        return intent;
    }

    /**
     * 添加Listener
     */
    private void setListeners() {
        mViewPager.setChangeViewCallback(this);
    }


    @Override
    protected int initActionbarLayoutID() {
        return R.layout.custom_actionbar_exercise;
    }


    @Override
    protected void setupActionBarListener() {
        if (customActionBar != null) {
            tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
            // Title is the saved subject name, empty when none is stored.
            tvTitle.setText(PreferenceUtil.getInstance(this).getString(KeyConstant.SUBJECTNAME, ""));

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
    public void changeView(boolean leftBtnEnable, boolean rightBtnEnable) {

    }

    @Override
    public void getCurrentPageIndex(int pageIndex) {
        currentIndex = pageIndex;
    }

    @Override
    public void onSwipeOut(int type) {
    }

    /**
     * 获取题目信息
     */
    public void setSubjectInfo() {
        // Uses the same key and default as dealWithType, so the data source and the card request
        // always follow the same mode.
        String type = PreferenceUtil.getInstance(this).getString(KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_FAST);
        //来自于随机做题
        if (type.equals(KeyConstant.TYPECODE_FAST)) {
            // Cached JSON is stored under a key equal to the fast-mode endpoint path; when it is
            // empty, entity and list stay null and no empty view is shown in this branch.
            String jsonStr = PreferenceUtil.getInstance(this)
                    .getString("mobile_uc/my_tiku/retrieveFastQuestionDetailList", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                entity = gson.fromJson(jsonStr, QuestionDetailEntity.class);
                if (entity != null){
                    list = entity.getQuestionList();
                }
            }
        } else if (type.equals(KeyConstant.TYPECODE_KNOWLEDGE)) {
            String jsonStr = PreferenceUtil.getInstance(this)
                    .getString("mobile_uc/my_tiku/retrieveQuestionDetailList", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                entity = gson.fromJson(jsonStr, QuestionDetailEntity.class);
                if (entity != null) {
                    list = entity.getQuestionList();
                }
                // Shows the empty view both when the cached list is missing and when it has zero
                // questions.
                if (list == null || list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Favorite, wrong-question and any other mode take the entity passed in through
            // newIntent.
            Intent intent = getIntent();
            if (intent != null) {
                entity = (QuestionDetailEntity) intent.getSerializableExtra(INTENT_KEY);
                if (entity != null) {
                    list = entity.getQuestionList();
                }
                if (list == null || list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * 刷新adapter
     * @param position
     */
    public void updateAdapterWithRemove(int position) {
        // position must be a valid index into list; an empty or null list is ignored.
        if (list != null && list.size() > 0) {
            list.remove(position);
            // Writes the shortened list back so the adapter and its fragments see the same data.
            entity.setQuestionList(list);
            adapter.updateAdapter(entity);

            // For example, with three questions, removing index 1 leaves two pages; removing the
            // last remaining question leaves size 0 and closes the screen.
            if (list.size() == 0) {
                finish();
            }
        }
    }

    @Override
    public void jumpTargetQuestion(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void removeFavorite(int position) {
        updateAdapterWithRemove(position);
    }

    @Override
    public void removeWrong(int position) {
        updateAdapterWithRemove(position);
    }

    @Override
    public void updateQuestionCards(ArrayList<QuestionDetailEntity.QuestionCardEntity> list) {
        if (entity != null) {
            // Cards are attached to the current entity rather than replacing it; when no entity
            // was loaded, the cards are dropped.
            entity.setCardList(list);
            if (!isDestroy) {
                adapter.updateAdapter(entity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked by updateQuestionCards, since the card request may complete after this point.
        isDestroy = true;
    }
}
