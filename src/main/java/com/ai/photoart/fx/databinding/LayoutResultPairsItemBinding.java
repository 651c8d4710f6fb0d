/*
 * Binds R.layout.layout_result_pairs_item, a LinearLayout root with two CustomTextViews found by
 * ids tv_key and tv_value. inflate produces the tree and hands it to bind. bind looks up tv_key,
 * then tv_value, and constructs the binding only when both exist.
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

public final class LayoutResultPairsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView tvKey;

    @NonNull
    public final CustomTextView tvValue;

    /**
     * Private; reached only from bind once both text views are known to be non-null.
     */
    private LayoutResultPairsItemBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView tvKey, @NonNull CustomTextView tvValue) {
        this.rootView = rootView;
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResultPairsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResultPairsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with false returns this layout's root rather than parent, which bind then
        // casts to LinearLayout.
        View root = inflater.inflate(R.layout.layout_result_pairs_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResultPairsItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // If tv_key is found but tv_value is not, id ends as R.id.tv_value and the throw reports a
        // name ending in :id/tv_value.
        missingId: {
            id = R.id.tv_key;
            CustomTextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tv_value;
            CustomTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new LayoutResultPairsItemBinding((LinearLayout) rootView, tvKey, tvValue);
        }
        // getResourceName turns the integer id into its readable package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
