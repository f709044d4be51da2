/*
 * Shows the mistake or favorite packages as tabs over a swipeable pager, with the mode taken from
 * the "type" intent extra. On startup a loading dialog opens and the presenter is asked for the
 * package list. The presenter answers through the View callbacks: initTitleTab(data) stores the
 * list, builds the pager and styles the tabs, while the no-data, no-network and data views each
 * close the dialog and show one of three containers. packageList is the shared state that the
 * adapter reads for page count, titles and fragment arguments.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import com.zenvetia.course.entity.MistakeClassifyByTeam
import com.zenvetia.course.entity.MistakeCourseUIInterface
import org.jetbrains.anko.sdk25.coroutines.onClick
import android.widget.ImageView
import com.zenvetia.core.ui.customView.CustomViewPager

/**
 * @function 错题，收藏总Activity
 */

class AllMistakeNCollectionActivity: BaseActivity(),MistakeNCollectionContract.View {

    private var presenter: MistakeNCollectionContract.Presenter? = null
    private var dialog: ZenvetiaLoadingDialog? = null
    /**
     * Mode string from the intent, compared with HomeMistakeNCollectionActivity.MISTAKE_TYPE or
     * COLLECTION_TYPE to pick the title and the statistics page name; it is also passed to every
     * page.
     */
    private var type: String? = ""
    /**
     * Stays null until the presenter delivers data; until then the adapter reports zero pages.
     */
    private var packageList: List<MistakeClassifyByTeam>? = null
    private var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Holds the ordDetailId of the page most recently created by getItem or selected by swiping,
     * and 0 when the list or entry is missing.
     */
    var ordDetailId = 0

    /**
     * The presenter is created before initTitleTab runs, because that method calls into it; the
     * layout must be set before initView looks up its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra("type")
        presenter = MistakeNCollectionPresenter(this)
        setContentView(R.layout.activity_all_mistake_n_collection)
        initView()
        initTitleTab()
    }

    /**
     * When the activity comes back to the foreground, only the page the user can see reloads its
     * data.
     */
    override fun onRestart() {
        super.onRestart()
        val curFragment = getVisibleFragment()
        if (curFragment != null) {
            (curFragment as MistakeFragment).loadData()
        }
    }

    /**
     * Returns the first MistakeFragment reporting itself visible, or null when none is visible or
     * no page has been added yet.
     */
    private fun getVisibleFragment(): Fragment? {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment is MistakeFragment && fragment.isVisibleForUser()) {
                return fragment
            }
        }
        return null
    }

    private fun initView() {
        // A missing extra becomes "", so neither title is set and the layout's default text stays.
        if (type ?: "" == HomeMistakeNCollectionActivity.MISTAKE_TYPE){
            findViewById<TextView>(R.id.title_txt)!!.text = getString(R.string.all_mistake)
        } else if (type ?: "" ==HomeMistakeNCollectionActivity.COLLECTION_TYPE ){
            findViewById<TextView>(R.id.title_txt)!!.text = getString(R.string.all_collect)
        }
        dialog = ZenvetiaLoadingDialog(this)
        // Retry from the no-network screen shows the pager container again and requests the
        // package list again, which rebuilds the pager when the answer arrives.
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener{
            override fun onRefresh() {
                showDataView()
                initTitleTab()
            }
        })
        findViewById<ImageView>(R.id.btn_back)!!.onClick {
            finish()
        }
    }

    /**
     * Results come back asynchronously through the View callbacks, and each of those callbacks
     * closes the dialog opened here.
     */
    private fun initTitleTab() {
        dialog?.show()
        presenter?.getAllPackage()// 获取tabLayout数据
    }

    private fun initViewPager() {
        // The limit equals the package count, so all pages are kept alive rather than being
        // recreated as the user swipes away from them.
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.offscreenPageLimit = packageList?.size ?: 0
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.setScrollable(true)
        pagerAdapter = ViewPagerAdapter(supportFragmentManager)
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.adapter = pagerAdapter
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.currentItem = 0
        findViewById<TabLayout>(R.id.tab_layout)!!.setupWithViewPager(findViewById<CustomViewPager>(R.id.all_data_viewpager)!!)
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(arg0: Int) {

            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

            }

            override fun onPageSelected(arg0: Int) {
                // Example: with packages whose ids are 11, 12 and 13, swiping to page 1 sets
                // ordDetailId to 12.
                ordDetailId = packageList?.get(arg0)?.ordDetailId ?: 0
                when(type){
                    HomeMistakeNCollectionActivity.MISTAKE_TYPE ->{
                        UserActionStatisticUtil.
                                recordAction(getMyContext(), "slide_package", "mistakes_allsubject_page")
                    }
                    HomeMistakeNCollectionActivity.COLLECTION_TYPE ->{
                        UserActionStatisticUtil.
                                recordAction(getMyContext(), "slide_package", "favorite_allsubject_page")
                    }
                }
            }
        })
    }

    /**
     * 错题，收藏数据为空
     */
    override fun showNoDataView() {
        if (this == null) {
            return
        }
        // The same dismissal appears in every result callback, so whichever callback arrives first
        // closes the dialog.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        // This view, showNoNetworkView and showDataView each leave exactly one of the no-data,
        // no-network and pager views visible.
        findViewById<View>(R.id.all_data_no_data)!!.visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.GONE
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.visibility = View.GONE
    }

    /**
     * 无网络显示结果
     */
    override fun showNoNetworkView() {
        if (this == null) {
            return
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        findViewById<View>(R.id.all_data_no_data)!!.visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.VISIBLE
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.visibility = View.GONE
    }

    /**
     * 显示请求到的数据
     */
    override fun showDataView() {
        if (this == null) {
            return
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        findViewById<View>(R.id.all_data_no_data)!!.visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.GONE
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.visibility = View.VISIBLE
    }

    override fun updateData(data: List<MistakeCourseUIInterface>) {
    }

    override fun getMyContext(): Context? {
        return this
    }

    /**
     * Called by the presenter with the package list. The pager must be set up before the tab loop
     * runs, because setupWithViewPager creates one tab per adapter page, and getTabAt(i) relies on
     * those tabs existing.
     */
    override fun initTitleTab(data: List<MistakeClassifyByTeam>) {
        if (this == null) {
            return
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        packageList = data
        // 获取数据成功，初始化viewPager
        initViewPager()

        // 填充tab
        for (i in 0 until data.size) {
            val tab = findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(i)
            tab?.customView = pagerAdapter?.setCustomTextView(i)
            // Page 0 is the current item after setup, so its tab gets the selected style directly
            // instead of through the listener.
            if (i == 0){
                (tab?.customView as TextView).setTextAppearance(getMyContext(), R.style.TabLayoutSelectedStyle)
            }
        }

        // 监听切换
        findViewById<TabLayout>(R.id.tab_layout)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Restores the unselected style so that only one tab looks highlighted at a time.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TextView).setTextAppearance(getMyContext(), R.style.TabLayoutUnSelectedStyle)
            }

            // Moves the pager to the tapped tab, switches the text style and records a
            // "click_package" event for the current mode.
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.currentItem = tab.position
                // 根据切换的展示配置不同的TextView态

                (tab.customView as TextView).setTextAppearance(getMyContext(), R.style.TabLayoutSelectedStyle)
                when(type){
                    HomeMistakeNCollectionActivity.MISTAKE_TYPE -> {
                        UserActionStatisticUtil.recordAction(getMyContext(),
                                "click_package", "mistakes_allsubject_page")
                    }
                    HomeMistakeNCollectionActivity.COLLECTION_TYPE -> {
                        UserActionStatisticUtil.recordAction(getMyContext(),
                                "click_package", "favorite_allsubject_page")
                    }
                }
            }
        })
    }

    /**
     * The inner class reads packageList, type and ordDetailId from the activity, so it must only
     * be built after packageList has been assigned.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return packageList?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            // Writing the activity's field here means ordDetailId ends up holding the id of
            // whichever page was created last.
            ordDetailId = packageList?.get(position)?.ordDetailId ?: 0
            val mistakeFragment = MistakeFragment()
            val bundle = Bundle()
            bundle.putString("type", type ?: "")
            // Each page receives the mode and its own package id as arguments; when there is no
            // entry, the id is 0.
            bundle.putInt("ordDetailId", ordDetailId)
            mistakeFragment.arguments = bundle
            return mistakeFragment
        }

        /**
         * Builds the label shown in tab position's custom view from that package's title, starting
         * in the unselected style.
         */
        fun setCustomTextView(position: Int): TextView {
            val tv = TextView(getMyContext())
            val data = packageList?.get(position)
            tv.text = data?.getTitle()
            tv.setTextAppearance(getMyContext(),R.style.TabLayoutUnSelectedStyle)
            return tv
        }
    }

}
