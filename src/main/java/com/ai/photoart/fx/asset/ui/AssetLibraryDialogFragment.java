/*
 * Presents a bottom sheet that lists stored assets of one type in a child list fragment and lets
 * the user add a new one. The type, an optional result key and a limits object arrive as arguments
 * and are read in onCreate before the launchers are built, because each launcher chain captures
 * configs from the limits at that moment. Tapping upload runs a select-and-trim chain for one of
 * two types, or a single pick step otherwise, and hands the resulting file URI to an upload dialog
 * in the child fragment manager. A result from the list arrives on a fixed request key and ends
 * the sheet.
 */
package com.ai.photoart.fx.asset.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.asset.upload.UploadAssetDialogFragment;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainBuilder;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.step.AudioSelectStep;
import com.ai.photoart.fx.contract.media.step.AudioTrimStep;
import com.ai.photoart.fx.contract.media.step.PickPhotoStep;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.contract.media.step.PickerOutput;
import com.ai.photoart.fx.contract.media.step.VideoSelectStep;
import com.ai.photoart.fx.contract.media.step.VideoTrimStep;
import com.ai.photoart.fx.databinding.DialogAssetLibraryBinding;
import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.dialog.UploadGuidelinesDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import helper.PermissionHelper;

import java.io.File;
import java.util.Collections;

/**
 * Asset Library bottom sheet.
 * <p>
 * Hosts an {@link AssetListFragment} showing assets of a single type and provides an upload
 * path through {@link UploadAssetDialogFragment}.
 * <p>
 * When the {@code resultKey} passed to {@link #showAssetLibrary} is non-empty, a result
 * coming from the list is forwarded through the parent fragment manager under that key.
 * In either case the dialog dismisses itself after a list result.
 */
public class AssetLibraryDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Tag under which showAssetLibrary adds the sheet to the given fragment manager.
     */
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static final String ARG_ASSET_TYPE = ObfuscatedStrings.decrypt("", "");
    private static final String ARG_RESULT_KEY = ObfuscatedStrings.decrypt("", "");
    private static final String ARG_LIMITS = ObfuscatedStrings.decrypt("", "");

    /**
     * Key the child list reports its pick on; onCreate registers the only listener for it, so the
     * list and the listener must both use this constant.
     */
    private static final String REQUEST_KEY = ObfuscatedStrings.decrypt("", "");

    /**
     * Set in onCreateView and cleared in onDestroyView, so the inflated views are not held beyond
     * the view's lifetime.
     */
    @Nullable
    private DialogAssetLibraryBinding binding;

    /**
     * Kept when the argument is missing or matches none of the three values accepted in onCreate.
     */
    private String assetType = ObfuscatedStrings.decrypt("", "");
    /**
     * Empty means dismiss-only mode: onChildResult then closes the sheet without forwarding
     * anything.
     */
    @NonNull
    private String resultKey = "";
    /**
     * Falls back to defaults when no limits parcel is supplied; its derived configs feed every
     * launcher and both child dialogs.
     */
    @NonNull
    private SeedanceMultiRefLimits limits = SeedanceMultiRefLimits.defaults();

    /**
     * Selection and trimming run as one chain, and only the trimmed output's path reaches the
     * upload dialog.
     */
    private ContractResultLauncher<ChainContract<VideoSelectStep.Input, VideoTrimStep.Output>,
            VideoSelectStep.Input, VideoTrimStep.Output> videoTrimLauncher;

    private ContractResultLauncher<ChainContract<AudioSelectStep.Input, AudioTrimStep.Output>,
            AudioSelectStep.Input, AudioTrimStep.Output> audioTrimLauncher;

    private ContractResultLauncher<ChainContract<PickerInput, PickerOutput>,
            PickerInput, PickerOutput> photoPickerLauncher;

    /**
     * Values travel in the arguments Bundle rather than fields, so the framework can recreate the
     * fragment with the same type, key and limits.
     */
    public static void showAssetLibrary(@NonNull FragmentManager fm, @NonNull String assetType,
                                        @NonNull String resultKey, @NonNull SeedanceMultiRefLimits limits) {
        final AssetLibraryDialogFragment fragment = new AssetLibraryDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_ASSET_TYPE, assetType);
        args.putString(ARG_RESULT_KEY, resultKey);
        args.putParcelable(ARG_LIMITS, limits);
        fragment.setArguments(args);
        fragment.show(fm, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            final String argType = args.getString(ARG_ASSET_TYPE);
            // Only one of three accepted strings replaces the default; any other value, including
            // null, keeps the field's initial type.
            if (ObfuscatedStrings.decrypt("", "").equals(argType) || ObfuscatedStrings.decrypt("", "").equals(argType)
                    || ObfuscatedStrings.decrypt("", "").equals(argType)) {
                assetType = argType;
            }
            // A null key leaves resultKey empty, which puts the sheet in dismiss-only mode.
            final String argKey = args.getString(ARG_RESULT_KEY);
            if (argKey != null) {
                resultKey = argKey;
            }
            // BundleCompat supplies the typed getParcelable lookup across API levels.
            final SeedanceMultiRefLimits argLimits = BundleCompat.getParcelable(
                    args, ARG_LIMITS, SeedanceMultiRefLimits.class);
            if (argLimits != null) {
                limits = argLimits;
            }
        }

        // Must follow argument parsing: the chains take their trim configs from limits at build
        // time, so building them earlier would capture the defaults.
        initLaunchers();
        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // started.
        getChildFragmentManager().setFragmentResultListener(REQUEST_KEY, this, this::onChildResult);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The height change is deferred to the show listener because the sheet's container view is
        // only reachable once the dialog is shown.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this::adjustSheetHeight);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogAssetLibraryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the list itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            // The list is restricted to the single current type and reports its pick under
            // REQUEST_KEY.
            final AssetListFragment list = AssetListFragment.newPickerInstance(
                    assetType, Collections.singleton(assetType), REQUEST_KEY);
            getChildFragmentManager().beginTransaction()
                    .replace(com.photo.ai.art.agecam.fx.R.id.list_container, list, ObfuscatedStrings.decrypt("", ""))
                    .commit();
        }
        setupViews();
    }

    private void setupViews() {
        final DialogAssetLibraryBinding vb = binding;
        if (vb == null) {
            return;
        }
        vb.tvTitle.setText(getDialogTitle(assetType));

        setupGuideBanner();

        vb.btnInfo.setOnClickListener(this::openGuidelines);

        updateFabLabel(assetType);
        vb.btnFabUpload.setOnClickListener(this::onUploadClicked);
    }

    private void setupGuideBanner() {
        // The dismissed flag is read from PermissionHelper, which dismissGuideBanner sets, so a
        // hidden banner stays hidden on later openings.
        if (PermissionHelper.isTipsDismissed(requireContext())) {
            binding.lyReviewTips.setVisibility(View.GONE);
            return;
        }
        binding.btnDismissReviewTips.setOnClickListener(this::dismissGuideBanner);
    }

    private void dismissGuideBanner(View view) {
        PermissionHelper.setTipsDismissed(requireContext());
        binding.lyReviewTips.setVisibility(View.GONE);
    }

    private void openGuidelines(View view) {
        // Shown in the child fragment manager with the same limits, so the guidelines match what
        // the pickers enforce.
        UploadGuidelinesDialogFragment.showWithOptions(getChildFragmentManager(), limits, null, false);
    }

    private void onUploadClicked(View unused) {
        launchSelection(assetType);
    }

    private void launchSelection(@NonNull String type) {
        // Anything that is neither video nor audio goes to the photo picker.
        if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            // The select config comes from limits now, while the trim config was fixed when the
            // chain was built in onCreate.
            videoTrimLauncher.launch(new VideoSelectStep.Input("", limits.toVideoSelectConfig()));
        } else if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            audioTrimLauncher.launch(new AudioSelectStep.Input("", limits.toAudioSelectConfig()));
        } else {
            photoPickerLauncher.launch(new PickerInput("", limits.toPickerConfig()));
        }
    }

    private void initLaunchers() {
        videoTrimLauncher = createContractLauncher(ChainBuilder.start(VideoSelectStep.INSTANCE)
                        .then(VideoTrimStep.afterVideoSelect(limits.toVideoTrimConfig()))
                        .build(),
                this::onVideoTrimmed);

        audioTrimLauncher = createContractLauncher(ChainBuilder.start(AudioSelectStep.INSTANCE)
                        .then(AudioTrimStep.afterAudioSelect(limits.toAudioTrimConfig()))
                        .build(),
                this::onAudioTrimmed);

        // Photos have no trim step, so this chain holds a single pick step.
        photoPickerLauncher = createContractLauncher(ChainBuilder.start(PickPhotoStep.INSTANCE).build(), this::onPhotoPicked);
    }

    private void onVideoTrimmed(@NonNull VideoTrimStep.Output output) {
        // The trimmed file path becomes a file-scheme URI; the type passed on is fixed per
        // callback rather than read from assetType.
        uploadAsset(ObfuscatedStrings.decrypt("", ""), Uri.fromFile(new File(output.getVideoPath())));
    }

    private void onAudioTrimmed(@NonNull AudioTrimStep.Output output) {
        uploadAsset(ObfuscatedStrings.decrypt("", ""), Uri.fromFile(new File(output.getAudioPath())));
    }

    private void onPhotoPicked(@NonNull PickerOutput output) {
        uploadAsset(ObfuscatedStrings.decrypt("", ""), Uri.fromFile(new File(output.getPhotoPath())));
    }

    private void uploadAsset(@NonNull String type, @NonNull Uri uri) {
        // Placed in the child fragment manager so the upload dialog belongs to this sheet and
        // receives the same limits.
        UploadAssetDialogFragment.show(getChildFragmentManager(), type, uri, limits);
    }

    /**
     * requestKey is not checked because the listener was registered for REQUEST_KEY alone.
     */
    private void onChildResult(@NonNull String requestKey, @NonNull Bundle data) {
        if (!resultKey.isEmpty()) {
            // Picker mode: forward the child Bundle verbatim, then dismiss.
            getParentFragmentManager().setFragmentResult(resultKey, data);
        }
        // Runs in both modes; the allowing-state-loss variant does not throw if the host's state
        // has already been saved.
        dismissAllowingStateLoss();
    }

    private void updateFabLabel(@NonNull String type) {
        binding.tvFabUpload.setText(getUploadFabLabel(type));
        // The same string resource as the visible label, resolved to text for the accessibility
        // description.
        binding.btnFabUpload.setContentDescription(getString(getUploadFabLabel(type)));
    }

    /**
     * Returns a string resource ID; any type other than the first two checked gets the image
     * label, the same fallback launchSelection uses.
     */
    private static int getUploadFabLabel(@NonNull String type) {
        if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_fab_upload_video;
        } else if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_fab_upload_audio;
        } else {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_fab_upload_image;
        }
    }

    /**
     * Same three-way choice as the upload label, selecting the sheet title resource.
     */
    private int getDialogTitle(@NonNull String type) {
        if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_dialog_title_video;
        } else if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_dialog_title_audio;
        } else {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_dialog_title_image;
        }
    }

    /**
     * Follows the same fallback rule, giving the image tab label for any unmatched type.
     */
    private int getTabLabel(@NonNull String type) {
        if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_tab_video;
        } else if (type.equals(ObfuscatedStrings.decrypt("", ""))) {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_tab_audio;
        } else {
            return com.photo.ai.art.agecam.fx.R.string.asset_library_tab_image;
        }
    }

    private void adjustSheetHeight(DialogInterface dialog) {
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // Looked up by the Material library's own container ID; if it is not found, the sheet
        // keeps its default height.
        final View bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Example: a 2400-pixel-tall display gives 2400 × 0.75 = 1800 pixels; fractional
            // results are truncated by the int cast.
            final int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.75f);
            final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = height;
            bottomSheet.requestLayout();
        }
    }
}
