/*
 * Shows one exam ticket's transcript as a fragment page. Arguments from newInstant supply the
 * package id, ticket id and a position; onCreateView inflates the binding and builds the view
 * model, and onViewCreated starts the query. The view model answers through the TranscriptView
 * callbacks onBindData, onNoData or onError, and results fill a current-score block plus one block
 * per history term built from inflated row views. Loading and share state are kept per position in
 * static maps in TranscriptUtils that sibling fragments share, so onBindData hides the spinner
 * only once no position is still marked loading.
 */
package com.zenvetia.course.ui.transcript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.TscriptFragmentItemBinding;
import com.zenvetia.course.databinding.TscriptFragmentListItemBinding;
import com.zenvetia.course.databinding.TscriptLayoutChildViewBinding;
import com.zenvetia.course.entity.TranscriptScoreModel;
import com.zenvetia.course.ui.transcript.vmodel.TranscriptFgtVModel;

import java.util.List;

public class TranscriptFragment extends BaseFragment implements TranscriptView {
    private TscriptFragmentItemBinding binding;
    /**
     * Key this fragment uses in the shared TranscriptUtils maps; it comes from the "position"
     * argument and stays 0 if there are no arguments.
     */
    private int adapterPosition;
    private ZenvetiaNoNetworkLayout noDataView;
    private int packageId;
    private String ticketId;
    private LayoutInflater inflater;
    private TranscriptFgtVModel vmodel;
    /**
     * Host activity, set in onAttach by a cast, so the fragment can only be attached to a
     * TranscriptActivity; addScoreView uses it as the Context for the colour lookup.
     */
    private TranscriptActivity context;


    /**
     * Packs the three values under the keys that getData reads back; the keys must match on both
     * sides or the query runs with null or zero ids.
     */
    public static TranscriptFragment newInstant(int packageId, String ticketId,int position){
        TranscriptFragment fragment = new TranscriptFragment();
        Bundle bundle =new Bundle();
        bundle.putString("ticketId",ticketId);
        bundle.putInt("packageId",packageId);
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("G_C", "onCreateView: ");
        initComponents(inflater,container);
        // Arguments are read here, before the view model exists and before onViewCreated fires the
        // query, so the request carries the right ids.
        getData();
        // Built in onCreateView because onViewCreated, which runs after it, calls
        // vmodel.queryScoreByTicketId.
        vmodel = new TranscriptFgtVModel(this);
        return binding.getRoot();
    }

    private void initComponents(LayoutInflater inflater, @Nullable ViewGroup container) {
        this.inflater = inflater;
        binding = TscriptFragmentItemBinding.inflate(inflater,container,false);
    }

    private void getData() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            ticketId = arguments.getString("ticketId");
            packageId = arguments.getInt("packageId");
            adapterPosition = arguments.getInt("position");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i("G_C", "onViewCreated: ");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        queryScoreByTicketId();
    }


    //去查询成绩；
    private void queryScoreByTicketId() {
        showLoading();
        // Marking this position as loading before the request lets a sibling fragment that answers
        // first keep the shared spinner up.
        TranscriptUtils.loadingMap.put(adapterPosition,true);
        Log.i("G_C", "onBindData: query");
        vmodel.queryScoreByTicketId(packageId,ticketId);
    }

    private void initViews() {
        noDataView = binding.noDataView;
        noDataView.setButtonVisible(false);
        noDataView.setNoNetworkTips(getString(R.string.chapter_no_net_tips));
        noDataView.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
    }

    @Override
    public void onNoData() {
        // Clears this position's flag. Unlike onBindData, it hides the spinner without checking
        // other positions, and only while the fragment is added and visible.
        TranscriptUtils.loadingMap.put(adapterPosition,false);
        if (isAdded()&&isVisible()){
            hideLoading();
        }
    }

    @Override
    public <E> void onBindData(E data) {
        // The response can arrive after the fragment has been removed; this check keeps the view
        // and getString calls from running on a detached fragment.
        if (isAdded()){
            noDataView.setVisibility(View.GONE);
            binding.dataView.setVisibility(View.VISIBLE);
            // The cast assumes the view model passes a TranscriptScoreModel; any other type throws
            // ClassCastException.
            TranscriptScoreModel modelScore = (TranscriptScoreModel)data;
            int status = modelScore.getStatus();
            List<TranscriptScoreModel.CurrentScoreListEntity> currentScoreList = modelScore.getCurrentScoreList();
            List<TranscriptScoreModel.HistoryScoreListEntity> historyScoreList = modelScore.getHistoryScoreList();

            addScoreView(status,currentScoreList,historyScoreList);
            hideLoadingIfAllResponseReturn();
        }
    }

    /**
     * Clears this position, then hides the spinner only if every entry in the shared map is false.
     * Once isLoading turns true the first branch can no longer run, so it stays true: e.g. entries
     * {0:false, 1:true, 2:false} leave isLoading true and the spinner stays.
     */
    private void hideLoadingIfAllResponseReturn() {
        SparseBooleanArray loadingMap = TranscriptUtils.loadingMap;
        loadingMap.put(adapterPosition,false);
        boolean isLoading = false;
        for (int i = 0;i<loadingMap.size();i++){
            int position = loadingMap.keyAt(i);
            if (!isLoading&&!loadingMap.get(position)){
                isLoading = false;
            }else {
                isLoading = true;
            }

        }
        if (!isLoading){
            hideLoading();
        }
    }


    //实际添加分数view的地方
    @SuppressLint("SetTextI18n")
    private void addScoreView(int status, List<TranscriptScoreModel.CurrentScoreListEntity> currentScoreList,
                              List<TranscriptScoreModel.HistoryScoreListEntity> historyScoreList) {
        //添加当前成绩
        binding.layout.tscriptFgtTerm.setText(R.string.tscript_fgt_tips_current);
        // Status 1 is the only case that lists current scores and marks sharing visible for this
        // position. Statuses 2, 3 and 4 hide the divider and show a tip instead, and any other
        // value leaves only the section title set.
        if (status==1){
            TranscriptUtils.shareVisibleMap.put(adapterPosition,true);
            binding.layout.tscriptFgtEmptyTips.setVisibility(View.GONE);
            for (int i =0;i<currentScoreList.size();i++){
                TranscriptScoreModel.CurrentScoreListEntity currentScoreListEntity = currentScoreList.get(i);
                if (currentScoreListEntity!=null){
                    // Each row is inflated unattached and then added, so rows append to whatever
                    // the container already holds.
                    TscriptLayoutChildViewBinding childBinding = TscriptLayoutChildViewBinding.inflate(inflater,binding.layout.layout,false);
                    childBinding.tscriptFgtName.setText(currentScoreListEntity.getExamName());
                    String score = currentScoreListEntity.getScore();
                    // Scores found in TranscriptUtils.levelList are drawn grey instead of the
                    // layout's default colour; the history block below uses a translucent grey for
                    // the same case.
                    if (TranscriptUtils.levelList.contains(score)){
                        childBinding.tscriptFgtScore.setTextColor(ContextCompat.getColor(context,R.color.color_gray_666666));
                    }
                    childBinding.tscriptFgtScore.setText(score);
                    binding.layout.layout.addView(childBinding.getRoot());
                }
            }
        }else if (status == 2){
            TranscriptUtils.shareVisibleMap.put(adapterPosition,false);
            binding.layout.tscriptFgtLine.setVisibility(View.GONE);
            binding.layout.tscriptFgtEmptyTips.setVisibility(View.VISIBLE);
            // Unlike the tips for statuses 3 and 4, this tip is formatted with the ticket id.
            binding.layout.tscriptFgtEmptyTips.setText(getString(R.string.tscript_fgt_tips_notfound, ticketId));
        }else if (status == 3){
            TranscriptUtils.shareVisibleMap.put(adapterPosition,false);
            binding.layout.tscriptFgtLine.setVisibility(View.GONE);
            binding.layout.tscriptFgtEmptyTips.setVisibility(View.VISIBLE);
            binding.layout.tscriptFgtEmptyTips.setText(R.string.tscript_fgt_tips_notcome);
        }else if (status==4){
            TranscriptUtils.shareVisibleMap.put(adapterPosition,false);
            binding.layout.tscriptFgtLine.setVisibility(View.GONE);
            binding.layout.tscriptFgtEmptyTips.setVisibility(View.VISIBLE);
            binding.layout.tscriptFgtEmptyTips.setText(R.string.tscript_fgt_tips_notsupport);
        }
        //添加历史成绩
        if (historyScoreList!=null&&historyScoreList.size()!=0){
            for (int i = 0;i<historyScoreList.size();i++){
                TranscriptScoreModel.HistoryScoreListEntity historyScoreListEntity = historyScoreList.get(i);
                if (historyScoreListEntity!=null){
                    //创建一个历史成绩的bindingview
                    TscriptFragmentListItemBinding inflateBinding = TscriptFragmentListItemBinding.inflate(inflater,binding.dataView,false);
                    //添加考试日期
                    int examDate = historyScoreListEntity.getExamDate();
                    inflateBinding.tscriptFgtTerm.setText(getExamDateStringFromInt(examDate));
                    //添加data
                    List<TranscriptScoreModel.HistoryScoreListEntity.ScoreListEntity> scoreList = historyScoreListEntity.getScoreList();
                    for (int j = 0;j< scoreList.size();j++){
                        TranscriptScoreModel.HistoryScoreListEntity.ScoreListEntity scoreListEntity = scoreList.get(j);
                        if (scoreListEntity!=null){
                            TscriptLayoutChildViewBinding childBinding = TscriptLayoutChildViewBinding.inflate(inflater,inflateBinding.layout,false);
                            childBinding.tscriptFgtName.setText(scoreListEntity.getExamName());
                            String score = scoreListEntity.getScore();
                            if (TranscriptUtils.levelList.contains(score)){
                                childBinding.tscriptFgtScore.setTextColor(Color.parseColor("#8c666666"));
                            }
                            childBinding.tscriptFgtScore.setText(score);
                            inflateBinding.layout.addView(childBinding.getRoot());
                        }
                    }
                    //添加到主要的地方
                    binding.dataView.addView(inflateBinding.getRoot());
                }

            }
        }
    }

    //根据时间转 X年X月成绩单
    private String getExamDateStringFromInt(int examDate) {
        // Treats the value as yyyymm: e.g. 201904 gives year 2019 and month 4, so the title reads
        // 2019年4月成绩单. The month is not zero-padded.
        int year = examDate/100;
        int month = examDate - year*100;
        return ""+year+"年"+month+"月成绩单";
    }

    @Override
    public void onError() {
        // Cleared even when the fragment is detached, so the shared map keeps no stale loading
        // entry for this position.
        TranscriptUtils.loadingMap.put(adapterPosition,false);
        if (isAdded()){
            if (isVisible()){
                hideLoading();
            }
            // Shows the view set up in initViews, with its button hidden, in place of the data.
            noDataView.setVisibility(View.VISIBLE);
            binding.dataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.i("G_C", "onAttach1: ");
        super.onAttach(context);
        // Both onAttach overloads store the host, so the field is set whichever one the framework
        // calls.
        this.context = (TranscriptActivity)context;
    }


    @Override
    public void onAttach(Activity activity) {
        Log.i("G_C", "onAttach2: ");
        super.onAttach(activity);
        context = (TranscriptActivity) activity;
    }
}
