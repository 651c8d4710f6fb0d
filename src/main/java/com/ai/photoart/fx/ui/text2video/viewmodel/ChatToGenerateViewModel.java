/*
 * Submits a generation request built from the reference media in a ChatToGenerateModel. Image,
 * video and audio paths are merged into one ordered slot array: images first, then videos, then
 * audio. HTTP URLs go straight into their slots, and local files are queued for upload. After the
 * upload, buildGenerateRequest fills the remaining slots, splits them back into three lists and
 * picks a repository call by business type. saveTask stores the task, and the task id or error
 * code is posted through BasePhotoViewModel on the main thread. The slot array and the local path
 * list are shared across the async chain and changed in place.
 */
package com.ai.photoart.fx.ui.text2video.viewmodel;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaItemUtils;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.model.MultiRefItem;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.ai.photoart.fx.utils.FileUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import business.BusinessType;
import business.BusinessTypes;

import task.TaskCallback;

import app.util.SchedulerTransformers;

public class ChatToGenerateViewModel extends BasePhotoViewModel<BusinessType, String> {

	/**
	 * Plain generation is the multi-reference path with no reference items.
	 */
	public void generate(@NonNull Context context,
						 @NonNull BusinessType businessType,
						 @NonNull ChatToGenerateModel chatToGenerateModel) {
		generateWithRefs(context, businessType, chatToGenerateModel, Collections.emptyList());
	}

	/**
	 * Generate with multi-reference items.
	 */
	public void generateWithRefs(@NonNull Context context,
								 @NonNull BusinessType businessType,
								 @NonNull ChatToGenerateModel chatToGenerateModel,
								 @NonNull List<MultiRefItem> multiRefItems) {
		EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
				new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType.getId()),
				new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

		List<String> imagePaths = chatToGenerateModel.getImagePaths();
		List<String> videoPaths = chatToGenerateModel.getVideoPaths();
		List<String> audioPaths = chatToGenerateModel.getAudioPaths();

		int imageCount = imagePaths.size();
		int videoCount = videoPaths.size();
		int audioCount = audioPaths.size();
		// Example: 2 images, 1 video and 1 audio give 4 slots, with indexes 0–1 for images, 2 for
		// the video and 3 for the audio.
		int allPathCount = imageCount + videoCount + audioCount;

		// One slot per reference, 1:1 with chatToGenerateModel references; local files are filled in after upload.
		String[] allUrls = new String[allPathCount];
		// Only local files need to be uploaded.
		ArrayList<String> localFilePaths = new ArrayList<>();

		for (int i = 0; i < allUrls.length; i++) {
			String url;
			if (i < imageCount) {
				url = imagePaths.get(i);
			} else {
				// Example with imageCount 2 and videoCount 1: i = 3 gives videoIndex 1, which is
				// not below 1, so audio index 0 is used.
				int videoIndex = i - imageCount;
				if (videoIndex < videoCount) {
					url = videoPaths.get(videoIndex);
				} else {
					url = audioPaths.get(videoIndex - videoCount);
				}
			}

			if (url == null) {
				continue;
			}

			// Local paths are queued in slot order, which buildGenerateRequest relies on when it
			// matches them to the uploaded URLs.
			if (FileUtils.isHttpUrl(url)) {
				// network path, use it directly
				allUrls[i] = url;
			} else {
				// local path, need to upload
				localFilePaths.add(url);
			}
		}

		// The upload runs first; its URL list feeds the request builder, and the chain runs on the
		// computation scheduler before delivering the task id or error on the main thread.
		replaceRequestDisposable(uploadFiles(localFilePaths)
				.flatMap(uploadedUrlList ->
						buildGenerateRequest(
								allUrls,
								localFilePaths,
								imageCount,
								videoCount,
								businessType,
								context,
								chatToGenerateModel,
								multiRefItems,
								uploadedUrlList))
				.compose(SchedulerTransformers.computationToMain())
				.subscribe(taskId -> handleResult(businessType, taskId),
						throwable -> handleError(businessType, throwable)));
	}

	/**
	 * Fills each slot still null with the next uploaded URL, removing the heads of uploadedUrlList
	 * and localFilePaths together. The i-th uploaded URL must therefore belong to the i-th local
	 * path. Example: slots [httpA, null, null], uploads [u1, u2] and locals [p1, p2] become
	 * [httpA, u1, u2], with a map of {u1: p1, u2: p2}. The map keeps insertion order and is saved
	 * with the task.
	 */
	private io.reactivex.ObservableSource<String> buildGenerateRequest(String[] allUrls,
												 ArrayList<String> localFilePaths,
												 int imageCount,
												 int videoCount,
												 BusinessType businessType,
												 Context context,
												 ChatToGenerateModel chatToGenerateModel,
												 List<MultiRefItem> multiRefItems,
												 List<String> uploadedUrlList) throws Exception {
		LinkedHashMap<String, String> networkUrlToLocalPathMap = new LinkedHashMap<>();

		for (int i = 0; i < allUrls.length; i++) {
			String url = allUrls[i];
			if (url == null) {
				String imgNetUrl = uploadedUrlList.remove(0);
				networkUrlToLocalPathMap.put(imgNetUrl, localFilePaths.remove(0));
				allUrls[i] = imgNetUrl;
			}
		}

		ArrayList<String> imgUrls = new ArrayList<>();
		ArrayList<String> videoUrls = new ArrayList<>();
		ArrayList<String> audioUrls = new ArrayList<>();
		// The slots are split again with the same boundaries used when they were built, so each
		// URL returns to its media type.
		for (int i = 0; i < allUrls.length; i++) {
			String path = allUrls[i];
			if (i < imageCount) {
				imgUrls.add(path);
			} else if (i - imageCount < videoCount) {
				videoUrls.add(path);
			} else {
				audioUrls.add(path);
			}
		}

		Observable<TaskCallback> taskRequest;
		// Only multi-reference requests rewrite the prompt from the reference items and send the
		// video and audio URLs; the image and video branches send image URLs only.
		if (Objects.equals(businessType.getId(), BusinessTypes.MULTI_REFERENCE.getId())) {
			String newPrompt = MediaItemUtils.buildPrompt(context,
					chatToGenerateModel.getPrompt(),
					multiRefItems);

			taskRequest = getRepository().generateWithReferences(
					businessType.getId(),
					newPrompt,
					imgUrls,
					videoUrls,
					audioUrls,
					chatToGenerateModel.getOutputConfig()
			);
		} else if (businessType.getCategory() == MaterialCategory.IMAGE) {
			taskRequest = getRepository().generateImage(
					businessType.getId(),
					chatToGenerateModel.getPrompt(),
					imgUrls,
					chatToGenerateModel.getOutputConfig()
			);
		} else {
			taskRequest = getRepository().generateVideo(
					businessType.getId(),
					chatToGenerateModel.getPrompt(),
					imgUrls,
					chatToGenerateModel.getOutputConfig()
			);
		}

		// Each task callback is stored locally before its id flows on to handleResult.
		return taskRequest
				.map(taskCallback -> saveTask(businessType, networkUrlToLocalPathMap, taskCallback));
	}

	private void handleResult(BusinessType businessType, String taskId) throws Exception {
		postResult(businessType, taskId);
	}

	private void handleError(BusinessType businessType, Throwable throwable) throws Exception {
		// The throwable is reduced to an ApiClient error code before it is posted.
		postError(businessType, ApiClient.getErrorCode(throwable).getCode());
	}

	/**
	 * Inserts the task with the current time and the network-URL-to-local-path map, so each
	 * uploaded URL stays linked to its local file; it returns the id that becomes the posted
	 * result.
	 */
	private static String saveTask(BusinessType businessType,
								 LinkedHashMap<String, String> networkUrlToLocalPathMap,
								 TaskCallback taskCallback) throws Exception {

		AiPhotoTaskRepository.getInstance().insertTask(businessType.getCategory(),
				businessType.getId(),
				null,
				"",
				networkUrlToLocalPathMap,
				System.currentTimeMillis(),
				taskCallback);
		return taskCallback.getTaskId();
	}

}
