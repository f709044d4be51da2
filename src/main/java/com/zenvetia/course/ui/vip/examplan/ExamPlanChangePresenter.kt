/*
 * Fetches the exam subjects a student may switch to and submits a chosen subject. Both are POST
 * requests to the exam-plan service whose base address comes from NetEnv.getExamPlan(). Each
 * request calls showLoading on the view before sending and hideLoading first in whichever callback
 * fires, then passes the outcome to one view method. The view is a nullable reference reached only
 * through safe calls, so a null view makes the callbacks do nothing to the UI. The two requests
 * are independent and need no order.
 */
package com.zenvetia.course.ui.vip.examplan

import android.util.Log

import com.google.gson.Gson
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2
import com.zenvetia.course.entity.ExamPlanChangeEntity

import okhttp3.Call

import org.json.JSONObject

class ExamPlanChangePresenter(private var view: ExamPlanChangeContract.View?) : ExamPlanChangeContract.Presenter {

    companion object {
        private const val TAG = "ExamPlanChangePresenter"
    }

    /**
     * All three arguments go out as form params as given. The response decides which one of
     * refreshData, showFailedLayout or showNoNetLayout the view receives.
     */
    override fun getOptionalExamSubjects(ordDetailId: Long?, examTime: String?, period: String?) {
        view?.showLoading()
        ZenvetiaOkHttp.post()
                .url(NetEnv.getExamPlan() + "/stuExamPlan/getOptionalExamSubjects")
                .putParams("ordDetailId", ordDetailId)
                .putParams("examTime", examTime)
                .putParams("period", period)
                .build()
                .execute(object : JSONObjectCallback2() {
                    override fun onResponse(response: JSONObject?, id: Int) {
                        Log.i(TAG, "getOptionalExamSubjects onResponse:" + response)

                        view?.hideLoading()
                        if (response == null) {
                            view?.showFailedLayout(null)
                        } else {
                            // optInt gives 0 when rs is missing or not a number, so only an
                            // explicit rs of 1 counts as success. For example,
                            // {"rs":0,"rsdesp":"x"} leads to showFailedLayout("x").
                            if (response.optInt("rs") == 1) {
                                val result = response.optJSONObject("resultMessage")
                                // A response of {"rs":1,"resultMessage":{}} is handled like a
                                // missing resultMessage and shows the failed layout with no
                                // message. ExamPlanPresenter shows its empty layout in that same
                                // case.
                                if (result != null && result.length() != 0) {
                                    val entity = Gson().fromJson(result.toString(),
                                            ExamPlanChangeEntity::class.java)
                                    view?.refreshData(entity)
                                } else {
                                    view?.showFailedLayout(null)
                                }
                            } else {
                                // optString returns "" when rsdesp is absent, so the view can get
                                // an empty message rather than null.
                                val failMsg = response.optString("rsdesp")
                                view?.showFailedLayout(failMsg)
                            }
                        }
                    }

                    // This callback leads to the no-network layout whatever the exception is. That
                    // keeps it apart from the failed layout used for server-side rejections.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        Log.i(TAG, "getOptionalExamSubjects onError:" + e?.message)

                        view?.hideLoading()
                        view?.showNoNetLayout()
                    }
                })
    }

    override fun updateExamCourse(ordDetailId: Long?, subjectId: Int?, examTime: String?, period: String?) {
        view?.showLoading()
        ZenvetiaOkHttp.post()
                .url(NetEnv.getExamPlan() + "/stuExamPlan/updateExamCourse")
                .putParams("ordDetailId", ordDetailId)
                .putParams("subjectId", subjectId)
                .putParams("examTime", examTime)
                .putParams("period", period)
                .build()
                .execute(object : JSONObjectCallback() {
                    // Success is reported as soon as any response is delivered. The body is only
                    // logged, and rs is not read here.
                    override fun onResponse(response: JSONObject?, id: Int) {
                        Log.i(TAG, "updateExamCourse onResponse:" + response)

                        view?.hideLoading()
                        view?.onChangeSuccess()
                    }

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        // The base JSONObjectCallback's onError runs before the log line and the
                        // view update.
                        super.onError(call, e, id)
                        Log.i(TAG, "updateExamCourse onError:" + e?.message)

                        view?.hideLoading()
                        // The exception message, which may be null, is passed to the view as the
                        // failure text.
                        view?.onChangeFailed(e?.message)
                    }
                })
    }
}
