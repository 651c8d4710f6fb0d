/*
 * Binds the fragment_billing_item layout, whose root is a ConstraintLayout, to an info container,
 * title and description TextViews and the app's ExoPlayerVideoView. Both inflate overloads inflate
 * the layout without letting the inflater attach it, optionally add it to the parent, and then
 * pass it to bind. bind checks the four child ids in order and returns a binding only when all are
 * present, throwing a NullPointerException with the missing id's name otherwise. The public
 * rootLayout is the root view itself, the same instance getRoot returns.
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
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentBillingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout lyInfo;

    /**
     * Filled with the root view rather than found by id, so it equals getRoot().
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Must be declared in the layout as the app's ExoPlayerVideoView for the typed lookup to
     * match.
     */
    @NonNull
    public final ExoPlayerVideoView videoView;

    private FragmentBillingItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout lyInfo, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull ExoPlayerVideoView videoView) {
        this.rootView = rootView;
        this.lyInfo = lyInfo;
        this.rootLayout = rootLayout;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached, without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not asked to attach, so parent only supplies LayoutParams here.
        View root = inflater.inflate(R.layout.fragment_billing_item, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillingItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // ly_info is checked first, then tv_desc, tv_title and video_view; the first null ends
            // the lookup with that id.
            id = R.id.ly_info;
            LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
            if (lyInfo == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_view;
            ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast twice for rootView and rootLayout, and a non-ConstraintLayout root
            // throws a ClassCastException.
            return new FragmentBillingItemBinding((ConstraintLayout) rootView, lyInfo, (ConstraintLayout) rootView, tvDesc, tvTitle, videoView);
        }
        // Names the missing view by its resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
