/*
 * Hosts a two-page pager of MistakeFragment instances, one for wrong-question exercises and one
 * for favorite ones, with a TabLayout bound to it and a back button that finishes the activity.
 * onCreate inflates the layout before initView and initViewPager, since both look up every view by
 * id. Tab selections are reported to UserActionStatisticUtil. On restart, the visible
 * MistakeFragment is asked to reload its data. setIndicator reaches into the TabLayout's private
 * tab strip by reflection to inset each tab.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import java.lang.reflect.Field
import org.jetbrains.anko.sdk25.coroutines.onClick
import com.zenvetia.core.ui.customView.CustomViewPager

class HomeMistakeNCollectionActivity : BaseActivity() {
    /**
     * Type keys passed in the fragment arguments; MistakeExerciseDialog compares against
     * MISTAKE_TYPE to pick its texts and exercise status.
     */
    companion object {
        val MISTAKE_TYPE = "WRONG_QUESTION_EXERCISE"
        val COLLECTION_TYPE = "FAVORITE_QUESTION_EXERCISE"

    }
    private var pagerAdapter: ViewPagerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mistake_n_collection)
        initView()
        initViewPager()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)!!.onClick {
            finish()
        }
    }

    private fun initViewPager() {
        // Posted so it runs after setupWithViewPager below has created the tab views; run at once,
        // the strip could still be empty and no margins would be set.
        findViewById<TabLayout>(R.id.tab_layout)!!.post {
            setIndicator(findViewById<TabLayout>(R.id.tab_layout)!!, 30, 30, 0)
        }
        // A limit of 2 covers both pages, so neither fragment is torn down when the user swipes
        // between them.
        findViewById<CustomViewPager>(R.id.viewpager)!!.offscreenPageLimit = 2
        findViewById<CustomViewPager>(R.id.viewpager)!!.setScrollable(true)
        pagerAdapter = ViewPagerAdapter(supportFragmentManager)
        findViewById<CustomViewPager>(R.id.viewpager)!!.adapter = pagerAdapter
        findViewById<CustomViewPager>(R.id.viewpager)!!.currentItem = 0
        // Tab titles come from the adapter's getPageTitle.
        findViewById<TabLayout>(R.id.tab_layout)!!.setupWithViewPager(findViewById<CustomViewPager>(R.id.viewpager)!!)
        findViewById<TabLayout>(R.id.tab_layout)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the mistakes page; any other position is counted as the favorites
                // page.
                if (tab.position == 0){
                    UserActionStatisticUtil.recordAction(this@HomeMistakeNCollectionActivity,"click_mistakes_tag","mistakes_favorite_page")
                }else{
                    UserActionStatisticUtil.recordAction(this@HomeMistakeNCollectionActivity,"click_favorite_tag","mistakes_favorite_page")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // visibleFragment only returns a MistakeFragment or null, so the cast holds; when none is
        // visible, nothing reloads.
        val curFragment = visibleFragment
        (curFragment as MistakeFragment?)?.loadData()
    }

    /**
     * Scans the fragments the manager holds and returns the first MistakeFragment whose
     * isVisibleForUser() is true, or null when none matches or the list is empty.
     */
    private val visibleFragment: Fragment?
        get() {
            val fragmentManager = supportFragmentManager
            val fragments = fragmentManager.fragments
            for (fragment in fragments) {
                if (fragment != null && fragment is MistakeFragment
                        && fragment.isVisibleForUser()) {
                    return fragment
                }
            }
            return null
        }

    private inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * The titles double as page keys: getItem picks the fragment type by comparing the title
         * at a position with the mistakes string.
         */
        private val tabTitles = arrayOf(resources.getString(R.string.mistakes), resources.getString(R.string.collect))

        override fun getItem(position: Int): Fragment {
            // Position 0 holds the mistakes title and gets MISTAKE_TYPE; position 1 gets
            // COLLECTION_TYPE. Both pages pass ordDetailId 0.
            return if (tabTitles[position] == resources.getString(R.string.mistakes)) {
                val misFragment = MistakeFragment()
                val misBundle = Bundle()
                misBundle.putString("type", MISTAKE_TYPE)
                misBundle.putInt("ordDetailId",0)
                misFragment.arguments = misBundle
                misFragment
            } else {
                val colFragment = MistakeFragment()
                val colBundle = Bundle()
                colBundle.putString("type", COLLECTION_TYPE)
                colBundle.putInt("ordDetailId",0)
                colFragment.arguments = colBundle
                colFragment
            }
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

    }


    // Sets tab margins through the TabLayout's private tab strip, which sizes the indicator
    fun setIndicator(tabs: TabLayout, leftDip: Int, rightDip: Int, bottomDip: Int) {
        val tabLayout = tabs.javaClass
        var tabStrip: Field? = null
        try {
            // If the field is missing, tabStrip and llTab stay null, the loop below runs zero
            // times and the tabs keep their layout.
            tabStrip = tabLayout.getDeclaredField("mTabStrip")
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

        if (tabStrip != null)
            tabStrip.isAccessible = true
        var llTab: LinearLayout? = null
        try {
            // The safe cast gives null when the field holds something other than a LinearLayout.
            llTab = tabStrip?.get(tabs) as? LinearLayout
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // Dip values become pixels for the screen density; at density 2.0, 30 dip gives 60 px, and
        // toInt drops any fraction.
        val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip.toFloat(), resources.displayMetrics).toInt()
        val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip.toFloat(), resources.displayMetrics).toInt()
        val bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDip.toFloat(), resources.displayMetrics).toInt()

        for (i in 0 until (llTab?.childCount ?: 0)) {
            val child = llTab?.getChildAt(i)
            // Padding is cleared, so only the margins set below inset the tab.
            child?.setPadding(0, 0, 0, 0)
            // Width 0 with weight 1 splits the strip evenly between tabs, and the margins then
            // shrink each tab inside its share.
            val params = LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            params.leftMargin = left
            params.rightMargin = right
            params.bottomMargin = bottom
            child?.layoutParams = params
            child?.invalidate()
        }

    }
}
