/*
 * Launches VideoTrimActivity through an AndroidX activity-result contract and reads back the path
 * of the trimmed video. createIntent packs a TrimInput's source Uri, maximum duration and business
 * type into three extras. parseResult maps the returned string extra to a TrimResult. Unlike the
 * selection contract, the result here is a path string rather than a Uri.
 */
package com.ai.photoart.fx.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.custom.basic.VideoTrimActivity;

public class VideoTrimContract extends ActivityResultContract<VideoTrimContract.TrimInput, VideoTrimContract.TrimResult> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, TrimInput input) {
        Intent intent = new Intent(context, VideoTrimActivity.class);
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), input.videoUri);
        // maxDuration is stored as a long extra, so the receiving side must read it as a long for
        // the value to come through.
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), input.maxDuration);
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), input.businessType);

        return intent;
    }

    @Override
    public TrimResult parseResult(int resultCode, @Nullable Intent intent) {
        if (intent != null) {
            String videoPath = intent.getStringExtra(ObfuscatedStrings.decrypt("", ""));
            // TextUtils.isEmpty rejects both null and "", so an absent or blank path returns null
            // whatever resultCode is.
            if (!TextUtils.isEmpty(videoPath)) {
                return new TrimResult(videoPath);
            }
        }

        return null;
    }

    public static class TrimInput {
        @NonNull
        public final Uri videoUri;
        public final long maxDuration;
        @NonNull
        public final String businessType;

        public TrimInput(
            @NonNull Uri videoUri,
            long maxDuration,
            @NonNull String businessType
        ) {
            this.videoUri = videoUri;
            this.maxDuration = maxDuration;
            this.businessType = businessType;
        }
    }

    public static class TrimResult {
        @NonNull
        public final String videoPath;

        public TrimResult(@NonNull String videoPath) {
            this.videoPath = videoPath;
        }
    }
}
