/*
 * Binds the dialog_one_time_purchase layout, whose root is a ConstraintLayout, to typed references
 * for two option containers and their two price TextViews. inflate(inflater) delegates to the
 * three-argument inflate with a null parent, which inflates without attaching and then calls bind.
 * bind resolves the four ids in a fixed order and constructs the binding only after all are found.
 * The first lookup that fails stops the sequence and is reported by resource name in a
 * NullPointerException. Every field is final, so one binding instance always points at the views
 * of the single root it was built from.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class DialogOneTimePurchaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Option one and option two are held as separate containers, each paired with its own price
     * TextView below.
     */
    @NonNull
    public final LinearLayout layoutOptionOne;

    @NonNull
    public final LinearLayout layoutOptionTwo;

    @NonNull
    public final TextView tvOriginalPriceOne;

    @NonNull
    public final TextView tvOriginalPriceTwo;

    private DialogOneTimePurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutOptionOne, @NonNull LinearLayout layoutOptionTwo, @NonNull TextView tvOriginalPriceOne, @NonNull TextView tvOriginalPriceTwo) {
        this.rootView = rootView;
        this.layoutOptionOne = layoutOptionOne;
        this.layoutOptionTwo = layoutOptionTwo;
        this.tvOriginalPriceOne = tvOriginalPriceOne;
        this.tvOriginalPriceTwo = tvOriginalPriceTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOneTimePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container until a caller adds it to
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOneTimePurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent, if any, only decides which LayoutParams
        // the root receives.
        View root = inflater.inflate(R.layout.dialog_one_time_purchase, parent, false);
        // addView is called on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOneTimePurchaseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The lookups run in field order, so if both option layouts were missing the error
            // would name layout_option_one.
            id = R.id.layout_option_one;
            LinearLayout layoutOptionOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionOne == null) {
                break missingId;
            }

            id = R.id.layout_option_two;
            LinearLayout layoutOptionTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionTwo == null) {
                break missingId;
            }

            id = R.id.tv_original_price_one;
            TextView tvOriginalPriceOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceOne == null) {
                break missingId;
            }

            id = R.id.tv_original_price_two;
            TextView tvOriginalPriceTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceTwo == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with another root type fails with a
            // ClassCastException here.
            return new DialogOneTimePurchaseBinding((ConstraintLayout) rootView, layoutOptionOne, layoutOptionTwo, tvOriginalPriceOne, tvOriginalPriceTwo);
        }
        // getResourceName maps the id held at the failed step to its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
