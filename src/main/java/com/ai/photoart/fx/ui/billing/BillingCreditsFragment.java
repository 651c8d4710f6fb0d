/*
 * A screen for buying credit packs. It observes the product list from UserViewModel and the user
 * from UserSessionManager. A missing user triggers a fetch. A known user reloads the products, and
 * the host closes if the user's status does not match the expected value. Buying runs as a chain:
 * verify the order with buyProduct, launch the billing flow, branch on the order's response code,
 * then poll for payment and handle the final result code. The activity loading indicator is shown
 * and hidden along that chain. An endlessly repeating animator shakes an icon and pulses a ripple;
 * it pauses and resumes with the fragment and is cancelled on destroy.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import purchase.ProductItem;
import purchase.ProductOrder;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.FragmentBillingCreditsBinding;
import com.ai.photoart.fx.ui.billing.adapter.BillingInappAdapter;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.users.UserViewModel;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;
import java.util.Objects;

public class BillingCreditsFragment extends BaseFragment {

    private FragmentBillingCreditsBinding binding;

    private UserViewModel userViewModel;

    private ValueAnimator animator;

    /**
     * Set only by newInstance, and read only when passed to launchPurchase.
     */
    private String utm;

    /**
     * The adapter keeps the current selection; onProductsLoaded and onPurchaseClicked read it back
     * from there.
     */
    private BillingInappAdapter inappAdapter;

    public static BillingCreditsFragment newInstance(String utm) {
        BillingCreditsFragment fragment = new BillingCreditsFragment();
        fragment.utm = utm;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBillingCreditsBinding.inflate(inflater, container, false);

        // The listener is attached before the root is returned, so the first insets dispatch
        // already sets the bar margins.
        setupWindowInsets();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        observeViewModels();
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    /**
     * The top bar's top margin is set to the status bar inset and the bottom bar's bottom margin
     * to the bottom inset; for example, a 72px top inset pushes the top bar 72px down. The insets
     * are returned unconsumed.
     */
    private WindowInsets applyInsets(View v, WindowInsets windowInsets) {
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        closeParams.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.topBar.setLayoutParams(closeParams);

        ConstraintLayout.LayoutParams privacyParams = (ConstraintLayout.LayoutParams) binding.bottomBar.getLayoutParams();
        privacyParams.bottomMargin = windowInsets.getSystemWindowInsetBottom();
        binding.bottomBar.setLayoutParams(privacyParams);
        return windowInsets;
    }

    private void setupViews() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        // The history button is hidden even though a listener is attached just after.
        binding.btnHistory.setVisibility(View.GONE);
        binding.btnHistory.setOnClickListener(this::onHistoryClicked);

        GradientTextUtils.setGradientText(binding.tvTitle, getString(R.string.purchase_credits));

        inappAdapter = new BillingInappAdapter(this::onProductSelected);
        binding.rvProducts.setAdapter(inappAdapter);

        binding.btnPurchase.setOnClickListener(this::onPurchaseClicked);

        binding.tvTips.setText(getString(R.string.credits_tips1_sth, getString(R.string.app_name)));

        startShimmerAnimation();
    }

    private void startShimmerAnimation() {
        final int translationDx = DeviceUtils.dpToPx(getContext(), 4);
        final float toDx = DeviceUtils.dpToPx(getContext(), 32);
        final float toDy = DeviceUtils.dpToPx(getContext(), 24);
        // sx makes the ripple grow by 32dp against the screen width minus 32dp; for example, a
        // width of 1080px at density 3 gives 96 / 984 ≈ 0.098. sy is 24dp / 60dp = 0.4 at any
        // density.
        final float sx = toDx / (DeviceUtils.getScreenWidth(getContext()) - toDx);
        final float sy = toDy / DeviceUtils.dpToPx(getContext(), 60);
        final Interpolator alphaInterpolator = new DecelerateInterpolator();
        // Two full sine cycles over each 0-to-1 pass make the icon swing within ±4dp twice every
        // 1500ms loop.
        final Interpolator translationInterpolator = new CycleInterpolator(2);

        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // Updates are skipped whenever binding is null.
                if (null != binding) {
                    float translationX = translationInterpolator.getInterpolation(progress);
                    binding.shakeIcon.setTranslationX(translationX * translationDx);

                    // The ripple moves only in the first 750ms of each loop and holds its end
                    // state for the rest. For example, progress 0.25 gives pr = 1 - (1 - 0.5)² =
                    // 0.75 and alpha 0.05.
                    if (progress < 0.5f) {
                        float pr = alphaInterpolator.getInterpolation(progress * 2);
                        binding.rippleView.setScaleX(1F + pr * sx);
                        binding.rippleView.setScaleY(1F + pr * sy);
                        binding.rippleView.setAlpha((1 - pr) * 0.2F);
                    }
                }
            }
        });
        animator.start();
    }

    private void observeViewModels() {
        // The ViewModel is scoped to this fragment; both observers use the fragment itself as
        // lifecycle owner.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getProducts().observe(this, this::onProductsLoaded);

        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);
    }

    private void onUserInfoChanged(UserInfo info) {
        // The fetch result is not used here; a loaded user comes back through the same LiveData
        // and re-enters this method.
        if (null == info) {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""));
            UserInfoLoader.fetchUserInfo().subscribe();
        } else {
            // Every non-null user update reloads the products, which later arrive in
            // onProductsLoaded.
            userViewModel.loadProducts(getContext(), ObfuscatedStrings.decrypt("", ""));

            // Any status other than the expected one closes the host activity.
            if (!ObfuscatedStrings.decrypt("", "").equals(info.getUserStatus())) {
                finishHostActivity();
            }
        }
    }

    private void onProductsLoaded(List<ProductItem> products) {
        // Selection rule: keep the product whose id matches the current selection, or else take
        // the first whose order amount equals 100, or else the first product. For example, amounts
        // 50, 100 and 200 with nothing selected pick the 100 pack.
        if (null != products && !products.isEmpty()) {
            ProductItem product = inappAdapter.getSelectedItem();
            ProductItem selectedItem = null;
            if (null != product) {
                for (ProductItem item : products) {
                    if (Objects.equals(item.getProductId(), product.getProductId())) {
                        selectedItem = item;
                        break;
                    }
                }
            } else {
                for (ProductItem item : products) {
                    if (Objects.equals(item.getOrderPrice().getAmount(), 100)) {
                        selectedItem = item;
                        break;
                    }
                }
            }

            if (null == selectedItem) {
                selectedItem = products.get(0);
            }

            inappAdapter.setSelectedItem(selectedItem);

            inappAdapter.setData(products);
            binding.loadingView.setVisibility(View.GONE);
        } else {
            // A null or empty list shows a toast and closes the screen, so the screen never stays
            // open without products.
            Toast.makeText(getContext(), R.string.product_query_failed_tips, Toast.LENGTH_SHORT).show();
            finishHostActivity();
        }
    }

    private void onCloseClicked(View view) {
        finishHostActivity();
    }

    private void onHistoryClicked(View view) {
        CreditHistoryActivity.start(getContext());
    }

    private void onProductSelected(ProductItem productItem) {
        inappAdapter.setSelectedItem(productItem);
    }

    private void onPurchaseClicked(View view) {
        ProductItem productItem = inappAdapter.getSelectedItem();
        // Without a selection the tap does nothing, and no loading indicator is shown.
        if (null != productItem) {
            showActivityLoading();

            ProductOrder productOrder = new ProductOrder(productItem);
            // The callback gets a boolean from the verification step; loading is hidden before
            // either branch runs.
            userViewModel.buyProduct(productOrder, result -> onPurchaseVerified(productOrder, result));
        }
    }

    private void onPurchaseVerified(ProductOrder productOrder, boolean verifySuccess) {
        hideActivityLoading();
        if (verifySuccess) {
            // The completion lambda passes the same order object, and startPurchase reads its
            // response code from it.
            BillingManager.getInstance().launchPurchase(getActivity(), utm, productOrder, () -> startPurchase(productOrder));
        } else {
            CommonDialogFragment.showInfo(getChildFragmentManager(), null, getString(R.string.upload_failed_desc));
        }
    }

    private void startPurchase(ProductOrder productOrder) {
        int responseCode = productOrder.getResponseCode();
        // Code -130 and code 12 show dialogs and code 0 starts polling; any other code ends the
        // flow with no message.
        if (responseCode == -130) {
            CommonDialogFragment.showInfo(getChildFragmentManager(), null, getString(R.string.upload_failed_desc));
        } else if (responseCode == 0) {
            // The loading indicator stays up until onPaymentResult hides it.
            showActivityLoading();

            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getOrderId(),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getPurchaseToken(),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getProductItem().getProductId(),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getPrice());

            userViewModel.startPaymentPolling(productOrder, result -> onPaymentResult(productOrder, result));
        } else if (responseCode == 12) {
            CommonDialogFragment.showInfo(getChildFragmentManager(), null, getString(R.string.payment_network_error_tips));
        }
    }

    private void onPaymentResult(ProductOrder order, int outCode) {
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                String.valueOf(outCode),
                ObfuscatedStrings.decrypt("", ""), order.getOrderId(),
                ObfuscatedStrings.decrypt("", ""), order.getPurchaseToken(),
                ObfuscatedStrings.decrypt("", ""), order.getProductItem().getProductId(),
                ObfuscatedStrings.decrypt("", ""), order.getPrice());

        // Code 0 is success and closes the screen, code 2 shows the timeout dialog and any other
        // code shows a failure toast; every branch hides the loading indicator.
        if (outCode == 0) {
            EventTracker.logPurchase(order);
            Toast.makeText(getContext(), R.string.purchase_success, Toast.LENGTH_LONG).show();

            hideActivityLoading();

            //支付成功，退出
            finishHostActivity();
        } else if (outCode == 2) {
            hideActivityLoading();

            CommonDialogFragment.showInfo(getChildFragmentManager(), null, getString(R.string.payment_timeout_tips));
        } else {
            hideActivityLoading();

            Toast.makeText(getContext(), R.string.upload_failed_title, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Listeners are removed before cancel, so cancelling delivers no further callbacks to this
        // fragment.
        if (null != animator) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != animator) {
            // Continues the animation from where onPause stopped it; resume has no effect on an
            // animator that is not paused.
            animator.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != animator) {
            animator.pause();
        }
    }
}
