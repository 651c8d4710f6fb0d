/*
 * ActivityResultContract from a path string to a path string that carries one action, the actions
 * to run after it and a business type. `createIntent` picks the screen for the action and forwards
 * all three, so that screen can continue the chain. `getSynchronousResult` lets one action type
 * finish without any screen when a saved facial feature already matches the input path. Instances
 * are mutable, and callers such as `PhotoActionActivity` reset the action, pending list and
 * business type before each launch.
 */
package com.ai.photoart.fx.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhotoActionContract extends ActivityResultContract<String, String> {

    public static final String RESULT_KEY = ObfuscatedStrings.decrypt("", "");
    @NonNull
    private PhotoAction action;
    @NonNull
    private ArrayList<PhotoAction> pendingActions;
    @Nullable
    private String businessType;

    /**
     * The pending list is stored by reference, so later changes by the caller to that list are
     * seen by this contract.
     */
    protected PhotoActionContract(@NonNull PhotoAction action, @NonNull ArrayList<PhotoAction> pendingActions) {
        this.action = action;
        this.pendingActions = pendingActions;
    }

    /**
     * The first action comes from `PhotoAction.entry`, so 1 means camera and anything else means
     * album; the strings become the pending chain in the order given. Example: `createForEntry(0)`
     * gives the album action with an empty chain.
     */
    public static PhotoActionContract createForEntry(@ProcessingBusinessUtils.ToolLayoutParams int layoutParamsType, @PhotoAction.ActionType String... actions) {

        ArrayList<PhotoAction> pendingList = new ArrayList<>();
        for (String actionType : actions) {
            pendingList.add(PhotoAction.obtain(actionType));
        }

        return new PhotoActionContract(PhotoAction.entry(layoutParamsType), pendingList);
    }

    /**
     * The first argument is the action launched now and the varargs are queued behind it in order,
     * e.g. `createForAction(x, y)` runs x first with pending [y].
     */
    public static PhotoActionContract createForAction(@PhotoAction.ActionType String action, @PhotoAction.ActionType String... actions) {

        ArrayList<PhotoAction> pendingList = new ArrayList<>();
        for (String actionType : actions) {
            pendingList.add(PhotoAction.obtain(actionType));
        }

        return new PhotoActionContract(PhotoAction.obtain(action), pendingList);
    }

    @Override
    public final String parseResult(int resultCode, @Nullable Intent intent) {
        // Null for a cancelled screen, for a missing Intent, or when the result extra is absent.
        return (resultCode == Activity.RESULT_OK && intent != null) ? intent.getStringExtra(RESULT_KEY) : null;
    }

    public void setAction(@NonNull PhotoAction action) {
        this.action = action;
    }

    public void setBusinessType(@Nullable String businessType) {
        this.businessType = businessType;
    }

    public void setPendingActions(@NonNull ArrayList<PhotoAction> pendingActions) {
        this.pendingActions = pendingActions;
    }

    @NonNull
    @Override
    public final Intent createIntent(@NonNull Context context, String input) {
        Intent intent = new Intent();

        String actionType = action.getActionType();
        if (ObfuscatedStrings.decrypt("", "").equals(actionType)) {
            intent.setClass(context, PhotoSelectActivity.class);
        } else if (ObfuscatedStrings.decrypt("", "").equals(actionType)) {
            intent.setClass(context, SimpleCameraActivity.class);
        } else if (ObfuscatedStrings.decrypt("", "").equals(actionType)
                || ObfuscatedStrings.decrypt("", "").equals(actionType)
                || ObfuscatedStrings.decrypt("", "").equals(actionType)) {
            intent.setClass(context, AnalysisFaceActivity.class);
            intent.putExtra(ObfuscatedStrings.decrypt("", ""), input);
        } else if (ObfuscatedStrings.decrypt("", "").equals(actionType)) {
            intent.setClass(context, PhotoCropActivity.class);
            intent.putExtra(ObfuscatedStrings.decrypt("", ""), input);
            intent.putExtra(ObfuscatedStrings.decrypt("", ""), false);
        } else if (ObfuscatedStrings.decrypt("", "").equals(actionType)) {
            intent.setClass(context, PhotoCropActivity.class);
            intent.putExtra(ObfuscatedStrings.decrypt("", ""), input);
            intent.putExtra(ObfuscatedStrings.decrypt("", ""), true);
        } else {
            ObfuscatedStrings.decrypt("", "");
        }

        // These extras are attached in every branch, so the launched screen always receives its
        // own action, the rest of the chain and the business type.
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), action);
        intent.putParcelableArrayListExtra(ObfuscatedStrings.decrypt("", ""), pendingActions);
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), businessType);

        return intent;
    }

    @Nullable
    @Override
    public final SynchronousResult<String> getSynchronousResult(@NonNull Context context, String input) {

        String actionType = action.getActionType();
        if (ObfuscatedStrings.decrypt("", "").equals(actionType)) {
            List<FacialFeature> existFacialFeatures = AppPreferences.getFacialFeatures(context);
            for (FacialFeature feature : existFacialFeatures) {
                if (Objects.equals(feature.getPhotoPath(), input)) {
                    //有保存过
                    AppPreferences.getInstance().addFacialFeature(context, feature);
                    return new SynchronousResult<>(input);
                }
            }
        }

        return null;
    }
}
