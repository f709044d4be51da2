/*
 * Callback the homework adapter uses to ask its host to move to a question position.
 */
package com.zalvarix.comes.live;

public interface HomeWorkQuestionChangeLink {
    void link(int position);
}
