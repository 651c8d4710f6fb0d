/*
 * Shows a swipeable pager of recommended templates. It is started through startSingle or
 * startList, which clamp the start index and pass the list and index as intent extras. onCreate
 * reads state from the saved bundle first and from the intent second, and finishes at once when no
 * usable list is found. Only after that does it inflate the layout, pad for insets, build the
 * pager and subscribe to the credits switch and the user data. A list of two or more pages gets a
 * one-time swipe hint that fake-drags the pager out and back.
 */
package com.ai.photoart.fx.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.databinding.ActivityRecommendPreviewBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.home.adapter.RecommendPreviewPagerAdapter;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;

import java.util.ArrayList;

/**
 * Pages through one or more recommended templates.
 */
public class RecommendPreviewActivity extends BaseActivity {

    /**
     * Source tag handed to BillingUtm when the credit view opens billing.
     */
    private static final String BILLING_UTM_SOURCE = ObfuscatedStrings.decrypt("", "");
    /**
     * These extra keys also serve as the saved-state keys for the list and the index, so restoring
     * reads them the same way as a launch intent.
     */
    public static final String EXTRA_RECOMMEND = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_RECOMMENDS = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_INDEX = ObfuscatedStrings.decrypt("", "");

    /**
     * The delay is counted from setupViews, after the pager has its adapter and start page.
     */
    private static final long HINT_DELAY_MS = 500L;
    private static final long ANIMATION_DURATION_MS = 700L;
    /**
     * Scaled by screen density before use, so at density 3.0 the drag reaches 240 px.
     */
    private static final int DRAG_DISTANCE_DP = 80;
    /**
     * This preference file and flag mark the hint as shown, so it appears at most once while the
     * flag stays stored.
     */
    private static final String PREFS_NAME = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_SWIPE_HINT_SHOWN = ObfuscatedStrings.decrypt("", "");

    private ActivityRecommendPreviewBinding binding;
    private RecommendPreviewPagerAdapter pagerAdapter;
    /**
     * Non-empty once readInitialState has succeeded; the pager adapter is built from this list.
     */
    private ArrayList<PhotoStyleRecommend> recommends;
    /**
     * Start page only: it is not updated on swipes, so saved state reads the pager instead.
     */
    private int currentIndex;

    /**
     * Prefers the saved bundle over the intent. When the intent has no list extra, it falls back
     * to the single-template extra, wraps it in a one-item list and resets the index to 0. It
     * returns false for a null or empty list, which makes onCreate finish.
     */
    private boolean readInitialState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            recommends = savedInstanceState.getParcelableArrayList(EXTRA_RECOMMENDS);
            currentIndex = savedInstanceState.getInt(EXTRA_INDEX, 0);
        } else if (intent != null) {
            recommends = intent.getParcelableArrayListExtra(EXTRA_RECOMMENDS);
            currentIndex = intent.getIntExtra(EXTRA_INDEX, 0);
            if (recommends == null) {
                PhotoStyleRecommend rec = intent.getParcelableExtra(EXTRA_RECOMMEND);
                if (rec != null) {
                    recommends = new ArrayList<>(1);
                    recommends.add(rec);
                    currentIndex = 0;
                }
            }
        }
        if (recommends == null || recommends.isEmpty()) {
            return false;
        }
        // Clamps a stale or bad index into range: index 5 with 3 items becomes 2, and -1 becomes
        // 0.
        currentIndex = Math.max(0, Math.min(currentIndex, recommends.size() - 1));
        return true;
    }

    /**
     * Wraps the template so the activity always receives the list extra.
     */
    public static void startSingle(@NonNull Context context, @NonNull PhotoStyleRecommend recommend) {
        ArrayList<PhotoStyleRecommend> list = new ArrayList<>(1);
        list.add(recommend);
        startList(context, list, 0);
    }

    public static void startList(@NonNull Context context,
                                 @NonNull ArrayList<PhotoStyleRecommend> list,
                                 int startIndex) {
        // An empty list would make readInitialState fail and the activity finish, so nothing is
        // started.
        if (list.isEmpty()) return;
        // For example, startIndex 4 with a 2-item list sends index 1.
        int safeIndex = Math.max(0, Math.min(startIndex, list.size() - 1));
        Intent intent = new Intent(context, RecommendPreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_RECOMMENDS, list);
        intent.putExtra(EXTRA_INDEX, safeIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before inflating, so a failed read returns with binding still null, which
        // onSaveInstanceState checks for.
        if (!readInitialState(savedInstanceState, getIntent())) {
            finish();
            return;
        }

        binding = ActivityRecommendPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each of these uses binding, so they come after setContentView; setupViews also needs the
        // recommends list read above.
        setupInsets();
        setupViews();
        observeData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_RECOMMENDS, recommends);
        if (binding != null) {
            // Saves the page the user is on now rather than currentIndex, so a restore returns to
            // that page.
            outState.putInt(EXTRA_INDEX, binding.viewPager.getCurrentItem());
        }
    }

    private void setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);
    }

    /**
     * Pads the root by the union of system bars and display cutout. The insets are returned
     * unconsumed, so child views still receive them.
     */
    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.getRoot().setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    private void observeData() {
        AppSettings.getInstance().liveData.getCreditsSwitch().observe(this, this::updateCreditsVisibility);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::onUpgradeClicked);

        pagerAdapter = new RecommendPreviewPagerAdapter(this, recommends);
        binding.viewPager.setAdapter(pagerAdapter);
        // Jumps straight to the start page without a scroll animation.
        binding.viewPager.setCurrentItem(currentIndex, false);

        maybeShowSwipeHint();
    }

    private void updateCreditsVisibility(Integer type) {
        // A switch value of 0 hides the credit view; any other value shows it.
        binding.creditView.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            // With no signed-in user, the credit view shows 0.
            binding.creditView.setCreditNum(0);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onUpgradeClicked(View view) {
        BillingLauncher.launch(
                RecommendPreviewActivity.this,
                BillingUtm.obtain(RecommendPreviewActivity.this, BILLING_UTM_SOURCE));
    }

    /** Shows the swipe hint once, after HINT_DELAY_MS, when there are at least two pages. */
    private void maybeShowSwipeHint() {
        // With a single page there is nowhere to swipe, and the flag is left unset.
        if (recommends.size() < 2) return;
        SharedPreferences prefs =
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        if (prefs.getBoolean(KEY_SWIPE_HINT_SHOWN, false)) return;

        // The flag is written before the delayed post, so the hint counts as shown even if the
        // delayed run never happens.
        prefs.edit().putBoolean(KEY_SWIPE_HINT_SHOWN, true).apply();
        binding.viewPager.postDelayed(this::startSwipeHint, HINT_DELAY_MS);
    }

    private void startSwipeHint() {
        if (binding == null) return;

        playSwipeHintAnimation();
    }

    /** Drives a fake drag out to the target offset and back, on a decelerating curve. */
    private void playSwipeHintAnimation() {
        int current = binding.viewPager.getCurrentItem();
        // Drags toward the next page unless already on the last one. For example, on page 2 of 3
        // the hint drags backward.
        boolean moveForward = current < pagerAdapter.getItemCount() - 1;
        int distancePx = (int) (DRAG_DISTANCE_DP * getResources().getDisplayMetrics().density);
        // A negative drag offset moves toward the next page and a positive one toward the previous
        // page.
        float target = moveForward ? -distancePx : distancePx;

        // If the pager can't begin a fake drag, no animation runs.
        if (!binding.viewPager.beginFakeDrag()) return;

        // A one-element array lets the update lambda keep the previous frame's value between
        // frames.
        final float[] lastValue = {0f};
        // Going 0 → target → 0 leaves the pager back on the page it started on.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target, 0f);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(anim -> onSwipeAnimationUpdate(lastValue, anim));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fake drag is ended on both end and cancel, so the pager is never left stuck
                // in a fake drag.
                if (binding != null && binding.viewPager.isFakeDragging()) {
                    binding.viewPager.endFakeDrag();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (binding != null && binding.viewPager.isFakeDragging()) {
                    binding.viewPager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    /** Feeds the change since the last frame into the fake drag. */
    private void onSwipeAnimationUpdate(float[] lastValue, ValueAnimator animation) {
        if (binding == null || !binding.viewPager.isFakeDragging()) return;
        float newValue = (float) animation.getAnimatedValue();
        // fakeDragBy takes a delta, not a position. Frames at 0, -60 and -120 feed -60 twice.
        binding.viewPager.fakeDragBy(newValue - lastValue[0]);
        lastValue[0] = newValue;
    }
}
