/*
 * A header view for the exam location screen that shows the current city and, when tapped, hands
 * that city back to the calling activity as its result. The constructor casts its context to
 * ExamPlanLocationActivity, inflates and binds the layout, registers the click listener and then
 * adds the inflated view to itself. setCurrentCityName stores the name and shows it. onClick
 * passes the stored name to setResult, which returns it under "cityName" with RESULT_OK and
 * finishes the activity.
 */
package com.zalvarix.comes.zenvetia.course.cert.location;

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

import com.zalvarix.comes.R;
import com.zenvetia.course.databinding.HeaderviewExamplanLocationBinding;

/**
 * 考试地点headerView
 */

public class ExamPlanLocationHeader extends FrameLayout implements View.OnClickListener{
    private Context mContext;
    private HeaderviewExamplanLocationBinding binding;
    private ExamPlanLocationActivity activity;
    private String currentCityName;

    public ExamPlanLocationHeader(@NonNull Context context) {
        this(context, null);
    }

    public ExamPlanLocationHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamPlanLocationHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContext = context;
        // The header must be created with an ExamPlanLocationActivity as its context; any other
        // context makes this cast throw ClassCastException.
        activity = (ExamPlanLocationActivity) context;
        // Inflated with a null parent, so the root's XML layout params are not applied; the view
        // is attached later by addView.
        View mainView = LayoutInflater.from(context).inflate(R.layout.headerview_examplan_location, null);
        binding = DataBindingUtil.bind(mainView);
        initView();
        // Must run after binding is assigned, because registerListener dereferences binding.
        registerListener();
        initData();
        addView(mainView);
    }

    private void initData() {
    }

    private void registerListener() {
        binding.tvCurrentLocation.setOnClickListener(this);
    }

    private void initView() {
    }


    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
        binding.tvCurrentLocation.setText(currentCityName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_current_location) {
            // If setCurrentCityName was never called, currentCityName is null and a null
            // "cityName" extra is returned.
            setResult(currentCityName);
        }
    }

    public void setResult(String cityName) {
        Intent intent = new Intent();
        // The calling activity reads the chosen city from the "cityName" extra in its result.
        intent.putExtra("cityName", cityName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
