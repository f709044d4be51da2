/*
 * Shows a two-pane chapter practice picker: a left list of chapters, a right list of the selected
 * chapter's end-level nodes, and a banner for resuming the last exercise. The fragment arguments
 * supply ordDetailId and subjectId. ChapterPresenter loads the chapter tree in onActivityCreated
 * and reloads the last-exercise record on every onStart, and it answers through the
 * ChapterListener callbacks. Selecting a chapter copies its nodes into nodeList, which both the
 * right adapter and the title decoration read. Tapping a node or the banner opens
 * NewHomeworkActivity or an ExamResultDialog, and QuestionStatusEvent posts on EventBus mark nodes
 * as submitted.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.ChapterLastExerciseEntity;
import com.zenvetia.course.entity.NodeEntity;
import com.zenvetia.course.entity.QuestionStatusEvent;
import com.zenvetia.course.entity.RealExamEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 做题主页——章节练习主页面——左边侧边栏
 */

public class ChapterLeftFragment extends BaseFragment implements ChapterPresenter.ChapterListener, ChapterItemListener, View.OnClickListener {
    /**
     * Host context saved in onAttach; the presenter callbacks test it before touching resources.
     */
    private Context context;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    @BindView(R.id.view_no_data)
    ZenvetiaNoNetworkLayout viewNoData;
    @BindView(R.id.ll_last_practise)
    LinearLayout llLast;
    @BindView(R.id.tv_record_name)
    TextView tvRecordName;
    @BindView(R.id.tv_continue)
    TextView tvContinue;

    private int subjectId;
    private int ordDetailId;
    /**
     * Chapters backing leftAdapter; it is refilled in place with clear and addAll so the adapter
     * keeps the same list reference.
     */
    private List<ChapterEntity> chapterList = new ArrayList<>();
    private ChapterLeftAdapter leftAdapter;
    private ChapterRightAdapter rightAdapter;
    private TitleItemDecoration itemmDecoration;
    /**
     * Nodes of the selected chapter, shared by rightAdapter and itemmDecoration; for the same
     * reason it is only cleared and refilled, never replaced.
     */
    private List<NodeEntity> nodeList = new ArrayList<>();
    /**
     * Latest banner data; it is null when the request failed, and banner clicks then do nothing.
     */
    private ChapterLastExerciseEntity lastExerciseEntity;
    private ChapterPresenter presenter;
    /**
     * A value of -1 means no chapter is shown yet; onLeftItem compares against it to skip
     * reloading the chapter that is already displayed.
     */
    private int currentItemPosition = -1;//当前选中章节的position
    /**
     * Stays null unless the host activity implements LoadListener, so every use is null-checked.
     */
    private LoadListener loadListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof LoadListener) {
            loadListener = (LoadListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapter_left, container, false);
        ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView, so events arrive only
        // while the views and adapters exist.
        EventBus.getDefault().register(this);
        getData();
        initRecyclerView();
        registerListeners();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here because onStart dereferences it, and onStart runs after
        // onActivityCreated.
        presenter = new ChapterPresenter(this);
        int studentId = AccountUtils.getIntUserId(context);
        // The chapter tree is fetched here, once per created activity. The last-exercise record is
        // refreshed on each start, so returning from a practice screen updates the banner.
        presenter.querySubjectExerciseNodes(studentId, ordDetailId, subjectId);
    }

    @Override
    public void onStart() {
        super.onStart();
        int studentId = AccountUtils.getIntUserId(context);
        presenter.queryLastExerciseRecord(studentId, ordDetailId, subjectId);
    }

    /**
     * Requires arguments holding ordDetailId and subjectId; Bundle.getInt reads a missing key as
     * 0.
     */
    private void getData() {
        Bundle bundle = getArguments();
        ordDetailId = bundle.getInt("ordDetailId");
        subjectId = bundle.getInt("subjectId");
    }

    /**
     * The right list's decoration is given the same nodeList that the right adapter binds, so both
     * see the same entries.
     */
    private void initRecyclerView() {
        rvLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        leftAdapter = new ChapterLeftAdapter(context, chapterList, this);
        rvLeft.setAdapter(leftAdapter);

        rvRight.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        itemmDecoration = new TitleItemDecoration(context, nodeList);
        rvRight.addItemDecoration(itemmDecoration);
        rightAdapter = new ChapterRightAdapter(context, nodeList, this);
        rvRight.setAdapter(rightAdapter);
    }

    private void registerListeners() {
        llLast.setOnClickListener(this);
    }

    /**
     * Reports the total to the host first, even when the list is empty. It then either shows the
     * empty view, or marks the first chapter selected and shows that chapter's nodes.
     */
    @Override
    public void onChapterResult(int total, List<ChapterEntity> list) {
        if (loadListener != null) {
            loadListener.onLoadChapterSuccess(total);
        }
        if (list == null || list.size() == 0) {
            onSuccess();
            return;
        }
        ChapterEntity firstChapter = list.get(0);
        firstChapter.setSelected(true);
        chapterList.clear();
        chapterList.addAll(list);
        leftAdapter.notifyDataSetChanged();
        //模拟点击第一个章节，显示二级标题列表
        currentItemPosition = -1;
        // Resetting to -1 defeats the same-position guard in onLeftItem, so a reload that again
        // puts a chapter at index 0 still refreshes the right pane.
        onLeftItem(firstChapter, 0);
    }

    /**
     * Chooses the banner content from two sentinels, where -1 means no record or no next node. A
     * null result, or both values at -1, hides the banner. No record with a next node shows only
     * the start label. An existing record shows its name with the continue label.
     */
    @Override
    public void onLastExerciseResult(ChapterLastExerciseEntity lastExerciseResult) {
        lastExerciseEntity = lastExerciseResult;
        if (lastExerciseResult == null) {
            llLast.setVisibility(View.GONE);
        } else {
            llLast.setVisibility(View.VISIBLE);
            int recordId = lastExerciseResult.getRecordId();
            String recordName = lastExerciseResult.getRecordName();
            int nextNodeId = lastExerciseResult.getNextKnowledgeNodeId();
            if (recordId == -1) {
                if (nextNodeId == -1) {
                    llLast.setVisibility(View.GONE);
                } else {
                    tvRecordName.setVisibility(View.GONE);
                    tvContinue.setText("开始练习");
                }
            } else {
                tvRecordName.setVisibility(View.VISIBLE);
                tvRecordName.setText(recordName);
                tvContinue.setText("继续练习");
            }
        }
    }

    @Override
    public void onExamResult(int total, List<RealExamEntity> list) {

    }

    @Override
    public void onSuccess() {
        // isAdded guards getString, which throws when the fragment is detached; the response
        // arrives asynchronously.
        if (context != null && isAdded())
            //处理数据为空，需要显示的界面
            showNoDataView(R.drawable.zenvetia_empty_pic, getString(R.string.chapter_empty_tips));
    }

    @Override
    public void showFooterEnd() {
    }

    @Override
    public void onFailed() {
        // Makes the same detached check as onSuccess before reading the error string.
        if (context != null && isAdded()) {
            //处理请求失败，需要显示的界面
            showNoDataView(R.drawable.zenvetia_has_problem_pic, getString(R.string.chapter_no_net_tips));
        }
    }

    /**
     * Called by the left adapter on taps and by onChapterResult for index 0. A repeated tap on the
     * chapter already shown returns early. Otherwise it moves the selection flag, replaces the
     * contents of nodeList and hands the list to the decoration before notifying the right
     * adapter.
     */
    @Override
    public void onLeftItem(ChapterEntity entity, int position) {
        if (currentItemPosition == position) {
            return;
        }
        //更新左侧背景颜色的变化
        updateLeftBackground(position);
        //更新右侧子节点列表
        List<NodeEntity> rightList = entity.getLastLevelNodeList();
        // addAll copies references, so nodeList holds the same NodeEntity objects that rightList
        // holds.
        nodeList.clear();
        nodeList.addAll(rightList);
        itemmDecoration.setDatas(nodeList);
        rightAdapter.notifyDataSetChanged();
        // Recorded only after the refresh, so position always names the chapter whose nodes are on
        // screen.
        currentItemPosition = position;

    }

    /**
     * Exactly one chapter, the one at position, ends with the selected flag; the flags on all
     * others are cleared, and then every row is redrawn.
     */
    private void updateLeftBackground(int position) {
        for (int i = 0; i < chapterList.size(); i++) {
            ChapterEntity chapterEntity = chapterList.get(i);
            if (i == position) {
                chapterEntity.setSelected(true);
            } else {
                chapterEntity.setSelected(false);
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * The statistic is recorded before the empty check, so taps on nodes with no questions still
     * count, though such nodes open nothing. An unsubmitted node starts practice, by node id when
     * recordId is -1 or by record id otherwise. A submitted node shows the result dialog for its
     * record.
     */
    @Override
    public void onRightItem(NodeEntity nodeEntity, int position) {
        UserActionStatisticUtil.recordAction(context, "click_lastChapter", "chapterPracticeList");
        int totalNum = nodeEntity.getQuestionCount();
        if (totalNum == 0) {
            return;
        }
        int hasSubmit = nodeEntity.getHasSubmit();
        int recordId = nodeEntity.getRecordId();
        if (hasSubmit == 0) {
            Intent intent;
            if (recordId == -1) {
                intent = NewHomeworkActivity.newQuestionByNode(context, nodeEntity.getLastLevelNodeId(), recordId, 1, "CHAPTER_EXERCISE", nodeEntity.getLastLevelNodeName());
            } else {
                intent = NewHomeworkActivity.newQuestionByNode(context, -1, recordId, 1, "CHAPTER_EXERCISE", nodeEntity.getLastLevelNodeName());
            }
            startActivity(intent);
        } else {
            ExamResultDialog dialog = new ExamResultDialog(context, R.style.aiRobotTheme, recordId, nodeEntity.getLastLevelNodeName(), "CHAPTER_EXERCISE");
            dialog.show();
        }
    }

    /**
     * Only the banner is handled. With no record, it opens the next node if there is one. With an
     * unsubmitted record, it resumes that record. With a submitted record, it opens the next node,
     * or shows the last-knowledge-point toast when nextNodeId is -1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_last_practise:
                if (lastExerciseEntity == null) {
                    return;
                }
                int recordId = lastExerciseEntity.getRecordId();
                String recordName = lastExerciseEntity.getRecordName();
                int hasSubmit = lastExerciseEntity.getHasSubmit();
                int nextNodeId = lastExerciseEntity.getNextKnowledgeNodeId();
                if (recordId == -1) {
                    // When both values are -1 the banner was hidden by onLastExerciseResult, so
                    // nothing is done.
                    if (nextNodeId != -1) {
                        Intent intent;
                        intent = NewHomeworkActivity.newQuestionByNode(context, nextNodeId, recordId, 1, "CHAPTER_EXERCISE", recordName);
                        startActivity(intent);
                    }
                } else {
                    if (hasSubmit == 0) {
                        Intent intent;
                        intent = NewHomeworkActivity.newQuestionByNode(context, -1, recordId, 1, "CHAPTER_EXERCISE", recordName);
                        startActivity(intent);
                    } else {
                        if (nextNodeId != -1) {
                            Intent intent;
                            intent = NewHomeworkActivity.newQuestionByNode(context, nextNodeId, recordId, 1, "CHAPTER_EXERCISE", recordName);
                            startActivity(intent);
                        } else {
                            ToastManager.showText(context, "已经是最后一个知识点了");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because it touches adapters, and it ignores other exercise
     * types. It searches the shown nodes first and redraws the right list on a match. Otherwise it
     * searches every chapter's node list and updates the match without redrawing. It stops at the
     * first node whose id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionEventBus(QuestionStatusEvent event) {
        if (!"CHAPTER_EXERCISE".equals(event.getExerciseType())) {
            return;
        }
        //右侧的二级标题子节点列表
        for (int k = 0; k < nodeList.size(); k++) {
            NodeEntity childNode = nodeList.get(k);
            if (childNode == null) {
                continue;
            }
            if (childNode.getLastLevelNodeId() == event.getLastLevelNodeId()) {
                updateData(event, childNode);
                rightAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached only when no shown node matched; the matching entity is updated in place and
        // nothing is redrawn.
        for (int i = 0; i < chapterList.size(); i++) {
            ChapterEntity parentNode = chapterList.get(i);
            if (parentNode == null) {
                continue;
            }
            List<NodeEntity> nodes = parentNode.getLastLevelNodeList();
            if (nodes == null || nodes.size() == 0) {
                continue;
            }
            for (int j = 0; j < nodes.size(); j++) {
                NodeEntity childNode = nodes.get(j);
                if (childNode.getLastLevelNodeId() == event.getLastLevelNodeId()) {
                    updateData(event, childNode);
                    return;
                }
            }
        }
    }

    /**
     * Only a submission (hasSubmit 1) changes the node: it takes the event's record id and counts
     * all its questions as done, for example 12 of 12. Any other event leaves the node unchanged.
     */
    private void updateData(QuestionStatusEvent event, NodeEntity node) {
        if (event.getHasSubmit() == 1) {
            node.setHasSubmit(event.getHasSubmit());
            node.setRecordId(event.getRecordId());
            node.setDoneQuestionCount(node.getQuestionCount());
        }
    }

    /**
     * Replaces both lists and the banner with the placeholder, with its button hidden; used for
     * both the empty and the failed case.
     */
    private void showNoDataView(int imageSrc, String content) {
        viewNoData.setVisibility(View.VISIBLE);
        rvLeft.setVisibility(View.GONE);
        rvRight.setVisibility(View.GONE);
        llLast.setVisibility(View.GONE);
        viewNoData.setButtonVisible(false);
        // 设置图
        viewNoData.setNoNetworkPicture(imageSrc);
        // 设置提示信息
        viewNoData.setNoNetworkTips(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView, so no events are handled once the views are gone.
        EventBus.getDefault().unregister(this);
    }
}
