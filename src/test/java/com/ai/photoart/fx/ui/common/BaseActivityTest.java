/*
 * Exercises behaviour that every screen inherits from BaseActivity, using an empty subclass. It
 * covers applying the saved language to the resources, and the gates runIfCredits and checkLimit,
 * which either run an action or open a billing screen. The user is held by the UserSessionManager
 * instance, which lives across tests, so each test sets the user it needs and signOut clears it. A
 * UtmParam posted on the app's EventBus resumes the action held back by checkLimit, and settle
 * waits for that delivery.
 */
package com.ai.photoart.fx.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import java.util.concurrent.atomic.AtomicInteger;

import bus.EventBus;

/** The base every screen rests on: the saved language and the credit/VIP gate (jobs 53, 60). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A bare screen on BaseActivity, as every screen of the app derives from it. */
    public static class Screen extends BaseActivity {
    }

    /**
     * Without clearing the user, a member set by one test would decide the credit gate in the next
     * test.
     */
    @After
    public void signOut() {
        UserSessionManager.getInstance().updateUser(null);
        ShadowLooper.idleMainLooper(); // delivers the posted user and VIP values before the looper is reset
    }

    private static Screen screen() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    /**
     * Builds a signed-in member whose credits are the balance runIfCredits compares with the cost
     * it is given.
     */
    private static UserInfo user(float credits, String status) {
        UserInfo user = new UserInfo();
        user.setUid("u1");
        user.setCreditNumF(credits);
        user.setUserStatus(status);
        return user;
    }

    @Test
    public void screenTakesTheSavedLanguage() {
        // The language must be saved before the screen is built for the new screen's configuration
        // to carry it.
        AppPreferences.LanguageSettings.setLanguage(RuntimeEnvironment.getApplication(), "fr");
        Screen screen = screen();
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void creditGateRunsOnlyWithEnoughCredits() {
        Screen screen = screen();
        AtomicInteger runs = new AtomicInteger();

        // signed out: the paywall opens, the action waits
        screen.runIfCredits(-5, "", "utm", runs::incrementAndGet);
        assertEquals(BillingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // a member short of credits is sent to buy credits
        UserSessionManager.getInstance().updateUser(user(3, ""));
        // The cost is given as a change of -5. A balance of 3 falls short and opens the credits
        // store, while the next call with 5 credits is enough to run the action.
        screen.runIfCredits(-5, "", "utm", runs::incrementAndGet);
        assertEquals(BillingCreditsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, runs.get());

        UserSessionManager.getInstance().updateUser(user(5, ""));
        screen.runIfCredits(-5, "", "utm", runs::incrementAndGet);
        assertEquals(1, runs.get());
        // A run that passes the gate starts no screen, so the queue of started activities stays
        // empty.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void lockedActionResumesAfterItsPurchase() throws Exception {
        Screen screen = screen();
        AtomicInteger runs = new AtomicInteger();
        // a pro feature for a free user: the gate waits for the purchase of its paywall
        screen.checkLimit(LimitCondition.obtain(true, 0), new BillingUtm("generate_tag", "bt_style", null, null),
                runs::incrementAndGet);
        // LimitCondition.obtain(true, 0) marks the action as pro-only. The test accepts any class
        // under the Billing prefix rather than one specific paywall.
        Intent paywall = shadowOf(screen).getNextStartedActivity();
        assertTrue(paywall.getComponent().getClassName().startsWith("com.ai.photoart.fx.ui.billing.Billing"));

        // A purchase reported for another tag must not release the action, since the gate matches
        // the tag from the BillingUtm it was given.
        EventBus.getInstance().post(UtmParam.of("other_tag"));
        settle();
        assertEquals(0, runs.get());

        EventBus.getInstance().post(UtmParam.of("generate_tag"));
        settle();
        assertEquals(1, runs.get());

        // A second report for the same tag shows that the held action is dropped after its one
        // run.
        EventBus.getInstance().post(UtmParam.of("generate_tag"));
        settle();
        assertEquals("the gate lets the action through once", 1, runs.get());
        assertFalse(screen.isFinishing());
    }

    /**
     * Delivery is not awaited directly, so settle alternates ten 20 ms sleeps with main-looper
     * drains. This gives posted work up to about 200 ms to arrive and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
