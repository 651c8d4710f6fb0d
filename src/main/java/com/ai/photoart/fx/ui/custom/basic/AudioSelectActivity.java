/*
 * Lists audio files from MediaStore a page at a time and returns the one the user picks as the
 * output of a chain step. The pick must first pass size and duration limits taken from the step's
 * input. onCreate reads the input and finishes when it is unusable. It then builds the views and
 * either starts loading or asks for the audio permission. loadNextPage sets the loading flag and
 * runs loadPage on a new thread; that thread queries MediaStore and posts onPageLoaded or
 * onPageLoadFailed back to the UI thread. currentPage, loading, hasMore and hasLoaded are the
 * shared state that keeps page loads one at a time and in order.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.AudioItem;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.contract.chain.ChainHostActivity;
import com.ai.photoart.fx.contract.media.step.AudioSelectStep;
import com.ai.photoart.fx.databinding.ActivityAudioSelectBinding;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBinding;
import com.ai.photoart.fx.material.limits.DurationLimits;
import com.ai.photoart.fx.material.limits.DurationReporter;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

public class AudioSelectActivity extends ChainHostActivity<AudioSelectStep.Input, AudioSelectStep.Output> {

    public static final String[] AUDIO_PERMISSIONS;

    static {
        // Android 13 (TIRAMISU) and later use a different permission string from older releases;
        // hasMediaPermission makes the same version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AUDIO_PERMISSIONS = new String[]{ObfuscatedStrings.decrypt("", "")};
        } else {
            AUDIO_PERMISSIONS = new String[]{ObfuscatedStrings.decrypt("", "")};
        }
    }

    /**
     * Chosen by requestAudioPermission: 200 when a rationale should be shown before the request,
     * 100 otherwise. The result handler uses the code to decide whether to open app settings.
     */
    private static final int REQUEST_CODE_AUDIO = 200;
    private static final int REQUEST_CODE_LEGACY_AUDIO = 100;
    /**
     * The five columns are looked up by name in readAudioItems, which throws if any is missing.
     */
    private static final String[] AUDIO_PROJECTION = new String[]{
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
            ObfuscatedStrings.decrypt("", ""),
    };
    /**
     * Applied only on the Android 11+ query path; the older path queries without a selection.
     */
    private static final String MEDIA_SELECTION = ObfuscatedStrings.decrypt("", "");
    private static final String ALT_MEDIA_SELECTION = ObfuscatedStrings.decrypt("", "");
    /**
     * Holds every page loaded so far; the whole list is handed to the adapter after each page.
     */
    private final ArrayList<AudioItem> audioItems = new ArrayList<>();
    private long minDurationMs;
    private long maxDurationMs;
    /**
     * A value of zero or less turns off the size check in selectAudio.
     */
    private long maxSizeBytes;
    private String businessType;
    private ActivityAudioSelectBinding binding;
    private AudioAdapter adapter;
    private ItemMediaLoadingBinding loadingBinding;
    /**
     * One-based number of the next page to fetch; it advances only when that exact page arrives.
     */
    private int currentPage = 1;
    /**
     * Defaults to 60 and is replaced from remote config before page 1 is requested.
     */
    private int pageSize = 60;
    /**
     * Set before a load thread starts and cleared on the UI thread when it finishes, so at most
     * one load runs at a time.
     */
    private boolean loading = false;
    /**
     * Set after the first successful page; onResume loads only while this is false.
     */
    private boolean hasLoaded = false;
    /**
     * True when the last page came back full, meaning another page may exist.
     */
    private boolean hasMore = false;
    private boolean permissionGranted = true;
    private boolean permissionRequested = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without usable chain input there is nothing to select for, so the screen closes before
        // any view is built.
        if (!readChainData()) {
            finish();
            return;
        }

        binding = ActivityAudioSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();

        if (hasMediaPermission()) {
            permissionGranted = true;
            loadNextPage();
        } else {
            permissionGranted = false;
            // On the first request the system dialog is shown directly and the in-page prompt
            // hidden behind it; on later visits the prompt made visible by setupRecyclerView stays
            // up for the user to tap.
            if (AppSettings.isFirstAudioPermissionRequest(this)) {
                AppSettings.markAudioPermissionRequested(this);
                requestAudioPermission();
                binding.permissionContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant the first page loads. After a denial, settings open only when the code was
        // 100 and no rationale is offered now, the state in which the system will not show its
        // dialog again.
        if (requestCode == REQUEST_CODE_AUDIO || requestCode == REQUEST_CODE_LEGACY_AUDIO) {
            if (hasMediaPermission()) {
                updatePermissionView();
                loadNextPage();
            } else {
                updatePermissionView();
                if (requestCode == REQUEST_CODE_AUDIO || hasAudioPermission()) {
                    return;
                }
                DeviceUtils.openAppSettings(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers returning from app settings with the permission now granted; a load already in
        // progress is left to loadNextPage's loading check.
        if (hasMediaPermission() && !hasLoaded) {
            updatePermissionView();
            loadNextPage();
        }
    }

    private boolean hasMediaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this);
        } else {
            return PermissionUtils.isPermissionGranted(ObfuscatedStrings.decrypt("", ""), this);
        }
    }

    private boolean hasAudioPermission() {
        // Reports whether a rationale should be shown for the audio permissions, not whether they
        // are granted.
        return PermissionUtils.shouldShowRationale(this, AUDIO_PERMISSIONS);
    }

    private void updatePermissionView() {
        // Guards against calls after the activity is finishing or before the binding exists.
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        boolean hasPermission = hasMediaPermission();
        binding.permissionContainer.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView() {
        adapter = new AudioAdapter();
        adapter.setOnItemClickListener(this::onAudioSelected);

        // The footer starts invisible and is shown by updateLoadingFooter once the first load
        // begins.
        loadingBinding = ItemMediaLoadingBinding.inflate(getLayoutInflater(), binding.audioRecyclerView, false);
        loadingBinding.layoutLoading.setVisibility(View.INVISIBLE);
        DataBoundViewHolder<ItemMediaLoadingBinding> footerHolder = new DataBoundViewHolder<>(loadingBinding);

        adapter.setFooter(footerHolder, true);

        binding.audioRecyclerView.setItemAnimator(null);
        binding.audioRecyclerView.setAdapter(adapter);
        binding.audioRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new page is requested only when scrolling stops near the bottom, permission is
                // held, more rows may exist and no load is running.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (!isNearBottom(recyclerView)) {
                    return;
                }
                if (!hasMediaPermission()) {
                    return;
                }
                if (!hasMore || loading) {
                    return;
                }
                loadNextPage();
            }
        });
        updatePermissionView();
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);

        binding.viewPermission.tvTitle.setText(R.string.dialog_permission_audios);
        binding.viewPermission.tvDesc.setText(R.string.dialog_permission_audios_tip);
        binding.viewPermission.btnAllow.setOnClickListener(this::onPermissionClicked);

        setupRecyclerView();
    }

    private void onAudioSelected(AudioItem item) {
        if (item == null) {
            return;
        }
        selectAudio(item);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onPermissionClicked(View v) {
        requestAudioPermission();
    }

    private void onPageLoaded(int pageLoaded, boolean more, ArrayList<AudioItem> newItems) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Drops a result whose page is no longer the one expected, so a late or duplicate result
        // cannot append rows twice.
        if (currentPage != pageLoaded) {
            return;
        }
        hasMore = more;
        currentPage++;
        audioItems.addAll(newItems);
        adapter.setItems(audioItems);
        loading = false;
        hasLoaded = true;
        updateLoadingFooter();
    }

    /**
     * currentPage is not advanced, so the next attempt retries the same page.
     */
    private void onPageLoadFailed() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        loading = false;
        updateLoadingFooter();
    }

    private void loadPage(int targetPage) {
        try {
            ArrayList<AudioItem> loadedItems = new ArrayList<>();
            int rowCount = 0;
            // Example: page 3 with a page size of 60 skips the first 120 rows.
            int offset = (targetPage - 1) * pageSize;

            // On Android 11+ the selection, limit and offset travel in a query Bundle; older
            // versions build them into the sort-order string instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle bundle = new Bundle();
                bundle.putString(ObfuscatedStrings.decrypt("", ""), MEDIA_SELECTION);
                bundle.putInt(ObfuscatedStrings.decrypt("", ""), pageSize);
                bundle.putInt(ObfuscatedStrings.decrypt("", ""), offset);

                try (Cursor cursor = getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        AUDIO_PROJECTION,
                        bundle,
                        null)
                ) {
                    if (null != cursor) {
                        rowCount = cursor.getCount();
                        readAudioItems(cursor, loadedItems);
                    }
                }
            } else {
                String sortOrder = ObfuscatedStrings.decrypt("", "") + pageSize +
                        ObfuscatedStrings.decrypt("", "") + offset;

                try (Cursor cursor = getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        AUDIO_PROJECTION,
                        null,
                        null,
                        sortOrder)
                ) {
                    if (null != cursor) {
                        rowCount = cursor.getCount();
                        readAudioItems(cursor, loadedItems);
                    }
                }
            }

            // Uses the raw row count before rows with no duration are dropped, so a full page
            // still reports more even if fewer items were added.
            boolean more = rowCount >= pageSize;

            // Adapter and view updates must run on the UI thread; the page number travels with the
            // result so onPageLoaded can reject stale pages.
            runOnUiThread(() -> {
                onPageLoaded(targetPage, more, loadedItems);
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            runOnUiThread(this::onPageLoadFailed);
        }
    }

    private void loadNextPage() {
        try {
            // The flag is only read and written on the UI thread, which is what makes this check
            // enough to prevent parallel loads.
            if (loading) {
                return;
            }

            loading = true;
            updateLoadingFooter();
            if (currentPage == 1) {
                pageSize = RemoteConfigManager.getInstance().getPageSize();
            }

            // Copied to a local so the thread fetches the page that was current when it started.
            int targetPage = currentPage;
            new Thread(() -> loadPage(targetPage)).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void requestAudioPermission() {
        int requestCode = hasAudioPermission() ? REQUEST_CODE_AUDIO : REQUEST_CODE_LEGACY_AUDIO;
        PermissionUtils.requestPermissionsFromActivity(this, requestCode, AUDIO_PERMISSIONS);
    }

    /**
     * Shows loading while a fetch runs, otherwise either the pull-for-more text or the all-loaded
     * text depending on hasMore.
     */
    private void updateLoadingFooter() {
        if (loadingBinding == null) {
            return;
        }
        if (loading) {
            loadingBinding.tvLoading.setText(getString(R.string.loading));
        } else {
            if (hasMore) {
                loadingBinding.tvLoading.setText(getString(R.string.pull_up_to_load_more));
            } else {
                loadingBinding.tvLoading.setText(getString(R.string.all_loaded));
            }
        }
        loadingBinding.layoutLoading.setVisibility(View.VISIBLE);
        loadingBinding.executePendingBindings();
    }

    /**
     * Reads the step input supplied by the chain host; a missing input or business type makes
     * onCreate finish.
     */
    private boolean readChainData() {
        if (null == input) {
            return false;
        }
        businessType = input.getBusinessType();
        maxSizeBytes = input.getConfig().getMaxSizeBytes();
        minDurationMs = input.getConfig().getItemDurationMinMs();
        maxDurationMs = input.getConfig().getItemDurationMaxMs();
        return null != businessType;
    }

    protected boolean isNearBottom(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return false;
        }

        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();

        // Example: range 5000, extent 1800, offset 2700 leaves 500 px to scroll; on a 2400 px
        // screen the threshold is 600, so this counts as near the bottom.
        return range - (extent + offset) <= (DeviceUtils.getScreenHeight(this) / 4);
    }

    private void selectAudio(AudioItem item) {
        // Applied only when both the limit and the item size are known; a file exactly at the
        // limit is rejected too. The dialog shows the limit in whole MiB, e.g. 10485760 bytes
        // shows 10.
        if (maxSizeBytes > 0
                && item.size > 0
                && item.size >= maxSizeBytes
        ) {
            CommonDialogFragment.showInfo(getSupportFragmentManager(),
                    getString(R.string.audio_size_limit_tip, maxSizeBytes / (1024L * 1024L) + ObfuscatedStrings.decrypt("", "")),
                    null);
            return;
        }

        // An out-of-range result is reported and explained with the limits converted to whole
        // seconds, e.g. 3000 and 60000 ms show as 3 and 60.
        DurationLimits.DurationCheckResult result =
                DurationLimits.checkDuration(item.duration, minDurationMs, maxDurationMs);
        if (result instanceof DurationLimits.DurationCheckResult.DurationOutOfRange) {
            DurationReporter.reportOutOfRange(ObfuscatedStrings.decrypt("", ""),
                    (DurationLimits.DurationCheckResult.DurationOutOfRange) result);
            CommonDialogFragment.showInfo(getSupportFragmentManager(),
                    getString(R.string.audio_duration_range_tip,
                            minDurationMs / 1000,
                            maxDurationMs / 1000),
                    null);
            return;
        }

        // Only the content URI and business type are passed on to the next chain step.
        proceedWithOutput(new AudioSelectStep.Output(item.contentUri, businessType));
    }

    private void readAudioItems(Cursor cursor, ArrayList<AudioItem> audioItemsResult) {
        // getColumnIndexOrThrow throws when a column is absent, which loadPage's catch turns into
        // a failed page.
        int idColumn = cursor.getColumnIndexOrThrow(ObfuscatedStrings.decrypt("", ""));
        int displayNameColumn = cursor.getColumnIndexOrThrow(ObfuscatedStrings.decrypt("", ""));
        int sizeColumn = cursor.getColumnIndexOrThrow(ObfuscatedStrings.decrypt("", ""));
        int durationColumn = cursor.getColumnIndexOrThrow(ObfuscatedStrings.decrypt("", ""));
        int mimeTypeColumn = cursor.getColumnIndexOrThrow(ObfuscatedStrings.decrypt("", ""));

        while (cursor.moveToNext()) {
            long id = cursor.getLong(idColumn);
            String displayName = cursor.getString(displayNameColumn);
            long size = cursor.getLong(sizeColumn);
            long duration = cursor.getLong(durationColumn);
            String mimeType = cursor.getString(mimeTypeColumn);

            // 只需要已知长度的音频数据
            if (duration <= 0) {
                continue;
            }

            // Null names and MIME types become empty strings so AudioItem fields are never null.
            if (null == displayName) {
                displayName = "";
            }
            if (null == mimeType) {
                mimeType = "";
            }

            // The item URI is formed by appending the row id to the external audio collection URI.
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
            AudioItem audioItem = new AudioItem(id, displayName, size, duration, contentUri, mimeType);
            audioItemsResult.add(audioItem);
        }
    }
}
