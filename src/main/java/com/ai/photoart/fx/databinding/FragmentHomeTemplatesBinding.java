/*
 * Binds the fragment_home_templates layout. bind finds the go-to-top button and the recycler view
 * by id under a ConstraintLayout root. inflate builds the tree, can add it to a parent, and calls
 * bind, which throws on the first missing view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeTemplatesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnGotoTop;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static FragmentHomeTemplatesBinding bind(@NonNull View view) {
        // Id of the view currently being looked up, reported if it is missing
        int id = R.id.btn_goto_top;
        // btn_goto_top is checked first, so if both views are missing the exception names
        // R.id.btn_goto_top.
        ImageView btnGotoTop = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_goto_top);
        if (btnGotoTop != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                // Both views were found. The root is cast to ConstraintLayout only now.
                return new FragmentHomeTemplatesBinding((ConstraintLayout) view, btnGotoTop, recyclerView);
            }
        }
        // The recorded id's resource name is appended to the exception message.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentHomeTemplatesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHomeTemplatesBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        View root = layoutInflater.inflate(R.layout.fragment_home_templates, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private FragmentHomeTemplatesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnGotoTop,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.btnGotoTop = btnGotoTop;
        this.recyclerView = recyclerView;
    }
}
