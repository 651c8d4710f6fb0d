/*
 * Answers the upload choice dialog opened from HomeFaceSwapFragment. A photo goes through
 * PhotoPickerActivity tagged with the photo-swap business key, and a video goes through the
 * fragment's select-and-trim launcher tagged with the video-swap key.
 */
package com.ai.photoart.fx.ui.home;

import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.contract.media.step.VideoSelectStep;
import com.ai.photoart.fx.ui.dialog.CustomUploadDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import business.BusinessTypes;

class UploadChoiceListener implements CustomUploadDialogFragment.UploadDialogListener {

    final HomeFaceSwapFragment fragment;

    UploadChoiceListener(HomeFaceSwapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPickPhoto() {
        PhotoPickerActivity.start(fragment.getContext(), ProcessingBusinessUtils.ToolLayoutParams.paramZero,
                BusinessTypes.PHOTO_SWAP.getKey(), 2);
    }

    @Override
    public void onRecordVideo() {
        // The trimmed result returns to the fragment's onVideoTrimmed, which opens the upload
        // screen with the file.
        fragment.videoPickerLauncher.launch(new VideoSelectStep.Input(
                BusinessTypes.VIDEO_SWAP.getKey()
        ));
    }
}
