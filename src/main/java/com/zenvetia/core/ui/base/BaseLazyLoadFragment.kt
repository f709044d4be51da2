/*
 * Calls lazyLoad only when the fragment has resumed and is marked visible to the user. Both flags
 * are checked whenever onResume or setUserVisibleHint runs, so whichever comes second triggers the
 * load.
 */
package com.zenvetia.core.ui.base

/**
 *@Description:
 *Fragment 懒加载, 使用 onResume 和 setUserVisibleHint 来调用
 */
open class BaseLazyLoadFragment : BaseFragment() {
    private var isPrepared = false
    private var mIsVisible = false

    override fun onResume() {
        super.onResume()
        isPrepared = true
        innerLazyLoad()
    }

    private fun innerLazyLoad() {
        if (mIsVisible && isPrepared) {
            lazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisible = isVisibleToUser
        innerLazyLoad()
    }


    protected open fun lazyLoad() {}

}
