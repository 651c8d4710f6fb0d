/*
 * List adapter for media folders. Each row shows the folder's first image, its name and its item
 * count, and a tap reports the row's folder to the registered listener. bind stores the folder on
 * the row's binding and the click handler reads it back. Because that handler is attached once
 * when the row is created, it reports whichever folder was bound last.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemAlbumBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.photo.ai.art.agecam.fx.R;

public class AlbumsAdapter extends DataBoundListAdapter<LocalMediaFolder, ItemAlbumBinding> {

    /**
     * One CenterCrop instance is reused for every row's image load.
     */
    private final Transformation<Bitmap> cropTransform = new CenterCrop();

    private OnAlbumClickListener onItemClickListener;

    /**
     * No two folders are ever reported as the same item, and their contents are never reported as
     * equal.
     */
    @Override
    protected boolean areItemsTheSame(LocalMediaFolder oldItem, LocalMediaFolder newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(LocalMediaFolder oldItem, LocalMediaFolder newItem) {
        return false;
    }

    @Override
    protected void bind(ItemAlbumBinding binding, LocalMediaFolder item) {
        if (item == null) {
            return;
        }
        binding.setFolder(item);
        // Skips Glide's memory cache for the cover image and shows a dark placeholder until it
        // loads.
        Glide
                .with(binding.getRoot().getContext())
                .load(item.getFirstImagePath())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .transform(cropTransform)
                .into(binding.image);
        binding.titleText.setText(item.getFolderName());
        binding.countText.setText(String.valueOf(item.getFolderTotalNum()));
    }

    @NonNull
    @Override
    protected ItemAlbumBinding createBinding(ViewGroup parent) {
        final ItemAlbumBinding binding = ItemAlbumBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    /**
     * Ignored when no listener is set.
     */
    private void onItemClick(ItemAlbumBinding binding, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onAlbumClick(binding.getFolder());
        }
    }

    public void setOnItemClickListener(OnAlbumClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(LocalMediaFolder album);
    }
}
