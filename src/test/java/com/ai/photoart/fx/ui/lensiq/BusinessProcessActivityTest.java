/*
 * Tests BusinessProcessActivity: start builds an intent that Robolectric records rather than
 * launching, and the test builds the activity from that intent and drains the main looper. With no
 * reachable business, the activity must show a CommonDialogFragment and start nothing else. setUp
 * runs io and main work inline and parks computation work on a TestScheduler that is never
 * advanced; tearDown restores the defaults.
 */
package com.ai.photoart.fx.ui.lensiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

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
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import appinfo.AppContext;

/** Job 42, LensIQ: the process screen identifies the photo and, when no answer comes, offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class BusinessProcessActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app); // as App's main-process branch does
        // Inline io and main schedulers let any request and its result finish before the looper
        // idle returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A new TestScheduler that is never advanced, so delays and intervals on computation never
        // fire during the test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void failedIdentifyShowsTheRetryDialog() throws Exception {
        // A real 60 by 80 JPEG is written, so the activity gets a decodable file at the given
        // path.
        File photo = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BusinessProcessActivity.start(app, "face_identify", photo.getPath());
        // getNextStartedActivity removes the recorded intent, so the null check at the end only
        // sees launches made afterwards.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BusinessProcessActivity.class.getName(), intent.getComponent().getClassName());

        // setup drives create, start and resume before the looper is drained.
        BusinessProcessActivity activity = Robolectric.buildActivity(BusinessProcessActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The request can't reach a business (the style config is offline), so the record is empty: retry dialog.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("") instanceof CommonDialogFragment);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
