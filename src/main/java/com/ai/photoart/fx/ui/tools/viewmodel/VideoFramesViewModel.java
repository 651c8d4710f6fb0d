/*
 * Builds a video from a start frame and an end frame. A frame that is already a remote address is
 * used as it is, and local files are uploaded together. The keys returned by the upload fill the
 * empty frame slots in order, and then both frames, the prompt and the output settings are
 * submitted. The job is saved as a task with a map from each uploaded key to its local path, and
 * either the result or an error code is posted for the business type.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.ai.photoart.fx.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import business.BusinessType;
import task.TaskCallback;

import app.util.SchedulerTransformers;

public class VideoFramesViewModel extends BasePhotoViewModel<BusinessType, String> {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Stores the job with the prepared key-to-path map and the current time, then returns the
     * callback's result. When both frames were remote, params is empty and the task is stored with
     * an empty map.
     */
    private static String uploadFramesParams(BusinessType businessType, LinkedHashMap<String, String> params, TaskCallback callback) throws Exception {
        MaterialCategory businessTag = businessType.getCategory();
        AiPhotoTaskRepository.getInstance().insertTask(businessTag, businessType.getKey(), null, null, params, System.currentTimeMillis(), callback);

        return callback.getResult();
    }

    /**
     * A null slot in images marks a frame still to be filled. Each null slot takes the first
     * remaining key and the first remaining path, so keyList must list uploaded keys in the same
     * order as datalist. Example: start remote and end local gives images = [url, null] and
     * datalist = [path]; the loop sets images[1] = key and maps key to path. Each filled slot
     * removes one entry from both lists.
     */
    private io.reactivex.ObservableSource<String> createFramesTask(String[] images, ArrayList<String> datalist, String prompt, OutputConfig outputConfig, BusinessType businessType, List<String> keyList) throws Exception {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // 未填的帧用上传后的地址补全
        for (int i = 0; i < images.length; i++) {
            if (images[i] == null) {
                images[i] = keyList.remove(0);
                params.put(images[i], datalist.remove(0));
            }
        }
        // Both slots are non-null by this point and are passed in start, end order.
        return getTaskApi().submitVideoFrames(images[0], images[1], prompt, outputConfig)
                .map(callback -> uploadFramesParams(businessType, params, callback));
    }

    private void onFramesSuccess(BusinessType businessType, String resultTag) throws Exception {
        postResult(businessType, resultTag);
    }

    private void onFramesError(BusinessType businessType, Throwable t) throws Exception {
        postError(businessType, ApiClient.getErrorCode(t).getCode());
    }

    public void generateVideoFromFrames(@NonNull BusinessType business,
                                        @NonNull String startImagePath,
                                        @NonNull String endImagePath,
                                        @Nullable String prompt,
                                        @NonNull OutputConfig outputConfig) {

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), business.getKey()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), TAG));


        // Index i of frames matches slot i of images, so the start frame is images[0] and the end
        // frame is images[1].
        List<String> frames = Arrays.asList(startImagePath, endImagePath);
        String[] images = new String[2];
        ArrayList<String> datalist = new ArrayList<>();
        // 远程地址直接使用，本地文件待上传
        for (int i = 0; i < frames.size(); i++) {
            String imgUrl = frames.get(i);
            if (FileUtils.isRemotePath(imgUrl)) {
                images[i] = imgUrl;
            } else {
                datalist.add(imgUrl);
            }
        }

        disposeRequests();

        replaceRequestDisposable(uploadFiles(datalist)
                .flatMap(keyList -> createFramesTask(images, datalist, prompt, outputConfig, business, keyList))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(
                        resultTag -> onFramesSuccess(business, resultTag),
                        t -> onFramesError(business, t)
                ));
    }

}
