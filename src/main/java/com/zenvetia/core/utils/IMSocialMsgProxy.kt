/*
 * Relays IM social messages to every registered listener: notifySyncIMData stores the latest
 * pulled list and passes it on, and notifyRecIMPbData forwards a single received message. Adding,
 * removing and copying listeners all lock the set, and each notify copies it first, so listeners
 * can register or unregister during a callback.
 */
package com.zenvetia.core.utils

import com.zenvetia.core.greendao.imentity.SocialMessageEntity
import com.zenvetia.core.greendao.imentity.SocialMessageEntityPb

object IMSocialMsgProxy {

    var mListener = HashSet<ProxyListener>()

    var latestSocialMsg = mutableListOf<SocialMessageEntity>()

    fun setProxyListener(listener: ProxyListener) {
        synchronized(mListener) {
            mListener.add(listener)
        }
    }

    fun rmProxyListener(listener: ProxyListener) {
        synchronized(mListener) {
            mListener.removeAll {
                listener == it
            }
        }
    }


    fun notifySyncIMData(dataList: MutableList<SocialMessageEntity>) {
        latestSocialMsg = dataList
        var needRemove = false
        // A null entry is skipped here and removed from the set after the loop.
        synchronized(mListener) { mListener.toList() }.forEach {
            if (it == null) {
                needRemove = true
                return@forEach
            }
            it.proxyPullMsg(dataList)
        }

        if (needRemove) {
            synchronized(mListener) {
                mListener.removeAll {
                    it == null
                }

            }

        }


    }

    fun notifyRecIMPbData(data: SocialMessageEntityPb) {
       synchronized(mListener) { mListener.toList() }.forEach {
           it.proxyReceivePbMsg(data)
       }
    }


    interface ProxyListener {
        fun proxyPullMsg(dataList: MutableList<SocialMessageEntity>)
        fun proxyReceivePbMsg(data: SocialMessageEntityPb)
    }

}
