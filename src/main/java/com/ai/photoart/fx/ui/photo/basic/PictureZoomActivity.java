/*
 * Full-screen viewer for one image, opened with a shared-element transition from the tapped view.
 * The path or URL arrives as an extra and is loaded with Glide at immediate priority; tapping the
 * backdrop or the image closes the screen with the reverse transition, and a missing value closes
 * it at once.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityBasicPictureZoomBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

public class PictureZoomActivity extends BaseActivity {

    public static final String EXTRA_PICTURE_PATH = ObfuscatedStrings.decrypt("", "");

    private ActivityBasicPictureZoomBinding binding;

    private void onCloseClicked(View view) {
        finishAfterTransition();
    }

    private void onBackClicked(View view) {
        finishAfterTransition();
    }

    private void loadImage(String pictureUrl) {
        Glide.with(this).load(pictureUrl).priority(Priority.IMMEDIATE).into(binding.resultImage);
    }

    public static void startPictureZoom(Activity activity, View shareView, String pictureUrl) {
        Intent intent = new Intent(activity, PictureZoomActivity.class);
        // The name set on shareView and the name passed to makeSceneTransitionAnimation must match
        // for the shared-element animation to pair the views.
        shareView.setTransitionName(activity.getString(R.string.share_pic_str));
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareView, activity.getString(R.string.share_pic_str))
                .toBundle();
        intent.putExtra(EXTRA_PICTURE_PATH, pictureUrl);
        activity.startActivity(intent, options);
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

        binding = ActivityBasicPictureZoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.root.setOnClickListener(this::onCloseClicked);

        binding.resultImage.setOnClickListener(this::onBackClicked);

        String extraImagePath = getIntent().getStringExtra(EXTRA_PICTURE_PATH);
        // An empty or absent extra leaves nothing to show, so the screen closes before loading.
        if (TextUtils.isEmpty(extraImagePath)) {
            finishAfterTransition();
            return;
        }
        loadImage(extraImagePath);
    }
}
