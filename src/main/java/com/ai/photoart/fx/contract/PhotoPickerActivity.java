/*
 * Base for the album and camera picker screens, adding a photo style and a navigation type to the
 * action chain of its parent. `navigateAfterPick` first hands the picked path to any pending
 * chain. Without a chain it routes by navigation type: 1 runs a one-step contract and then the
 * generate list, 2 runs a two-step contract and then swap upload, 3 opens the result editor, and 4
 * opens a tool screen chosen by business type. `startWithStyle` opens a picker with these values
 * as extras, and they survive recreation through `restoreState` and `onSaveInstanceState`.
 */
package com.ai.photoart.fx.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoGenerateListActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;

import java.io.File;

public abstract class PhotoPickerActivity extends PhotoActionActivity {

    public static final String PHOTO_STYLE_KEY = ObfuscatedStrings.decrypt("", "");
    public static final String NAVIGATION_TYPE_KEY = ObfuscatedStrings.decrypt("", "");

    @Nullable
    private PhotoStyle photoStyle;
    /**
     * Defaults to 0 when absent, and 0 matches no case in `navigateAfterPick`, so a picked path
     * then opens nothing.
     */
    @NavigationType
    private int navigationType;

    private final ContractResultLauncher<PhotoActionContract, String, String> selectLauncher;
    private final ContractResultLauncher<PhotoActionContract, String, String> swapLauncher;
    private final ContractResultLauncher<PhotoActionContract, String, String> entryLauncher;

    public PhotoPickerActivity() {
        super();
        // One-action contract whose output goes to the generate flow.
        selectLauncher = createContractLauncher(
                PhotoActionContract.createForAction(ObfuscatedStrings.decrypt("", "")),
                s -> onSelectedForGenerate(s)
        );
        // Two-action contract: the first action runs now and the second waits in its pending list,
        // so the swap callback receives the path after both steps.
        swapLauncher = createContractLauncher(
                PhotoActionContract.createForAction(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                s -> onSelectedForSwap(s)
        );
        // Built as an album entry, but `openEntry` replaces its action, chain and business type
        // before each launch; its result is treated like a freshly picked path.
        entryLauncher = createContractLauncher(
                PhotoActionContract.createForEntry(0),
                s -> onCameraResult(s)
        );
    }

    private void onSelectedForGenerate(String path) {
        // Navigation type is checked again so a result is used only for the flow that asked for
        // it; `photoStyle` may be null when the screen came from `start`.
        if (navigationType == 1) {
            PhotoGenerateListActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, path));
        }
    }

    private void onSelectedForSwap(String path) {
        if (navigationType == 2) {
            CustomSwapUploadActivity.startWithImage(this, path);
        }
    }

    /**
     * Wraps the path in a file Uri because the tool screens take both the path and a Uri.
     */
    private void onCameraResult(String path) {
        navigateAfterPick(path, Uri.fromFile(new File(path)));
    }

    /**
     * Same as `startWithStyle` with no photo style.
     */
    public static void start(Context context, @ProcessingBusinessUtils.ToolLayoutParams int intention, String businessType, @NavigationType int navigationType) {
        startWithStyle(context, intention, businessType, null, navigationType);
    }

    /**
     * Intention 1 opens the camera, 0 the album, and any other value leaves the Intent without a
     * class. The style and navigation type are put under the keys that `restoreState` reads on the
     * new screen.
     */
    public static void startWithStyle(Context context, @ProcessingBusinessUtils.ToolLayoutParams int intention, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent();
        switch (intention) {
            case 1:
                intent.setClass(context, SimpleCameraActivity.class);
                break;
            case 0:
                intent.setClass(context, PhotoSelectActivity.class);
                break;
            default:
                ObfuscatedStrings.decrypt("", "");
                ObfuscatedStrings.decrypt("", "");
        }

        intent.putExtra(ObfuscatedStrings.decrypt("", ""), businessType);
        intent.putExtra(PHOTO_STYLE_KEY, photoStyle);
        intent.putExtra(NAVIGATION_TYPE_KEY, navigationType);
        context.startActivity(intent);
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // super restores action, chain and business type first; the same saved-state-over-Intent
        // order applies here, and a missing navigation type gives 0.
        super.restoreState(savedInstanceState, intent);
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(PHOTO_STYLE_KEY);
            navigationType = savedInstanceState.getInt(NAVIGATION_TYPE_KEY, 0);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(PHOTO_STYLE_KEY);
            navigationType = intent.getIntExtra(NAVIGATION_TYPE_KEY, 0);
        }
    }

    @NavigationType
    public int getNavigationType() {
        return navigationType;
    }

    public void openEntry(@ProcessingBusinessUtils.ToolLayoutParams int intention) {
        //entry intention need to be redirected
        if (getPendingActions() != null) {
            entryLauncher.getContract().setAction(PhotoAction.entry(intention));
            entryLauncher.getContract().setPendingActions(getPendingActions());
            entryLauncher.getContract().setBusinessType(getBusinessType());
            entryLauncher.launch(null);
            return;
        }

        startWithStyle(this, intention, getBusinessType(), photoStyle, navigationType);
    }

    public void navigateAfterPick(String path, Uri uri) {
        // Drops results that arrive while the screen is closing, so no new screen is started from
        // it.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        //Divert the result of the pickup first
        if (handlePendingActions(path)) {
            return;
        }

        //set result for navigation
        switch (navigationType) {
            //select image for generate photo style
            case 1:
                // The business type is known only after `restoreState`, while the contract was
                // built in the constructor, so it is copied in before each launch.
                selectLauncher.getContract().setBusinessType(getBusinessType());
                selectLauncher.launch(path);
                break;
            //select image for swap feature
            case 2:
                swapLauncher.getContract().setBusinessType(getBusinessType());
                swapLauncher.launch(path);
                break;
            //select image for result
            case 3:
                PhotoResultEditorActivity.start(this, path);
                break;
            //select image for tool
            case 4:
                // Two fixed business types go to their own config screens with both path and Uri;
                // any other value, including null, goes to the result editor along with the
                // business type.
                if (ObfuscatedStrings.decrypt("", "").equals(getBusinessType())) {
                    ConfigConvertCompressActivity.start(this, path, uri);
                } else if (ObfuscatedStrings.decrypt("", "").equals(getBusinessType())) {
                    ConfigHdUpscaleActivity.start(this, path, uri);
                } else {
                    PhotoResultEditorActivity.startWithBusinessType(this, path, getBusinessType());
                }
                break;
            default:
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with `restoreState`, so the style and navigation type come back after recreation.
        outState.putParcelable(PHOTO_STYLE_KEY, photoStyle);
        outState.putInt(NAVIGATION_TYPE_KEY, navigationType);
    }


}
