/*
 * Binds media thumbnails into a data-bound list. Each item's type picks the image source, and a
 * duration label is shown for timed media. Rows are inflated once in createBinding with a click
 * handler, then rebound through bindItem as items change. That handler reads the item the binding
 * currently holds and passes it to the listener set through setOnItemClickListener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.databinding.ItemMediaBinding;
import com.ai.photoart.fx.ui.common.MultiTypeDataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.photo.ai.art.agecam.fx.R;

import java.io.File;

public class MediaAdapter extends MultiTypeDataBoundListAdapter<LocalMediaFaceInfo, ItemMediaBinding> {

    /**
     * Optional; clicks are dropped while it is null.
     */
    private MediaItemClickListener clickListener;

    public interface MediaItemClickListener {
        void onItemClick(LocalMediaFaceInfo item);
    }

    @Override
    protected boolean areItemsTheSame(LocalMediaFaceInfo oldItem, LocalMediaFaceInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(LocalMediaFaceInfo oldItem, LocalMediaFaceInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemMediaBinding binding, LocalMediaFaceInfo item) {
        // A null item leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        binding.setItem(item);
        Context context = binding.getRoot().getContext();

        // The duration label is shown only when local media exists and has a positive duration.
        // The else branch hides it so a recycled row does not keep the duration of an earlier
        // item.
        if (item.getLocalMedia() != null && item.getLocalMedia().getDuration() > 0) {
            binding.tvDuration.setText(DateUtils.formatTimestamp(item.getLocalMedia().getDuration(), ObfuscatedStrings.decrypt("", "")));
            binding.layoutDuration.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDuration.setVisibility(View.GONE);
        }

        // Type 1 draws bundled images, type 0 loads the local media path and type 2 loads the
        // image path. Any other type leaves the thumbnail untouched.
        switch (item.getType()) {
            case 1:
                // Demo items are bundled as raw resources
                Glide.with(context).clear(binding.ivThumbnail);
                // The pending Glide request is cleared first so a load started for an earlier item
                // in this recycled row cannot later replace the bitmap set here. If the path
                // matches none of the four compared names, no bitmap is set.
                if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(item.getImagePath())) {
                    binding.ivThumbnail.setImageBitmap(BitmapUtils.loadBitmap(context, R.raw.demo1));
                } else if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(item.getImagePath())) {
                    binding.ivThumbnail.setImageBitmap(BitmapUtils.loadBitmap(context, R.raw.demo2));
                } else if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(item.getImagePath())) {
                    binding.ivThumbnail.setImageBitmap(BitmapUtils.loadBitmap(context, R.raw.demo3));
                } else if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(item.getImagePath())) {
                    binding.ivThumbnail.setImageBitmap(BitmapUtils.loadBitmap(context, R.raw.demo4));
                }
                break;
            case 0:
                // When SdkVersionUtils.isQ() is true the stored path is parsed as a URI string;
                // otherwise it is treated as a filesystem path and wrapped with Uri.fromFile.
                Uri uri = SdkVersionUtils.isQ() ? Uri.parse(item.getLocalMedia().getPath()) : Uri.fromFile(new File(item.getLocalMedia().getPath()));

                // Local media skips Glide's memory cache, while type 2 images below may use it;
                // the dark placeholder fills the view until the load finishes.
                Glide.with(context)
                        .load(uri)
                        .skipMemoryCache(true)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivThumbnail);
                break;
            case 2:
                Glide.with(context)
                        .load(item.getImagePath())
                        .skipMemoryCache(false)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivThumbnail);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the item from the binding at click time, so a row reused for another item reports the
     * item it currently shows.
     */
    private void onItemClicked(ItemMediaBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(binding.getItem());
        }
    }

    @NonNull
    @Override
    protected ItemMediaBinding createBinding(ViewGroup parent) {
        final ItemMediaBinding binding = ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The handler is attached once per inflated row rather than on each bind.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void setOnItemClickListener(MediaItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
