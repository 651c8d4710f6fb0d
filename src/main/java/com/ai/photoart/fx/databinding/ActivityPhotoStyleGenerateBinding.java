/*
 * Holds typed references to the views of the activity_photo_style_generate layout, so callers can
 * reach them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which hand the new tree to bind, or calls bind directly on a tree it already
 * has. bind looks up each child id in a fixed order and passes the views to the private
 * constructor only when all of them are found. The constructor stores them in public final fields.
 * A missing id stops the lookups at once and throws NullPointerException naming that id, so a
 * binding object never exists with a missing view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

/**
 * Implements ViewBinding, whose contract is getRoot. Every other member is a final field filled
 * once in the constructor and never reassigned afterwards.
 */
public final class ActivityPhotoStyleGenerateBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns. bind casts the view it is given to
     * FrameLayout, so a root of any other type fails with ClassCastException before an instance is
     * built.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field below is set only by the constructor. For any instance it is non-null,
     * because bind calls the constructor only after every lookup has returned a view.
     */
    @NonNull
    public final LinearLayout btnAiRepair;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnBoost;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final FrameLayout btnChangeOrigin;

    @NonNull
    public final FrameLayout btnCustom;

    @NonNull
    public final LinearLayout btnRedraw;

    @NonNull
    public final ImageView btnReport;

    @NonNull
    public final CustomTextView btnReward;

    @NonNull
    public final ImageView btnRewardCancel;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final LinearLayout btnSubs;

    @NonNull
    public final LinearLayout btnUnlock;

    @NonNull
    public final ImageView btnVideoControl;

    @NonNull
    public final CreditView creditView;

    /**
     * Typed as the ConstraintLayout Flow helper, which positions other views it references by id
     * and is found in the tree like any other child.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView ivAiRepair;

    @NonNull
    public final ShapeableImageView ivLoading;

    @NonNull
    public final ImageView ivOriginImg;

    @NonNull
    public final ImageView ivPreviewBlur;

    @NonNull
    public final ImageView ivPreviewImg;

    @NonNull
    public final ImageView ivPreviewMask;

    @NonNull
    public final ImageView ivRedraw;

    @NonNull
    public final ImageView ivResultImg;

    @NonNull
    public final ImageView ivWatchAd;

    @NonNull
    public final CardView lyBlur;

    @NonNull
    public final ConstraintLayout lyBottomLoading;

    /**
     * Typed as plain View, so whatever widget class the layout uses under ly_bottom_mask passes
     * the cast in bind, and callers get only View methods through this field.
     */
    @NonNull
    public final View lyBottomMask;

    @NonNull
    public final FrameLayout lyButton;

    @NonNull
    public final ConstraintLayout lyContainer;

    @NonNull
    public final ConstraintLayout lyFace;

    @NonNull
    public final FrameLayout lyFixCustom;

    @NonNull
    public final ConstraintLayout lyLoading;

    @NonNull
    public final ConstraintLayout lyMain;

    @NonNull
    public final CardView lyOrigin;

    @NonNull
    public final FrameLayout lyPreview;

    @NonNull
    public final LinearLayout lyProLimit;

    @NonNull
    public final CardView lyResult;

    @NonNull
    public final LinearLayout lyResultAction;

    @NonNull
    public final CardView lyResultPanel;

    @NonNull
    public final LinearLayout lyRewardInters;

    @NonNull
    public final ConstraintLayout lyStyleList;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final ConstraintLayout lyUnlock;

    @NonNull
    public final LinearLayout lyUnlockButton;

    @NonNull
    public final LinearLayout lyVideoControl;

    /**
     * Typed as SeekBar rather than ProgressBar, so a plain ProgressBar under pb_loading would fail
     * the cast in bind. Because SeekBar extends ProgressBar, progress setters still work on it.
     */
    @NonNull
    public final SeekBar pbLoading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ExoPlayerVideoView resultVideo;

    /**
     * Same object as rootView. bind assigns it by casting the root rather than by a child lookup,
     * so both fields point to one FrameLayout.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final SeekBar sbVideoProgress;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomTextView tvAiRepair;

    @NonNull
    public final CustomTextView tvAppOpenTip;

    @NonNull
    public final CustomTextView tvFastChannel;

    @NonNull
    public final CustomTextView tvLoading;

    @NonNull
    public final CustomTextView tvRedraw;

    @NonNull
    public final CustomTextView tvRewardInters;

    @NonNull
    public final CustomTextView tvTitle;

    @NonNull
    public final CustomTextView tvVideoProgress;

    @NonNull
    public final CustomTextView tvVideoProgressSize;

    @NonNull
    public final CustomTextView tvWatchAd;

    @NonNull
    public final FrameLayout lyAdBanner;

    /**
     * Typed as TextView rather than CustomTextView, so any TextView subclass under btn_generate
     * passes the cast in bind.
     */
    @NonNull
    public final TextView btnGenerate;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null. It only stores each argument in the field of the same name and does no lookups or
     * checks of its own.
     */
    private ActivityPhotoStyleGenerateBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnAiRepair,
            @NonNull ImageView btnBack, @NonNull LinearLayout btnBoost, @NonNull ImageView btnCancel,
            @NonNull FrameLayout btnChangeOrigin, @NonNull FrameLayout btnCustom, @NonNull LinearLayout btnRedraw,
            @NonNull ImageView btnReport, @NonNull CustomTextView btnReward, @NonNull ImageView btnRewardCancel,
            @NonNull ImageView btnSave, @NonNull LinearLayout btnSubs, @NonNull LinearLayout btnUnlock,
            @NonNull ImageView btnVideoControl, @NonNull CreditView creditView, @NonNull Flow flow,
            @NonNull ImageView ivAiRepair, @NonNull ShapeableImageView ivLoading, @NonNull ImageView ivOriginImg,
            @NonNull ImageView ivPreviewBlur, @NonNull ImageView ivPreviewImg, @NonNull ImageView ivPreviewMask,
            @NonNull ImageView ivRedraw, @NonNull ImageView ivResultImg, @NonNull ImageView ivWatchAd,
            @NonNull CardView lyBlur, @NonNull ConstraintLayout lyBottomLoading, @NonNull View lyBottomMask,
            @NonNull FrameLayout lyButton, @NonNull ConstraintLayout lyContainer, @NonNull ConstraintLayout lyFace,
            @NonNull FrameLayout lyFixCustom, @NonNull ConstraintLayout lyLoading, @NonNull ConstraintLayout lyMain,
            @NonNull CardView lyOrigin, @NonNull FrameLayout lyPreview, @NonNull LinearLayout lyProLimit,
            @NonNull CardView lyResult, @NonNull LinearLayout lyResultAction, @NonNull CardView lyResultPanel,
            @NonNull LinearLayout lyRewardInters, @NonNull ConstraintLayout lyStyleList, @NonNull LinearLayout lyTitle,
            @NonNull ConstraintLayout lyUnlock, @NonNull LinearLayout lyUnlockButton,
            @NonNull LinearLayout lyVideoControl, @NonNull SeekBar pbLoading, @NonNull RecyclerView recyclerView,
            @NonNull ExoPlayerVideoView resultVideo, @NonNull FrameLayout rootLayout, @NonNull SeekBar sbVideoProgress,
            @NonNull TabLayout tabLayout, @NonNull CustomTextView tvAiRepair, @NonNull CustomTextView tvAppOpenTip,
            @NonNull CustomTextView tvFastChannel, @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvRedraw,
            @NonNull CustomTextView tvRewardInters, @NonNull CustomTextView tvTitle,
            @NonNull CustomTextView tvVideoProgress, @NonNull CustomTextView tvVideoProgressSize,
            @NonNull CustomTextView tvWatchAd, @NonNull FrameLayout lyAdBanner, @NonNull TextView btnGenerate) {
        // These are plain field stores with no dependencies between them, so their order,
        // including btnGenerate and lyAdBanner coming before the rest, has no effect on the
        // result.
        this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.lyAdBanner = lyAdBanner;
        this.btnAiRepair = btnAiRepair;
        this.btnBack = btnBack;
        this.btnBoost = btnBoost;
        this.btnCancel = btnCancel;
        this.btnChangeOrigin = btnChangeOrigin;
        this.btnCustom = btnCustom;
        this.btnRedraw = btnRedraw;
        this.btnReport = btnReport;
        this.btnReward = btnReward;
        this.btnRewardCancel = btnRewardCancel;
        this.btnSave = btnSave;
        this.btnSubs = btnSubs;
        this.btnUnlock = btnUnlock;
        this.btnVideoControl = btnVideoControl;
        this.creditView = creditView;
        this.flow = flow;
        this.ivAiRepair = ivAiRepair;
        this.ivLoading = ivLoading;
        this.ivOriginImg = ivOriginImg;
        this.ivPreviewBlur = ivPreviewBlur;
        this.ivPreviewImg = ivPreviewImg;
        this.ivPreviewMask = ivPreviewMask;
        this.ivRedraw = ivRedraw;
        this.ivResultImg = ivResultImg;
        this.ivWatchAd = ivWatchAd;
        this.lyBlur = lyBlur;
        this.lyBottomLoading = lyBottomLoading;
        this.lyBottomMask = lyBottomMask;
        this.lyButton = lyButton;
        this.lyContainer = lyContainer;
        this.lyFace = lyFace;
        this.lyFixCustom = lyFixCustom;
        this.lyLoading = lyLoading;
        this.lyMain = lyMain;
        this.lyOrigin = lyOrigin;
        this.lyPreview = lyPreview;
        this.lyProLimit = lyProLimit;
        this.lyResult = lyResult;
        this.lyResultAction = lyResultAction;
        this.lyResultPanel = lyResultPanel;
        this.lyRewardInters = lyRewardInters;
        this.lyStyleList = lyStyleList;
        this.lyTitle = lyTitle;
        this.lyUnlock = lyUnlock;
        this.lyUnlockButton = lyUnlockButton;
        this.lyVideoControl = lyVideoControl;
        this.pbLoading = pbLoading;
        this.recyclerView = recyclerView;
        this.resultVideo = resultVideo;
        this.rootLayout = rootLayout;
        this.sbVideoProgress = sbVideoProgress;
        this.tabLayout = tabLayout;
        this.tvAiRepair = tvAiRepair;
        this.tvAppOpenTip = tvAppOpenTip;
        this.tvFastChannel = tvFastChannel;
        this.tvLoading = tvLoading;
        this.tvRedraw = tvRedraw;
        this.tvRewardInters = tvRewardInters;
        this.tvTitle = tvTitle;
        this.tvVideoProgress = tvVideoProgress;
        this.tvVideoProgressSize = tvVideoProgressSize;
        this.tvWatchAd = tvWatchAd;
    }

    /**
     * Returns the FrameLayout passed to the constructor, which is the same view that inflate
     * produced or that bind was given.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout root gets no LayoutParams built
     * from a parent until the caller adds it to one.
     */
    @NonNull
    public static ActivityPhotoStyleGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because with true it is used directly
     * to add the new root.
     */
    @NonNull
    public static ActivityPhotoStyleGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself. With
        // true, it would return parent instead, and bind would search and cast the wrong view.
        // Passing parent still lets the root's LayoutParams be built from it.
        View root = inflater.inflate(R.layout.activity_photo_style_generate, parent, false);
        // Attaching is done by hand after inflation, so the view added to parent is the same one
        // that is bound below.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach step, so when an id is missing the exception is thrown only
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree whose root is a FrameLayout. Each lookup goes through
     * ViewBindings.findChildViewById, which searches below rootView without matching rootView
     * itself. Its generic result is cast to the declared local type, so a view of the wrong class
     * under an id throws ClassCastException rather than yielding null.
     */
    @NonNull
    public static ActivityPhotoStyleGenerateBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still names the view that was
        // not found, and the code after the block uses it for the error message.
        int id;
        // Labeled block used as a one-way exit. Every failed lookup breaks out of it, while the
        // success path returns from inside, so the statements after the block run only when a view
        // is missing.
        missingId: {
            // Lookups run in this fixed order and stop at the first null, so when several ids are
            // missing the exception names only the earliest one in the sequence. For example, if
            // btn_back and flow are both absent, btn_ai_repair is found, btn_back fails, and flow
            // is never searched.
            id = R.id.btn_ai_repair;
            LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (btnAiRepair == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_boost;
            LinearLayout btnBoost = ViewBindings.findChildViewById(rootView, id);
            if (btnBoost == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_change_origin;
            FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeOrigin == null) {
                break missingId;
            }

            id = R.id.btn_custom;
            FrameLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnCustom == null) {
                break missingId;
            }

            id = R.id.btn_redraw;
            LinearLayout btnRedraw = ViewBindings.findChildViewById(rootView, id);
            if (btnRedraw == null) {
                break missingId;
            }

            id = R.id.btn_report;
            ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            // The declared local type, not the btn prefix of the id, decides the cast, so the
            // layout must hold CustomTextView or a subclass under btn_reward.
            id = R.id.btn_reward;
            CustomTextView btnReward = ViewBindings.findChildViewById(rootView, id);
            if (btnReward == null) {
                break missingId;
            }

            id = R.id.btn_reward_cancel;
            ImageView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardCancel == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_subs;
            LinearLayout btnSubs = ViewBindings.findChildViewById(rootView, id);
            if (btnSubs == null) {
                break missingId;
            }

            id = R.id.btn_unlock;
            LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.btn_video_control;
            ImageView btnVideoControl = ViewBindings.findChildViewById(rootView, id);
            if (btnVideoControl == null) {
                break missingId;
            }

            // Cast to the app's own CreditView class, so the layout must declare that exact class
            // or a subclass under credit_view.
            id = R.id.credit_view;
            CreditView creditView = ViewBindings.findChildViewById(rootView, id);
            if (creditView == null) {
                break missingId;
            }

            // A Flow helper is still a View with an id in the hierarchy, so the same child search
            // finds it and the same null check applies.
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.iv_ai_repair;
            ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (ivAiRepair == null) {
                break missingId;
            }

            // The field type is the Material ShapeableImageView, which is narrower than ImageView,
            // so a plain ImageView under iv_loading would throw ClassCastException here.
            id = R.id.iv_loading;
            ShapeableImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_origin_img;
            ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginImg == null) {
                break missingId;
            }

            id = R.id.iv_preview_blur;
            ImageView ivPreviewBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewBlur == null) {
                break missingId;
            }

            id = R.id.iv_preview_img;
            ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewImg == null) {
                break missingId;
            }

            id = R.id.iv_preview_mask;
            ImageView ivPreviewMask = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviewMask == null) {
                break missingId;
            }

            id = R.id.iv_redraw;
            ImageView ivRedraw = ViewBindings.findChildViewById(rootView, id);
            if (ivRedraw == null) {
                break missingId;
            }

            id = R.id.iv_result_img;
            ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
            if (ivResultImg == null) {
                break missingId;
            }

            id = R.id.iv_watch_ad;
            ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchAd == null) {
                break missingId;
            }

            // Cast to the androidx CardView. A Material card in the layout would also pass, since
            // MaterialCardView extends this class.
            id = R.id.ly_blur;
            CardView lyBlur = ViewBindings.findChildViewById(rootView, id);
            if (lyBlur == null) {
                break missingId;
            }

            id = R.id.ly_bottom_loading;
            ConstraintLayout lyBottomLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyBottomLoading == null) {
                break missingId;
            }

            // Because the target type is View, this cast cannot fail, and only the null check can
            // stop the sequence here.
            id = R.id.ly_bottom_mask;
            View lyBottomMask = ViewBindings.findChildViewById(rootView, id);
            if (lyBottomMask == null) {
                break missingId;
            }

            id = R.id.ly_button;
            FrameLayout lyButton = ViewBindings.findChildViewById(rootView, id);
            if (lyButton == null) {
                break missingId;
            }

            id = R.id.ly_container;
            ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyContainer == null) {
                break missingId;
            }

            id = R.id.ly_face;
            ConstraintLayout lyFace = ViewBindings.findChildViewById(rootView, id);
            if (lyFace == null) {
                break missingId;
            }

            id = R.id.ly_fix_custom;
            FrameLayout lyFixCustom = ViewBindings.findChildViewById(rootView, id);
            if (lyFixCustom == null) {
                break missingId;
            }

            id = R.id.ly_loading;
            ConstraintLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
            if (lyLoading == null) {
                break missingId;
            }

            id = R.id.ly_main;
            ConstraintLayout lyMain = ViewBindings.findChildViewById(rootView, id);
            if (lyMain == null) {
                break missingId;
            }

            id = R.id.ly_origin;
            CardView lyOrigin = ViewBindings.findChildViewById(rootView, id);
            if (lyOrigin == null) {
                break missingId;
            }

            id = R.id.ly_preview;
            FrameLayout lyPreview = ViewBindings.findChildViewById(rootView, id);
            if (lyPreview == null) {
                break missingId;
            }

            id = R.id.ly_pro_limit;
            LinearLayout lyProLimit = ViewBindings.findChildViewById(rootView, id);
            if (lyProLimit == null) {
                break missingId;
            }

            id = R.id.ly_result;
            CardView lyResult = ViewBindings.findChildViewById(rootView, id);
            if (lyResult == null) {
                break missingId;
            }

            id = R.id.ly_result_action;
            LinearLayout lyResultAction = ViewBindings.findChildViewById(rootView, id);
            if (lyResultAction == null) {
                break missingId;
            }

            id = R.id.ly_result_panel;
            CardView lyResultPanel = ViewBindings.findChildViewById(rootView, id);
            if (lyResultPanel == null) {
                break missingId;
            }

            id = R.id.ly_reward_inters;
            LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (lyRewardInters == null) {
                break missingId;
            }

            id = R.id.ly_style_list;
            ConstraintLayout lyStyleList = ViewBindings.findChildViewById(rootView, id);
            if (lyStyleList == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_unlock;
            ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlock == null) {
                break missingId;
            }

            id = R.id.ly_unlock_button;
            LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
            if (lyUnlockButton == null) {
                break missingId;
            }

            id = R.id.ly_video_control;
            LinearLayout lyVideoControl = ViewBindings.findChildViewById(rootView, id);
            if (lyVideoControl == null) {
                break missingId;
            }

            // SeekBar cast; see the pbLoading field for why a ProgressBar would not fit.
            id = R.id.pb_loading;
            SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            // Only the view is bound here. The binding sets no adapter or layout manager, so the
            // caller must supply both before any items show.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.result_video;
            ExoPlayerVideoView resultVideo = ViewBindings.findChildViewById(rootView, id);
            if (resultVideo == null) {
                break missingId;
            }

            // Not looked up, because the child search never matches the root itself, so the root
            // is taken by casting rootView. If rootView is not a ViewGroup at all, every lookup
            // returns null and the first check throws before this cast is reached.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.sb_video_progress;
            SeekBar sbVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbVideoProgress == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The remaining text lookups cast to CustomTextView, so each of those ids needs that
            // class or a subclass in the layout.
            id = R.id.tv_ai_repair;
            CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
            if (tvAiRepair == null) {
                break missingId;
            }

            id = R.id.tv_app_open_tip;
            CustomTextView tvAppOpenTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAppOpenTip == null) {
                break missingId;
            }

            id = R.id.tv_fast_channel;
            CustomTextView tvFastChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvFastChannel == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_redraw;
            CustomTextView tvRedraw = ViewBindings.findChildViewById(rootView, id);
            if (tvRedraw == null) {
                break missingId;
            }

            id = R.id.tv_reward_inters;
            CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardInters == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_video_progress;
            CustomTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoProgress == null) {
                break missingId;
            }

            id = R.id.tv_video_progress_size;
            CustomTextView tvVideoProgressSize = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoProgressSize == null) {
                break missingId;
            }

            // Last lookup in the alphabetical run of ids. The two lookups after it sit outside
            // that order, which changes only which missing id is reported first.
            id = R.id.tv_watch_ad;
            CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchAd == null) {
                break missingId;
            }
      // lyAdBanner and btnGenerate are also passed last to the constructor, matching their place
      // as its last two parameters.
      id = R.id.ly_ad_banner;
      FrameLayout lyAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (lyAdBanner == null) {
        break missingId;
      }
      // TextView cast; see the btnGenerate field for the type it accepts.
      id = R.id.btn_generate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

            // Arguments must follow the constructor's parameter order exactly. Many share a type,
            // such as the ImageView ones, so swapping two would still compile and quietly put
            // views in the wrong fields.
            return new ActivityPhotoStyleGenerateBinding((FrameLayout) rootView, btnAiRepair, btnBack, btnBoost,
                    btnCancel, btnChangeOrigin, btnCustom, btnRedraw, btnReport, btnReward, btnRewardCancel, btnSave,
                    btnSubs, btnUnlock, btnVideoControl, creditView, flow, ivAiRepair, ivLoading, ivOriginImg,
                    ivPreviewBlur, ivPreviewImg, ivPreviewMask, ivRedraw, ivResultImg, ivWatchAd, lyBlur,
                    lyBottomLoading, lyBottomMask, lyButton, lyContainer, lyFace, lyFixCustom, lyLoading, lyMain,
                    lyOrigin, lyPreview, lyProLimit, lyResult, lyResultAction, lyResultPanel, lyRewardInters,
                    lyStyleList, lyTitle, lyUnlock, lyUnlockButton, lyVideoControl, pbLoading, recyclerView,
                    resultVideo, rootLayout, sbVideoProgress, tabLayout, tvAiRepair, tvAppOpenTip, tvFastChannel,
                    tvLoading, tvRedraw, tvRewardInters, tvTitle, tvVideoProgress, tvVideoProgressSize, tvWatchAd, lyAdBanner, btnGenerate);
        }
        // Reached only after a break. getResourceName turns the numeric id back into its full name
        // in package:type/entry form, such as a name ending in id/btn_back.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the string returned by the decrypt call followed by the resource name.
        // Callers get an exception rather than a null binding, so code holding a binding can use
        // every field without null checks.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
