/*
 * Dialog callback whose secondary action runs on an IO thread: it decodes the activity's result
 * file, adds the app watermark, and saves a copy in the app directory under the same file name. It
 * then returns to the UI thread to share that copy by email. It reads resultPath straight from the
 * activity.
 */
package com.ai.photoart.fx.ui.couple;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.photo.ai.art.agecam.fx.R;

import java.io.File;

class AiCoupleReportDialogListener implements CommonDialogFragment.ActionCallback {

    final AiCoupleSaveActivity activity;

    AiCoupleReportDialogListener(AiCoupleSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        ThreadUtils.runOnIoThread(this::saveWatermarkedAndShare);
    }

    private void saveWatermarkedAndShare() {
        // No result path yet means there is nothing to share.
        if (TextUtils.isEmpty(activity.resultPath)) {
            return;
        }
        Bitmap srcBitmap = BitmapUtils.decodeFile(activity.resultPath);
        // If the file cannot be decoded, the callback returns without sharing.
        if (srcBitmap == null) {
            return;
        }
        Bitmap destBitmap = WatermarkUtils.addWatermark(activity, srcBitmap, BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.img_photo_watermark));
        File file = MediaStorageUtils.saveBitmapToAppDir(destBitmap, BitmapUtils.getFileName(activity.resultPath));
        // Posted back to the UI thread because the share starts from the activity.
        activity.runOnUiThread(() -> ShareUtils.shareFileByEmail(activity, file));
    }
}
