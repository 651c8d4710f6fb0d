/*
 * Holds references to R.layout.layout_result_other_locked_magic_fill: a LinearLayout root with two
 * LinearLayouts, btn_generate and ly_title, and a CustomTextView, tv_title. inflate produces the
 * tree and bind resolves the three children in that order. bind constructs the binding only when
 * all three are present and otherwise throws with the first missing name.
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

public final class LayoutResultOtherLockedMagicFillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnGenerate;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Called only from bind, after all three lookups returned non-null views.
     */
    private LayoutResultOtherLockedMagicFillBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnGenerate, @NonNull LinearLayout lyTitle,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnGenerate = btnGenerate;
        this.lyTitle = lyTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResultOtherLockedMagicFillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResultOtherLockedMagicFillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // false makes inflate return the new root instead of parent, which keeps the cast to
        // LinearLayout in bind valid.
        View root = inflater.inflate(R.layout.layout_result_other_locked_magic_fill, parent, false);
        // A true attachToRoot needs a non-null parent, since addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResultOtherLockedMagicFillBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // For example, if ly_title is missing, btn_generate is found, id becomes R.id.ly_title,
        // the break skips tv_title, and the throw names ly_title.
        missingId: {
            id = R.id.btn_generate;
            LinearLayout btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutResultOtherLockedMagicFillBinding((LinearLayout) rootView, btnGenerate,
                    lyTitle, tvTitle);
        }
        // Resolves the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
