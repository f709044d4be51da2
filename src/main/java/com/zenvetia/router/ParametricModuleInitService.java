package com.zenvetia.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * A module's entry point that the application sets up with parameters (build type, minSdk...).
 */
public interface ParametricModuleInitService extends IProvider {

    void initWithParams(Context context, Map initParams);
}
