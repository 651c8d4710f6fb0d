/*
 * Runs the AI repair step for the activity's current result after the tool preview closes.
 * onClosed checks the repair business type's usage limit and then does one of three things: it
 * waits on a purchase, charges credits, or goes straight to openToolGenerate. openToolGenerate
 * opens the tool generation dialog on the result photo and sends its output to onToolResult.
 * onToolResult writes the repaired path into the activity's shared paramsResult and asks the
 * activity to redraw it.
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

class AiRepairToolListener implements ToolPreviewDialogFragment.PreviewCallback {

    final PhotoGenerateListActivity activity;
    final String businessType;

    AiRepairToolListener(PhotoGenerateListActivity activity, String businessType) {
        this.activity = activity;
        this.businessType = businessType;
    }

    @Override
    public void onClosed() {
        // There is nothing to repair once the result has been cleared, which startGeneration does
        // by setting it to null, or once the activity is going away.
        if (activity.paramsResult == null
                    || activity.isDestroyed() || activity.isFinishing()) {
                return;
        }
        // The credit path and the free path share this runnable, so both end in the same tool
        // dialog.
        Runnable retryRun = () -> openToolGenerate(businessType);

        LimitCondition limit = ProcessingBusinessUtils.getLimitCondition(businessType);
        // A checkLimit value of 1 leads to awaitPurchase and 2 to a credit charge; any other value
        // lets the tool open at once.
        switch (limit.checkLimit(AppPreferences.getVipType(activity))) {
            case 1:
                // Passing this::onClosed as the callback means the limit is checked again whenever
                // the purchase flow calls back; a completed purchase is not assumed.
                activity.awaitPurchase(ObfuscatedStrings.decrypt("", ""), businessType, this::onClosed);
                break;
            case 2:
                // The credit count is negated because runIfCredits takes a balance change. The
                // tool then opens only through retryRun.
                activity.runIfCredits(-limit.getCreditNum(), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
                        retryRun);
                break;
            default:
                retryRun.run();
                break;
        }
    }

    private void openToolGenerate(String businessType) {
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
        );

        CommonParams.getInstance().setEventType(CommonParams.EventType.GENERATE);
        PhotoStyle photoStyle = activity.paramsResult.getPhotoStyle();

        // The config carries the style's business type and the gender from the current result. The
        // tool's own businessType goes into the params origin together with the unrepaired photo
        // path.
        AiRepairConfig toolConfig = new AiRepairConfig();
        toolConfig.setBusinessType(photoStyle.getBusinessType());
        toolConfig.setGender(activity.paramsResult.getGender());
        PhotoToolGenerateDialogFragment.showDialog(activity.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(businessType, activity.paramsResult.getPhotoPath(), toolConfig),
                this::onToolResult);
    }

    private void onToolResult(PhotoToolParamsResult result) {
        // This guard is repeated because the dialog can return after the user has started another
        // generation or left the screen.
        if (activity.paramsResult == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), activity.paramsResult.getPhotoStyle().getBusinessType()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), activity.paramsResult.getPhotoStyle().getStyleId()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
        );

        // The path is stored and repair switched on before showResult, so the result view loads
        // the repaired image with the on-state icon.
        activity.paramsResult.setAiRepairPhotoPath(result.getPhotoPath());
        activity.paramsResult.setAiRepairOn(true);
        activity.showResult(activity.paramsResult);
    }
}
