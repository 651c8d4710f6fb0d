package com.vellaria.ad.util;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Helper class to handle app updates with Play In-App Update Flexible Workflow
 */
public class FlexibleUpdateHelper {

    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");

    private static FlexibleUpdateHelper INSTANCE = null;

    public static FlexibleUpdateHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (FlexibleUpdateHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FlexibleUpdateHelper();
                }
            }
        }

        return INSTANCE;
    }

    private AppUpdateManager appUpdateManager;
    private AppUpdateInfo appUpdateInfo;

    private void setUpdateInfo(AppUpdateInfo updateInfo) {
        this.appUpdateInfo = updateInfo;
    }


    // Watches the install state and releases the manager once the update has ended.
    private final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState installState) {
            if (appUpdateManager == null) {
                return;
            }
            switch (installState.installStatus()) {
                case InstallStatus.DOWNLOADED:
                    // Install the downloaded update
                    appUpdateManager.completeUpdate();
                    break;
                case InstallStatus.UNKNOWN:
                    break;
                case InstallStatus.INSTALLING:
                    break;
                case InstallStatus.CANCELED:
                case InstallStatus.FAILED:
                case InstallStatus.INSTALLED:
                    releaseManager();
                    break;
            }
        }
    };

    private void releaseManager() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        appUpdateManager = null;
        appUpdateInfo = null;
    }

    /**
     * Initialize update manager
     */
    public void init(Context context) {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(context);
        }
        // Cache the current update info
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::setUpdateInfo);
    }

    /**
     * Get available version code, or -1 while no update info has been loaded.
     */
    public int getAvailableVersionCode() {
        if (appUpdateInfo != null) {
            return appUpdateInfo.availableVersionCode();
        }
        return -1;
    }


    /**
     * Trigger update flow.
     * <br>
     * The result of the flow is delivered to the given launcher.
     * <br>
     * This method must be called after calling `init(context)` and setup update info.
     *
     * @param updateLauncher update launcher
     */
    public boolean startUpdateFlow(ActivityResultLauncher<IntentSenderRequest> updateLauncher) {
        if (appUpdateManager == null || appUpdateInfo == null) {
            return false;
        }
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return false;
        }
        AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();

        if (appUpdateInfo.isUpdateTypeAllowed(updateOptions)) {
            // Watch the install state until the update has ended.
            appUpdateManager.registerListener(installStateListener);

            AppUpdateInfo appUpdateInfo = this.appUpdateInfo;
            // The update info can be used only once
            this.appUpdateInfo = null;
            try {
                return appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateLauncher, updateOptions);
            }catch (Exception e) {
                e.printStackTrace();
                appUpdateManager.unregisterListener(installStateListener);
            }
        }
        return false;
    }

    public boolean completeDownloadedUpdate() {
        if (appUpdateManager == null || appUpdateInfo == null) {
            return false;
        }
        if (appUpdateInfo.installStatus() != InstallStatus.DOWNLOADED) {
            return false;
        }
        // If the download is complete, register the listener before committing the update.
        appUpdateManager.registerListener(installStateListener);
        // Install the downloaded update
        appUpdateManager.completeUpdate();
        this.appUpdateInfo = null;
        return true;
    }

}
