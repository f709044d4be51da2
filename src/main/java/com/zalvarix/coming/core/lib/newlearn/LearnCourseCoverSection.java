/*
 * Wraps a course item as a list row, or makes a titled header row. isRecent marks the header of
 * the recent-learning section and stays false on item rows.
 */
package com.zalvarix.coming.core.lib.newlearn;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LearnCourseCoverSection extends SectionEntity<LearnCourseCoverItem> {

    public boolean isRecent;
    public LearnCourseCoverSection(boolean isHeader, String header,boolean isRecent) {
        super(isHeader, header);
        this.isRecent =isRecent;
    }

    public LearnCourseCoverSection(LearnCourseCoverItem learnCourseCoverItem) {
        super(learnCourseCoverItem);
    }
}
