/*
 * Declares the data-binding holder for the item_filter layout: six typed child views plus a
 * bindable FilterInfo variable whose setter a subclass supplies. The inflate and bind overloads
 * that take no component pass DataBindingUtil.getDefaultComponent() to the overloads that do.
 * Those call ViewDataBinding's inflateInternal or bind with R.layout.item_filter, so the
 * data-binding library picks the concrete class. getFilterInfo returns whatever the subclass
 * setter last stored.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.filter.FilterInfo;

public abstract class ItemFilterBinding extends ViewDataBinding {
    /**
     * Protected so the implementation's setFilterInfo can write it; it stays null until a
     * FilterInfo is set.
     */
    @Bindable
    protected FilterInfo filterInfo;

    @NonNull
    public final CardView cvImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CardView selectLayer;

    @NonNull
    public final ShapeableImageView strokeView;

    @NonNull
    public final CustomTextView filterLevelText;

    @NonNull
    public final CustomTextView titleText;

    /**
     * The views after _localFieldCount arrive in parameter order, which differs from field order;
     * selectLayer comes before imageView. A subclass must pass each looked-up view to the matching
     * parameter, or the casts will put views in the wrong fields.
     */
    protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvImage,
                                CardView selectLayer, ImageView imageView, ShapeableImageView strokeView,
                                CustomTextView filterLevelText, CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvImage = cvImage;
        this.selectLayer = selectLayer;
        this.imageView = imageView;
        this.strokeView = strokeView;
        this.filterLevelText = filterLevelText;
        this.titleText = titleText;
    }

    /**
     * Subclasses store the value here; the implementation also reaches it through setVariable with
     * variable id 1.
     */
    public abstract void setFilterInfo(@Nullable FilterInfo Item);

    @Nullable
    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // inflateInternal resolves the binding class from the layout id through the component, and
        // the cast relies on that class extending ItemFilterBinding.
        return (ItemFilterBinding) inflateInternal(inflater, R.layout.item_filter, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        return (ItemFilterBinding) inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
    }

    public static ItemFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from item_filter; the layout id tells the library
        // which binding class to construct.
        return (ItemFilterBinding) ViewDataBinding.bind(component, view, R.layout.item_filter);
    }

}
