/*
 * Runs an AI repair pass on the host activity's current result photo once a tool preview dialog
 * closes. onClosed checks the business type's usage limit against the user's VIP type. Depending
 * on the result it defers to a purchase flow, spends credits, or starts at once. startAiRepair
 * then opens the generate dialog, and onRepairResult writes the repaired path into the host's
 * shared resultParams and reloads the image.
 */
package com.ai.photoart.fx.ui.photo;

import android.util.Pair;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;

import app.strings.CommonParams;

class AiRepairCallback implements ToolPreviewDialogFragment.PreviewCallback {

    final PhotoStyleGenerateActivity host;
    final String businessType;
    AiRepairCallback(final PhotoStyleGenerateActivity host, final String businessType) {
        this.host = host;
        this.businessType = businessType;
    }

    /**
     * Called back by the generate dialog; it returns early when the host has no result params or
     * is destroyed or finishing, so a late result does not update a closing activity.
     */
    private void onRepairResult(PhotoToolParamsResult paramsResult) {
        if (host.resultParams == null || host.isDestroyed() || host.isFinishing()) return;

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), host.resultParams.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), host.resultParams.getPhotoStyle().getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        // The repaired path and the on flag are both set before loadResultImage runs; the original
        // photo path kept in resultParams is left unchanged.
        host.resultParams.setAiRepairPhotoPath(paramsResult.getPhotoPath());
        host.resultParams.setAiRepairOn(true);
        host.loadResultImage();
    }

    private void startAiRepair(String businessType) {
        PhotoStyle photoStyle = host.resultParams.getPhotoStyle();
        AiRepairConfig config = new AiRepairConfig();
        // The config takes its business type from the result's style, while the origin below uses
        // the business type this callback was built with.
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(host.resultParams.getGender());
        // Sets the process-wide event type before the dialog opens.
        CommonParams.getInstance().setEventType(CommonParams.EventType.AI_REPAIR);
        PhotoToolGenerateDialogFragment.showDialog(host.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(businessType, host.resultParams.getPhotoPath(), config),
                this::onRepairResult
        );
    }

    @Override
    public void onClosed() {
        // Same guard as onRepairResult; it also covers the case where onClosed is re-entered
        // through the purchase flow.
        if (host.resultParams == null || host.isDestroyed() || host.isFinishing()) return;

        Runnable generateRunnable = () -> startAiRepair(businessType);
        LimitCondition limitCondition = ProcessingBusinessUtils.getLimitCondition(businessType);
        switch (limitCondition.checkLimit(AppPreferences.getVipType(host))) {
            // Hands onClosed itself to the host as the callback, so when the host invokes it the
            // limit check runs again from the start.
            case 1:
                host.awaitPurchase(ObfuscatedStrings.decrypt("", ""),
                        businessType, this::onClosed);
                break;
            case 2:
                // The credit cost is passed negated, so a cost of 5 becomes -5; the repair
                // runnable is handed to the host rather than run here.
                host.runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
                        generateRunnable);
                break;
            // Any other limit result, such as 0, starts the repair immediately.
            default:
                generateRunnable.run();
                break;
        }

    }
}
