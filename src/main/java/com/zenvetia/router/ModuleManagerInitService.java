package com.zenvetia.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's entry point, found through its ARouter path. ARouter calls init(Context) once when
 * the provider is first navigated to.
 */
public interface ModuleManagerInitService extends IProvider {
}
