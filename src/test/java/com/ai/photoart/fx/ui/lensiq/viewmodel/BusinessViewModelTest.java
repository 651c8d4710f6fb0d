/*
 * Tests BusinessViewModel.runProgress with computation work routed to one TestScheduler, so time
 * passes only when the test advances it. Each progress value is gathered in order by a forever
 * observer, and io and main work runs inline.
 */
package com.ai.photoart.fx.ui.lensiq.viewmodel;

import static org.junit.Assert.assertEquals;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appinfo.AppContext;

/** Job 42, LensIQ identify: the process screen's view model and its progress. */
@RunWith(RobolectricTestRunner.class)
public class BusinessViewModelTest {

    /**
     * The handler returns this same instance, so advancing it drives the view model's timer.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication()); // as App's main-process branch does
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void progressEasesTowardsItsEndAndStopsWhenCancelled() {
        BusinessViewModel viewModel = new BusinessViewModel();
        List<Float> progress = new ArrayList<>();
        viewModel.getProgress().observeForever(progress::add);

        // Progress runs from 0.2 towards 1.0; at the tenth tick it is 0.2 + 0.8 × (1 − e^(−0.9)) ≈
        // 0.2 + 0.8 × 0.593 ≈ 0.675.
        viewModel.runProgress(0.2f, 1.0f, 2000L);
        clock.advanceTimeBy(1000, TimeUnit.MILLISECONDS);
        // ten ticks of 100 ms: 1 - e^(-900/1000) of the way
        assertEquals(10, progress.size());
        assertEquals(0.2f, progress.get(0), 1e-4f);
        assertEquals(0.2f + 0.8f * (float) (1 - Math.exp(-0.9)), progress.get(9), 1e-4f);

        // After cancelling, another second must add no values, so the count stays at 10.
        viewModel.cancelProgress();
        clock.advanceTimeBy(1000, TimeUnit.MILLISECONDS);
        assertEquals(10, progress.size());
    }
}
