/*
 * Shows a bottom sheet in which the user paints a mask over a photo, then writes it as two PNG
 * files in the cache directory. The preview is sized to the photo's aspect ratio after the
 * container has been laid out, and a BrushDoodleView over it records strokes with undo and redo.
 * On save, the doodle bitmap is written both as drawn and stretched onto a white canvas at the
 * photo's full resolution. The two paths then go to OnMaskSavedListener. Inputs and the listener
 * are plain fields set by showDialog, so a recreated instance dismisses itself.
 */
package com.ai.photoart.fx.ui.magicfill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ImageUtils;
import com.ai.photoart.fx.databinding.DialogMagicFillMaskBinding;
import com.ai.photoart.fx.doodle.BrushDoodleView;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MagicFillMaskDialog extends BaseBottomSheetDialogFragment {
    private static final int DEFAULT_STROKE_PROGRESS = 50;
    private DialogMagicFillMaskBinding binding;
    private String imagePath;
    private String tranMaskPath;
    private OnMaskSavedListener callback;
    private Disposable saveDisposable;

    /**
     * Exceptions from show(), such as a state-loss error, are printed and no dialog appears.
     */
    public static void showDialog(FragmentManager fm, String imagePath, String tranMaskPath,
                                  OnMaskSavedListener listener) {
        try {
            MagicFillMaskDialog dialog = new MagicFillMaskDialog();
            dialog.imagePath = imagePath;
            dialog.tranMaskPath = tranMaskPath;
            dialog.callback = listener;
            dialog.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // After recreation, imagePath, tranMaskPath and callback are null because they are never
        // saved, so the restored dialog is closed at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogMagicFillMaskBinding.inflate(inflater, container, false);
        setPeekHeight(getResources().getDimensionPixelOffset(R.dimen.title_height_dp50) / 2);
        setCancelable(false);
        setupViews();
        // Posted so that the preview is sized only after the container has real dimensions.
        schedulePreview();

        if (!TextUtils.isEmpty(tranMaskPath)) {
            // Loads a previously saved drawn-only mask back into the doodle view so the user can
            // keep editing it.
            binding.doodleView.setBitmap(ImageUtils.decodeBitmap(tranMaskPath));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the save chain keeps onMaskReady from running against a destroyed view.
        cancelSave();
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnContinue.setOnClickListener(this::onSaveClick);

        binding.doodleView.setRealColor(0xFF000000);
        binding.doodleView.setTintColor(getResources().getColor(R.color.color_dauber));
        binding.doodleView.setEnableTouch(true);
        // The doodle view calls back after stroke changes, which keeps the undo, redo and reset
        // buttons in sync.
        binding.doodleView.setListener(this::updateUndoState);
        binding.sbRubber.setVisibility(View.VISIBLE);
        binding.sbRubber.setProgress(DEFAULT_STROKE_PROGRESS);
        int maxRadius = DeviceUtils.dpToPx(getContext(), 35.0f);
        int minRadius = DeviceUtils.dpToPx(getContext(), 5.0f);
        // Radius range is 35 dp at most and 5 dp at least. The brush width is always twice the
        // radius that rubberCircleView maps from the seek bar value.
        binding.rubberCircleView.setRadiusRange(maxRadius, minRadius);

        int brushWidth = binding.rubberCircleView.toRadius(DEFAULT_STROKE_PROGRESS) * 2;
        binding.doodleView.setBrushStrokeWidth(brushWidth);
        binding.sbRubber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int brushWidth = binding.rubberCircleView.toRadius(progress) * 2;
                binding.doodleView.setBrushStrokeWidth(brushWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The circle preview is shown only while the seek bar is dragged.
                binding.rubberCircleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.rubberCircleLayout.setVisibility(View.GONE);
            }
        });

        // All three start disabled because a new doodle has no history yet.
        binding.btnPrevious.setEnabled(false);
        binding.btnPrevious.setOnClickListener(this::onUndoClick);

        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(this::onRedoClick);

        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onClearClick);

        binding.btnDauber.setOnClickListener(this::onDrawClick);
        binding.btnEraser.setOnClickListener(this::onEraseClick);

        // Starts in draw mode so that the draw button shows as selected.
        applyBrushType(0);
    }

    private void onDrawClick(View view) {
        applyBrushType(0);
    }

    private void onClearClick(View view) {
        binding.doodleView.clear();
    }

    private void onRedoClick(View view) {
        binding.doodleView.redo();
    }

    private void onUndoClick(View view) {
        binding.doodleView.undo();
    }

    /**
     * 0 paints and -1 erases. Both the view and the button selection are updated, so they cannot
     * disagree.
     */
    private void applyBrushType(@BrushDoodleView.BrushType int brushType) {
        binding.doodleView.setBrushType(brushType);
        updateBrushSelection(brushType);
    }

    private void onEraseClick(View view) {
        applyBrushType(-1);
    }

    private void updateBrushSelection(@BrushDoodleView.BrushType int brushType) {
        binding.btnDauber.setSelected(brushType == 0);
        binding.btnEraser.setSelected(brushType == -1);
    }

    private void updateUndoState() {
        boolean hasChanged = binding.doodleView.hasStrokes();
        boolean hasRedo = binding.doodleView.canRedo();
        // Undo and reset need at least one stroke; redo needs an undone stroke.
        binding.btnPrevious.setEnabled(hasChanged);
        binding.btnNext.setEnabled(hasRedo);
        binding.btnReset.setEnabled(hasChanged);
    }

    private void onSaveClick(View view) {
        // Saving an empty mask is refused with an error dialog, and the dialog stays open.
        if (!binding.doodleView.hasStrokes()) {
            CommonDialogFragment.showError(
                    getChildFragmentManager(),
                    R.string.got_it,
                    null
            );
            return;
        }

        // The bitmap is read on the main thread, before the file work moves to the IO scheduler.
        Bitmap maskBitmap = binding.doodleView.getBitmap();
        cancelSave();
        // Errors go to ignoreError, so a failed save leaves the dialog open and the listener is
        // never called.
        saveDisposable = Observable.fromCallable(() -> buildMaskFiles(maskBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMaskReady, MagicFillMaskDialog::ignoreError);
    }

    private Pair<File, File> buildMaskFiles(Bitmap maskBitmap) throws Exception {
        ImageMimeType mimeType = ImageMimeType.PNG;
        // The drawn-only mask is saved unchanged and becomes the pair's second entry.
        File tranMaskFile = MediaStorageUtils.saveBitmapToCacheDir(maskBitmap, mimeType);
        ImageBaseInfo imageBaseInfo = ImageUtils.getImageInfo(imagePath);
        // The canvas matches the photo's own pixel size. If the image info reports a zero size,
        // createBitmap throws and the save ends silently.
        Bitmap maskBg = Bitmap.createBitmap(imageBaseInfo.getWidth(), imageBaseInfo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBg);
        canvas.drawColor(Color.WHITE);

        RectF srcRect = new RectF(0, 0, maskBg.getWidth(), maskBg.getHeight());
        // A null source rect stretches the whole doodle bitmap over the full canvas, which scales
        // the mask from view size to photo resolution.
        canvas.drawBitmap(maskBitmap, null, srcRect, null);
        File inMaskFile = MediaStorageUtils.saveBitmapToCacheDir(maskBg, mimeType);

        return new Pair<>(inMaskFile, tranMaskFile);
    }

    private void onMaskReady(Pair<File, File> fileFilePair) throws Exception {
        // The listener is called only if the white-backed mask file exists, but the dialog is
        // dismissed in either case.
        if (fileFilePair.first.exists() && callback != null) {
            callback.onMaskSaved(fileFilePair.first.getPath(), fileFilePair.second.getPath());
        }
        dismissAllowingStateLoss();
    }

    private static void ignoreError(Throwable throwable) throws Exception {
        // Ignored
    }

    private void cancelSave() {
        // The field is not cleared, so a later call only checks whether it is already disposed.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void schedulePreview() {
        binding.lyContainer.post(this::loadPreview);
    }

    private void loadPreview() {
        // The posted runnable can run after the dialog has closed; this stops it from touching the
        // layout or Glide.
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }

        float imageRatio;
        ImageBaseInfo imageInfo = ImageUtils.getImageInfo(imagePath);
        // A photo whose size cannot be read falls back to a 4:5 portrait ratio.
        if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
            imageRatio = imageInfo.getWidth() * 1.0f / imageInfo.getHeight();
        } else {
            imageRatio = 4.0f / 5.0f;
        }

        float maxWidth = binding.lyContainer.getWidth();
        float maxHeight = binding.lyContainer.getHeight();
        float layoutWidth;
        float layoutHeight;

        float containerRatio = maxWidth / maxHeight;
        // Fits the photo inside the container. For a 1000x1200 container (ratio 0.83), a 1600x1200
        // photo (1.33) gets 1000x750, and a 1080x1920 photo (0.5625) gets 675x1200.
        if (containerRatio > imageRatio) {
            layoutWidth = maxHeight * imageRatio;
            layoutHeight = maxHeight;
        } else {
            layoutWidth = maxWidth;
            layoutHeight = layoutWidth / imageRatio;
        }
        ViewGroup.LayoutParams layoutParams = binding.doodleContainer.getLayoutParams();
        layoutParams.width = (int) layoutWidth;
        layoutParams.height = (int) layoutHeight;
        binding.doodleContainer.setLayoutParams(layoutParams);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath)
                .priority(Priority.IMMEDIATE);
        // Glide decodes at exactly the laid-out size, so the preview and the doodle layer line up.
        requestBuilder.override(layoutParams.width, layoutParams.height)
                .into(binding.ivImage);
    }

    public interface OnMaskSavedListener {
        void onMaskSaved(String inMaskPath, String tranMaskPath);
    }
}
