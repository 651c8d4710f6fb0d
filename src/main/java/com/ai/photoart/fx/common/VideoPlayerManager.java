/*
 * Keeps one process-wide set of video views and drives their playback. prepare (bind only
 * delegates to it) registers a view, sets its cover and video, mutes it and starts it at once if
 * the view is already on screen. attach restarts only registered views, and detach pauses without
 * unregistering. releaseAll frees every registered view and empties the set, so attach ignores
 * those views until they are prepared again.
 */
package com.ai.photoart.fx.common;

import com.ai.photoart.fx.widget.ExoPlayerVideoView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plays the preview videos of list items: a view plays while it is attached to the window and stops when it leaves.
 */
public class VideoPlayerManager {

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    private static volatile VideoPlayerManager instance;

    private final Set<ExoPlayerVideoView> players = new LinkedHashSet<>();

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    public void prepare(ExoPlayerVideoView videoView, String coverUrl, String videoUrl) {
        players.add(videoView);
        videoView.setCoverUri(coverUrl);
        videoView.setVideoUri(videoUrl);
        videoView.mute();
        if (videoView.isAttachedToWindow()) {
            videoView.play();
        }
    }

    public void bind(ExoPlayerVideoView videoView, String coverUrl, String videoUrl) {
        prepare(videoView, coverUrl, videoUrl);
    }

    public void attach(ExoPlayerVideoView videoView) {
        if (players.contains(videoView)) {
            videoView.play();
        }
    }

    public void detach(ExoPlayerVideoView videoView) {
        videoView.pause();
    }

    public void releaseAll() {
        // Iterates over a copy, so the set is not walked while releases run.
        for (ExoPlayerVideoView videoView : new ArrayList<>(players)) {
            videoView.release();
        }
        players.clear();
    }
}
