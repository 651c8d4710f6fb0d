package com.vellaria.ad.util;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.vellaria.ad.manager.AdAnalytics;

/**
 * A helper to trigger in-app update flow.
 */
public class UpdateFlowHelper {

    private static UpdateFlowHelper INSTANCE;

    public static UpdateFlowHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateFlowHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateFlowHelper();
                }
            }
        }
        return INSTANCE;
    }

    AppUpdateManager appUpdateManager;
    private ActivityResultLauncher<IntentSenderRequest> updateLauncher;
    private AppCompatActivity activity;

    /**
     * True when update has started, a flag to avoid repeat flow.
     */
    private boolean flowStarted = false;

    /**
     * True while paused; no new flow is started until resumed.
     */
    private boolean paused;

    /**
     * The AppUpdateInfo available for the update, null after clearing refs.
     */
    private AppUpdateInfo appUpdateInfo;

    UpdateFlowHelper() {
    }

    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
            // The user cancelled; release everything so no new flow is started
            reset();
        } else {
            // Any other result code is logged as a failure
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), String.valueOf(result.getResultCode()));
            reset();
        }
    }

    private void onUpdateInfoLoaded(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;

        int updateAvailability = appUpdateInfo.updateAvailability();
        if (appUpdateManager != null
                && (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                || updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
        ) {
            // Watch the install state to finish or clean up the update
            appUpdateManager.registerListener(new UpdateInstallListener(this));
        }

        tryStartUpdate();
    }

    /**
     * Unregister the result launcher and drop the activity, manager and update info.
     */
    final void reset() {
        if (updateLauncher != null) {
            updateLauncher.unregister();
            updateLauncher = null;
        }
        this.activity = null;
        this.appUpdateManager = null;
        this.appUpdateInfo = null;
    }

    /**
     * Try to start update, once, when not paused and both the update info and manager are present.
     * <br>
     * An available update is started if the activity is alive and the update type is allowed;
     * an update in progress is installed once downloaded; otherwise everything is released.
     */
    private void tryStartUpdate() {
        if (flowStarted) {
            // Starting, active or completed
            return;
        }
        if (paused) {
            // A new process will not be triggered when paused
            return;
        }
        if (appUpdateInfo == null || appUpdateManager == null) {
            return;
        }
        flowStarted = true;

        int updateAvailability = appUpdateInfo.updateAvailability();
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                // Activity is no longer usable
                return;
            }
            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Update type not allowed
                return;
            }
            if (updateLauncher == null) {
                return;
            }
            try {
                if (appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())) {
                    AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
                }
            }catch (Exception e) {
                updateLauncher.unregister();
            }
        } else if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // An update is already in progress; install it once downloaded
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        } else {
            // No update available
            reset();
        }
    }


    /**
     * Register the result launcher and query the update info.
     *
     * @param activity AppCompatActivity
     */
    public void attach(AppCompatActivity activity) {
        // New Activity Flow
        flowStarted = false;
        this.activity = activity;
        updateLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onActivityResult);
        // Query update status
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onUpdateInfoLoaded);
    }

    /**
     * Pause starting the update flow.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Resume and try to start the update flow.
     */
    public void resume() {
        paused = false;
        // Start a pending flow, if any
        tryStartUpdate();
    }
}
