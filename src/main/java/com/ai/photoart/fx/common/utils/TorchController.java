package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;

import com.ai.photoart.fx.ObfuscatedStrings;

public class TorchController {

    private static Camera legacyCamera;
    private static CameraManager cameraManager;

    private static boolean torchOn;
    private static boolean torchLocked;

    public static boolean turnOffTorch(Context context) {
        boolean succeedOff = false;
        try {
            if (!hasFlash(context)) {
                return false;
            }

            cameraManager = getCameraManager(context);
            cameraManager.setTorchMode(ObfuscatedStrings.decrypt("", ""), false);
            torchOn = false;
            succeedOff = true;
        } catch (Exception e) {
            legacyCamera = null;
            e.printStackTrace();
        }

        return succeedOff;
    }

    private static CameraManager getCameraManager(Context context) {
        if (cameraManager == null) {
            cameraManager = ((CameraManager) context.getApplicationContext().getSystemService(ObfuscatedStrings.decrypt("", "")));
        }
        return cameraManager;
    }

    public static boolean isTorchOn(Context context) {
        try {
            if (!hasFlash(context)) {
                return false;
            }
            return torchOn;
        } catch (Exception e) {
            legacyCamera = null;
            e.printStackTrace();
        }
        return false;
    }

    private static boolean hasFlash(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(ObfuscatedStrings.decrypt("", ""));
    }

    public static boolean turnOnTorch(Context context) {
        boolean succeedOn = false;
        try {
            if (!hasFlash(context)) {
                return false;
            }

            cameraManager = getCameraManager(context);
            cameraManager.setTorchMode(ObfuscatedStrings.decrypt("", ""), true);
            torchOn = true;
            succeedOn = true;
        } catch (Exception e) {
            legacyCamera = null;
            e.printStackTrace();
        }

        return succeedOn;
    }

    public static void releaseTorch(Context context) {
        torchLocked = false;
        try {
            if (!hasFlash(context)) {
                return;
            }
            cameraManager = getCameraManager(context);
            cameraManager.setTorchMode(ObfuscatedStrings.decrypt("", ""), false);
            torchOn = false;
        } catch (Exception e) {
            legacyCamera = null;
            e.printStackTrace();
        }

    }

}
