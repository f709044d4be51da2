/*
 * Shows a comprehensive question as a shared stem above a draggable divider, with a ViewPager
 * below holding one page per sub-question built by ExamSynthesiseQuestionAdapter. The arguments
 * written by newIntent are read back in onAttach. onCreateView then binds the views before filling
 * them, so both the arguments and the bound views exist when initData runs. A sub-question can be
 * brought into view by its id, either at creation or later through the answer-sheet callback
 * setItem. Answer queries from the host go to the child fragment currently shown, and SplitView
 * sliding events swap the handle's background drawable.
 */
package com.zenvetia.course.exam;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.course.ExamChangeItem;
import com.zenvetia.course.R;

import java.util.List;

/**
 * 综合题
 */

public class ExamSynthesiseQuestionFragment extends ExamBaseFragment implements ExamChangeItem
    , ExamBaseFragment.ForceSheetCallBack, ExamSplitViewSlidingListener {
    @BindView(R.id.fragment_exam_synthesise_question_title)
    TextView fragmentExamSynthesiseQuestionTitle; // 综合题
    @BindView(R.id.fragment_exam_synthesise_question_topic_of_dry)
    ExamQuestionView fragmentExamSynthesiseQuestionTopicOfDry; // 综合题干
    @BindView(R.id.exam_synthesise_question_sliding_image)
    TextView examSynthesiseQuestionSlidingImage; // 滑动view
    @BindView(R.id.fragment_exam_synthesise_question_view_page)
    ViewPager fragmentExamSynthesiseQuestionViewPage; //viewpage
    @BindView(R.id.fragment_exam_synthesise_question_layout)
    SplitView fragmentExamSynthesiseQuestionLayout; //拉动分隔布局
    @BindView(R.id.exam_synthesise_question_sliding_layout)
    RelativeLayout questionSlidingLayout; //可拖拽布局

    /**
     * Holds the binding made in initView; the base class reaches it through getBinder.
     */
    Unbinder unbinder;
    /**
     * Total question count from the arguments, passed unchanged to the adapter.
     */
    private int allQuestionNum;
    /**
     * Id of the sub-question to open on; -1 means none, so initData leaves the pager on its first
     * page.
     */
    private int selectQuestionId;
    private boolean isAnalyMode; // 分析模式
    /**
     * Set only when the context is an Activity; while it is null,
     * setExamSynthesiseQuestionSlidingImageBg does nothing.
     */
    private Activity act;
    private View mainView;
    private ExamSynthesiseQuestionAdapter adapter;
    /**
     * Question read from the arguments; its subQuestion list supplies the pages and its score the
     * title. When it is null, initData leaves the views unfilled.
     */
    private ExamQuestionEntity entity;

    public ExamSynthesiseQuestionFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }

        // Arguments are read here, before onCreateView, so initData can use them; the keys must
        // match those written by newIntent.
        if (getArguments() != null) {
            entity = getArguments().getParcelable("bundleData");
            allQuestionNum = getArguments().getInt("bundleDataExt");
            selectQuestionId = getArguments().getInt("synthesiseSelectId");
            isAnalyMode = getArguments().getBoolean("bundleDataExt1");
        }
    }

    /**
     * Packs the question, total count, target sub-question id and analysis flag under the keys
     * onAttach reads; pass -1 as questionId to open on the first sub-question.
     */
    public static ExamSynthesiseQuestionFragment newIntent(@NonNull ExamQuestionEntity item, int total
        , int questionId, boolean isAnalyMode) {
        ExamSynthesiseQuestionFragment examsynthesisequestionfragment = new ExamSynthesiseQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData", item);
        bundle.putInt("bundleDataExt", total);
        bundle.putInt("synthesiseSelectId", questionId);
        bundle.putBoolean("bundleDataExt1", isAnalyMode);
        examsynthesisequestionfragment.setArguments(bundle);
        return examsynthesisequestionfragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens in initView, so it must run before initData, which uses the bound
        // fields.
        initView(inflater, container);
        initData();
        return mainView;
    }

    /**
     * 初始化View
     */
    public void initView(LayoutInflater inflater, ViewGroup container) {
        mainView = inflater.inflate(R.layout.fragment_exam_synthesis_qusetion, container, false);
        unbinder = ButterKnife.bind(this, mainView);
        // Gives the SplitView its draggable handle and makes this fragment receive slidingTop,
        // slidingBottom and slidingOther.
        fragmentExamSynthesiseQuestionLayout.setupViews(questionSlidingLayout);
        fragmentExamSynthesiseQuestionLayout.setSplitViewSlidingListener(this);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (entity != null) {
            fragmentExamSynthesiseQuestionTopicOfDry.loadData(entity, isAnalyMode);
            // With a score of 10 the title reads 综合题（10分）.
            fragmentExamSynthesiseQuestionTitle.setText("综合题（" + entity.score + "分）");
            adapter = new ExamSynthesiseQuestionAdapter(getChildFragmentManager(), entity.subQuestion
                    , allQuestionNum, isAnalyMode);
            adapter.setRecordId(getRecordId());
            fragmentExamSynthesiseQuestionViewPage.setAdapter(adapter);
            // ViewPager keeps up to ten pages on each side of the current one attached instead of
            // recreating them while the user swipes.
            fragmentExamSynthesiseQuestionViewPage.setOffscreenPageLimit(10);
            if (selectQuestionId != -1) {
                gotoSelectQusetion();
            }
        }
    }

    /**
     * 定位到答题卡选择题
     */
    public void gotoSelectQusetion() {
        if (!(entity == null || entity.subQuestion == null)) {
            List<ExamQuestionEntity> list = entity.subQuestion;
            if (list != null && list.size() > 0) {
                // Linear search by questionId that uses only the first match; with no match the
                // pager stays where it is. For sub-question ids 7, 8 and 9 and a target of 9, the
                // pager moves to index 2.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).questionId == selectQuestionId) {
                        final int finalI = i;
                        if (fragmentExamSynthesiseQuestionViewPage != null) {
                            // Posted so the page change runs after the pager's pending layout; the
                            // view and adapter are checked again inside because the fragment may
                            // have been unbound by then.
                            fragmentExamSynthesiseQuestionViewPage.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (fragmentExamSynthesiseQuestionViewPage != null
                                        && fragmentExamSynthesiseQuestionViewPage.getAdapter() != null) {
                                        // The adapter is refreshed before the jump, and false
                                        // switches the page without a scroll animation.
                                        fragmentExamSynthesiseQuestionViewPage.getAdapter().notifyDataSetChanged();
                                        fragmentExamSynthesiseQuestionViewPage.setCurrentItem(finalI, false);
                                    }
                                }
                            });
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 重置SplitView的高度
     */
    public void moveSplitViewHitht() {
        fragmentExamSynthesiseQuestionLayout.moveHight();
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    /**
     * 答题卡回调
     */
    @Override
    public void setItem(int position) {
        // The value is stored and matched as a sub-question id, not as a page index.
        selectQuestionId = position;
        gotoSelectQusetion();
    }

    @Override
    public void nextItem() {
        //该界面上一题，下一题不起作用
    }

    @Override
    public void preItem() {
        //该界面上一题，下一题不起作用
    }

    /**
     * This method and the two below forward to the child fragment currently shown, returning false
     * or null when there is none.
     */
    @Override
    public boolean isShowChildAnswerChange() {
        boolean isAnswerChange = false;
        ExamFragmentInterface examFragmentInterfaceImpl = getCurChildImplInstance();
        if (null != examFragmentInterfaceImpl) {
            isAnswerChange = examFragmentInterfaceImpl.isAnswerChange();
        }
        return isAnswerChange;
    }

    @Override
    @Nullable
    public List<ExamAnswerEntity> getShowChildAnswerList() {
        List<ExamAnswerEntity> answerList = null;
        ExamFragmentInterface examFragmentInterfaceImpl = getCurChildImplInstance();
        if (null != examFragmentInterfaceImpl) {
            answerList = examFragmentInterfaceImpl.getAnswer();
        }
        return answerList;
    }

    @Override
    @Nullable
    public ExamQuestionEntity updateShowQuestion() {
        ExamQuestionEntity questionEntity = null;
        ExamFragmentInterface examFragmentInterfaceImpl = getCurChildImplInstance();
        if (null != examFragmentInterfaceImpl) {
            questionEntity = examFragmentInterfaceImpl.updateQuestion();
        }
        return questionEntity;
    }

    /**
     * Takes the fragment that ExamActivity.getCurShowFragment picks from this fragment's child
     * fragment manager and returns it only if it implements ExamFragmentInterface. Returns null
     * once the pager field is cleared or when nothing matches.
     */
    private ExamFragmentInterface getCurChildImplInstance() {
        ExamBaseFragment fragment;
        if (null != fragmentExamSynthesiseQuestionViewPage) {
            fragment = ExamActivity.getCurShowFragment(getChildFragmentManager());
            if (fragment != null && fragment instanceof ExamFragmentInterface) {
                ExamFragmentInterface examFragmentInterface = (ExamFragmentInterface)fragment;
                return  examFragmentInterface;
            }
        }
        return null;
    }

    /**
     * 综合题滑动区域图片设置
     */
    public void setExamSynthesiseQuestionSlidingImageBg(final int resid) {
        // runOnUiThread lets sliding callbacks set the drawable from any thread.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    examSynthesiseQuestionSlidingImage.setBackgroundResource(resid);
                }
            });
        }
    }

    /**
     * view顶部
     */
    @Override
    public void slidingTop() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable.exam_synthesise_question_image_sliding_up);
    }

    /**
     * view底部
     */
    @Override
    public void slidingBottom() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable.exam_synthesise_question_image_sliding_down);
    }

    /**
     * 其他地方
     */
    @Override
    public void slidingOther() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable.exam_synthesise_question_image_sliding);
    }
}
