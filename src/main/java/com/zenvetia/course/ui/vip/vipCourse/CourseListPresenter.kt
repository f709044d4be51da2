/*
 * Fetches the user's course packages and a package's subject list over HTTP POST, and routes each
 * outcome to the CourseListContract.View. Both requests read the user id and auth from
 * AccountUtils using the view's context, and show loading before sending. Each reply hides the
 * loading state, then picks the failed, empty, no-network or data callback from the JSON rs code
 * and the parsed resultMessage. The view is nullable: with no view, a request returns before
 * sending, and replies reach the view only through safe calls.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.util.Log

import com.google.gson.Gson
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.course.entity.CourseListEntity
import com.zenvetia.course.entity.CoursePackageEntity
import com.zenvetia.course.entity.TermSubjectEntity

import okhttp3.Call

import org.json.JSONObject

class CourseListPresenter(private var view: CourseListContract.View?) : CourseListContract.Presenter {

    companion object {
        private val TAG = "CourseListPresenter"
    }

    /**
     * A null response or an rs other than 1 shows the failed layout, and a missing or empty
     * packageList shows the empty layout. Otherwise the list goes to refreshCoursePackageData.
     * Every layout call here passes true and 0.
     */
    override fun getUserPackages() {
        val context = view?.getContext() ?: return
        view?.showLoading()
        ZenvetiaOkHttp.post().url(NetEnv.getVipCourseEnv() + "/lessonUpgrade/getUserPackages")
                .putParams("userId", AccountUtils.getIntUserId(context))
                .putParams("userAuth", AccountUtils.getUserAuth(context))
                .build()
                .execute(object : JSONObjectCallback2() {

                    override fun onResponse(response: JSONObject?, id: Int) {
                        Log.i(TAG, "getUserPackages onResponse:" + response)
                        view?.hideLoading()
                        if (response == null) {
                            view?.showFailedLayout(true, 0)
                        } else {
                            val rs = response.optInt("rs")
                            if (rs == 1) {  // 请求成功
                                val resultMessage = response.optJSONObject("resultMessage")
                                // resultMessage may be absent. Gson returns null for a null
                                // string, and the safe call on packageList turns that into the
                                // empty case.
                                val entity = Gson().fromJson<CoursePackageEntity>(resultMessage?.toString(),
                                        CoursePackageEntity::class.java)
                                val data = entity?.packageList
                                if (data == null || data.isEmpty()) {
                                    view?.showEmptyLayout(true, 0)
                                } else {
                                    view?.refreshCoursePackageData(data)
                                }
                            } else {   // 请求失败
                                view?.showFailedLayout(true, 0)
                            }
                        }
                    }

                    // Transport failures show the no-network layout instead of the failed one.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        Log.i(TAG, "getUserPackages onError:" + e?.message)
                        view?.hideLoading()
                        view?.showNoNetLayout(true, 0)
                    }

                })
    }

    /**
     * flag is sent to the server and repeated to the failed, empty and no-network layouts, which
     * here receive false as their first argument.
     */
    override fun getSubjectList(orderDetailId: Long, flag: Int, beginDate: String?, endDate: String?) {
        val context = view?.getContext() ?: return
        view?.showLoading()
        ZenvetiaOkHttp.post().url(NetEnv.getVipCourseEnv() + "/lessonUpgrade/getSubjectList")
                .putParams("userId", AccountUtils.getIntUserId(context))
                .putParams("orderDetailId", orderDetailId)
                .putParams("flag", flag)
                .putParams("beginDate", beginDate)
                .putParams("endDate", endDate)
                .putParams("userAuth", AccountUtils.getUserAuth(context))
                .build()
                .execute(object : JSONObjectCallback2() {

                    override fun onResponse(response: JSONObject?, id: Int) {
                        Log.i(TAG, "getSubjectList onResponse:" + response)
                        view?.hideLoading()
                        // onRefreshComplete is called in both onResponse and onError, so a refresh
                        // indicator is ended whatever the outcome.
                        view?.onRefreshComplete()
                        if (response == null) {
                            view?.showFailedLayout(false, flag)
                        } else {
                            val rs = response.optInt("rs")
                            if (rs == 1) {  // 请求成功
                                val resultMessage = response.optJSONObject("resultMessage")
                                val entity = Gson().fromJson<CourseListEntity>(resultMessage?.toString(),
                                        CourseListEntity::class.java)
                                // A missing packageHasExamPlan counts as 0, so the flat
                                // subjectList branch is taken.
                                val packageHasExamPlan = entity?.packageHasExamPlan ?: 0
                                val termSubjectData: List<TermSubjectEntity>
                                if (packageHasExamPlan == 1) {
                                    termSubjectData = entity?.termSubject ?: ArrayList()
                                    if (termSubjectData.isEmpty()) {
                                        view?.showEmptyLayout(false, flag)
                                        // This return leaves only onResponse, which skips
                                        // refreshCourseListData.
                                        return
                                    }
                                } else {
                                    val subjectData = entity?.subjectList
                                    if (subjectData == null || subjectData.isEmpty()) {
                                        // This empty case passes 0 rather than flag.
                                        view?.showEmptyLayout(false, 0)
                                        return
                                    }
                                    // Wraps the flat list into one term, so refreshCourseListData
                                    // always receives a term list. For example, 4 subjects become
                                    // a single term holding those 4.
                                    val termList = ArrayList<TermSubjectEntity>()
                                    val term = TermSubjectEntity(1, "", "", "", 0, subjectData)
                                    termList.add(term)
                                    termSubjectData = termList
                                }
                                view?.refreshCourseListData(entity, termSubjectData)
                            } else {   // 请求失败
                                view?.showFailedLayout(false, flag)
                            }
                        }
                    }

                    // Handles no-network the same way as getUserPackages, but passes false and
                    // flag.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        Log.i(TAG, "getSubjectList onError:" + e?.message)
                        view?.hideLoading()
                        view?.onRefreshComplete()
                        view?.showNoNetLayout(false, flag)
                    }

                })
    }
}
