package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saving a style result: the gallery gets the result, with the watermark unless it was removed; removing it needs an
 * ad, and a failed ad is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoStyleSaveActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final TestScheduler timer = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private String pngResult() throws Exception {
        return png(60, 80);
    }

    private String png(int width, int height) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private PhotoStyleSaveActivity open(PhotoStyleParamsResult result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoStyleSaveActivity.class)
                .putExtra(PhotoStyleSaveActivity.EXTRA_PARAMS, result);
        PhotoStyleSaveActivity activity = Robolectric.buildActivity(PhotoStyleSaveActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps "save" (the first share item) and answers the files the save wrote in the app's own folders. */
    private static List<File> save(PhotoStyleSaveActivity activity) {
        List<File> before = files(activity.getDataDir());
        RecyclerView list = activity.findViewById(R.id.rv_share);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        List<File> written = files(activity.getDataDir());
        written.removeAll(before);
        return written;
    }

    private static List<File> files(File dir) {
        List<File> all = new ArrayList<>();
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                all.addAll(files(child));
            } else {
                all.add(child);
            }
        }
        return all;
    }

    @Test
    public void savedResultReachesTheGalleryAsAWatermarkedCopy() throws Exception {
        String path = pngResult();
        long size = new File(path).length();
        PhotoStyleSaveActivity activity = open(new PhotoStyleParamsResult(
                StyleUploadActivitiesTest.style("s", false), path, null, null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_remove_watermark).getVisibility());

        List<File> written = save(activity);

        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        Uri gallery = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri();
        assertEquals(MediaStore.AUTHORITY, gallery.getAuthority());
        assertTrue(gallery.getPath(), gallery.getPath().contains("/images/"));
        assertEquals(written.toString(), 1, written.size());
        assertTrue(written.get(0).getName(),
                written.get(0).getName().endsWith(BitmapUtils.getMimeType(path).getExtension()));
        assertEquals(size, new File(path).length());
    }

    @Test
    public void resultWithoutWatermarkIsSavedAsItIs() throws Exception {
        PhotoStyleParamsResult result = new PhotoStyleParamsResult(
                StyleUploadActivitiesTest.style("s", false), pngResult(), null, null);
        result.setRemovedWatermark(true);
        PhotoStyleSaveActivity activity = open(result);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_remove_watermark).getVisibility());

        List<File> written = save(activity);

        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(written.toString(), 0, written.size());
    }

    @Test
    public void failedUnlockAdIsReportedAndTheWatermarkStays() throws Exception {
        PhotoStyleSaveActivity activity = open(new PhotoStyleParamsResult(
                StyleUploadActivitiesTest.style("s", false), pngResult(), null, null));

        activity.findViewById(R.id.btn_remove_watermark).performClick();
        ShadowLooper.idleMainLooper();
        UnlockAdDialogFragment dialog = (UnlockAdDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.btn_watch_video).performClick();
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper();
            timer.advanceTimeBy(1, TimeUnit.MINUTES);
        }

        assertEquals(activity.getString(R.string.ad_load_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_remove_watermark).getVisibility());
    }

    @Test
    public void aiRepairOffersTheToolOrSwitchesBetweenRepairedAndOriginal() throws Exception {
        PhotoStyleSaveActivity plain = open(new PhotoStyleParamsResult(
                StyleUploadActivitiesTest.style("s", false), pngResult(), null, null));
        plain.findViewById(R.id.btn_ai_repair).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(plain.getSupportFragmentManager().getFragments().get(0) instanceof ToolPreviewDialogFragment);

        PhotoStyleParamsResult repaired = new PhotoStyleParamsResult(
                StyleUploadActivitiesTest.style("s", false), pngResult(), null, null);
        repaired.setAiRepairPhotoPath(png(20, 30));
        repaired.setAiRepairOn(true);
        PhotoStyleSaveActivity activity = open(repaired);
        assertEquals(20, BitmapFactory.decodeFile(save(activity).get(0).getPath()).getWidth());

        activity.findViewById(R.id.btn_ai_repair).performClick();
        assertEquals(60, BitmapFactory.decodeFile(save(activity).get(0).getPath()).getWidth());
    }
}
