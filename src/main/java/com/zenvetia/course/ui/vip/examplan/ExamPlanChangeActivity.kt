/*
 * Shows the subjects a user may switch an exam to and lets them confirm one switch. Intent extras
 * seed the order detail id, exam time and period. The presenter loads the optional subjects with
 * those values and returns them through refreshData, which fills the list. A row's select button
 * opens a confirmation dialog, and confirming it sends the change request through the presenter. A
 * successful change writes a preference flag, closes the dialog, returns RESULT_OK and finishes
 * the screen.
 */
package com.zenvetia.course.ui.vip.examplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zalvarix.comes.utils.PreferenceUtil
import com.zenvetia.core.utils.ToastManager
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import com.zenvetia.course.entity.ExamPlanChangeEntity
import com.zenvetia.course.entity.ExamPlanChangeSubjectEntity
import android.support.v7.widget.RecyclerView
import android.widget.TextView

class ExamPlanChangeActivity : BaseActivity(), ExamPlanChangeContract.View, ExamPlanChangeAdapter.OnSelectListener, ExamPlanChangeDialog.OnConfirmListener {

    /**
     * Each of these views is looked up again on every access rather than cached, and `!!` throws
     * if the layout lacks the id.
     */
    private val rv_change: RecyclerView get() = findViewById(R.id.rv_change)!!
    private val empty_view: ZenvetiaNoNetworkLayout get() = findViewById(R.id.empty_view)!!
    private val tv_change_count: TextView get() = findViewById(R.id.tv_change_count)!!
    private val tv_exam_date: TextView get() = findViewById(R.id.tv_exam_date)!!

    companion object {
        /**
         * The extra keys written here must match the ones getData reads back.
         */
        fun newIntent(context: Context, ordDetailId: Long, period: String?, examTime: String): Intent {
            return Intent().apply {
                setClass(context, ExamPlanChangeActivity::class.java)
                putExtra("ordDetailId", ordDetailId)
                putExtra("period", period)
                putExtra("examTime", examTime)
            }
        }
    }

    private var adapter: ExamPlanChangeAdapter? = null

    private var presenter: ExamPlanChangeContract.Presenter? = null

    /**
     * Nullable because refreshData copies the id from the response, which may be null.
     */
    private var ordDetailId: Long? = 0

    private var examTime: String? = null

    private var period: String? = null

    private var dialog: ExamPlanChangeDialog? = null

    /**
     * The adapter receives this empty list at creation, and later data replaces the adapter's own
     * reference, not this field.
     */
    private var list: List<ExamPlanChangeSubjectEntity> = mutableListOf()



    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_exam_change)
        super.onCreate(savedInstanceState)
        // getData must run before initPresenter, because the presenter's first request uses the
        // fields that getData fills.
        getData()
        initTitle()
        initRecyclerView()
        initPresenter()
    }

    private fun getData() {
        // getLongExtra yields 0 when the extra is missing, so the field is null only if there is
        // no intent.
        ordDetailId = intent?.getLongExtra("ordDetailId", 0)
        period = intent?.getStringExtra("period")
        examTime = intent?.getStringExtra("examTime")
    }

    private fun initTitle() {
        customActionBar.findViewById<ImageView>(R.id.actionbarButtonBack)!!.setImageResource(R.drawable.exam_plan_back_icon)
        setToolBarTitle(getString(R.string.exam_plan_change_title))
    }

    private fun initRecyclerView() {
        rv_change.layoutManager = LinearLayoutManager(this)
        adapter = ExamPlanChangeAdapter(this, list)
        rv_change.adapter = adapter
    }

    private fun initPresenter() {
        presenter = ExamPlanChangePresenter(this).apply {
            getOptionalExamSubjects(ordDetailId, examTime, period)
        }
    }

    /**
     * Overwrites the request fields with the server's values, so a later retry or change request
     * uses what was loaded rather than the original extras.
     */
    override fun refreshData(entity: ExamPlanChangeEntity?) {
        empty_view.visibility = View.GONE
        ordDetailId = entity?.ordDetailId
        examTime = entity?.examTime
        period = entity?.period

        tv_change_count.text = entity?.modifyNumber.toString()
        // Only the exact period "am" shows 上午 (morning); any other value, null included, shows 下午
        // (afternoon).
        tv_exam_date.text = getString(R.string.exam_plan_change_date, entity?.examTime, if ("am" == entity?.period) "上午" else "下午")
        adapter?.refreshAdapter(entity?.stuExamArrOptionalDTO)
    }

    /**
     * Each retry reloads with the current fields, which may already have been replaced by
     * refreshData.
     */
    override fun showNoNetLayout() {
        empty_view.visibility = View.VISIBLE
        empty_view.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter?.getOptionalExamSubjects(ordDetailId, examTime, period)
            }
        })
    }

    /**
     * Hides the retry button, so this state offers no reload. A null message falls back to the
     * string resource.
     */
    override fun showFailedLayout(failMessage: String?) {
        empty_view.visibility = View.VISIBLE
        empty_view.setButtonVisible(false)
        empty_view.setNoNetworkTips(failMessage ?: getString(R.string.exam_plan_get_courses_failed_tips))
    }

    /**
     * The dialog is cancelled only while the activity is still alive and the dialog is showing.
     * This avoids touching a window whose activity is going away.
     */
    override fun onChangeSuccess() {
        notify2Update()
        if (!isFinishing && !isDestroyed && dialog != null && dialog!!.isShowing) {
            dialog?.cancel()
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onChangeFailed(failMessage: String?) {
        ToastManager.showText(this, failMessage ?: getString(R.string.exam_plan_change_subject_failed_tips))
    }

    /**
     * Every selection builds a fresh dialog and replaces the field, so onChangeSuccess closes only
     * the most recent one.
     */
    override fun onSelect(entity: ExamPlanChangeSubjectEntity?) {
        UserActionStatisticUtil.recordAction(this, "choose_subject", "choose_subject")
        dialog = ExamPlanChangeDialog(this, R.style.commonDialogTheme, entity?.subjectId, entity?.subjectName, entity?.startTime, entity?.endTime)
        dialog?.show()
    }

    /**
     * The subject id comes from the dialog; the other arguments are the activity's current fields.
     */
    override fun onConfirm(subjectId: Int?) {
        UserActionStatisticUtil.recordAction(this, "confirm_change", "confirm_sub_popup")
        presenter?.updateExamCourse(ordDetailId, subjectId, examTime, period)
    }

    /**
     * Stores 1 under this preference key; nothing in this activity reads the key back.
     */
    fun notify2Update() {
        PreferenceUtil.getInstance(this).saveInt("examplanhaschanged", 1)
    }
}
