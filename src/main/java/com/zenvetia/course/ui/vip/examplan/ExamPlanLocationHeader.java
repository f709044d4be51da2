/*
 * Provides a full-width header for the province list that shows the current city name and can
 * finish the host activity with that name as its result. The constructor inflates the header
 * layout, binds it, and adds it as the only child. setCurrentCityName then fills in the text.
 */
package com.zenvetia.course.ui.vip.examplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvetia.course.R;
import com.zenvetia.course.databinding.HeaderviewExamplanLocationBinding;

public class ExamPlanLocationHeader extends FrameLayout implements View.OnClickListener {
    private HeaderviewExamplanLocationBinding binding;
    private Context mContext;
    private String currentCityName;
    private ExamPlanLocationActivity activity;

    public ExamPlanLocationHeader(@NonNull Context context) {
        this(context, null);
    }

    public ExamPlanLocationHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamPlanLocationHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        mContext = context;
        // The context must be an ExamPlanLocationActivity, or this cast throws ClassCastException.
        activity = (ExamPlanLocationActivity) context;
        View mainView = LayoutInflater.from(context).inflate(R.layout.headerview_examplan_location, null);
        binding = DataBindingUtil.bind(mainView);
        initView();
        registerListener();
        initData();
        addView(mainView);

    }

    private void initData() {

    }

    private void registerListener() {
        // Clears the click handler on the current-location text, so tapping it runs nothing set
        // here.
        binding.tvCurrentLocation.setOnClickListener(null);

    }

    private void initView() {

    }

    public void setCurrentCityName(String currentCityName){
        this.currentCityName = currentCityName;
        binding.tvCurrentLocation.setText(currentCityName);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_current_location) {
            setResult(currentCityName);
        }
    }

    /**
     * Unlike a pick from the city list, this result carries only cityName and no cityId.
     */
    public void setResult(String cityName) {
        Intent intent = new Intent();
        intent.putExtra("cityName", cityName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


}
