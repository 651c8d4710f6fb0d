package com.ai.photoart.fx.ui.home;

import android.util.Pair;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import business.BusinessType;

/**
 * 上传失败对话框的重试/取消回调
 */
class RetryDialogListener implements CommonDialogFragment.ConfirmCallback {
    final HomeSeedanceMultiRefFragment fragment;
    final Pair pair;

    RetryDialogListener(final HomeSeedanceMultiRefFragment fragment, final Pair pair) {
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public void onCancel() {
        fragment.hideLoading();
    }

    @Override
    public void onRetry() {
        fragment.showLoading();
        fragment.chatViewModel.createTask(fragment.requireContext(), (BusinessType) pair.first, fragment.chatModel, fragment.multiRefItems);
    }

}
