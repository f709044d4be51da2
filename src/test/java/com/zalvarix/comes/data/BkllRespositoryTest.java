/*
 * Signs in by SMS code and by password through BkllRespository against the server from
 * StandInServer. Each test checks both the user returned and the message of a refused attempt. The
 * code that was sent is read back from the server with sentCode.
 */
package com.zalvarix.comes.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.stubserver.StubServer;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.comes.utils.rx.RxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Signing in through BkllRespository against the stand-in server, with requests encrypted and
 * signed as BkllApi sends them.
 */
@RunWith(AppTestRunner.class)
public class BkllRespositoryTest {

    private static final String MOBILE = "13800000001";

    private StubServer server;
    private final BkllRespository respository = new BkllRespository();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    @Test
    public void smsCodeSignsInAndAWrongCodeIsRefused() {
        // Asks the server to send a code, which sentCode then reads back.
        respository.sendVerifyCode(MOBILE).blockingFirst();
        String code = server.sentCode(MOBILE);
        assertNotNull(code);

        try {
            // Picks a code that surely differs from the sent one: "111111" when the sent code is
            // "000000", otherwise "000000".
            respository.loginCode(MOBILE, code.equals("000000") ? "111111" : "000000").blockingFirst();
            fail("a wrong code signs in");
        } catch (RuntimeException e) {
            // The error may arrive wrapped or unwrapped, so the cause is used when there is one
            // and the exception itself otherwise.
            assertEquals("验证码错误", RxException.create(e.getCause() == null ? e : e.getCause()).getMessage());
        }

        // Signs in with the real code right after the refusal, so a refused attempt must not block
        // a later correct one.
        BkllUser user = respository.loginCode(MOBILE, code).blockingFirst();
        assertEquals(Integer.valueOf(10001), user.getUserId());
        assertEquals(Integer.valueOf(20001), user.getStuId());
        assertFalse(user.getToken().isEmpty());
        assertTrue(user.isSetPassword());
    }

    @Test
    public void passwordSignsInAndAWrongPasswordIsRefused() {
        BkllUser user = respository.loginPassword(MOBILE, "abc12345").blockingFirst();
        assertEquals("张同学", user.getNickname());
        assertEquals(Integer.valueOf(1), user.getIsExceed());

        try {
            // Differs from the accepted "abc12345" only in its last characters.
            respository.loginPassword(MOBILE, "abc124").blockingFirst();
            fail("a wrong password signs in");
        } catch (RuntimeException e) {
            assertEquals("手机号或密码错误", RxException.create(e.getCause() == null ? e : e.getCause()).getMessage());
        }
    }
}
