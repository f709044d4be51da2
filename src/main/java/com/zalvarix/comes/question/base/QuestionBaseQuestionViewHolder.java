/*
 * Builds the view for a question whose sub-questions are paged sideways: a vertical list fed by a
 * PopTestItemAdapter, a horizontal list that snaps one page at a time and is fed by the subclass's
 * QuestionSubBaseAdapter, and a draggable bar. Swiping to another page hides the keyboard and adds
 * the time spent on the page just left to that sub-question, using the shared
 * QuestionBaseFragment.startTime. The sub-adapter's bar callbacks move the bar to the top and
 * back, keeping its old margin in oldBarTop between the two calls.
 */
package com.zalvarix.comes.question.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.questionpage.PopTestItemAdapter;
import com.zalvarix.comes.question.base.questionpage.SubRecyclerBarMoveListener;
import com.zalvarix.comes.question.base.questionpage.SubRecyclerView;
import com.zalvarix.comes.utils.DeviceUtils;

/**
 * 题目监测的viewholder
 *
 */
public abstract class QuestionBaseQuestionViewHolder extends QuestionBaseViewHolder {

    public RecyclerView rvHome;
    public PopTestItemAdapter adapter;
    public SubRecyclerView rvSubHome;
    public QuestionSubBaseAdapter subAdapter;

    public RelativeLayout bar;
    /**
     * Top margin saved by move2Top and put back by move2Back; a move2Back before any move2Top
     * restores 0.
     */
    private int oldBarTop;

    @SuppressLint("ClickableViewAccessibility")
    public QuestionBaseQuestionViewHolder(@NonNull View itemView, QuestionChangeLink linkListener) {
        super(itemView);
        rvHome = itemView.findViewById(R.id.rv_homework);
        rvHome.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        adapter = new PopTestItemAdapter();
        rvHome.setAdapter(adapter);

        rvSubHome = itemView.findViewById(R.id.rv_sub_homework);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        rvSubHome.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvSubHome);
        // getSubAdapter is called once here; that same instance gets the link listener, the bar
        // callbacks and the page timing below.
        subAdapter = getSubAdapter();
        subAdapter.setMainLinkListener(linkListener);
        // The callbacks read bar only when they run, not here, so they rely on the assignment at
        // the end of this constructor.
        subAdapter.setBarMoveListener(new PopTestItemAdapter.BarMoveLister() {
            @Override
            public void move2Top() {
                //拿到布局参数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
                //修改bar布局的marginTop的高度
                oldBarTop = params.topMargin;
                params.setMargins(0,0,0,0);
                bar.setLayoutParams(params);
            }

            @Override
            public void move2Back() {
                //拿到布局参数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
                //修改bar布局的marginTop的高度
                params.setMargins(0,oldBarTop,0,0);
                bar.setLayoutParams(params);
            }
        });
        rvSubHome.setAdapter(subAdapter);
        rvSubHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any change of scroll state, the start of a drag included, asks for the soft keyboard
            // to be hidden.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //键盘收起
                InputMethodManager inputMethodManager = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lV = layoutManager.findFirstVisibleItemPosition();
                // Only a change of page is timed: the list's own layout also calls this, with the
                // page unchanged, and must not take the running time from the main question.
                if (lV == subAdapter.lastPosition) return;
                long currentTime = System.currentTimeMillis();
                // A start time of zero or less means no timer is running, so the timer starts now
                // and the page being left receives 0 ms.
                if (QuestionBaseFragment.startTime <= 0) {
                    QuestionBaseFragment.startTime = currentTime;
                }
                // Example: startTime 10,000 and a swipe from page 0 to page 1 at 25,000 adds
                // 15,000 ms to page 0, restarts the timer at 25,000 and marks page 1 as current.
                subAdapter.addTime(subAdapter.lastPosition, (int) (currentTime - QuestionBaseFragment.startTime));
                QuestionBaseFragment.startTime = currentTime;
                subAdapter.lastPosition = lV;
            }
        });
        bar = itemView.findViewById(R.id.bar);
        // The limit handed to the drag listener is the screen height less 80 dp in pixels and the
        // status bar height, truncated to int; 1920 − 240 − 75 gives 1605.
        int MaxTop = (int) (DeviceUtils.getScreenHeight(itemView.getContext()) - DeviceUtils.dp2px(itemView.getContext(), 80.0F)
                - itemView.getContext().getResources().getDimension(R.dimen.status_bar_height));
        SubRecyclerBarMoveListener barMoveListener = new SubRecyclerBarMoveListener(itemView.getContext(), bar, MaxTop);
        bar.setOnTouchListener(barMoveListener);
    }

    public abstract QuestionSubBaseAdapter getSubAdapter();
}
