/*
 * Handles the cancel and retry buttons of the generation-failure dialog for whichever of three
 * home video fragments built it. Each constructor sets exactly one fragment field and leaves the
 * others null. Cancel hides that fragment's loading state, and retry shows it again and resubmits
 * through the fragment's own ChatToGenerateViewModel.
 */
package com.ai.photoart.fx.ui.home;

import android.util.Pair;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import business.BusinessType;

/**
 * 上传失败对话框的重试/取消回调
 */
class RetryDialogListener implements CommonDialogFragment.ConfirmCallback {
    /**
     * Exactly one of these three fields is non-null. The callbacks check the first two in order
     * and otherwise use the text-to-video fragment.
     */
    final HomeSeedanceFirstLastFrameFragment firstLastFrameFragment;
    final HomeSeedanceMultiRefFragment multiRefFragment;
    final HomeSeedanceText2VideoFragment text2VideoFragment;
    /**
     * Raw Pair from the failure callback; first holds the business type that retry casts back.
     */
    final Pair pair;

    RetryDialogListener(final HomeSeedanceFirstLastFrameFragment fragment,
                        final Pair pair){
        this.firstLastFrameFragment=fragment;
        this.multiRefFragment=null;
        this.text2VideoFragment=null;
        this.pair=pair;
    }

    RetryDialogListener(final HomeSeedanceMultiRefFragment fragment, final Pair pair) {
        this.firstLastFrameFragment = null;
        this.multiRefFragment = fragment;
        this.text2VideoFragment = null;
        this.pair = pair;
    }

    RetryDialogListener(final HomeSeedanceText2VideoFragment fragment, final Pair pair) {
        this.firstLastFrameFragment = null;
        this.multiRefFragment = null;
        this.text2VideoFragment = fragment;
        this.pair = pair;
    }

    @Override
    public void onCancel() {
        if (firstLastFrameFragment != null) {
            firstLastFrameFragment.hideLoading();
        } else if (multiRefFragment != null) {
            multiRefFragment.hideLoading();
        } else {
            this.text2VideoFragment.hideLoading();
        }
    }

    @Override
    public void onRetry() {
        if (firstLastFrameFragment != null) {
            firstLastFrameFragment.showLoading();
            // Resubmits with the fragment's current model, so edits made after the failure are
            // sent; the multi-reference branch also passes its reference items.
            firstLastFrameFragment.chatViewModel.generate(firstLastFrameFragment.requireContext(), (BusinessType)pair.first, firstLastFrameFragment.chatModel);
        } else if (multiRefFragment != null) {
            multiRefFragment.showLoading();
            multiRefFragment.chatViewModel.generateWithRefs(multiRefFragment.requireContext(), (BusinessType) pair.first, multiRefFragment.chatModel, multiRefFragment.multiRefItems);
        } else {
            this.text2VideoFragment.showLoading();
            this.text2VideoFragment.chatViewModel.generate(this.text2VideoFragment.requireContext(), (BusinessType) this.pair.first, this.text2VideoFragment.generateModel);
        }
    }
}
