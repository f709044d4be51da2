/*
 * Holds the title and content pair shown on one carousel page.
 */
package com.zalvarix.is.coming.business.feeds;

public class MottoItem {
    String title;
    String content;

    MottoItem(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
