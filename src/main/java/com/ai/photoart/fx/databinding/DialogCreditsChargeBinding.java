/*
 * Binds the dialog_credits_charge layout: an OK button, three credit text views, two duration text
 * views and four plain line views, all under a LinearLayout root. inflate builds the tree and
 * passes it to bind, which resolves the ten children in a fixed order and constructs the binding
 * only when each one is found. The lines are typed as plain View, so any view class in the layout
 * satisfies them, while the text fields must be CustomTextView. A missing child raises a
 * NullPointerException naming the first absent id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogCreditsChargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomTextView btnOk;
    /**
     * The four line fields are typed as View, so bind needs no cast for them and accepts whatever
     * view class the layout uses at those ids.
     */
    @NonNull
    public final View lineH0;
    @NonNull
    public final View lineH1;
    @NonNull
    public final View lineH2;
    @NonNull
    public final View lineV0;
    @NonNull
    public final CustomTextView tvCredits0;
    @NonNull
    public final CustomTextView tvCredits1;
    @NonNull
    public final CustomTextView tvCredits2;
    /**
     * Duration views exist only for indices 1 and 2 while credit views run from 0 to 2, so
     * tvCredits0 has no duration partner in this binding.
     */
    @NonNull
    public final CustomTextView tvDuration1;
    @NonNull
    public final CustomTextView tvDuration2;

    /**
     * Private and called only from bind once all ten views are found, so no field is ever null.
     */
    private DialogCreditsChargeBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnOk,
            @NonNull View lineH0, @NonNull View lineH1, @NonNull View lineH2, @NonNull View lineV0,
            @NonNull CustomTextView tvCredits0, @NonNull CustomTextView tvCredits1,
            @NonNull CustomTextView tvCredits2, @NonNull CustomTextView tvDuration1,
            @NonNull CustomTextView tvDuration2) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.lineH0 = lineH0;
        this.lineH1 = lineH1;
        this.lineH2 = lineH2;
        this.lineV0 = lineV0;
        this.tvCredits0 = tvCredits0;
        this.tvCredits1 = tvCredits1;
        this.tvCredits2 = tvCredits2;
        this.tvDuration1 = tvDuration1;
        this.tvDuration2 = tvDuration2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreditsChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root has no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreditsChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields the layout root with layout params for
        // that parent; attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.dialog_credits_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreditsChargeBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, ten in all, so after a failed check it names the view
        // that was missing.
        int id = R.id.btn_ok;
        CustomTextView btnOk = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnOk != null) {
            id = R.id.line_h0;
            // Assigned straight to View, so unlike the text views no cast is applied and no
            // ClassCastException can arise for the lines.
            View lineH0 = ViewBindings.findChildViewById(rootView, id);
            if (lineH0 != null) {
                id = R.id.line_h1;
                View lineH1 = ViewBindings.findChildViewById(rootView, id);
                if (lineH1 != null) {
                    id = R.id.line_h2;
                    View lineH2 = ViewBindings.findChildViewById(rootView, id);
                    if (lineH2 != null) {
                        id = R.id.line_v0;
                        View lineV0 = ViewBindings.findChildViewById(rootView, id);
                        if (lineV0 != null) {
                            id = R.id.tv_credits0;
                            CustomTextView tvCredits0 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvCredits0 != null) {
                                id = R.id.tv_credits1;
                                CustomTextView tvCredits1 = (CustomTextView) ViewBindings.findChildViewById(rootView,
                                        id);
                                if (tvCredits1 != null) {
                                    id = R.id.tv_credits2;
                                    CustomTextView tvCredits2 = (CustomTextView) ViewBindings.findChildViewById(
                                            rootView, id);
                                    if (tvCredits2 != null) {
                                        id = R.id.tv_duration1;
                                        CustomTextView tvDuration1 = (CustomTextView) ViewBindings.findChildViewById(
                                                rootView, id);
                                        if (tvDuration1 != null) {
                                            id = R.id.tv_duration2;
                                            CustomTextView tvDuration2 = (CustomTextView) ViewBindings
                                                    .findChildViewById(rootView, id);
                                            if (tvDuration2 != null) {
                                                // The cast requires the layout root to be a
                                                // LinearLayout; any other root class throws
                                                // ClassCastException.
                                                return new DialogCreditsChargeBinding((LinearLayout) rootView,
                                                        btnOk, lineH0, lineH1, lineH2, lineV0, tvCredits0,
                                                        tvCredits1, tvCredits2, tvDuration1, tvDuration2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_ok and the four lines and tv_credits0 are found but tv_credits1 is
        // not, id is R.id.tv_credits1, the last three views are never looked up, and the message
        // ends with tv_credits1's resource name.
        String decrypt = ObfuscatedStrings.decrypt("", "");
        throw new NullPointerException(decrypt.concat(rootView.getResources()
                .getResourceName(id)));
    }
}
