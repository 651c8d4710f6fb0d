/*
 * A paged intro for the aging intros, with one IntroItemFragment per entry in
 * IntroCatalog.createAgingIntros. setupPager uses a remote config value to choose an ad layout
 * (lyTop plus a native ad container) or a plain bottom bar (lyBottom). The height of whichever
 * bottom area is visible is published to the activity-scoped IntroViewModel, and each page
 * fragment uses it as its bottom margin. Next and Continue both go through goToNextOrFinish; on
 * the last page it starts GuideListStudioActivity, opens the billing page and finishes. Back
 * presses are ignored.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.GuideListStudioActivity;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AttributionManager;
import com.ai.photoart.fx.databinding.ActivityIntroBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.viewmodel.IntroViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;

public class IntroActivity extends BaseActivity {

    private ActivityIntroBinding binding;

    private IntroPagerAdapter pagerAdapter;

    private IntroViewModel viewModel;

    /**
     * Counts onResume calls. The first resume belongs to the initial launch and is skipped, so the
     * finger hint appears only when the activity returns to the foreground.
     */
    private int resumeCount = 0;

    // ==========================================================
    // region Lifecycle
    // ==========================================================

    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWindowInsets();

        setupPager();

        // setupPager runs first but only posts its height updates and registers the ad callback.
        // Those run later, after this line has assigned viewModel.
        setupViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is assigned in onCreate, so it can still be null here if creation did not get
        // that far.
        if (null != binding) {
            binding.guideFinger.clearAnimation();
            binding.guideFinger.setVisibility(View.GONE);
            // Dropping the callback stops later ad-loaded events from reaching binding and
            // viewModel after destruction.
            binding.nativeView.setCallback(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // The hint needs a second or later resume and a visible lyTop, which is visible only in ad
        // mode. The inner check avoids restarting an animation that is already showing.
        if (resumeCount > 1 && null != binding && binding.lyTop.getVisibility() == View.VISIBLE) {
            if (binding.guideFinger.getVisibility() != View.VISIBLE) {
                binding.guideFinger.setVisibility(View.VISIBLE);
                // Any previous animation is cleared before the fade-float animation is attached
                // again.
                binding.guideFinger.clearAnimation();
                binding.guideFinger.setAnimation(AnimationUtils.loadAnimation(this, R.anim.finger_fade_float));
            }
        }
    }

    // endregion

    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    private void setupViewModel() {
        // Scoped to the activity, so every IntroItemFragment gets this same instance through its
        // host activity.
        viewModel = new ViewModelProvider(this).get(IntroViewModel.class);
    }

    private WindowInsets applyInsets(View v, WindowInsets insets) {
        // The bottom inset goes to both lyBottom and lyAdContainer because either may be the
        // visible one. lyTop takes the top inset as padding.
        binding.lyBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        binding.lyTop.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        binding.lyAdContainer.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    private void goToNextOrFinish() {
        int currentPos = binding.viewPager.getCurrentItem();
        // With 4 pages, position 3 is at least 4 - 1 and leaves the intro; positions 0 to 2
        // advance one page.
        if (currentPos >= pagerAdapter.getCount() - 1) {
            GuideListStudioActivity.start(this);
            // Billing opens with a decrypted placement name right after GuideListStudioActivity is
            // started and before this activity finishes.
            BillingManager.getInstance().openBillingPage(this, ObfuscatedStrings.decrypt("", ""));
            finish();
        } else {
            binding.viewPager.setCurrentItem(currentPos + 1);
        }
    }

    // ==========================================================
    // region Setup
    // ==========================================================

    private void setupPager() {
        pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateButtonText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.btnContinue.setOnClickListener(this::onSkipClicked);

        // The hint starts hidden; only onResume shows it.
        binding.guideFinger.clearAnimation();
        binding.guideFinger.setVisibility(View.GONE);
        boolean showAd;
        // The value is used as an ad switch: 1 always shows the ad layout and 0 never does. Any
        // other value shows it only for non-organic installs; for example, a value of 2 on an
        // organic install gives the plain layout.
        int adPercent = RemoteConfigManager.getInstance().getPageSize();

        if (adPercent == 1) {
            showAd = true;
        } else if (adPercent == 0) {
            showAd = false;
        } else {
            showAd = !AttributionManager.isOrganicInstall(this);
        }

        if (showAd) {
            binding.lyTop.setVisibility(View.VISIBLE);
            binding.lyAdContainer.setVisibility(View.VISIBLE);
            binding.lyBottom.setVisibility(View.GONE);

            // Posting waits until lyAdContainer has been laid out, so getHeight returns a measured
            // value.
            binding.lyAdContainer.post(this::updateAdHeight);

            // Only onAdLoaded is overridden. The height is measured again after the ad fills,
            // since the container's height may differ from the height before loading.
            binding.nativeView.setCallback(new NativeView.EmptyCallback() {
                @Override
                public void onAdLoaded() {
                    // Inside the anonymous class, this::updateAdHeight refers to the callback's
                    // own method, which publishes the same container height.
                    binding.lyAdContainer.post(this::updateAdHeight);
                }

                private void updateAdHeight() {
                    viewModel.setBottomOffset(binding.lyAdContainer.getHeight());
                }

            });

        } else {
            binding.lyTop.setVisibility(View.GONE);
            binding.lyAdContainer.setVisibility(View.GONE);
            binding.lyBottom.setVisibility(View.VISIBLE);

            // Without an ad, the measured lyBottom height becomes the offset the pages keep clear.
            binding.lyBottom.post(this::updateFallbackHeight);
        }

        // onPageSelected is not fired for the initial page, so its labels are set here.
        updateButtonText(0);
    }

    // endregion

    // ==========================================================
    // region Click Handlers
    // ==========================================================

    private void onNextClicked(View v) {
        goToNextOrFinish();
    }

    private void onSkipClicked(View v) {
        // Continue hides and stops the hint first, then follows the same path as Next.
        binding.guideFinger.setVisibility(View.GONE);
        binding.guideFinger.clearAnimation();
        goToNextOrFinish();
    }

    private void updateAdHeight() {
        // Reports 0 if the container has not been laid out yet.
        viewModel.setBottomOffset(binding.lyAdContainer.getHeight());
    }

    private void updateFallbackHeight() {
        // Reports 0 if lyBottom has not been laid out yet.
        viewModel.setBottomOffset(binding.lyBottom.getHeight());
    }

    // endregion


    // ==========================================================
    // region Public APIs
    // ==========================================================

    public static void start(Context context) {
        Intent starter = new Intent(context, IntroActivity.class);
        context.startActivity(starter);
    }

    private void updateButtonText(int position) {
        // The last page shows let_s_start instead of next, matching the threshold in
        // goToNextOrFinish.
        if (position < pagerAdapter.getCount() - 1) {
            binding.btnNext.setText(R.string.next);
        } else {
            binding.btnNext.setText(R.string.let_s_start);
        }
        // Continue's label is the same on every page.
        binding.btnContinue.setText(R.string.action_continue);
    }

    // endregion


    // ==========================================================
    // region Inner Classes
    // ==========================================================

    private static class IntroPagerAdapter extends FragmentStatePagerAdapter {

        public IntroPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Builds the catalog list on every call and returns its size, so the count is not
            // cached.
            return IntroCatalog.createAgingIntros(App.context()).size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return IntroItemFragment.newInstance(position);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
         * existing fragments.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // 使 Pager 中的 fragment 都可以重置内容
            return POSITION_NONE;
        }
    }

    // endregion
}
