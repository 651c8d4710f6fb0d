/*
 * Opens the device camera once on first creation, through a TakePicturePreview launcher registered
 * at construction. The returned Bitmap is saved as a JPEG in the app directory, and its path and
 * file Uri go to the same navigateAfterPick step a picked photo uses. A cancelled capture or a
 * failed save ends the page.
 */
package com.ai.photoart.fx.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.contract.PhotoPickerActivity;

import java.io.File;

/**
 * Camera entry of the picker (intention 1, TAKE_CAMERA): takes a picture with the device camera, keeps it in the
 * app directory and goes on the way a picked photo does.
 */
public class SimpleCameraActivity extends PhotoPickerActivity {

    private static final String PAGE_TAG = "SimpleCamera";

    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; the callback gets a Bitmap, or null when the user cancels.
     */
    private final ActivityResultLauncher<Void> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPictureTaken);

    public static void start(Context context, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        startWithStyle(context, 1, businessType, photoStyle, navigationType);
    }

    @NonNull
    @Override
    public String getPageTag() {
        return PAGE_TAG;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh create; after recreation the pending camera result comes back to the
        // newly registered callback, so launching again would open a second camera.
        if (savedInstanceState == null) {
            takePictureLauncher.launch(null);
        }
    }

    private void onPictureTaken(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            finish();
            return;
        }
        File file = MediaStorageUtils.saveBitmapToAppDir(bitmap, ImageMimeType.JPEG);
        // saveBitmapToAppDir returns null when saving fails; the page closes rather than
        // navigating with no file.
        if (file == null) {
            finish();
            return;
        }
        navigateAfterPick(file.getAbsolutePath(), Uri.fromFile(file));
    }
}
