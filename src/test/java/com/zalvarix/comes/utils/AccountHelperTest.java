/*
 * Each test signs a built user in through the AccountHelper singleton, then calls init, as a start
 * would, to load it back from AccountConfig; re-initialising the config with a new version number
 * empties the stored account.
 */
package com.zalvarix.comes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalvarix.comes.core.config.AccountConfig;
import com.zalvarix.comes.data.bean.BkllUser;

import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in user as the start loads it back: kept across a restart, dropped by an upgrade of
 * the account settings, and only a student past the service period counts as signed in.
 */
@RunWith(AppTestRunner.class)
public class AccountHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Only isExceed varies between tests: 1 should stay signed in and 0 should not, while stuId
     * 20001 is what getStuId is checked against.
     */
    private static BkllUser user(int isExceed) {
        BkllUser user = new BkllUser();
        user.setUserId(10001);
        user.setStuId(20001);
        user.setToken("t0");
        user.setIsExceed(isExceed);
        return user;
    }

    @Test
    public void theUserIsLoadedBackAfterARestartButNotAfterAnUpgrade() {
        AccountHelper.getInstance().login(user(1));

        // The same name and version 1 stand for a plain restart, so init finds the account that
        // login saved.
        AccountConfig.init(app, "account_config", 1);
        AccountHelper.getInstance().init();
        assertTrue(AccountHelper.getInstance().isLogin());
        assertEquals(Integer.valueOf(20001), AccountHelper.getInstance().getStuId());

        // Version 2 under the same name stands for an upgrade of the account settings.
        AccountConfig.init(app, "account_config", 2);
        assertEquals("", AccountConfig.getExtra(AccountConfig.Key.account));
    }

    @Test
    public void onlyAStudentPastTheServicePeriodIsSignedIn() {
        AccountHelper.getInstance().login(user(0));
        AccountHelper.getInstance().init();
        assertFalse(AccountHelper.getInstance().isLogin());
        // A refused user reports -1 as its student id, not 20001.
        assertEquals(Integer.valueOf(-1), AccountHelper.getInstance().getStuId());
    }
}
