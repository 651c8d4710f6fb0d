package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.photo.ai.art.agecam.fx.R;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import banner.BannerViewLoader;

/**
 * Stand-in for the RecycleBanner of the youth banner fork that the app uses (not served by any registry): a pager
 * whose pages the {@link BannerViewLoader} makes, one per item, turning every delay time while auto play is on.
 */
public class RecycleBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final BannerViewPager viewPager;
    private final List<View> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();

    @Nullable
    private BannerViewLoader<View> viewLoader;
    @Nullable
    private OnBannerListener bannerListener;
    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay;
    private int delayTime = 2000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public RecycleBanner(@NonNull Context context) {
        this(context, null);
    }

    public RecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        viewPager.setId(R.id.bannerViewPager);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public RecycleBanner setViewLoader(BannerViewLoader<? extends View> viewLoader) {
        this.viewLoader = (BannerViewLoader<View>) viewLoader;
        return this;
    }

    public RecycleBanner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public RecycleBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /**
     * The style argument is ignored in this stub, so the banner draws no indicator or title. In
     * the published youth banner library, setBannerStyle picks which indicator or title bar the
     * banner shows.
     */
    public RecycleBanner setBannerStyle(int bannerStyle) {
        return this;
    }

    public RecycleBanner setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public RecycleBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public RecycleBanner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public RecycleBanner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public RecycleBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public RecycleBanner start() {
        release();
        if (viewLoader != null) {
            for (int i = 0; i < items.size(); i++) {
                View view = viewLoader.createView(getContext(), i);
                if (view == null) {
                    view = new View(getContext());
                }
                final int position = i;
                view.setOnClickListener(v -> {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(position);
                    }
                });
                viewLoader.displayImage(getContext(), items.get(i), view);
                imageViews.add(view);
            }
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        resume();
        return this;
    }

    public void resume() {
        handler.removeCallbacks(nextPage);
        if (autoPlay) {
            handler.postDelayed(nextPage, delayTime);
        }
    }

    public void pause() {
        handler.removeCallbacks(nextPage);
    }

    public void release() {
        pause();
        if (viewLoader != null) {
            for (View view : imageViews) {
                viewLoader.releaseView(getContext(), view);
            }
        }
        imageViews.clear();
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    public List<View> getImageViews() {
        return imageViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
