/*
 * Wraps a list of PopTestModel entries in one mutable bean; the list starts as null, not empty.
 */
package com.zalvarix.comes.question.model;

import java.util.List;

public class PopTestLiveNetModel {
    List<PopTestModel> quizPapers = null;

    public List<PopTestModel> getQuizPapers() {
        return quizPapers;
    }

    public void setQuizPapers(List<PopTestModel> quizPapers) {
        this.quizPapers = quizPapers;
    }
}
