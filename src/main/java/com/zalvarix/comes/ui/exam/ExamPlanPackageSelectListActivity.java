/*
 * Lets the user pick another study package in place of the current one. onCreate builds a flat row
 * list: the passed-in package (type 1) if given, a title row (type 2), then every other package
 * (type 0). The adapter uses each row's type as its view type. Tapping a package row asks for
 * confirmation in a dialog. On confirm, the activity returns the chosen package under RESULT with
 * RESULT_OK and finishes.
 */
package com.zalvarix.comes.ui.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Extras;
import com.zalvarix.comes.core.base.BaseActivity;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamPlanPackageSelectListActivity extends BaseActivity {

  private static final String STUPACKAGE = "stuPackage";
  private static final String STUPACKAGELIST = "list";
  /**
   * Key the caller reads the chosen package from.
   */
  public static final String RESULT = "select";

  @BindView(R.id.rv) RecyclerView rv;

  /**
   * Rows shown by the adapter, built once in onCreate and not changed afterwards.
   */
  private List<RvModel> list;
  /**
   * One row. The type picks the layout (1, 2, or anything else for a selectable package), and data
   * is null for the title row.
   */
  class RvModel {
    RvModel(int type, StuPackage stuPackage) {
      this.data = stuPackage;
      this.type = type;
    }
    int type;
    StuPackage data;
  }

  public static void launcher(Activity context, StuPackage stuPackage, List<StuPackage> list, int requestCode) {
    Intent intent = new Intent(context, ExamPlanPackageSelectListActivity.class);
    intent.putExtra(STUPACKAGE, stuPackage);
    intent.putExtra(STUPACKAGELIST, (Serializable) list);
    context.startActivityForResult(intent, requestCode);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Extras extras = getExtras();
    // Both values are null-checked below before use.
    StuPackage stuPackage = (StuPackage) extras.get(STUPACKAGE);
    List<StuPackage> list = (List<StuPackage>) extras.get(STUPACKAGELIST);
    setContentView(R.layout.activity_exam_plan_subject_switch_select_list);
    ButterKnife.bind(this);

    this.list = new ArrayList<>();
    if (stuPackage != null) {
      this.list.add(new RvModel(1, stuPackage));
    }
    this.list.add(new RvModel(2, null)); // 增加TITLE
    if (list != null && list.size() > 0) {
      for (StuPackage item : list) {
        // The current package is left out of the selectable rows by comparing package ids by int
        // value. Packages with a null id are never skipped, and a null item still becomes a row
        // without data. For example, current id 7 and list ids 5, 7, 9 give rows: current, title,
        // 5, 9.
        if (stuPackage != null && item != null
          && stuPackage.getPackageId() != null && item.getPackageId() != null
          && item.getPackageId().intValue() == stuPackage.getPackageId().intValue()) {
          continue;
        }
        this.list.add(new RvModel(0, item));
      }
    }
    rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    RvAdapter adapter = new RvAdapter();
    rv.setAdapter(adapter);
  }

  class RvAdapter extends RecyclerView.Adapter<RvViewHolder> {

    @NonNull @Override public RvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      switch (viewType) {
      case 1:
        return new NowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_subject_switch_list_now, parent, false));
      case 2:
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_subject_switch_list_title, parent, false));
      // Any view type other than 1 or 2 gets the normal layout, so type 0 rows land here.
      default:
        return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_plan_subject_switch_list_normal, parent, false));
      }
    }

    @Override public void onBindViewHolder(@NonNull RvViewHolder holder, int position) {
      // Title rows bind nothing.
      if (holder instanceof NowViewHolder) {
        NowViewHolder nowViewHolder = (NowViewHolder) holder;
        RvModel rvModel = list.get(position);
        if (rvModel != null && rvModel.data != null) {
          nowViewHolder.tvNowSubjectName.setText(rvModel.data.getSecondPrjName());
        }
      } else if (holder instanceof NormalViewHolder) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        RvModel rvModel = list.get(position);
        if (rvModel != null && rvModel.data != null) {
          normalViewHolder.tvItemSubjectName.setText(rvModel.data.getSecondPrjName());
          // Only the dialog's positive button returns a result. Cancelling leaves this screen
          // open.
          normalViewHolder.tvItemSubjectName.setOnClickListener(v -> TipDialog.Builder
              .newInstance(getActivity()).setMessage(String.format("确认将当前科目变更为\n【%s】", rvModel.data.getSecondPrjName())).setNegativeButton(
                  "取消").setPositiveButton("确定", view -> {
                Intent intent = new Intent();
                intent.putExtra(RESULT, rvModel.data);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
              }).show());
        } else {
          // Rows without data get empty text and a no-op listener, so a recycled holder does not
          // keep an earlier row's text or click handler.
          normalViewHolder.tvItemSubjectName.setText("");
          normalViewHolder.tvItemSubjectName.setOnClickListener(v -> {

          });
        }
      }
    }

    /**
     * Must agree with the switch in onCreateViewHolder; the type comes straight from the row.
     */
    @Override public int getItemViewType(int position) {
      return list.get(position).type;
    }

    @Override public int getItemCount() {
      // Guards against a null list, though onCreate always adds at least the title row.
      if (list != null && list.size() > 0) {
        return list.size();
      }
      return 0;
    }

    /**
     * Gives the adapter's lambdas access to the enclosing activity.
     */
    private ExamPlanPackageSelectListActivity getActivity() {
      return ExamPlanPackageSelectListActivity.this;
    }
  }

  class RvViewHolder extends RecyclerView.ViewHolder {

    RvViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  class NowViewHolder extends RvViewHolder {

    NowViewHolder(@NonNull View itemView) {
      super(itemView);
      tvNowSubjectName = itemView.findViewById(R.id.tv_now_subject_name);
    }

    TextView tvNowSubjectName;
  }

  class TitleViewHolder extends RvViewHolder {

    TitleViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  class NormalViewHolder extends RvViewHolder {

    NormalViewHolder(@NonNull View itemView) {
      super(itemView);
      tvItemSubjectName = itemView.findViewById(R.id.tv_item_subject_name);
    }

    TextView tvItemSubjectName;
  }

  /**
   * Back finishes without setResult, so the caller gets RESULT_CANCELED and ignores it.
   */
  @OnClick({ R.id.im_back }) public void onViewClicked(View v) {
    if (v.getId() == R.id.im_back) {
      onBackPressed();
    }
  }
}
