/*
 * Wraps either a header string or one TaskItem, so a single list can hold both kinds of row.
 */
package com.zalvarix.comes.business.task;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TaskSection extends SectionEntity<TaskItem>{
    public TaskSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TaskSection(TaskItem taskItem) {
        super(taskItem);
    }
}
