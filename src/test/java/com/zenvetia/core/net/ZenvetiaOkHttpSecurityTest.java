/*
 * Sends requests through ZenvetiaOkHttp to a local CoreTestServer and checks, on the server's
 * side, what was signed, encrypted and attached to each request. Each test registers an answer for
 * a path, fires a request whose callback stores the reply in a shared reference, and polls until
 * that reference is set. The server records every exchange by path, so the test can compare the
 * raw form it received with the data it decoded.
 */
package com.zenvetia.core.net;

import android.app.Application;

import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.CoreTestServer;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ZenvetiaOkHttpSecurityTest {

    private Application app;
    /**
     * Written by the request's callback and polled by the test thread, so the holder is atomic;
     * the test resets it to null only by running a new test.
     */
    private final AtomicReference<JSONObject> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the stored preferences removes any saved device id or user auth, so only the
        // values a test saves itself are sent.
        PreferenceUtil.getInstance(app).destroy();
        CoreTestServer.start();
    }

    /**
     * An error also stores a non-null value, an empty object, so Await.until ends and the
     * assertions that follow fail on the missing keys instead of waiting for ever.
     */
    private JSONObjectCallback keep() {
        return new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(new JSONObject());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                result.set(response);
            }
        };
    }

    @Test
    public void requestGoesOutEncryptedAndSignedAndResultMessageComesBackDecrypted() throws Exception {
        // The client is given a relative URL and the request arrives under "/apihost/", so the
        // builder prefixes its API host.
        CoreTestServer.answer("/apihost/mobile_uc/problem_back/problemBack.action", call -> "{\"feedbackId\":42}");

        ZenvetiaOkHttp.post().url("mobile_uc/problem_back/problemBack.action")
                .putParams("content", "no sound")
                .addVersionInfo(app)
                .build().execute(keep());

        Await.until(() -> result.get() != null);
        assertEquals(42, result.get().getInt("feedbackId"));
        CoreTestServer.Exchange sent = CoreTestServer.RECEIVED.get("/apihost/mobile_uc/problem_back/problemBack.action");
        // The server confirms the token, the raw "data" field does not carry the plain text, and
        // the server's decoded data does, so the body travels encrypted and signed.
        assertTrue(sent.tokenValid);
        assertFalse(sent.form.get("data").contains("no sound"));
        JSONObject data = new JSONObject(sent.data);
        assertEquals("no sound", data.getString("content"));
        // addVersionInfo puts the channel code into the data and the version "3.3.0" into the
        // form.
        assertEquals("CS_APP_ANDROID", data.getString("channelCode"));
        assertEquals("3.3.0", sent.form.get("version"));
        // Nothing was saved after the preferences were cleared, so no user auth goes out.
        assertNull(sent.form.get("userAuth"));
    }

    @Test
    public void userCentreCallsCarryDeviceAndAuthAndLoginKeepsTheNewAuth() throws Exception {
        AccountUtils.saveDeviceUUID(app, 777L);
        AccountUtils.saveUserAuth(app, "old-auth");
        // This server reply also hands back a new user auth, which the client stores once the
        // login call ends.
        CoreTestServer.answerWithUserAuth("/usercenterdomain/mobile_um/userManage/userLogin.action", "new-auth",
                call -> "{\"userId\":\"9\"}");

        ZenvetiaOkHttp.post().url(NetConstant.NET_MOBILELOGIN).putParams("mobile", "13800000000").build().execute(keep());

        Await.until(() -> result.get() != null);
        CoreTestServer.Exchange sent = CoreTestServer.RECEIVED.get("/usercenterdomain/mobile_um/userManage/userLogin.action");
        // The saved device id 777 is sent as text, together with the auth that was held before the
        // call.
        assertEquals("777", sent.form.get("deviceUUID"));
        assertEquals("old-auth", sent.form.get("userAuth"));
        assertEquals("new-auth", AccountUtils.getUserAuth(app));
        assertEquals("9", result.get().getString("userId"));
    }

    @Test
    public void unsafeRequestIsSentPlainAndUnsigned() throws Exception {
        CoreTestServer.answer("/apihost/mobile_uc/push/bind", call -> "{}");

        // unsafe() leaves out the token, and the data field reaches the server as plain JSON that
        // parses directly.
        ZenvetiaOkHttp.post().url("mobile_uc/push/bind").unsafe().putParams("regId", "r1").build().execute(keep());

        Await.until(() -> result.get() != null);
        CoreTestServer.Exchange sent = CoreTestServer.RECEIVED.get("/apihost/mobile_uc/push/bind");
        assertNull(sent.form.get("token"));
        assertEquals("r1", new JSONObject(sent.form.get("data")).getString("regId"));
    }
}
