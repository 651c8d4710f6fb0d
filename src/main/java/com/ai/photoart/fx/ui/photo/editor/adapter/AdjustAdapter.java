/*
 * Binds the photo editor's adjust tools into a list, each row showing an icon, a title and, for
 * tools with a nonzero index, a progress bar and level text for the tool's current change amount.
 * The selected item comes from the caller through setSelectedItem, and clicks are forwarded to a
 * listener without changing selection here.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemAdjustBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class AdjustAdapter extends DataBoundListAdapter<PhotoEditorAdjustItem, ItemAdjustBinding> {

    /**
     * Compared with equals in bind, so an equal but different instance also counts as selected.
     */
    private PhotoEditorAdjustItem selectedItem = null;

    private final com.bumptech.glide.load.Transformation<Bitmap> bitmapTransform = new CenterCrop();

    private OnItemClickListener listener;

    @Override
    protected boolean areItemsTheSame(PhotoEditorAdjustItem oldItem, PhotoEditorAdjustItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoEditorAdjustItem oldItem, PhotoEditorAdjustItem newItem) {
        return false;
    }

    @Override
    protected void bind(ItemAdjustBinding binding, PhotoEditorAdjustItem item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);

        Context context = binding.getRoot().getContext();

        binding.icon.setImageResource(item.getCoverDrawable());
        binding.titleNormal.setText(item.getNameResId());
        binding.titleSelect.setText(item.getNameResId());

        // 判断是否选中
        boolean isSelected = selectedItem != null && selectedItem.equals(item);

        if (item.getIndex() != 0) {
            // 统一设置背景透明度
            binding.iconBackground.setAlpha(0.2F);
            int progress = item.getChangeProgress();

            if (isSelected) {
                // 选中时的通用设置
                binding.icon.setAlpha(1.0F);
                binding.titleNormal.setVisibility(View.INVISIBLE);
                binding.titleSelect.setVisibility(View.VISIBLE);

                // 设置选中状态下 levelText
                binding.levelText.setVisibility(View.VISIBLE);
                // The level is formatted with the device's default locale.
                binding.levelText.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), progress));

                // 根据数值是否非负设置颜色
                if (progress >= 0) {
                    binding.progressBar.setCurrentColor(context.getColor(R.color.color_yellow));
                    binding.levelText.setTextColor(context.getColor(R.color.color_yellow));
                } else {
                    binding.progressBar.setCurrentColor(context.getColor(R.color.text_first_level_color));
                    binding.levelText.setTextColor(context.getColor(R.color.text_first_level_color));
                }

                // 选中状态下，统一设置 progressBar 的可见性、进度
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(progress);
            } else {
                // 未选中时通用设置
                binding.titleNormal.setVisibility(View.VISIBLE);
                binding.titleSelect.setVisibility(View.INVISIBLE);
                binding.levelText.setVisibility(View.INVISIBLE);

                if (item.isClicked) {
                    // 设置图标透明度
                    binding.icon.setAlpha(1.0F);

                    // 设置 Progress 颜色
                    if (progress >= 0) {
                        binding.progressBar.setCurrentColor(context.getColor(R.color.color_yellow));
                    } else {
                        binding.progressBar.setCurrentColor(context.getColor(R.color.text_first_level_color));
                    }

                    // 设置 Progress 的可见性与数值
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(progress);
                } else {
                    // 隐藏 Progress
                    binding.progressBar.setVisibility(View.INVISIBLE);

                    // 设置图标透明度
                    binding.icon.setAlpha(0.2F);
                }
            }
        } else {
            // 当 item.getIndex() 为 0 时
            binding.levelText.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);

            if (isSelected) {
                binding.icon.setAlpha(1.0F);
                binding.iconBackground.setAlpha(0.2F);
                binding.titleNormal.setVisibility(View.INVISIBLE);
                binding.titleSelect.setVisibility(View.VISIBLE);
            } else {
                binding.icon.setAlpha(0.2F);
                binding.iconBackground.setAlpha(0.2F);
                binding.titleNormal.setVisibility(View.VISIBLE);
                binding.titleSelect.setVisibility(View.INVISIBLE);
            }
        }
    }

    @NonNull
    @Override
    protected ItemAdjustBinding createBinding(ViewGroup parent) {
        ItemAdjustBinding binding = ItemAdjustBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The item is read from the binding when the click happens, so a recycled row reports the
        // item it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    private void onItemClicked(ItemAdjustBinding binding, View view) {
        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    public PhotoEditorAdjustItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(PhotoEditorAdjustItem item);
    }

    /**
     * The argument must not be null because it is dereferenced. Setting isClicked keeps the tool's
     * progress bar shown after selection moves on, and the full refresh restyles both the old and
     * the new selected rows.
     */
    public void setSelectedItem(PhotoEditorAdjustItem selectAdjustItem) {
        selectAdjustItem.isClicked = true;
        selectedItem = selectAdjustItem;
        notifyDataSetChanged();
    }
}
