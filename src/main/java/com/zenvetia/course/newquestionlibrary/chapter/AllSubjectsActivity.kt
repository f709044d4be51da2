/*
 * Shows the user's course packages as tabs over a swipeable pager, with one AllSubjectsFragment
 * per package. onCreate creates an AllSubjectsPresenter with this activity as its
 * SubjectDataListener and asks it for header data for the logged-in user. The callbacks then drive
 * the layout. A non-empty package list builds the pager adapter, ties the TabLayout to it and
 * gives each tab a styled TextView. onSuccess and onFailed swap the tabs and pager for the
 * no-network layout, either as an empty state or with a retry. Fragments call onHasData to bring
 * the tab area back.
 */
package com.zenvetia.course.newquestionlibrary.chapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.widget.TextViewCompat
import android.view.View
import android.widget.TextView

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.customView.CustomViewPager
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.CollectionUtil
import com.zenvetia.course.R
import com.zenvetia.course.entity.AllPackageEntity
import com.zenvetia.course.entity.TermEntity

class AllSubjectsActivity : BaseActivity(), SubjectDataListener {

    private var mContext: Context? = null
    private var presenter: AllSubjectsPresenter? = null
    /**
     * Package id from the launching intent, or -1 when the extra is missing.
     */
    private var ordDetailId = -1
    private var pagerAdapter: MyViewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_all_subjects)
        super.onCreate(savedInstanceState)
        mContext = this
        getOrdDetailId()
        setToolBarTitle(getString(R.string.chapter_title_name))
        initPresenter()
    }

    private fun getOrdDetailId() {
        // Reads the key that newIntent writes.
        ordDetailId = intent.getIntExtra("ordDetailId", -1)
    }

    private fun initPresenter() {
        presenter = AllSubjectsPresenter(this)
        // The reply is expected through this activity's SubjectDataListener methods.
        presenter?.getHeaderData(AccountUtils.getIntUserId(this))
    }

    override fun onHeaderResult(packageList: MutableList<out AllPackageEntity>?) {
        // A null or empty list returns here without touching any view, so whatever layout was
        // showing stays as it is.
        if (CollectionUtil.isEmpty(packageList) || this == null || this.isFinishing || this.isDestroyed) {
            return
        }
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.GONE
        findViewById<TabLayout>(R.id.tab_layout)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.line)!!.visibility = View.VISIBLE
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.visibility = View.VISIBLE
        // The pager has to be wired first, because setupWithViewPager rebuilds the tabs from the
        // adapter, and custom views set before it would be dropped.
        initViewPager(packageList!!)
        for (i in 0 until packageList.size) {
            findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(i)?.let { tab ->
                tab.customView = pagerAdapter?.setCustomTextView(i)
            }
            // The pager starts at item 0 and the listener is only added below, so the first tab
            // never gets an onTabSelected call and is styled by hand here.
            if (i == 0) {
                TextViewCompat.setTextAppearance(findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(i)?.customView as TextView, R.style.TabLayoutSelectedStyle)
            }
        }
        // Keeps the tab text styles in step with the selection and moves the pager to a picked
        // tab; reselecting a tab does nothing.
        findViewById<TabLayout>(R.id.tab_layout)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Tabs with no custom view are skipped; the custom views set above are TextViews,
                // which the cast relies on.
                if (p0?.customView != null) {
                    TextViewCompat.setTextAppearance(p0.customView as TextView, R.style.TabLayoutUnSelectedStyle)
                }
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                if (p0?.customView != null) {
                    findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.currentItem = p0.position
                    TextViewCompat.setTextAppearance(p0.customView as TextView , R.style.TabLayoutSelectedStyle)
                }
            }
        })
    }

    override fun onBodyResult(termList: MutableList<TermEntity>?, ordDetailId: Int) {
    }

    /**
     * Despite the name, this shows the empty state: the tabs, divider and pager are hidden, and
     * the no-network layout shows the empty picture and tip with its button hidden. The isBody
     * flag is not read here.
     */
    override fun onSuccess(isBody: Boolean) {
        if (this == null || this.isFinishing || this.isDestroyed) {
            return
        }
        findViewById<TabLayout>(R.id.tab_layout)!!.visibility = View.GONE
        findViewById<View>(R.id.line)!!.visibility = View.GONE
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setNoNetworkPicture(R.drawable.zenvetia_empty_pic)
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setNoNetworkTips("全部科目空空如也")
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setButtonVisible(false)
    }

    /**
     * Hides the tab area and shows the no-network layout, whose refresh asks for the header data
     * for the current user again, as initPresenter does.
     */
    override fun onFailed(isBody: Boolean) {
        if (this == null || this.isFinishing || this.isDestroyed) {
            return
        }
        findViewById<TabLayout>(R.id.tab_layout)!!.visibility = View.GONE
        findViewById<View>(R.id.line)!!.visibility = View.GONE
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.getHeaderData(AccountUtils.getIntUserId(this@AllSubjectsActivity))
            }
        })
    }

    /**
     * Gives each package its own AllSubjectsFragment. FragmentPagerAdapter calls getItem only when
     * no fragment exists yet for that position, so a page's arguments are fixed when it is first
     * created.
     */
    private inner class MyViewPagerAdapter(fm: FragmentManager, private val packageList: MutableList<AllPackageEntity>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val fragment = AllSubjectsFragment()
            val bundle = Bundle()
            // These keys match the ones read in AllSubjectsFragment.getIntentData.
            bundle.putInt("ordDetailId", packageList[position].ordDetailId)
            bundle.putString("packageStatus", packageList[position].stuPackageStatus)
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int {
            return packageList.size
        }

        /**
         * Builds a tab label from the package's projectSecondName in the unselected style;
         * onHeaderResult later restyles tab 0 as selected.
         */
        fun setCustomTextView(position: Int): TextView {
            val textView = TextView(mContext)
            textView.text = packageList[position].projectSecondName
            TextViewCompat.setTextAppearance(textView, R.style.TabLayoutUnSelectedStyle)
            return textView
        }
    }

    /**
     * Called from AllSubjectsFragment.onBodyResult so that the tab area reappears once a page has
     * data.
     */
    fun onHasData() {
        findViewById<TabLayout>(R.id.tab_layout)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.line)!!.visibility = View.VISIBLE
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.all_data_no_network)!!.visibility = View.GONE

    }

    private fun initViewPager(mutableList: MutableList<out AllPackageEntity>) {
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.setScrollable(true)
        // Unchecked cast from the out-projected list; the adapter only reads from it.
        pagerAdapter = MyViewPagerAdapter(supportFragmentManager, mutableList as MutableList<AllPackageEntity>)
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.adapter = pagerAdapter
        findViewById<TabLayout>(R.id.tab_layout)!!.setupWithViewPager(findViewById<CustomViewPager>(R.id.all_data_viewpager))
        findViewById<CustomViewPager>(R.id.all_data_viewpager)!!.currentItem = 0
    }

    companion object {
        /**
         * Builds the launch intent, putting the id under the key that getOrdDetailId reads.
         */
        fun newIntent(context: Context, ordDetailId: Int): Intent {
            val intent = Intent()
            intent.setClass(context, AllSubjectsActivity::class.java)
            intent.putExtra("ordDetailId", ordDetailId)
            return intent
        }
    }
}
