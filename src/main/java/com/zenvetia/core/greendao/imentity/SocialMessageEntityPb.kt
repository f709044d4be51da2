package com.zenvetia.core.greendao.imentity

import com.zenvetia.core.IKeepEntity

/**
 * 社交推送消息
 */
class SocialMessageEntityPb : IKeepEntity {
    /**
     * 推送内容
     */
    var content: String? = null

    /**
     * 服务于content字段，存储json格式(和content内容一致）
     */
    var originContent: ByteArray? = null

    /**
     * 发送对象
     */
    var imid: Int = 0
}
