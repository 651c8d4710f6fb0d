/*
 * Reacts to the retry dialog opened by BabyPredictionGenerateActivity.onGenerateFailed, working
 * directly on the activity's package-private gender, resultCache, requestGeneration and updateUi.
 */
package com.ai.photoart.fx.ui.baby;

import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResultDialogCallback implements CommonDialogFragment.ActionCallback {

    final BabyPredictionGenerateActivity owner;

    ResultDialogCallback(BabyPredictionGenerateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSecondary() {
        // Retries only if the current gender still has no result, for example when none arrived
        // while the dialog was open.
        if (TextUtils.isEmpty(owner.resultCache.get(owner.gender))) {
            owner.requestGeneration();
        }
    }

    @Override
    public void onCancel() {
        // Switch back to the other gender; close the page if it has no result either
        owner.gender = ObfuscatedStrings.decrypt("", "").equals(owner.gender)
                ? ObfuscatedStrings.decrypt("", "")
                : ObfuscatedStrings.decrypt("", "");

        // The other gender's cached result is shown if one exists. Otherwise the page closes.
        if (owner.resultCache.containsKey(owner.gender)) {
            owner.updateUi();
        } else {
            owner.finish();
        }
    }

}
