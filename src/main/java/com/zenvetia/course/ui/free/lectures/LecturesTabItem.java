/*
 * A checkable tab cell that inflates a layout containing a text view and a division view, both
 * CheckedTextViews. It mirrors its checked state into both, shows the text in fake bold while
 * checked, and exposes setters for text, text color and division background.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.zenvetia.course.R;
import com.zenvetia.course.util.AndroidUtils;

public class LecturesTabItem extends LinearLayout implements Checkable {

    /**
     * The source of isChecked(); the two child views only mirror this value.
     */
    private boolean isCheck;
    private CheckedTextView tabText;
    private CheckedTextView division;

    public LecturesTabItem(Context context) {
        this(context, null);
    }

    public LecturesTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LecturesTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        // Inflating with this as root attaches the layout's views directly under this
        // LinearLayout.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_lectures_tabview,this);
        tabText = (CheckedTextView) tabView.findViewById(R.id.lectures_tab_txt);
        division = (CheckedTextView) tabView.findViewById(R.id.lectures_tab_division);
    }

    @Override
    public void setChecked(boolean checked) {
        isCheck = checked;
        tabText.setChecked(checked);
        division.setChecked(checked);
        // Changing the paint flag does not itself schedule a redraw, so postInvalidate is called
        // afterwards to show the bold change.
        TextPaint tp = tabText.getPaint();
        if (checked) {
            tp.setFakeBoldText(true);
        }else {
            tp.setFakeBoldText(false);
        }
        tabText.postInvalidate();
    }

    public void setTextColorRes(@DrawableRes int res){
        tabText.setTextColor(AndroidUtils.getColorListWithTheme(getContext(), res));//支持不同主题
    }

    public void setDivisionBg(@DrawableRes int res){
        division.setBackgroundResource(res);
    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the children and the bold state stay in step with isCheck.
        setChecked(!isChecked());
    }

    public void setText(String content){
        tabText.setText(content);
    }

    public void setText(int resContent){
        tabText.setText(resContent);
    }

    /**
     * LecturesTabLayout uses this text as the key into its tab-to-position map.
     */
    public String getText(){
        return tabText.getText().toString();
    }
}
