/*
 * Declares the typed data binding for the audio selection layout and exposes its list, back
 * button, title row, permission container, title text and the binding of an included permission
 * view as final fields. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with the activity_audio_select layout id. The overloads that are not deprecated supply
 * DataBindingUtil's default component. The class is abstract, so the object returned is a subclass
 * instance created by the data-binding runtime.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ActivityAudioSelectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView audioRecyclerView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final LinearLayout permissionContainer;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * This is the included view's own binding rather than a plain View, so that view's children
     * are reachable through it.
     */
    @NonNull
    public final ViewPermissionAccessBinding viewPermission;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it is passed
     * unchanged to ViewDataBinding.
     */
    protected ActivityAudioSelectBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView audioRecyclerView, ImageView btnBack,
            LinearLayout lyTitle, LinearLayout permissionContainer, CustomTextView tvTitle,
            ViewPermissionAccessBinding viewPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioRecyclerView = audioRecyclerView;
        this.btnBack = btnBack;
        this.lyTitle = lyTitle;
        this.permissionContainer = permissionContainer;
        this.tvTitle = tvTitle;
        this.viewPermission = viewPermission;
    }

    @NonNull
    public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates and binds in one step, and attaches the result to root only
        // when attachToRoot is true.
        return ViewDataBinding.<ActivityAudioSelectBinding>inflateInternal(inflater, R.layout.activity_audio_select, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAudioSelectBinding>inflateInternal(inflater, R.layout.activity_audio_select, null, false, component);
    }

    public static ActivityAudioSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAudioSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, using the layout id to select the binding; the
        // cast gives the caller this type.
        return (ActivityAudioSelectBinding)bind(component, view, R.layout.activity_audio_select);
    }
}
