package com.ai.photoart.fx.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.ImageMimeType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scaleAndRotateGiveTheAskedSize() {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);

        Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, 100);
        assertEquals(100, scaled.getWidth());
        assertEquals(50, scaled.getHeight());
        assertSame(bitmap, BitmapUtils.scaleBitmap(bitmap, 400));

        Bitmap rotated = BitmapUtils.rotateBitmap(bitmap, 90);
        assertEquals(200, rotated.getWidth());
        assertEquals(400, rotated.getHeight());
        assertSame(bitmap, BitmapUtils.rotateBitmap(bitmap, 360));
    }

    @Test
    public void savedPictureIsReadBackUprightWithItsTypeAndSize() throws Exception {
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageBaseInfo info = BitmapUtils.getImageInfo(file.getAbsolutePath());
        assertEquals(300, info.getWidth());
        assertEquals(120, info.getHeight());
        assertEquals(file.length(), info.getSize());
        assertEquals(ImageMimeType.PNG, BitmapUtils.toMimeType("image/png"));
        assertEquals(ImageMimeType.JPEG, BitmapUtils.toMimeType("image/heic"));

        File jpeg = folder.newFile("portrait.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap upright = BitmapUtils.decodeBitmap(jpeg.getAbsolutePath());
        assertEquals(40, upright.getWidth());
        assertEquals(80, upright.getHeight());
    }

    @Test
    public void scaledDecodeKeepsTheLongerSideWithinTheLimit() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);

        Bitmap bitmap = BitmapUtils.decodeScaledBitmap(new ByteArrayInputStream(bytes.toByteArray()),
                new ByteArrayInputStream(bytes.toByteArray()), 300);

        assertEquals(300, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
    }
}
