/*
 * Gives typed access to the two child views of the dialog_prompt_preview layout, a FrameLayout and
 * a CustomTextView, under a LinearLayout root. inflate creates the layout and passes its root to
 * bind. bind finds btn_copy and then tv_prompt, builds the instance only when both exist, and
 * otherwise throws with the name of the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogPromptPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnCopy;

    @NonNull
    public final CustomTextView tvPrompt;

    private DialogPromptPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout btnCopy, @NonNull CustomTextView tvPrompt) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPromptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPromptPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is a separate step, and
        // attachToParent true with a null parent fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_prompt_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPromptPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // If btn_copy is missing, the block is left before tv_prompt is looked up, so the error
        // names btn_copy even when both views are missing.
        missingId: {
            id = R.id.btn_copy;
            FrameLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            CustomTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed; a root of another
            // class throws ClassCastException.
            return new DialogPromptPreviewBinding((LinearLayout) rootView, btnCopy, tvPrompt);
        }
        // The numeric id is resolved to its full resource name so the exception identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                        .concat(missingId));
    }
}
