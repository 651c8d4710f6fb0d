/*
 * Wraps the view_permission_access layout: a FrameLayout root with two LinearLayouts, an ImageView
 * and two CustomTextViews, resolved by resource ID. inflate builds the view tree and hands its
 * root to bind, which can also be used on a tree inflated elsewhere. bind alone calls the private
 * constructor and throws on the first missing ID, so a binding exists only when all five children
 * are present.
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

public final class ViewPermissionAccessBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns this exact FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnAllow;

    @NonNull
    public final ImageView ivManageAccess;

    @NonNull
    public final LinearLayout lyPermission;

    @NonNull
    public final CustomTextView tvDesc;

    @NonNull
    public final CustomTextView tvTitle;

    private ViewPermissionAccessBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnAllow, @NonNull ImageView ivManageAccess,
            @NonNull LinearLayout lyPermission, @NonNull CustomTextView tvDesc,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.ivManageAccess = ivManageAccess;
        this.lyPermission = lyPermission;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPermissionAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPermissionAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater derive layout params, while false stops it from
        // attaching; the explicit addView below then attaches the layout's real root.
        View root = inflater.inflate(R.layout.view_permission_access, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPermissionAccessBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run in the same order as the fields, and id is reassigned before each one so
        // that, after a break, it names the failed lookup; for example, it holds R.id.tv_desc when
        // btn_allow, iv_manage_access and ly_permission were found but tv_desc was not.
        missingId: {
            id = R.id.btn_allow;
            LinearLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.iv_manage_access;
            ImageView ivManageAccess = ViewBindings.findChildViewById(rootView, id);
            if (ivManageAccess == null) {
                break missingId;
            }

            id = R.id.ly_permission;
            LinearLayout lyPermission = ViewBindings.findChildViewById(rootView, id);
            if (lyPermission == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewPermissionAccessBinding((FrameLayout) rootView, btnAllow, ivManageAccess,
                    lyPermission, tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
