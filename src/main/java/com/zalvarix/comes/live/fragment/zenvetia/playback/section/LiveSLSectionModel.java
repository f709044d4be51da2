/*
 * Plain data holder for a replay's chapter list, with no serialization interface; chapters is null
 * until set.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.section;

import java.util.List;

/**
 * Chapter list of a replayed lesson: each chapter's preview picture and its start, in seconds.
 */
public class LiveSLSectionModel {

    private List<LiveSLChapterModel> chapters;

    public List<LiveSLChapterModel> getChapters() {
        return chapters;
    }

    public void setChapters(List<LiveSLChapterModel> chapters) {
        this.chapters = chapters;
    }

    public static class LiveSLChapterModel {

        private String thumb;
        /**
         * A primitive int, so an unset time reads 0, the lesson's start, rather than null.
         */
        private int time;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
