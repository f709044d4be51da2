/*
 * Hosts a RealQuestionFragment in fl_content for one paper and record. launcher starts the
 * activity only when both recordId and paperCode are non-null. onCreate reads the three extras and
 * adds the fragment unless one is already attached, while onNewIntent swaps in a fresh fragment
 * built from the new extras.
 */
package com.zalvarix.comes.question.real;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseActivity;

public class RealQuestionActivity extends BaseActivity {
    private String paperCode;
    private int recordId = 0;
    private String statusCode;
    private RealQuestionFragment fragment;

    /**
     * stuChapterValue travels under the "statusCode" key and may be null. A null recordId or
     * paperCode makes the call a silent no-op, so nothing is started.
     */
    public static void launcher(Context context, String paperCode, Integer recordId, String stuChapterValue) {
        Intent intent = new Intent(context, RealQuestionActivity.class);
        //Required Parameters
        if (recordId != null && paperCode != null) {
            intent.putExtra("recordId", recordId);
            intent.putExtra("paperCode", paperCode);
            intent.putExtra("statusCode", stuChapterValue);
            context.startActivity(intent);
        } else {
            return;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_base);
        recordId = getIntent().getIntExtra("recordId", 0);
        paperCode = getIntent().getStringExtra("paperCode");
        statusCode = getIntent().getStringExtra("statusCode");
        FragmentManager fr = getSupportFragmentManager();
        // After a recreation the fragment manager restores the previous fragment into fl_content.
        // A new one is therefore created and added only when none is found, because adding
        // unconditionally would stack a second copy.
        fragment = (RealQuestionFragment) fr.findFragmentById(R.id.fl_content);
        if (fragment == null) {
            fragment = RealQuestionFragment.create(recordId, paperCode, statusCode);
            FragmentTransaction ft = fr.beginTransaction();
            ft.add(R.id.fl_content, fragment);
            ft.commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is read directly because getIntent() keeps returning the intent that
        // first started the activity. A missing recordId falls back to 0.
        recordId = intent.getIntExtra("recordId", 0);
        paperCode = intent.getStringExtra("paperCode");
        statusCode = intent.getStringExtra("statusCode");
        FragmentManager fr = getSupportFragmentManager();
        // Each new intent builds a fresh fragment from the new extras and puts it in place of the old one in fl_content.
        fragment = RealQuestionFragment.create(recordId, paperCode, statusCode);
        FragmentTransaction ft = fr.beginTransaction();
        ft.replace(R.id.fl_content, fragment);
        ft.commit();
    }

}
