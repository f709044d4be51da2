/*
 * Hosts the current term's exercise page: ExtraWorkViewModel is handed the binding, and this
 * activity supplies the state views and click handlers. The binding receives the activity itself,
 * which exposes its public handlers to the layout. Retry on the no-network and error states asks
 * the view model to reload through getCurrentTermSubject. Choosing a subject opens
 * ExtraWorkListActivity, and the all-subjects link opens ExtraSubjectListActivity.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityAfterClassBinding;
import com.zenvetia.course.entity.AfterClassTermEntity;

public class ExtraWorkActivity extends BaseActivity {

    private ActivityAfterClassBinding binding;
    private ExtraWorkViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is bound before the view model, which is given the binding, and before
        // the activity is attached to the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_after_class);
        super.onCreate(savedInstanceState);
        viewModel = new ExtraWorkViewModel(this, binding);
        binding.setExtraWork(this);
        initToolBar();
    }

    private void initToolBar() {
        setToolBarTitle("课后练习");
    }

    public void onGoAllSubject(View view) {
        UserActionStatisticUtil.recordAction(this, "click_allsubject", "class_exercises_page");
        Intent intent = new Intent(this, ExtraSubjectListActivity.class);
        startActivity(intent);
    }

    public void setNoNet() {
        binding.llCurrentCourse.setVisibility(View.GONE);
        binding.extraNoNet.setVisibility(View.VISIBLE);
        binding.extraNoNet.setButtonVisible(true);
        binding.extraNoNet.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getCurrentTermSubject();
            }
        });
    }

    public void setNoData() {
        binding.llCurrentCourse.setVisibility(View.GONE);
        binding.extraNoNet.setVisibility(View.VISIBLE);
        // Unlike the other two states, the empty state hides the retry button, so only the error
        // and no-network states offer a reload.
        binding.extraNoNet.setButtonVisible(false);
        binding.extraNoNet.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        binding.extraNoNet.setNoNetworkTips(getString(R.string.new_question_no_data));
    }

    public void setError() {
        binding.llCurrentCourse.setVisibility(View.GONE);
        binding.extraNoNet.setVisibility(View.VISIBLE);
        // The error state keeps the current placeholder picture and only changes the tip text. The
        // retry button and listener are set anew each time this runs.
        binding.extraNoNet.setNoNetworkTips("网络开小差啦");
        binding.extraNoNet.setButtonVisible(true);
        binding.extraNoNet.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getCurrentTermSubject();
            }
        });
    }

    /**
     * Records the tap under this page's statistic label, then opens the same work list screen that
     * the all-subjects page opens, with the same four values.
     */
    public void onItemClick(View view, AfterClassTermEntity.CurrentSubjectEntity entity) {
        UserActionStatisticUtil.recordAction(this, "click_subject", "class_exercises_page", entity.getSubjectId());
        startActivity(ExtraWorkListActivity.newIntent(this, entity.getSubjectName(), entity.getOrdDetailId(), entity.getSubjectId(), entity.getTermNum()));
    }
}
