/*
 * Pager adapter that builds one preview page per PhotoStyle for a ViewPager. Each page is inflated
 * straight into the container, and its root view is returned as the page key. isViewFromObject
 * compares that key by identity, and destroyItem removes it. The preview keeps each style's own
 * aspect ratio, and a single badge is chosen per page from the vip type read when the page is
 * built.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemGalleryStyleBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Locale;

public class GalleryPagerAdapter extends PagerAdapter implements ViewPagerIndicator.PageIconProvider {

    /**
     * List shared by reference with the caller. A null list yields zero pages.
     */
    private final ArrayList<PhotoStyle> styles;

    public GalleryPagerAdapter(ArrayList<PhotoStyle> styles) {
        this.styles = styles;
    }

    @Override
    public int getIndicatorRes(int position) {
        return 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return styles == null ? 0 : styles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // Passing true for attachToParent adds the page to the container here, as PagerAdapter
        // expects instantiateItem to do.
        ItemGalleryStyleBinding styleBinding = ItemGalleryStyleBinding.inflate(LayoutInflater.from(context), container, true);
        PhotoStyle style = styles.get(position);

        // Ratio for the item
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) styleBinding.ivPreview.getLayoutParams();
        // Locale.US keeps the formatted ratio independent of the device locale.
        layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), style.getPreviewPicRatio());
        styleBinding.ivPreview.setLayoutParams(layoutParams);

        Glide
                .with(context)
                .load(style.getPreviewPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(styleBinding.ivPreview);

        // the if-else statement is ordered by its priority
        // pro flag, highest priority flag
        int vipType = AppPreferences.getVipType(context);
        // Example: vip type 0 with a pro style shows only the pro badge. Vip type 1 with creditNum
        // 5 shows the credits badge. Vip type 0 with a new, non-pro style shows the new flag.
        // Every branch sets all three badge views.
        if (vipType == 0 && style.isPro()) {
            styleBinding.ivCredits.setVisibility(View.GONE);
            styleBinding.ivPro.setVisibility(View.VISIBLE);
            styleBinding.ivFlag.setVisibility(View.GONE);
            // credits flag
        } else if (vipType != 0 && style.getCreditNum() > 0) {
            styleBinding.ivCredits.setVisibility(View.VISIBLE);
            styleBinding.ivPro.setVisibility(View.GONE);
            styleBinding.ivFlag.setVisibility(View.GONE);
            // new flag
        } else if (style.isNew()) {
            styleBinding.ivCredits.setVisibility(View.GONE);
            styleBinding.ivPro.setVisibility(View.GONE);
            styleBinding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            styleBinding.ivFlag.setVisibility(View.VISIBLE);
            // hot flag
        } else if (style.isHot()) {
            styleBinding.ivCredits.setVisibility(View.GONE);
            styleBinding.ivPro.setVisibility(View.GONE);
            styleBinding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            styleBinding.ivFlag.setVisibility(View.VISIBLE);
            // no flag
        } else {
            styleBinding.ivCredits.setVisibility(View.GONE);
            styleBinding.ivPro.setVisibility(View.GONE);
            styleBinding.ivFlag.setVisibility(View.GONE);
        }

        // The root view also serves as the key object that ViewPager passes back to
        // isViewFromObject and destroyItem.
        return styleBinding.getRoot();
    }


}
