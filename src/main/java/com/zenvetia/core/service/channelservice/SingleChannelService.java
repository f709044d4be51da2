package com.zenvetia.core.service.channelservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;

import java.util.List;

/**
 * 提供给Core模块以外的模块获取咨询相关数据和方法的接口
 */

public interface SingleChannelService extends IProvider {

    /**
     * 获取咨询会话列表
     */
    List<ConsultSessionEntity> getAllConsultSessions();

    /**
     * IM是否登录
     */
    boolean isIMLoginSuccess();


}
