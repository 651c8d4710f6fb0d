/*
 * Binds the fragment_billing_gift layout, whose root is a ConstraintLayout, to typed references
 * for twelve child views and the root itself. The children include a breath view, nested content
 * containers in a NestedScrollView, a title bar, a close icon, a shake view, separate hour, minute
 * and second TextViews, and privacy and terms links. inflate produces a detached or attached root
 * and always finishes in bind, which checks the twelve ids in a fixed order. Only a full set of
 * views yields a binding; a missing one stops the sequence with a NullPointerException naming its
 * id. rootLayout and the private rootView refer to the same view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentBillingGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View type, so any class declared for breath_view in the layout binds here.
     */
    @NonNull
    public final View breathView;

    /**
     * contentContainer and contentLayout are distinct views with separate ids, both LinearLayouts.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView ivClose;

    /**
     * Not a separate child but the root itself; bind assigns it from the cast root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView shakeView;

    @NonNull
    public final LinearLayout titleBar;

    /**
     * Hour, minute and second are three independent TextViews, so each must be updated on its own.
     */
    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvTerms;

    private FragmentBillingGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View breathView, @NonNull LinearLayout contentContainer, @NonNull LinearLayout contentLayout, @NonNull ImageView ivClose, @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView, @NonNull ImageView shakeView, @NonNull LinearLayout titleBar, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvPrivacy, @NonNull TextView tvSecond, @NonNull TextView tvTerms) {
        this.rootView = rootView;
        this.breathView = breathView;
        this.contentContainer = contentContainer;
        this.contentLayout = contentLayout;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.shakeView = shakeView;
        this.titleBar = titleBar;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvPrivacy = tvPrivacy;
        this.tvSecond = tvSecond;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillingGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root comes back without LayoutParams from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillingGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; a non-null parent only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_billing_gift, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillingGiftBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Checks start at breath_view and proceed in field order, so with several views
            // missing the message names the earliest one in this sequence.
            id = R.id.breath_view;
            View breathView = ViewBindings.findChildViewById(rootView, id);
            if (breathView == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shake_view;
            ImageView shakeView = ViewBindings.findChildViewById(rootView, id);
            if (shakeView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_minute;
            TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            // The same cast root fills both rootView and rootLayout; a root that is not a
            // ConstraintLayout causes a ClassCastException.
            return new FragmentBillingGiftBinding((ConstraintLayout) rootView, breathView, contentContainer, contentLayout, ivClose, (ConstraintLayout) rootView, scrollView, shakeView, titleBar, tvHour, tvMinute, tvPrivacy, tvSecond, tvTerms);
        }
        // Resource name lookup for the id that failed, used as the tail of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
