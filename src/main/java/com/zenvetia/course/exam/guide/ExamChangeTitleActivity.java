/*
 * Base activity for exam screens that supplies a custom action-bar layout, an auto-sized title and
 * a countdown shown in a view with id exam_count_down. updateTitle posts its work to the title
 * view so the title is measured after layout. It tries 18sp, then 16sp on one line, and otherwise
 * uses 14sp on two lines with an end ellipsis. startCountDown replaces any running ExamCountTimer
 * so only one timer writes the view, and cancelCountDown stops it and blanks the text.
 */
package com.zenvetia.course.exam.guide;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;
import com.zenvetia.course.util.AndroidUtils;

/**
 * 考试引导、答题界面
 */

public class ExamChangeTitleActivity extends BaseActivity {
    private static final String TIME_FORMAT = "mm:ss";
    private ExamCountTimer examCountTimer;

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.exam_actionbar_change_title;
    }

    /**
     * 更新标题
     *
     * @param examName
     */
    protected void updateTitle(String examName) {

        final TextView titleTextView = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        titleTextView.setTextColor(AndroidUtils.getColor(this, R.color.color_black_323232));
        // Posting delays the work until the view has been laid out. Run directly, getWidth would
        // return 0, the available width would be negative, and every name would fall through to
        // the 14sp branch.
        titleTextView.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 300px-wide title with 20px padding on each side leaves 260px. A name
                // measuring 280px at 18sp fails this test; if it measures 250px at 16sp, the next
                // test passes and the title shows at 16sp on one line.
                if (measureTitleWidthEnouth(titleTextView, 18f, examName)) {
                    //设置18sp的字体大小下，试卷名称占一行
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    titleTextView.setMaxLines(1);
                } else if (measureTitleWidthEnouth(titleTextView, 16f, examName)) {
                    //设置16sp的字体大小下，试卷名称占一行
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    titleTextView.setMaxLines(1);
                } else {
                    //最大行号设置
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    titleTextView.setMaxLines(2);
                    titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                }
                titleTextView.setText(examName);
            }
        });
    }

    /**
     * 计算标题是否足够宽能容下一行文字
     *
     * @param titleTextView 标题视图对象
     * @param textSize      字体在sp下的值
     * @param charSequence  字符串
     * @return true表示能容下，false表示容不下
     */
    private boolean measureTitleWidthEnouth(TextView titleTextView, float textSize, String charSequence) {
        // The size is applied first because measureText uses the view's paint, which setTextSize
        // updates; the last size tried stays set until updateTitle sets the final one.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        float contentWidth = titleTextView.getPaint().measureText(charSequence);
        //测量titleTextView的尺寸
        titleTextView.measure(Integer.MAX_VALUE, Integer.MAX_VALUE);
        //考试名称文本的显示区域为标题宽度减去左右padding
        int contentMaxWidth = titleTextView.getWidth() - titleTextView.getPaddingLeft() - titleTextView.getPaddingRight();
        //试卷名字不超过显示宽度
        if (contentWidth <= contentMaxWidth) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 开始计时
     */
    protected void startCountDown(long date,ExamCountTimer.CountDownListener listener){
        // If the current layout has no countdown view, the method returns without starting a
        // timer, so the listener is never called.
        TextView timeView = (TextView) findViewById(R.id.exam_count_down);
        if(timeView == null){
            return ;
        }
        // The previous timer is cancelled so two timers never write the same view.
        if(this.examCountTimer != null){
            examCountTimer.cancel();
        }
        // The date value is the milliseconds remaining, and the timer ticks once per second.
        this.examCountTimer = new ExamCountTimer(date,1000,timeView,TIME_FORMAT);
        if(listener != null){
            this.examCountTimer.setListener(listener);
        }
        this.examCountTimer.start();
    }

    protected void cancelCountDown(){
        TextView timeView = (TextView) findViewById(R.id.exam_count_down);
        if(timeView == null){
            return ;
        }
        if(this.examCountTimer != null){
            examCountTimer.cancel();
            // The text is cleared only when a timer was created; otherwise the view is left as is.
            timeView.setText(null);
        }
    }
}
