/*
 * Checks the limited-offer screens against the countdown that AppPreferences runs from stored
 * promo state. startOffer writes the promo state and end time into the app_preferences file and
 * restarts the countdown. After each change the main looper is idled so posted updates reach the
 * screens. Each test ends by raising the VIP type to 2 and checking that the screen closes.
 */
package com.ai.photoart.fx.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.settings.AppPreferences;
import com.photo.ai.art.agecam.fx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The limited offers that MainActivity's countdown opens: state 1 the retain dialog, 3 the gift page. Both follow the
 * shared countdown and close once the user subscribes.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingOffersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the offer state and an end time millisLeft from now, then restarts the shared
     * countdown; commit writes synchronously, so the countdown reads the new values.
     */
    private void startOffer(int state, long millisLeft) {
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
                .putInt("promo_state", state)
                .putLong("promo_end_time", System.currentTimeMillis() + millisLeft)
                .commit();
        AppPreferences.getInstance().startCountdown(context);
    }

    /**
     * Every test starts at VIP type 0, and idling delivers that change before any screen is built.
     */
    @Before
    public void freeUser() {
        AppPreferences.setVipType(context, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs anything still posted so it does not spill into the next test.
     */
    @After
    public void deliverPending() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Joins the text of the given digit boxes in order, so a time reads as one string.
     */
    private static String digits(View root, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(((TextView) root.findViewById(id)).getText());
        }
        return text.toString();
    }

    @Test
    public void retainDialogShowsTheTimeLeftAndClosesOnceSubscribed() {
        // 3_725_500 ms is 1 h 2 min 5.5 s, which gives hour digits 01 and minute digits 02.
        startOffer(1, 3_725_500L);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] dismissed = {false};
        // The callback sets a flag, so the test can see when the dialog is dismissed.
        BillingRetainDialogFragment.showRetainDialog(host.getSupportFragmentManager(), () -> dismissed[0] = true);
        ShadowLooper.idleMainLooper();

        BillingRetainDialogFragment dialog = (BillingRetainDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BillingRetainDialogFragment.class.getSimpleName());
        // hours and minutes left; the seconds depend on how long the dialog took to start
        assertEquals("0102", digits(dialog.getView(), R.id.tv_hour_tens, R.id.tv_hour_ones, R.id.tv_minute_tens,
                R.id.tv_minute_ones));

        // The offer runs out: every box shows 0.
        startOffer(1, -1L);
        // An end time already past makes the countdown show zeros while the dialog stays open.
        ShadowLooper.idleMainLooper();
        assertEquals("000000", digits(dialog.getView(), R.id.tv_hour_tens, R.id.tv_hour_ones, R.id.tv_minute_tens,
                R.id.tv_minute_ones, R.id.tv_second_tens, R.id.tv_second_ones));
        assertFalse(dismissed[0]);

        // VIP type 2 dismisses the dialog through the callback.
        AppPreferences.setVipType(context, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
    }

    @Test
    public void discountDialogShowsTheDefaultCreditsAndClosesOnceSubscribed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillingDiscountDialogFragment.show(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        BillingDiscountDialogFragment dialog = (BillingDiscountDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BillingDiscountDialogFragment.class.getSimpleName());
        // remote config's coded default: no fetch reaches Firebase here
        assertEquals(context.getString(R.string.pro_feature_sth_credits, "100"),
                ((TextView) dialog.getView().findViewById(R.id.tv_credits)).getText().toString());

        AppPreferences.setVipType(context, 2);
        ShadowLooper.idleMainLooper();
        // Either the removal is still in progress or the fragment is already gone.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void giftPageClosesOnceSubscribed() {
        // State 3 with 600_000 ms, that is 10 minutes, left: the gift page stays open until the
        // VIP type changes.
        startOffer(3, 600_000L);
        BillingGiftActivity page = Robolectric.buildActivity(BillingGiftActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());

        AppPreferences.setVipType(context, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
