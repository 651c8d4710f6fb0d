/*
 * Opens the style save screen with a result object and a boolean extra set to true, and reads an
 * updated result object back from it.
 */
package com.ai.photoart.fx.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.ui.photo.PhotoStyleSaveActivity;

public class PhotoSaveContract extends ActivityResultContract<PhotoStyleParamsResult, PhotoStyleParamsResult> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PhotoStyleParamsResult input) {
        Intent intent = new Intent(context, PhotoStyleSaveActivity.class);
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), input);
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), true);
        return intent;
    }

    @Override
    public PhotoStyleParamsResult parseResult(int resultCode, @Nullable Intent intent) {
        // Null when the save screen was cancelled, when no Intent came back, or when the result
        // extra is missing, so callers must handle a null result.
        return (resultCode == Activity.RESULT_OK && intent != null) ? intent.getParcelableExtra(ObfuscatedStrings.decrypt("", "")) : null;
    }
}
