/*
 * Shows a tabbed asset library with one ViewPager2 page per asset type and a floating upload
 * button whose label and picker follow the selected page. onCreate inflates the binding, applies
 * system bar and cutout insets as padding, then wires the views. The current type lives in
 * assetType: the page callback updates it, and the upload click reads it. Three chained picker
 * launchers are built in the constructor. Video and audio are selected and then trimmed, while
 * photos are only picked, and each result opens the upload dialog with a file Uri and the shared
 * limits. Each tab has a custom view with two title TextViews whose visibility is swapped on
 * selection.
 */
package com.ai.photoart.fx.asset.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.asset.ui.adapter.AssetLibraryPagerAdapter;
import com.ai.photoart.fx.asset.upload.UploadAssetDialogFragment;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.chain.ChainBuilder;
import com.ai.photoart.fx.contract.media.step.AudioSelectStep;
import com.ai.photoart.fx.contract.media.step.AudioTrimStep;
import com.ai.photoart.fx.contract.media.step.PickPhotoStep;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.contract.media.step.PickerOutput;
import com.ai.photoart.fx.contract.media.step.VideoSelectStep;
import com.ai.photoart.fx.contract.media.step.VideoTrimStep;
import com.ai.photoart.fx.databinding.ActivityAssetLibraryBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.UploadGuidelinesDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.photo.ai.art.agecam.fx.R;

import helper.PermissionHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Asset library screen: one tab per asset type and an upload button.
 */
public class AssetLibraryActivity extends BaseActivity {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Assigned in onCreate; every click and callback handler reads it, so none may run before
     * onCreate.
     */
    private ActivityAssetLibraryBinding binding;
    @NonNull
    private String assetType = ObfuscatedStrings.decrypt("", "");
    @NonNull
    private final ContractResultLauncher<ChainContract<VideoSelectStep.Input, VideoTrimStep.Output>, VideoSelectStep.Input, VideoTrimStep.Output> videoLauncher;
    @NonNull
    private final ContractResultLauncher<ChainContract<AudioSelectStep.Input, AudioTrimStep.Output>, AudioSelectStep.Input, AudioTrimStep.Output> audioLauncher;
    @NonNull
    private final ContractResultLauncher<ChainContract<PickerInput, PickerOutput>, PickerInput, PickerOutput> photoLauncher;
    /**
     * One static limits object configures the pickers, the trim steps, the guidelines dialog and
     * the upload dialog, so all of them apply the same bounds.
     */
    private static final SeedanceMultiRefLimits limits = SeedanceMultiRefLimits.defaults();

    public AssetLibraryActivity() {
        // Each chain's last step decides the callback's type: the video and audio chains end in a
        // trim step built from limits, so their callbacks receive the trimmed file path, not the
        // raw selection.
        videoLauncher = createContractLauncher(ChainBuilder.start(VideoSelectStep.INSTANCE)
                .then(VideoTrimStep.afterVideoSelect(limits.toVideoTrimConfig()))
                .build(),
                this::onVideoPicked);
        audioLauncher = createContractLauncher(ChainBuilder.start(AudioSelectStep.INSTANCE)
                .then(AudioTrimStep.afterAudioSelect(limits.toAudioTrimConfig()))
                .build(),
                this::onAudioPicked);
        photoLauncher = createContractLauncher(ChainBuilder.start(PickPhotoStep.INSTANCE)
                .build(),
                this::onPhotoPicked);
    }

    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        // Uses the union of the system bar and display cutout insets, so content avoids both. The
        // insets are returned unconsumed, so child views still receive them.
        final Insets safeAreas = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.getRoot().setPadding(safeAreas.left, safeAreas.top, safeAreas.right, safeAreas.bottom);
        return insets;
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onGuidelinesClicked(View v) {
        UploadGuidelinesDialogFragment.showWithOptions(getSupportFragmentManager(), limits, null, false);
    }

    private void configureTab(List<String> assetTypes, @NonNull TabLayout.Tab tab, int position) {
        // Both title views get the same text; updateTabVisibility then decides which one shows.
        tab.setCustomView(R.layout.tab_title_bottom_star);
        View tabView = tab.getCustomView();
        // The inflate can leave no custom view, and then the tab keeps no title.
        if (tabView != null) {
            final String assetType = assetTypes.get(position);
            final String title = getString(getTabTitleRes(assetType));
            ((TextView) tabView.findViewById(R.id.tv_title_normal)).setText(title);
            ((TextView) tabView.findViewById(R.id.tv_title_selected)).setText(title);
        }
    }

    private void onUploadClicked(View v) {
        launchPicker(assetType);
    }

    private void onVideoPicked(VideoTrimStep.Output output) {
        // A local path becomes a file Uri. Each callback passes its own fixed type string,
        // whatever tab is selected at that moment.
        openUploadDialog(ObfuscatedStrings.decrypt("", ""), Uri.fromFile(new File(output.getVideoPath())));
    }

    private void onAudioPicked(AudioTrimStep.Output output) {
        openUploadDialog(ObfuscatedStrings.decrypt("", ""), Uri.fromFile(new File(output.getAudioPath())));
    }

    private void onPhotoPicked(PickerOutput output) {
        openUploadDialog(ObfuscatedStrings.decrypt("", ""), Uri.fromFile(new File(output.getPhotoPath())));
    }

    /**
     * The hash comparison is a quick first test, and equals confirms it, because different strings
     * can share a hash. Any type other than the two checked ones, including unknown types, falls
     * to the photo picker. getUploadTitleRes and getTabTitleRes use the same two tests, so all
     * three must change together.
     */
    private void launchPicker(@NonNull String assetType) {
        // match by hash code first, then by the decoded type name
        int hashCode = assetType.hashCode();
        if (hashCode == 81665115 && assetType.equals(ObfuscatedStrings.decrypt("", ""))) {
            videoLauncher.launch(new VideoSelectStep.Input(
                    "",
                    limits.toVideoSelectConfig()));
        } else if (hashCode == 62628790 && assetType.equals(ObfuscatedStrings.decrypt("", ""))) {
            audioLauncher.launch(new AudioSelectStep.Input(
                    "",
                    limits.toAudioSelectConfig()));
        } else {
            photoLauncher.launch(new PickerInput(
                    "",
                    limits.toPickerConfig()));
        }
    }

    private void openUploadDialog(@NonNull String assetType, @NonNull Uri uri) {
        UploadAssetDialogFragment.show(getSupportFragmentManager(), assetType, uri, limits);
    }

    /**
     * Same matching as launchPicker; unknown types get the image label.
     */
    private static int getUploadTitleRes(@NonNull String assetType) {
        // match by hash code first, then by the decoded type name
        int hashCode = assetType.hashCode();
        if (hashCode == 81665115 && assetType.equals(ObfuscatedStrings.decrypt("", ""))) {
            return R.string.asset_library_fab_upload_video;
        } else if (hashCode == 62628790 && assetType.equals(ObfuscatedStrings.decrypt("", ""))) {
            return R.string.asset_library_fab_upload_audio;
        } else {
            return R.string.asset_library_fab_upload_image;
        }
    }

    private int getTabTitleRes(@NonNull String assetType) {
        // match by hash code first, then by the decoded type name
        int hashCode = assetType.hashCode();
        if (hashCode == 81665115 && assetType.equals(ObfuscatedStrings.decrypt("", ""))) {
            return R.string.asset_library_tab_video;
        } else if (hashCode == 62628790 && assetType.equals(ObfuscatedStrings.decrypt("", ""))) {
            return R.string.asset_library_tab_audio;
        } else {
            return R.string.asset_library_tab_image;
        }
    }

    private void updateTabVisibility(@Nullable TabLayout.Tab tab, boolean selected) {
        // Tabs that have no custom view are ignored, so this is safe to call before or without
        // configureTab.
        if (tab == null || tab.getCustomView() == null) return;
        View tabView = tab.getCustomView();
        // INVISIBLE rather than GONE keeps the hidden title's space, so the tab's width does not
        // change when it is selected.
        tabView.findViewById(R.id.tv_title_normal)
                .setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        tabView.findViewById(R.id.tv_title_selected)
                .setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public static void start(@NonNull Context context) {
        // Starts the screen with no extras; the tab list is fixed in setupViews.
        context.startActivity(new Intent(context, AssetLibraryActivity.class));
    }

    private void updateTitle(@NonNull String assetType) {
        binding.tvFabUpload.setText(getUploadTitleRes(assetType));
        // The button's content description repeats the label shown in the TextView, so screen
        // readers read the same text.
        binding.btnFabUpload.setContentDescription(getString(getUploadTitleRes(assetType)));
    }

    private void setupFab() {
        // A dismissal stored earlier hides the tips at once; otherwise the dismiss button stores
        // it through onAddClicked.
        if (PermissionHelper.isTipsDismissed(this)) {
            binding.lyReviewTips.setVisibility(View.GONE);
        } else {
            binding.btnDismissReviewTips.setOnClickListener(this::onAddClicked);
        }
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyInsets);
    }

    private void setupViews() {
        setupFab();
        binding.btnBack.setOnClickListener(this::onCloseClicked);
        binding.btnInfo.setOnClickListener(this::onGuidelinesClicked);
        // This list's order sets both the page order and the tab order, and the same indices are
        // used in the page callback and configureTab.
        List<String> assetTypes = Arrays.asList(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", "")
        );
        AssetLibraryPagerAdapter adapter = new AssetLibraryPagerAdapter(this, assetTypes);
        binding.viewPager.setAdapter(adapter);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The bounds check ignores positions outside the list, leaving the previous type
                // in place.
                if (position >= 0 && position < assetTypes.size()) {
                    assetType = assetTypes.get(position);
                    updateTitle(assetType);
                }
            }
        });

        // attach creates one tab per adapter page and calls configureTab for each.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            configureTab(assetTypes, tab, position);
        }).attach();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabVisibility(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabVisibility(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabVisibility(tab, true);
            }
        });
        // assetType and the title are set directly here rather than waiting for the page callback
        // to report position 0.
        if (assetTypes.size() > 0) {
            assetType = assetTypes.get(0);
        }
        binding.viewPager.setCurrentItem(0, false);
        // The mediator selects tab 0 before the tab listener is added, so that listener never
        // hears of it and the selected title is shown by hand.
        updateTabVisibility(binding.tabLayout.getTabAt(0), true);
        updateTitle(assetType);
        // The upload click reads assetType at click time, so it follows the page currently shown.
        binding.btnFabUpload.setOnClickListener(this::onUploadClicked);
    }

    private void onAddClicked(View v) {
        // Storing the dismissal lets setupFab hide the tips on later visits.
        PermissionHelper.setTipsDismissed(this);
        binding.lyReviewTips.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the inset and view setup, since both read it.
        binding = ActivityAssetLibraryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();
        setupViews();
    }
}
