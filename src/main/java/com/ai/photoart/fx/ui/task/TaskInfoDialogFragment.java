/*
 * Shows a bottom sheet for one task's result: the video or image sized to its own aspect ratio,
 * plus the finish time and credits spent. showTaskInfo passes the task only through a field, so if
 * the dialog is recreated without it, onViewCreated dismisses it. For video, the dialog registers
 * itself as a progress listener to update the time label, and it unregisters in onDestroyView.
 */
package com.ai.photoart.fx.ui.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DateFormatter;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.DialogTaskInfoBinding;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.task.TaskStatus;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TaskInfoDialogFragment extends BaseBottomSheetDialogFragment implements ExoPlayerVideoView.OnProgressListener {

    private DialogTaskInfoBinding binding;

    private AiPhotoTask task;

    /**
     * Skipping Glide's memory cache makes the file at this path be decoded again each time rather
     * than served from memory.
     */
    private void loadPreviewImage(String resultPath) {
        Glide.with(this)
                .load(resultPath)
                .skipMemoryCache(true)
                .into(binding.imageView);
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Any exception from show is caught and printed, so this call never throws to its caller.
     */
    public static void showTaskInfo(@NonNull FragmentManager fragmentManager, @NonNull AiPhotoTask task) {
        try {
            TaskInfoDialogFragment dialogFragment = new TaskInfoDialogFragment();
            dialogFragment.task = task;
            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTaskInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.videoView.removeProgressListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // task is null when the framework recreates the dialog, since it lives only in a field.
        if (task == null) {
            dismissAllowingStateLoss();
            return;
        }

        boolean isVideoTask = TaskStatus.isVideo(task);
        String resultPath = task.getResultPath();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        float aspectRatio;
        if (isVideoTask) {
            aspectRatio = MediaUtils.getVideoAspectRatioFromPath(resultPath);
        } else {
            aspectRatio = MediaUtils.getImageAspectRatio(resultPath);
        }
        // Formatting with Locale.US keeps any decimal in the ratio string as a dot, whatever the
        // device locale.
        layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), aspectRatio);
        binding.lyResult.setLayoutParams(layoutParams);

        if (isVideoTask) {
            binding.imageView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);

            binding.tvDuration.setVisibility(View.VISIBLE);
            // The label reads zero until the first progress callback arrives.
            binding.tvDuration.setText(DateFormatter.formatDuration(0L));

            // The listener is added before prepare and play so that early progress callbacks are
            // not missed.
            binding.videoView.addProgressListener(this);
            binding.videoView.setVideoUri(resultPath);
            binding.videoView.prepare();
            binding.videoView.play();
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.tvDuration.setVisibility(View.GONE);

            // Posting delays the image load until the box has been laid out with its new ratio.
            binding.lyResult.post(() -> {
                loadPreviewImage(resultPath);
            });
        }

        binding.tvGenerationTime.setText(
                DateFormatter.formatDateTime(TimeUnit.SECONDS.toMillis(task.getFinishedAt()), ObfuscatedStrings.decrypt("", ""))
        );
        binding.tvConsumeCredits.setText(
                String.format(ObfuscatedStrings.decrypt("", ""), task.getTotalCredits())
        );

        binding.btnGotIt.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onProgress(boolean ready, boolean buffering, boolean playing, boolean muted, long duration, long currentPosition) {
        // currentPosition is in milliseconds and split into whole minutes and seconds. For
        // example, 75,500 ms gives 1 and 15, and minutes do not wrap at 60.
        binding.tvDuration.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), currentPosition / 1000 / 60, currentPosition / 1000 % 60));
    }
}
