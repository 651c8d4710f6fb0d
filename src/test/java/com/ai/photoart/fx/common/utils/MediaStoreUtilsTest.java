/*
 * Inserts an existing temporary picture into the media store and checks, through the shadow
 * content resolver's record, that one insert went to the external images URI. It then passes a
 * missing picture and a missing video and expects null, false and no further insert.
 */
package com.ai.photoart.fx.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onlyExistingFilesReachTheGallery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = folder.newFile("result.jpg");
        // newFile alone creates an empty file; writing three bytes gives the picture content.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        MediaStoreUtils.insertImage(context, picture.getAbsolutePath());
        assertEquals(1, shadowOf(context.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(context.getContentResolver()).getInsertStatements().get(0).getUri());

        // "gone.jpg" and "gone.mp4" are never created in the temporary folder, so both paths point
        // to nothing.
        assertNull(MediaStoreUtils.insertImage(context, new File(folder.getRoot(), "gone.jpg").getAbsolutePath()));
        assertFalse(MediaStoreUtils.insertVideoFile(context, new File(folder.getRoot(), "gone.mp4")));
        // The count staying at 1 shows that missing files are rejected before anything reaches the
        // content resolver.
        assertEquals(1, shadowOf(context.getContentResolver()).getInsertStatements().size());
    }
}
