/*
 * Shows a waiting screen while a photo-to-video generation task runs, then moves on to the save
 * screen on success or to a result dialog on failure. The task id, style and two image paths come
 * from the Intent built by start or, after recreation, from the saved state. onCreate restores
 * them before the views and view model are set up, so polling starts with the right id. The view
 * model's result LiveData drives onTaskResult, and GenerateTaskPoller category 15 is enabled only
 * between onResume and onPause.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.ArtGalleryActivity;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import app.task.GenerateTaskPoller;

import java.util.Locale;

public class PhotoToVideoGenerateActivity extends BaseActivity {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_TASK_ID = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_LEFT_IMAGE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_RIGHT_IMAGE = ObfuscatedStrings.decrypt("", "");

    // view
    private ActivityPhotoToVideoGenerateBinding binding;

    // data
    private String taskId;

    /**
     * Package-private so ResultDialogCallback can read the style's credit cost.
     */
    PhotoStyle photoStyle;

    private String leftImagePath;
    private String rightImagePath;

    private VideoCoupleGenerateViewModel viewModel;

    private void initViewModel() {
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes; taskId must already be restored because startPolling reads it here.
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);

        // LiveData delivers results only while this activity is at least started, so onTaskResult
        // never runs against a stopped screen.
        viewModel.getResult().observe(this, generateTaskRecord -> onTaskResult(generateTaskRecord));
        viewModel.startPolling(taskId);
    }

    private void initViews() {
        // Back uses the normal back handling rather than finishing directly, so BaseActivity or
        // the system can still intercept it.
        binding.ivBack.setOnClickListener(v -> onBackClick(v));

        // The alpha channel is dropped so the color fits an HTML color value
        binding.tvTips.setText(Html.fromHtml(getString(R.string.find_your_creations_in_sth_later,
                String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                        getColor(R.color.color_dark_yellow) & 0x00FFFFFF, getString(R.string.art_gallery)))));
        binding.btnGallery.setOnClickListener(v -> onGalleryClick(v));
    }

    private void onTaskResult(GenerateTaskRecord generateTaskRecord) {
        // A null record is treated as a failure: a short error toast is shown and the screen
        // closes.
        if (generateTaskRecord == null) {
            Toast.makeText(PhotoToVideoGenerateActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (ObfuscatedStrings.decrypt("", "").equals(generateTaskRecord.getTaskStatus())) {
            // Within the first status, only one specific result error value changes the progress
            // text; any other value leaves the text as it was.
            if (ObfuscatedStrings.decrypt("", "").equals(generateTaskRecord.getResultError())) {
                binding.tvProgress.setText(R.string.downloading_);
            }
        } else if (ObfuscatedStrings.decrypt("", "").equals(generateTaskRecord.getTaskStatus())) {
            // On success the result path is passed on, and this screen finishes so back does not
            // return to the waiting view.
            PhotoToVideoSaveActivity.start(this, generateTaskRecord.getResultPath(), photoStyle, leftImagePath, rightImagePath);
            finish();
        } else {
            // Every other status is a failure. The error code picks the dialog text: the first
            // known code maps to prohibited content, the second to no face detected, and any other
            // code, null included, falls back to the generic failed title and description.
            int titleId;
            int descId;
            String errorCode = generateTaskRecord.getResultError();
            if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                titleId = R.string.result_prohibited_content_title;
                descId = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                titleId = R.string.result_no_face_detected_title;
                descId = R.string.result_no_face_detected_desc;
            } else {
                titleId = R.string.result_failed_title;
                descId = R.string.result_failed_desc;
            }
            // The callback gets the record so the dialog's secondary action can store it and close
            // this screen.
            CommonDialogFragment.showWithButtons(getSupportFragmentManager(), titleId, descId,
                    R.string.ok, 0, new ResultDialogCallback(this, generateTaskRecord));
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onGalleryClick(View v) {
        ArtGalleryActivity.launch(this);
    }

    private void loadImages() {
        // Skips Glide when the activity is finishing or destroyed, because Glide.with rejects a
        // destroyed activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Glide.with(this)
                .load(leftImagePath)
                .into(binding.ivLeft);

        Glide.with(this)
                .load(rightImagePath)
                .into(binding.ivRight);
    }

    private void setupPreview() {
        // A preview video is played through the proxy cache server's URL with its cover shown
        // first. Without a video, the static preview picture is used as the cover. photoStyle must
        // be non-null here.
        if (photoStyle.getPreviewVideo() != null) {
            binding.videoView.setCoverUri(photoStyle.getPreviewVideoCover());
            binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(photoStyle.getPreviewVideo()));
            binding.videoView.play();
        } else {
            binding.videoView.setCoverUri(photoStyle.getPreviewPic());
        }
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes priority over the launch Intent, because it holds the values current
        // at recreation. Both sources use the same EXTRA keys. If neither exists, the fields stay
        // null.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            leftImagePath = savedInstanceState.getString(EXTRA_LEFT_IMAGE);
            rightImagePath = savedInstanceState.getString(EXTRA_RIGHT_IMAGE);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            leftImagePath = intent.getStringExtra(EXTRA_LEFT_IMAGE);
            rightImagePath = intent.getStringExtra(EXTRA_RIGHT_IMAGE);
        }
    }

    /**
     * Static launcher; the extras written here are the ones restoreState reads back from
     * getIntent.
     */
    public static void start(Context context, String taskId, PhotoStyle photoStyle, String leftImage, String rightImage) {
        Intent intent = new Intent(context, PhotoToVideoGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_LEFT_IMAGE, leftImage);
        intent.putExtra(EXTRA_RIGHT_IMAGE, rightImage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoToVideoGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initViews and initViewModel, which rely on the restored task id and
        // style.
        restoreState(savedInstanceState, getIntent());

        initViews();
        initViewModel();

        loadImages();
        setupPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Switches off polling for category 15 while the screen is not in the foreground; onResume
        // switches it back on.
        GenerateTaskPoller.getInstance().disableCategory(15);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that restoreState reads when savedInstanceState is non-null.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_LEFT_IMAGE, leftImagePath);
        outState.putString(EXTRA_RIGHT_IMAGE, rightImagePath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GenerateTaskPoller.getInstance().enableCategory(15);
    }
}
