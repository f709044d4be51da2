/*
 * Requests the latest app version from the repository and passes it, or a fixed failure message on
 * error, to the About view only while one is attached; the subscription is registered through
 * addSubscription.
 */
package com.zalvarix.comes.ui.aboutus;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AboutUsPresenter extends BaseMvpPresenter<AboutUsView> {

    private final BkllRespository bkllRespository = new BkllRespository();

    public void checkUpdate() {
        addSubscription(bkllRespository.getLastVersion()
                .compose(new AsynThread<>())
                .subscribe(appVersion -> ifViewAttached(v -> v.setAppVersion(appVersion)),
                e -> ifViewAttached(v -> v.showError("检查失败"))));
    }
}
