/*
 * Shows a gift offer page with an hours, minutes and seconds countdown, a looping shake and pulse
 * animation, underlined terms and privacy links, and a close button. onCreateView inflates the
 * binding and sets an insets listener that pushes the title bar and scroll view clear of the
 * system bars. onViewCreated observes a result code and a countdown from AppPreferences, wires the
 * links, starts the animator and posts a padding pass for after layout. A nonzero result code or
 * the close button ends the host activity. The animator is paused and resumed with the fragment
 * and torn down in onDestroy.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.FragmentBillingGiftBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

public class BillingGiftFragment extends BaseFragment {
    private FragmentBillingGiftBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created once in startBreathingAnimation, so the lifecycle methods null-check it.
     */
    private ValueAnimator animator;

    private void setupWindowInsets() {
        // Returns the insets unconsumed so child views still receive them.
        binding.rootLayout.setOnApplyWindowInsetsListener((view, insets) -> {
            applyWindowInsets(view, insets);
            return insets;
        });
    }

    private void startBreathingAnimation() {
        // 定义动画参数
        // 位移幅度
        int translationX = DeviceUtils.dpToPx(getContext(), 4.0F);
        float width = DeviceUtils.dpToPx(getContext(), 32.0F);
        float height = DeviceUtils.dpToPx(getContext(), 24.0F);

        // The ratios below are the extra scale at the pulse peak. On a 360dp-wide screen
        // widthScale is 32/328, about 0.098, so breathView grows to about 1.1x wide, while
        // heightScale is 24/54, about 0.44.
        float maxWidth = DeviceUtils.getScreenWidth(getContext()) - width;
        float maxHeight = DeviceUtils.dpToPx(getContext(), 54.0F);

        float widthScale = width / maxWidth;
        float heightScale = height / maxHeight;

        Interpolator squareToCounterSquare = new DecelerateInterpolator();
        // With two cycles, shakeView swings out to ±4dp and back twice in each 1.5 s pass, ending
        // at zero so repeats join smoothly.
        Interpolator squareToRightSquare = new CycleInterpolator(2F);
        animator = ValueAnimator.ofFloat(0, 1f);
        // 动画持续时间
        animator.setDuration(1500);
        // 设置动画循环次数
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear, so value tracks time and the shaping comes only from the two interpolators in
        // the listener.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (binding == null) {
                    return;
                }
                // 绕X轴左右移动
                float moveX = squareToRightSquare.getInterpolation(value);
                binding.shakeView.setTranslationX(translationX * moveX);
                // 放大效果
                if (value < 0.5f) {
                    float scale = value * 2;
                    float widthScaling = squareToCounterSquare.getInterpolation(scale);
                    binding.breathView.setScaleX(widthScale * widthScaling + 1);
                    binding.breathView.setScaleY(heightScale * widthScaling + 1);
                    binding.breathView.setAlpha(0.2f * (1 - widthScaling));
                }
            }
        });

        animator.start();
    }

    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        ConstraintLayout.LayoutParams topLp = (ConstraintLayout.LayoutParams)
                binding.titleBar.getLayoutParams();
        // Margins are assigned, not added, so repeated inset dispatches do not stack.
        topLp.topMargin = insets.getSystemWindowInsetTop();
        binding.titleBar.setLayoutParams(topLp);

        ConstraintLayout.LayoutParams bottomLp = (ConstraintLayout.LayoutParams)
                binding.scrollView.getLayoutParams();
        bottomLp.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.scrollView.setLayoutParams(bottomLp);
        return insets;
    }

    private void handleResultCode(Integer resultCode) {
        // Any nonzero code closes the host activity, and zero leaves the page open.
        if (resultCode.intValue() != 0) {
            getActivity().finish();
        }
    }

    private void updateCountdown(Pair pair) {
        // The value is treated as seconds and split into tens and units digits. For example, 3725
        // gives seconds 0 and 5, minutes 0 and 2, and hours 0 and 1. Hours are not wrapped at 24,
        // so hHigh goes past 9 once 100 hours remain.
        long value = (Long) pair.second;
        if (value > 0) {
            long s = value;
            long s1 = s % 60;
            long sLow = s1 % 10;
            long sHigh = s1 / 10;
            s /= 60;
            long m = s % 60;
            long mLow = m % 10;
            long mHigh = m / 10;
            s /= 60;
            long h = s;
            long hLow = h % 10;
            long hHigh = h / 10;
            binding.tvSecond.setText(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""), sHigh, sLow));
            binding.tvMinute.setText(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""), mHigh, mLow));
            binding.tvHour.setText(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""), hHigh, hLow));
        } else {
            binding.tvSecond.setText(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""), 0, 0));
            binding.tvMinute.setText(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""), 0, 0));
            binding.tvHour.setText(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""), 0, 0));
        }
    }

    private void openTermsLink(View view) {
        DeviceUtils.openUrl(getContext(),
                ObfuscatedStrings.decrypt("", ""));
    }

    private void openPrivacyLink(View view) {
        DeviceUtils.openUrl(getContext(),
                ObfuscatedStrings.decrypt("", ""));
    }

    private void adjustBottomPadding() {
        // Runs from a posted callback, so the fragment may have lost its view or context by then.
        if (binding == null || getContext() == null
                || isDetached() || isRemoving()) {
            return;
        }
        // When the content is shorter than the scroll view, the gap becomes top padding that
        // pushes the content to the bottom. For example, a height of 1000 and a bottom of 800
        // gives 200 padding. When the content is taller, it scrolls down by the overflow instead.
        // setPadding zeroes the other three sides.
        int paddingBottom = binding.scrollView.getHeight() - binding.contentLayout.getBottom();
        if (paddingBottom > 0) {
            binding.scrollView.setPadding(0, paddingBottom, 0, 0);
        } else {
            // 向上滚动
            binding.scrollView.scrollTo(0, -paddingBottom);
        }
    }

    private void onCloseClicked(View view) {
        exitPage();
    }

    public static BillingGiftFragment newInstance() {
        return new BillingGiftFragment();
    }

    private void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Delegates to BaseFragment, which closes the hosting activity.
     */
    public void exitPage() {
        finishHostActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingGiftBinding.inflate(
                inflater, container, false);

        // Set before the root is returned so the first inset dispatch after attachment is caught.
        setupWindowInsets();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (null != animator) {
            // Listeners are removed before cancel, so cancelling notifies no end or cancel
            // callbacks.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != animator) {
            // Pausing keeps the current position, so resume continues mid-cycle instead of
            // restarting.
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != animator) {
            animator.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers use the fragment as lifecycle owner. LiveData delivers any value it
        // already holds once the fragment starts, so the countdown fills in straight away.
        AppPreferences.getInstance().liveData.getResultCode().observe(this, this::handleResultCode);
        // 观察倒计时
        AppPreferences.getInstance().liveData.getCountdown().observe(this, this::updateCountdown);

        // 设置 Underline
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setOnClickListener(this::openTermsLink);
        binding.tvPrivacy.setOnClickListener(this::openPrivacyLink);

        startBreathingAnimation();

        bindClickListeners();

        // Posted so that the scroll view and content have been laid out before their heights are
        // read.
        binding.contentContainer.post(this::adjustBottomPadding);
    }
}
