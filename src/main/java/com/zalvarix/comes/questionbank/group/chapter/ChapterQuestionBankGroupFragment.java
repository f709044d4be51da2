/*
 * Shows the chapter practice tab of a question bank group: first-level chapters on one side and,
 * for the selected chapter, its second-level titles and last-level nodes. The package and subject
 * ids come from the arguments, and the presenter loads the chapters once the view exists.
 * Selecting a chapter loads its nodes. Those nodes are merged with done counts cached in
 * SharedPreferences, and the chapter's total is written back before the chapter rows are redrawn.
 * Tapping a node opens practice or its result screen.
 */
package com.zalvarix.comes.questionbank.group.chapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.question.knowledge.KnowledgeQuestionActivity;
import com.zalvarix.comes.question.knowledge.answerresult.AnswerResultKnowledgeActivity;
import com.zalvarix.comes.questionbank.group.QuestionBankGroupActivity;
import com.zalvarix.comes.questionbank.group.chapter.adapter.ChapterQuestionBankGroupChapterAdapter;
import com.zalvarix.comes.questionbank.group.chapter.adapter.ChapterQuestionBankGroupQuestionAdapter;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterFirstLevelNodesModel;
import com.zalvarix.comes.questionbank.group.chapter.model.ChapterQuestionBankGroupItemType;
import com.zalvarix.comes.questionbank.group.chapter.model.QuestionLastLevelNodeModel;
import com.zalvarix.comes.questionbank.group.chapter.model.QuestionSecondLevelNodeModel;
import com.zalvarix.comes.questionbank.group.chapter.model.QuestionTitleLevelNodeItemModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应试题组下的章节练习：左边一级章节，右边选中章节的二级章节和最后一级节点
 */
public class ChapterQuestionBankGroupFragment
        extends BaseMvpFragment<ChapterQuestionBankGroupView, ChapterQuestionBankGroupPresenter>
        implements ChapterQuestionBankGroupView,
        ChapterQuestionBankGroupChapterAdapter.OnItemChapterClickListener,
        ChapterQuestionBankGroupQuestionAdapter.OnItemQuestionClickListener {

    /**
     * These are found by id in onCreateView, and the presenter's callbacks write to them. The
     * loads that trigger those callbacks start only in onViewCreated.
     */
    private RecyclerView rvChapter;
    private RecyclerView rvQuestion;
    private LinearLayout llEmpty;

    private ChapterQuestionBankGroupChapterAdapter chapterAdapter;
    private ChapterQuestionBankGroupQuestionAdapter questionAdapter;

    private int ordDetailId; // 套餐主id
    private int subjectId; // 科目表主键
    /**
     * Set on each chapter click and used only to name the SharedPreferences key for the chapter's
     * done total. It is 0 before the first click.
     */
    private int firstLevelNodeId; // 选中的一级章节

    /**
     * Both ids go into the arguments under the same keys as the real-paper and mock-exam tabs.
     */
    public static ChapterQuestionBankGroupFragment create(int ordDetailId, int subjectId) {
        ChapterQuestionBankGroupFragment fragment = new ChapterQuestionBankGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", ordDetailId);
        bundle.putInt("subjectId", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public ChapterQuestionBankGroupPresenter createPresenter() {
        return new ChapterQuestionBankGroupPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0 and are sent to the presenter as they are.
        if (getArguments() != null) {
            ordDetailId = getArguments().getInt("ordDetailId", 0);
            subjectId = getArguments().getInt("subjectId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_bank_group_chapter, container, false);
        rvChapter = view.findViewById(R.id.rv_chapter);
        rvQuestion = view.findViewById(R.id.rv_question);
        llEmpty = view.findViewById(R.id.ll_empty);

        rvChapter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        chapterAdapter = new ChapterQuestionBankGroupChapterAdapter();
        chapterAdapter.setOnItemChapterClickListener(this);
        rvChapter.setAdapter(chapterAdapter);

        rvQuestion.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        questionAdapter = new ChapterQuestionBankGroupQuestionAdapter();
        questionAdapter.setOnItemQuestionClickListener(this);
        rvQuestion.setAdapter(questionAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, after onCreateView, so the adapters and the empty view exist before
        // the presenter can call back.
        getPresenter().getChapterList(AccountHelper.getInstance().getStuId(), ordDetailId, subjectId);
    }

    // >>>>>>>>>>>>>>>>> View

    @Override
    public void setChapterList(List<ChapterFirstLevelNodesModel> list) {
        // The adapter selects the first chapter when it binds it and asks for its nodes.
        chapterAdapter.setData(list);
        llEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);

        // Sums the chapters' question counts and skips null counts. For counts 12, null and 30 the
        // total is 42. A null or empty list gives 0.
        int questionCount = 0;
        if (list != null) {
            for (ChapterFirstLevelNodesModel model : list) {
                if (model.getQuestionCount() != null) {
                    questionCount += model.getQuestionCount();
                }
            }
        }
        // The total is passed to showQuestionNumber with index 0 only when the host is a
        // QuestionBankGroupActivity. Any other host skips it.
        if (getActivity() instanceof QuestionBankGroupActivity) {
            ((QuestionBankGroupActivity) getActivity()).showQuestionNumber(0, questionCount);
        }
    }

    @Override
    public void setQuestionList(List<QuestionSecondLevelNodeModel> list) {
        // Returns early when the fragment is detached, because the SharedPreferences reads and
        // writes below need the activity as a Context.
        if (getActivity() == null) return;
        // Titles and nodes in display order; each node carries the done count that the practice
        // screen cached under its own key, and the chapter keeps their sum for its row.
        List<ChapterQuestionBankGroupItemType> items = new ArrayList<>();
        // For each node this adds the larger of the cached done count and the server's done count,
        // taking null as 0. A node with cache 5 and server 3 adds 5.
        int chapterDone = 0;
        if (list != null) {
            for (QuestionSecondLevelNodeModel second : list) {
                items.add(new QuestionTitleLevelNodeItemModel(second));
                // A second-level entry with no node list still gets its title row, just no nodes
                // under it.
                if (second.getLastLevelNodeList() == null) continue;
                for (QuestionLastLevelNodeModel node : second.getLastLevelNodeList()) {
                    // The key combines the student id and the node id, so each student and node
                    // has its own cached count. A missing key reads as 0.
                    String key = "question_cache_knowledge_" + AccountHelper.getInstance().getStuId() + "_" + node.getLastLevelNodeId() + "_number";
                    node.setDoneCacheQuestionCount(SharedPreferencesUtils.getInt(getActivity(), key, 0));
                    chapterDone += Math.max(node.getDoneCacheQuestionCount(), node.getDoneQuestionCount() == null ? 0 : node.getDoneQuestionCount());
                    items.add(node);
                }
            }
        }
        // Stored under the student id and firstLevelNodeId as it stands when the response arrives,
        // which is the chapter clicked last, or 0 before any click.
        SharedPreferencesUtils.putInt(getActivity(), "question_cache_knowledge_chapter_" + AccountHelper.getInstance().getStuId() + "_" + firstLevelNodeId + "_number", chapterDone);
        chapterAdapter.notifyDataSetChanged();
        questionAdapter.setData(items);
    }

    // >>>>>>>>>>>>>>>>> OnItemChapterClickListener

    @Override
    public void onItemChapterClick(int firstLevelNodesId) {
        // Set before the request, so setQuestionList later writes the chapter total under this
        // chapter's key.
        firstLevelNodeId = firstLevelNodesId;
        getPresenter().getQuestionList(AccountHelper.getInstance().getStuId(), firstLevelNodesId);
    }

    // >>>>>>>>>>>>>>>>> OnItemQuestionClickListener

    @Override
    public void onItemQuestionClick(int lastLevelNodeId) {
        // 未做完：继续做题
        KnowledgeQuestionActivity.launcher(getActivity(), lastLevelNodeId, 0);
    }

    @Override
    public void onItemQuestionResultClick(int lastLevelNodeId) {
        // 已做完：看结果
        AnswerResultKnowledgeActivity.launcher(getActivity(), lastLevelNodeId);
    }
}
