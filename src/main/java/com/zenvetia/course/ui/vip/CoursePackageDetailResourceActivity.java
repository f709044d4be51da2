/*
 * Shows a package's downloadable materials as a checkable list, keeps a running count of selected
 * items on the download button, and forwards the download action to CoursePackageDetailPresenter.
 * Two parallel lists arrive from the presenter through setListView. The display entities carry
 * each row's checked flag and status, while the stored entities are the ones that get downloaded.
 * Selection changes through row taps, the select-all header toggle and adapter callbacks: addData
 * and subtractData move dataNum by one, and setSelectNum recounts it. Most UI updates go through
 * runOnUiThread, because the presenter's Timer calls in from its own thread.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.greendao.entity.DownloadIndexEntity2;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.ui.vip.courseDownload.CoursePackageNumberListener;

import java.util.List;

/**
 * 套餐详情资料页面
 */
public class CoursePackageDetailResourceActivity extends BaseActivity implements CoursePackageNumberListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvRight;
    @BindView(R2.id.ll_bottom_delete)
    LinearLayout llBottomDelete;
    @BindView(R2.id.course_package_new_detail_resource_layout)
    RelativeLayout coursePackageNewDetailResourceLayout;
    @BindView(R2.id.course_package_new_detail_resource_listview)
    ListView listView;
    @BindView(R2.id.course_detail_resource_image)
    ImageView noDataImage;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.course_detail_resource_content)
    TextView noDataContent;

    /**
     * Display entities holding the checked flag, in the same order and size as entities, which are
     * the rows handed to the download service.
     */
    private List<DownloadIndexEntity2> indexEntity;
    private int packageId;
    private int isOld;
    /**
     * Number shown on the download button, kept in step with the checked rows by addData,
     * subtractData, setSelectNum and setDownloadSize.
     */
    private int dataNum;
    private CoursePackageDetailResourceAdapter adapter;
    private CoursePackageDetailPresenter presenter;
    private List<DownloadIndexEntity> entities;

    /**
     * Builds the intent this screen is opened with; initView reads both extras back and defaults
     * each to 0 when it is absent.
     */
    public static Intent newIntent(Context context, int packageId, int isOld) {
        Intent intent = new Intent();
        intent.setClass(context, CoursePackageDetailResourceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("packageId", packageId);
        bundle.putInt("isOld", isOld);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_pcakge_detail_resource);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        setData();
    }


    /**
     * 初始化View
     */
    public void initView() {
        TextView tvTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        tvTitle.setText("资料");

        tvRight = (TextView) customActionBar.findViewById(R.id.headerRightText);
        // The header toggle's state is its text: onClick compares it with 全选, and treats any other
        // text as the deselect state.
        tvRight.setText(getString(R.string.recent_watch_select_all_cancel));
        tvRight.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            packageId = intent.getIntExtra("packageId", 0);
            isOld = intent.getIntExtra("isOld", 0);
        }
        presenter = new CoursePackageDetailPresenter(CoursePackageDetailResourceActivity.this);
        // The request starts here, before setData attaches click listeners; results arrive later
        // through setListView or setNoDataImageView.
        presenter.initDate(packageId, isOld);

    }

    /**
     * 设置点击事件
     */
    public void setData() {
        tvSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }


    /**
     * 设置ListView
     */
    public void setListView(List<DownloadIndexEntity2> indexEntities, List<DownloadIndexEntity> entities) {
        this.entities=entities;
        indexEntity=indexEntities;
        // A new adapter is built on every call, with this activity passed in as the listener for
        // count changes.
        adapter = new CoursePackageDetailResourceAdapter(this, entities, indexEntities, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Every row arrives checked, so the count starts at the list size.
        dataNum = indexEntities.size();
        setTvSelectNum();
    }

    /**
     * 切换无数据时的空视图
     */
    public void setNoDataImageView(final boolean status) {
        CoursePackageDetailResourceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // true shows the empty image and text and hides the list, the bottom bar and the
                // header toggle; false does the reverse.
                noDataImage.setVisibility(status ? View.VISIBLE : View.GONE);
                noDataContent.setVisibility(status ? View.VISIBLE : View.GONE);
                listView.setVisibility(status ? View.GONE : View.VISIBLE);
                llBottomDelete.setVisibility(status ? View.GONE : View.VISIBLE);
                tvRight.setVisibility(status ? View.GONE : View.VISIBLE);

            }
        });
    }

    @Override
    public void addData() {
        // Moves the count by one instead of recounting, so the caller must have just flipped a
        // single row.
        dataNum += 1;
        setTvSelectNum();
    }

    @Override
    public void subtractData() {
        dataNum -= 1;
        setTvSelectNum();

    }

    @Override
    public void subtractData(int num) {

    }

    @Override
    public void addData(int num) {

    }

    @Override
    public void updateNum() {
        // Delegates to a full recount rather than a single step.
        setSelectNum();
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.headerRightText) {
            String temp = tvRight.getText().toString();
            if ("全选".equals(temp)) {
                // Select-all checks only rows whose status allows download, then recounts so that
                // rows in status 1, 3 or 4 are left out of the number.
                updateEntityList(true);
                tvRight.setText("取消全选");
                if (indexEntity != null) {
                    setSelectNum();
                }
            } else {
                updateEntityList(false);
                tvRight.setText("全选");
                UserActionStatisticUtil.recordAction(this, "paper_cancelall", "paperpage");
                // Every row is now unchecked, so the count is set to 0 directly instead of
                // recounted.
                setDownloadSize(0);
            }
        } else if (id == R.id.tv_select) {
            UserActionStatisticUtil.recordAction(this, "paper_download", "paperpage");
            // Passes both parallel lists so the presenter can pair each checked display row with
            // its stored entity.
            presenter.downloadData(entities, indexEntity);
        } else if (id == R.id.tv_delete) {
            UserActionStatisticUtil.recordAction(this, "paper_viewd", "paperpage");
            ARouter.getInstance().build("/course/mydownloadactivity").navigation();
        }

    }

    /**
     * 全选
     */
    public void updateEntityList(final boolean checkout) {
        CoursePackageDetailResourceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (indexEntity != null) {
                    for (int i = 0; i < indexEntity.size(); i++) {
                        // Rows with no status, or a status other than 1, 3 and 4, take the new
                        // value; the rest are always unchecked. Rows with statuses null, 2 and 4
                        // and checkout true end up with flags true, true and false.
                        if (indexEntity.get(i).getStatus() == null) {
                            indexEntity.get(i).setCheckout(checkout);
                        } else if (indexEntity.get(i).getStatus() != 4
                                && indexEntity.get(i).getStatus() != 1
                                && indexEntity.get(i).getStatus() != 3) {
                            indexEntity.get(i).setCheckout(checkout);
                        } else {
                            indexEntity.get(i).setCheckout(false);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }

            }
        });
    }

    /**
     * 设置 选择下载的个数
     */
    public void setSelectNum() {
        CoursePackageDetailResourceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (indexEntity != null) {
                    // Recounts from zero: each checked row adds one unless its status is 1, 3 or
                    // 4, in which case it is unchecked instead. Checked rows with statuses null, 3
                    // and 5 give dataNum 2 and leave the status-3 row unchecked.
                    dataNum = 0;
                    for (int i = 0; i < indexEntity.size(); i++) {
                        if (indexEntity.get(i).isCheckout()) {
                            if (indexEntity.get(i).getStatus() == null) {
                                dataNum += 1;
                            } else if (indexEntity.get(i).getStatus() == 4 || indexEntity.get(i).getStatus() == 1 || indexEntity.get(i).getStatus() == 3) {
                                indexEntity.get(i).setCheckout(false);
                            } else {
                                dataNum += 1;
                            }
                        }
                    }
                    setTvSelectNum();

                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the one-second list refresh each time the screen returns to the foreground.
        presenter.startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the refresh timer so it stops calling into this activity.
        presenter.stopTimer();
    }

    /**
     * 设置选择下载的个数为 num
     */
    public void setDownloadSize(int num) {
        this.dataNum = num;
        setTvSelectNum();

    }


    /**
     * 设置 选择下载的个数
     */
    public void setTvSelectNum() {
        CoursePackageDetailResourceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With dataNum 2 the button reads 下载(2).
                tvSelect.setText("下载(" + dataNum + ")");
            }
        });
    }

    /**
     * 更新list信息
     */
    public void updataList() {
        CoursePackageDetailResourceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    // Only redraws from the current lists and changes no data, which is why the
                    // timer can call it every second.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 提示
     */
    public void commToast(final String content) {
        CoursePackageDetailResourceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showText(CoursePackageDetailResourceActivity.this, content);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadIndexEntity2 downloadIndexEntity2 = indexEntity.get(position);
        // 下载完成的条目不可选
        if (downloadIndexEntity2.getStatus() != null && downloadIndexEntity2.getStatus() == 4) {
            return;
        }
        // The count is adjusted from the old flag before the flag is flipped: a checked row
        // subtracts one and an unchecked row adds one.
        if (downloadIndexEntity2.isCheckout()) {
            subtractData();
        } else {
            addData();
        }
        downloadIndexEntity2.setCheckout(!downloadIndexEntity2.isCheckout());
        updataList();
    }
}
