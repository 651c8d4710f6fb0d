/*
 * Runs the subscription purchase screen, from listing products through to confirming payment.
 * onCreateView inflates the binding and installs a window-insets listener. onViewCreated then runs
 * initViews before setupViewModel, because onProductsLoaded uses the subsAdapter that initViews
 * creates. A purchase goes through several steps in turn: userViewModel.buyProduct, then
 * BillingManager.launchPurchase, then handlePayment branching on the order's response code, then
 * payment polling, then onPurchaseResult. The page closes from onUserInfoChanged once the user
 * status matches a fixed value. The animator field is shared between startAnimation and the pause,
 * resume and destroy callbacks.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import bus.EventBus;

import purchase.ProductItem;
import purchase.ProductOrder;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.UtmParam;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.FragmentBillingBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.ui.billing.adapter.BillingSubsAdapter;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserViewModel;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;
import java.util.Objects;

public class BillingFragment extends BaseFragment {
    private FragmentBillingBinding binding;

    /**
     * The adapter keeps the currently selected product, which onProductsLoaded,
     * onSubscriptionSelected and onPurchaseClicked read or write.
     */
    private BillingSubsAdapter subsAdapter;
    private UserViewModel userViewModel;

    /**
     * Set only through newInstance. It is passed to launchPurchase, posted as a UtmParam when the
     * page closes, and compared in initViews to decide first-open guide behaviour.
     */
    private String utm;

    private ValueAnimator animator;

    public static BillingFragment newInstance(String utm) {
        BillingFragment fragment = new BillingFragment();
        fragment.utm = utm;
        return fragment;
    }

    /**
     * A product counts as discounted when its offer price is non-empty, and as yearly when its
     * subscription period equals a fixed value. That gives four message choices; only the two
     * discounted ones format the regular price and the offer price into the text.
     */
    private void updatePriceText(ProductItem item) {
        boolean isDiscount = !TextUtils.isEmpty(item.getOfferPrice());
        boolean yearly = ObfuscatedStrings.decrypt("", "").equals(item.getOrderPrice().getSubsPeriod());
        String tips = isDiscount ? getString(yearly
                        ? R.string.subs_tips_first_year_sth
                        : R.string.subs_tips_first_month_sth,
                item.getPrice(),
                item.getOfferPrice())
                : getString(yearly
                ? R.string.subs_tips_yearly
                : R.string.subs_tips_monthly
        );
        binding.tvSubsTips.setText(tips);
    }

    private void bindInsetsListener() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    private void setupViewModel() {
        // Scoping the ViewModel to this fragment keeps product and purchase state for as long as
        // the fragment lives.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        userViewModel.getProducts().observe(this, this::onProductsLoaded);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);
    }

    private void startAnimation() {
        // Horizontal shake amplitude
        int movement = DeviceUtils.dpToPx(getContext(), 4f);

        // The glow grows by 32dp in width and 24dp in height over its assumed size (screen width
        // minus 32dp, and 60dp). scaleY is always 24/60 = 0.4; at density 1 on a 360dp screen,
        // scaleX is 32/328 ≈ 0.098.
        float scaleXMax = DeviceUtils.dpToPx(getContext(), 32f);
        float minHeight = DeviceUtils.dpToPx(getContext(), 24f);
        float originalWidth = DeviceUtils.getScreenWidth(getContext()) - scaleXMax;
        float scaleYMax = DeviceUtils.dpToPx(getContext(), 60f);
        float scaleX = scaleXMax / originalWidth;
        float scaleY = minHeight / scaleYMax;

        // Create interpolators
        DecelerateInterpolator dl = new DecelerateInterpolator();
        // Two full sine cycles per 1.5 s pass, with output in -1..1, so the arrow swings by up to
        // ±4dp either way.
        CycleInterpolator cl = new CycleInterpolator(2);

        // Create animator, 1.5 seconds per cycle, repeat infinitely
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A linear interpolator makes progress equal the elapsed fraction; the shaped curves come
        // from applying cl and dl to it by hand.
        animator.setInterpolator(new LinearInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (binding != null) {
                    // Shake the arrow; in the first half also grow and fade out the glow
                    float currentValue = cl.getInterpolation(progress);
                    binding.ivArrow.setTranslationX(currentValue * movement);
                    // The glow animates only during the first 0.75 s of each cycle, with
                    // progress*2 mapping that half to 0..1. At progress 0.25, the decelerate curve
                    // gives 0.75: scaleY becomes 1.3 and alpha (1-0.75)*0.2 = 0.05. In the second
                    // half the glow stays near invisible until the next cycle restarts it at alpha
                    // 0.2.
                    if (progress < 0.5f) {
                        float alpha = dl.getInterpolation(progress * 2);
                        binding.viewButtonGlow.setScaleX(1f + scaleX * alpha);
                        binding.viewButtonGlow.setScaleY(1f + scaleY * alpha);
                        binding.viewButtonGlow.setAlpha((1 - alpha) * 0.2f);
                    }
                }
            }
        });

        animator.start();
    }

    private void initViews() {
        // Back button click
        binding.ivBack.setOnClickListener(this::onBackClicked);
        GradientTextUtils.setGradientText(binding.tvTitle, ObfuscatedStrings.decrypt("", ""));
        binding.tvCredits.setText(getString(R.string.pro_feature_sth_credits,
                String.valueOf(RemoteConfigManager.getInstance().getMaxCount())));

        String tips = getString(R.string.subs_tips_yearly);
        binding.tvSubsTips.setText(tips);

        subsAdapter = new BillingSubsAdapter(this::onSubscriptionSelected);
        binding.rvSubs.setAdapter(subsAdapter);
        // The minimum height is two rows (row dimension plus 12dp spacing), so the list reserves
        // space before products arrive.
        int subsItemHeight = getResources().getDimensionPixelSize(R.dimen.w360dp_dp64)
                + DeviceUtils.dpToPx(getContext(), 12f);
        binding.rvSubs.setMinimumHeight(subsItemHeight * 2);

        // Main subscription button click
        binding.btnPurchase.setOnClickListener(this::onPurchaseClicked);

        // Privacy policy and terms of use text underline
        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Privacy policy and terms of use click
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClicked);
        binding.tvTerms.setOnClickListener(this::onTermsClicked);

        // Intro banner
        IntroCatalog.createBillingIntro(getContext()).setup(null, null, binding.introBanner);

        startAnimation();

        // In the first-open guide, both buttons stay disabled while a loading dialog runs for 1.5
        // s, and enableButtons turns them back on when it ends.
        boolean firstOpenGuide = ObfuscatedStrings.decrypt("", "").equals(utm);
        if (firstOpenGuide) {
            binding.btnPurchase.setEnabled(false);
            binding.viewButtonGlow.setEnabled(false);
            CommonLoadingDialogFragment.openLoadingWithTimeout(getChildFragmentManager(), 1500L,
                    this::enableButtons);
        }
        // Posting waits until layout has run, so the heights read in updateBottomPadding are
        // measured values rather than zero.
        binding.layoutProducts.post(() -> updateBottomPadding(firstOpenGuide));
    }

    private void enableButtons() {
        binding.btnPurchase.setEnabled(true);
        binding.viewButtonGlow.setEnabled(true);
    }

    /**
     * The title bar takes the top system inset as its top margin, and the scroll view takes the
     * bottom inset as its bottom margin. The insets are returned unchanged so other views still
     * receive them.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams mcp = (ConstraintLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
        mcp.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitleBar.setLayoutParams(mcp);

        mcp = (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
        mcp.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.scrollView.setLayoutParams(mcp);

        return insets;
    }

    /**
     * A null or empty list means the product query failed, so the user sees a toast and the host
     * activity finishes.
     */
    private void onProductsLoaded(List<ProductItem> productItems) {
        if (productItems == null || productItems.isEmpty()) {
            // Display prompt and close popup
            Toast.makeText(getContext(), R.string.product_query_failed_tips, Toast.LENGTH_SHORT).show();
            finishHostActivity();
            return;
        }

        // Selection order is as follows. First, the product whose id matches the previous
        // selection. Without a previous selection, the first product with a particular
        // subscription period is taken. Otherwise the first item is used. If there was a previous
        // selection that is no longer listed, the period match is skipped and index 0 is used.
        ProductItem selected = null;
        ProductItem productSelected = subsAdapter.getSelectedItem();
        if (productSelected != null) {
            for (ProductItem item : productItems) {
                if (Objects.equals(item.getProductId(), productSelected.getProductId())) {
                    selected = item;
                    break;
                }
            }
        } else {
            for (ProductItem item : productItems) {
                if (Objects.equals(item.getOrderPrice().getSubsPeriod(), ObfuscatedStrings.decrypt("", ""))) {
                    selected = item;
                    break;
                }
            }
        }

        if (selected == null) {
            selected = productItems.get(0);
        }

        updatePriceText(selected);
        // The selection is set before the data, so the rows drawn from the new list already show
        // the chosen product.
        subsAdapter.setSelectedItem(selected);
        subsAdapter.setData(productItems);

        binding.loadingView.setVisibility(View.GONE);

    }

    private void onSubscriptionSelected(ProductItem item) {
        subsAdapter.setSelectedItem(item);
        updatePriceText(item);
    }

    /**
     * With no product selected, the click does nothing.
     */
    private void onPurchaseClicked(View v) {
        ProductItem item = subsAdapter.getSelectedItem();
        if (item == null) {
            return;
        }

        // This loading indicator stays up until onPurchaseConfirmed hides it, whatever the
        // outcome.
        showActivityLoading();
        ProductOrder order = new ProductOrder(item);
        userViewModel.buyProduct(order, isSuccess -> onPurchaseConfirmed(order, isSuccess));
    }

    private void onPurchaseConfirmed(ProductOrder order, boolean success) {
        hideActivityLoading();
        if (success) {
            // launchPurchase calls handlePayment when finished, and the same order object carries
            // the response code, order id and purchase token that handlePayment reads.
            BillingManager.getInstance().launchPurchase(getActivity(), utm, order, () -> handlePayment(order));
        } else {
            CommonDialogFragment.showInfo(getChildFragmentManager(), null,
                    getString(R.string.upload_failed_desc));
        }
    }

    private void handlePayment(ProductOrder order) {
        // Codes -130 and 12 show info dialogs. Code 0 goes on to server verification. Any other
        // code falls through with no UI feedback.
        switch (order.getResponseCode()) {
            case -130:
                CommonDialogFragment.showInfo(getChildFragmentManager(), null,
                        getString(R.string.upload_failed_desc));
                break;
            case 12:
                CommonDialogFragment.showInfo(getChildFragmentManager(), null,
                        getString(R.string.payment_network_error_tips));
                break;
            case 0:
                // Send query payment result request
                showActivityLoading();
                // The order details are logged before polling starts, so a record exists even if
                // polling never returns.
                EventTracker.logEventWithKeyValues(
                        ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""), order.getOrderId(),
                        ObfuscatedStrings.decrypt("", ""), order.getPrice(),
                        ObfuscatedStrings.decrypt("", ""), order.getProductItem().getProductId(),
                        ObfuscatedStrings.decrypt("", ""), order.getPurchaseToken());
                // Loading is shown again here and stays up during polling; onPurchaseResult
                // decides whether to hide it.
                userViewModel.startPaymentPolling(order, result -> onPurchaseResult(order, result));
                break;
        }
    }

    private void onPurchaseResult(ProductOrder order, int result) {
        EventTracker.logEventWithKeyValues(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""), String.valueOf(result),
                ObfuscatedStrings.decrypt("", ""), order.getOrderId(),
                ObfuscatedStrings.decrypt("", ""), order.getPrice(),
                ObfuscatedStrings.decrypt("", ""), order.getProductItem().getProductId(),
                ObfuscatedStrings.decrypt("", ""), order.getPurchaseToken());
        // On result 0 the loading stays visible, because the page finishes once onUserInfoChanged
        // sees the updated status. Result 2 shows the timeout dialog. Any other value shows a
        // failure toast. Both of those hide the loading.
        if (result == 0) {
            EventTracker.logPurchase(order);
            // When user info changes, BillingFragment will be closed
            Toast.makeText(getContext(), R.string.purchase_success, Toast.LENGTH_LONG).show();
        } else if (result == 2) {
            hideActivityLoading();
            CommonDialogFragment.showInfo(getChildFragmentManager(), null,
                    getString(R.string.payment_timeout_tips));
        } else {
            hideActivityLoading();
            Toast.makeText(getContext(), R.string.upload_failed_title, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null user triggers a refetch, whose result arrives back through this same observer. A
     * non-null user reloads products, and if the status equals a fixed value the UtmParam is
     * posted before the host activity finishes.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo == null) {
            // Log event
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            // User info is empty, fetch it again
            UserInfoLoader.fetchUserInfo().subscribe();
        } else {
            // Update product details after login completion
            userViewModel.loadProducts(getContext(), ObfuscatedStrings.decrypt("", ""));

            // Close popup
            if (ObfuscatedStrings.decrypt("", "").equals(userInfo.getUserStatus())) {
                EventBus.getDefault().post(UtmParam.of(utm));

                // Close page
                finishHostActivity();
            }
        }
    }

    private void onBackClicked(View view) {
        closePage();
    }

    private void onPrivacyClicked(View v) {
        DeviceUtils.openUrl(getContext(), ObfuscatedStrings.decrypt("", ""));
    }

    private void onTermsClicked(View v) {
        DeviceUtils.openUrl(getContext(), ObfuscatedStrings.decrypt("", "")
        );
    }

    /**
     * Because this runs from a posted Runnable, the fragment may already be gone, hence the guard.
     * In the guide case, the empty space is measured to the products block minus 102dp; otherwise
     * it is measured to the agreement text. Example: a 1800px scroll view with the agreement
     * ending at 1500 gets 300px of top padding, pushing content down. If the agreement ends at
     * 2000, the view scrolls to 200 instead.
     */
    private void updateBottomPadding(boolean firstOpenGuide) {
        if (binding == null || getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        int emptyBottomH;
        if (firstOpenGuide) {
            emptyBottomH = binding.scrollView.getHeight() - binding.layoutProducts.getBottom()
                    - DeviceUtils.dpToPx(getContext(), 102f);
        } else {
            emptyBottomH = binding.scrollView.getHeight() - binding.layoutAgreement.getBottom();
        }
        if (emptyBottomH > 0) {
            binding.scrollView.setPadding(0, emptyBottomH, 0, 0);
        } else {
            // If not enough space, scroll content up
            binding.scrollView.scrollTo(0, -emptyBottomH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingBinding.inflate(inflater, container, false);
        bindInsetsListener();
        return binding.getRoot();
    }

    /**
     * Removing listeners before cancel means no further update or end callbacks reach the views
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first because setupViewModel's observers use subsAdapter.
        initViews();
        setupViewModel();
    }

    /**
     * Public so a host can close the page the same way the back icon does.
     */
    public void closePage() {
        finishHostActivity();
    }
}
