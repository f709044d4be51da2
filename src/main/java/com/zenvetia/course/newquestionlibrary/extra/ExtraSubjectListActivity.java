/*
 * Shows every term's subjects in a RecyclerView and swaps in one shared placeholder view for the
 * no-network, empty and error states. ExtraSubjectListVModel does the loading: its constructor
 * sends the request, and its callback calls setNoData, setError or setNoNet here. Both retry
 * listeners call getAllAfterSubject on it again. Tapping a subject records a statistic and opens
 * ExtraWorkListActivity for that subject.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityExtraAllSubjectBinding;
import com.zenvetia.course.entity.AfterAllTermEntity;

public class ExtraSubjectListActivity extends BaseActivity {

    private ActivityExtraAllSubjectBinding binding;
    private ExtraSubjectListVModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound before the view model is built, because the view model's constructor
        // reads the binding's list view to attach its adapter.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra_all_subject);
        super.onCreate(savedInstanceState);
        viewModel = new ExtraSubjectListVModel(this, binding);
        initToolBar();
    }

    private void initToolBar() {
        setToolBarTitle(getResources().getString(R.string.new_question_total_subject));
    }

    public void setNoNet() {
        binding.ryAllSubject.setVisibility(View.GONE);
        binding.noNet.setVisibility(View.VISIBLE);
        binding.noNet.setButtonVisible(true);
        // Retry here puts the list back in view before reloading, so the list is visible while the
        // request runs.
        binding.noNet.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.noNet.setVisibility(View.GONE);
                binding.ryAllSubject.setVisibility(View.VISIBLE);
                viewModel.getAllAfterSubject();
            }
        });
    }

    public void setNoData() {
        binding.ryAllSubject.setVisibility(View.GONE);
        binding.noNet.setVisibility(View.VISIBLE);
        binding.noNet.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        binding.noNet.setNoNetworkTips(getResources().getString(R.string.new_question_no_subject_data));
    }

    public void setError() {
        binding.ryAllSubject.setVisibility(View.GONE);
        binding.noNet.setVisibility(View.VISIBLE);
        binding.noNet.setNoNetworkTips("网络开小差啦");
        binding.noNet.setButtonVisible(true);
        // Unlike setNoNet, retry here only reloads. The placeholder stays until the response
        // handler shows the list again or picks another state.
        binding.noNet.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getAllAfterSubject();
            }
        });
    }

    public void onItemClick(View view, AfterAllTermEntity.SubjectEntity entity) {
        // Records the tap with this page's label, then passes the subject's name, order detail id,
        // subject id and term number to the work list screen.
        UserActionStatisticUtil.recordAction(this, "click_subject", "class_exercises_allsubject_page", entity.getSubjectId());
        startActivity(ExtraWorkListActivity.newIntent(this, entity.getSubjectName(), entity.getOrdDetailId(), entity.getSubjectId(), entity.getTermNum()));
    }
}
