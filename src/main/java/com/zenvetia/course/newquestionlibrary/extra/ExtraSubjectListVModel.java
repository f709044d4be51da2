/*
 * Loads every term's subjects for the signed-in student and feeds them to the activity's list. The
 * constructor sends the request and then attaches an ExtraSubjectListAdapter over an initially
 * empty list. The JSON callback parses the array. It then either hands the result to the adapter
 * or asks the activity for the empty, error or no-network state.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.MVVMModel;
import com.zenvetia.course.databinding.ActivityExtraAllSubjectBinding;
import com.zenvetia.course.entity.AfterAllTermEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class ExtraSubjectListVModel extends MVVMModel {

    private ActivityExtraAllSubjectBinding binding;
    private ExtraSubjectListActivity mContext;
    private List<AfterAllTermEntity> allTermEntities = new ArrayList<>();
    private ExtraSubjectListAdapter adapter;

    public ExtraSubjectListVModel(ExtraSubjectListActivity context, ActivityExtraAllSubjectBinding binding) {
        mContext = context;
        this.binding = binding;
        // The request goes out before initAllsubjectList sets the adapter. onResponse uses that
        // adapter, so the callback must run only after this constructor has returned.
        getAllAfterSubject();
        initAllsubjectList();
    }

    private void initAllsubjectList() {
        binding.ryAllSubject.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ExtraSubjectListAdapter(mContext, allTermEntities);
        binding.ryAllSubject.setAdapter(adapter);
    }

    public void getAllAfterSubject() {
        if (mContext != null)
            mContext.showLoading();
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/afterClassExercise/getAllTermSubject")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .build().execute(new JSONArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (mContext != null)
                    mContext.hideLoading();
                // The parsed list replaces the field, and the adapter only sees it through
                // updateData below. An empty or null result leads to the empty-state view instead.
                allTermEntities = AfterAllTermEntity.parseJsonArray(response);
                if (CollectionUtil.isEmpty(allTermEntities)) {
                    mContext.setNoData();
                } else {
                    binding.ryAllSubject.setVisibility(View.VISIBLE);
                    binding.noNet.setVisibility(View.GONE);
                    adapter.updateData(allTermEntities);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (mContext != null)
                    mContext.hideLoading();
                // A failure while the device is online shows the generic error, and one while
                // offline shows the no-network state. Both offer a retry that calls this method
                // again.
                if (mContext.isNetworkConnected()) {
                    mContext.setError();
                } else {
                    mContext.setNoNet();
                }
            }
        });
    }
}
