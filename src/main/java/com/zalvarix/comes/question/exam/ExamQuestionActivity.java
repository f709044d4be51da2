/*
 * Hosts one ExamQuestionFragment in fl_content and hands it the record id, paper code and status
 * code received as intent extras. launcher builds the intent, and onCreate adds the fragment on a
 * fresh start. onNewIntent builds a new fragment from the new extras and swaps it in.
 */
package com.zalvarix.comes.question.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;

public class ExamQuestionActivity extends BaseActivity {

    /**
     * Starts the screen only when both recordId and paperCode are non-null, and does nothing
     * otherwise. statusCode may be null and is passed on as it is.
     */
    public static void launcher(Context context,Integer recordId,String paperCode,String statusCode) {
        Intent intent = new Intent(context, ExamQuestionActivity.class);
        if (recordId != null && paperCode!=null){
            intent.putExtra("recordId",recordId);
            intent.putExtra("paperCode",paperCode);
            intent.putExtra("statusCode",statusCode);
            context.startActivity(intent);
        }
        

    }

    private ExamQuestionFragment fragment;
    private int recordId=0;
    private String paperCode;
    private String statusCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_base);
        // A missing recordId extra reads as 0.
        recordId=getIntent().getIntExtra("recordId",0);
        paperCode=getIntent().getStringExtra("paperCode");
        statusCode=getIntent().getStringExtra("statusCode");
        // After recreation, the fragment manager has already restored the earlier fragment into
        // fl_content. It is looked up here, so a second copy is not added.
        if (savedInstanceState != null) {
            fragment = (ExamQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = ExamQuestionFragment.create(recordId,paperCode,statusCode);
        transaction.add(R.id.fl_content, fragment);
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setContentView(R.layout.activity_question_base);
        recordId=intent.getIntExtra("recordId",0);
        paperCode=intent.getStringExtra("paperCode");
        statusCode=intent.getStringExtra("statusCode");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = ExamQuestionFragment.create(recordId,paperCode,statusCode);
        // replace, not add, so the fragment built for the previous intent leaves fl_content.
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }
}
