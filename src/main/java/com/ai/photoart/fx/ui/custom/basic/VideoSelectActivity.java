/*
 * Lets the user pick a video from the device gallery and passes it to VideoTrimActivity. On
 * creation and on resume it reads the media permission state and switches between the
 * no-permission, limited-access and content views. Once access exists, a PictureSelector video
 * loader loads the albums and then pages through the chosen album's videos into a three-column
 * grid. The loader, currentFolder, pageNum and the loadingAlbums and loadingMedia flags are shared
 * by the album callback, the scroll listener and loadMedia. Stale page replies are dropped by
 * comparing the folder and page they were requested for, and AppPreferences counters limit the
 * first permission prompt and the automatic tips dialog.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.databinding.ActivityVideoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CamTipsDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.AlbumsAdapter;
import com.ai.photoart.fx.ui.photo.adapter.MediaAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoSelectActivity extends BaseActivity {
    /**
     * These are the values getPermissionState returns. LIMITED can only come out on API 34 and
     * above, and any state other than NONE lets the screen load media.
     */
    public @interface PermissionState {
        int PERMISSION_NONE = 0;
        int PERMISSION_LIMITED = 2;
        int PERMISSION_FULL = 1;
    }

    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");
    public static final String PREF_KEY = ObfuscatedStrings.decrypt("", "");
    public static final String ACTION_TAG = ObfuscatedStrings.decrypt("", "");
    public static final String EVENT_NAME = ObfuscatedStrings.decrypt("", "");
    public static final String CONFIG_KEY = ObfuscatedStrings.decrypt("", "");

    /**
     * These permission names are requested together and chosen once at class load by SDK level:
     * three entries on API 34+, two on API 33, and one below that.
     */
    public static final String[] PERMISSIONS;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PERMISSIONS = new String[]{
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
            };
        } else {
            PERMISSIONS = new String[]{
                    ObfuscatedStrings.decrypt("", ""),
            };
        }
    }

    /**
     * REQUEST_CODE_SETTINGS is used when the system says a rationale should be shown. A denial
     * under that code does not send the user to the app details screen.
     */
    private static final int REQUEST_CODE_MEDIA = 100;
    private static final int REQUEST_CODE_SETTINGS = 200;

    private ActivityVideoSelectBinding binding;

    // 相册列表
    private AlbumsAdapter albumsAdapter;

    // 媒体列表
    private MediaAdapter mediaAdapter;
    /**
     * This footer row follows the media grid. It stays INVISIBLE until updateLoadingFooter first
     * runs, and updateEmptyView sets its bottom padding.
     */
    private ItemMediaLoadingBinding loadingBinding;
    /**
     * Holds every loaded page of the current folder. It is cleared when the folder changes and
     * passed whole to the adapter after each page arrives.
     */
    private final ArrayList<LocalMediaFaceInfo> mediaItems = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It advances only when a reply matching the current
     * folder and page arrives.
     */
    private int pageNum = 1;
    /**
     * This is only the initial size; it is replaced from RemoteConfigManager each time a different
     * folder is selected.
     */
    private int pageSize = 60;

    /**
     * These flags keep loads from overlapping, and the scroll listener will not fetch another page
     * while either is set.
     */
    private boolean loadingMedia = false;
    private boolean loadingAlbums = false;
    /**
     * Null means no album is chosen; loadMedia(null) resets the grid and title without querying.
     */
    private LocalMediaFolder currentFolder = null;

    /**
     * Created lazily by loadAlbums or loadMedia. onResume treats null as the sign that nothing has
     * been loaded yet.
     */
    private IBridgeMediaLoader loader = null;

    /**
     * Read by the scroll listener and the footer label, and assigned from the loader's isLastPage
     * argument.
     */
    private boolean hasMore = false;

    /**
     * True only when permission was already held at creation, and only then does onResume show the
     * ad.
     */
    private boolean checkPermissionOnResume = true;


    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoSelectActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        // Without permission, the system prompt is requested only on the first visit, while the
        // counter is zero, and the no-permission layout is hidden while the prompt is up. On later
        // visits the layout stays visible for the user to tap.
        if (hasMediaPermission()) {
            checkPermissionOnResume = true;
            // When permission is already held, the tips dialog may appear here. Albums are loaded
            // by onResume because the loader is still null.
            showCamTips(false);
        } else {
            checkPermissionOnResume = false;
            if (AppPreferences.isPermissionCountZero(this)) {
                AppPreferences.incrementPermissionCount(this);
                requestMediaPermission();
                binding.layoutNoPermission.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open album panel and only leaves the screen when the panel
        // is not visible.
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both codes come from requestMediaPermission. On a grant the views refresh, albums load
        // and the tips dialog may show.
        if (requestCode == REQUEST_CODE_MEDIA || requestCode == REQUEST_CODE_SETTINGS) {
            if (hasMediaPermission()) {
                updateEmptyView();
                loadAlbums();
                showCamTips(false);
            } else {
                updateEmptyView();
                // After a denial from a plain request, if shouldShowRationale is now false, the
                // app details screen opens so the user can grant access there.
                if (requestCode != REQUEST_CODE_SETTINGS) {
                    if (!hasRequiredPermissions()) {
                        DeviceUtils.openAppDetails(this);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen. Albums load only the first time
        // permission is seen here, while the loader is still null.
        if (hasMediaPermission()) {
            if (checkPermissionOnResume) {
                AdShowUtils.showAdWithFallback(this, LOG_TAG);
            }

            if (loader == null) {
                updateEmptyView();
                loadAlbums();
            }
        }
    }

    private void requestMediaPermission() {
        // When a rationale should be shown, the request is tagged REQUEST_CODE_SETTINGS so that a
        // denial does not jump to the app details screen.
        int requestCode = hasRequiredPermissions()
                ? REQUEST_CODE_SETTINGS
                : REQUEST_CODE_MEDIA;
        PermissionUtils.requestPermissionsFromActivity(this, requestCode, PERMISSIONS);
    }

    private boolean hasMediaPermission() {
        return getPermissionState() != PermissionState.PERMISSION_NONE;
    }

    private boolean hasRequiredPermissions() {
        return PermissionUtils.shouldShowRationale(this, PERMISSIONS);
    }

    @PermissionState
    public int getPermissionState() {
        // The checks run in order. On API 33+, two permissions both granted mean FULL; on API 34+,
        // a third one alone means LIMITED; otherwise a single permission granted on any level
        // means FULL; failing all of these gives NONE. For example, on API 34 with only the third
        // granted, the first test fails and LIMITED is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)
                && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)) {
            return PermissionState.PERMISSION_FULL;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)) {
            return PermissionState.PERMISSION_LIMITED;
        }
        if (PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this)) {
            return PermissionState.PERMISSION_FULL;
        }
        return PermissionState.PERMISSION_NONE;
    }

    /**
     * 显示相册列表
     */
    private void showAlbumList() {
        // Any running album-panel animation is cleared first. The view becomes visible before the
        // show animation starts, and the arrow rotated to 180 degrees marks the open state.
        binding.layoutAlbums.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_show);
        binding.layoutAlbums.setAnimation(animation);
        binding.layoutAlbums.setVisibility(View.VISIBLE);
        binding.ivArrow.setRotation(180F);
        animation.startNow();
    }


    /**
     * 隐藏相册列表
     */
    private void hideAlbumList() {
        // The panel stays VISIBLE while the dismiss animation plays and becomes GONE only in
        // onAnimationEnd. Back presses and the toggle during the animation therefore still see it
        // as open.
        binding.ivArrow.setRotation(0F);
        binding.layoutAlbums.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ps_anim_album_dismiss);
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

    private void initViews() {
        // The album and media lists are built before onCreate checks permission, so
        // updateEmptyView at the end of initMediaList already has loadingBinding to pad.
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnTips.setOnClickListener(this::onTipsClicked);

        // PermissionLayout
        binding.permissionLayout.tvTitle.setText(R.string.dialog_permission_videos);
        binding.permissionLayout.tvDesc.setText(R.string.dialog_permission_videos_tip);
        binding.permissionLayout.btnAllow.setOnClickListener(this::onGrantClicked);

        // 相册
        binding.btnAlbums.setOnClickListener(this::onAlbumToggleClicked);
        initAlbumAdapter();

        // 媒体
        initMediaList();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onTipsClicked(View view) {
        showCamTips(true);
    }

    private void onGrantClicked(View view) {
        requestMediaPermission();
    }

    private void onAlbumToggleClicked(View view) {
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }

    private void initAlbumAdapter() {
        albumsAdapter = new AlbumsAdapter();
        // Tapping an album goes to onAlbumPicked, which loads that folder and closes the panel.
        albumsAdapter.setOnItemClickListener(this::onAlbumPicked);
        binding.rvAlbums.setAdapter(albumsAdapter);
    }

    private void initMediaList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Header and footer rows take all 3 spans so each fills a whole row, and media
                // cells take 1 span.
                if (!mediaAdapter.isHeader(position) && !mediaAdapter.isFooter(position)) {
                    return 1;
                } else if (mediaAdapter.isHeader(position) || mediaAdapter.isFooter(position)) {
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
                // Another page is fetched only when scrolling stops near the bottom, with
                // permission held, hasMore set and no album or media load running. It continues
                // the current folder.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isNearBottom(recyclerView) && hasMediaPermission() && hasMore && !loadingAlbums && !loadingMedia) {
                        loadMedia(currentFolder);
                    }
                }
            }
        });
        mediaAdapter = new MediaAdapter();
        mediaAdapter.setOnItemClickListener(this::onMediaPicked);
        // The footer is inflated against rvMedia for layout parameters but not attached to it. It
        // starts invisible and is handed to the adapter as its footer.
        loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(), binding.rvMedia, false);
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        mediaAdapter.setFooter(new DataBoundViewHolder<>(loadingBinding), true);
        // With no item animator, the list replacements from setItems show up without item
        // animations.
        binding.rvMedia.setItemAnimator(null);
        binding.rvMedia.setAdapter(mediaAdapter);

        // Empty View
        updateEmptyView();
        binding.btnLimitedAccess.setOnClickListener(this::onRequestAccessClicked);
    }

    private void onRequestAccessClicked(View view) {
        requestMediaPermission();
    }

    /**
     * loadMedia switches the folder, resetting page and list, before the panel is hidden.
     */
    private void onAlbumPicked(LocalMediaFolder album) {
        loadMedia(album);
        hideAlbumList();
    }

    /**
     * loadMedia(null) first clears currentFolder, the list and the title. The next call with the
     * first album is then treated as a new folder and restarts at page 1, even if that album was
     * already showing. An empty album list leaves the cleared grid with the default title, and
     * loadingAlbums is reset even when the list is null.
     */
    private void onAlbumsLoaded(List<LocalMediaFolder> albums) {
        if (albums != null) {
            if (albumsAdapter != null) {

                albumsAdapter.submitList(albums);
            }
            loadMedia(null);
            if (albums.size() > 0) {
                loadMedia(albums.get(0));
            }
        }
        loadingAlbums = false;
    }

    private void onMediaPicked(LocalMediaFaceInfo mediaFaceInfo) {
        // Only type-0 entries that carry a LocalMedia open the trimmer, and type 0 is the only
        // type loadMedia creates. Entries with an empty path are ignored.
        if (mediaFaceInfo != null && mediaFaceInfo.getType() == 0 && mediaFaceInfo.getLocalMedia() != null) {
            LocalMedia localMedia = mediaFaceInfo.getLocalMedia();

            if (!TextUtils.isEmpty(localMedia.getPath())) {
                // When SdkVersionUtils.isQ() is true, the path is parsed directly as a URI string.
                // Otherwise it is treated as a filesystem path and wrapped with Uri.fromFile.
                VideoTrimActivity.start(this,
                        com.luck.picture.lib.utils.SdkVersionUtils.isQ() ?
                                Uri.parse(localMedia.getPath()) :
                                Uri.fromFile(new File(localMedia.getPath())));
            }

        }
    }

    private void loadAlbums() {
        // A second call while albums are loading is ignored; onAlbumsLoaded clears the flag.
        if (loadingAlbums) {
            return;
        }

        loadingAlbums = true;
        if (loader == null) {
            loader = PictureSelector.create(this).dataSource(SelectMimeType.TYPE_VIDEO).buildMediaLoader();
        }
        loader.loadAllAlbum(this::onAlbumsLoaded);
    }

    private void loadMedia(LocalMediaFolder album) {
        try {
            // A repeat request for the folder already loading is ignored. A request for a
            // different folder proceeds and makes the pending reply stale.
            if (loadingMedia && currentFolder == album) {
                return;
            }

            loadingMedia = true;
            // Sets the footer to its loading label before any query starts.
            updateLoadingFooter();
            if (loader == null) {
                loader = PictureSelector.create(this).dataSource(SelectMimeType.TYPE_VIDEO).buildMediaLoader();
            }

            // Switching folders resets paging: page 1, a page size from remote config, the folder
            // name or the choose_photo string as title, a scroll back to the top, and an empty
            // list pushed to the adapter.
            if (currentFolder != album) {
                currentFolder = album;
                pageNum = 1;
                pageSize = RemoteConfigManager.getInstance().getRefreshInterval();
                String titleName = currentFolder != null ? currentFolder.getFolderName() : getString(R.string.choose_photo);
                if (binding != null) {
                    binding.tvTitle.setText(titleName);
                    binding.rvMedia.scrollToPosition(0);
                }
                if (mediaAdapter != null) {
                    mediaItems.clear();
                    mediaAdapter.setItems(mediaItems);
                }
            }

            if (currentFolder != null) {
                Logger2.infoTagged(LOG_TAG, ObfuscatedStrings.decrypt("", "") + pageNum);
                // The folder and page are captured so the reply can check whether it is still
                // current. A reply for a folder the user left, or for a page already advanced
                // past, is dropped and changes no state.
                final LocalMediaFolder targetFolder = currentFolder;
                final int requestedPage = pageNum;
                loader.loadPageMediaData(currentFolder.getBucketId(), pageNum, pageSize, new OnQueryDataResultListener<LocalMedia>() {
                    @Override
                    public void onComplete(ArrayList<LocalMedia> result, boolean isLastPage) {
                        // For example, a request for album A page 2 that returns after the user
                        // picked album B finds currentFolder equal to B. It is ignored, so A's
                        // videos never enter B's list.
                        if (currentFolder == targetFolder && pageNum == requestedPage) {
                            loadingMedia = false;
                            hasMore = isLastPage;
                            pageNum++;
                            // Results are appended in reply order, and the whole accumulated list
                            // is resubmitted to the adapter.
                            for (LocalMedia media : result) {
                                mediaItems.add(new LocalMediaFaceInfo(0, media));
                            }
                            mediaAdapter.setItems(mediaItems);
                            updateLoadingFooter();
                            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + hasMore);
                        }
                    }
                });
            } else {
                // With no folder there is nothing to query, so the load ends at once and the
                // footer changes from its loading label to an idle one.
                loadingMedia = false;
                updateLoadingFooter();
            }
        } catch (Exception e) {
            // Exceptions are printed and reported to Crashlytics instead of being passed to the
            // caller.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 判断 RecyclerView 是否接近底部（剩余滚动距离不超过屏幕宽度的四分之一）
     */
    protected boolean isNearBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        int scrollExtent = recyclerView.computeVerticalScrollExtent();
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        int scrollRange = recyclerView.computeVerticalScrollRange();

        // The remaining distance is range minus visible extent and offset. For example, range
        // 5000, extent 1800 and offset 2800 leave 400 px; on a 1080 px wide screen the threshold
        // is 1080 / 4 = 270, so this is not yet near the bottom.
        return (scrollRange - (scrollExtent + scrollOffset)) <= DeviceUtils.getScreenWidth(this) / 4;
    }

    /**
     * 更新 loading footer 文案：
     * - 加载中：显示 loading
     * - 有更多：显示 pull_up_to_load_more
     * - 已到底部：显示 all_loaded
     */
    private void updateLoadingFooter() {
        if (loadingBinding != null) {
            // The loading label takes priority; otherwise hasMore chooses between the load-more
            // and all-loaded labels.
            if (loadingMedia) {
                String labelText = getString(R.string.loading);
                loadingBinding.tvLoading.setText(labelText);
            } else {
                if (hasMore) {
                    String labelText = getString(R.string.pull_up_to_load_more);
                    loadingBinding.tvLoading.setText(labelText);
                } else {
                    String labelText = getString(R.string.all_loaded);
                    loadingBinding.tvLoading.setText(labelText);
                }
            }
            // The footer becomes visible on the first update and stays visible.
            // executePendingBindings then applies the new text immediately instead of on the next
            // frame.
            loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
            loadingBinding.executePendingBindings();
        }
    }

    private void updateEmptyView() {
        // Skipped before the binding exists or once the activity is finishing or destroyed,
        // because permission results and resumes can arrive late.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        int permissionState = getPermissionState();
        // The limited-access button shows only under LIMITED, and the no-permission layout
        // replaces the content only under NONE.
        binding.btnLimitedAccess.setVisibility(permissionState == PermissionState.PERMISSION_LIMITED ? View.VISIBLE : View.GONE);
        binding.layoutNoPermission.setVisibility(permissionState == PermissionState.PERMISSION_NONE ? View.VISIBLE : View.GONE);
        binding.layoutContent.setVisibility(permissionState == PermissionState.PERMISSION_NONE ? View.GONE : View.VISIBLE);

        if (loadingBinding != null) {
            // The footer's bottom padding is 16 dp when there is no permission and 48 dp
            // otherwise, converted to pixels for the current display.
            loadingBinding.layoutContent.setPadding(0,
                    0,
                    0,
                    DeviceUtils.dpToPx(
                            this,
                            permissionState == PermissionState.PERMISSION_NONE ? 16.0F : 48.0F));
        }
    }

    private void showCamTips(boolean isClick) {
        // The tips button shows the dialog every time, but automatic showing happens only while
        // the counter is still zero. Each showing increments the counter, so the automatic path
        // fires at most once.
        if (isClick || AppPreferences.isCamTipsCountZero(this)) {
            AppPreferences.incrementCamTipsCount(this);

            CamTipsDialogFragment.openWithType(getSupportFragmentManager(), true);
        }
    }
}
