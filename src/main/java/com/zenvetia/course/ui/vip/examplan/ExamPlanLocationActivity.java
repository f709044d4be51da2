/*
 * Shows a scrollable list of provinces grouped under index letters, lets the user pick one, and
 * hands the choice back to the caller as an activity result. The caller passes the current name
 * and id through newIntent. onCreate reads them, builds the adapter with a header that shows the
 * current name, and then parses the bundled city JSON into the adapter. The side index bar scrolls
 * the list to the first row of the touched letter group. A city click shows a toast when its id
 * equals the current one; otherwise it opens a confirmation dialog whose confirm button returns
 * the city with RESULT_OK.
 */
package com.zenvetia.course.ui.vip.examplan;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.CityInfoEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityExamplanLocationBinding;

import java.util.ArrayList;
import java.util.List;

public class ExamPlanLocationActivity extends BaseActivity implements ExamPlanLocationAdapter.OnCityItemClickLitener{

    private ActivityExamplanLocationBinding binding;
    /**
     * Starts empty so the adapter can be built in initView before initData replaces the list with
     * the parsed data.
     */
    private List<CityInfoEntity.DatasBean> cicyList = new ArrayList<>();
    private ExamPlanLocationAdapter adapter;
    private ExamPlanLocationHeader headerView;
    private ExamPlanLocationPresenter presenter;
    private String currentCityName;
    private int currentCityId;

    /**
     * The extra keys here must match the ones read in receiveIntent.
     */
    public static Intent newIntent(Context context,String currentCityName,int currentCityId){
        Intent intent = new Intent();
        intent.setClass(context,ExamPlanLocationActivity.class);
        intent.putExtra("currentCityName",currentCityName);
        intent.putExtra("currentCityId",currentCityId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_examplan_location);
        super.onCreate(savedInstanceState);
        // Must run before initView, which passes currentCityName to the header.
        receiveIntent();
        presenter = new ExamPlanLocationPresenter(this);
        initView();
        registerListener();
        // Runs last because it fills the adapter created in initView.
        initData();

    }

    private void initData() {
        Gson gson = new Gson();
        // Parses the JSON held in ExamPlanCityInfo.cityJson. Each group needs a non-null address
        // list, because the adapter and the index scroll both take its size.
        CityInfoEntity cityInfoEntity = gson.fromJson(ExamPlanCityInfo.cityJson, CityInfoEntity.class);
        cicyList = cityInfoEntity.getDatas();
        adapter.updata(cicyList);
    }

    private void registerListener() {
        binding.quickIndexView.setOnIndexChangeListener(new ExamPlanQuickIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String words) {
                List<CityInfoEntity.DatasBean> datas = adapter.getData();
                if (datas==null||datas.size()<=0){
                    return;
                }
                // Counts the rows before the matching group: each group takes one letter row plus
                // one row per city. With groups A (2 cities) and B (3 cities), touching B leaves
                // count at 3 and scrolls to position 4. If no group matches, nothing scrolls.
                int count = 0;
                for (int i =0;i<datas.size();i++){
                    CityInfoEntity.DatasBean datasBean = datas.get(i);
                    if (datasBean.getAlifName().equals(words)){
                        LinearLayoutManager llm = (LinearLayoutManager) binding.rvLocation.getLayoutManager();
                        llm.scrollToPositionWithOffset(count+1,0);//先偏移1个item的距离，再加上前面item的距离
                        return;
                    }
                    count+= datasBean.getAddressList().size()+1;
                }
            }
        });
    }

    private void initView() {
        adapter = new ExamPlanLocationAdapter(this, cicyList);
        adapter.setOnCityItemClickLitener(this);
        headerView = new ExamPlanLocationHeader(this);
        headerView.setCurrentCityName(currentCityName);
        adapter.addHeader(headerView);
        binding.rvLocation.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLocation.setAdapter(adapter);
    }

    private void receiveIntent() {
        currentCityName = getIntent().getStringExtra("currentCityName");
        // Defaults to 0 when the extra is absent, so a clicked city whose id is 0 would count as
        // unchanged.
        currentCityId = getIntent().getIntExtra("currentCityId", 0);
    }


    @Override
    public void onCityItemClick(final String name, final int id) {
        UserActionStatisticUtil.recordAction(this,"Click_province","choose_area");
        //当点击的城市id跟之前的相同时就不出对话框，直接toast提示
        if(currentCityId==id){
            ToastManager.showText(this,"已选择报考省份与之前一致，不用变更");
        }else{
            // Cancel only records the action, and tapping outside the dialog does not dismiss it.
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.withTitle("请确认将报考省份更改为").withContent("变更报考省份后，本期学期已排课会全部删除，重新选择，且本次变更后，本学期将不能再次变更。 请确定是否需要变更。").withLeftText("取消").withLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActionStatisticUtil.recordAction(ExamPlanLocationActivity.this,"cancel_change","confirm_area_popup");
                }
            }).withRightText("确认").withRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActionStatisticUtil.recordAction(ExamPlanLocationActivity.this,"confirm_change","confirm_area_popup");
                }
            }).withOutsideCancel(false).withRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActionStatisticUtil.recordAction(ExamPlanLocationActivity.this,"confirm_change","confirm_area_popup");
                    // Returns the chosen name and id under cityName and cityId, then closes this
                    // screen.
                    Intent intent = new Intent();
                    intent.putExtra("cityName", name);
                    intent.putExtra("cityId", id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            BaseDialog confirmDialog = builder.build();
            confirmDialog.show();
            confirmDialog.setSecTile(name);
        }

    }

    @Override
    protected void setupActionBarListener() {
        super.setupActionBarListener();
        UserActionStatisticUtil.recordAction(this,"click_fanhui","diyu_free");
    }

    @Override
    protected void initActionbarView(View view) {
        // Replaces the back icon and the title of the base action bar, so the given view must
        // contain both actionbarButtonBack and actionbarTitle.
        ImageView ivBack = (ImageView) view.findViewById(R.id.actionbarButtonBack);
        ivBack.setImageResource(R.drawable.iv_bac_examplan_city);
        TextView tvTitle = (TextView) view.findViewById(R.id.actionbarTitle);
        tvTitle.setText("选择省份");
    }
}
