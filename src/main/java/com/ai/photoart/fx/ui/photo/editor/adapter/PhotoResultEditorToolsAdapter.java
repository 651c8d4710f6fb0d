/*
 * Shows the photo result editor tools as a row of fixed-width cells, each with a cover image,
 * title and optional tag. Cell width is worked out once per created view from the screen width.
 * Binding fills the cover and title from the tool's business type, then picks a tag from its
 * off/on/AI state. Clicks pass the bound tool to ToolClickListener.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemPhotoEditorToolBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.photo.ai.art.agecam.fx.R;

public class PhotoResultEditorToolsAdapter extends DataBoundListAdapter<PhotoEditorToolBusiness, ItemPhotoEditorToolBinding> {

    private ToolClickListener clickListener;


    public interface ToolClickListener {
        void onToolClick(PhotoEditorToolBusiness data);
    }

    private final Transformation<Bitmap> transformation = new CenterCrop();


    @NonNull
    @Override
    protected ItemPhotoEditorToolBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        ItemPhotoEditorToolBinding binding = ItemPhotoEditorToolBinding.inflate(LayoutInflater.from(context),
                parent, false);

        // About 5.5 cells fit across the screen after an 8dp margin. The width is capped at
        // 1.2×78dp and floored at 39dp. Example: 1080px at density 3 gives 1056/5.5 = 192px, which
        // is below the 280.8px cap and above the 117px floor, so 192px.
        final float availableWidth = DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(context, 8.0f);
        final float idealWidth = availableWidth / 5.5f;
        final float minWidth = DeviceUtils.dpToPx(context, 78f);
        final float maxWidth = minWidth * 1.2f;
        final float width = Math.max(Math.min(idealWidth, maxWidth), minWidth * 0.5f);
        ViewGroup.LayoutParams params = binding.itemLayout.getLayoutParams();
        // The width is truncated to whole pixels, and only the item layout is resized; the root
        // keeps its inflated size.
        params.width = (int) width;
        binding.itemLayout.setLayoutParams(params);

        // The listener reads the tool from the binding at click time, so a recycled cell reports
        // the tool it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    @Override
    protected void bind(ItemPhotoEditorToolBinding binding, PhotoEditorToolBusiness toolBusiness) {
        if (toolBusiness == null) {
            return;
        }

        binding.setToolBusiness(toolBusiness);
        Context context = binding.getRoot().getContext();

        binding.coverImage.setImageResource(toolBusiness.getCoverDrawable());
        // The title comes from ProcessingBusinessUtils using the tool's business type, not from a
        // string stored on the tool.
        binding.titleText.setText(ProcessingBusinessUtils.getTitleText(context, toolBusiness.getBusinessType()));

        // Tag precedence is off, then on, then AI, and only the first true one is shown. Off uses
        // a dark background, while on and AI share the yellow one.
        if (toolBusiness.isOff()) {
            binding.tagText.setText(ObfuscatedStrings.decrypt("", ""));
            binding.tagText.setVisibility(View.VISIBLE);
            binding.tagText.setBackgroundResource(R.drawable.bg_black600_round2);
        } else if (toolBusiness.isOn()) {
            binding.tagText.setText(ObfuscatedStrings.decrypt("", ""));
            binding.tagText.setVisibility(View.VISIBLE);
            binding.tagText.setBackgroundResource(R.drawable.bg_yellow_round2);
        } else if (toolBusiness.isAI()) {
            binding.tagText.setText(ObfuscatedStrings.decrypt("", ""));
            binding.tagText.setVisibility(View.VISIBLE);
            binding.tagText.setBackgroundResource(R.drawable.bg_yellow_round2);
        } else {
            // Tools with none of the three states hide the tag, so a recycled cell does not keep a
            // stale label.
            binding.tagText.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean areItemsTheSame(PhotoEditorToolBusiness oldItem, PhotoEditorToolBusiness newItem) {
        // Never reports two items as the same, so the base adapter finds no matches between any
        // old and new entries.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoEditorToolBusiness oldItem, PhotoEditorToolBusiness newItem) {
        return false;
    }

    private void onItemClick(ItemPhotoEditorToolBinding binding, View v) {
        if (clickListener != null) {
            clickListener.onToolClick(binding.getToolBusiness());
        }
    }

    public void setOnItemClickListener(ToolClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public PhotoEditorToolBusiness getItem(int position) {
        return super.getItem(position);
    }
}
