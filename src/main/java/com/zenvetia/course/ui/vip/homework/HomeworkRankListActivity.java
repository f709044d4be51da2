/*
 * Builds the homework ranking screen from a HomeworkRanklistEntity passed in its launching Intent.
 * newIntent packs the entity, and onCreate finds the views and creates an empty adapter. initData
 * then reads the entity back, may put the current user's entry at the front of the list, hands the
 * list to the adapter and fills the five name slots. onResume sets the custom action bar title
 * from the stored subject name each time the screen returns.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.HomeworkRanklistEntity;
import com.zenvetia.core.greendao.entity.HomeworkRanklistEntity.PersnalResultEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;

/**
 * Shows the homework ranking: a list whose front row is the current user when one is flagged, plus
 * name slots for the first five places.
 */
public class HomeworkRankListActivity extends BaseActivity {
    private TextView tvFirstName;
    private TextView tvSecName;
    private TextView tvThirdName;
    private TextView tvFourthName;
    private TextView tvFifthName;
    private RecyclerView rvRanklist;
    /**
     * Starts empty so the adapter can be created in initViews before any data is read.
     */
    private ArrayList<PersnalResultEntity> mRankList = new ArrayList<>();
    private HomeworkRanklistAdapter homeworkRanklistAdapter = null;
    private HomeworkRanklistEntity ranklistEntity;
    private static final String RANK_LIST = "ranklist";

    /**
     * The entity is stored under RANK_LIST and read back in initData with getSerializableExtra
     * under the same key.
     */
    public static Intent newIntent(Context context, HomeworkRanklistEntity aHomeworkRanklistEntity) {
        Intent intent = new Intent();
        intent.setClass(context, HomeworkRankListActivity.class);
        intent.putExtra(RANK_LIST, aHomeworkRanklistEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homework_rank_list);
        super.onCreate(savedInstanceState);
        // initViews must come before initData, which uses the adapter and the name views that
        // initViews creates.
        initViews();
        initData();
        registerListener();

    }

    private void registerListener() {
    }

    private void initData() {
        this.ranklistEntity = (HomeworkRanklistEntity) getIntent().getSerializableExtra(RANK_LIST);
        // With no entity or no list, the screen stays as initViews built it: an empty list and
        // unchanged name slots.
        if (null == ranklistEntity) {
            return;
        }
        ArrayList<PersnalResultEntity> rankList = ranklistEntity.getRankList();
        if (null == rankList) {
            return;
        }
        /*
         * 判断当前学生的排名在十名之后，则在排行榜顶部显示其排名及正确率
         */
        // The index of the first-ranked entry: 1 behind a front entry of the current user, else 0.
        int first = 1;
        // With exactly 11 entries, the entry at index 10 is moved, not copied, to the front.
        // add(0, …) shifts it to index 11, and remove(11) drops that copy, so the list stays at 11
        // with the former first ten at indexes 1 to 10. This branch does not check the
        // current-user flag.
        if (11 == rankList.size()) {
            rankList.add(0, rankList.get(10));
            rankList.remove(11);
        } else {
            int rankerPosition = -1;
            // If several entries are flagged, the last one wins, and its index is taken as rank
            // minus 1, so rank r is expected at index r − 1. The entry found is then copied, not
            // moved, to the front. With the current user at rank 3, a list of 8 grows to 9, and
            // that user appears at index 0 and again at index 3.
            for (PersnalResultEntity rankPersonAdapterEntity : rankList) {
                if (rankPersonAdapterEntity.getIsCurrectUser() == 1) {
                    rankerPosition = rankPersonAdapterEntity.getRank() - 1;
                }
            }
            /*-1则排名无变化，无排名十名之后*/
            if (-1 != rankerPosition)
                rankList.add(0, rankList.get(rankerPosition));
            else
                first = 0;
        }

        // The adapter receives the entity's own list object, changed in place above, in place of
        // its initial empty list.
        homeworkRanklistAdapter.updataAdaapter(rankList);
        // Name slots read the five entries after the front entry, or from index 0 when the list
        // has no front entry of the current user. A slot with no entry is made INVISIBLE, so the
        // layout keeps its space.
        if (rankList.size() > first) {
            // When the list has no entry at index first, this slot keeps whatever text the layout
            // gave it rather than being hidden.
            tvFirstName.setText((null != rankList.get(first)) ? rankList.get(first).getUserName() : "");
        }
        // For example, with first 1 and 4 entries, the first three slots read indexes 1 to 3. The
        // fourth and fifth slots are hidden because 4 < 1 + 4.
        if (rankList.size() < first + 2) {
            tvSecName.setVisibility(View.INVISIBLE);
            tvThirdName.setVisibility(View.INVISIBLE);
            tvFourthName.setVisibility(View.INVISIBLE);
            tvFifthName.setVisibility(View.INVISIBLE);
        } else {
            tvSecName.setText((null != rankList.get(first + 1)) ? rankList.get(first + 1).getUserName() : "");
            if (rankList.size() < first + 3) {
                tvThirdName.setVisibility(View.INVISIBLE);
                tvFourthName.setVisibility(View.INVISIBLE);
                tvFifthName.setVisibility(View.INVISIBLE);
            } else {
                tvThirdName.setText((null != rankList.get(first + 2)) ? rankList.get(first + 2).getUserName() : "");
                if (rankList.size() < first + 4) {
                    tvFourthName.setVisibility(View.INVISIBLE);
                    tvFifthName.setVisibility(View.INVISIBLE);
                } else {
                    tvFourthName.setText((null != rankList.get(first + 3)) ? rankList.get(first + 3).getUserName() : "");
                    if (rankList.size() < first + 5) {
                        tvFifthName.setVisibility(View.INVISIBLE);
                    } else {
                        tvFifthName.setText((null != rankList.get(first + 4)) ? rankList.get(first + 4).getUserName() : "");
                    }
                }
            }
        }
    }

    private void initViews() {
        this.tvFirstName = (TextView) findViewById(R.id.activity_homework_ranklist_tv_first);
        this.tvSecName = (TextView) findViewById(R.id.activity_homework_ranklist_tv_sec);
        this.tvThirdName = (TextView) findViewById(R.id.activity_homework_ranklist_tv_third);
        this.tvFourthName = (TextView) findViewById(R.id.activity_homework_ranklist_tv_fourth);
        this.tvFifthName = (TextView) findViewById(R.id.activity_homework_ranklist_tv_fifth);
        this.rvRanklist = (RecyclerView) findViewById(R.id.activity_homework_ranklist_rv_rank);
        rvRanklist.setLayoutManager(new LinearLayoutManager(this));
        this.homeworkRanklistAdapter = new HomeworkRanklistAdapter(this, mRankList);
        rvRanklist.setAdapter(homeworkRanklistAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, so a subject name changed in preferences while the
        // screen was away shows on return. An unset name gives an empty title.
        setActionBar();
    }

    /**
     * 设置自定义actionBar
     */
    private void setActionBar() {
        // Expects the action bar to carry a custom view containing actionbarTitle.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        View actionBarView = actionBar.getCustomView();
        TextView textView = (TextView) actionBarView.findViewById(R.id.actionbarTitle);
        textView.setText(PreferenceUtil.getInstance(this).getString(KeyConstant.SUBJECTNAME, ""));
    }
}
