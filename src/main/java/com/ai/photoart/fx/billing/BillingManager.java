package com.ai.photoart.fx.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import bus.EventBus;

import purchase.ProductItem;
import purchase.ProductOrder;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;
import com.ai.photoart.fx.ui.billing.BillingIntroActivity;
import com.ai.photoart.fx.users.AuthPayload;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Handles in-app billing.
 * <p>
 * Support:
 * - query {@link SkuDetails} or product details and apply them to a {@link ProductItem} list
 * - notify purchase updates
 * - finish a pending purchase on error or restore
 */
public class BillingManager implements PlayBillingWrapper.PurchaseListener {

    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");

    public static final String TYPE_SUBSCRIPTION = ObfuscatedStrings.decrypt("", "");
    public static final String TYPE_ONE_TIME = ObfuscatedStrings.decrypt("", "");
    public static final String TYPE_CREDITS = ObfuscatedStrings.decrypt("", "");
    public static final String TYPE_OTHER = ObfuscatedStrings.decrypt("", "");

    private static final String SUBSCRIPTION_SUFFIX = ObfuscatedStrings.decrypt("", "");

    private PlayBillingWrapper billingWrapper;
    private String utmSource;
    private ProductOrder pendingOrder;
    private Runnable pendingCallback;

    private static BillingManager instance = null;

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }


    /**
     * Queries SkuDetails, then applies the result and runs the callback.
     */
    @Deprecated
    private void querySkuDetails(String productType, ArrayList<ProductItem> products,
                                 Runnable callback) {
        i0_2 listener = (billingResult,
                         skuDetailsList) -> applySkuDetails(products, productType, callback,
                billingResult, skuDetailsList);

        List<String> productIds = new ArrayList<>();
        for (ProductItem product : products) {
            String skuId = product.getProductId();
            productIds.add(skuId);

            if (ObfuscatedStrings.decrypt("", "").equals(productType)) {
                // The corresponding original price product
                String originalSkuId = skuId + SUBSCRIPTION_SUFFIX;
                productIds.add(originalSkuId);
            }
        }
        billingWrapper.querySkuDetailsAsync(productType, productIds, listener);
    }

    /**
     * Applies the queried SkuDetails to the product list.
     */
    private void applySkuDetails(ArrayList<ProductItem> products, String productType,
                                 Runnable callback, n_2 billingResult,
                                 List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()
                && billingResult.b() == 0) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String skuId = skuDetails.n();
                ProductItem product = findProduct(products, skuId);

                String sale = skuDetails.k();
                long saleMicros = skuDetails.l();
                if (product != null) {
                    product.setTitle(sale);
                    product.setPrice(skuDetails.m());
                    product.setPriceMicros(saleMicros);

                    String price = skuDetails.i();
                    if (!Objects.equals(sale, price)) {
                        product.setOriginalPrice(price);
                        product.setOriginalPriceMicros(skuDetails.j());
                    }
                } else {
                    if (ObfuscatedStrings.decrypt("", "").equals(productType)
                            && skuId.endsWith(SUBSCRIPTION_SUFFIX)) {
                        // Update previous original price
                        int suffixIndex = skuId.length() - SUBSCRIPTION_SUFFIX.length();
                        String originalSkuId = skuId.substring(0, suffixIndex);
                        ProductItem originalProduct = findProduct(products, originalSkuId);
                        if (originalProduct != null) {
                            originalProduct.setOriginalPrice(sale);
                            originalProduct.setOriginalPriceMicros(saleMicros);
                        }
                    }
                }
            }
        } else {
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    String.valueOf(billingResult.b()),
                    ObfuscatedStrings.decrypt("", ""),
                    billingResult.a());
        }
        callback.run();
    }

    private ProductItem findProduct(ArrayList<ProductItem> products, String skuId) {
        for (ProductItem product : products) {
            if (Objects.equals(skuId, product.getProductId())) {
                return product;
            }
        }
        return null;
    }

    /**
     * Queries product details, then applies the result and runs the callback.
     */
    private void queryProductDetails(String productType, ArrayList<ProductItem> products,
                                     Runnable callback) {
        a0_2 listener = (billingResult, detailsList) -> applyPurchaseDetails(products,
                productType, callback, billingResult, detailsList);

        List<String> productIds = new ArrayList<>();
        for (ProductItem product : products) {
            String skuId = product.getProductId();
            productIds.add(skuId);

            if (ObfuscatedStrings.decrypt("", "").equals(productType)) {
                // The corresponding original price product
                String originalSkuId = skuId + SUBSCRIPTION_SUFFIX;
                productIds.add(originalSkuId);
            }
        }
        billingWrapper.queryProductDetailsAsync(productType, productIds, listener);
    }

    /**
     * Applies the queried product details to the product list.
     */
    private void applyPurchaseDetails(ArrayList<ProductItem> products, String productType,
                                      Runnable callback, n_2 billingResult,
                                      List<com.android.billingclient.api.z_2> detailsList) {
        if (!detailsList.isEmpty()
                && billingResult.b() == 0) {
            for (com.android.billingclient.api.z_2 pdetails : detailsList) {
                String productId = pdetails.d();
                ProductItem product = findProduct(products, productId);
                if (product != null) {
                    if (ObfuscatedStrings.decrypt("", "").equals(productType)) {
                        List<com.android.billingclient.api.z_2.c_2> pricingPhases =
                                billingWrapper.getPricingPhases(pdetails);
                        if (pricingPhases != null && !pricingPhases.isEmpty()) {
                            product.setTitle(pricingPhases.get(0).c());
                            product.setPrice(pricingPhases.get(0).e());
                            product.setPriceMicros(pricingPhases.get(0).d());
                            int size = pricingPhases.size();
                            if (size > 1) {
                                product.setOriginalPrice(pricingPhases.get(size - 1).c());
                                product.setOriginalPriceMicros(pricingPhases.get(size - 1).d());
                            }
                        }
                    } else {
                        com.android.billingclient.api.z_2.b offer = pdetails.c();
                        if (offer != null) {
                            product.setTitle(offer.a());
                            product.setPrice(offer.c());
                            product.setPriceMicros(offer.b());
                        }
                    }
                } else {
                    if (ObfuscatedStrings.decrypt("", "").equals(productType)
                            && productId.endsWith(SUBSCRIPTION_SUFFIX)) {
                        // Update previous original price
                        int suffixIndex = productId.length() - SUBSCRIPTION_SUFFIX.length();
                        String originalSkuId = productId.substring(0, suffixIndex);
                        ProductItem originalProduct = findProduct(products, originalSkuId);
                        if (originalProduct != null) {
                            com.android.billingclient.api.z_2.b offer = pdetails.c();
                            if (offer != null) {
                                originalProduct.setOriginalPrice(offer.a());
                                originalProduct.setOriginalPriceMicros(offer.b());
                            }
                        }
                    }
                }
            }
        } else {
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    String.valueOf(billingResult.b()),
                    ObfuscatedStrings.decrypt("", ""),
                    billingResult.a());
        }
        callback.run();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        String orderId = null;
        String purchaseToken = null;
        String skuId = null;
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                if (purchase.n()
                        && purchase.h() == Purchase.PurchaseState.PURCHASED) {
                    orderId = purchase.c();
                    purchaseToken = purchase.j();
                    List<String> products = purchase.g();
                    if (!products.isEmpty()) {
                        skuId = products.get(0);
                    }
                    break;
                }
            }
        }

        AuthPayload payload = new AuthPayload(orderId, purchaseToken, skuId);
        EventBus.getDefault().post(payload);
    }

    @Override
    public void onPurchaseError(int errCode, String err, List<Purchase> purchases) {
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(err);
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                PlayBillingWrapper.responseCodeName(errCode),
                ObfuscatedStrings.decrypt("", ""),
                String.valueOf(errCode),
                ObfuscatedStrings.decrypt("", ""),
                err);
        if (pendingCallback != null) {
            if (pendingOrder != null) {
                pendingOrder.setErrorCode(errCode);
                EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""),
                        pendingOrder.getOrderNo(),
                        ObfuscatedStrings.decrypt("", ""),
                        pendingOrder.getProduct().getProductId(),
                        ObfuscatedStrings.decrypt("", ""),
                        String.valueOf(errCode),
                        ObfuscatedStrings.decrypt("", ""),
                        err);
            }
            pendingCallback.run();
            pendingCallback = null;
            pendingOrder = null;
            utmSource = null;
        }
    }

    @Override
    public void onConnected() {
        ObfuscatedStrings.decrypt("", "");
    }

    @Override
    public void onAcknowledged(String sku, String orderId, int result) {
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(sku);
    }

    @Override
    public void onPurchasesRestored(List<Purchase> purchases) {
        ObfuscatedStrings.decrypt("", "");

        // Continue purchase
        if (pendingCallback != null) {
            if (pendingOrder != null && purchases != null) {
                String skuId = pendingOrder.getProduct().getProductId();
                for (Purchase purchase : purchases) {
                    if (purchase.g().contains(skuId)) {
                        pendingOrder.setOrderId(purchase.c());
                        pendingOrder.setPackageName(purchase.e());
                        pendingOrder.setPurchaseToken(purchase.i());
                        pendingOrder.setPurchaseState(purchase.h());
                        pendingOrder.setPurchaseTime(purchase.j());
                        pendingOrder.setSignature(purchase.k());
                        pendingOrder.setAutoRenewing(purchase.o());
                        pendingOrder.setPrice(purchase.n());
                        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                utmSource,
                                ObfuscatedStrings.decrypt("", ""),
                                pendingOrder.getOrderNo(),
                                ObfuscatedStrings.decrypt("", ""),
                                pendingOrder.getProduct().getProductId(),
                                ObfuscatedStrings.decrypt("", ""),
                                pendingOrder.getOrderDetail(),
                                ObfuscatedStrings.decrypt("", ""),
                                String.valueOf(pendingOrder.getOrderStatus()));
                        break;
                    }
                }
            }
            pendingCallback.run();
            pendingCallback = null;
            pendingOrder = null;
            utmSource = null;
        }
    }

    public void ensureClient(Context context) {
        if (billingWrapper == null) {
            billingWrapper = new PlayBillingWrapper(context, this);
        }
    }

    public void release() {
        if (billingWrapper != null) {
            billingWrapper.release();
            billingWrapper = null;
        }
    }

    public void resetClient(Context context) {
        if (billingWrapper == null) {
            billingWrapper = new PlayBillingWrapper(context, this);
        }
        utmSource = null;
    }

    public void launchPurchase(Activity activity, String utmSource, ProductOrder order,
                               Runnable callback) {
        ensureClient(activity);

        this.utmSource = utmSource;
        pendingOrder = order;
        pendingCallback = callback;

        String productId = order.getProduct().getProductId();
        String productType = order.getProduct().getProductType();
        String orderId = order.getOrderNo();

        billingWrapper.launchBilling(productId, productType, orderId, activity);

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                utmSource,
                ObfuscatedStrings.decrypt("", ""),
                orderId,
                ObfuscatedStrings.decrypt("", ""),
                productId);
    }

    public void queryProducts(Context context, String productType,
                              ArrayList<ProductItem> products,
                              Runnable callback) {
        ensureClient(context);
        if (billingWrapper != null) {
            if (billingWrapper.isConnected()) {
                queryProductDetails(productType, products, callback);
            } else {
                querySkuDetails(productType, products, callback);
            }
        }
    }

    public void restorePurchases(Context context) {
        if (billingWrapper != null) {
            billingWrapper.refreshPurchases();
        } else {
            ensureClient(context);
        }
    }

    public void showPaywall(FragmentManager fragmentManager, String utmSource) {
    }

    public void openBillingPage(Context context, String utm) {
        openBillingPageForType(context, utm, null);
    }

    public void openBillingPageForType(Context context, String utm, String businessType) {

        if (!TextUtils.isEmpty(businessType)) {
            List<IntroItemModel> itemList = IntroCatalog.createBusinessIntros(context);
            for (IntroItemModel item : itemList) {
                if (Objects.equals(businessType, item.getBusinessType())) {
                    BillingIntroActivity.launch(context, businessType, utm);

                    EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", ""),
                            businessType,
                            ObfuscatedStrings.decrypt("", ""),
                            utm);

                    return;
                }
            }
        }

        BillingActivity.start(context, utm);

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                businessType,
                ObfuscatedStrings.decrypt("", ""),
                utm);
    }

    public void openCreditsPage(Context context, String utmSource) {
        BillingCreditsActivity.start(context, utmSource);

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                utmSource);
    }
}
