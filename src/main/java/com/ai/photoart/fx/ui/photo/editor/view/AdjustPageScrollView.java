/*
 * Edits five tone levels of a picture. Each level sits in items at the position equal to its index
 * constant, and the selected item's level follows the seek bar as progress minus 100. Every change
 * rebuilds the item list, resubmits a copy to the adapter and previews a GPUImage filter group on
 * the editor's adjust view. Apply runs the same filters over the origin image and hands the bitmap
 * to the delegate, while close only reports a cancel. A new origin image, the reset button and the
 * Auto item all set every level back to zero.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.adjust.AdjustFilterSurfaceView;
import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.databinding.ScrollPageViewAdjustBinding;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.editor.adapter.AdjustAdapter;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import listener.ActionListener;

/**
 * The adjust panel: one item per adjustment (the first resets them all), a seek bar from -100 to
 * 100 for the selected one, and close, reset and apply buttons. The levels are previewed on the
 * editor's adjust view; apply hands the adjusted picture to onAdjustResult.
 */
public class AdjustPageScrollView extends LinearLayout {

    public static final String TOOL_ADJUST = "adjust";

    /**
     * The indices double as positions in items: resetLevels adds the items in this order, and
     * updateSelectedLevel writes back with items.set(index), so the two must stay in step.
     */
    private static final int INDEX_AUTO = 0;
    private static final int INDEX_BRIGHTNESS = 1;
    private static final int INDEX_CONTRAST = 2;
    private static final int INDEX_SATURATION = 3;
    private static final int INDEX_EXPOSURE = 4;
    private static final int INDEX_SHARPEN = 5;

    /**
     * Seek bar progress is the level plus 100, so progress 100 is level 0 and progress 0 is level
     * -100.
     */
    private static final int SEEK_OFFSET = 100;

    private ScrollPageViewAdjustBinding binding;
    private AdjustAdapter adapter;
    /**
     * Holds the levels; the adapter is only ever given a new copy of this list.
     */
    private final ArrayList<PhotoEditorAdjustItem> items = new ArrayList<>();
    private Bitmap originImage;

    private AdjustDelegate delegate;

    public AdjustPageScrollView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public AdjustPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public AdjustPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        binding = ScrollPageViewAdjustBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.ivConfirm.setOnClickListener(this::onApplyClicked);
        binding.btnReset.setOnClickListener(v -> resetLevels());

        adapter = new AdjustAdapter();
        adapter.setOnItemClickListener(this::onItemClicked);
        binding.rvAdjust.setAdapter(adapter);
        // Runs before the seek bar listener is attached, so centring the bar here changes no
        // level.
        resetLevels();

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change a level. The setProgress calls from resetLevels
                // and onItemClicked arrive with fromUser false and are ignored.
                if (fromUser) {
                    updateSelectedLevel(progress - SEEK_OFFSET);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Replaces every item with a zero-level one and selects Auto. It centres and disables the seek
     * bar, since Auto has no level of its own, and previews the neutral filters.
     */
    private void resetLevels() {
        items.clear();
        items.add(new PhotoEditorAdjustItem(INDEX_AUTO, R.string.auto, R.drawable.ic_editor_tool_adjust, 0));
        items.add(new PhotoEditorAdjustItem(INDEX_BRIGHTNESS, R.string.brightness, R.drawable.ic_editor_tool_adjust, 0));
        items.add(new PhotoEditorAdjustItem(INDEX_CONTRAST, R.string.contrast, R.drawable.ic_editor_tool_adjust, 0));
        items.add(new PhotoEditorAdjustItem(INDEX_SATURATION, R.string.saturation, R.drawable.ic_editor_tool_adjust, 0));
        items.add(new PhotoEditorAdjustItem(INDEX_EXPOSURE, R.string.exposure, R.drawable.ic_editor_tool_adjust, 0));
        items.add(new PhotoEditorAdjustItem(INDEX_SHARPEN, R.string.sharpen, R.drawable.ic_editor_tool_adjust, 0));
        adapter.submitList(new ArrayList<>(items));
        adapter.setSelectedItem(items.get(INDEX_AUTO));
        binding.seekBar.setProgress(SEEK_OFFSET);
        binding.seekBar.setEnabled(false);
        previewLevels();
    }

    private void onItemClicked(PhotoEditorAdjustItem item) {
        if (item == null) {
            return;
        }
        if (item.getIndex() == INDEX_AUTO) {
            resetLevels();
            return;
        }
        adapter.setSelectedItem(item);
        binding.seekBar.setEnabled(true);
        // Moves the bar to the stored level; for example, a contrast of -30 sets progress 70. This
        // does not feed back into updateSelectedLevel because it does not come from the user.
        binding.seekBar.setProgress(item.getChangeProgress() + SEEK_OFFSET);
    }

    private void updateSelectedLevel(int level) {
        PhotoEditorAdjustItem selected = adapter.getSelectedItem();
        if (selected == null || selected.getIndex() == INDEX_AUTO) {
            return;
        }
        // A new item replaces the old one instead of changing it in place. It is reselected below
        // because the old selected object is no longer in the list.
        PhotoEditorAdjustItem changed = new PhotoEditorAdjustItem(selected.getIndex(),
                selected.getNameResId(), selected.getCoverDrawable(), level);
        items.set(selected.getIndex(), changed);
        adapter.submitList(new ArrayList<>(items));
        adapter.setSelectedItem(changed);
        previewLevels();
    }

    private int levelOf(int index) {
        return items.get(index).getChangeProgress();
    }

    /**
     * The filters of the current levels, each level from -100 to 100 mapped onto its filter's range.
     */
    private GPUImageFilter buildFilter() {
        List<GPUImageFilter> filters = new ArrayList<>();
        // At levels from -100 to 100 the ranges are: brightness -0.5 to 0.5, contrast 0.5 to 1.5,
        // saturation 0 to 2, exposure -1 to 1 and sharpen -4 to 4. At level 0 each filter gets its
        // neutral value, such as brightness 0 and contrast 1; level 50 gives brightness 0.25.
        filters.add(new GPUImageBrightnessFilter(levelOf(INDEX_BRIGHTNESS) / 200f));
        filters.add(new GPUImageContrastFilter(1f + levelOf(INDEX_CONTRAST) / 200f));
        filters.add(new GPUImageSaturationFilter(1f + levelOf(INDEX_SATURATION) / 100f));
        filters.add(new GPUImageExposureFilter(levelOf(INDEX_EXPOSURE) / 100f));
        filters.add(new GPUImageSharpenFilter(levelOf(INDEX_SHARPEN) / 25f));
        // All five filters are always in the group, neutral ones included, and they run in the
        // order added.
        return new GPUImageFilterGroup(filters);
    }

    private void previewLevels() {
        // The preview only appears when this view's context is the editor activity and that
        // activity has an adjust view. Otherwise the levels change with no preview.
        if (getContext() instanceof PhotoResultEditorActivity) {
            AdjustFilterSurfaceView adjustView = ((PhotoResultEditorActivity) getContext()).getAdjustView();
            if (adjustView != null) {
                adjustView.setFilter(buildFilter());
            }
        }
    }

    /**
     * Cancel leaves the current levels in place. They are cleared only by reset, the Auto item or
     * a new origin image.
     */
    private void onCloseClicked(View view) {
        if (delegate != null) {
            delegate.onToolCancel(TOOL_ADJUST);
        }
    }

    private void onApplyClicked(View view) {
        // Apply does nothing until both a delegate and an origin image have been set.
        if (delegate == null || originImage == null) {
            return;
        }
        // A separate GPUImage filters the origin image off screen, apart from the preview surface,
        // and the levels stay as they are after apply.
        GPUImage gpuImage = new GPUImage(getContext());
        gpuImage.setFilter(buildFilter());
        delegate.onAdjustResult(gpuImage.getBitmapWithFilterApplied(originImage));
    }

    /**
     * A new picture always starts from zero levels.
     */
    public void setOriginImage(Bitmap originImage) {
        this.originImage = originImage;
        resetLevels();
    }

    public void setDelegate(AdjustDelegate delegate) {
        this.delegate = delegate;
    }

    public interface AdjustDelegate extends ActionListener {
        void onAdjustResult(Bitmap resultBitmap);
    }
}
