/*
 * Shows a dialog with an auto-playing banner of one or more recommended styles and reports the one
 * the user picks through RecommendPickListener. showDialog and showSingleDialog store the list and
 * the listener. onCreateView marks every recommendation's business type as shown, fills the intro
 * and button text from the first item and tracks page changes in currentPosition. setupBanner then
 * builds one page view per item. The confirm button reports the item at currentPosition, a tap on
 * a banner page reports that page's item, and both then dismiss. isPromoVisible decides, on each
 * call, whether the ad container replaces the texts.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AttributionManager;
import com.ai.photoart.fx.databinding.DialogRecommendPopUpsBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPopUpsBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

import banner.BannerViewLoader;

public class RecommendPopUpsDialogFragment extends BaseDialogFragment {

    private DialogRecommendPopUpsBinding binding;
    /**
     * Set only by showDialog; a null or empty list makes setupBanner dismiss the dialog straight
     * after its view is built.
     */
    private ArrayList<PhotoStyleRecommend> recommends;
    private RecommendPickListener callback;

    /**
     * Index of the page now showing; it starts at 0 to match the texts filled from the first item.
     */
    private int currentPosition = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRecommendPopUpsBinding.inflate(inflater, container, false);

        // Every item is marked shown when the view is created, not when its page is displayed, so
        // items the user never swipes to also count as shown.
        if (recommends != null) {
            for (PhotoStyleRecommend recommend : recommends) {
                AppPreferences.businessFlags.markShown(getContext(), recommend.getBusinessType());
            }

            if (recommends.size() > 0) {
                PhotoStyleRecommend recommend = recommends.get(0);
                binding.tvIntro.setText(recommend.getIntroText());
                binding.tvButton.setText(recommend.getButtonText());

                // One check drives three views: with the promo visible the ad container shows and
                // both texts hide, otherwise the reverse.
                binding.adContainer.setVisibility(isPromoVisible(getContext()) ? View.VISIBLE : View.GONE);
                binding.tvIntro.setVisibility(isPromoVisible(getContext()) ? View.GONE : View.VISIBLE);
                binding.tvButton.setVisibility(isPromoVisible(getContext()) ? View.GONE : View.VISIBLE);
            }
        }

        binding.btnClose.setOnClickListener(this::onCloseClicked);

        binding.recycleBanner
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The pager can still call back while the fragment is leaving; without
                        // this guard getContext() could be null inside isPromoVisible.
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }
                        currentPosition = position;
                        // currentPosition moves even when it is past the list, for example 3 in a
                        // 3-item list. The texts then keep their old values, and confirm reports
                        // nothing but still dismisses.
                        if (recommends != null && recommends.size() > currentPosition) {
                            PhotoStyleRecommend recommend = recommends.get(currentPosition);
                            binding.tvIntro.setText(recommend.getIntroText());
                            binding.tvButton.setText(recommend.getButtonText());

                            binding.adContainer.setVisibility(isPromoVisible(getContext()) ? View.VISIBLE : View.GONE);
                            binding.tvIntro.setVisibility(isPromoVisible(getContext()) ? View.GONE : View.VISIBLE);
                            binding.tvButton.setVisibility(isPromoVisible(getContext()) ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        binding.tvButton.setOnClickListener(this::onConfirmClicked);

        setupBanner();

        return binding.getRoot();
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(View view) {
        // Reports the item on the current page only when the list has one at that index; the
        // dialog closes either way.
        if (callback != null && recommends != null && recommends.size() > currentPosition) {
            callback.onRecommendPicked(recommends.get(currentPosition));
        }

        dismissAllowingStateLoss();
    }

    /**
     * Uses the tapped page's index from the banner rather than currentPosition.
     */
    private void onRecommendSelected(int position) {
        if (callback != null && recommends != null && recommends.size() > position) {
            callback.onRecommendPicked(recommends.get(position));
        }

        dismissAllowingStateLoss();
    }

    /**
     * A remote-config limit of 1 forces the promo on and 0 forces it off. Any other value shows it
     * only for installs not attributed as organic, so a limit of 2 on a non-organic install gives
     * true.
     */
    private boolean isPromoVisible(Context context) {
        if (RemoteConfigManager.getInstance().getLimit() == 1) {
            return true;
        }

        if (RemoteConfigManager.getInstance().getLimit() == 0) {
            return false;
        }

        if (!AttributionManager.isOrganicInstall(context)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * show recommend dialog
     *
     * @param fm        FragmentManager
     * @param recommend recommend item
     * @param callback  callback
     */
    public static void showSingleDialog(FragmentManager fm, PhotoStyleRecommend recommend, RecommendPickListener callback) {
        // Wraps the single item in a new list so both entry points share showDialog and its
        // exception handling.
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        recommends.add(recommend);
        showDialog(fm, recommends, callback);
    }

    public static void showDialog(FragmentManager fm, ArrayList<PhotoStyleRecommend> recommends, RecommendPickListener callback) {
        try {
            RecommendPopUpsDialogFragment dialogFragment = new RecommendPopUpsDialogFragment();
            dialogFragment.recommends = recommends;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBanner() {
        // Called at the end of onCreateView; an empty or missing list dismisses the dialog, so
        // callers must pass at least one item for it to stay open.
        if (recommends == null || recommends.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        binding.recycleBanner
                .setViewLoader(new BannerViewLoader<View>() {
                    @Override
                    public void releaseView(Context context, View view) {
                    }

                    @Override
                    public View createView(Context context, int position) {
                        // Returns null for a position past the end of the list instead of
                        // throwing.
                        if (recommends == null || recommends.size() <= position) {
                            return null;
                        }

                        PhotoStyleRecommend recommend = recommends.get(position);

                        // Inflated without a parent, so the banner supplies the page's layout
                        // parameters.
                        ItemRecommendPopUpsBinding itemBinding = ItemRecommendPopUpsBinding.inflate(getLayoutInflater());

                        Glide.with(context)
                                .load(recommend.getPromoteRes())
                                .priority(Priority.IMMEDIATE)
                                .into(itemBinding.ivPromote);

                        // The title and its shadow copy get the same text so the two overlaid
                        // views match.
                        itemBinding.tvTitle.setText(recommend.getTitleText());
                        itemBinding.tvTitleShadow.setText(recommend.getTitleText());

                        itemBinding.tvIntro.setText(recommend.getIntroText());

                        // Each page runs the promo check too; when the promo shows only the title
                        // hides, and the page's intro stays visible.
                        itemBinding.adContainer.setVisibility(isPromoVisible(getContext()) ? View.VISIBLE : View.GONE);
                        itemBinding.tvTitle.setVisibility(isPromoVisible(getContext()) ? View.GONE : View.VISIBLE);

                        return itemBinding.getRoot();
                    }

                    @Override
                    public void displayImage(Context context, Object path, View view) {

                    }
                })
                .setOnBannerListener(this::onRecommendSelected)
                .setBannerStyle(1)
                .setItems(recommends)
                .setAutoPlay(true)
                .setDelayTime(3000).start()
        ;
    }

    /**
     * Callback for recommend item selected
     */
    public interface RecommendPickListener {

        /**
         * recommend item selected
         *
         * @param recommend selected recommend item
         */
        void onRecommendPicked(PhotoStyleRecommend recommend);
    }
}
