/*
 * Binds the fragment_home_page_grid layout, a ConstraintLayout root holding an ImageView and a
 * RecyclerView, to typed fields. inflate creates the tree and passes its root to bind. bind looks
 * up both children by id and fails with an exception naming the first one absent.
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

public final class FragmentHomePageGridBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView gotoTopButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only bind creates instances, after both lookups succeed.
     */
    private FragmentHomePageGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView gotoTopButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.gotoTopButton = gotoTopButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomePageGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomePageGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_home_page_grid, parent, false);
        // The parent must be non-null when attachToParent is true; the view is added before bind,
        // so it stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomePageGridBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first child view that is missing.
        int id;
        // id holds the id being looked up, so a break leaves the missing one; btn_goto_top is
        // checked first and is reported if both are missing.
        missingId: {
            id = R.id.btn_goto_top;
            ImageView gotoTopButton = ViewBindings.findChildViewById(rootView, id);
            if (gotoTopButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only here, after both children are found; a root of another type
            // throws ClassCastException.
            return new FragmentHomePageGridBinding((ConstraintLayout) rootView, gotoTopButton,
                    recyclerView);
        }
        // Turns the failing id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException with a message ending in that name.
        throw new NullPointerException(ObfuscatedStrings.decrypt("","").concat(missingId));
    }
}
