/*
 * Runs with native graphics at a fixed phone size, so layout gives real view sizes. Each screen is
 * built through its full start, then every visible clickable view in the window is checked for
 * size and bounds. The walk moves on by sending down and up touch events to the window and reading
 * the next started Intent. Screens that need stored state get it from AppPreferences before they
 * are opened.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.GuideActivity;
import com.ai.photoart.fx.settings.IntroActivity;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The walk from the start on a 360 x 740 dp phone, by touch: the splash, the couple guide, and from the language
 * screen's save (its list is data-bound and stops under Robolectric) the intro and the onboarding choice. On each
 * screen every control with a click listener has a size and lies on the screen, and each step is a touch at the
 * centre of its control, so a covered control fails too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * setup takes the activity through create, start and resume. Idling the looper then runs
     * posted work such as layout before bounds are measured from the decor view.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertControlsOnScreen(activity.getWindow().getDecorView(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void assertControlsOnScreen(View decor, View view) {
        // A view that is not shown is skipped with its whole subtree, so hidden controls are never
        // measured.
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Views without an id are named by toString, so the failure message still points to
            // something.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            // Bounds are in window coordinates against the decor size: a view at x 300 that is 80
            // wide fails on a 360-wide decor, because 380 is more than 360.
            assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= decor.getWidth() && at[1] + view.getHeight() <= decor.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertControlsOnScreen(decor, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre: a 320 by 48 view at (20, 600) is touched at (180, 624).
        // Dispatching through the decor lets whichever view lies on top receive the touch.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        // View runs the click from a posted message after ACTION_UP, so the looper must be idled
        // before the click's effects can be seen.
        ShadowLooper.idleMainLooper();
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen after " + activity.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startScreensAreReachedByTouch() {
        // With the first-launch flag cleared, the splash goes to the guide instead of the language
        // screen.
        AppPreferences.clearFirstLaunch(RuntimeEnvironment.getApplication());
        SplashActivity splash = open(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        GuideActivity guide = open(GuideActivity.class, next(splash, GuideActivity.class));
        // Taps until the guide finishes. The cap of ten taps makes a guide that never finishes
        // fail at the next-screen check instead of looping forever.
        for (int page = 0; page < 10 && !guide.isFinishing(); page++) {
            touch(guide, R.id.btn_next);
        }
        next(guide, MainActivity.class);

        // The intro is opened directly with a new intent, as if the language screen had been
        // saved.
        IntroActivity intro = open(IntroActivity.class, new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class));
        for (int page = 0; page < 10 && !intro.isFinishing(); page++) {
            touch(intro, R.id.btn_continue);
        }
        // The intro starts the paywall first and then the onboarding choice, and they are read in
        // that order.
        next(intro, BillingActivity.class);
        GuideListStudioActivity studio = open(GuideListStudioActivity.class, next(intro, GuideListStudioActivity.class));
        // Choosing the kid-face option shows its highlighted background.
        touch(studio, R.id.ly_kid_face);
        assertEquals(View.VISIBLE, studio.findViewById(R.id.ly_kid_face_bg).getVisibility());
        touch(studio, R.id.btn_skip);
        next(studio, MainActivity.class);
    }
}
