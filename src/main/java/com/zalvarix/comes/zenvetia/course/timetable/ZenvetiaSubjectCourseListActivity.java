/*
 * Shows the course schedule for one subject of the user's current course package. The subject id
 * and name come from intent extras and the package from ZenvetiaCourseUtils; the activity finishes
 * if any of these is missing. Otherwise it asks the presenter for the course list and shows a
 * loading state. A successful result fills a RecyclerView through MyCourseListAdapter, and every
 * error is shown through onError.
 */
package com.zalvarix.comes.zenvetia.course.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvarix.comes.R;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;

import java.util.List;

@Route(path = "/edit/subject/list")
public class ZenvetiaSubjectCourseListActivity
    extends BaseActivity<BaseMvpView, ZenvetiaCourseListPresenter> implements BaseMvpView {

  private int subjectId;
  private String subjectName;
  private RecyclerView mRecyclerView;
  private UserCoursePackageItem packageItem;

  @NonNull
  @Override
  public ZenvetiaCourseListPresenter createPresenter() {
    return new ZenvetiaCourseListPresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }
    // -1 marks a missing extra; the check below closes the activity in that case, so a real
    // subjectId is always sent.
    subjectId = intent.getIntExtra("subject_id", -1);
    subjectName = intent.getStringExtra("subject_name");
    setContentView(R.layout.task_activity_layout);
    super.onCreate(savedInstanceState);
    packageItem = ZenvetiaCourseUtils.getCurrentCoursePackageInfo();
    if (packageItem == null || subjectId == -1 || TextUtils.isEmpty(subjectName)) {
      finish();
      return;
    }
    // The result arrives through showSuccess or showError; mRecyclerView, which showSuccess uses,
    // is set up a few lines below within this onCreate.
    getPresenter()
        .getCourseList(ZenvetiaCourseUtils.getStuId(), packageItem.getOrdDetailId(), subjectId);
    showLoading();
    mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  @Override
  protected void initActionbarView(View actionbarView) {
    super.initActionbarView(actionbarView);
    ((TextView) actionbarView.findViewById(R.id.actionbarTitle)).setText(subjectName);
  }

  @Override
  public void showError(String msg, int whatError, String requestType) {
    // whatError and requestType are ignored, so error codes 3 and 4 from the presenter get no
    // special handling here.
    onError(msg);
  }

  @Override
  public void showSuccess(Object object, String requestType) {
    hideLoading();
    // This activity only calls getCourseList, whose success payload is a List<CourseListItem>.
    List<CourseListItem> courseListItems = (List<CourseListItem>) object;
    if (courseListItems == null) {
      onError("信息提交错误");
      return;
    }
    MyCourseListAdapter myCourseListAdapter = new MyCourseListAdapter(
        R.layout.item_course_list_layout, courseListItems);
    mRecyclerView.setAdapter(myCourseListAdapter);
    // The adapter acts as its own item click listener.
    myCourseListAdapter.setOnItemClickListener(myCourseListAdapter);
  }
}
