/*
 * Sends three POST requests to the new exam server for the view and turns each response into a
 * state switch followed by a data push. Every request carries the student id read through the
 * view's context. A usable response calls showDataView and then updateData or initTitleTab, a null
 * or empty one calls showNoDataView, and any error calls showNoNetworkView. No request state is
 * kept between calls, so overlapping requests each update the view when their own response
 * arrives.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp
import com.zenvetia.core.net.OkHttp.callback.JavaBeanCallback
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.course.entity.MistakeClassifyBySubject
import com.zenvetia.course.entity.MistakeClassifyByTeam
import com.zenvetia.course.entity.MistakeCourseBySubjectWrapper

import okhttp3.Call

/**
 * The view is fixed at construction; onAttach and onDetach do nothing, so attach and detach calls
 * do not change it.
 */
class MistakeNCollectionPresenter(val view:MistakeNCollectionContract.View) : MistakeNCollectionContract.Presenter{
    override fun onDetach() {
    }

    override fun onAttach(mvpView: MistakeNCollectionContract.View?) {
    }

    /**
     * Loads every term's subjects for one package (ordDetailId) and type, and keeps only the terms
     * that still contain subjects.
     */
    override fun getAllDataList(type:String,ordDetailId:Int) {
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/questionCollection/getQuestionCollectionAllTermSubject")
                .putParams("type",type)
                .putInt("ordDetailId", ordDetailId)
                .putInt("studentId", AccountUtils.getIntUserId(view.getMyContext()))
                .build()
                .execute(object : JavaBeanCallback<MistakeCourseBySubjectWrapper>(){
                    override fun onResponse(response: MistakeCourseBySubjectWrapper?, id: Int) {
                        // A null wrapper or null termList counts as no data, but an empty termList
                        // passes this check and shows the data view with an empty list.
                        if(response?.termList != null){
                            view.showDataView()
                            val filterList:MutableList<MistakeClassifyBySubject> = ArrayList<MistakeClassifyBySubject>()
                            for(subjectList in response.termList!!){
                                // Example: terms whose subject list sizes are 3, 0 and 2 give a
                                // two-term list; if every term is empty, the view still gets
                                // showDataView and an empty list.
                                if((subjectList.getSubjectListSize()) > 0){
                                    filterList.add(subjectList)
                                }
                            }
                            view.updateData(filterList)
                        }else{
                            view.showNoDataView()
                        }
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        // The base callback's handling runs first, then any exception passed here
                        // switches the view to the no-network state.
                        super.onError(call, e, id)
                        view.showNoNetworkView()
                    }

                })
    }

    /**
     * Loads only the current term's subjects; unlike getAllDataList, it sends no ordDetailId and
     * passes the list through unfiltered.
     */
    override fun getDataList(type: String) {
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/questionCollection/getQuestionCollectionCurrentTermSubject")
                .putParams("type",type)
                .putInt("studentId", AccountUtils.getIntUserId(view.getMyContext()))
                .build()
                .execute(object : JavaBeanCallback<List<MistakeClassifyByTeam>>(){
                    override fun onResponse(response: List<MistakeClassifyByTeam>?, id: Int) {
                        // Null and empty responses are both treated as no data.
                        if(!response.isNullOrEmpty()){
                            view.showDataView()
                            view.updateData(response)
                        }else{
                            view.showNoDataView()
                        }
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        super.onError(call, e, id)
                        view.showNoNetworkView()
                    }
                })
    }

    /**
     * Loads the student's packages for the title tabs and sends only the student id.
     */
    override fun getAllPackage() {
        ZenvetiaOkHttp.post().url(NetEnv.getNewExamServer() + "/common/queryStuAllPackages")
                .putInt("studentId", AccountUtils.getIntUserId(view.getMyContext()))
                .build()
                .execute(object : JavaBeanCallback<List<MistakeClassifyByTeam>>(){
                    override fun onResponse(response: List<MistakeClassifyByTeam>?, id: Int) {
                        if(!response.isNullOrEmpty()){
                            view.showDataView()
                            view.initTitleTab(response)
                        }else{
                            view.showNoDataView()
                        }
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        super.onError(call, e, id)
                        view.showNoNetworkView()
                    }
                })
    }


}
