/*
 * Test screen reachable through the ARouter path /course/examtest. It shows activity_test_exam and
 * looks up its ExamQuestionView, but loads no data into it.
 */
package com.zenvetia.course.exam;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;

@Route(path = "/course/examtest")
public class ExamTestActivity extends BaseActivity {

    private ExamQuestionView examView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_exam);
        super.onCreate(savedInstanceState);

        examView = (ExamQuestionView) findViewById(R.id.examView);
    }
}
