package com.zenvetia.core.greendao.imentity;

/**
 * Description: 联系人基础类
 */
public abstract class BaseContactEntity {

}
