/*
 * Shows a subscription paywall made of a pager of intro pages that advances automatically, a list
 * of subscription products with price text, and a continue button that starts a purchase. onCreate
 * reads the business type and utm, builds the views and the pager, and creates the
 * BillingViewModel last. The current user's LiveData triggers product loading, or closes the
 * screen when the user status matches a fixed value. The loaded products fill the adapter and
 * choose a selection. A purchase runs from onSubscribeClick through viewModel.buyProduct,
 * BillingManager.launchPurchase and handleOrderResult, then through payment polling to
 * onPurchaseVerified.
 */
package com.ai.photoart.fx.ui.billing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import purchase.ProductItem;
import purchase.ProductOrder;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.UtmParam;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.ActivityBillingIntroBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.ui.billing.adapter.BillingSubsAdapter;
import com.ai.photoart.fx.ui.billing.viewmodel.BillingViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import bus.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class BillingIntroActivity extends BaseActivity {

    /**
     * Keys used both for intent extras and for saved state; launch, readArguments and
     * onSaveInstanceState must use the same pair.
     */
    private static final String EXTRA_BUSINESS_TYPE = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_UTM = ObfuscatedStrings.decrypt("", "");

    private ActivityBillingIntroBinding binding;
    private BillingSubsAdapter subsAdapter;
    private BillingPagerAdapter pagerAdapter;
    private BillingViewModel viewModel;
    /**
     * Drives the continue arrow shake and the ripple; it is paused in onPause, resumed in onResume
     * and cancelled in onDestroy.
     */
    private ValueAnimator pulseAnimator;
    /**
     * Holds the one pending auto-advance timer; startAutoScroll disposes it before replacing it,
     * so at most one timer is live.
     */
    private Disposable autoScrollDisposable;

    /**
     * businessType picks the first pager page; utm is passed to the purchase flow and to EventBus,
     * and decides whether the continue button starts disabled.
     */
    private String businessType;
    private String utm;

    /**
     * Builds one BillingItemFragment per IntroCatalog entry. Because getItemPosition returns
     * POSITION_NONE, the ViewPager treats every page as changed on notifyDataSetChanged and
     * recreates its fragments.
     */
    private static class BillingPagerAdapter extends FragmentStatePagerAdapter implements ViewPagerIndicator.PageIconProvider {

        public BillingPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The catalog is rebuilt on every call from the application context, because this
            // static class has no reference to the activity.
            return IntroCatalog.createBusinessIntros(App.context()).size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The fragment receives only its index and looks up its own intro entry by that same
            // index.
            return BillingItemFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getIndicatorRes(int position) {
            return R.drawable.view_pager_indicator;
        }
    }

    // Errors of the auto-scroll timer are ignored.
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    public static void launch(Context context, String businessType, String utm) {
        Intent intent = new Intent(context, BillingIntroActivity.class);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_UTM, utm);
        context.startActivity(intent);
    }

    /**
     * Schedules a single advance after 5000 ms, not a repeating one. The next wait starts when the
     * pager reports SCROLL_STATE_IDLE (see setupViewPager). This needs viewModel to exist already.
     */
    private void startAutoScroll() {
        // Cancels the previous timer first, so repeated idle events never leave two timers
        // running.
        stopAutoScroll();
        // The timer waits on the io scheduler, and its tick is delivered on the main thread
        // because autoScrollNext touches views.
        autoScrollDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::autoScrollNext,
                        BillingIntroActivity::ignoreError);
        // Publishes the page shown now, so each fragment plays or pauses its video. It also allows
        // user swiping again after autoScrollNext blocked it.
        viewModel.setCurrentPage(binding.viewPager.getCurrentItem());
        binding.viewPager.setScrollable(true);
    }

    private void stopAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
        }
    }

    /**
     * Chooses one of four price strings. With an offer price, the first-year or first-month text
     * is filled with the price and the offer price. Without one, the plain yearly or monthly tip
     * is used. The chosen text is then combined with a benefits line that includes the remote
     * config max count.
     */
    private void updatePriceText(ProductItem productItem) {
        // TextUtils.isEmpty treats both null and "" as no offer.
        boolean withOffer = !TextUtils.isEmpty(productItem.getOfferPrice());
        // getOrderPrice() must not return null here, or this line throws.
        boolean isYearly = ObfuscatedStrings.decrypt("", "")
                .equals(productItem.getOrderPrice().getSubsPeriod());
        String priceText;
        if (withOffer) {
            priceText = getString(isYearly ? R.string.subs_tips_first_year_sth : R.string.subs_tips_first_month_sth,
                    productItem.getPrice(),
                    productItem.getOfferPrice());
        } else {
            priceText = getString(isYearly ? R.string.subs_tips_yearly : R.string.subs_tips_monthly);
        }
        binding.tvPriceTips.setText(priceText);
        String sth = getString(R.string.subscription_benefits_sth, String.valueOf(RemoteConfigManager.getInstance().getMaxCount()));
        String benefitsText = String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                sth,
                priceText);
        binding.tvSubscriptionBenefits.setText(benefitsText);
    }

    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((view, insets) -> applyInsets(view, insets));
    }

    /**
     * ViewModelProvider(this) scopes the model to the activity, so fragments asking through
     * getActivity() get the same instance. Products load only from onUserChanged, so the products
     * observer is registered before the user observer.
     */
    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        viewModel.getProducts().observe(this, this::onProductsLoaded);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserChanged);
        startAutoScroll();
    }

    /**
     * The ripple scale is a ratio to the base size. For example, on a 1080 px wide screen at
     * density 3, width scale = 96 / (1080 - 96) ≈ 0.098. Height scale = 24dp / 60dp = 0.4 on any
     * density.
     */
    private void startPulseAnimation() {
        int maxOffset = DeviceUtils.dpToPx(this, 4);
        float maxWidthRipple = DeviceUtils.dpToPx(this, 32);
        float maxHeightRipple = DeviceUtils.dpToPx(this, 24);

        float widthRippleScale = (maxWidthRipple / (DeviceUtils.getScreenWidth(this) - maxWidthRipple));
        float heightRippleScale = (maxHeightRipple / DeviceUtils.dpToPx(this, 60));
        Interpolator decelerateInterpolator = new DecelerateInterpolator();
        // CycleInterpolator(2) gives sin(4π·p). Over each 1500 ms cycle the arrow therefore swings
        // between -4dp and +4dp twice.
        Interpolator cycleInterpolator = new CycleInterpolator(2);
        pulseAnimator = ValueAnimator.ofFloat(0, 1.0f);
        pulseAnimator.setDuration(1500);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (binding == null) {
                    return;
                }
                float cycleProgress = cycleInterpolator.getInterpolation(progress);
                float offset = cycleProgress * maxOffset;
                binding.ivContinue.setTranslationX(offset);
                // The ripple grows and fades during the first half of each cycle.
                if (progress < 0.5) {
                    // At progress 0.25, decelerate(0.5) = 1 - 0.5² = 0.75, so alpha = 0.25 × 0.2 =
                    // 0.05. In the second half nothing is updated, and the ripple keeps its last
                    // state until the cycle repeats from 0.
                    float rippleProgress = decelerateInterpolator.getInterpolation(progress * 2);
                    binding.viewRipple.setScaleX(1.0f + rippleProgress * widthRippleScale);
                    binding.viewRipple.setScaleY(1.0f + rippleProgress * heightRippleScale);
                    binding.viewRipple.setAlpha((1 - rippleProgress) * 0.2f);
                }
            }
        });
        pulseAnimator.start();
    }

    private void setupViewPager() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // A drag cancels the pending advance so the pager cannot jump under the user's
                // finger. Idle restarts the 5 s wait, after a manual swipe as well as after an
                // automatic advance.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll();
                } else if (i == ViewPager.SCROLL_STATE_IDLE) {
                    startAutoScroll();
                }
            }
        });
        pagerAdapter = new BillingPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewpagerIndicator.setWithViewPager(binding.viewPager);
        // Opens on the first intro whose business type equals the extra. If none matches, the
        // pager stays on page 0.
        List<IntroItemModel> introItemModelList = IntroCatalog.createBusinessIntros(this);
        for (int i = 0; i < introItemModelList.size(); i++) {
            if (Objects.equals(businessType, introItemModelList.get(i).getBusinessType())) {
                binding.viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private void setupViews() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        // Shown until products arrive and updatePriceText replaces it.
        String yearTips = getString(R.string.subs_tips_yearly);
        binding.tvPriceTips.setText(yearTips);
        subsAdapter = new BillingSubsAdapter(this::onProductSelected);
        binding.recyclerView.setAdapter(subsAdapter);
        // Keeps the list at least two of these heights tall (a dimen plus 12dp each), even while
        // it is still empty.
        int btnContinueMinHeight = getResources().getDimensionPixelSize(R.dimen.w360dp_dp64) + DeviceUtils.dpToPx(this, 12);
        binding.recyclerView.setMinimumHeight(2 * btnContinueMinHeight);
        binding.btnContinue.setOnClickListener(this::onSubscribeClick);
        binding.tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvTerms.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.tvTerms.setOnClickListener(this::onTermsClick);
        startPulseAnimation();

        // When utm equals a fixed value, the button and ripple start disabled while a loading
        // dialog runs with a 1500 ms timeout. enableButtons is passed as its callback.
        boolean delayButton = ObfuscatedStrings.decrypt("", "")
                .equals(utm);
        if (delayButton) {
            binding.btnContinue.setEnabled(false);
            binding.viewRipple.setEnabled(false);
            CommonLoadingDialogFragment.openLoadingWithTimeout(getSupportFragmentManager(), 1500, this::enableButtons);
        }

        // The cast selects NestedScrollView's listener type for the method reference.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
        // Padding depends on the measured layout, so it is applied after layout.
        binding.lyContinue.post(() -> adjustScrollPadding(delayButton));
    }

    private void enableButtons() {
        binding.btnContinue.setEnabled(true);
        binding.viewRipple.setEnabled(true);
    }

    /**
     * Wraps around with modulo: with 3 pages, index 2 moves to (2 + 1) % 3 = 0. User swiping is
     * blocked during the programmatic move, and startAutoScroll allows it again. The Long tick
     * value is unused.
     */
    private void autoScrollNext(Long time) throws Exception {
        int itemCount = pagerAdapter.getCount();
        int nextIndex = (binding.viewPager.getCurrentItem() + 1) % itemCount;
        binding.viewPager.setScrollable(false);
        binding.viewPager.setCurrentItemSmooth(nextIndex);
    }

    /**
     * The top system inset pushes the title down, and the bottom inset becomes the scroll view's
     * bottom margin. The insets are returned unconsumed, so child views also receive them.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        marginLayoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(marginLayoutParams);
        marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.scrollView.getLayoutParams();
        marginLayoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.scrollView.setLayoutParams(marginLayoutParams);
        return insets;
    }

    /**
     * Keeps the previous selection by product id if it is still in the list. With no previous
     * selection, it takes the first product whose period equals yearlySubsId. Otherwise it falls
     * back to the first item, which also covers a previous product that has disappeared. A null or
     * empty list shows a toast and closes the screen.
     */
    private void onProductsLoaded(List<ProductItem> productItems) {
        if (productItems != null && !productItems.isEmpty()) {
            ProductItem previousItem = subsAdapter.getSelectedItem();
            ProductItem selectItem = null;
            if (previousItem != null) {
                for (ProductItem item : productItems) {
                    if (Objects.equals(item.getProductId(), previousItem.getProductId())) {
                        selectItem = item;
                        break;
                    }
                }
            } else {
                String yearlySubsId = ObfuscatedStrings.decrypt("", "");
                ProductItem yearItem = null;
                for (ProductItem item : productItems) {
                    // Every item needs a non-null order price, or this comparison throws.
                    if (Objects.equals(item.getOrderPrice().getSubsPeriod(), yearlySubsId)) {
                        yearItem = item;
                        break;
                    }
                }
                selectItem = yearItem;
            }
            if (selectItem == null) {
                selectItem = productItems.get(0);
            }
            updatePriceText(selectItem);
            subsAdapter.setSelectedItem(selectItem);
            subsAdapter.setData(productItems);
            binding.lyLoading.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, R.string.product_query_failed_tips, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * With no user, it logs an event and starts a user fetch with no handlers; this observer runs
     * again only if the session LiveData changes. With a user, products are reloaded on every
     * change. When the status matches a fixed value, the utm is posted on EventBus and the screen
     * closes, after loadProducts has already been called.
     */
    private void onUserChanged(UserInfo userInfo) {
        if (userInfo == null) {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""));
            UserInfoLoader.fetchUserInfo().subscribe();
        } else {
            viewModel.loadProducts(this, ObfuscatedStrings.decrypt("", ""));
            if (ObfuscatedStrings.decrypt("", "").equals(userInfo.getUserStatus())) {
                EventBus.getInstance().post(UtmParam.of(utm));
                finish();
            }
        }
    }

    private void onCloseClick(View view) {
        close();
    }

    /**
     * Does nothing until a product is selected. The loading shown here is hidden in startPurchase.
     * The single ProductOrder instance is carried through launchPurchase, handleOrderResult and
     * payment polling.
     */
    private void onSubscribeClick(View view) {
        ProductItem selectProduct = subsAdapter.getSelectedItem();
        if (selectProduct == null) {
            return;
        }
        showLoading();
        ProductOrder pOrder = new ProductOrder(selectProduct);
        viewModel.buyProduct(pOrder, success -> startPurchase(pOrder, success));
    }

    private void onTermsClick(View view) {
        DeviceUtils.openUrl(this, ObfuscatedStrings.decrypt("", ""));
    }

    private void onPrivacyClick(View view) {
        DeviceUtils.openUrl(this, ObfuscatedStrings.decrypt("", ""));
    }

    public void close() {
        finish();
    }

    private void startPurchase(ProductOrder order, boolean canBilling) {
        hideLoading();
        if (canBilling) {
            // The completion callback reads the response code from the same order object, so
            // BillingManager must fill in that order.
            BillingManager.getInstance().launchPurchase(this, utm, order, () -> handleOrderResult(order));
        } else {
            // Shown when buyProduct reports that billing cannot start.
            CommonDialogFragment.showInfo(getSupportFragmentManager(), null, getString(R.string.upload_failed_desc));
        }
    }

    private void onProductSelected(ProductItem item) {
        subsAdapter.setSelectedItem(item);
        updatePriceText(item);
    }

    /**
     * Logs the verify reason, order id, price, product id and currency on every result. Reason 0
     * records the purchase and shows a success toast. Reason 2 shows a timeout dialog. Any other
     * value shows a failure toast. Reasons 2 and others also hide the loading.
     */
    private void onPurchaseVerified(ProductOrder productOrder, int verifySuccessReason) {
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                String.valueOf(verifySuccessReason),
                ObfuscatedStrings.decrypt("", ""),
                productOrder.getOrderId(),
                ObfuscatedStrings.decrypt("", ""),
                productOrder.getPrice(),
                ObfuscatedStrings.decrypt("", ""),
                productOrder.getProductItem().getProductId(),
                ObfuscatedStrings.decrypt("", ""),
                productOrder.getCurrency());
        if (verifySuccessReason == 0) {
            EventTracker.logPurchase(productOrder);
            Toast.makeText(this, R.string.purchase_success, Toast.LENGTH_LONG).show();
        } else if (verifySuccessReason == 2) {
            hideLoading();
            CommonDialogFragment.showInfo(getSupportFragmentManager(), null, getString(R.string.payment_timeout_tips));
        } else {
            hideLoading();
            Toast.makeText(this, R.string.upload_failed_title, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For example, a top padding of 300 with scrollY 120 publishes 180. Fragments use this offset
     * to place their info block.
     */
    private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        viewModel.setScrollOffset(binding.scrollView.getPaddingTop() - scrollY);
    }

    /**
     * Runs from a post after layout, so it first checks that the activity is still alive. Example
     * without delay: height 2000, benefits top 1800, line height 40 gives adjust = 2000 - 1800 -
     * 60 = 140, which becomes top padding. A top of 2200 gives -260, so the view scrolls to 260
     * instead.
     */
    private void adjustScrollPadding(boolean delayContinueBtn) {
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }
        int adjust;
        if (delayContinueBtn) {
            adjust = binding.scrollView.getHeight() - binding.lyContinue.getBottom() - DeviceUtils.dpToPx(this, 102);
        } else {
            adjust = binding.scrollView.getHeight() - binding.tvSubscriptionBenefits.getTop() - binding.tvSubscriptionBenefits.getLineHeight() * 3 / 2;
        }
        if (adjust > 0) {
            binding.scrollView.setPadding(0, adjust, 0, 0);
        } else {
            binding.scrollView.scrollTo(0, -adjust);
        }
        // Matches what onScrollChanged would report: padding adjust with scroll 0, or padding 0
        // with scrollY -adjust, both give paddingTop - scrollY = adjust.
        viewModel.setScrollOffset(adjust);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the close button leaves this screen.
    }

    /**
     * Order matters. Arguments are read before setupViews (which reads utm) and setupViewPager
     * (which reads businessType). setupViewModel comes last, and it must come before any
     * startAutoScroll because that method calls viewModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readArguments(savedInstanceState, getIntent());
        setupWindowInsets();
        setupViews();
        setupViewPager();
        setupViewModel();
    }

    /**
     * Saved state takes precedence over the intent. Either value may be null and is stored as is.
     */
    protected void readArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            businessType = savedInstanceState.getString(EXTRA_BUSINESS_TYPE);
            utm = savedInstanceState.getString(EXTRA_UTM);
        } else if (intent != null) {
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
            utm = intent.getStringExtra(EXTRA_UTM);
        }
    }

    /**
     * Listeners are removed before cancel, so cancelling fires no end or cancel callbacks.
     * Disposing the timer keeps autoScrollNext from running on a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
        }
        stopAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pulseAnimator != null) {
            pulseAnimator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pulseAnimator != null) {
            pulseAnimator.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets readArguments restore both values when the activity is recreated.
        outState.putString(EXTRA_BUSINESS_TYPE, businessType);
        outState.putString(EXTRA_UTM, utm);
    }

    /**
     * Code 0 shows the loading again, logs the order, and starts polling, whose result goes to
     * onPurchaseVerified. Codes other than 0, -130 and 12 show nothing.
     */
    private void handleOrderResult(ProductOrder productOrder) {
        int responseCode = productOrder.getResponseCode();
        // 0: purchase completed, -130: purchase could not be started, 12: network error
        if (responseCode == 0) {
            showLoading();
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getOrderId(),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getPrice(),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getProductItem().getProductId(),
                    ObfuscatedStrings.decrypt("", ""),
                    productOrder.getCurrency());
            viewModel.startPaymentPolling(productOrder, verifyState -> onPurchaseVerified(productOrder, verifyState));
        } else if (responseCode == -130) {
            CommonDialogFragment.showInfo(getSupportFragmentManager(), null, getString(R.string.upload_failed_desc));
        } else if (responseCode == 12) {
            CommonDialogFragment.showInfo(getSupportFragmentManager(), null, getString(R.string.payment_network_error_tips));
        }
    }
}
