/*
 * Home screen of the custom-swap feature. It lists the user's uploaded body templates, lets them
 * be selected and deleted in an edit mode, and offers upload, gallery, purchase and credits entry
 * points. Templates come from CustomTemplateRepository through loadSubscription, which is dropped
 * while editing and restarted when editing ends. The VIP flag, user credits and the poller's task
 * records are observed as LiveData to toggle the pro button, show credits and size the gallery
 * badge. Tapping a template opens the upload flow or a dialog whose nested listeners delete
 * records and their files on an IO thread.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityCustomSwapHomeBinding;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.adpater.TemplateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.TemplateRecordUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CustomUploadDialogFragment;
import com.ai.photoart.fx.ui.gallery.ArtGalleryListActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.billing.BillingManager;
import com.photo.ai.art.agecam.fx.R;

import app.strings.CommonParams;
import app.task.GenerateTaskPoller;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomSwapHomeActivity extends BaseActivity {
    /**
     * Source tag passed to both the billing page and the credits page.
     */
    private static final String BILLING_SOURCE = ObfuscatedStrings.decrypt("","");
    private ActivityCustomSwapHomeBinding binding;
    private TemplateRecordAdapter adapter;
    private Disposable loadSubscription;

    private void initInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    /**
     * Starts MainActivity through its startFrom helper, then launches this screen after it.
     */
    public static void startFromHome(Context context) {
        MainActivity.startFrom(context);
        start(context);
    }

    private void observeData() {
        AppPreferences.getInstance()
                .liveData
                .getVipStatus()
                .observe(this, this::updateVipVisibility);

        UserSessionManager.getInstance()
                .getUserLiveData()
                .observe(this, this::updateCredits);

        // Every change to the poller's records recounts the gallery badge.
        GenerateTaskPoller.getInstance()
                .getTaskRecords()
                .observe(this, this::updateTaskBadge);
    }

    /**
     * Creates the adapter before loadRecords runs, because onRecordsLoaded reads
     * adapter.getItemCount().
     */
    private void initListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnPro.setOnClickListener(this::onPurchaseClick);
        binding.viewCredits.setOnClickListener(this::onRestoreClick);
        binding.btnGallery.setOnClickListener(this::onGalleryClick);
        adapter = new TemplateRecordAdapter();
        adapter.setOnItemClickListener(this::onRecordClick);
        binding.rvTemplates.setAdapter(adapter);
        binding.btnEdit.setOnClickListener(this::onEditClick);
        binding.btnDone.setOnClickListener(this::onDoneClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
        binding.btnUploadEmpty.setOnClickListener(this::onAddClick);
        binding.btnUpload.setOnClickListener(this::onAddClick);

        loadRecords();
    }

    /**
     * Any earlier load is disposed first, so only one subscription delivers to the list. The query
     * runs on the IO scheduler, results are handled on the main thread, and errors are only
     * printed.
     */
    private void loadRecords() {
        disposeLoadSubscription();
        loadSubscription = CustomTemplateRepository.getInstance()
                .getAllTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordsLoaded, Throwable::printStackTrace);
    }

    /**
     * A null or empty list shows the empty layout with the intro view; otherwise the content
     * layout is shown and the adapter receives a copy of the list.
     */
    private void onRecordsLoaded(List<CustomTemplateRecord> list) throws Exception {
        if (list == null || list.isEmpty()) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.layoutContent.setVisibility(View.GONE);
            IntroCatalog.createSwapIntro(this)
                    .setup(null, null, binding.viewIntro);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);

            // Scrolls to the top only when the list grew, e.g. 3 items shown and 4 loaded scrolls,
            // while 4 shown and 3 loaded does not.
            boolean shouldScrollTop = list.size() > adapter.getItemCount();
            adapter.submitList(new ArrayList<>(list));
            if (shouldScrollTop) {
                // Posted so the scroll runs on a later main-thread pass, after the submitted list
                // has had a chance to be applied.
                binding.rvTemplates.post(this::scrollToTop);
            }
        }
    }

    private void scrollToTop() {
        binding.rvTemplates.scrollToPosition(0);
    }

    /**
     * Loading stops while selecting, so a new result cannot replace the list under the user's
     * selection; exitEditMode restarts it.
     */
    private void enterEditMode() {
        disposeLoadSubscription();
        if (adapter != null) {
            adapter.setSelectionMode(true);
        }
        binding.btnEdit.setVisibility(View.INVISIBLE);
        binding.btnDone.setVisibility(View.VISIBLE);
        binding.btnDelete.setVisibility(View.VISIBLE);
        binding.btnUpload.setVisibility(View.GONE);
    }

    private void disposeLoadSubscription() {
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    /**
     * Package-private so that SelectedRecordsDeleteListener can call it after a delete; it
     * restores the normal buttons and reloads the records.
     */
    final void exitEditMode() {
        if (adapter != null) {
            adapter.setSelectionMode(false);
        }
        binding.btnEdit.setVisibility(View.VISIBLE);
        binding.btnDone.setVisibility(View.INVISIBLE);
        binding.btnDelete.setVisibility(View.GONE);
        binding.btnUpload.setVisibility(View.VISIBLE);

        loadRecords();
    }

    /**
     * Gives the title bar a top margin equal to the top system inset and the bottom bar a bottom
     * margin equal to the bottom inset, then returns the insets unchanged.
     */
    private WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.layoutTitleBar.getLayoutParams();
        layoutParams.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.layoutTitleBar.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams bottomLayoutParams =
                (ViewGroup.MarginLayoutParams) binding.layoutBottom.getLayoutParams();
        bottomLayoutParams.bottomMargin = windowInsets.getSystemWindowInsetBottom();
        binding.layoutBottom.setLayoutParams(bottomLayoutParams);
        return windowInsets;
    }

    /**
     * A VIP value of 0 shows the pro button and hides the credits view; any other value does the
     * reverse.
     */
    private void updateVipVisibility(Integer vip) {
        binding.btnPro.setVisibility(vip == 0 ? View.VISIBLE : View.GONE);
        binding.viewCredits.setVisibility(vip != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A missing user shows zero credits.
     */
    private void updateCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.viewCredits.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCreditNum(0);
        }
    }

    /**
     * Counts poller records whose category id falls in category 2, the same value this screen
     * passes when opening the gallery.
     */
    private void updateTaskBadge(ArrayList<GenerateTaskRecord> recordList) {
        int count = 0;

        for (GenerateTaskRecord generateTaskRecord : recordList) {
            if (ProcessingBusinessUtils.containsCategory(2, generateTaskRecord.getCategoryId())) {
                count++;
            }
        }

        // Counts above 99 show a fixed text. Counts of two or more digits get a 24dp badge with no
        // end margin, and single digits an 18dp badge with a 4dp margin. E.g. 7 shows "7" at 18dp,
        // 42 shows "42" at 24dp, and 150 shows the fixed text at 24dp.
        if (count > 0) {
            binding.tvGalleryBadge.setText(count > 99 ? ObfuscatedStrings.decrypt("","") : String.valueOf(count));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    binding.tvGalleryBadge.getLayoutParams();
            layoutParams.width  = DeviceUtils.dpToPx(this, count > 9 ? 24 : 18);
            layoutParams.setMarginEnd(DeviceUtils.dpToPx(this, count > 9 ? 0 : 4));
            binding.tvGalleryBadge.setLayoutParams(layoutParams);
            binding.tvGalleryBadge.setVisibility(View.VISIBLE);
        } else {
            binding.tvGalleryBadge.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onPurchaseClick(View view) {
        BillingManager.getInstance().openBillingPage(this, BILLING_SOURCE);
    }

    private void onRestoreClick(View view) {
        BillingManager.getInstance().openCreditsPage(this, BILLING_SOURCE);
    }

    private void onGalleryClick(View view) {
        ArtGalleryListActivity.launch(this, 2);
    }

    /**
     * Only the success and failed statuses react, and any other status does nothing. A successful
     * template opens the upload screen unless it has expired. If it has expired, the expired
     * dialog lets RecordActionListener delete it or re-upload it.
     */
    private void onRecordClick(CustomTemplateRecord template) {
        int templateStatus = TemplateRecordUtils.getTemplateStatus(template);
        if (templateStatus == TemplateRecordUtils.TemplateStatus.STATUS_SUCCESS) {
            if (TemplateRecordUtils.isRecordExpired(template)) {
                CommonDialogFragment.showExpired(getSupportFragmentManager(),
                        new RecordActionListener(this, template));
            } else {
                CustomSwapUploadActivity.startWithTemplate(this, template);
            }
        } else if (templateStatus == TemplateRecordUtils.TemplateStatus.STATUS_FAILED) {
            // A failed template shows a dialog whose texts follow the detect error, and
            // RecordDeleteListener deletes it on the secondary action.
            String errorType = template.getDetectTaskError();
            int titleRes;
            int descRes;
            if (ObfuscatedStrings.decrypt("","").equals(errorType)) {
                titleRes = R.string.result_prohibited_content_title;
                descRes = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("","").equals(errorType)) {
                titleRes = R.string.result_no_face_detected_title;
                descRes = R.string.result_no_face_detected_desc;
            } else {
                titleRes = R.string.result_failed_title;
                descRes = R.string.result_failed_desc;
            }

            CommonDialogFragment.showWithImage(getSupportFragmentManager(),
                    R.drawable.ic_dialog_emoji_bad,
                    titleRes, descRes,
                    new RecordDeleteListener(this, template));
        }
    }

    private void onEditClick(View view) {
        enterEditMode();
    }

    private void onDoneClick(View view) {
        exitEditMode();
    }

    /**
     * With no adapter or nothing selected, pressing delete just leaves edit mode; otherwise
     * deletion waits for the confirm dialog.
     */
    private void onDeleteClick(View view) {
        if (adapter == null
                || adapter.getSelectedRecords().isEmpty()) {
            exitEditMode();
            return;
        }

        ArrayList<CustomTemplateRecord> selectedItems = adapter.getSelectedRecords();

        CommonDialogFragment.showWithImage(getSupportFragmentManager(),
                0, R.string.confirm_delete_,
                R.string.need_to_re_upload_after_deletion,
                new SelectedRecordsDeleteListener(this, selectedItems));
    }

    /**
     * The event type is set before the upload dialog is shown.
     */
    private void onAddClick(View view) {
        CommonParams.getInstance().setEventType(CommonParams.EventType.CUSTOM_SWAP_UPLOAD);
        CustomUploadDialogFragment.showCustomUpload(getSupportFragmentManager());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CustomSwapHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initInsets();
        // initListeners also creates the adapter and starts the first load.
        initListeners();
        observeData();

        AppPreferences.businessFlags.markBusinessUsed(this, ObfuscatedStrings.decrypt("",""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending load from calling onRecordsLoaded after the screen is
        // gone.
        disposeLoadSubscription();
    }

    /**
     * Callback for the expired-template dialog. Cancel deletes the template entry and its file off
     * the main thread, and the secondary action opens UploadTemplateActivity with the same record.
     */
    static class RecordActionListener implements CommonDialogFragment.ActionCallback {
        final CustomSwapHomeActivity activity;
        final CustomTemplateRecord record;

        RecordActionListener(
                final CustomSwapHomeActivity activity, final CustomTemplateRecord record) {
            this.activity = activity;
            this.record = record;
        }

        @Override
        public void onCancel() {
            ThreadUtils.runOnIoThread(() -> deleteRecord(record));
        }

        /**
         * Removes the repository entry first, then the stored file when a path is set.
         */
        private static void deleteRecord(CustomTemplateRecord record) {
            CustomTemplateRepository.getInstance().deleteTemplates(record);
            if (!TextUtils.isEmpty(record.getFilePath())) {
                File file = new File(record.getFilePath());
                file.delete();
            }
        }

        @Override
        public void onSecondary() {
            UploadTemplateActivity.startWithRecord(activity, record);
        }
    }

    /**
     * Callback for the failed-template dialog; its secondary action deletes the template and its
     * file on an IO thread.
     */
    static class RecordDeleteListener implements CommonDialogFragment.ActionCallback {
        final CustomSwapHomeActivity activity;
        final CustomTemplateRecord record;

        RecordDeleteListener(
                final CustomSwapHomeActivity activity, final CustomTemplateRecord record) {
            this.activity = activity;
            this.record = record;
        }

        @Override
        public void onSecondary() {
            ThreadUtils.runOnIoThread(() -> deleteRecord(record));
        }

        private static void deleteRecord(CustomTemplateRecord record) {
            CustomTemplateRepository.getInstance().deleteTemplates(record);
            if (!TextUtils.isEmpty(record.getFilePath())) {
                File file = new File(record.getFilePath());
                file.delete();
            }
        }
    }

    /**
     * Callback for the bulk-delete confirmation. The secondary action deletes every selected
     * record in one repository call and then their files, all on an IO thread.
     */
    static class SelectedRecordsDeleteListener
            implements CommonDialogFragment.ActionCallback {
        final CustomSwapHomeActivity activity;
        final ArrayList selectedRecords;

        SelectedRecordsDeleteListener(
                final CustomSwapHomeActivity activity, final ArrayList selectedItems) {
            this.activity = activity;
            this.selectedRecords = selectedItems;
        }

        @Override
        public void onSecondary() {
            ThreadUtils.runOnIoThread(() -> deleteRecords(selectedRecords));
        }


        private void deleteRecords(ArrayList<CustomTemplateRecord> selectedItems) {
            CustomTemplateRepository.getInstance().deleteTemplates(selectedItems.toArray(new CustomTemplateRecord[0]));
            for (CustomTemplateRecord record : selectedItems) {
                if (!TextUtils.isEmpty(record.getFilePath())) {
                    File file = new File(record.getFilePath());
                    file.delete();
                }
            }

            // The delete runs off the main thread, so leaving edit mode is posted back to the UI
            // thread, and only while the activity is still alive.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.runOnUiThread(this::exitEditMode);
            }
        }

        private void exitEditMode() {
            activity.exitEditMode();
        }
    }
}
