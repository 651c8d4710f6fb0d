package com.ai.photoart.fx.ui.home;

import android.util.Pair;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import business.BusinessType;

class RetryDialogListener implements CommonDialogFragment.ConfirmCallback {
    final HomeSeedanceText2VideoFragment fragment;
    final Pair pair;
    RetryDialogListener(final HomeSeedanceText2VideoFragment fragment, final Pair pair) {
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public void onCancel() {
        this.fragment.hideLoading();
    }

    @Override
    public void onConfirm() {
        this.fragment.showLoading();
        this.fragment.chatViewModel.generate(this.fragment.requireContext(), (BusinessType) this.pair.first, this.fragment.generateModel);
    }
}
