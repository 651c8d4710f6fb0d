/*
 * Binds the dialog_exit layout, a FrameLayout root with an ad container, a top image, a title, a
 * description and a button row holding cancel and exit buttons. inflate creates the tree and bind
 * resolves the seven children by id in a fixed order, building the binding only when all are
 * found. The first id not found ends binding with a NullPointerException whose message carries
 * that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final CustomTextView btnCancel;
    @NonNull
    public final CustomTextView btnExit;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final LinearLayout lyBtn;
    @NonNull
    public final CustomTextView tvDesc;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private and called only from bind after all seven lookups succeed, so each public field is
     * non-null.
     */
    private DialogExitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull CustomTextView btnCancel, @NonNull CustomTextView btnExit,
            @NonNull ImageView ivTop, @NonNull LinearLayout lyBtn,
            @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.ivTop = ivTop;
        this.lyBtn = lyBtn;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is passed only so layout params are generated; attachToRoot false
        // keeps the layout root as the returned view for bind.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        // Seven lookups in this order, ad_container first; id is overwritten before each so that
        // after a failed check it holds the missing id.
        int id = R.id.ad_container;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.btn_cancel;
            CustomTextView btnCancel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btn_exit;
                // btnExit is cast to CustomTextView, so the layout must declare that class at
                // btn_exit or the cast throws.
                CustomTextView btnExit = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                if (btnExit != null) {
                    id = R.id.iv_top;
                    ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivTop != null) {
                        id = R.id.ly_btn;
                        LinearLayout lyBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (lyBtn != null) {
                            id = R.id.tv_desc;
                            CustomTextView tvDesc = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDesc != null) {
                                id = R.id.tv_title;
                                CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // The cast requires the root view to be a FrameLayout; other
                                    // root types throw ClassCastException.
                                    return new DialogExitBinding((FrameLayout) rootView, adContainer,
                                            btnCancel, btnExit, ivTop, lyBtn, tvDesc, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ad_container and btn_cancel are found but btn_exit is missing, id is
        // R.id.btn_exit, the four later views are never looked up, and the message ends with
        // btn_exit's resource name.
        String decrypt = ObfuscatedStrings.decrypt("", "");
        throw new NullPointerException(decrypt.concat(rootView.getResources()
                .getResourceName(id)));
    }
}
