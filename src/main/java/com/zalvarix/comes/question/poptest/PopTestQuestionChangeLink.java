/*
 * Callback that receives the position of a question to switch to, such as a tapped answer-card
 * cell.
 */
package com.zalvarix.comes.question.poptest;

public interface PopTestQuestionChangeLink {
    void link(int position);
}
