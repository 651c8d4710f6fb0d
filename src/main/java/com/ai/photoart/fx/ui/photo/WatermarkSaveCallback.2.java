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

class WatermarkSaveCallback implements CommonDialogFragment.ActionCallback {

    final PhotoStyleSaveActivity host;

    WatermarkSaveCallback(PhotoStyleSaveActivity host) {
        this.host = host;
    }

    @Override
    public void onSecondary() {
        ThreadUtils.runOnIoThread(this::createWatermarkedFile);
    }

    private void createWatermarkedFile() {
        if (host.params == null) {
            return;
        }
        String path = host.params.getPhotoPath();
        Bitmap srcBitmap = BitmapUtils.decodeBitmap(path);
        if (srcBitmap != null) {
            Bitmap newBitmap = WatermarkUtils.addWatermark(host,
                    srcBitmap,
                    BitmapFactory.decodeResource(host.getResources(),
                            R.drawable.img_photo_watermark));
            File watermarkFile = MediaStorageUtils.saveBitmapToAppDir(
                    newBitmap,
                    BitmapUtils.getFileName(path));
            host.runOnUiThread(() -> shareFile(watermarkFile));
        }
    }

    private void shareFile(File file) {
        ShareUtils.shareFile(host, file);
    }
}
