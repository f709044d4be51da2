/*
 * Shows a reading-comprehension or many-to-many exam question. The passage with numbered blanks is
 * drawn by ExamQuestionView above a ViewPager that holds one child fragment per sub-question, and
 * a draggable SplitView sits between them. newInstance packs the arguments, onCreate reads them,
 * and onCreateView binds the views and calls initView for those two types only. initView waits for
 * the passage HTML to finish loading, then restores saved answers into the blanks, installs the
 * pager adapter and optionally jumps to a requested sub-question. Blank taps move the pager, page
 * changes move the blank focus, and updateText writes a child's chosen option back into the
 * current blank; answer queries from the host are forwarded to whichever child is showing.
 */
package com.zenvetia.course.exam.question;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.ExamChangeItem;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamActivity;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamQuestionView;
import com.zenvetia.course.exam.ExamSplitViewSlidingListener;
import com.zenvetia.course.exam.SplitView;
import com.zenvetia.course.newExamlibrary.LoadHtmlFinishListener;
import com.zenvetia.course.newExamlibrary.OnBlankListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClozeQuestionFragment extends ExamBaseFragment
        implements ExamBaseFragment.ExamFragmentInterface, ManyToManyOptionFragment.LoadOptionListListener, OnBlankListener
        , UpdateExamQuestionViewListener, ExamChangeItem, ExamBaseFragment.ForceSheetCallBack, ExamSplitViewSlidingListener {
    private static final String TAG = ClozeQuestionFragment.class.getName();

    private Unbinder unbinder;

    @BindView(R.id.cloze_question_title_score)
    TextView clozeQuestionTitleScore;

    @BindView(R.id.cloze_question_title_name)
    TextView clozeQuestionTitleName;

    @BindView(R.id.cloze_question_body)
    ExamQuestionView clozeQuestionBody;

    @BindView(R.id.cloze_option_viewpager)
    ViewPager clozeOptionViewpager;

    @BindView(R.id.cloze_question_splitview)
    SplitView clozeOptionSplitview;

    @BindView(R.id.exam_synthesise_question_sliding_layout)
    RelativeLayout examSynthesiseQuestionSlidingLayout;

    @BindView(R.id.exam_synthesise_question_sliding_image)
    TextView questionSlidingImage;

    private ExamQuestionEntity questionEntity;
    private int questionTotal;
    /**
     * -1 means no jump is requested; any other value is compared with the questionId of each
     * sub-question, never used as a page index.
     */
    private int questionId;//主要用于综合题跳转到指定小题的时候
    private boolean isAnalyMode;
    private Activity act;

    /**
     * Page index to the option title chosen for that page's blank. Only the many-to-many paths and
     * setCurChildSelect write to it, and loadOptionList reads it to grey out options already used
     * by other blanks.
     */
    private Map<Integer, String> curChildSelect = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // act stays null when the context is not an Activity, and
        // setExamSynthesiseQuestionSlidingImageBg then does nothing.
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    /**
     * Every shorter overload delegates to the four-argument factory, defaulting questionId to -1
     * (no jump) and isAnalyMode to false.
     */
    public static ClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity item, int questionTotal) {
        return newInstance(item, questionTotal, -1);
    }

    public static ClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity item, int questionTotal, boolean isAnalyMode) {
        return newInstance(item, questionTotal, -1, isAnalyMode);
    }

    public static ClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity item, int questionTotal, int questionId) {
        return newInstance(item, questionTotal, questionId, false);
    }

    /**
     * The bundle keys written here must match the keys read back in onCreate.
     */
    public static ClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity item, int questionTotal, int questionId, boolean isAnalyMode) {
        ClozeQuestionFragment fragment = new ClozeQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleData", item);
        bundle.putInt("bundleDataExt", questionTotal);
        bundle.putInt("synthesiseSelectId", questionId);
        bundle.putBoolean("bundleDataExt1", isAnalyMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The "cloze" check matches the READING_COMPREHENSION type string, not any other code.
     */
    public static boolean isClozeType(ExamQuestionEntity type) {
        return type != null && isClozeType(type.questionType);
    }

    public static boolean isManyToManyType(ExamQuestionEntity type) {
        return type != null && isManyToManyType(type.questionType);
    }

    /**
     * Null or empty input gives false; otherwise the match is an exact, case-sensitive comparison.
     */
    public static boolean isManyToManyType(@NonNull String type) {
        return TextUtils.isEmpty(type) ? false : "MANY_TO_MANY".equals(type);
    }

    public static boolean isClozeType(@NonNull String type) {
        return TextUtils.isEmpty(type) ? false : "READING_COMPREHENSION".equals(type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its Java default, so questionId is 0 rather than -1
        // and loadFinish would still try to jump to a sub-question whose id is 0.
        if (bundle != null) {
            this.questionEntity = bundle.getParcelable("bundleData");
            this.questionTotal = bundle.getInt("bundleDataExt");
            this.questionId = bundle.getInt("synthesiseSelectId");
            this.isAnalyMode = bundle.getBoolean("bundleDataExt1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_cloze_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any other question type gets the inflated layout with no content loaded into it.
        if (questionEntity != null && (isClozeType(questionEntity) || isManyToManyType(questionEntity))) {
            initView(questionEntity);
        }

        return view;
    }

    private void initView(final ExamQuestionEntity questionEntity) {
        // Registers this fragment as the blank listener, so a tap on blank n reaches onClick(n)
        // and scrolls the pager to page n.
        this.clozeQuestionBody.setOnBlankClickListner(this);
        this.clozeQuestionBody.forbidInputBlankText();

        clozeOptionSplitview.setSplitViewSlidingListener(this);
        clozeOptionSplitview.setupViews(examSynthesiseQuestionSlidingLayout);
        // The callback runs only after the passage HTML has loaded, because setBlankText and
        // setBlankFocus act on blanks that exist only then. The views are null-checked because
        // unbind may already have cleared them.
        this.clozeQuestionBody.addLoadHtmlFinishLister(new LoadHtmlFinishListener() {
            @Override
            public void loadFinish() {
                if (clozeQuestionBody != null && clozeOptionViewpager != null) {
                    // Answers are restored before the adapter is set, so curChildSelect is already
                    // filled when the child pages first call loadOptionList.
                    restoreAnswer(questionEntity);
                    List<ExamQuestionEntity> itemQuestion = questionEntity.subQuestion;
                    if (!CollectionUtil.isEmpty(itemQuestion)) {
                        if (isClozeType(questionEntity)) {
                            ClozeQuestionFragmentAdapter viewPagerAdapter =
                                    new ClozeQuestionFragmentAdapter(getContext(), getChildFragmentManager(), itemQuestion, questionTotal, isAnalyMode);
                            // The record id has to be set before setAdapter, because pages are
                            // created from the adapter's current recordId.
                            viewPagerAdapter.setRecordId(getRecordId());
                            clozeOptionViewpager.setAdapter(viewPagerAdapter);
                        } else if (isManyToManyType(questionEntity)) {
                            ManyToManyQuestionFragmentAdapter viewPagerAdapter =
                                    new ManyToManyQuestionFragmentAdapter(getContext(), getChildFragmentManager(), itemQuestion, questionTotal, isAnalyMode);
                            viewPagerAdapter.setRecordId(getRecordId());
                            clozeOptionViewpager.setAdapter(viewPagerAdapter);
                        }
                    }

                    //用于操作直接跳转到综合阅读类型中的指定小题
                    if (questionId != -1) {
                        gotoSelectQusetion();
                    }

                    //避免一个fragment销毁重建
                    clozeOptionViewpager.setOffscreenPageLimit(10);

                    // Selecting page n focuses blank n. Together with onClick, this keeps the
                    // focused blank and the visible page on the same index.
                    clozeOptionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            clozeQuestionBody.setBlankFocus(position);
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }
        });
        // The load listener is registered above before loadData starts the load, so it is already
        // in place when loading finishes.
        this.clozeQuestionBody.loadData(questionEntity, isAnalyMode);
        this.clozeQuestionTitleName.setText(isClozeType(questionEntity) ?
                R.string.question_type_reading_comprehension_title : R.string.question_type_many_to_many);

        // The score passes through QuestionTitleView.convScoreToStr before it is formatted into
        // the title string.
        this.clozeQuestionTitleScore.setText(getResources().getString(R.string.question_title_score, QuestionTitleView.convScoreToStr(this.questionEntity.score)));
    }

    @Override
    protected void visibleForUser() {
        super.visibleForUser();
        if (clozeQuestionBody.isLoadHtmlFinish()) {
            clozeQuestionBody.setBlankFocus(clozeOptionViewpager.getCurrentItem());
        } else {
            clozeQuestionBody.addLoadHtmlFinishLister(new LoadHtmlFinishListener() {
                @Override
                public void loadFinish() {
                    if (clozeOptionViewpager != null) {
                        clozeQuestionBody.setBlankFocus(clozeOptionViewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    /**
     * Scans the sub-questions linearly and stops at the first one whose questionId equals the
     * field. For example, ids [501, 502, 503] with questionId 502 select page 1. If nothing
     * matches, the pager stays where it is. The page switch is posted to the view's queue so it
     * runs after the adapter set in loadFinish; it refreshes the adapter and then jumps without
     * animation.
     */
    public void gotoSelectQusetion() {
        if (questionEntity == null
                || questionEntity.subQuestion == null) {
            return;
        }
        List<ExamQuestionEntity> _questionList = questionEntity.subQuestion;
        if (_questionList == null
                || _questionList.size() <= 0) {
            return;
        }
        for (int i = 0; i < _questionList.size(); i++) {
            int _id = _questionList.get(i).questionId;
            if (_id == questionId) {
                final int finalI = i;
                if (clozeOptionViewpager != null) {
                    clozeOptionViewpager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (clozeOptionViewpager != null && clozeOptionViewpager.getAdapter() != null) {
                                clozeOptionViewpager.getAdapter().notifyDataSetChanged();
                                clozeOptionViewpager.setCurrentItem(finalI, false);
                            }

                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Blank i is paired with sub-question i. The locally stored answer from getStoreAnswer(id, 0)
     * wins over the sub-question's studentAnswer, and a sub-question with neither keeps its blank
     * as loaded. A reading-comprehension blank takes its text from that sub-question's own
     * options, while a many-to-many blank looks up the parent's shared option list and also
     * records the title in curChildSelect. A title with no matching option passes null to
     * setBlankText.
     */
    private void restoreAnswer(@NonNull ExamQuestionEntity questionEntity) {
        List<ExamQuestionEntity> itemList = questionEntity.subQuestion;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                ExamQuestionEntity item = itemList.get(i);
                ExamAnswerStoreEntity storeEntity = getStoreAnswer(item.questionId, 0);
                //如果本地有便于操作的数据
                if (storeEntity != null && !TextUtils.isEmpty(storeEntity.getAnswer())) {
                    if (isClozeType(this.questionEntity)) {
                        //完形填空，设置选项的内容
                        clozeQuestionBody.setBlankText(i, getOptionContent(item.optionList, storeEntity.getAnswer()));
                    } else {
                        //多选题缓存
                        curChildSelect.put(i, storeEntity.getAnswer());
                        //多选题，一道题一个选项，主要操作方法和ChoiceQuestionFragment类似，因此选项内容获取使用父布局数据
                        clozeQuestionBody.setBlankText(i, getOptionContent(questionEntity.optionList, storeEntity.getAnswer()));
                    }
                } else {
                    if (!TextUtils.isEmpty(item.studentAnswer)) {
                        if (isClozeType(this.questionEntity)) {
                            //完形填空，设置选项的内容
                            clozeQuestionBody.setBlankText(i, getOptionContent(item.optionList, item.studentAnswer));

                        } else {
                            //多选题缓存
                            curChildSelect.put(i, item.studentAnswer);
                            //多选题，一道题一个选项，主要操作方法和ChoiceQuestionFragment类似，因此选项内容获取使用父布局数据
                            clozeQuestionBody.setBlankText(i, getOptionContent(questionEntity.optionList, item.studentAnswer));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the content of the first option whose title equals optionTitle, for example "B" in
     * [A: apple, B: pear] gives "pear". It returns null when the list is empty, the title is empty
     * or nothing matches.
     */
    private String getOptionContent(List<ExamOptionEntity> optionList, String optionTitle) {
        if (!CollectionUtil.isEmpty(optionList) && !TextUtils.isEmpty(optionTitle)) {
            Iterator<ExamOptionEntity> iterator = optionList.iterator();
            while (iterator.hasNext()) {
                ExamOptionEntity item = iterator.next();
                if (optionTitle.equals(item.optionTitle)) {
                    return item.optionContent;
                }
            }
        }
        return null;
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    /**
     * This container keeps no answer of its own. The host reads answers through the getShowChild
     * and updateShowQuestion methods, which delegate to the visible child.
     */
    @Override
    public boolean isAnswerChange() {
        return false;
    }

    @Override
    public ExamQuestionEntity updateQuestion() {
        return null;
    }

    @Override
    public List<ExamAnswerEntity> getAnswer() {
        return null;
    }

    /**
     * Rewrites the flags on the parent's shared option list in place, for the current page only.
     * The option chosen on this page is enabled and checked, options chosen on other pages are
     * disabled, and the rest are enabled but unchecked. With curChildSelect {0: "A", 2: "C"} on
     * page 2, C is checked, A is disabled and the others are free. The correct flags follow the
     * current sub-question's questionAnswer and are left unchanged when that answer is empty. The
     * pager index must lie within subQuestion.
     */
    @Override
    public List<ExamOptionEntity> loadOptionList() {
        if (questionEntity != null
                && questionEntity.optionList != null
                && clozeOptionViewpager != null
                && questionEntity.subQuestion != null) {
            String optionSelect = getChildSelectOption(clozeOptionViewpager.getCurrentItem());
            ExamQuestionEntity item = questionEntity.subQuestion.get(clozeOptionViewpager.getCurrentItem());

            for (ExamOptionEntity option : questionEntity.optionList) {

                if (ChoiceQuestionFragment.checkEqualContainNull(option.optionTitle, optionSelect)) {
                    option.optionEnable = true;
                    option.optionChecked = true;
                } else if (curChildSelect.containsValue(option.optionTitle)) {
                    option.optionEnable = false;
                    option.optionChecked = false;
                } else {
                    option.optionEnable = true;
                    option.optionChecked = false;
                }
                if (!TextUtils.isEmpty(item.questionAnswer)) {
                    if (item.questionAnswer.equals(option.optionTitle)) {
                        option.correct = 1;
                    } else {
                        option.correct = 0;
                    }
                }
            }
        }
        return questionEntity != null ? questionEntity.optionList : null;
    }

    @Override
    public void onClick(int index) {
        if (clozeOptionViewpager != null) {
            clozeOptionViewpager.setCurrentItem(index, true);
        }
    }

    @Override
    public void updateText(ExamOptionEntity option) {
        int curPosition = clozeOptionViewpager.getCurrentItem();
        if (clozeQuestionBody != null) {
            if (isManyToManyType(questionEntity)) {
                clozeQuestionBody.setBlankText(curPosition, option.optionChecked ? option.optionContent : "");
            } else if (isClozeType(questionEntity)) {
                clozeQuestionBody.setBlankText(curPosition, option.optionContent);
            }
        }
        if (isManyToManyType(questionEntity)) {
            if (option.optionChecked) {
                curChildSelect.put(curPosition, option.optionTitle);
            } else {
                if (curChildSelect.containsKey(curPosition)) {
                    curChildSelect.remove(curPosition);
                }
            }
        }

    }

    /**
     * Returns null when no option is recorded for that page.
     */
    public String getChildSelectOption(int position) {
        return curChildSelect.get(position);
    }

    public void setCurChildSelect(int position, String title) {
        curChildSelect.put(position, title);
    }

    @Override
    public void setItem(int index) {
        questionId = index;
        gotoSelectQusetion();
    }

    @Override
    public void nextItem() {

    }

    @Override
    public void preItem() {

    }

    @Override
    public boolean isShowChildAnswerChange() {
        ExamFragmentInterface childFragment = getCurChildImplInstance();
        return childFragment != null ? childFragment.isAnswerChange() : false;
    }

    @Nullable
    @Override
    public List<ExamAnswerEntity> getShowChildAnswerList() {
        ExamFragmentInterface childFragment = getCurChildImplInstance();
        return childFragment != null ? childFragment.getAnswer() : null;
    }

    @Nullable
    @Override
    public ExamQuestionEntity updateShowQuestion() {
        ExamFragmentInterface childFragment = getCurChildImplInstance();
        return childFragment != null ? childFragment.updateQuestion() : null;
    }

    /**
     * Asks ExamActivity for the fragment currently shown in this fragment's child manager. Returns
     * null when the views are unbound or that fragment does not implement ExamFragmentInterface.
     */
    private ExamFragmentInterface getCurChildImplInstance() {
        if (clozeOptionViewpager != null) {
            ExamBaseFragment _fragment = ExamActivity.getCurShowFragment(getChildFragmentManager());
            if (_fragment != null && _fragment instanceof ExamFragmentInterface) {
                return (ExamFragmentInterface) _fragment;
            }
        }
        return null;
    }
    /**
     * Posts the change to the UI thread through the activity, so the sliding callbacks may arrive
     * from any thread.
     */
    public void setExamSynthesiseQuestionSlidingImageBg(final int resid) {
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    questionSlidingImage.setBackgroundResource(resid);
                }
            });
        }
    }
    /**
     * Each SplitView position (top, bottom or in between) gets its own arrow background on the
     * handle.
     */
    @Override
    public void slidingTop() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable.exam_synthesise_question_image_sliding_up);
    }

    @Override
    public void slidingBottom() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable.exam_synthesise_question_image_sliding_down);
    }

    @Override
    public void slidingOther() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable.exam_synthesise_question_image_sliding);
    }
}
