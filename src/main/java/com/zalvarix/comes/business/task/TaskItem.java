package com.zalvarix.comes.business.task;

/**
 * One task of the task list, filled by Gson from the JSON keys. status 0 is to do, 1 is done; time_status 0, 1 and 2
 * tell the to-do rows apart (1 can be done now). content_type 1 opens a page, 2 and 3 open the task web page with content.
 */
public class TaskItem {
    int user_task_id;
    String title;
    String sub_title;
    int status;
    int time_status;
    int content_type;
    String content;

    public int getUserTaskId() {
        return user_task_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public int getStatus() {
        return status;
    }

    public int getTimeStatus() {
        return time_status;
    }

    public int getContentType() {
        return content_type;
    }

    public String getContent() {
        return content;
    }
}
