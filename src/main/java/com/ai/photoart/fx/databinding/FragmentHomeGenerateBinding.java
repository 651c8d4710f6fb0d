/*
 * Gives typed access to the generate-screen layout: a background container and video, a tab strip
 * with its holder, a top spacer and a ViewPager. Both inflate overloads funnel into bind, which
 * resolves the six children in order. bind hands them to the private constructor only when every
 * lookup succeeds, and otherwise throws naming the first id it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeGenerateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout lyBg;

    @NonNull
    public final FrameLayout lyTabLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final ExoPlayerVideoView videoBg;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only from bind after all six lookups succeed, so every public field here is non-null.
     */
    private FragmentHomeGenerateBinding(@NonNull FrameLayout rootLayout,
            @NonNull ConstraintLayout lyBg, @NonNull FrameLayout lyTabLayout,
            @NonNull TabLayout tabLayout, @NonNull Space topSpace,
            @NonNull ExoPlayerVideoView videoBg, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.lyBg = lyBg;
        this.lyTabLayout = lyTabLayout;
        this.tabLayout = tabLayout;
        this.topSpace = topSpace;
        this.videoBg = videoBg;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so the returned view is the inflated root, with layout params
        // taken from parent when one is given. addView then attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_home_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeGenerateBinding bind(@NonNull View rootView) {
        // Sits outside the labeled block so the throw after the block can report which lookup
        // failed.
        int id;
        missingId: {
            id = R.id.ly_bg;
            // Each lookup sets id before searching the root's descendants. The order of these
            // blocks decides which name is reported when several views are missing.
            ConstraintLayout lyBg = ViewBindings.findChildViewById(rootView, id);
            if (lyBg == null) {
                break missingId;
            }

            id = R.id.ly_tab_layout;
            FrameLayout lyTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (lyTabLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_space;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.video_bg;
            ExoPlayerVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
            if (videoBg == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast root becomes rootLayout. Unlike the other home bindings, this layout has no
            // child also exposed as the root.
            return new FragmentHomeGenerateBinding((FrameLayout) rootView, lyBg, lyTabLayout,
                    tabLayout, topSpace, videoBg, viewPager);
        }
        // For example, a layout lacking tab_layout stops here with id equal to R.id.tab_layout.
        // The later top_space, video_bg and view_pager lookups are never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
