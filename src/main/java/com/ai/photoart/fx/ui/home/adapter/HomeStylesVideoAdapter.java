/*
 * Shows home style cards at a fixed size and, on Android 12 (API 31) and later, autoplays their
 * preview videos one at a time in list order. Attach and detach callbacks add or remove each
 * card's binding in attachedBindings, which stays sorted by adapter position, and every change
 * re-runs updatePlayback. Each video view's tag holds the last player state it reported;
 * onPlayerStateChanged stores it and, when a video ends, calls updatePlayback again to move on to
 * the next mostly visible card. On older versions only cover images are shown.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.databinding.ItemHomeStyleVideoBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

public class HomeStylesVideoAdapter extends DataBoundListAdapter<DisplayableStyle, ItemHomeStyleVideoBinding> {

    /**
     * Bindings of attached cards in ascending adapter position; it fills only when useVideoCover
     * is true, and updatePlayback walks it in this order.
     */
    private final ArrayList<ItemHomeStyleVideoBinding> attachedBindings = new ArrayList<>();

    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    /**
     * Build.VERSION_CODES.S is API 31; below it, attach and detach skip all playback work and bind
     * uses the list picture as cover.
     */
    private final boolean useVideoCover = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    private final OnStyleClickListener clickListener;

    public HomeStylesVideoAdapter(int itemWidth, int itemHeight, int itemMargin,
                                  OnStyleClickListener clickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;

        this.clickListener = clickListener;
    }

    /**
     * Resetting the tag to idle before removal and then re-running updatePlayback lets another
     * visible card start if the detached one was the one playing.
     */
    private void releaseAndRemove(ItemHomeStyleVideoBinding binding) {
        binding.videoView.release();
        binding.videoView.setTag(Player.STATE_IDLE);

        attachedBindings.remove(binding);
        updatePlayback();
    }

    /**
     * Finds the first binding whose item position is greater and inserts before it; for positions
     * [2, 3, 5] and a new 4, targetIndex is 2, giving [2, 3, 4, 5], while a position no greater
     * than any goes at the end.
     */
    private void addBinding(ItemHomeStyleVideoBinding binding) {
        int order = positionOf(binding.getItem());
        int targetIndex = attachedBindings.size();
        for (int i = 0; i < attachedBindings.size(); i++) {
            ItemHomeStyleVideoBinding bindTmp = attachedBindings.get(i);
            int orderTmp = positionOf(bindTmp.getItem());
            if (orderTmp > order) {
                targetIndex = i;
                break;
            }
        }

        // A recycled view may still carry a playing state from an earlier item, so it is released
        // and marked idle before updatePlayback counts it.
        binding.videoView.release();
        binding.videoView.setTag(Player.STATE_IDLE);

        attachedBindings.add(targetIndex, binding);
        updatePlayback();
    }

    /**
     * A card counts as playing only when it is mostly visible and its tag says buffering or ready;
     * any other tag type or a mostly hidden card is released; if nothing counts as playing, the
     * first mostly visible card is started.
     */
    private void updatePlayback() {
        boolean hasFirstPlayedInVisibleAttached = false;
        for (int i = 0; i < attachedBindings.size(); i++) {
            ItemHomeStyleVideoBinding attachedBinding = attachedBindings.get(i);
            if (!(attachedBinding.videoView.getTag() instanceof Integer)) {
                attachedBinding.videoView.release();
                attachedBinding.videoView.setTag(Player.STATE_IDLE);
                continue;
            }

            if (!isMostlyVisible(attachedBinding)) {
                attachedBinding.videoView.release();
                attachedBinding.videoView.setTag(Player.STATE_IDLE);
                continue;
            }

            // The instanceof check above guarantees this cast succeeds.
            int state = (int) attachedBinding.videoView.getTag();
            switch (state) {
                case Player.STATE_BUFFERING:
                case Player.STATE_READY: {
                    hasFirstPlayedInVisibleAttached = true;
                    break;
                }
                // For cards at positions 3, 4, 5 with 3 ended, 3 is released and 4 starts if more
                // than half visible; if 4 is missing or hidden, the fallback below starts the
                // first mostly visible card, which can be 3 itself.
                case Player.STATE_ENDED: {
                    attachedBinding.videoView.release();
                    attachedBinding.videoView.setTag(Player.STATE_IDLE);
                    // 播放下一条
                    if (i >= attachedBindings.size() - 1) {
                        break;
                    }
                    ItemHomeStyleVideoBinding nextVisibleBinding =
                            attachedBindings.get(i + 1);
                    if (!isMostlyVisible(nextVisibleBinding)) {
                        break;
                    }
                    startPlayback(nextVisibleBinding);
                    hasFirstPlayedInVisibleAttached = true;
                    break;
                }
                default:
                    break;
            }
        }

        // 首个没有播放，启动新的可见的第一条
        if (!hasFirstPlayedInVisibleAttached && !attachedBindings.isEmpty()) {
            for (ItemHomeStyleVideoBinding attachedBindingTmp : attachedBindings) {
                if (isMostlyVisible(attachedBindingTmp)) {
                    startPlayback(attachedBindingTmp);
                    break;
                }
            }
        }
    }

    /**
     * Only horizontal extent is checked: with width 300, a visible width of 151 passes and 150
     * fails; a zero-width view never passes.
     */
    private boolean isMostlyVisible(ItemHomeStyleVideoBinding binding) {
        View view = binding.videoView;

        Rect visibleRect = new Rect();
        view.getLocalVisibleRect(visibleRect);

        int width = view.getWidth();
        int visibleWidth = visibleRect.width();
        return visibleWidth > (width * 0.5f);
    }

    private void startPlayback(ItemHomeStyleVideoBinding binding) {
        binding.videoView.setRepeatMode(Player.REPEAT_MODE_OFF);
        binding.videoView.addPlaybackStateListener((state) -> onPlayerStateChanged(binding, state));
        // Marking idle until the player reports buffering or ready keeps updatePlayback from
        // treating this card as already playing.
        binding.videoView.setTag(Player.STATE_IDLE);

        String previewVideoName = binding.getItem().getPreviewVideo();
        // The preview name goes through the app's proxy cache server, and the returned proxy URL
        // is played.
        binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(previewVideoName));
        binding.videoView.play();
    }

    /**
     * Every state is stored in the tag, but only STATE_ENDED re-runs updatePlayback; other changes
     * take effect at the next attach or detach.
     */
    private void onPlayerStateChanged(ItemHomeStyleVideoBinding binding, int state) {
        binding.videoView.setTag(state);

        if (state != Player.STATE_ENDED) {
            return;
        }
        updatePlayback();
    }

    @Override
    protected boolean areItemsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        return false;
    }

    @Override
    protected void bind(ItemHomeStyleVideoBinding binding, DisplayableStyle item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);
        // The video cover is used only when a preview video exists and the device is API 31 or
        // later; otherwise the list picture is shown.
        if (item.getPreviewVideo() != null
                && useVideoCover) {
            binding.videoView.setCoverUri(item.getPreviewVideoCover());
        } else {
            binding.videoView.setCoverUri(item.getPreviewListPic());
        }

        // Title
        String titleText = item.getTitleText();
        binding.tvTitle.setText(titleText);
        // Null or empty titles hide the text view.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // New/Hot
        if (item.isNew()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.ivFlag.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemHomeStyleVideoBinding createBinding(ViewGroup parent) {
        ItemHomeStyleVideoBinding binding = ItemHomeStyleVideoBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The cast throws if itemContainer's layout params are not RecyclerView.LayoutParams;
        // width, height and side margins come from the constructor.
        RecyclerView.LayoutParams bindingLayoutParams =
                (RecyclerView.LayoutParams) binding.itemContainer.getLayoutParams();
        bindingLayoutParams.width = itemWidth;
        bindingLayoutParams.height = itemHeight;
        bindingLayoutParams.setMargins(itemMargin, 0, itemMargin, 0);
        binding.itemContainer.setLayoutParams(bindingLayoutParams);

        // The item is read from the binding at click time, so a recycled card reports the item
        // currently bound to it.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    private void onItemClick(ItemHomeStyleVideoBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onStyleClick(binding.getItem());
        }
    }

    public interface OnStyleClickListener {
        void onStyleClick(DisplayableStyle style);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ItemHomeStyleVideoBinding> holder) {
        super.onViewAttachedToWindow(holder);
        if (!useVideoCover) {
            return;
        }
        // Inserting the binding runs updatePlayback, so a newly scrolled-in card can start playing
        // at once.
        addBinding(holder.binding);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ItemHomeStyleVideoBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        if (!useVideoCover) {
            return;
        }
        releaseAndRemove(holder.binding);
    }
}
