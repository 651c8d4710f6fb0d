/*
 * Lists generation records from the repository's observeAll stream and shows an empty view when
 * the stream has none. Tapping a record branches on the status from RecordStatusResolver. It can
 * open the detail screen, resume the generation screen, or show a failure dialog. It can also
 * query the remote result, download the file on an io thread, save its path into the stored
 * record, and then open the detail screen. A scroll listener sums vertical offsets to show or hide
 * a back-to-top button. The list subscription and the result query are each held in a Disposable
 * and both are disposed in onDestroy.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.VideoFaceswapResultResponse;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateRecordListBinding;
import com.ai.photoart.fx.repository.FaceSwapRepository;
import com.ai.photoart.fx.repository.GenerateRepository;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.custom.CustomSwapGenerateActivity;
import com.ai.photoart.fx.ui.custom.adpater.GenerateRecordAdapter;
import com.ai.photoart.fx.ui.custom.basic.RecordStatusResolver;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.DownloadException;
import com.quametix.common.http.download.DownloadManager;
import com.quametix.common.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成记录页面
 */
public class GenerateRecordListFragment extends BaseFragment {

    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");

    private FragmentGenerateRecordListBinding binding;

    /**
     * Sum of vertical scroll since the last scrollToTop, used to estimate how far the list is from
     * the top.
     */
    private int totalScrollY;

    /**
     * Scroll gathered since the back-to-top visibility was last checked.
     */
    private int pendingScrollY;

    /**
     * Visibility is re-checked only after 100 px of movement in either direction, not on every
     * scroll event.
     */
    private final int scrollThreshold = 100;

    private GenerateRecordAdapter adapter;

    private Disposable listDisposable;

    private Disposable faceSwapDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateRecordListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeFaceSwapSubscription();
        disposeListSubscription();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeRecords();
    }

    private void observeRecords() {
        // Drops any earlier subscription so repeated calls do not stack observers.
        disposeListSubscription();
        listDisposable = GenerateRepository.getInstance()
                .observeAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordsChanged, Throwable::printStackTrace);
    }

    private void initViews() {
        binding.btnBackTop.setOnClickListener(this::scrollToTop);
        adapter = new GenerateRecordAdapter();
        adapter.setOnItemClickListener(this::onRecordClicked);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                pendingScrollY += dy;
                // Example: with a 2000 px screen the cut-off is 1000; after scrolling 1100 px down
                // the next check shows the button, and scrolling back under 1000 hides it.
                if (Math.abs(pendingScrollY) >= scrollThreshold) {
                    pendingScrollY = 0;
                    binding.btnBackTop.setVisibility(totalScrollY <= DeviceUtils.getScreenHeight(getContext()) / 2
                            ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void disposeListSubscription() {
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
    }

    private void disposeFaceSwapSubscription() {
        if (faceSwapDisposable != null && !faceSwapDisposable.isDisposed()) {
            faceSwapDisposable.dispose();
        }
    }

    private void onRecordsChanged(List<CustomGenerateRecord> customGenerateRecords) throws Exception {
        Logger2.d(LOG_TAG, ObfuscatedStrings.decrypt("", "") + customGenerateRecords);
        // A null or empty emission shows the empty view and leaves the adapter's previous list
        // untouched.
        if (customGenerateRecords == null || customGenerateRecords.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // A new copy is submitted on each emission instead of the emitted list itself.
        adapter.submitList(new ArrayList<>(customGenerateRecords));
    }

    private void scrollToTop(View view) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollY = 0;
        binding.btnBackTop.setVisibility(View.GONE);
    }

    private void onRecordClicked(CustomGenerateRecord record) {
        // Status 2 queries the remote result, 3 opens the details, 4 shows a failure dialog, and 0
        // or 1 reopens the generation screen; any other value does nothing.
        int status = RecordStatusResolver.getStatus(record);
        switch (status) {
            case 2:
                queryFaceSwapResult(record);
                break;

            case 3:
                GenerateRecordDetailActivity.start(getContext(), record);
                break;

            case 4:
                String error = record.getFaceSwapTaskError();
                int titleRes, contentRes;
                // The stored error is compared with two fixed values; any other value gets the
                // generic upload failure text.
                if (ObfuscatedStrings.decrypt("", "")
                        .equals(error)) {
                    titleRes = R.string.result_prohibited_content_title;
                    contentRes = R.string.result_prohibited_content_desc;
                } else if (ObfuscatedStrings.decrypt("", "")
                        .equals(error)) {
                    titleRes = R.string.result_no_face_detected_title;
                    contentRes = R.string.result_no_face_detected_desc;
                } else {
                    titleRes = R.string.upload_failed_title;
                    contentRes = R.string.upload_failed_desc;
                }
                CommonDialogFragment.showWithImage(getChildFragmentManager(),
                        R.drawable.ic_dialog_emoji_bad,
                        titleRes, contentRes,
                        new RecordFailedDialogListener(this, record));
                break;

            case 0:
            case 1:
                // Resumes the generation screen with the stored task id and face image path.
                CustomSwapGenerateActivity.start(getContext(), record.getFaceSwapTaskId(), record.getFaceImagePath(), null);
                break;
        }
    }

    private void queryFaceSwapResult(CustomGenerateRecord record) {
        // Cancels any earlier query, so only the latest tap can open a detail screen.
        disposeFaceSwapSubscription();
        showLoading();

        // download on a worker thread, deliver the result on the main thread
        faceSwapDisposable = FaceSwapRepository.getInstance()
                .queryFaceSwapResult(record.getFaceSwapTaskId())
                .subscribeOn(Schedulers.io())
                .map(resp -> downloadFaceSwapResult(record, resp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFaceSwapSuccess, this::onFaceSwapError);
    }

    /**
     * Reached for any failure in the query or the download step other than DownloadException,
     * which downloadFaceSwapResult handles itself.
     */
    private void onFaceSwapError(Throwable throwable) throws Exception {
        hideLoading();
        Toast.makeText(getContext(), ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
    }

    private void onFaceSwapSuccess(CustomGenerateRecord record) throws Exception {
        hideLoading();
        // An empty path means no file was stored, either because the download failed or because
        // the server returned no usable result.
        if (TextUtils.isEmpty(record.getResultFilePath())) {
            Toast.makeText(getContext(), ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
            return;
        }
        GenerateRecordDetailActivity.start(getContext(), record);
    }

    private static CustomGenerateRecord downloadFaceSwapResult(CustomGenerateRecord record,
                                                               BaseResponse<VideoFaceswapResultResponse> response) throws Exception {
        // Reloads the record by primary key so updates apply to the stored copy rather than to the
        // tapped list item.
        CustomGenerateRecord res = GenerateRepository.getInstance().getByPrimaryKey(record.getPrimaryKey());
        // Download only when the response succeeded and carries a non-empty result URL; otherwise
        // the record's status is overwritten.
        if (response != null
                && response.isSuccess()
                && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getResult_url())) {
            // download result file
            String saveDir = MediaStorageUtils.getCacheDirPath();
            // The timestamp makes each downloaded file name unique within the cache directory.
            String resultFileName = System.currentTimeMillis() + ObfuscatedStrings.decrypt("", "");
            String resultFilePath = saveDir + File.separator + resultFileName;
            boolean downloadSuccess = true;
            try {
                // The limit passed is 3 * 60 = 180.
                DownloadManager.download(response.getData().getResult_url(), resultFilePath, 3 * 60L);
            } catch (DownloadException e) {
                // A failed download is swallowed and the record is left unchanged, so the caller
                // sees whatever path it already had.
                downloadSuccess = false;
            }
            if (downloadSuccess) {
                res.setResultFilePath(resultFilePath);
                // The duration is read from the downloaded file before the record is saved.
                res.setResultDuration(MediaUtils.getVideoDuration(resultFilePath));
                GenerateRepository.getInstance().update(res);
            }
        } else {
            // The failed-response case stores a fixed status value without touching the result
            // path.
            res.setFaceSwapTaskStatus(ObfuscatedStrings.decrypt("", ""));
            GenerateRepository.getInstance().update(res);
        }
        // This runs in map after subscribeOn(io), so the repository reads and writes and the
        // download all happen off the main thread.
        return res;
    }

    public static GenerateRecordListFragment newInstance() {
        return new GenerateRecordListFragment();
    }
}
