/*
 * Declares the data-binding holder for the item_filter_folder layout: two CardViews, three
 * ImageViews and a title, plus a bindable FilterGroupInfo variable whose setter a subclass
 * supplies. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() into the overloads that take one. Those hand
 * R.layout.item_filter_folder to ViewDataBinding's inflateInternal or bind, so the library chooses
 * the concrete class. getFolderInfo returns the value the subclass setter last stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.filter.FilterGroupInfo;

public abstract class ItemFilterFolderBinding extends ViewDataBinding {

    /**
     * Protected so the implementation's setFolderInfo can assign it; it stays null until a group
     * is set.
     */
    @Bindable
    protected FilterGroupInfo folderInfo;

    @NonNull
    public final CardView cardImage;

    @NonNull
    public final CardView loadingCard;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView proImage;

    @NonNull
    public final CustomTextView titleText;

    /**
     * Parameter order is cardImage, loadingCard, flagImage, image, proImage, titleText. A subclass
     * must match it when casting looked-up views, because loadingCard and image sit at different
     * lookup slots from their positions here.
     */
    protected ItemFilterFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardImage,
                                      CardView loadingCard, ImageView flagImage, ImageView image, ImageView proImage,
                                      CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImage = cardImage;
        this.loadingCard = loadingCard;
        this.flagImage = flagImage;
        this.image = image;
        this.proImage = proImage;
        this.titleText = titleText;
    }

    /**
     * Implemented by the subclass; setVariable with variable id 1 also routes here.
     */
    public abstract void setFolderInfo(@Nullable FilterGroupInfo Item);

    @Nullable
    public FilterGroupInfo getFolderInfo() {
        return folderInfo;
    }

    @NonNull
    public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // The cast relies on the component resolving item_filter_folder to a subclass of
        // ItemFilterFolderBinding.
        return (ItemFilterFolderBinding) inflateInternal(inflater, R.layout.item_filter_folder, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        return (ItemFilterFolderBinding) inflateInternal(inflater, R.layout.item_filter_folder, root, attachToRoot, component);
    }

    public static ItemFilterFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilterFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated item_filter_folder tree; the layout id selects which binding
        // class is built.
        return (ItemFilterFolderBinding) ViewDataBinding.bind(component, view, R.layout.item_filter_folder);
    }

}
