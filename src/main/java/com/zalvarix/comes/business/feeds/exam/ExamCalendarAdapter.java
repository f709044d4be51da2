/*
 * Binds each ExamCycleItem into one timeline row: exam time text, exam name, an optional
 * remaining-time label, a top and bottom connector line around a center dot, and a clock icon. A
 * row counts as selected when its is_selected flag is 1; that flag, not any index, drives the blue
 * dot, the remaining-time label and the animated clock. Row position comes from looking the item
 * up in the adapter's data, which decides which connector lines show. convert sets lines and clock
 * per position first, and doAnimation runs last, so its clock visibility wins.
 */
package com.zalvarix.comes.business.feeds.exam;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.feeds.item.ExamCycleItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamCalendarAdapter extends BaseQuickAdapter<ExamCycleItem, BaseViewHolder> {
    /**
     * Index set by the activity; starts at -1.
     */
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
        // indexOf compares with equals, which ExamCycleItem does not override, so this finds the
        // item by reference; with 5 rows, binding the third gives 2.
        int position = examCycleInfos.indexOf(item);

        // TextUtils.isEmpty is true for null and for an empty string, so both show the pending
        // text; any other date is shown after a label.
        if (TextUtils.isEmpty(item.getStart_time_date())) {
            ((TextView) helper.getView(R.id.exam_time)).setText("考试时间待公布");
        } else if (item.getStart_time_date() != null) {
            ((TextView) helper.getView(R.id.exam_time)).setText("考试时间：" + item.getStart_time_date());
        }

        ((TextView) helper.getView(R.id.exam_date)).setText(item.getExam_name());


        // The remaining time shows only when it is non-empty and the row is selected; INVISIBLE
        // keeps its space so rows keep the same layout.
        if (TextUtils.isEmpty(item.getRemain_time())) {
            helper.getView(R.id.remain_days).setVisibility(View.INVISIBLE);
        } else {
            if (item.getIs_selected() == 1) {
                helper.getView(R.id.remain_days).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.remain_days)).setText(item.getRemain_time());
            } else {
                helper.getView(R.id.remain_days).setVisibility(View.INVISIBLE);
            }
        }
        // Status "2" draws the name in gray, any other status in dark gray; exam_status must not
        // be null here.
        if (item.getExam_status().equals("2")) {
            ((TextView) helper.getView(R.id.exam_date)).setTextColor(Color.parseColor("#ff999999"));
        } else {
            ((TextView) helper.getView(R.id.exam_date)).setTextColor(Color.parseColor("#ff333333"));
        }

        // First row hides its top line, last row hides its bottom line, middle rows show both;
        // with one item the first branch wins and its bottom line stays visible.
        if (position == 0) {
            helper.getView(R.id.divider_top).setVisibility(View.INVISIBLE);
            ((ImageView) helper.getView(R.id.divider_center)).setImageResource(R.drawable.circle_gray);
            helper.getView(R.id.divider_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.clock_area).setVisibility(View.GONE);
            helper.getView(R.id.clock_gray).setVisibility(View.VISIBLE);
        } else if (position == getData().size() - 1) {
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
        // Selected rows get a blue dot and the same line rule, but here the last-row check comes
        // first, so a single selected item hides its bottom line and shows its top line.
        if (item.getIs_selected() == 1) {
            ((ImageView) helper.getView(R.id.divider_center)).setImageResource(R.drawable.circle_blue);
            if (position == getData().size() - 1) {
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


        // Called last so its clock visibility overrides what the position branches set.
        doAnimation(helper, position, item);


    }

    /**
     * Selected rows show the color clock and start the minute and hour hand rotations from fresh
     * animations on each bind; other rows hide both clocks and clear all three animations, because
     * a recycled row view can still carry a rotation from its previous item.
     */
    private void doAnimation(BaseViewHolder helper, int position, ExamCycleItem item) {
        ImageView clock_outer = (ImageView) helper.getView(R.id.clock_outer);
        ImageView clock_hour = (ImageView) helper.getView(R.id.clock_hour);
        ImageView clock_minute = (ImageView) helper.getView(R.id.clock_minute);
        if (item.getIs_selected() == 1) {
            helper.getView(R.id.clock_area).setVisibility(View.VISIBLE);
            helper.getView(R.id.clock_gray).setVisibility(View.GONE);
            Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_2);
            clock_minute.startAnimation(operatingAnim);
            Animation operatingAnim_hour = AnimationUtils.loadAnimation(mContext, R.anim.rotate_15);
            clock_hour.startAnimation(operatingAnim_hour);
        } else {
            helper.getView(R.id.clock_area).setVisibility(View.GONE);
            helper.getView(R.id.clock_gray).setVisibility(View.INVISIBLE);
            clock_minute.clearAnimation();
            clock_hour.clearAnimation();
            clock_outer.clearAnimation();
        }
    }


}
