/*
 * Lets the user pick a time range from a video and re-encode that range into a new file, which is
 * then passed to an upload screen. onCreate reads the video Uri, loadMetadata reads size, rotation
 * and duration and sizes the thumbnail strip, and setupPreview starts playback while a background
 * thread fills in thumbnails. The trim strip and the player report back through onRangeChanged,
 * onSeekProgress and onProgress, which share startMs and endMs and keep playback inside that
 * range. Export needs a non-zero VIP type; it first looks for a device encoder size that fits and
 * uses Mp4Composer, and falls back to a media3 Transformer when none fits or Mp4Composer fails.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.effect.ScaleAndRotateTransformation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityVideoTrimBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.ai.photoart.fx.ui.dialog.CreditsChargeDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.widget.ClipFrameContainerView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.google.common.collect.ImmutableList;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Acts as the listener for both the trim strip (range and seek changes) and the player (periodic
 * position updates).
 */
public class VideoTrimActivity extends BaseActivity implements ClipFrameContainerView.TrimListener, ExoPlayerVideoView.OnProgressListener {

    /**
     * Passed to the billing and credits pages so they know which feature opened them.
     */
    private static final String featureId = ObfuscatedStrings.decrypt("", "");
    /**
     * Key used both for the launch intent extra and for the saved-state bundle.
     */
    public static final String EXTRA_VIDEO_URI = ObfuscatedStrings.decrypt("", "");

    private ActivityVideoTrimBinding binding;

    /**
     * Static, so the value is shared by every instance; loadMetadata resets it to 10 or 20 for
     * each video it reads.
     */
    private static int segmentCount = 10;
    private Uri videoUri;
    private long durationMs;
    /**
     * Trim range in milliseconds; startMs begins at 0 and endMs at the duration capped to
     * MAX_DURATION_MS.
     */
    private long startMs, endMs;
    /**
     * Left at 0 unless width, height and rotation are all present in the metadata; rotation 90 or
     * 270 swaps the encoder target size.
     */
    private int videoWidth, videoHeight, rotation;

    /**
     * Gap in milliseconds between two thumbnail timestamps.
     */
    private int frameIntervalMs = 1000;

    /**
     * Cleared when the user pauses; seek and range callbacks only resume playback while it is
     * true.
     */
    private boolean isAutoPlay = true;

    /**
     * Videos longer than this switch to 20 segments with 3000 ms thumbnail spacing.
     */
    private static final long LONG_VIDEO_THRESHOLD_MS = 60000L;
    /**
     * Shortest allowed trim range in milliseconds.
     */
    private static final int PROGRESS_STEP_MS = 1000;
    private static final int LONG_FRAME_INTERVAL_MS = 3000;
    /**
     * Cap for the initial range and the longest range export accepts.
     */
    private static final long MAX_DURATION_MS = 600000L;
    private String outputPath;

    /**
     * Main-thread handler that drives the Transformer progress polling.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held so onCancelClick can stop a running export; setting it to null also ends the progress
     * polling.
     */
    private Transformer transformer;
    private Mp4Composer mp4Composer;

    /**
     * Number of thumbnails to extract; larger than segmentCount only for videos over
     * MAX_DURATION_MS.
     */
    private int frameCount;

    /**
     * Saved state wins over the intent, so a recreated activity keeps the same video; if neither
     * holds the key, videoUri stays null.
     */
    private void readVideoUri(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            videoUri = savedInstanceState.getParcelable(EXTRA_VIDEO_URI);
        } else if (intent != null) {
            videoUri = intent.getParcelableExtra(EXTRA_VIDEO_URI);
        }
    }

    /**
     * Wires the click listeners, then reads metadata and sets up the thumbnail grid. Example: a
     * 30000 ms video gives 10 segments, 3000 ms spacing and 10 frames; 300000 ms gives 20
     * segments, 3000 ms spacing and 20 frames; 900000 ms gives 20 segments and ceil(900000/3000) =
     * 300 frames. If duration is missing, no preview, timeline or range listener is set up. Any
     * exception, such as a parse failure, is printed and the rest is skipped.
     */
    private void loadMetadata() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnCreditsCharge.setOnClickListener(this::onCreditsClick);
        binding.viewCredits.setOnClickListener(this::onUnlockClick);
        binding.btnExport.setOnClickListener(this::onExportClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        showCreditsDialog(false);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(this, videoUri);
            String w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String r = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h) && !TextUtils.isEmpty(r)) {
                videoWidth = Integer.parseInt(w);
                videoHeight = Integer.parseInt(h);
                rotation = Integer.parseInt(r);
            }
            String d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(d)) {
                durationMs = Long.parseLong(d);
                endMs = Math.min(durationMs, MAX_DURATION_MS);
                if (durationMs > LONG_VIDEO_THRESHOLD_MS) {
                    segmentCount = 20;
                    frameIntervalMs = LONG_FRAME_INTERVAL_MS;
                } else {
                    segmentCount = 10;
                    frameIntervalMs = (int) (durationMs / segmentCount);
                }
                if (durationMs > MAX_DURATION_MS) {
                    frameCount = (int) Math.ceil(durationMs * 1.0 / frameIntervalMs);
                } else {
                    frameCount = segmentCount;
                }
                binding.clipFrameContainer.prepareFrames(frameCount);
                setupPreview();
                // The timeline is set up once, on the first layout pass of the strip, and the
                // listener removes itself right after.
                binding.clipFrameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.clipFrameContainer.setupTimeline(durationMs, frameCount, segmentCount);
                        binding.clipFrameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                binding.clipFrameContainer.setListener(this);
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
    }

    /**
     * Sizes the video box to the source aspect ratio, hooks the control view to the player, starts
     * playback and shows the cost of the initial range. Cost is ceil(seconds / limit duration)
     * times credits per unit; with limits (5, 15) and a 40 s range that is ceil(2.67) = 3, so 15
     * credits. Thumbnail extraction starts last, after the player is running.
     */
    private void setupPreview() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), MediaUtils.getVideoAspectRatioFromUri(this, videoUri));
        binding.videoContainer.setLayoutParams(layoutParams);
        binding.videoControlView.setupVideoView(binding.videoView);
        binding.videoControlView.setTrimRange(startMs, endMs);
        View.OnClickListener playListener = this::onPlayPauseClick;
        binding.videoControlView.setOnClickListener(playListener);
        binding.videoControlView.setOnVideoStateClickListener(playListener);
        // A 20 ms interval makes onProgress fire often enough to wrap playback at endMs promptly.
        binding.videoView.setProgressIntervalTime(20);
        binding.videoView.addProgressListener(this);
        binding.videoView.setVideoUri(videoUri.toString());
        binding.videoView.play();
        Pair<Integer, Integer> creditLimits = ProcessingBusinessUtils.getCreditLimits();
        int credits = creditLimits.first;
        int duration = creditLimits.second;
        float totalSeconds = (endMs - startMs) / 1000f;
        int totalCredits = (int) Math.ceil(totalSeconds / duration) * credits;
        // Masking with 0xFFFFFF drops the alpha byte so only the RGB part of the colour goes into
        // the formatted text.
        binding.tvCost.setText(Html.fromHtml(getString(R.string.sth_s_cost_sth_credits,
                String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), totalSeconds),
                String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getColor(R.color.color_yellow) & 0xFFFFFF, totalCredits))));
        extractFramesAsync();
    }

    private void extractFramesAsync() {
        ThreadUtils.runOnIoThread(this::extractFrames);
    }

    /**
     * Runs on the IO thread. Timestamps start at 0 and advance by frameIntervalMs, clamped to
     * durationMs; getFrameAtTime takes microseconds, hence the multiply by 1000. For 300 frames at
     * 3000 ms the last one is taken at 897000 ms. Each bitmap is posted to the UI thread with its
     * index, so the strip fills in order as frames arrive.
     */
    private void extractFrames() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            long time = 0;
            for (int i = 0; i < frameCount; i++) {
                if (time > durationMs) {
                    time = durationMs;
                }
                final Bitmap frame = retriever.getFrameAtTime(time * 1000);
                // Copied into an effectively final local so the posted lambda keeps this
                // iteration's index.
                int position = i;
                runOnUiThread(() -> addFrame(position, frame));
                time += frameIntervalMs;
            }
        } catch (Exception e) {
            // thumbnails are optional, stop on the first failure
        } finally {
            try {
                // Released whether the loop finished or stopped early.
                retriever.release();
            } catch (IOException ignore) {
            }
        }
    }

    private void addFrame(int position, Bitmap frame) {
        binding.clipFrameContainer.setFrame(position, frame);
    }

    @Override
    public void onRangeChanged(int type, long start, long end, boolean isSeek) {
        startMs = start;
        endMs = end;
        long duration = end - start;
        if (duration > durationMs) {
            duration = durationMs;
        }
        clampTrimRange();

        float selectedSeconds = duration / 1000f;
        int creditRequired = (int) Math.ceil(selectedSeconds / 15f) * 5;
        binding.tvCost.setText(Html.fromHtml(getString(R.string.sth_s_cost_sth_credits,
                String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), selectedSeconds),
                String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getColor(R.color.color_yellow) & 0xFFFFFF, creditRequired))));
        if (!isSeek) {
            binding.clipFrameContainer.setClipPlayProgressVisibility(View.INVISIBLE);
            binding.videoView.pause();
        } else {
            binding.clipFrameContainer.setClipPlayProgressVisibility(View.VISIBLE);
        }
        long currentPosition = binding.videoView.getCurrentPosition();
        if (currentPosition < start || currentPosition > end) {
            binding.videoView.seekTo(start);
        }
        if (isSeek && isAutoPlay) {
            binding.videoView.play();
        }
    }

    /**
     * Pushes the clamped range back to the control view so the view and the fields agree. Example
     * with a 10000 ms video: start 2000, end 2500 becomes end 3000; start 9500, end 9800 becomes
     * end 10000 and then start 9000. The lengthening branch only runs while endMs is still short
     * of the video end.
     */
    private void clampTrimRange() {
        // keep the range inside the video and at least one step long
        if (endMs > durationMs) {
            endMs = durationMs;
        }
        if (startMs < 0) {
            startMs = 0;
        }
        if (startMs + PROGRESS_STEP_MS > endMs && endMs < durationMs) {
            endMs = Math.min(startMs + PROGRESS_STEP_MS, durationMs);
            if (startMs + PROGRESS_STEP_MS > endMs && startMs > 0) {
                startMs = Math.max(0, endMs - PROGRESS_STEP_MS);
            }
        }
        binding.videoControlView.setTrimRange(startMs, endMs);
    }

    @Override
    public void onSeekProgress(long progress, boolean state) {
        if (!state) binding.videoView.pause();
        binding.videoView.seekTo(progress);
        if (state && isAutoPlay) binding.videoView.play();
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they stop when it is destroyed.
     */
    private void observeData() {
        AppPreferences.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateVipState);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::updateCreditNum);
    }

    /**
     * The credits view appears only for a non-zero VIP type; the button background reads the
     * stored preference rather than the passed value.
     */
    private void updateVipState(Integer vipType) {
        binding.viewCredits.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        binding.btnExport.setBackgroundResource(AppPreferences.getVipType(this) != 0
                ? R.drawable.bg_btn_yellow_round30
                : R.drawable.bg_btn_gradient_round30);
    }

    /**
     * A null user, such as after sign-out, shows zero credits.
     */
    private void updateCreditNum(UserInfo userInfo) {
        if (userInfo != null) {
            binding.viewCredits.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCreditNum(0);
        }
    }

    /**
     * Shows the overlay with the initial text; later progress updates from either exporter
     * overwrite tvProgress.
     */
    private void showProgress() {
        binding.layoutProgress.setVisibility(View.VISIBLE);
        binding.tvProgress.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getString(R.string.compressing)));
    }

    private void hideProgress() {
        binding.layoutProgress.setVisibility(View.GONE);
    }

    /**
     * Automatic calls show the dialog only when the VIP type is non-zero and the stored dialog
     * count is reported as zero; a click always shows it. Each showing increments the stored
     * count.
     */
    private void showCreditsDialog(boolean clickShow) {
        if (!clickShow && (AppPreferences.getVipType(this) == 0 || !AppPreferences.isCreditsDialogCountZero(this))) {
            return;
        }
        AppPreferences.incrementCreditsDialogCount(this);
        CreditsChargeDialogFragment.showCreditsCharge(getSupportFragmentManager());
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCreditsClick(View view) {
        showCreditsDialog(true);
    }

    private void onUnlockClick(View view) {
        BillingManager.getInstance().openCreditsPage(this, featureId);
    }

    /**
     * A zero VIP type opens the billing page instead of exporting. The range must lie inside the
     * video, start at or after 0, be at most MAX_DURATION_MS and at least PROGRESS_STEP_MS long;
     * otherwise the click does nothing. With an encoder size found the Mp4Composer path runs,
     * otherwise the Transformer path; each logs an event first.
     */
    private void onExportClick(View view) {
        if (AppPreferences.getVipType(this) == 0) {
            BillingManager.getInstance().openBillingPageForType(this, featureId, ObfuscatedStrings.decrypt("", ""));
            return;
        }
        if (videoUri == null || durationMs <= 0 || endMs > durationMs || startMs < 0
                || (endMs > startMs + MAX_DURATION_MS)
                || endMs < startMs + PROGRESS_STEP_MS) {
            return;
        }
        EncoderConfig encoderConfig = findBestEncoderSize();
        if (encoderConfig != null) {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(durationMs /1000)),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), encoderConfig.format.getFormat()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(encoderConfig.width)),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(encoderConfig.height)),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(encoderConfig.widthAlignment)),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(encoderConfig.heightAlignment)));
            composeWithMp4Composer(videoUri, encoderConfig);
        } else {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(durationMs / 1000)));
            exportWithTransformer(videoUri);
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    private void exportWithTransformer(Uri uri) {
        outputPath = MediaStorageUtils.createNewFilePath();

        float requestScale = 1f;
        float maxSide = Math.max(videoWidth, videoHeight);
        if (maxSide > IntroCatalog.MAX_SIZE) {
            requestScale = IntroCatalog.MAX_SIZE / maxSide;
        }
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri)
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build())
                .build();
        EditedMediaItem editedMediaItem = new EditedMediaItem.Builder(mediaItem)
                .setFrameRate(30)
                .setEffects(new Effects(ImmutableList.of(),
                        ImmutableList.of(new ScaleAndRotateTransformation.Builder()
                                .setScale(requestScale, requestScale)
                                .build())))
                .build();

        transformer = new Transformer.Builder(this)
                .setVideoMimeType(ObfuscatedStrings.decrypt("", ""))
                .setAudioMimeType(ObfuscatedStrings.decrypt("", ""))
                .addListener(new Transformer.Listener() {
                    @Override
                    public void onCompleted(@NonNull Composition composition, @NonNull ExportResult exportResult) {
                        hideProgress();
                        UploadTemplateActivity.startWithFilePath(VideoTrimActivity.this, outputPath);
                        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf((endMs - startMs) / 1000)),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(FileUtils.getFileSize(new File(outputPath)) / 1000)));
                    }

                    @Override
                    public void onError(@NonNull Composition composition, @NonNull ExportResult exportResult, @NonNull ExportException e) {
                        hideProgress();
                    }
                })
                .build();
        transformer.start(editedMediaItem, outputPath);

        // Polls every 500 ms on the main thread, writing the percent into the overlay; polling
        // stops when the field is cleared or getProgress reports the not-started state.
        ProgressHolder progressHolder = new ProgressHolder();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (transformer == null) {
                    return;
                }
                int transformerState = transformer.getProgress(progressHolder);
                binding.tvProgress.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getString(R.string.compressing), progressHolder.progress));
                // keep polling while an export is still running
                if (transformerState != Transformer.PROGRESS_STATE_NOT_STARTED) {
                    mainHandler.postDelayed(this, 500);
                }
            }
        });
        showProgress();
    }

    /**
     * Encodes the range with Mp4Composer at the chosen encoder size, cropping to fill while
     * keeping aspect ratio. Every callback hops to the UI thread before touching views. A failure
     * retries the same Uri through exportWithTransformer, which creates a new output path and
     * overwrites outputPath.
     */
    private void composeWithMp4Composer(Uri videoUri, EncoderConfig encoderConfig) {
        outputPath = MediaStorageUtils.createNewFilePath();
        mp4Composer = new Mp4Composer(videoUri, outputPath, this);
        mp4Composer.fillMode(FillMode.PRESERVE_ASPECT_CROP)
                .size(encoderConfig.width, encoderConfig.height)
                .videoFormatMimeType(encoderConfig.format)
                .trim(startMs, endMs)
                .listener(new Mp4Composer.Listener() {
                    @Override
                    public void onCompleted() {
                        Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + outputPath);
                        runOnUiThread(() -> handleCompleted());
                    }

                    @Override
                    public void onProgress(double progress) {
                        Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + progress);
                        runOnUiThread(() -> showProgressValue(progress));
                    }

                    @Override
                    public void onCurrentWrittenVideoTime(long timeUs) {
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + exception);
                        runOnUiThread(() -> retryWithExport(videoUri));
                    }

                    @Override
                    public void onCanceled() {
                        runOnUiThread(() -> handleCanceled());
                    }

                    private void handleCompleted() {
                        hideProgress();
                        UploadTemplateActivity.startWithFilePath(VideoTrimActivity.this, outputPath);
                        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf((endMs - startMs) / 1000)),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(FileUtils.getFileSize(new File(outputPath)) / 1000)));
                    }

                    private void showProgressValue(double progress) {
                        // Progress arrives as a fraction, so 0.425 is shown as 42.
                        binding.tvProgress.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getString(R.string.compressing), (int) (progress * 100)));
                    }

                    private void retryWithExport(Uri videoUri) {
                        exportWithTransformer(videoUri);
                    }

                    private void handleCanceled() {
                        hideProgress();
                    }
                })
                .start();
        showProgress();
    }

    /**
     * Result of the encoder search; the alignments are kept only for the export event.
     */
    private static class EncoderConfig {
        VideoFormatMimeType format;
        int width;
        int height;

        int widthAlignment;
        int heightAlignment;

        public EncoderConfig(VideoFormatMimeType format, int width, int height, int widthAlignment, int heightAlignment) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.widthAlignment = widthAlignment;
            this.heightAlignment = heightAlignment;
        }
    }

    /**
     * Builds the probe format for an encoder check. One entry is width times 7.5 times height, so
     * 1280x720 gives 6912000; the others are 30, 1 and the surface colour format.
     */
    private MediaFormat createEncoderFormat(@NonNull String mime, int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);

        format.setInteger(ObfuscatedStrings.decrypt("", ""), (int) ((width * 7.5) * height));
        format.setInteger(ObfuscatedStrings.decrypt("", ""), 30);
        format.setInteger(ObfuscatedStrings.decrypt("", ""), 1);
        format.setInteger(ObfuscatedStrings.decrypt("", ""),
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        return format;
    }

    /**
     * Rounds the target down to a multiple of 64, at least 64, and asks each encoder whether it
     * takes that size; 1080 becomes 1024. An encoder that does is then asked about the target
     * rounded down to its own alignment: with alignment 16, 1080 becomes 1072. The first encoder
     * accepting the aligned size wins; null means none did.
     */
    private EncoderConfig findEncoderSize(MediaCodecList mediaCodecList, VideoFormatMimeType type, int targetWidth, int targetHeight) {
        String mimeType = type.getFormat();
        int tempWidth = targetWidth / 64 * 64;
        if (tempWidth < 64) tempWidth = 64;

        int tempHeight = targetHeight / 64 * 64;
        if (tempHeight < 64) tempHeight = 64;

        // probe each encoder with a size aligned to 64 first
        MediaFormat tempFormat = createEncoderFormat(mimeType, tempWidth, tempHeight);
        for (MediaCodecInfo codecInfo : mediaCodecList.getCodecInfos()) {
            if (!codecInfo.isEncoder()) {
                continue;
            }
            try {
                MediaCodecInfo.CodecCapabilities withType = codecInfo.getCapabilitiesForType(mimeType);
                if (withType == null) {
                    continue;
                }
                if (withType.isFormatSupported(tempFormat)) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = withType.getVideoCapabilities();
                    if (null == videoCapabilities) {
                        continue;
                    }
                    int widthAlignment = videoCapabilities.getWidthAlignment();
                    int heightAlignment = videoCapabilities.getHeightAlignment();

                    // A target smaller than the alignment is raised to the alignment itself
                    // instead of rounding down to 0.
                    targetWidth = targetWidth < widthAlignment ? widthAlignment : targetWidth / widthAlignment * widthAlignment;
                    targetHeight = targetHeight < heightAlignment ? heightAlignment : targetHeight / heightAlignment * heightAlignment;

                    // check the size aligned to this encoder
                    MediaFormat realFormat = createEncoderFormat(mimeType, targetWidth, targetHeight);
                    if (withType.isFormatSupported(realFormat)) {
                        return new EncoderConfig(type, targetWidth, targetHeight, widthAlignment, heightAlignment);
                    }
                }
            } catch (IllegalArgumentException e) {
                // the codec does not support this mime type
            }
        }
        return null;
    }

    /**
     * Swaps width and height for 90 and 270 degree rotation so the encoder gets the displayed
     * orientation: 1920x1080 at 90 becomes 1080x1920. The same MAX_SIZE scale as the Transformer
     * path is applied, then AVC, HEVC, MPEG4 and H263 are tried in that order, returning the first
     * match.
     */
    private EncoderConfig findBestEncoderSize() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        int targetWidth = rotation == 90 || rotation == 270 ? videoHeight : videoWidth;
        int targetHeight = rotation == 90 || rotation == 270 ? videoWidth : videoHeight;
        float requestScale = 1f;
        float maxSide = Math.max(videoWidth, videoHeight);
        if (maxSide > IntroCatalog.MAX_SIZE) {
            requestScale = IntroCatalog.MAX_SIZE / maxSide;
            targetWidth = (int) (targetWidth * requestScale);
            targetHeight = (int) (targetHeight * requestScale);
        }

        EncoderConfig encoderConfig = findEncoderSize(mediaCodecList, VideoFormatMimeType.AVC, targetWidth, targetHeight);
        if (encoderConfig != null) {
            return encoderConfig;
        }
        encoderConfig = findEncoderSize(mediaCodecList, VideoFormatMimeType.HEVC, targetWidth, targetHeight);
        if (encoderConfig != null) {
            return encoderConfig;
        }
        encoderConfig = findEncoderSize(mediaCodecList, VideoFormatMimeType.MPEG4, targetWidth, targetHeight);
        if (encoderConfig != null) {
            return encoderConfig;
        }
        encoderConfig = findEncoderSize(mediaCodecList, VideoFormatMimeType.H263, targetWidth, targetHeight);
        if (encoderConfig != null) {
            return encoderConfig;
        }
        return null;
    }

    /**
     * Stops whichever exporter is running and clears its field; clearing transformer also ends the
     * progress polling loop.
     */
    private void onCancelClick(View view) {
        hideProgress();
        if (null != transformer) {
            transformer.cancel();
            transformer = null;
        }
        if (null != mp4Composer) {
            mp4Composer.cancel();
            mp4Composer = null;
        }
    }

    /**
     * Records the user's choice in isAutoPlay so later seeks respect a manual pause.
     */
    private void onPlayPauseClick(View view) {
        if (null == binding) return;
        if (binding.videoView.isPlaying()) {
            isAutoPlay = false;
            binding.videoView.pause();
        } else {
            isAutoPlay = true;
            binding.videoView.play();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoTrimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readVideoUri(savedInstanceState, getIntent());
        loadMetadata();
        observeData();
        showCreditsDialog(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this listener so the player stops calling back into a finished activity.
        binding.videoView.removeProgressListener(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key readVideoUri checks first.
        outState.putParcelable(EXTRA_VIDEO_URI, videoUri);
    }

    /**
     * Builds the launch intent with the video Uri under EXTRA_VIDEO_URI.
     */
    public static void start(Context context, Uri videoUri) {
        Intent intent = new Intent(context, VideoTrimActivity.class);
        intent.putExtra(EXTRA_VIDEO_URI, videoUri);
        context.startActivity(intent);
    }

    @Override
    public void onProgress(boolean isReady, boolean isBuffering, boolean isPlaying, boolean isMuted, long length, long progress) {
        if (progress > endMs || progress < startMs) {
            binding.videoView.seekTo(startMs);
        } else {
            binding.clipFrameContainer.setProgress(progress);
        }
    }
}
