/*
 * Robolectric test of the start-up account sync in UserInfoLoader, run against the scripted server
 * answers of PurchaseServerFeed. The loader's Observable waits for billing to report owned
 * purchases, then logs in and fetches the user. The test checks the order of the calls, the stored
 * token, the shared UserSessionManager state and the VIP type. tearDown clears the session and the
 * installed feed so singleton state does not carry over into other tests.
 */
package com.ai.photoart.fx.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.repository.PurchaseServerFeed;
import com.ai.photoart.fx.settings.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;

/** Account sync at start: the owned purchases are restored, then the device logs in and loads its user. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clears the singleton session, then idles the main looper so anything that update posts runs
     * before the next test. The server feed is removed last.
     */
    @After
    public void tearDown() {
        UserSessionManager.getInstance().updateUser(null);
        ShadowLooper.idleMainLooper();
        PurchaseServerFeed.uninstall();
    }

    @Test
    public void newDeviceLogsInKeepsItsTokenAndLoadsItsUser() throws Exception {
        // Each answer is keyed by call name, and server.calls records the names in the order the
        // calls arrive.
        PurchaseServerFeed server = PurchaseServerFeed.install()
                .answer("login", "{\"code\":0,\"data\":{\"token\":\"tok-1\"}}")
                .answer("getUserInfo", "{\"code\":0,\"data\":{\"uid\":\"u9\",\"user_status\":\"free\",\"credit_num\":30}}");
        // A VIP type of 2 is set first, so the final assertion shows that the server's free status
        // resets it to 0.
        AppPreferences.setVipType(context, 2);

        // test() subscribes at once, so the sync starts here and its values are collected by the
        // TestObserver.
        TestObserver<UserInfo> sync = UserInfoLoader.fetchUserInfo().test();
        // The loader waits for the restored purchases; with none owned the billing manager reports an empty one.
        for (int i = 0; i < 100 && sync.valueCount() == 0; i++) {
            BillingManager.getInstance().onPurchasesUpdated(Collections.emptyList());
            Thread.sleep(20);
        }
        // Blocks until the sync completes or fails.
        sync.awaitTerminalEvent();
        // Runs main-thread work posted by the sync before the session and preferences are read.
        ShadowLooper.idleMainLooper();

        assertEquals("u9", sync.values().get(0).getUid());
        assertEquals(List.of("login", "getUserInfo"), server.calls);
        assertEquals("tok-1", AppPreferences.getToken(context));
        assertEquals("u9", UserSessionManager.getInstance().getUser().getUid());
        assertEquals(30, UserSessionManager.getInstance().getCreditNum());
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
        assertEquals("the server's free user is no VIP", 0, AppPreferences.getVipType(context));
    }
}
