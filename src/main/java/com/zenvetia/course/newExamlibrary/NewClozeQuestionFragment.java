/*
 * Shows a reading-comprehension or many-to-many question as a passage with numbered blanks, with a
 * ViewPager below it holding one choice page per blank and a draggable divider between them.
 * newInstance packs the arguments, onCreate reads them, and onCreateView binds the views and, for
 * the two supported types only, starts loading the passage. Saved answers are written into blanks,
 * the pager adapter is installed and the jump to a chosen sub-question is made only after the
 * passage HTML has finished loading. Blank taps, pager swipes and option changes keep blank i and
 * page i in step. Answer queries are forwarded to whichever child page is showing.
 */
package com.zenvetia.course.newExamlibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.zenvetia.course.exam.ExamBaseFragment.ExamFragmentInterface;
import com.zenvetia.course.exam.ExamBaseFragment.ForceSheetCallBack;
import com.zenvetia.course.exam.ExamOptionEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamSplitViewSlidingListener;
import com.zenvetia.course.exam.SplitView;
import com.zenvetia.course.exam.question.ChoiceQuestionFragment;
import com.zenvetia.course.exam.question.ClozeQuestionFragment;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.exam.question.UpdateExamQuestionViewListener;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewBaseQuestionAnswerReturnListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewClozeQuestionFragment extends ExamBaseFragment implements ExamSplitViewSlidingListener, NewManyToManyOptionFragment.LoadOptionListListener,
        ForceSheetCallBack,
        ExamFragmentInterface,
        UpdateExamQuestionViewListener,
        ExamChangeItem,
        OnBlankListener {
    private static final String TAG = ClozeQuestionFragment.class.getName();

    private Unbinder unbinder;

    /**
     * Argument keys written by newInstance and read back in onCreate; the two sides must use the
     * same constants.
     */
    private static final String KEY_QUESTION = "bundleData";
    private static final String KEY_QUESTION_TOTAL = "bundleDataExt";
    private static final String KEY_QUESTION_SELCET = "synthesiseSelectId";
    private static final String KEY_QUESTION_ANALYSIS_MODE = "bundleDataExt1";


    /**
     * Parent question; subQuestion index i is blank i in the passage and page i in the pager.
     */
    private ExamQuestionEntity questionEntity;

    private int questionTotal;

    /**
     * Not this question's own id but the id of the sub-question to open on, or -1 to stay on the
     * first page; setItem overwrites it.
     */
    private int questionId;

    private boolean isAnalyMode;

    @BindView(R.id.cloze_question_title_name)
    TextView clozeQuestionTitleName;
    @BindView(R.id.cloze_question_title_score)
    TextView clozeQuestionTitleScore;

    @BindView(R.id.cloze_question_body)
    NewExamQuestionView clozeQuestionBody;
    @BindView(R.id.cloze_option_viewpager)
    ViewPager clozeOptionViewpager;
    @BindView(R.id.cloze_question_splitview)
    SplitView clozeOptionSplitview;

    @BindView(R.id.exam_synthesise_question_sliding_image)
    TextView questionSlidingImage;
    @BindView(R.id.exam_synthesise_question_sliding_layout)
    RelativeLayout examSynthesiseQuestionSlidingLayout;

    /**
     * Page index to chosen option title, used only for many-to-many questions so that
     * loadOptionList can disable options already taken by other blanks.
     */
    private Map<Integer, String> curChildSelect = new HashMap<>();

    private NewBaseQuestionAnswerReturnListener listener;
    /**
     * Set in onAttach; while it is null the keyboard, sizing and background helpers return early.
     */
    private Activity act;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            act = (Activity) context;
        }
    }

    //判断键盘是否弹出
    public boolean isSHowKeyboard() {
        boolean status = false;
        final Rect r = new Rect();
        if (act == null) {
            return status;
        }
        int heightDiff = act.getWindow().getDecorView().getHeight();
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        heightDiff = heightDiff - r.bottom - getSoftButtonsBarHeight();
        status = (heightDiff != 0);
        return status;
    }

    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        if (act == null) {
            return (0);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        act.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return (realHeight - usableHeight);
        else
            return (0);
    }

    /**
     * Hides the keyboard only when the input method is active and the focused view has a window
     * token; HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
     */
    private void hintKbTwo() {
        if (act == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && act.getCurrentFocus() != null) {
            if (act.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Opens on the first page (-1) and not in analysis mode.
     */
    public static NewClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity questionEntity, int total) {
        return newInstance(questionEntity, total, -1);
    }

    // isAnalyMode 解析页面
    public static NewClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity questionEntity, int total, boolean isAnalyMode) {
        return newInstance(questionEntity, total, -1, isAnalyMode);
    }

    public static NewClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity questionEntity, int total, int selectPos) {
        return newInstance(questionEntity, total, selectPos, false);
    }

    //selectPos:要跳转的子问题ID；-1表示不跳转
    //isAnalyMode：是否在解析页面
    public static NewClozeQuestionFragment newInstance(@NonNull ExamQuestionEntity questionEntity, int total, int selectPos,
                                                       boolean isAnalyMode) {
        // Values go through the arguments bundle rather than fields so that they survive fragment
        // recreation.
        NewClozeQuestionFragment clozeQusetionFragment = new NewClozeQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_QUESTION, questionEntity);
        bundle.putInt(KEY_QUESTION_TOTAL, total);
        bundle.putInt(KEY_QUESTION_SELCET, selectPos);
        bundle.putBoolean(KEY_QUESTION_ANALYSIS_MODE, isAnalyMode);
        clozeQusetionFragment.setArguments(bundle);
        return clozeQusetionFragment;
    }

    /**
     * A null entity, or an empty or unknown type, counts as neither type.
     */
    public static boolean isClozeType(ExamQuestionEntity examQuestionEntity) {
        return examQuestionEntity != null && isClozeType(examQuestionEntity.questionType);
    }

    public static boolean isManyToManyType(ExamQuestionEntity examQuestionEntity) {
        return examQuestionEntity != null && isManyToManyType(examQuestionEntity.questionType);
    }


    public static boolean isManyToManyType(@NonNull String type) {
        return TextUtils.isEmpty(type) ? false : "MANY_TO_MANY".equals(type);
    }

    public static boolean isClozeType(@NonNull String type) {
        return TextUtils.isEmpty(type) ? false : "READING_COMPREHENSION".equals(type);
    }

    public NewClozeQuestionFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments questionEntity stays null and onCreateView shows the bare layout.
        if (bundle != null) {
            questionEntity = bundle.getParcelable(KEY_QUESTION);
            questionTotal = bundle.getInt(KEY_QUESTION_TOTAL);
            questionId = bundle.getInt(KEY_QUESTION_SELCET);
            isAnalyMode = bundle.getBoolean(KEY_QUESTION_ANALYSIS_MODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_cloze_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any other question type gets the inflated layout with no content filled in.
        if (questionEntity != null && (isClozeType(questionEntity) || isManyToManyType(questionEntity))) {
            initView(questionEntity);
        }
        // Hides a keyboard left open, for example by a previous page, when this question is
        // created.
        if (isSHowKeyboard()) {
            hintKbTwo();
        }
        return view;
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    /**
     * The load-finished listener is registered before loadData starts loading, so it is in place
     * when loading completes; restoring answers and building the adapter inside it means blank
     * text and focus are set only on a loaded passage.
     */
    private void initView(ExamQuestionEntity item) {
        clozeQuestionBody.setOnBlankClickListner(this);
        clozeQuestionBody.forbidInputBlankText();
        clozeOptionSplitview.setSplitViewSlidingListener(this);
        clozeOptionSplitview.setupViews(examSynthesiseQuestionSlidingLayout);
        listener = getMyAnswerListener();
        clozeQuestionBody.addLoadHtmlFinishLister(new LoadHtmlFinishListener() {
            @Override
            public void loadFinish() {
                // Loading can finish after the views have been unbound, which sets these fields to
                // null.
                if (clozeQuestionBody == null || clozeOptionViewpager == null) {
                    return;
                }
                restoreAnswer(NewClozeQuestionFragment.this.questionEntity);
                List<ExamQuestionEntity> questionList = NewClozeQuestionFragment.this.questionEntity.subQuestion;
                if (!CollectionUtil.isEmpty(questionList)) {
                    // The same pager gets a different adapter depending on the question type; with
                    // no sub-questions no adapter is set.
                    if (isClozeType(NewClozeQuestionFragment.this.questionEntity)) {
                        NewClozeQuestionFragmentAdapter adapter = new NewClozeQuestionFragmentAdapter(getContext(),
                                getChildFragmentManager
                                        (), questionList, questionTotal, isAnalyMode, listener);
                        adapter.setRecordId(getRecordId());
                        clozeOptionViewpager.setAdapter(adapter);
                    } else if (isManyToManyType(NewClozeQuestionFragment.this.questionEntity)) {
                        NewManyToManyQuestionFragmentAdapter adapter = new NewManyToManyQuestionFragmentAdapter(getContext
                                        (),
                                getChildFragmentManager
                                        (), questionList, questionTotal, isAnalyMode, listener);
                        adapter.setRecordId(getRecordId());
                        clozeOptionViewpager.setAdapter(adapter);
                    }

                }
                // Runs after the adapter is set so that the target page exists.
                if (questionId != -1) {
                    gotoSelectQusetion();
                }
                // Keeps up to ten pages on each side alive, so child pages within that range keep
                // their state while the user swipes.
                clozeOptionViewpager.setOffscreenPageLimit(10);
                clozeOptionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page position equals blank index, so swiping moves the passage
                        // highlight.
                        clozeQuestionBody.setBlankFocus(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

            }
        });
        clozeQuestionBody.loadData(item, isAnalyMode);
        clozeQuestionTitleName.setText(isClozeType(item) ? R.string.question_type_reading_comprehension_title :
                R.string.question_type_many_to_many);
        clozeQuestionTitleScore.setText(getResources().getString(R.string.question_title_score,
                QuestionTitleView.convScoreToStr(questionEntity.score)));
        // Blanks are read-only; their text changes only through option choices arriving in
        // updateText.
        clozeQuestionBody.setBlankEditable(false);

    }

    @Override
    protected void visibleForUser() {
        super.visibleForUser();
        //第一页跟新一下焦点。(兼容，连续滑动select position有可能不准)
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

    //跳转到questionId对应的子问题
    public void gotoSelectQusetion() {
        // Linear search of subQuestion for the entry whose questionId equals the field questionId;
        // the first match wins, and no match leaves the page unchanged. Example: ids [101, 102,
        // 103] with questionId 102 selects page 1.
        if (questionEntity == null || questionEntity.subQuestion == null) {
            return;
        }
        List<ExamQuestionEntity> subQuestions = questionEntity.subQuestion;
        if (subQuestions.size() > 0) {
            for (int i = 0; i < subQuestions.size(); i++) {
                if (subQuestions.get(i) == null) {
                    continue;
                }
                int tempId = (subQuestions.get(i)).questionId;
                if (tempId == questionId) {
                    final int finalI = i;
                    if (clozeOptionViewpager != null) {
                        // Posted so that it runs after the pending layout; notifyDataSetChanged
                        // comes before the unanimated setCurrentItem.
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
    }

    //恢复已保存或已提交的子问题答案到空格中
    private void restoreAnswer(@NonNull ExamQuestionEntity question) {
        // For each blank, a locally stored answer from getStoreAnswer(id, 0) wins over the
        // submitted studentAnswer. Either value is an option title that getOptionContent turns
        // into display text.
        List<ExamQuestionEntity> subQuestions = question.subQuestion;
        if (CollectionUtil.isEmpty(subQuestions)) {
            return;
        }
        for (int i = 0; i < subQuestions.size(); i++) {
            ExamQuestionEntity subQuestion = subQuestions.get(i);
            ExamAnswerStoreEntity storeAnswer = getStoreAnswer(subQuestion.questionId, 0);
            if (storeAnswer != null && !TextUtils.isEmpty(storeAnswer.getAnswer())) {
                // Cloze sub-questions each carry their own options; many-to-many blanks share the
                // parent's optionList and also record the choice in curChildSelect.
                if (isClozeType(questionEntity)) {
                    clozeQuestionBody.setBlankText(i, getOptionContent(subQuestion.optionList, storeAnswer.getAnswer()));
                } else {
                    curChildSelect.put(i, storeAnswer.getAnswer());
                    clozeQuestionBody.setBlankText(i, getOptionContent(question.optionList, storeAnswer.getAnswer()));
                }
            } else if (!TextUtils.isEmpty(subQuestion.studentAnswer)) {
                if (isClozeType(questionEntity)) {
                    clozeQuestionBody.setBlankText(i, getOptionContent(subQuestion.optionList, subQuestion.studentAnswer));
                } else {
                    curChildSelect.put(i, subQuestion.studentAnswer);
                    clozeQuestionBody.setBlankText(i, getOptionContent(question.optionList, subQuestion.studentAnswer));
                }
            }
        }
    }

    /**
     * Returns null when the list or the title is empty or nothing matches; when titles repeat, the
     * first match is used.
     */
    private String getOptionContent(List<ExamOptionEntity> optionList, String optionTitle) {
        if (CollectionUtil.isEmpty(optionList) || TextUtils.isEmpty(optionTitle)) {
            return null;
        }
        for (ExamOptionEntity optionEntity : optionList) {
            if (optionTitle.equals(optionEntity.optionTitle)) {
                return optionEntity.optionContent;
            }
        }
        return null;
    }

    /**
     * The container has no answer of its own; isShowChildAnswerChange, getShowChildAnswerList and
     * updateShowQuestion forward to the current child page instead.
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

    //主要是用于设置manyToMany 各个子问题选项不可点击（单选还是接口里选项的checked更新）
    @Nullable
    @Override
    public List<ExamOptionEntity> loadOptionList() {
        if (questionEntity == null || clozeOptionViewpager == null || CollectionUtil.isEmpty(questionEntity.optionList)
                || CollectionUtil.isEmpty
                (questionEntity.subQuestion)) {
            // When there is missing data, returns the list without touching any flags.
            return questionEntity == null ? null : questionEntity.optionList;
        }
        String childSelectOption = getChildSelectOption(clozeOptionViewpager.getCurrentItem());
        ExamQuestionEntity examQuestionEntity = questionEntity.subQuestion.get(clozeOptionViewpager.getCurrentItem());
        if (examQuestionEntity == null) {
            return null;
        }
        for (ExamOptionEntity optionEntity : questionEntity.optionList) {
            if (ChoiceQuestionFragment.checkEqualContainNull(optionEntity.optionTitle, childSelectOption)) {
                optionEntity.optionEnable = true;
                optionEntity.optionChecked = true;
            } else {
                //对于curChildSelect里有值的option需要置启用状态失效
                if (curChildSelect.containsValue(optionEntity.optionTitle)) {
                    optionEntity.optionEnable = false;
                    optionEntity.optionChecked = false;
                } else {
                    optionEntity.optionEnable = true;
                    optionEntity.optionChecked = false;
                }
            }
            //解析标准答案
            if (!TextUtils.isEmpty(examQuestionEntity.questionAnswer)) {
                if (examQuestionEntity.questionAnswer.equals(optionEntity.optionTitle)) {
                    optionEntity.correct = 1;
                } else {
                    optionEntity.correct = 0;
                }
            }
        }
        return questionEntity.optionList;
    }


    @Override
    public void onClick(int index) {
        if (clozeOptionViewpager != null) {
            clozeOptionViewpager.setCurrentItem(index, true);
        }
    }

    @Override
    public void updateText(ExamOptionEntity item) {
        int curPosition = clozeOptionViewpager.getCurrentItem();
        if (clozeQuestionBody != null) {
            if (isManyToManyType(questionEntity)) {

                clozeQuestionBody.setBlankText(curPosition, item.optionChecked ? item.optionContent : "");
            } else if (isClozeType(questionEntity)) {
                clozeQuestionBody.setBlankText(curPosition, item.optionContent);
            }
        }
        if (isManyToManyType(questionEntity)) {
            if (item.optionChecked) {
                curChildSelect.put(curPosition, item.optionTitle);
            } else {
                if (curChildSelect.containsKey(curPosition)) {
                    curChildSelect.remove(curPosition);
                }
            }
        }
    }


    @Nullable
    public String getChildSelectOption(int index) {
        // Null when the map is empty or the page has no choice.
        return CollectionUtil.isEmpty(curChildSelect) ? null : curChildSelect.get(index);
    }

    public void setCurChildSelect(int position, String optionTitle) {
        curChildSelect.put(position, optionTitle);
    }

    @Override
    public void setItem(int position) {
        questionId = position;
        gotoSelectQusetion();
    }


    @Override
    public void nextItem() {
        int curritem = clozeOptionViewpager.getCurrentItem();
        if (curritem == questionEntity.subQuestion.size() - 1) {
            setNextFragment();
        } else {
            clozeOptionViewpager.setCurrentItem(curritem + 1);
        }

    }

    @Override
    public void preItem() {
        int curritem = clozeOptionViewpager.getCurrentItem();
        if (curritem == 0) {
            setPreFragment();
        } else {
            clozeOptionViewpager.setCurrentItem(curritem - 1);
        }
    }

    @Override
    public boolean isShowChildAnswerChange() {
        ExamFragmentInterface curChildFragment = getCurChildImplInstance();
        if (curChildFragment != null) {
            return curChildFragment.isAnswerChange();
        }
        return false;
    }

    @Nullable
    @Override
    public List<ExamAnswerEntity> getShowChildAnswerList() {
        ExamFragmentInterface curChildFragment = getCurChildImplInstance();
        if (curChildFragment != null) {
            return curChildFragment.getAnswer();
        }
        return null;
    }

    @Nullable
    @Override
    public ExamQuestionEntity updateShowQuestion() {
        ExamFragmentInterface curChildFragment = getCurChildImplInstance();
        if (curChildFragment != null) {
            return curChildFragment.updateQuestion();
        }
        return null;
    }

    /**
     * Asks ExamActivity for the fragment currently shown among this fragment's children; returns
     * null if the pager is unbound or that fragment does not implement ExamFragmentInterface.
     */
    private ExamFragmentInterface getCurChildImplInstance() {
        if (clozeOptionViewpager != null) {
            ExamBaseFragment examBaseFragment = ExamActivity.getCurShowFragment(getChildFragmentManager());
            if (examBaseFragment != null && (examBaseFragment instanceof ExamFragmentInterface)) {
                return (ExamFragmentInterface) examBaseFragment;
            }
        }
        return null;
    }

    //综合改变图片
    public void setExamSynthesiseQuestionSlidingImageBg(final int resid) {
        if (act == null || act.isFinishing() || act.isDestroyed()) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                questionSlidingImage.setBackgroundResource(resid);
            }
        });
    }

    @Override
    public void slidingTop() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable
                .exam_synthesise_question_image_sliding_up);
    }

    @Override
    public void slidingBottom() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable
                .exam_synthesise_question_image_sliding_down);
    }

    @Override
    public void slidingOther() {
        setExamSynthesiseQuestionSlidingImageBg(R.drawable
                .exam_synthesise_question_image_sliding);
    }
}
