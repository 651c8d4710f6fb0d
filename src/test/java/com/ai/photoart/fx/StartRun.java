/*
 * Drives the app screen by screen the way a launcher would. It builds the splash activity from a
 * launcher intent, then advances the main looper one second at a time until the current activity
 * starts another. It prints each screen's class, saves a 1080 by 1920 PNG of it, and builds the
 * started activity from the intent it received. The walk ends when a screen starts nothing, when
 * the next activity throws while being set up, or after MAX_SCREENS screens. Native graphics mode
 * lets drawing the decor view produce real pixels.
 */
package com.ai.photoart.fx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from its launcher intent, lets its timers run, prints each screen it
 * reaches and saves a picture of each under target/start/. Not part of the test suite (run with -Dtest=StartRun).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    /**
     * Upper bound on screens visited, so a chain of activities that keeps starting another one
     * stops after eight pictures.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        for (int screen = 1; screen <= MAX_SCREENS; screen++) {
            // Each screen gets at most 30 simulated seconds, and the loop stops as soon as a start
            // is queued. Peeking leaves that intent in place for the read below. A screen that
            // never moves on is captured after the full 30 seconds.
            for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                // Moving the clock one second at a time lets timers fire in order. The second call
                // also runs UI-thread tasks still delayed past that second.
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            }
            System.out.println("screen " + screen + ": " + activity.getClass().getName());
            save(activity, screen);
            // Unlike the peek above, this call takes the intent off the queue.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return;
            }
            ComponentName component = next.getComponent();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(component.getClassName());
            try {
                activity = Robolectric.buildActivity(nextClass, next).setup().get();
            } catch (RuntimeException e) {
                System.out.println("screen " + (screen + 1) + ": " + nextClass.getName() + " stops as it starts: " + e);
                return;
            }
        }
    }

    private static void save(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A view must be measured and laid out at a fixed size before it is drawn; otherwise the
        // decor view has zero size and the bitmap stays blank.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir,
                String.format("%02d-%s.png", screen, activity.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
