/*
 * Builds the crop tool panel: a horizontal list of aspect-ratio options, rotate and flip buttons,
 * a seek bar and a reset button, all inflated into this LinearLayout by setupViews from every
 * constructor. User actions become calls on a CropDelegate set through setDelegate; without one,
 * taps only change this panel's own state. The reset button starts disabled, is enabled by rotate,
 * flip or the end of a seek bar drag, and is disabled again by reset. Callers can drive the
 * selection through applyDefaultSelection, which highlights the first option and scrolls it toward
 * the center.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewCropBinding;
import com.ai.photoart.fx.ui.photo.editor.adapter.CropAdapter;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.CropItem;
import listener.ActionListener;

import java.util.ArrayList;

public class CropPageScrollView extends LinearLayout {

    /**
     * Position in cropOptions of the default option, which is the first entry added (the free
     * crop).
     */
    private static final int DEFAULT_INDEX = 0;
    /**
     * Starting seek bar position, also exposed through getDefaultProgress.
     */
    private static final int DEFAULT_PROGRESS = 50;

    private final String label = ObfuscatedStrings.decrypt("", "");
    private ScrollPageViewCropBinding binding;

    /**
     * Built once in setupViews; its order is both the display order and the order scrollToItem
     * indexes into.
     */
    private ArrayList<CropItem> cropOptions;
    private CropAdapter adapter;

    /**
     * May be null; every callback checks it before calling.
     */
    private CropDelegate delegate;

    public CropPageScrollView(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public CropPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CropPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        binding = ScrollPageViewCropBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.ivConfirm.setOnClickListener(this::onApplyClicked);
        // Stays disabled until a rotate, flip or seek bar drag gives something to reset.
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onResetClicked);

        cropOptions = new ArrayList<>();
        // The first CropItem argument does not follow list order (the last entries go 7, 5, 6, 4),
        // so list positions must come from adapter.positionOf, not from that value.
        cropOptions.add(new CropItem(0, R.drawable.ic_crop_free_sel, R.string.crop_free));
        cropOptions.add(new CropItem(1, R.drawable.ic_crop_1_1_sel, R.string.crop_1_1));
        cropOptions.add(new CropItem(2, R.drawable.ic_crop_3_4_sel, R.string.crop_3_4));
        cropOptions.add(new CropItem(3, R.drawable.ic_crop_2_3_sel, R.string.crop_2_3));
        cropOptions.add(new CropItem(7, R.drawable.ic_crop_9_16_sel, R.string.crop_9_16));
        cropOptions.add(new CropItem(5, R.drawable.ic_crop_4_3_sel, R.string.crop_4_3));
        cropOptions.add(new CropItem(6, R.drawable.ic_crop_3_2_sel, R.string.crop_3_2));
        cropOptions.add(new CropItem(4, R.drawable.ic_crop_16_9_sel, R.string.crop_16_9));

        adapter = new CropAdapter();
        adapter.setOnItemClickListener(this::onCropSelected);
        adapter.submitList(cropOptions);
        // The adapter is already assigned and filled here, so getDefaultItem does not hit its
        // null-adapter branch.
        adapter.setSelectedItem(getDefaultItem());
        binding.rvCrop.setAdapter(adapter);

        binding.btnRotate.setOnClickListener(this::onRotateClicked);
        binding.btnFlip.setOnClickListener(this::onFlipClicked);
        binding.seekBar.setProgress(DEFAULT_PROGRESS);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress = DEFAULT_PROGRESS;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the end of a drag enables reset; intermediate progress changes are not
                // passed on.
                binding.btnReset.setEnabled(true);
            }
        });
    }

    private void onCloseClicked(View view) {
        if (delegate != null) {
            delegate.onPanelReset(ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void onApplyClicked(View view) {
        if (delegate != null) {
            delegate.onToolApply(ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void onResetClicked(View view) {
        // Disables itself first, so further taps do nothing until another edit enables it again.
        binding.btnReset.setEnabled(false);
        if (delegate != null) {
            delegate.onCropReset();
        }
    }

    /**
     * Ignores null, tells the delegate first, then moves the highlight without scrolling the list.
     */
    private void onCropSelected(CropItem item) {
        if (item == null) {
            return;
        }
        if (delegate != null) {
            delegate.onCropSelected(item);
        }
        selectCrop(item, false);
    }

    private void onRotateClicked(View view) {
        binding.btnReset.setEnabled(true);
        if (delegate != null) {
            // Each tap asks for one more quarter turn; this panel keeps no running angle.
            delegate.onRotate(90f);
        }
    }

    private void onFlipClicked(View view) {
        binding.btnReset.setEnabled(true);
        if (delegate != null) {
            delegate.onFlipHorizontal();
        }
    }

    /**
     * With force, computes the scroll offset that centers item index: at 1080 px width and a 62 dp
     * item of 186 px, index 3 gives 558 - (540 - 93) = 111. In RTL layouts the target is mirrored
     * from the list's full width, here 186 * 8 - 1080 - 111 = 297. The current offset is
     * subtracted to get the distance still to travel.
     */
    private void scrollToItem(int index, boolean force) {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int itemWidth = DeviceUtils.dpToPx(getContext(), 62.0f);
        int startPadding = 0;

        if (force) {
            int destination = startPadding + itemWidth * index - (screenWidth / 2 - itemWidth / 2);
            int scrollOffset = binding.rvCrop.computeHorizontalScrollOffset();
            if (binding.rvCrop.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                destination = startPadding + itemWidth * cropOptions.size() - screenWidth - destination;
            }
            int scrollDistance = destination - scrollOffset;

            // Short moves animate; a move of a screen width or more, or any call with force false,
            // falls through to an immediate jump.
            if (Math.abs(scrollDistance) < screenWidth) {
                binding.rvCrop.smoothScrollBy(scrollDistance, 0);
                return;
            }
        }

        RecyclerView.LayoutManager layoutManager = binding.rvCrop.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // The offset puts the item's start half a screen minus half an item from the edge,
            // which centers it.
            linearLayoutManager.scrollToPositionWithOffset(index, screenWidth / 2 - itemWidth / 2 - startPadding);
        } else {
            binding.rvCrop.scrollToPosition(index);
        }
    }

    /**
     * 选中指定的裁剪选项
     *
     * @param cropItem 需要选中的选项
     * @param scroll   是否滚动到指定位置
     */
    private void selectCrop(CropItem cropItem, boolean scroll) {
        if (cropItem == null) {
            return;
        }

        adapter.setSelectedItem(cropItem);

        if (scroll) {
            // Scrolls only when the adapter can locate the item; -1 means not found.
            int position = adapter.positionOf(cropItem);
            if (position != -1) {
                scrollToItem(position, true);
            }
        }
    }

    /**
     * Returns null before the adapter exists, otherwise whatever the adapter holds at
     * DEFAULT_INDEX.
     */
    public CropItem getDefaultItem() {
        if (adapter == null) {
            return null;
        }
        return adapter.getItemAt(DEFAULT_INDEX);
    }

    public int getDefaultProgress() {
        return DEFAULT_PROGRESS;
    }

    /**
     * Does nothing until setupViews has filled cropOptions; otherwise highlights and centers the
     * first option without notifying the delegate.
     */
    public void applyDefaultSelection() {
        if (adapter == null || cropOptions == null || cropOptions.size() <= 0) {
            return;
        }

        selectCrop(cropOptions.get(DEFAULT_INDEX), true);
    }

    public void setDelegate(CropDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * onPanelReset and onToolApply, used by the close and confirm buttons, come from
     * ActionListener rather than from this interface.
     */
    public interface CropDelegate extends ActionListener {
        void onCropSelected(CropItem cropItem);

        void onRotate(float degree);

        void onAngleChanged(float progress);

        void onCropReset();

        void onFlipHorizontal();

        void onFlipVertical();
    }

}
