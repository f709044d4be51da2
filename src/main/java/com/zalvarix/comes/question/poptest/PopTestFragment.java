/*
 * Presents the pop tests of one teaching unit, either as a list of papers or as the questions of
 * one paper, with a PopTestPresenter doing the loading and calling back setHomeWorks, setQusetions
 * and submitSuccess. The arguments given to create pick the starting mode in init: a paperId of 0
 * loads the list, and any other value loads that paper's questions. Questions page horizontally.
 * The fields startTime and lastPosition charge the milliseconds spent on each page to the question
 * adapter through addTime, which the scroll listener, the hidden and pause hooks and the answer
 * card all call. Two host callbacks report whether the arrow should show and whether the pull card
 * is open.
 */
package com.zalvarix.comes.question.poptest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.PopTestModel;
import com.zalvarix.comes.question.poptest.answercard.AnswerCardPopWindow;
import com.zalvarix.comes.question.poptest.answerresult.AnswerResultActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.List;

/**
 * Acts as its own view, answer card listener, list item listener and question link listener, so
 * the adapters and the pop window call straight back into it.
 */
public class PopTestFragment
        extends BaseMvpFragment<PopTestView, PopTestPresenter>
        implements PopTestView, PopTestAdapter.AnswerCardClickListener,
        PopTestListAdapter.HWListItemClickListener, PopTestQuestionChangeLink {

    /**
     * ButterKnife.bind sets these views in onCreateView, and unbinder sets them back to null in
     * onDestroyView, so they are only usable between those two calls.
     */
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
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created once in initQuestion and reused for every showing, both from the card button and
     * from linkToQuestion when a jump goes past the last question.
     */
    private AnswerCardPopWindow answerCardPopWindow;

    /**
     * Both list adapters receive the same list in setHomeWorks; listAdapter fills rvHomeworkList
     * and listPullAdapter, built in pull mode, fills rvHomeworkListPull.
     */
    private PopTestListAdapter listAdapter;
    private PopTestListAdapter listPullAdapter;
    private PopTestAdapter questionAdapter;

    private Unbinder unbinder;
    /**
     * A paperId of 0 means no paper was given, which sends init down the list branch.
     */
    private int teachUnitId = 0;
    private int paperId = 0;
    private int quizzesGroupId;
    private boolean isLive;
    /**
     * The host callbacks live only in fields, not in the argument bundle, so a fragment rebuilt
     * from its arguments has them null; every use checks for null.
     */
    private IsShowArrow isShowArrow;
    private IsPullArrow isPullArrow;
    /**
     * Set once questions arrive while a show-arrow callback exists, so onHiddenChanged shows the
     * arrow again only after questions have been loaded.
     */
    private boolean isNeedShow = false;
    /**
     * Index of the question whose time is currently being counted.
     */
    private int lastPosition = 0;

    /**
     * Wall-clock millisecond at which counting for lastPosition began; 0 means the next addTime
     * charges nothing and only starts the clock.
     */
    private long startTime = 0;


    private void setIsShowArrow(IsShowArrow isShowArrow) {
        this.isShowArrow = isShowArrow;
    }


    private void setIsPullArrow(IsPullArrow isPullArrow) {
        this.isPullArrow = isPullArrow;
    }


    @NonNull
    @Override
    public PopTestPresenter createPresenter() {
        return new PopTestPresenter();
    }

    /**
     * The int and boolean arguments go into the bundle so onCreate can read them back after
     * recreation; the two callbacks are set only on this instance.
     */
    public static PopTestFragment create(IsShowArrow isShowArrow, IsPullArrow isPullArrow, int tUId, int gId, int pId, boolean isL) {
        PopTestFragment fragment = new PopTestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("teachUnitId", tUId);
        bundle.putInt("quizzesGroupId", gId);
        bundle.putInt("paperId", pId);
        bundle.putBoolean("isLive", isL);
        fragment.setArguments(bundle);
        fragment.setIsShowArrow(isShowArrow);
        fragment.setIsPullArrow(isPullArrow);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teachUnitId = getArguments().getInt("teachUnitId");
            quizzesGroupId = getArguments().getInt("quizzesGroupId");
            isLive = getArguments().getBoolean("isLive");
            // Falls back to 0 when the key is missing, which makes init load the paper list.
            paperId = getArguments().getInt("paperId", 0);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pop_test, container, false);
        // Kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, since init configures the bound RecyclerViews and the presenter
        // callbacks change the other bound views.
        init();
        return view;
    }


    private void init() {
        initHomework();
        initQuestion();
        // With no paper, the group's list is fetched; otherwise the paper's questions are
        // requested straight away.
        if (0 == paperId) {
            //随堂考
            showLoading("获取随堂考列表......");
            getPresenter().getHomeWorkList(isLive, teachUnitId, AccountHelper.getInstance().getStuId(), quizzesGroupId);
        } else {
            showLoading("获取随堂考题目......");
            getPresenter().getQuestionList(isLive, teachUnitId, AccountHelper.getInstance().getStuId(), paperId, 0, true);
        }
    }

    public void showQuestionPaperId(int paperId) {
        // Ignored once questions are loaded, so an answer in progress is not replaced by a fresh
        // load.
        if (questionAdapter != null && questionAdapter.getItemCount() > 0) {
            return;
        }
        showLoading("获取随堂考题目......");
        getPresenter().getQuestionList(isLive, teachUnitId, AccountHelper.getInstance().getStuId(), paperId, 0, true);
    }

    private void initQuestion() {
        questionAdapter = new PopTestAdapter();
        questionAdapter.setAnswerCardClickListener(this);
        questionAdapter.setLinkListener(this);
        answerCardPopWindow = new AnswerCardPopWindow(getActivity());
        answerCardPopWindow.setLinkListener(this);
        // The list the pop window hands over is not used; the answers submitted come from
        // questionAdapter.
        answerCardPopWindow.setSubmitClick(list ->
                getPresenter().submitAnswer(
                        AccountHelper.getInstance().getStuId(),
                        questionAdapter.getAnswers())
        );

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        // A horizontal layout with a PagerSnapHelper makes each question fill one page and settle
        // on it after a swipe.
        lm.setOrientation(RecyclerView.HORIZONTAL);
        rvHomework.setLayoutManager(lm);
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(rvHomework);
        rvHomework.setAdapter(questionAdapter);
        rvHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every state change, including idle after the snap.
                // findFirstCompletelyVisibleItemPosition gives -1 while no item is fully visible.
                // That is mapped to 0 only when the first partly visible item is 0; otherwise -1
                // is passed on, and showQusetionsTitleBarInfo acts only if getItemData returns
                // non-null for it.
                int position = lm.findFirstCompletelyVisibleItemPosition();
                if (position < 0 && lm.findFirstVisibleItemPosition() == 0) {
                    position = 0;
                }
                showQusetionsTitleBarInfo(position);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initHomework() {
        // false gives rows with a status label; true, for the pull list, hides the label and
        // colours the title instead.
        listAdapter = new PopTestListAdapter(false);
        rvHomeworkList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvHomeworkList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);

        listPullAdapter = new PopTestListAdapter(true);
        rvHomeworkListPull.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvHomeworkListPull.setAdapter(listPullAdapter);
        listPullAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Leaving view hides the host's arrow and charges the time so far to the current question.
        if (hidden) {
            if (isShowArrow != null) {
                isShowArrow.isShow(false);
            }
            addTime();
        } else {
            // Coming back shows the arrow again only if questions were loaded, and restarts the
            // clock so that hidden time is not counted.
            if (isNeedShow) {
                if (isShowArrow != null) {
                    isShowArrow.isShow(true);
                }
            }
            startTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment keeps its clock stopped; onHiddenChanged restarts it when the fragment
        // is shown.
        if (!isHidden()) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Paired with onResume, this keeps time spent in the background out of the per-question
     * totals. While the fragment is hidden, its clock already stopped in onHiddenChanged, so
     * neither touches it.
     */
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
     * Toggles the pull card. While the main list is on screen the card is never opened, and the
     * host is only told that it is closed.
     */
    public void showPull() {
        if (rvHomeworkList.getVisibility() == View.VISIBLE) {
            if (isPullArrow != null) {
                isPullArrow.isPull(false);
            }
            return;
        }
        if (cardView.getVisibility() == View.GONE) {
            // In live mode the list is requested again on each opening. If questions are showing,
            // setHomeWorks then only refreshes the adapters; if they are not, it hides this card
            // again.
            if (isLive) {
                showLoading("获取随堂考列表......");
                getPresenter().getHomeWorkList(isLive, teachUnitId, AccountHelper.getInstance().getStuId(), quizzesGroupId);
            }
            cardView.setVisibility(View.VISIBLE);
            if (isPullArrow != null) {
                isPullArrow.isPull(true);
            }
        } else {
            cardView.setVisibility(View.GONE);
            if (isPullArrow != null) {
                isPullArrow.isPull(false);
            }
        }

    }

    /**
     * Closes the card unconditionally and tells the host so.
     */
    public void hidePull() {
        cardView.setVisibility(View.GONE);
        if (isPullArrow != null) {
            isPullArrow.isPull(false);
        }
    }

    @Override
    public void onHomeWorkListItemClickListener(PopTestModel model, boolean isPull) {
        // A completed paper opens its result screen by record id; any other paper loads its
        // questions.
        if ("COMPLETE".equals(model.getQuizzesPaperStatusCode())) {
            AnswerResultActivity.launcher(getActivity(), model.getRecordId());
        } else {

            // With questions already loaded, a dialog asks first. Its negative button closes the
            // card and reloads with the chosen paper, discarding the current answers, while its
            // positive button only closes the card.
            if (questionAdapter != null && questionAdapter.getItemCount() > 0) {
                TipDialog.Builder.newInstance(getContext())
                        .setTitle("确定重新答题吗？")
                        .setMessage("您当前的答题未提交，退出后将不记录当前答题进度。")
                        .setNegativeButton("确定", view -> {
                            cardView.setVisibility(View.GONE);
                            if (isPullArrow != null) {
                                isPullArrow.isPull(false);
                            }
                            showLoading("获取随堂考题目......");
                            getPresenter().getQuestionList(isLive, teachUnitId, AccountHelper.getInstance().getStuId(), model.getPaperId(), model.getRecordId(), false);
                        })
                        .setPositiveButton("继续答题", view -> {
                            cardView.setVisibility(View.GONE);
                            if (isPullArrow != null) {
                                isPullArrow.isPull(false);
                            }
                        })
                        .show();

            } else {
                // Nothing is loaded yet, so questions are requested at once; setQusetions hides
                // the card when they arrive.
                if (isPullArrow != null) {
                    isPullArrow.isPull(false);
                }
                showLoading("获取随堂考题目......");
                getPresenter().getQuestionList(isLive, teachUnitId, AccountHelper.getInstance().getStuId(), model.getPaperId(), model.getRecordId(), false);
            }
        }

    }


    /**
     * While questions are on screen, the view stays as it is and a non-empty list only refreshes
     * both adapters. Otherwise a null or empty list shows the empty text, which depends on isLive,
     * and a non-empty list goes to both adapters; the question area and the pull card are then
     * hidden in either case.
     */
    @Override
    public void setHomeWorks(List<PopTestModel> list) {
        hideLoading();
        if (llHomework.getVisibility() == View.VISIBLE) {
            if (list != null && list.size() > 0) {
                listAdapter.setHomeworks(list);
                listPullAdapter.setHomeworks(list);
            }
            return;
        }
        if (list == null || list.size() == 0) {
            if (isLive) {
                tvEmpty.setText("随堂考还未开始，先去认真听课吧~");
            } else {
                tvEmpty.setText("这堂课没有随堂考哦~");
            }
            llEmpty.setVisibility(View.VISIBLE);
            rvHomeworkList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvHomeworkList.setVisibility(View.VISIBLE);
            listAdapter.setHomeworks(list);
            listPullAdapter.setHomeworks(list);
        }
        llHomework.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        if (isPullArrow != null) {
            isPullArrow.isPull(false);
        }
    }

    @Override
    public void setQusetions(List<CommonQuestionModel> list, int timeLength, int recordId, int paperId, int systemTotal) {
        hideLoading();
        // The arrow is shown and isNeedShow is set even when the list turns out to be empty.
        if (isShowArrow != null) {
            isShowArrow.isShow(true);
            isNeedShow = true;
        }
        questionAdapter.setQusetions(list);
        // Timing restarts from the first question for the new list.
        lastPosition = 0;
        startTime = System.currentTimeMillis();

        if (list == null || list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("本随堂考暂无题目");
            llHomework.setVisibility(View.GONE);
            // With no questions the clock is left at 0, so addTime charges nothing until the clock
            // is restarted.
            startTime = 0;
        } else {
            llEmpty.setVisibility(View.GONE);
            llHomework.setVisibility(View.VISIBLE);
            // Scrolls to the first page. showQusetionsTitleBarInfo(0) then calls addTime, which
            // charges only the few milliseconds since startTime to question 0, and startTime is
            // reset right after.
            linkToQuestion(0);
            showQusetionsTitleBarInfo(0);
            startTime = System.currentTimeMillis();
        }
        rvHomeworkList.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        if (isPullArrow != null) {
            isPullArrow.isPull(false);
        }
    }

    /**
     * Opens the result screen for the new record and moves the question pages back to the first
     * one. showQusetionsTitleBarInfo(0) charges the time since startTime to lastPosition before
     * moving counting to 0, and startTime is then set to now.
     */
    @Override
    public void submitSuccess(int recordId) {
        //跳转结果页
        AnswerResultActivity.launcher(getActivity(), recordId);

        llEmpty.setVisibility(View.GONE);
        llHomework.setVisibility(View.VISIBLE);
        linkToQuestion(0);
        showQusetionsTitleBarInfo(0);
        rvHomeworkList.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void suiTangKaoStart() {
        Toast.makeText(getActivity(), "随堂考开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void answerCardClickListener() {
        // Charges the time so far to the current question before the card covers it; addTime also
        // restarts the clock.
        addTime();
        if (getActivity() != null) {
            answerCardPopWindow.showWindows(getActivity().findViewById(R.id.fragment_layout), questionAdapter.getQusetions());
        }

    }

    /**
     * Called by the question adapter and the answer card to jump to a question.
     */
    @Override
    public void link(int position) {
        linkToQuestion(position);
    }

    /**
     * Does only timing bookkeeping: when the given position has data, the time since startTime
     * goes to the previous lastPosition and counting moves on. For example, on question 2 since
     * 10,000 ms, a swipe that settles on question 3 at 25,000 ms adds 15,000 ms to question 2 and
     * sets lastPosition to 3.
     */
    private void showQusetionsTitleBarInfo(int lastPosition) {
        if (questionAdapter == null) {
            return;
        }
        if (questionAdapter.getItemData(lastPosition) != null) {
            addTime();
            this.lastPosition = lastPosition;
        }


    }

    /**
     * Adds the elapsed milliseconds, cast to int, to lastPosition in the adapter and restarts the
     * clock at now. If lastPosition has no data, it returns before moving startTime, so the
     * interval keeps growing until a later call can charge it.
     */
    private void addTime() {
        long endTime = System.currentTimeMillis();
        if (startTime > 0) {
            if (questionAdapter.getItemData(lastPosition) == null) {
                return;
            }
            questionAdapter.addTime(lastPosition, (int) (endTime - startTime));
        }
        startTime = endTime;
    }

    /**
     * A position of 0 or below scrolls to the first question. An index at or past the item count,
     * such as 5 with five questions, opens the answer card instead. Any other index smooth-scrolls
     * there, and the scroll fires the listener that handles the timing.
     */
    private void linkToQuestion(int position) {
        if (rvHomework == null) {
            return;
        }
        if (position <= 0) {
            rvHomework.smoothScrollToPosition(0);
        } else if (rvHomework.getAdapter() != null && position >= rvHomework.getAdapter().getItemCount() && getActivity() != null) {
            answerCardPopWindow.showWindows(getActivity().findViewById(R.id.fragment_layout), questionAdapter.getQusetions());
        } else {
            rvHomework.smoothScrollToPosition(position);
        }
    }


    /**
     * Called with true when questions are loaded or when the fragment is shown again after that,
     * and with false when it is hidden.
     */
    public interface IsShowArrow {
        void isShow(boolean isShow);
    }

    /**
     * Told true when the pull card opens, and false whenever the card closes or is kept closed.
     */
    public interface IsPullArrow {
        void isPull(boolean isPull);
    }
}
