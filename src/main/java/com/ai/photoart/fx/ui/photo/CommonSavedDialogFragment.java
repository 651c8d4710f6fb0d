/*
 * A bottom sheet that previews a saved image or video and offers share targets. show creates the
 * fragment and writes the path, media type and callback straight into fields before showing it.
 * onCreateView inflates the binding, and onViewCreated then sizes the preview box to the media's
 * aspect ratio, either plays the video with a position label or loads the image, and fills the
 * share list. Picking a share item reports its type to the callback and dismisses the sheet. These
 * fields are not kept in arguments, so after the framework recreates the fragment, savedPath is
 * null and the sheet closes itself at once.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.beans.ShareType;
import com.ai.photoart.fx.common.utils.DateFormatter;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.DialogCommonSavedBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Locale;

public class CommonSavedDialogFragment extends BaseBottomSheetDialogFragment implements ExoPlayerVideoView.OnProgressListener {

    private DialogCommonSavedBinding binding;
    private OnShareListener callback;
    private String savedPath;
    private boolean isVideo;

    private void onCloseClick(View view) {
        // dismissAllowingStateLoss lets the sheet close even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    private void loadImagePreview() {
        Glide.with(this)
                .load(savedPath)
                .skipMemoryCache(true)
                .into(binding.imageView);
    }

    private void onShareItemSelected(ShareItemModel item) {
        // A null callback is allowed; the sheet still dismisses.
        if (callback != null) {
            callback.onShareTypeSelected(item.getType());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a path there is nothing to preview, so the sheet closes before any views are
        // wired.
        if (savedPath == null) {
            dismissAllowingStateLoss();
            return;
        }

        binding.btnClose.setOnClickListener(v -> onCloseClick(v));
        // The cast requires lyResult to sit inside a ConstraintLayout; dimensionRatio then sizes
        // it from the media file.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams();
        // Locale.US keeps the formatted number the same whatever the device locale is.
        params.dimensionRatio = String.format(Locale.US,
                ObfuscatedStrings.decrypt("", ""),
                isVideo ? MediaUtils.getVideoAspectRatioFromPath(savedPath) : MediaUtils.getImageAspectRatio(savedPath));
        binding.lyResult.setLayoutParams(params);

        if (isVideo) {
            binding.imageView.setVisibility(View.GONE);

            binding.videoView.setVisibility(View.VISIBLE);
            binding.tvDuration.setVisibility(View.VISIBLE);
            // The label shows zero until the first progress callback arrives.
            binding.tvDuration.setText(DateFormatter.formatDuration(0L));
            // Registered before playback so that the first updates reach onProgress; onDestroyView
            // removes it.
            binding.videoView.addProgressListener(this);
            binding.videoView.setVideoUri(savedPath);
            binding.videoView.prepare();
            binding.videoView.play();
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.tvDuration.setVisibility(View.GONE);
            // Posted so the image load starts after lyResult has been laid out with its new ratio.
            binding.lyResult.post(() -> loadImagePreview());
        }

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(item -> onShareItemSelected(item));
        ArrayList<ShareItemModel> shareShowList = IntroCatalog.createShareItems();
        for (ShareItemModel model : shareShowList) {
            // Items of type 0 get this drawable in place of the icon the catalog supplied.
            if (model.getType() == 0) {
                model.setIconRes(R.drawable.vector_icon_share_more_2);
            }
        }
        adapter.submitList(shareShowList);
        adapter.setEnabled(true);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooks this fragment from the player so that progress callbacks stop touching a
        // released binding.
        binding.videoView.removeProgressListener(this);
    }

    public static void show(@NonNull FragmentManager manager, @NonNull String savedPath, boolean isVideo, OnShareListener callback) {
        // Any exception from show is printed and swallowed, so the caller gets no dialog and no
        // error.
        try {
            CommonSavedDialogFragment fragment = new CommonSavedDialogFragment();
            fragment.savedPath = savedPath;
            fragment.isVideo = isVideo;
            fragment.callback = callback;
            fragment.show(manager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCommonSavedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onProgress(boolean isReady, boolean isBuffering, boolean isPlaying, boolean isMuted, long duration, long position) {
        // Updates the duration label with the current playback position on each progress callback.
        binding.tvDuration.setText(DateFormatter.formatDuration(position));
    }

    public interface OnShareListener {

        void onShareTypeSelected(@ShareType int shareType);
    }
}
