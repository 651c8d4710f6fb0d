/*
 * Shows the chosen image's type, dimensions and file size with a preview. On confirm, it hands off
 * to the generation screen with an HdUpscaleConfig that holds only the source URI. onCreate reads
 * the extras before initViews, which needs imageInfo taken from the URI. The preview bitmap is
 * decoded from the file path and sized after layout by a posted showPreview call. The screen
 * closes if that bitmap cannot be decoded, and again after launching generation.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityConfigHdUpscaleBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class ConfigHdUpscaleActivity extends BaseActivity {

    private static final String pageTag = ObfuscatedStrings.decrypt("", "");


    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_ORIGIN_URI = ObfuscatedStrings.decrypt("", "");


    private ActivityConfigHdUpscaleBinding binding;


    //Origin Params
    private String imagePath;
    private Uri originUri;
    /**
     * Metadata read from the URI; it drives the three labels in initViews.
     */
    private ImageBaseInfo imageInfo;


    /**
     * Relies on readIntentExtras having already filled imageInfo.
     */
    private void initViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnContinue.setOnClickListener(this::onConfirmClick);

        binding.tvOriginMime.setText(BitmapUtils.toMimeType(imageInfo.getMimeType()).getMineType());
        binding.tvOriginWh.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), imageInfo.getWidth(), imageInfo.getHeight()));
        binding.tvOriginSize.setText(FileUtils.formatFileSize(imageInfo.getSize()));
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Only the URI goes into the config; the file path travels separately in the params. Finishing
     * afterwards means Back from generation does not return here.
     */
    private void onConfirmClick(View view) {
        HdUpscaleConfig hdUpscaleConfig = new HdUpscaleConfig();
        hdUpscaleConfig.setOriginPhotoUri(originUri);
        PhotoToolGenerateActivity.launch(this, new PhotoToolParamsOrigin(
                ObfuscatedStrings.decrypt("", ""),
                imagePath,
                hdUpscaleConfig));
        finish();
    }


    private void showPreview(Bitmap bitmap) {
        // Stops when the posted call arrives after the screen has begun closing.
        if (null == binding || isDestroyed() || isFinishing()) {
            return;
        }
        float bitmapWidthHeightRatio = 1.0f * bitmap.getWidth() / bitmap.getHeight();
        // Without premium the banner covers part of the container.
        final int bottomExtraOffset = AppPreferences.isPremium(this)
                ? 0
                : (AdBannerView.getAdHeight(this) - binding.lyBottom.getHeight());
        final float containerWidth = binding.lyContainer.getWidth();
        // The height left for the preview is reduced by how far the banner exceeds the bottom bar;
        // premium users keep the full height.
        final float containerHeight = binding.lyContainer.getHeight() - bottomExtraOffset;
        float targetWidth;
        float targetHeight;
        // A wider box than the image fills the height, otherwise the width. For example, a
        // 1080x1500 box and a 2000x2000 bitmap give 0.72 < 1, so the preview is 1080x1080.
        if (containerWidth / containerHeight > bitmapWidthHeightRatio) {
            targetWidth = containerHeight * bitmapWidthHeightRatio;
            targetHeight = containerHeight;
        } else {
            targetWidth = containerWidth;
            targetHeight = containerWidth / bitmapWidthHeightRatio;
        }
        ViewGroup.LayoutParams layoutParams = binding.lyOriginImg.getLayoutParams();
        layoutParams.width = (int) targetWidth;
        layoutParams.height = (int) targetHeight;
        binding.lyOriginImg.setLayoutParams(layoutParams);

        // Loads at exactly the computed size so the decoded image fits the resized container.
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) targetWidth, (int) targetHeight)
                .into(binding.ivOriginImg);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            originUri = intent.getParcelableExtra(EXTRA_ORIGIN_URI);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            imageInfo = BitmapUtils.getImageInfo(originUri);
        }
        Bitmap originBitmap = BitmapUtils.decodeFile(imagePath);
        if (null != originBitmap) {
            // Waits for layout so showPreview sees the container's real size.
            binding.lyContainer.post(() -> showPreview(originBitmap));
        } else {
            finish();
        }
    }

    /**
     * The path and URI extras must both be set; the path is decoded for the preview and the URI
     * queried for metadata.
     */
    public static void start(Context context, String imagePath, Uri originUri) {
        Intent intent = new Intent(context, ConfigHdUpscaleActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_ORIGIN_URI, originUri);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigHdUpscaleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Extras are read first because initViews uses imageInfo.
        readIntentExtras();
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial is requested again on every resume.
        AdShowUtils.showInterstitial(this, ObfuscatedStrings.decrypt("", ""));
    }
}
