/*
 * Binds exam-cycle rows as a vertical timeline, where each row shows the exam name and date, a dot
 * on a line, and a clock that animates only on the selected row. A row's place in the list decides
 * which halves of the connecting line are shown. Its is_selected flag decides the blue dot, the
 * countdown and the clock animation, and its exam_status decides the text colour. Every branch
 * sets each view explicitly because BaseQuickAdapter reuses view holders, and a row would
 * otherwise keep the state of the item it showed before.
 */
package com.zalvarix.is.coming.business.feeds.exam;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.business.feeds.item.ExamCycleItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamCalendarAdapter extends BaseQuickAdapter<ExamCycleItem, BaseViewHolder> {
    int selectedIndex = -1;

    public ExamCalendarAdapter(int layoutResId, @Nullable List<ExamCycleItem> data) {
        super(layoutResId, data);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCycleItem item) {
        List<ExamCycleItem> examCycleInfos = getData();
        // indexOf does a linear scan using equals, so each bind costs O(n), and two equal items
        // would both get the position of the first.
        final int position = examCycleInfos.indexOf(item); //注意一下 这个index

        // An empty or missing start date shows the to-be-announced text instead of a date.
        if (TextUtils.isEmpty(item.getStart_time_date())) {
            ((TextView) helper.getView(R.id.exam_time)).setText("考试时间待公布");
        } else {
            if (item.getStart_time_date() != null)
                ((TextView) helper.getView(R.id.exam_time)).setText("考试时间：" + item.getStart_time_date());
        }
        ((TextView) helper.getView(R.id.exam_date)).setText(item.getExam_name());
            /* 选中时显示倒计时 */
        if (TextUtils.isEmpty(item.getRemain_time())) {
            // The countdown appears only when the item has a remaining time and is selected;
            // otherwise it is INVISIBLE, which keeps its space so rows stay aligned.
            helper.getView(R.id.remain_days).setVisibility(View.INVISIBLE);
        } else {
            if (item.getIs_selected() == 1) {
                helper.getView(R.id.remain_days).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.remain_days)).setText(item.getRemain_time());
            } else {
                helper.getView(R.id.remain_days).setVisibility(View.INVISIBLE);
            }
        }
        //判断 灰色还是黑色
        if (item.getExam_status().equals("2")) {
            ((TextView) helper.getView(R.id.exam_date)).setTextColor(Color.parseColor("#ff999999"));
        } else {
            ((TextView) helper.getView(R.id.exam_date)).setTextColor(Color.parseColor("#ff333333"));
        }
                /* 设置时钟区域状态 */
        if (position == 0) {
            // 第一个顶部线隐藏
                helper.getView(R.id.divider_top).setVisibility(View.INVISIBLE);
                ((ImageView) helper.getView(R.id.divider_center)).setImageResource(R.drawable.circle_gray);
                // The first row has no line above its dot and starts with the grey clock, while
                // later rows start with the clock area. doAnimation runs after this block and sets
                // both clock views again from is_selected, so its choice is the one that shows.
                helper.getView(R.id.divider_bottom).setVisibility(View.VISIBLE);
                helper.getView(R.id.clock_area).setVisibility(View.GONE);
                helper.getView(R.id.clock_gray).setVisibility(View.VISIBLE);
        } else if (position == getData().size() - 1) {
                // The last row hides the line below its dot.
                helper.getView(R.id.clock_area).setVisibility(View.VISIBLE);
                helper.getView(R.id.clock_gray).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.divider_center)).setImageResource(R.drawable.circle_gray);
                helper.getView(R.id.divider_top).setVisibility(View.VISIBLE);
                helper.getView(R.id.divider_bottom).setVisibility(View.INVISIBLE);
        } else {
                helper.getView(R.id.clock_area).setVisibility(View.VISIBLE);
                helper.getView(R.id.clock_gray).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.divider_center)).setImageResource(R.drawable.circle_gray);
                helper.getView(R.id.divider_top).setVisibility(View.VISIBLE);
                helper.getView(R.id.divider_bottom).setVisibility(View.VISIBLE);
        }
                     /* 设置选中状态 */
        if (item.getIs_selected() == 1) {
                ((ImageView) helper.getView(R.id.divider_center)).setImageResource(R.drawable.circle_blue);
                // For the selected row, this applies the same divider rule as the position block
                // after switching its dot to blue. For example, with three items and the middle
                // one selected, position 1 keeps both lines, gets the blue dot and gets the
                // animated clock.
                if (position == getData().size() - 1) {
                    // 最后一个线顶部线显示
                    helper.getView(R.id.divider_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.divider_bottom).setVisibility(View.INVISIBLE);
                } else if (position == 0) {
                    helper.getView(R.id.divider_top).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.divider_bottom).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.divider_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.divider_bottom).setVisibility(View.VISIBLE);
                }
        }
                    /* 设置动画 */
        doAnimation(helper, position, item);
    }

    /**
     * On the selected row this shows the clock area and starts the hand rotations. On any other
     * row it removes the clock area, makes the grey clock INVISIBLE so no clock shows but its
     * space is kept, and clears all three animations so a reused holder stops its hands.
     */
    private void doAnimation(BaseViewHolder helper, int position, ExamCycleItem item) {
        ImageView clockOuter = helper.getView(R.id.clock_outer);
        ImageView clockHour = helper.getView(R.id.clock_hour);
        ImageView clockMinute = helper.getView(R.id.clock_minute);

        if (item.getIs_selected() == 1) {
            helper.getView(R.id.clock_area).setVisibility(View.VISIBLE);
            helper.getView(R.id.clock_gray).setVisibility(View.GONE);
            // The animations are loaded and started on every bind, so each rebinding of the
            // selected row restarts the hands.
            Animation rotateAnimationForMinute = AnimationUtils.loadAnimation(mContext, R.anim.rotate_2);
            clockMinute.startAnimation(rotateAnimationForMinute);
            Animation rotateAnimationForHour = AnimationUtils.loadAnimation(mContext, R.anim.rotate_15);
            clockHour.startAnimation(rotateAnimationForHour);
        } else {
            helper.getView(R.id.clock_area).setVisibility(View.GONE);
            helper.getView(R.id.clock_gray).setVisibility(View.INVISIBLE);
            clockMinute.clearAnimation();
            clockHour.clearAnimation();
            clockOuter.clearAnimation();
        }
    }

}
