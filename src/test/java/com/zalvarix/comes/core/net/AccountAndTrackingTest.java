package com.zalvarix.comes.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.event.LoginEvent;
import com.zalvarix.comes.stubserver.StubServer;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.utils.rx.RxException;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The signed-in account against the stand-in server: a session ended elsewhere (401) posts the
 * LoginEvent that forces the logout, and click-stream tracking reaches HOST_BLINK.
 */
@RunWith(AppTestRunner.class)
public class AccountAndTrackingTest {

    private StubServer server;
    private final BkllRespository respository = new BkllRespository();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    @After
    public void tearDown() {
        AccountHelper.getInstance().logout();
    }

    @Test
    public void aSessionEndedByAnotherLoginPostsTheLoginEvent() {
        BkllUser first = respository.loginPassword("13800000004", "abc12345").blockingFirst();
        AccountHelper.getInstance().login(first);
        // The same account signs in on another device, which ends the first session.
        respository.loginPassword("13800000004", "abc12345").blockingFirst();

        AtomicInteger events = new AtomicInteger();
        Disposable subscription = RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(event -> events.incrementAndGet());
        try {
            respository.settingNickName(first.getUserId(), "新昵称").blockingFirst();
            fail("a stale token is accepted");
        } catch (RuntimeException e) {
            assertEquals("登录已失效，请重新登录", RxException.create(e.getCause()).getMessage());
        } finally {
            subscription.dispose();
        }
        assertEquals(1, events.get());
    }

    @Test
    public void trackingReachesHostBlink() throws InterruptedException {
        BkllUser user = new BkllUser();
        user.setUserId(77);
        user.setIsExceed(1);
        AccountHelper.getInstance().login(user);
        int earlier = server.blinkHits().size();
        BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.click, "login_btn");

        Map<String, String> hit = null;
        for (int i = 0; i < 100 && hit == null; i++) {
            List<Map<String, String>> hits = server.blinkHits();
            for (Map<String, String> candidate : hits.subList(earlier, hits.size())) {
                if ("login_btn".equals(candidate.get("target"))) {
                    hit = candidate;
                }
            }
            Thread.sleep(50);
        }
        assertTrue("no tracking hit arrived", hit != null);
        assertEquals("login", hit.get("function"));
        assertEquals("click", hit.get("action"));
        assertEquals("77", hit.get("opt"));
        assertTrue(hit.get("context").startsWith("uuid:"));
    }
}
