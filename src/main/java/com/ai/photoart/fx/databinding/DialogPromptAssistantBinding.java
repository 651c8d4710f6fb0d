/*
 * Gives typed access to the views of the dialog_prompt_assistant layout, whose root is a
 * LinearLayout, through twenty final fields. A caller either calls inflate, which inflates the
 * layout and hands the new root to bind, or calls bind directly on a root that is already
 * inflated. bind looks up each child id in a fixed order and casts it to its declared type. It
 * builds the object only when every lookup succeeds, and otherwise throws with the name of the
 * first missing id. The instance keeps no state beyond these references, and getRoot returns the
 * outer view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.AnimatedShapeImageView;
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Every public field is final and set once in the private constructor, so an instance's references
 * never change after bind returns; each inflate call yields a separate binding over a fresh view
 * tree.
 */
public final class DialogPromptAssistantBinding implements ViewBinding {
    /**
     * The outermost view of the layout, exposed only through getRoot; bind casts the given root to
     * LinearLayout, so a root of another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnClearOptimize;

    @NonNull
    public final ImageView btnClearPrompt;

    @NonNull
    public final LinearLayout btnReloadOptimize;

    @NonNull
    public final ImageView btnRequest;

    @NonNull
    public final CustomEditView etPrompt;

    @NonNull
    public final AnimatedShapeImageView ivOptimizing;

    @NonNull
    public final NestedScrollView lyAssistant;

    /**
     * Declared as plain View, so bind accepts any view class under ly_bottom, and callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View lyBottom;

    @NonNull
    public final FrameLayout lyContent;

    @NonNull
    public final FrameLayout lyOptimizeStatus;

    @NonNull
    public final LinearLayout lyPrompt;

    @NonNull
    public final LinearLayout lyPromptList;

    @NonNull
    public final LinearLayout lyRecommend;

    @NonNull
    public final RecyclerView recommendRecyclerView;

    @NonNull
    public final CustomTextView tvOptimizeStatus;

    @NonNull
    public final CustomTextView tvPrompt0;

    @NonNull
    public final CustomTextView tvPrompt1;

    @NonNull
    public final CustomTextView tvPrompt2;

    @NonNull
    public final CustomTextView tvTips;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null; arguments arrive in the same order as the lookups in bind.
     */
    private DialogPromptAssistantBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnClearOptimize, @NonNull ImageView btnClearPrompt,
            @NonNull LinearLayout btnReloadOptimize, @NonNull ImageView btnRequest,
            @NonNull CustomEditView etPrompt, @NonNull AnimatedShapeImageView ivOptimizing,
            @NonNull NestedScrollView lyAssistant, @NonNull View lyBottom,
            @NonNull FrameLayout lyContent, @NonNull FrameLayout lyOptimizeStatus,
            @NonNull LinearLayout lyPrompt, @NonNull LinearLayout lyPromptList,
            @NonNull LinearLayout lyRecommend, @NonNull RecyclerView recommendRecyclerView,
            @NonNull CustomTextView tvOptimizeStatus, @NonNull CustomTextView tvPrompt0,
            @NonNull CustomTextView tvPrompt1, @NonNull CustomTextView tvPrompt2,
            @NonNull CustomTextView tvTips, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnClearOptimize = btnClearOptimize;
        this.btnClearPrompt = btnClearPrompt;
        this.btnReloadOptimize = btnReloadOptimize;
        this.btnRequest = btnRequest;
        this.etPrompt = etPrompt;
        this.ivOptimizing = ivOptimizing;
        this.lyAssistant = lyAssistant;
        this.lyBottom = lyBottom;
        this.lyContent = lyContent;
        this.lyOptimizeStatus = lyOptimizeStatus;
        this.lyPrompt = lyPrompt;
        this.lyPromptList = lyPromptList;
        this.lyRecommend = lyRecommend;
        this.recommendRecyclerView = recommendRecyclerView;
        this.tvOptimizeStatus = tvOptimizeStatus;
        this.tvPrompt0 = tvPrompt0;
        this.tvPrompt1 = tvPrompt1;
        this.tvPrompt2 = tvPrompt2;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to derive LayoutParams from, so the root's own
     * layout width and height attributes are not turned into params until it is added to a
     * container.
     */
    @NonNull
    public static DialogPromptAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Setting attachToParent to true requires a non-null parent, since parent.addView is then
     * called on it and a null parent throws NullPointerException.
     */
    @NonNull
    public static DialogPromptAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build the root's LayoutParams from the
        // parent's type without adding it; attaching is done by hand in the next step.
        View root = inflater.inflate(R.layout.dialog_prompt_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks an expected id, bind throws here, and a root that was already
        // attached stays in the parent.
        return bind(root);
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches the root's
     * descendants, so the root itself is never matched for these ids.
     */
    @NonNull
    public static DialogPromptAssistantBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // A failed lookup breaks out with id still holding the id just tried, and reaching the
        // return means all twenty were found. For example, if et_prompt is absent, the fifth
        // lookup breaks with id equal to R.id.et_prompt and the fifteen later lookups are skipped.
        missingId: {
            id = R.id.btn_clear_optimize;
            // The lookup is generic and the result takes the variable's type, so a view of another
            // class under this id gives ClassCastException instead of taking the null path.
            LinearLayout btnClearOptimize = ViewBindings.findChildViewById(rootView, id);
            if (btnClearOptimize == null) {
                break missingId;
            }

            id = R.id.btn_clear_prompt;
            ImageView btnClearPrompt = ViewBindings.findChildViewById(rootView, id);
            if (btnClearPrompt == null) {
                break missingId;
            }

            id = R.id.btn_reload_optimize;
            LinearLayout btnReloadOptimize = ViewBindings.findChildViewById(rootView, id);
            if (btnReloadOptimize == null) {
                break missingId;
            }

            id = R.id.btn_request;
            ImageView btnRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnRequest == null) {
                break missingId;
            }

            id = R.id.et_prompt;
            CustomEditView etPrompt = ViewBindings.findChildViewById(rootView, id);
            if (etPrompt == null) {
                break missingId;
            }

            id = R.id.iv_optimizing;
            AnimatedShapeImageView ivOptimizing = ViewBindings.findChildViewById(rootView, id);
            if (ivOptimizing == null) {
                break missingId;
            }

            id = R.id.ly_assistant;
            NestedScrollView lyAssistant = ViewBindings.findChildViewById(rootView, id);
            if (lyAssistant == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            View lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_content;
            FrameLayout lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.ly_optimize_status;
            FrameLayout lyOptimizeStatus = ViewBindings.findChildViewById(rootView, id);
            if (lyOptimizeStatus == null) {
                break missingId;
            }

            id = R.id.ly_prompt;
            LinearLayout lyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (lyPrompt == null) {
                break missingId;
            }

            id = R.id.ly_prompt_list;
            LinearLayout lyPromptList = ViewBindings.findChildViewById(rootView, id);
            if (lyPromptList == null) {
                break missingId;
            }

            id = R.id.ly_recommend;
            LinearLayout lyRecommend = ViewBindings.findChildViewById(rootView, id);
            if (lyRecommend == null) {
                break missingId;
            }

            id = R.id.recommend_recycler_view;
            RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recommendRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_optimize_status;
            CustomTextView tvOptimizeStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizeStatus == null) {
                break missingId;
            }

            id = R.id.tv_prompt0;
            CustomTextView tvPrompt0 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt0 == null) {
                break missingId;
            }

            id = R.id.tv_prompt1;
            CustomTextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt1 == null) {
                break missingId;
            }

            id = R.id.tv_prompt2;
            CustomTextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt2 == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a wrong root class surfaces
            // after the missing-id checks; arguments follow the constructor's parameter order.
            return new DialogPromptAssistantBinding((LinearLayout) rootView, btnClearOptimize,
                    btnClearPrompt, btnReloadOptimize, btnRequest, etPrompt, ivOptimizing,
                    lyAssistant, lyBottom, lyContent, lyOptimizeStatus, lyPrompt, lyPromptList,
                    lyRecommend, recommendRecyclerView, tvOptimizeStatus, tvPrompt0, tvPrompt1,
                    tvPrompt2, tvTips, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, such as one
        // ending in id/et_prompt, so the message names the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decrypt result followed by that name, and no partial binding is ever
        // returned to the caller.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                        .concat(missingId));
    }
}
