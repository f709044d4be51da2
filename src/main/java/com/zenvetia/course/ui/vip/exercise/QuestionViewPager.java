/*
 * Extends ViewPager to infer swipe direction from successive scroll offsets and report it to an
 * optional ChangeViewCallback, along with page selection and a swipe-out event. Both constructors
 * register one page-change listener, which tracks the drag state and compares each
 * positionOffsetPixels with the previous one. When a drag settles, the detected left and right
 * flags are reported and then cleared. Between those points the flags can also be read through
 * getMoveLeft and getMoveRight.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

public class QuestionViewPager extends ViewPager
{
    private static final String TAG = QuestionViewPager.class.getSimpleName();

    private boolean left = false;
    private boolean right = false;
    private boolean isScrolling = false;
    /**
     * Holds the offset from the previous onPageScrolled call. It starts at -1, so the first real
     * offset of 0 or more compares as larger.
     */
    private int lastValue = -1;
    private ChangeViewCallback changeViewCallback;
    public QuestionViewPager(Context context)
    {
        super(context);
        init();
    }

    public QuestionViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        addOnPageChangeListener(listener);
    }

    /**
     * Counts equal-offset callbacks during drags and is reset only when scrolling goes idle.
     * Because onSwipeOut fires only when the count reaches 1, it fires at most once between idle
     * states.
     */
    int count = 0;
     /**
      * Field initializers run after super() and before the rest of each constructor, so this
      * listener already exists when init registers it.
      */
     public OnPageChangeListener listener = new OnPageChangeListener()
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // Direction is tracked only while the user drags; the settling and idle states switch
            // tracking off.
            isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING ? true : false;

            Log.i(TAG, "QuestionViewPager  onPageScrollStateChanged : state:" + state);

            // Settling means the finger has lifted, so the direction found during the drag is
            // reported once and then cleared for the next gesture.
            if(state == SCROLL_STATE_SETTLING)
            {
                Log.i(TAG, "QuestionViewPager  onPageScrollStateChanged  direction left ? " + left );
                Log.i(TAG, "QuestionViewPager  onPageScrollStateChanged  direction right ? " + right );
                if (changeViewCallback != null)
                {
                    changeViewCallback.changeView(left, right);
                }

                right = left = false;
            }
            if(state == SCROLL_STATE_IDLE)
            {
                count = 0;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            if (isScrolling)
            {
                // A falling pixel offset, such as 120 then 90, sets right; a rising one, such as
                // 90 then 120, sets left.
                if (lastValue > positionOffsetPixels)
                {
                    right = true;
                    left = false;
                } else if (lastValue < positionOffsetPixels)
                {
                    right = false;
                    left = true;
                } else if (lastValue == positionOffsetPixels)
                {
                    // An unchanged offset, such as 0 then 0, counts as swiping out of the current
                    // page. Only the first such call since the last idle state triggers
                    // onSwipeOut, and both direction flags are cleared.
                    count ++;
                    Log.i(TAG, "onPageScrolled: count ---------> " + count);
                    //滑出当前页面
                    if(changeViewCallback != null && count == 1)
                    {
                        changeViewCallback.onSwipeOut(position);
                    }
                    right = left = false;
                }
            }

            Log.i(TAG, "QuestionViewPager onPageScrolled  last :positionOffsetPixels  ," + lastValue + ":" + positionOffsetPixels);
            // Updated on every call, even when not dragging, so the first callback of a drag
            // compares against the latest offset.
            lastValue = positionOffsetPixels;

        }

        @Override
        public void onPageSelected(int position)
        {
            // Forwards each newly selected page index, and only when a callback has been set.
            if(changeViewCallback != null)
            {
                changeViewCallback.getCurrentPageIndex(position);
            }

        }
    };

    public boolean getMoveRight()
    {
        return right;
    }

    public boolean getMoveLeft()
    {
        return left;
    }

    public void setChangeViewCallback(ChangeViewCallback callback)
    {
        this.changeViewCallback = callback;
    }

    public interface ChangeViewCallback
    {
        /**
         * 控制左、右按钮的显示与隐藏
         * @param left
         * @param right
         */
        void changeView(boolean left, boolean right);

        /**
         * 获取当前viewpager的页码
         * @param index
         */
        void getCurrentPageIndex(int index);

        /**
         * 滑出当前页面
         * @param index
         */
        void onSwipeOut(int index);
    }
}
