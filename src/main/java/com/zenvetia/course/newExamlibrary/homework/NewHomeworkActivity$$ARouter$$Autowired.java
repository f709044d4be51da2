/*
 * Copies launch extras from the target activity's intent into its injectable fields: from,
 * selectQuestionId and recordId as ints defaulting to 0, and questionStatus as a string that is
 * null when absent.
 */
package com.zenvetia.course.newExamlibrary.homework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException when target is not a NewHomeworkActivity.
    NewHomeworkActivity substitute = (NewHomeworkActivity)target;
    substitute.from = substitute.getIntent().getIntExtra("from",0);
    substitute.selectQuestionId = substitute.getIntent().getIntExtra("selectQuestionId",0);
    substitute.recordId = substitute.getIntent().getIntExtra("recordId",0);

    substitute.questionStatus = substitute.getIntent().getStringExtra("questionStatus");
  }
}
