/*
 * Lists a student's exam tickets, one per package, and loads them through the presenter on
 * pull-to-refresh. Tapping an unbound row opens the bind screen for that package. Tapping delete
 * asks for confirmation, then asks the presenter to delete, and on success the row is switched to
 * unbound in place. Both the success path and the error path end the refresh animation.
 */
package com.zalvarix.comes.ui.cert.stu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.StuCert;
import com.zalvarix.comes.ui.cert.bind.BindCertActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.widget.dialog.TipDialog;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;
import com.zalvarix.comes.widget.pullrefresh.SampleHeader;

import java.util.List;

public class StuCertsActivity extends BaseMvpActivity<StuCertsView, StuCertsPresenter>
        implements StuCertsView {

  public static void start(Context context) {
    context.startActivity(new Intent(context, StuCertsActivity.class));
  }

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.pull_refresh_layout)
  PullRefreshLayout mPullRefreshLayout;

  private StuCertAdapter mAdapter;


  @Override
  @NonNull
  public StuCertsPresenter createPresenter() {
    return new StuCertsPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stu_certs);
    ButterKnife.bind(this);
    mPullRefreshLayout.setGive(PullRefreshLayout.Give.TOP);
    mPullRefreshLayout.setHeader(new SampleHeader(this));
    // Each refresh reads the current student id at the moment of the pull.
    mPullRefreshLayout.setOnRefreshListener(() ->
            getPresenter().queryCerts(AccountHelper.getInstance().getStuId()));
    mAdapter = new StuCertAdapter();
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnAddListener(position -> {
      StuCert item = mAdapter.getItem(position);
      BindCertActivity.start(this, item.getPackageId(), false);
    });
    // Deletion only starts from the positive button, which reads the student id when pressed and
    // takes the item at the captured position.
    mAdapter.setOnDelListener(position -> TipDialog.Builder.newInstance(StuCertsActivity.this)
            .setTitle("删除准考证")
            .setMessage("准考证只能删除并添加一次，请确认是否删除？")
            .setPositiveButton("确定", v -> {
              int uid = AccountHelper.getInstance().getStuId();
              getPresenter().delCerts(position, uid, mAdapter.getItem(position));
            })
            .setNegativeButton("取消")
            .show());
    // Called last, after the adapter and listeners exist, so any result reaching setStuCerts has
    // an adapter to fill.
    mPullRefreshLayout.callRefresh();
  }

  @Override
  public void showException(RxException e) {
    super.showException(e);
    // Without this the refresh header would stay visible after a failed load.
    mPullRefreshLayout.onFinishFreshAndLoad();
  }

  @Override
  public void setStuCerts(List<StuCert> certs) {
    mPullRefreshLayout.onFinishFreshAndLoad();
    mAdapter.setDataCollection(certs);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void delSuccess(int position) {
    Toast.show(this, "删除成功!");
    StuCert item = mAdapter.getItem(position);
    // Only this row is reset to unbound and redrawn, with no reload of the whole list.
    item.setBindStatus(0);
    mAdapter.notifyItemChanged(position);
  }

}
