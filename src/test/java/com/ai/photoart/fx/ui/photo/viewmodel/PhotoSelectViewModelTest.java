/*
 * Checks that the view model decodes a named demo photo into the temp directory on the first
 * request and publishes its path through getImagePath. A repeat request returns the same path and
 * publishes it without decoding again.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.photoart.fx.common.utils.MediaStorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectViewModelTest {

    @Test
    public void demoPhotoIsDecodedOnceThenPickedFromItsFile() throws Exception {
        PhotoSelectViewModel viewModel = new PhotoSelectViewModel();
        List<String> picked = new ArrayList<>();
        // observeForever records every value set on the LiveData without needing a lifecycle
        // owner.
        viewModel.getImagePath().observeForever(picked::add);

        String path = viewModel.loadDemo("demo");
        // The decode runs in the background. Up to 100 passes of 50 ms each drain main-looper
        // posts until the returned path shows up.
        for (int i = 0; i < 100 && !picked.contains(path); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the decoded demo in the temp dir (a null before it shows the progress; it may merge with the path)
        assertEquals(path, picked.get(picked.size() - 1));
        assertTrue(new File(path).isFile());
        assertEquals(MediaStorageUtils.getTempDirPath(), new File(path).getParent());

        // On the second load the same path comes back, and one idle yields exactly that path with
        // no leading null, so no decode progress is shown.
        picked.clear();
        assertEquals(path, viewModel.loadDemo("demo"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(path), picked);
    }
}
