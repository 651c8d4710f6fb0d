/*
 * Shows the user's uploaded custom templates as a list, or, when there are none, an empty state
 * with an intro video. It also offers upload buttons and an edit mode for multi-select delete.
 * Records stream from the repository on an IO thread and are shown on the main thread. Entering
 * edit mode stops that stream and leaving it restarts it, so the list holds still while items are
 * selected. Tapping a record opens it, or shows an expired or failure dialog whose listener
 * deletes or re-edits it.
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
import com.ai.photoart.fx.databinding.FragmentHomeCustomBinding;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.custom.adpater.TemplateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.TemplateRecordUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CustomUploadDialogFragment;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import app.strings.CommonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeCustomFragment extends BaseHomeFragment {

    private final static String tag = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeCustomBinding binding;
    private TemplateRecordAdapter recordAdapter;
    /**
     * Subscription to the record stream. It is disposed before each new load, on entering edit
     * mode, and in onDestroy.
     */
    private Disposable loadDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeCustomBinding.inflate(inflater, container, false);
        setupWindowInsets();
        setupViews();
        setupPlaceholder();

        // Opening this tab marks a fixed business as used in the stored flags.
        AppPreferences.BusinessFlags.markBusinessUsed(getContext(),
                ObfuscatedStrings.decrypt("", ""));
        return binding.getRoot();
    }

    private void setupWindowInsets() {
        binding.rootView_.setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    private WindowInsets applyTopInset(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        // The top inset goes on the title's margin, so only the title is pushed below the system
        // bars.
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(layoutParams);
        return insets;
    }

    private void setupViews() {
        recordAdapter = new TemplateRecordAdapter();
        recordAdapter.setOnItemClickListener(this::onRecordClick);
        binding.recyclerView.setAdapter(recordAdapter);

        binding.btnOpenMenu.setOnClickListener(this::onEditModeClick);
        binding.btnCloseMenu.setOnClickListener(this::onCancelEditClick);

        binding.btnDelete.setOnClickListener(this::onDeleteClick);
        binding.btnEmptyUpload.setOnClickListener(this::onUploadClick);
        binding.btnUpload.setOnClickListener(this::onUploadClick);

        loadRecords();
    }

    private void onDeleteClick(View view) {
        // Tapping delete with nothing selected just leaves edit mode.
        if (recordAdapter == null || recordAdapter.getSelectedRecords().isEmpty()) {
            exitEditMode();
            return;
        }

        ArrayList<CustomTemplateRecord> deleteItems = recordAdapter.getSelectedRecords();
        // Passes no icon (0). Records are deleted only by BatchDeleteListener once the user
        // confirms.
        CommonDialogFragment.showConfirm(getChildFragmentManager(),
                0,
                R.string.confirm_delete_,
                R.string.need_to_re_upload_after_deletion,
                new BatchDeleteListener(this, deleteItems));
    }

    private void onUploadClick(View view) {
        CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_ITEM);

        CustomUploadDialogFragment.showCustomUpload(getChildFragmentManager());
    }

    private void loadRecords() {
        // The previous subscription is dropped first so two streams never update the list at once.
        disposeLoad();
        // Errors are only printed, and the screen keeps whatever it last showed.
        loadDisposable = CustomTemplateRepository.getInstance().getAllTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, Throwable::printStackTrace);
    }

    private void showRecords(List<CustomTemplateRecord> records) throws Exception {
        Logger2.verboseTagged(tag, ObfuscatedStrings.decrypt("", "") + records);
        if (records == null || records.isEmpty()) {
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.lyList.setVisibility(View.GONE);
            // The intro video is set up again each time the list comes back empty.
            IntroCatalog.createSwapIntro(getContext()).setup(null, null, binding.videoView);
        } else {
            binding.lyEmpty.setVisibility(View.GONE);
            binding.lyList.setVisibility(View.VISIBLE);


            // Measured before submitList: a longer list jumps to the top, for example 3 shown and
            // 4 received; an equal or shorter list keeps its scroll position.
            boolean addNew = records.size() > recordAdapter.getItemCount();
            // A fresh copy is submitted, so the adapter's list is separate from the one the stream
            // delivered.
            recordAdapter.submitList(new ArrayList<>(records));
            if (addNew) {
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    private void onRecordClick(CustomTemplateRecord record) {
        // Only success and failure statuses react to a tap; any other status does nothing.
        int status = TemplateRecordUtils.getTemplateStatus(record);
        if (status == TemplateRecordUtils.TemplateStatus.STATUS_SUCCESS) {
            if (TemplateRecordUtils.isRecordExpired(record)) {
                // A successful but expired template offers re-edit or delete instead of opening.
                CommonDialogFragment.showExpired(getChildFragmentManager(), new DeleteOrEditListener(this, record));
            } else {
                CustomSwapUploadActivity.startWithTemplate(getContext(), record);
            }
        } else if (status == TemplateRecordUtils.TemplateStatus.STATUS_FAILED) {
            int title;
            int desc;
            String errorCode = record.getDetectTaskError();
            // Two known detect error codes get specific texts. Any other code, including null,
            // falls through to the generic failure text.
            if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                title = R.string.result_prohibited_content_title;
                desc = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                title = R.string.result_no_face_detected_title;
                desc = R.string.result_no_face_detected_desc;
            } else {
                title = R.string.result_failed_title;
                desc = R.string.result_failed_desc;
            }
            CommonDialogFragment.showConfirm(getChildFragmentManager(),
                    R.drawable.ic_dialog_emoji_bad,
                    title,
                    desc,
                    new DeleteListener(this, record));
        }
    }

    private void onEditModeClick(View view) {
        enterEditMode();
    }

    private void onCancelEditClick(View view) {
        exitEditMode();
    }

    /**
     * Package-visible so BatchDeleteListener can call it after a delete. It also restarts loading,
     * which brings the list up to date with the deletion.
     */
    final void exitEditMode() {
        if (recordAdapter != null) {
            recordAdapter.setSelectionMode(false);
        }
        notifyScrollOffset(-10);

        binding.btnOpenMenu.setVisibility(View.VISIBLE);
        binding.btnCloseMenu.setVisibility(View.INVISIBLE);

        binding.btnDelete.setVisibility(View.GONE);
        binding.btnUpload.setVisibility(View.VISIBLE);
        loadRecords();
    }

    private void enterEditMode() {
        // Stopping the stream keeps the list still while items are selected; exitEditMode resumes
        // it.
        disposeLoad();
        if (recordAdapter != null) {
            recordAdapter.setSelectionMode(true);
        }
        notifyScrollOffset(10);

        binding.btnOpenMenu.setVisibility(View.INVISIBLE);
        binding.btnCloseMenu.setVisibility(View.VISIBLE);

        binding.btnDelete.setVisibility(View.VISIBLE);
        binding.btnUpload.setVisibility(View.GONE);
    }

    private void setupPlaceholder() {

    }

    private void disposeLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription so no records are delivered after the fragment is destroyed.
        disposeLoad();
    }
}
