/*
 * Callback through which the presenter delivers the letter-to-index map and the flat,
 * letter-sorted province list.
 */
package com.zalvarix.comes.ui.location.choose;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.Province;

import java.util.List;
import java.util.Map;

/**
 * 选择地点的view视图
 */
public interface ChooseLocationView extends BaseMvpView {
    void setProvinces(Map<String, Integer> letterMap, List<Province> provinces);
}
