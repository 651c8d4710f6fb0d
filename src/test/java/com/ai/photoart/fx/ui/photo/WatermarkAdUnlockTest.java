package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.photo.ai.art.agecam.fx.R;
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

import java.util.concurrent.TimeUnit;

/** Job 68: removing the watermark by an ad on a save screen, with no ad served. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkAdUnlockTest {

    private final TestScheduler timer = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void watchingAnAdThatFailsKeepsTheWatermarkAndOffersTheUnlockAgain() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppPreferences.setVipType(caller, 0); // unpaid, also in the static VIP live data
        idle();
        AdConfig.init(caller).setQuaternaryIds(null, null).setTertiaryKeys(null, null);
        InterstitialAdManager.getInstance().reset();
        InterstitialAdManager3.getInstance().reset();
        SimplePhotoSaveActivity.start(caller, "result.jpg", true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SimplePhotoSaveActivity screen = Robolectric.buildActivity(SimplePhotoSaveActivity.class, intent).setup().get();
        FragmentManager fragments = screen.getSupportFragmentManager();
        View unlock = screen.findViewById(R.id.btn_unlock);

        assertEquals(View.VISIBLE, unlock.getVisibility());
        unlock.performClick();
        idle();
        UnlockAdDialogFragment dialog = only(fragments, UnlockAdDialogFragment.class);
        dialog.requireView().findViewById(R.id.btn_watch_video).performClick();
        idle();
        only(fragments, AdLoadingDialogFragment.class);

        timer.advanceTimeBy(1, TimeUnit.SECONDS); // rewarded, then the second rewarded unit, fail
        idle();

        assertEquals(0, count(fragments, AdLoadingDialogFragment.class));
        only(fragments, UnlockAdDialogFragment.class);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.ad_load_failure)));
        assertEquals(View.VISIBLE, unlock.getVisibility());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T only(FragmentManager fragments, Class<T> type) {
        assertEquals(1, count(fragments, type));
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static int count(FragmentManager fragments, Class<?> type) {
        int n = 0;
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                n++;
            }
        }
        return n;
    }
}
