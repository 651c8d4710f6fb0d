package com.ai.photoart.fx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatermarkUtilsTest {

    @Test
    public void watermarkedCopyKeepsThePictureSize() {
        Bitmap src = Bitmap.createBitmap(640, 480, Bitmap.Config.RGB_565);
        Bitmap mark = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);

        Bitmap result = WatermarkUtils.addWatermark(RuntimeEnvironment.getApplication(), src, mark);

        assertNotSame(src, result);
        assertEquals(640, result.getWidth());
        assertEquals(480, result.getHeight());
        assertTrue(result.isMutable());
        assertEquals(Bitmap.Config.ARGB_8888, result.getConfig());
        assertEquals(Bitmap.Config.RGB_565, src.getConfig());
    }
}
