/*
 * Overlays play, mute and seek controls on an ExoPlayerVideoView and keeps them in step with it.
 * setupVideoView detaches any earlier player, registers this view as a progress listener and
 * applies the mute setting stored in AppPreferences. Each onProgress call swaps the play, pause
 * and mute icons, moves a seek bar scaled 0 to 1000, and writes minutes and seconds for position
 * and length. Dragging the bar pauses a playing video, seeks in proportion to the duration and
 * resumes playback on release. A change in play state fades the big button out.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ViewVideoControlBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class VideoControlView extends FrameLayout implements ExoPlayerVideoView.OnProgressListener {

    private final String TAG = ObfuscatedStrings.decrypt("", "");

    private ViewVideoControlBinding binding;

    /**
     * Null until setupVideoView is called; every handler returns early while it is null.
     */
    private ExoPlayerVideoView player;

    /**
     * The last play state seen in onProgress, starting at false. The big button fades only when
     * this changes.
     */
    private boolean playing;

    public VideoControlView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void cancelFadeAnimation() {
        ViewCompat.animate(binding.btnVideoPlayBig).cancel();
    }

    private void initViews() {
        // Inflates the layout into this FrameLayout and attaches it. Both play buttons share one
        // toggle listener.
        binding = ViewVideoControlBinding.inflate(LayoutInflater.from(getContext()), this, true);
        final OnClickListener videoPlayListener = v -> onPlayClick(v);
        binding.btnVideoPlay.setOnClickListener(videoPlayListener);
        binding.btnVideoPlayBig.setOnClickListener(videoPlayListener);
        binding.btnVideoMute.setOnClickListener(v -> onMuteClick(v));
        binding.pbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Whether playback should resume when the drag ends.
            private boolean wasPlayingBeforeSeek;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (null == player) {
                    return;
                }
                // Only user drags seek. setProgress calls made from onProgress also arrive here,
                // with fromUser false.
                if (fromUser) {
                    long durationMS = player.getDuration();
                    // The bar runs from 0 to 1000 across the duration. Progress 250 of 80000 ms
                    // gives 20000 ms, shown as 0 min 20 s of 1 min 20 s. The long duration keeps
                    // the product from overflowing an int.
                    long seekMS = progress * durationMS / 1000;
                    binding.pbVideoProgress.setProgress(progress);
                    binding.tvVideoProgress.setText(String.format(Locale.getDefault(),
                            ObfuscatedStrings.decrypt("", ""),
                            (seekMS / 1000) / 60, (seekMS / 1000) % 60, (durationMS / 1000) / 60, (durationMS / 1000) % 60));
                    player.seekTo(player.getDuration() * (long) progress / 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (null == player) {
                    return;
                }
                // Pauses during the drag and remembers whether it did, so onStopTrackingTouch
                // resumes only a video that was playing.
                if (player.isPlaying()) {
                    wasPlayingBeforeSeek = true;
                    player.pause();
                } else {
                    wasPlayingBeforeSeek = false;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null == player) {
                    return;
                }
                if (wasPlayingBeforeSeek) {
                    player.play();
                }
            }
        });
    }

    private void onPlayClick(View view) {
        if (null == player) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Toggles mute on the player and stores the new value, which setupVideoView reads for the next
     * player.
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
     * Fades the big button from opaque to clear over 500 ms, holding it opaque for the first 300
     * ms.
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
                        // Maps input 0..1 to 0..500. Below 300 the fade stays at 0, then rises
                        // linearly. Input 0.8 gives 400, and (400 - 300) / 200 = 0.5, so alpha is
                        // halfway.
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
     * Unregisters from the player so it no longer calls onProgress. Does nothing when no player is
     * attached.
     */
    public void detachPlayer() {
        if (null != player) {
            player.removeProgressListener(this);
            player = null;
        }
    }

    /**
     * Leaving the window drops the link to the player and stops any running fade.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachPlayer();
        cancelFadeAnimation();
    }

    @Override
    public void onProgress(boolean isReady, boolean isBuffering, boolean isPlaying, boolean isMuted,
                           long duration, long progress) {
        // While buffering, the icons keep their last state and only the bar and text update.
        if (!isBuffering) {
            if (isPlaying != playing) {
                playing = isPlaying;
                fadeOut();
            }
            binding.btnVideoPlay.setImageResource(isPlaying ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
            binding.btnVideoPlayBig.setImageResource(isPlaying ? R.drawable.ic_video_pause_big : R.drawable.ic_video_play_big);
            binding.btnVideoMute.setImageResource(isMuted ? R.drawable.ic_video_mute : R.drawable.ic_video_unmute);
        }
        // Position in thousandths: 30000 of 120000 ms gives 250. A zero duration is replaced by 1
        // so the division cannot fail.
        int progressValue = (int) (1000 * progress / (duration == 0 ? 1 : duration));
        binding.pbVideoProgress.setProgress(progressValue);
        binding.tvVideoProgress.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                progress / 1000 / 60, progress / 1000 % 60, duration / 1000 / 60, duration / 1000 % 60));
    }

    /**
     * Detaches any earlier player first, so this view listens to only one player. It then applies
     * the stored mute setting and the matching icon.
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
