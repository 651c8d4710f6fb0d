/*
 * Writes two files into the app folder and records one of them as the photo of a facial feature in
 * the app preferences. It then runs the unused-file cleanup and expects only the recorded file to
 * survive.
 */
package com.ai.photoart.fx.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import appinfo.AppContext;

/**
 * Housekeeping at the splash (job 77): the app folder keeps only the photos of the analysed faces.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStorageUtilsTest {

    /**
     * A one-byte file is enough for the existence checks. try-with-resources closes the stream
     * before any deletion is attempted.
     */
    private static File write(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    @Test
    public void unusedFilesGoAndAnalysedFacesStay() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // AppContext is initialised before getAppDir, which is called without a context of its
        // own.
        AppContext.init(context);
        File dir = MediaStorageUtils.getAppDir();
        File face = write(dir, "face.jpg");
        File leftover = write(dir, "result.jpg");
        AppPreferences.getInstance().addFacialFeature(context,
                new FacialFeature(face.getAbsolutePath(), "female", "light", false, "img-1"));
        // Idling the main looper runs any work addFacialFeature posted there, so the feature is
        // stored before the cleanup reads it.
        shadowOf(Looper.getMainLooper()).idle();

        MediaStorageUtils.deleteUnusedFiles();

        assertTrue(face.exists());
        assertFalse(leftover.exists());
    }
}
