/*
 * Encodes photo files for a request. encodeImages runs encodeAll on the io scheduler, and
 * encodeAll passes each path in order to encode. That method decodes the file, scales it by the
 * config's longest side, compresses it to JPEG at the config's quality, and returns Base64 without
 * line breaks. The output list keeps the input order, and one failing file fails the whole
 * emission.
 */
package com.ai.photoart.fx.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.model.ImageEncodeConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos made ready for a request: each scaled to the config's longest side and sent as a Base64 JPEG.
 */
public class ImageRepository {

    private static ImageRepository instance;

    private ImageRepository() {
    }

    public static ImageRepository getInstance() {
        if (null == instance) {
            synchronized (ImageRepository.class) {
                if (null == instance) {
                    instance = new ImageRepository();
                }
            }
        }
        return instance;
    }

    @NonNull
    public Observable<List<String>> encodeImages(List<String> imagePaths, ImageEncodeConfig config) {
        // fromCallable defers the work until subscription, and subscribeOn keeps decoding and
        // compressing off the subscriber's thread.
        return Observable.fromCallable(() -> encodeAll(imagePaths, config))
                .subscribeOn(Schedulers.io());
    }

    private static List<String> encodeAll(List<String> imagePaths, ImageEncodeConfig config) throws IOException {
        List<String> images = new ArrayList<>();
        // An empty path list emits an empty list. The first failing path aborts the loop, and no
        // partial list is emitted.
        for (String path : imagePaths) {
            images.add(encode(path, config));
        }
        return images;
    }

    private static String encode(String path, ImageEncodeConfig config) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a missing or undecodable file; the IOException names the
        // path and reaches the subscriber as onError.
        if (bitmap == null) {
            throw new IOException("can't decode " + path);
        }
        bitmap = BitmapUtils.scaleBitmap(bitmap, config.getMaxSide());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, config.getQuality(), out);
        // NO_WRAP leaves out newlines, so each image is one continuous string inside a JSON body.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
