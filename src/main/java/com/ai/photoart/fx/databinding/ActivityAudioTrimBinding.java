/*
 * Holds direct references to thirteen views of the audio trim screen layout: the back, continue
 * and play/pause controls, the waveform view, the cover image, the loading overlay with its close
 * icon and text, the container rows and the labels. inflate always builds the tree unattached,
 * attaches it only on request, and then hands the root to bind. bind resolves each id in field
 * order and builds the object only when every view exists; otherwise it throws with the name of
 * the first missing id. No field is reassigned after construction.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.AudioWaveformView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityAudioTrimBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; the child views below all sit somewhere inside it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CustomButtonView btnContinue;
    @NonNull
    public final ImageView btnPlayPause;
    @NonNull
    public final AudioWaveformView flClip;
    @NonNull
    public final ImageView ivCompressingClose;
    @NonNull
    public final ShapeableImageView ivCover;
    @NonNull
    public final ConstraintLayout lyBottom;
    @NonNull
    public final ConstraintLayout lyContainer;
    @NonNull
    public final FrameLayout lyLoadingContainer;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final CustomTextView tvClipTime;
    @NonNull
    public final CustomTextView tvLoading;
    @NonNull
    public final CustomTextView tvTitle;
    /**
     * Private so that an instance can only come from bind, which has already checked that every
     * argument is non-null.
     */
    private ActivityAudioTrimBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
            @NonNull CustomButtonView btnContinue, @NonNull ImageView btnPlayPause,
            @NonNull AudioWaveformView flClip, @NonNull ImageView ivCompressingClose,
            @NonNull ShapeableImageView ivCover, @NonNull ConstraintLayout lyBottom,
            @NonNull ConstraintLayout lyContainer, @NonNull FrameLayout lyLoadingContainer,
            @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvClipTime,
            @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.btnPlayPause = btnPlayPause;
        this.flClip = flClip;
        this.ivCompressingClose = ivCompressingClose;
        this.ivCover = ivCover;
        this.lyBottom = lyBottom;
        this.lyContainer = lyContainer;
        this.lyLoadingContainer = lyLoadingContainer;
        this.lyTitle = lyTitle;
        this.tvClipTime = tvClipTime;
        this.tvLoading = tvLoading;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAudioTrimBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root comes back detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAudioTrimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so that the inflater returns the layout root instead of the
        // parent. If attachToParent is true with a null parent, the addView call below throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_audio_trim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAudioTrimBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so that when the block is left early it still holds the id
        // that failed.
        int id;
        // A labeled block: each break skips the constructor call and falls through to the error
        // below, so a partial binding is never returned.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_play_pause;
            ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.fl_clip;
            // findChildViewById is generic, so the declared type sets the cast. A view with this
            // id that is not an AudioWaveformView fails with a ClassCastException, not with the
            // missing-view error.
            AudioWaveformView flClip = ViewBindings.findChildViewById(rootView, id);
            if (flClip == null) {
                break missingId;
            }

            id = R.id.iv_compressing_close;
            ImageView ivCompressingClose = ViewBindings.findChildViewById(rootView, id);
            if (ivCompressingClose == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_container;
            ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyContainer == null) {
                break missingId;
            }

            id = R.id.ly_loading_container;
            FrameLayout lyLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyLoadingContainer == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tv_clip_time;
            CustomTextView tvClipTime = ViewBindings.findChildViewById(rootView, id);
            if (tvClipTime == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast requires the root view
            // passed in to be a FrameLayout.
            return new ActivityAudioTrimBinding((FrameLayout) rootView, btnBack, btnContinue,
                    btnPlayPause, flClip, ivCompressingClose, ivCover, lyBottom, lyContainer,
                    lyLoadingContainer, lyTitle, tvClipTime, tvLoading, tvTitle);
        }
        // The missing id is turned into its full resource name with getResourceName and appended
        // to the message before the NullPointerException is thrown.
        String missingId = ObfuscatedStrings.decrypt("",
                "").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
