/*
 * Binds one generate-page layout to typed fields: a scroll container, a recycler list, a prompt
 * input view, an output configuration view, a bottom bar with a generate button, and a gradient
 * mask view. Callers inflate through either overload or call bind on an existing view. bind checks
 * all seven children in a fixed order before constructing the binding. A missing child causes an
 * exception naming that child's resource, so the constructor never runs with a missing view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeGenerateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CustomButtonView btnGenerate;

    @NonNull
    public final LinearLayout lyBottom;

    /**
     * Typed only as View, so the lookup for it cannot fail on class, just on absence.
     */
    @NonNull
    public final View maskBottomGradient;

    @NonNull
    public final OutputConfigView outputConfigView;

    @NonNull
    public final PromptInputView promptInputView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Reached only from bind after every lookup has returned non-null, which upholds the NonNull
     * markings on the fields.
     */
    private FragmentHomeGenerateItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull CustomButtonView btnGenerate, @NonNull LinearLayout lyBottom,
            @NonNull View maskBottomGradient, @NonNull OutputConfigView outputConfigView,
            @NonNull PromptInputView promptInputView, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView) {
        this.rootLayout = rootLayout;
        this.btnGenerate = btnGenerate;
        this.lyBottom = lyBottom;
        this.maskBottomGradient = maskBottomGradient;
        this.outputConfigView = outputConfigView;
        this.promptInputView = promptInputView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeGenerateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned root has no layout params from a container and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeGenerateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout's root view itself. That
        // view is what bind receives, and addView attaches it only when attachToParent asks for
        // it.
        View root = inflater.inflate(R.layout.fragment_home_generate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeGenerateItemBinding bind(@NonNull View rootView) {
        // Kept outside the block so the failure path after the block sees the id of the last
        // attempted lookup.
        int id;
        missingId: {
            id = R.id.btn_generate;
            // The search covers the root's descendants. A match of a different class than
            // CustomButtonView throws ClassCastException at this assignment instead of taking the
            // missing-view path.
            CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.mask_bottom_gradient;
            View maskBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (maskBottomGradient == null) {
                break missingId;
            }

            id = R.id.output_config_view;
            OutputConfigView outputConfigView = ViewBindings.findChildViewById(rootView, id);
            if (outputConfigView == null) {
                break missingId;
            }

            id = R.id.prompt_input_view;
            PromptInputView promptInputView = ViewBindings.findChildViewById(rootView, id);
            if (promptInputView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The rootView cast happens only here, after all lookups, so a missing child is
            // reported before a wrong root type would be noticed.
            return new FragmentHomeGenerateItemBinding((LinearLayout) rootView, btnGenerate,
                    lyBottom, maskBottomGradient, outputConfigView, promptInputView, recyclerView,
                    scrollView);
        }
        // For example, if prompt_input_view is absent, id holds R.id.prompt_input_view when the
        // block is left. The name from getResourceName therefore points to that view, and
        // recycler_view and scroll_view are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
