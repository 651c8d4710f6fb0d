/*
 * Binds R.layout.layout_result_list_item, a LinearLayout root holding one CustomTextView with id
 * tv_text. Either inflate overload ends in bind, which confirms that child exists and then builds
 * the binding.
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

public final class LayoutResultListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the lookup of tv_text in bind and never null afterward.
     */
    @NonNull
    public final CustomTextView tvText;

    private LayoutResultListItemBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResultListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false makes the inflater return this layout's root, so bind
        // receives the LinearLayout itself.
        View root = inflater.inflate(R.layout.layout_result_list_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResultListItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Only tv_text is checked, so a break here means exactly that id is reported.
        missingId: {
            id = R.id.tv_text;
            CustomTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new LayoutResultListItemBinding((LinearLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
