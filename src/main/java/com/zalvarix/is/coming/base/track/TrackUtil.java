package com.zalvarix.is.coming.base.track;

import com.zalvarix.is.coming.base.BaseApplication;
import com.tencent.stat.StatService;

public class TrackUtil {



    /**
     * @param actionKey
     *      页面的标识字段 在页面初始化的时候埋入
     * @param customParam
     *      自定参数 String pattern ： {key1 value1 key2 value2 key3 value3}
     */
    public static void trackCustomEvent(String actionKey,String... customParam){
        StatService.trackCustomEvent(BaseApplication.getContext(),actionKey,customParam);
    }




}
