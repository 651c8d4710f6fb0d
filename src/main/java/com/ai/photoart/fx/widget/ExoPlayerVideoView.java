/*
 * Plays one video from an asset, a raw resource or a URI into a TextureView with ExoPlayer,
 * cropped to fill the view, and shows a cover image until the player is ready. Playback runs only
 * when play() has been called (playRequested) and the view counts as visible (visibleToUser).
 * Window visibility changes and the host lifecycle's resume and pause update the second flag. The
 * player is built when a source is set or the view is attached, and released on detach or
 * release(). An Rx interval polls player state on the main thread for progress listeners, while
 * player callbacks are passed straight on to playback-state listeners.
 */
package com.ai.photoart.fx.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class ExoPlayerVideoView extends FrameLayout implements DefaultLifecycleObserver, Player.Listener {

    private static final String PREFIX = ObfuscatedStrings.decrypt("", "");

    private TextureView textureView;
    private ImageView coverImageView;
    private ExoPlayer player;
    @IdRes
    private int holderViewId;


    /**
     * Video frame size, set by onVideoSizeChanged; together with surfaceRect it drives the crop
     * transform.
     */
    private RectF videoRect;
    private RectF surfaceRect;

    private String mediaPath;

    /**
     * Set by play() and cleared by pause(); resume and visibility callbacks only restart playback
     * when this is true.
     */
    private boolean playRequested;
    /**
     * Starts false, so play() alone does not start the player until a visibility callback or
     * onResume sets it.
     */
    private boolean visibleToUser;
    private boolean muted;

    /**
     * REPEAT_MODE_ONE by default, so the single media item loops until changed through
     * setRepeatMode.
     */
    private int repeatMode = Player.REPEAT_MODE_ONE;

    public ExoPlayerVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public ExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; returns null if the chain ends
     * without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Looks for a lifecycle owner in order: direct parent, then the view's context, then the
     * enclosing Activity; null if none is an owner.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    private void addLifecycleObserver() {
        try {
            final Lifecycle lifecycle = getLifecycle();
            if (null != lifecycle) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeLifecycleObserver() {
        try {
            final Lifecycle lifecycle = getLifecycle();
            if (null != lifecycle) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cover fills the whole view; the TextureView is later inserted at index 0 so the cover is
     * drawn above it.
     */
    private void initViews(Context context) {
        coverImageView = new ImageView(context);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Hides the cover only once the player reaches STATE_READY; the optional holder view, found
     * among the parent's children, does the opposite.
     */
    private void updateVisibility() {
        if (null != coverImageView) {
            coverImageView.setVisibility(isReady() ? GONE : VISIBLE);
        }
        // A holderViewId of 0 means no holder view was set.
        if (holderViewId != 0 && getParent() instanceof ViewGroup) {
            final View holderView = ((ViewGroup) getParent()).findViewById(holderViewId);
            if (null != holderView) {
                holderView.setVisibility(!isReady() ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        updateVisibility();
        for (OnPlaybackStateListener stateListener : playbackStateListeners) {
            stateListener.onPlaybackStateChanged(playbackState);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        for (OnPlaybackStateListener stateListener : playbackStateListeners) {
            stateListener.onIsPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        surfaceRect = new RectF(0, 0, width, height);
        applyVideoTransform();
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        videoRect = new RectF(0, 0, videoSize.width, videoSize.height);
        applyVideoTransform();
    }

    /**
     * Scales the TextureView so the video keeps its aspect ratio and covers the whole surface,
     * cropping the overflow around the centre. Example: surface 1080x1920 (ratio 0.5625) and video
     * 1920x1080 (ratio 1.78) take the first branch, width becomes 1920/1080*1920 ≈ 3413, so scaleX
     * ≈ 3.16 and scaleY = 1; the height fills and the sides are cut off.
     */
    private void applyVideoTransform() {
        // The transform needs both sizes, which arrive in separate player callbacks, so it is
        // applied when the second one arrives.
        if (null == textureView || null == surfaceRect || null == videoRect) {
            return;
        }
        float surfaceWidth = surfaceRect.width();
        float surfaceHeight = surfaceRect.height();
        final float surfaceRatio = surfaceWidth / surfaceHeight;
        final float videoRatio = videoRect.width() / videoRect.height();
        if (videoRatio > surfaceRatio) {
            surfaceWidth = surfaceHeight / videoRect.height() * videoRect.width();
        } else {
            surfaceHeight = surfaceWidth / videoRect.width() * videoRect.height();
        }
        final float scaleX = surfaceWidth / surfaceRect.width();
        final float scaleY = surfaceHeight / surfaceRect.height();
        final Matrix transformMatrix = new Matrix();
        transformMatrix.setScale(scaleX, scaleY, surfaceRect.centerX(), surfaceRect.centerY());
        textureView.setTransform(transformMatrix);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addLifecycleObserver();
        updateVisibility();
        // The timer only starts if listeners exist and playback is both requested and visible;
        // otherwise this returns at once.
        startProgressTimer();
        // If a source was set before attaching, the player built then is released here and a new
        // one is built.
        setupPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeLifecycleObserver();
        cancelProgressTimer();
        releasePlayer();
        // Listeners are dropped on detach, so callers must add them again after the view is
        // re-attached.
        clearProgressListeners();
        clearPlaybackStateListeners();
        super.onDetachedFromWindow();
    }

    /**
     * Visibility combines this view's and its ancestors' visibility; hiding only pauses the player
     * and keeps playRequested, so showing it again resumes.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            visibleToUser = true;
            if (null != player && playRequested) {
                player.setVolume(muted ? 0F : 1F);
                player.play();
            }
            startProgressTimer();
        } else {
            visibleToUser = false;
            if (null != player) {
                player.pause();
            }
            cancelProgressTimer();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        visibleToUser = true;
        if (null != player && playRequested) {
            player.setVolume(muted ? 0F : 1F);
            player.play();
        }
        startProgressTimer();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        visibleToUser = false;
        if (null != player) {
            player.pause();
        }
        cancelProgressTimer();
    }

    /**
     * Needs a media path; without one nothing is created. Any existing player is released first,
     * so only one instance is live at a time.
     */
    private void setupPlayer() {
        if (TextUtils.isEmpty(mediaPath)) {
            return;
        }
        if (null == textureView) {
            textureView = new TextureView(getContext());
            // Index 0 puts the video below the cover ImageView added in initViews.
            addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (null != player) {
            player.release();
        }
        player = new ExoPlayer.Builder(getContext()).build();
        player.setVideoTextureView(textureView);
        player.addListener(this);
        // A freshly built player has no other items, so this is the only item in its playlist.
        player.addMediaItem(MediaItem.fromUri(mediaPath));
        player.setRepeatMode(repeatMode);
        player.prepare();
        // Here playback starts on playRequested alone, without checking visibleToUser.
        if (playRequested) {
            player.setVolume(muted ? 0F : 1F);
            player.play();
        }
    }

    private void releasePlayer() {
        if (null != player) {
            player.release();
            player = null;
        }
    }

    public interface OnProgressListener {

        /**
         * Called on the main thread once per timer tick; duration and progress are in milliseconds
         * and come straight from the player.
         */
        void onProgress(boolean isReady, boolean isBuffering, boolean isPlaying, boolean isMuted, long duration, long progress);

    }

    public interface OnPlaybackStateListener {

        void onPlaybackStateChanged(@Player.State int playbackState);

        default void onIsPlayingChanged(boolean isPlaying) {
        }

    }

    public void setAssetPath(String assetPath) {
        // Puts a fixed prefix before the asset path to form the media URI and rebuilds the player
        // at once.
        mediaPath = ObfuscatedStrings.decrypt("", "") + assetPath;
        setupPlayer();
    }

    public void setRawResId(@RawRes int rawResId) {
        mediaPath = ObfuscatedStrings.decrypt("", "") + rawResId;
        setupPlayer();
    }

    public void setVideoUri(String videoUri) {
        mediaPath = videoUri;
        setupPlayer();
    }

    /**
     * Stored so players built later get the same mode; also applied to the current player if there
     * is one.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (null != player) {
            player.setRepeatMode(repeatMode);
        }
    }

    public void setCoverResId(int coverResId) {
        if (coverImageView == null) {
            return;
        }
        coverImageView.setImageResource(coverResId);
    }

    /**
     * Null clears any Glide request on the cover; otherwise Glide loads the given path into it.
     */
    public void setCoverUri(@Nullable String coverUriPath) {
        if (coverImageView == null) {
            return;
        }
        if (null == coverUriPath) {
            Glide.with(this).clear(coverImageView);
        } else {
            Glide.with(this).load(coverUriPath).into(coverImageView);
        }
    }

    public void setHolderViewId(@IdRes int holderViewId) {
        this.holderViewId = holderViewId;
    }

    /**
     * The flag is kept so a rebuilt or resumed player starts at volume 0; it takes effect at once
     * if a player exists.
     */
    public void mute() {
        muted = true;
        if (null != player) {
            player.setVolume(0F);
        }
    }

    public void unmute() {
        muted = false;
        if (null != player) {
            player.setVolume(1F);
        }
    }

    /**
     * Builds a player only when none exists; unlike the setters, it never rebuilds an existing
     * one.
     */
    public void initPlayer() {
        if (null == player) {
            setupPlayer();
        }
    }

    public void prepare() {
        initPlayer();
    }

    public boolean isPrepared() {
        return null != player;
    }

    /**
     * Records the request even while hidden or before a player exists, so playback starts later
     * from setupPlayer, onResume or a visibility change.
     */
    public void play() {
        playRequested = true;
        if (null != player && visibleToUser) {
            player.setVolume(muted ? 0F : 1F);
            player.play();
        }
        startProgressTimer();
    }

    /**
     * Clears the request so later resume or visibility events do not restart playback; the
     * progress timer is not cancelled here.
     */
    public void pause() {
        playRequested = false;
        if (null != player) {
            player.pause();
        }
    }

    public boolean isReady() {
        return null != player && player.getPlaybackState() == Player.STATE_READY;
    }

    public boolean isPlaying() {
        return null != player && player.isPlaying();
    }

    /**
     * Reads the player's actual volume rather than the muted flag, and reports false when there is
     * no player.
     */
    public boolean isMuted() {
        return null != player && player.getVolume() < 0.0001;
    }

    public boolean isBuffering() {
        return null != player && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    public long getDuration() {
        if (null != player) {
            return player.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (null != player) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(long timeMs) {
        if (null != player) {
            player.seekTo(timeMs);
        }
    }

    /**
     * Like detach but keeps the lifecycle observer; updateVisibility shows the cover again because
     * isReady is now false.
     */
    public void release() {
        this.cancelProgressTimer();
        this.releasePlayer();
        this.clearProgressListeners();
        this.clearPlaybackStateListeners();
        this.updateVisibility();
    }

    private Disposable progressDisposable;

    /**
     * Tick period in milliseconds; a new value applies the next time startProgressTimer runs.
     */
    private int progressIntervalTime = 100;

    public void setProgressIntervalTime(int progressIntervalTime) {
        this.progressIntervalTime = progressIntervalTime;
    }

    /**
     * Copy-on-write lists let listeners add or remove themselves during notification without
     * breaking the running loop.
     */
    private final CopyOnWriteArrayList<OnProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    private final CopyOnWriteArrayList<OnPlaybackStateListener> playbackStateListeners = new CopyOnWriteArrayList<>();

    public void addProgressListener(OnProgressListener listener) {
        if (null == listener || progressListeners.contains(listener)) {
            return;
        }
        this.progressListeners.add(listener);
        startProgressTimer();
    }

    public void removeProgressListener(OnProgressListener listener) {
        this.progressListeners.remove(listener);
    }

    public void clearProgressListeners() {
        this.progressListeners.clear();
    }

    /**
     * Null and duplicate listeners are ignored; unlike addProgressListener, this starts no timer
     * because these callbacks come from the player itself.
     */
    public void addPlaybackStateListener(OnPlaybackStateListener listener) {
        if (null == listener || playbackStateListeners.contains(listener)) {
            return;
        }
        this.playbackStateListeners.add(listener);
    }

    public void removePlaybackStateListener(OnPlaybackStateListener listener) {
        this.playbackStateListeners.remove(listener);
    }

    public void clearPlaybackStateListeners() {
        this.playbackStateListeners.clear();
    }

    /**
     * Cancels first so at most one subscription runs. With an initial delay of 0 the first tick
     * fires at once, then one every progressIntervalTime ms; ticks are made on the io scheduler
     * and handled on the main thread, where the player is read.
     */
    private void startProgressTimer() {
        cancelProgressTimer();
        if (progressListeners.isEmpty() || !visibleToUser || !playRequested) {
            return;
        }
        progressDisposable = Observable.interval(0, progressIntervalTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyProgress,
                        ExoPlayerVideoView::onProgressError,
                        ExoPlayerVideoView::onProgressComplete);

    }

    private void cancelProgressTimer() {
        try {
            if (null != this.progressDisposable && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the player state once per tick, so every listener gets the same values.
     */
    private void notifyProgress(Long aLong) throws Exception {
        if (this.progressListeners.isEmpty()) {
            return;
        }
        final boolean isReady = isReady();
        final boolean isPlaying = isPlaying();
        final boolean isBuffering = isBuffering();
        final boolean isMuted = isMuted();
        final long duration = getDuration();
        final long progress = getCurrentPosition();
        for (OnProgressListener listener : this.progressListeners) {
            listener.onProgress(isReady, isBuffering, isPlaying, isMuted, duration, progress);
        }
    }

    private static void onProgressError(Throwable throwable) throws Exception {

    }

    private static void onProgressComplete() throws Exception {

    }

}
