/*
 * Robolectric tests of the rewarded-unlock view model with every ad unit unset, so no ad can load.
 * Setup routes the computation scheduler to a TestScheduler, so timeouts pass only when the test
 * advances it, and runs io and main-thread work inline. Every state the view model posts is
 * recorded in order. One test walks through four failed attempts to the forced unlock; the other
 * checks that a paid VIP type completes without an ad. Tear-down resets the static VIP state and
 * the Rx hooks.
 */
package com.ai.photoart.fx.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ai.photoart.fx.settings.AppPreferences;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 67: the rewarded unlock of a generation as the generate screens drive it, with no ad served. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdViewModelTest {

    /**
     * A virtual clock: delays in the view model move only through advanceTimeBy.
     */
    private final TestScheduler timer = new TestScheduler();
    private final List<Integer> states = new ArrayList<>();
    private Activity activity;
    private RewardAdViewModel viewModel;

    @Before
    public void setUp() {
        // The hooks are installed before the view model is built, so the Rx chains it creates use
        // them.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every ad unit is set to null, so each load ends in failure.
        AdConfig.init(activity)
                .setLowIntersUnit(null, null)
                .setHighIntersUnit(null, null)
                .setLowRewardUnit(null, null)
                .setHighRewardUnit(null, null)
                .setRewardIntersUnit(null, null)
                .setHighRewardIntersUnit(null, null);
        // The ad manager singletons are reset so that load state from an earlier test does not
        // leak in.
        InterstitialAdManager.getInstance().reset();
        InterstitialAdManager3.getInstance().reset();
        viewModel = new RewardAdViewModel();
        // observeForever needs no lifecycle owner; states keeps every posted value in posting
        // order.
        viewModel.getState().observeForever(states::add);
    }

    @After
    public void tearDown() {
        AppPreferences.setVipType(activity, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the VIP live data is static: leave it unpaid
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void failedAdsAreReportedAndTheFourthFailureUnlocksAnyway() {
        viewModel.start(activity);
        // 300 ms of virtual time is enough for the first load to report FAILED.
        timer.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        assertEquals(RewardAdViewModel.STATE_FAILED, last());
        assertFalse(viewModel.isEarnedReward());

        // Each retry shows LOADING with the progress visible; after 500 ms it reports FAILED with
        // the progress hidden and no reward. Each failure shows one toast, three in all.
        for (int attempt = 1; attempt <= 3; attempt++) {
            viewModel.showAd();
            assertEquals(RewardAdViewModel.STATE_LOADING, last());
            assertTrue(viewModel.getProgressVisible().getValue());
            timer.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            assertEquals(RewardAdViewModel.STATE_FAILED, last());
            assertFalse(viewModel.getProgressVisible().getValue());
            assertFalse(viewModel.isRewardGranted());
        }
        assertEquals(3, ShadowToast.shownToastCount());

        // The fourth attempt unlocks even though the ad failed: the state becomes COMPLETE and the
        // reward is both granted and earned.
        viewModel.showAd();
        timer.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        assertEquals(RewardAdViewModel.STATE_COMPLETE, last());
        assertTrue(viewModel.isRewardGranted());
        assertTrue(viewModel.isEarnedReward());
    }

    @Test
    public void duringAFreeTrialTheUnlockCompletesWithoutAnAd() {
        // A non-zero VIP type is set before start, so the unlock path skips the ad.
        AppPreferences.setVipType(activity, 1);

        viewModel.start(activity);

        // All three states arrive synchronously inside start(), before any virtual time passes.
        assertEquals(List.of(RewardAdViewModel.STATE_ACTIVITY_SET, RewardAdViewModel.STATE_REWARD_READY,
                RewardAdViewModel.STATE_COMPLETE), states);
        // Advancing 30 s shows that no later timeout overrides COMPLETE.
        timer.advanceTimeBy(30, TimeUnit.SECONDS);
        assertEquals(RewardAdViewModel.STATE_COMPLETE, last());
    }

    /**
     * Returns the newest recorded state; it throws if nothing was posted.
     */
    private int last() {
        return states.get(states.size() - 1);
    }
}
