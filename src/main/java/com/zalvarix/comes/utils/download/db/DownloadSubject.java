package com.zalvarix.comes.utils.download.db;

/**
 * A subject that has downloads, as the "my downloads" list shows it. Two entries are the same
 * subject when their subject ids match.
 */
public class DownloadSubject {
    public int subjectId;
    public String subjectName;

    public DownloadSubject() {
    }

    public DownloadSubject(DownloadBKLLTask task) {
        subjectId = task.getSubjectId();
        subjectName = task.getSubjectName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadSubject && ((DownloadSubject) o).subjectId == subjectId;
    }

    @Override
    public int hashCode() {
        return subjectId;
    }
}
