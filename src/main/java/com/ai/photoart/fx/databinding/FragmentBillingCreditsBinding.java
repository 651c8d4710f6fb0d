/*
 * Binds the fragment_billing_credits layout, whose root is a ConstraintLayout, to typed references
 * for eleven child views and the root itself. The children include top and bottom bars, close,
 * history and purchase controls, a ripple view, a shake icon, a products RecyclerView, a loading
 * overlay and two text views. Both inflate overloads end in bind, which checks the eleven child
 * ids in order and builds the binding only when all are found. The first missing id is reported
 * through a NullPointerException. The root appears both as the private rootView behind getRoot and
 * as the public rootLayout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentBillingCreditsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnHistory;

    @NonNull
    public final FrameLayout btnPurchase;

    @NonNull
    public final FrameLayout loadingView;

    /**
     * Declared as plain View, so whatever class the layout uses for ripple_view is accepted
     * without a cast.
     */
    @NonNull
    public final View rippleView;

    /**
     * Holds the same instance as the private root field; bind sets it from the root view instead
     * of a child lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final ImageView shakeIcon;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    private FragmentBillingCreditsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar, @NonNull ImageView btnClose, @NonNull ImageView btnHistory, @NonNull FrameLayout btnPurchase, @NonNull FrameLayout loadingView, @NonNull View rippleView, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvProducts, @NonNull ImageView shakeIcon, @NonNull LinearLayout topBar, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnClose = btnClose;
        this.btnHistory = btnHistory;
        this.btnPurchase = btnPurchase;
        this.loadingView = loadingView;
        this.rippleView = rippleView;
        this.rootLayout = rootLayout;
        this.rvProducts = rvProducts;
        this.shakeIcon = shakeIcon;
        this.topBar = topBar;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillingCreditsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the root's layout_* attributes are not turned into
        // LayoutParams until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillingCreditsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater; parent only selects the LayoutParams type
        // here.
        View root = inflater.inflate(R.layout.fragment_billing_credits, parent, false);
        // Calls addView on parent, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillingCreditsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups go in field order from bottom_bar to tv_title, and the first one to return
            // null decides the error message.
            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_history;
            ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) {
                break missingId;
            }

            // This purchase control is a FrameLayout, not a Button; click handling has to be set
            // on the container itself.
            id = R.id.btn_purchase;
            FrameLayout btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.loading_view;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.ripple_view;
            View rippleView = ViewBindings.findChildViewById(rootView, id);
            if (rippleView == null) {
                break missingId;
            }

            id = R.id.rv_products;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.shake_icon;
            ImageView shakeIcon = ViewBindings.findChildViewById(rootView, id);
            if (shakeIcon == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast twice, once for rootView and once for rootLayout, so both refer to
            // one ConstraintLayout; a non-ConstraintLayout root fails here with a
            // ClassCastException.
            return new FragmentBillingCreditsBinding((ConstraintLayout) rootView, bottomBar, btnClose, btnHistory, btnPurchase, loadingView, rippleView, (ConstraintLayout) rootView, rvProducts, shakeIcon, topBar, tvTips, tvTitle);
        }
        // Converts the id from the failed step to its resource name and appends it to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
