/*
 * Shows one intro page of the billing pager: the title, description, cover and video of the
 * IntroCatalog entry at its index. It shares the activity's BillingViewModel. A current-page
 * change plays its video when its index is selected and pauses it otherwise. A scroll-offset
 * change moves lyInfo so its bottom edge follows the offset.
 */
package com.ai.photoart.fx.ui.billing;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentBillingItemBinding;
import com.ai.photoart.fx.ui.billing.viewmodel.BillingViewModel;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

public class BillingItemFragment extends BaseFragment {
    /**
     * Saved-state key for the page index.
     */
    public static final String KEY_POSITION = ObfuscatedStrings.decrypt("", "");

    private FragmentBillingItemBinding binding;
    private BillingViewModel viewModel;
    /**
     * Index into IntroCatalog.createBusinessIntros. newInstance sets it, and saved state carries
     * it over when the framework recreates the fragment without newInstance.
     */
    private int position;

    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener((view, windowInsets) -> applyInsets(view, windowInsets));
    }

    private void observeViewModel() {
        // getActivity() scopes the lookup to the activity, so this page shares the model, page
        // index and scroll offset with BillingIntroActivity.
        viewModel = new ViewModelProvider(getActivity()).get(BillingViewModel.class);
        viewModel.getScrollOffset().observe(this, this::scheduleTopMargin);
        viewModel.getCurrentPage().observe(this, this::onPageSelected);
    }

    /**
     * An index past the end of the catalog leaves the page unbound. A cover of 0 is skipped. URLs
     * whose scheme matches a fixed value go through the proxy cache server, and others are used
     * directly. The video is prepared and played here, before the first page selection arrives.
     */
    private void bindItem() {
        ArrayList<IntroItemModel> introItemModels = IntroCatalog.createBusinessIntros(getContext());
        if (introItemModels.size() <= position) {
            return;
        }
        IntroItemModel introItem = introItemModels.get(position);
        binding.tvTitle.setText(introItem.getTitleText());
        binding.tvDesc.setText(introItem.getDescText());
        if (introItem.getCoverRes() != 0) {
            binding.videoView.setCoverResId(introItem.getCoverRes());
        }
        String videoUrl = introItem.getVideoUrl();
        if (videoUrl != null) {
            if (ObfuscatedStrings.decrypt("", "").equals(Uri.parse(videoUrl).getScheme())) {
                binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(videoUrl));
            } else {
                binding.videoView.setVideoUri(videoUrl);
            }
            binding.videoView.prepare();
            binding.videoView.play();
        }
    }

    private WindowInsets applyInsets(View v, WindowInsets insets) {
        binding.lyInfo.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Places the bottom of lyInfo at the offset. For example, an offset of 600 with a height of
     * 200 gives a top margin of 400.
     */
    private void updateTopMargin(Integer paddingBottom) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.lyInfo.getLayoutParams();
        layoutParams.topMargin = paddingBottom - binding.lyInfo.getHeight();
        binding.lyInfo.setLayoutParams(layoutParams);
    }

    private void scheduleTopMargin(Integer paddingBottom) {
        Runnable adjustTopMarginR = () -> updateTopMargin(paddingBottom);
        // The view has to be measured before its height can be used.
        if (binding.lyInfo.getHeight() == 0) {
            binding.lyInfo.post(adjustTopMarginR);
        } else {
            adjustTopMarginR.run();
        }
    }

    /**
     * Every page rewinds its video on any page change. The selected page prepares its video only
     * if it is not prepared yet, then plays it. All other pages pause.
     */
    private void onPageSelected(Integer newPageIndex) {
        binding.videoView.seekTo(0L);
        if (newPageIndex == position) {
            ArrayList<IntroItemModel> introItemModels = IntroCatalog.createBusinessIntros(getContext());
            if (introItemModels.size() <= position) {
                return;
            }
            IntroItemModel introItem = introItemModels.get(position);
            String videoUrl = introItem.getVideoUrl();
            if (videoUrl != null) {
                if (!binding.videoView.isPrepared()) {
                    if (ObfuscatedStrings.decrypt("", "").equals(Uri.parse(videoUrl).getScheme())) {
                        binding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(videoUrl));
                    } else {
                        binding.videoView.setVideoUri(videoUrl);
                    }
                    binding.videoView.prepare();
                }
                binding.videoView.play();
            }
        } else {
            binding.videoView.pause();
        }
    }

    /**
     * The index is kept only in the field; onSaveInstanceState and restorePosition carry it over
     * recreation.
     */
    public static BillingItemFragment newInstance(int position) {
        BillingItemFragment fragment = new BillingItemFragment();
        fragment.position = position;
        return fragment;
    }

    private void restorePosition(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(KEY_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, position);
    }

    /**
     * The position is restored before bindItem reads it. Observers are registered last, so their
     * first callbacks find the views already bound.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restorePosition(savedInstanceState);
        setupInsets();
        bindItem();
        observeViewModel();
    }
}
