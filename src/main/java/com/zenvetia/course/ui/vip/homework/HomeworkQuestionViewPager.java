/*
 * A ViewPager that watches its own scroll events and reports them through
 * HomeworkChangeViewCallback. Its constructors register one shared listener, which turns
 * scroll-state changes and pixel offsets into direction flags and tells the callback about each
 * page selection. The listener also notifies the callback when a drag whose offset last fell
 * begins to settle, and once per drag on the page flagged as last. setItemNum must be given the
 * page count so that last page can be known. The callback must be set for any of these reports to
 * arrive.
 */
package com.zenvetia.course.ui.vip.homework;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

import com.zenvetia.course.ui.vip.exercise.QuestionViewPager;

public class HomeworkQuestionViewPager extends ViewPager {
    /**
     * The log tag is the simple name of QuestionViewPager, not of this class.
     */
    private static final String TAG = QuestionViewPager.class.getSimpleName();
    private boolean left = false;
    private boolean right = false;
    private boolean scrollLeft;
    private boolean isScrolling = false;
    /**
     * Offset in pixels from the previous onPageScrolled call; -1 until the first call.
     */
    private int lastValue = -1;
    /**
     * Counts scroll reports with an unchanged offset during a drag. It is reset to 0 when the
     * pager goes idle and is only logged.
     */
    int count = 0;
    private HomeworkChangeViewCallback changeViewCallback;
    public OnPageChangeListener listener = new OnPageChangeListener() {
        private boolean isFristLastPage;
        private boolean islastPage = true;
        @Override
        public void onPageScrollStateChanged(int state) {
            // State 1 is ViewPager.SCROLL_STATE_DRAGGING. Direction flags are updated only in that
            // state, and each new drag re-arms the last-page report.
            if (state == 1){
                isFristLastPage = true;
                isScrolling = true;
            }else{
                isScrolling = false;
            }
            Log.i(TAG, "QuestionViewPager  onPageScrollStateChanged : state:" + state);
            // State 2 is SCROLL_STATE_SETTLING. isScrolling is already false here, so scrollLeft
            // still holds the last direction seen while dragging. The flags are then cleared for
            // the next gesture.
            if (state == 2) {
                Log.i(TAG, "QuestionViewPager  onPageScrollStateChanged  direction left ? " + left);
                Log.i(TAG, "QuestionViewPager  onPageScrollStateChanged  direction right ? " + right);
                if (changeViewCallback != null && scrollLeft){
                    changeViewCallback.homeworkChangeView();
                }
                scrollLeft = false;
                right = left = false;
            }
            if (state == 0){
                count = 0;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (isScrolling){
                // A falling offset sets scrollLeft and right, a rising one sets left, and an equal
                // one clears both. For example, offsets 120 then 80 give right true.
                if (lastValue > positionOffsetPixels) {
                    scrollLeft = true;
                    right = true;
                    left = false;
                }else if (lastValue < positionOffsetPixels) {
                    scrollLeft = false;
                    right = false;
                    left = true;
                }else if (lastValue == positionOffsetPixels) {
                    count++;
                    Log.i(TAG, "onPageScrolled: count ---------> " + count);
                    right = left = false;
                }
                // Fires at most once per drag or page selection, because isFristLastPage is
                // cleared here and set again only when a drag starts or a page is selected.
                if (isFristLastPage && islastPage && positionOffsetPixels == 0){
                    if (changeViewCallback != null){
                        changeViewCallback.isLastPageScroll();
                    }
                    isFristLastPage = false;
                }

            }
            Log.i(TAG, "QuestionViewPager onPageScrolled  last :positionOffsetPixels  ," + lastValue + ":" + positionOffsetPixels);
            lastValue = positionOffsetPixels;
        }

        @Override
        public void onPageSelected(int position) {
            // With setItemNum(5), selecting position 4 marks the last page; while totalNum is
            // still 0, no position matches. Before any selection, islastPage starts true.
            islastPage = totalNum -  1 == position;
            isFristLastPage = true;
            if (changeViewCallback != null){
                changeViewCallback.getCurrentPageIndex(position);
            }
        }
    };
    private int totalNum = 0;

    public HomeworkQuestionViewPager(Context context) {
        super(context);
        init();
    }

    public HomeworkQuestionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(listener);
    }

    public void setItemNum(int num) {
        this.totalNum = num;
    }

    public boolean getMoveRight() {
        return right;
    }

    public boolean getMoveLeft() {
        return left;
    }
    public void setChangeViewCallback(HomeworkChangeViewCallback callback){
        this.changeViewCallback = callback;
    }

    public interface HomeworkChangeViewCallback{
        public void getCurrentPageIndex(int index);
        public void homeworkChangeView();
        public void isLastPageScroll();
    }
}
