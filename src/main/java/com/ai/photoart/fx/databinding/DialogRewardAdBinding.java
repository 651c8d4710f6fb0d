/*
 * Gives typed references to the five child views of the dialog_reward_ad layout under a
 * FrameLayout root. inflate inflates the layout with an optional parent for layout params,
 * attaches it by hand if asked, and passes the root to bind. bind checks btn_close, btn_retry,
 * btn_skip_ad, ly_countdown and tv_countdown in that order, and builds the object only if all are
 * found. The instance then holds only these final references and has no behaviour of its own.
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

public final class DialogRewardAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final CustomTextView btnRetry;

    @NonNull
    public final LinearLayout btnSkipAd;

    @NonNull
    public final LinearLayout lyCountdown;

    @NonNull
    public final CustomTextView tvCountdown;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private DialogRewardAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull CustomTextView btnRetry, @NonNull LinearLayout btnSkipAd,
            @NonNull LinearLayout lyCountdown, @NonNull CustomTextView tvCountdown) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRetry = btnRetry;
        this.btnSkipAd = btnSkipAd;
        this.lyCountdown = lyCountdown;
        this.tvCountdown = tvCountdown;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false yields parent-based LayoutParams without attaching;
        // calling with attachToParent true and a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.dialog_reward_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may throw here if the inflated layout lacks an expected id.
        return bind(root);
    }

    @NonNull
    public static DialogRewardAdBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Example: a layout missing both btn_retry and tv_countdown breaks at the second lookup,
        // so the exception names btn_retry only and the countdown views are never searched.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            CustomTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btn_skip_ad;
            LinearLayout btnSkipAd = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipAd == null) {
                break missingId;
            }

            id = R.id.ly_countdown;
            LinearLayout lyCountdown = ViewBindings.findChildViewById(rootView, id);
            if (lyCountdown == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            CustomTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all five lookups succeed; a root of
            // another class throws ClassCastException at this point.
            return new DialogRewardAdBinding((FrameLayout) rootView, btnClose, btnRetry, btnSkipAd,
                    lyCountdown, tvCountdown);
        }
        // The id still held from the failed lookup is resolved to its full resource name and
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                        .concat(missingId));
    }
}
