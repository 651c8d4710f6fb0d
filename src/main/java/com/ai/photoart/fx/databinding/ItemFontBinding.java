/*
 * Declares the data-binding holder for the item_font layout: a font preview image, a downloading
 * overlay, a selection stroke and a font name text, plus a bindable TextFontInfo variable set by a
 * subclass. The overloads without a component pass DataBindingUtil.getDefaultComponent() to those
 * with one. Those give R.layout.item_font to ViewDataBinding's inflateInternal or bind, which pick
 * the concrete binding. getFontInfo returns whatever the subclass setter last stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

public abstract class ItemFontBinding extends ViewDataBinding {

    /**
     * Protected so the implementation's setFontInfo can assign it; it stays null until a font is
     * set.
     */
    @Bindable
    protected TextFontInfo fontInfo;

    @NonNull
    public final ImageView fontImage;

    @NonNull
    public final FrameLayout downloadingLayout;

    @NonNull
    public final ShapeableImageView selectedStroke;

    @NonNull
    public final CustomTextView fontText;

    /**
     * The second view parameter becomes selectedStroke, and downloadingLayout follows it. A
     * subclass must pass the looked-up views in this exact order, or the casts fail or swap
     * fields.
     */
    protected ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView fontImage,
                              ShapeableImageView shapeableImageView, FrameLayout downloadingLayout, CustomTextView fontText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fontImage = fontImage;
        this.selectedStroke = shapeableImageView;
        this.downloadingLayout = downloadingLayout;
        this.fontText = fontText;
    }

    /**
     * Implemented by the subclass; setVariable with variable id 1 routes here as well.
     */
    public abstract void setFontInfo(@Nullable TextFontInfo Item);

    @Nullable
    public TextFontInfo getFontInfo() {
        return fontInfo;
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        // The cast relies on item_font resolving to a subclass of ItemFontBinding through the
        // component.
        return (ItemFontBinding) inflateInternal(inflater, R.layout.item_font, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot,
                                          @Nullable Object bindingComponent) {
        return (ItemFontBinding) inflateInternal(inflater, R.layout.item_font, root, attachToRoot, bindingComponent);
    }

    public static ItemFontBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFontBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated item_font tree; the layout id decides which binding class is
        // created.
        return (ItemFontBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_font);
    }

}
