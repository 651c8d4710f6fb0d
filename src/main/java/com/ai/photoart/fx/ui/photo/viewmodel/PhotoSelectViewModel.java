/*
 * Supplies demo images for photo selection. loadDemo maps a type to one of four bundled raw
 * images, decodes it on an I/O thread, saves it as a JPEG in the temp directory, then posts the
 * saved path through imagePath. A file already at that path is reused without decoding.
 * getFaceInfoList builds a fixed three-entry demo list for a business type.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoSelectViewModel extends ViewModel {

    private static final String tag = ObfuscatedStrings.decrypt(
        "", "");

    /**
     * Observers see null while a demo is being written, then the path; a cached file posts its
     * path directly.
     */
    private final MutableLiveData<String> imagePath = new MutableLiveData<>();

    /**
     * Setting inDensity equal to inTargetDensity keeps BitmapFactory from rescaling the resource,
     * so the saved file keeps the drawable's own pixel size. The path is posted only after
     * saveBitmapToPath returns.
     */
    private void decodeDemoImage(int rawId, ImageMimeType imageMimeType, String expectPath) {
        Resources resources = App.context().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = resources.getDisplayMetrics().densityDpi;
        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, rawId, options);
        MediaStorageUtils.saveBitmapToPath(bitmap, imageMimeType, expectPath);
        imagePath.postValue(expectPath);

    }

    /**
     * Returns the expected path at once, even while the file is still being produced, so callers
     * should wait for getImagePath to post a non-null value before reading it. The name joins a
     * fixed prefix, the type and the JPEG extension, so each type is decoded once and later calls
     * reuse the file.
     */
    public String loadDemo(String type) {

        ImageMimeType imageMimeType = ImageMimeType.JPEG;
        String expectPath = MediaStorageUtils.getTempDirPath() + File.separator + ObfuscatedStrings.decrypt("",
            "")
            + type + imageMimeType.getExtension();
        File file = new File(expectPath);
        if (file.exists()) {
            imagePath.postValue(expectPath);
            return expectPath;
        }
        // Clears any earlier path so observers don't keep a previous demo while this one decodes.
        imagePath.postValue(null);
        // Matching ignores case, and a type matching none of the three names falls back to demo1.
        int rawId = R.raw.demo1;
        if (type.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))) {
            rawId = R.raw.demo2;
        } else if (type.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))) {
            rawId = R.raw.demo3;
        } else if (type.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))) {
            rawId = R.raw.demo4;
        }

        // The lambda needs an effectively final copy because rawId is reassigned above.
        int rawIdFinal = rawId;
        ThreadUtils.runOnIoThread(() -> {
            decodeDemoImage(rawIdFinal, imageMimeType, expectPath);
        });


        return expectPath;
    }

    public LiveData<String> getImagePath() {
        return imagePath;
    }

    /**
     * Always returns a new LiveData holding three entries, each built with 1. Only the first
     * entry's string depends on whether businessType matches.
     */
    public LiveData<ArrayList<LocalMediaFaceInfo>> getFaceInfoList(String businessType) {
        ArrayList<LocalMediaFaceInfo> demoList = new ArrayList<>();
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            demoList.add(new LocalMediaFaceInfo(1, ObfuscatedStrings.decrypt("", "")));
        } else {
            demoList.add(new LocalMediaFaceInfo(1, ObfuscatedStrings.decrypt("", "")));
        }

        demoList.add(new LocalMediaFaceInfo(1, ObfuscatedStrings.decrypt("", "")));
        demoList.add(new LocalMediaFaceInfo(1, ObfuscatedStrings.decrypt("", "")));
        return new MutableLiveData<>(demoList);
    }


}
