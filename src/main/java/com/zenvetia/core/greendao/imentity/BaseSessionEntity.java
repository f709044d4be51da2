package com.zenvetia.core.greendao.imentity;

/**
 * Description: 会话基础类
 */
public abstract class BaseSessionEntity {

}
