/*
 * Binds the dialog_billing_discount layout, a ConstraintLayout root with a close image and three
 * text views, to final fields. inflate always goes through bind. bind can also wrap a root
 * inflated elsewhere, as long as it is a ConstraintLayout containing all four ids.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class DialogBillingDiscountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvCredits;

    @NonNull
    public final TextView tvTitle;

    private DialogBillingDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCountdown, @NonNull TextView tvCredits, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCountdown = tvCountdown;
        this.tvCredits = tvCredits;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBillingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBillingDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_billing_discount, parent, false);
        if (attachToParent) {
            // Attaching here, after inflating with false, keeps the return value the root rather
            // than the parent; parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBillingDiscountBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Lookups run in field order, so with both tv_countdown and tv_title absent the error
            // names tv_countdown, the first one reached.
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_credits;
            TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null views.
            return new DialogBillingDiscountBinding((ConstraintLayout) rootView, ivClose, tvCountdown, tvCredits, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name for the id left by the break, for instance the
        // name of R.id.tv_credits when that view is the first one absent.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
