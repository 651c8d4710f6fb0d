/*
 * Binds the activity_setting layout's views to typed fields. inflate creates the view tree and
 * hands it to bind. bind looks up 11 child views in order and builds the binding only when all of
 * them are found; otherwise it throws with the resource name of the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

/**
 * An instance exists only after every field has been resolved, so none of the public views is
 * null.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnConsent;

    @NonNull
    public final LinearLayout btnFeedback;

    @NonNull
    public final LinearLayout btnLanguage;

    @NonNull
    public final LinearLayout btnPrivacy;

    @NonNull
    public final LinearLayout btnRate;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final LinearLayout btnTerms;

    /**
     * Declared as plain View, so a view of any class with the debug_badge id satisfies bind; only
     * its presence is checked.
     */
    @NonNull
    public final View debugBadge;

    @NonNull
    public final View debugTapArea;

    @NonNull
    public final TextView tvVersion;

    /**
     * Only bind calls this, passing the views in parameter order. Seven parameters are
     * LinearLayouts, so swapping two of them would still compile.
     */
    private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull LinearLayout btnConsent, @NonNull LinearLayout btnFeedback, @NonNull LinearLayout btnLanguage, @NonNull LinearLayout btnPrivacy, @NonNull LinearLayout btnRate, @NonNull LinearLayout btnShare, @NonNull LinearLayout btnTerms, @NonNull View debugBadge, @NonNull View debugTapArea, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConsent = btnConsent;
        this.btnFeedback = btnFeedback;
        this.btnLanguage = btnLanguage;
        this.btnPrivacy = btnPrivacy;
        this.btnRate = btnRate;
        this.btnShare = btnShare;
        this.btnTerms = btnTerms;
        this.debugBadge = debugBadge;
        this.debugTapArea = debugTapArea;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout parameters. Adding the root to it happens below
        // when attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view found under an id but of a different class than the local variable throws
     * ClassCastException at the assignment rather than breaking out.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Only the return at the end of this block avoids the exception that follows it.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_consent;
            LinearLayout btnConsent = ViewBindings.findChildViewById(rootView, id);
            if (btnConsent == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btn_language;
            LinearLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguage == null) {
                break missingId;
            }

            id = R.id.btn_privacy;
            LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }

            id = R.id.btn_rate;
            LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.btn_share;
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_terms;
            LinearLayout btnTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnTerms == null) {
                break missingId;
            }

            id = R.id.debug_badge;
            View debugBadge = ViewBindings.findChildViewById(rootView, id);
            if (debugBadge == null) {
                break missingId;
            }

            id = R.id.debug_tap_area;
            View debugTapArea = ViewBindings.findChildViewById(rootView, id);
            if (debugTapArea == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root itself is never searched for; it is cast directly and must be a
            // ConstraintLayout.
            return new ActivitySettingBinding((ConstraintLayout) rootView, btnBack, btnConsent, btnFeedback, btnLanguage, btnPrivacy, btnRate, btnShare, btnTerms, debugBadge, debugTapArea, tvVersion);
        }
        // getResourceName gives the package:id/entry form, so a missing tv_version is reported
        // with a name ending in id/tv_version.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decrypt call's result followed by the resource name.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
