package com.ai.photoart.fx.ui.home;

import android.util.Pair;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import business.BusinessType;

class RetryDialogListener implements CommonDialogFragment.DialogActionListener {
    final HomeSeedanceFirstLastFrameFragment fragment;
    final Pair pair;
    RetryDialogListener(final HomeSeedanceFirstLastFrameFragment fragment,
                        final Pair pair){
        this.fragment=fragment;
        this.pair=pair;
    }

    @Override
    public void onCancel() {
        fragment.hideLoading();
    }

    @Override
    public void onRetry() {
        fragment.showLoading();
        fragment.chatViewModel.generate(fragment.requireContext(), (BusinessType)pair.first, fragment.chatModel);
    }
}
