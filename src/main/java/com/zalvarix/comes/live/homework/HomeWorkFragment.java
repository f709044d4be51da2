/*
 * Shows a lesson's in-class quizzes: first the list of papers, then, once a paper is chosen, its
 * questions paged sideways with a title bar and an answer-card popup for jumping between questions
 * and submitting. The presenter loads data and calls back setHomeworks and setQusetions, which
 * switch the screen between the empty message, the paper list and the question pane. A second copy
 * of the paper list sits in a pull-down card that showPull and hidePull open and close. Time per
 * question is tracked through startTime and lastPosition. addTime credits the elapsed span to the
 * question last shown and restarts the clock, and it runs on each question change, hide, pause and
 * answer-card opening.
 */
package com.zalvarix.comes.live.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.live.HomeWorkQuestionChangeLink;
import com.zalvarix.comes.live.homework.answercard.AnswerCardPopWindow;
import com.zalvarix.comes.live.homework.answerresult.AnswerResultActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.List;

/**
 * @description 直播随堂考Fragment
 */
public class HomeWorkFragment extends BaseMvpFragment<HomeWorkView, HomeWorkPresenter> implements HomeWorkView,
        HomeWorkListAdapter.HWListItemClickListener, HomeWorkQuestionChangeLink {
    @BindView(R.id.tv_q_number)
    TextView tvQNumber;
    @BindView(R.id.tv_q_number_all)
    TextView tvQNumberAll;
    @BindView(R.id.tv_q_type)
    TextView tvQType;
    @BindView(R.id.tv_q_mark)
    TextView tvQMark;
    @BindView(R.id.im_a_card)
    ImageView imACard;
    @BindView(R.id.rv_homework)
    RecyclerView rvHomework;
    @BindView(R.id.ll_homework)
    LinearLayout llHomework;
    @BindView(R.id.rv_homework_list)
    RecyclerView rvHomeworkList;
    @BindView(R.id.pull_layout)
    CardView cardView;
    @BindView(R.id.rv_homework_list_pull)
    RecyclerView rvHomeworkListPull;
    private Unbinder unbinder;
    private AnswerCardPopWindow answerCardPopWindow;
    private HomeWorkListAdapter listAdapter;
    private HomeWorkListAdapter listPullAdapter;
    private HomeWorkAdapter questionAdapter;
    /**
     * Stays 0 only until onCreate copies the value from the arguments Bundle.
     */
    private int teachUnitId = 0;
    private int quizzesGroupId;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * 是否需要显示箭头
     */
    private boolean isNeedShow = false;
    /**
     * The parent's arrow callbacks live only in these fields and are not in the arguments, so
     * every use checks them for null.
     */
    private IsShowArrow isShowArrow;
    private IsPullArrow isPullArrow;

    public void setIsShowArrow(IsShowArrow isShowArrow) {
        this.isShowArrow = isShowArrow;
    }

    public void setIsPullArrow(IsPullArrow isPullArrow) {
        this.isPullArrow = isPullArrow;
    }

    /**
     * Told true once a question set is shown, and false while the fragment is hidden.
     */
    public interface IsShowArrow {
        void isShow(boolean isShow);
    }

    /**
     * Told whether the pull-down paper card is open after each toggle or close.
     */
    public interface IsPullArrow {
        void isPull(boolean isPull);
    }

    @OnClick(R.id.im_a_card)
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.im_a_card:
                // Credits the time spent on the current question before the answer card covers it.
                addTime();
                answerCardPopWindow.showWindows(getActivity().findViewById(R.id.fragment_layout), questionAdapter.getQusetions());

                break;
        }
    }

    @Override
    public HomeWorkPresenter createPresenter() {
        return new HomeWorkPresenter();
    }

    /**
     * The ids go into the arguments Bundle so onCreate can read them back, while the two callbacks
     * are set directly on the instance.
     */
    public static HomeWorkFragment create(IsShowArrow isShowArrow, IsPullArrow isPullArrow, int teachUnitId, int quizzesGroupId) {
        HomeWorkFragment fragment = new HomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("teachUnitId", teachUnitId);
        bundle.putInt("quizzesGroupId", quizzesGroupId);
        fragment.setArguments(bundle);
        fragment.setIsShowArrow(isShowArrow);
        fragment.setIsPullArrow(isPullArrow);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teachUnitId = getArguments().getInt("teachUnitId");
        quizzesGroupId = getArguments().getInt("quizzesGroupId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Adapters and the pager are built before the list request goes out, so the presenter's
        // callbacks find them ready.
        initHomework();
        initQuestion();
        //初始化题库信息
        showLoading("获取题库列表......");
        getPresenter().getHomeWorkList(teachUnitId, AccountHelper.getInstance().getStuId(), quizzesGroupId);

    }

    private void initQuestion() {
        questionAdapter = new HomeWorkAdapter();
        questionAdapter.setLinkListener(this);
        answerCardPopWindow = new AnswerCardPopWindow(getActivity());
        answerCardPopWindow.setLinkListener(this);
        HomeWorkFragment fragment = this;

        // The popup's own argument is ignored, and the answers are read from the question adapter,
        // which holds the student's choices.
        answerCardPopWindow.setSubmitClick(linkedList -> {
            getPresenter().submitAnswer(AccountHelper.getInstance().getStuId(), fragment.questionAdapter.getAnswers());
        });
        //横向布局
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(RecyclerView.HORIZONTAL);
        rvHomework.setLayoutManager(lm);
        //通过 PagerSnapHelper 将 RecyclerView 实现左右滑动分页
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(rvHomework);
        //设置适配器
        rvHomework.setAdapter(questionAdapter);
        //RecyclerView的滚动监听
        rvHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 列表滚动状态改变时候调用
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With PagerSnapHelper one page usually settles fully visible. When none is, this
                // returns -1, and the first page is assumed if it is partly shown.
                int position = lm.findFirstCompletelyVisibleItemPosition();
                if (position < 0 && lm.findFirstVisibleItemPosition() == 0) {
                    position = 0;
                }
                // Runs on every scroll state change, so the title bar and timing follow the page
                // the user lands on.
                showQusetionsTitleBarInfo(position);
            }

            // 列表滚动的时候不断调用
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    private void initHomework() {
        // Both lists report clicks to this fragment, and the boolean tells the adapter which row
        // style to use and which list a click came from.
        listAdapter = new HomeWorkListAdapter(false);
        rvHomeworkList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvHomeworkList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        listPullAdapter = new HomeWorkListAdapter(true);
        rvHomeworkListPull.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvHomeworkListPull.setAdapter(listPullAdapter);
        listPullAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding closes the timing window and hides the arrow, and showing opens a new window. The
        // arrow comes back only if a question set was loaded.
        if (hidden) {
            if (isShowArrow != null)
                isShowArrow.isShow(false);
            addTime();
        } else {
            if (isNeedShow) {
                if (isShowArrow != null)
                    isShowArrow.isShow(true);
            }
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timing window opens here and is credited in onPause through addTime. While hidden,
        // the clock already stopped in onHiddenChanged, so neither touches it.
        if (!isHidden()) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            addTime();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * While the full paper list is on screen the pull-down card is never toggled, and the parent
     * only hears that it is closed.
     */
    public void showPull() {
        if (rvHomeworkList.getVisibility() == View.VISIBLE) {
            if (isPullArrow != null) isPullArrow.isPull(false);
            return;
        }
        if (cardView.getVisibility() == View.GONE) {
            cardView.setVisibility(View.VISIBLE);
            if (isPullArrow != null) isPullArrow.isPull(true);
        } else {
            cardView.setVisibility(View.GONE);
            if (isPullArrow != null) isPullArrow.isPull(false);
        }

    }

    public void hidePull() {
        cardView.setVisibility(View.GONE);
        if (isPullArrow != null) isPullArrow.isPull(false);
    }

    @Override
    public void onHomeWorkListItemClickListener(HomeWorkModle modle, boolean isPull) {
        //如果当前点击的已解答内容 则执行考试结果查看任务
        if (modle.quizzesPaperStatusCode == null ? "COMPLETE" == null : modle.quizzesPaperStatusCode.equals("COMPLETE")) {
            AnswerResultActivity.launcher(getActivity(), modle.recordId);
        } else {
            // Confirmation is only asked when a question set is already loaded, because loading
            // another paper replaces it.
            if (questionAdapter != null && questionAdapter.getItemCount() > 0) {
                HomeWorkFragment fragment = this;
                TipDialog.Builder.newInstance(getContext()).setTitle("确定重新答题吗？")
                        .setMessage("您当前的答题未提交，退出后将不记录当前答题进度。")
                        .setNegativeButton("确定", view -> {
                            fragment.cardView.setVisibility(View.GONE);
                            if (isPullArrow != null) isPullArrow.isPull(false);
                            fragment.showLoading("获取题库......");
                            getPresenter().getQuestionList(teachUnitId, AccountHelper.getInstance().getStuId(), modle.paperId, modle.recordId);
                        }).setPositiveButton("继续答题", view -> {
                    fragment.cardView.setVisibility(View.GONE);
                    if (isPullArrow != null) isPullArrow.isPull(false);
                }).show();
            } else {
                if (isPullArrow != null) isPullArrow.isPull(false);
                showLoading("获取题库......");
                getPresenter().getQuestionList(teachUnitId, AccountHelper.getInstance().getStuId(), modle.paperId, modle.recordId);
            }

        }

    }

    @Override
    public void setHomeworks(List<HomeWorkModle> list) {
        // Both outcomes hide the question pane and the pull-down card. A non-empty list fills the
        // main list and the pull-down list with the same items.
        hideLoading();

        if (list == null || list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("本节课暂无随堂考哦");
            llHomework.setVisibility(View.GONE);
            rvHomeworkList.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);

        } else {
            llEmpty.setVisibility(View.GONE);
            llHomework.setVisibility(View.GONE);
            rvHomeworkList.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            listAdapter.setHomeworks(list);
            listPullAdapter.setHomeworks(list);
        }


    }

    @Override
    public void setQusetions(List<HomeWorkQuestionModle> list, int paperId, int recordId, int before, int timeLimit) {
        hideLoading();
        // isNeedShow is set only when a callback exists, so onHiddenChanged can restore the arrow
        // later.
        if (isShowArrow != null) {
            isShowArrow.isShow(true);
            isNeedShow = true;
        }

        questionAdapter.setQusetions(list);
        // A new set always starts at question 0, so time is credited from the first page.
        lastPosition = 0;
        startTime = System.currentTimeMillis();
        if (list == null || list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("本随堂考暂无题目");
            llHomework.setVisibility(View.GONE);
            rvHomeworkList.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            // A start time of 0 means no timing window is open, so addTime credits nothing for an
            // empty set.
            startTime = 0;
        } else {
            llEmpty.setVisibility(View.GONE);
            llHomework.setVisibility(View.VISIBLE);
            linkToQuestion(0);
            showQusetionsTitleBarInfo(0);
            rvHomeworkList.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            // The clock is reset after the title bar call, so the tiny span that call credited is
            // not counted again.
            startTime = System.currentTimeMillis();

        }


    }

    @Override
    public void submitSuccess(int recordId) {
        // After submitting, the result screen opens, and underneath the pager returns to question
        // 0 with a fresh clock.
        AnswerResultActivity.launcher(getActivity(), recordId);
        llEmpty.setVisibility(View.GONE);
        llHomework.setVisibility(View.VISIBLE);
        linkToQuestion(0);
        showQusetionsTitleBarInfo(0);
        rvHomeworkList.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
    }

    public void showQusetionsTitleBarInfo(int position) {

        if (questionAdapter == null)
            return;

        HomeWorkQuestionModle questionModle = questionAdapter.getItemData(position);

        if (questionModle != null) {
            // Runs before lastPosition changes, so elapsed time goes to the question being left.
            addTime();
            tvQNumber.setText(String.valueOf(questionModle.sequence + 1));
            // This replaces the text set just above, so the label shows the page position plus
            // one. For example, position 2 shows "3" and, with 5 items, "/5".
            tvQNumber.setText(String.valueOf(position + 1));

            tvQNumberAll.setText("/" + questionAdapter.getItemCount());
            tvQType.setText(questionAdapter.getItemViewTypeName(position));
            tvQMark.setText("(" + questionModle.score + "分)");
            lastPosition = position;
        }
    }

    //更换题目的时间机制
    private int lastPosition = 0;
    /**
     * When this is 0 no timing window is open.
     */
    private long startTime = 0;

    /**
     * Credits now minus startTime to the question at lastPosition, then restarts the clock at now.
     * For example, startTime 10000 and now 13500 adds 3500 ms, and startTime becomes 13500.
     */
    private void addTime() {
        long stopTime = System.currentTimeMillis();
        if (startTime > 0) {
            // Returning here leaves startTime unchanged, so the open window keeps running until a
            // later call.
            if (questionAdapter.getItemData(lastPosition) == null)
                return;
            questionAdapter.addTime(lastPosition, stopTime - startTime);
        }
        startTime = stopTime;
    }

    public void linkToQuestion(int position) {
        if (rvHomework == null)
            return;
        // Positions below 0 clamp to the first page. A position at or past the item count opens
        // the answer card instead; with 5 questions, asking for 5 opens the card.
        if (position <= 0) {
            rvHomework.smoothScrollToPosition(0);
        } else if (position >= rvHomework.getAdapter().getItemCount()) {
            answerCardPopWindow.showWindows(getActivity().findViewById(R.id.fragment_layout), questionAdapter.getQusetions());
        } else {
            rvHomework.smoothScrollToPosition(position);
        }

    }

    @Override
    public void link(int position) {
        linkToQuestion(position);
    }
}
