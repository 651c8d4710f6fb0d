/*
 * Full-screen player for one local video, opened with a shared-element transition when a source
 * view is given and a plain start otherwise. onCreate checks that the path is non-empty and exists
 * on disk, sizes the container to the video's aspect ratio, then prepares and plays it; tapping
 * the backdrop or the video closes the screen with the reverse transition.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityBasicVideoZoomBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.utils.FileUtils;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class VideoZoomActivity extends BaseActivity {

    public static final String EXTRA_VIDEO_PATH = ObfuscatedStrings.decrypt("", "");

    private ActivityBasicVideoZoomBinding binding;

    private void onCloseClicked(View view) {
        finishAfterTransition();
    }

    private void onBackClicked(View view) {
        finishAfterTransition();
    }

    private void loadVideo(String videoPath) {
        final ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) binding.videoLayout.getLayoutParams();
        // Locale.US keeps the decimal separator a dot in every locale, which the dimensionRatio
        // string needs to be parsed.
        lps.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), MediaUtils.getVideoAspectRatioFromPath(videoPath));
        binding.videoLayout.setLayoutParams(lps);
        binding.videoView.setVideoUri(videoPath);
        // The source is set first, then prepared, then played; play relies on the prior prepare.
        binding.videoView.prepare();
        binding.videoView.play();
    }

    public static void startVideoZoom(Activity activity, @Nullable View shareView, String videoUrl) {
        Intent intent = new Intent(activity, VideoZoomActivity.class);
        intent.putExtra(EXTRA_VIDEO_PATH, videoUrl);
        // With no shareView the screen opens without a shared-element animation.
        if (shareView != null) {
            shareView.setTransitionName(activity.getString(R.string.share_video_str));
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareView, activity.getString(R.string.share_video_str))
                    .toBundle();
            activity.startActivity(intent, options);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean isAndroid14OrLater() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen screenshots are prohibited
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = ActivityBasicVideoZoomBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        binding.rootView.setOnClickListener(this::onCloseClicked);

        binding.videoView.setOnClickListener(this::onBackClicked);

        String inputPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // An empty path or a file that does not exist closes the screen before the player is
        // touched.
        if (TextUtils.isEmpty(inputPath) || !FileUtils.isPathExists(inputPath)) {
            finishAfterTransition();
            return;
        }
        loadVideo(inputPath);
    }
}
