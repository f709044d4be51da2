package com.zalvarix.comes.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.coming.core.lib.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The older phone login, opened through its route /user/login: the SMS code the server sent signs in, the profile and,
 * for a student who has not seen the welcome notice, the course packages come down after it.
 */
@RunWith(AppTestRunner.class)
public class OlderLoginTest {

    @Test
    public void anSmsCodeSignsInAndThePackagesComeDown() throws Exception {
        OlderScreens.signIn("13800000001");
        assertFalse(AccountUtils.getToken().isEmpty());
        assertEquals("张同学", AccountUtils.getNickName());

        Await.until(() -> "北京".equals(AccountUtils.getProvince()));
        assertEquals("11", AccountUtils.getRegionId());
        assertEquals(2, AccountUtils.getGender());

        assertEquals(20001, ZenvetiaCourseUtils.getStuId());
        assertEquals(3, ZenvetiaCourseUtils.getUserCoursePackageInfo().size());
        assertEquals("欢迎你，张敏", ZenvetiaCourseUtils.getWelcomeHeaderString());
    }
}
