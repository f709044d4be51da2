/*
 * Opens the answer-analysis screen for a knowledge-node exercise. The static launcher packs the
 * record id, position and node id into the intent. onCreate copies the node id into a field, and
 * createPresenter hands that field to the presenter that loads the analysis.
 */
package com.zalvarix.comes.question.knowledge.answeranalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseActivity;

public class AnswerAnalysisKnowledgeActivity
        extends AnswerAnalysisBaseActivity<AnswerAnalysisKnowledgeView, AnswerAnalysisKnowledgePresenter>
        implements AnswerAnalysisKnowledgeView {

    /**
     * The question id is stored under the "recordId" key, next to "position" and
     * "lastLevelNodeId".
     */
    public static void launcher(Context context,int questionId, int position, int lastLevelNodeId) {
        Intent intent = new Intent(context, AnswerAnalysisKnowledgeActivity.class);
        intent.putExtra("recordId", questionId);
        intent.putExtra("position", position);
        intent.putExtra("lastLevelNodeId", lastLevelNodeId);
        context.startActivity(intent);
    }
    
   private int lastLevelNodeId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final AnswerAnalysisKnowledgePresenter presenter = getPresenter();
        // Defaults to 0 when the extra is absent; createPresenter reads this field, so it has to
        // be set before the presenter is built.
        lastLevelNodeId = getIntent().getIntExtra("lastLevelNodeId", 0);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public AnswerAnalysisKnowledgePresenter createPresenter() {
        return new AnswerAnalysisKnowledgePresenter(lastLevelNodeId);
    }
}
