/*
 * Binds the views of the task result screen's layout to typed, public fields so callers can reach
 * them without their own id lookups. Callers enter through one of the two inflate methods, or
 * through bind when a view was inflated elsewhere; both inflate paths end in bind. bind looks up
 * every view by id in a fixed order and builds the one instance through the private constructor.
 * If any id is absent, no binding is returned and an exception naming that id is thrown. The
 * binding holds only view references and keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.photo.ai.art.agecam.fx.R;

/**
 * The constructor is private, so bind is the only way to get an instance. Every field is final and
 * assigned once there, so a binding always points at the same views as the root it was built from.
 */
public final class ActivityTaskResultBinding implements ViewBinding {
    /**
     * This is the inflated layout root itself, not a child found by id. bind gets it by casting
     * the view it is given, and getRoot hands it back.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field matches exactly one R.id lookup in bind, here R.id.btn_back. If an id is
     * renamed in the layout, the matching lookup in bind must change with it, or bind will throw.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout gridPhotoButton;

    @NonNull
    public final LinearLayout imageEditorButton;

    @NonNull
    public final LinearLayout imgToImgButton;

    @NonNull
    public final LinearLayout infoButton;

    @NonNull
    public final LinearLayout makeVideoButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final FrameLayout promptCopyButton;

    @NonNull
    public final CustomTextView reloadButton;

    @NonNull
    public final ImageView reportButton;

    @NonNull
    public final ImageView saveButton;

    @NonNull
    public final LinearLayout seriesPhotoButton;

    @NonNull
    public final LinearLayout videoExtendButton;

    @NonNull
    public final FrameLayout watermarkButton;

    @NonNull
    public final CreditView creditView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView reloadIcon;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final LinearLayout promptLayout;

    @NonNull
    public final LinearLayout reloadLayout;

    /**
     * Field names do not always echo their ids: resultCard comes from R.id.ly_result and
     * resultBarScroll from R.id.ly_result_bar.
     */
    @NonNull
    public final CardView resultCard;

    @NonNull
    public final HorizontalScrollView resultBarScroll;

    @NonNull
    public final CustomTextView nameText;

    @NonNull
    public final CustomTextView promptText;

    @NonNull
    public final VideoControlView videoControl;

    @NonNull
    public final ExoPlayerVideoView videoPlayer;

    /**
     * Parameters arrive in the same order in which bind looks the views up. None can be null,
     * because bind leaves before this call as soon as a lookup returns null.
     */
    private ActivityTaskResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull LinearLayout gridPhotoButton, @NonNull LinearLayout imageEditorButton,
            @NonNull LinearLayout imgToImgButton, @NonNull LinearLayout infoButton,
            @NonNull LinearLayout makeVideoButton, @NonNull ImageView moreButton,
            @NonNull FrameLayout promptCopyButton, @NonNull CustomTextView reloadButton,
            @NonNull ImageView reportButton, @NonNull ImageView saveButton,
            @NonNull LinearLayout seriesPhotoButton, @NonNull LinearLayout videoExtendButton,
            @NonNull FrameLayout watermarkButton, @NonNull CreditView creditView,
            @NonNull ImageView imageView, @NonNull ImageView reloadIcon,
            @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout loadingLayout,
            @NonNull LinearLayout promptLayout, @NonNull LinearLayout reloadLayout,
            @NonNull CardView resultCard, @NonNull HorizontalScrollView resultBarScroll,
            @NonNull CustomTextView nameText, @NonNull CustomTextView promptText,
            @NonNull VideoControlView videoControl, @NonNull ExoPlayerVideoView videoPlayer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.gridPhotoButton = gridPhotoButton;
        this.imageEditorButton = imageEditorButton;
        this.imgToImgButton = imgToImgButton;
        this.infoButton = infoButton;
        this.makeVideoButton = makeVideoButton;
        this.moreButton = moreButton;
        this.promptCopyButton = promptCopyButton;
        this.reloadButton = reloadButton;
        this.reportButton = reportButton;
        this.saveButton = saveButton;
        this.seriesPhotoButton = seriesPhotoButton;
        this.videoExtendButton = videoExtendButton;
        this.watermarkButton = watermarkButton;
        this.creditView = creditView;
        this.imageView = imageView;
        this.reloadIcon = reloadIcon;
        this.infoLayout = infoLayout;
        this.loadingLayout = loadingLayout;
        this.promptLayout = promptLayout;
        this.reloadLayout = reloadLayout;
        this.resultCard = resultCard;
        this.resultBarScroll = resultBarScroll;
        this.nameText = nameText;
        this.promptText = promptText;
        this.videoControl = videoControl;
        this.videoPlayer = videoPlayer;
    }

    /**
     * The return type narrows ViewBinding's View to LinearLayout, so callers get the root's real
     * type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is attached to nothing.
     * The caller must place it, for example by passing getRoot to setContentView.
     */
    @NonNull
    public static ActivityTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached. A given parent is used only to build layout params
        // for the root, so those params still apply when it is added below.
        View root = inflater.inflate(R.layout.activity_task_result, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflated and bound views go through the same bind checks, so a layout lacking any
        // expected id fails here too.
        return bind(root);
    }

    /**
     * Works on an already inflated view. rootView must be a LinearLayout, because of the cast at
     * construction, and it must contain every id looked up below.
     */
    @NonNull
    public static ActivityTaskResultBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the first view
        // that was not found.
        int id;
        // Leaves the block with id set to the first view that could not be found.
        missingId: {
            // The lookups below run in a fixed order and stop at the first null. If both btn_back
            // and btn_save are missing, only btn_back is reported.
            id = R.id.btn_back;
            // findChildViewById searches below rootView, not rootView itself. Its result type
            // follows the variable, so a view of another class at this id fails with a
            // ClassCastException rather than yielding null.
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_grid_photo;
            LinearLayout gridPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (gridPhotoButton == null) {
                break missingId;
            }

            id = R.id.btn_image_editor;
            LinearLayout imageEditorButton = ViewBindings.findChildViewById(rootView, id);
            if (imageEditorButton == null) {
                break missingId;
            }

            id = R.id.btn_img_to_img;
            LinearLayout imgToImgButton = ViewBindings.findChildViewById(rootView, id);
            if (imgToImgButton == null) {
                break missingId;
            }

            id = R.id.btn_info;
            LinearLayout infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.btn_make_video;
            LinearLayout makeVideoButton = ViewBindings.findChildViewById(rootView, id);
            if (makeVideoButton == null) {
                break missingId;
            }

            id = R.id.btn_more;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.btn_prompt_copy;
            FrameLayout promptCopyButton = ViewBindings.findChildViewById(rootView, id);
            if (promptCopyButton == null) {
                break missingId;
            }

            // reloadButton is typed as CustomTextView, so the layout must declare that class, or a
            // subclass, at R.id.btn_reload.
            id = R.id.btn_reload;
            CustomTextView reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.btn_report;
            ImageView reportButton = ViewBindings.findChildViewById(rootView, id);
            if (reportButton == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.btn_series_photo;
            LinearLayout seriesPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (seriesPhotoButton == null) {
                break missingId;
            }

            id = R.id.btn_video_extend;
            LinearLayout videoExtendButton = ViewBindings.findChildViewById(rootView, id);
            if (videoExtendButton == null) {
                break missingId;
            }

            id = R.id.btn_watermark;
            FrameLayout watermarkButton = ViewBindings.findChildViewById(rootView, id);
            if (watermarkButton == null) {
                break missingId;
            }

            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_reload;
            ImageView reloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (reloadIcon == null) {
                break missingId;
            }

            id = R.id.ly_info;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.ly_loading;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.ly_prompt;
            LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
            if (promptLayout == null) {
                break missingId;
            }

            id = R.id.ly_reload;
            LinearLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (reloadLayout == null) {
                break missingId;
            }

            // This lookup must find a CardView. Changing the layout element at ly_result to
            // another container means changing this variable's type and the resultCard field as
            // well.
            id = R.id.ly_result;
            CardView resultCard = ViewBindings.findChildViewById(rootView, id);
            if (resultCard == null) {
                break missingId;
            }

            id = R.id.ly_result_bar;
            HorizontalScrollView resultBarScroll = ViewBindings.findChildViewById(rootView, id);
            if (resultBarScroll == null) {
                break missingId;
            }

            id = R.id.tv_name;
            CustomTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            CustomTextView promptText = ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missingId;
            }

            id = R.id.video_control_view;
            VideoControlView videoControl = ViewBindings.findChildViewById(rootView, id);
            if (videoControl == null) {
                break missingId;
            }

            // This is the last lookup. Once it passes, every local below is non-null and the block
            // returns without reaching the throw.
            id = R.id.video_view;
            ExoPlayerVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // The cast succeeds only if the layout's top-level element is a LinearLayout. This
            // runs after the id lookups, so a missing id is reported first.
            return new ActivityTaskResultBinding((LinearLayout) rootView, backButton, gridPhotoButton,
                    imageEditorButton, imgToImgButton, infoButton, makeVideoButton, moreButton,
                    promptCopyButton, reloadButton, reportButton, saveButton, seriesPhotoButton,
                    videoExtendButton, watermarkButton, creditView, imageView, reloadIcon,
                    infoLayout, loadingLayout, promptLayout, reloadLayout, resultCard,
                    resultBarScroll, nameText, promptText, videoControl, videoPlayer);
        }
        // This line is reached only through a break. getResourceName turns the int id into its
        // full package:type/entry name, such as one ending in id/btn_back, which is far easier to
        // trace than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
