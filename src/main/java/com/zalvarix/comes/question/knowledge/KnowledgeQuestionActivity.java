/*
 * Hosts one question fragment inside the fl_content container of the shared question layout.
 * Callers start it through launcher, which packs the node id and reset flag into intent extras.
 * onCreate reads them back and either reuses the fragment the framework restored or adds a new
 * one. onNewIntent replaces the current fragment with one built from the new extras, so a reused
 * activity always shows the latest node.
 */
package com.zalvarix.comes.question.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;

public class KnowledgeQuestionActivity extends BaseActivity {

    /**
     * Copied from the intent extras, 0 when an extra is missing, and refreshed on every
     * onNewIntent.
     */
    private int lastLevelNodeId;
    private int resetFlag;

    private KnowledgeQuestionFragment fragment;

    /**
     * The extra keys written here must match the ones read in onCreate and onNewIntent.
     */
    public static void launcher(Context context, int lastLevelNodeId, int resetFlag) {
        Intent intent = new Intent(context, KnowledgeQuestionActivity.class);
        intent.putExtra("lastLevelNodeId", lastLevelNodeId);
        intent.putExtra("resetFlag", resetFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_base);
        lastLevelNodeId = getIntent().getIntExtra("lastLevelNodeId", 0);
        resetFlag = getIntent().getIntExtra("resetFlag", 0);
        // After a configuration change the fragment manager has already re-added the fragment, so
        // looking it up first avoids stacking a second copy in the same container.
        if (savedInstanceState != null) {
            fragment = (KnowledgeQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (fragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = KnowledgeQuestionFragment.create(lastLevelNodeId, resetFlag);
            transaction.add(R.id.fl_content, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lastLevelNodeId = intent.getIntExtra("lastLevelNodeId", 0);
        resetFlag = intent.getIntExtra("resetFlag", 0);
        // Remove and add share one transaction, so the old fragment is dropped and the new one
        // added in a single commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = KnowledgeQuestionFragment.create(lastLevelNodeId, resetFlag);
        transaction.add(R.id.fl_content, fragment);
        transaction.commit();
    }
}
