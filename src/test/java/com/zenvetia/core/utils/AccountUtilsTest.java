/*
 * Checks how AccountUtils stores the signed-in user and what signing out and signing in as another
 * user do to preferences and to the per-user database tables. Each test starts from cleared
 * preferences, a database session from DaoUtil.injectTestDB and a running test server. insertUser
 * stores a user's login JSON and phone number, and the getters read the stored values back.
 */
package com.zenvetia.core.utils;

import android.app.Application;
import android.content.Intent;

import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.CoreTestServer;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil;
import com.zenvetia.core.service.AdpicGetService;

import org.json.JSONObject;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AccountUtilsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PreferenceUtil.getInstance(app).destroy();
        DaoUtil.injectTestDB(null, null);
        CoreTestServer.start();
    }

    /**
     * Builds a login reply for one user; the IM user id is the user id with "5" in front, so each
     * user gets a distinct one.
     */
    private static JSONObject user(String id, String nickName) throws Exception {
        return new JSONObject().put("userId", id).put("imUserId", "5" + id).put("nickName", nickName)
                .put("sex", "FEMALE").put("imageUrl", "http://img/" + id).put("isVip", 1);
    }

    @Test
    public void keepsTheSignedInUserAndClearsThemOnSignOut() throws Exception {
        AccountUtils.insertUser(app, user("12", "Lin"), "13800000000");
        // The login account is saved by hand here, so the test can later see signOut clear it.
        PreferenceUtil.getInstance(app).saveString("login_account", "13800000000");

        assertTrue(AccountUtils.getLoginStatus(app));
        assertEquals("12", AccountUtils.getUserId(app));
        // getIntUserId parses the stored text id "12" into the number 12.
        assertEquals(12, AccountUtils.getIntUserId(app));
        assertEquals("Lin", AccountUtils.getNickName(app));
        assertEquals("13800000000", AccountUtils.getPhoneNum(app));

        shadowOf(app).clearStartedServices(); // the app's start starts its download service
        // Signing out clears the login state and the saved account and starts AdpicGetService.
        AccountUtils.signOut(app, "bye");

        assertFalse(AccountUtils.getLoginStatus(app));
        assertEquals("", PreferenceUtil.getInstance(app).getString("login_account", ""));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AdpicGetService.class.getName(), started.getComponent().getClassName());
        // a second sign-out finds nobody signed in and does nothing
        AccountUtils.signOut(app, "bye");
        // With nobody signed in, the second call starts no service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anotherUserWipesThePreviousUsersTablesButTheSameUserKeepsThem() throws Exception {
        VideoPlayDataEntityDaoUtil watched = new VideoPlayDataEntityDaoUtil(app);
        AccountUtils.insertUser(app, user("12", "Lin"), "13800000000");
        // A watch-progress row is written while user 12 is signed in.
        watched.addEntity(new VideoPlayDataEntity(null, "course-1", 30, 1, 60, 1000L, 90, "Lesson", "Math", "u1", "", "gensee", "0", false, "T", "", "", ""));

        // Signing in again as user 12 keeps that row and updates the stored nickname.
        AccountUtils.insertUser(app, user("12", "Lin Y"), "13800000000");
        assertEquals(1, watched.getAllList().size());
        assertEquals("Lin Y", AccountUtils.getNickName(app));

        AccountUtils.insertUser(app, user("13", "Wang"), "13900000000");
        // Signing in as user 13 empties the table, and the id and phone number switch to the new
        // user.
        assertEquals(0, watched.getAllList().size());
        assertEquals("13", AccountUtils.getUserId(app));
        assertEquals("13900000000", AccountUtils.getPhoneNum(app));
    }
}
