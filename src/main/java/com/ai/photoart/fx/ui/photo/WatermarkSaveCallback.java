/*
 * Handles a common dialog's secondary action by watermarking the host's result photo and sharing
 * it by email. onSecondary moves the work to an IO thread. There it decodes the photo, draws the
 * watermark resource on it and writes the result to the app directory. Only the final share is
 * posted back to the UI thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.photo.ai.art.agecam.fx.R;

import java.io.File;

class WatermarkSaveCallback implements CommonDialogFragment.ActionCallback {

    final PhotoStyleGenerateActivity host;
    WatermarkSaveCallback(final PhotoStyleGenerateActivity host) { this.host = host; }

    private void shareFile(File file) {
        ShareUtils.shareFileByEmail(host, file);
    }

    /**
     * Does nothing when the host has no result params or the photo cannot be decoded, so no share
     * is started in either case.
     */
    private void prepareWatermarkedFile() {
        if (host.resultParams == null) return;
        String photoPath = host.resultParams.getPhotoPath();
        Bitmap originBitmap = BitmapUtils.loadBitmap(photoPath);
        if (originBitmap != null) {
            Bitmap watermarkBitmap = BitmapFactory.decodeResource(host.getResources(),
                    R.drawable.img_photo_watermark);
            Bitmap resultBitmap = WatermarkUtils.addWatermark(host, originBitmap, watermarkBitmap);
            File resultFile = MediaStorageUtils.saveBitmapToAppDir(resultBitmap,
                    BitmapUtils.getFileName(photoPath));

            // The share intent is started on the UI thread, after the file has been written on the
            // IO thread.
            host.runOnUiThread(() -> shareFile(resultFile));
        }
    }

    @Override
    public void onSecondary() {
        // Decoding and writing the bitmap happen off the UI thread.
        ThreadUtils.runOnIoThread(this::prepareWatermarkedFile);
    }
}
