/*
 * Adds a helper that starts video previews in the discover cards currently on screen in a
 * RecyclerView. playVisibleVideos walks the visible adapter positions and takes the first child of
 * each card's media container, for both discover card layouts. When that child is an
 * ExoPlayerVideoView with a String stored under R.id.video_url and is not already playing, the
 * helper sets that URL on it and plays it. The constructor only forwards its arguments to
 * HomeGridAdapter.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.databinding.ItemDiscoverImageType1Binding;
import com.ai.photoart.fx.databinding.ItemDiscoverImageType2Binding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public class HomeDiscoverAdapter extends HomeGridAdapter {

    public HomeDiscoverAdapter(@ColorRes int placeholderColorId, int layoutType, HomeGridAdapter.GridItemListener clickListener) {
        super(placeholderColorId, layoutType, clickListener);
    }

    public void playVisibleVideos(RecyclerView recyclerView) {
        // The cast requires a LinearLayoutManager or a subclass of it, and any other manager type
        // throws ClassCastException here; a missing manager simply ends the call.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Both calls return RecyclerView.NO_POSITION (-1) when nothing is visible, so the loop
        // tries position -1 once, finds no holder and does nothing.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        for (int position = firstVisible; position <= lastVisible; position++) {
            // This returns null for positions whose holder is not laid out, and the instanceof
            // check skips those.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof DataBoundViewHolder) {
                ViewDataBinding binding = ((DataBoundViewHolder) holder).binding;
                View coverContainer = null;

                if (binding instanceof ItemDiscoverImageType1Binding) {
                    coverContainer = ((ItemDiscoverImageType1Binding) binding).mediaContainer.getChildAt(0);
                } else if (binding instanceof ItemDiscoverImageType2Binding) {
                    coverContainer = ((ItemDiscoverImageType2Binding) binding).mediaContainer.getChildAt(0);
                }

                if (coverContainer instanceof ExoPlayerVideoView && ((ExoPlayerVideoView) coverContainer).getTag(R.id.video_url) instanceof String) {
                    String videoUrl = (String) coverContainer.getTag(R.id.video_url);
                    // Checking isPlaying first keeps cards that are already playing from being
                    // reloaded and restarted on every call.
                    if (!((ExoPlayerVideoView) coverContainer).isPlaying()) {
                        ((ExoPlayerVideoView) coverContainer).setVideoUri(videoUrl);
                        ((ExoPlayerVideoView) coverContainer).play();
                    }
                }
            }
        }
    }
}
