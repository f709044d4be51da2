/*
 * Lists the link exercises for one order detail, subject and term, taken from the fragment
 * arguments, and opens each one. onCreateView reads the arguments, creates its own
 * ExtraWorkListViewModel with itself as listener, and sets up the RecyclerView over a list shared
 * by the adapter and the item decoration. onStart then requests the LINK_EXERCISE data, so the
 * list reloads each time the fragment starts. Success refills the shared list and shows it. A
 * network failure shows a retry button, while a data failure shows an empty picture and tip
 * without a retry button.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.FragmentGroupWorkBinding;
import com.zenvetia.course.entity.GroupWorkItemEntity;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupLinkFragment extends BaseFragment implements ExtraWorkListViewModel.GroupWorkListener, GroupWorkAdapter.OnGroupWorkItemListener {
    private FragmentGroupWorkBinding binding;
    private ExtraWorkListActivity act;
    /**
     * This one instance is shared by the decoration and the adapter, so it must be changed in
     * place, never replaced.
     */
    private List<GroupWorkItemEntity> list = new ArrayList<>();
    private GroupItemDecoration itemDecoration;
    private GroupWorkAdapter adapter;
    private ExtraWorkListViewModel viewModel;

    private int ordDetailId, subjectId, termNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // act stays null when the host is another activity, and the view model and views then
        // receive null.
        if (context instanceof ExtraWorkListActivity) {
            act = (ExtraWorkListActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGroupWorkBinding.inflate(inflater, container, false);

        // The ids are read here, before onStart sends them; a key absent from the arguments reads
        // as 0.
        getData();

        // Each fragment owns its view model, so replies for this tab come back only to this
        // listener.
        viewModel = new ExtraWorkListViewModel(act);
        viewModel.setListener(this);

        initRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requesting in onStart rather than onCreateView refreshes the list whenever the fragment
        // becomes visible again.
        viewModel.getAfterClassExerciseList(ordDetailId, subjectId, termNum, "LINK_EXERCISE");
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
        // Clearing and refilling keeps the same list reference that the adapter and decoration
        // hold.
        list.clear();
        list.addAll(workList);

        // The decoration is handed the list again before the adapter redraws, so the dividers
        // follow the new data.
        itemDecoration.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetFailed() {
        binding.rv.setVisibility(View.GONE);
        binding.viewEmpty.setVisibility(View.VISIBLE);
        binding.viewEmpty.setBackground(ContextCompat.getColor(act, R.color.color_white_f8f8f8));
        binding.viewEmpty.setButtonVisible(true);
        // Retry repeats the same request with the ids and type that onStart used.
        binding.viewEmpty.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.getAfterClassExerciseList(ordDetailId, subjectId, termNum, "LINK_EXERCISE");
            }
        });
    }

    @Override
    public void onDataFailed() {
        binding.rv.setVisibility(View.GONE);
        binding.viewEmpty.setVisibility(View.VISIBLE);
        binding.viewEmpty.setBackground(ContextCompat.getColor(act, R.color.color_white_f8f8f8));
        // Empty data offers no retry button, unlike a network failure.
        binding.viewEmpty.setButtonVisible(false);
        binding.viewEmpty.setNoNetworkPicture(R.drawable.zenvetia_empty_pic);
        // The tip text needs the activity for getString, so it is set only while the fragment is
        // attached.
        if (act != null && isAdded()) {
            binding.viewEmpty.setNoNetworkTips(act.getString(R.string.group_work_empty_tips));
        }
    }

    @Override
    public void onItemClick(View view, GroupWorkItemEntity entity) {
        UserActionStatisticUtil.recordAction(act,"click_group_link","class_exercises_list_page",entity.getPaperCode());
        // A done exercise, where hasDone is 1, opens its result page by record id. Any other value
        // routes to the homework screen with teachUnitId -1, from 1 and the paper code.
        if (entity.getHasDone() == 1) {
            startActivity(NewHomeWorkResultActivity.newIntent(act, entity.getRecordId(), -1, "QUESTION_EXAM_HOMEWORK", entity.getPaperCode()));
        }else {
            ARouter.getInstance()
                    .build("/course/NewHomeworkActivity")
                    .withInt("teachUnitId",-1)
                    .withInt("from",1)
                    .withString("paperCode",entity.getPaperCode())
                    .withString("questionStatus", "QUESTION_EXAM_HOMEWORK")
                    .navigation();
        }
    }
}
