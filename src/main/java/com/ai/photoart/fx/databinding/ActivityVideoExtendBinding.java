/*
 * Binds the views of the video extend screen's layout to final typed fields, following the same
 * path as the other binding: inflate, then bind, then the private constructor. bind checks each
 * expected id in turn beneath the given root and stops at the first one it cannot find. It reports
 * that id through an exception, so a binding exists only when all of its views were found. The
 * binding keeps view references and nothing else.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.photo.ai.art.agecam.fx.R;

/**
 * No public constructor exists; every instance comes from bind, and its fields never change after
 * construction.
 */
public final class ActivityVideoExtendBinding implements ViewBinding {
    /**
     * The root cast from bind's argument; it is what getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final CustomButtonView continueButton;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final ImageView blurImageView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final ConstraintLayout videoLayout;

    /**
     * Typed as plain View, so any view class at R.id.mask_bottom_gradient satisfies the lookup.
     */
    @NonNull
    public final View bottomGradientMask;

    /**
     * The views for R.id.output_config_view and R.id.prompt_input_view must be these classes from
     * the ui.common.view package, or the matching lookups in bind fail on assignment.
     */
    @NonNull
    public final OutputConfigView outputConfigView;

    @NonNull
    public final PromptInputView promptInputView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomTextView maxDurationText;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final VideoControlView videoControl;

    @NonNull
    public final ExoPlayerVideoView videoPlayer;

    /**
     * Arguments follow bind's lookup order, and bind only calls this once every lookup has
     * returned a view.
     */
    private ActivityVideoExtendBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull ImageView clearButton, @NonNull CustomButtonView continueButton,
            @NonNull CreditView creditView, @NonNull ImageView blurImageView,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout emptyLayout,
            @NonNull LinearLayout titleLayout, @NonNull ConstraintLayout videoLayout,
            @NonNull View bottomGradientMask, @NonNull OutputConfigView outputConfigView,
            @NonNull PromptInputView promptInputView, @NonNull NestedScrollView scrollView,
            @NonNull CustomTextView maxDurationText, @NonNull CustomTextView titleText,
            @NonNull VideoControlView videoControl, @NonNull ExoPlayerVideoView videoPlayer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.continueButton = continueButton;
        this.creditView = creditView;
        this.blurImageView = blurImageView;
        this.bottomLayout = bottomLayout;
        this.emptyLayout = emptyLayout;
        this.titleLayout = titleLayout;
        this.videoLayout = videoLayout;
        this.bottomGradientMask = bottomGradientMask;
        this.outputConfigView = outputConfigView;
        this.promptInputView = promptInputView;
        this.scrollView = scrollView;
        this.maxDurationText = maxDurationText;
        this.titleText = titleText;
        this.videoControl = videoControl;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoExtendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the caller to insert getRoot into a
        // window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoExtendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. Attaching is done below by hand,
        // and the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_video_extend, parent, false);
        // Calling with attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout that holds all seventeen ids below. The first one missing
     * ends the lookups.
     */
    @NonNull
    public static ActivityVideoExtendBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that failed.
        int id;
        // Leaves the block with id set to the first view that could not be found.
        missingId: {
            // Lookups go in declaration order. With ly_bottom and tv_title both absent, the error
            // names ly_bottom, because it comes first.
            id = R.id.btn_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            CustomButtonView continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            id = R.id.iv_blur;
            ImageView blurImageView = ViewBindings.findChildViewById(rootView, id);
            if (blurImageView == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.ly_empty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.ly_video;
            ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.mask_bottom_gradient;
            // This check still catches a missing mask view, even though any View type is accepted.
            View bottomGradientMask = ViewBindings.findChildViewById(rootView, id);
            if (bottomGradientMask == null) {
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

            id = R.id.scroll_view;
            // The view at R.id.scroll_view must be a NestedScrollView; a plain ScrollView there
            // would throw a ClassCastException on assignment.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_max_duration;
            CustomTextView maxDurationText = ViewBindings.findChildViewById(rootView, id);
            if (maxDurationText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.video_control_view;
            VideoControlView videoControl = ViewBindings.findChildViewById(rootView, id);
            if (videoControl == null) {
                break missingId;
            }

            // This is the final check. Passing it means every local is non-null, so the
            // constructor call below always receives real views.
            id = R.id.video_view;
            ExoPlayerVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all lookups, so an id error takes
            // precedence over a wrong root type.
            return new ActivityVideoExtendBinding((LinearLayout) rootView, backButton, clearButton,
                    continueButton, creditView, blurImageView, bottomLayout, emptyLayout, titleLayout,
                    videoLayout, bottomGradientMask, outputConfigView, promptInputView, scrollView,
                    maxDurationText, titleText, videoControl, videoPlayer);
        }
        // Only the break paths get here. The int id is turned into its full package:id/entry name
        // to identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
