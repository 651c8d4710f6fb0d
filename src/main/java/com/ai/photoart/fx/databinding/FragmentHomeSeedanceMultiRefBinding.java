/*
 * Binds the fragment_home_seedance_multi_ref layout to typed fields. inflate builds the view tree
 * from that layout and can add it to a parent, then hands the root to bind. bind looks up fifteen
 * child views by id and passes them, with the root, to the private constructor. Instances come
 * only from bind, so every public field holds a view found in the tree it was given; a missing
 * view makes bind throw instead of returning a partial binding. The fields are final, so one
 * binding stays tied to one view tree, and a fresh tree needs a new inflate or bind call.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.PromptInputAtView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach this layout's root
 * through getRoot.
 */
public final class FragmentHomeSeedanceMultiRefBinding implements ViewBinding {

    /**
     * Root of the inflated layout, exposed through getRoot. bind casts the passed view to
     * FrameLayout, so the layout's top element must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is assigned once from the lookup of its id in bind. The field and id names
     * do not always match, e.g. btnClearAll comes from R.id.btn_clear_all.
     */
    @NonNull
    public final LinearLayout atRefContainer;

    @NonNull
    public final HorizontalScrollView atRefScrollView;

    @NonNull
    public final ImageView atRefScrollViewTri;

    @NonNull
    public final CustomTextView btnAtRef;

    @NonNull
    public final LinearLayout btnClearAll;

    @NonNull
    public final CustomTextView btnDuration;

    @NonNull
    public final ImageView btnGenerate;

    @NonNull
    public final ImageView btnGuidelines;

    @NonNull
    public final CustomTextView btnRatio;

    @NonNull
    public final CustomTextView btnResolution;

    @NonNull
    public final LottieAnimationView loadingCredit;

    @NonNull
    public final LinearLayout lyCredit;

    /**
     * Typed as the app's PromptInputAtView. bind's cast fails with ClassCastException if the
     * layout puts another view class under R.id.promptInputView.
     */
    @NonNull
    public final PromptInputAtView promptInputView;

    @NonNull
    public final RecyclerView rvUploads;

    @NonNull
    public final CustomTextView tvCredit;

    /**
     * Looks the ids up in a fixed order, each lookup nested inside the success of the one before,
     * so the first missing id ends the search. ViewBindings.findChildViewById searches the views
     * below the given root, so an id on the root itself would not be found here.
     */
    @NonNull
    public static FragmentHomeSeedanceMultiRefBinding bind(@NonNull View view) {
        // Id of the view currently being looked up, reported if it is missing
        int id = R.id.atRefContainer;
        // The casts are only checked at runtime. A view that exists under the id but has another
        // class raises ClassCastException rather than the NullPointerException below.
        LinearLayout atRefContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.atRefContainer);
        if (atRefContainer != null) {
            // id is updated before each lookup so that, on failure, it names the view that was not
            // found. For example, if atRefContainer and atRefScrollView exist but
            // atRefScrollViewTri does not, the throw reports R.id.atRefScrollViewTri.
            id = R.id.atRefScrollView;
            HorizontalScrollView atRefScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.atRefScrollView);
            if (atRefScrollView != null) {
                id = R.id.atRefScrollViewTri;
                ImageView atRefScrollViewTri = (ImageView) ViewBindings.findChildViewById(view, R.id.atRefScrollViewTri);
                if (atRefScrollViewTri != null) {
                    id = R.id.btnAtRef;
                    CustomTextView btnAtRef = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btnAtRef);
                    if (btnAtRef != null) {
                        id = R.id.btn_clear_all;
                        LinearLayout btnClearAll = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_clear_all);
                        if (btnClearAll != null) {
                            id = R.id.btnDuration;
                            CustomTextView btnDuration = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btnDuration);
                            if (btnDuration != null) {
                                id = R.id.btnGenerate;
                                ImageView btnGenerate = (ImageView) ViewBindings.findChildViewById(view, R.id.btnGenerate);
                                if (btnGenerate != null) {
                                    id = R.id.btnGuidelines;
                                    ImageView btnGuidelines = (ImageView) ViewBindings.findChildViewById(view, R.id.btnGuidelines);
                                    if (btnGuidelines != null) {
                                        id = R.id.btnRatio;
                                        CustomTextView btnRatio = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btnRatio);
                                        if (btnRatio != null) {
                                            id = R.id.btnResolution;
                                            CustomTextView btnResolution = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btnResolution);
                                            if (btnResolution != null) {
                                                id = R.id.loadingCredit;
                                                LottieAnimationView loadingCredit = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.loadingCredit);
                                                if (loadingCredit != null) {
                                                    id = R.id.lyCredit;
                                                    LinearLayout lyCredit = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lyCredit);
                                                    if (lyCredit != null) {
                                                        id = R.id.promptInputView;
                                                        PromptInputAtView promptInputView = (PromptInputAtView) ViewBindings.findChildViewById(view, R.id.promptInputView);
                                                        if (promptInputView != null) {
                                                            id = R.id.rvUploads;
                                                            RecyclerView rvUploads = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvUploads);
                                                            if (rvUploads != null) {
                                                                id = R.id.tvCredit;
                                                                CustomTextView tvCredit = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvCredit);
                                                                if (tvCredit != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The root is cast to FrameLayout here, after the
                                                                    // lookups, so a missing child is reported before a
                                                                    // wrong root type.
                                                                    return new FragmentHomeSeedanceMultiRefBinding(
                                                                            (FrameLayout) view,
                                                                            atRefContainer,
                                                                            atRefScrollView,
                                                                            atRefScrollViewTri,
                                                                            btnAtRef,
                                                                            btnClearAll,
                                                                            btnDuration,
                                                                            btnGenerate,
                                                                            btnGuidelines,
                                                                            btnRatio,
                                                                            btnResolution,
                                                                            loadingCredit,
                                                                            lyCredit,
                                                                            promptInputView,
                                                                            rvUploads,
                                                                            tvCredit
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the last recorded id
        // into its resource name, which is appended to the exception message.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentHomeSeedanceMultiRefBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is neither attached nor given layout parameters
        // from a container. The caller must add getRoot() to a parent itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHomeSeedanceMultiRefBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        // Always inflates with attachToRoot false, so viewGroup only supplies layout parameters
        // for the root. Attaching happens separately below.
        View root = layoutInflater.inflate(R.layout.fragment_home_seedance_multi_ref, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or this call throws
            // NullPointerException before bind runs.
            viewGroup.addView(root);
        }
        // bind runs after attaching, so if a lookup fails, the exception is thrown while the root
        // is already inside viewGroup.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private so that only bind creates instances, after it has checked each view. Several
     * parameters share a type (five CustomTextView, three ImageView, three LinearLayout), so
     * swapping arguments in bind would still compile but would bind the wrong views.
     */
    private FragmentHomeSeedanceMultiRefBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout atRefContainer,
            @NonNull HorizontalScrollView atRefScrollView,
            @NonNull ImageView atRefScrollViewTri,
            @NonNull CustomTextView btnAtRef,
            @NonNull LinearLayout btnClearAll,
            @NonNull CustomTextView btnDuration,
            @NonNull ImageView btnGenerate,
            @NonNull ImageView btnGuidelines,
            @NonNull CustomTextView btnRatio,
            @NonNull CustomTextView btnResolution,
            @NonNull LottieAnimationView loadingCredit,
            @NonNull LinearLayout lyCredit,
            @NonNull PromptInputAtView promptInputView,
            @NonNull RecyclerView rvUploads,
            @NonNull CustomTextView tvCredit
    ) {
        this.rootView = rootView;
        this.atRefContainer = atRefContainer;
        this.atRefScrollView = atRefScrollView;
        this.atRefScrollViewTri = atRefScrollViewTri;
        this.btnAtRef = btnAtRef;
        this.btnClearAll = btnClearAll;
        this.btnDuration = btnDuration;
        this.btnGenerate = btnGenerate;
        this.btnGuidelines = btnGuidelines;
        this.btnRatio = btnRatio;
        this.btnResolution = btnResolution;
        this.loadingCredit = loadingCredit;
        this.lyCredit = lyCredit;
        this.promptInputView = promptInputView;
        this.rvUploads = rvUploads;
        this.tvCredit = tvCredit;
    }
}
