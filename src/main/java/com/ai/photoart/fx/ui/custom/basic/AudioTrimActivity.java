/*
 * Lets the user pick a time range of an audio file, preview it and export that range as a new
 * audio-only file that is handed on as this step's output. A single background thread reads the
 * duration and cover picture, then extracts waveform amplitudes, posting each result back to the
 * main thread. onMetadataLoaded validates the duration, sets the initial range, starts the
 * ExoPlayer preview and sets up the waveform view, whose WaveformCallback events then move the
 * range and playhead. Continue runs a media3 Transformer export of the clipped range while a
 * polling runnable shows progress. The fields trimming, cancelled, outputPath and transformer are
 * shared by start, cancel, teardown and the export listener, so that a cancelled or failed export
 * deletes its partial file and never delivers a result.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.WaveformExtractor;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;
import com.ai.photoart.fx.contract.chain.ChainHostActivity;
import com.ai.photoart.fx.contract.media.config.AudioTrimConfig;
import com.ai.photoart.fx.contract.media.step.AudioTrimStep;
import com.ai.photoart.fx.databinding.ActivityAudioTrimBinding;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.widget.AudioWaveformView;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Audio trim screen:
 * selecting the audio clip range, playing the preview, extracting waveform amplitudes and
 * rendering them through the timeline waveform view.
 */
@OptIn(markerClass = UnstableApi.class)
public class AudioTrimActivity extends ChainHostActivity<AudioTrimStep.Input, AudioTrimStep.Output> implements AudioWaveformView.WaveformCallback {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Delay between playhead updates; the preview loop also uses it to catch playback leaving the
     * selected range.
     */
    private static final int PROGRESS_INTERVAL_MS = 20;
    /**
     * Delay between reads of the export progress.
     */
    private static final int COMPRESS_POLL_MS = 500;
    /**
     * Base number of waveform bars per maxDurationMs of audio; also the lower bound on the bar
     * count.
     */
    private static final int MIN_BARS = 128;
    /**
     * Upper bound on the bar count for very long audio.
     */
    private static final int MAX_BARS = 16384;
    /**
     * Bar count passed to the waveform view when it is first set up.
     */
    private static final int WAVEFORM_BARS = 128;

    /**
     * Receives the exported file path once an export completes without being cancelled.
     */
    @NonNull
    public final NonNullResultCallback<String> resultCallback = this::onTrimResult;
    private ActivityAudioTrimBinding binding;

    // Player
    private ExoPlayer player;
    /**
     * The user's intended play state, kept separately from the player so that drags and lifecycle
     * pauses can resume playback only when the user had it playing.
     */
    private boolean playing;

    // Data
    private Uri audioUri;
    private long totalDurationMs;
    private long maxDurationMs;
    private long minDurationMs;
    private long maxSizeBytes;
    private String businessType;
    private String outputPath;

    /**
     * Selected clip range in milliseconds; it bounds both the preview loop and the export, and
     * onRangeChanged replaces it.
     */
    private long startMs;
    private long endMs;

    private Transformer transformer;
    /**
     * True from the start of an export until it completes, fails or is cancelled; it blocks a
     * second export.
     */
    private boolean trimming;
    /**
     * Set before any cancel so that a listener callback arriving afterwards discards the output
     * instead of delivering it.
     */
    private boolean cancelled;

    /**
     * One daemon thread, so metadata reading and waveform extraction run in order and do not keep
     * the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, ObfuscatedStrings.decrypt("", ""));
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling playhead loop; it keeps running until its callbacks are removed in onPause
     * or onDestroy.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop.
            if (player == null) {
                return;
            }
            long pos = player.getCurrentPosition();
            // Keep playback progress inside the selected audio clip.
            if (pos > endMs || pos < startMs) {
                // Jumping back to startMs makes the preview loop over the selection, e.g. with a
                // range of 5000–35000, a position of 35020 seeks back to 5000.
                player.seekTo(startMs);
                pos = startMs;
            }
            binding.flClip.setProgress(pos);
            mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final ProgressHolder progressHolder = new ProgressHolder();
    /**
     * Polls the Transformer and writes the percentage into the loading text until the transformer
     * field is cleared.
     */
    private final Runnable compressProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (transformer == null) {
                return;
            }
            // Fills progressHolder in place; its progress field is what the text shows.
            transformer.getProgress(progressHolder);
            binding.tvLoading.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getString(R.string.compressing), progressHolder.progress));
            mainHandler.postDelayed(this, COMPRESS_POLL_MS);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a usable input there is nothing to trim, so the screen closes before any layout
        // is inflated.
        if (!readInput()) {
            finish();
            return;
        }
        binding = ActivityAudioTrimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        // Metadata is read off the main thread; the player is only created later, once the
        // duration is known.
        executor.execute(this::extractMetadata);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Removing first keeps a single playhead loop, since onCreate's path may already have
            // posted one.
            mainHandler.removeCallbacks(progressRunnable);
            mainHandler.post(progressRunnable);
            // Playback resumes only if the user had it playing before the pause.
            if (playing) {
                player.play();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainHandler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Tears down the playback loop, worker thread, player and any running export.
     */
    @Override
    protected void onDestroy() {
        // Stops both the playhead and export progress loops.
        mainHandler.removeCallbacksAndMessages(null);
        // Interrupts the worker if extraction is still running; results it has already posted are
        // ignored by the isDestroyed checks.
        executor.shutdownNow();
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
            player = null;
        }
        if (transformer != null) {
            // Setting the flag before cancel means a late listener callback skips delivering the
            // result.
            cancelled = true;
            try {
                transformer.cancel();
            } catch (Exception ignored) {
            }
            transformer = null;
            // A cancelled export leaves a partial file, so it is removed here.
            deleteFileQuietly(outputPath);
            outputPath = null;
        }
        super.onDestroy();
    }

    /**
     * Called by the waveform view when the playhead is dragged; the player stays paused mid-drag
     * and resumes on release only if the user had it playing.
     */
    @Override
    public void onProgressChanged(long startMillSec, boolean finished) {
        if (player == null) {
            return;
        }
        if (!finished) {
            player.pause();
        }
        if (finished && playing) {
            player.play();
        }
        // Seeking happens on every event, so the audio follows the drag.
        player.seekTo(startMillSec);
    }

    /**
     * Called by the waveform view while the range handles move; the playhead is hidden and
     * playback paused until the drag finishes.
     */
    @Override
    public void onRangeChanged(long startMillSec, long endMillSec, boolean finished) {
        startMs = startMillSec;
        endMs = endMillSec;
        updateClipTime();

        if (!finished) {
            binding.flClip.setProgressVisibility(false);
            if (player != null) {
                player.pause();
            }
        } else {
            binding.flClip.setProgressVisibility(true);
            if (playing && player != null) {
                player.play();
            }
        }
    }

    /**
     * Copies the step input and config into fields and reports whether the screen can run.
     */
    private boolean readInput() {
        if (input == null) {
            return false;
        }
        audioUri = input.getAudioUri();
        AudioTrimConfig config = input.getConfig();
        if (config == null) {
            return false;
        }
        maxDurationMs = config.getMaxDurationMs();
        minDurationMs = config.getMinDurationMs();
        maxSizeBytes = config.getMaxSizeBytes();
        businessType = input.getBusinessType();
        // maxDurationMs must be positive because it is the divisor for the bar count and caps the
        // initial range; minDurationMs and maxSizeBytes may be zero and get defaults or no limit
        // later.
        return audioUri != null && maxDurationMs > 0;
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        // The playhead stays hidden until a range drag finishes.
        binding.flClip.setProgressVisibility(false);
        binding.flClip.setCallback(this);
        binding.btnPlayPause.setOnClickListener(this::onPlayPauseClick);
        binding.btnContinue.setOnClickListener(this::onTrimClick);
        binding.ivCompressingClose.setOnClickListener(this::onCancelClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onPlayPauseClick(View view) {
        togglePlayPause();
    }

    private void onTrimClick(View view) {
        startTrim();
    }

    /**
     * Resets the UI immediately rather than waiting for a listener callback; taps while no export
     * is running are ignored.
     */
    private void onCancelClick(View view) {
        if (!trimming) {
            return;
        }
        // Set before cancel so any callback that still arrives takes the cancelled branch.
        cancelled = true;
        trimming = false;
        hideLoading();
        mainHandler.removeCallbacks(compressProgressRunnable);
        if (transformer != null) {
            try {
                transformer.cancel();
            } catch (Exception ignored) {
            }
            transformer = null;
        }
        // Removes the partial output of the aborted export.
        deleteFileQuietly(outputPath);
        outputPath = null;
        binding.btnContinue.setEnabled(true);
    }

    /**
     * Builds the preview player for the whole file; range limits come from the playhead loop, not
     * from clipping the media item.
     */
    private void initPlayer() {
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Any playback error ends the screen through the error dialog, unless it is
                // already closing.
                Logger2.errorTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + error);
                if (!isDestroyed() && !isFinishing()) {
                    showErrorAndFinish(getString(R.string.upload_failed_desc));
                }
            }
        });
        player.setMediaItem(MediaItem.fromUri(audioUri));
        player.prepare();
        player.seekTo(0);
        // Playback starts automatically, and playing is set to match so the button icon and the
        // resume logic agree.
        player.setPlayWhenReady(true);
        playing = true;
        binding.btnPlayPause.setImageResource(R.drawable.ic_pause);
        mainHandler.post(progressRunnable);
    }

    /**
     * Shows the selected length in seconds, e.g. a 5000–35000 range gives 30.0.
     */
    private void updateClipTime() {
        float sec = (endMs - startMs) / 1000f;
        binding.tvClipTime.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), sec));
    }

    private void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (playing) {
            player.pause();
            playing = false;
            binding.btnPlayPause.setImageResource(R.drawable.ic_play);
        } else {
            player.play();
            playing = true;
            binding.btnPlayPause.setImageResource(R.drawable.ic_pause);
        }
    }

    private void showCompressing() {
        binding.lyLoadingContainer.setVisibility(View.VISIBLE);
        binding.tvLoading.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getString(R.string.compressing)));
    }

    @Override
    public void hideLoading() {
        binding.lyLoadingContainer.setVisibility(View.GONE);
    }

    /**
     * A missing or non-positive configured minimum falls back to one second, e.g. 0 becomes 1000.
     */
    private long getMinDurationMs() {
        return minDurationMs <= 0 ? TimeUnit.SECONDS.toMillis(1) : minDurationMs;
    }

    /**
     * Exports the selected range to a new file, audio only.
     */
    private void startTrim() {
        if (trimming) {
            return;
        }
        // totalDurationMs is only set once metadata has loaded, so this also blocks exports before
        // then; the range must be non-empty and inside the audio.
        if (totalDurationMs <= 0 || startMs < 0 || endMs > totalDurationMs || endMs <= startMs) {
            Logger2.errorTagged(TAG, ObfuscatedStrings.decrypt("", "") + startMs + ObfuscatedStrings.decrypt("", "") + endMs + ObfuscatedStrings.decrypt("", "") + totalDurationMs);
            return;
        }
        // Set before the export starts so a second tap cannot start another.
        trimming = true;
        cancelled = false;
        // Kept in a field so cancel, error and onDestroy can delete the partial file.
        outputPath = MediaStorageUtils.createNewFilePath();
        binding.btnContinue.setEnabled(false);
        // The second value is the full audio length in whole seconds.
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")), new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(totalDurationMs / 1000)));
        // The clipping range makes the export contain only the selected part of the source.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(audioUri)
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build())
                .build();
        // Any video track in the source is dropped, so the output holds audio only.
        EditedMediaItem editedMediaItem = new EditedMediaItem.Builder(mediaItem)
                .setRemoveVideo(true)
                .build();

        transformer = new Transformer.Builder(this)
                .setAudioMimeType(ObfuscatedStrings.decrypt("", ""))
                .addListener(new Transformer.Listener() {
                    @Override
                    public void onCompleted(@NonNull Composition composition, @NonNull ExportResult exportResult) {
                        mainHandler.removeCallbacks(compressProgressRunnable);
                        transformer = null;
                        // A cancel raced with completion: the finished file is deleted and nothing
                        // is delivered.
                        if (cancelled) {
                            trimming = false;
                            deleteFileQuietly(outputPath);
                            outputPath = null;
                            return;
                        }
                        trimming = false;
                        hideLoading();
                        binding.btnContinue.setEnabled(true);
                        // The path is copied and the field cleared so a later cancel or onDestroy
                        // cannot delete the delivered file.
                        String exportPath = outputPath;
                        outputPath = null;
                        // Logs the clip length in seconds and the output size in kilobytes.
                        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")), new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf((endMs - startMs) / 1000)), new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(FileUtils.getFileSize(new File(exportPath)) / 1024)));
                        resultCallback.onActivityResult(exportPath);
                    }

                    @Override
                    public void onError(@NonNull Composition composition, @NonNull ExportResult exportResult, @NonNull ExportException exportException) {
                        mainHandler.removeCallbacks(compressProgressRunnable);
                        // A failed export always deletes its partial file; when not cancelled, the
                        // UI is restored so the user can try again, and the error is only logged.
                        transformer = null;
                        trimming = false;
                        deleteFileQuietly(outputPath);
                        outputPath = null;
                        if (cancelled) {
                            return;
                        }
                        hideLoading();
                        binding.btnContinue.setEnabled(true);
                        Logger2.errorTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + exportException);
                    }
                })
                .build();
        transformer.start(editedMediaItem, outputPath);
        // Progress polling begins right away and then repeats every COMPRESS_POLL_MS.
        mainHandler.post(compressProgressRunnable);
        showCompressing();
    }

    /**
     * Applies the optional size limit before passing the file on as this step's output.
     */
    private void onTrimResult(@Nullable String path) {
        // A limit of zero or less means no limit; an oversized file is deleted and the user stays
        // on this screen with the Continue button already re-enabled.
        if (maxSizeBytes > 0 && new File(path).length() > maxSizeBytes) {
            deleteFileQuietly(path);
            // The limit is shown in whole megabytes, e.g. 10485760 bytes gives 10.
            CommonDialogFragment.showInfo(getSupportFragmentManager(), getString(R.string.audio_size_limit_tip, maxSizeBytes / 1024 / 1024 + ObfuscatedStrings.decrypt("", "")), null);
        } else {
            proceedWithOutput(new AudioTrimStep.Output(path, businessType));
        }
    }

    /**
     * Reads the duration and the embedded cover picture,
     * then extracts the amplitudes data for the waveform.
     * */
    private void extractMetadata() {
        long durationMs = -1;
        byte[] coverBytes = null;
        // Released in finally; if any read throws, durationMs stays -1 and coverBytes null, which
        // onMetadataLoaded turns into the error dialog.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, audioUri);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationStr)) {
                durationMs = Long.parseLong(durationStr);
            }
            coverBytes = retriever.getEmbeddedPicture();
        } catch (Exception e) {
            Logger2.errorTagged(TAG, ObfuscatedStrings.decrypt("", "") + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long finalDurationMs = durationMs;
        byte[] finalCoverBytes = coverBytes;
        // Posted before waveform extraction so the player and range come up without waiting for
        // the amplitudes.
        runOnUiThread(() -> onCoverLoaded(finalDurationMs, finalCoverBytes));
        // Without a duration there is nothing to draw, and the error path is already closing the
        // screen.
        if (durationMs <= 0) {
            return;
        }
        // One MIN_BARS block per maxDurationMs window, rounded up and clamped, e.g. 95000 ms with
        // a 30000 ms maximum gives ceil(3.17) = 4, so 512 bars, while 10000 ms gives 128.
        int targetBars = Math.min(MAX_BARS, Math.max(MIN_BARS, (int) (Math.ceil((double) durationMs / maxDurationMs) * MIN_BARS)));
        try {
            // Waveform amplitudes extraction
            WaveformExtractor.extract(this, audioUri, targetBars, this::postAmplitudes);
        } catch (Exception e) {
            Logger2.errorTagged(TAG, ObfuscatedStrings.decrypt("", "") + e);
        }
    }

    /**
     * Runs on the main thread with the metadata read in the background.
     * */
    private void onCoverLoaded(long durationMs, byte[] coverBytes) {
        onMetadataLoaded(durationMs, coverBytes);
    }

    /**
     * Runs on the main thread with the amplitudes extracted in the background.
     * */
    private void onAmplitudesReady(@NonNull final float[] amplitudes) {
        updateWaveform(amplitudes);
    }

    private void postAmplitudes(@NonNull final float[] amplitudes) {
        // The copy means the main-thread update sees the values as they were at this call, even if
        // the array changes afterwards.
        final float[] snapshot = amplitudes.clone();
        runOnUiThread(() -> onAmplitudesReady(snapshot));
    }

    /**
     * Order matters: the duration is validated first, then the range, player and waveform view are
     * set up.
     */
    private void onMetadataLoaded(long durationMs, byte[] coverBytes) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (durationMs <= 0) {
            // A non-positive duration means the file could not be read.
            showErrorAndFinish(getString(R.string.upload_failed_desc));
            return;
        }
        if (durationMs < getMinDurationMs()) {
            // Confirming and dismissing both close the screen; the isFinishing check stops a
            // second finish call.
            CommonDialogFragment.showMessageWithCallback(getSupportFragmentManager(), getString(R.string.audio_duration_too_short_tip, (int) (getMinDurationMs() / 1000)), null, new CommonDialogFragment.DialogActionListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onDismiss() {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
            return;
        }

        if (coverBytes != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(coverBytes, 0, coverBytes.length);
                if (bitmap != null) {
                    binding.ivCover.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                Logger2.errorTagged(TAG, ObfuscatedStrings.decrypt("", "") + e);
            }
        }
        // Setting the total duration here is what lets startTrim and updateWaveform proceed.
        totalDurationMs = durationMs;
        startMs = 0L;
        // The initial range starts at zero and is capped at the maximum clip length, e.g. 95000 ms
        // of audio with a 30000 ms maximum selects 0–30000.
        endMs = Math.min(durationMs, maxDurationMs);
        initPlayer();
        // Posted to the view so it runs after the current message rather than inside this call.
        binding.flClip.post(this::initWaveformView);
        updateClipTime();
        binding.btnContinue.setEnabled(true);
    }

    private void initWaveformView() {
        // Starts with no amplitudes; the extracted ones arrive later through setAmplitudes,
        // together with the minimum and maximum clip lengths.
        binding.flClip.initWaveform(new float[0], totalDurationMs, WAVEFORM_BARS, getMinDurationMs(), maxDurationMs);
    }

    // Amplitudes extracted on the background thread
    private void updateWaveform(@NonNull final float[] amplitudes) {
        // Amplitudes are dropped if metadata was rejected, for example for audio that is too
        // short, since totalDurationMs then stays zero.
        if (isDestroyed() || isFinishing() || totalDurationMs <= 0) {
            return;
        }
        binding.flClip.setAmplitudes(amplitudes);
    }

    /**
     * Shows a message and closes the screen whether the user confirms or dismisses it.
     */
    private void showErrorAndFinish(@NonNull String message) {
        CommonDialogFragment.showMessageWithCallback(getSupportFragmentManager(),
                message,
                null, new CommonDialogFragment.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Deletes the file if it exists and ignores a null path and any failure.
     */
    private static void deleteFileQuietly(@Nullable String filePath) {
        if (filePath == null) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }
}
