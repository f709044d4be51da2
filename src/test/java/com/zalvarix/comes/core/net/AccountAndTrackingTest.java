/*
 * Runs account and tracking calls through BkllRespository, AccountHelper and BlinkExecutor against
 * the server from StandInServer. A second login with the same credentials makes the first user's
 * token fail with the session-ended message and posts exactly one LoginEvent on RxBus. The
 * tracking tests fire a hit and poll the server's recorded hits by target and action through hit.
 * tearDown logs the account out after each test.
 */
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
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.comes.ui.LaunchActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.utils.rx.RxException;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The signed-in account against the stand-in server: a session ended elsewhere (401) posts the
 * LoginEvent that forces the logout, and click-stream tracking reaches HOST_BLINK.
 */
@RunWith(AppTestRunner.class)
public class AccountAndTrackingTest {

    /**
     * Set in setUp from StandInServer.get, and read by hit to poll the tracking hits the server
     * recorded.
     */
    private StubServer server;
    private final BkllRespository respository = new BkllRespository();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
    }

    @After
    public void tearDown() {
        // Runs after every test, so a user logged in by one test does not carry its id into the
        // next test's requests or hits.
        AccountHelper.getInstance().logout();
    }

    @Test
    public void aSessionEndedByAnotherLoginPostsTheLoginEvent() {
        BkllUser first = respository.loginPassword("13800000004", "abc12345").blockingFirst();
        // Only the first login's user is stored in AccountHelper. The second login's result is
        // dropped, but that login still ends the first session on the server.
        AccountHelper.getInstance().login(first);
        // The same account signs in on another device, which ends the first session.
        respository.loginPassword("13800000004", "abc12345").blockingFirst();

        AtomicInteger events = new AtomicInteger();
        // Subscribed before the stale request so the LoginEvent posted on its failure is counted.
        // It is disposed in finally so it does not count events from later tests.
        Disposable subscription = RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(event -> events.incrementAndGet());
        try {
            // The request fails and arrives as a RuntimeException, and its cause is turned into
            // the app's message through RxException.create.
            respository.settingNickName(first.getUserId(), "新昵称").blockingFirst();
            fail("a stale token is accepted");
        } catch (RuntimeException e) {
            assertEquals("登录已失效，请重新登录", RxException.create(e.getCause()).getMessage());
        } finally {
            subscription.dispose();
        }
        // Exactly one event is expected; a count of two would mean the 401 posted the logout
        // twice.
        assertEquals(1, events.get());
    }

    @Test
    public void trackingReachesHostBlink() throws InterruptedException {
        // A user built by hand rather than signed in at the server. Its user id 77 is what the hit
        // must carry as "opt".
        BkllUser user = new BkllUser();
        user.setUserId(77);
        user.setStuId(78);
        user.setIsExceed(1);
        AccountHelper.getInstance().login(user);
        BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.click, "login_btn");

        // The hit is matched by target "login_btn" and action "click", then its other fields are
        // checked, with "context" required to begin with "uuid:".
        Map<String, String> hit = hit("login_btn", "click");
        assertEquals("login", hit.get("function"));
        assertEquals("77", hit.get("opt"));
        assertTrue(hit.get("context").startsWith("uuid:"));
    }

    /** A hit without a value carries the "-" placeholder, not "null". */
    @Test
    public void trackingWithoutAValueSendsThePlaceholder() throws InterruptedException {
        // No value argument is passed, so the hit's value field is expected to be "-".
        BlinkExecutor.getInstance().exec(BlinkFunction.login, BlinkAction.leave, "login_fail_not_open");

        Map<String, String> hit = hit("login_fail_not_open", "leave");
        assertEquals("-", hit.get("value"));
    }

    /** A screen's base class tracks each page entered and left. */
    @Test
    public void enteringAndLeavingAScreenIsTracked() throws InterruptedException {
        // setup drives the screen through create, start and resume, and pause follows, so an enter
        // hit and a leave hit for LaunchActivity are both expected.
        Robolectric.buildActivity(LaunchActivity.class).setup().pause();
        assertEquals("app", hit("LaunchActivity", "enter").get("function"));
        // Only the arrival of a leave hit is checked, by hit waiting for it.
        hit("LaunchActivity", "leave");
    }

    /** Waits for the tracking hit of this target and action. */
    private Map<String, String> hit(String target, String action) throws InterruptedException {
        // Carries the first matching hit out of the polling lambda, which cannot assign a local
        // variable.
        AtomicReference<Map<String, String>> hit = new AtomicReference<>();
        Await.until(() -> {
            // Re-reads every recorded hit on each poll and keeps the first one whose target and
            // action both match.
            server.blinkHits().stream().filter(candidate -> target.equals(candidate.get("target"))
                    && action.equals(candidate.get("action"))).findFirst().ifPresent(hit::set);
            return hit.get() != null;
        });
        return hit.get();
    }
}
