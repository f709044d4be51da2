package com.zalvarix.comes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.coming.core.lib.base.LifecycleHandler;
import com.zenvetia.core.net.security.SecurityInterceptor;
import com.zenvetia.core.utils.SunAppInstance;
import com.zenvetia.course.manager.CourseModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as the OS runs it: the Application from the manifest and what its onCreate sets going.
 */
@RunWith(AppTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startSetsUpModulesClientsAndLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertSame(app, BaseApplication.getContext());

        // both module managers found through ARouter's route tables and initialised
        assertSame(app, CourseModuleManager.getContext());
        assertSame(app, SunAppInstance.getInstance().getApplication());
        assertEquals("release", SunAppInstance.getInstance().getBuildType());

        // two shared clients: BaseApplication's TLS client for the app's own calls, the course init's encrypting one
        assertEquals(20_000, com.calrolix.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis());
        assertTrue(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().interceptors().stream()
                .anyMatch(i -> i instanceof SecurityInterceptor));

        // the lifecycle callbacks follow the activities
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, LifecycleHandler.getInstance().getCurActivity());
        assertTrue(LifecycleHandler.getInstance().isForeground());
    }
}
