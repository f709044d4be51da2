/*
 * Holds one social-message summary: a count, a type, an Int new-message marker and extra text.
 */
package com.zenvetia.core.greendao.imentity

import com.zenvetia.core.IKeepEntity

class SocialMessageEntity : IKeepEntity {

    // 消息数量
    var msgCount: Int = 0

    // 消息类型
    var msgType: String? = null

    // 是否有新消息
    var hasNewMsg: Int = 0

    var extra: String? = null
}
