/*
 * Shows the question bank home list, a pull-to-refresh list of package titles and subject rows.
 * Data loads once when the view is created and again on each pull, both through the presenter,
 * which answers through showList. Both loads need the host to be a HomeActivity, since the package
 * order ids come from it. Tapping a subject row opens the group screen for that row's order,
 * package and name.
 */
package com.zalvarix.comes.questionbank.homefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpFragment;
import com.zalvarix.comes.questionbank.group.QuestionBankGroupActivity;
import com.zalvarix.comes.questionbank.homefragment.adapter.QuestionBankHomeAdapter;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeViewHolderModel;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;
import com.zalvarix.comes.widget.pullrefresh.SampleHeader;

import java.util.List;

public class QuestionBankHomeFragment extends BaseMvpFragment<QuestionBankHomeView, QuestionBankHomePresenter> implements QuestionBankHomeView, QuestionBankHomeAdapter.OnItemClickListener {

    private Unbinder unbinder;

    @BindView(R.id.rv_question_bank)
    RecyclerView rvQuestionBank;

    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;

    private QuestionBankHomeAdapter adapter;

    @NonNull
    @Override
    public QuestionBankHomePresenter createPresenter() {
        return new QuestionBankHomePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_question_bank_home, container, false);
        // Fills the bound view fields; they stay set until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, root);
        mPullRefreshLayout.setGive(PullRefreshLayout.Give.TOP);
        mPullRefreshLayout.setHeader(new SampleHeader(getContext()));
        // When the host is not a HomeActivity no request is made, so showList never runs to end
        // the refresh.
        mPullRefreshLayout.setOnRefreshListener(() -> {
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                getPresenter().getData(AccountHelper.getInstance().getStuId(), ((HomeActivity) getActivity()).getOrdDetailIds());
            }
        });
        rvQuestionBank.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // A new adapter is made with each view, so every new view starts empty until data arrives.
        adapter = new QuestionBankHomeAdapter();
        rvQuestionBank.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial load; onCreateView has already run, so the bound views exist when the answer
        // comes back.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            getPresenter().getData(AccountHelper.getInstance().getStuId(), ((HomeActivity) getActivity()).getOrdDetailIds());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void showList(List<QuestionBankHomeViewHolderModel> list) {
        // The refresh is ended for every answer, failures included; a null or empty list leaves
        // the rows already shown in place.
        mPullRefreshLayout.onFinishFreshAndLoad();
        if (null != list && list.size() > 0) adapter.setData(list);
    }

    @Override
    public void onItemClick(int ordDetailId, int packageId, String packageName) {
        if (getActivity() != null) {
            // Skipped when the fragment has no activity.
            QuestionBankGroupActivity.launcher(getActivity(), ordDetailId, packageId, packageName);
        }
    }
}
