package com.ai.photoart.fx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.billing.UtmParam;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import bus.EventBus;

/** The credit/VIP gate in front of every generate button. */
@RunWith(RobolectricTestRunner.class)
public class CreditGateTest {

    public static class Screen extends BaseActivity {
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static void logIn(String status, float credits) {
        UserInfo user = new UserInfo();
        user.setUid("u1");
        user.setUserStatus(status);
        user.setCreditNumF(credits);
        UserSessionManager.getInstance().updateUser(user);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        UserSessionManager.getInstance().updateUser(null);
        ShadowLooper.idleMainLooper();
    }

    private String nextScreen(Screen screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void creditsRunTheActionOrOpenThePageThatSellsThem() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        int[] runs = {0};
        logIn("free", 5);
        screen.runIfCredits(-5, "tool", "tool", () -> runs[0]++);
        assertEquals(1, runs[0]);

        screen.runIfCredits(-6, "tool", "tool", () -> runs[0]++);
        assertEquals(BillingActivity.class.getName(), nextScreen(screen));
        // A subscriber short of credits is sent to buy credits; the subscriber status is a hidden string, empty at
        // run time.
        logIn("", 5);
        screen.runIfCredits(-6, "tool", "tool", () -> runs[0]++);
        assertEquals(BillingCreditsActivity.class.getName(), nextScreen(screen));
        assertEquals(1, runs[0]);
    }

    @Test
    public void proFeatureWaitsForThePurchaseOfItsPaywall() throws Exception {
        AppPreferences.setVipType(context, 0);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        int[] runs = {0};
        screen.checkLimit(LimitCondition.obtain(true, 0), new BillingUtm("tool_tag", "aging", null, null),
                () -> runs[0]++);
        assertEquals(BillingActivity.class.getName(), nextScreen(screen));

        // The paywall posts its tag once bought; the screen subscribes on a background thread, so post until heard.
        for (int i = 0; i < 100 && runs[0] == 0; i++) {
            EventBus.getDefault().post(UtmParam.of("other_tag"));
            assertEquals(0, runs[0]);
            EventBus.getDefault().post(UtmParam.of("tool_tag"));
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        EventBus.getDefault().post(UtmParam.of("tool_tag"));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, runs[0]);
    }
}
