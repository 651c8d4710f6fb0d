/*
 * Runs PhotoStyleRepository's resolveImageId on the path of a URI passed in through the fragment
 * arguments, showing progress while the call runs. show builds the arguments and displays the
 * dialog as non-cancelable, and onCreateView starts the first attempt. Success dismisses the
 * dialog; failure swaps the progress bar for a retry button that starts the same call again.
 * onDestroyView disposes any pending subscription so that no callback touches the binding after
 * the view is gone.
 */
package com.ai.photoart.fx.asset.upload;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogUploadAssetBinding;
import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.repository.PhotoStyleRepository;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import app.util.SchedulerTransformers;

import io.reactivex.disposables.Disposable;

/**
 * Uploads a picked (and trimmed) file to the asset library: shows the upload's progress, and on failure offers a
 * retry; it closes itself once the file is uploaded, and the asset then waits for review.
 */
public class UploadAssetDialogFragment extends BaseDialogFragment {
    private static final String ARG_URI = "uri";

    /**
     * Set in onCreateView and used by upload and onUploadFailed, so those two may only run while
     * the view exists.
     */
    private DialogUploadAssetBinding binding;

    @Nullable
    private Disposable uploadDisposable;

    public static void show(@NonNull FragmentManager fm, @NonNull String assetType, @NonNull Uri uri,
                            @NonNull SeedanceMultiRefLimits limits) {
        UploadAssetDialogFragment fragment = new UploadAssetDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        // Back presses and outside taps do not close the dialog; only the cancel button or a
        // successful result dismisses it.
        fragment.setCancelable(false);
        fragment.show(fm, "UploadAssetDialogFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogUploadAssetBinding.inflate(inflater, container, false);
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, where a plain dismiss would throw.
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnRetry.setOnClickListener(v -> upload());
        upload();
        return binding.getRoot();
    }

    /**
     * Resets the view to the in-progress state on every call, so a retry after a failure hides the
     * retry button again before the new call starts.
     */
    private void upload() {
        binding.tvTitle.setText(R.string.uploading_);
        binding.tvDesc.setText(R.string.uploading_tips);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btnRetry.setVisibility(View.GONE);
        Uri uri = requireArguments().getParcelable(ARG_URI);
        // Each attempt replaces the stored disposable. A retry is only reachable after the
        // previous call has failed, so that call has already ended.
        uploadDisposable = PhotoStyleRepository.getInstance().resolveImageId(uri.getPath())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(assetId -> dismissAllowingStateLoss(), this::onUploadFailed);
    }

    /**
     * Any error shows the same failed texts, and the retry button then calls upload again.
     */
    private void onUploadFailed(Throwable error) {
        binding.tvTitle.setText(R.string.upload_failed_title);
        binding.tvDesc.setText(R.string.upload_failed_desc);
        binding.progressBar.setVisibility(View.GONE);
        binding.btnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Null when the view is destroyed before any upload was subscribed.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        super.onDestroyView();
    }
}
