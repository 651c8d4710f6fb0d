/*
 * Robolectric tests for the photo tool config screens. Each test writes a small PNG to the cache
 * directory and opens a screen with its path, either through the screen's start helper or through
 * a hand-built intent. It then drives the screen's controls and reads back what the screen passes
 * on. The generation launch is popped from the application's started-activity queue and its
 * PhotoToolParamsOrigin extra is unpacked. The smart beauty fragment instead reports through a
 * callback, and its config is checked value by value through a Parcel. setUp gives every test the
 * application and an initialized AppContext before any screen is built.
 */
package com.ai.photoart.fx.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.SmartBeautyConfig;
import com.ai.photoart.fx.beans.ToolConfig;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import appinfo.AppContext;

/** Jobs 35, 36, 41: convert/compress, HD upscale, the tool config screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoToolsTest {

    /**
     * The Robolectric application, used by the file helper, the screen starters and nextStarted.
     */
    private Application app;

    /**
     * Runs before each test, so AppContext is set up before any activity reads it.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What App's main-process branch sets up (isMainProcess is false under Robolectric).
        AppContext.init(app);
    }

    /**
     * Writes a 120x90 ARGB bitmap as origin.png in dir, replacing any earlier file of that name,
     * and returns the file. The tests depend on its 120:90 shape and its PNG type.
     */
    static File makePng(File dir) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        File file = new File(dir, "origin.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Sends a full press at (x, 5) in the view's coordinates: a down, then an up 10 ms later on
     * the same down time, which a view needs before it counts a tap.
     */
    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * Each call removes the oldest intent from the shadow's queue, so calls must follow the order
     * in which the screens start activities; it returns null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Native graphics mode makes Robolectric run the real bitmap code, so the PNG written here
     * holds actual pixels for the screen to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void convertCompressHandsTheChosenFormatAndQualityToTheGeneration() throws Exception {
        File png = makePng(app.getCacheDir());
        ConfigConvertCompressActivity.start(app, png.getPath(), Uri.fromFile(png));
        Intent intent = nextStarted();
        // start() must launch the config screen itself, not the generation screen.
        assertEquals(ConfigConvertCompressActivity.class.getName(), intent.getComponent().getClassName());

        ConfigConvertCompressActivity activity = Robolectric.buildActivity(ConfigConvertCompressActivity.class, intent)
                .setup().get();
        android.widget.SeekBar quality = activity.findViewById(R.id.sb_quality);
        // A PNG origin keeps PNG at full quality, with the quality bar locked.
        assertEquals(100, quality.getProgress());
        assertFalse(quality.isEnabled());
        // JPG (the first choice) unlocks the quality; the user picks 30.
        tap(activity.findViewById(R.id.select_view_format), 1);
        assertTrue(quality.isEnabled());
        quality.setProgress(30);
        // Continue starts the generation screen, so the next queued intent is that launch.
        activity.findViewById(R.id.btn_continue).performClick();

        Intent generate = nextStarted();
        assertEquals(PhotoToolGenerateActivity.class.getName(), generate.getComponent().getClassName());
        PhotoToolParamsOrigin origin = generate.getParcelableExtra(PhotoToolGenerateActivity.EXTRA_PARAMS);
        ConvertCompressConfig config = (ConvertCompressConfig) origin.getToolConfig();
        // The origin stays PNG while the target becomes JPEG, and the chosen quality of 30 is
        // passed on unchanged.
        assertEquals(ImageMimeType.PNG, config.getOriginMimeType());
        assertEquals(ImageMimeType.JPEG, config.getTargetMimeType());
        assertEquals(30, config.getCompressQuality());
    }

    @Test
    public void convertCompressSizesItsPreviewOnceTheScreenIsLaidOut() throws Exception {
        File png = makePng(app.getCacheDir());
        // The path alone: the origin Uri shares its empty hidden key.
        Intent intent = new Intent(app, ConfigConvertCompressActivity.class)
                .putExtra(ConfigConvertCompressActivity.EXTRA_IMAGE_PATH, png.getPath());
        ConfigConvertCompressActivity activity = Robolectric.buildActivity(ConfigConvertCompressActivity.class, intent)
                .setup().get();
        View preview = activity.findViewById(R.id.ly_origin_img);
        // the 120x90 picture fills the laid-out container's width at its own ratio
        assertTrue(preview.getLayoutParams().width > 0);
        // Worked example: a laid-out width of 1080 gives a height of 1080 * 90 / 120 = 810. The
        // delta of 1 allows for integer rounding in the screen's own calculation.
        assertEquals(preview.getLayoutParams().width * 90 / 120, preview.getLayoutParams().height, 1);
    }

    @Test
    public void hdUpscaleGoesToGeneration() throws Exception {
        File png = makePng(app.getCacheDir());
        ConfigHdUpscaleActivity.start(app, png.getPath(), Uri.fromFile(png));
        ConfigHdUpscaleActivity activity = Robolectric.buildActivity(ConfigHdUpscaleActivity.class, nextStarted())
                .setup().get();
        activity.findViewById(R.id.btn_continue).performClick();
        PhotoToolParamsOrigin origin = nextStarted().getParcelableExtra(PhotoToolGenerateActivity.EXTRA_PARAMS);
        // The Uri handed to start() must come back unchanged inside the HdUpscaleConfig.
        assertEquals(Uri.fromFile(png), ((HdUpscaleConfig) origin.getToolConfig()).getOriginPhotoUri());
    }

    @Test
    public void smartBeautyConfigScreenHandsItsValuesToTheGeneration() throws Exception {
        File png = makePng(app.getCacheDir());
        Intent intent = new Intent(app, ToolsConfigActivity.class)
                .putExtra(ToolsConfigActivity.EXTRA_IMAGE_PATH, png.getPath());
        // The business type extra shares the empty hidden key with the image path, so the screen gets a path;
        // the fragment it would pick by the (hidden) business type is added as the screen does.
        ToolsConfigActivity activity = Robolectric.buildActivity(ToolsConfigActivity.class, intent).setup().get();
        // A one-element array lets the lambda store the confirmed config where the test can read
        // it.
        ToolConfig[] result = {null};
        ConfigSmartBeautyFragment fragment = ConfigSmartBeautyFragment.newInstance(config -> result[0] = config);
        // commitNow attaches the fragment and builds its view before it returns, so requireView()
        // works on the next lines.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();

        android.widget.SeekBar whitening = fragment.requireView().findViewById(R.id.sb_whitening);
        whitening.setProgress(10);
        fragment.requireView().findViewById(R.id.btn_reset).performClick();
        // Reset sets whitening back to its default of 60, undoing the 10 set just before.
        assertEquals(60, whitening.getProgress());
        ((android.widget.SeekBar) fragment.requireView().findViewById(R.id.sb_eye_enlarging)).setProgress(80);
        fragment.requireView().findViewById(R.id.btn_confirm).performClick();

        SmartBeautyConfig config = (SmartBeautyConfig) result[0];
        assertNotNull(config);
        // The config is written to a Parcel so its four values can be read back in the order
        // writeToParcel puts them.
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinds to the start; without it the reads would begin after the written data.
        parcel.setDataPosition(0);
        // whitening, smoothing, face lifting, eye enlarging: defaults after reset, then the eye value chosen
        assertEquals(60, parcel.readInt());
        assertEquals(70, parcel.readInt());
        assertEquals(40, parcel.readInt());
        assertEquals(80, parcel.readInt());
        parcel.recycle();
        // Confirming also ends the hosting screen.
        assertTrue(activity.isFinishing());
    }
}
