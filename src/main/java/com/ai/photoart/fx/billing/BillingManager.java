/*
 * Singleton between the app's paywall screens and a PlayBillingWrapper: it fills ProductItem
 * prices from Play data, starts purchases and handles the wrapper's purchase callbacks. A price
 * query builds a list of product IDs, adding a suffixed companion ID per product for one product
 * type, asks the wrapper asynchronously, writes current and original prices into the caller's
 * ProductItem objects and then runs the caller's callback. A purchase keeps its source, order and
 * callback in fields until the error or restore callback uses them once and clears them. Purchase
 * updates become an AuthPayload posted on the default EventBus.
 */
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
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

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

    /**
     * Appended to a base product ID to form the ID of a companion product whose price is copied
     * into the base product's original price.
     */
    private static final String SUBSCRIPTION_SUFFIX = ObfuscatedStrings.decrypt("", "");

    /**
     * Created lazily by ensureClient or resetClient and set back to null by release. The wrapper
     * is given this manager as its purchase listener.
     */
    private PlayBillingWrapper billingWrapper;
    /**
     * utmSource, pendingOrder and pendingCallback are set together by launchPurchase and cleared
     * together after onPurchaseError or onPurchasesRestored. A non-null pendingCallback is what
     * marks a purchase as still waiting.
     */
    private String utmSource;
    private ProductOrder pendingOrder;
    private Runnable pendingCallback;

    private static BillingManager instance = null;

    /**
     * Creates the instance on the first call. The second check inside the lock stops a second
     * instance when two threads pass the outer check together.
     */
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
        // The listener gets the caller's own list, so prices are written into those ProductItem
        // objects rather than into copies.
        SkuDetailsResponseListener listener = (billingResult,
                         skuDetailsList) -> applySkuDetails(products, productType, callback,
                billingResult, skuDetailsList);

        List<String> productIds = new ArrayList<>();
        for (ProductItem product : products) {
            String skuId = product.getProductId();
            productIds.add(skuId);

            // For the type matched here, each ID p also adds p plus SUBSCRIPTION_SUFFIX, so 3
            // products send 6 IDs. Other types send the 3 IDs unchanged.
            if (ObfuscatedStrings.decrypt("", "").equals(productType)) {
                // The corresponding original price product
                String originalSkuId = skuId + SUBSCRIPTION_SUFFIX;
                productIds.add(originalSkuId);
            }
        }
        // Asynchronous call: the callback runs later from the listener, not before this method
        // returns.
        billingWrapper.querySkuDetailsAsync(productType, productIds, listener);
    }

    /**
     * Applies the queried SkuDetails to the product list.
     */
    private void applySkuDetails(ArrayList<ProductItem> products, String productType,
                                 Runnable callback, BillingResult billingResult,
                                 List<SkuDetails> skuDetailsList) {
        // Prices are applied only for a non-empty list with response code 0. Otherwise the code
        // and debug message are logged and the products are left as they were.
        if (skuDetailsList != null && !skuDetailsList.isEmpty()
                && billingResult.getResponseCode() == 0) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String skuId = skuDetails.getSku();
                ProductItem product = findProduct(products, skuId);

                String sale = skuDetails.getPrice();
                long saleMicros = skuDetails.getPriceAmountMicros();
                if (product != null) {
                    product.setPrice(sale);
                    product.setCurrencyCode(skuDetails.getPriceCurrencyCode());
                    product.setPriceMicros(saleMicros);

                    String price = skuDetails.getOriginalPrice();
                    // The original price is set only when it differs from the sale price. When the
                    // two are equal, any earlier original price on the product stays.
                    if (!Objects.equals(sale, price)) {
                        product.setOriginalPrice(price);
                        product.setOriginalPriceMicros(skuDetails.getOriginalPriceAmountMicros());
                    }
                } else {
                    // An ID that matches no product may be a companion ID. Its sale price becomes
                    // the original price of the base product.
                    if (ObfuscatedStrings.decrypt("", "").equals(productType)
                            && skuId.endsWith(SUBSCRIPTION_SUFFIX)) {
                        // Update previous original price
                        int suffixIndex = skuId.length() - SUBSCRIPTION_SUFFIX.length();
                        // Strips the suffix: for a 12-character ID and a 3-character suffix,
                        // suffixIndex is 9 and substring(0, 9) is the base ID.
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
                    String.valueOf(billingResult.getResponseCode()),
                    ObfuscatedStrings.decrypt("", ""),
                    billingResult.getDebugMessage());
        }
        // Runs on both the success path and the failure path, so the caller always continues
        // whatever the query result.
        callback.run();
    }

    /**
     * Linear scan that returns the first product whose ID equals skuId. Objects.equals tolerates
     * null IDs; the result is null when nothing matches.
     */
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
        // Uses the same write-back into the caller's list as querySkuDetails, but with
        // ProductDetails results.
        ProductDetailsResponseListener listener = (billingResult, detailsList) -> applyPurchaseDetails(products,
                productType, callback, billingResult, detailsList);

        List<String> productIds = new ArrayList<>();
        for (ProductItem product : products) {
            String skuId = product.getProductId();
            productIds.add(skuId);

            // Uses the same companion-ID expansion as querySkuDetails.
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
                                      Runnable callback, BillingResult billingResult,
                                      List<ProductDetails> detailsList) {
        if (!detailsList.isEmpty()
                && billingResult.getResponseCode() == 0) {
            for (ProductDetails pdetails : detailsList) {
                String productId = pdetails.getProductId();
                ProductItem product = findProduct(products, productId);
                if (product != null) {
                    if (ObfuscatedStrings.decrypt("", "").equals(productType)) {
                        // The first pricing phase gives the current price and the last gives the
                        // original price. Phases [0.99, 4.99] set price 0.99 and original 4.99. A
                        // single phase sets only the price.
                        List<ProductDetails.PricingPhase> pricingPhases =
                                billingWrapper.getPricingPhases(pdetails);
                        if (pricingPhases != null && !pricingPhases.isEmpty()) {
                            product.setPrice(pricingPhases.get(0).getFormattedPrice());
                            product.setCurrencyCode(pricingPhases.get(0).getPriceCurrencyCode());
                            product.setPriceMicros(pricingPhases.get(0).getPriceAmountMicros());
                            int size = pricingPhases.size();
                            if (size > 1) {
                                product.setOriginalPrice(pricingPhases.get(size - 1).getFormattedPrice());
                                product.setOriginalPriceMicros(pricingPhases.get(size - 1).getPriceAmountMicros());
                            }
                        }
                    } else {
                        // Other types take their price from the one-time offer. A null offer
                        // leaves the product unchanged.
                        ProductDetails.OneTimePurchaseOfferDetails offer = pdetails.getOneTimePurchaseOfferDetails();
                        if (offer != null) {
                            product.setPrice(offer.getFormattedPrice());
                            product.setCurrencyCode(offer.getPriceCurrencyCode());
                            product.setPriceMicros(offer.getPriceAmountMicros());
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
                            // A companion product gives the base its original price from its
                            // one-time offer, not from pricing phases.
                            ProductDetails.OneTimePurchaseOfferDetails offer = pdetails.getOneTimePurchaseOfferDetails();
                            if (offer != null) {
                                originalProduct.setOriginalPrice(offer.getFormattedPrice());
                                originalProduct.setOriginalPriceMicros(offer.getPriceAmountMicros());
                            }
                        }
                    }
                }
            }
        } else {
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    String.valueOf(billingResult.getResponseCode()),
                    ObfuscatedStrings.decrypt("", ""),
                    billingResult.getDebugMessage());
        }
        // Runs whether or not prices were applied.
        callback.run();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // All three fields stay null if no purchase qualifies, and the payload is still posted.
        String orderId = null;
        String purchaseToken = null;
        String skuId = null;
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                // Takes the first purchase that is both acknowledged and PURCHASED and ignores the
                // rest. For [pending, acknowledged+purchased], the second supplies the payload.
                if (purchase.isAcknowledged()
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    orderId = purchase.getOrderId();
                    purchaseToken = purchase.getPurchaseToken();
                    List<String> products = purchase.getProducts();
                    // When a purchase covers several products, only the first product ID is
                    // reported.
                    if (!products.isEmpty()) {
                        skuId = products.get(0);
                    }
                    break;
                }
            }
        }

        // Posted on every update, including a null or empty purchase list.
        AuthPayload payload = new AuthPayload(orderId, purchaseToken, skuId);
        EventBus.getDefault().post(payload);
    }

    @Override
    public void onPurchaseError(int errCode, String err, List<Purchase> purchases) {
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(err);
        // Logs the readable response-code name, the numeric code and the message for every error,
        // whether or not a purchase is waiting.
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                PlayBillingWrapper.responseCodeName(errCode),
                ObfuscatedStrings.decrypt("", ""),
                String.valueOf(errCode),
                ObfuscatedStrings.decrypt("", ""),
                err);
        // The remaining handling applies only while a purchase started by launchPurchase is still
        // waiting.
        if (pendingCallback != null) {
            if (pendingOrder != null) {
                // The error code is stored on the order before the callback runs, so the callback
                // can read why the purchase ended.
                pendingOrder.setResponseCode(errCode);
                EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""),
                        pendingOrder.getPaymentId(),
                        ObfuscatedStrings.decrypt("", ""),
                        pendingOrder.getProductItem().getProductId(),
                        ObfuscatedStrings.decrypt("", ""),
                        String.valueOf(errCode),
                        ObfuscatedStrings.decrypt("", ""),
                        err);
            }
            // The callback runs first and the pending fields are cleared after it returns, so the
            // error handling fires once per launched purchase.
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
            // Looks for a restored purchase that includes the pending order's product ID and
            // copies its Play data into the order.
            if (pendingOrder != null && purchases != null) {
                String skuId = pendingOrder.getProductItem().getProductId();
                for (Purchase purchase : purchases) {
                    if (purchase.getProducts().contains(skuId)) {
                        pendingOrder.setOrderId(purchase.getOrderId());
                        pendingOrder.setPackageName(purchase.getPackageName());
                        pendingOrder.setPurchaseToken(purchase.getPurchaseToken());
                        pendingOrder.setPurchaseState(purchase.getPurchaseState());
                        pendingOrder.setPurchaseTime(purchase.getPurchaseTime());
                        pendingOrder.setSignature(purchase.getSignature());
                        pendingOrder.setAutoRenewing(purchase.isAutoRenewing());
                        pendingOrder.setAcknowledged(purchase.isAcknowledged());
                        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", ""),
                                utmSource,
                                ObfuscatedStrings.decrypt("", ""),
                                pendingOrder.getPaymentId(),
                                ObfuscatedStrings.decrypt("", ""),
                                pendingOrder.getProductItem().getProductId(),
                                ObfuscatedStrings.decrypt("", ""),
                                pendingOrder.getOrderId(),
                                ObfuscatedStrings.decrypt("", ""),
                                String.valueOf(pendingOrder.getPurchaseState()));
                        // Stops at the first matching purchase; later purchases of the same
                        // product are not copied.
                        break;
                    }
                }
            }
            // Runs even when no purchase matched, in which case the order keeps the fields it
            // already had.
            pendingCallback.run();
            pendingCallback = null;
            pendingOrder = null;
            utmSource = null;
        }
    }

    /**
     * Creates the wrapper only once; a wrapper that already exists is kept.
     */
    public void ensureClient(Context context) {
        if (billingWrapper == null) {
            billingWrapper = new PlayBillingWrapper(context, this);
        }
    }

    /**
     * Releases the wrapper and drops it, so the next ensureClient builds a new one.
     */
    public void release() {
        if (billingWrapper != null) {
            billingWrapper.release();
            billingWrapper = null;
        }
    }

    /**
     * Like ensureClient, but it also clears the stored UTM source.
     */
    public void resetClient(Context context) {
        if (billingWrapper == null) {
            billingWrapper = new PlayBillingWrapper(context, this);
        }
        utmSource = null;
    }

    /**
     * Overwrites any purchase that is still waiting: its callback is dropped without being run.
     */
    public void launchPurchase(Activity activity, String utmSource, ProductOrder order,
                               Runnable callback) {
        ensureClient(activity);

        // The pending fields are stored before launchBilling so that the wrapper's error or
        // restore callback finds them.
        this.utmSource = utmSource;
        pendingOrder = order;
        pendingCallback = callback;

        String productId = order.getProductItem().getProductId();
        String productType = order.getProductItem().getProductType();
        String orderId = order.getPaymentId();

        billingWrapper.launchBilling(productId, productType, orderId, activity);

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                utmSource,
                ObfuscatedStrings.decrypt("", ""),
                orderId,
                ObfuscatedStrings.decrypt("", ""),
                productId);
    }

    /**
     * When the wrapper reports it is connected, the ProductDetails query is used; otherwise the
     * SkuDetails query. Both end by running the callback from their listener.
     */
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

    /**
     * Refreshes only when a wrapper already exists. Otherwise this call just creates one and asks
     * for no purchases.
     */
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

        // TextUtils.isEmpty is true for null and for an empty string, and both go straight to the
        // general billing page.
        if (!TextUtils.isEmpty(businessType)) {
            List<IntroItemModel> itemList = IntroCatalog.createBusinessIntros(context);
            for (IntroItemModel item : itemList) {
                if (Objects.equals(businessType, item.getBusinessType())) {
                    // Opens the intro screen for the first catalog item whose business type
                    // matches. The return skips the general page and its log event.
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

        // Reached when businessType is empty or matches no intro item.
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
        // Opens the credits screen and then logs the visit with the source.
        BillingCreditsActivity.start(context, utmSource);

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                utmSource);
    }
}
