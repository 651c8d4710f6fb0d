/*
 * Shows mute, play state and elapsed time for an ExoPlayerVideoView that plays a trimmed span of
 * video. setupVideoView attaches this view as a progress listener and applies the mute setting
 * stored in AppPreferences. The play buttons only call whatever listener
 * setOnVideoStateClickListener gives them. onProgress updates the icons, fades the big button when
 * the play state changes, and writes the time relative to the span set by setTrimRange.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ViewVideoTrimControlBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class VideoTrimControlView extends FrameLayout implements ExoPlayerVideoView.OnProgressListener {

    private final String TAG = ObfuscatedStrings.decrypt("", "");

    private ViewVideoTrimControlBinding binding;

    private ExoPlayerVideoView player;

    /**
     * The last play state seen in onProgress; a change triggers fadeOut.
     */
    private boolean playing;

    /**
     * The trim span in ms, set by setTrimRange. Both values are 0 until then, so the length shown
     * is 0.
     */
    private long startMillis = 0;

    private long endMillis = 0;

    public VideoTrimControlView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoTrimControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoTrimControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void cancelFadeAnimation() {
        ViewCompat.animate(binding.btnVideoPlayBig).cancel();
    }

    private void initViews() {
        binding = ViewVideoTrimControlBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Only mute is handled here; the play buttons get their listener from
        // setOnVideoStateClickListener.
        binding.btnVideoMute.setOnClickListener(v -> onMuteClick(v));
    }

    /**
     * Toggles mute and stores it in the same AppPreferences setting that VideoControlView reads
     * and writes.
     */
    private void onMuteClick(View view) {
        if (null == player) {
            return;
        }
        if (player.isMuted()) {
            player.unmute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_unmute);
            AppPreferences.setMuted(getContext(), false);
        } else {
            player.mute();
            binding.btnVideoMute.setImageResource(R.drawable.ic_video_mute);
            AppPreferences.setMuted(getContext(), true);
        }
    }

    /**
     * Same timing as VideoControlView: opaque for 300 ms, then fading to clear over the remaining
     * 200 ms of a 500 ms animation.
     */
    private void fadeOut() {
        cancelFadeAnimation();
        final int interval = 300;
        final int duration = 200;
        binding.btnVideoPlayBig.setAlpha(1.0f);
        ViewCompat.animate(binding.btnVideoPlayBig)
                .alpha(0.0f)
                .setInterpolator(new Interpolator() {

                    @Override
                    public float getInterpolation(float input) {
                        // Input 0.8 becomes 400, past the 300 hold, so the result is (400 - 300) /
                        // 200 = 0.5.
                        input *= (duration + interval);
                        if (input < interval) {
                            return 0;
                        } else {
                            return (input - interval) / duration;
                        }
                    }
                })
                .setDuration(500)
                .start();
    }

    /**
     * Affects only the text written on later onProgress calls; it does not seek the player.
     */
    public void setTrimRange(long startMs, long endMs) {
        startMillis = startMs;
        endMillis = endMs;
    }

    /**
     * Stops progress updates from the current player. Does nothing when no player is attached.
     */
    public void detachPlayer() {
        if (null != player) {
            player.removeProgressListener(this);
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachPlayer();
        cancelFadeAnimation();
    }

    @Override
    public void onProgress(boolean isReady, boolean isBuffering, boolean isPlaying, boolean isMuted,
                           long duration, long progress) {
        // While buffering, the icons keep their last state.
        if (!isBuffering) {
            if (isPlaying != playing) {
                playing = isPlaying;
                fadeOut();
            }
            binding.btnVideoPlay.setImageResource(isPlaying ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
            binding.btnVideoPlayBig.setImageResource(isPlaying ? R.drawable.ic_video_pause_big : R.drawable.ic_video_play_big);
            binding.btnVideoMute.setImageResource(isMuted ? R.drawable.ic_video_mute : R.drawable.ic_video_unmute);
        }
        // Show position and length relative to the trim range
        duration = endMillis - startMillis;
        // With a span of 5000 to 15000 ms and a position of 8000, the text shows 3000 ms of 10000,
        // that is 0 min 3 s of 0 min 10 s. There is no seek bar here, unlike VideoControlView.
        progress = progress - startMillis;

        binding.tvVideoProgress.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                progress / 1000 / 60, progress / 1000 % 60, duration / 1000 / 60, duration / 1000 % 60));
    }

    /**
     * Both play buttons share the given listener, which decides whether to play or pause.
     */
    public void setOnVideoStateClickListener(OnClickListener clickListener) {
        binding.btnVideoPlay.setOnClickListener(clickListener);
        binding.btnVideoPlayBig.setOnClickListener(clickListener);
    }

    /**
     * Detaches any earlier player, then registers this view and applies the stored mute setting
     * with its icon.
     */
    public void setupVideoView(ExoPlayerVideoView videoView) {
        detachPlayer();
        if (null != videoView) {
            player = videoView;
            player.addProgressListener(this);
            if (AppPreferences.isMuted(getContext())) {
                player.mute();
                binding.btnVideoMute.setImageResource(R.drawable.ic_video_mute);
            } else {
                player.unmute();
                binding.btnVideoMute.setImageResource(R.drawable.ic_video_unmute);
            }
        }
    }

}
