/*
 * Fetches a student's exam arrangement and changes its exam province, each as a POST to the
 * exam-plan service at NetEnv.getExamPlan(). Both requests show loading before sending and hide it
 * first in either callback. They then parse resultMessage with Gson into an ExamPlanEntity and
 * pass it to refreshData. The fetch drives the page-level layouts: empty, failed and no network.
 * The province change reports only through onChangeAreaSuccess, showAreaFailedTips and
 * refreshData. The view is nullable and reached only through safe calls.
 */
package com.zenvetia.course.ui.vip.examplan

import android.util.Log

import com.google.gson.Gson
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2
import com.zenvetia.course.entity.ExamPlanEntity

import okhttp3.Call

import org.json.JSONObject

class ExamPlanPresenter(private var view: ExamPlanContract.View?) : ExamPlanContract.Presenter {

    companion object {
        private const val TAG = "ExamPlanPresenter"
    }

    /**
     * ordDetailId is non-null here, unlike the Long? taken by ExamPlanChangePresenter.
     */
    override fun getStuExamArrDetail(ordDetailId: Long) {
        view?.showLoading()
        ZenvetiaOkHttp.post()
                .url(NetEnv.getExamPlan() + "/stuExamPlan/getStuExamArrDetail")
                .putParams("ordDetailId", ordDetailId)
                .build()
                .execute(object : JSONObjectCallback2() {
                    override fun onResponse(response: JSONObject?, id: Int) {
                        Log.i(TAG, "getStuExamArrDetail onResponse:" + response)

                        view?.hideLoading()
                        if (response == null) {
                            view?.showFailedLayout(null)
                        } else {
                            // A missing or non-numeric rs reads as 0 through optInt and falls to
                            // the rsdesp branch.
                            if (response.optInt("rs") == 1) {
                                val result = response.optJSONObject("resultMessage")
                                // A success with a missing resultMessage, or with one like
                                // {"rs":1,"resultMessage":{}}, means there is no plan. It shows
                                // the empty layout, not the failed one.
                                if (result != null && result.length() != 0) {
                                    val entity = Gson().fromJson(result.toString(),
                                            ExamPlanEntity::class.java)
                                    view?.refreshData(entity)
                                } else {
                                    view?.showEmptyLayout()
                                }
                            } else {
                                val failMsg = response.optString("rsdesp")
                                view?.showFailedLayout(failMsg)
                            }
                        }
                    }

                    // Any exception here leads to the no-network layout, and its message is only
                    // logged.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        Log.i(TAG, "getStuExamArrDetail onError:" + e?.message)

                        view?.hideLoading()
                        view?.showNoNetLayout()
                    }
                })
    }

    override fun updateExamProvince(ordDetailId: Long, provinceId: Int?) {
        view?.showLoading()
        ZenvetiaOkHttp.post()
                .url(NetEnv.getExamPlan() + "/stuExamPlan/updateExamProvince")
                .putParams("ordDetailId", ordDetailId)
                .putParams("provinceId", provinceId)
                .build()
                .execute(object : JSONObjectCallback2() {
                    override fun onResponse(response: JSONObject?, id: Int) {
                        Log.i(TAG, "updateExamProvince onResponse:" + response)

                        view?.hideLoading()
                        if (response == null) {
                            view?.showAreaFailedTips(null)
                        } else {
                            if (response.optInt("rs") == 1) {
                                // onChangeAreaSuccess fires before resultMessage is checked. So an
                                // rs of 1 with an empty or missing resultMessage produces both
                                // onChangeAreaSuccess and showAreaFailedTips(null).
                                view?.onChangeAreaSuccess()
                                val result = response.optJSONObject("resultMessage")
                                if (result != null && result.length() != 0) {
                                    // The returned resultMessage is parsed into the same
                                    // ExamPlanEntity type and passed to refreshData. No separate
                                    // getStuExamArrDetail call is made here.
                                    val entity = Gson().fromJson(result.toString(),
                                            ExamPlanEntity::class.java)
                                    view?.refreshData(entity)
                                } else {
                                    view?.showAreaFailedTips(null)
                                }
                            } else {
                                val failMsg = response.optString("rsdesp")
                                view?.showAreaFailedTips(failMsg)
                            }
                        }
                    }

                    // Unlike the fetch, a failed province change shows a tip rather than the
                    // no-network layout. It passes null rather than the exception message.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        Log.i(TAG, "updateExamProvince onError:" + e?.message)

                        view?.hideLoading()
                        view?.showAreaFailedTips(null)
                    }
                })
    }
}
