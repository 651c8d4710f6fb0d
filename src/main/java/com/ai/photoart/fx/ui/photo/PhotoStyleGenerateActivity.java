/*
 * Runs the screen that turns the user's photos into a styled image or video, shows the result with
 * a press-and-hold comparison against the source photo or the style preview, and lets the user
 * move between sibling styles grouped into tabs. start passes a PhotoStyleParamsOrigin. onCreate
 * builds the style lists, tabs and result strip, wires the LiveData observers, then either starts
 * a generation or redraws a restored result. Most generation paths rebuild styleParams, clear
 * resultParams, pass a LimitCondition check, and then either enter the reward-ad flow or call
 * requestGenerate with the loading timers running; PhotoStyleViewModel answers through
 * onStyleResult or onStyleError. Finished results are cached per style, so reselecting a style or
 * cancelling restores it without a new request.
 */
package com.ai.photoart.fx.ui.photo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.LabelResolver;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleGenerateBinding;
import com.ai.photoart.fx.databinding.ItemFaceChangeBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapSaveActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitRewardAdDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ArtiStyleSelItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.google.android.material.tabs.TabLayout;
import com.vellaria.ad.manager.AdController;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import app.strings.CommonParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 风格生成、结果页, 可对比原图
 */
@Deprecated
public class PhotoStyleGenerateActivity extends BaseActivity implements ExoPlayerVideoView.OnProgressListener {
    /**
     * Request code for PhotoStyleSaveActivity; onActivityResult merges returned data only when
     * this code comes back with RESULT_OK and a non-null Intent.
     */
    private static final int REQUEST_SAVE = 101;
    /**
     * Tag for debug logs; also passed as the caller label to runIfCredits, awaitPurchase and the
     * credits page.
     */
    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * Bundle key used both by the launching Intent and by saved instance state for the generation
     * parameters.
     */
    private static final String EXTRA_ORIGIN_PARAMS = ObfuscatedStrings.decrypt("", "");
    /**
     * Saved-state key for the current result, and also the extra read back from the save screen's
     * reply.
     */
    private static final String EXTRA_RESULT_PARAMS = ObfuscatedStrings.decrypt("", "");

    /**
     * View binding inflated in onCreate; some callbacks that may run late null-check it before
     * touching views.
     */
    private ActivityPhotoStyleGenerateBinding binding;


    // 广告加载对话框
    private AdLoadingDialogFragment adLoadingDialog;

    // 风格生成请求业务层
    private PhotoStyleViewModel styleViewModel;
    // 激励广告
    private RewardAdViewModel rewardAdViewModel;

    // 上个页面过来的照片资源
    private List<PhotoBean> photoBeans;
    // 当前风格生成参数
    private PhotoStyleParamsOrigin styleParams;
    // 当前生成结果
    PhotoStyleParamsResult resultParams;

    /**
     * Style whose result arrived most recently; onCloseClick and the error dialog's cancel use it
     * to look up the cached pair and roll back. It stays null until the first success or a
     * restore, and a HashMap lookup with a null key then returns null, so those paths finish the
     * screen.
     */
    private PhotoStyle lastStyle;

    // 风格结果列表布局
    private ResultStylesAdapter resultAdapter;

    /**
     * Tab titles, kept parallel to styleGroups by index; loadStylesList fills both together so tab
     * i shows group i.
     */
    private ArrayList<String> tabTitles;
    //按风格分组
    private ArrayList<ArrayList<PhotoStyle>> styleGroups;
    //所有的风格版本
    private ArrayList<PhotoStyle> allStyles;
    //当前业务类型
    private String businessCategory;

    //预览图轮播定时器
    private Disposable pollDisposable;
    /**
     * Subscription for the 100 ms ticks that fill the first 40% of the progress bar before
     * progressAnimator takes over.
     */
    private Disposable progressDisposable;
    /**
     * One-shot ten-second timer that shows the close button again after startLoadingTimer hides
     * it.
     */
    private Disposable loadingTimer;
    /**
     * Drives the bar from 40 (or from 0 after the ticker errors or completes) toward 100 over the
     * business's processing timeout; resetting removes its listeners rather than cancelling it.
     */
    private ValueAnimator progressAnimator;
    /**
     * Cached width of a strip item in pixels; 0 means computeItemWidth has not run yet.
     */
    private int itemWidth;
    /**
     * Label attached to the generation success and failure events; each generation path assigns it
     * before the request goes out.
     */
    private String generateSource;
    /**
     * When true and the free trial is not usable, a generation goes through
     * navigateToGenerateStyle (ad or limit dialog) instead of requesting directly. A shown result
     * or a granted reward sets it back to true; a failure sets it to the inverse of
     * isEarnedReward, so a retry after an already earned reward skips the ad.
     */
    private boolean showAdOnGenerate = true;

    // 风格缓存生成原始参数
    private final HashMap<PhotoStyle, PhotoStyleParamsOrigin> originParamsCache = new HashMap<>();
    // 风格缓存生成结果参数
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultParamsCache = new HashMap<>();
    /**
     * Adapter position the tabs were last synced to; -1 makes the next updateTabForScroll resync
     * and lets onTabSelected scroll the strip.
     */
    private int selectedPosition = -1;
    // 是否有上传风格位置
    private boolean hasUploadView = false;
    /**
     * Set once in loadStylesList when the entry style is a CustomStyle; it hides the ad banner and
     * save button, and a finished result is handed to CustomSwapSaveActivity instead of being
     * shown here.
     */
    private boolean isCustomStyle = false;

    /**
     * Launcher for the photo action screen used by onChangeOriginClick and the face-error retry;
     * the returned path goes to onPhotoActionResult, which runs the limit check and regenerates
     * the current style with that photo.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher =
            createContractLauncher(
                    PhotoActionContract.createForEntry(
                            0,
                            ObfuscatedStrings.decrypt("", "")),
                    (path) -> {
                        onPhotoActionResult(path);
                    }
            );

    /**
     * Launcher for picking the photo of a new custom style; the returned path becomes a
     * CustomStyle inserted after the upload tile and generated at once.
     */
    private final ActivityResultLauncher<String> pickPhotoLauncher =
            createContractLauncher(
                    PhotoActionContract.createForEntry(
                            0,
                            ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", "")),
                    (photoPath) -> {
                        onCustomPhotoPicked(photoPath);
                    }

            );


    /**
     * Opens this screen with the parameters to generate; onCreate closes it again at once if they
     * carry no photos.
     */
    public static void start(Context context, PhotoStyleParamsOrigin photoStyleParamsOrigin) {
        Intent intent = new Intent(context, PhotoStyleGenerateActivity.class);
        intent.putExtra(EXTRA_ORIGIN_PARAMS, photoStyleParamsOrigin);
        context.startActivity(intent);
    }

    /**
     * Reads parameters from the Intent on first launch, or from saved state after recreation. A
     * restored result is put into both caches and lastStyle so cancel and reselect can return to
     * it. The setup order matters: loadStylesList fills the lists and businessCategory that
     * setupTabs and setupResultList read, the adapter must exist before the credit observer
     * notifies it, and both view models must exist before setupResultState can request a
     * generation.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoStyleGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Parcel reads are wrapped so that a bad extra leaves styleParams null, which the check
        // below turns into finish().
        try {
            if (savedInstanceState == null) {
                styleParams = getIntent().getParcelableExtra(EXTRA_ORIGIN_PARAMS);
            } else {
                styleParams = savedInstanceState.getParcelable(EXTRA_ORIGIN_PARAMS);
                resultParams = savedInstanceState.getParcelable(EXTRA_RESULT_PARAMS);
                if (resultParams != null && resultParams.getPhotoStyle() != null) {
                    PhotoStyle generatedStyle = resultParams.getPhotoStyle();
                    originParamsCache.put(generatedStyle, styleParams);
                    resultParamsCache.put(generatedStyle, resultParams);
                    lastStyle = generatedStyle;
                }
            }

            if (styleParams != null) {
                photoBeans = styleParams.getPhotoBeanList();
                // Draws the input face thumbnails as soon as the photo list is known.
                showFaceThumbnails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parameters without photos cannot be generated, so the screen closes before any view
        // setup; every later method relies on styleParams being non-null after this point.
        if (styleParams == null
                || styleParams.getPhotoBeanList() == null
                || styleParams.getPhotoBeanList().isEmpty()) {
            Logger2.debugTagged(logTag, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }

        bindClickListeners();
        loadStylesList();
        setupTabs();
        setupResultList();
        observeViewModels();
        setupResultState();

        // Asks the ad controller to load the home native slot; nothing in this class reads the
        // result.
        AdController.get(getString(R.string.slot_native_home), LabelResolver.resolveNativeHomeUnit(this)).load();
    }

    /**
     * Stops the carousel, the progress ticker and animator listener, and the close-button timer,
     * so none of them keeps writing to views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPollTimer();
        resetProgressAnimation();
        cancelLoadingTimer();
    }

    /**
     * Saves the parameters and the result so onCreate can redraw after recreation; a null result
     * is saved as null, and setupResultState then starts a new generation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(EXTRA_ORIGIN_PARAMS, styleParams);
            outState.putParcelable(EXTRA_RESULT_PARAMS, resultParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Handles the save screen's reply: the repair path, repair toggle and watermark flag are
     * copied onto the current result, then the image is reloaded so the shown variant matches. The
     * current result is normally the same object stored in resultParamsCache, so the cache sees
     * these edits too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_SAVE) {
            PhotoStyleParamsResult resultParams = data.getParcelableExtra(EXTRA_RESULT_PARAMS);
            if (resultParams != null && this.resultParams != null) {
                this.resultParams.setAiRepairPhotoPath(resultParams.getAiRepairPhotoPath());
                this.resultParams.setAiRepairOn(resultParams.isAiRepairOn());
                this.resultParams.setRemovedWatermark(resultParams.isRemovedWatermark());
                loadResultImage();
            }

        }
    }

    /**
     * Connects LiveData to the UI. Credit changes switch between the credit counter and the boost
     * button, user changes update the counter (0 when there is no user), the reward-ad view model
     * drives the countdown text, the ready/not-ready panels, the loading dialog, reward and flow
     * end, and the style view model delivers results and errors. All observers are bound to this
     * activity's lifecycle.
     */
    private void observeViewModels() {
        PhotoStyleGenerateActivity activity = this;
        AppPreferences.getInstance().state.getCreditLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer credit) {
                // Zero credits hides the counter and shows the boost button; any non-zero value
                // does the reverse.
                binding.creditView.setVisibility(credit != 0 ? View.VISIBLE : View.GONE);
                binding.btnBoost.setVisibility(credit != 0 ? View.GONE : View.VISIBLE);
                // Rebinds every item of the strip on each credit change; resultAdapter must
                // already exist, which onCreate ensures by calling setupResultList first.
                resultAdapter.notifyDataSetChanged();

            }
        });
        UserSessionManager.getInstance().getUserLiveData().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo != null) {
                    // Without a user the counter shows 0 rather than keeping the previous user's
                    // credits.
                    binding.creditView.setCreditNum(userInfo.getCreditNum());
                } else {
                    binding.creditView.setCreditNum(0);
                }
            }
        });

        rewardAdViewModel = new ViewModelProvider(this)
                .get(RewardAdViewModel.class);
        // Sets the entrance label the reward-ad view model works with for this screen.
        rewardAdViewModel.setEntrance(ObfuscatedStrings.decrypt("", ""));
        styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
        styleViewModel.getResultLiveData().observe(this, pair -> activity.onStyleResult(pair));
        styleViewModel.getErrorLiveData().observe(this, pair -> activity.onStyleError(pair));

        rewardAdViewModel.getCountdown().observe(this, count -> updateAdCountText(count));
        rewardAdViewModel.getAdReady().observe(this, ready -> onAdRequestChanged(ready));
        rewardAdViewModel.getProgressVisible().observe(this, visible -> onAdLoadingChanged(visible));
        rewardAdViewModel.getRewardGranted().observe(this, granted -> onRewardCompleted(granted));
        rewardAdViewModel.getFinished().observe(this, finished -> onAdShown(finished));

    }

    /**
     * A null or already disposed subscription is left alone, so repeated calls have no effect;
     * failures while disposing are only printed.
     */
    private void cancelPollTimer() {
        try {
            if (pollDisposable != null && !pollDisposable.isDisposed()) {
                pollDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the ticker and detaches the animator's listener, then fills the bar to 100 and clears
     * the tip. The animator itself keeps running, but with no listener its values no longer reach
     * the bar.
     */
    private void resetProgressAnimation() {
        try {
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }
            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts the two-phase progress: a 100 ms interval sets the bar to the tick count for ticks 0
     * to 39, about four seconds to 39%, then onProgressTick hands over to startProgressAnimator.
     * Any earlier ticker and animator listener are cleared first so two sources never write the
     * bar at the same time.
     */
    private void startProgressTicker() {
        binding.pbLoading.setEnabled(false);
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressTick, this::onProgressError, this::onProgressComplete);
    }

    private void onProgressTick(Long tick) throws Exception {
        // Tick 40 hands over to the animator starting at 40, and startProgressAnimator disposes
        // this interval as part of that switch.
        if (tick >= 40) {
            startProgressAnimator(false);
            if (tick == 50) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress((int) tick.longValue());
        }
    }

    /**
     * Error or completion of the interval restarts the animator from 0 instead of 40.
     */
    private void onProgressError(Throwable throwable) throws Exception {
        startProgressAnimator(true);
    }

    private void onProgressComplete() throws Exception {
        startProgressAnimator(true);
    }

    /**
     * Replaces the ticker with a ValueAnimator lasting the current business's processing timeout,
     * from 40 after the normal hand-off or from 0 otherwise. styleParams must hold a style here
     * because its business type selects the duration.
     */
    private void startProgressAnimator(boolean isError) {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        if (isError) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }

        progressAnimator.setDuration(ProcessingBusinessUtils.getProcessTimeoutMillis(styleParams.getPhotoStyle().getBusinessType()));
        progressAnimator.addUpdateListener(this::onAnimatorUpdate);
        progressAnimator.start();
    }

    /**
     * Clamps the bar at 99 and cancels the animator there, so the animator never shows 100; only
     * resetProgressAnimation sets that. A 90 to 92 band swaps the tip text because animation
     * frames can skip exact values. Negative values are ignored.
     */
    private void onAnimatorUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (value < 0) {
            return;
        }
        if (value >= 99) {
            value = 99;
            animation.cancel();
        }
        binding.pbLoading.setProgress(value);
        if (value >= 90 && value <= 92) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        }
    }

    /**
     * Disposes the close-button timer if it is still pending; a null timer is ignored.
     */
    private void cancelLoadingTimer() {
        if (loadingTimer != null && !loadingTimer.isDisposed()) {
            loadingTimer.dispose();
        }
    }

    /**
     * Hides the close button for the first ten seconds of a generation, then showCloseButton
     * brings it back; restarting cancels the previous timer so only one is ever pending.
     */
    private void startLoadingTimer() {
        cancelLoadingTimer();
        binding.btnReward.setVisibility(View.INVISIBLE);
        loadingTimer = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCloseButton, PhotoStyleGenerateActivity::ignoreTimerErrorOnce);
    }

    /**
     * Runs on the main thread through observeOn, so the view can be touched directly.
     */
    private void showCloseButton(Long tick) throws Exception {
        binding.btnReward.setVisibility(View.VISIBLE);
    }

    /**
     * 开始轮播加载预览图
     */
    private void startPreviewCarousel() {
        // Cancels any running carousel first so a restart never stacks two intervals on the same
        // image view.
        cancelPollTimer();
        pollDisposable = Observable.interval(0, 1100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, PhotoStyleGenerateActivity::ignoreTimerError, PhotoStyleGenerateActivity::noOpComplete);
    }

    /**
     * Ticks come every 1100 ms starting at once: even ticks show the style preview and odd tick t
     * shows photo t / 2 modulo the photo count. With two photos, ticks 1, 3 and 5 show photos 0, 1
     * and 0.
     */
    private void onTimerTick(Long tick) throws Exception {
        if (tick % 2 == 0) {
            showPreviewPic();
        } else {
            int frame = (int) (tick / 2);
            showPreviewFrame(frame);
        }
    }

    /**
     * Loads one input photo into the loading image; the modulo wraps frame numbers past the end of
     * the list. Loading stops once the activity is finishing, since Glide rejects a destroyed
     * activity.
     */
    private void showPreviewFrame(int frame) {
        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        List<PhotoBean> list = styleParams.getPhotoBeanList();
        PhotoBean photoBean = list.get(frame % list.size());
        String photoPath = photoBean.getPhotoPath();
        Glide.with(PhotoStyleGenerateActivity.this)
                .load(photoPath)
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoading);
    }

    /**
     * Shows the selected style's preview picture on the even carousel ticks.
     */
    private void showPreviewPic() {
        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        String previewPic = styleParams.getPhotoStyle().getPreviewPic();
        Glide.with(PhotoStyleGenerateActivity.this)
                .load(previewPic)
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoading);
    }

    /**
     * 显示风格生成的背景效果图，生成结果前后对比
     */
    private void loadPreviewImage() {
        // 如果业务层没有配置标题，显示默认标题
        String title = ProcessingBusinessUtils.getTitleText(PhotoStyleGenerateActivity.this, styleParams.getPhotoStyle().getBusinessType());
        // The title is set before the finishing check, so it updates even when image loading is
        // skipped.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.result);
        }
        binding.tvTitle.setText(title);

        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        // Fits the preview into the container while keeping previewRatio as width over height. For
        // a 1080×1920 container and ratio 0.8, 0.5625 is not above 0.8, so height becomes 1080 /
        // 0.8 = 1350 and the image is 1080×1350; a container wider than the ratio keeps its height
        // and narrows instead. Before layout both sizes are 0, which is why the first call is
        // queued on the container.
        float previewRatio = styleParams.getPhotoStyle().getPreviewPicRatio();
        float width = binding.lyContainer.getWidth();
        float height = binding.lyContainer.getHeight();
        if (width / height > previewRatio) {
            width = height * previewRatio;
        } else {
            height = width / previewRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.ivPreviewImg.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        binding.ivPreviewImg.setLayoutParams(layoutParams);

        // The sharp copy is decoded at the fitted size so it fills the resized view exactly.
        String previewPic = styleParams.getPhotoStyle().getPreviewPic();
        Glide.with(PhotoStyleGenerateActivity.this)
                .load(previewPic)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) width, (int) height)
                .into(binding.ivPreviewImg);

        // A blur of radius 25 on a 4× downsampled copy; the WebP transformation applies the same
        // blur when the picture decodes as an animated WebP.
        jp.wasabeef.glide.transformations.BlurTransformation blurTransformation = new jp.wasabeef.glide.transformations.BlurTransformation(25, 4);
        Glide.with(PhotoStyleGenerateActivity.this)
                .load(previewPic)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(blurTransformation)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(blurTransformation))
                .into(binding.ivPreviewBlur);
    }

    /**
     * 加载上传的图片
     */
    private void loadSourceImage() {
        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        // Only the first photo is drawn as the source; further photos appear only as thumbnails
        // and in the carousel.
        List<PhotoBean> list = styleParams.getPhotoBeanList();
        if (list == null || list.isEmpty()) {
            Logger2.debugTagged(logTag, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }
        String photoPath = list.get(0).getPhotoPath();
        // The bitmap is decoded to read its aspect ratio; a file that cannot be decoded closes the
        // screen.
        Bitmap bitmap = BitmapUtils.decodeFile(photoPath);
        if (bitmap == null) {
            Logger2.debugTagged(logTag, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }
        // Same fit rule as loadPreviewImage but with the photo's own ratio, e.g. a 3000×4000 photo
        // gives 0.75.
        float photoRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float width = binding.lyContainer.getWidth();
        float height = binding.lyContainer.getHeight();
        if (width / height > photoRatio) {
            width = height * photoRatio;
        } else {
            height = width / photoRatio;
        }

        // The origin and result layers get identical sizes and both start with the source photo,
        // so the comparison lines up and the result slot is not empty before the generated image
        // arrives.
        ViewGroup.LayoutParams layoutParams = binding.lyOrigin.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        binding.lyOrigin.setLayoutParams(layoutParams);

        Glide.with(PhotoStyleGenerateActivity.this)
                .load(bitmap)
                .placeholder(R.color.color_black_900)
                .override((int) width, (int) height)
                .into(binding.ivOriginImg);

        layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        binding.lyResult.setLayoutParams(layoutParams);

        Glide.with(PhotoStyleGenerateActivity.this)
                .load(bitmap)
                .placeholder(R.color.color_black_900)
                .override((int) width, (int) height)
                .into(binding.ivResultImg);
    }

    /**
     * 显示上传的头像图片
     */
    private void showFaceThumbnails() {
        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        // Called from onCreate before the null check on the photo list, so a missing list just
        // draws nothing.
        if (photoBeans == null) {
            return;
        }
        // 清除旧图
        int[] ids = binding.flow.getReferencedIds();
        // Removes the views the Flow helper currently references, so repeated calls replace the
        // thumbnails instead of appending more.
        for (int id : ids) {
            View view = binding.lyFace.findViewById(id);
            if (view != null) {
                binding.lyFace.removeView(view);
            }
        }

        // Each photo gets a new 40 dp square item with a generated id; the Flow helper positions
        // views by id, so the ids collected here are handed to it after the loop.
        int[] viewIds = new int[photoBeans.size()];
        for (int i = 0; i < photoBeans.size(); i++) {
            PhotoBean photoBean = photoBeans.get(i);
            ItemFaceChangeBinding itemBinding = ItemFaceChangeBinding.inflate(getLayoutInflater());
            viewIds[i] = View.generateViewId();
            itemBinding.getRoot().setId(viewIds[i]);
            Glide.with(PhotoStyleGenerateActivity.this)
                    .load(photoBean.getPhotoPath())
                    .placeholder(R.color.color_black_800)
                    .into(itemBinding.originImage);

            int itemWidth = DeviceUtils.dpToPx(PhotoStyleGenerateActivity.this, 40);
            binding.lyFace.addView(itemBinding.getRoot(), itemWidth, itemWidth);
        }
        binding.flow.setReferencedIds(viewIds);
    }

    /**
     * Builds the horizontal style strip. The scroll listener keeps the tabs in step with the
     * visible items: when a scroll settles, and on scroll events that arrive while the state is
     * still idle, it calls updateTabForScroll.
     */
    private void setupResultList() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + newState);
                lastScrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PhotoStyleGenerateActivity.this.updateTabForScroll();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Idle-state scroll events come from jumps such as scrollToPositionWithOffset,
                // which never leave SCROLL_STATE_IDLE; drags and flings resync only when they
                // settle.
                if (lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + dx);
                    PhotoStyleGenerateActivity.this.updateTabForScroll();
                }
            }
        });
        // Two categories use a 9:16 tile and all others 4:5.
        float previewRatio;
        if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            previewRatio = 9.0f / 16.0f;
        } else {
            previewRatio = 4.0f / 5.0f;
        }
        // 根据屏幕宽度和列数算出每一项的宽度
        int iw = computeItemWidth();
        // Example: a 220 px item at 4:5 gives 220 / 0.8 = 275 px, which also becomes the strip's
        // height.
        int ih = (int) (iw / previewRatio);
        // 设置RecyclerView的高度
        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        layoutParams.height = ih;
        binding.recyclerView.setLayoutParams(layoutParams);

        int gap = DeviceUtils.dpToPx(PhotoStyleGenerateActivity.this, 4);
        resultAdapter = new ResultStylesAdapter(iw,
                ih,
                gap,
                0,
                this::onStyleSelected);
        // The adapter is given the allStyles list itself; later in-place edits to it are followed
        // by notifyDataSetChanged or a new submitList.
        resultAdapter.submitList(allStyles);
        binding.recyclerView.setAdapter(resultAdapter);
        // The decoration asks isFirstOfBusiness for each position to decide where a business
        // boundary is drawn.
        binding.recyclerView.addItemDecoration(new ArtiStyleSelItemDecoration(this, pos -> isFirstOfBusiness(pos)));

        // Posted so the first scroll runs after the adapter is attached and a layout pass has
        // sized the items.
        binding.recyclerView.post(this::scrollToCurrentStyle);
        // 上传按钮宽度
        layoutParams = binding.btnCustom.getLayoutParams();
        // The fixed upload button is one item plus 8 dp wide and is shown only when the category
        // has an upload tile.
        layoutParams.width = computeItemWidth() + DeviceUtils.dpToPx(PhotoStyleGenerateActivity.this, 8);
        binding.btnCustom.setLayoutParams(layoutParams);
        binding.btnCustom.setOnClickListener(this::onUploadClick);

        binding.lyFixCustom.setVisibility(hasUploadView ? View.VISIBLE : View.GONE);
    }

    /**
     * Fits 4.25 items across the screen after a 12 dp left pad, one 4 dp gap and eight more gaps,
     * because the (int) cast turns 4.25 into 4 before doubling. At 3 px per dp on a 1080 px
     * screen: (1080 − 36 − 12 − 96) / 4.25 = 220 px. Anything below 64 dp is raised to 64 dp, and
     * the first result is cached.
     */
    private int computeItemWidth() {
        /*
         * 数据项宽度按4.25个算
         * 每项左右各留4的间距
         */
        if (this.itemWidth == 0) {
            float screenWidth = DeviceUtils.getScreenWidth(this);
            float paddingLeft = DeviceUtils.dpToPx(this, 12);
            float spaceWidth = DeviceUtils.dpToPx(this, 4);
            itemWidth = (int) ((screenWidth - paddingLeft - spaceWidth - spaceWidth * 2 * ((int) 4.25F)) / 4.25F);
            // 至少不能小于64dp
            int limitSize = DeviceUtils.dpToPx(PhotoStyleGenerateActivity.this, 64);
            if (itemWidth < limitSize) {
                itemWidth = limitSize;
            }
        }
        return itemWidth;
    }

    /**
     * Adds one custom tab per non-empty group and a listener that swaps the normal and selected
     * title views. Since loadStylesList never adds an empty group, tab index and group index stay
     * equal, which indexOfTab, getFirstPositionOfTab and findTabForPosition depend on.
     */
    private void setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Linear search that returns the last matching index, or -1 when the tab is not in the
            // layout.
            private int indexOfTab(TabLayout.Tab tab) {
                int index = -1;
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    if (binding.tabLayout.getTabAt(i) == tab) {
                        index = i;
                    }
                }
                return index;
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    View normalTv = tabView.findViewById(R.id.tv_title_normal);
                    normalTv.setVisibility(View.INVISIBLE);
                    View selectedView = tabView.findViewById(R.id.tv_title_selected);
                    selectedView.setVisibility(View.VISIBLE);
                    View dotView = tabView.findViewById(R.id.view_dot);
                    // The dot is hidden as soon as a tab is selected, whether or not its business
                    // is new.
                    dotView.setVisibility(View.GONE);
                }

                int index = indexOfTab(tab);
                ArrayList<PhotoStyle> styles = null;
                if (index >= 0 && index < styleGroups.size()) {
                    styles = styleGroups.get(index);
                }
                if (styles != null && !styles.isEmpty()) {
                    PhotoStyle firstStyle = styles.get(0);
                    String businessType = firstStyle.getBusinessType();
                    // Visiting a business still flagged as new records it as used, so the dot
                    // stays off when the tabs are built again.
                    if (ProcessingBusinessUtils.isNewBusiness(businessType)
                            && AppPreferences.BusinessFlags.isBusinessAvailable(PhotoStyleGenerateActivity.this, businessType)) {
                        AppPreferences.BusinessFlags.markBusinessUsed(PhotoStyleGenerateActivity.this, businessType);
                    }
                    // 只在当前位置风格不属于点击类别时滚动到对应位置
                    if (selectedPosition < 0
                            || selectedPosition >= allStyles.size()
                            || !styles.contains(allStyles.get(selectedPosition))) {
                        // The strip jumps to the tab's first item only when the synced style lies
                        // outside this tab. When updateTabForScroll selected the tab,
                        // selectedPosition already lies inside it, so the selection does not
                        // scroll the strip back.
                        int firstPosition = getFirstPositionOfTab(index);
                        if (firstPosition != -1) {
                            scrollToTab(firstPosition);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    View normalText = tabView.findViewById(R.id.tv_title_normal);
                    normalText.setVisibility(View.VISIBLE);
                    View selectedText = tabView.findViewById(R.id.tv_title_selected);
                    selectedText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    View normalText = tabView.findViewById(R.id.tv_title_normal);
                    normalText.setVisibility(View.INVISIBLE);
                    View selectedText = tabView.findViewById(R.id.tv_title_selected);
                    selectedText.setVisibility(View.VISIBLE);
                }
                // Reselecting always scrolls back to the tab's first item, even when the current
                // style is already inside that tab.
                int index = indexOfTab(tab);
                int firstPosition = getFirstPositionOfTab(index);
                if (firstPosition != -1) {
                    scrollToTab(firstPosition);
                }
            }
        });
        // Builds the tabs in group order with the title at the same index, so tabTitles and
        // styleGroups must stay aligned.
        for (int i = 0; i < styleGroups.size(); i++) {
            ArrayList<PhotoStyle> styles = styleGroups.get(i);
            if (styles != null && !styles.isEmpty()) {
                PhotoStyle firstStyle = styles.get(0);
                String businessType = firstStyle.getBusinessType();
                TabLayout.Tab tab = binding.tabLayout.newTab();
                tab.setCustomView(R.layout.tab_title_result_business);
                View root = tab.getCustomView();
                if (root != null) {
                    String title = tabTitles.get(i);
                    TextView tvNormal = root.findViewById(R.id.tv_title_normal);
                    tvNormal.setText(title);
                    TextView tvSelected = root.findViewById(R.id.tv_title_selected);
                    tvSelected.setText(title);
                    View dotView = root.findViewById(R.id.view_dot);
                    // The dot marks a business that is new and still flagged available in
                    // preferences.
                    boolean showNewBusiness = ProcessingBusinessUtils.isNewBusiness(businessType)
                            && AppPreferences.BusinessFlags.isBusinessAvailable(this, businessType);
                    dotView.setVisibility(showNewBusiness ? View.VISIBLE : View.GONE);
                }
                binding.tabLayout.addTab(tab);
            }
        }
    }

    /**
     * 按业务类别加载风格列表，并按业务和分组拆分成多个tab
     */
    private void loadStylesList() {
        // Derives businessCategory from the entry style: one business type maps straight to a
        // fixed category and the rest are looked up in the style config cache. If neither applies,
        // businessCategory stays null, and Objects.equals below then matches only businesses whose
        // category is also null.
        if (styleParams != null && styleParams.getPhotoStyle() != null) {
            String businessType = styleParams.getPhotoStyle().getBusinessType();
            if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
                businessCategory = ObfuscatedStrings.decrypt("", "");
            } else {
                PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType);
                if (business != null) {
                    businessCategory = business.getBusinessCategory();
                }
            }
        }
        // The upload tile depends only on the category; when present, group 0 is the custom group
        // and allStyles[0] is the upload tile, which onCustomPhotoPicked, scrollToTab and
        // updateTabForScroll rely on.
        this.hasUploadView = ObfuscatedStrings.decrypt("", "").equals(businessCategory);
        this.isCustomStyle = styleParams != null && styleParams.getPhotoStyle() instanceof CustomStyle;
        tabTitles = new ArrayList<>();
        styleGroups = new ArrayList<>();
        allStyles = new ArrayList<>();
        // 显示上传风格
        if (hasUploadView) {
            ArrayList<PhotoStyle> customStyles = new ArrayList<>();
            customStyles.add(CustomStyle.uploadView());
            // An entry custom style is placed right after the upload tile.
            if (styleParams.getPhotoStyle() instanceof CustomStyle) {
                customStyles.add(styleParams.getPhotoStyle());
            }
            if (!customStyles.isEmpty()) {
                tabTitles.add(getString(R.string.custom));
                styleGroups.add(customStyles);
                allStyles.addAll(customStyles);
            }
        }
        // 同一业务类别下的所有业务
        ArrayList<PhotoStyleBusiness> businesses = new ArrayList<>();
        for (PhotoStyleBusiness business : StyleConfigCache.getInstance().getBusinesses()) {
            if (Objects.equals(businessCategory, business.getBusinessCategory())) {
                businesses.add(business);
            }
        }
        // For each business, its loose styles form one tab titled with the business title, and
        // then each style group becomes its own tab. allStyles is the concatenation of styleGroups
        // in the same order, so a tab's first adapter position is the sum of the earlier group
        // sizes.
        for (PhotoStyleBusiness business : businesses) {
            ArrayList<PhotoStyle> styles = new ArrayList<>();
            ArrayList<PhotoStyleGroup> groups = new ArrayList<>();
            for (DisplayableStyle style : StyleConfigCache.getInstance().getStyles(business.getBusinessType())) {
                if (style instanceof PhotoStyle) {
                    styles.add((PhotoStyle) style);
                    continue;
                }
                if (style instanceof PhotoStyleGroup) {
                    groups.add((PhotoStyleGroup) style);
                }
            }
            if (!styles.isEmpty()) {
                tabTitles.add(ProcessingBusinessUtils.getTitleText(this, business.getBusinessType()));
                styleGroups.add(styles);
                allStyles.addAll(styles);
            }
            // 每个分组单独作为一个tab
            for (PhotoStyleGroup group : groups) {
                if (group.getChildList() != null) {
                    // The child list is copied into a new list, so the gender pruning in
                    // onStyleResult edits only this screen's lists.
                    ArrayList childStyles = new ArrayList<>(group.getChildList());
                    if (!childStyles.isEmpty()) {
                        tabTitles.add(group.getTitleText());
                        styleGroups.add(childStyles);
                        allStyles.addAll(childStyles);
                    }
                }
            }
        }
    }

    /**
     * 选择了其他样式
     *
     * @param style
     */
    private void onStyleSelected(PhotoStyle style) {
        // A null selection from the adapter is ignored.
        if (style == null) {
            return;
        }

        CommonParams.getInstance().setEventType(CommonParams.EventType.UPLOAD_PHOTO);
        // The upload tile opens the picker instead of generating; a free-trial user who has
        // reached the generation limit gets an info dialog instead.
        if (style instanceof CustomStyle && ((CustomStyle) style).isUploadView()) {
            if (photoBeans == null || photoBeans.isEmpty()) {
                return;
            }
            // 检查次数限制
            if (AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)
                    && AppPreferences.isGenerateLimitReached(PhotoStyleGenerateActivity.this)) {
                CommonDialogFragment.showInfo(getSupportFragmentManager(), PhotoStyleGenerateActivity.this.getString(R.string.frequency_limit_title),
                        PhotoStyleGenerateActivity.this.getString(R.string.frequency_limit_desc)
                );
                return;
            }
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            CommonParams.getInstance().setEventType(CommonParams.EventType.UPLOAD_PHOTO);
            pickPhotoLauncher.launch(ObfuscatedStrings.decrypt("", ""));
            return;
        }
        // A style already generated in this session is restored from the caches without a new
        // request, but only when both halves are present.
        PhotoStyleParamsResult photoStyleResult = resultParamsCache.get(style);
        PhotoStyleParamsOrigin photoStyleOrigin = originParamsCache.get(style);
        if (photoStyleResult == null || photoStyleOrigin == null) {
            // Outside two categories the style is generated through the limit check and
            // generateNewStyle; inside them the face picker opens first and generateWithFaces runs
            // with the photos the user chose.
            if (!ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                    && !ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
                // 限制条件检测
                LimitCondition limitCondition = LimitCondition.obtain(style);
                int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
                Runnable runnable = () -> {
                    generateNewStyle(style);
                };
                // Result 2 routes the generation through runIfCredits with the negated credit
                // cost; result 1 and any other value run it at once.
                switch (checkResult) {
                    case 1:
                        runnable.run();
                        break;
                    case 2:
                        // 消耗积分
                        runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), logTag, runnable);
                        break;
                    default:
                        runnable.run();
                        break;
                }
            } else {
                SelectFaceDialogFragment.show(getSupportFragmentManager(), style, new ArrayList<>(photoBeans), false, effectedPhotos -> {
                    generateWithFaces(style, effectedPhotos);
                });
            }
            return;
        }
        // 风格缓存
        this.resultParams = photoStyleResult;
        this.styleParams = photoStyleOrigin;
        // 根据参数显示结果和背景对比图
        loadSourceImage();
        loadPreviewImage();
        loadResultImage();
        showResultState(true);
    }

    /**
     * Finds the current style in allStyles by equality; nothing happens if that style was pruned
     * or removed.
     */
    private void scrollToCurrentStyle() {
        if (allStyles == null || styleParams == null) {
            return;
        }
        int index = allStyles.indexOf(styleParams.getPhotoStyle());
        if (index != -1) {
            scrollToTab(index);
        }
    }

    /**
     * Scrolls so the target item sits a little right of the start edge. With the upload button the
     * offset also clears that fixed button: item width plus 16 dp, or 4/3 of the item width plus
     * 16 dp beyond position 1. For a 220 px item at 3 px per dp, position 5 gives 293 + 48 = 341
     * px; without the button the offset is 220 / 3 = 73 px.
     */
    private void scrollToTab(int firstPosition) {
        if (PhotoStyleGenerateActivity.this.binding == null
                || PhotoStyleGenerateActivity.this.isDestroyed()
                || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + firstPosition);
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstItemOffset;
            if (hasUploadView) {
                int padding = DeviceUtils.dpToPx(PhotoStyleGenerateActivity.this, 16);
                if (firstPosition > 1) {
                    firstItemOffset = computeItemWidth() * 4 / 3;
                } else {
                    firstItemOffset = computeItemWidth();
                }
                firstItemOffset += padding;
            } else {
                firstItemOffset = computeItemWidth() / 3;
            }

            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(firstPosition, firstItemOffset);
            // With the upload button, positions 0 to 2 also get a tab resync queued after the
            // jump.
            if (hasUploadView && firstPosition <= 2) {
                //更新Tab
                binding.recyclerView.post(this::updateTabForScroll);
            }
        }
    }

    /**
     * Picks one adapter position to stand for the visible strip and selects its tab. If the last
     * visible child is the final style, that position is used, so the last tab wins at the end.
     * Otherwise the child at view index 1 (2 with the upload button) is used, and when that child
     * sits at its own index with zero scroll offset the strip is at its start, so position 0 is
     * used. Fewer than two children leaves the tabs alone.
     */
    private void updateTabForScroll() {
        if (binding == null) {
            return;
        }
        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        int childCount = binding.recyclerView.getChildCount();
        if (childCount <= 1) {
            return;
        }
        int startIndex = 1;
        int currentPosition = binding.recyclerView.getChildAdapterPosition(binding.recyclerView.getChildAt(childCount - 1));
        if (currentPosition != allStyles.size() - 1) {
            if (hasUploadView) {
                startIndex = 2;
            }
            currentPosition = binding.recyclerView.getChildAdapterPosition(binding.recyclerView.getChildAt(startIndex));
            // 滚动到顶端，找第0个
            if (currentPosition == startIndex && binding.recyclerView.computeHorizontalScrollOffset() == 0) {
                currentPosition = 0;
            }
        }

        Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + currentPosition + ObfuscatedStrings.decrypt("", "") + selectedPosition);

        // A child with no adapter position (-1) or an unchanged position leaves the tabs alone;
        // the new position is stored before selecting, so onTabSelected sees it and does not
        // scroll.
        if (currentPosition == -1 || currentPosition == selectedPosition) {
            return;
        }
        selectedPosition = currentPosition;
        int tab = findTabForPosition(currentPosition);
        if (tab != -1 && binding.tabLayout.getSelectedTabPosition() != tab) {
            Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + tab);
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tab));
        }
    }

    /**
     * Sums the sizes of the earlier groups; with group sizes 2, 5 and 3, tab 2 starts at 7. A tab
     * out of range gives -1.
     */
    private int getFirstPositionOfTab(int tab) {
        if (styleGroups == null || tab < 0 || tab >= styleGroups.size()) {
            return -1;
        }
        int startIndex = 0;
        for (int i = 0; i < tab; i++) {
            startIndex += styleGroups.get(i).size();
        }
        return startIndex;
    }

    /**
     * Inverse of getFirstPositionOfTab: it adds group sizes until the total passes the position.
     * With sizes 2, 5 and 3, position 6 gives 2 and then 7 > 6, so tab 1; a position past the
     * total gives -1.
     */
    private int findTabForPosition(int position) {
        if (styleGroups == null) {
            return -1;
        }
        int startIndex = 0;
        for (int i = 0; i < styleGroups.size(); i++) {
            startIndex += styleGroups.get(i).size();
            if (startIndex > position) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the starting visibility of every layer, choosing the video player and its controls for
     * two categories and the image view otherwise. With no restored result it starts a generation
     * behind the limit check; with one it redraws the result after layout.
     */
    private void setupResultState() {
        boolean isVideo;
        if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            isVideo = true;
        } else {
            isVideo = false;
        }
        binding.resultVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        binding.lyVideoControl.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        binding.ivResultImg.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        binding.lyResultAction.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyBlur.setVisibility(View.INVISIBLE);
        binding.lyTitle.setVisibility(View.VISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.INVISIBLE);
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.btnSave.setVisibility(View.INVISIBLE);
        binding.lyButton.setVisibility(View.INVISIBLE);
        binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.VISIBLE);
        binding.lyResultPanel.setVisibility(View.INVISIBLE);
        // onCreate has already closed the screen when styleParams is null, so in practice only a
        // missing result leads into this branch.
        if (styleParams == null || resultParams == null) {
            Runnable runnable = () -> {
                startGenerationAfterLimit();
            };
            // 限制条件检测
            LimitCondition limitCondition = LimitCondition.obtain(styleParams.getPhotoStyle());
            int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
            switch (checkResult) {
                case 1:
                    // Result 1 both queues the generation on the container and registers it with
                    // awaitPurchase; the queued run happens after layout, when the container sizes
                    // used by loadSourceImage and loadPreviewImage are set.
                    binding.lyContainer.post(runnable);
                    awaitPurchase(logTag, styleParams.getPhotoStyle().getBusinessType(), runnable);
                    break;
                case 2:
                    // 消耗积分
                    runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), logTag, runnable);
                    break;
                default:
                    binding.lyContainer.post(runnable);
                    break;
            }
        } else {
            // A restored result is drawn after layout for the same sizing reason.
            binding.lyContainer.post(this::refreshResultView);
        }
    }

    /**
     * Draws the source and preview, then either enters the ad or limit flow or requests at once
     * with the loading layer, close-button timer, ticker and carousel running.
     */
    private void startGenerationAfterLimit() {
        // 根据参数显示结果和背景对比图
        loadSourceImage();
        loadPreviewImage();
        generateSource = ObfuscatedStrings.decrypt("", "");
        // The ad route is taken only while showAdOnGenerate is set and the free trial is not
        // usable; the same test decides the route in the other generate helpers below.
        if (showAdOnGenerate
                && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            navigateToGenerateStyle();
        } else {
            showLoadingState();
            requestGenerate();
            startLoadingTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressTicker();
            startPreviewCarousel();
        }
    }

    /**
     * Reached from the generate button after awaitPurchase: hides the pro limit panel and runs
     * startGeneration behind the limit check, with no ad branch.
     */
    private void startGenerationAfterCheck() {
        binding.lyProLimit.setVisibility(View.INVISIBLE);
        Runnable runnable = () -> {
            startGeneration();
        };
        // 限制条件检测
        LimitCondition limitCondition = LimitCondition.obtain(styleParams.getPhotoStyle());
        int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
        switch (checkResult) {
            case 1:
                runnable.run();
                break;
            case 2:
                // 消耗积分
                runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), logTag, runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }

    private void startGeneration() {
        // Unlike the other generate helpers, this redraws neither source nor preview and does not
        // reset the loading layer through showLoadingState.
        requestGenerate();
        startLoadingTimer();
        binding.lyBottomLoading.setVisibility(View.VISIBLE);
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.VISIBLE);
        startPreviewCarousel();
        startProgressTicker();
    }

    /**
     * 再次生成
     */
    private void regenerateWithLimit() {
        // A missing style gives nothing to regenerate, so the tap is ignored.
        if (styleParams == null || styleParams.getPhotoStyle() == null) {
            return;
        }
        PhotoStyle photoStyle = styleParams.getPhotoStyle();
        Runnable runnable = () -> {
            regenerateStyle(photoStyle);
        };
        // 限制条件检测
        LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
        int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
        switch (checkResult) {
            case 1:
                runnable.run();
                break;
            case 2:
                // 消耗积分
                runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), logTag, runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }

    private void regenerateStyle(PhotoStyle style) {
        // Parameters are rebuilt from the current photo list, so a regeneration uses whatever
        // photos the face picker set last.
        styleParams = new PhotoStyleParamsOrigin(style, photoBeans);
        resultParams = null;
        loadSourceImage();
        loadPreviewImage();

        generateSource = ObfuscatedStrings.decrypt("", "");
        if (showAdOnGenerate
                && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            navigateToGenerateStyle();
        } else {
            showLoadingState();
            requestGenerate();
            startLoadingTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressTicker();
            startPreviewCarousel();
        }
    }

    /**
     * Chooses how a generation is unlocked. Custom styles and ordinary styles first ask
     * shouldShowLimitDialog; when it is false, retryGeneration starts the reward-ad flow directly.
     * For custom styles the dialog's watch-ad choice starts that flow, cancel simulates the close
     * button, and a purchase generates at once. For ordinary styles a granted reward generates at
     * once and skipping simulates the close button. Pro styles skip all of this and show the pro
     * limit panel.
     */
    private void navigateToGenerateStyle() {
        Runnable retry = () -> {
            retryGeneration();
        };
        Runnable generate = () -> {
            generateAfterAd();
        };
        Runnable skip = () -> {
            performCloseClick();
        };
        Runnable showFail = () -> {
            showProLimit();
        };
        if (styleParams.getPhotoStyle() instanceof CustomStyle) {
            if (!AppPreferences.shouldShowLimitDialog(PhotoStyleGenerateActivity.this)) {
                retry.run();
            } else {
                EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
                // 弹出次数限制对话框
                LimitCustomSwapDialogFragment.showDialog(getSupportFragmentManager(), new LimitCustomSwapDialogFragment.SwapCallback() {
                    @Override
                    public void onWatchAd() {
                        retry.run();
                    }

                    @Override
                    public void onCancel() {
                        skip.run();
                    }

                    @Override
                    public void onPurchased() {
                        generate.run();
                    }
                });
            }
        } else if (styleParams.getPhotoStyle().isPro()) {
            showFail.run();
        } else {
            if (!AppPreferences.shouldShowLimitDialog(PhotoStyleGenerateActivity.this)) {
                retry.run();
            } else {
                EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
                // 弹出次数限制对话框
                LimitRewardAdDialogFragment.showDialog(getSupportFragmentManager(), new LimitRewardAdDialogFragment.RewardAdCallback() {
                    @Override
                    public void onSkipped() {
                        skip.run();
                    }

                    @Override
                    public void onRewarded() {
                        generate.run();
                    }
                });
            }
        }
    }

    /**
     * Long-press view: depending on the business's compare type it reveals either the original
     * photo or the style preview, and hides the result; a business missing from the cache falls
     * back to the preview.
     */
    private void showCompareTouch() {
        if (resultParams == null) {
            return;
        }
        String businessType = resultParams.getPhotoStyle().getBusinessType();
        PhotoStyleBusiness photoBusiness = StyleConfigCache.getInstance().findBusiness(businessType);
        String compareType = photoBusiness == null ? null : photoBusiness.getCompareType();
        if (ObfuscatedStrings.decrypt("", "").equals(compareType)) {
            binding.lyOrigin.setVisibility(View.VISIBLE);
            binding.ivOriginImg.setVisibility(View.VISIBLE);
        } else {
            binding.lyPreview.setVisibility(View.VISIBLE);
            binding.lyBlur.setVisibility(View.INVISIBLE);
        }
        binding.lyResult.setVisibility(View.INVISIBLE);
    }

    private void hideCompareView() {
        // Without a result there is nothing to return to, so the compare layers stay as they are.
        if (resultParams == null) {
            return;
        }
        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.VISIBLE);
    }

    // 拍完照片后用新照片重新生成
    private void onPhotoPicked(String photo) {
        // Replaces the whole photo list with the single new photo (a fixed-size list from
        // Arrays.asList), refreshes the thumbnails and regenerates the current style.
        PhotoBean photoBean = new PhotoBean(photo, 0);
        photoBeans = Arrays.asList(photoBean);
        showFaceThumbnails();
        styleParams = new PhotoStyleParamsOrigin(styleParams.getPhotoStyle(), photoBeans);
        resultParams = null;
        loadSourceImage();
        loadPreviewImage();

        generateSource = ObfuscatedStrings.decrypt("", "");
        if (showAdOnGenerate
                && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            navigateToGenerateStyle();
        } else {
            showLoadingState();
            requestGenerate();
            startLoadingTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressTicker();
            startPreviewCarousel();
        }
    }

    /**
     * Inserts the new custom style at index 1 of allStyles and of group 0, right after the upload
     * tile that both lists begin with when the category shows it. selectedPosition is reset so the
     * next resync selects a tab again. The posted scroll runs after styleParams below points at
     * the new style, so it lands on that style.
     */
    private void onCustomPhotoPicked(String photo) {
        // 拍完照片直接创建自定义风格
        CustomStyle customStyle = new CustomStyle(photo);
        if (allStyles != null && styleGroups != null && styleGroups.get(0) != null) {
            // 插入到上传按钮之后
            allStyles.add(1, customStyle);
            styleGroups.get(0).add(1, customStyle);
        }
        resultAdapter.notifyDataSetChanged();
        selectedPosition = -1;
        binding.recyclerView.post(this::scrollToCurrentStyle);
        styleParams = new PhotoStyleParamsOrigin(customStyle, photoBeans);
        resultParams = null;
        loadSourceImage();
        loadPreviewImage();
        generateSource = ObfuscatedStrings.decrypt("", "");
        if (showAdOnGenerate
                && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            navigateToGenerateStyle();
        } else {
            showLoadingState();
            requestGenerate();
            startLoadingTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressTicker();
            startPreviewCarousel();
        }
    }

    /**
     * 获得奖励后，下次生成仍需先走广告流程
     */
    private void onRewardCompleted(Boolean rewarded) {
        // Only a granted reward re-arms the ad requirement; false and null leave the flag
        // unchanged.
        if (rewarded != null && rewarded) {
            showAdOnGenerate = true;
        }
    }

    /**
     * 广告流程结束
     */
    private void onAdShown(Boolean finished) {
        if (finished != null && finished) {
            // If the flow ends while the reward panel is up, the close-button timer is dropped and
            // the button is shown at once.
            if (binding.lyRewardInters.getVisibility() == View.VISIBLE) {
                cancelLoadingTimer();
                binding.btnReward.setVisibility(View.VISIBLE);
            }
            dismissLoadingDialog();
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
            binding.btnUnlock.setVisibility(View.INVISIBLE);
            binding.btnRewardCancel.setVisibility(View.VISIBLE);
            binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.INVISIBLE);
            // Clears the strip item's loading marker, since no result is on screen yet.
            updateStyleLoadingState(styleParams.getPhotoStyle(), false, false);
        }
    }



    /**
     * 请求生成广告的状态变化
     *
     * @param isReady
     */
    private void onAdRequestChanged(Boolean isReady) {
        // Ready continues with showResultOrLoading, which requests once a reward is earned or the
        // trial applies; not ready shows the unlock panel; null is ignored.
        if (isReady != null) {
            if (isReady) {
                showResultOrLoading();
            } else {
                showErrorState();
            }
        }
    }

    private void onAdLoadingChanged(Boolean isShow) {
        if (isShow != null) {
            if (isShow) {
                showAdLoading();
            } else {
                dismissLoadingDialog();
            }
        }
    }

    private void onWatchAdClick(View v) {
        // Shows the reward ad that rewardAdViewModel.start began preparing; bound to
        // btnRewardCancel in bindClickListeners.
        rewardAdViewModel.showAd();
    }

    private void onSkipAdClick(View v) {
        // Ends the ad flow without showing the ad; bound to btnUnlock in bindClickListeners.
        rewardAdViewModel.finishAdFlow();
    }

    private void onGenerateClick(View v) {
        // Hands startGenerationAfterCheck to awaitPurchase with this business type, so the
        // generation runs through that callback.
        awaitPurchase(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getBusinessType(), () -> {
            startGenerationAfterCheck();
        });


    }

    private void onFreeGenerateClick(View v) {
        // Ends the ad flow first, then lets awaitPurchase close the loading dialog and continue
        // with showResultOrLoading.
        rewardAdViewModel.finishAdFlow();
        awaitPurchase(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getBusinessType(), () -> {
            dismissLoadingThenRefresh();
        });

    }

    private void dismissLoadingThenRefresh() {
        dismissLoadingDialog();
        showResultOrLoading();
    }

    private void onPurchaseClick(View v) {
        // Opens the credits purchase page; the credit and user observers update the counter when
        // the balance changes.
        BillingManager.getInstance().openCreditsPage(PhotoStyleGenerateActivity.this, logTag);
    }

    private void onBoostClick(View v) {
        // Opens the billing page for the current business type.
        BillingManager.getInstance().openBillingPageForType(PhotoStyleGenerateActivity.this, ObfuscatedStrings.decrypt("", ""),
                styleParams.getPhotoStyle().getBusinessType());
    }

    private void onBackClick(View v) {
        // The back button in the layout asks for confirmation instead of closing at once.
        showExitDialog();

    }

    /**
     * 取消生成，返回上一次的结果，没有则退出
     */
    private void onCloseClick(View v) {
        // Abandons the running generation: cancels the reward-ad load and pending requests and
        // stops the progress animation. If the last successful style still has both cached halves,
        // that result is shown again and the strip scrolls to it; otherwise, including when
        // lastStyle is null, the screen closes.
        rewardAdViewModel.cancelRewardLoad();
        styleViewModel.disposeRequests();
        resetProgressAnimation();
        PhotoStyleParamsOrigin lastOrigin = originParamsCache.get(lastStyle);
        PhotoStyleParamsResult lastResult = resultParamsCache.get(lastStyle);
        if (lastOrigin != null && lastResult != null) {
            styleParams = lastOrigin;
            resultParams = lastResult;
            loadSourceImage();
            loadPreviewImage();
            loadResultImage();
            showResultState(true);
            scrollToCurrentStyle();
            return;
        }
        finish();
    }

    private void showExitDialog() {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                // Confirming exit disposes pending style requests before finishing, so no result
                // is delivered after the user leaves.
                styleViewModel.disposeRequests();
                finish();
            }
        });
    }

    /**
     * 拍照上传
     *
     * @param v
     */
    private void onUploadClick(View v) {
        // Without input photos a custom generation has no body to use, so the tap is ignored.
        if (photoBeans == null || photoBeans.isEmpty()) {
            return;
        }
        // 检查次数限制
        if (AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)
                && AppPreferences.isGenerateLimitReached(PhotoStyleGenerateActivity.this)) {
            CommonDialogFragment.showInfo(getSupportFragmentManager(),
                    this.getString(R.string.frequency_limit_title),
                    this.getString(R.string.frequency_limit_desc)
            );
            return;
        }
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        CommonParams.getInstance().setEventType(CommonParams.EventType.UPLOAD_PHOTO);
        pickPhotoLauncher.launch(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * 拍照后生成当前风格效果
     *
     * @param photo
     */
    private void onPhotoActionResult(String photo) {
        // The limit check runs before the new photo is applied, so a blocked check leaves the
        // current photos and result untouched.
        if (styleParams == null || styleParams.getPhotoStyle() == null) {
            return;
        }
        Runnable runnable = () -> {
            onPhotoPicked(photo);
        };
        // 限制条件检测
        LimitCondition limitCondition = LimitCondition.obtain(styleParams.getPhotoStyle());
        int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
        switch (checkResult) {
            case 1:
                runnable.run();
                break;
            case 2:
                // 消耗积分
                runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), logTag, runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }



    /**
     * With a repair image already made, the button toggles between it and the plain result and
     * updates the icon and label colour. Without one, it logs the tap and opens the tool preview
     * dialog for the repair entry with an AiRepairCallback.
     */
    private void onAiRepairClick(View v) {
        if (resultParams == null) {
            return;
        }
        if (!TextUtils.isEmpty(resultParams.getAiRepairPhotoPath())) {
            if (resultParams.isAiRepairOn()) {
                // 关闭智能修复
                resultParams.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(this.getColor(R.color.white));
                Glide.with(PhotoStyleGenerateActivity.this)
                        .load(resultParams.getPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            } else {
                // 打开智能修复
                resultParams.setAiRepairOn(true);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(this.getColor(R.color.color_yellow));
                Glide.with(PhotoStyleGenerateActivity.this)
                        .load(resultParams.getAiRepairPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResultImg);
            }
            return;
        }
        // 点击智能修复 事件
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getPhotoStyle().getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        String entry = ObfuscatedStrings.decrypt("", "");
        ToolPreviewDialogFragment.showPreview(getSupportFragmentManager(), entry, new AiRepairCallback(this, entry));
    }

    private void onRegenerateClick(View v) {
        // Shows a confirmation dialog with the current style and result photo; regenerateWithLimit
        // runs when the dialog invokes its callback.
        RegenerateAvatarDialogFragment.showDialog(getSupportFragmentManager(),
                resultParams.getPhotoStyle(),
                resultParams.getPhotoPath(),
                this::regenerateWithLimit);
    }

    private void generateWithFaces(final PhotoStyle style, final ArrayList effectedPhotos) {
        // Faces chosen in the picker are applied only after the limit check passes.
        Runnable runnable = () -> {
            generateWithFacesNoAd(effectedPhotos, style);
        };
        // 限制条件检测
        LimitCondition limitCondition = LimitCondition.obtain(style);
        int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
        switch (checkResult) {
            case 1:
                runnable.run();
                break;
            case 2:
                // 消耗积分
                runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), logTag, runnable);
                break;
            default:
                runnable.run();
                break;
        }

    }

    private void generateWithFacesNoAd(final ArrayList effectedPhotos, final PhotoStyle style) {
        // The picker's selection replaces photoBeans, so later regenerations and retries reuse
        // these faces.
        photoBeans = effectedPhotos;
        showFaceThumbnails();
        styleParams = new PhotoStyleParamsOrigin(style, photoBeans);
        resultParams = null;
        loadSourceImage();
        loadPreviewImage();

        generateSource = ObfuscatedStrings.decrypt("", "");
        if (showAdOnGenerate
                && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            navigateToGenerateStyle();
        } else {
            showLoadingState();
            requestGenerate();
            startLoadingTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressTicker();
            startPreviewCarousel();
        }
    }

    private void startWithFaces(ArrayList effectedPhotos, final PhotoStyle style) {
        // Runs the same steps as generateWithFacesNoAd for faces chosen from the change-origin
        // picker.
        photoBeans = effectedPhotos;
        showFaceThumbnails();
        styleParams = new PhotoStyleParamsOrigin(style, photoBeans);
        resultParams = null;
        loadSourceImage();
        loadPreviewImage();

        generateSource = ObfuscatedStrings.decrypt("", "");
        if (showAdOnGenerate
                && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            navigateToGenerateStyle();
        } else {
            showLoadingState();
            requestGenerate();
            startLoadingTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressTicker();
            startPreviewCarousel();
        }
    }

    private void onSaveClick(View v) {
        // The save screen receives the current result and replies through onActivityResult with
        // REQUEST_SAVE.
        if (resultParams == null) {
            return;
        }
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getPhotoStyle().getStyleId()));
        PhotoStyleSaveActivity.startForResult(PhotoStyleGenerateActivity.this, resultParams, REQUEST_SAVE);
    }

    private void onFeedbackClick(View v) {
        // Opens the report dialog with a WatermarkSaveCallback bound to this activity.
        CommonDialogFragment.showReport(getSupportFragmentManager(), new WatermarkSaveCallback(this));
    }

    /**
     * Lets the user swap the input photo. Five categories go to the photo action screen after the
     * free-trial limit check; two other categories open the face picker with the current photos
     * and regenerate through generateAfterLimit; any other category does nothing.
     */
    private void onChangeOriginClick(View v) {
        if (styleParams == null || styleParams.getPhotoStyle() == null) {
            return;
        }
        CommonParams.getInstance().setEventType(CommonParams.EventType.CHANGE_PHOTO);
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getStyleId()));
        PhotoStyle photoStyle = styleParams.getPhotoStyle();
        if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            // 检查次数限制
            if (AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)
                    && AppPreferences.isGenerateLimitReached(PhotoStyleGenerateActivity.this)) {
                CommonDialogFragment.showInfo(getSupportFragmentManager(),
                        this.getString(R.string.frequency_limit_title),
                        this.getString(R.string.frequency_limit_desc)
                );
                return;
            }
            photoActionLauncher.launch(photoStyle.getBusinessType());
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            SelectFaceDialogFragment.show(getSupportFragmentManager(), styleParams.getPhotoStyle(), new ArrayList<>(photoBeans), true, effectedPhotos -> {
                generateAfterLimit(photoStyle, effectedPhotos);
            });
        }
    }

    private void generateAfterLimit(final PhotoStyle photoStyle, final ArrayList effectedPhotos) {
        // The chosen faces and style are captured so the limit check can run them later through
        // runIfCredits.
        Runnable runnable = () -> {
            startWithFaces(effectedPhotos, photoStyle);
        };
        // 限制条件检测
        LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
        int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
        switch (checkResult) {
            case 1:
                runnable.run();
                break;
            case 2:
                // 消耗积分
                runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), logTag, runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }

    /**
     * 显示生成中的加载状态
     */
    private void showLoadingState() {
        // Switches to the generating look: blurred background, loading layer at 0% with the first
        // tip, result, compare, unlock and pro panels hidden, video paused, and the strip item
        // marked as loading. Callers start the ticker, carousel and timers themselves.
        binding.lyPreview.setVisibility(View.INVISIBLE);
        binding.lyBlur.setVisibility(View.VISIBLE);
        binding.lyTitle.setVisibility(View.INVISIBLE);
        binding.lyOrigin.setVisibility(View.INVISIBLE);
        binding.lyResult.setVisibility(View.INVISIBLE);
        binding.resultVideo.pause();
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        binding.lyProLimit.setVisibility(View.INVISIBLE);
        binding.btnSave.setVisibility(View.INVISIBLE);
        binding.lyButton.setVisibility(View.INVISIBLE);
        binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.VISIBLE);
        binding.lyResultPanel.setVisibility(View.INVISIBLE);
        updateStyleLoadingState(styleParams.getPhotoStyle(), true, false);
    }

    /**
     * 显示生成效果图、并移除遮盖层
     */
    private void showResultState(boolean hasPreviewed) {
        // A result not seen before is revealed only when a reward was earned or the free trial
        // applies; otherwise only the strip marker and close timer change and the user stays on
        // the ad panels.
        if (hasPreviewed || rewardAdViewModel.isEarnedReward() || AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            if (!hasPreviewed) {
                // 显示到结果界面之后才记历史
                long now = System.currentTimeMillis();
                GenerateTaskRecord generateTaskRecord = new GenerateTaskRecord(ObfuscatedStrings.decrypt("", "") + now,
                        null,
                        null,
                        ObfuscatedStrings.decrypt("", ""),
                        resultParams.getPhotoStyle().getCategoryId(),
                        resultParams.getPhotoStyle().getBusinessType(),
                        resultParams.getPhotoStyle().getStyleId(),
                        resultParams.getPhotoStyle().getPreviewListPic());
                generateTaskRecord.setCreateTime(now);
                generateTaskRecord.setResultPath(resultParams.getPhotoPath());
                ThreadUtils.runOnIoThread(() -> saveGenerateRecord(generateTaskRecord));
            }
            // Each revealed result consumes the earned reward and re-arms the ad requirement for
            // the next generation.
            rewardAdViewModel.setEarnedReward(false);
            showAdOnGenerate = true;
            // A custom-style result leaves this screen: the result, the first input photo as body
            // and the style's target picture go to CustomSwapSaveActivity, and this activity
            // finishes.
            if (isCustomStyle) {
                // 跳转到CustomSwapSaveActivity
                String bodyPath = null;
                String resultPath = null;
                String facePath = null;
                if (resultParams != null) {
                    resultPath = resultParams.getPhotoPath();
                    if (resultParams.getPhotoStyle() instanceof CustomStyle) {
                        CustomStyle customStyle = (CustomStyle) resultParams.getPhotoStyle();
                        facePath = customStyle.getTargetPic();
                    }
                }
                if (styleParams != null && styleParams.getPhotoBeanList() != null && !styleParams.getPhotoBeanList().isEmpty()) {
                    bodyPath = styleParams.getPhotoBeanList().get(0).getPhotoPath();
                }

                CustomSwapSaveActivity.launchWithBodyPath(PhotoStyleGenerateActivity.this, resultPath, bodyPath, facePath);
                PhotoStyleGenerateActivity.this.finish();
                return;
            }
            binding.lyPreview.setVisibility(View.INVISIBLE);
            binding.lyBlur.setVisibility(View.INVISIBLE);
            binding.lyTitle.setVisibility(View.VISIBLE);
            binding.lyOrigin.setVisibility(View.INVISIBLE);
            binding.lyResult.setVisibility(View.VISIBLE);
            binding.resultVideo.play();
            binding.lyBottomLoading.setVisibility(View.INVISIBLE);
            binding.lyLoading.setVisibility(View.INVISIBLE);
            binding.lyUnlock.setVisibility(View.INVISIBLE);
            binding.lyProLimit.setVisibility(View.INVISIBLE);
            binding.lyButton.setVisibility(View.VISIBLE);
            binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.INVISIBLE);
            binding.btnSave.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
            binding.lyResultPanel.setVisibility(View.VISIBLE);

            // Redraw is offered for one category, repair for every business type except two; the
            // action row shows when either one applies.
            boolean showRedraw = ObfuscatedStrings.decrypt("", "").equals(businessCategory);
            binding.btnRedraw.setVisibility(showRedraw ? View.VISIBLE : View.GONE);
            boolean showAiRepair = !ObfuscatedStrings.decrypt("", "").equals(resultParams.getPhotoStyle().getBusinessType()) && !ObfuscatedStrings.decrypt("", "").equals(resultParams.getPhotoStyle().getBusinessType());
            binding.btnAiRepair.setVisibility(showAiRepair ? View.VISIBLE : View.GONE);
            // 需要显示重做按钮或智能修复按钮
            binding.lyResultAction.setVisibility(showRedraw || showAiRepair ? View.VISIBLE : View.GONE);

            // The carousel stops only when a result is displayed; the strip marker and close timer
            // are updated on both branches.
            cancelPollTimer();
        }
        updateStyleLoadingState(styleParams.getPhotoStyle(), false, true);
        cancelLoadingTimer();
    }

    /**
     * 更新风格生成加载遮罩效果
     * @param photoStyle
     * @param isLoading
     * @param isGenerated
     */
    private void updateStyleLoadingState(PhotoStyle photoStyle, boolean isLoading, boolean isGenerated) {
        // A null style has no strip item to update.
        if (photoStyle == null) {
            return;
        }
        resultAdapter.updateSelection(photoStyle, isLoading, isGenerated);
    }

    /**
     * 广告未就绪，显示解锁面板
     */
    private void showErrorState() {
        // Shown when the ad is not ready: hides progress, shows the unlock panel with the unlock
        // button instead of the reward button, and hides the close button while dropping its
        // timer.
        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.VISIBLE);
        binding.lyProLimit.setVisibility(View.INVISIBLE);
        binding.tvRewardInters.setText(ObfuscatedStrings.decrypt("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnUnlock.setVisibility(View.VISIBLE);
        binding.btnRewardCancel.setVisibility(View.INVISIBLE);
        cancelLoadingTimer();
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    /**
     * 专业风格，显示解锁限制
     */
    private void showProLimit() {
        // Builds on showLoadingState, then swaps the progress layer for the pro limit panel and
        // shows the close button at once.
        showLoadingState();
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyProLimit.setVisibility(View.VISIBLE);
        binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
        binding.lyBottomMask.setVisibility(View.INVISIBLE);
        updateStyleLoadingState(styleParams.getPhotoStyle(), false, false);
        cancelLoadingTimer();
        binding.btnReward.setVisibility(View.VISIBLE);
    }

    /**
     * Shows loading and starts the reward-ad flow, but sends no request yet; the request follows
     * when the ad view model reports ready and showResultOrLoading finds an earned reward or a
     * usable trial.
     */
    private void retryGeneration() {
        showLoadingState();
        // 加载广告
        rewardAdViewModel.start(PhotoStyleGenerateActivity.this);
        startLoadingTimer();
        startProgressTicker();
        startPreviewCarousel();
    }

    /**
     * 直接生成
     */
    private void generateAfterAd() {
        // Requests straight away, used after a purchase or granted reward in the limit dialogs.
        showLoadingState();
        requestGenerate();
        startLoadingTimer();
        binding.lyBottomLoading.setVisibility(View.VISIBLE);
        startProgressTicker();
        startPreviewCarousel();
    }

    /**
     * 显示广告加载对话框
     */
    private void showAdLoading() {
        // Replaces any open loading dialog; cancelling the dialog cancels the reward-ad load.
        dismissLoadingDialog();
        adLoadingDialog = AdLoadingDialogFragment.openWithCallback(getSupportFragmentManager(), () -> cancelRewardAdLoad());
    }

    private void dismissLoadingDialog() {
        if (adLoadingDialog != null) {
            // dismissAllowingStateLoss avoids the state-loss exception when this runs after
            // onSaveInstanceState.
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    /**
     * 模拟点击关闭按钮
     */
    private void performCloseClick() {
        try {
            // Reuses the close button's listener, onCloseClick, when a limit dialog is skipped or
            // cancelled.
            binding.btnReward.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAdCountText(Integer remaining) {
        if (binding == null) {
            return;
        }
        // Shows 5 minus the remaining count, so a remaining value of 3 displays 2.
        binding.tvRewardInters.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), (5 - remaining.intValue())));
    }

    private void cancelRewardAdLoad() {
        rewardAdViewModel.cancelRewardLoad();
    }

    private void requestGenerate() {
        // Skipped once the activity is finishing, so a late retry cannot start work for a closing
        // screen.
        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        PhotoStyle photoStyle = styleParams.getPhotoStyle();
        List<PhotoBean> photoBeanList = styleParams.getPhotoBeanList();
        // Missing style or photos end in the generic error dialog instead of a request.
        if (photoStyle == null || photoBeanList == null || photoBeanList.isEmpty()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }
        // Resets the ad view model's photo state to 0 before the request; onGenerateFailed sets it
        // to -1.
        rewardAdViewModel.setPhotoState(0);
        boolean isEnabled = RemoteConfigManager.getInstance().isEnabled();
        boolean isSinglePhotoBusiness = ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(photoStyle.getBusinessType())
                || ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(photoStyle.getBusinessType());
        // With remote config on, or for any business outside the named pair, the style endpoints
        // are used: custom styles swap onto the first photo only and other styles send the whole
        // list. With config off, that pair loads style parameters from the first photo instead.
        if (isEnabled || !isSinglePhotoBusiness) {
            //风格类请求
            if (photoStyle instanceof CustomStyle) {
                styleViewModel.swapFace((CustomStyle) photoStyle, photoBeanList.get(0).getPhotoPath());
            } else {
                styleViewModel.generateStyle(photoStyle, photoBeanList);
            }
        } else {
            styleViewModel.loadStyleParams(photoStyle, photoBeanList.get(0).getPhotoPath());
        }

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
    }

    /**
     * 显示报错对话框，可重试或返回
     */
    private void showErrorDialog(ErrorCode errorCode) {
        // Insufficient credit shows a toast and then falls through to the default retry dialog,
        // since it is not among the face cases.
        if (errorCode == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        int positiveText = R.string.retake;
        int titleText = R.string.error;
        int messageText;
        // Face-related codes share a retake button and one of three messages; every other code
        // becomes a retry dialog whose message depends on whether the free trial is usable.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
            case TARGET_NO_FACE:
                messageText = R.string.no_face_detect;
                break;
            case MANY_FACE:
                messageText = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                messageText = R.string.face_oops_tip_small_photo;
                break;
            default:
                messageText = AppPreferences.canUseFreeTrial(this) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                titleText = R.string.please_retry;
                positiveText = R.string.retry;
                break;
        }
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(), titleText, messageText, positiveText, R.string.cancel, new CommonDialogFragment.ActionCallback() {
            // Applies faces chosen in the retry picker, following the same steps as
            // generateWithFacesNoAd.
            private void applyFaces(ArrayList effectedPhotos, PhotoStyle style) {
                photoBeans = effectedPhotos;
                showFaceThumbnails();
                styleParams = new PhotoStyleParamsOrigin(style, photoBeans);
                resultParams = null;
                loadSourceImage();
                loadPreviewImage();
                generateSource = ObfuscatedStrings.decrypt("", "");
                if (showAdOnGenerate && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
                    navigateToGenerateStyle();
                } else {
                    showLoadingState();
                    requestGenerate();
                    startLoadingTimer();
                    binding.lyBottomLoading.setVisibility(View.VISIBLE);
                    startProgressTicker();
                    startPreviewCarousel();
                }
            }

            private void applyFacesWithLimit(PhotoStyle style, ArrayList effectedPhotos) {
                // The selection is applied only after the limit check, which uses a different
                // caller label for runIfCredits.
                Runnable runnable = () -> applyFaces(effectedPhotos, style);
                // 限制条件检测
                LimitCondition limitCondition = LimitCondition.obtain(style);
                int checkResult = limitCondition.checkLimit(AppPreferences.getVipType(PhotoStyleGenerateActivity.this));
                switch (checkResult) {
                    case 1:
                        runnable.run();
                        break;
                    case 2:
                        // 消耗积分
                        runIfCredits(-limitCondition.getCreditNum(),
                                ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""), runnable);
                        break;
                    default:
                        runnable.run();
                        break;
                }
            }

            @Override
            public void onCancel() {
                // A failure after an earned reward leaves showAdOnGenerate false, so the next
                // attempt needs no new ad.
                showAdOnGenerate = !rewardAdViewModel.isEarnedReward();
                // A custom style whose target had no face is dropped from allStyles before rolling
                // back, and the tab sync is reset.
                if (errorCode == ErrorCode.TARGET_NO_FACE && styleParams != null
                        && allStyles != null
                        && styleParams.getPhotoStyle() instanceof CustomStyle) {
                    allStyles.remove(styleParams.getPhotoStyle());
                    resultAdapter.notifyDataSetChanged();
                    selectedPosition = -1;
                }
                // Rolls back to the last cached result like onCloseClick, or closes the screen
                // when there is none.
                PhotoStyleParamsOrigin lastOrigin = originParamsCache.get(lastStyle);
                PhotoStyleParamsResult lastResult = resultParamsCache.get(lastStyle);
                if (lastOrigin != null && lastResult != null) {
                    styleParams = lastOrigin;
                    resultParams = lastResult;
                    loadSourceImage();
                    loadPreviewImage();
                    loadResultImage();
                    showResultState(true);
                    scrollToCurrentStyle();
                    return;
                }
                finish();
            }

            @Override
            public void onSecondary() {
                showAdOnGenerate = !rewardAdViewModel.isEarnedReward();
                switch (errorCode) {
                    case NO_FACE:
                    case CARTOON_FACE:
                    case UNCLEAR_FACE:
                    case TARGET_NO_FACE:
                    case MANY_FACE:
                    case POOR_RESOLUTION:
                    case POOR_FILE_SIZE: {
                        // Photo errors leave the loading state and show the close button so the
                        // user can leave instead of waiting.
                        binding.lyBottomLoading.setVisibility(View.INVISIBLE);
                        binding.lyLoading.setVisibility(View.INVISIBLE);
                        binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
                        binding.lyBottomMask.setVisibility(View.INVISIBLE);
                        cancelLoadingTimer();
                        binding.btnReward.setVisibility(View.VISIBLE);
                        // A target with no face drops the custom style and reopens the
                        // custom-photo picker instead of retaking the body photo.
                        if (errorCode == ErrorCode.TARGET_NO_FACE) {
                            if (styleParams != null) {
                                if (allStyles != null && styleParams.getPhotoStyle() instanceof CustomStyle) {
                                    allStyles.remove(styleParams.getPhotoStyle());
                                    resultAdapter.notifyDataSetChanged();
                                    selectedPosition = -1;
                                }
                                if (photoBeans != null && !photoBeans.isEmpty()) {
                                    pickPhotoLauncher.launch(ObfuscatedStrings.decrypt("", ""));
                                }
                            }
                            return;
                        }
                        // For the categories outside the five that use the photo action screen,
                        // only two open the face picker; any other category stops here with the
                        // loading layers hidden.
                        PhotoStyle photoStyle = styleParams.getPhotoStyle();
                        if (!ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                                && !ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                                && !ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                                && !ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                                && !ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
                            if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                                    || ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
                                SelectFaceDialogFragment.show(getSupportFragmentManager(), photoStyle,
                                        new ArrayList<>(photoBeans), true,
                                        effectedPhotos -> applyFacesWithLimit(photoStyle, effectedPhotos));
                            }
                            break;
                        }
                        photoActionLauncher.launch(photoStyle.getBusinessType());
                        break;
                    }
                    default: {
                        // Any other error retries the same parameters, through the ad route when
                        // it still applies.
                        generateSource = ObfuscatedStrings.decrypt("", "");
                        if (showAdOnGenerate && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
                            navigateToGenerateStyle();
                            break;
                        }
                        showLoadingState();
                        requestGenerate();
                        startLoadingTimer();
                        binding.lyBottomLoading.setVisibility(View.VISIBLE);
                        startProgressTicker();
                        startPreviewCarousel();
                        break;
                    }
                }
            }
        });
    }

    private void generateNewStyle(PhotoStyle style) {
        // Builds fresh parameters from the selected style and the current photos, and clears the
        // result so the request path does not treat it as done.
        styleParams = new PhotoStyleParamsOrigin(style, photoBeans);
        resultParams = null;
        loadSourceImage();
        loadPreviewImage();

        generateSource = ObfuscatedStrings.decrypt("", "");
        if (showAdOnGenerate
                && !AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
            navigateToGenerateStyle();
        } else {
            showLoadingState();
            requestGenerate();
            startLoadingTimer();
            binding.lyBottomLoading.setVisibility(View.VISIBLE);
            startProgressTicker();
            startPreviewCarousel();
        }
    }

    /**
     * 展示结果页或加载更新
     */
    private void showResultOrLoading() {
        // Without a result, the request is sent only once a reward is earned or the free trial
        // applies; the loading layer shows either way. With a result already delivered while the
        // ad ran, it is revealed as a fresh result.
        if (resultParams == null) {
            if (rewardAdViewModel.isEarnedReward() ||
                    AppPreferences.canUseFreeTrial(PhotoStyleGenerateActivity.this)) {
                requestGenerate();
                startLoadingTimer();
                binding.lyBottomLoading.setVisibility(View.VISIBLE);
            }
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyAdBanner.setVisibility(isCustomStyle ? View.INVISIBLE : View.VISIBLE);
            binding.lyBottomMask.setVisibility(View.VISIBLE);
        } else {
            showResultState(false);
        }
        binding.lyUnlock.setVisibility(View.INVISIBLE);
    }

    /**
     * Sizes the result layer to the result's own aspect and loads it. Videos default to 9:16 and
     * read width, height and rotation from metadata; a rotation equal to either of two values
     * inverts the ratio, so a 1920×1080 clip gives 1.78 and becomes 0.56. Images read their bounds
     * and fall back to 4:5. The fitted size follows the same rule as loadPreviewImage.
     */
    final void loadResultImage() {
        if (PhotoStyleGenerateActivity.this.isDestroyed() || PhotoStyleGenerateActivity.this.isFinishing()) {
            return;
        }
        boolean isVideo;
        if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                || ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            isVideo = true;
        } else {
            isVideo = false;
        }
        String photoPath = resultParams.getPhotoPath();
        float photoRatio;
        if (isVideo) {
            photoRatio = 9.0f / 16;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(photoPath);
                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
                    int width = Integer.parseInt(widthStr);
                    int height = Integer.parseInt(heightStr);
                    if (width > 0 && height > 0) {
                        photoRatio = width * 1.0f / height;
                    }
                }
                if (Objects.equals(rotation, ObfuscatedStrings.decrypt("", ""))
                        || Objects.equals(rotation, ObfuscatedStrings.decrypt("", ""))) {
                    photoRatio = 1.0f / photoRatio;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released in finally even when reading metadata throws, and
                    // a failing release is only printed.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfo(photoPath);
            if (imageBaseInfo.getWidth() > 0 && imageBaseInfo.getHeight() > 0) {
                photoRatio = imageBaseInfo.getWidth() * 1.0f / imageBaseInfo.getHeight();
            } else {
                photoRatio = 4.0f / 5;
            }
        }

        float width = binding.lyContainer.getWidth();
        float height = binding.lyContainer.getHeight();
        if (width / height > photoRatio) {
            width = height * photoRatio;
        } else {
            height = width / photoRatio;
        }

        ViewGroup.LayoutParams layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        binding.lyResult.setLayoutParams(layoutParams);

        if (isVideo) {
            binding.resultVideo.setVideoUri(photoPath);
            // The result video starts muted and plays at once.
            binding.resultVideo.mute();
            binding.resultVideo.play();
        } else {
            String aiRepairPhotoPath = resultParams.getAiRepairPhotoPath();
            // Three repair states: no repair image resets the toggle and shows the plain icon,
            // repair on shows the repaired image, and repair off shows the plain result with the
            // off icon.
            if (TextUtils.isEmpty(aiRepairPhotoPath)) {
                // 清除以前是否选中了智能修复
                resultParams.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);
                binding.tvAiRepair.setTextColor(this.getColor(R.color.white));
                Glide.with(PhotoStyleGenerateActivity.this)
                        .load(photoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .override((int) width, (int) height)
                        .into(binding.ivResultImg);
            } else if (resultParams.isAiRepairOn()) {
                // 已经选中了智能修复
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(this.getColor(R.color.color_yellow));
                Glide.with(PhotoStyleGenerateActivity.this)
                        .load(aiRepairPhotoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .override((int) width, (int) height)
                        .into(binding.ivResultImg);
            } else {
                // 关闭了智能修复
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(this.getColor(R.color.white));
                Glide.with(PhotoStyleGenerateActivity.this)
                        .load(photoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .override((int) width, (int) height)
                        .into(binding.ivResultImg);
            }

        }
    }

    /**
     * 显示结果和图片相对应效果图
     */
    private void refreshResultView() {
        // Redraws a known result; passing true skips the history record and the reward gate.
        loadSourceImage();
        loadPreviewImage();
        loadResultImage();
        showResultState(true);
    }

    private void onStyleResult(Pair<PhotoStyle, PhotoStyleParamsResult> resultStyle) {
        // A result with a null payload is treated as an unknown error.
        if (resultStyle.second != null) {
            resultParams = resultStyle.second;
            // 登记事件
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), resultStyle.first.getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), resultStyle.first.getStyleId()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), generateSource));
            if (resultStyle.first instanceof CustomStyle) {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), generateSource);
            }
            // The cached origin is the current styleParams, which the generation path set for this
            // style before requesting.
            originParamsCache.put(resultStyle.first, styleParams);
            resultParamsCache.put(resultStyle.first, resultParams);
            lastStyle = resultStyle.first;
            // 根据参数显示结果和背景对比图
            loadResultImage();
            for (int i = 0; i < styleGroups.size(); i++) {
                ArrayList<PhotoStyle> group = styleGroups.get(i);
                if (!group.contains(resultStyle.first)) {
                    continue;
                }
                // 删除用户性别不支持的风格
                ArrayList<PhotoStyle> removed = new ArrayList<>();
                // Prunes the result's own group by gender: a style whose non-empty gender list
                // shares no entry with the result style's list is removed. With a result list of
                // A, a style listing only B is removed and a style with an empty list stays.
                List<String> genderList = resultStyle.first.getGenderList();
                if (genderList != null && !genderList.isEmpty()) {
                    for (PhotoStyle s : group) {
                        List<String> optionalList = s.getGenderList();
                        if (optionalList != null && !optionalList.isEmpty()) {
                            boolean compatible = false;
                            for (String option : genderList) {
                                if (optionalList.contains(option)) {
                                    compatible = true;
                                    break;
                                }
                            }
                            if (!compatible) {
                                removed.add(s);
                            }
                        }
                    }
                }
                if (!removed.isEmpty()) {
                    Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + genderList);
                    group.removeAll(removed);
                    allStyles.removeAll(removed);
                    // Both the group and allStyles are pruned so tab offsets keep matching adapter
                    // positions; the list is resubmitted and the strip scrolls back to the current
                    // style.
                    resultAdapter.submitList(allStyles);
                    binding.recyclerView.post(this::scrollToCurrentStyle);
                }
                break;
            }
            // Passing false records history and applies the reward gate before anything is shown.
            showResultState(false);
        } else {
            resultParams = null;
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getStyleId()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), generateSource));
            onGenerateFailed(ErrorCode.UNKNOWN);
        }
    }

    private void onStyleError(Pair<PhotoStyle, ErrorCode> error) {
        // Clears the result and logs the failure against the current style before showing the
        // error dialog.
        resultParams = null;
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), styleParams.getPhotoStyle().getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), generateSource));
        onGenerateFailed(error.second);
    }

    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.creditView.setOnClickListener(this::onPurchaseClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        // The close button cancels and rolls back through onCloseClick; performCloseClick triggers
        // the same path.
        binding.btnReward.setOnClickListener(this::onCloseClick);

        // The colour is inserted as a 24-bit value: & 0xFFFFFF drops the alpha byte, so 0xFFFFFFFF
        // becomes 0xFFFFFF.
        binding.tvFastChannel.setText(Html.fromHtml(getString(R.string.try_fast_channel)
                .replace(ObfuscatedStrings.decrypt("", ""),
                        String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), getColor(R.color.white) & 0xFFFFFF))));


        binding.btnBoost.setOnClickListener(this::onBoostClick);
        binding.btnReport.setOnClickListener(this::onFeedbackClick);
        binding.btnChangeOrigin.setOnClickListener(this::onChangeOriginClick);
        binding.btnRedraw.setOnClickListener(this::onRegenerateClick);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairClick);

        binding.btnVideoControl.setOnClickListener(this::onPlayPauseClick);
        binding.sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean isTracking;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Treats progress as per-mille of the duration: for a 30000 ms video, progress 500
                // gives 30000 × 500 / 1000 = 15000 ms, shown as 0 minutes 15 seconds.
                if (fromUser) {
                    long duration = binding.resultVideo.getDuration();
                    long position = duration * progress / 1000;
                    binding.sbVideoProgress.setProgress(progress);
                    binding.tvVideoProgress.setText(String.format(Locale.getDefault(),
                            ObfuscatedStrings.decrypt("", ""),
                            position / 1000 / 60, (position / 1000) % 60,
                            duration / 1000 / 60, (duration / 1000) % 60));

                    binding.resultVideo.seekTo(binding.resultVideo.getDuration() * progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // SeekBar被触摸时操作（暂停播放）
                if (binding.resultVideo.isPlaying()) {
                    isTracking = true;
                    binding.resultVideo.pause();
                } else {
                    isTracking = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // SeekBar停止触摸时操作（开始播放）
                if (isTracking) {
                    binding.resultVideo.play();
                }
            }
        });

        // 长按显示对比图，单击放大查看结果
        binding.lyResult.setOnTouchListener(new View.OnTouchListener() {
            // 长按多久后触发
            private static final long LONG_PRESS_DELAY_MS = 200L;
            // Set when the delayed runnable fires, so ACTION_UP can tell a long press from a tap.
            private boolean longPressed = false;
            private Runnable longPressRunnable = () -> {
                longPressed = true;
                showCompareTouch();
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Every press first cancels a pending long-press before posting a new one
                        // 200 ms later.
                        binding.lyResult.getHandler().removeCallbacks(longPressRunnable);
                        binding.lyResult.getHandler().postDelayed(longPressRunnable, LONG_PRESS_DELAY_MS);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.lyResult.getHandler().removeCallbacks(longPressRunnable);
                        // Releasing after a long press ends the comparison; a short tap opens the
                        // zoom view for the repaired or plain image, or the video viewer for two
                        // categories.
                        if (longPressed) {
                            longPressed = false;
                            hideCompareView();
                        } else {
                            if (resultParams != null) {
                                if (!ObfuscatedStrings.decrypt("", "").equals(businessCategory)
                                        && !ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
                                    String resultPath = resultParams.isAiRepairOn() ? resultParams.getAiRepairPhotoPath() : resultParams.getPhotoPath();
                                    PictureZoomActivity.startPictureZoom(PhotoStyleGenerateActivity.this, binding.lyResult, resultPath);
                                } else {
                                    VideoZoomActivity.startVideoZoom(PhotoStyleGenerateActivity.this, binding.lyResult, resultParams.getPhotoPath());
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        binding.lyResult.getHandler().removeCallbacks(longPressRunnable);
                        if (longPressed) {
                            longPressed = false;
                            hideCompareView();
                        }
                        break;

                }
                // Returning true for every event keeps the layout from running its own click
                // handling, so taps are handled only here.
                return true;
            }
        });

        binding.btnRewardCancel.setOnClickListener(this::onWatchAdClick);
        binding.btnUnlock.setOnClickListener(this::onSkipAdClick);

        binding.btnSubs.setOnClickListener(this::onFreeGenerateClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
    }

    private void onPlayPauseClick(View v) {
        // Toggles playback; onProgress then updates the button icon from the player's state.
        if (binding.resultVideo.isPlaying()) {
            binding.resultVideo.pause();
        } else {
            binding.resultVideo.play();
        }
    }

    // 播放进度回调，更新播放按钮、进度条和时间
    @Override
    public void onProgress(boolean isReady, boolean isBuffering, boolean isPlaying, boolean isMuted, long duration, long position) {
        // Converts playback to per-mille for the seek bar: position 15000 of 60000 ms gives 250. A
        // zero duration is divided as 1 to avoid division by zero.
        binding.btnVideoControl.setImageResource(isPlaying ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
        int progress = (int) (position * 1000 / (duration == 0 ? 1 : duration));
        binding.sbVideoProgress.setProgress(progress);
        binding.tvVideoProgress.setText(String.format(Locale.getDefault(),
                ObfuscatedStrings.decrypt("", ""),
                position / 1000 / 60, (position / 1000) % 60,
                duration / 1000 / 60, (duration / 1000) % 60));
    }

    /**
     * 返回键处理，生成中不响应
     */
    private void onBackRequested() {
        // Back is ignored while the loading layer is visible; otherwise the exit confirmation
        // opens.
        if (binding != null && binding.lyLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        showExitDialog();
    }

    /**
     * 显示错误信息
     *
     * @param errorCode
     */
    protected void onGenerateFailed(ErrorCode errorCode) {
        // A failure re-arms the ad unless a reward was already earned, marks the photo state -1,
        // ends the ad flow, stops progress and shows the error dialog matching the code.
        Logger2.debugTagged(logTag, ObfuscatedStrings.decrypt("", "") + errorCode);
        showAdOnGenerate = !rewardAdViewModel.isEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.finishAdFlow();
        if (binding == null) {
            return;
        }
        binding.btnSave.setVisibility(View.INVISIBLE);
        binding.lyUnlock.setVisibility(View.INVISIBLE);
        binding.lyProLimit.setVisibility(View.INVISIBLE);

        // 停止进度动画
        resetProgressAnimation();
        showErrorDialog(errorCode);
    }

    /**
     * True when the style at index has one particular business type and the next style's type
     * differs; the last index always gives false because it has no successor.
     */
    private boolean isFirstOfBusiness(int index) {
        if (index >= 0 && allStyles != null && index < allStyles.size() - 1) {
            String currentType = allStyles.get(index).getBusinessType();
            String nextType = allStyles.get(index + 1).getBusinessType();
            if (ObfuscatedStrings.decrypt("", "").equals(currentType) && !Objects.equals(currentType, nextType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Error handler for the carousel interval; an error ends the stream with no action.
     */
    private static void ignoreTimerError(Throwable throwable) throws Exception {

    }

    /**
     * Completion handler for the carousel; no action.
     */
    private static void noOpComplete() throws Exception {

    }

    /**
     * Error handler for the close-button timer; an error ends it with no action.
     */
    private static void ignoreTimerErrorOnce(Throwable throwable) throws Exception {

    }

    /**
     * Routes the system back button through onBackRequested, so it is also ignored while loading.
     */
    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    /**
     * Writes the history record; showResultState calls it on the IO thread.
     */
    private static void saveGenerateRecord(GenerateTaskRecord record) {
        TaskRecordRepository.getInstance().insert(record);
    }


}
