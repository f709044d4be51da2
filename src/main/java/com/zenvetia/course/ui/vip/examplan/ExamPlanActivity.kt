/*
 * Shows a student's exam arrangement for one order detail. The id comes from the launching intent,
 * a presenter fetches the plan, and its callbacks either fill the RecyclerView or switch to the
 * empty, failed or no-network layouts. The province-change count kept from the last fetch decides
 * whether tapping the change button only shows a notice or opens a location picker. Results from
 * the location and subject-change screens return through onActivityResult, which either asks the
 * presenter to update the province or reloads the plan. A help overlay shares the title bar, so
 * back presses close it before finishing the activity.
 */
package com.zenvetia.course.ui.vip.examplan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.BaseDialog
import com.zalvarix.comes.utils.PreferenceUtil
import com.zenvetia.core.utils.ToastManager
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import com.zenvetia.course.entity.ExamPlanDateEntity
import com.zenvetia.course.entity.ExamPlanEntity
import com.zenvetia.course.entity.ExamPlanSubjectEntity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout

/**
 * Description: 考试安排页面
 *
 *
 * PackageName: com.zenvetia.course.ui.vip.examplan
 */
class ExamPlanActivity : BaseActivity(), ExamPlanContract.View, View.OnClickListener, ExamPlanAdapter.OnItemClickListener {


    /**
     * These views are looked up again on every access through findViewById, and the !! throws if
     * an id is absent from the content layout.
     */
    private val rv_exam_plan: RecyclerView get() = findViewById(R.id.rv_exam_plan)!!
    private val btn_change: Button get() = findViewById(R.id.btn_change)!!
    private val empty_view: ZenvetiaNoNetworkLayout get() = findViewById(R.id.empty_view)!!
    private val view_no_exam_plan: ZenvetiaNoNetworkLayout get() = findViewById(R.id.view_no_exam_plan)!!
    private val tv_province: TextView get() = findViewById(R.id.tv_province)!!
    private val exam_plan_help: View get() = findViewById(R.id.exam_plan_help)!!

    /**
     * Stays 0 when the intent lacks the extra; every presenter request and the subject-change
     * intent send this value.
     */
    private var ordDetailId: Long = 0

    private var adapter: ExamPlanAdapter? = null

    /**
     * Only the starting empty list handed to the adapter; later data reaches the adapter through
     * refreshAdapter, and this field is not reassigned.
     */
    private var list: List<ExamPlanDateEntity> = ArrayList()

    /**
     * Last plan delivered to refreshData; its provinceId is read when opening the location picker.
     */
    private var entity: ExamPlanEntity? = null

    private var presenter: ExamPlanContract.Presenter? = null

    private var headerRightImage: ImageView? = null

    private var provinceName: String? = null

    /**
     * Remaining province changes, -1 until the first refresh and null if that refresh had no
     * entity; onClick reacts only to 0 and 1, so -1, null or a count such as 2 make the change
     * button do nothing.
     */
    private var proCount: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_exam_plan_course)
        super.onCreate(savedInstanceState)
        // Order matters: the id must be read before initPresenter sends the first request, and
        // initTitleBar must find headerRightImage before registerListeners attaches the click
        // listener.
        getOrdDetailId()
        initTitleBar()
        initRecyclerView()
        initPresenter()
        registerListeners()
    }

    private fun getOrdDetailId() {
        if (intent != null) {
            ordDetailId = intent.getLongExtra("ordDetailId", 0)
        }
    }

    private fun initTitleBar() {
        setToolBarTitle(getString(R.string.exam_plan_title))
        headerRightImage = customActionBar.findViewById(R.id.headerRightImage)!!
        headerRightImage?.visibility = View.VISIBLE
        headerRightImage?.setImageResource(R.drawable.exam_plan_help_icon)
    }

    private fun initRecyclerView() {
        rv_exam_plan.layoutManager = LinearLayoutManager(this)
        adapter = ExamPlanAdapter(this, list)
        rv_exam_plan.adapter = adapter
    }

    private fun initPresenter() {
        presenter = ExamPlanPresenter(this)
        presenter?.getStuExamArrDetail(ordDetailId)
    }


    private fun registerListeners() {

        headerRightImage?.setOnClickListener(this)
        btn_change?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.headerRightImage ->
                showHelpPage()
            R.id.btn_change -> {

                UserActionStatisticUtil.recordAction(this, "Click_change_area", "examplan_change")

                // Count 0 shows a notice with no action; count 1 shows a confirmation whose right
                // button opens the picker.
                when (proCount) {

                    0 ->
                        BaseDialog.Builder(this).withTitle("本学期剩余变更地区次数 0")
                                .withContent("本学期变更机会已用尽，若有疑问，请联系班主任。")
                                .withContentGravity(Gravity.CENTER_VERTICAL)
                                .withRightText("知道了").withOutsideCancel(false)
                                .build().show()

                    1 ->
                        BaseDialog.Builder(this).withTitle("本学期剩余变更地区次数 1")
                                .withContent("变更报考省份后，本学期已排课程会全部删除，重新选择，请确定是否要变更")
                                .withContentGravity(Gravity.CENTER_VERTICAL)
                                .withLeftText("取消")
                                .withRightText("确认变更")
                                .withRightListener(View.OnClickListener {
                                    // Reached only after setProvince set proCount to 1, so entity
                                    // is non-null here, but the !! still requires provinceId to be
                                    // present.
                                    startActivityForResult(ExamPlanLocationActivity.newIntent(this, provinceName, entity?.provinceId!!),
                                            AREA_REQUEST_CODE)
                                })
                                .build().show()
                }
            }
        }
    }


    companion object {
        /**
         * These codes let onActivityResult tell the location picker result from the subject-change
         * result.
         */
        private val AREA_REQUEST_CODE = 888
        private val SUBJECT_REQUEST_CODE = 999

        /**
         * 提供一个intent
         *
         *
         * @param context
         * @return [Intent]
         */
        fun newIntent(context: Context, ordDetailId: Long): Intent {
            // The extra key must match the one read in getOrdDetailId, or the page loads with id
            // 0.
            val intent = Intent()
            intent.setClass(context, ExamPlanActivity::class.java)
            intent.putExtra("ordDetailId", ordDetailId)
            return intent
        }
    }

    /**
     * The toolbar back arrow goes through hideHelpPage, the same path as the hardware back key.
     */
    override fun setupActionBarListener() {

        val ivBack = customActionBar.findViewById<ImageView>(R.id.actionbarButtonBack)!!

        ivBack.setImageResource(R.drawable.exam_plan_back_icon)

        ivBack.setOnClickListener {
            hideHelpPage()
        }
    }

    override fun onItemBtnClick(entity: ExamPlanSubjectEntity?, examTime: String) {

        UserActionStatisticUtil.recordAction(this, "Click_change_subject", "examplan_change")
        // A null entity gives null, which is not 0, so it falls through to gotoSelectPage with a
        // null period.
        if (entity?.isChangeable == 0) {
            val builder = BaseDialog.Builder(this);
            // The title is set only when non-empty, while the content always comes from reason,
            // even if that is null.
            if (!TextUtils.isEmpty(entity?.title))
                builder.withTitle(entity?.title)
            builder.withContent(entity?.reason)
                    .withRightText("知道了")
                    .withRightListener(View.OnClickListener {
                        UserActionStatisticUtil.recordAction(this, "click_know", "confirm_result")
                    })
                    .withOutsideCancel(false)
                    .build().show()
        } else {
            gotoSelectPage(entity, examTime)
        }

    }

    private fun gotoSelectPage(entity: ExamPlanSubjectEntity?, examTime: String) {

        // The chosen period and exam time go to the change screen; its OK result triggers a full
        // reload under SUBJECT_REQUEST_CODE.
        val intent = ExamPlanChangeActivity.newIntent(this, ordDetailId, entity?.period, examTime)

        startActivityForResult(intent, SUBJECT_REQUEST_CODE)

    }

    /**
     * Hides the error layout before anything else; with a null or empty subject list the no-plan
     * view is shown and the adapter keeps whatever rows it already had.
     */
    override fun refreshData(entity: ExamPlanEntity?) {

        empty_view.visibility = View.GONE
        this.entity = entity
        setProvince(entity)

        val subjectList = this.entity?.examSubjectArrangeDTOs
        if (subjectList != null && !subjectList.isEmpty()) {
            view_no_exam_plan.visibility = View.GONE
            adapter?.refreshAdapter(subjectList)
        } else {
            view_no_exam_plan.visibility = View.VISIBLE
            view_no_exam_plan.setNoNetworkPicture(R.drawable.zenvetia_frozen_pic)
            view_no_exam_plan.setNoNetworkTips(getString(R.string.exam_plan_area_no_courses_tips))
            view_no_exam_plan.setButtonVisible(false)
        }
    }


    /**
     * Only this state shows a retry button, and the retry repeats the same fetch for ordDetailId.
     */
    override fun showNoNetLayout() {

        empty_view.visibility = View.VISIBLE
        empty_view.setButtonVisible(true)
        empty_view.setOnRefreshListener {
            presenter?.getStuExamArrDetail(ordDetailId)
        }
    }

    /**
     * A null message falls back to the generic failure text; no retry button is offered.
     */
    override fun showFailedLayout(failMessage: String?) {

        empty_view.visibility = View.VISIBLE
        empty_view.setButtonVisible(false)
        empty_view.setNoNetworkTips(
                failMessage ?: getString(R.string.exam_plan_get_courses_failed_tips))
    }

    override fun showEmptyLayout() {
        empty_view.visibility = View.VISIBLE
        empty_view.setButtonVisible(false)
        empty_view.setNoNetworkPicture(R.drawable.zenvetia_empty_pic)
        empty_view.setNoNetworkTips(getString(R.string.exam_plan_get_courses_empty_tips))
    }

    /**
     * Stores 1 under this preference key; nothing in this activity reads it back.
     */
    override fun onChangeAreaSuccess() {
        // 记录考试地区已变更
        PreferenceUtil.getInstance(this).saveInt("examplanhaschanged", 1)
    }

    /**
     * Undoes the city name shown early in onActivityResult by restoring the province from the last
     * refresh.
     */
    override fun showAreaFailedTips(failMessage: String?) {
        tv_province?.text = provinceName
        ToastManager.showText(this,
                failMessage ?: getString(R.string.exam_plan_change_area_failed_tips))
    }

    private fun setProvince(entity: ExamPlanEntity?) {

        provinceName = entity?.provinceName
        tv_province?.text = provinceName
        proCount = entity?.provinceModifiableNumber
        // Any value other than 0, including -1 and null, gets the red active styling; e.g. a null
        // count looks tappable even though onClick ignores it.
        if (proCount != 0) {
            btn_change.setTextColor(ContextCompat.getColor(this, R.color.color_red_ce0000))
            btn_change.setBackgroundResource(R.drawable.exam_plan_btn_red_bg)
        } else {
            btn_change.setTextColor(ContextCompat.getColor(this, R.color.color_gray_999999))
            btn_change.setBackgroundResource(R.drawable.exam_plan_btn_gray_bg)
        }
    }

    /**
     * 显示帮助页面
     */
    private fun showHelpPage() {
        setToolBarTitle(getString(R.string.exam_plan_help_title))
        headerRightImage?.visibility = View.GONE
        exam_plan_help?.visibility = View.VISIBLE
        UserActionStatisticUtil.recordAction(this, "click_help", "examplan_change")
    }

    /**
     * 隐藏帮助页面
     */
    private fun hideHelpPage() {
        // With the overlay visible, this restores the plan title and help icon and hides the
        // overlay; otherwise the activity closes.
        if (exam_plan_help != null && exam_plan_help.visibility == View.VISIBLE) {
            setToolBarTitle(getString(R.string.exam_plan_title))
            headerRightImage?.visibility = View.VISIBLE
            exam_plan_help?.visibility = View.GONE
        } else {
            finish()
        }
    }

    /**
     * super is not called, so back first closes the help overlay and finishes only when no overlay
     * is showing.
     */
    override fun onBackPressed() {
        this.hideHelpPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either screen are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                AREA_REQUEST_CODE -> {
                    val cityName = data?.getStringExtra("cityName")
                    // Defaults to -1 when the extra is missing, and is null when data itself is
                    // null.
                    val cityId = data?.getIntExtra("cityId", -1)
                    // The picked city is shown before the update succeeds; showAreaFailedTips
                    // reverts it if the presenter reports failure.
                    tv_province?.text = cityName
                    presenter?.updateExamProvince(ordDetailId, cityId)
                }
                SUBJECT_REQUEST_CODE -> {
                    // After a subject change the whole plan is fetched again, not patched locally.
                    presenter?.getStuExamArrDetail(ordDetailId)
                }
            }

        }
    }

}
