/*
 * Runs the photo editor: it takes an image path from the intent or saved state, decodes the bitmap
 * on an IO thread, sizes the image frame to the container's aspect ratio and offers a bar of tool
 * types. A tool either opens a panel inside this activity or runs a generating fragment in
 * tools_container after a purchase or credit check. Every committed edit pushes the previous
 * currentPath onto undoPaths and empties redoPaths, so history is a stack of saved files.
 * currentTool names the open panel and drives back handling and the panel animation. Saving
 * composites stickers and text on a background thread, then opens the save screen.
 */
package com.ai.photoart.fx.ui.photo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.adjust.AdjustFilterSurfaceView;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoResultEditorBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateDelegate;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.editor.adapter.PhotoResultEditorToolsAdapter;
import com.ai.photoart.fx.ui.photo.editor.fragment.PhotoResultEditorGenerateFragment;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustPageScrollView;
import com.ai.photoart.fx.ui.tools.ConfigRemoveObjectFragment;
import com.ai.photoart.fx.ui.photo.editor.view.BrushPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.CropPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.EffectsPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.FilterPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.PatternPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.TextPageScrollView;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.utils.ViewAnimations;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.model.CropItem;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResourceType;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.crop.CropImageView;
import com.velritia.collage.ui.crop.CropMaskView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.custom.text.TextStickerLayoutInfo;
import com.velritia.collage.ui.custom.text.TextStickerView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.lib.MainLibraryActivity;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.view.TouchScaleImageView;
import com.velritia.collage.view.compose.color.ColorItem;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.b;

/**
 * Photo editor screen with tool panels, undo/redo and export.
 */
public class PhotoResultEditorActivity extends BaseActivity implements
        PosterComposeView.ComposeDelegate,
        StickerPageScrollView.StickerDelegate,
        EffectsPageScrollView.EffectsDelegate,
        FilterPageScrollView.SelectionListener,
        AdjustPageScrollView.AdjustDelegate,
        TextPageScrollView.TextPageDelegate,
        TextStickerComposeView.TextStickerDelegate,
        CropPageScrollView.CropDelegate,
        BrushPageScrollView.BrushDelegate,
        MosaicOperateDelegate,
        PatternPageScrollView.PatternSelectionListener {

    /**
     * Source tag handed to the credits page, the purchase wait and the credit check, so those
     * flows know which screen started them.
     */
    private static final String FROM_PAGE = ObfuscatedStrings.decrypt("", "");
    /**
     * Key for the input image path, used both for the launch intent and for the saved instance
     * state bundle in onSaveInstanceState.
     */
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    /**
     * Optional key; when the intent carries a non-empty value under it, handleIntentBusinessType
     * opens that tool right after onCreate.
     */
    public static final String EXTRA_BUSINESS_TYPE = ObfuscatedStrings.decrypt("", "");
    // Result extra: type of the picked item
    public static final String EXTRA_RESULT_TYPE = ObfuscatedStrings.decrypt("", "");
    /**
     * Payload key of a library result: onActivityResult reads a parcelable PhotoStyle for one
     * result type and an int, defaulting to -1, for the others.
     */
    public static final String EXTRA_RESULT_VALUE = ObfuscatedStrings.decrypt("", "");
    // Tool panel enter anim
    private static final int TOOL_ENTER_ANIM_DURATION = 200;

    ActivityPhotoResultEditorBinding binding;
    /**
     * Input path at launch; saveMosaicBitmap overwrites it with the exported JPEG before the save
     * screen opens, and ResetEditsListener sets currentPath back to it.
     */
    String imagePath;
    // Original image
    Bitmap originalBitmap;
    // Image chain by operations
    Bitmap currentBitmap;
    // Path of the current image
    String currentPath;
    /**
     * Filled in setupListeners; handleIntentBusinessType only searches it when it is non-null.
     */
    private PhotoResultEditorToolsAdapter toolsAdapter;

    // Cached style results
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> styleResults =
            new HashMap<PhotoStyle, PhotoStyleParamsResult>();
    /**
     * Stack of earlier currentPath values, newest last; only paths are stored, so undo and redo
     * decode the bitmap from disk again. Entries move between this list and redoPaths.
     */
    final ArrayList<String> undoPaths = new ArrayList<String>();
    /**
     * Filled only by undo and emptied by every pushHistory, so a new edit after an undo drops the
     * redo branch.
     */
    final ArrayList<String> redoPaths = new ArrayList<String>();
    /**
     * Base image for retouch styles: starts as the input path and moves to currentPath when the
     * retouch panel opens on a changed image; style generation always starts from it.
     */
    private String initialPath;
    /**
     * A fresh surface is made on every openAdjustPanel; closeAdjustPanel removes it from
     * adjustContainer after a 100 ms delay.
     */
    private AdjustFilterSurfaceView adjustView;

    /**
     * Key of the open panel, empty when none; animateToolPanel, handleBack and onActivityResult
     * all branch on it.
     */
    private String currentTool = "";
    /**
     * Frame size in pixels, set by layoutImageView so the frame matches the bitmap's aspect ratio
     * inside imageContainer.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Panel height in dp used by animateToolPanel; converted to pixels on each call.
     */
    private int panelHeightDp = 50;
    /**
     * Pixel offset of the last shown panel, the start value when the image container slides back;
     * until a panel opens it holds the raw value 100.
     */
    private int lastPanelHeight = 100;
    /**
     * Selected poster style, or null after a style with a negative resId is chosen.
     */
    private TPhotoComposeInfo composeInfo;
    /**
     * Created once in setupMosaicView and reused; openMosaicPanel adds it back to brushContainer
     * each time.
     */
    private MosaicGLSurfaceView mosaicView;

    /**
     * Style applied to new text labels; updated by the text panel's picks and copied from a label
     * when that label gets selected.
     */
    private TextFontInfo textFont;
    private int textColor;
    private PatternInfo textBackground;

    /**
     * Crop views stacked in cropContainer by setupImageViews; previewImage shows transformBitmap
     * under the crop frame and the mask.
     */
    private ImageView previewImage;
    private CropImageView cropImageView;
    private CropMaskView cropMaskView;

    private float zoomScale = 1f;
    /**
     * Scale from transformBitmap pixels to preview pixels, computed by rotateCanvas so the rotated
     * bitmap still covers cropBounds.
     */
    private float fitScale = 1f;
    /**
     * Straighten angle in degrees from onAngleChanged; updateCropFrame sets it back to 0 through
     * rotateCanvas(0).
     */
    private float rotationDegree = 0f;

    /**
     * Reused by rotateCanvas, reset on each call and then set as previewImage's image matrix.
     */
    private Matrix rotateMatrix;
    /**
     * Working bitmap of the crop panel: starts as currentBitmap, rotate and flip replace it, and
     * only onToolApply turns it into currentBitmap.
     */
    private Bitmap transformBitmap;
    /**
     * Bitmap pixels per cropBounds pixel, transformBitmap width divided by cropBounds width;
     * renderCroppedBitmap multiplies preview-space sizes by it to work at full resolution.
     */
    private float exportScale = 1f;
    /**
     * Centered rect in previewImage coordinates where the bitmap fits, from calculateCropRect; the
     * mask clears it and rotateCanvas sizes its rotated box from it.
     */
    private Rect cropBounds;
    /**
     * Box around the rotated crop bounds, in preview pixels; it stays 0 until rotateCanvas runs,
     * and renderCroppedBitmap returns currentBitmap unchanged while either side is 0.
     */
    private float canvasWidth = 0f;
    private float canvasHeight = 0f;

    /**
     * Size of previewImage captured when the crop panel opens; the fit rect, crop rect and
     * rotation matrix are all computed inside it.
     */
    private float containerWidth = 0f;
    private float containerHeight = 0f;

    // Whether the last history step came from the effects panel
    boolean fromEffects;

    /**
     * Pads the content by the top and bottom system insets, the top bar by the top inset only, and
     * the bottom bar and text input by the bottom inset only. The same insets object is returned,
     * so it is not marked consumed.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        binding.contentLayout.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0,
                windowInsets.getSystemWindowInsetBottom());
        binding.topBar.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0,0);
        binding.bottomBar.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        binding.textInputLayout.lyInput.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    /**
     * Start image editor
     *
     * @param context
     * @param oriPath
     */
    public static void start(Context context, String oriPath) {
        Intent starter = new Intent(context, PhotoResultEditorActivity.class);
        // No business type extra is set, so handleIntentBusinessType leaves the editor on the tool
        // bar.
        starter.putExtra(EXTRA_IMAGE_PATH, oriPath);
        context.startActivity(starter);
    }

    /**
     * Start image editor, for the given editor business operation
     *
     * @param context
     * @param oriPath
     * @param businessType
     */
    public static void startWithBusinessType(Context context, String oriPath, String businessType) {
        Intent starter = new Intent(context, PhotoResultEditorActivity.class);
        starter.putExtra(EXTRA_IMAGE_PATH, oriPath);
        // With this extra set, onCreate opens the given tool at once and scrolls the tool bar to
        // its entry.
        starter.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(starter);
    }

    private void updateBadgeVisibility(Integer newUserType) {
        // The credits badge shows for every user type except 0.
        binding.creditsView.setVisibility(newUserType != 0 ? View.VISIBLE : View.GONE);
    }

    private void updateCreditNum(UserInfo userInfo) {
        // With no user info the badge reads 0 credits.
        if (null != userInfo) {
            binding.creditsView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditsView.setCreditNum(0);
        }
    }

    private static void onStickerSelected(StickerInfo sticker) {

    }

    private void onUnlockClicked(View v) {
        BillingManager.getInstance().openCreditsPage(PhotoResultEditorActivity.this, FROM_PAGE);
    }

    private void onToolSelected(PhotoEditorToolBusiness businessItem) {
        // Logs the tap with its business type before handling it.
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), businessItem.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        String businessType = businessItem.getBusinessType();

        // Any tool switch hides the reset-zoom button; the scale listener shows it again once the
        // user zooms.
        binding.btnResetScale.setVisibility(View.GONE);
        // Five business types first show a preview dialog whose continue action goes through
        // openToolByBusiness; every other type opens its panel at once through dispatchEditTool.
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)
                || ObfuscatedStrings.decrypt("", "").equals(businessType)
                || ObfuscatedStrings.decrypt("", "").equals(businessType)
                || ObfuscatedStrings.decrypt("", "").equals(businessType)
                || ObfuscatedStrings.decrypt("", "").equals(businessType)
        ) {
            // Show preview as needed
            openToolPreview(businessType, businessItem);
        } else {
            dispatchEditTool(businessType);
        }
        // Clears sticker and text selection after either path, so no selection frame stays over
        // the image.
        refreshEditorState();
    }

    private void onToolResult(PhotoToolParamsResult toolResult) {
        // Recorded before currentPath changes, so undo returns to the image the tool started from.
        recordEditStep();

        currentPath = toolResult.getPhotoPath();
        // The result file is decoded as the new current bitmap; one result type then reopens its
        // tool panel on it and another shows the result hint over the image.
        currentBitmap = BitmapUtils.decodeFile(toolResult.getPhotoPath());
        showBitmap(currentBitmap);
        if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(toolResult.getBusinessType())) {
            openToolPanel(toolResult.getBusinessType());
        } else if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(toolResult.getBusinessType())) {
            binding.toolResultHint.setVisibility(View.VISIBLE);
        }
    }

    private void onStyleResult(PhotoStyle photoStyle, PhotoStyleParamsResult styleResult) {
        // Caches the result for this style and only displays it; currentBitmap and currentPath
        // stay unchanged until the retouch panel is applied or closed, where the touch view's
        // source image is compared with currentBitmap.
        styleResults.put(photoStyle, styleResult);

        showBitmap(BitmapUtils.decodeFile(styleResult.getPhotoPath()));
        binding.effectsPageView.setStyleLoading(photoStyle, false);
    }

    private void openToolPreview(String businessType, PhotoEditorToolBusiness businessItem) {
        // The dialog's continue action goes through reopenTool, so the purchase or credit check in
        // openToolByBusiness still runs after the preview.
        ToolPreviewDialogFragment.showPreviewWithPath(
                getSupportFragmentManager(),
                businessItem.getBusinessType(),
                null,
                () -> {
                    reopenTool(businessType);
                }
        );
    }

    private void saveAndExit() {
        // Runs on the thread started by saveInBackground, so compositing and the file write stay
        // off the UI thread; only finishing is posted back.
        saveMosaicBitmap();

        runOnUiThread(()-> PhotoResultEditorActivity.this.finishWithResult());
    }

    private void finishWithResult() {
        // imagePath now holds the file exported by saveMosaicBitmap; if the touch view gave no
        // result bitmap it is still the input path.
        finish();
        PhotoEditorSaveActivity.start(PhotoResultEditorActivity.this, imagePath);
    }

    private void closeTextEditor() {
        // Slides the text panel away and clears currentTool so animateToolPanel restores the image
        // area and top bar.
        ViewAnimations.slideVerticalBottom(binding.textPageView, View.GONE);
        currentTool = "";
        animateToolPanel();
    }

    /**
     * Maps a business type to its in-activity panel; a type with no branch does nothing. Two types
     * share the border panel, which openToolPanel configures with the type itself.
     */
    private void dispatchEditTool(String businessType) {
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openRetouchPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openStickerPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openFilterPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openAdjustPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openEffectsPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openTextPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openCropPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openMosaicPanel();
        }else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openToolPanel(businessType);
        } else if( ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            openToolPanel(businessType);
        }
    }

    private void onResetScaleClicked(View v) {
        // Returns the zoomed image to its fitted scale and hides the button until the next zoom.
        binding.touchImageView.resetScale();
        binding.btnResetScale.setVisibility(View.GONE);
    }

    private void onCloseClicked(View v) {
        // A tap on the image area only drops sticker and text selection.
        refreshEditorState();
    }

    private void reopenTool(String businessType) {
        // Entry point from the preview dialog and from a finished purchase; both go back through
        // the full limit check.
        openToolByBusiness(businessType);
    }

    private void openToolByBusiness(String businessType) {
        // The open action is built first so each branch can run it. checkLimit with the user's VIP
        // type gives 1 when a purchase is needed, 2 when the tool costs credits, and anything else
        // when it opens freely. After a purchase the whole check runs again instead of opening
        // directly.
        PhotoResultEditorGenerateFragment.ResultCallback<PhotoToolParamsResult> toolCallback =
                result -> onToolResult(result);
        Runnable toolOpenAction = () -> openToolFragment(businessType, toolCallback);
        LimitCondition limitCondition = ProcessingBusinessUtils.getLimitCondition(businessType);
        int feature = limitCondition.checkLimit(AppPreferences.getVipType(PhotoResultEditorActivity.this));
        switch (feature) {
            case 1:
                awaitPurchase(FROM_PAGE, businessType, () -> {
                    // Purchase done, retry
                    reopenTool(businessType);
                });
                break;
            case 2:
                // Verify credits
                runIfCredits(-limitCondition.getCreditNum(),
                        ObfuscatedStrings.decrypt("", ""),
                        FROM_PAGE, toolOpenAction);
                break;
            default:
                toolOpenAction.run();
                break;
        }
    }

    private void openToolFragment(String businessType, PhotoResultEditorGenerateFragment.ResultCallback toolCallback) {
        // Four business types start the generating fragment directly on currentPath with no
        // config; one type first shows a config fragment and opens the generating fragment from
        // its callback; any other type does nothing. commitAllowingStateLoss lets the replacement
        // run even when a callback arrives after the state is saved.
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)
        || ObfuscatedStrings.decrypt("", "").equals(businessType)
        || ObfuscatedStrings.decrypt("", "").equals(businessType)
        || ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            PhotoToolParamsOrigin origin = new PhotoToolParamsOrigin(
                    businessType,
                    currentPath,
                    null
                    );
            getSupportFragmentManager().beginTransaction()
                    .replace(
                            R.id.tools_container,
                            PhotoResultEditorGenerateFragment.newToolInstance(origin, toolCallback))
                    .commitAllowingStateLoss();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            // Remove tool has sub panel
            ToolConfigViewModel configViewModel =
                    new ViewModelProvider(PhotoResultEditorActivity.this).get(ToolConfigViewModel.class);
            configViewModel.setPhotoPath(currentPath);
            // Callback when the tool config is ready
            ToolConfigCallback initCallback = (config) -> openToolConfig(businessType, toolCallback, config);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.tools_container, ConfigRemoveObjectFragment
                            .newInstance(initCallback::onConfigReady))
                    .commitAllowingStateLoss();
        }
    }

    private void openToolConfig(String businessType, PhotoResultEditorGenerateFragment.ResultCallback onResult, ToolConfig config) {
        // Show generating fragment now
        PhotoToolParamsOrigin origin = new PhotoToolParamsOrigin(
                businessType,
                currentPath,
                config
        );
        // Replaces the config fragment in tools_container with the generating fragment, which now
        // carries the chosen config.
        getSupportFragmentManager().beginTransaction()
                .replace(
                        R.id.tools_container,
                        PhotoResultEditorGenerateFragment.newToolInstance(origin, onResult))
                .commitAllowingStateLoss();
    }

    final void refreshEditorState() {
        // Clears both overlay selections; called after tool changes, undo, redo, taps, compare
        // presses and save.
        binding.stickerComposeView.clearSelection();
        binding.textComposeView.clearSelection();
    }

// ---- Text panel ----

    private void applyTextDefaults(String text) {
        // Adds the label first, then resets font, color and background to the panel defaults so
        // every new label starts from them, and marks those defaults as selected in the panel.
        binding.textComposeView.addLabel(text);

        TextFontInfo defaultFont = binding.textPageView.getDefaultFontItem();
        ColorItem defaultColor = binding.textPageView.getDefaultColorItem();
        PatternInfo defaultBg = binding.textPageView.getDefaultBgItem();
        onFontSelected(defaultFont);
        onColorSelected(defaultColor);
        onTextBgSelected(defaultBg);

        binding.textPageView.setFontSelectedItem(textFont);
        binding.textPageView.setColorSelectedItem(textColor);
        binding.textPageView.setBgSelectedItem(textBackground);
    }

    private void openTextPanel() {
        // The compose view is shown before the panel; with no label selected the input opens at
        // once to create one.
        binding.textComposeView.setVisibility(View.VISIBLE);
        if (!binding.textComposeView.hasSelection()) {
            refreshTextInput();
        }
        // Open fancy panel
        ViewAnimations.slideVerticalBottom(binding.textPageView, View.VISIBLE);
        currentTool = ObfuscatedStrings.decrypt("", "");
        animateToolPanel();
    }

    private void setupTextEditor() {
        // Connects the compose view to the shared input layout and both delegates, then applies
        // the panel defaults so the first label has a style before any pick.
        binding.textComposeView.setInputLayout(binding.textInputLayout.lyInput);
        binding.textComposeView.setTextInput(binding.textInputLayout.editTextInput);
        binding.textComposeView.setDelegate(this);
        binding.textPageView.setDelegate(this);

        // Default text items
        onFontSelected(binding.textPageView.getDefaultFontItem());
        onColorSelected(binding.textPageView.getDefaultColorItem());
        onTextBgSelected(binding.textPageView.getDefaultBgItem());
    }

    @Override
    public void onFontSelected(TextFontInfo fontInfo) {
        // Kept so applyTextDefaults and onSelectionChanged can mark the panel; the compose view
        // applies the font as well.
        textFont = fontInfo;
        binding.textComposeView.setTextFontInfo(fontInfo);
    }

    @Override
    public void onColorSelected(ColorItem colorItem) {
        // Only the int color is kept; applyTextDefaults and onSelectionChanged mark the panel from
        // this value.
        textColor = colorItem.getColor();
        binding.textComposeView.setTextStickerColor(textColor);
    }

    @Override
    public void onTextBgSelected(PatternInfo patternInfo) {
        textBackground = patternInfo;
        binding.textComposeView.setTextBGColor(patternInfo);
    }

    @Override
    public void onTextCreated(String text) {
        // Three cases: with no label selected and non-empty text a new label is made; empty text
        // closes the editor whether or not a label is selected; text while a label is selected
        // does nothing here.
        if (!binding.textComposeView.hasSelection()
                && !TextUtils.isEmpty(text)) {
            applyTextDefaults(text);
        } else if (TextUtils.isEmpty(text)) {
            // Hide text panel
            closeTextEditor();
        }
    }

    @Override
    public void onTextInputRequested() {
        // Refills the input from the compose view and shows it.
        refreshTextInput();
    }

    private void refreshTextInput() {
        binding.textComposeView.syncInputText();
        binding.textComposeView.showInput();
    }

    @Override
    public void onSelectionChanged(TextStickerView selectedText) {
        // A null selection leaves the stored style as it was.
        if (null == selectedText) {
            return;
        }
        textFont = selectedText.getFontLabelFontInfo();
        TextStickerLayoutInfo layoutInfo = selectedText.getStickerLayoutInfo();
        // Without layout info the previous color and background are kept, while the font still
        // comes from the label.
        if (null != layoutInfo) {
            textColor = layoutInfo.textColor;
            textBackground = layoutInfo.bgTexture;
        }

        // Sync selection state
        binding.textPageView.setFontSelectedItem(textFont);
        binding.textPageView.setColorSelectedItem(textColor);
        binding.textPageView.setBgSelectedItem(textBackground);
    }

// ---- Brush panel ----

    private void openMosaicPanel() {
        // The surface view is attached to brushContainer in setImage's callback, so the image is
        // handed over before the view is placed.
        this.mosaicView.setImage(currentBitmap, true, ()-> addBrushViewToContainer());

        binding.brushContainer.setVisibility(View.VISIBLE);
        // Open fancy panel
        binding.brushPageView.loadPatterns();
        // Patterns are loaded again on every open before the panel slides in.
        ViewAnimations.slideVerticalBottom(binding.brushPageView, View.VISIBLE);
        currentTool = ObfuscatedStrings.decrypt("", "");
        animateToolPanel();
    }

    private void closeBrushPanel() {
        // Unapplied strokes are dropped; the container goes INVISIBLE rather than GONE and the
        // panel is cleared so the next open starts empty.
        mosaicView.clearPaths();

        binding.brushContainer.setVisibility(View.INVISIBLE);
        binding.brushPageView.clearAll();
        ViewAnimations.slideVerticalBottom(binding.brushPageView, View.GONE);
        currentTool = "";
        animateToolPanel();
    }

    @Override
    public void onUndoRedoStateChanged(boolean hasPreImage, boolean hasNextImage) {
        // The mosaic view reports its own stroke history; this only enables the brush panel's
        // arrows and is separate from undoPaths.
        binding.brushPageView.setNavigationEnabled(hasPreImage, hasNextImage);
    }

    private void setupMosaicView() {
        // The view must exist before the defaults below, since onBrushSizeChanged and
        // onPatternSelected call it directly.
        mosaicView = new MosaicGLSurfaceView(this);
        mosaicView.setOperateDelegate(this);

        binding.brushPageView.setDelegate(this);
        // Apply default settings
        onBrushSizeChanged(binding.brushPageView.getDefaultProgress());
        onPatternSelected(binding.brushPageView.getDefaultItem());
    }

    private void addBrushViewToContainer() {
        // Returns early without a binding, since this runs as a callback from the mosaic view.
        if (null == binding) {
            return;
        }
        binding.brushContainer.removeAllViews();
        binding.brushContainer.addView(mosaicView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // ---- Image processing ----
    private void loadOriginalDeferred() {
        // Skips loading once the activity is going away; otherwise the decode runs on an IO
        // thread.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ThreadUtils.runOnIoThread(this::loadOriginalBitmap);
    }

    private void loadOriginalBitmap() {
        // Both fields get the same instance, so until the first edit the compare button shows the
        // same bitmap; layout is posted to the UI thread because it touches views.
        Bitmap oriBitmap = BitmapUtils.loadBitmap(imagePath);
        originalBitmap = oriBitmap;
        currentBitmap = oriBitmap;
        runOnUiThread(this::layoutImageView);
    }

    // Layout images
    private void layoutImageView() {
        // A failed decode ends the screen. Otherwise the frame fits the bitmap's ratio inside the
        // container: a 1080x1200 container (0.9) with a 3000x4000 bitmap (0.75) gives full height
        // 1200 and width 1200 * 0.75 = 900; with a 4000x2000 bitmap (2.0) it gives full width 1080
        // and height 1080 / 2 = 540.
        if (null == originalBitmap) {
            finish();
            return;
        }
        float bitmapRatio = originalBitmap.getWidth() * 1.0f / originalBitmap.getHeight();

        int containerWidth = binding.imageContainer.getWidth();
        int containerHeight = binding.imageContainer.getHeight();
        float containerRatio = containerWidth * 1.0f / containerHeight;
        if (containerRatio > bitmapRatio) {
            viewHeight = containerHeight;
            viewWidth = (int) (containerHeight * 1.0f * bitmapRatio);
        } else {
            viewWidth = containerWidth;
            viewHeight = (int) (containerWidth * 1.0f / bitmapRatio);
        }

        ViewGroup.LayoutParams lp = binding.imageFrame.getLayoutParams();
        lp.width = viewWidth;
        lp.height = viewHeight;
        binding.imageFrame.setLayoutParams(lp);

        // The touch view and the poster compose view get the same frame size, so both line up with
        // the image.
        binding.touchImageView.setViewWidth(viewWidth);
        binding.touchImageView.setViewHeight(viewHeight);

        // Compose view
        binding.posterComposeView.setViewSize(viewWidth, viewHeight);

        // currentBitmap is the freshly loaded bitmap here, the same instance as originalBitmap.
        binding.touchImageView.setImageBitmap(currentBitmap);
    }

    private void showCurrentBitmap() {
        showBitmap(currentBitmap);
    }

    final void showBitmap(Bitmap bitmap) {
        // Display only: previews pass through here without changing currentBitmap or currentPath.
        binding.touchImageView.updateImage(bitmap);
    }

    private void closeFilterPanel() {
        // Releases the filter panel after hiding it; a preview that onToolApply or dispatchTool
        // did not commit stays only in the touch view.
        ViewAnimations.slideVerticalBottom(binding.filterPageView, View.INVISIBLE);
        binding.filterPageView.release();
        currentTool = "";
        animateToolPanel();
    }


    private void bindStickerListeners() {
        binding.stickerPageView.setDelegate(this);
        binding.stickerComposeView.setStickerViewActionLisener(PhotoResultEditorActivity::onStickerSelected);
    }

    private void bindEffectsListener() {
        binding.effectsPageView.setDelegate(this);
    }

    private void bindBorderListeners() {
        // The border panel gets this activity for both of its listeners.
        binding.borderPageView.setActionListener(this);
        binding.borderPageView.setListener(this);
    }

    private void bindFilterListener() {
        binding.filterPageView.setDelegate(this);
    }

    private void bindAdjustDelegate() {
        binding.adjustPageView.setDelegate(this);
    }

    private void setupImageViews() {
        // All three crop views share one centered layout with 16 dp margins, so their coordinate
        // spaces match; views added later draw above earlier ones, which leaves the mask on top.
        int margin = DeviceUtils.dpToPx(this, 16);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        previewImage = new ImageView(this);
        previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.cropContainer.addView(previewImage, layoutParams);

        cropImageView = new CropImageView(this);
        binding.cropContainer.addView(cropImageView, layoutParams);

        cropMaskView = new CropMaskView(this);
        cropMaskView.setVisibility(View.INVISIBLE);
        binding.cropContainer.addView(cropMaskView, layoutParams);

        binding.cropPageView.setDelegate(this);
        // Applies the panel's default aspect ratio before any crop panel opens.
        onCropSelected(binding.cropPageView.getDefaultItem());
    }

    private void animateToolPanel() {
        // With a tool open, the image container animates from 0 to minus the panel height in
        // pixels (50 dp at density 3 is 0 to -150) and the top bar moves up by its own height;
        // with none open, both return to 0, the container starting from -lastPanelHeight. Zoom is
        // reset, scrolling locked and the compare button hidden while a panel shows.
        boolean toolShowing = !TextUtils.isEmpty(currentTool);
        int panelHeightPx = DeviceUtils.dpToPx(this, panelHeightDp);
        int bottomMarginTarget = toolShowing ? -panelHeightPx : 0;
        int bottomMarginSrc = toolShowing ? 0 : -lastPanelHeight;

        if (toolShowing) {
            lastPanelHeight = panelHeightPx;
            binding.touchImageView.setScrollEnabled(false);
            binding.touchImageView.resetScale();
            // Hide compare button
            binding.compareLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.touchImageView.setScrollEnabled(true);
            binding.compareLayout.setVisibility(View.VISIBLE);
        }

        binding.imageContainer.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.imageContainer, ObfuscatedStrings.decrypt("", ""),
                bottomMarginSrc, bottomMarginTarget);
        animator.setDuration(TOOL_ENTER_ANIM_DURATION);
        animator.start();

        // Move tool header
        binding.topBar.clearAnimation();
        ObjectAnimator toolHeaderAnimator = ObjectAnimator.ofFloat(binding.topBar, ObfuscatedStrings.decrypt("", ""),
                toolShowing ? 0 : -binding.topBar.getHeight(), toolShowing ? -binding.topBar.getHeight() : 0);
        toolHeaderAnimator.setDuration(TOOL_ENTER_ANIM_DURATION);
        toolHeaderAnimator.start();
    }

// ---- History handling ----

    private void recordEditStep() {
        // A non-effects step always pushes and clears the effects flag.
        pushHistory(false);
    }

    private void pushHistory(boolean fromEffect) {
        // Must run before currentPath is replaced, since it saves the current path. Two effects
        // steps in a row push only once: applying style A on P0 pushes P0; the next retouch open
        // rewinds to P0, and applying style B pushes nothing, so one undo returns to P0.
        if (fromEffects && fromEffect) {
            return;
        }
        fromEffects = fromEffect;
        // Current edit path
        undoPaths.add(currentPath);
        // New edit, to clear all redo cache
        redoPaths.clear();
        // Posted to the UI thread because callers such as onMosaicResult post their own view work
        // too.
        runOnUiThread(()-> PhotoResultEditorActivity.this.updateUndoRedoButtons());
    }

    private void undo(View v) {
        // Example: undo [P0, P1] with current P2 becomes undo [P0], redo [P2], current P1. With an
        // empty stack only the selection is cleared.
        int undoPathCount = undoPaths.size();
        if (undoPathCount > 0) {
            // Push current path to redo cache
            redoPaths.add(currentPath);

            currentPath = undoPaths.remove(undoPathCount - 1);
            currentBitmap =  BitmapUtils.decodeFile(currentPath);
            // Show last undo bitmap
            showBitmap(currentBitmap);
            updateUndoRedoButtons();
            // Reset flag
            fromEffects = false;
        }
        refreshEditorState();
    }

    final void updateUndoRedoButtons() {
        // Reset is enabled together with undo, since it has something to revert only after an edit
        // was recorded.
        binding.btnUndo.setEnabled(undoPaths.size() > 0);
        binding.btnRedo.setEnabled(redoPaths.size() > 0);
        binding.btnReset.setEnabled(undoPaths.size() > 0);
    }

    private void clearOverlayViews() {
        // Removes the adjust surface view; closeAdjustPanel runs this after a delay.
        binding.adjustContainer.removeAllViews();
    }

    private void redo(View v) {
        // Mirror of undo: the current path goes onto undoPaths and the newest redo entry becomes
        // current. The effects flag is left as it is.
        int redoPathCount = redoPaths.size();
        if (redoPathCount > 0) {
            // Push current path to undo cache
            undoPaths.add(currentPath);

            currentPath = redoPaths.remove(redoPathCount - 1);
            currentBitmap = BitmapUtils.decodeFile(currentPath);
            // Show last redo bitmap
            showBitmap(currentBitmap);

            updateUndoRedoButtons();
        }
        refreshEditorState();
    }

    private void noOpPanel() {

    }

    @Override
    public void onPanelReset(String effectType) {
        // Each of three keys closes its panel: crop, brush or the border panel; other keys do
        // nothing.
        if (ObfuscatedStrings.decrypt("", "").equals(effectType)) {
            closeCropPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(effectType)) {
            closeBrushPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(effectType)) {
            closeToolPanel();
        }
    }

    @Override
    public void onToolCancel(String effectType) {
        // Two keys drop a preview by showing currentBitmap again; the third closes the border
        // panel.
        if (ObfuscatedStrings.decrypt("", "").equals(effectType)) {
            showBitmap(currentBitmap);
        } else if (ObfuscatedStrings.decrypt("", "").equals(effectType)) {
            showCurrentBitmap();
        } else if (ObfuscatedStrings.decrypt("", "").equals(effectType)) {
            closeToolPanel();
        }
    }

    private void noOpHook() {

    }

    private void noOpAction() {

    }

    private void setupPosterStyles() {
        binding.posterStylePageView.setListener((posterStyle, curPosition) -> {
            // A negative resId means no poster style: the plain touch view returns and the poster
            // layout is hidden.
            if (posterStyle.resId < 0) {
                composeInfo = null;
                binding.touchImageView.setVisibility(View.VISIBLE);
                binding.posterComposeView.setVisibility(View.INVISIBLE);
            } else {
                composeInfo = posterStyle;
                binding.touchImageView.setVisibility(View.INVISIBLE);
                binding.posterComposeView.setVisibility(View.VISIBLE);
                // The layout is built first, then the current bitmap is set into it as a one-item
                // list.
                updatePosterCompose();
                setPosterBitmap(currentBitmap);
            }
        });
        binding.posterStylePageView.setActionListener(this);
    }

    private void updatePosterCompose() {
        binding.posterComposeView.setComposeInfo(composeInfo);
        binding.posterComposeView.setPosterComposeViewDelegate(this);
        binding.posterComposeView.buildLayout();
    }

    private void setPosterBitmap(Bitmap bitmap) {
        ArrayList<Bitmap> imageList = new ArrayList<>();
        imageList.add(bitmap);
        binding.posterComposeView.setImages(imageList);
    }

    private void closeToolPanel() {
        // Re-enables image scrolling, empties the border groups so reloadGroups starts fresh on
        // the next open, and clears currentTool.
        binding.touchImageView.setScrollEnabled(true);
        binding.borderPageView.clearGroups();
        ViewAnimations.slideVerticalBottom(binding.borderPageView, View.GONE);
        currentTool = "";
        animateToolPanel();
    }

    @Override
    public void onStyleSelected(PhotoStyle photoStyle) {
        // A cached result for the style is shown at once; otherwise the generating fragment runs
        // from initialPath, not currentPath, so every style applies to the same retouch base, and
        // its result lands in onStyleResult.
        PhotoStyleParamsResult cachedStyle= styleResults.get(photoStyle);
        if (null == cachedStyle) {
            PhotoResultEditorGenerateFragment.ResultCallback<PhotoStyleParamsResult> styleCallback =
                    result -> onStyleResult(photoStyle, result);
            PhotoStyleParamsOrigin origin = new PhotoStyleParamsOrigin(photoStyle, initialPath);
            getSupportFragmentManager().beginTransaction()
                    .replace(
                            R.id.tools_container,
                            PhotoResultEditorGenerateFragment.newStyleInstance(origin, styleCallback))
                    .commitAllowingStateLoss();
        } else {
            showBitmap(BitmapUtils.decodeFile(cachedStyle.getPhotoPath()));
            binding.effectsPageView.setStyleLoading(photoStyle, false);
        }
    }

    @Override
    public void onSelected(FilterInfo filterInfo, int progress) {
        // Only a non-null origin filter restores currentBitmap; anything else, null included, goes
        // to the background filter run.
        if (null != filterInfo && filterInfo.isOrigin()) {
            // Original, no filter changed
            showCurrentBitmap();
        } else {
            applyFilterAsync(filterInfo, progress);
        }
    }

    private void applyFilterAsync(FilterInfo filterInfo, int progress) {
        // Filtering runs on an IO thread; the result is posted back for display.
        ThreadUtils.runOnIoThread(() -> applyFilterPreview(progress, filterInfo));
    }

    private void applyFilterPreview(int progress, FilterInfo filterInfo) {
        // Progress is a percent turned into 0..1, so 75 gives 0.75. Two group ids take a separate
        // call with a program built from that ratio; all other groups use the common filter info.
        // The output is only displayed and becomes currentBitmap when the filter panel is applied
        // or closed.
        float ratio = progress / 100.0f;
        Bitmap filterBitmap = currentBitmap;
        if (filterInfo.getGroupId() == 110
        || filterInfo.getGroupId() == 109) {
            filterBitmap = b.e(this, currentBitmap, filterInfo.getGlitchProgram(ratio), ratio);
        } else {
            filterBitmap = b.b(this,
                    currentBitmap,
                    filterInfo.getCommonFilterInfo(),
                    ratio);
        }
        Bitmap finalFilterBitmap = filterBitmap;
        runOnUiThread(()-> PhotoResultEditorActivity.this.applyBitmapPreview(finalFilterBitmap));
    }

    private void applyBitmapPreview(Bitmap filterBitmap) {
        showBitmap(filterBitmap);
    }

    @Override
    public void onCountChanged(int apply) {

    }

    @Override
    public void onExchangeViews(com.velritia.collage.ui.poster.view.PosterItemView startView, com.velritia.collage.ui.poster.view.PosterItemView endView) {

    }

    @Override
    public void onMaskViewClicked(com.velritia.collage.ui.poster.view.PosterItemView maskView) {

    }

    @Override
    public void onRenderCreated(com.velritia.collage.ui.poster.view.PosterRenderer liveRender) {

    }

    @Override
    public void onClearBrush() {
        // Clears strokes only when the brush view exists.
        if (null != mosaicView) {
            mosaicView.clearPaths();
        }
    }

    private void closeCropPanel() {
        // Hides the crop views; transformBitmap changes survive only if onToolApply committed them
        // first.
        binding.cropContainer.setVisibility(View.INVISIBLE);
        ViewAnimations.slideVerticalBottom(binding.cropPageView, View.GONE);
        currentTool = "";
        animateToolPanel();
    }

    private void openAdjustPanel() {
        // The panel shows first, then a new surface view gets the bitmap's ratio (4000x3000 gives
        // about 1.33) and the bitmap; the panel also keeps the bitmap as its origin.
        ViewAnimations.slideVerticalBottom(binding.adjustPageView, View.VISIBLE);
        currentTool = ObfuscatedStrings.decrypt("", "");
        animateToolPanel();

        // Filter surface view
        adjustView = new AdjustFilterSurfaceView(PhotoResultEditorActivity.this);
        float imgW = currentBitmap.getWidth();
        float imgH = currentBitmap.getHeight();
        float ratio = imgW * 1.0f / imgH;
        adjustView.setRatio(ratio);
        adjustView.setImage(currentBitmap);

        binding.adjustPageView.setOriginImage(currentBitmap);
        binding.adjustContainer.addView(adjustView);
        binding.adjustContainer.setVisibility(View.VISIBLE);
    }

    private void rotateImage(float degree) {
        // Bitmap.createBitmap can return the source itself when nothing changes, so only a new
        // instance replaces the working bitmap; updateCropFrame then refits the frame, since a 90
        // degree turn swaps width and height.
        Bitmap bitmap = rotateBitmap(transformBitmap, degree);
        if (bitmap != transformBitmap) {
            previewImage.setImageBitmap(bitmap);
            transformBitmap = bitmap;
            updateCropFrame();
        }
    }

    private Bitmap rotateBitmap(Bitmap bitmap, float degree)
    {
        // Rotation about the origin; createBitmap sizes the result to the rotated bounds with
        // filtering on.
        Matrix matrix = new Matrix();

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    private void flipImage(boolean isH) {
        // Horizontal maps to value 0 (mirror x) and vertical to 1 (mirror y); the frame is not
        // refit because the size stays the same.
        Bitmap bitmap = flipBitmap(transformBitmap, isH ? 0 : 1);
        if (bitmap != transformBitmap) {
            transformBitmap = bitmap;
            previewImage.setImageBitmap(bitmap);
        }
    }

    private Bitmap flipBitmap(Bitmap srcBmp, int value) {
        // Builds a 3x3 matrix row by row: value 0 negates x, value 1 negates y, and any other
        // value returns null.
        Bitmap dstBmp;
        float[] mirrorY = null;
        switch (value) {
            case 0:
                mirrorY = new float[]{-1, 0, 0, 0, 1, 0, 0, 0, 1};
                break;
            case 1:
                mirrorY = new float[]{1, 0, 0, 0, -1, 0, 0, 0, 1};
                break;
            default:
                break;
        }

        if (mirrorY != null) {
            Matrix matrix = new Matrix();
            matrix.setValues(mirrorY);
            dstBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);
        } else {
            dstBmp = null;
        }
        return dstBmp;
    }

    private void openCropPanel() {
        // Starts from currentBitmap; the container size is read before updateCropFrame, which
        // computes every rect from it.
        transformBitmap = currentBitmap;
        containerHeight = previewImage.getHeight();
        containerWidth = previewImage.getWidth();
        previewImage.setImageBitmap(transformBitmap);
        updateCropFrame();

        binding.cropContainer.setVisibility(View.VISIBLE);
        ViewAnimations.slideVerticalBottom(binding.cropPageView, View.VISIBLE);
        currentTool = ObfuscatedStrings.decrypt("", "");
        animateToolPanel();
    }

    private void closeAdjustPanel() {
        // The container goes GONE at once and the surface view is removed 100 ms later.
        ViewAnimations.slideVerticalBottom(binding.adjustPageView, View.INVISIBLE);
        currentTool = "";
        animateToolPanel();
        binding.adjustContainer.setVisibility(View.GONE);
        ThreadUtils.runDelayed(()-> PhotoResultEditorActivity.this.clearOverlayViews(), 100);
    }

    private void openToolPanel(String tool) {
        // The tool type is set before reloadGroups so the groups load for that tool; image touch
        // stays off while the panel is open.
        binding.borderPageView.setToolType(tool);
        // Disable image touch
        binding.touchImageView.setScrollEnabled(false);
        binding.borderPageView.reloadGroups();
        ViewAnimations.slideVerticalBottom(binding.borderPageView, View.VISIBLE);
        currentTool = tool;
        animateToolPanel();
    }

    private void openRetouchPanel() {
        ViewAnimations.slideVerticalBottom(binding.effectsPageView, View.VISIBLE);
        // If the last commit came from effects, currentPath and currentBitmap rewind to
        // initialPath so a new style replaces the previous one. Otherwise, when the image changed
        // since the base was taken, currentPath becomes the new base and the cached style results
        // and previews are dropped.
        if (fromEffects) {
            currentPath = initialPath;
            currentBitmap = BitmapUtils.decodeFile(currentPath);
        } else {
            // Reset retouch state
            if (!currentPath.equalsIgnoreCase(initialPath)) {
                initialPath = currentPath;
                styleResults.clear();
                binding.effectsPageView.clearPreview();
            }
        }
        binding.effectsPageView.setProgressBitmapPath(currentPath);
        currentTool = ObfuscatedStrings.decrypt("", "");
        animateToolPanel();
    }

    private void openEffectsPanel() {
        ViewAnimations.slideVerticalBottom(binding.posterStylePageView, View.VISIBLE);
        currentTool = ObfuscatedStrings.decrypt("", "");
        animateToolPanel();
    }

    private void openStickerPanel() {
        // Acts only when the panel is hidden, so a second tap does not replay the slide.
        if (binding.stickerPageView.getVisibility() != View.VISIBLE) {
            ViewAnimations.slideVerticalBottom(binding.stickerPageView, View.VISIBLE);
            binding.stickerComposeView.setVisibility(View.VISIBLE);
            currentTool = ObfuscatedStrings.decrypt("", "");
            animateToolPanel();
        }
    }

    private void hideStickerPage() {
        // Hides only a visible panel; placed stickers stay on the compose view.
        if (binding.stickerPageView.getVisibility() == View.VISIBLE) {
            ViewAnimations.slideVerticalBottom(binding.stickerPageView, View.INVISIBLE);
            currentTool = "";
            animateToolPanel();
        }
    }

    private void closeEffectsPanel() {
        ViewAnimations.slideVerticalBottom(binding.posterStylePageView, View.GONE);
        currentTool = "";
        animateToolPanel();
    }

    // After crop, export the cropped bitmap
    private Bitmap renderCroppedBitmap() {
        // Without a computed canvas the image is returned unchanged. Otherwise the bitmap is drawn
        // at full resolution: the canvas is its size times exportScale, and the bitmap is scaled
        // by fitScale * exportScale, rotated about its scaled center and centered. With cropBounds
        // 1000x500, a 4000x2000 bitmap and angle 0: exportScale 4, fitScale 0.25, scale 1, canvas
        // 4000x2000.
        if (canvasHeight <= 0 || canvasWidth <= 0) return currentBitmap;
        try {
            Bitmap transformedBitmap;

            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setColor(Color.WHITE);
            p.setStrokeWidth(4);

            float scale = fitScale * exportScale;
            transformedBitmap = Bitmap.createBitmap((int) (canvasWidth * exportScale), (int) (canvasHeight * exportScale), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(transformedBitmap);

            Matrix localTransform = new Matrix();
            localTransform.setScale(scale, scale);

            localTransform.postRotate(rotationDegree,
                    transformBitmap.getWidth()*scale / 2f,
                    transformBitmap.getHeight()*scale / 2f);

            localTransform.postTranslate(
                    transformedBitmap.getWidth() / 2 - transformBitmap.getWidth() * scale / 2f,
                    transformedBitmap.getHeight() / 2 - transformBitmap.getHeight() * scale / 2f);

            canvas.drawBitmap(transformBitmap, localTransform, p);
            Rect rectCrop = cropImageView.getCropRect();

            // Crop left edge in output pixels: the margin of cropBounds inside the canvas plus the
            // crop rect's offset from cropBounds, times exportScale; negative values clamp to 0,
            // and the top edge is found the same way.
            int x = (int) (exportScale * ((canvasWidth - cropBounds.width()) / 2f
                    + (rectCrop.left - cropBounds.left)));

            if (x < 0) {
                x = 0;
            }

            int y = (int) (exportScale * ((canvasHeight - cropBounds.height()) / 2f
                    + (rectCrop.top - cropBounds.top)));

            if (y < 0) {
                y = 0;
            }

            int width = (int) (exportScale * rectCrop.width());
            int height = (int) (exportScale * rectCrop.height());

            // An out-of-range or empty crop returns transformBitmap, the working bitmap before
            // rotation and cropping.
            if (x + width > transformedBitmap.getWidth() || y + height > transformedBitmap.getHeight()
                    || height <= 0 || width <= 0) {
                return transformBitmap;
            } else {
                transformedBitmap = Bitmap.createBitmap(transformedBitmap, x, y, width, height);
            }

            Logger2.verbose(ObfuscatedStrings.decrypt("", "") + transformedBitmap.getWidth() + ObfuscatedStrings.decrypt("", "") + transformedBitmap.getHeight());

            // Trim to even dimensions
            int fixWidth = transformedBitmap.getWidth();
            int fixHeight = transformedBitmap.getHeight();
            // An odd side loses one pixel, so 1001x750 becomes 1000x750, before the scaled copy is
            // made.
            if (fixWidth % 2 != 0 || fixHeight % 2 != 0) {
                if (fixWidth % 2 != 0) {
                    fixWidth -= 1;
                }
                if (fixHeight % 2 != 0) {
                    fixHeight -= 1;
                }
            }
            return Bitmap.createScaledBitmap(transformedBitmap, fixWidth, fixHeight, true);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null to the caller.
            return null;
        }
    }

    private void saveMosaicBitmap() {
        // Composites stickers and text onto the touch view's result bitmap, scaled by bitmap width
        // over compose view width (3000 / 1000 = 3), then saves it as JPEG and makes that file
        // imagePath. With no result bitmap nothing is saved.
        Bitmap resultBitmap = binding.touchImageView.getResultBitmap();
        if (null != resultBitmap) {
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            p.setAntiAlias(true);
            p.setStrokeWidth(4);
            Canvas canvas = new Canvas(resultBitmap);

            float canvasRatio = resultBitmap.getWidth() * 1.0f / binding.stickerComposeView.getWidth();
            binding.stickerComposeView.drawStickers(canvas, canvasRatio, p);
            binding.textComposeView.drawAll(canvas, canvasRatio, p);
            imagePath = MediaStorageUtils.saveBitmapToAppDir(resultBitmap, ImageMimeType.JPEG).getAbsolutePath();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoResultEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // Restored state takes priority over the intent; both history paths start at the image
            // path only when one was given.
            if (savedInstanceState == null) {
                imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
            } else {
                imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            }

            if (null != imagePath) {
                initialPath = imagePath;
                currentPath = imagePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners come before loading so panels and their defaults exist when the bitmap
        // arrives; the business type is handled last, once the tool adapter is filled.
        setupWindowInsets();
        warmUpMaterials();
        setupListeners();
        observeViewModels();
        loadOriginalDeferred();

        // Jump to specific business directly
        handleIntentBusinessType();
    }

    //处理 intent 传入的 businessType
    private void handleIntentBusinessType() {
        // Opens the tool through the limit check, then finds its index in the tool bar (0 when
        // missing) and scrolls there.
        String intentBusinessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        if (null != binding
                && !isDestroyed()
                && !isFinishing()
                && !TextUtils.isEmpty(intentBusinessType)
        ) {
            openToolByBusiness(intentBusinessType);

            int selectedIndex = 0;
            if (null != toolsAdapter) {
                for (int i = 0; i < toolsAdapter.getItemCount(); i++) {
                    PhotoEditorToolBusiness photoEditorToolBusiness = toolsAdapter.getItem(i);
                    if (Objects.equals(intentBusinessType, photoEditorToolBusiness.getBusinessType())) {
                        selectedIndex = i;
                        break;
                    }
                }

                // Scroll to center of the bottom tool bar
                binding.toolsRecyclerView.scrollToPosition(selectedIndex);
                RecyclerView.LayoutManager layoutManager = binding.toolsRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Offset example: a 1080 px screen minus 8 dp (24 px at density 3) is 1056,
                    // over 5.5 is 192; 78 dp is 234, and clamping 192 between 117 and 280.8 keeps
                    // 192, half of which, 96, becomes the offset.
                    float horizontalAvailableSpace = (DeviceUtils.getScreenWidth(this)
                            - DeviceUtils.dpToPx(this, 8));
                    float smallDelta = horizontalAvailableSpace / 5.5f;

                    float pageWidth = DeviceUtils.dpToPx(this, 78);
                    float calculatedTabWidth = Math.max(Math.min(smallDelta, pageWidth * 1.2f), pageWidth * 0.5f);
                    int centeredPosition = (int) calculatedTabWidth;
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(
                            selectedIndex,
                            centeredPosition / 2
                    );
                } else {
                    binding.toolsRecyclerView.scrollToPosition(selectedIndex);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditsView.setOnClickListener(this::onUnlockClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.touchImageView.setTouchListener(new TouchScaleImageView.OnTouchScaleListener() {
            @Override
            public void onScaleChanged() {
                if (null ==binding) {
                    return;
                }
                // The reset-zoom button shows whenever the image is away from its original scale.
                binding.btnResetScale.setVisibility(binding
                        .touchImageView
                        .isOriginalScale() ? View.GONE : View.VISIBLE);
            }
        });
        binding.btnResetScale.setOnClickListener(this::onResetScaleClicked);
        binding.imageContainer.setOnClickListener(this::onCloseClicked);

        // List order is the tool bar order: twelve entries, each a business key and its icon.
        List<PhotoEditorToolBusiness> toolBusinessList = new ArrayList<>();
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_enhance,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_effect,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_filter,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_sticker,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_text,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_brush,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_remove_bg,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_remove_object,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_adjust,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_border,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_crop,
                false, false, false));
        toolBusinessList.add(new PhotoEditorToolBusiness(ObfuscatedStrings.decrypt("", ""),
                R.drawable.ic_editor_tool_smart_beauty,
                false, false, false));
        toolsAdapter = new PhotoResultEditorToolsAdapter();
        toolsAdapter.submitList(toolBusinessList);
        toolsAdapter.setOnItemClickListener(this::onToolSelected);
        binding.toolsRecyclerView.setAdapter(toolsAdapter);

        // Undo, redo and reset start disabled until updateUndoRedoButtons sees history; reset
        // opens the discard dialog with ResetEditsListener.
        binding.btnUndo.setEnabled(false);
        binding.btnUndo.setOnClickListener(this::undo);

        binding.btnRedo.setEnabled(false);
        binding.btnRedo.setOnClickListener(this::redo);

        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::showExitDialog);

        // Remembers that a press hid the result hint, so release shows it again only in that case.
        AtomicBoolean compareHideFlag = new AtomicBoolean(false);
        binding.btnCompare.setOnTouchListener((view, motionEvent) -> {
            // Pressing shows originalBitmap and stops the parent from intercepting; releasing
            // shows currentBitmap again. Returning true keeps the rest of the gesture on this
            // button.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Show original image
                    showBitmap(originalBitmap);
                    binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(true);
                    refreshEditorState();
                    if (binding.toolResultHint.getVisibility() == View.VISIBLE) {
                        compareHideFlag.set(true);
                        binding.toolResultHint.setVisibility(View.INVISIBLE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Show current image
                    showBitmap(currentBitmap);
                    binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(false);
                    if (compareHideFlag.get()) {
                        compareHideFlag.set(false);
                        binding.toolResultHint.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            return true;
        });

        bindEffectsListener();
        bindStickerListeners();
        setupPosterStyles();
        bindFilterListener();
        bindAdjustDelegate();
        setupTextEditor();
        setupImageViews();
        setupMosaicView();
        bindBorderListeners();
    }

    private void onSaveClicked(View v) {
        // Returns without both paths or a binding; otherwise clears selection and saves on a new
        // thread.
        if (null == initialPath
                || null == imagePath
        ) {
            return;
        }
        if (null == binding) {
            return;
        }
        refreshEditorState();
        saveInBackground();
    }

    private void saveInBackground() {
        // A plain thread runs compositing and the file write; saveAndExit posts finishing back to
        // the UI thread.
        new Thread(this::saveAndExit).start();
    }

    private void onBackClicked(View v) {
        handleBack();
    }

    // Resource warmup
    private void warmUpMaterials() {
        // Preloads material resources before the panels are built.
        MaterialManager.getInstance().preload();
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener((view, windowInsets) -> applyWindowInsets(view, windowInsets));
    }

    private void observeViewModels() {
        // Badge visibility follows the user type and its number follows the user info, both bound
        // to this activity's lifecycle.
        AppPreferences.getInstance().liveData.getUserType()
                .observe(this, newUserType -> updateBadgeVisibility(newUserType));
        UserSessionManager.getInstance().getUserLiveData().observe(this, newUserInfo -> updateCreditNum(newUserInfo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful library results are handled; each of four result types runs a style or
        // updates one panel's selection.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case MainLibraryActivity.REQUEST_CODE:
                if (null != data && data.hasExtra(EXTRA_RESULT_TYPE)) {
                    String resultType = data.getStringExtra(EXTRA_RESULT_TYPE);
                    // Select style
                    if (ObfuscatedStrings.decrypt("", "").equals(resultType)) {
                        PhotoStyle photoStyle = data.getParcelableExtra(EXTRA_RESULT_VALUE);
                        onStyleSelected(photoStyle);
                    }
                    if (ObfuscatedStrings.decrypt("", "").equals(resultType)) {
                        int position = data.getIntExtra(EXTRA_RESULT_VALUE, -1);
                        binding.filterPageView.refreshGroup(position);
                    }
                    if (ObfuscatedStrings.decrypt("", "").equals(resultType)) {
                        int textFontId = data.getIntExtra(EXTRA_RESULT_VALUE, -1);
                        binding.stickerPageView.selectItem(textFontId);
                    }

                    if (ObfuscatedStrings.decrypt("", "").equals(resultType)) {
                        int textFontId = data.getIntExtra(EXTRA_RESULT_VALUE, -1);
                        binding.borderPageView.selectGroupById(textFontId);
                    }
                    // Re-apply tool
                    if (null != currentTool) {
                        if (!currentTool.equals(resultType)) {
                            dispatchTool(currentTool);
                            if (ObfuscatedStrings.decrypt("", "").equals(currentTool)
                                    && ObfuscatedStrings.decrypt("", "").equals(resultType)
                            ) {
                                dispatchEditTool(ObfuscatedStrings.decrypt("", ""));
                            } else {
                                dispatchEditTool(resultType);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    // Close the open tool, or ask before leaving
    private void handleBack() {
        // An open panel closes through dispatchTool, which commits filter and retouch previews;
        // with none open, the discard dialog asks before leaving.
        if (!TextUtils.isEmpty(currentTool)) {
            dispatchTool(currentTool);
        } else {
            confirmDiscard();
        }
    }

    void dispatchTool(String tool) {
        // Closes the panel for the given key. For filter and retouch, a touch view source that
        // differs from currentBitmap counts as a change: history is pushed first, then that source
        // is saved as JPEG on the calling thread and becomes current. Retouch pushes with the
        // effects flag.
        if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            hideStickerPage();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            // Check if effects modified the image
            if (currentBitmap != binding.touchImageView.getSrcImage()) {
                recordEditStep();
                currentBitmap = binding.touchImageView.getSrcImage();
                currentPath = MediaStorageUtils.saveBitmapToAppDir(currentBitmap, ImageMimeType.JPEG)
                        .getAbsolutePath();
                showBitmap(currentBitmap);
            }
            closeFilterPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            if (currentBitmap != binding.touchImageView.getSrcImage()) {
                pushHistory(true);
                currentBitmap = binding.touchImageView.getSrcImage();
                currentPath = MediaStorageUtils.saveBitmapToAppDir(currentBitmap, ImageMimeType.JPEG)
                        .getAbsolutePath();
            }
            closeRetouchPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeAdjustPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeTextEditor();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeCropPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeBrushPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeEffectsPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeToolPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeToolPanel();
        }
    }

    @Override
    public void onToolApply(String tool) {
        // Commits filter and retouch as dispatchTool does. Crop commits when the angle or fitScale
        // differs from its default value, brush strokes export asynchronously, and the sticker and
        // text branches clear selection before closing.
        if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            binding.stickerComposeView.clearSelection();
            hideStickerPage();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            if (currentBitmap != binding.touchImageView.getSrcImage()) {
                recordEditStep();
                currentBitmap = binding.touchImageView.getSrcImage();
                currentPath = MediaStorageUtils.saveBitmapToAppDir(currentBitmap, ImageMimeType.JPEG)
                        .getAbsolutePath();
            }
            closeFilterPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            if (currentBitmap != binding.touchImageView.getSrcImage()) {
                pushHistory(true);
                currentBitmap = binding.touchImageView.getSrcImage();
                currentPath = MediaStorageUtils.saveBitmapToAppDir(currentBitmap, ImageMimeType.JPEG)
                        .getAbsolutePath();
            }
            closeRetouchPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeAdjustPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            binding.textComposeView.clearSelection();
            closeTextEditor();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            // Crop commit: history first, then the rendered bitmap is saved and shown.
            if (rotationDegree != 0 || fitScale != 1.0) {
                // Record edit step
                recordEditStep();
                currentBitmap = renderCroppedBitmap();
                currentPath = MediaStorageUtils.saveBitmapToAppDir(currentBitmap, ImageMimeType.JPEG)
                        .getAbsolutePath();
                showBitmap(currentBitmap);
            }
            closeCropPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            if (null != mosaicView) {
                if (mosaicView.hasPaths()) {
                    // Exports the strokes; the result arrives in onMosaicResult, which closes the
                    // panel. Without strokes the panel just closes.
                    mosaicView.exportResult(0);
                } else {
                    closeBrushPanel();
                }
            } else {
                closeBrushPanel();
            }
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeEffectsPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            binding.posterComposeView.setVisibility(View.INVISIBLE);
            closeToolPanel();
        } else if (ObfuscatedStrings.decrypt("", "").equals(tool)) {
            closeToolPanel();
        }
    }

    @Override
    public void onPreviousPage() {
        if (null != mosaicView) {
            // Undoes a stroke inside the mosaic view only; the activity history is untouched.
            mosaicView.undo();
        }
    }

    @Override
    public void onNextPage() {
        if (null != mosaicView) {
            mosaicView.redo();
        }
    }

    @Override
    public void onIntensityChanged(float progress) {
        // Percent to ratio, so 40 gives 0.4.
        binding.touchImageView.setBorderRatio(progress / 100.0f);
    }

    @Override
    public void onShowLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onMosaicResult(Bitmap resultBitmap) {
        // History first, then the result is saved and made current; display and panel close are
        // posted to the UI thread.
        recordEditStep();

        currentBitmap = resultBitmap;
        currentPath = MediaStorageUtils.saveBitmapToAppDir(resultBitmap, ImageMimeType.JPEG).getAbsolutePath();
        runOnUiThread(()-> PhotoResultEditorActivity.this.showBitmapAndRefresh(resultBitmap));
    }

    private void showBitmapAndRefresh(Bitmap resultBitmap) {
        showBitmap(resultBitmap);
        closeBrushPanel();
    }

    @Override
    public void onAdjustResult(Bitmap resultBitmap) {
        // Same order as the mosaic result, but display and panel close run directly without
        // posting.
        recordEditStep();

        currentBitmap = resultBitmap;
        currentPath = MediaStorageUtils.saveBitmapToAppDir(resultBitmap, ImageMimeType.JPEG).getAbsolutePath();
        showBitmap(resultBitmap);
        closeAdjustPanel();
    }

    private void closeRetouchPanel() {
        ViewAnimations.slideVerticalBottom(binding.effectsPageView, View.INVISIBLE);
        currentTool = "";
        animateToolPanel();
    }

    private void openFilterPanel() {
        ViewAnimations.slideVerticalBottom(binding.filterPageView, View.VISIBLE);
        binding.filterPageView.observeLevel();
        currentTool = ObfuscatedStrings.decrypt("", "");
        animateToolPanel();
    }

    public void openStickPanel() {
        binding.overlayView.setVisibility(View.VISIBLE);
    }

    public void closeStickPanel() {
        binding.overlayView.setVisibility(View.GONE);
    }

    private void confirmDiscard() {
        // The secondary action finishes without saving.
        CommonDialogFragment.showDiscard(getSupportFragmentManager(),
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onSecondary() {
                        finish();
                    }
                });
    }

    @Override
    public void onRotate(float degree) {
        // Rotation replaces the working bitmap and refits the frame, which also resets the
        // straighten angle.
        rotateImage(degree);
    }

    @Override
    public void onCropReset() {
        // Drops all rotations and flips by going back to currentBitmap and refitting the frame.
        transformBitmap = currentBitmap;
        previewImage.setImageBitmap(transformBitmap);
        updateCropFrame();
    }

    @Override
    public void onFlipHorizontal() {
        flipImage(true);
    }

    @Override
    public void onFlipVertical() {
        flipImage(false);
    }

    @Override
    public void onAngleChanged(float progress) {
        // The slider angle only changes the preview matrix; the angle is used again when the crop
        // is applied.
        rotateCanvas(progress);
    }

    public AdjustFilterSurfaceView getAdjustView() {
        return adjustView;
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        // Panel progress is mapped by the brush size view, then doubled, so 15 becomes 30.
        int realSize = binding.brushSizeView.toBrushSize(brushSize);
        mosaicView.setBrushSize(realSize * 2);
    }

    @Override
    public void onBrushSizeTrackingStart() {
        // The size preview shows only while the slider is dragged.
        binding.brushSizeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBrushSizeTrackingStop() {
        binding.brushSizeView.setVisibility(View.GONE);
    }

    private void rotateCanvas(float rotation_angle) {
        // imageWidth x imageHeight is the box around cropBounds turned by the angle, and the
        // canvas is that box turned back. For 900x675 at 30 degrees (sin 0.5, cos 0.866),
        // imageWidth = 779.4 + 337.5 = 1116.9 and imageHeight = 450 + 584.6 = 1034.6; at 0 degrees
        // they are just 900x675. fitScale is the larger of the two box-to-bitmap ratios, so the
        // scaled bitmap covers the box.
        rotationDegree = rotation_angle;
        double radian = rotation_angle * Math.PI / 180;

        double verticalOffset = Math.abs(cropBounds.height() * Math.sin(radian));
        double horizontalOffset = Math.abs(cropBounds.width() * Math.cos(radian));
        double horizontalOffsetBottom = Math.abs(cropBounds.width() * Math.sin(radian));
        double verticalOffsetBottom = Math.abs(cropBounds.height() * Math.cos(radian));

        double imageWidth = horizontalOffset + verticalOffset;
        double imageHeight = horizontalOffsetBottom + verticalOffsetBottom;
        double offsetHeight = Math.abs(imageHeight * Math.cos(radian));
        double offsetWidth = Math.abs(imageWidth * Math.sin(radian));

        double calctualHeight = offsetHeight + offsetWidth;

        double offsetWidthSide = Math.abs(imageWidth * Math.cos(radian));
        double offsetHeightSide = Math.abs(imageHeight * Math.sin(radian));

        double calctualWidth = offsetWidthSide + offsetHeightSide;

        canvasHeight = (int) calctualHeight;
        canvasWidth = (int) calctualWidth;

        double widthRatio = imageWidth / (float) (transformBitmap.getWidth());
        double heightRatio = imageHeight / (float) (transformBitmap.getHeight());

        fitScale = (float) Math.max(widthRatio, heightRatio);

        // The matrix scales, rotates about the scaled center and then centers the result in the
        // container.
        if (rotateMatrix == null) {
            rotateMatrix = new Matrix();
        } else {
            rotateMatrix.reset();
        }
        rotateMatrix.postScale(fitScale, fitScale);
        rotateMatrix.postRotate(rotation_angle,
                fitScale * transformBitmap.getWidth() / 2f,
                fitScale * transformBitmap.getHeight() / 2f);
        rotateMatrix.postTranslate(containerWidth / 2 - fitScale * transformBitmap.getWidth() / 2f,
                (containerHeight - fitScale * transformBitmap.getHeight()) / 2f);

        previewImage.setImageMatrix(rotateMatrix);
    }

    private RectF calculateFitRect() {
        // Fits the bitmap inside the container, by width unless the image is narrower than the
        // container. Container 1000x800 (1.25) with a 4000x2000 bitmap (2.0): ratio 4, target
        // 1000x500, vertical margin 150, rect (0, 150, 1000, 650).
        float containerWidth = this.containerWidth;
        float containerHeight = this.containerHeight;
        float imageWidth = transformBitmap.getWidth();
        float imageHeight = transformBitmap.getHeight();

        float ratio = imageWidth / containerWidth;
        float imageRatio = imageWidth / imageHeight;
        float imageContainerRatio = containerWidth / containerHeight;
        float targetWidth, targetHeight;
        if (imageRatio < imageContainerRatio) {
            ratio = imageHeight / containerHeight;
        }

        targetWidth = imageWidth / ratio;
        targetHeight = imageHeight / ratio;

        float horizontalDelta = (containerWidth - targetWidth) / 2.0f;
        float verticalDelta = (containerHeight - targetHeight) / 2.0f;

        Logger2.verbose(ObfuscatedStrings.decrypt("", "")
                + containerWidth + ObfuscatedStrings.decrypt("", "") + containerHeight
                + ObfuscatedStrings.decrypt("", "") + imageWidth + ObfuscatedStrings.decrypt("", "")
                + imageHeight);

        Logger2.verbose(ObfuscatedStrings.decrypt("", "")
                + ratio + ObfuscatedStrings.decrypt("", "") + targetWidth
                + ObfuscatedStrings.decrypt("", "") + targetHeight
                + ObfuscatedStrings.decrypt("", "") + horizontalDelta
                + ObfuscatedStrings.decrypt("", "") + verticalDelta);

        return new RectF(horizontalDelta, verticalDelta,
                horizontalDelta + targetWidth,
                verticalDelta + targetHeight);
    }

    private Rect calculateCropRect(RectF fitRect) {
        // Fits the fit rect's ratio into the container again and truncates to ints: full height
        // first, full width when the ratio is wider than the container. The example above gives
        // 2.0 > 1.25, so 1000x500 at (0, 150, 1000, 650).
        float containerWidth = this.containerWidth;
        float containerHeight = this.containerHeight;
        float targetWidth = fitRect.width();
        float targetHeight = fitRect.height();

        float finalRatio = targetWidth / targetHeight;
        float containerRatio = containerWidth / containerHeight;

        float cropWidth, cropHeight;

        cropHeight = containerHeight;
        cropWidth = (int) (cropHeight * finalRatio);
        if (finalRatio > containerRatio) {
            cropWidth = containerWidth;
            cropHeight = (int) (cropWidth / finalRatio);
        }

        float horizontalDelta = (containerWidth - cropWidth) / 2.0f;
        float verticalDelta = (containerHeight - cropHeight) / 2.0f;

        int left, top, right, bottom;

        left = (int) horizontalDelta;
        top = (int) verticalDelta;
        right = (int) (left + cropWidth);
        bottom = (int) (top + cropHeight);
        Logger2.verbose(ObfuscatedStrings.decrypt("", "") + left + " " + top + " " + right + " " + bottom);
        return new Rect(left, top, right, bottom);
    }

    private void updateCropFrame() {
        // Order matters: the fit rect and free ratio go to the crop view, cropBounds goes to the
        // mask, exportScale follows from it (4000 / 1000 = 4), and rotateCanvas(0) resets the
        // angle and the canvas. The panel's default selection is applied again each time.
        binding.cropPageView.applyDefaultSelection();
        RectF fitRect = calculateFitRect();
        cropImageView.setCropContentRect(new RectF(fitRect));
        cropImageView.setFloatRationWH(0);
        cropBounds = calculateCropRect(fitRect);
        cropMaskView.setClearRect(cropBounds);
        exportScale = transformBitmap.getWidth() / (float) cropBounds.width();
        rotateCanvas(0f);
    }

    @Override
    public void onCropSelected(CropItem cropItem) {
        // Null items are ignored; ratios are width over height, and unknown types leave the
        // current ratio.
        if (null == cropItem) {
            return;
        }
        switch (cropItem.getRatioType()) {
            case 0 :
                // Free
                cropImageView.setFloatRationWH(0f);
                break;
            case 1:
                // 1:1
                cropImageView.setFloatRationWH(1f);
                break;
            case 2:
                // 3:4
                cropImageView.setFloatRationWH(0.75f);
                break;
            case 3:
                // 2:3
                cropImageView.setFloatRationWH(2.0f / 3.0f);
                break;
            case 4:
                // 16:9
                cropImageView.setFloatRationWH(16.0f / 9.0f);
                break;
            case 5:
                // 4:3
                cropImageView.setFloatRationWH(4.0f / 3.0f);
                break;
            case 6:
                // 3:2
                cropImageView.setFloatRationWH(3.0f / 2.0f);
                break;
            case 7:
                // 9:16
                cropImageView.setFloatRationWH(9.0f / 16.0f);
                break;
            default:
                break;
        }
    }

    @Override
    public void onExchangeTags(int oldTab, int newTab) {

    }

    @Override
    public void onPatternSelected(PatternInfo patternInfo) {
        // Five cases: null sets default mode, a color pattern color mode, emoji and brush patterns
        // image-brush mode with their image, and any other pattern a mosaic image. In that last
        // case a non-mosaic network pattern uses its downloaded file path, anything else its image
        // URL.
        if (patternInfo == null) {
            mosaicView.setDefaultMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(ObfuscatedStrings.decrypt("", ""));
        } else if (patternInfo.isColor()) {
            mosaicView.setColorMode();
            mosaicView.setPenColor(patternInfo.getBgColor());
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(ObfuscatedStrings.decrypt("", ""));
        } else if (patternInfo.isMosaicEmoji()) {
            mosaicView.setImageBrushMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(patternInfo.getImageURL());
        } else if (patternInfo.isMosaicBrush()) {
            mosaicView.setImageBrushMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(patternInfo.getImageURL());
        } else {
            mosaicView.setMosaicMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            String bgPath = (!patternInfo.isMosaic() & patternInfo.getResType() == ResourceType.NETWORK) ? patternInfo.getImageFilePath() : patternInfo.getImageURL();
            mosaicView.setMosaicImagePath(bgPath);
            mosaicView.setBrushImagePath(ObfuscatedStrings.decrypt("", ""));
        }
    }

    @Override
    public void onPatternApplied(PatternInfo patternInfo, int position) {
        binding.touchImageView.setBGInfo(patternInfo);
    }

    @Override
    public void onStickerPicked(StickerInfo stickerInfo) {
        binding.stickerComposeView.addSticker(stickerInfo, true);
    }

    @Override
    public void onTextStickerDeleted(TextStickerView stickerView) {

    }

    @Override
    public void onTextEdited(TextStickerView view) {

    }

    private void showExitDialog(View v) {
        // Reuses the discard dialog, but its secondary action resets history through
        // ResetEditsListener instead of finishing.
        CommonDialogFragment.showDiscard(getSupportFragmentManager(),
                new ResetEditsListener(this));
    }

    @Override
    public void onOpenLibrary(String libraryTag) {
        // Picks from the library are read in onActivityResult, which handles only
        // MainLibraryActivity.REQUEST_CODE.
        MainLibraryActivity.start(PhotoResultEditorActivity.this, libraryTag, -1);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only imagePath is kept, so a recreated editor starts from that path without its undo
        // history.
        super.onSaveInstanceState(outState);
        try {
            outState.putString(EXTRA_IMAGE_PATH, imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // The GL surface is paused and resumed with the activity.
        super.onPause();
        if (null != mosaicView) {
            mosaicView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mosaicView) {
            mosaicView.onResume();
        }
    }

    /**
     * Interface for getting callback after tool config is finished
     *
     */
    public interface ToolConfigCallback {
        /**
         * Callback to handle the ToolConfig when initialization is completed
         *
         * @param toolConfig The ToolConfig instance
         */
        void onConfigReady(ToolConfig toolConfig);
    }
}
