/*
 * Shows a list of mistake or favorite subjects in a RecyclerView. The list is filled by a
 * presenter that calls back into the view methods to switch between the data, empty and no-network
 * states. The arguments "type" and "ordDetailId" choose the request: a nonzero ordDetailId uses
 * getAllDataList and hides the title bar, while zero uses getDataList. Loading is lazy and starts
 * only after onResume has set isPrepared and setUserVisibleHint has reported the page visible.
 * Item clicks reach this fragment through OnItemClickSubjectImpl while it is registered as an
 * observer, then open a detail screen or an exercise dialog and record a statistic.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import com.zenvetia.course.entity.CurrentTermItemEntity
import com.zenvetia.course.entity.MistakeClassifyByTeam
import com.zenvetia.course.entity.MistakeCourseUIInterface
import com.zenvetia.course.newquestionlibrary.collector.QuestionCollectorDetailActivity
import com.zenvetia.course.newquestionlibrary.mistakencollection.myinterface.OnItemClickObserver
import com.zenvetia.course.newquestionlibrary.mistakencollection.myinterface.OnItemClickSubjectImpl


import org.jetbrains.anko.sdk25.coroutines.onClick
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout

class MistakeFragment : BaseFragment(), MistakeNCollectionContract.View, OnItemClickObserver {
    private var presenter: MistakeNCollectionContract.Presenter? = null
    private var mAdapter: MistakeTitleContentAdapter? = null
    /**
     * Set to true in onResume and never reset here, so after the first resume only visibility
     * gates lazyLoad.
     */
    private var isPrepared: Boolean = false
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    private var isVisibleHint: Boolean = false
    /**
     * Assigned in getIntentData during onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: String
    /**
     * Zero selects the per-team page; any other value pins every request and click to that single
     * id.
     */
    private var ordDetailId: Int = 0
    /**
     * Created in initView; loadData does nothing while this is still null.
     */
    private var dialog: ZenvetiaLoadingDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_mistackncollection, container, false)
        // The presenter is built here so it already exists when onViewCreated wires the retry
        // listener and lazyLoad may request data.
        presenter = MistakeNCollectionPresenter(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter is built, because the adapter is given type.
        getIntentData()
        context?.let {
            // Without a context mAdapter stays null and the recycler is given a null adapter.
            mAdapter = MistakeTitleContentAdapter(it, type)
        }
        initView()
    }

    fun isVisibleForUser(): Boolean = isPrepared && isVisibleHint

    private fun getIntentData() {
        // Null arguments or a missing key fall back to an empty type.
        type = arguments?.getString("type") ?: ""
        ordDetailId = arguments?.getInt("ordDetailId") ?: 0
    }

    private fun initView() {
        dialog = ZenvetiaLoadingDialog(activity)
        // Retry reissues the same request as loadData. showDataView runs first because it
        // dismisses the dialog, so showing the dialog after it keeps it visible during the reload.
        view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.mistake_no_network)!!.setOnRefreshListener {
            showDataView()
            dialog?.show()
            if (ordDetailId != 0) {
                presenter?.getAllDataList(type, ordDetailId)
            } else {
                presenter?.getDataList(type)
            }
        }
        view!!.findViewById<RecyclerView>(R.id.mistake_recycler)!!.layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.mistake_recycler)!!.adapter = mAdapter
        // The title bar is shown only on the per-team page (ordDetailId of 0).
        if (ordDetailId != 0) {
            view!!.findViewById<View>(R.id.title_bar)!!.visibility =  View.GONE
        } else {
            view!!.findViewById<View>(R.id.title_bar)!!.visibility =  View.VISIBLE
        }
        // Opens the all-subjects screen with the same type, then records a click whose name
        // depends on type.
        view!!.findViewById<TextView>(R.id.all_txt)!!.onClick {
            val intent = Intent(getMyContext(), AllMistakeNCollectionActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
            if (type == HomeMistakeNCollectionActivity.MISTAKE_TYPE) {
                UserActionStatisticUtil.recordAction(getMyContext(), "click_mistakes_allsubject", "mistakes_favorite_page")
            } else if (type == HomeMistakeNCollectionActivity.COLLECTION_TYPE) {
                UserActionStatisticUtil.recordAction(getMyContext(), "click_favorite_allsubject", "mistakes_favorite_page")
            }
        }
    }

    /**
     * Intentionally empty; title tabs are not used by this view.
     */
    override fun initTitleTab(data: List<MistakeClassifyByTeam>) {}

    /**
     * Opens the analysis screen for a subject. The id is this fragment's ordDetailId when it is
     * nonzero; otherwise outerData must be a MistakeClassifyByTeam, and its null ordDetailId
     * becomes 0. For example, with a fragment ordDetailId of 0 and a team ordDetailId of 12, the
     * detail opens for id 12.
     */
    override fun onOnAnalysisClick(itemView: View, innerData: CurrentTermItemEntity, outerData: MistakeCourseUIInterface) {
        val id: Int
        if (getMyContext() != null && getMyContext() != null) {
            if (ordDetailId != 0) { // 全部科目
                id = ordDetailId
            }else { // 收藏/错题夹
                id = (outerData as MistakeClassifyByTeam).ordDetailId ?: 0
            }
            val intent = QuestionCollectorDetailActivity.newIntent(getMyContext()!!, id, innerData.subjectId)
            startActivity(intent)
            // The page name recorded differs between the all-subjects view (nonzero ordDetailId)
            // and the shared mistakes/favorites page.
            if (ordDetailId != 0) {
                if (type == HomeMistakeNCollectionActivity.MISTAKE_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_mistakes_analysis", "mistakes_allsubject_page", innerData.subjectId)
                } else if (type == HomeMistakeNCollectionActivity.COLLECTION_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_favorite_analysis", "favorite_allsubject_page", innerData.subjectId)
                }
            }else {
                if (type == HomeMistakeNCollectionActivity.MISTAKE_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_mistakes_analysis", "mistakes_favorite_page", innerData.subjectId)
                } else if (type == HomeMistakeNCollectionActivity.COLLECTION_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_favorite_analysis", "mistakes_favorite_page", innerData.subjectId)
                }
            }
        }
    }

    /**
     * Uses the same id choice as onOnAnalysisClick, but shows a MistakeExerciseDialog that also
     * receives type instead of starting an activity.
     */
    override fun onOnExerciesClick(itemView: View, innerData: CurrentTermItemEntity, outerData: MistakeCourseUIInterface) {
        val id: Int
        if (getMyContext() != null && getMyContext() != null) {
            if (ordDetailId != 0) { // 全部科目
                id = ordDetailId
            }else { // 收藏/错题夹
                id = (outerData as MistakeClassifyByTeam).ordDetailId ?: 0
            }
            val mDialog = MistakeExerciseDialog(getMyContext()!!, innerData.subjectId, type, id)
            mDialog.show()
            if (ordDetailId != 0) {
                if (type == HomeMistakeNCollectionActivity.MISTAKE_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_mistakes_practice", "mistakes_allsubject_page", innerData.subjectId)
                } else if (type == HomeMistakeNCollectionActivity.COLLECTION_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_favorite_practice", "favorite_allsubject_page", innerData.subjectId)
                }
            }else { // 收藏/错题夹
                if (type == HomeMistakeNCollectionActivity.MISTAKE_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_mistakes_practice", "mistakes_favorite_page", innerData.subjectId)
                } else if (type == HomeMistakeNCollectionActivity.COLLECTION_TYPE) {
                    UserActionStatisticUtil.recordAction(getMyContext(), "click_favorite_practice", "mistakes_favorite_page", innerData.subjectId)
                }
            }
        }
    }

    /**
     * Each of the three state methods closes the loading dialog and leaves exactly one of no-data,
     * no-network or the recycler visible. They do nothing without an activity and a view, so calls
     * that arrive after the view is gone are ignored.
     */
    override fun showNoDataView() {
        if (activity != null && view != null) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            view!!.findViewById<View>(R.id.mistake_no_data)!!.visibility = View.VISIBLE
            view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.mistake_no_network)!!.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.mistake_recycler)!!.visibility = View.GONE
        }
    }

    override fun showNoNetworkView() {
        if (activity != null && view != null) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            view!!.findViewById<View>(R.id.mistake_no_data)!!.visibility = View.GONE
            view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.mistake_no_network)!!.visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.mistake_recycler)!!.visibility = View.GONE
        }
    }

    override fun showDataView() {
        if (activity != null && view != null) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            view!!.findViewById<View>(R.id.mistake_no_data)!!.visibility = View.GONE
            view!!.findViewById<ZenvetiaNoNetworkLayout>(R.id.mistake_no_network)!!.visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.mistake_recycler)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Only replaces the adapter contents; visibility is left to the show*View methods. It checks
     * activity but not view.
     */
    override fun updateData(data: List<MistakeCourseUIInterface>) {
        if (activity != null) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            mAdapter?.updateData(data)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun getMyContext(): Context? = context

    /**
     * The fragment observes item clicks only while it is the visible page, so only the shown tab
     * reacts to clicks.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleHint = isVisibleToUser
        lazyLoad()
        if (isVisibleToUser) {
            OnItemClickSubjectImpl.addOnItemClickObserver(this)
        } else {
            OnItemClickSubjectImpl.removeItemClickObserver(this)
        }
    }

    /**
     * Registration here also requires userVisibleHint, so a resumed but hidden page does not
     * receive clicks.
     */
    override fun onResume() {
        super.onResume()
        setOrRemoveOnItemClickObserver(true)
        isPrepared = true
        lazyLoad()
    }

    override fun onPause() {
        super.onPause()
        setOrRemoveOnItemClickObserver(false)
    }

    /**
     * Adds the observer only when both the caller's flag and userVisibleHint are true; in every
     * other case it removes it.
     */
    private fun setOrRemoveOnItemClickObserver(isVisible: Boolean) {
        if (userVisibleHint && isVisible) {
            OnItemClickSubjectImpl.addOnItemClickObserver(this)
        } else {
            OnItemClickSubjectImpl.removeItemClickObserver(this)
        }
    }

    /**
     * Called from both setUserVisibleHint and onResume; whichever arrives second triggers the load
     * once both flags are true.
     */
    private fun lazyLoad() {
        if (isVisibleHint && isPrepared && view != null) {
            // The page counts as loaded if the adapter has items or the no-data view is showing.
            // An empty result is therefore not requested again on revisit, but after a no-network
            // result the list is empty and no-data is hidden, so the next visibility change or
            // resume reloads.
            val hasData: Boolean = if (mAdapter != null && mAdapter?.itemCount ?: 0 > 0) true else view!!.findViewById<View>(R.id.mistake_no_data)!!.visibility == View.VISIBLE
            if (!hasData) {
                showDataView()
                loadData()
            }
        }
    }

    /**
     * Requires initView to have created the dialog; before that the call is silently skipped.
     */
    fun loadData() {
        if (dialog != null) {
            dialog?.show()
            if (ordDetailId != 0) {
                presenter?.getAllDataList(type, ordDetailId)
            } else {
                presenter?.getDataList(type)
            }
        }
    }

}
