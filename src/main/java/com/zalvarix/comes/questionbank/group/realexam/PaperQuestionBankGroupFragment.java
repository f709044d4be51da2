/*
 * Base screen for a paged list of exam papers. onCreate reads the two ids from the arguments.
 * onCreateView binds the views, wires pull-to-refresh and load-more, and installs the subclass's
 * adapter. onViewCreated then asks the presenter for page 1. The presenter answers through setList
 * for page 1 and addList for later pages, and pageNo follows the last page appended. A tap opens
 * either the result screen or the answering screen, both chosen by the subclass.
 */
package com.zalvarix.comes.questionbank.group.realexam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.questionbank.group.QuestionBankGroupActivity;
import com.zalvarix.comes.questionbank.group.realexam.adapter.PaperQuestionBankGroupAdapter;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionPaperListModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;
import com.zalvarix.comes.widget.pullrefresh.SampleFooter;
import com.zalvarix.comes.widget.pullrefresh.SampleHeader;

import java.util.List;

/**
 * 对应试题组下的试卷练习列表（真题、考前模拟）
 */

public abstract class PaperQuestionBankGroupFragment<A extends PaperQuestionBankGroupAdapter>
        extends BaseMvpFragment<PaperQuestionBankGroupView, PaperQuestionBankGroupPresenter>
        implements PaperQuestionBankGroupView, PaperQuestionBankGroupAdapter.OnItemClickListener {

    private A adapter;

    /**
     * Last page whose data reached the list; load-more requests pageNo + 1, and only a page-1
     * reload or addList changes it.
     */
    private int pageNo = 1;

    @BindView(R.id.rv_question_list)
    RecyclerView rvQuestionList;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private int ordDetailId; // 套餐主id
    private int subjectId; // 科目表主键

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay 0 and are still sent with every request.
        if (getArguments() != null) {
            ordDetailId = getArguments().getInt("ordDetailId", 0);
            subjectId = getArguments().getInt("subjectId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_bank_group_exam, container, false);
        unbinder = ButterKnife.bind(this, view);

        // 刷新
        mPullRefreshLayout.setGive(PullRefreshLayout.Give.BOTH);
        mPullRefreshLayout.setPushEnable(true);
        mPullRefreshLayout.setHeader(new SampleHeader(getContext()));
        mPullRefreshLayout.setFooter(new SampleFooter(getContext()));
        // Pull-down resets pageNo to 1 before asking, so the reply comes back through setList and
        // replaces the whole list.
        mPullRefreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            getPresenter().getListData(AccountHelper.getInstance().getStuId(), subjectId, ordDetailId, pageNo);
        });
        // Does not change pageNo here; it moves only when addList runs, so a request that never
        // answers leaves the next load-more on the same page.
        mPullRefreshLayout.setOnLoadListener(() ->
                getPresenter().getListData(AccountHelper.getInstance().getStuId(), subjectId, ordDetailId, pageNo + 1));

        // 列表
        rvQuestionList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before any reply arrives, because setList and addList write into
        // it.
        adapter = getAdapter();
        adapter.setOnItemClickListener(this);
        rvQuestionList.setAdapter(adapter);

        // Set once here; the label shows only while llEmpty is visible.
        tvEmpty.setText(getEmpty());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting pageNo means a recreated view starts again from page 1.
        pageNo = 1;
        getPresenter().getListData(AccountHelper.getInstance().getStuId(), subjectId, ordDetailId, pageNo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, leaving the view fields null.
        unbinder.unbind();
    }

    public abstract A getAdapter();

    public abstract String getEmpty();

    public abstract void goQuestionResult(PaperQuestionPaperListModel item);

    public abstract void goQuestion(PaperQuestionPaperListModel item);

    // >>>>>>>>>>>>>>>>> mPullRefreshLayout

    private void showError() {
        llEmpty.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        llEmpty.setVisibility(View.GONE);
    }

    // >>>>>>>>>>>>>>>>> OnItemClickListener

    @Override
    public void onItemClickListener(PaperQuestionPaperListModel item) {
        // Example: status COMPLETE with record id 42 opens the result screen; COMPLETE with record
        // id -1 or null, or any other status, opens the answering screen.
        if (item != null && "COMPLETE".equals(item.getStatusCode()) && item.getRecordId() != null && item.getRecordId() != -1) {
            // 已完成
            goQuestionResult(item);
        } else {
            // 未完成 没有开始做题（新题）
            goQuestion(item);
        }
    }

    // >>>>>>>>>>>>>>>>> View

    @Override
    public void setNumber(Integer number, int tab) {

        // Forwards the count only when the host is QuestionBankGroupActivity; otherwise the count
        // is dropped.
        if (getActivity() == null) return;

        if (!(getActivity() instanceof QuestionBankGroupActivity)) return;

        ((QuestionBankGroupActivity) getActivity()).showQuestionNumber(tab, number);
    }

    @Override
    public void setList(List<PaperQuestionPaperListModel> list) {
        // Ends any running refresh or load animation before the data changes.
        mPullRefreshLayout.onFinishFreshAndLoad();
        adapter.setData(list);

        // A null or empty list turns load-more off and shows the empty view; otherwise load-more
        // is turned back on and the empty view is hidden.
        if (list == null || list.size() == 0) {
            mPullRefreshLayout.setPushEnable(false);
            showError();
        } else {
            mPullRefreshLayout.setPushEnable(true);
            hideError();
        }

    }

    @Override
    public void addList(List<PaperQuestionPaperListModel> list) {
        mPullRefreshLayout.onFinishFreshAndLoad();
        adapter.addData(list);
        // Advances on every call, including when list is null. Only null turns load-more off, so
        // an empty non-null page leaves load-more on and does not touch the empty view.
        pageNo++;
        if (list == null) {
            mPullRefreshLayout.setPushEnable(false);
        }
    }

}
