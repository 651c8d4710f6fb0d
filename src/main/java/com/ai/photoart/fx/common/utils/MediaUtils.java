/*
 * Reads basic geometry and timing from media files. Image ratios come from the image info that
 * BitmapUtils reads. Each video method creates, queries and releases its own
 * MediaMetadataRetriever, with the release in a finally block. Failures are printed and become
 * fixed defaults instead of exceptions. renameFile writes a bitmap into the app cache folder and
 * picks the compression format from the name's extension.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.ImageMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import java.util.Objects;

import appinfo.AppContext;

public class MediaUtils {
    private static final String mediaTag = ObfuscatedStrings.decrypt("", "");

    public static float getImageAspectRatio(String imagePath) {
        ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfo(imagePath);
        // If width and height exist, calculate the aspect ratio
        if (imageBaseInfo.getWidth() > 0 && imageBaseInfo.getHeight() > 0) {
            // Multiplying by 1.0f avoids integer division; for example, 1080x1350 gives 0.8.
            return imageBaseInfo.getWidth() * 1.0f / imageBaseInfo.getHeight();
        }
        // Fallback when either dimension is missing or not positive.
        return 0.8f;
    }

    public static int getVideoDuration(String videoPath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // The duration stays 0 when the key is missing, empty or unparsable, or when the source
        // cannot be opened; the metadata value is in milliseconds.
        int duration = 0;
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationStr)) {
                duration = Integer.parseInt(durationStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs even after a failure so the retriever's native resources are freed;
                // exceptions from release are only printed.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static float getVideoAspectRatioFromUri(Context context, Uri videoUri) {
        // Default ratio 0.5625, kept when size metadata is missing, not positive or unparsable.
        float videoAspectRatio = 9f / 16;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, videoUri);

            String videoWidthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(videoWidthStr) && !TextUtils.isEmpty(videoHeightStr)) {
                int videoWidth = Integer.parseInt(videoWidthStr);
                int videoHeight = Integer.parseInt(videoHeightStr);
                videoAspectRatio = videoWidth > 0 && videoHeight > 0 ? 1.0f * videoWidth / videoHeight : videoAspectRatio;
            }
            // When the rotation metadata equals either of two constant strings, the ratio is
            // inverted. A 1920x1080 stream gives 1.777..., which becomes 0.5625, and the default
            // 0.5625 becomes 1.777....
            if (Objects.equals(rotationStr, ObfuscatedStrings.decrypt("", "")) || Objects.equals(rotationStr, ObfuscatedStrings.decrypt("", ""))) {
                videoAspectRatio = 1 / videoAspectRatio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoAspectRatio;
    }

    /**
     * Same computation as getVideoAspectRatioFromUri, but the source is opened by file path.
     */
    public static float getVideoAspectRatioFromPath(String videoPath) {
        float videoAspectRatio = 9f / 16;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String videoWidthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String videoHeightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(videoWidthStr) && !TextUtils.isEmpty(videoHeightStr)) {
                int videoWidth = Integer.parseInt(videoWidthStr);
                int videoHeight = Integer.parseInt(videoHeightStr);
                videoAspectRatio = videoWidth > 0 && videoHeight > 0 ? 1.0f * videoWidth / videoHeight : videoAspectRatio;
            }
            if (Objects.equals(rotationStr, ObfuscatedStrings.decrypt("", "")) || Objects.equals(rotationStr, ObfuscatedStrings.decrypt("", ""))) {
                videoAspectRatio = 1 / videoAspectRatio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoAspectRatio;
    }


    /**
     * Saves the bitmap in the app's cache folder under the given file name, in the type its extension names.
     */
    public static File renameFile(Bitmap bitmap, String fileName) {
        ImageMimeType mimeType = ImageMimeType.JPEG;
        // Every type is checked, so if several extensions match, the last one in declaration order
        // wins; no match, or a null name, keeps JPEG.
        for (ImageMimeType type : ImageMimeType.values()) {
            if (fileName != null && fileName.toLowerCase().endsWith(type.getExtension())) {
                mimeType = type;
            }
        }
        File file = new File(AppContext.getContext().getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is requested. After an IOException the file is still returned, and it
            // may be empty or partly written.
            bitmap.compress(mimeType.getCompressFormat(), 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
