/*
 * Shows the top level of a subject's knowledge tree as a list and routes taps either to a nested
 * section screen or into question practice. Loading is chained through the presenter: onResume
 * requests the tree, setKnowledgeTreeInfo refills datas and requests per-node question counts, and
 * setKnowledgeTreeInfoCount attaches those counts and sets flag. Tapping a leaf fetches its
 * questions through a QuestionDetailPresenter whose result comes back via setResult, and
 * setNoAnswerIndex opens the detail screen; a fully completed leaf first offers to clear its
 * record, and clearSuccess restarts the fetch. In the normal (not mistakes) entry, a history
 * dialog can resume the last node, including a nested section path.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;
import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.greendao.entity.QuestionHistoryEntity;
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

/**
 * 知识树界面
 */
public class ExerciseKnowledgeTreeActivity extends BaseActivity
        implements QuestionDetailListener, OnClearUserPaper {
    private ListView listView;
    /**
     * Top-level nodes in display order. Each position matches a list row and the entry at the same
     * position of the count list.
     */
    private List<KnowledgeTreeEntity> datas = new ArrayList<>();
    private ExerciseKnowledgeTreeAdapter adapter;
    private ExerciseKnowledgeTreePresenter presenter;
    /**
     * Shared by the click handler, onClear and the history dialog, so it holds whichever of these
     * ran last.
     */
    private int completeNum = 0;
    /**
     * Overwritten before every fetch with the node's total, or PAGE_SIZE when that total is 0, so
     * the initial 10 is never sent.
     */
    private int pageSize = 10;
    /**
     * Never changed here, so every fetch asks for page 1, sized to hold the whole node.
     */
    private int pageNum = 1;
    private KnowledgeTreeEntity entity;
    private String nodeName;
    private ImageView ivBack;
    private TextView tvTitle;
    private String subjectName;
    private ZenvetiaLoadingDialog loadingDialog;
    private static final String IS_ERROR = "isError";
    private static final String SUBJECT_ID = "subjectId";
    private static final String SUBJECT_NAME = "subjectName";
    private boolean isError;// 是否错题入口
    private int subjectId;// 科目id
    /**
     * True once counts have arrived for the current load; onStop resets it. While it is false, the
     * click handler does not block zero-question nodes, because their counts are not known yet.
     */
    private boolean flag;
    /**
     * Comma-separated node path from the resumed history entry. It is non-null only between the
     * history dialog's continue button and onStop, and it drives isGotoSection and the start
     * index.
     */
    private String nodeIds = null;
    /**
     * This field and the next two are filled only by isGotoSection.
     */
    private int historyNodeId;
    private String historyNodeName;
    private int expandNodeId;
    /**
     * Page size used when a node reports a total of 0.
     */
    private static final int PAGE_SIZE = 5000;
    private int historyTotalNum = 0;
    /**
     * Lets setUserQuestionHistory skip its dialog once onDestroy has run.
     */
    private boolean isDestroy;
    /**
     * Total passed to the fetch after a successful clear.
     */
    private int clearTotalNum = 0;

    /**
     * getSubjectInfo reads these three extras back, defaulting to 0 and false when they are
     * absent.
     */
    public static Intent newInstance(Context context,
                                     boolean isError,
                                     int subjectId,
                                     String subjectName) {
        Intent intent = new Intent();
        intent.setClass(context, ExerciseKnowledgeTreeActivity.class);
        intent.putExtra(IS_ERROR, isError);
        intent.putExtra(SUBJECT_ID, subjectId);
        intent.putExtra(SUBJECT_NAME, subjectName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exercise_knowledge_tree);
        super.onCreate(savedInstanceState);
        // getSubjectInfo must run before initDatas, which uses subjectName, isError and subjectId.
        // initViews must run before setListeners, which attaches to listView.
        getSubjectInfo();
        initViews();
        initDatas();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the tree on every return to the screen, so counts reflect progress made
        // elsewhere. presenter is already set because onCreate runs initDatas first.
        presenter.getKnowledgeTreeInfo(isError, subjectId);
    }

    private void initDatas() {
        tvTitle.setText(subjectName);
        presenter = new ExerciseKnowledgeTreePresenter(this);
        // Resume history is offered only in the normal entry, not the mistakes entry.
        if (!isError) {
            presenter.getUserQuestionHistory(subjectId);
        }
    }

    public void getSubjectInfo() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            subjectName = intent.getStringExtra(SUBJECT_NAME);
            subjectId = intent.getIntExtra(SUBJECT_ID, 0);
            isError = intent.getBooleanExtra(IS_ERROR, false);
        }
    }

    public boolean judgeIsError() {
        return isError;
    }

    private void setAdapter() {
        adapter = new ExerciseKnowledgeTreeAdapter(this, datas);
        adapter.setOnClearListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Joins node ids, each followed by a comma. For example, ids 3 and 7 give "3,7,", and an empty
     * datas gives "".
     */
    private String getKnowledgeIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            sb.append(datas.get(i).getNodeId() + ",");
        }
        return sb.toString();
    }

    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                entity = datas.get(position);
                if (entity != null) {
                    int knowledgeTreeId = entity.getNodeId();
                    nodeName = entity.getNodeName();
                    TreeQuestionCountEntity countEntity = entity.getCountEntity();
                    int totalNum = 0;
                    if (countEntity != null) {
                        completeNum = countEntity.getCompleteNum();
                        totalNum = countEntity.getTotalNum();
                    }

                    // Once counts are loaded, an empty node only shows a toast and records no
                    // statistic.
                    if (flag && totalNum == 0) {
                        ToastManager.showText(ExerciseKnowledgeTreeActivity.this, "当前无题目");
                    } else {
                        if (entity.getIsLastNode() == 1) {//叶子节点
                            // A leaf with every question done, such as 12 of 12, asks to clear
                            // first and returns early, so no click statistic is recorded. A 0/0
                            // node falls through to the fetch.
                            if (completeNum != 0 && totalNum != 0 && completeNum == totalNum) {
                                //设置询问是否清除弹框
                                userClickClear(nodeName, knowledgeTreeId, totalNum);
                                return;
                            } else {
                                setQuestionDetail(knowledgeTreeId, totalNum);
                            }
                        } else {//非叶子节点，进入列表
                            // A non-leaf node opens its section screen, passing false as the last
                            // argument.
                            ExerciseKnowledgeTreeActivity.this.startActivity(
                                    KnowledgeTreeSectionActivity.newInstance(
                                            ExerciseKnowledgeTreeActivity.this,
                                            isError,
                                            subjectId,
                                            nodeName,
                                            knowledgeTreeId,
                                            false));
                        }

                        // The same click event is tagged with a different page name for the
                        // mistakes entry.
                        if (!isError) {
                            UserActionStatisticUtil.recordAction(ExerciseKnowledgeTreeActivity.this
                                    , "click_chapter", "chapterpage", knowledgeTreeId);
                        } else {
                            UserActionStatisticUtil.recordAction(ExerciseKnowledgeTreeActivity.this
                                    , "click_chapter", "mymistakes_chapterpage", knowledgeTreeId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 点击某一条章节
     *
     * @param nodeName      章节名
     * @param knowledgeTreeId 知识树节点的知识点id
     * @param totalNum      总题数
     */
    private void userClickClear(String nodeName, final int knowledgeTreeId, final int totalNum) {
        // clearTotalNum is stored only when the user confirms, so clearSuccess fetches with the
        // tapped node's total.
        new BaseDialog.Builder(this)
                .withContent(nodeName + "\n全部做完啦\n可以清除记录，再做一遍，\n是否清除？")
                .withLeftText("取消")
                .withRightText("清除")
                .withRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearTotalNum = totalNum;
                        presenter.clearUserPaper(knowledgeTreeId);
                    }
                })
                .build()
                .show();
    }

    /**
     * Saves the node id and the current nodeName to preferences before fetching, so callers must
     * set nodeName first.
     */
    private void setQuestionDetail(int knowledgeTreeId, int totalNum) {
        PreferenceUtil.getInstance(this).saveInt(
                KeyConstant.KNOWLEDGE_TREE_ID, knowledgeTreeId);
        PreferenceUtil.getInstance(this).saveString(KeyConstant.SUBJECTNAME, nodeName);
        getQuestionDetail(knowledgeTreeId, totalNum);
    }

    /**
     * 拉新的数据
     *
     * @param konwledgeTreeId 知识树节点id
     * @param totalNum        总题数
     */
    private void getQuestionDetail(int konwledgeTreeId, int totalNum) {
        // A new local presenter is made for each fetch, with this activity as its listener. Its
        // result arrives in setResult, which uses the field presenter, not this one.
        QuestionDetailPresenter presenter = new QuestionDetailPresenter(this);
        presenter.setListener(this);
        // For example, a total of 37 requests one page of 37, while a total of 0 requests one page
        // of 5000.
        if (totalNum != 0) {
            pageSize = totalNum;
        } else {
            pageSize = PAGE_SIZE;
        }
        showLoading();

        // Wrong-question list and regular list take the same paging arguments.
        if (isError) {//错题入口
            presenter.getWrongDetailList(pageSize,
                    pageNum, 0, konwledgeTreeId, null);
        } else {
            presenter.getQuestionDetailList(pageSize,
                    pageNum, 0, konwledgeTreeId, null);
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView_knowledge_tree);
    }


    @Override
    public void showLoading() {
        // Creates the dialog lazily and reuses it. Nothing is shown if it is already visible or
        // the activity is finishing.
        if ((loadingDialog == null || !loadingDialog.isShowing()) && !isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(this);
            }
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载知识树目录列表
     *
     * @param list 知识树节点列表
     */
    public void setKnowledgeTreeInfo(final List<KnowledgeTreeEntity> list) {
        // A null list leaves the current rows untouched. The update is posted to the UI thread,
        // and a new adapter is built from datas each time.
        if (list != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    datas.clear();
                    datas.addAll(list);
                    setAdapter();
                    // Counts are requested only after datas has been replaced, because
                    // getKnowledgeIds reads datas.
                    presenter.getKnowledgeTreeQuestionCount(getKnowledgeIds(), isError);
                }
            });
        }
    }

    /**
     * 获取知识树列表的题目个数
     *
     * @param list 各节点的题目个数
     */
    public void setKnowledgeTreeInfoCount(final List<TreeQuestionCountEntity> list) {
        if (list != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counts are matched to nodes by position, so the list must follow the id
                    // order sent by getKnowledgeIds and hold at least datas.size() entries.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCountEntity(list.get(i));
                    }
                    adapter.updateAdapter(datas);
                    flag = true;
                }
            });
        }
    }

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.custom_actionbar_exercise;
    }

    @Override
    protected void setupActionBarListener() {
        // initDatas writes to tvTitle, so it relies on this lookup having run already.
        if (customActionBar != null) {
            tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
            ivBack = (ImageView) customActionBar.findViewById(R.id.actionbarButtonBack);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExerciseKnowledgeTreeActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void setResult(QuestionDetailEntity entity) {
        presenter.getQuestionCardInfo(entity);
    }

    public void setNoAnswerIndex(QuestionDetailEntity entity, int startIndex) {
        Log.i("ykn", "setNoAnswerIndex: " + startIndex);
        // Without a nested resume path, the detail screen opens directly. The start index is used
        // only while resuming history (nodeIds set), so a plain tap always starts at 0.
        if (!isGotoSection()) {
            startActivity(ExerciseDetailActivity.newIntent(this, entity, nodeIds == null ? 0 : startIndex));
        } else {
            // For a nested path, the section screen and the detail screen are launched together as
            // one stack, so leaving the detail screen returns to the section for historyNodeId,
            // with expandNodeId also passed in.
            Intent intents[] = new Intent[2];
            Intent intent = KnowledgeTreeSectionActivity.newInstance(this, isError, subjectId,
                    historyNodeName, historyNodeId, expandNodeId, true);
            Intent detailIntent = ExerciseDetailActivity.newIntent(this, entity, startIndex);
            intents[0] = intent;
            intents[1] = detailIntent;
            startActivities(intents);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears resume state so a later tap does not reuse the history path. flag is also reset,
        // so the zero-question check waits for the fresh counts that onResume requests.
        nodeIds = null;
        flag = false;
        dismissLoading();
    }

    public void setUserQuestionHistory(final QuestionHistoryEntity entity) {
        if (entity != null && !isDestroy) {
            // nodeName and completeNum are overwritten at once, even if the user then cancels.
            nodeName = entity.getNodeName();
            completeNum = entity.getCompleteNum();
            historyTotalNum = entity.getTotalNum();
            new BaseDialog.Builder(this)
                    .withContent("上次做到" + nodeName + " " + completeNum + "/" + historyTotalNum + "题,\n是否继续？")
                    .withLeftText("取消")
                    .withRightText("继续")
                    .withRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int nodeId = entity.getNodeId();
                            // Set just before the fetch so that setNoAnswerIndex sees the resume
                            // path.
                            nodeIds = entity.getNodeIds();
                            setQuestionDetail(nodeId, historyTotalNum);
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Example: "12,45,78" gives historyNodeId 78 and expandNodeId 45, with the name looked up in
     * datas, and returns true. Both "12" and "12," split into one id and return false. The fields
     * are written only on the true path.
     */
    private boolean isGotoSection() {
        boolean gotoSection = false;
        if (nodeIds != null) {
            String ids[] = nodeIds.split(",");
            if (ids != null && ids.length > 0 && ids.length != 1) {
                historyNodeId = Integer.valueOf(ids[ids.length - 1]);
                Log.i("ykn", "historyNodeId---> " + historyNodeId);
                historyNodeName = getHistoryNodeName(historyNodeId);
                Log.i("ykn", "getHistoryNodeName()---> " + historyNodeName);
                expandNodeId = Integer.valueOf(ids[ids.length - 2]);
                Log.i("ykn", "expandNodeId---> " + expandNodeId);
                gotoSection = true;
            }
        }
        return gotoSection;
    }

    /**
     * Searches only the top-level nodes in datas and returns "" when none has this id.
     */
    private String getHistoryNodeName(int historyNodeId) {
        String historyNodeName = "";
        for (int i = 0; i < datas.size(); i++) {
            KnowledgeTreeEntity entity = datas.get(i);
            if (entity != null) {
                int nodeId = entity.getNodeId();
                if (historyNodeId == nodeId) {
                    historyNodeName = entity.getNodeName();
                    break;
                }
            }
        }
        return historyNodeName;
    }

    @Override
    public void onClear(KnowledgeTreeEntity entity) {
        if (entity != null) {
            Log.i("ykn", "entity-------------->" + entity.toString());
            final int knowledgeTreeId = entity.getNodeId();
            nodeName = entity.getNodeName();
            TreeQuestionCountEntity countEntity = entity.getCountEntity();
            if (countEntity != null) {
                completeNum = countEntity.getCompleteNum();
                clearTotalNum = countEntity.getTotalNum();
            }
            new BaseDialog.Builder(this)
                    .withContent(nodeName +
                            "\n已做 "
                            + completeNum
                            + "/"
                            + clearTotalNum
                            + " 题\n重新练习，将会清除以上做题记录，\n是否清除？")
                    .withLeftText("取消")
                    .withRightText("清除")
                    .withRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.clearUserPaper(knowledgeTreeId);
                        }
                    })
                    .build()
                    .show();
        }
    }

    public void clearSuccess(int knowledgeTreeId) {
        // Relies on the nodeName and clearTotalNum set by the most recent clear dialog.
        setQuestionDetail(knowledgeTreeId, clearTotalNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after the base class teardown and read by setUserQuestionHistory.
        isDestroy = true;
    }
}
