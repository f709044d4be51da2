/*
 * Renders an HTML string into the given TextView by handing both to a SpansManagerOnlyText built
 * from the view's own context.
 */
package com.zalvarix.comes.live.htmltext;

import android.widget.TextView;

public class TextHtmlUtils {

    public static void setTextHtml(TextView mTvQuestionStem, String htmlStr) {
        SpansManagerOnlyText spansManager = new com.zalvarix.comes.live.htmltext.SpansManagerOnlyText(mTvQuestionStem.getContext(), mTvQuestionStem);
        spansManager.doFillBlank(htmlStr);
    }
}
