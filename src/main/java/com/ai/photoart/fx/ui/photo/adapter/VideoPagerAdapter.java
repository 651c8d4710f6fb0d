/*
 * Pages through video style previews and keeps only the video on the selected page playing. Each
 * attached row's binding is added to attachedBindings on attach and removed on detach.
 * refreshPlayback walks that list, comparing each row's item position with selectedPage; it runs
 * when a row attaches and when setSelectedPage changes the page. Video addresses go through the
 * app's proxy cache server, and the preview picture serves as cover while the video is not yet
 * cached.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemVideoStyleBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

@Deprecated
public class VideoPagerAdapter extends DataBoundListAdapter<PhotoStyle, ItemVideoStyleBinding> {

    private VideoStyleClickListener clickListener;

    /**
     * Margins for each card, read only in createBinding, so setPreviewPadding must run before rows
     * are inflated to affect them.
     */
    final Rect previewPadding = new Rect();
    /**
     * Bindings whose views are currently attached to the window; playback commands act only on
     * these.
     */
    private final ArrayList<ItemVideoStyleBinding> attachedBindings = new ArrayList<>();
    /**
     * Page index whose video may play; it starts at -1 before any page is chosen.
     */
    private int selectedPage = -1;

    public interface VideoStyleClickListener {
        void onItemClick(PhotoStyle item);
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bind(ItemVideoStyleBinding binding, PhotoStyle item) {
        if (item == null) {
            return;
        }
        binding.setItem(item);
        Context context = binding.getRoot().getContext();

        String finalPath = item.getPreviewVideo();
        // Cache state is checked on the original preview video address, while the player below
        // gets the proxy address for the same video.
        boolean isLocal = App.getProxyCacheServer().isCached(finalPath);
        // Show the preview picture as cover until the video is available locally
        if (!isLocal) {
            binding.videoView.setCoverUri(item.getPreviewPic());
        } else {
            binding.videoView.setCoverUri(null);
        }
        binding.videoView.setHolderViewId(binding.holderView.getId());

        binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(finalPath));

        // A pro style shows the pro badge only when the free trial cannot be used. Otherwise the
        // new flag wins, then the hot flag, then no badge. Every branch sets both views because
        // rows are recycled.
        if (item.isPro() && !AppPreferences.canUseFreeTrial(context)) {
            binding.proBadge.setVisibility(View.VISIBLE);
            binding.ivFlag.setVisibility(View.GONE);
        } else if (item.isNew()) {
            binding.proBadge.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.proBadge.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.proBadge.setVisibility(View.GONE);
            binding.ivFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ItemVideoStyleBinding> holder) {
        super.onViewAttachedToWindow(holder);
        attachedBindings.add(holder.binding);
        // Refreshing on attach lets a newly attached row play or pause according to the current
        // page.
        refreshPlayback();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ItemVideoStyleBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        // The binding leaves the list on detach so later play and pause calls skip it.
        attachedBindings.remove(holder.binding);
    }

    // Only the video on the selected page plays; all other attached ones are paused
    private void refreshPlayback() {
        for (ItemVideoStyleBinding binding : attachedBindings) {
            // positionOf maps the bound item to its adapter position, and a row plays only when
            // that equals selectedPage. For example, with selectedPage 2 and rows for positions 1,
            // 2 and 3 attached, only the row at position 2 plays.
            if (positionOf(binding.getItem()) == selectedPage) {
                binding.videoView.play();
            } else {
                binding.videoView.pause();
            }
        }
    }

    private void onItemClicked(ItemVideoStyleBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(binding.getItem());
        }
    }

    @NonNull
    @Override
    protected ItemVideoStyleBinding createBinding(ViewGroup parent) {
        final ItemVideoStyleBinding binding = ItemVideoStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.cardContainer.getLayoutParams();
        layoutParams.leftMargin = previewPadding.left;
        layoutParams.topMargin = previewPadding.top;
        layoutParams.rightMargin = previewPadding.right;
        layoutParams.bottomMargin = previewPadding.bottom;
        binding.cardContainer.setLayoutParams(layoutParams);

        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    /**
     * Pauses only the selected page's video; other attached videos are left as they are.
     */
    public void pauseVisibleVideos() {
        for (ItemVideoStyleBinding binding : attachedBindings) {
            if (positionOf(binding.getItem()) == selectedPage) {
                binding.videoView.pause();
            }
        }
    }

    /**
     * Resumes only the selected page's video, for example after pauseVisibleVideos.
     */
    public void playVisibleVideos() {
        for (ItemVideoStyleBinding binding : attachedBindings) {
            if (positionOf(binding.getItem()) == selectedPage) {
                binding.videoView.play();
            }
        }
    }

    /**
     * Updates the shared Rect in place; rows already inflated keep their old margins.
     */
    public void setPreviewPadding(int left, int top, int right, int bottom) {
        previewPadding.set(left, top, right, bottom);
    }

    public void setOnItemClickListener(VideoStyleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPage(int selectedPage) {
        // Setting the same page again does nothing; a new page triggers a pass that plays its
        // video and pauses the rest.
        if (this.selectedPage != selectedPage) {
            this.selectedPage = selectedPage;
            refreshPlayback();
        }
    }
}
