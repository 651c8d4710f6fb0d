/*
 * Binds the activity_credit_history layout, a ConstraintLayout root holding a back button, a
 * go-to-top button, a title row and text, and a RecyclerView, to typed final fields. Both inflate
 * overloads create the layout and end in bind. bind looks up the five child ids in a fixed order
 * and builds the binding only when all are present. Otherwise it throws with the first missing
 * id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityCreditHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnGotoTop;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so only bind can construct it, after confirming that each view exists.
     */
    private ActivityCreditHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull ImageView btnGotoTop,
            @NonNull LinearLayout lyTitle, @NonNull RecyclerView recyclerView,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGotoTop = btnGotoTop;
        this.lyTitle = lyTitle;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root keeps no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent. parent,
        // when given, only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_credit_history, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreditHistoryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A failed lookup breaks out with id holding the failed id. For example, if btn_back and
        // btn_goto_top are found but ly_title is missing, id is R.id.ly_title.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_goto_top;
            ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoTop == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new ActivityCreditHistoryBinding((ConstraintLayout) rootView, btnBack, btnGotoTop,
                    lyTitle, recyclerView, tvTitle);
        }
        // Resolves the failed numeric id to its resource name so the thrown message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
