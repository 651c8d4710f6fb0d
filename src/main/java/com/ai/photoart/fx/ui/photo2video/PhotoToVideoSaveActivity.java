/*
 * Shows a finished photo-to-video result. The result path, style and two source image paths come
 * from the intent on first launch and from the saved state after recreation, and
 * onSaveInstanceState writes them back under the same keys. initViews wires the back, home, save
 * and share buttons. Save and share pass the result path to the base class's saveResult and
 * shareResult, and the video view plays that path when it is not empty.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoSaveBinding;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;

/**
 * The result page of a photo-to-video task: plays the video, saves it to the gallery and shares it.
 */
public class PhotoToVideoSaveActivity extends BaseResultActivity {

    /**
     * These keys serve both as intent extras and as saved-state keys, so start, restoreState and
     * onSaveInstanceState must keep using the same names.
     */
    public static final String EXTRA_RESULT_PATH = "extra_result_path";
    public static final String EXTRA_PHOTO_STYLE = "extra_photo_style";
    public static final String EXTRA_LEFT_IMAGE = "extra_left_image";
    public static final String EXTRA_RIGHT_IMAGE = "extra_right_image";

    private static final String UTM_TAG = "photo_to_video_save";

    private ActivityPhotoToVideoSaveBinding binding;

    private String resultPath;
    private PhotoStyle photoStyle;
    private String leftImagePath;
    private String rightImagePath;

    public static void start(Context context, String resultPath, PhotoStyle photoStyle, String leftImage, String rightImage) {
        Intent intent = new Intent(context, PhotoToVideoSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_LEFT_IMAGE, leftImage);
        intent.putExtra(EXTRA_RIGHT_IMAGE, rightImage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initViews, which reads resultPath to start playback.
        restoreState(savedInstanceState, getIntent());
        initViews();
    }

    @NonNull
    @Override
    protected String getUtmTag() {
        return UTM_TAG;
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        // The share targets come from IntroCatalog, and each click passes the item's type together
        // with the result path.
        shareAdapter.submitList(IntroCatalog.createShareItems());
        shareAdapter.setEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);

        // An empty or missing path leaves the video view idle, but save and share are still called
        // with that path.
        if (!TextUtils.isEmpty(resultPath)) {
            binding.videoView.setVideoUri(resultPath);
            binding.videoView.play();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onHomeClick(View view) {
        // Home opens the main screen through MainActivity.startFrom. This activity is not finished
        // here.
        MainActivity.startFrom(this);
    }

    private void onSaveClick(View view) {
        saveResult(resultPath);
    }

    private void onShareItemClick(ShareItemModel item) {
        shareResult(resultPath, item.getType());
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // After recreation the saved bundle is read instead of the intent, even though the intent
        // still carries the launch extras.
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            leftImagePath = savedInstanceState.getString(EXTRA_LEFT_IMAGE);
            rightImagePath = savedInstanceState.getString(EXTRA_RIGHT_IMAGE);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            leftImagePath = intent.getStringExtra(EXTRA_LEFT_IMAGE);
            rightImagePath = intent.getStringExtra(EXTRA_RIGHT_IMAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        // The style is stored as a Parcelable, the same way start puts it in the intent, so
        // restoreState can read it back with getParcelable.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_LEFT_IMAGE, leftImagePath);
        outState.putString(EXTRA_RIGHT_IMAGE, rightImagePath);
    }
}
