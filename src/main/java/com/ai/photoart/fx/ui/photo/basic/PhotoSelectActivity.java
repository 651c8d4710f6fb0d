/*
 * Lets the user pick one photo and passes it on through navigateAfterPick; the sources are a paged
 * grid of device albums, up to three recent paths, demo previews, or a camera tile. Once media
 * permission is held, loadFolders fills the album list and loadMedia pages through the first
 * album. When the preference flipped by the switch row is on, each page runs through an RxJava
 * chain that keeps only photos whose thumbnail has an ML Kit face box lying wholly inside it. A
 * pick goes compressImage, then BitmapLoadTask calls onBitmapsLoaded, saveCroppedBitmap writes the
 * first bitmap on an IO thread, and onImageSaved navigates. The paging fields are shared by the
 * scroll listener, the folder callback and the page-query callback. That callback drops results
 * whose folder or page no longer match.
 */
package com.ai.photoart.fx.ui.photo.basic;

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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.BitmapLoadTask;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.ActivityPhotoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaCameraBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoSelectViewModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoSelectActivity extends PhotoPickerActivity implements BitmapLoadTask.BitmapLoadCallback {

    /**
     * Returned by getPageTag; also used as the log tag in loadMedia and as the ad key passed in
     * onResume.
     */
    private static final String pageName = ObfuscatedStrings.decrypt("", "");

    private static final int REQUEST_CODE_STORAGE = 100;
    private static final int REQUEST_CODE_FULL_ACCESS = 200;
    /**
     * Chosen once at class load by SDK level: three entries from API 34, two from API 33,
     * otherwise one. The same array is requested and checked for rationale.
     */
    public static final String[] permissions;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissions = new String[]{
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "")
            };
        } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "")
            };
        } else {
            permissions = new String[]{ObfuscatedStrings.decrypt("", "")};
        }
    }


    /**
     * Holds the three int results of getPermissionState; the annotation only marks ints and return
     * values that carry one of these constants.
     */
    public @interface PermissionState {
        int PERMISSION_NONE = 0;
        int PERMISSION_FULL = 1;
        int PERMISSION_PARTIAL = 2;
    }

    private ActivityPhotoSelectBinding binding;

    private AlbumsAdapter albumsAdapter;
    private MediaAdapter recentAdapter;
    private MediaAdapter previewAdapter;
    private MediaAdapter mediaListAdapter;

    /**
     * Single backing list for mediaListAdapter. It is cleared on a folder change and grows one
     * item at a time as the detection chain emits.
     */
    private final ArrayList<LocalMediaFaceInfo> mediaItems = new ArrayList<>();
    private ItemMediaLoadingBinding loadingBinding;

    /**
     * 1-based page index for the current folder. It is reset to 1 on a folder change and advanced
     * by onLoadFinished after each finished page.
     */
    private int page = 1;
    /**
     * Page size passed to loadPageMediaData; it is reloaded from RemoteConfigManager each time the
     * current folder changes.
     */
    private int pageSize = 60;
    /**
     * True from the start of loadMedia until the page's detection chain terminates. The scroll
     * listener waits on it, and a repeat call for the same folder is ignored while it is set.
     */
    private boolean loadingMedia = false;
    /**
     * Number of items emitted for the page in flight; zero after filtering makes onLoadFinished
     * start the next page at once.
     */
    private int loadedCount = 0;
    private boolean loadingFolders = false;
    private LocalMediaFolder currentFolder = null;
    /**
     * Created lazily by loadFolders or loadMedia and then reused. onResume reads null here as
     * folders never having been loaded.
     */
    private IBridgeMediaLoader mediaLoader = null;
    /**
     * Taken from the last page result; it gates the scroll listener and picks the footer text.
     */
    private boolean hasMore = false;
    /**
     * Whether permission was already held in onCreate; onResume shows the ad only in that case.
     */
    private boolean initialPermissionGranted = true;
    /**
     * Set in initViews. It controls the cam tips button, the bottom tips, the footer padding,
     * automatic cam tips and the small-file check in onMediaClicked.
     */
    private boolean cameraEnabled = false;
    private PhotoSelectViewModel viewModel;

    /**
     * Subscription of the current page's detection chain; disposed before each new load and in
     * onDestroy.
     */
    private Disposable mediaDisposable;
    /**
     * Last started bitmap task; onImageSaved reads its source URI to pass along with the saved
     * file.
     */
    BitmapLoadTask imageTask;

    @Override
    @NonNull
    public String getPageTag() {
        return pageName;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and bindViewModel, because both reach the views
        // through it.
        binding = ActivityPhotoSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        bindViewModel();

        // With permission already held, folders are loaded from onResume (mediaLoader is still
        // null), so only the cam tips are handled here.
        if (hasMediaPermission()) {
            initialPermissionGranted = true;
            showCamTips(false);
        } else {
            initialPermissionGranted = false;
            // Request the permission automatically only the first time
            if (AppPreferences.isPermissionCountZero(this)) {
                AppPreferences.incrementPermissionCount(this);

                requestMediaPermission();

                // Hides the no-permission layout that initMediaList just made visible while the
                // system dialog is up. onRequestPermissionsResult sets the right visibility again.
                binding.layoutNoPermission.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        // cameraEnabled comes from the pending actions when the caller supplied any, matching
        // either of two actions. Without pending actions, navigation types 1 and 2 enable it.
        ArrayList<PhotoAction> list = getPendingActions();
        if (list != null) {
            cameraEnabled = getPendingActions().contains(PhotoAction.obtain(ObfuscatedStrings.decrypt("", "")))
                    || getPendingActions().contains(PhotoAction.obtain(ObfuscatedStrings.decrypt("", "")));
        } else {
            cameraEnabled = Arrays.asList(1, 2).contains(getNavigationType());
        }

        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnCamTips.setVisibility(cameraEnabled ? View.VISIBLE : View.GONE);
        binding.btnCamTips.setOnClickListener(this::onCamTipsClick);

        binding.includePermission.tvTitle.setText(R.string.dialog_permission_photos);
        binding.includePermission.tvDesc.setText(R.string.dialog_permission_photos_tip);
        binding.includePermission.btnAllow.setOnClickListener(this::onPermissionRequestClick);

        binding.btnAlbum.setOnClickListener(this::onAlbumToggleClick);

        // Adapters are created here, before bindViewModel registers observers that push items into
        // them.
        initAlbumList();
        initMediaList();
    }

    private void initAlbumList() {
        albumsAdapter = new AlbumsAdapter();
        albumsAdapter.setOnItemClickListener(this::onAlbumSelected);
        binding.rvAlbums.setAdapter(albumsAdapter);
    }

    private void initMediaList() {
        previewAdapter = new MediaAdapter();
        previewAdapter.setOnItemClickListener(this::onPreviewClick);
        binding.rvDemo.setAdapter(previewAdapter);

        recentAdapter = new MediaAdapter();
        recentAdapter.setOnItemClickListener(this::onRecentItemClick);
        binding.rvRecent.setAdapter(recentAdapter);

        // The icon mirrors the AppPreferences.isNotificationEnabled flag, which
        // onSwitchPortraitClick toggles and which turns face filtering on in loadMedia.
        binding.ivPortraitSwitch.setImageResource(AppPreferences.isNotificationEnabled(this) ? R.drawable.ic_switch_portrait_dn : R.drawable.ic_switch_portrait);
        binding.ivPortraitSwitch.setOnClickListener(this::onSwitchPortraitClick);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Three-column grid: the loading footer spans all three columns, while the camera header
        // and each media item take one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mediaListAdapter.isHeader(position)) {
                    return 1;
                }

                if (mediaListAdapter.isFooter(position)) {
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
                // Loads the next page only when scrolling has stopped near the bottom, permission
                // is held, the last page reported more, and no folder or page load is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrolledToBottom(recyclerView) &&
                        hasMediaPermission() && hasMore && !loadingFolders && !loadingMedia) {
                    loadMedia(currentFolder);
                }
            }
        });

        mediaListAdapter = new MediaAdapter();
        mediaListAdapter.setOnItemClickListener(this::onMediaClicked);
        // The camera tile is a header of the same grid, so it fills the first cell before the
        // photos.
        ItemMediaCameraBinding cameraBinding = ItemMediaCameraBinding.inflate(getLayoutInflater(), binding.rvMedia, false);
        cameraBinding.btnCamera.setOnClickListener(this::onCameraClick);
        mediaListAdapter.setHeader(new DataBoundViewHolder<>(cameraBinding), true);
        loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(), binding.rvMedia, false);
        // The footer starts invisible; updateLoadingFooter shows it with text on the first load.
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        mediaListAdapter.setFooter(new DataBoundViewHolder<>(loadingBinding), true);
        // No item animator, so the one-by-one inserts from onMediaLoaded appear without insert
        // animations.
        binding.rvMedia.setItemAnimator(null);
        binding.rvMedia.setAdapter(mediaListAdapter);

        // Sets the first layout state from the current permission state, before any permission
        // result arrives.
        updateMediaVisibility();

        binding.btnManageAccess.setOnClickListener(this::onGrantClick);
    }

    private void bindViewModel() {
        AppPreferences.getInstance().liveData.getRecentPhotos()
                .observe(this, this::onRecentMediaChanged);

        viewModel = new ViewModelProvider(this).get(PhotoSelectViewModel.class);

        // The preview list is fetched for the current business type and feeds the demo adapter.
        viewModel.getFaceInfoList(getBusinessType())
                .observe(this, this::onPreviewMediaChanged);

        // The image path LiveData carries three states, all handled by onPickedPathChanged.
        viewModel.getImagePath()
                .observe(this, this::onPickedPathChanged);
    }

    private void onRecentMediaChanged(ArrayList<String> recentMedias) {
        if (recentAdapter != null) {
            List<LocalMediaFaceInfo> list = new ArrayList<>();
            // Shows at most the first three recent paths. For example, five stored paths give
            // three type-2 items, and an empty list hides the whole recent section.
            for (int i = 0; i < Math.min(recentMedias.size(), 3); i++) {
                list.add(new LocalMediaFaceInfo(2,
                        recentMedias.get(i)));
            }
            recentAdapter.setItems(list);

            binding.layoutRecent.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void onPreviewMediaChanged(ArrayList<LocalMediaFaceInfo> list) {
        previewAdapter.setItems(list);
    }

    /**
     * null shows the loading state, a non-empty path is logged and compressed, and an empty string
     * hides loading.
     */
    private void onPickedPathChanged(String path) {
        if (path == null) {
            // progress
            showLoading();
        } else if (!TextUtils.isEmpty(path)) {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", "")
                    , new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType())
                    , new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
            // A non-empty path goes through the same compress, save and navigate steps as a
            // gallery pick.
            compressImage(Uri.fromFile(new File(path)));
        } else {
            hideLoading();
        }
    }

    private boolean shouldShowPermissionRationale() {
        return PermissionUtils.shouldShowRationale(this, permissions);
    }

    private boolean hasMediaPermission() {
        // Partial access counts as having permission, so the album and page loads run in that
        // state too.
        return getPermissionState() != PermissionState.PERMISSION_NONE;
    }

    private void updateMediaVisibility() {
        // Also called from the permission callback and onResume, so it returns early once the
        // binding is gone or the activity is ending.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        @PermissionState int permissionState = getPermissionState();

        // The limited-access banner and the manage button appear only for partial access. The
        // no-permission layout is the exact inverse of the switch row.
        binding.layoutLimitedAccess.setVisibility(PermissionState.PERMISSION_PARTIAL == permissionState ? View.VISIBLE : View.GONE);
        binding.btnManageAccess.setVisibility(PermissionState.PERMISSION_PARTIAL == permissionState ? View.VISIBLE : View.GONE);
        binding.layoutPortraitSwitch.setVisibility(permissionState != PermissionState.PERMISSION_NONE ? View.VISIBLE : View.GONE);
        binding.layoutNoPermission.setVisibility(permissionState != PermissionState.PERMISSION_NONE ? View.GONE : View.VISIBLE);

        binding.layoutBottomTips.setVisibility(permissionState != PermissionState.PERMISSION_NONE && cameraEnabled ?
                View.VISIBLE : View.GONE);

        // Bottom padding is 48dp under exactly the condition that shows layoutBottomTips, else
        // 16dp, which keeps the footer text clear of it.
        if (loadingBinding != null) {
            loadingBinding.layoutContent.setPadding(0,
                    0,
                    0,
                    DeviceUtils.dpToPx(this, permissionState != PermissionState.PERMISSION_NONE && cameraEnabled ? 48.0f : 16.0f));
        }
    }

    @Override
    public void onBitmapsLoaded(ArrayList<Bitmap> cropBitmaps, int requestCode) {
        // Only the first bitmap is saved. An empty result ends the loading state here, since no
        // save follows.
        if (cropBitmaps.size() > 0) {
            // Save the cropped bitmap off the main thread
            ThreadUtils.runOnIoThread(() -> saveCroppedBitmap(cropBitmaps));
        } else {
            hideLoading();
        }
    }

    /**
     * Checks run in order: on API 33+, two specific grants mean full access; failing that, on API
     * 34+ a third grant alone means partial; otherwise one further grant means full on any level,
     * and none means no access. For example, on API 34 with only the third granted, the first test
     * fails and the second returns PERMISSION_PARTIAL.
     */
    @PermissionState
    public int getPermissionState() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)
                && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)) {
            return PermissionState.PERMISSION_FULL;
        }

        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)) {
            return PermissionState.PERMISSION_PARTIAL;
        }


        if (PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)) {
            return PermissionState.PERMISSION_FULL;
        }

        return PermissionState.PERMISSION_NONE;
    }

    private void requestMediaPermission() {
        // The request code records whether a rationale was due before asking;
        // onRequestPermissionsResult uses it to decide whether to open settings.
        int requestCode = shouldShowPermissionRationale() ? REQUEST_CODE_FULL_ACCESS : REQUEST_CODE_STORAGE;
        PermissionUtils.requestPermissionsFromActivity(this, requestCode, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are left to the superclass.
        if (requestCode == REQUEST_CODE_STORAGE || requestCode == REQUEST_CODE_FULL_ACCESS) {
            // On a grant, folders load here, so onResume later finds mediaLoader set and does not
            // load them again.
            if (hasMediaPermission()) {
                updateMediaVisibility();
                loadFolders();
                showCamTips(false);
            } else {
                updateMediaVisibility();
                // Opens the app details screen only when the request went out without a pending
                // rationale and the system still reports none after the denial.
                if (requestCode != REQUEST_CODE_FULL_ACCESS && !shouldShowPermissionRationale()) {
                    DeviceUtils.openAppDetails(this);
                }
            }
        }
    }

    /**
     * Returns true once the unseen content below the viewport is at most a quarter of the screen
     * width. Example: range 5000, offset 3900 and extent 900 leave 200 pixels, and a 1080-wide
     * screen gives a threshold of 270, so loading starts.
     */
    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        int scrollExtent = recyclerView.computeVerticalScrollExtent();
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        int scrollRange = recyclerView.computeVerticalScrollRange();

        // Trigger a bit before the bottom to start loading earlier
        int preloadThreshold = DeviceUtils.getScreenWidth(this) / 4;

        return scrollRange - (scrollOffset + scrollExtent) <= preloadThreshold;
    }

    private void showCamTips(boolean click) {
        // Automatic calls show the dialog only while the stored count is zero, and each showing
        // raises it, so only the first showing is automatic. A tap always shows it, but nothing
        // shows while the camera is disabled.
        if (cameraEnabled && (click || AppPreferences.isCamTipsCountZero(this))) {
            AppPreferences.incrementCamTipsCount(this);

            CamTipsDialogFragment.open(getSupportFragmentManager());
        }
    }

    private void showAlbumPanel() {
        binding.albumPanel.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_show);
        binding.albumPanel.setAnimation(anim);
        binding.albumPanel.setVisibility(View.VISIBLE);
        // The arrow turns to 180 while the panel is open and back to 0 as it closes.
        binding.ivAlbumArrow.setRotation(180);
        anim.startNow();
    }

    private void hideAlbumPanel() {
        binding.ivAlbumArrow.setRotation(0);
        binding.albumPanel.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_dismiss);
        binding.albumPanel.setAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel stays visible during the dismiss animation and turns GONE only when it
                // ends. Until then, onAlbumToggleClick and onBackPressed still see it as open.
                binding.albumPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.startNow();
    }

    private void loadFolders() {
        // Guards against overlapping album queries; onFoldersLoaded clears the flag when it
        // finishes.
        if (loadingFolders) {
            return;
        }

        loadingFolders = true;
        if (mediaLoader == null) {
            // Built once and shared with the page queries in loadMedia.
            mediaLoader = PictureSelector.create(this)
                    .dataSource(1)
                    .buildMediaLoader();
        }

        mediaLoader.loadAllAlbum(this::onFoldersLoaded);
    }

    private void onFoldersLoaded(List<LocalMediaFolder> folders) {
        // A null list leaves the adapters untouched but still clears loadingFolders below.
        if (folders != null) {
            if (albumsAdapter != null) {
                albumsAdapter.submitList(folders);
            }

            // Loading null first resets currentFolder, so the next call always counts as a folder
            // change, even when the first album was already current. That resets page, page size,
            // title and the item list.
            loadMedia(null);

            // With no albums, the grid stays empty under the default title.
            if (folders.size() > 0) {
                loadMedia(folders.get(0));
            }
        }

        loadingFolders = false;
    }

    /**
     * Loads the next page of folder, or resets to an empty state for null. Any other call first
     * cancels the running detection chain, and a change of folder resets paging and clears the
     * list before the query. Selecting the current album while idle therefore loads its next page
     * rather than restarting.
     */
    private void loadMedia(LocalMediaFolder folder) {
        try {
            if (loadingMedia && currentFolder == folder) {
                return;
            }

            loadingMedia = true;
            // The count restarts per page, so onLoadFinished can tell whether this page kept any
            // item.
            loadedCount = 0;
            updateLoadingFooter();

            // Disposing stops detections still queued for an earlier page or folder from adding
            // items.
            cancelMediaLoad();

            if (mediaLoader == null) {
                mediaLoader = PictureSelector.create(this)
                        .dataSource(1)
                        .buildMediaLoader();
            }

            if (currentFolder != folder) {
                currentFolder = folder;
                page = 1;
                // The page size is read from RemoteConfigManager.getRefreshInterval each time the
                // folder changes.
                pageSize = RemoteConfigManager.getInstance().getRefreshInterval();
                String folderName = currentFolder != null ? currentFolder.getFolderName() :
                        getString(R.string.choose_photo);

                if (binding != null) {
                    binding.tvTitle.setText(folderName);
                    binding.tvAlbumName.setText(folderName);
                    // The scroll and list reset happen only on a folder change; a next-page call
                    // for the same folder appends.
                    binding.rvMedia.scrollToPosition(0);
                }
                if (mediaListAdapter != null) {
                    mediaItems.clear();
                    mediaListAdapter.setItems(mediaItems);
                }
            }

            if (currentFolder != null) {
                Logger2.infoTagged(pageName, ObfuscatedStrings.decrypt("", "") + page);

                // Folder and page are captured so the callback can recognise stale results.
                LocalMediaFolder targetFolder = currentFolder;
                int targetPage = page;
                mediaLoader.loadPageMediaData(currentFolder.getBucketId(),
                        page, pageSize, new OnQueryDataResultListener<LocalMedia>() {
                            @Override
                            public void onComplete(ArrayList<LocalMedia> medias, boolean hasMore) {
                                // Drops results of a query that is no longer current. Example: the
                                // user picked another album while page 2 of the first was still
                                // loading, which changed currentFolder and reset page.
                                if (currentFolder != targetFolder || page != targetPage) {
                                    return;
                                }

                                // Makes this page's chain the only one feeding mediaItems.
                                cancelMediaLoad();

                                // One Observable per media, each built lazily; each emits at most
                                // one item and then completes.
                                Observable<LocalMediaFaceInfo>[] observables = new Observable[medias.size()];
                                for (int i = 0; i < medias.size(); i++) {
                                    LocalMedia localMedia = medias.get(i);
                                    observables[i] = Observable.create(emitter -> detectFaceForMedia(localMedia, emitter));
                                }

                                // concatArray subscribes to them one after another, so detections
                                // run one at a time on the IO scheduler and items arrive on the
                                // main thread in query order. doOnTerminate runs onLoadFinished
                                // after completion or error, but not after dispose.
                                mediaDisposable = Observable.concatArray(observables)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnTerminate(() -> onLoadFinished(hasMore))
                                        .subscribe(this::onMediaLoaded, Throwable::printStackTrace);
                            }

                            // With the filter preference off, every media passes as a type-0 item
                            // without detection. Otherwise a photo without a thumbnail is skipped,
                            // and completion waits for the ML Kit listeners, which keeps
                            // concatArray from starting the next media early.
                            private void detectFaceForMedia(LocalMedia localMedia, ObservableEmitter<LocalMediaFaceInfo> emitter) throws Exception {
                                if (!AppPreferences.isNotificationEnabled(PhotoSelectActivity.this)) {
                                    emitter.onNext(new LocalMediaFaceInfo(0, localMedia));
                                    emitter.onComplete();
                                    return;
                                }

                                int orientation = 0;
                                // From Android Q the path is parsed as a URI and
                                // BitmapLoadTask.getImageId supplies the rotation. Below Q it
                                // comes from the file's EXIF data and stays 0 if reading fails.
                                if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                                    orientation = BitmapLoadTask.getImageId(
                                            App.context(),
                                            Uri.parse(localMedia.getPath())
                                    );
                                } else {
                                    try {
                                        ExifInterface exifInterface = new ExifInterface(localMedia.getPath());
                                        int exifOrientation = exifInterface.getAttributeInt(ObfuscatedStrings.decrypt("", ""), ExifInterface.ORIENTATION_NORMAL);
                                        orientation = BitmapLoadTask.angleFromExifOrientation(exifOrientation);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Detection runs on the mini thumbnail looked up by media id
                                // rather than on the full image.
                                Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(App.context().getContentResolver(),
                                        localMedia.getId(), MediaStore.Images.Thumbnails.MINI_KIND, null);
                                if (bitmap == null) {
                                    emitter.onComplete();
                                    return;
                                }

                                // The dimensions are kept for the bounds check in filterFaces.
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();

                                detectFaces(bitmap, orientation, faces -> filterFaces(width, height, emitter, localMedia, faces),
                                    e -> onFaceDetectionError(emitter, localMedia, e)
                                );
                            }
                            // While the activity is alive, a detection failure turns the filter
                            // preference off and hides its switch row. The remaining media of this
                            // page then skip detection, and this photo still passes so the page
                            // keeps going.
                            private void onFaceDetectionError(ObservableEmitter<LocalMediaFaceInfo> emitter, LocalMedia localMedia, Exception e) {
                                if (binding != null && !isDestroyed() && !isFinishing()) {
                                    binding.layoutPortraitSwitch.setVisibility(View.GONE);
                                    AppPreferences.setNotificationEnabled(PhotoSelectActivity.this, false);
                                }
                                emitter.onNext(new LocalMediaFaceInfo(0, localMedia));
                                emitter.onComplete();
                            }

                            // Runs on the main thread: appends to mediaItems, counts the item and
                            // notifies an insert at the position the adapter reports for it.
                            private void onMediaLoaded(LocalMediaFaceInfo media) throws Exception {
                                loadedCount++;
                                mediaItems.add(media);
                                if (mediaListAdapter != null) {
                                    mediaListAdapter.setItems(mediaItems);
                                    mediaListAdapter.notifyItemInserted(mediaListAdapter.getItemPosition(media));
                                }
                            }

                            // A photo passes only if at least one face box lies wholly inside the
                            // thumbnail; for a 200x150 thumbnail, a box with right 205 or top -3
                            // is dropped. The collected FaceBeans only decide whether to emit, and
                            // the emitted item carries just the media.
                            private static void filterFaces(int width, int height, ObservableEmitter<LocalMediaFaceInfo> emitter, LocalMedia localMedia, List<Face> faces) {
                                List<FaceBean> faceBeans = new ArrayList<>();
                                if (faces != null && !faces.isEmpty()) {
                                    for (Face face : faces) {
                                        Rect boundingBox = face.getBoundingBox();
                                        if (boundingBox.left >= 0 && boundingBox.right <= width &&
                                                boundingBox.top >= 0 && boundingBox.bottom <= height) {
                                            FaceBean faceBean = new FaceBean();
                                            faceBean.setFaceRect(face.getBoundingBox());
                                            faceBeans.add(faceBean);
                                        }
                                    }
                                }

                                if (!faceBeans.isEmpty()) {
                                    emitter.onNext(new LocalMediaFaceInfo(0, localMedia));
                                }
                                emitter.onComplete();
                            }

                            // Logs only when the filter is on, then clears loadingMedia, stores
                            // hasMore and advances page for the next scroll load.
                            private void onLoadFinished(boolean hasMore) throws Exception {
                                if (AppPreferences.isNotificationEnabled(PhotoSelectActivity.this)) {
                                    EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", "")
                                            , new Pair<>(ObfuscatedStrings.decrypt("", ""),
                                            currentFolder == null ? "" : currentFolder.getFolderName())
                                            , new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(page))
                                            , new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(pageSize))
                                            , new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(loadedCount))
                                            , new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(hasMore)));
                                    Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + (currentFolder != null ?
                                            currentFolder.getFolderName() : "") + ObfuscatedStrings.decrypt("", "")
                                            + page + ObfuscatedStrings.decrypt("", "")
                                            + pageSize + ObfuscatedStrings.decrypt("", "")
                                            + loadedCount + ObfuscatedStrings.decrypt("", "")
                                            + hasMore);
                                }
                                PhotoSelectActivity.this.loadingMedia = false;
                                PhotoSelectActivity.this.hasMore = hasMore;
                                page++;

                                // Load next page if no matching items
                                if (loadedCount == 0 && hasMore && AppPreferences.isNotificationEnabled(PhotoSelectActivity.this)) {
                                    loadMedia(currentFolder);
                                }

                                // Shows loading, load more or all loaded, from the flags just set.
                                updateLoadingFooter();
                                Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""),
                                        ObfuscatedStrings.decrypt("", "") +
                                                hasMore);
                            }
                        });
            } else {
                // No folder selected, loading finished
                loadingMedia = false;
                // A null folder ends loading at once with no query; hasMore keeps its previous
                // value for the footer text.
                loadedCount = 0;
                updateLoadingFooter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from setup or the query call are printed and reported to Crashlytics
            // instead of being thrown.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void updateLoadingFooter() {
        if (loadingBinding != null) {
            if (loadingMedia) {
                // Text priority is loading, then more available, then all loaded.
                loadingBinding.tvLoading.setText(getString(R.string.loading));
            } else if (hasMore) {
                loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
            } else {
                loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
            }

            loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
            // Applies the new text and visibility at once rather than on the next frame.
            loadingBinding.executePendingBindings();
        }
    }

    private void cancelMediaLoad() {
        if (mediaDisposable != null && !mediaDisposable.isDisposed()) {
            mediaDisposable.dispose();
        }
    }

    private void detectFaces(Bitmap bitmap, int rotationInDegrees,
                             OnSuccessListener<List<Face>> onSuccessListener,
                             OnFailureListener onFailureListener
    ) {

        // Step 1: Create InputImage from Bitmap
        InputImage image = InputImage.fromBitmap(bitmap, rotationInDegrees);
        // Step 2: Configure Face Detection
        com.google.mlkit.vision.face.FaceDetectorOptions options =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .build();
        // A new accurate-mode detector is made for each image and closed when its task completes,
        // whether it succeeds or fails.
        FaceDetector detector = FaceDetection.getClient(options);

        // Step 3: Process the Image
        detector.process(image)
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener)
                .addOnCompleteListener(task -> {
                    detector.close();
                });
    }

    private void compressImage(Uri uri) {
        // Runs BitmapLoadTask on the single URI, capped at IntroCatalog.MAX_SIZE pixels; results
        // arrive in onBitmapsLoaded or onItemFailed. Loading is hidden here only if starting the
        // task throws.
        showLoading();

        try {
            ArrayList<Uri> photoUris = new ArrayList<>();
            photoUris.add(uri);

            imageTask = new BitmapLoadTask();
            imageTask.setCallback(this);
            imageTask.setSourceUris(photoUris);
            imageTask.setMaxPixels(IntroCatalog.MAX_SIZE);
            imageTask.execute(photoUris);
        } catch (Exception e) {
            e.printStackTrace();

            hideLoading();
        }
    }

    @Override
    public void onItemFailed(int requestCode) {
        // A failed bitmap task only ends the loading state, so the user stays on the grid.
        hideLoading();
    }

    private void saveCroppedBitmap(ArrayList bitmaps) {
        File saveFile;

        // Runs on an IO thread: waits 500 ms, saves the first bitmap to the app directory as JPEG,
        // then continues on the UI thread.
        SystemClock.sleep(500);
        saveFile = MediaStorageUtils.saveBitmapToAppDir((Bitmap) bitmaps.get(0),
                ImageMimeType.JPEG);
        runOnUiThread(() -> onImageSaved(saveFile));
    }

    private void onImageSaved(File saveFile) {
        // Prefers the source URI kept by imageTask and falls back to the saved file's URI.
        // navigateAfterPick gets the saved file path either way.
        Uri uri = null;
        if (imageTask != null) {
            ArrayList<Uri> sourceUris = imageTask.getSourceUris();
            if (sourceUris != null && !sourceUris.isEmpty()) {
                uri = sourceUris.get(0);
            }
        }
        uri = uri == null ? Uri.fromFile(saveFile) : uri;

        navigateAfterPick(saveFile.getAbsolutePath(), uri);
        hideLoading();
    }

    private void onCamTipsClick(View v) {
        showCamTips(true);
    }

    private void onPermissionRequestClick(View v) {
        requestMediaPermission();
    }

    private void onAlbumToggleClick(View v) {
        // Uses panel visibility as the open state, so a tap during the dismiss animation starts
        // the show animation again.
        if (binding.albumPanel.getVisibility() == View.VISIBLE) {
            hideAlbumPanel();
        } else {
            showAlbumPanel();
        }
    }

    private void onAlbumSelected(LocalMediaFolder folder) {
        loadMedia(folder);
        hideAlbumPanel();
    }

    private void onMediaClicked(LocalMediaFaceInfo media) {
        // Only type-0 gallery items with a path are handled. With the camera disabled, the image
        // goes straight to compressImage. Otherwise a file with a known size under getMaxSizeLimit
        // kilobytes is refused with a toast; with a limit of 100 (102400 bytes), a 50000-byte
        // photo is refused, while size 0 skips the check.
        if (media != null && media.getType() == 0
                && media.getLocalMedia() != null) {
            LocalMedia localMedia = media.getLocalMedia();

            if (!TextUtils.isEmpty(localMedia.getPath())) {
                Uri mediaUri;
                // From Q the path is parsed as a URI string; below Q it is wrapped as a file URI.
                if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                    mediaUri = Uri.parse(localMedia.getPath());
                } else {
                    mediaUri = Uri.fromFile(new File(localMedia.getPath()));
                }

                if (!cameraEnabled) {
                    EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", "")
                            , new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType()),
                            new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
                    compressImage(mediaUri);
                } else if (localMedia.getSize() > 0
                        && localMedia.getSize() < RemoteConfigManager.getInstance().getMaxSizeLimit() * 1024L) {
                    Toast.makeText(this,
                            R.string.face_oops_tip_small_photo, Toast.LENGTH_SHORT)
                            .show();
                    EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", "")
                            ,new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType()),
                            new Pair<>(ObfuscatedStrings.decrypt("", ""),
                                    ObfuscatedStrings.decrypt("", "")));
                } else {
                    EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", "")
                            , new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType()),
                            new Pair<>(ObfuscatedStrings.decrypt("", "")
                            , ObfuscatedStrings.decrypt("", "")));
                    compressImage(mediaUri);
                }
            }
        }
    }

    private void onCameraClick(View v) {
        openEntry(1);
    }

    private void onGrantClick(View v) {
        requestMediaPermission();
    }

    private void onPreviewClick(LocalMediaFaceInfo info) {
        // Only type-1 demo items start loadDemo on the view model.
        if (info.getType() == 1) {
            // Load demo image
            viewModel.loadDemo(info.getImagePath());
        }
    }

    private void onRecentItemClick(LocalMediaFaceInfo info) {
        // Recent items skip compression and navigate with their stored path directly.
        if (info.getType() == 2) {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", "")
                    , new Pair<>(ObfuscatedStrings.decrypt("", ""), getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", "")));
            navigateAfterPick(info.getImagePath(), Uri.fromFile(new File(info.getImagePath())));
        }
    }

    private void onSwitchPortraitClick(View v) {
        // Flips the filter preference, updates the icon and reloads the current album from page 1.
        // Loading null first makes the next call a folder change, which clears the list and resets
        // paging.
        boolean isEnabled = !AppPreferences.isNotificationEnabled(this);
        AppPreferences.setNotificationEnabled(this, isEnabled);
        binding.ivPortraitSwitch.setImageResource(isEnabled ? R.drawable.ic_switch_portrait_dn : R.drawable.ic_switch_portrait);

        LocalMediaFolder temp = currentFolder;
        loadMedia(null);
        loadMedia(temp);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onLoadStarted(int requestCode) {

    }

    @Override
    public void onBackPressed() {
        // Back closes an open album panel before it leaves the screen.
        if (binding.albumPanel.getVisibility() == View.VISIBLE) {
            hideAlbumPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops detection items from reaching the adapter after destroy.
        cancelMediaLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also runs on return from system settings. A null mediaLoader means folders were never
        // loaded, so the first resume that finds permission (such as one granted in settings)
        // loads them.
        if (hasMediaPermission()) {
            if (initialPermissionGranted) {
                // The ad is shown on every resume, but only when permission was already held at
                // onCreate.
                AdShowUtils.showAdWithFallback(this, pageName);
            }

            if (mediaLoader == null) {
                updateMediaVisibility();
                loadFolders();
            }
        }
    }
}
