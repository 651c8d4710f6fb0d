/*
 * Binds the dialog_check_facial_feature layout to typed references: inflate builds the view tree,
 * then bind looks up the continue button and six option rows by id and passes them to the private
 * constructor. The rows are two for gender and four for skin tone. Each lookup must succeed; the
 * first absent id ends binding with a NullPointerException whose message names that id. Callers
 * use getRoot to show the tree and the public fields to wire up the choices and the continue
 * action.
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

public final class DialogCheckFacialFeatureBinding implements ViewBinding {
    /**
     * The root is the LinearLayout handed to bind, kept private so callers reach it only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomTextView btnContinue;
    @NonNull
    public final LinearLayout itemGenderFemale;
    @NonNull
    public final LinearLayout itemGenderMale;
    @NonNull
    public final LinearLayout itemSkinToneBlack;
    @NonNull
    public final LinearLayout itemSkinToneOlive;
    @NonNull
    public final LinearLayout itemSkinToneWhite;
    @NonNull
    public final LinearLayout itemSkinToneYellow;

    /**
     * Private, so instances come only from bind, which passes a view here only after finding it;
     * every field is therefore non-null once built.
     */
    private DialogCheckFacialFeatureBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView btnContinue, @NonNull LinearLayout itemGenderFemale,
            @NonNull LinearLayout itemGenderMale, @NonNull LinearLayout itemSkinToneBlack,
            @NonNull LinearLayout itemSkinToneOlive, @NonNull LinearLayout itemSkinToneWhite,
            @NonNull LinearLayout itemSkinToneYellow) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.itemGenderFemale = itemGenderFemale;
        this.itemGenderMale = itemGenderMale;
        this.itemSkinToneBlack = itemSkinToneBlack;
        this.itemSkinToneOlive = itemSkinToneOlive;
        this.itemSkinToneWhite = itemSkinToneWhite;
        this.itemSkinToneYellow = itemSkinToneYellow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckFacialFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckFacialFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is still passed so the inflater can build matching layout
        // params, while attachToRoot stays false so the layout root itself is returned; the
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_check_facial_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckFacialFeatureBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a null check fails, it still holds the
        // id that was not found; the nested checks stop at the first miss and skip the remaining
        // lookups.
        int id = R.id.btn_continue;
        CustomTextView btnContinue = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnContinue != null) {
            id = R.id.item_gender_female;
            LinearLayout itemGenderFemale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemGenderFemale != null) {
                id = R.id.item_gender_male;
                LinearLayout itemGenderMale = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (itemGenderMale != null) {
                    id = R.id.item_skin_tone_black;
                    LinearLayout itemSkinToneBlack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (itemSkinToneBlack != null) {
                        id = R.id.item_skin_tone_olive;
                        LinearLayout itemSkinToneOlive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (itemSkinToneOlive != null) {
                            id = R.id.item_skin_tone_white;
                            LinearLayout itemSkinToneWhite = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                    id);
                            if (itemSkinToneWhite != null) {
                                id = R.id.item_skin_tone_yellow;
                                LinearLayout itemSkinToneYellow = (LinearLayout) ViewBindings.findChildViewById(
                                        rootView, id);
                                if (itemSkinToneYellow != null) {
                                    // The cast requires rootView to be the layout's LinearLayout
                                    // root; passing any other view type throws ClassCastException.
                                    return new DialogCheckFacialFeatureBinding((LinearLayout) rootView, btnContinue,
                                            itemGenderFemale, itemGenderMale, itemSkinToneBlack, itemSkinToneOlive,
                                            itemSkinToneWhite, itemSkinToneYellow);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, with btn_continue present but
        // item_gender_female missing, id is R.id.item_gender_female and the message ends with its
        // resource name, of the form package:id/item_gender_female.
        String decrypt = ObfuscatedStrings.decrypt("", "");
        throw new NullPointerException(decrypt.concat(rootView.getResources()
                .getResourceName(id)));
    }
}
