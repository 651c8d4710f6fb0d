/*
 * Binds the dialog_billing_retain layout to a close image, a title and six single-digit text
 * views: a tens view and a ones view for each of hours, minutes and seconds. inflate hands the new
 * root to bind, which checks every child id in a fixed order. bind either builds the binding with
 * all eight views or throws naming the first missing one. Fields are final and set once in the
 * private constructor.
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

public final class DialogBillingRetainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    /**
     * The six digit views come from three units times two digits each; this class only holds them
     * and sets no text on any of them.
     */
    @NonNull
    public final TextView tvHourOnes;

    @NonNull
    public final TextView tvHourTens;

    @NonNull
    public final TextView tvMinuteOnes;

    @NonNull
    public final TextView tvMinuteTens;

    @NonNull
    public final TextView tvSecondOnes;

    @NonNull
    public final TextView tvSecondTens;

    @NonNull
    public final TextView tvTitle;

    private DialogBillingRetainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvHourOnes, @NonNull TextView tvHourTens, @NonNull TextView tvMinuteOnes, @NonNull TextView tvMinuteTens, @NonNull TextView tvSecondOnes, @NonNull TextView tvSecondTens, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvHourOnes = tvHourOnes;
        this.tvHourTens = tvHourTens;
        this.tvMinuteOnes = tvMinuteOnes;
        this.tvMinuteTens = tvMinuteTens;
        this.tvSecondOnes = tvSecondOnes;
        this.tvSecondTens = tvSecondTens;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBillingRetainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBillingRetainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so that it returns the layout root. When
        // attaching is asked for, addView below does it, and it then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_billing_retain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBillingRetainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // Hour lookups check ones before tens, following the field order, so if both hour
            // views are absent the error names tv_hour_ones.
            id = R.id.tv_hour_ones;
            TextView tvHourOnes = ViewBindings.findChildViewById(rootView, id);
            if (tvHourOnes == null) {
                break missingId;
            }

            id = R.id.tv_hour_tens;
            TextView tvHourTens = ViewBindings.findChildViewById(rootView, id);
            if (tvHourTens == null) {
                break missingId;
            }

            id = R.id.tv_minute_ones;
            TextView tvMinuteOnes = ViewBindings.findChildViewById(rootView, id);
            if (tvMinuteOnes == null) {
                break missingId;
            }

            id = R.id.tv_minute_tens;
            TextView tvMinuteTens = ViewBindings.findChildViewById(rootView, id);
            if (tvMinuteTens == null) {
                break missingId;
            }

            id = R.id.tv_second_ones;
            TextView tvSecondOnes = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondOnes == null) {
                break missingId;
            }

            id = R.id.tv_second_tens;
            TextView tvSecondTens = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTens == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every one of the eight lookups succeeded; the root must be a
            // ConstraintLayout for the cast to pass.
            return new DialogBillingRetainBinding((ConstraintLayout) rootView, btnClose, tvHourOnes, tvHourTens, tvMinuteOnes, tvMinuteTens, tvSecondOnes, tvSecondTens, tvTitle);
        }
        // Resolves the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
