/*
 * Shows the student's admission tickets in a vertical list backed by CertPresenter. onCreate
 * inflates the layout, finds the RecyclerView and calls initData. initData shows the loading state
 * and asks the presenter for the list of the student id taken from ZenvetiaCourseUtils. The
 * presenter answers through showSuccess, which swaps in a new adapter or an empty view. On failure
 * it answers through showError, which hides the list and installs a retry that repeats the same
 * request.
 */
package com.zalvarix.comes.zenvetia.course.cert;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCertActivity extends BaseActivity<BaseMvpView, CertPresenter> implements BaseMvpView {

    private RecyclerView mRecyclerView;
    private MyCertListAdapter myCertListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_cert);
        super.onCreate(savedInstanceState);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_my_cert);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initData();
    }

    private void initData() {
        int stuId = ZenvetiaCourseUtils.getStuId();
        showLoading();
        getPresenter().requestMyCertList(stuId);
    }

    private List<MyCertItemInfo> generateFakeData() {
        List<MyCertItemInfo> myCertItemInfos = new ArrayList<>();
        myCertItemInfos.add(new MyCertItemInfo("汉语言文学", "湖北",
                "23412312347812384", "3425728357823457"));
        myCertItemInfos.add(new MyCertItemInfo("汉语言文学", "湖北",
                "23412312347812384", "3425728357823457"));
        return myCertItemInfos;
    }

    /**
     * Binds one CertItem per row. BaseQuickAdapter recycles row views, so every branch sets the
     * visibility of each section it touches explicitly; otherwise a row could keep the layout of
     * the item it showed before.
     */
    private class MyCertListAdapter extends BaseQuickAdapter<CertItem, BaseViewHolder> {

        public MyCertListAdapter(int layoutResId, @Nullable List<CertItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertItem item) {
            // A bindStatus of 1 shows the filled ticket; any other value, 0 included, shows only
            // the package name and the hint view.
            if (item.getBindStatus() == 1) {
                helper.getView(R.id.txt_hint).setVisibility(View.GONE);
                helper.getView(R.id.cert_container).setVisibility(View.VISIBLE);

                helper.setText(R.id.major_name, item.getPackageName() + ":");
                helper.setText(R.id.cert_location_name, item.getProvinceName());
                // Each optional line shows only when its text is non-empty: an item with ticketId
                // "" or null gets cert_section set to GONE, while one with ticketId "123" shows
                // it. Hiding is done with GONE so an empty section takes no space.
                if (!TextUtils.isEmpty(item.getTicketId())) {
                    helper.setText(R.id.cert_num, item.getTicketId());
                    helper.setVisible(R.id.cert_section, true);
                } else {
                    helper.getView(R.id.cert_section).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getCertNo())) {
                    helper.setText(R.id.id_num, item.getCertNo());
                    helper.setVisible(R.id.id_section, true);
                } else {
                    helper.getView(R.id.id_section).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getUserName())) {
                    helper.setText(R.id.user_name, item.getUserName());
                    helper.setVisible(R.id.user_section, true);
                } else {
                    helper.getView(R.id.user_section).setVisibility(View.GONE);
                }
            } else {
                helper.setText(R.id.major_name, item.getPackageName() + ":");
                helper.getView(R.id.txt_hint).setVisibility(View.VISIBLE);
                helper.getView(R.id.cert_container).setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public CertPresenter createPresenter() {
        return new CertPresenter();
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("我的准考证");
    }

    @Override
    public void showError(String msg, int type, String url) {
        onError(msg);
        mRecyclerView.setVisibility(View.GONE);
        setErrorRefresh(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                mRecyclerView.setVisibility(View.VISIBLE);
                getPresenter().requestMyCertList(ZenvetiaCourseUtils.getStuId());
                showLoading();
            }
        });
    }

    @Override
    public void showSuccess(Object object, String url) {
        // The cast relies on CertPresenter passing a List<CertItem>. A null or empty list shows
        // the empty view and leaves any earlier adapter in place.
        hideLoading();
        List<CertItem> certItems = (List<CertItem>) object;
        if (certItems == null || certItems.size() == 0) {
            showEmptyView("");
        } else {
            // A fresh adapter is built for each successful reply rather than updating the old one,
            // so each reply replaces all rows shown.
            myCertListAdapter = new MyCertListAdapter(R.layout.item_my_cert_layout, certItems);
            mRecyclerView.setAdapter(myCertListAdapter);
        }
    }

    public static class MyCertItemInfo {
        String majorName;
        String examLocation;
        String certNum;
        String idNum;

        public MyCertItemInfo(String majorName, String examLocation, String certNum, String idNum) {
            this.majorName = majorName;
            this.examLocation = examLocation;
            this.certNum = certNum;
            this.idNum = idNum;
        }
    }
}
