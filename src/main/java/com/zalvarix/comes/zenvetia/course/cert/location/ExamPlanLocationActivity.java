/*
 * Lets the user pick a province from a letter-grouped list and returns the choice to the caller.
 * newIntent packs the current city name and id, which receiveIntent reads back. onCreate binds the
 * layout, builds an adapter over an empty list, wires the letter index and asks
 * ExamPlanLocationPresenter for the data. showSuccess fills the adapter, and showError hides the
 * list and index behind a retry. A tap on a province ends the screen with RESULT_OK and the chosen
 * ExamRequiredInfoDTOSBean under "selected_city".
 */
package com.zalvarix.comes.zenvetia.course.cert.location;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.databinding.ActivityExamplanLocationBinding;
import com.zenvetia.course.ui.vip.examplan.ExamPlanQuickIndexView;

import java.util.ArrayList;
import java.util.List;

public class ExamPlanLocationActivity extends BaseActivity<BaseMvpView, ExamPlanLocationPresenter>
        implements ExamPlanLocationAdapter.OnCityItemClickLitener, BaseMvpView {

    private List<ExamLocationItem> cicyList = new ArrayList<>();

    private ExamPlanLocationAdapter adapter;

    private String currentCityName;

    private int currentCityId;

    private ActivityExamplanLocationBinding binding;

    private ExamPlanLocationHeader headerView;

    /**
     * The choice comes back only through setResult, so callers need to start this screen for a
     * result to receive it.
     */
    public static Intent newIntent(Context context, String currentCityName, int currentCityId) {
        Intent intent = new Intent();
        intent.setClass(context, ExamPlanLocationActivity.class);
        intent.putExtra("currentCityName", currentCityName);
        intent.putExtra("currentCityId", currentCityId);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // DataBindingUtil.setContentView both inflates the layout and sets it as content, so the
        // binding fields exist before super.onCreate is called.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_examplan_location);
        super.onCreate(savedInstanceState);

        receiveIntent();
        initView();

        registerListener();
        initData();
        showLoading();
        getPresenter().getLocationData();
    }

    @NonNull
    @Override
    public ExamPlanLocationPresenter createPresenter() {
        return new ExamPlanLocationPresenter();
    }

    private void initData() {
    }

    private void registerListener() {
        binding.quickIndexView.setOnIndexChangeListener(new ExamPlanQuickIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String words) {
                // Jumps to the group whose first letter equals the touched index letter; if no
                // group matches, nothing scrolls.
                List<ExamLocationItem> datas = adapter.getData();

                if (datas != null && datas.size() > 0) {
                    // Each group takes one header row plus one row per province
                    int count = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        ExamLocationItem datasBean = datas.get(i);
                        if (datasBean.getProvinceFirstLetter().equals(words)) {
                            LinearLayoutManager llm = (LinearLayoutManager) binding.rvLocation.getLayoutManager();
                            // count is the header row of the matched group, so count + 1 is its
                            // first province row. With groups A (2 provinces) and B (3), "B"
                            // leaves count at 0 + 2 + 1 = 3 and scrolls to row 4, and offset 0
                            // puts that row at the top.
                            llm.scrollToPositionWithOffset(count + 1, 0);
                            break;
                        }
                        count += datasBean.getExamRequiredInfoDTOS().size() + 1;
                    }
                }
            }
        });
    }

    private void initView() {
        adapter = new ExamPlanLocationAdapter(this, cicyList);
        adapter.setOnCityItemClickLitener(this);
        binding.rvLocation.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLocation.setAdapter(adapter);
    }

    private void receiveIntent() {
        currentCityName = getIntent().getStringExtra("currentCityName");
        // Defaults to 0 when the caller passed no id.
        currentCityId = getIntent().getIntExtra("currentCityId", 0);
    }

    @Override
    public void onCityItemClick(ExamLocationItem.ExamRequiredInfoDTOSBean bean) {
        UserActionStatisticUtil.recordAction(this, "Click_province", "choose_area");
        Intent intent = new Intent();
        intent.putExtra("selected_city", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setupActionBarListener() {
        super.setupActionBarListener();
        UserActionStatisticUtil.recordAction(this, "click_fanhui", "diyu_free");
    }

    @Override
    protected void initActionbarView(View view) {
        ImageView backImage = (ImageView) view.findViewById(R.id.actionbarButtonBack);
        backImage.setImageResource(R.drawable.iv_bac_examplan_city);
        TextView title = (TextView) view.findViewById(R.id.actionbarTitle);
        title.setText("选择省份");
    }

    @Override
    public void showError(String msg, int type, String url) {
        hideLoading();
        onError(msg);
        binding.rvLocation.setVisibility(View.GONE);
        binding.quickIndexView.setVisibility(View.GONE);
        setErrorRefresh(new HintView.OnRefreshAction() {
            @Override
            public void onRefresh() {
                binding.rvLocation.setVisibility(View.VISIBLE);
                showLoading();
                binding.quickIndexView.setVisibility(View.VISIBLE);
                getPresenter().getLocationData();
            }
        });
    }

    @Override
    public void showSuccess(Object object, String url) {
        hideLoading();
        // Only the location query's reply is handled. The cast relies on the presenter passing a
        // List<ExamLocationItem> for that URL.
        if (url.equals(ExamPlanLocationPresenter.LOCATION_QUERY_URL)) {
            binding.rvLocation.setVisibility(View.VISIBLE);
            binding.quickIndexView.setVisibility(View.VISIBLE);
            adapter.updata((List<ExamLocationItem>) object);
        }
    }
}
