/*
 * Hosts one tool-configuration fragment, chosen by the business type passed in the launch intent.
 * onCreate checks both extras, stores the image path in ToolConfigViewModel so the fragments can
 * read it, then puts either the beauty fragment or the remove-object fragment into the container
 * with a callback bound to this activity. When a fragment delivers a ToolConfig, onConfigConfirmed
 * starts PhotoToolGenerateActivity with the business type, image path and config, and finishes.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.common.utils.AnalyticsUtils;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

/**
 * tool configuration page
 */
public class ToolsConfigActivity extends BaseActivity {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_BUSINESS_TYPE = ObfuscatedStrings.decrypt("", "");

    private ActivityContainerBinding binding;
    private ToolConfigViewModel viewModel;

    private String imagePath;

    private String businessType;

    /**
     * Both extras are required; onCreate closes the activity if either is missing or empty.
     */
    public static void start(Context context, String imagePath, String businessType) {
        Intent intent = new Intent(context, ToolsConfigActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent() == null) {
            finish();
            return;
        }

        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        businessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        // A null or empty value for either extra ends the page before any fragment is added.
        if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        // init view model
        viewModel = new ViewModelProvider(this).get(ToolConfigViewModel.class);
        // Must be set before the fragment is added, because the fragments read the path during
        // their own setup through the activity-scoped view model.
        viewModel.setPhotoPath(imagePath);

        ConfigCallback callback = this::onConfigConfirmed;

        // A business type matching neither branch leaves the container empty.
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            // Runs on every onCreate, including after recreation, so any restored fragment is
            // replaced by a new one that carries the callback.
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.container, ConfigSmartBeautyFragment.newInstance(callback))
                                       .commitAllowingStateLoss();
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.container, ConfigRemoveObjectFragment.newInstance(callback))
                                       .commitAllowingStateLoss();
        }
    }

    private void onConfigConfirmed(ToolConfig config) {
        PhotoToolGenerateActivity.launch(this, new PhotoToolParamsOrigin(businessType, imagePath, config));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.logScreenView(this, ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Implemented here by a method reference to onConfigConfirmed; fragments call it with their
     * tool-specific config, such as SmartBeautyConfig or RemoveObjectConfig.
     */
    public interface ConfigCallback {
        void onConfigResult(ToolConfig config);
    }

}
