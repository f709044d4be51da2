/*
 * Shows the terms and subjects of one package in a RecyclerView, as one page of
 * AllSubjectsActivity's pager. After the view is created, it reads the package id and status from
 * its arguments and makes its own AllSubjectsPresenter. It asks that presenter for body data
 * unless the package is "FREEZED", in which case it shows the frozen state with no request.
 * onBodyResult fills the adapter and tells the host to show its tabs. onSuccess shows the empty or
 * frozen state, and onFailed offers a retry. Tapping a subject records the click and opens
 * ChapterActivity.
 */
package com.zenvetia.course.newquestionlibrary.chapter

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import com.zenvetia.course.entity.AllPackageEntity
import com.zenvetia.course.entity.SubjectItemEntity
import com.zenvetia.course.entity.TermEntity

class AllSubjectsFragment : BaseFragment(), SubjectDataListener, TermSubjectAdapter.onItemClick {
    private var presenter: AllSubjectsPresenter? = null
    private var ordDetailId: Int = 0
    private var act: AllSubjectsActivity? = null
    private var adapter: AllSubjectAdapter? = null
    /**
     * Null until onBodyResult stores a reply.
     */
    private var termList: MutableList<out TermEntity>? = null
    private var packageStatus : String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_all_subjects, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // act stays null when the fragment sits in any other host, and the act!! in initView would
        // then throw.
        if (context is AllSubjectsActivity) {
            act = context as AllSubjectsActivity
        }
        // Arguments must be read before initView, which branches on packageStatus and sends
        // ordDetailId with its request.
        getIntentData()
        initView()
    }

    private fun initView() {
        presenter = AllSubjectsPresenter(this)
        // termList is still null here; onBodyResult fills the adapter later through updateData.
        adapter = AllSubjectAdapter(act!!, termList, this)
        view!!.findViewById<RecyclerView>(R.id.rv_all_subjects)!!.layoutManager = LinearLayoutManager(act)
        view!!.findViewById<RecyclerView>(R.id.rv_all_subjects)!!.adapter = adapter
        if ("FREEZED" == packageStatus) {
            onSuccess(false)
        } else {
            presenter?.getBodyData(AccountUtils.getIntUserId(act), ordDetailId)
        }
    }

    private fun getIntentData() {
        // With no arguments, the id falls back to 0 and the status to null, which takes the
        // request path in initView.
        ordDetailId = arguments?.getInt("ordDetailId") ?: 0
        packageStatus = arguments?.getString("packageStatus")
    }

    override fun onHeaderResult(packageList: MutableList<out AllPackageEntity>?) {

    }

    override fun onBodyResult(termList: MutableList<TermEntity>?, ordDetailId: Int) {
        // The reply can arrive after the activity or this fragment has gone, and the view lookups
        // below need a live, attached fragment, so it returns early.
        if (act == null || act!!.isFinishing || act!!.isDestroyed || !isAdded) {
            return
        }
        (act as? AllSubjectsActivity)?.onHasData()
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rv_all_subjects)!!.visibility = View.VISIBLE
        this.termList = termList
        adapter?.updateData(termList)
    }

    override fun onSuccess(isBody: Boolean) {
        if (act == null || act!!.isFinishing || act!!.isDestroyed || !isAdded) {
            return
        }
        view!!.findViewById<RecyclerView>(R.id.rv_all_subjects)!!.visibility = View.GONE
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.VISIBLE
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setButtonVisible(false)
        // true gives the empty-data picture and tip; false, as sent by initView for a FREEZED
        // package, gives the frozen picture and tip.
        if (isBody) {
            view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setNoNetworkPicture(R.drawable.zenvetia_empty_pic)
            view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setNoNetworkTips(resources.getString(R.string.chapter_no_data_tips))
        } else {
            view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setNoNetworkPicture(R.drawable.zenvetia_frozen_pic)
            view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setNoNetworkTips(resources.getString(R.string.all_subject_freezed_tips))
        }
    }

    override fun onFailed(isBody: Boolean) {
        if (act == null || act!!.isFinishing || act!!.isDestroyed || !isAdded) {
            return
        }
        view!!.findViewById<RecyclerView>(R.id.rv_all_subjects)!!.visibility = View.GONE
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.VISIBLE
        // Retry repeats the same body request for this page's package.
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.getBodyData(AccountUtils.getIntUserId(act), ordDetailId)
            }
        })
    }

    override fun onItemClick(entity: SubjectItemEntity) {
        // Records the click with the subject id, then opens ChapterActivity for that subject
        // within this page's package.
        UserActionStatisticUtil.recordAction(act, "click_allSubject", "allSubject", entity.subjectId)
        startActivity(ChapterActivity.newIntent(act, entity.subjectName, ordDetailId, entity.subjectId))
    }
}
