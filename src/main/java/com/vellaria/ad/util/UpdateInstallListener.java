/*
 * Receives install-state updates for an UpdateFlowHelper. It asks the owner's manager to install a
 * downloaded update. Once the update is canceled, fails or is installed, it logs the status,
 * unregisters itself and resets the owner.
 */
package com.vellaria.ad.util;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.vellaria.ad.manager.AdAnalytics;

class UpdateInstallListener implements InstallStateUpdatedListener {

    final UpdateFlowHelper owner;

    UpdateInstallListener(UpdateFlowHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        int installStatus = state.installStatus();
        // The owner's manager is read on every update because reset() sets it to null; after a
        // reset a DOWNLOADED state is ignored.
        if (owner.appUpdateManager != null && installStatus== InstallStatus.DOWNLOADED) {
            owner.appUpdateManager.completeUpdate();
        }
        if (installStatus == InstallStatus.CANCELED || installStatus == InstallStatus.FAILED || installStatus == InstallStatus.INSTALLED) {
            // The update has ended: log it and release everything
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), String.valueOf(installStatus));
            // Must run before owner.reset(), which drops the manager reference needed to
            // unregister this listener.
            if (owner.appUpdateManager != null) {
                owner.appUpdateManager.unregisterListener(this);
            }
            owner.reset();
        }
    }
}
