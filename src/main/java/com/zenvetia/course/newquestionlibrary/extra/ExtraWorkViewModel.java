/*
 * Loads the student's current-term subjects and shows them in the class list. The constructor
 * sends the request and only then builds the RecyclerView over an initially empty list. The reply
 * handler therefore relies on initCourseList having run by the time it is called. On a reply, an
 * empty parse shows the no-data state; otherwise the no-net view is hidden, the course layout is
 * shown and the adapter receives the new list. On error, loading is hidden and the activity shows
 * an error or a no-network state depending on connectivity.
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
import com.zenvetia.course.databinding.ActivityAfterClassBinding;
import com.zenvetia.course.entity.AfterClassTermEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class ExtraWorkViewModel extends MVVMModel {
    private ExtraWorkActivity mContext;
    private ActivityAfterClassBinding binding;
    /**
     * Starts empty for the first adapter and is replaced by the parsed list on every reply.
     */
    private List<AfterClassTermEntity> termEntities = new ArrayList<>();
    private ExtraWorkItemAdapter adapter;

    public ExtraWorkViewModel(ExtraWorkActivity mContext, ActivityAfterClassBinding binding) {
        this.mContext = mContext;
        this.binding = binding;
        getCurrentTermSubject();
        initCourseList();
    }

    private void initCourseList() {
        binding.ryClassList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts from the empty list; later data reaches it only through updateData.
        adapter = new ExtraWorkItemAdapter(mContext, termEntities);
        binding.ryClassList.setAdapter(adapter);
    }

    public void getCurrentTermSubject() {
        if (mContext != null) {
            mContext.showLoading();
        }
        ZenvetiaOkHttp.post()
                .url(NetEnv.getNewExamServer() + "/afterClassExercise/getCurrentTermSubject")
                .putInt("studentId", AccountUtils.getIntUserId(mContext))
                .build()
                .execute(new JSONArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        if (mContext != null) {
                            mContext.hideLoading();
                        }
                        // The field is reassigned rather than filled in place, which is why the
                        // adapter has to be handed the new list explicitly.
                        termEntities = AfterClassTermEntity.parseTerm(response);
                        // An empty result shows the activity's no-data state instead of an empty
                        // list.
                        if(CollectionUtil.isEmpty(termEntities)){
                            mContext.setNoData();
                        }else {
                            binding.extraNoNet.setVisibility(View.GONE);
                            binding.llCurrentCourse.setVisibility(View.VISIBLE);
                            adapter.updateData(termEntities);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's error handling runs first, before loading is hidden.
                        super.onError(call, e, id);
                        if (mContext != null) {
                            mContext.hideLoading();
                        }
                        // Connectivity is checked at error time: a connected device gets the
                        // generic error, an offline one gets the no-network view.
                        if (mContext.isNetworkConnected()) {
                            mContext.setError();
                        } else {
                            mContext.setNoNet();
                        }
                    }
                });
    }


}
