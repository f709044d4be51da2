package com.zenvetia.course.ui.vip.examplan;

import android.content.Context;
import android.util.AttributeSet;

import com.zalvarix.comes.widget.QuickIndexView;

/**
 * The letter bar beside the province list: A to Z, touching or sliding over a letter reports it.
 * Letters with no province group (such as "D") are shown too; the list does not scroll for them.
 */
public class ExamPlanQuickIndexView extends QuickIndexView {

    public interface OnIndexChangeListener extends QuickIndexView.OnIndexChangeListener {
    }

    public ExamPlanQuickIndexView(Context context) {
        this(context, null);
    }

    public ExamPlanQuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] letters = new String[26];
        for (int i = 0; i < letters.length; i++) {
            letters[i] = String.valueOf((char) ('A' + i));
        }
        setLetter(letters);
    }
}
