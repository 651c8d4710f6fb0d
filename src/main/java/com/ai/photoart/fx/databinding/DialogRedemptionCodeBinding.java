/*
 * Binds the dialog_redemption_code layout, whose outer root is a FrameLayout, to typed fields for
 * six child views. One of those views is an inner LinearLayout with id root_view. inflate inflates
 * the layout and forwards the root to bind. bind looks ids up in the order btn_cancel, btn_ok,
 * et_input, ly_btn, root_view and tv_title, and builds the object only when all are present. A
 * missing id stops the lookups and raises NullPointerException naming that id.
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
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogRedemptionCodeBinding implements ViewBinding {
    /**
     * The outer FrameLayout returned by getRoot; it is a different view from the public rootView_
     * field, which is a LinearLayout found inside it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CustomTextView btnCancel;

    @NonNull
    public final CustomTextView btnOk;

    @NonNull
    public final CustomEditView etInput;

    @NonNull
    public final LinearLayout lyBtn;

    /**
     * Holds the descendant with id root_view, not the inflated root; code that needs the outer
     * view should use getRoot.
     */
    @NonNull
    public final LinearLayout rootView_;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * The parameter names are crossed relative to the fields: the first parameter, a FrameLayout,
     * becomes the private rootView, and the sixth, a LinearLayout, becomes rootView_, matching the
     * argument order that bind passes.
     */
    private DialogRedemptionCodeBinding(@NonNull FrameLayout rootView_,
            @NonNull CustomTextView btnCancel, @NonNull CustomTextView btnOk,
            @NonNull CustomEditView etInput, @NonNull LinearLayout lyBtn,
            @NonNull LinearLayout rootView, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView_;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etInput = etInput;
        this.lyBtn = lyBtn;
        this.rootView_ = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's LayoutParams; adding the root to it happens
        // next, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_redemption_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedemptionCodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // For example, if et_input is missing, the third lookup breaks with id set to
        // R.id.et_input, and ly_btn, root_view and tv_title are never searched.
        missingId: {
            id = R.id.btn_cancel;
            CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_input;
            CustomEditView etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.ly_btn;
            LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
            if (lyBtn == null) {
                break missingId;
            }

            // findChildViewById searches the root's descendants, so this finds the inner
            // LinearLayout with id root_view rather than the outer root passed in.
            id = R.id.root_view;
            LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The outer root is cast to FrameLayout only here, after all six lookups, so a root of
            // another class fails only once every child has been found.
            return new DialogRedemptionCodeBinding((FrameLayout) rootView, btnCancel, btnOk,
                    etInput, lyBtn, rootView_, tvTitle);
        }
        // getResourceName turns the id that failed into its full resource name, which is appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                        .concat(missingId));
    }
}
