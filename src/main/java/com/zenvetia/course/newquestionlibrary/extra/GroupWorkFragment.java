/*
 * Lists the group exercises for one order detail, subject and term, taken from the fragment
 * arguments, and opens each one. onCreateView reads the arguments, creates a private
 * ExtraWorkListViewModel with itself as listener, and builds the RecyclerView over a list shared
 * with the adapter and the item decoration. onStart requests the GROUP_EXERCISE data, so the list
 * reloads every time the fragment starts. Replies either refill the list in place, or show the
 * empty view, with a retry button after a network failure and without one after a data failure.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.FragmentGroupWorkBinding;
import com.zenvetia.course.entity.GroupWorkItemEntity;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupWorkFragment extends BaseFragment implements ExtraWorkListViewModel.GroupWorkListener, GroupWorkAdapter.OnGroupWorkItemListener {
    private FragmentGroupWorkBinding binding;
    private ExtraWorkListActivity act;
    /**
     * The adapter and decoration both hold this same instance, so it is refilled in place rather
     * than reassigned.
     */
    private List<GroupWorkItemEntity> list = new ArrayList<>();
    private GroupItemDecoration itemDecoration;
    private GroupWorkAdapter adapter;
    private ExtraWorkListViewModel viewModel;

    private int ordDetailId, subjectId, termNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // act is set only for that host type and otherwise stays null.
        if (context instanceof ExtraWorkListActivity) {
            act = (ExtraWorkListActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGroupWorkBinding.inflate(inflater, container, false);

        // The ids must be read before onStart sends them; a missing key gives 0.
        getData();

        // This view model belongs to this fragment alone, so only this tab receives its callbacks.
        viewModel = new ExtraWorkListViewModel(act);
        viewModel.setListener(this);

        initRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading in onStart refreshes the list whenever the fragment returns to the screen.
        viewModel.getAfterClassExerciseList(ordDetailId, subjectId, termNum, "GROUP_EXERCISE");
    }

    private void initRecyclerView() {

        binding.rv.setLayoutManager(new LinearLayoutManager(act));
        binding.rv.addItemDecoration(itemDecoration = new GroupItemDecoration(act, list));

        adapter = new GroupWorkAdapter(act, list);
        adapter.setListener(this);
        binding.rv.setAdapter(adapter);
    }


    private void getData() {
        Bundle bundle = getArguments();
        ordDetailId = bundle.getInt("ordDetailId");
        subjectId = bundle.getInt("subjectId");
        termNum = bundle.getInt("termNum");
    }

    @Override
    public void onSuccess(List<GroupWorkItemEntity> workList) {
        binding.rv.setVisibility(View.VISIBLE);
        binding.viewEmpty.setVisibility(View.GONE);
        // Clearing then adding keeps the reference shared with the adapter and decoration valid.
        list.clear();
        list.addAll(workList);

        // The decoration is updated before notifyDataSetChanged so the redraw uses the new items.
        itemDecoration.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetFailed() {
        binding.rv.setVisibility(View.GONE);
        binding.viewEmpty.setVisibility(View.VISIBLE);
        binding.viewEmpty.setBackground(ContextCompat.getColor(act, R.color.color_white_f8f8f8));
        binding.viewEmpty.setButtonVisible(true);
        // Retry reissues the request with the same ids and the GROUP_EXERCISE type.
        binding.viewEmpty.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getAfterClassExerciseList(ordDetailId, subjectId, termNum, "GROUP_EXERCISE");
            }
        });
    }

    @Override
    public void onDataFailed() {
        binding.rv.setVisibility(View.GONE);
        binding.viewEmpty.setVisibility(View.VISIBLE);
        binding.viewEmpty.setBackground(ContextCompat.getColor(act, R.color.color_white_f8f8f8));
        // No retry button for empty data; only a network failure offers one.
        binding.viewEmpty.setButtonVisible(false);
        binding.viewEmpty.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        // getString needs the attached activity, so the tip is set only while the fragment is
        // added.
        if (act != null && isAdded()) {
            binding.viewEmpty.setNoNetworkTips(act.getString(R.string.group_work_empty_tips));
        }
    }

    @Override
    public void onItemClick(View view, GroupWorkItemEntity entity) {
        UserActionStatisticUtil.recordAction(act,"click_group_homework","class_exercises_list_page",entity.getPaperCode());
        // hasDone equal to 1 opens the result page by record id. Any other value starts the group
        // homework with the round id, paper code, paper name and group id, which is passed as a
        // string.
        if (entity.getHasDone() == 1) {
            startActivity(NewHomeWorkResultActivity.newIntent(act, entity.getRecordId(), -1, "QUESTION_GROUP_HOMEWORK", entity.getPaperCode()));
        } else {
            ModuleIntent.intentHomeworkForGroup(entity.getRoundId(), entity.getPaperCode(), entity.getPaperName(), entity.getGroupId() + "");
        }
    }
}
