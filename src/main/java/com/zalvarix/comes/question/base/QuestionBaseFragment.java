/*
 * Base fragment that shows one question per page in a horizontal RecyclerView snapped by
 * PagerSnapHelper. onCreate reads the passed-in data, onCreateView wires the adapter and shows
 * loading, and onViewCreated asks the subclass to load questions, which arrive through
 * setQusetions. Time spent on each question is tracked from the static startTime and credited to
 * lastPosition by addTime on pause, on hide and on page change. On back, the question list with
 * its answers and the finished count is cached under getCacheKey before leaving.
 */
package com.zalvarix.comes.question.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.question.base.cache.CacheAnswerUtils;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 题目展示父类
 */
public abstract class QuestionBaseFragment<V extends QuestionBaseView, P extends QuestionBasePresenter<V>, A extends QuestionBaseAdapter> extends BaseMvpFragment<V, P> implements QuestionBaseView, View.OnClickListener, QuestionChangeLink {

    protected RecyclerView rvHomework;
    protected LinearLayout llEmpty;
    protected TextView tvEmpty;
    protected A questionAdapter;
    /**
     * The page currently being timed. The scroll listener updates it and setQusetions resets it to
     * 0.
     */
    private int lastPosition = 0;//题号
    /**
     * Turns off both saving and removing of the cache when false.
     */
    protected boolean canCache = true;

    /**
     * 删除当前题目答案缓存
     */
    protected void removeCache() {
        if (canCache && getActivity() != null) {
            CacheAnswerUtils.removeCache(getActivity(), getCacheKey());
            // The finished count is stored beside the JSON, under the cache key plus "_number".
            SharedPreferencesUtils.remove(getActivity(), getCacheKey() + "_number");//删除做题数量
        }
    }

    /**
     * 保存当前题目答案缓存
     */
    protected void saveCache() {
        if (canCache && getActivity() != null) {
            // Serialises the whole question list, including the answers and answer times the
            // adapter wrote into the models. An empty or null list stores a count of 0.
            String json = JSONHelper.toJson(questionAdapter.getQuestions());
            CacheAnswerUtils.putCache(getActivity(), getCacheKey(), json);
            if (questionAdapter.getQuestions() != null && questionAdapter.getQuestions().size() > 0) {
                SharedPreferencesUtils.putInt(getActivity(), getCacheKey() + "_number", questionAdapter.getQuestionFinishNumber());//做题数量
            } else {
                SharedPreferencesUtils.putInt(getActivity(), getCacheKey() + "_number", 0);//做题数量
            }
        }
    }

    /**
     * 返回键 保存答案缓存后返回
     */
    public void onBackPressed() {
        if (getActivity() != null) {
            // The cache is saved before the activity handles back, so the saved answers include
            // those from the current page.
            saveCache();
            getActivity().onBackPressed();
        }
    }

    /**
     * 返回布局文件
     */
    public abstract int getLayout();

    /**
     * 获取加载试题的提示
     */
    public abstract String getLoadingQuestionListHint();

    /**
     * UI初始化入口
     */
    public abstract void initView(View view, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 获取从前面界面传递过来的相关数据
     */
    public abstract void getIntentData();

    /**
     * 获取题目列表的入口
     */
    public abstract void getQuestionList();

    /**
     * 初始化题目适配器Adapter
     */
    public abstract A getQuestionAdapter();

    /**
     * 用于获取题目缓存的 key
     */
    public abstract String getCacheKey();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read before any view exists, so subclasses can use it in initView.
        getIntentData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(getLayout(), container, false);
        rvHomework = rootView.findViewById(R.id.rv_homework);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        // initQuestion runs before initView, so the subclass's initView already sees
        // questionAdapter and rvHomework set up.
        initQuestion();
        initView(rootView, inflater, container, savedInstanceState);
        showLoading(getLoadingQuestionListHint());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts once the view exists; its result comes back through setQusetions, which
        // hides the loading shown in onCreateView.
        getQuestionList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing restarts on resume; onPause credits the time elapsed since then.
        startTime = System.currentTimeMillis();
        getView().setFocusableInTouchMode(true);//触摸对焦
        getView().requestFocus();//获取焦点
        // The root view needs focus to receive key events. Back is handled on ACTION_UP and routed
        // to onBackPressed, which saves the cache.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {//监听到返回键
                onBackPressed();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {//界面隐藏 计时器停止
            addTime();
        } else {//界面显示
            startTime = System.currentTimeMillis();//赋值
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        addTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化题目显示
     */
    private void initQuestion() {
        //题目适配器
        questionAdapter = getQuestionAdapter();
        questionAdapter.setLinkListener(this);//允许联动
        //列表管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomework.setLayoutManager(layoutManager);
        //滑动对齐辅助工具
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvHomework);
        //设置适配器
        rvHomework.setAdapter(questionAdapter);
        //滑动监听
        rvHomework.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() != null) {//滚动隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // When the first visible page changes, the time so far is credited to the old page
                // before lastPosition moves. Both callbacks run the same steps, so whichever sees
                // the change first credits it and the other finds the positions equal.
                int position = layoutManager.findFirstVisibleItemPosition();//左上角的位置
                if (position != lastPosition) addTime();//切换前累加上一题时长
                lastPosition = position;//保存最近一次的位置
                rvQuestionScrollChanged(position);//题目切换显示
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();//左上角的位置
                if (position != lastPosition) addTime();//切换前累加上一题时长
                lastPosition = position;//保存最近一次的位置
                rvQuestionScrollChanged(position);//题目切换显示
            }
        });
    }

    @Override
    public void setQusetions(List<? extends QuestionBaseModel> list) {
        hideLoading();
        questionAdapter.setQuestions(list);
        // After new data arrives, timing and the page index start over. A non-empty list scrolls
        // to the first question, and startTime is set again after that scroll.
        lastPosition = 0;//重置问题下标
        startTime = System.currentTimeMillis();
        if (list != null && list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            link(0, 0);
            startTime = System.currentTimeMillis();
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("本随堂考暂无题目");
            // With startTime at 0, the next addTime credits nothing; it then sets startTime to the
            // current time, so later pages are timed again.
            startTime = 0;//不统计做题时间
        }
        finishSetQuestions();
    }

    /**
     * 设置完题目列表后的事件
     */
    public abstract void finishSetQuestions();

    /**
     * 滑动题目的显示改变时的事件
     */
    public abstract void rvQuestionScrollChanged(int position);

    /**
     * 查看题目选择卡
     */
    public abstract void showQuestionCard();

    /**
     * 提交试题答案
     */
    public abstract void submitAnswer();

    /**
     * 完成答题
     */
    public abstract void finishAnswer();

    @Override
    public void submitSuccess(int type) {
        llEmpty.setVisibility(View.GONE);
        // After a submit, the list returns to the first question and the timer restarts before the
        // subclass opens the result.
        link(0, 0);
        startTime = System.currentTimeMillis();
        goAnswerResult(type);
    }

    /**
     * 跳转答案报告
     */
    @Override
    public abstract void goAnswerResult(int type);

    /**
     * 做题时间结束时添加时长
     */
    protected void addTime() {
        long endTime = System.currentTimeMillis();
        // Only spans longer than 1000 ms are credited, in milliseconds. A start at 10000 and an
        // end at 13500 adds 3500 to lastPosition; a span of 800 ms adds nothing but still resets
        // the start.
        if (startTime > 0 && endTime - startTime > 1000) {//做题时间累加
            // When lastPosition has no item, this returns without resetting startTime.
            if (questionAdapter.getItemData(lastPosition) == null) return;
            questionAdapter.addTime(lastPosition, (int) (endTime - startTime));
        }
        startTime = endTime;//累加完重置
    }

    /**
     * Static, so every instance of every subclass in the process shares this single timer.
     */
    public static long startTime = 0;//累加做题时长

    /**
     * 切换题目联动
     */
    @Override
    public void link(int position, int time) {
        // Does nothing before the view is created, and clamps negative positions to 0. A position
        // at or past the item count ends the answering instead of scrolling; with 10 questions,
        // moving next from index 9 gives 10 and calls finishAnswer.
        if (rvHomework == null) return;
        if (position < 0) {
            position = 0;
        }
        if (rvHomework.getAdapter() != null && position >= rvHomework.getAdapter().getItemCount() && getActivity() != null) {//问题全部看完 完成答题
            finishAnswer();
        } else {
            rvHomework.smoothScrollToPosition(position);//切换题目
        }
    }

}
