/*
 * Shows one composite question: its shared stem at the top and its sub-questions as pages of a
 * ViewPager below, inside a SplitView whose handle changes its background as the split is dragged
 * to the top, to the bottom or in between. newIntent packs the question, the total count, the
 * sub-question id to open and the analysis flag into arguments. onAttach reads them back, and
 * onCreateView then binds the views, fills them and jumps to that sub-question. nextItem and
 * preItem page through the sub-questions and pass control to setNextFragment or setPreFragment at
 * either end. Answer queries are forwarded to the child fragment currently shown, while this
 * fragment's own answer methods report no change and null.
 */
package com.zenvetia.course.newExamlibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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

import com.zenvetia.course.ExamChangeItem;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.ExamActivity;
import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamBaseFragment;
import com.zenvetia.course.exam.ExamQuestionEntity;
import com.zenvetia.course.exam.ExamSplitViewSlidingListener;
import com.zenvetia.course.exam.SplitView;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewBaseQuestionAnswerReturnListener;

import java.util.List;

/**
 * Description:综合题Fragment<br>
 */
public class NewExamSynthesiseQuestionFragment extends ExamBaseFragment implements ExamSplitViewSlidingListener, ExamChangeItem, ExamBaseFragment.ForceSheetCallBack, ExamBaseFragment.ExamFragmentInterface {


    @BindView(R.id.fragment_exam_synthesise_question_title)
    TextView fragmentExamSynthesiseQuestionTitle;
    @BindView(R.id.fragment_exam_synthesise_question_topic_of_dry)
    NewExamQuestionView fragmentExamSynthesiseQuestionTopicOfDry;
    @BindView(R.id.exam_synthesise_question_sliding_image)
    TextView examSynthesiseQuestionSlidingImage;
    @BindView(R.id.fragment_exam_synthesise_question_view_page)
    ViewPager fragmentExamSynthesiseQuestionViewPage;
    @BindView(R.id.fragment_exam_synthesise_question_layout)
    SplitView fragmentExamSynthesiseQuestionLayout;
    @BindView(R.id.exam_synthesise_question_sliding_layout)
    RelativeLayout questionSlidingLayout;
    /**
     * Set by ButterKnife.bind in initView and returned by getBinder; it is null until onCreateView
     * runs.
     */
    Unbinder unbinder;
     private Activity act;
     private ExamQuestionEntity entity;
    private  NewExamSynthesiseQuestionAdapter adapter;
    /**
     * Passed unchanged to the adapter.
     */
    private int allQuestionNum;
    /**
     * 框架布局
     */
    private View mainView;

    /**
     * 标识是否是解析模式
     */
    private boolean isAnalyMode;
    /**
     * Sub-question id to open; -1 means stay on the first page, and any other value is matched
     * against each sub-question's questionId.
     */
    private int  selectQuestionId;
    /**
     * Obtained from getMyAnswerListener in initData and given to the adapter for its pages.
     */
    private NewBaseQuestionAnswerReturnListener listener;


    /**
     * Runs before onCreateView, so the fields read here are ready for initData; act stays null
     * when the context is not an Activity, and the keyboard checks and handle updates then do
     * nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            act = (Activity) context;
         }
        if(getArguments()!=null){
            entity=getArguments().getParcelable("bundleData");
            allQuestionNum = getArguments().getInt("bundleDataExt");
            selectQuestionId=getArguments().getInt("synthesiseSelectId");
            isAnalyMode = getArguments().getBoolean("bundleDataExt1");
        }
     }

    /**
     * The argument keys must match those read in onAttach; storing them through setArguments lets
     * the fragment get them back after the system recreates it.
     */
    public static NewExamSynthesiseQuestionFragment newIntent(@NonNull ExamQuestionEntity item, int total, int questionId, boolean analyMode) {
        NewExamSynthesiseQuestionFragment examSynthesiseQuestionFragment = new NewExamSynthesiseQuestionFragment();
        Bundle mbundle = new Bundle();
        mbundle.putParcelable("bundleData", item);
        mbundle.putInt("bundleDataExt",total);
        mbundle.putInt("synthesiseSelectId",questionId);
        mbundle.putBoolean("bundleDataExt1", analyMode);
        examSynthesiseQuestionFragment.setArguments(mbundle);
        return examSynthesiseQuestionFragment;
    }
    @Nullable
     @Override
    public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable  Bundle savedInstanceState) {
        // initView must run first, since initData writes to the views it binds.
        initView(inflater,container);
        initData();
        // Hides the soft keyboard when the visible frame shows something covering the bottom of
        // the window.
        if(isSHowKeyboard()){
            hintKbTwo();
        }
        return mainView;
     }

     public void  initView(LayoutInflater inflater,  ViewGroup container){
         // attachToRoot is false because the fragment manager adds the returned view to the
         // container itself.
         mainView = inflater.inflate(R.layout.new_fragment_exam_synthesis_qusetion, container, false);
         unbinder = ButterKnife.bind(this, mainView);
        // Gives the SplitView its handle layout and registers this fragment, so the sliding
        // callbacks below update the handle's background.
        fragmentExamSynthesiseQuestionLayout.setupViews(questionSlidingLayout);
        fragmentExamSynthesiseQuestionLayout.setSplitViewSlidingListener(this);

     }

     public  void   initData() {
         // Without an entity the views stay as inflated, with no adapter on the pager and the
         // title left unchanged.
         if (entity != null) {
             fragmentExamSynthesiseQuestionTopicOfDry.loadData(entity, isAnalyMode);
             // The title shows the question's score.
             fragmentExamSynthesiseQuestionTitle.setText("综合题（" + entity.score + "分）");
             fragmentExamSynthesiseQuestionTitle.setVisibility(View.VISIBLE);
             listener = getMyAnswerListener();
             adapter = new NewExamSynthesiseQuestionAdapter(getChildFragmentManager(), act, entity.subQuestion, allQuestionNum, isAnalyMode,listener);
             adapter.setRecordId(getRecordId());
             fragmentExamSynthesiseQuestionViewPage.setAdapter(adapter);
             // Keeps up to ten pages on each side of the current one alive, so sub-question
             // fragments within that range keep their state while paging.
             fragmentExamSynthesiseQuestionViewPage.setOffscreenPageLimit(10);//设置预加载申请
             if (selectQuestionId != -1) {
                 gotoSelectQusetion();
             }
             fragmentExamSynthesiseQuestionTopicOfDry.setBlankEditable(false);
         }
    }

    /**
     * 跳转到右大题选中的小题
     */
    public void gotoSelectQusetion() {
        // Searches linearly for the first sub-question whose questionId equals selectQuestionId
        // and opens its page without animation; when none matches, nothing changes. Example: ids
        // 101, 102 and 103 with 103 selected give index 2.
        if (entity != null && entity.subQuestion != null) {
            List<ExamQuestionEntity> entities=entity.subQuestion;
            if (entities.size() > 0) {
                for (int i = 0; i <entities.size() ; i++) {
                    if (entities.get(i).questionId==selectQuestionId) {
                        final int finalI = i;
                        if(fragmentExamSynthesiseQuestionViewPage!=null) {
                            // The jump is posted so it runs after the pager has taken its adapter;
                            // the pager and adapter are checked again inside because unbinding may
                            // have cleared the field in the meantime.
                            fragmentExamSynthesiseQuestionViewPage.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (fragmentExamSynthesiseQuestionViewPage != null && fragmentExamSynthesiseQuestionViewPage.getAdapter() != null) {
                                        fragmentExamSynthesiseQuestionViewPage.getAdapter().notifyDataSetChanged();
                                        fragmentExamSynthesiseQuestionViewPage.setCurrentItem(finalI, false);
                                    }
                                }
                            });
                        }
                        // Only the first match is used.
                        return;
                    }
                }
            }
        }
    }

    public void moveSplitViewHitht() {
        fragmentExamSynthesiseQuestionLayout.moveHight();
    }

    /**
     * 是否显示了键盘
     */
    public boolean isSHowKeyboard() {
        boolean isShow = false;

        Rect r = new Rect();
        if(act!=null) {
            int screenHeight = act.getWindow().getDecorView().getHeight();
            act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The gap between the decor view's height and the bottom of the visible frame, less
            // the navigation bar, is taken as the keyboard, and any nonzero remainder counts as
            // shown. Example: height 1920, visible bottom 1080 and bar 0 give 840, so true; with
            // act null the result is false.
            if (screenHeight - r.bottom - getSoftButtonsBarHeight() != 0) {
                return true;
            }
        }

        return isShow;
    }


    /**
     * 获取底部虚拟键高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // Computes the bar height as the real display height minus the usable height, or 0 when
        // they are equal. Example: real 1920 and usable 1800 give 120.
        int softHeight = 0;
        if(act!=null) {
            DisplayMetrics metrics = new DisplayMetrics();
            //获取可用屏幕高度
            act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            //获取真实屏幕高度
            act.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) {
             softHeight = realHeight - usableHeight;
            }else{
                softHeight = 0;
            }
        }
        return softHeight;

    }

    private void hintKbTwo() {
        if(act!=null) {
            // Hides only when the input method is active and a focused view with a window token
            // exists; HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && act.getCurrentFocus() != null) {
                if (act.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
     protected Unbinder getBinder() {
        return unbinder;
    }

    @Override
    public void setItem(int position) {
                // The value is stored as the id to search for, so it is compared with questionId,
                // not used as a page index.
                this.selectQuestionId = position;
                gotoSelectQusetion();
     }

    @Override
     public void nextItem() {
         // On the last page control passes to setNextFragment, otherwise the pager moves one page
         // with animation. Example: with three sub-questions, page 2 goes to setNextFragment.
         // Nothing happens when the entity or its list is null.
         int curritem=fragmentExamSynthesiseQuestionViewPage.getCurrentItem();
         if(entity!=null&&entity.subQuestion!=null){
             if(curritem==entity.subQuestion.size()-1){
                 setNextFragment();
             }else{
                 fragmentExamSynthesiseQuestionViewPage.setCurrentItem(curritem+1);
             }
         }
      }

    @Override
     public void preItem() {
        // Mirror of nextItem: page 0 hands off to setPreFragment.
        int curritem=fragmentExamSynthesiseQuestionViewPage.getCurrentItem();
        if(entity!=null&&entity.subQuestion!=null){
            if(curritem==0){
                setPreFragment();
            }else{
                fragmentExamSynthesiseQuestionViewPage.setCurrentItem(curritem-1);
            }
        }
    }

    /**
     * For the composite itself these three report no change and null; the values for the shown
     * sub-question come from the ShowChild methods below.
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


    @Override
    public boolean isShowChildAnswerChange() {
        // False when no child fragment implementing ExamFragmentInterface is shown.
        boolean isChange = false;
        ExamFragmentInterface curChildFragment=getCurChildImplInstance();
        if(curChildFragment!=null){
            isChange=curChildFragment.isAnswerChange();
        }
        return  isChange;
    }

    @Nullable
    @Override
    public List<ExamAnswerEntity> getShowChildAnswerList() {
        // Null when no suitable child is shown, and also when the child itself returns null.
        List<ExamAnswerEntity> answerEntities=null;
        ExamFragmentInterface curChildFragment=getCurChildImplInstance();
        if(curChildFragment!=null){
            answerEntities=curChildFragment.getAnswer();
        }
        return answerEntities;
    }

    @Nullable
    @Override
    public ExamQuestionEntity updateShowQuestion() {
        // Same forwarding as getShowChildAnswerList, returning the child's updated question or
        // null.
        ExamQuestionEntity updateQuestion = null;
        ExamFragmentInterface curChildFragment=getCurChildImplInstance();
        if(curChildFragment!=null){
            updateQuestion=curChildFragment.updateQuestion();
        }
        return updateQuestion;
    }

    private ExamFragmentInterface getCurChildImplInstance(){
        // The pager field is null after unbinding, so this check stops child lookups once the
        // views are gone; the child comes from ExamActivity.getCurShowFragment on this fragment's
        // child manager.
        if(fragmentExamSynthesiseQuestionViewPage!=null){
             ExamBaseFragment fragment = ExamActivity.getCurShowFragment(getChildFragmentManager());
            if(fragment != null && fragment instanceof ExamFragmentInterface){
                return (ExamFragmentInterface)fragment;
            }
        }
        return null;
    }
    /**
     * The three sliding callbacks pick the handle drawable for the top, bottom and in-between
     * positions.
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

    public void setExamSynthesiseQuestionSlidingImageBg(final int resid) {

        // runOnUiThread applies the change at once when already on the UI thread and queues it
        // there otherwise; with act null the background is left unchanged.
        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    examSynthesiseQuestionSlidingImage.setBackgroundResource(resid);
                }
            });
        }
    }
 }
