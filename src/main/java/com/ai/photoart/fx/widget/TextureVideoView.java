/*
 * Plays a looping video from a raw resource or a path onto this TextureView's surface, using a
 * MediaPlayer driven from one HandlerThread that every instance shares. Public calls such as
 * start, pause, stop and reload record a targetState and post messages to that thread, where
 * handleMessage opens, starts, pauses or releases the player under a class-wide lock. currentState
 * follows the player through idle, preparing, prepared, playing, paused, completed or error, and
 * onPrepared reconciles it with targetState once preparation ends. The surface lifecycle gates
 * playback: without a surface, opening waits until onSurfaceTextureAvailable reloads, and
 * destroying the surface stops the player. MediaPlayer events are reposted to the main looper and
 * passed to an optional MediaPlayerCallback.
 */
package com.ai.photoart.fx.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.RawRes;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.io.IOException;

/**
 * A view containing a texture for displaying video, with a {@link MediaPlayer} to control
 * the playback.
 */
@TargetApi(14)
public class TextureVideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener,
        Handler.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Player states; a negative value means an error occurred.
     */
    private static final int STATE_ERROR = -1,
            STATE_IDLE = 0,
            STATE_PREPARING = 1,
            STATE_PREPARED = 2,
            STATE_PLAYING = 3,
            STATE_PAUSED = 4,
            STATE_COMPLETED = 5;

    /**
     * Message codes that handleMessage acts on, on playerThread. reload sends MSG_RELEASE before
     * MSG_OPEN, and the thread's queue runs them in that order.
     */
    private static final int MSG_OPEN = 1,
            MSG_START = 2,
            MSG_PAUSE = 4,
            MSG_RELEASE = 6;
    
    /**
     * One thread for all instances, started once when the class loads. Messages from every view
     * queue here, so each waits for earlier ones from any view.
     */
    private static final HandlerThread playerThread = new HandlerThread(ObfuscatedStrings.decrypt("", ""));

    static {
        playerThread.start();
    }

    /**
     * The current state of the mediaPlayer.
     */
    private volatile int currentState = STATE_IDLE;

    /**
     * The desired target state.
     */
    private volatile int targetState = STATE_IDLE;

    /**
     * Posts to playerThread and routes messages to this view's handleMessage; created in init.
     */
    private Handler playerHandler;

    /**
     * Created in openVideo and nulled in releasePlayer, both on playerThread. Main-thread methods
     * read it behind isInPlaybackState checks and try/catch.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Wraps the TextureView's SurfaceTexture while it exists. openVideo needs it non-null before
     * it attaches a player.
     */
    private Surface surface;

    private Context context;

    /**
     * Optional listener. Each event is reposted through mainHandler, so its methods run on the
     * main thread.
     */
    private MediaPlayerCallback callback;

    private Handler mainHandler;

    /**
     * Kept even when no player is ready, so that onPrepared can apply it to a freshly prepared
     * player.
     */
    private boolean muted;

    /**
     * -1 means no raw resource. setRawData and setVideoPath each clear the other source, so at
     * most one is set.
     */
    @RawRes
    private int rawResId = -1;

    private String videoPath = null;

    /**
     * Each constructor runs init, which wires both handlers and the surface listener.
     */
    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns true when a player exists and is neither in error, idle nor preparing.
     */
    private boolean isInPlaybackState() {
        // COMPLETED still counts as a playback state, so position, duration and seeking keep
        // working after completion.
        return (mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING);
    }

    private void dispatchBufferingUpdate(final MediaPlayer mp, final int percent) {
        if (callback != null) {
            callback.onBufferingUpdate(mp, percent);
        }
    }

    private void dispatchCompletion(final MediaPlayer mp) {
        if (callback != null) {
            callback.onCompletion(mp);
        }
    }

    private void dispatchError(final MediaPlayer mp, int what, final int extra) {
        if (callback != null) {
            callback.onError(mp, what, extra);
        }
    }

    private void dispatchInfo(final MediaPlayer mp, final int what, final int extra) {
        if (callback != null) {
            callback.onInfo(mp, what, extra);
        }
    }

    private void dispatchPrepared(final MediaPlayer mp) {
        if (callback != null) {
            callback.onPrepared(mp);
        }
    }

    private void dispatchVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
        if (callback != null) {
            callback.onVideoSizeChanged(mp, width, height);
        }
    }

    /**
     * Passing null also removes every event this view has already posted to mainHandler, so none
     * is delivered after the listener is cleared.
     */
    public void setMediaPlayerCallback(MediaPlayerCallback mediaPlayerCallback) {
        this.callback = mediaPlayerCallback;

        if (mediaPlayerCallback == null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Selects a raw resource as the source. It is only read on the next open, which reload or a
     * new surface triggers.
     */
    public void setRawData(@RawRes int rawResId) throws IOException {
        this.rawResId = rawResId;
        this.videoPath = null;
    }

    /**
     * Selects a path string that goes to MediaPlayer.setDataSource. Setting rawResId to -1 makes
     * openVideo use this path.
     */
    public void setVideoPath(String videoPath) {
        this.rawResId = -1;
        this.videoPath = videoPath;
    }

    /**
     * Reports an open failure with the fixed values what 1 and extra 0, passing whatever
     * mediaPlayer holds at that moment.
     */
    private void dispatchOpenError() {
        if (callback != null) {
            callback.onError(mediaPlayer, 1, 0);
        }
    }

    /**
     * Runs on playerThread through MSG_OPEN. With no source it returns at once. With no surface it
     * only sets targetState to PLAYING, so that onSurfaceTextureAvailable reloads later.
     */
    private void openVideo() {
        if (rawResId == -1 && TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (surface == null) {
            targetState = STATE_PLAYING;
            return;
        }

        // Release any previous player but keep the target state
        releasePlayer(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            // An empty videoPath selects the raw resource. The descriptor is closed right after
            // setDataSource, which MediaPlayer allows once that call has returned.
            if (TextUtils.isEmpty(videoPath)) {
                AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(rawResId);
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                assetFileDescriptor.close();
            } else {
                mediaPlayer.setDataSource(videoPath);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // With looping on, playback restarts from the start when it reaches the end.
            mediaPlayer.setLooping(true);
            // prepareAsync returns at once and onPrepared finishes the job. targetState becomes
            // PREPARING, so onPrepared starts playback unless a pause or stop changes the target
            // in the meantime.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
            targetState = STATE_PREPARING;
        } catch (Exception ex) {
            // Any failure while creating or configuring the player sets both states to ERROR, and
            // the callback hears of it on the main thread.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (callback != null) {
                mainHandler.post(this::dispatchOpenError);
            }
        }
    }

    /**
     * Resets and releases the player, then drops its listeners. Passing false, as openVideo does,
     * keeps the pending targetState so that a reload still plays. Without a player nothing
     * changes, not even the states.
     */
    private void releasePlayer(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Both handlers belong to this instance: mainHandler delivers callbacks, and playerHandler is
     * bound to the shared thread with this view as its Handler.Callback.
     */
    private void init() {
        context = getContext();
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
        mainHandler = new Handler(Looper.getMainLooper());
        playerHandler = new Handler(playerThread.getLooper(), this);
        setSurfaceTextureListener(this);
    }

    /**
     * MSG_START only resumes a player that is PAUSED. During preparation, setting PLAYING
     * overrides an earlier pause, so onPrepared starts playback. Before a surface exists, PLAYING
     * makes onSurfaceTextureAvailable reload.
     */
    public void start() {
        targetState = STATE_PLAYING;
        if (!isPlaying()) {
            playerHandler.obtainMessage(MSG_START).sendToTarget();
        }
    }

    /**
     * If the video is not yet playing, no message is sent, but the PAUSED target still makes
     * onPrepared keep the prepared player paused.
     */
    public void pause() {
        targetState = STATE_PAUSED;
        if (isPlaying()) {
            playerHandler.obtainMessage(MSG_PAUSE).sendToTarget();
        }
    }

    /**
     * Sets zero volume on both channels. Exceptions from a player in a bad state are printed and
     * ignored.
     */
    public void mute() {
        muted = true;
        if (!isInPlaybackState()) {
            return;
        }
        try {
            mediaPlayer.setVolume(0.0f, 0.0f);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void unmute() {
        muted = false;
        if (!isInPlaybackState()) {
            return;
        }
        try {
            // With a level of 0.0 the formula gives 1 - 0 / ln(100) = 1 - 0 / 4.605 = 1.0, which
            // is full volume on both channels.
            final float maxVolume = 100;
            final float volume = (float) (1 - (0.0 / Math.log(maxVolume)));
            mediaPlayer.setVolume(volume, volume);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void seekTo(int msec) {
        if (!isInPlaybackState()) {
            return;
        }
        try {
            // On API 26 and up, SEEK_CLOSEST seeks to the frame nearest msec rather than to a sync
            // frame. Older versions use the plain seek.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(msec);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a release of the current player, if it is in a playback state, and then an open.
     * playerThread runs them in that order, and openVideo then replaces the PLAYING target with
     * PREPARING.
     */
    public void reload() {
        targetState = STATE_PLAYING;
        if (isInPlaybackState()) {
            playerHandler.obtainMessage(MSG_RELEASE).sendToTarget();
        }
        if (rawResId != -1 || !TextUtils.isEmpty(videoPath)) {
            playerHandler.obtainMessage(MSG_OPEN).sendToTarget();
        }
    }

    /**
     * Describes the current and target states, whether a surface exists, and this view's identity.
     */
    public String describeState() {
        StringBuilder builder = new StringBuilder().append(currentState).append(ObfuscatedStrings.decrypt("", "")).append(targetState)
                .append(ObfuscatedStrings.decrypt("", ""));
        String surfaceState;
        String surfaceStateKey;
        if (this.surface == null) {
            surfaceState = "";
            surfaceStateKey = "";
        } else {
            surfaceState = "";
            surfaceStateKey = "";
        }
        // The identity hash tells apart views that are in the same states.
        return builder.append(ObfuscatedStrings.decrypt(surfaceState, surfaceStateKey)).append(ObfuscatedStrings.decrypt("", ""))
                .append(System.identityHashCode(this)).toString();
    }

    /**
     * COMPLETED also makes a pending onPrepared return without starting. During preparation no
     * release is sent, because isInPlaybackState is false then. MSG_RELEASE later resets
     * targetState to IDLE.
     */
    public void stop() {
        targetState = STATE_COMPLETED;
        if (isInPlaybackState()) {
            playerHandler.obtainMessage(MSG_RELEASE).sendToTarget();
        }
    }

    /**
     * Returns the current playback position, or 0 if it cannot be determined.
     */
    public int getCurrentPosition() {
        if (!isInPlaybackState()) {
            return 0;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the full length of this mediaPlayer, or 0 if it cannot be determined.
     */
    public int getDuration() {
        if (!isInPlaybackState()) {
            return 0;
        }
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The lock is the class object, so message handling is serialized across all views, which
        // matches the shared thread.
        synchronized (TextureVideoView.class) {
            switch (msg.what) {
                case MSG_OPEN:
                    openVideo();
                    break;
                // Only a paused player is resumed; any other state ignores the message.
                case MSG_START:
                    if (currentState == STATE_PAUSED) {
                        mediaPlayer.start();
                        currentState = STATE_PLAYING;
                    }
                    break;
                case MSG_PAUSE:
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    currentState = STATE_PAUSED;
                    break;
                // Clears targetState as well, unlike the release inside openVideo.
                case MSG_RELEASE:
                    releasePlayer(true);
                    break;
            }
            return true;
        }
    }

    public boolean isMuted() {
        return muted;
    }


    /**
     * True only while in a playback state and the player itself reports that it is playing.
     * Exceptions from MediaPlayer yield false.
     */
    public boolean isPlaying() {
        try {
            return isInPlaybackState() && mediaPlayer.isPlaying();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        if (callback != null) {
            mainHandler.post(() -> dispatchBufferingUpdate(mp, percent));
        }
    }

    /**
     * Both states become COMPLETED. The event reaches the callback later, on the main thread.
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        currentState = STATE_COMPLETED;
        targetState = STATE_COMPLETED;
        if (callback != null) {
            mainHandler.post(() -> dispatchCompletion(mp));
        }
    }

    /**
     * Returning true tells MediaPlayer that the error was handled, so it does not go on to call
     * onCompletion. The callback's own return value is ignored.
     */
    @Override
    public boolean onError(final MediaPlayer mp, int what, final int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (callback != null) {
            mainHandler.post(() -> dispatchError(mp, what, extra));
        }
        return true;
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, int what, final int extra) {
        if (callback != null) {
            mainHandler.post(() -> dispatchInfo(mp, what, extra));
        }
        return true;
    }

    /**
     * Runs when prepareAsync finishes. It returns early if stop set COMPLETED or the player has
     * left PREPARING. For example, reload sets PLAYING and openVideo then sets PREPARING, so here
     * targetState is not PAUSED and both states become PLAYING. A pause during preparation leaves
     * the player PAUSED instead.
     */
    @Override
    public void onPrepared(final MediaPlayer mp) {
        if (targetState == STATE_COMPLETED || currentState != STATE_PREPARING) {
            return;
        }
        currentState = STATE_PREPARED;
        if (isInPlaybackState()) {
            // Applies the stored mute flag to the new player.
            if (muted) {
                mute();
            } else {
                unmute();
            }
            if (targetState == STATE_PAUSED) {
                currentState = STATE_PAUSED;
            } else {
                mediaPlayer.start();
                currentState = STATE_PLAYING;
                targetState = STATE_PLAYING;
            }
        }
        if (callback != null) {
            mainHandler.post(() -> dispatchPrepared(mp));
        }
    }

    /**
     * Each new SurfaceTexture gets a new Surface. A pending PLAYING target, set by openVideo when
     * it had no surface or by start, triggers a reload now.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (targetState == STATE_PLAYING) {
            reload();
        }
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture. stop releases the player
     * only if it is in a playback state.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * The size is only forwarded to the callback on the main thread; nothing here resizes the
     * view.
     */
    @Override
    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
        if (callback != null) {
            mainHandler.post(() -> dispatchVideoSizeChanged(mp, width, height));
        }
    }

    /**
     * Receives player events on the main thread. TextureVideoView does not use the boolean results
     * of onError and onInfo.
     */
    public interface MediaPlayerCallback {

        void onPrepared(final MediaPlayer mp);

        void onCompletion(final MediaPlayer mp);

        boolean onError(final MediaPlayer mp, int what, final int extra);

        boolean onInfo(final MediaPlayer mp, int what, final int extra);

        void onBufferingUpdate(final MediaPlayer mp, final int percent);

        void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height);

    }

    /**
     * A no-op implementation to subclass when only some events matter. onError and onInfo return
     * false.
     */
    public static class EmptyMediaPlayerCallback implements MediaPlayerCallback {

        @Override
        public void onPrepared(MediaPlayer mp) {

        }

        @Override
        public void onCompletion(MediaPlayer mp) {

        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        }

    }

}
