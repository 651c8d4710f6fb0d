/*
 * Lets the user pick a photo from device albums, a short list of recent images or example images,
 * then crops it and opens the next screen chosen by navigationType and businessType. Once media
 * permission is granted, loadFolders fetches albums through a PictureSelector media loader, and
 * loadMedia pages through the chosen album. Each page passes through an RxJava chain that, while
 * the portrait setting is on, runs ML Kit face detection on a thumbnail and emits only images with
 * a face fully inside it. The paging state (currentFolder, pageNumber, pageSize, isLoading,
 * hasMore, loadedCount) is shared by loadMedia, the loader callback, onPageLoaded and the scroll
 * listener. Picked gallery and example images go through cropImage to a BitmapLoadTask whose
 * callback saves a JPEG off the main thread and routes it, while recent images skip cropping via
 * routeSelectedImage.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.GuideListStudioActivity;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.BitmapLoadTask;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentPhotoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaCameraBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.custom.CustomSwapSaveActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.AiPortraitUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.SingleVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoSelectViewModel;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import business.BusinessTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

/**
 * The fragment is also the callback of its own BitmapLoadTask, so onBitmapsLoaded, onItemFailed
 * and onLoadStarted receive the results of cropImage.
 */
public class PhotoSelectFragment extends BaseFragment implements BitmapLoadTask.BitmapLoadCallback {

    /**
     * Log tag used by the page-request debug log in loadMedia.
     */
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Used when no rationale is due before the request; a denial under this code, with no
     * rationale due afterwards, sends the user to the app settings.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Used when the system reports that a rationale should be shown; denials under this code never
     * open the app settings.
     */
    private static final int PERMISSION_REQUEST_CODE_SETTINGS = 200;

    /**
     * The requested set depends on the API level: three names from API 34, two on API 33 and one
     * below; shouldShowRationale checks the same array.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ?
            new String[]{
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
            } : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
            new String[]{
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
            } :
            new String[]{
                    ObfuscatedStrings.decrypt("", "")
            };

    /**
     * Route key: openEditorForImage and routeSelectedImage switch on it, and the values 902, 903
     * and 904 also hide the recent section.
     */
    @NavigationType
    private int navigationType = 0;

    /**
     * When true the camera tile in the grid header is hidden and the span lookup gives the header
     * a whole row.
     */
    private boolean fromCamera = false;
    /**
     * Compared against fixed constants to set tipsEnabled and to send config businesses to tool
     * screens; it is also attached to analytics events.
     */
    private String businessType;
    private PhotoStyle photoStyle;

    private FragmentPhotoSelectBinding binding;
    /**
     * Obtained from the host activity's ViewModelProvider, so its scope is the activity rather
     * than this fragment.
     */
    private PhotoSelectViewModel viewModel;
    private AlbumsAdapter albumsAdapter;
    /**
     * Main gallery grid; its header is the camera tile and its footer is loadingBinding, both
     * attached in initMediaGrid.
     */
    private MediaAdapter mediaAdapter;

    /**
     * Holds type 1 items taken from the view model for the current businessType; onExampleClicked
     * ignores other types.
     */
    private MediaAdapter exampleAdapter;
    /**
     * Holds up to three type 2 items built from recent image paths in showRecentMedia.
     */
    private MediaAdapter recentAdapter;

    /**
     * Backing list handed to mediaAdapter through setItems; onMediaEmitted appends to it, and it
     * is cleared only when loadMedia switches albums.
     */
    private final ArrayList<LocalMediaFaceInfo> mediaInfos = new ArrayList<>();

    /**
     * Footer view shared with mediaAdapter; updateLoadingFooter rewrites its text and
     * updateLayoutForPermission its bottom padding.
     */
    private ItemMediaLoadingBinding loadingBinding;
    /**
     * Advanced only in onPageLoaded, after a page's detection chain ends, and reset to 1 on an
     * album change; the loader callback compares it with a snapshot to drop stale pages.
     */
    private int pageNumber = 1; // 第一页从1开始
    /**
     * Starting value only; loadMedia replaces it with the remote config value on each album
     * change, and that size then applies to every later page of the album.
     */
    private int pageSize = 60;
    /**
     * Set when a page request starts and cleared in onPageLoaded, or at once when no folder is
     * set; it blocks repeat requests for the same folder and the scroll trigger.
     */
    private boolean isLoading = false;
    /**
     * Counts images emitted for the current page only; zeroed on each request so onPageLoaded can
     * tell that a whole page was filtered out.
     */
    private int loadedCount = 0;
    // 避免重复请求
    private boolean isRequesting = false;
    /**
     * Null means no album; loadMedia(null) serves as a reset that makes the next loadMedia(folder)
     * count as a folder change and restart at page 1.
     */
    private LocalMediaFolder currentFolder = null;
    /**
     * Built lazily by loadMedia or loadFolders; cleared in onDestroyView so that onResume rebuilds
     * it.
     */
    private com.luck.picture.lib.loader.IBridgeMediaLoader mediaLoader = null;
    /**
     * The hasMore flag from the last finished page; it drives the footer text and the
     * scroll-triggered paging.
     */
    private boolean hasMore = false;

    /**
     * Subscription of the current page's detection chain; disposed before a new page starts and
     * when the view is destroyed.
     */
    private Disposable disposable;
    /**
     * Last crop task started; onImageCropped reads its source URIs to pass on the original image
     * URI.
     */
    BitmapLoadTask cropTask;
    /**
     * 是否开启人像模式过滤和提示
     */
    private boolean tipsEnabled = true;

    /**
     * Values returned by getPermissionState; anything other than DENIED counts as permission to
     * load media.
     */
    public @interface PermissionState {
        int DENIED = 0;// 权限完全被拒绝
        int PARTIAL = 2;// 仅允许访问选中的媒体（部分权限） Android 14+
        int FULL = 1;// 允许访问所有媒体（完整权限）
    }

    /**
     * Sets the fields directly on the new instance; businessType, photoStyle and navigationType
     * feed the routing switches, and fromCamera shapes the grid header.
     */
    public static PhotoSelectFragment newInstance(String businessType, PhotoStyle photoStyle, @NavigationType int navigationType, boolean fromCamera) {
        PhotoSelectFragment fragment = new PhotoSelectFragment();
        fragment.businessType = businessType;
        fragment.photoStyle = photoStyle;
        fragment.navigationType = navigationType;
        fragment.fromCamera = fromCamera;
        return fragment;
    }

    private void openCamera() {
        SimpleCameraActivity.start(getActivity(), businessType, photoStyle, navigationType);
    }

    private void requestMediaPermission() {
        // The request code is chosen from the rationale state before the request. Trace: the first
        // request uses 100; a denial that still allows asking makes the rationale due, so the next
        // request uses 200 and a denial leaves settings closed; once the user blocks further
        // prompts the rationale is no longer due, so code 100 is used again and its denial opens
        // the settings.
        PermissionUtils.requestPermissionsFromFragment(this,
                shouldShowRationale() ? PERMISSION_REQUEST_CODE_SETTINGS :
                        PERMISSION_REQUEST_CODE,
                PERMISSIONS);
    }

    private void showAlbumList() {
        binding.layoutAlbums.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_show);
        binding.layoutAlbums.setAnimation(animation);
        binding.layoutAlbums.setVisibility(View.VISIBLE);
        // The arrow rotated to 180 marks the list as open; hideAlbumList turns it back to 0.
        binding.ivAlbumArrow.setRotation(180);
        animation.startNow();
    }

    /**
     * A manual call from the tips button skips the shown-once check, but tipsEnabled false blocks
     * manual calls too; each display records the tips as shown.
     */
    private void showCamTips(boolean manually) {
        if (!tipsEnabled) {
            return;
        }
        if (!manually && !AppSettings.shouldShowCamTips(getContext())) {
            // 非手动并且已展示过
            return;
        }

        AppSettings.setCamTipsShown(getContext());
        CamTipsDialogFragment.open(getChildFragmentManager());
    }

    /**
     * Text priority is loading, then more pages, then all loaded; the footer becomes visible here
     * because initMediaGrid creates it INVISIBLE.
     */
    private void updateLoadingFooter() {
        if (getContext() == null || loadingBinding == null) {
            return;
        }

        if (isLoading) {
            loadingBinding.tvLoading.setText(getString(R.string.loading));
        } else if (hasMore) {
            loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
        } else {
            loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
        }
        loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
        loadingBinding.executePendingBindings();
    }

    private void observeViewModel() {
        // Recent photos come from AppSettings live data and the demo image path from the
        // activity-scoped view model; both observers depend on the adapters created in initViews.
        AppSettings.getInstance().liveData.getRecentPhotos().observe(this, this::showRecentMedia);
        viewModel.getImagePath().observe(this, this::onDemoImagePathChanged);
    }

    /**
     * 获取权限状态
     *
     * @return 权限状态
     */
    @PermissionState
    public static int getPermissionState(Activity activity) {
        // On API 33 and above, if both checked permissions are granted the result is FULL before
        // the API 34 check runs, so a third grant only matters without that pair; on API 34 with
        // only that third grant the result is PARTIAL. Otherwise the single fallback permission
        // alone decides between FULL and DENIED.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU
                && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)
                && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)) {
            // 允许所有媒体
            return PermissionState.FULL;
        }
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)) {
            // 允许选中特定媒体
            return PermissionState.PARTIAL;
        }
        if (PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)) {
            return PermissionState.FULL;
        }

        return PermissionState.DENIED;
    }

    private boolean hasMediaPermission() {
        // PARTIAL counts as granted here; the scroll listener, onResume, initViews and the
        // permission result all gate loading on this check.
        return isMediaPermissionGranted(getActivity());
    }

    public static boolean isMediaPermissionGranted(Activity activity) {
        return getPermissionState(activity) != PermissionState.DENIED;
    }

    private void cropImage(Uri imageUri) {
        // The loading indicator shown here is hidden by onItemFailed, by an empty onBitmapsLoaded,
        // by onImageCropped, or by the catch below if the task cannot start.
        showLoading();
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(imageUri);
            cropTask = new BitmapLoadTask();
            cropTask.setCallback(this);
            cropTask.setSourceUris(uris);
            // IntroCatalog.MAX_SIZE is handed to the task as its pixel limit for the decoded
            // bitmap.
            cropTask.setMaxPixels(IntroCatalog.MAX_SIZE);
            cropTask.execute(uris);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void cancelFaceDetection() {
        // Disposing stops the later images of a page from being processed; doOnTerminate fires
        // only on completion or error, so onPageLoaded does not run for a chain disposed here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Keeps only faces whose bounding box lies fully inside the thumbnail; for example, on a
     * 240x320 thumbnail a box with a right edge of 250 is skipped. With one or more boxes kept the
     * image is emitted once as a type 0 item, and with none it is left out of the grid; completing
     * the emitter lets concatArray move on to the next image.
     */
    private void onFacesDetected(int imageWidth, int imageHeight, ObservableEmitter<LocalMediaFaceInfo> emitter, LocalMedia localMedia, List<Face> faces) {
        List<FaceBean> faceBeans = new ArrayList<>();
        if (faces != null && !faces.isEmpty()) {
            for (Face face : faces) {
                Rect faceRect = face.getBoundingBox();
                if (!(faceRect.left >= 0 && faceRect.right <= imageWidth
                        && faceRect.top >= 0 && faceRect.bottom <= imageHeight)) {
                    continue;
                }

                FaceBean faceBean = new FaceBean();
                faceBean.setFaceRect(face.getBoundingBox());
                faceBeans.add(faceBean);
            }
        }

        if (!faceBeans.isEmpty()) {
            emitter.onNext(new LocalMediaFaceInfo(0, localMedia));
        }
        emitter.onComplete();
    }

    /**
     * Builds a new accurate-mode detector for each image; the completion listener closes it after
     * both success and failure, so detectors are not kept between images.
     */
    private void detectFaces(Bitmap bitmap, int rotationDegrees,
                             OnSuccessListener<List<Face>> onSuccessListener,
                             OnFailureListener onFailureListener
    ) {
        InputImage inputImage = InputImage.fromBitmap(bitmap, rotationDegrees);

        FaceDetectorOptions highAccuracyOpts = new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .build();
        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);
        detector.process(inputImage)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener)
                .addOnCompleteListener(result -> onFaceTaskComplete(detector, result));
    }

    private static void onFaceTaskComplete(FaceDetector detector, Task<List<Face>> result) {
        detector.close();
    }

    /**
     * A failed detection turns off the portrait setting and hides its switch, touching the view
     * only while it is still attached, then emits the image unfiltered so the page can finish.
     * Because concatArray subscribes the next image only after this one completes, the remaining
     * images of the page read the setting as off and are emitted without detection.
     */
    private void onFaceDetectionFailed(ObservableEmitter<LocalMediaFaceInfo> emitter, LocalMedia localMedia, Exception e) {
        if (binding != null && getContext() != null && !isDetached() && !isRemoving()) {
            binding.layoutPortraitSwitch.setVisibility(View.GONE);
            AppSettings.setNotificationEnabled(getContext(), false);
        }

        emitter.onNext(new LocalMediaFaceInfo(0, localMedia));
        emitter.onComplete();
    }

    /**
     * Runs on the io scheduler when concatArray subscribes this image; with the portrait setting
     * off, the image is emitted as type 0 without any decoding.
     */
    private void processMedia(LocalMedia localMedia, ObservableEmitter<LocalMediaFaceInfo> emitter) throws Exception {
        boolean isPortrait = AppSettings.isNotificationEnabled(getContext());
        if (!isPortrait) {
            // 不是人像模式直接发射
            emitter.onNext(new LocalMediaFaceInfo(0, localMedia));
            emitter.onComplete();
            return;
        }

        int orientation = 0;
        // On Android Q and above the rotation comes from the content URI; below it comes from the
        // file's EXIF data, and a failed EXIF read leaves it at 0.
        if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
            // 直接获取uri旋转信息
            orientation = BitmapLoadTask.getImageId(App.context(), Uri.parse(localMedia.getPath()));
        } else {
            // 否则读取文件的exif信息
            try {
                ExifInterface exif = new ExifInterface(localMedia.getPath());
                int exifOrientation = exif.getAttributeInt(ObfuscatedStrings.decrypt("", ""), ExifInterface.ORIENTATION_NORMAL);
                orientation = BitmapLoadTask.angleFromExifOrientation(exifOrientation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Detection runs on the MediaStore mini thumbnail looked up by media id, not on the full
        // image.
        Bitmap compressedBitmap = MediaStore.Images.Thumbnails.getThumbnail(App.context().getContentResolver(),
                localMedia.getId(),
                MediaStore.Images.Thumbnails.MINI_KIND,
                null);
        // A missing thumbnail completes without emitting, so the image is dropped while the rest
        // of the page continues.
        if (compressedBitmap == null) {
            emitter.onComplete();
            return;
        }
        int width = compressedBitmap.getWidth();
        int height = compressedBitmap.getHeight();
        detectFaces(compressedBitmap,
                orientation,
                faces -> onFacesDetected(width, height, emitter, localMedia, faces),
                e -> onFaceDetectionFailed(emitter, localMedia, e));
    }

    /**
     * Runs on the main thread for each emitted image: it re-sets the whole list, then notifies a
     * single insertion at the new item's adapter position.
     */
    private void onMediaEmitted(LocalMediaFaceInfo localMediaFaceInfo) throws Exception {
        loadedCount++;

        mediaInfos.add(localMediaFaceInfo);

        if (mediaAdapter != null) {
            mediaAdapter.setItems(mediaInfos);
            // 通知指定位置item更新
            mediaAdapter.notifyItemInserted(mediaAdapter.getItemPosition(localMediaFaceInfo));
        }
    }

    /**
     * Called through doOnTerminate when the page chain completes or fails; the analytics and log
     * block runs only in portrait mode.
     */
    private void onPageLoaded(boolean hasNextPage) throws Exception {
        if (AppSettings.isNotificationEnabled(getContext())) {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), currentFolder == null ? "" : currentFolder.getFolderName()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(pageNumber)),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(pageSize)),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(loadedCount)),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(hasNextPage)));
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + (currentFolder != null ?
                            currentFolder.getFolderName() : "")
                            + ObfuscatedStrings.decrypt("", "") + pageNumber + ObfuscatedStrings.decrypt("", "")
                            + pageSize + ObfuscatedStrings.decrypt("", "") + loadedCount + ObfuscatedStrings.decrypt("", "")
                            + hasNextPage);
        }

        // These updates must come before the auto-load below, or loadMedia would see isLoading for
        // the same folder and return. Trace: page 1 of 60 images yields no faces and more pages
        // exist, so loadedCount is 0, pageNumber becomes 2 and page 2 is requested at once; this
        // repeats until a page emits an image or hasMore is false.
        isLoading = false;
        hasMore = hasNextPage;
        pageNumber++;

        if (loadedCount == 0 && hasNextPage) {
            // 本页全部被过滤
            if (AppSettings.isNotificationEnabled(getContext())) {
                // 如果是人像模式，手动加载下一页
                loadMedia(currentFolder);
            }
        }

        updateLoadingFooter();
        Logger2.debugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + hasMore);
    }

    /**
     * Handles both album switches and next-page requests. A call for the folder that is already
     * loading is ignored, while a different folder, including null, replaces the pending request.
     */
    private void loadMedia(LocalMediaFolder folder) {
        try {
            if (isLoading && currentFolder == folder) {
                return;
            }

            isLoading = true;
            loadedCount = 0; // 重置
            updateLoadingFooter(); // 更新加载底部视图

            // Stopping the previous chain here keeps images of an old album from being appended
            // after the list is cleared below.
            cancelFaceDetection();

            if (mediaLoader == null) {
                mediaLoader = PictureSelector.create(getContext()).dataSource(1).buildMediaLoader();
            }

            // A folder change is detected by reference; a new album restarts at page 1 and takes
            // its page size from remote config.
            if (currentFolder != folder) {
                currentFolder = folder;

                // 换了相册重置分页信息
                pageNumber = 1;
                pageSize = RemoteConfigManager.getInstance().getRefreshInterval();

                String folderName = currentFolder != null ? currentFolder.getFolderName() : getString(R.string.choose_photo);

                // 更新相册标签
                if (binding != null) {
                    binding.tvFolderName.setText(folderName);
                    binding.tvAlbumTitle.setText(folderName);
                    binding.rvMedia.scrollToPosition(0);
                }
                // The list is cleared only once the adapter exists, so calls made before
                // initMediaGrid leave mediaInfos untouched.
                if (mediaAdapter != null) {
                    mediaInfos.clear();
                    mediaAdapter.setItems(mediaInfos);
                }
            }

            if (currentFolder != null) {
                Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + pageNumber);
                // These snapshots let the asynchronous callback recognise results made stale by a
                // folder switch or a newer page request.
                final LocalMediaFolder folderSnap = currentFolder;
                final int pageSnap = pageNumber;

                mediaLoader.loadPageMediaData(folderSnap.getBucketId(), pageSnap, pageSize, new OnQueryDataResultListener<LocalMedia>() {
                    @Override
                    public void onComplete(ArrayList<LocalMedia> result, boolean hasMore) {
                        // 检查cur和pageNum，如果过时了，跳过这次结果
                        if (currentFolder != folderSnap || pageNumber != pageSnap) {
                            return;
                        }

                        // 取消上一个检测
                        cancelFaceDetection();

                        // Each image gets its own deferred Observable, and concatArray subscribes
                        // them in order, so detection runs one image at a time and the grid keeps
                        // the loader's order. An empty result completes at once, so onPageLoaded
                        // still runs.
                        Observable<LocalMediaFaceInfo>[] localMediaOb = new Observable[result.size()];
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia localMedia = result.get(i);

                            localMediaOb[i] = Observable.create(emitter -> processMedia(localMedia, emitter));
                        }
                        // Detection work is subscribed on io, while emissions and onPageLoaded are
                        // delivered on the main thread, where the adapter is updated.
                        disposable = Observable.concatArray(localMediaOb)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(() -> onPageLoaded(hasMore))
                                .subscribe(localMediaFaceInfo -> onMediaEmitted(localMediaFaceInfo));
                    }
                });
            } else {
                // With no folder there is nothing to query, so loading ends here and the footer
                // shows the current hasMore state.
                isLoading = false;
                loadedCount = 0; // 重置
                updateLoadingFooter(); // 更新加载底部视图
            }
        } catch (Exception e) {
            // Exceptions during loader setup or the request are logged and sent to Crashlytics,
            // not rethrown.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initAlbumList() {
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(this::onAlbumSelected);
        binding.rvAlbums.setAdapter(albumsAdapter);
    }

    /**
     * Returns early when the view is gone, because permission results and onResume can call this
     * at any time.
     */
    private void updateLayoutForPermission() {
        if (binding == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        @PermissionState int permissionState = getPermissionState(getActivity());

        // Android 14添加管理可访问照片按钮
        binding.layoutLimitedAccess.setVisibility(permissionState == PermissionState.PARTIAL ? View.VISIBLE : View.GONE);
        binding.btnManageAccess.setVisibility(permissionState == PermissionState.PARTIAL ?
                View.VISIBLE : View.GONE);

        binding.layoutPortraitSwitch.setVisibility(permissionState != PermissionState.DENIED ? View.VISIBLE : View.GONE);
        binding.layoutNoPermission.setVisibility(permissionState == PermissionState.DENIED ? View.VISIBLE : View.GONE);
        binding.layoutTips.setVisibility(permissionState != PermissionState.DENIED && tipsEnabled ?
                View.VISIBLE : View.GONE);

        if (loadingBinding != null) {
            // The bottom padding is 48dp when layoutTips is shown (permission granted and
            // tipsEnabled true) and 16dp otherwise.
            loadingBinding.layoutContent.setPadding(0, 0, 0,
                    DeviceUtils.dpToPx(getContext(), permissionState != PermissionState.DENIED
                            && tipsEnabled ? 48.0f : 16.0f));
        }
    }

    /**
     * Visibility becomes GONE only in onAnimationEnd, so the list stays VISIBLE while the dismiss
     * animation plays.
     */
    private void hideAlbumList() {
        binding.ivAlbumArrow.setRotation(0);
        binding.layoutAlbums.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_dismiss);
        binding.layoutAlbums.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.layoutAlbums.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.startNow();
    }

    private void initMediaGrid() {
        // 常用示例
        exampleAdapter = new MediaAdapter();
        exampleAdapter.setOnItemClickListener(this::onExampleClicked);
        // Examples are filled once from the view model's current value for this businessType.
        exampleAdapter.setItems(viewModel.getFaceInfoList(businessType).getValue());
        binding.rvExamples.setAdapter(exampleAdapter);
        // Initial visibility only; showRecentMedia hides the section again later if no recent
        // images exist.
        binding.layoutRecent.setVisibility(navigationType != 902
                && navigationType != 903
                && navigationType != 904 ? View.VISIBLE : View.GONE);

        recentAdapter = new MediaAdapter();
        recentAdapter.setOnItemClickListener(this::onRecentClicked);
        binding.rvRecent.setAdapter(recentAdapter);

        // 人像模式
        binding.ivPortraitSwitch.setImageResource(AppSettings.isNotificationEnabled(getContext()) ?
                R.drawable.ic_switch_portrait_dn : R.drawable.ic_switch_portrait);
        binding.ivPortraitSwitch.setOnClickListener(this::onSwitchPortraitClicked);

        // Three columns: media items take one span, the footer a full row, and the camera header
        // one span or, when fromCamera is set, a full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mediaAdapter.isHeader(position)) {
                    return fromCamera ? 3 : 1;
                }
                if (mediaAdapter.isFooter(position)) {
                    return 3;
                }
                return 1;
            }
        });
        binding.rvMedia.setLayoutManager(layoutManager);
        binding.rvMedia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling stops near the bottom with
                // permission granted, more pages available, no album query pending and no page
                // loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isScrolledNearBottom(recyclerView)
                        && hasMediaPermission()
                        && hasMore
                        && !isRequesting
                        && !isLoading) {
                    loadMedia(currentFolder);
                }
            }
        });

        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onMediaClicked);
        // The camera tile stays in the adapter as the header even when fromCamera hides it.
        ItemMediaCameraBinding cameraBinding = ItemMediaCameraBinding.inflate(getLayoutInflater(), binding.rvMedia, false);
        cameraBinding.layoutCamera.setVisibility(fromCamera ? View.GONE : View.VISIBLE);
        cameraBinding.layoutCamera.setOnClickListener(this::onCameraItemClicked);
        mediaAdapter.setHeader(new DataBoundViewHolder<>(cameraBinding), true);
        loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(), binding.rvMedia, false);
        // Starts INVISIBLE; updateLoadingFooter shows it once the first load begins.
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        mediaAdapter.setFooter(new DataBoundViewHolder(loadingBinding), true);
        // 去掉变更闪烁
        binding.rvMedia.setItemAnimator(null);
        binding.rvMedia.setAdapter(mediaAdapter);

        // 适配权限布局
        updateLayoutForPermission();

        // 权限提示
        binding.layoutPermission.tvTitle.setText(R.string.dialog_permission_photos);
        binding.layoutPermission.tvDesc.setText(R.string.dialog_permission_photos_tip);
        binding.layoutPermission.btnAllow.setOnClickListener(this::onPermissionGrantClicked);

        // 部分授权时重新申请权限
        binding.btnManageAccess.setOnClickListener(this::onPermissionSettingsClicked);
    }

    private boolean shouldShowRationale() {
        return PermissionUtils.shouldShowRationale(getActivity(), PERMISSIONS);
    }

    /**
     * Near the bottom means the remaining scroll distance is at most a quarter of the screen
     * width; e.g. range 5000, extent 1800 and offset 2900 give 300, which on a 1080-pixel-wide
     * screen exceeds 270, so no load is triggered.
     */
    protected boolean isScrolledNearBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int distance = range - (extent + offset);
        return distance <= DeviceUtils.getScreenWidth(getContext()) / 4;
    }

    private void initViews() {
        // 人像模式提示
        tipsEnabled = !ObfuscatedStrings.decrypt("", "").equals(businessType)
                && !ObfuscatedStrings.decrypt("", "").equals(businessType)
                && !ObfuscatedStrings.decrypt("", "").equals(businessType)
                && !ObfuscatedStrings.decrypt("", "").equals(businessType)
                && !ObfuscatedStrings.decrypt("", "").equals(businessType)
                && !ObfuscatedStrings.decrypt("", "").equals(businessType)
                && !ObfuscatedStrings.decrypt("", "").equals(businessType);
        // tipsEnabled is false when businessType equals any of seven fixed constants; it then
        // hides the tips button and tips bar, blocks cam tips and skips the size check in
        // onMediaClicked.
        binding.btnTips.setVisibility(tipsEnabled ? View.VISIBLE : View.GONE);

        binding.btnBack.setOnClickListener(this::onBackClicked);

        binding.btnTips.setOnClickListener(this::onTipsClicked);

        binding.btnAlbum.setOnClickListener(this::onAlbumButtonClicked);

        initAlbumList();
        initMediaGrid();

        // updateLayoutForPermission has already run inside initMediaGrid; on the first ever
        // request the no-permission layout is hidden while the system dialog is up, and on later
        // visits without permission it stays as that method set it.
        if (hasMediaPermission()) {
            // 已经授权，展示人像模式提示
            showCamTips(false);
        } else if (AppSettings.isFirstPermissionRequest(getContext())) {
            // 第一次展示系统权限弹窗
            AppSettings.setFirstPermissionRequested(getContext());
            requestMediaPermission();
            binding.layoutNoPermission.setVisibility(View.GONE);
        }
    }

    /**
     * Takes at most the first three paths; five recent paths give three type 2 items, and an empty
     * list hides the section.
     */
    private void showRecentMedia(ArrayList<String> recentImages) {
        if (recentAdapter != null) {
            List<LocalMediaFaceInfo> localMediaFaceInfos = new ArrayList<>();
            for (int i = 0; i < Math.min(recentImages.size(), 3); i++) {
                localMediaFaceInfos.add(new LocalMediaFaceInfo(2, recentImages.get(i)));
            }
            recentAdapter.setItems(localMediaFaceInfos);
            // 部分导航类型或没有最近图片时隐藏
            binding.layoutRecent.setVisibility(navigationType == 902
                    || navigationType == 903
                    || navigationType == 904
                    || localMediaFaceInfos.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBitmapsLoaded(ArrayList<Bitmap> cropedBitmaps, int requestCode) {
        // Saving runs on an io thread; an empty result ends the loading state here instead.
        if (cropedBitmaps.size() > 0) {
            ThreadUtils.runOnIoThread(() -> saveCroppedBitmap(cropedBitmaps));
        } else {
            hideLoading();
        }
    }

    @Override
    public void onItemFailed(int requestCode) {
        hideLoading();
    }

    @Override
    public void onLoadStarted(int requestCode) {

    }

    /**
     * Waits 500 ms, then saves only the first bitmap as a JPEG in the app directory, and posts the
     * result to the UI thread only while the activity is still attached.
     */
    private void saveCroppedBitmap(ArrayList<Bitmap> cropBitmap) {
        SystemClock.sleep(500);
        // 输出为JPEG图像
        File file = MediaStorageUtils.saveBitmapToAppDir(cropBitmap.get(0), ImageMimeType.JPEG);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> onImageCropped(file));
        }
    }

    /**
     * Prefers the crop task's original source URI and uses the saved file's URI only when none was
     * recorded; the path passed on is always the saved file.
     */
    private void onImageCropped(File imageFile) {
        Uri imageUri = null;
        if (cropTask != null) {
            ArrayList<Uri> uris = cropTask.getSourceUris();
            if (uris != null && !uris.isEmpty()) {
                imageUri = uris.get(0);
            }
        }
        if (imageUri == null) {
            imageUri = Uri.fromFile(imageFile);
        }
        routeCroppedImage(imageFile.getAbsolutePath(), imageUri);
        hideLoading();
    }

    /**
     * Returns early when the fragment is leaving. Config businesses open one of two tool screens
     * by exact businessType match, and other config types open nothing; every other business goes
     * through openEditorForImage.
     */
    public void routeCroppedImage(String imagePath, Uri imageUri) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        new StringBuilder()
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(imagePath)
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(imageUri.toString());

        // 配置类业务跳转，否则跳转编辑页
        if (BusinessTypes.isConfigBusiness(businessType)) {
            if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
                ConfigConvertCompressActivity.start(getContext(), imagePath, imageUri);
            } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
                ConfigHdUpscaleActivity.start(getContext(), imagePath, imageUri);
            }
        } else {
            openEditorForImage(imagePath);
        }
    }

    /**
     * 根据导航类型跳转处理裁剪后图片的页面
     *
     * @param imagePath 图片路径
     */
    public void openEditorForImage(String imagePath) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        new StringBuilder()
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(imagePath);
        // 101 opens the editor with businessType, 1001 the plain editor, the listed face types
        // open AnalysisFaceActivity, and 902 to 904 open PhotoCropActivity; any other value opens
        // nothing.
        switch (navigationType) {
            case 101:
                PhotoResultEditorActivity.startWithBusinessType(getContext(), imagePath, businessType);
                break;
            case 1001:
                PhotoResultEditorActivity.start(getContext(), imagePath);
                break;
            case 102:
            case 301:
            case 401:
            case 501:
            case 601:
            case 701:
            case 801:
            case 802:
            case 803:
            case 804:
            case 901:
            case 905:
            case 1101:
            case 1201:
            case 1202:
            case 1301:
                AnalysisFaceActivity.start(getContext(), imagePath, businessType, photoStyle, navigationType);
                break;
            case 902:
            case 903:
            case 904:
                PhotoCropActivity.start(getContext(), imagePath, businessType, photoStyle, navigationType);
                break;
            default:

                break;

        }
    }

    /**
     * 根据导航类型跳转对应业务页面
     *
     * @param imagePath 图片路径
     */
    public void routeSelectedImage(String imagePath) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        new StringBuilder()
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(imagePath);

        // Takes an uncropped image path from the recent list. Types 401, 501, 601, 1101, 1201,
        // 1202 and 1301 open their screens without passing the path, config businesses under 101
        // or 102 receive a file URI built from it, and unlisted types, including 902 to 904, open
        // nothing.
        switch (navigationType) {
            case 101:
            case 102:
                if (BusinessTypes.isConfigBusiness(businessType)) {
                    if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
                        ConfigConvertCompressActivity.start(getContext(), imagePath, Uri.fromFile(new File(imagePath)));
                    } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
                        ConfigHdUpscaleActivity.start(getContext(), imagePath, Uri.fromFile(new File(imagePath)));
                    }
                } else {
                    PhotoResultEditorActivity.startWithBusinessType(getContext(), imagePath, businessType);
                }
                break;
            case 301:
                PhotoStyleGenerateActivity.start(getContext(), new PhotoStyleParamsOrigin(photoStyle, imagePath));
                break;
            case 401:
                SwapFaceUploadActivity.start(getContext(), photoStyle);
                break;
            case 501:
                MultiFaceUploadActivity.start(getContext(), photoStyle);
                break;
            case 601:
                SingleVideoUploadActivity.start(getContext(), photoStyle);
                break;
            case 701:
                MultiVideoUploadActivity.start(getContext(), imagePath, navigationType);
                break;
            case 901:
                CustomSwapUploadActivity.startWithImage(getContext(), imagePath);
                break;
            case 905:
                CustomSwapSaveActivity.launchWithBodyPath(getContext(), null, null, imagePath);
                break;
            case 1001:
                PhotoResultEditorActivity.start(getContext(), imagePath);
                break;
            case 1101:
                AiPortraitUploadActivity.start(getContext(), null, photoStyle);
                break;
            case 1301:
                GuideListStudioActivity.start(getContext());
                break;
            case 1201:
            case 1202:
                BabyPredictionUploadActivity.start(getContext(), photoStyle);
                break;
            case 801:
            case 802:
            case 803:
            case 804:
                PhotoStyleGenerateActivity.start(getContext(), new PhotoStyleParamsOrigin(photoStyle, imagePath));
                break;
            default:

                break;

        }
    }

    /**
     * Only type 1 items respond; the demo image produced by loadDemo arrives later through
     * onDemoImagePathChanged.
     */
    private void onExampleClicked(LocalMediaFaceInfo media) {
        if (media.getType() != 1) {
            return;
        }
        viewModel.loadDemo(media.getImagePath());
    }

    /**
     * Only type 2 items respond; recent images are routed directly, without cropping.
     */
    private void onRecentClicked(LocalMediaFaceInfo media) {
        if (media.getType() != 2) {
            return;
        }

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

        routeSelectedImage(media.getImagePath());
    }

    private void onCameraItemClicked(View v) {
        openCamera();
    }

    private void onAlbumButtonClicked(View v) {
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }

    private void onBackClicked(View v) {
        // Back closes an open album list first and leaves the page only when the list is hidden.
        closeAlbumListOrPage();
    }

    private void onTipsClicked(View v) {
        showCamTips(true);
    }

    private void onPermissionGrantClicked(View v) {
        requestMediaPermission();
    }

    private void onPermissionSettingsClicked(View v) {
        requestMediaPermission();
    }

    /**
     * Loader callback: it refreshes the album list, resets paging and the grid with
     * loadMedia(null), then loads the first album. isRequesting is cleared even when folders is
     * null, which re-enables loadFolders and the scroll trigger.
     */
    private void onFoldersLoaded(List<LocalMediaFolder> folders) {
        // 加载相册列表后自动加载第一个相册
        if (folders != null) {
            if (albumsAdapter != null) {
                albumsAdapter.submitList(folders);
            }
            // 重置
            loadMedia(null);
            // 自动加载第一个相册
            if (folders.size() > 0) {
                loadMedia(folders.get(0));
            }
        }
        isRequesting = false;
    }

    private void loadFolders() {
        // One album query at a time; onFoldersLoaded clears the flag.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (mediaLoader == null) {
            mediaLoader = PictureSelector.create(getContext()).dataSource(1).buildMediaLoader();
        }
        mediaLoader.loadAllAlbum(this::onFoldersLoaded);
    }

    private void closeAlbumListOrPage() {
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            finishHostActivity();
        }
    }

    private void onAlbumSelected(LocalMediaFolder folder) {
        loadMedia(folder);
        hideAlbumList();
    }

    /**
     * A null path means the demo is still being prepared, so loading is shown; a non-empty path is
     * logged and cropped; an empty string only hides loading.
     */
    private void onDemoImagePathChanged(String photoPath) {
        if (photoPath == null) {
            showLoading();
        } else if (!TextUtils.isEmpty(photoPath)) {
            // 先经过裁剪再选择
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
            cropImage(Uri.fromFile(new File(photoPath)));
        } else {
            hideLoading();
        }
    }

    /**
     * Only gallery items (type 0) with a media entry and a non-empty path respond; on Android Q
     * and above the path is parsed as a content URI, below it is treated as a file.
     */
    private void onMediaClicked(LocalMediaFaceInfo media) {
        if (media == null || media.getType() != 0 || media.getLocalMedia() == null) {
            return;
        }
        LocalMedia localMedia = media.getLocalMedia();
        if (TextUtils.isEmpty(localMedia.getPath())) {
            return;
        }

        Uri uri = com.luck.picture.lib.utils.SdkVersionUtils.isQ() ? Uri.parse(localMedia.getPath()) : Uri.fromFile(new File(localMedia.getPath()));
        // With tipsEnabled false the image is cropped directly. Otherwise a known size below
        // getMaxSizeLimit() x 1024 shows a toast and stops; with a limit of 100, a 50,000-byte
        // file is rejected, while a 102,400-byte file or an unknown size of 0 goes on to cropping.
        if (!tipsEnabled) {
            // 非常规业务
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
            // 直接跳转裁剪
            cropImage(uri);
        } else if (localMedia.getSize() > 0
                && localMedia.getSize() < RemoteConfigManager.getInstance().getMaxSizeLimit() * 1024L) {
            // 比限制尺寸小
            Toast.makeText(getContext(), R.string.face_oops_tip_small_photo, Toast.LENGTH_SHORT).show();
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        } else {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
            cropImage(uri);
        }
    }

    private void onSwitchPortraitClicked(View v) {
        // Toggles the stored setting that processMedia reads, then reloads the current album from
        // page 1: loadMedia(null) clears the folder, so the second call counts as a folder change.
        boolean nextMode = !AppSettings.isNotificationEnabled(getContext());
        AppSettings.setNotificationEnabled(getContext(), nextMode);
        binding.ivPortraitSwitch.setImageResource(nextMode ? R.drawable.ic_switch_portrait_dn : R.drawable.ic_switch_portrait);
        // 重置以及再次加载
        LocalMediaFolder currentLastFolder = currentFolder;
        loadMedia(null);
        loadMedia(currentLastFolder);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The activity-scoped view model is fetched before initViews, which reads example data
        // from it; initViews then creates the adapters before the observers below can use them.
        viewModel = new ViewModelProvider(getActivity()).get(PhotoSelectViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_select, container, false);
        initViews();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the page chain stops further emissions into an adapter whose view is gone.
        cancelFaceDetection();
        binding = null;
        // 新的视图在 onResume 时重新加载相册
        mediaLoader = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes are handled the same way on success; on denial, only code 100 without
        // a due rationale opens the app settings, which matches a request the system skipped
        // because further prompts are blocked.
        if (requestCode == PERMISSION_REQUEST_CODE || requestCode == PERMISSION_REQUEST_CODE_SETTINGS) {
            if (hasMediaPermission()) {
                updateLayoutForPermission();
                loadFolders();
                showCamTips(false);
            } else {
                updateLayoutForPermission();
                // 被拒绝且不再提示时引导去设置
                if (requestCode != PERMISSION_REQUEST_CODE_SETTINGS && !shouldShowRationale()) {
                    DeviceUtils.openAppSettings(getActivity());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // mediaLoader starts null, so the first resume with permission loads the albums; later
            // resumes reload only after the view was recreated or if the loader was never built.
            if (mediaLoader == null && hasMediaPermission()) {
                updateLayoutForPermission();
                loadFolders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
