package com.zenvetia.core.greendao.imentity;

/**
 * Description: 消息基础类
 */
public abstract class BaseMessageEntity {

}
