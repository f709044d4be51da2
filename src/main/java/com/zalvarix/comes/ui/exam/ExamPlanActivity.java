/*
 * Shows a student's exam plan for one study package as a single list: a package-switch row, an
 * optional province row, then subject rows. onResume asks the presenter to reload. The presenter
 * answers through setProvinceList and showSubjectList, and each of these stores its part in a
 * field and rebuilds the whole adapter list through setAdapterData. Row buttons call back into
 * this activity. It then opens the province chooser (request 101), the package list (request 102)
 * or the subject chooser. onActivityResult saves the chosen province, or swaps the current package
 * and reloads.
 */
package com.zalvarix.comes.ui.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.Province;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.exam.adapter.ExamPlanAdapter;
import com.zalvarix.comes.ui.exam.choose.ExamPlanChooseActivity;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemAddressModel;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemBaseModel;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemSwitchModel;
import com.zalvarix.comes.ui.location.choose.ChooseLocationExamPlanActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamPlanActivity extends BaseMvpActivity<ExamPlanView, ExamPlanPresenter> implements ExamPlanView, ExamPlanAdapter.OnItemBtnClickListener {

  @BindView(R.id.rv_subject_list) RecyclerView rvSubjectList;
  @BindView(R.id.ll_empty) LinearLayout llEmpty;
  private ExamPlanAdapter adapter;

  @NonNull @Override public ExamPlanPresenter createPresenter() {
    return new ExamPlanPresenter();
  }

  /**
   * Current package. It is read from the launch intent in onCreate and replaced when a package is
   * picked from the list (request 102).
   */
  private StuPackage stuPackage;
  /**
   * All of the user's packages, passed unchanged to the switch row and to the package list screen.
   */
  private List<StuPackage> stuPackageList;

  /**
   * Both extras must be Serializable, and the list is only cast, so callers must pass a
   * serializable list implementation such as ArrayList.
   */
  public static void launcher(Context context, StuPackage stuPackage, List<StuPackage> stuPackageList) {
    Intent intent = new Intent(context, ExamPlanActivity.class);
    intent.putExtra("StuPackage", stuPackage);
    intent.putExtra("StuPackageList", (Serializable) stuPackageList);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exam_plan);
    // Views must be bound before initView touches rvSubjectList.
    ButterKnife.bind(this);
    initView();
    // The extras are read after initView, but nothing loads before onResume, which runs after
    // onCreate, so the fields are set in time.
    stuPackage = (StuPackage) getIntent().getSerializableExtra("StuPackage");
    stuPackageList = (List<StuPackage>) getIntent().getSerializableExtra("StuPackageList");
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloads on every resume so the list reflects changes made while another screen was on top. A
    // missing package, or an order-detail id of zero or less, loads nothing and leaves the list
    // empty.
    if (stuPackage != null && stuPackage.getOrdDetailId() > 0) {
      getPresenter().getData(stuPackage);
    }
  }

  private void initView() {
    rvSubjectList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new ExamPlanAdapter();
    adapter.setOnItemBtnClickListener(this);
    rvSubjectList.setAdapter(adapter);
  }

  @OnClick({ R.id.im_back }) public void onClick(View v) {
    if (v.getId() == R.id.im_back) {
      onBackPressed();
    }
  }

  /**
   * Null is allowed and just drops the province row from the rebuilt list.
   */
  @Override public void setProvinceList(ExamPlanItemAddressModel provinceList) {
    examPlanItemAddressModel = provinceList;
    setAdapterData();
  }

  @Override public void showSubjectList(List<ExamPlanItemBaseModel> subjectList) {
    // A null or empty result becomes an empty list, so the addAll below never receives null.
    if (subjectList == null || subjectList.size() == 0) {
      subjectList = new ArrayList<>();
    }
    if (this.subjectList == null || this.subjectList.size() == 0) {
      this.subjectList = new ArrayList<>();
    }
    // The field list is reused, and clearing it first means earlier subjects are replaced rather
    // than appended.
    this.subjectList.clear();
    this.subjectList.addAll(subjectList);
    setAdapterData();
  }

  /**
   * Backing list handed to the adapter. It is refilled in place on each change.
   */
  private List<ExamPlanItemBaseModel> mList;

  /**
   * The order is fixed: switch row, then the province row if known, then the subjects. For
   * example, a province model plus three subjects gives the adapter five items, and with neither
   * the adapter gets only the switch row.
   */
  private void setAdapterData() {
    if (mList == null || mList.size() == 0) {
      mList = new ArrayList<>();
    }
    mList.clear();
    // A new switch model is built on each rebuild so it picks up the current stuPackage after a
    // switch.
    mList.add(new ExamPlanItemSwitchModel(stuPackage, stuPackageList));
    if (examPlanItemAddressModel != null) {
      mList.add(examPlanItemAddressModel);
    }
    if (subjectList != null && subjectList.size() > 0) {
      mList.addAll(subjectList);
    }
    adapter.setData(mList);
  }

  /**
   * The presenter passes the saved province on success and null on any failure.
   */
  @Override public void setProvince(Province province) {
    if (province != null) {
      adapter.setProvince(province);
    } else {
      Toast.makeText(this, "保存地址失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The positive button starts the province chooser with request 101, and its result comes back
   * through onActivityResult.
   */
  @Override public void onClickAddressBtn() {
    ExamPlanActivity activity = this;
    TipDialog.Builder.newInstance(this).setTitle("确认变更省份")
        .setMessage("<p>您只有<span style=\"color:#0093ff\">1次</span>变更省份机会，变更后本学期考试科目及课程将全部删除。</p>")
        .setPositiveButton("确定", v -> ChooseLocationExamPlanActivity.start(activity, 101))
        .setNegativeButton("取消")
        .show();
  }

  @Override public void onClickSubjectSwitch() {
    ExamPlanPackageSelectListActivity.launcher(this, stuPackage, stuPackageList, 102);
  }

  /**
   * Passes false as the flag, where onClickSwitchSubject passes true. Both send the current
   * package's order-detail id, type and id along with the given dates and code.
   */
  @Override public void onClickAddSubject(String stargetDates, String targetCode) {
    ExamPlanChooseActivity.launcher(this, false, stuPackage.getOrdDetailId(), stargetDates, targetCode, stuPackage.getPackageType(),
        stuPackage.getPackageId());
  }

  @Override public void onClickSwitchSubject(String stargetDates, String targetCode) {
    ExamPlanChooseActivity.launcher(this, true, stuPackage.getOrdDetailId(), stargetDates, targetCode, stuPackage.getPackageType(),
        stuPackage.getPackageId());
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results count only when they are RESULT_OK and carry data. A province with an empty name is
    // not saved, and the save uses the current package's order-detail id and the logged-in student
    // id.
    if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
      Province province = (Province) data.getSerializableExtra("province");
      if (province != null && !province.getName().isEmpty()) {
        getPresenter().saveProvince(stuPackage.getOrdDetailId(), province, AccountHelper.getInstance().getStuId());
      }
    } else if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
      // The picked package replaces the current one, and a full reload follows.
      StuPackage stuPackage = (StuPackage) data.getSerializableExtra(ExamPlanPackageSelectListActivity.RESULT);
      if (stuPackage != null) {
        this.stuPackage = stuPackage;
        Toast.makeText(this, "切换成功", Toast.LENGTH_SHORT).show();
        getPresenter().getData(this.stuPackage);
      }
    }
  }

  /**
   * Latest province row and subject rows from the presenter, which setAdapterData merges into
   * mList.
   */
  private ExamPlanItemAddressModel examPlanItemAddressModel;
  private List<ExamPlanItemBaseModel> subjectList;
}
