package com.ai.photoart.fx.ui.photo;

import android.util.Pair;

import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;
import com.ai.photoart.fx.settings.AppPreferences;

import app.strings.CommonParams;

class AiRepairCallback implements ToolPreviewDialogFragment.PreviewCallback {

    final PhotoStyleSaveActivity host;

    final String businessType;

    AiRepairCallback(PhotoStyleSaveActivity host, String businessType) {
        this.host = host;
        this.businessType = businessType;
    }

    @Override
    public void onClosed() {
        if (host.params == null || host.isDestroyed() || host.isFinishing()) {
            return;
        }
        final Runnable purchaseAction = () -> startAiRepair(businessType);
        LimitCondition condition = ProcessingBusinessUtils.getLimitCondition(businessType);
        switch (condition.checkLimit(AppPreferences.getVipType(host))) {
            case 1:
                host.awaitPurchase(ObfuscatedStrings.decrypt("", ""),
                        businessType,
                        this::onClosed);
                break;
            case 2:
                host.runIfCredits(-condition.getCreditNum(),
                        ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""),
                        purchaseAction);
                break;
            default:
                purchaseAction.run();
                break;
        }
    }

    private void startAiRepair(String businessType) {
        PhotoStyle photoStyle = host.params.getPhotoStyle();
        AiRepairConfig config = new AiRepairConfig();
        config.setBusinessType(photoStyle.getBusinessType());
        config.setGender(host.params.getGender());

        CommonParams.getInstance().setEventType(CommonParams.EventType.FROM_SAVE_PAGE);
        PhotoToolGenerateDialogFragment.showDialog(host.getSupportFragmentManager(),
                new PhotoToolParamsOrigin(businessType, host.params.getPhotoPath(), config),
                result -> applyRepairResult(result));
    }

    private void applyRepairResult(PhotoToolParamsResult result) {
        if (host.params == null || host.isDestroyed() || host.isFinishing()) {
            return;
        }
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), host.params.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), host.params.getPhotoStyle().getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

        host.params.setAiRepairPhotoPath(result.getPhotoPath());
        host.params.setAiRepairOn(true);
        host.refreshPreview();

    }
}
