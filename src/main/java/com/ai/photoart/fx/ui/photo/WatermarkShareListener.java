/*
 * Produces a watermarked copy of the current result and shares it by email when the report
 * dialog's secondary action is chosen. onSecondary moves decoding, watermarking and saving onto an
 * IO thread. The finished file is then handed back to the UI thread for sharing.
 */
package com.ai.photoart.fx.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.photo.ai.art.agecam.fx.R;

import java.io.File;

class WatermarkShareListener implements CommonDialogFragment.ActionCallback {

    final PhotoGenerateListActivity activity;

    WatermarkShareListener(PhotoGenerateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        ThreadUtils.runOnIoThread(this::saveWatermarkedAndShare);
    }

    private void saveWatermarkedAndShare() {
        // Returns quietly when there is no result or the file cannot be decoded, so no share
        // starts.
        if (activity.paramsResult == null) {
            return;
        }

        String srcPath = activity.paramsResult.getPhotoPath();
        Bitmap srcBitmap = BitmapUtils.decodeFile(srcPath);
        if (srcBitmap == null) {
            return;
        }

        Bitmap destBitmap = WatermarkUtils.addWatermark(activity, srcBitmap, BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.img_photo_watermark));
        // The copy keeps the source file's name and is written into the app's directory.
        File file = MediaStorageUtils.saveBitmapToAppDir(destBitmap, BitmapUtils.getFileName(srcPath));
        activity.runOnUiThread(() -> shareFile(file));
    }

    private void shareFile(File file) {
        ShareUtils.shareFileByEmail(activity, file);
    }
}
