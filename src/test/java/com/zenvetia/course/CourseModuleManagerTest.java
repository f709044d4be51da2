/*
 * Looks up "/course/CourseModuleManager" through ARouter and checks that the object it returns is
 * a ModuleManagerInitService. It also checks that the lookup leaves the module set up with the
 * test's Application: CourseModuleManager and FileDownloadHelper both hold that same Application,
 * and GenseeConfig.isNeedChatMsg is true.
 */
package com.zenvetia.course;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gensee.common.GenseeConfig;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.zenvetia.course.manager.CourseModuleManager;
import com.zenvetia.router.ModuleManagerInitService;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app's start reaches the course module through ARouter's "/course/CourseModuleManager". */
@RunWith(AppTestRunner.class)
public class CourseModuleManagerTest {

    @Test
    public void theRouteHandsBackTheModuleManagerSetUpWithTheAppContext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // navigation() creates the routed service and runs its init with the app context, which
        // fills the values asserted below.
        Object service = ARouter.getInstance().build("/course/CourseModuleManager").navigation();

        assertTrue(service instanceof ModuleManagerInitService);
        // assertSame requires the very Application instance, not just any context.
        assertSame(app, CourseModuleManager.getContext());
        assertTrue(GenseeConfig.isNeedChatMsg);
        assertSame(app, FileDownloadHelper.getAppContext());
    }
}
