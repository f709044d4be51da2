/*
 * Shows one knowledge-tree node's sections as an expandable list and opens a section's questions
 * when it is tapped. On each resume the presenter loads the sections and hands them back through
 * setKnowledgeTreeSectionInfo. Sections that have child units then fetch those children. Per-node
 * question counts are filled in through setKnowledgeTreeQuestionCount and
 * setKnowledgeTreeQuestionUnitCount, and that step also sets flag. A tap on a finished node offers
 * to clear its records, and clearSuccess then reopens the questions. Otherwise the questions load
 * in one page through QuestionDetailPresenter, and setResult starts the exercise screen.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.greendao.entity.TreeQuestionCountEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeTreeSectionActivity extends BaseActivity implements QuestionDetailListener, OnClearUserPaper {

    private TextView tvTitle;
    private ImageView ivBack;

    private int knowledgeTreeId;
    private ExpandableListView expListView;
    private KnowledgeTreeSectionAdapter adapter;
    private List<KnowledgeTreeEntity> groupList = new ArrayList<>();
    private String nodeName;
    private KnowledgeTreeSectionPresenter presenter;

    private boolean isHistory;
    /**
     * Only read from the intent when isHistory is true; otherwise it stays 0.
     */
    private int expandKnowledgeId;//学习记录跳转默认展开的节
    /**
     * Becomes true once question counts are applied to the groups and is reset in onStop. Click
     * handlers only treat totalNum 0 as "no questions" while it is true.
     */
    private boolean flag;
    /**
     * Shared by the click handlers and onClear, which overwrite it from the tapped node's count
     * entity before building a dialog.
     */
    private int completeNum = 0;//完成题的数量
    /**
     * Page size used when a node reports 0 questions, so the request still asks for up to 5000 in
     * one page.
     */
    private static final int PAGE_SIZE = 5000;
    private int pageSize = 10;
    private int pageNum = 1;

    private ZenvetiaLoadingDialog loadingDialog;
    private static final String IS_ERROR = "isError";
    private static final String IS_HISTORY = "isHistory";
    private static final String SUBJECT_ID = "subjectId";
    private static final String NODE_NAME = "nodeName";
    private static final String KNOWLEDGE_TREE_ID = "knowledgeTreeId";
    private static final String HISTORY_KNOWLEDGE_ID = "historyKnowledgeId";
    private boolean isError;
    private int subjectId;
    private KnowledgeTreeEntity entity;
    /**
     * Total captured when a clear dialog opens, kept so clearSuccess can reload with the same page
     * size.
     */
    private int clearTotalNum = 0;


    /**
     * Builds the launch intent without HISTORY_KNOWLEDGE_ID. With isHistory true the target id
     * then reads as 0, and no group is expanded unless a node id is 0.
     */
    public static Intent newInstance(Context context, boolean isError, int subjectId, String nodeName, int knowledgeTreeId, boolean isHistory) {
        Intent intent = new Intent();
        intent.setClass(context, KnowledgeTreeSectionActivity.class);
        intent.putExtra(IS_ERROR, isError);
        intent.putExtra(SUBJECT_ID, subjectId);
        intent.putExtra(NODE_NAME, nodeName);
        intent.putExtra(KNOWLEDGE_TREE_ID, knowledgeTreeId);
        intent.putExtra(IS_HISTORY, isHistory);
        return intent;
    }

    /**
     * Same as the other overload, but also carries the node id whose group is expanded once the
     * sections load, when isHistory is true.
     */
    public static Intent newInstance(Context context, boolean isError, int subjectId, String nodeName, int knowledgeTreeId, int expandKnowledgeId, boolean isHistory) {
        Intent intent = new Intent();
        intent.setClass(context, KnowledgeTreeSectionActivity.class);
        intent.putExtra(IS_ERROR, isError);
        intent.putExtra(SUBJECT_ID, subjectId);
        intent.putExtra(NODE_NAME, nodeName);
        intent.putExtra(KNOWLEDGE_TREE_ID, knowledgeTreeId);
        intent.putExtra(HISTORY_KNOWLEDGE_ID, expandKnowledgeId);
        intent.putExtra(IS_HISTORY, isHistory);
        return intent;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init reads tvTitle, which only setupActionBarListener assigns. That hook must therefore
        // have run, during the base onCreate, before init is reached.
        setContentView(R.layout.activity_knowledge_tree_section);
        super.onCreate(savedInstanceState);
        // Intent extras must be read before init, which puts nodeName into the title.
        getSubjectInfo();
        init();
        setListeners();
    }

    private void setListeners() {
        // Group taps only open questions for leaf nodes (isLastNode 1). Returning false lets the
        // list still expand or collapse non-leaf groups.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Kept in the entity field and nodeName, so setQuestionDetail saves the tapped
                // node's name rather than the screen's original one.
                entity = groupList.get(groupPosition);
                int knowledgeTreeId = entity.getNodeId();
                nodeName = entity.getNodeName();
                TreeQuestionCountEntity countEntity = entity.getCountEntity();
                int totalNum = 0;
                if (countEntity != null) {
                    completeNum = countEntity.getCompleteNum();
                    totalNum = countEntity.getTotalNum();
                }
                if (entity != null && entity.getIsLastNode() == 1) {
                    Log.i("TAG", "-------------------------onGroupClick:flag--------------------- " + flag);
                    // Before counts arrive flag is false, so a 0 total falls through and requests
                    // questions with PAGE_SIZE.
                    if (flag && totalNum == 0) {
                        ToastManager.showText(KnowledgeTreeSectionActivity.this, getString(R.string.current_no_question));
                        return false;
                    }
                    // All questions done, e.g. 12 of 12, so a clear prompt is shown instead of
                    // opening questions. 0 of 0 never matches.
                    if (completeNum != 0 && totalNum != 0 && completeNum == totalNum) {
                        userClickClear(nodeName, knowledgeTreeId, totalNum);
                        return false;
                    } else {
                        setQuestionDetail(knowledgeTreeId, totalNum);
                    }
                }
                if (!isError) {
                    UserActionStatisticUtil.recordAction(KnowledgeTreeSectionActivity.this, "click_section", "sectionpage", knowledgeTreeId);
                } else {
                    UserActionStatisticUtil.recordAction(KnowledgeTreeSectionActivity.this, "click_section", "mymistakes_sectionpage", knowledgeTreeId);
                }
                return false;
            }
        });

        // Same decision as for groups, applied to a child unit taken from the adapter's child list
        // for that group. The statistic is only recorded when questions are actually requested.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                List<KnowledgeTreeEntity> childEntityList = adapter.getChildEntityList(groupPosition);
                entity = childEntityList.get(childPosition);
                int knowledgeTreeId = entity.getNodeId();
                nodeName = entity.getNodeName();
                TreeQuestionCountEntity countEntity = entity.getCountEntity();
                int totalNum = 0;
                if (countEntity != null) {
                    completeNum = countEntity.getCompleteNum();
                    totalNum = countEntity.getTotalNum();
                }
                Log.i("TAG", "-------------------------onChildClick:flag--------------------- " + flag);
                if (flag && totalNum == 0) { //代表加载完成
                    ToastManager.showText(KnowledgeTreeSectionActivity.this, getString(R.string.current_no_question));
                } else {
                    if (completeNum != 0 && totalNum != 0 && completeNum == totalNum) {
                        userClickClear(nodeName, knowledgeTreeId, totalNum);
                    } else {
                        setQuestionDetail(knowledgeTreeId, totalNum);
                        if (!isError) {
                            UserActionStatisticUtil.recordAction(KnowledgeTreeSectionActivity.this, "click_knowledge", "sectionpage", knowledgeTreeId);
                        } else {
                            UserActionStatisticUtil.recordAction(KnowledgeTreeSectionActivity.this, "click_knowledge", "mymistakes_sectionpage", knowledgeTreeId);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shown for a node whose questions are all completed.
     */
    private void userClickClear(String nodeName, final int knowledgeTreeId, final int totalNum) {
        new BaseDialog.Builder(this)
                .withContent(nodeName + "\n全部做完啦\n可以清除记录，再做一遍，\n是否清除？")
                .withLeftText("取消")
                .withRightText("清除")
                .withRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming clears the records, and clearSuccess then opens the section's
                        // questions again with the same totalNum. Cancelling does nothing.
                        clearTotalNum = totalNum;
                        presenter.clearUserPaper(knowledgeTreeId);
                    }
                }).build().show();
    }

    /**
     * Stores the node id and current nodeName under shared preference keys before requesting its
     * questions.
     */
    private void setQuestionDetail(int knowledgeTreeId, int totalNum) {
        PreferenceUtil.getInstance(this).saveInt(KeyConstant.KNOWLEDGE_TREE_ID, knowledgeTreeId);
        PreferenceUtil.getInstance(this).saveString(KeyConstant.SUBJECTNAME, nodeName);

        getQuestionDetail(knowledgeTreeId, totalNum);
    }

    /**
     * Lets the adapter and presenters know whether this screen lists mistake questions (isError)
     * instead of all questions.
     */
    public boolean judgeIsError() {
        return isError;
    }

    /**
     * Missing extras fall back to 0, false or null.
     */
    public void getSubjectInfo() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            nodeName = intent.getStringExtra(NODE_NAME);
            subjectId = intent.getIntExtra(SUBJECT_ID, 0);
            isError = intent.getBooleanExtra(IS_ERROR, false);
            knowledgeTreeId = intent.getIntExtra(KNOWLEDGE_TREE_ID, 0);
            isHistory = intent.getBooleanExtra(IS_HISTORY, false);
            if (isHistory) {
                expandKnowledgeId = intent.getIntExtra(HISTORY_KNOWLEDGE_ID, 0);
            }
        }
    }

    private void setAdapter() {
        expListView.setDividerHeight(0);
        // The adapter holds the same groupList instance, so later clear/addAll calls only need
        // notifyDataSetChanged.
        adapter = new KnowledgeTreeSectionAdapter(this, groupList);
        expListView.setAdapter(adapter);
        adapter.setOnClearListener(this);
    }

    private void init() {
        expListView = (ExpandableListView) findViewById(R.id.knowledge_tree_section_explistview);
        tvTitle.setText(nodeName);
        setAdapter();
        // Created after the list and adapter exist, because presenter callbacks update them.
        presenter = new KnowledgeTreeSectionPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so counts reflect work done on the exercise screen after
        // returning.
        presenter.getKnowledgeTreeSectionInfo(isError, subjectId, knowledgeTreeId);
    }

    @Override
    public void showLoading() {
        // Reuses one dialog and skips show while the activity is finishing. Unlike dismissLoading,
        // it does not switch to the UI thread itself.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(this);
            }
            if (!this.isFinishing()) {
                loadingDialog.show();
            }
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

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.custom_actionbar_exercise;
    }

    @Override
    protected void setupActionBarListener() {
        if (null != customActionBar) {
            // Assigns tvTitle, which init depends on.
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

    /**
     * Replaces the groups in place on the UI thread, then starts loading units and counts for the
     * new list.
     */
    public void setKnowledgeTreeSectionInfo(final List<KnowledgeTreeEntity> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                groupList.clear();
                groupList.addAll(list);
                getKnowledgeTreeSectionUnitInfo();
            }
        });
    }

    //查询接口返回的节点拼接
    private String getKnowledgeIds(List<KnowledgeTreeEntity> groupList) {
        // Joins node ids with a trailing comma, e.g. ids 3 and 7 give "3,7,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < groupList.size(); i++) {
            sb.append(groupList.get(i).getNodeId() + ",");
        }
        return sb.toString();
    }

    /**
     * Assigns counts by position, so list must hold at least one entry per group in the same order
     * as groupList. For non-leaf groups, one unit-count request is then issued per child, tagged
     * with the group index.
     */
    public void setKnowledgeTreeQuestionCount(final List<TreeQuestionCountEntity> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < groupList.size(); i++) {
                    KnowledgeTreeEntity entity = groupList.get(i);
                    entity.setCountEntity(list.get(i));
                    if(entity.getIsLastNode() != 1){
                        List<KnowledgeTreeEntity> knowledgeTreeEntities = entity.getChildList();
                        if(knowledgeTreeEntities != null){
                            for (int j = 0; j < knowledgeTreeEntities.size(); j++) {
                                String subNodeId = String.valueOf(knowledgeTreeEntities.get(j).getNodeId());
                                presenter.getKnowledgeTreeQuestionUnitCount(subNodeId, isError, i);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // From here on, click handlers treat a 0 total as an empty node.
                flag = true;
            }
        });
    }

    /**
     * Only the first count entry is used. It is attached to whichever child of the group at
     * position has the same node id, and the list is left unchanged if none match.
     */
    public void setKnowledgeTreeQuestionUnitCount(final List<TreeQuestionCountEntity> list, final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(list == null || list.size() == 0){
                    return;
                }
                TreeQuestionCountEntity countEntity = list.get(0);
                List<KnowledgeTreeEntity> sectionEntities = groupList.get(position).getChildList();
                if(sectionEntities != null){
                    for (KnowledgeTreeEntity sectionEntity : sectionEntities) {
                        if(sectionEntity.getNodeId() == countEntity.getNodeId()){
                            sectionEntity.setCountEntity(countEntity);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests child units for every non-leaf group. Counts are requested here only when no group
     * has units: the check fires at the last index and never for an empty list.
     */
    public void getKnowledgeTreeSectionUnitInfo() {
        int unitCount = getLastHasUnitCount();
        if(unitCount > 0){
            // Sized by the number of non-leaf groups, e.g. 2 of 5 groups gives 2.
            presenter.initResultArray(unitCount);
        }
        boolean hasUnit = false;
        for (int i = 0; i < groupList.size(); i++) {
            KnowledgeTreeEntity entity = groupList.get(i);
            if(entity.getIsLastNode() != 1){
                hasUnit = true;
                presenter.getKnowledgeTreeSectionUnitInfo(isError, subjectId, entity, i);
            }
            if(!hasUnit && i == groupList.size() - 1){
                getKnowledgeTreeQuestionCount();
            }
        }
        adapter.notifyDataSetChanged();
        // onStop clears isHistory, so the history expansion happens only on the first load after
        // launch.
        if (isHistory) {
            expandTargetSectionList();
        }
    }

    public void getKnowledgeTreeQuestionCount() {
        presenter.getKnowledgeTreeQuestionCount(getKnowledgeIds(groupList), isError);
    }

    private int getLastHasUnitCount() {
        int lastCount = 0;
        for (int i = 0; i < groupList.size(); i++) {
            KnowledgeTreeEntity entity = groupList.get(i);
            if(entity.getIsLastNode() != 1){
                lastCount ++;
            }
        }
        return lastCount;
    }

    /**
     * Expands the first group whose node id matches, then stops; with no match nothing expands.
     */
    private void expandTargetSectionList() {
        for (int i = 0; i < groupList.size(); i++) {
            KnowledgeTreeEntity entity = groupList.get(i);
            if (expandKnowledgeId == entity.getNodeId()) {
                expListView.expandGroup(i);
                break;
            }
        }
    }

    /**
     * Attaches a group's loaded units by the index passed with the original request.
     */
    public void setKnowledgeTreeSectionUnitInfo(final List<KnowledgeTreeEntity> childList, final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KnowledgeTreeEntity entity = groupList.get(position);
                entity.setChildList(childList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests page 1 sized to the node's total, e.g. 42 questions gives pageSize 42 and 0 gives
     * 5000, so every question comes back in one page. isError chooses the wrong-question list or
     * the full list.
     */
    private void getQuestionDetail(int konwledgeTreeId, int totalNum) {
        QuestionDetailPresenter presenter = new QuestionDetailPresenter(this);
        presenter.setListener(this);
        if (totalNum != 0) {
            pageSize = totalNum;
        } else {
            pageSize = PAGE_SIZE;
        }
        showLoading();
        if (isError) {
            presenter.getWrongDetailList(pageSize, pageNum, 0, konwledgeTreeId, null);
        } else {
            presenter.getQuestionDetailList(pageSize, pageNum, 0, konwledgeTreeId, null);
        }
    }

    public void intentToQuestionDetail(QuestionDetailEntity detailEntity) {
        startActivity(ExerciseDetailActivity.newIntent(this,detailEntity));
    }

    /**
     * Presenter callback, possibly off the UI thread, so the activity start is posted to the UI
     * thread.
     */
    @Override
    public void setResult(final QuestionDetailEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                intentToQuestionDetail(entity);
            }
        });
    }

    /**
     * Resetting flag means clicks before the next count load again skip the empty-node toast.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isHistory = false;
        flag = false;
        dismissLoading();
    }

    /**
     * Adapter callback for clearing a node's records. The dialog shows completed versus total,
     * e.g. 5/20, and on success clearSuccess reopens the node using clearTotalNum.
     */
    @Override
    public void onClear(KnowledgeTreeEntity entity) {
        if (entity != null) {
            Log.i("ykn", "group-------------->" + entity.toString());
            final int knowledgeTreeId = entity.getNodeId();
            nodeName = entity.getNodeName();
            TreeQuestionCountEntity countEntity = entity.getCountEntity();
            // Without a count entity, completeNum and clearTotalNum keep the values from the
            // previous tap.
            if (countEntity != null) {
                completeNum = countEntity.getCompleteNum();
                clearTotalNum = countEntity.getTotalNum();
            }
            new BaseDialog.Builder(this)
                    .withContent(nodeName + "\n已做 " + completeNum + "/" + clearTotalNum + " 题\n重新练习，将会清除以上做题记录，\n是否清除？")
                    .withLeftText("取消")
                    .withRightText("清除")
                    .withRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.clearUserPaper(knowledgeTreeId);
                        }
                    }).build().show();
        }
    }

    public void clearSuccess(int knowledgeTreeId) {
        // Uses clearTotalNum captured by the clear dialog as the page size, so the whole section loads in
        // one page.
        setQuestionDetail(knowledgeTreeId, clearTotalNum);
    }
}
