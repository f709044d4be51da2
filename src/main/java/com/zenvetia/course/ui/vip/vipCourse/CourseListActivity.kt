/*
 * Shows the course packages a user owns and the subjects of the selected package, driving a
 * CourseListContract presenter and getting its results back through the View callbacks. onCreate
 * builds the subject list, the horizontal title strip and the header, then asks the presenter for
 * packages; refreshCoursePackageData selects the first package, and getSubjectList copies that
 * package's settings into fields before requesting its subjects. Those fields (packageEntity,
 * orderDetailId, hasExamPlan and the rest) are shared state that later clicks, refreshes and
 * dialogs read, so they hold defaults until a package has been selected. Offline, failed and empty
 * results show either the package-wide placeholder or the header's empty view.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.zenvetia.core.ModuleIntent
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity
import com.zenvetia.core.net.security.AESEncryption
import com.zenvetia.core.service.channelservice.SingleChannelService
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.BaseDialog
import com.zenvetia.core.utils.CollectionUtil
import com.zenvetia.core.utils.ToastManager
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.core.utils.Utils
import com.zenvetia.course.R
import com.zenvetia.course.entity.CourseListEntity
import com.zenvetia.course.entity.PackageListEntity
import com.zenvetia.course.entity.SubjectListEntity
import com.zenvetia.course.entity.TermSubjectEntity
import com.zenvetia.course.ui.vip.CoursePackageDetailResourceActivity
import com.zenvetia.course.ui.vip.examplan.ExamPlanActivity

import java.security.SecureRandom
import java.util.ArrayList

import kotlin.jvm.JvmField

/**
 * 课程列表Activity
 */
@Route(path = "/course/courselistactivity")
class CourseListActivity : BaseActivity(), CourseListContract.View, View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private lateinit var presenter : CourseListContract.Presenter
    private lateinit var adapter : CourseListAdapter
    private lateinit var headerView : CourseListHeaderView
    /**
     * Backing list handed to the adapter; it is cleared on every package selection and new terms
     * are inserted at its front.
     */
    private var termList = mutableListOf<TermSubjectEntity>()
    private var titleAdapter : CourseListTitleAdapter? = null
    private var packageList = mutableListOf<PackageListEntity>()
    /**
     * Load counter for the current package: getSubjectList resets it to -1 and each
     * refreshCourseListData adds one, so 0 means exactly one subject load has arrived since the
     * last selection.
     */
    private var flag = -1
    /**
     * Pixel height of 32dp over which the toolbar title fades in; set in onCreate before the
     * scroll listener can fire.
     */
    private var dimension32 = 0F
    private var hasExamPlan = 0
    private var orderDetailId : Long = 0
    private var canChangeExamPlan = 0
    /**
     * The selected package; stays null until the first getSubjectList call, so readers fall back
     * to 0 or empty strings.
     */
    private var packageEntity : PackageListEntity? = null
    private var isFreezed = 0

    /**
     * Resolved by ARouter under the given path; intent2consult treats a null value the same as an
     * IM login failure.
     */
    @JvmField
    @Autowired(name = "/message/SingleChannelServiceImpl")
    var mSingleChannelService : SingleChannelService? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_list)
        // Must be computed before addScrollListener, otherwise the alpha division would use 0.
        dimension32 = Utils.dip2px(this,32F)
        initRecyclerView()
        initPresenter()
        registerListeners()
        addScrollListener()
    }

    private fun initRecyclerView(){
        val pullRefreshRv = findViewById<PostRecyclerView>(R.id.rv_course)!!
        val rv = pullRefreshRv.refreshableView
        rv?.layoutManager = LinearLayoutManager(this)
        findViewById<PostRecyclerView>(R.id.rv_course)!!.setOnRefreshListener(this)
        headerView = CourseListHeaderView(this)
        // Built with the initial values 0 and 0 for the exam plan flags; refreshCourseListData
        // passes the real values later through updateAdapter.
        adapter = CourseListAdapter(this,termList,hasExamPlan,canChangeExamPlan)
        adapter.addHeader(headerView)
        findViewById<PostRecyclerView>(R.id.rv_course)?.refreshableView?.adapter = adapter
        // The title strip starts invisible and only appears as the list scrolls.
        setTitleAlpha(0F)
        findViewById<RecyclerView>(R.id.rv_toolbar_title)!!.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        titleAdapter = CourseListTitleAdapter(this,false,packageList)
        findViewById<RecyclerView>(R.id.rv_toolbar_title)!!.adapter = titleAdapter

    }

    private fun initPresenter() {
        presenter = CourseListPresenter(this)
        presenter.getUserPackages()
    }

    private fun registerListeners() {
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_download)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when(id){
            R.id.iv_back -> finish()
            R.id.iv_download -> {
                UserActionStatisticUtil.recordAction(this,"Click_download","subject_list")
                startActivity(CoursePackageDetailResourceActivity.newIntent(this,packageEntity?.packageId?:0,1))
            }
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        // A refresh is only requested when one load has completed for the current package (flag
        // 0); in every other state the spinner is stopped at once so it does not hang. The
        // trailing 1 marks the request as a refresh.
        if(flag == 0){
            UserActionStatisticUtil.recordAction(this,"Pull_refresh","subject_list")
            presenter.getSubjectList(orderDetailId,1,packageEntity?.beginDate ?: "",packageEntity?.endDate ?: "")
        }else{
            onRefreshComplete()
        }

    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {

    }

    private fun addScrollListener() {
        findViewById<PostRecyclerView>(R.id.rv_course)!!.addOnScroll(object : PostRecyclerView.OnScroll{
            override fun onScroll(pullRefreshView: PostRecyclerView?, dx: Int, dy: Int,oldY : Int,scrollHeight : Int) {
                // Fades the title linearly with scroll distance: with dimension32 at 64px, a
                // scrollHeight of 32 gives alpha 0.5, and from 64px on it is fully opaque.
                if(scrollHeight < dimension32){
                    setTitleAlpha(scrollHeight/dimension32)
                }else{
                    setTitleAlpha(1.0F)
                    // The upglide event is logged only when the scroll height lands exactly on the
                    // truncated threshold, not on every scroll past it.
                    if(scrollHeight == dimension32.toInt()){
                        UserActionStatisticUtil.recordAction(this@CourseListActivity,"upglide","subject_list")
                    }
                }
            }
        })
    }

    private fun setTitleAlpha(alpha : Float){
        findViewById<RecyclerView>(R.id.rv_toolbar_title)!!.alpha = alpha
    }

    override fun getContext(): Context {
        return this
    }

    override fun refreshCoursePackageData(list: List<PackageListEntity>) {
        findViewById<ImageView>(R.id.iv_download)!!.visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.visibility = View.GONE
        // Appends rather than replaces, then selects index 0, so the list must not be empty when
        // this runs.
        packageList.addAll(list)
        onPackageItem(0,packageList)
    }

    override fun refreshCourseListData(entity : CourseListEntity?, termList: List<TermSubjectEntity>) {
        headerView.hideEmptyView()
        // Counts arrivals for the pull-to-refresh check; new terms go to the front of whatever
        // termList already holds.
        this.flag++
        this.termList.addAll(0,termList)
        headerView.initProgressData(entity)
        adapter.updateAdapter(this.termList,hasExamPlan,canChangeExamPlan)
    }

    override fun onChangeExamPlan() {
        UserActionStatisticUtil.recordAction(this,"Click_examplan_change","subject_list")
        startActivity(ExamPlanActivity.newIntent(this,orderDetailId))
    }

    /**
     * Marks exactly one package as selected, even while scrolling, but the title strip, header and
     * subject load only update when the list is idle (scroll state 0). position must be a valid
     * index into list.
     */
    override fun onPackageItem(position: Int, list : List<PackageListEntity>) {
        UserActionStatisticUtil.recordAction(this,"Click_product","subject_list")
        for (i in list.indices){
            list[i].isSelect = position == i
        }
        if(findViewById<PostRecyclerView>(R.id.rv_course)!!.refreshableView?.scrollState == 0){
            titleAdapter?.updateAdapter(findViewById<RecyclerView>(R.id.rv_toolbar_title)!!,position,list)
            headerView.updateAdapter(position,list)
            getSubjectList(list[position],0)
        }
    }

    override fun onSubjectItem(termStart : String,termEnd : String,currentTerm : Int,entity : SubjectListEntity?) {
        UserActionStatisticUtil.recordAction(this,"Click_subject","subject_list")
        // Opens the detail page when currentTerm is 1, when there is no subject, or when
        // subjectStatus is nonzero; for example currentTerm 0 with subjectStatus 0 shows the
        // not-yet-started toast instead.
        if(currentTerm == 1 || entity == null || entity.subjectStatus != 0){
            startActivity(VipCourseDetailActivity.newIntent(this,entity?.subjectId ?: 0,
                    orderDetailId.toInt(),
                    packageEntity?.secondProjId ?: 0,
                    packageEntity?.isExpired ?: 0,
                    packageEntity?.packageName ?: "",
                    entity?.subjectName ?: "",
                    termStart,
                    termEnd,
                    entity != null && entity.hasExamPlan == 1))
        }else{
            ToastManager.showText(this,R.string.course_package_no_begin_tips)
        }
    }

    override fun showHelpDialog() {
        UserActionStatisticUtil.recordAction(this,"Click_help","subject_list")
        val dialog = StudyHelpDialogFragment()
        dialog.show(supportFragmentManager,"help")
    }

    override fun onRefreshComplete() {
        // Only stops the pull spinner if it is actually refreshing, so calling this after a
        // non-refresh load is harmless.
        if(findViewById<PostRecyclerView>(R.id.rv_course) != null && findViewById<PostRecyclerView>(R.id.rv_course)!!.isRefreshing){
            findViewById<PostRecyclerView>(R.id.rv_course)!!.onRefreshComplete()
        }
    }

    override fun showNoNetLayout(isPackage: Boolean, flag : Int) {
        // A flag of 1 is what pull-to-refresh passes; in that case the existing list and header
        // stay as they are and only a package-level error changes the screen.
        if(flag != 1){
            clearListData()
        }
        if(isPackage){
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.visibility = View.VISIBLE
            // Retry on the package placeholder starts again from the package request rather than
            // the subject request.
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener{
                override fun onRefresh() {
                    presenter.getUserPackages()
                }
            })
        }else{
            if(flag != 1){
                headerView.showEmptyView(R.drawable.zenvetia_no_network_pic,getString(R.string.course_package_no_net_tips))
            }
        }
    }

    override fun showFailedLayout(isPackage: Boolean,flag : Int) {
        if(flag != 1){
            clearListData()
        }
        if(isPackage){
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.visibility = View.VISIBLE
            // Unlike the offline case, the failed and empty package placeholders hide their retry
            // button.
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.setNoNetworkTips(getString(R.string.exam_plan_get_courses_failed_tips))
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.setButtonVisible(false)
        }else{
            if(flag != 1){
                headerView.showEmptyView(R.drawable.zenvetia_no_network_pic,getString(R.string.exam_plan_get_courses_failed_tips))
            }
        }
    }

    override fun showEmptyLayout(isPackage: Boolean,flag : Int) {
        if(flag != 1){
            clearListData()
        }
        if(isPackage){
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.visibility = View.VISIBLE
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.setNoNetworkPicture(R.drawable.zenvetia_empty_pic)
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.setNoNetworkTips(getString(R.string.course_package_no_data_tips))
            findViewById<ZenvetiaNoNetworkLayout>(R.id.package_empty_view)!!.setButtonVisible(false)
        }else{
            if(flag != 1){
                // A frozen package gets the freeze message instead of the generic no-subjects
                // text; isFreezed comes from the last getSubjectList call.
                headerView.showEmptyView(R.drawable.zenvetia_empty_pic,if(isFreezed == 1){getString(R.string.course_package_freeze_tips)}else{getString(R.string.course_subject_no_data_tips)})
            }
        }
    }

    /**
     * Resets the list and load counter, then copies every per-package setting into fields before
     * requesting subjects, so callbacks that arrive later read this package. flag is 0 for a
     * selection and 1 for a pull-down refresh.
     */
    fun getSubjectList(entity: PackageListEntity,flag : Int) {
        termList.clear()
        this.flag = -1
        this.packageEntity = entity
        this.hasExamPlan = entity.hasExamPlan
        this.canChangeExamPlan = entity.canChangeExamPlan
        this.orderDetailId = entity.orderDetailId
        this.isFreezed = entity.isFreezed
        // Pull-to-refresh is enabled only for packages with an exam plan (hasExamPlan 1),
        // otherwise disabled.
        findViewById<PostRecyclerView>(R.id.rv_course)!!.mode = if(hasExamPlan == 1) PullToRefreshBase.Mode.PULL_FROM_START else PullToRefreshBase.Mode.DISABLED
        // Dialogs are shown before the request is sent; an expired and frozen package shows both.
        showPackageExceptionDialog(entity)
        presenter.getSubjectList(orderDetailId,flag,entity.beginDate,entity.endDate)
    }

    private fun clearListData(){
        termList.clear()
        // Passes 0 for both exam plan flags while the list is empty, leaving the stored fields
        // unchanged.
        adapter.updateAdapter(termList,0,0)
    }

    private fun showPackageExceptionDialog(entity: PackageListEntity){
        if(entity.isExpired == 1){
            // Neither dialog can be dismissed by touching outside it; the left button only logs
            // the cancel.
            val dialog = BaseDialog.Builder(this).withContent(getString(R.string.corse_package_expired_tips,entity.secondProjName)).withLeftText("取消").withLeftListener(View.OnClickListener {
                UserActionStatisticUtil.recordAction(this,"click_cancle","expire_popup_sl")
            }).withRightText("前往").withRightListener(View.OnClickListener {
                UserActionStatisticUtil.recordAction(this,"go_goodcourse","expire_popup_sl")
                // Each token part is encrypted separately with the same key: user id, the package
                // id read from packageEntity at click time (defaulting to "0"), the time in Unix
                // seconds and a random long.
                val userId = AESEncryption.encrypt(AccountUtils.getUserId(getContext()), AESEncryption.PORTAL_RAW_KEY)
                val packageId = AESEncryption.encrypt(packageEntity?.packageId?.toString() ?: "0", AESEncryption.PORTAL_RAW_KEY)
                val timestamp = AESEncryption.encrypt((System.currentTimeMillis()/1000).toString(), AESEncryption.PORTAL_RAW_KEY)
                val rand = SecureRandom()
                val randomNum = AESEncryption.encrypt(rand.nextLong().toString(), AESEncryption.PORTAL_RAW_KEY)
                val url = "https://courses.example/gem/mobile/index.html?token=$userId,$packageId,$timestamp&r=$randomNum&type=package"
                // dontAppend is passed as true alongside the already complete URL.
                ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                        .withString("url", url)
                        .withBoolean("dontAppend", true)
                        .withString("title", "精品课")
                        .navigation()
            }).withOutsideCancel(false).build()
            dialog.show()
        }
        if(entity.isFreezed == 1){
            val dialog = BaseDialog.Builder(this).withContent(getString(R.string.corse_package_freezed_tips,entity.secondProjName)).withLeftText("取消").withLeftListener(View.OnClickListener {
                UserActionStatisticUtil.recordAction(this,"click_cancle","frozen_popup_sl")
            }).withRightText("联系班主任").withRightListener(View.OnClickListener {
                UserActionStatisticUtil.recordAction(this,"go_teacher","frozen_popup_sl")
                intent2consult()
            }).withOutsideCancel(false).build()
            dialog.show()
        }
    }

    private fun intent2consult() {
        // Without a service or a successful IM login the user only sees the offline toast.
        if (this.mSingleChannelService == null || !this.mSingleChannelService!!.isIMLoginSuccess) {
            ToastManager.showText(this, getString(R.string.txt_im_offline_tip))
            return
        }
        val sessionList = this.mSingleChannelService!!.allConsultSessions
        if (CollectionUtil.isEmpty(sessionList)) {
            ToastManager.showText(this, getString(R.string.txt_no_consults_tips))
            return
        }
        // A single consult session opens its chat directly; several open a list to choose from,
        // which expects the sessions as an ArrayList.
        if (sessionList!!.size == 1) {
            val sessionEntity = sessionList[0]
            ModuleIntent.intentSunChat(sessionEntity!!)
        } else {
            Log.d("consult", sessionList.toString())
            ModuleIntent.intentConsultList(sessionList as ArrayList<ConsultSessionEntity>)
        }
    }


}
