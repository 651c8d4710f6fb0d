/*
 * A video picker that lists the device's video albums, shows the chosen album in a paged
 * three-column grid, and opens VideoTrimActivity for the tapped video. onCreateView runs
 * initViews, which builds the album list and the grid and either shows the tips dialog or asks for
 * permission. onResume or a granted permission result calls loadFolders, whose callback fills the
 * album list and loads the first page of the first album. Scrolling near the bottom loads more
 * pages. The flags loadingMedia, folderLoading and hasMore, together with currentFolder and
 * pageNumber, are shared by these callbacks and stop duplicate or stale loads.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.databinding.FragmentVideoSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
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
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

//视频选择
public class VideoSelectFragment extends BaseFragment {

    private static final String logTag = ObfuscatedStrings.decrypt("", "");
	private FragmentVideoSelectBinding binding;

	private String businessType;
	private PhotoStyle photoStyle;

	/**
	 * Three access levels returned by getPermissionState; PARTIAL can only come from the branch
	 * that needs API 34 or newer.
	 */
	public @interface PermissionState {
		int NONE = 0;
		int FULL = 1;
		int PARTIAL = 2;
	}

	/**
	 * 需要申请的权限
	 */
	public final static String[] permissions;

	static {
		// Chosen once when the class loads, by SDK level: three entries on API 34+, two on API 33,
		// and one below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			permissions = new String[]{
					ObfuscatedStrings.decrypt("", ""),
					ObfuscatedStrings.decrypt("", ""),
					ObfuscatedStrings.decrypt("", "")
			};
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			permissions = new String[]{
					ObfuscatedStrings.decrypt("", ""),
					ObfuscatedStrings.decrypt("", "")
			};
		} else {
			permissions = new String[]{ObfuscatedStrings.decrypt("", "")};
		}
	}

	/**
	 * The request code tells onRequestPermissionsResult whether every permission was already held
	 * when the request was made; only the REQUEST_CODE_MEDIA path may open the app settings
	 * screen.
	 */
	private static final int REQUEST_CODE_MEDIA = 100;
	private static final int REQUEST_CODE_SETTINGS = 200;

	/**
	 * 当前的视频来源，是否相机拍照
	 */
	@NavigationType
	private int navigationType = 0;
	private boolean fromCamera = false;

	/**
	 * Holds every item loaded so far for currentFolder, across all pages; it is cleared when the
	 * folder changes and is handed whole to the adapter after each page.
	 */
	private final ArrayList<LocalMediaFaceInfo> selectedMedia = new ArrayList<>();

	//加载分页参数
	private int pageNumber = 1;
	/**
	 * Starting size only; loadMediaPage replaces it with the remote config value whenever the
	 * folder changes.
	 */
	private int pageSize = 60;

	private MediaAdapter mediaAdapter;
	private AlbumsAdapter albumsAdapter;
	private ItemMediaLoadingBinding loadingBinding;

	/**
	 * Load guards: loadingMedia covers a page request, folderLoading covers the album query, and
	 * hasMore is the loader's last answer on whether more pages exist.
	 */
	private boolean loadingMedia = false;
	private boolean folderLoading = false;
	private LocalMediaFolder currentFolder = null;
	private IBridgeMediaLoader mediaLoader = null;
	private boolean hasMore = false;

	private boolean showCamTips = true;

	public VideoSelectFragment() {
		// Required empty public constructor
	}

	/**
	 * 检查权限
	 *
	 * @return 媒体文件读写权限 PermissionState
	 */
	@PermissionState
	public static int getPermissionState(Activity activity) {
		//读写权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				&& PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)
				&& PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)) {
			// Checks run in order and the first match wins. On API 33+ both named permissions give
			// FULL, on API 34+ the third alone gives PARTIAL, and otherwise the single older
			// permission decides between FULL and NONE.
			return PermissionState.FULL;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)) {
			return PermissionState.PARTIAL;
		}

		if (PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), activity)) {
			return PermissionState.FULL;
		}

		return PermissionState.NONE;
	}

	/**
	 * 检查权限
	 *
	 * @return 是否有媒体文件读或写的权限
	 */
	private boolean checkMediaPermission() {
		return hasMediaPermission(getActivity());
	}

	/**
	 * 检查权限
	 *
	 * @return 媒体文件读或写的权限
	 */
	public static boolean hasMediaPermission(Activity activity) {
		// A partial grant counts as access, so loading and the tips dialog still run with PARTIAL.
		return getPermissionState(activity) != PermissionState.NONE;
	}

	private void toggleAlbumList() {
		if (binding.albumListLayout.getVisibility() == View.VISIBLE) {
			hideAlbumList();
		} else {
			showAlbumList();
		}
	}

	/**
	 * 是否有全部权限
	 *
	 * @return 是否具有必须的访问权限
	 */
	private boolean hasRequiredPermissions() {
		return PermissionUtils.hasAllPermissions(getActivity(), permissions);
	}

	private void refreshPermissionViews() {
		// Called from setup and from permission callbacks, which can arrive after onDestroyView
		// has cleared binding.
		if (binding == null || getContext() == null || isDetached() || isRemoving()) {
			return;
		}

		@PermissionState int permissionState = getPermissionState(getActivity());

		binding.partialAccessButton.setVisibility(permissionState == PermissionState.PARTIAL ? View.VISIBLE : View.GONE);

		binding.permissionLayout.setVisibility(permissionState == PermissionState.NONE ? View.VISIBLE : View.GONE);

		// The tips bar needs some access and showCamTips, and the footer gets 48dp of bottom
		// padding instead of 16dp under the same condition, so the last grid row is not covered by
		// the bar.
		binding.camTipsLayout.setVisibility((permissionState != PermissionState.NONE && showCamTips) ? View.VISIBLE : View.GONE);

		if (loadingBinding != null) {
			loadingBinding.layoutContent.setPadding(0, 0, 0, DeviceUtils.dpToPx(getContext(), (permissionState != PermissionState.NONE && showCamTips) ? 48.0F : 16.0F));
		}

	}

	/**
	 * Visibility becomes GONE only in onAnimationEnd, so the dismiss animation stays visible while
	 * it plays.
	 */
	private void hideAlbumList() {
		binding.arrowImage.setRotation(0);
		binding.albumListLayout.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_dismiss);
		binding.albumListLayout.setAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				binding.albumListLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		animation.startNow();
	}

	private void initEmpty() {

	}

	private void setupAlbumAdapter() {
		albumsAdapter = new AlbumsAdapter();
		albumsAdapter.setOnItemClickListener(this::onAlbumSelected);
		binding.albumRecyclerView.setAdapter(albumsAdapter);
	}

	private void setupMediaGrid() {
		// The grid has three columns; the footer spans all three so the loading row runs full
		// width.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
		gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return mediaAdapter.isFooter(position) ? 3 : 1;
			}
		});
		binding.mediaRecyclerView.setLayoutManager(gridLayoutManager);
		binding.mediaRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// A further page is requested only when scrolling has stopped near the bottom,
				// access is held, the loader reported more, and neither the album query nor a page
				// load is in flight.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& isScrolledToBottom(recyclerView)
						&& checkMediaPermission()
						&& hasMore
						&& !folderLoading
						&& !loadingMedia) {
					//滑动到了底部，并且还有更多的媒体需要加载
					loadMediaPage(currentFolder);
				}
			}
		});
		mediaAdapter = new MediaAdapter();
		mediaAdapter.setOnItemClickListener(this::onMediaClicked);

		// The footer is inflated once and kept INVISIBLE until updateLoadingState first sets its
		// text and shows it.
		loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(), binding.mediaRecyclerView, false);
		loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
		mediaAdapter.setFooter(new DataBoundViewHolder<>(loadingBinding), true);

		binding.mediaRecyclerView.setItemAnimator(null);
		binding.mediaRecyclerView.setAdapter(mediaAdapter);

		// Runs after loadingBinding exists so the footer padding is applied on the first pass.
		refreshPermissionViews();
		binding.permissionContent.tvTitle.setText(R.string.dialog_permission_videos);
		binding.permissionContent.tvDesc.setText(R.string.dialog_permission_videos_tip);
		binding.permissionContent.btnAllow.setOnClickListener(this::onPermissionButtonClick);
		binding.partialAccessButton.setOnClickListener(this::onSettingsButtonClick);
	}

	private void initViews() {
		//是否显示权限反馈提示
		showCamTips = !ObfuscatedStrings.decrypt("", "").equals(businessType)
				&& !ObfuscatedStrings.decrypt("", "").equals(businessType)
				&& !ObfuscatedStrings.decrypt("", "").equals(businessType)
				&& !ObfuscatedStrings.decrypt("", "").equals(businessType)
				&& !ObfuscatedStrings.decrypt("", "").equals(businessType)
				&& !ObfuscatedStrings.decrypt("", "").equals(businessType)
				&& !ObfuscatedStrings.decrypt("", "").equals(businessType);
		binding.tipsButton.setVisibility(showCamTips ? View.VISIBLE : View.GONE);

		binding.titleLayout.setOnClickListener(this::onAlbumToggleClick);
		binding.tipsButton.setOnClickListener(this::onTipClick);
		binding.albumButton.setOnClickListener(this::onAlbumButtonClick);

		setupAlbumAdapter();
		setupMediaGrid();

		//有权限的情况弹出指引，否则就申请权限
		if (checkMediaPermission()) {
			showCamTipsDialog(false);
		} else if (AppSettings.isFirstPermissionRequest(getContext())) {
			AppSettings.setFirstPermissionRequested(getContext());

			requestMediaPermissions();

			binding.permissionLayout.setVisibility(View.GONE);
		}
	}

	private void onAlbumSelected(LocalMediaFolder localMediaFolder) {
		loadMediaPage(localMediaFolder);
		hideAlbumList();
	}

	private void onMediaClicked(LocalMediaFaceInfo model) {
		// Type 0 is what loadMediaPage assigns to every grid item. On Android Q+ the stored path
		// is parsed as a URI string; below Q it is treated as a file path.
		if (null != model && model.getType() == 0 && null != model.getLocalMedia()) {
			LocalMedia media = model.getLocalMedia();
			if (!TextUtils.isEmpty(media.getPath())) {
				Uri originalUri;
				if (SdkVersionUtils.isQ()) {
					originalUri = Uri.parse(media.getPath());
				} else {
					originalUri = Uri.fromFile(new File(media.getPath()));
				}
				VideoTrimActivity.start(getContext(), originalUri);
			}
		}
	}

	private void onPermissionButtonClick(View view) {
		requestMediaPermissions();
	}

	private void onSettingsButtonClick(View view) {
		requestMediaPermissions();
	}

	private void onAlbumToggleClick(View view) {
		toggleAlbumList();
	}

	private void onTipClick(View view) {
		showCamTipsDialog(true);
	}

	private void onAlbumButtonClick(View view) {
		if (binding.albumListLayout.getVisibility() == View.VISIBLE) {
			hideAlbumList();
		} else {
			showAlbumList();
		}
	}

	/**
	 * Null folders leave the grid unchanged. The call with null first sets currentFolder to null,
	 * so the next call with the first album counts as a folder change: paging restarts at page 1
	 * with a cleared list even if that album was already current.
	 */
	private void onFoldersLoaded(List<LocalMediaFolder> folders) {
		if (null != folders) {
			if (null != albumsAdapter) {
				//相册列表
				albumsAdapter.submitList(folders);
			}

			loadMediaPage(null);

			if (folders.size() > 0) {
				loadMediaPage(folders.get(0));
			}
		}

		folderLoading = false;
	}

	/**
	 * 加载所有的相册
	 */
	private void loadFolders() {
		// Repeated calls are ignored while the album query is running. The loader is built for
		// videos only and created lazily, because onDestroyView discards it.
		if (folderLoading) {
			return;
		}
		folderLoading = true;

		if (null == mediaLoader) {
			mediaLoader = PictureSelector.create(getContext())
					.dataSource(SelectMimeType.TYPE_VIDEO)
					.buildMediaLoader();
		}
		mediaLoader.loadAllAlbum(this::onFoldersLoaded);
	}

	private void loadMediaPage(LocalMediaFolder loadingFolder) {
		try {
			// Returns only when a load for the same folder is running. A different folder goes
			// ahead, and the earlier callback is later dropped by the check in onComplete.
			if (loadingMedia && currentFolder == loadingFolder) {
				//加载中
				return;
			}
			loadingMedia = true;

			updateLoadingState();

			if (null == mediaLoader) {
				mediaLoader = PictureSelector.create(getContext())
						.dataSource(SelectMimeType.TYPE_VIDEO)
						.buildMediaLoader();
			}

			if (currentFolder != loadingFolder) {
				currentFolder = loadingFolder;

				//当前相册不同，重置分页参数
				pageNumber = 1;
				pageSize = RemoteConfigManager.getInstance().getRefreshInterval();

				// With no folder, the title shows the choose_photo string.
				String title = null != currentFolder ? currentFolder.getFolderName() : getString(R.string.choose_photo);
				if (null != binding) {
					binding.titleText.setText(title);
					binding.mediaRecyclerView.scrollToPosition(0);
				}
				if (null != mediaAdapter) {
					//清空
					selectedMedia.clear();
					mediaAdapter.setItems(selectedMedia);
				}
			}

			if (null != currentFolder) {
				// Captured so that onComplete can tell whether its result still matches the folder
				// and page being shown.
				final LocalMediaFolder requestFolder = currentFolder;
				final int requestPage = pageNumber;

				Logger2.infoTagged(logTag, ObfuscatedStrings.decrypt("", "") + pageNumber);
				mediaLoader.loadPageMediaData(currentFolder.getBucketId(), pageNumber, pageSize, new OnQueryDataResultListener<LocalMedia>() {
					@Override
					public void onComplete(ArrayList<LocalMedia> result, boolean isHasMore) {
						// A stale result is dropped when the folder has changed or the page has
						// already advanced. loadingMedia is left as the newer request set it.
						if (currentFolder != requestFolder || pageNumber != requestPage) {
							//好像不是同一个相册的数据
							return;
						}

						loadingMedia = false;

						hasMore = isHasMore;
						// The page number advances only when a result is accepted, so the next
						// scroll asks for the following page; for example, after page 1 is
						// accepted the next request uses 2.
						pageNumber++;

						for (LocalMedia media : result) {
							selectedMedia.add(new LocalMediaFaceInfo(0, media));
						}

						mediaAdapter.setItems(selectedMedia);

						updateLoadingState();

						Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + hasMore);
					}
				});

			} else {
				loadingMedia = false;

				updateLoadingState();
			}
		} catch (Exception exception) {
			exception.printStackTrace();

			// Failures while starting a load are logged and reported to Crashlytics instead of
			// being thrown to the caller.
			FirebaseCrashlytics.getInstance().recordException(exception);
		}
	}

	/**
	 * The arguments are stored directly in the new instance's fields.
	 */
	public static VideoSelectFragment newInstance(String businessType, PhotoStyle photoStyle, @NavigationType int navigationType, boolean fromCamera) {
		VideoSelectFragment fragment = new VideoSelectFragment();
		fragment.businessType = businessType;
		fragment.photoStyle = photoStyle;
		fragment.navigationType = navigationType;
		fragment.fromCamera = fromCamera;
		return fragment;
	}

	/**
	 * 媒体文件读写权限申请
	 */
	private void requestMediaPermissions() {
		// If all permissions are already held, the settings request code is used, which stops the
		// denial path from opening app settings.
		PermissionUtils.requestPermissionsFromFragment(this, hasRequiredPermissions() ? REQUEST_CODE_SETTINGS : REQUEST_CODE_MEDIA, permissions);
	}

	private void showAlbumList() {
		binding.albumListLayout.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ps_anim_album_show);
		binding.albumListLayout.setAnimation(animation);
		binding.albumListLayout.setVisibility(View.VISIBLE);
		binding.arrowImage.setRotation(180);
		animation.startNow();
	}

	private void showCamTipsDialog(boolean click) {
		//权限反馈提示
		if (showCamTips && (click || AppSettings.shouldShowCamTips(getContext()))) {
			//下一次不提示了
			AppSettings.setCamTipsShown(getContext());
			//展示反馈
			CamTipsDialogFragment.openWithType(getChildFragmentManager(), true);
		}
	}

	/**
	 * The footer text follows a fixed priority: loading first, then more available, then all
	 * loaded. The footer is made visible on every call.
	 */
	private void updateLoadingState() {
		if (null == getContext() || null == loadingBinding) {
			return;
		}
		if (loadingMedia) {
			//加载中
			loadingBinding.tvLoading.setText(getString(R.string.loading));
		} else if (hasMore) {
			//还有更多，请上拉加载
			loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
		} else {
			//没有更多了
			loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
		}

		loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
		loadingBinding.executePendingBindings();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentVideoSelectBinding.inflate(inflater, container, false);
		initViews();
		initEmpty();
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the loader makes onResume reload the albums for the next view.
		binding = null;
		//新的视图在 onResume 时重新加载相册
		mediaLoader = null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// After a grant, albums load and the tips dialog may open. Otherwise only the views are
		// refreshed, and app settings open only when this was a normal request and some permission
		// is still missing.
		if (requestCode == REQUEST_CODE_MEDIA || requestCode == REQUEST_CODE_SETTINGS) {
			//判断权限的申请结果
			if (checkMediaPermission()) {
				refreshPermissionViews();
				loadFolders();

				showCamTipsDialog(false);
			} else {
				//部分权限也刷新
				refreshPermissionViews();

				if (requestCode != REQUEST_CODE_SETTINGS && !hasRequiredPermissions()) {
					DeviceUtils.openAppSettings(getActivity());
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Albums load only while no loader exists (first resume, or after the view was
			// rebuilt) and some access is held. loadFolders creates the loader, so later resumes
			// skip this.
			if (null == mediaLoader && checkMediaPermission()) {
				refreshPermissionViews();
				loadFolders();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * All GridView scroll to the bottom
	 *
	 * @param recyclerView recycler view from param
	 * @return is scroll to the bottom
	 */
	protected boolean isScrolledToBottom(RecyclerView recyclerView) {
		if (recyclerView == null) {
			return false;
		}
		int recyclerViewHeight = recyclerView.computeVerticalScrollExtent();
		int scrollY = recyclerView.computeVerticalScrollOffset();
		int scrollRange = recyclerView.computeVerticalScrollRange();
		// Near the bottom means the remaining scroll is at most a quarter of the screen height.
		// For example, with range 5000, extent 1800 and offset 2800, 400px remain; on a 2000px
		// screen the limit is 500, so this returns true.
		return (scrollRange - (recyclerViewHeight + scrollY)) <= (DeviceUtils.getScreenHeight(getContext()) / 4);
	}

}
