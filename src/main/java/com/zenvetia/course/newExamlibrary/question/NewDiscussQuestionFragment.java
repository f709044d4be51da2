/*
 * Shows one exam question of either the plain essay type or the judge-essay type (a choice
 * sub-question plus a text sub-question), restores stored answers into its widgets, and gives
 * edited answers back to the exam host. newInstance packs the arguments, onCreate reads them, and
 * onCreateView binds the views and fills them through initView. Afterwards the host calls
 * isAnswerChange, updateQuestion and getAnswer, which read the live input text and the adapter's
 * checked options instead of cached values. When photos are allowed, a camera shot is compressed
 * and base64-encoded on a worker thread, then posted for text recognition, and the recognised text
 * is appended to the input. The pending photo path is kept across recreation through the
 * saved-state bundle.
 */
package com.zenvetia.course.newExamlibrary.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.DialogUtil;
import com.zenvetia.core.utils.EmojiFilter;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.core.utils.imagecompress.ImageCompress;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.exam.VerticalLineSpacingDecoration;
import com.zenvetia.course.exam.answerSheet.ExamAnswerSheetsListener;
import com.zenvetia.course.exam.question.ChoiceQuestionRecycleAdapter;
import com.zenvetia.course.exam.question.QuestionTitleView;
import com.zenvetia.course.newExamlibrary.ExamUtils;
import com.zenvetia.course.newExamlibrary.NewExamAnalysisView;
import com.zenvetia.course.newExamlibrary.NewExamQuestionView;
import com.zenvetia.course.util.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 题目页面：
 * 1. 综合题-解答题；2. 综合题-判断题
 */

public class NewDiscussQuestionFragment extends ExamBaseFragment implements RecycleItemClickListener, ExamBaseFragment.ExamFragmentInterface, ExamAnswerSheetsListener {

    private static final int SOFT_KEY_BOARD_HEIGHT = 200;
    /**
     * Option list of the judge-essay choice sub-question; initView hides it for the plain essay
     * type.
     */
    @BindView(R2.id.question_options)
    RecyclerView questionOptions;
    /**
     * Text answer widget and the answer of record: getTextAnswer reads it directly, and initView
     * caps it at 2000 characters and strips emoji.
     */
    @BindView(R2.id.discuss_question_input)
    EditText discussQuestionInput;
    @BindView(R2.id.discuss_question_input_relt)
    RelativeLayout discussQuestionInputRelt;
    /**
     * Live character count of the input; updateInputTextCount turns it red at exactly 2000.
     */
    @BindView(R2.id.discuss_question_count)
    TextView discussQuestionCount;
    @BindView(R2.id.question_title)
    QuestionTitleView questionTitle;
    @BindView(R2.id.question_body)
    NewExamQuestionView questionBody;
    @BindView(R2.id.question_analysis)
    NewExamAnalysisView questionAnalysis;
    /**
     * Notice shown when canAnswer is 0 outside analysis mode, with an icon span over its first
     * character.
     */
    @BindView(R2.id.tv_nonsupport_answer_tips)
    TextView tvNonsupportAnswerTips;
    /**
     * Read-only container that replaces the input box in analysis mode and shows the stored text
     * answer.
     */
    @BindView(R2.id.discuss_question_analy_llyt)
    LinearLayout discussQuestionAnalyLlyt;
    @BindView(R2.id.discuss_question_analy_content)
    TextView discussQuestionAnalyContent;
    @BindView(R2.id.discuss_question_count_all)
    TextView discussQuestionCountAll;
    //滚动父控件
    @BindView(R2.id.question_scrollview)
    NestedScrollView questionScrollview;
    /**
     * Camera entry, shown only when canPhoto is 1 and answering is allowed; a click is handled by
     * onViewClicked.
     */
    @BindView(R2.id.tv_capture)
    TextView tvCapture;

    /**
     * Read from the arguments in onCreate; initView and updateQuestion write student answers into
     * it and its sub-questions, so the host sees these changes on the same instance.
     */
    private ExamQuestionEntity questionEntity;
    private int recordId;
    private ChoiceQuestionRecycleAdapter recycleAdapter;
    /**
     * Total number of questions, shown in the title next to this question's sequence.
     */
    private int questionTotal;
    /**
     * When true, the analysis container replaces the input; the flag is also passed to the option
     * adapter and the question body.
     */
    private boolean isAnalyMode;
    private Unbinder unbinder;
    /**
     * Set in onAttach; used for the camera check, the user id, the loading dialog and toasts,
     * including inside network callbacks.
     */
    private Context context;
    /**
     * Output file for the camera; its path is saved in onSaveInstanceState and restored in
     * onCreate so onActivityResult can still find it after recreation.
     */
    private File picFile;
    /**
     * Built in initView as userId_recordId_questionId, e.g. user 7, record 12, question 305 gives
     * "7_12_305"; sent with each recognition request.
     */
    private String taskId;//图片识别所需的taskId
    /**
     * Created in onActivityResult and dismissed by either network callback.
     */
    private ZenvetiaLoadingDialog dialog;//识别中的loading

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later calls that run outside the lifecycle methods, such as network callbacks.
        this.context = context;
    }

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 1;


    /**
     * Overload for answering mode; isAnalyMode is false.
     */
    public static NewDiscussQuestionFragment newInstance(@NonNull ExamQuestionEntity item, int _questionTotal, int recordId) {
        return newInstance(item, _questionTotal, false, recordId);
    }

    /**
     * The Bundle keys written here must match the ones read back in onCreate.
     */
    public static NewDiscussQuestionFragment newInstance(@NonNull ExamQuestionEntity item, int _questionTotal, boolean isAnalyMode, int recordId) {
        NewDiscussQuestionFragment fragment = new NewDiscussQuestionFragment();

        Bundle args = new Bundle();
        args.putParcelable("bundleData", item);
        args.putInt("bundleDataExt", _questionTotal);
        args.putBoolean("bundleDataExt1", isAnalyMode);
        args.putInt("recordId", recordId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A null entity counts as not a discuss question.
     */
    public static boolean isDiscussType(ExamQuestionEntity item) {
        return item != null && isDiscussType(item.questionType);
    }

    /**
     * Only "JUDGE_ESSAY" and "ESSAY" qualify; an empty or null string gives false.
     */
    public static boolean isDiscussType(@NonNull String item) {
        return !TextUtils.isEmpty(item) &&
                ("JUDGE_ESSAY".equals(item) || "ESSAY".equals(item));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments questionEntity stays null, and onCreateView then returns the layout
        // unfilled.
        if (bundle != null) {
            questionEntity = bundle.getParcelable("bundleData");
            questionTotal = bundle.getInt("bundleDataExt");
            isAnalyMode = bundle.getBoolean("bundleDataExt1");
            recordId = bundle.getInt("recordId");
        }
        // The camera activity can cover this fragment long enough for it to be recreated, so the
        // photo path is taken back from the saved state.
        if (savedInstanceState != null) {
            String picFilePath = savedInstanceState.getString("picFilePath");
            if (picFilePath != null) {
                picFile = new File(picFilePath);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (picFile != null) {
            outState.putString("picFilePath", picFile.getPath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discuss_question_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // For a missing or non-discuss entity initView is skipped, so recycleAdapter stays null
        // and getChoiceAnswer returns null.
        if (questionEntity == null || !isDiscussType(questionEntity)) {
            return view;
        }
        initView(questionEntity);
        return view;
    }

    /**
     * Fills the type-specific part first (stored answers, title, options, hint), then the shared
     * part: mode visibility, answering permission, input size and filters, title data, counters
     * and listeners.
     */
    private void initView(@NonNull ExamQuestionEntity item) {

        if (isJudgeEssayQuestion(item.questionType)) {
            //综合题-判断题

            for (ExamQuestionEntity subQuestItem : item.subQuestion) {
                // A non-empty stored answer for each sub-question, keyed by parent and sub id,
                // overrides the answer carried by the entity.
                ExamAnswerStoreEntity temp = getStoreAnswer(item.questionId, subQuestItem.questionId);
                if (temp != null && !TextUtils.isEmpty(temp.getAnswer())) {
                    subQuestItem.studentAnswer = temp.getAnswer();
                }
            }


            //获取子题
            ExamQuestionEntity choiceQuestion = getChoiceChildQuestion(item);
            if (choiceQuestion != null) {
                // Passes the restored answer string to ExamUtils.restoreAnswer with the option
                // list before that same list is handed to the adapter at setList.
                ExamUtils.restoreAnswer(choiceQuestion.optionList, choiceQuestion.studentAnswer);
            }

            questionTitle.setCurQuestionName(R.string.question_type_judge_essay);
            questionOptions.setVisibility(View.VISIBLE);
            questionOptions.setNestedScrollingEnabled(false);
            recycleAdapter = new ChoiceQuestionRecycleAdapter(getContext(), item.questionType, isAnalyMode);
            // Puts a 20dp gap, converted to pixels for the current screen density, between
            // options.
            questionOptions.addItemDecoration(new VerticalLineSpacingDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())));
            recycleAdapter.setList(choiceQuestion == null ? null : choiceQuestion.optionList);
            recycleAdapter.setListener(this);
            questionOptions.setAdapter(recycleAdapter);

            // The text part stays disabled until a choice exists; onItemClick enables it after the
            // first option click when canAnswer is not 0.
            if (TextUtils.isEmpty(getChoiceAnswer())) {
                discussQuestionInputRelt.setEnabled(false);
                discussQuestionInput.setEnabled(false);
            } else {
                discussQuestionInputRelt.setEnabled(true);
                discussQuestionInput.setEnabled(true);
            }


            ExamQuestionEntity textQuestion = getTextChildQuestion(item);
            // A missing text sub-question clears the input and the analysis text instead of
            // failing.
            discussQuestionInput.setText(textQuestion == null ? null : textQuestion.studentAnswer);
            discussQuestionAnalyContent.setText(textQuestion == null ? null : textQuestion.studentAnswer);
            if (questionEntity.canAnswer == 0){
                discussQuestionInput.setHint(R.string.question_discuss_judge_disable_hint);
            }else {
                discussQuestionInput.setHint(R.string.question_discuss_judge_hint);
            }

        } else {
            //综合题-解答题
            ExamAnswerStoreEntity temp = getStoreAnswer(item.questionId, 0);
            if (temp != null && !TextUtils.isEmpty(temp.getAnswer())) {
                item.studentAnswer = temp.getAnswer();
            }
            if (!TextUtils.isEmpty(item.studentAnswer)) {
                discussQuestionInput.setText(item.studentAnswer);
            }
            questionTitle.setCurQuestionName(R.string.question_type_essay);
            questionOptions.setVisibility(View.GONE);
            discussQuestionInputRelt.setEnabled(true);
            discussQuestionInput.setEnabled(true);

            // Set again without a check, so a null answer leaves the input empty.
            discussQuestionInput.setText(item.studentAnswer);
            discussQuestionAnalyContent.setText(item.studentAnswer);

            if (questionEntity.canAnswer == 0){
                discussQuestionInput.setHint(R.string.question_discuss_essay_disable_hint);
            }else {
                discussQuestionInput.setHint(R.string.question_discuss_essay_hint);
            }

        }

        if (isAnalyMode) {
            discussQuestionInputRelt.setVisibility(View.GONE);
            discussQuestionAnalyLlyt.setVisibility(View.VISIBLE);
        } else {
            discussQuestionInputRelt.setVisibility(View.VISIBLE);
            discussQuestionAnalyLlyt.setVisibility(View.GONE);
        }
        // Not answerable outside analysis mode: the input is disabled whatever the earlier branch
        // set, and the notice is shown.
        if (questionEntity.canAnswer == 0 && !isAnalyMode) {
            tvNonsupportAnswerTips.setVisibility(View.VISIBLE);
            discussQuestionInputRelt.setEnabled(false);
            discussQuestionInput.setEnabled(false);
            String tips;
            if (isJudgeEssayQuestion(item.questionType)) {
                tips = getString(R.string.question_discuss_judge_tips);
            } else {
                tips = getString(R.string.question_discuss_essay_tips);
            }

            SpannableString spannableString = new SpannableString(tips);

            //ImageSpan标签，核心是ImageSpan这个对象，它负责显示图片
            ImageSpan imgSpan = new ImageSpan(getContext(), R.drawable.nonsupport_answer_icon, DynamicDrawableSpan.ALIGN_BASELINE);

            //然后使用setSpan方法把ImageSpan放到指定位置
            spannableString.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNonsupportAnswerTips.setText(spannableString);

        } else {
            // Photo answering hides both character counters and prepares the taskId sent with the
            // recognition request.
            if (questionEntity.canPhoto == 1) {//可拍照
                tvCapture.setVisibility(View.VISIBLE);
                discussQuestionCountAll.setVisibility(View.GONE);
                discussQuestionCount.setVisibility(View.GONE);
                taskId = AccountUtils.getUserId(context) + "_" + recordId + "_" + questionEntity.questionId;
            }

            tvNonsupportAnswerTips.setVisibility(View.GONE);
            // In this branch the input is enabled regardless of the choice state set earlier for
            // judge-essay questions.
            discussQuestionInputRelt.setEnabled(true);
            discussQuestionInput.setEnabled(true);
        }
        // Half the screen height minus 72dp; e.g. a 1920px screen at density 3 gives 960 - 216 =
        // 744px.
        discussQuestionInput.setHeight(
                DialogUtil.getScreenHeight(getActivity()) / 2 -
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72
                                , getResources().getDisplayMetrics())
        );
        InputFilter filter = new EmojiFilter();//去除输入表情
        // The 2000 limit matches the red threshold in updateInputTextCount.
        discussQuestionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000), filter});
        questionTitle.setCurQuestionSequence(item.sequence);
        questionTitle.setCurQuestionTotal(questionTotal);
        questionTitle.setCurQuestionScore(item.score);
        questionTitle.setClickable(true);
        questionTitle.setAnswerSheetsListener(this);
        questionTitle.setAnswerSheetsVisible();
        questionBody.loadData(item, isAnalyMode);
        questionScrollview.setNestedScrollingEnabled(true);

        // Called once by hand because the text was set before checkCount is attached, so the
        // watcher did not see it.
        updateInputTextCount();
        setInputTextListener();
        discussQuestionInput.addTextChangedListener(checkCount);

        questionAnalysis.setQuestion(item);
        questionBody.setBlankEditable(false);

    }

    /**
     * Scrolling a tall input inside the NestedScrollView would otherwise be taken over by the
     * parent.
     */
    private void setInputTextListener() {
        //解简答题输入框滚动事件，如果是纵向滚动则拦截，否则不拦截，执行父控件滑动事件
        discussQuestionInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input can still scroll, the parent is told not to intercept touches,
                // and this is lifted on ACTION_UP; returning false lets the EditText handle the
                // event as usual.
                if (canVerticalScroll(discussQuestionInput)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    @Nullable
    private ExamQuestionEntity getChoiceChildQuestion(ExamQuestionEntity examQuestionEntity) {
        return getChildQuestion(examQuestionEntity, "JUDGE_CHOICE");
    }

    /**
     * Sub-question holding the text part, or null when there is none.
     */
    private ExamQuestionEntity getTextChildQuestion(ExamQuestionEntity examQuestionEntity) {
        return getChildQuestion(examQuestionEntity, "ESSAY");
    }

    @Nullable
    private ExamQuestionEntity getChildQuestion(ExamQuestionEntity examQuestionEntity, String questionType) {
        if (!CollectionUtil.isEmpty(examQuestionEntity.subQuestion)) {
            for (ExamQuestionEntity entity : examQuestionEntity.subQuestion) {
                if (questionType.equals(entity.questionType)) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    protected Unbinder getBinder() {
        return unbinder;
    }

    @Override
    public void onItemClick(View view, int position) {
        //题目不能作答时，选择项可点击，但是对应的题目内容不能输入
        if (questionEntity != null && questionEntity.canAnswer != 0) {
            discussQuestionInputRelt.setEnabled(true);
            discussQuestionInput.setEnabled(true);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    /**
     * Shows the current length, in red at 2000 (the input's limit) and gray otherwise; a null
     * input or text leaves the counter unchanged.
     */
    private void updateInputTextCount() {
        if (discussQuestionInput != null && discussQuestionInput.getText() != null) {
            int length = discussQuestionInput.getText().length();
            discussQuestionCount.setText(String.valueOf(length));
            discussQuestionCount.setTextColor(length == 2000 ?
                    AndroidUtils.getColor(getContext(), R.color.color_red_ce0000) :
                    AndroidUtils.getColor(getContext(), R.color.color_gray_999999));

        }
    }

    /********************************
     * 逻辑
     *****************************************
     */
    private TextWatcher checkCount = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateInputTextCount();
        }
    };

    //EditText是否可以纵向滚动
    public boolean canVerticalScroll(EditText editText) {
        return editText != null && (editText.canScrollVertically(-1) || editText.canScrollVertically(1));
    }

    @Override
    public boolean isAnswerChange() {
        boolean isChange = false;
        if (questionEntity != null) {

            if (isJudgeEssayQuestion(questionEntity.questionType)) {
                //综合题-判断题
                ExamQuestionEntity textItem = getTextChildQuestion(questionEntity);
                ExamQuestionEntity choiceItem = getChoiceChildQuestion(questionEntity);
                isChange = choiceItem != null &&
                        (!ExamUtils.checkEqualContainNull(choiceItem.studentAnswer, getChoiceAnswer())
                                || !ExamUtils.checkEqualContainNull(textItem.studentAnswer, getTextAnswer()));
            } else {
                //综合题-解答题
                isChange = !ExamUtils.checkEqualContainNull(questionEntity.studentAnswer, getTextAnswer());
            }
        }

        return isChange;
    }

    private boolean isJudgeEssayQuestion(String questionType) {
        return "JUDGE_ESSAY".equals(questionType);
    }

    @Override
    @Nullable
    public ExamQuestionEntity updateQuestion() {
        // Writes widget values into the entity only when isAnswerChange reports a change, and
        // returns the same instance either way.
        if (isAnswerChange()) {
            if (questionEntity == null) {
                return null;
            } else if (isJudgeEssayQuestion(questionEntity.questionType)) {
                //判断简答题
                ExamQuestionEntity textItem = getTextChildQuestion(questionEntity);
                textItem.studentAnswer = getTextAnswer();
                ExamQuestionEntity choiceItem = getChoiceChildQuestion(questionEntity);
                // The choice answer is copied only when both the choice sub-question and the
                // adapter exist.
                if (choiceItem != null) {
                    if (recycleAdapter != null) {
                        choiceItem.studentAnswer = getChoiceAnswer();
                    }
                }

            } else {
                questionEntity.studentAnswer = getTextAnswer();
            }
        }
        return questionEntity;
    }

    @Override
    @Nullable
    public List<ExamAnswerEntity> getAnswer() {
        if (questionEntity == null) {
            return null;
        }
        List<ExamAnswerEntity> resultList;
        ExamAnswerEntity textAnswerEntity = new ExamAnswerEntity();
        textAnswerEntity.setAnswer(getTextAnswer());
        textAnswerEntity.setQuestionId(questionEntity.questionId);
        textAnswerEntity.setQuestionType(questionEntity.questionType);
        textAnswerEntity.setSequence(questionEntity.sequence);
        resultList = new ArrayList<>();
        if (isJudgeEssayQuestion(questionEntity.questionType)) {
            //综合题-判断题。。。
            ExamQuestionEntity textItem = getTextChildQuestion(questionEntity);

            if (textItem != null) {
                textAnswerEntity.setQuestionSubId(textItem.questionId);
                textAnswerEntity.setQuestionType(textItem.questionType);
            } else {
                Log.w("DiscussQuestionFragment", "question entity data is error");
            }

            // The choice entry is built only when the adapter exists.
            if (recycleAdapter != null) {

                String answer = getChoiceAnswer();
                ExamQuestionEntity choiceItem = getChoiceChildQuestion(questionEntity);
                if (choiceItem == null) {
                    Log.w("DiscussQuestionFragment", "question entity data is error");
                    // Returns the list before the text entry is added, so a judge-essay missing
                    // its choice sub-question gives an empty list.
                    return resultList;
                }

                ExamAnswerEntity booleanAnswer = new ExamAnswerEntity();
                //提交的答案类型和子题id都取自子题，题目id取自父题
                booleanAnswer.setAnswer(answer);
                booleanAnswer.setQuestionId(questionEntity.questionId);
                booleanAnswer.setQuestionType(choiceItem.questionType);
                booleanAnswer.setQuestionSubId(choiceItem.questionId);
                booleanAnswer.setSequence(questionEntity.sequence);
                resultList.add(booleanAnswer);
            }
        }
        resultList.add(textAnswerEntity);
        return resultList;
    }


    private String getChoiceAnswer() {
        // Null when no adapter was created, as for plain essays; otherwise
        // ExamUtils.getCheckAnswer builds the string from the adapter's choice items.
        return recycleAdapter == null ? null : ExamUtils.getCheckAnswer(recycleAdapter.getChoiceItemList());
    }

    private String getTextAnswer() {
        // Empty string when the view is not bound.
        return discussQuestionInput == null ? "" : discussQuestionInput.getText().toString();
    }


    @Override
    public void answerSheetOnClick() {
        //这里不做答题卡弹出的处理
    }

    @OnClick(R2.id.tv_capture)
    public void onViewClicked() {
        UserActionStatisticUtil.recordAction(context, "capture_click", "capture_page");
        boolean isCameraUseable = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (isCameraUseable) {
            getPicFromCamera();
        }
    }

    /**
     * 拍照
     */
    private void getPicFromCamera() {
        // picFile and EXTRA_OUTPUT point at the same path in external storage, named with the
        // current time in milliseconds.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String cameraTempSaveName = "IMG_CAMERA_PHOTO" + System.currentTimeMillis() + ".";
        picFile = new File(Environment.getExternalStorageDirectory(), cameraTempSaveName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                cameraTempSaveName)));
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            dialog = new ZenvetiaLoadingDialog(context);
            dialog.show();
            dialog.setContent("识别中...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d("yxy", "run: " + Thread.currentThread());
                    onFinishCamera(picFile);
                }
            }).start();
        }
    }


    private void onFinishCamera(File file) {
        // 拍完照后执行这里的代码，此处file是照片文件
        //处理原图
        if (file != null) {
            if (file.length() > 256000L) {
                File newFile = new ImageCompress.Builder(file).setFileLength(256000L).setImageQuality(100).build().doCompress();
                file = newFile;
            }

            String base64Url = Utils.imageToBase64(file.getPath());
            getImageInfo(taskId, base64Url);
            file.deleteOnExit();
        }
    }


    private void getImageInfo(String taskId, String url) {
        // Posts taskId and the base64 image with 10-second read and write timeouts; each callback
        // dismisses the loading dialog while context is set.
        ZenvetiaOkHttp.post()
                .url(NetEnv.getCapturInfo())
                .putParams("taskId", taskId)
                .putParams("imageData", url)
                .addVersionInfo(context)
                .unsafe()
                .build()
                .readTimeOut(10 * 1000L).writeTimeOut(10 * 1000L)
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("yxy", "run: " + Thread.currentThread());
                        if (context != null) {
                            dialog.dismiss();
                        }
                        Log.d("yxy", "onError: 拍照识别的接口请求失败：" + e);
                        // A failure on a connected network is reported as unreadable handwriting;
                        // without a network the user is asked to check the connection.
                        if (isNetworkConnected()) {
                            ToastManager.showText(context, "识别失败，请书写工整，并正对文字拍摄");
                        } else {
                            ToastManager.showText(context, "请检查网络设置");
                        }
                    }


                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.d("yxy", "run: " + Thread.currentThread());
                        if (context != null) {
                            dialog.dismiss();
                        }
                        Log.d("yxy", "onResponse: 拍照识别的接口请求成功：" + response);
                        if (response != null) {
                            // rs 0 means recognition failed and rs 1 means success; any other
                            // value only dismisses the dialog, with no message.
                            int rs = response.optInt("rs");
                            if (rs == 0) {
                                ToastManager.showText(context, "识别失败，请书写工整，并正对文字拍摄");
                            } else if (rs == 1) {
                                ToastManager.showText(context, "识别成功");
                                JSONObject jsonObject = response.optJSONObject("resultMessage");
                                if (jsonObject != null) {
                                    String imageData = jsonObject.optString("ocrResult");
                                    if (discussQuestionInput != null) {
                                        // Recognised text is appended after what is already typed,
                                        // and the cursor is moved to the end.
                                        discussQuestionInput.setText(discussQuestionInput.getText().append(imageData));
                                        discussQuestionInput.setSelection(discussQuestionInput.length());
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
