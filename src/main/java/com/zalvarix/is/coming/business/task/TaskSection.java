package com.zalvarix.is.coming.business.task;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Header rows carry only text; task rows carry their TaskItem in t.
 */
public class TaskSection extends SectionEntity<TaskItem> {

    /**
     * This is equivalent to super
     */
    public TaskSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * This is equivalent to super
     */
    public TaskSection(TaskItem taskItem) {
        super(taskItem);
    }

}
