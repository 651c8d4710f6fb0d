/*
 * Handles the buttons of the retry dialog from HomeGenerateItemFragment: cancel clears the loading
 * state, and confirm shows it again and resubmits generation.
 */
package com.ai.photoart.fx.ui.home;

import android.util.Pair;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import business.BusinessType;

class GenerateDialogListener implements CommonDialogFragment.DialogActionListener {
        final HomeGenerateItemFragment fragment;
        final Pair pair;

        GenerateDialogListener(HomeGenerateItemFragment fragment, Pair pair) {
            this.fragment = fragment;
            this.pair = pair;
        }

        @Override
        public void onCancel() {
            fragment.hideLoading();
        }

        @Override
        public void onConfirm() {
            fragment.showLoading();
            // The retry reuses the business type carried in the failed result's pair, not a
            // freshly resolved one, together with the fragment's current model.
            fragment.chatViewModel.generate(fragment.requireContext(), (BusinessType) pair.first, fragment.generateModel);
        }
    }
