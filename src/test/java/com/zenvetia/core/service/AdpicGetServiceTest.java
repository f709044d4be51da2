/*
 * Runs AdpicGetService once against the local test server and checks that it fetches the option
 * list for the signed-in user and stores the reply in preferences under "adPicEntityList". The
 * request finishes asynchronously, so the test polls the preference before it reads the stored
 * list and the request the server received.
 */
package com.zenvetia.core.service;

import android.app.Application;
import android.content.Intent;

import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.CoreTestServer;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class AdpicGetServiceTest {

    @Test
    public void serviceFetchesTheOptionListAndStoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing preferences first means the polled key can only be filled by this run.
        PreferenceUtil.getInstance(app).destroy();
        CoreTestServer.start();
        AccountUtils.saveUserId(app, "21");
        // The ad's time window lies wholly in the past, yet the assertions show the list is still
        // stored as received.
        String ads = "[{\"infoImage\":\"http://127.0.0.1:1/ad.png\",\"startTime\":\"2001-01-01 00:00:00\",\"endTime\":\"2001-12-31 00:00:00\"}]";
        CoreTestServer.answer("/communitypath/optinfo/getOptList", call -> ads);

        // handleIntent runs the service's work on the test thread, but the network reply arrives
        // later, hence the wait that follows.
        Robolectric.buildIntentService(AdpicGetService.class, new Intent(app, AdpicGetService.class)).create().handleIntent();

        Await.until(() -> !PreferenceUtil.getInstance(app).getString("adPicEntityList", "").isEmpty());
        JSONArray stored = new JSONArray(PreferenceUtil.getInstance(app).getString("adPicEntityList", ""));
        assertEquals("http://127.0.0.1:1/ad.png", stored.getJSONObject(0).getString("infoImage"));
        JSONObject sent = new JSONObject(CoreTestServer.RECEIVED.get("/communitypath/optinfo/getOptList").data);
        // The stored user id "21" goes into the request data as text, beside the fixed info type
        // 2.
        assertEquals("21", sent.getString("userId"));
        assertEquals(2, sent.getInt("infoType"));
    }
}
