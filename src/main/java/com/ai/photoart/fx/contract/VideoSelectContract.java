/*
 * Wraps the launch of VideoSelectActivity as an AndroidX activity-result contract. createIntent
 * passes the caller's business type into the activity, and parseResult turns the Uri extra in the
 * returned intent into a SelectResult. SelectInput and SelectResult are immutable holders for the
 * two ends of that exchange.
 */
package com.ai.photoart.fx.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity;

public class VideoSelectContract extends ActivityResultContract<VideoSelectContract.SelectInput, VideoSelectContract.SelectResult> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, SelectInput input) {
        Intent intent = new Intent(context, VideoSelectActivity.class);
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), input.businessType);
        return intent;
    }

    @Override
    public SelectResult parseResult(int resultCode, @Nullable Intent intent) {
        // The result code is ignored. A missing intent or a missing Uri extra yields null rather
        // than a SelectResult, so callers must null-check what the launcher delivers.
        if (intent != null) {
            Uri videoUri = intent.getParcelableExtra(ObfuscatedStrings.decrypt("", ""));
            if (videoUri != null) {
                return new SelectResult(videoUri);
            }
        }
        return null;
    }

    public static class SelectInput {
        @NonNull
        public final String businessType;

        public SelectInput(@NonNull String businessType) {
            this.businessType = businessType;
        }
    }

    public static class SelectResult {
        @NonNull
        public final Uri videoUri;

        public SelectResult(@NonNull Uri videoUri) {
            this.videoUri = videoUri;
        }
    }
}
