/*
 * Declares a router-provided service exposing a single logout action.
 */
package com.zalvarix.coming.core.lib.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ZenvetiaInitService extends IProvider {
    void logout();
}
