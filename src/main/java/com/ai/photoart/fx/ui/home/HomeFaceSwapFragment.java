/*
 * Lists the user's custom face-swap templates, shows an intro video when there are none, and lets
 * the user upload, open or delete them. Records stream from CustomTemplateRepository on an IO
 * thread and are rendered on the main thread. The subscription is held in recordDisposable, so
 * each reload replaces the previous one. Edit mode switches the header buttons and the adapter's
 * selection mode and stops the stream; leaving edit mode resubscribes. Dialog and upload callbacks
 * live in small package classes that hold this fragment, and a picked video runs a
 * select-then-trim chain before it reaches the upload screen.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainBuilder;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.config.VideoTrimConfig;
import com.ai.photoart.fx.contract.media.step.VideoSelectStep;
import com.ai.photoart.fx.contract.media.step.VideoTrimStep;
import com.ai.photoart.fx.databinding.FragmentHomeFaceswapBinding;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.ai.photoart.fx.ui.custom.adpater.TemplateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.TemplateRecordUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CustomUploadDialogFragment;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;
import app.strings.CommonParams;
import business.BusinessTypes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFaceSwapFragment extends BaseHomeFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Static, so it is shared by every instance; onResume only sets it back to false, so a set
     * value lasts until the next resume of any instance.
     */
    public static boolean skipReload = false;

    private FragmentHomeFaceswapBinding binding;
    /**
     * Package-visible so UploadChoiceListener can launch it; its result is a trimmed video, not
     * the raw selection.
     */
    @NonNull
    final ContractResultLauncher<ChainContract<VideoSelectStep.Input, VideoTrimStep.Output>, VideoSelectStep.Input, VideoTrimStep.Output> videoPickerLauncher;
    private TemplateRecordAdapter adapter;

    /**
     * Null until the first load, replaced by each loadRecords, and disposed when edit mode starts
     * and in onDestroy.
     */
    private Disposable recordDisposable;

    public HomeFaceSwapFragment() {
        // Created in the constructor: selection feeds trimming, configured with
        // TimeUnit.MINUTES.toMillis(10) = 600,000 ms, and the trim output goes to onVideoTrimmed.
        videoPickerLauncher = createContractLauncher(
                ChainBuilder.start(VideoSelectStep.INSTANCE)
                        .then(VideoTrimStep.afterVideoSelect(new VideoTrimConfig(TimeUnit.MINUTES.toMillis(10))))
                        .build(),
                output -> onVideoTrimmed(output)
        );
    }

    private void setupInsets() {
        // The listener sits on the root view but moves only the title bar, pushing it down by the
        // top system inset.
        binding.rootView.setOnApplyWindowInsetsListener((view, insets) -> applyTopInset(view, insets));
    }

    private void setupPlaceholder() {
    }

    @Override
    public boolean isTabLocked() {
        // True while there is no view, or while the delete button is hidden, which is the state
        // outside edit mode.
        return binding == null || binding.btnDelete.getVisibility() != View.VISIBLE;
    }

    private void disposeRecords() {
        // Covers the first call, when nothing has been subscribed yet, and a second call after
        // disposal.
        if (recordDisposable != null && !recordDisposable.isDisposed()) {
            recordDisposable.dispose();
        }
    }

    private void setupViews() {
        adapter = new TemplateRecordAdapter();
        adapter.setOnItemClickListener(record -> onTemplateClick(record));
        binding.recyclerView.setAdapter(adapter);

        binding.btnOpenMenu.setOnClickListener(v -> onEditClick(v));
        binding.btnCloseMenu.setOnClickListener(v -> onCancelEditClick(v));
        binding.btnDelete.setOnClickListener(v -> onDeleteClick(v));
        binding.btnEmptyUpload.setOnClickListener(v -> onAddClick(v));
        binding.btnUpload.setOnClickListener(v -> onAddClick(v));

        // Loading starts only after the adapter is attached, because showRecords submits into it.
        loadRecords();
    }

    private WindowInsets applyTopInset(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(lp);
        // Returned unconsumed, so other views still receive the same insets.
        return insets;
    }

    private void onTemplateClick(CustomTemplateRecord record) {
        // Only success and failure react; any other status returned here falls through the switch
        // and the tap does nothing.
        switch (TemplateRecordUtils.getTemplateStatus(record)) {
            case TemplateRecordUtils.TemplateStatus.STATUS_SUCCESS:
                // For an expired template, TemplateDeleteListener makes the positive button
                // re-upload it and the negative button delete it.
                if (TemplateRecordUtils.isRecordExpired(record)) {
                    CommonDialogFragment.showExpired(getChildFragmentManager(), new TemplateDeleteListener(this, record));
                } else {
                    CustomSwapUploadActivity.startWithTemplate(getContext(), record);
                }
                break;
            case TemplateRecordUtils.TemplateStatus.STATUS_FAILED:
                int resId, descId;
                final String errorCode = record.getDetectTaskError();
                // Two specific error codes get their own title and description; any other code,
                // including null, gets the generic failure text.
                if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                    resId = R.string.result_prohibited_content_title;
                    descId = R.string.result_prohibited_content_desc;
                } else if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                    resId = R.string.result_no_face_detected_title;
                    descId = R.string.result_no_face_detected_desc;
                } else {
                    resId = R.string.result_failed_title;
                    descId = R.string.result_failed_desc;
                }
                // Confirming removes the failed record and its local file through
                // TemplateDeleteConfirmListener.
                CommonDialogFragment.showWithImage(getChildFragmentManager(), R.drawable.icon_dialog_delete,
                        resId, descId, new TemplateDeleteConfirmListener(this, record));
                break;
        }
    }

    private void onEditClick(View view) {
        enterEditMode();
    }

    private void onCancelEditClick(View view) {
        exitEditMode();
    }

    private void onDeleteClick(View view) {
        // With nothing selected, the delete button just leaves edit mode instead of asking to
        // confirm an empty deletion.
        if (null != adapter && !adapter.getSelectedRecords().isEmpty()) {
            ArrayList<CustomTemplateRecord> selectedItems = adapter.getSelectedRecords();
            // The selected records go to BatchDeleteListener, which handles the confirmation.
            CommonDialogFragment.showWithImage(getChildFragmentManager(), 0, R.string.confirm_delete_,
                    R.string.need_to_re_upload_after_deletion, new BatchDeleteListener(this, selectedItems));
        } else {
            exitEditMode();
        }
    }

    private void onAddClick(View view) {
        // The upload-click event type is set in the shared CommonParams before the choice dialog
        // opens.
        CommonParams.getInstance().setEventType(CommonParams.EventType.CUSTOM_UPLOAD_CLICK);
        CustomUploadDialogFragment.show(getChildFragmentManager(), new UploadChoiceListener(this));
    }

    private void onVideoTrimmed(VideoTrimStep.Output output) {
        // Only the trimmed file path is passed on to the upload screen.
        UploadTemplateActivity.startWithFilePath(getContext(), output.getVideoPath());
    }

    private void showRecords(List<CustomTemplateRecord> records) throws Exception {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + records);
        // Null and empty lists both show the empty layout and start the intro video; the adapter
        // keeps whatever it held before.
        if (records == null || records.isEmpty()) {
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.lyList.setVisibility(View.GONE);
            IntroCatalog.createSwapIntro(getContext())
                    .setup(null, null, binding.videoView);
        } else {
            binding.lyEmpty.setVisibility(View.GONE);
            binding.lyList.setVisibility(View.VISIBLE);

            // Compared before submitting. With 3 records against 2 shown, the list jumps to
            // position 0; a shrink or the same count keeps the scroll position.
            boolean increase = records.size() > adapter.getItemCount();
            // A new list instance is passed on each update, so later changes to the repository's
            // list do not reach the adapter.
            adapter.submitList(new ArrayList<>(records));
            if (increase) {
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    private void loadRecords() {
        disposeRecords();
        // The old subscription is disposed first, so only one stream updates the list. An error is
        // printed and ends the stream, and the list stays as last shown until the next
        // loadRecords.
        recordDisposable = CustomTemplateRepository.getInstance().getAllTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> showRecords(records), Throwable::printStackTrace);
    }

    /**
     * Package-visible so other classes in this package can leave edit mode. The reload at the end
     * is needed because enterEditMode stopped the stream.
     */
    final void exitEditMode() {
        if (adapter != null) {
            adapter.setSelectionMode(false);
        }

        binding.btnOpenMenu.setVisibility(View.VISIBLE);
        binding.btnCloseMenu.setVisibility(View.INVISIBLE);
        binding.btnDelete.setVisibility(View.GONE);
        binding.btnUpload.setVisibility(View.VISIBLE);
        refreshTitle();
        loadRecords();
    }

    private void enterEditMode() {
        // Stopping the stream keeps the list fixed while items are being selected.
        disposeRecords();
        if (adapter != null) {
            adapter.setSelectionMode(true);
        }

        binding.btnOpenMenu.setVisibility(View.INVISIBLE);
        binding.btnCloseMenu.setVisibility(View.VISIBLE);
        binding.btnDelete.setVisibility(View.VISIBLE);
        binding.btnUpload.setVisibility(View.GONE);
        refreshTitle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated first, because setupInsets and setupViews both read binding and setupViews
        // starts loading.
        binding = FragmentHomeFaceswapBinding.inflate(inflater, container, false);
        setupInsets();
        setupViews();
        setupPlaceholder();

        // Marks both the video and the photo swap business as used each time the view is created.
        AppSettings.BusinessFlags.markBusinessUsed(getContext(), BusinessTypes.VIDEO_SWAP.getKey());
        AppSettings.BusinessFlags.markBusinessUsed(getContext(), BusinessTypes.PHOTO_SWAP.getKey());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the record stream together with the fragment.
        disposeRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only clears the shared flag; reloads happen in setupViews and exitEditMode.
        if (skipReload) {
            skipReload = false;
        }
    }
}
