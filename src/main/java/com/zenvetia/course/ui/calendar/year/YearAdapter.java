/*
 * Lists twenty years in a row, ten before the current year and nine after it, each row binding
 * twelve month cells. The text and colours of each cell come from two pieces of state: the set of
 * months that have class dates, and the single selected month. setList rebuilds the month set and
 * redraws. A tap on a month replaces the selection, redraws every row so the old highlight goes,
 * and then calls the controller. YearHolder builds the rows in code.
 */
package com.zenvetia.course.ui.calendar.year;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.ClassDateEntity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The years of the schedule's year list, one row each: the year, then its twelve months in four
 * rows of three. A month with classes is marked; a tap on a month tells the controller.
 */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearHolder> {

    /** Years listed: as many before this year as from it on. */
    private static final int YEAR_RANGE = 20;

    private final Context context;
    private final ScrollerCalendarController controller;
    private final int firstYear;
    /** year * 12 + month (0-based) of each month with classes. */
    private final Set<Integer> classMonths = new HashSet<>();
    private CalendarMonth selected;

    public YearAdapter(Context context, ScrollerCalendarController controller, TypedArray typedArray, List<ClassDateEntity> entities) {
        this.context = context;
        this.controller = controller;
        Calendar today = Calendar.getInstance();
        // With YEAR_RANGE at 20, position 0 is the current year minus 10 and the last position,
        // 19, is the current year plus 9.
        firstYear = today.get(Calendar.YEAR) - YEAR_RANGE / 2;
        // The current month stays selected until a month is tapped.
        selected = new CalendarMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        setList(entities);
    }

    public void setList(List<ClassDateEntity> entities) {
        // The set is cleared first, so months whose class dates were removed lose their mark; a
        // null list leaves no month marked.
        classMonths.clear();
        if (entities != null) {
            Calendar day = Calendar.getInstance();
            for (ClassDateEntity entity : entities) {
                if (entity != null && entity.getClassDate() != null) {
                    day.setTime(entity.getClassDate());
                    // The key year * 12 + month is different for every month because month stays
                    // below 12; month 2 of year Y, for example, becomes Y * 12 + 2.
                    classMonths.add(day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH));
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getYearRange() {
        return YEAR_RANGE;
    }

    public CalendarMonth getSelectedMonths() {
        return selected;
    }

    @Override
    public int getItemCount() {
        return YEAR_RANGE;
    }

    @Override
    public YearHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearHolder(context);
    }

    @Override
    public void onBindViewHolder(YearHolder holder, int position) {
        final int year = firstYear + position;
        holder.title.setText(year + "年");
        for (int month = 0; month < 12; month++) {
            // The click listener needs a final copy of the month, because the loop variable keeps
            // changing.
            final int picked = month;
            TextView cell = holder.months[month];
            boolean hasClasses = classMonths.contains(year * 12 + month);
            boolean isSelected = selected.year == year && selected.month == month;
            // Months are shown counting from 1, so month 0 is shown as 1. A month with classes
            // gets a second line of text.
            cell.setText((month + 1) + "月" + (hasClasses ? "\n有课" : ""));
            // The selected cell gets white text on the highlight background. Other cells get a
            // transparent background, and class months among them take the highlight colour as
            // their text colour.
            cell.setTextColor(isSelected ? Color.WHITE : hasClasses ? Color.parseColor("#7C44AE") : Color.parseColor("#323232"));
            cell.setBackgroundColor(isSelected ? Color.parseColor("#7C44AE") : Color.TRANSPARENT);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = new CalendarMonth(year, picked);
                    // Redrawing every row clears the highlight from the previously selected month,
                    // which may sit in another year's row. The controller is told only after that.
                    notifyDataSetChanged();
                    if (controller != null) {
                        controller.onMonthOfYearSelected(year, picked);
                    }
                }
            });
        }
    }

    /** A month of a year; the month counts from 0 as Calendar's does. */
    public static class CalendarMonth {
        public final int year;
        public final int month;

        public CalendarMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }

    static class YearHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] months = new TextView[12];

        YearHolder(Context context) {
            // Each row is a vertical LinearLayout: a 40dp title line, then four 48dp lines of
            // three month cells of equal weight.
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
            title = new TextView(context);
            title.setTextSize(18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.parseColor("#323232"));
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
            for (int row = 0; row < 4; row++) {
                LinearLayout line = new LinearLayout(context);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
                for (int column = 0; column < 3; column++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(14);
                    // Cells are stored row by row, so row 1, column 2 is index 5, the sixth month.
                    months[row * 3 + column] = cell;
                    line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
            }
        }
    }
}
