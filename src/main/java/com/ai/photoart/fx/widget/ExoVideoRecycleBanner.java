/*
 * Keeps one ExoPlayerVideoView attached to the banner page currently shown, moving it between
 * pages as the user pages. A page counts as a video page when it or a descendant ViewGroup carries
 * a String tag under getVideoUrlId(); that tag is the URI given to the player. The player is
 * re-placed when paging settles to idle, and on scroll callbacks that arrive while the state is
 * already idle.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.photo.ai.art.agecam.fx.R;
import com.youth.banner.RecycleBanner;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

public class ExoVideoRecycleBanner extends RecycleBanner {
    @IdRes
    private int holderId;

    /**
     * Single player instance, created lazily and reused across pages.
     */
    private ExoPlayerVideoView videoView;
    /**
     * Last state from onPageScrollStateChanged; starts as idle.
     */
    private int scrollState = 0;

    public ExoVideoRecycleBanner(@NonNull Context context) {
        super(context);
    }

    public ExoVideoRecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoVideoRecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Depth-first search: checks the container itself, then each child group's tag before
     * descending into it, and returns the first match or null.
     */
    @Nullable
    private ViewGroup findVideoContainer(@NonNull ViewGroup container) {
        if (container.getTag(getVideoUrlId()) instanceof String) {
            return container;
        }

        for (int i = 0 ; i < container.getChildCount() ; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childContainer = (ViewGroup) child;
                if (childContainer.getTag(getVideoUrlId()) instanceof String) {
                    return childContainer;
                }
                ViewGroup result = findVideoContainer(childContainer);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    private void updateVideoView() {
        BannerViewPager viewPager = getViewPager();
        List<View> viewList = getImageViews();
        if (viewPager == null || viewList == null) {
            return;
        }

        int position = viewPager.getCurrentItem();
        ViewGroup currentView = null;
        String videoUrl = null;
        // The current page is the pager child that is the same object as the banner's view list
        // entry at the current index; the bounds check skips an index outside that list.
        for (int i = 0 ; i < viewPager.getChildCount() ; i++) {
            View child = viewPager.getChildAt(i);
            if (position >= 0 && viewList.size() > position && viewList.get(position) == child) {
                if (child instanceof ViewGroup) {
                    ViewGroup holder = findVideoContainer((ViewGroup) child);
                    if (holder != null) {
                        videoUrl = (String) holder.getTag(getVideoUrlId());
                    }
                    currentView = holder;
                }
                break;
            }
        }

        // The player is already attached to the current page
        if (videoView != null) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent == currentView) {
                return;
            }
            // The player is on another page or detached: it is released and removed before it
            // moves, and stays detached when the current page has no video.
            videoView.release();
            if (parent != null) {
                parent.removeView(videoView);
            }
        }

        if (currentView != null && !TextUtils.isEmpty(videoUrl)) {
            if (videoView == null) {
                videoView = new ExoPlayerVideoView(getContext());
            }
            // Index 0 places the player beneath the container's other children in drawing order.
            currentView.addView(videoView, 0);
            videoView.setHolderViewId(holderId);
            videoView.setVideoUri(videoUrl);
            videoView.play();
        }
    }

    @NonNull
    public RecycleBanner setHolderViewId(@IdRes int viewId) {
        this.holderId = viewId;
        return this;
    }

    @IdRes
    public int getVideoUrlId() {
        return R.id.video_url;
    }

    @IdRes
    public int getHolderViewId() {
        return holderId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            updateVideoView();
        }
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During dragging or settling the player stays where it is until the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            updateVideoView();
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
