/*
 * Lets the user paint a mask over the working photo and hands the saved mask to the host activity.
 * The photo path comes from the activity-scoped ToolConfigViewModel; initMosaicView decodes it,
 * configures a MosaicGLSurfaceView, and adds that view to the container only once its image-ready
 * callback fires. The seek bar turns progress into a brush size through the brush-size view and
 * doubles it for the surface view. The surface view answers through MosaicOperateDelegate:
 * undo/redo state toggles the buttons, and onMosaicResult writes the bitmap to a JPEG on an io
 * thread, after which a RemoveObjectConfig carrying the file path goes to the callback.
 */
package com.ai.photoart.fx.ui.tools;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.databinding.FragmentConfigRemoveObjectBinding;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateDelegate;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.utils.FileUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 消除物品
 *
 */
public class ConfigRemoveObjectFragment extends BaseFragment implements MosaicOperateDelegate {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Starting seek bar progress; it passes through toBrushSize, so the pen size depends on that
     * mapping rather than on this number directly.
     */
    private static final int DEFAULT_BRUSH_PROGRESS = 75;

    private FragmentConfigRemoveObjectBinding binding;
    private ToolConfigViewModel viewModel;

    /**
     * Set only through newInstance; a fragment recreated by the system has no callback, and
     * onMaskFileSaved then drops the result.
     */
    private ToolsConfigActivity.ConfigCallback callback;

    private MosaicGLSurfaceView mosaicView;

    /**
     * Holds the mask-saving job; a new result disposes an unfinished one so only the latest save
     * reports back.
     */
    private Disposable disposable;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentConfigRemoveObjectBinding.inflate(inflater, container, false);
        initViewModel();
        initViews();
        return binding.getRoot();
    }

    public static ConfigRemoveObjectFragment newInstance(ToolsConfigActivity.ConfigCallback callback) {
        ConfigRemoveObjectFragment fragment = new ConfigRemoveObjectFragment();
        fragment.callback = callback;
        return fragment;
    }

    private void initViewModel() {
        // Scoped to the activity so it shares the photo path ToolsConfigActivity stored before
        // adding this fragment.
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        // Reset starts disabled and is enabled by onUndoRedoStateChanged once there is something
        // to undo.
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onResetClick);
        initMosaicView();
    }

    private void initMosaicView() {
        // Created here but attached to the layout only in onMosaicReady, after its image has been
        // set.
        mosaicView = new MosaicGLSurfaceView(getContext());
        mosaicView.setPenColor(getResources().getColor(R.color.color_yellow60p));
        mosaicView.setOperateDelegate(this);

        mosaicView.setImage(BitmapUtils.decodeBitmap(viewModel.getPhotoPath()), true, this::onMosaicReady);

        binding.sbBrushSize.setVisibility(View.VISIBLE);
        binding.sbBrushSize.setProgress(DEFAULT_BRUSH_PROGRESS);
        // Doubling matches onProgressChanged, so the initial size and later sizes use the same
        // scale: whatever value v toBrushSize gives for 75, the surface view receives 2 × v.
        int brushSizeValue = binding.brushSizeView.toBrushSize(DEFAULT_BRUSH_PROGRESS);
        mosaicView.setMinPenSize(1);
        mosaicView.setBrushSize(brushSizeValue * 2);

        binding.sbBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int brushSizeValue = binding.brushSizeView.toBrushSize(progress);
                mosaicView.setBrushSize(brushSizeValue * 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.brushPreviewLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.brushPreviewLayout.setVisibility(View.GONE);
            }
        });
        // 初始化前进后退按钮
        binding.btnUndo.setEnabled(false);
        // Undo and redo stay disabled until the surface view reports history through
        // onUndoRedoStateChanged.
        binding.btnUndo.setOnClickListener(this::onUndoClick);
        binding.btnRedo.setEnabled(false);
        binding.btnRedo.setOnClickListener(this::onRedoClick);

        binding.btnClear.setOnClickListener(this::onClearClick);
    }

    private void onMosaicReady() {
        // The ready callback can arrive after onDestroyView cleared binding; returning then avoids
        // touching a released view hierarchy.
        if (binding == null) {
            return;
        }

        // prepare runs before the view is placed in the container and given its brush image.
        mosaicView.prepare();

        mosaicView.setBrushImagePath(ObfuscatedStrings.decrypt("", ""));
        binding.mosaicContainer.addView(mosaicView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onUndoClick(View v) {
        if (mosaicView != null) {
            mosaicView.undo();
        }
    }

    private void onRedoClick(View v) {
        if (mosaicView != null) {
            mosaicView.redo();
        }
    }

    private void onClearClick(View v) {
        if (mosaicView != null) {
            mosaicView.clear();
        }
    }

    private void onBackClick(View v) {
        finishHostActivity();
    }

    private void onResetClick(View view) {
        if (mosaicView != null) {
            mosaicView.reset(2);
            onMaskReset();
        }
    }

    @Override
    public void onMosaicResult(Bitmap bmp) {
        // Disposing an earlier save first means only the newest bitmap's result reaches
        // onMaskFileSaved or onMaskSaveError.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // fromCallable runs the file write on io; an exception thrown by the save is routed to
        // onMaskSaveError.
        disposable = Observable.fromCallable(() -> saveBitmapToFile(bmp))
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(this::onMaskFileSaved, this::onMaskSaveError);
    }

    @Override
    public void onUndoRedoStateChanged(boolean canPre, boolean canNext) {
        // Reset and undo share canPre, so both become available as soon as one step can be undone.
        binding.btnReset.setEnabled(canPre);
        binding.btnUndo.setEnabled(canPre);
        binding.btnRedo.setEnabled(canNext);


    }

    public void onMaskReset() {

    }

    private static File saveBitmapToFile(Bitmap bmp) throws Exception {
        // Writes the mask as JPEG into the app's storage directory and returns that file.
        return MediaStorageUtils.saveBitmapToAppDir(bmp, ImageMimeType.JPEG);
    }

    private void onMaskFileSaved(File file) throws Exception {
        onHideLoading();
        // Only a file that passes isValidFile produces a config; otherwise the result is dropped.
        if (FileUtils.isValidFile(file)) {
            if (callback != null) {
                RemoveObjectConfig config = new RemoveObjectConfig();
                config.setMaskPath(file.getPath());
                // In ToolsConfigActivity this starts the generation screen and closes the
                // configuration page.
                callback.onConfigResult(config);
            }
        }
    }

    private void onMaskSaveError(Throwable t) throws Exception {
        onHideLoading();
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels a pending save so its callbacks do not run after binding is cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mosaicView != null) {
            // Forwards the fragment's pause and resume to the surface view; the null check skips
            // this when it was never created.
            mosaicView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mosaicView != null) {
            mosaicView.onResume();
        }
    }
}
