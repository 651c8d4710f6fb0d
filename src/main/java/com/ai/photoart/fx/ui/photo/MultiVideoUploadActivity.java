/*
 * Shows one face photo, whose file path comes in the intent extra, and closes when the back button
 * is pressed. start writes the path under EXTRA_IMAGE_PATH and onCreate reads it back under the
 * same key.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

/**
 * The multi-face video upload screen that the photo select fragment opens with the picked face photo: it shows the
 * photo; back closes it.
 */
public class MultiVideoUploadActivity extends BaseActivity {

    /**
     * Package-private, so other classes in this package can see the key that start and onCreate
     * share.
     */
    static final String EXTRA_IMAGE_PATH = "extra_image_path";

    public static void start(Context context, String imagePath, @NavigationType int navigationType) {
        Intent intent = new Intent(context, MultiVideoUploadActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_video_upload);
        // Both view lookups need the layout set on the line before. Back only finishes the
        // activity.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // Glide loads the picture from the extra path asynchronously into the face view, and
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_PATH)).into((ImageView) findViewById(R.id.iv_face));
    }
}
