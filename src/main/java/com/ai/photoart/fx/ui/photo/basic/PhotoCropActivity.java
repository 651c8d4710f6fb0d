/*
 * Screen that lets the user crop an image to one of five fixed aspect ratios and writes the crop
 * as a JPEG into the app directory. The image path and a portrait flag come from the intent, or
 * from saved state after recreation, and the flag chooses which ratio set the buttons offer.
 * onCreate wires the buttons, builds the ratio row, which also picks the first ratio, installs the
 * load listener and then loads the image into the uCrop view, whose gestures and overlay stay off
 * until loading completes. Confirming crops the image and passes the output path to deliverResult;
 * a load or crop failure closes the screen with a toast.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.contract.PhotoActionActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityPhotoCropBinding;
import com.ai.photoart.fx.databinding.LayoutCropRatioBinding;
import com.photo.ai.art.agecam.fx.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PhotoCropActivity extends PhotoActionActivity {

    private static final String pageName = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");

    /**
     * Puts only the path and business type into the intent, so a screen opened this way reads
     * portrait as false.
     */
    public static void start(Context context, String imagePath, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(BUSINESS_TYPE_KEY, businessType);
        context.startActivity(intent);
    }
    public static final String EXTRA_PORTRAIT = ObfuscatedStrings.decrypt("", "");

    private ActivityPhotoCropBinding binding;

    /**
     * Width divided by height of the crop frame; 0.8 until setupRatioOptions replaces it with the
     * first ratio of the chosen set.
     */
    private float aspectRatio = 0.8f;
    private String imagePath;
    /**
     * Selects the ratio set; it is saved in onSaveInstanceState so recreation shows the same
     * buttons.
     */
    private boolean portrait;

    /**
     * Each ratio is width over height, so 2f / 3f is a frame narrower than tall. There are five
     * buttons and each set has five ratios, and the loop indexes both lists together, so their
     * sizes must stay equal.
     */
    private void setupRatioOptions() {
        Pair<Float, String> pair11 = new Pair<>(1f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair3_2 = new Pair<>(2f / 3f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair3_2_H = new Pair<>(3f / 2f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair3_4 = new Pair<>(3f / 4f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair3_4_H = new Pair<>(4f / 3f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair4_5 = new Pair<>(4f / 5f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair5_4 = new Pair<>(5f / 4f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair16_9_H = new Pair<>(16f / 9f, ObfuscatedStrings.decrypt("", ""));
        Pair<Float, String> pair9_16 = new Pair<>(9f / 16f, ObfuscatedStrings.decrypt("", ""));
        List<LayoutCropRatioBinding> ratioButtons = Arrays.asList(binding.btnRatio1, binding.btnRatio2, binding.btnRatio3,
                binding.btnRatio4, binding.btnRatio5);
        List<Pair<Float, String>> ratios;
        if (portrait) {
            ratios = Arrays.asList(pair4_5, pair5_4, pair3_4, pair3_4_H, pair11);
        } else {
            ratios = Arrays.asList(pair3_2, pair3_4, pair4_5, pair11, pair9_16);
        }
        // The first entry is the default and matches the button marked selected in the loop.
        aspectRatio = ratios.get(0).first;
        for (int i = 0; i < ratioButtons.size(); i++) {
            // PercentWidth to make all buttons the same size
            final float percentWidth = (float) Math.sqrt(0.44444445f * ratios.get(i).first);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ratioButtons.get(i).itemIcon.getLayoutParams();
            lp.matchConstraintPercentWidth = percentWidth;
            lp.matchConstraintPercentHeight = percentWidth / ratios.get(i).first;
            ratioButtons.get(i).itemIcon.setLayoutParams(lp);
            // Ratio label
            ratioButtons.get(i).itemTxt.setText(ratios.get(i).second);
            // First ratio selected by default
            ratioButtons.get(i).bgView.setSelected(i == 0);
            // Effectively final copies so the click lambda can capture the list and index.
            final List<Pair<Float, String>> realRatios = ratios;
            final int position = i;
            ratioButtons.get(i).getRoot().setOnClickListener(v -> selectRatio(realRatios, position, ratioButtons, v));
        }
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onCancelClicked);
        binding.btnOk.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Updates both the stored ratio and the live crop view, then marks only the tapped button as
     * selected.
     */
    private void selectRatio(List<Pair<Float, String>> ratios, int position, List<LayoutCropRatioBinding> ratioButtons, View v) {
        aspectRatio = ratios.get(position).first;
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
        for (int i = 0; i < ratioButtons.size(); i++) {
            ratioButtons.get(i).bgView.setSelected(i == position);
        }
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void onConfirmClicked(View view) {
        cropAndSaveImage();
    }

    /**
     * Applies the stored ratio to the crop view; onCreate posts it 200 ms after loading starts.
     */
    private void applyAspectRatio() {
        binding.ucropView.getCropImageView().setTargetAspectRatio(aspectRatio);
    }

    private void setupCropView(String imagePath) {
        binding.ucropView.getCropImageView().setMaxBitmapSize(0);
        // Maximum zoom
        binding.ucropView.getCropImageView().setMaxScaleMultiplier(10.0f);
        // Duration of the snap-back animation to the crop bounds
        binding.ucropView.getCropImageView().setImageToWrapCropBoundsAnimDuration(100L);
        // Disable rotation
        binding.ucropView.getCropImageView().setRotateEnabled(false);
        // Enable zooming
        binding.ucropView.getCropImageView().setScaleEnabled(true);

        // Crop frame styles
        // No free-form resizing of the crop frame
        binding.ucropView.getOverlayView().setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_DISABLE);
        // Masking layer rendering color
        binding.ucropView.getOverlayView().setDimmedColor(getResources().getColor(R.color.color_black));
        // Rectangular dimmed layer
        binding.ucropView.getOverlayView().setCircleDimmedLayer(false);
        // Show the crop frame
        binding.ucropView.getOverlayView().setShowCropFrame(true);
        // Padding around the crop frame
        int horizontalPadding = getHorizontalPadding();
        // 16 dp horizontal and 30 dp vertical insets, converted to pixels for this device.
        int verticalPadding = getVerticalPadding();
        binding.ucropView.getOverlayView().setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Crop border color
        binding.ucropView.getOverlayView().setCropFrameColor(getResources().getColor(R.color.white));
        // Crop border thickness
        binding.ucropView.getOverlayView().setCropFrameStrokeWidth(getCropStrokeWidth());
        // Enable grid line display
        binding.ucropView.getOverlayView().setShowCropGrid(true);
        // Crop grid rows and columns
        binding.ucropView.getOverlayView().setCropGridRowCount(2);
        // Two rows and two columns of grid lines.
        binding.ucropView.getOverlayView().setCropGridColumnCount(2);
        // Crop grid color
        binding.ucropView.getOverlayView().setCropGridColor(getResources().getColor(R.color.white));
        // Crop grid line width
        binding.ucropView.getOverlayView().setCropGridStrokeWidth(getCropStrokeWidth() / 2);

        // Overlay transparency
        binding.ucropView.getOverlayView().setAlpha(0.5f);
        // Hidden until onLoadComplete, so no frame is drawn over an empty view.
        binding.ucropView.getOverlayView().setVisibility(View.INVISIBLE);

        // Gestures stay disabled until the image is loaded
        binding.ucropView.getCropImageView().setGestureEnabled(false);

        // The output name is built from the current time in milliseconds, so each crop writes a
        // new file.
        Uri sourceUri = Uri.fromFile(new File(imagePath));
        // Cropped output goes to the app directory
        Uri cropUri = Uri.fromFile(new File(MediaStorageUtils.getAppDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ObfuscatedStrings.decrypt("", "")));
        if (sourceUri == null || cropUri == null) {
            finish();
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            return;
        }
        try{
            // Loading can throw for an unreadable file; the screen then closes with the same
            // message as a load failure.
            binding.ucropView.getCropImageView().setImageUri(sourceUri, cropUri);
        }catch (Exception e){
            finish();
            Toast.makeText(this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            return;
        }
    }


    public int getCropStrokeWidth() {
        // 2 dp frame line; the grid lines use half of it.
        return DeviceUtils.dpToPx(this, 2);
    }

    public int getHorizontalPadding() {
        return DeviceUtils.dpToPx(this, 16);
    }

    public int getVerticalPadding() {
        return DeviceUtils.dpToPx(this, 30);
    }

    private void cropAndSaveImage() {
        // JPEG at quality 100; the callback fires once the crop view has written the output file.
        binding.ucropView.getCropImageView().cropAndSaveImage(
                // Default to high quality
                Bitmap.CompressFormat.JPEG, 100,
                new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        // resultUri is the file URI given as output in setupCropView, so this is
                        // that file's path.
                        String path = resultUri.getPath();
                        deliverResult(path);
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        // A failed crop ends the screen with the same message used for load
                        // errors.
                        finish();
                        Toast.makeText(PhotoCropActivity.this, R.string.image_not_found, Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    private void initiateRootViews() {
        binding.ucropView.getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onRotate(float currentAngle) {

            }

            @Override
            public void onScale(float currentScale) {

            }

            @Override
            public void onLoadComplete() {
                // Show crop lines and border once the image is loaded
                binding.ucropView.getOverlayView().setVisibility(View.VISIBLE);
                // Gestures turn on only now, so the user cannot pan or zoom before the image is
                // present.
                binding.ucropView.getCropImageView().setGestureEnabled(true);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                e.printStackTrace();
                // A load error closes the screen rather than leaving an empty crop view.
                finish();
                Toast.makeText(PhotoCropActivity.this, R.string.image_not_found, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    @NonNull
    public String getPageTag() {
        return pageName;
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent defaultIntent) {
        super.restoreState(savedInstanceState, defaultIntent);
        // Saved state takes precedence over the intent, so after recreation the stored path and
        // flag are used; with neither, imagePath stays null and onCreate closes the screen.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            portrait = savedInstanceState.getBoolean(EXTRA_PORTRAIT, false);
        } else if (defaultIntent != null) {
            imagePath = defaultIntent.getStringExtra(EXTRA_IMAGE_PATH);
            portrait = defaultIntent.getBooleanExtra(EXTRA_PORTRAIT, false);
        }
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(imagePath);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClickListeners();

        // Runs before the image loads so aspectRatio already holds the first ratio of the chosen
        // set.
        setupRatioOptions();

        initiateRootViews();

        // Without a path there is nothing to crop, so the screen closes before the crop view is
        // set up.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }
        setupCropView(imagePath);

        // The Handler is created on the main thread, so the ratio is applied there 200 ms later.
        new Handler().postDelayed(this::applyAspectRatio, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdShowUtils.showAdWithFallback(this, pageName);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys restoreState reads, so recreation recovers the path and flag.
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
        outState.putBoolean(EXTRA_PORTRAIT, portrait);
    }
}
