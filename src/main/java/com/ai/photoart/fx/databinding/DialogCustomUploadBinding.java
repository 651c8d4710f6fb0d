/*
 * Binds the dialog_custom_upload layout, a LinearLayout root with a title and two FrameLayout
 * tiles for uploading a photo or a video. inflate builds the tree and bind finds the three
 * children by id, creating the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogCustomUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The upload tiles are FrameLayouts, so click handling goes on these containers; the layout
     * must declare them as FrameLayout for the casts in bind to hold.
     */
    @NonNull
    public final FrameLayout btnUploadPhoto;
    @NonNull
    public final FrameLayout btnUploadVideo;
    @NonNull
    public final CustomTextView tvTitle;

    private DialogCustomUploadBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout btnUploadPhoto, @NonNull FrameLayout btnUploadVideo,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnUploadPhoto = btnUploadPhoto;
        this.btnUploadVideo = btnUploadVideo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself; a given parent
        // only shapes its layout params until addView attaches it.
        View root = inflater.inflate(R.layout.dialog_custom_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomUploadBinding bind(@NonNull View rootView) {
        // Order of lookups is photo tile, video tile, then title; id keeps the latest one so the
        // error can name it.
        int id = R.id.btn_upload_photo;
        FrameLayout btnUploadPhoto = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnUploadPhoto != null) {
            id = R.id.btn_upload_video;
            FrameLayout btnUploadVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnUploadVideo != null) {
                id = R.id.tv_title;
                CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // rootView must be the LinearLayout root of the layout, or the cast throws
                    // ClassCastException.
                    return new DialogCustomUploadBinding((LinearLayout) rootView, btnUploadPhoto,
                            btnUploadVideo, tvTitle);
                }
            }
        }
        // For example, when btn_upload_photo is found but btn_upload_video is not, id is
        // R.id.btn_upload_video, tv_title is never looked up, and the message ends with
        // btn_upload_video's resource name.
        String decrypt = ObfuscatedStrings.decrypt("", "");
        throw new NullPointerException(decrypt.concat(rootView.getResources()
                .getResourceName(id)));
    }
}
